/*
 * Checks how LoganSquare reads and writes AttendeeFilter and its FieldChoice list, under
 * Robolectric. On read, unknown keys, including nested ones, are skipped and non-object list
 * entries become null. On write, a null id or name is left out and null list entries are dropped.
 */
package com.wellatia.main.v7_mvp.attendee;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AttendeeFilterMapperTest {

    @Test
    public void nonObjectChoiceStaysNullInListAndUnknownKeysAreSkipped() throws Exception {
        // "extra" and the choice's "x" are unknown keys with nested values, the bare 7 is a list
        // entry that is not an object, and the third choice has a null id.
        AttendeeFilter filter = LoganSquare.parse("{\"extra\":{\"a\":[1,{\"b\":2}]},"
                + "\"fieldchoices\":[{\"id\":3,\"title\":\"Banking\",\"displayorder\":2,\"x\":[1]},7,"
                + "{\"id\":null,\"title\":\"Retail\"}],\"fieldname\":\"Industry\"}", AttendeeFilter.class);

        assertEquals("Industry", filter.fieldName);
        assertEquals(3, filter.fieldChoices.size());
        assertEquals(Integer.valueOf(3), filter.fieldChoices.get(0).choiceId);
        // displayorder maps to displayOrder.
        assertEquals(2, filter.fieldChoices.get(0).displayOrder);
        assertNull(filter.fieldChoices.get(1));
        assertNull(filter.fieldChoices.get(2).choiceId);
        assertEquals("Retail", filter.fieldChoices.get(2).title);
    }

    @Test
    public void nonArrayChoicesAndNonObjectInputGiveNull() throws Exception {
        // A null choices member gives a null list, not an empty one.
        assertNull(LoganSquare.parse("{\"fieldchoices\":null,\"fieldname\":\"Role\"}", AttendeeFilter.class).fieldChoices);
        // A top-level array instead of an object parses to null.
        assertNull(LoganSquare.parse("[1,2]", AttendeeFilter.class));
    }

    @Test
    public void nullIdIsLeftOutAndReadsBackAsNull() throws Exception {
        FieldChoice choice = new FieldChoice();
        choice.title = "Speaker";
        String json = LoganSquare.serialize(choice);

        assertFalse(json.contains("\"id\""));
        // displayorder is written as 0 even when unset, while the unset id is left out.
        assertTrue(json.contains("\"displayorder\":0"));
        FieldChoice back = LoganSquare.parse(json, FieldChoice.class);
        assertNull(back.choiceId);
        assertEquals("Speaker", back.title);
    }

    @Test
    public void nullChoicesAreDroppedOnWrite() throws Exception {
        FieldChoice choice = new FieldChoice();
        choice.choiceId = 9;
        AttendeeFilter filter = new AttendeeFilter();
        // Arrays.asList allows the null entry; it is dropped when the filter is written.
        filter.fieldChoices = Arrays.asList(choice, null);

        String json = LoganSquare.serialize(filter);

        // An unset fieldName is left out of the output.
        assertFalse(json.contains("fieldname"));
        // Only the non-null choice is written, so reading back gives one entry.
        assertEquals(1, LoganSquare.parse(json, AttendeeFilter.class).fieldChoices.size());
    }
}
