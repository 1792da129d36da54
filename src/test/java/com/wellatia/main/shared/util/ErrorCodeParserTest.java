package com.wellatia.main.shared.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ErrorCodeParserTest {

    @Test
    public void failedCallBodiesGiveTheCodeTheScreensSwitchOn() {
        // The server's 404: the "error" text is a message, the code stands under "code".
        assertEquals(ErrorCodes.INVALID_OBJECT, ErrorCodeParser.parse(
                "{\"status\":\"error\",\"code\":\"INVALID_OBJECT\",\"error\":\"Invalid QRCode\"}"));
        // Longer names are not taken for the shorter one they start with.
        assertEquals(ErrorCodes.INVALID_OBJECT_PASSWORD, ErrorCodeParser.parse("{\"error\":\"INVALID_OBJECT_PASSWORD\"}"));
        assertEquals(ErrorCodes.INVALID_OBJECT_ACCESS, ErrorCodeParser.parse("{\"errorcode\":\"Invalid object access\"}"));
        assertEquals(ErrorCodes.PASSWORD_REQUIRED, ErrorCodeParser.parse("{\"error\":{\"code\":\"password-required\"}}"));
        assertEquals(ErrorCodes.UNAUTHORISED, ErrorCodeParser.parse(" unauthorized\n"));
    }

    @Test
    public void anyOtherBodyIsUnknown() {
        // Unknown falls to each screen's generic message.
        assertEquals(ErrorCodes.UNKNOWN, ErrorCodeParser.parse(null));
        assertEquals(ErrorCodes.UNKNOWN, ErrorCodeParser.parse(""));
        assertEquals(ErrorCodes.UNKNOWN, ErrorCodeParser.parse("<html><body>502 Bad Gateway</body></html>"));
        assertEquals(ErrorCodes.UNKNOWN, ErrorCodeParser.parse("{\"status\":\"error\",\"error\":\"Server busy\",\"code\":null}"));
        assertEquals(ErrorCodes.UNKNOWN, ErrorCodeParser.parse("{\"error\":\"INVALID_OBJECT_PASSWORD_X\"}"));
    }
}
