package com.wellatia.main.shared.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Reads the error a failed call's body names. The body is JSON whose "error" (or "errorcode",
 * "code", "message") value is the error's name, e.g. {"error":"INVALID_OBJECT_PASSWORD"}; spaces,
 * dashes and case do not matter ("Invalid object password" is the same), and "unauthorized" is
 * UNAUTHORISED. A plain-text body is read the same way.
 */
public class ErrorCodeParser {
    private static final String[] KEYS = {"error", "errorcode", "error_code", "code", "message"};

    public static ErrorCodes parse(String body) {
        if (body == null || body.trim().isEmpty()) {
            return ErrorCodes.UNKNOWN;
        }
        String text = body.trim();
        if (text.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(text);
                for (String key : KEYS) {
                    Object value = json.opt(key);
                    if (value instanceof JSONObject) {
                        value = ((JSONObject) value).opt("code");
                    }
                    if (value != null && value != JSONObject.NULL) {
                        ErrorCodes code = match(String.valueOf(value));
                        if (code != ErrorCodes.UNKNOWN) {
                            return code;
                        }
                    }
                }
                return ErrorCodes.UNKNOWN;
            } catch (JSONException e) {
                return match(text);
            }
        }
        return match(text);
    }

    private static ErrorCodes match(String value) {
        String name = value.trim().toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]+", "_").replaceAll("^_|_$", "");
        name = name.replace("UNAUTHORIZED", "UNAUTHORISED");
        for (ErrorCodes code : ErrorCodes.values()) {
            if (code.name().equals(name)) {
                return code;
            }
        }
        return ErrorCodes.UNKNOWN;
    }
}
