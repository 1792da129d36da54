/*
 * Checks how LoganSquare reads and writes SearchHistoryItem. An unknown key with nested values is
 * skipped, and a list entry that is not an object reads as null. On write, a null term is left
 * out, while id and timestamp_created are always written.
 */
package com.wellatia.main.v7_mvp.search_content;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SearchHistoryItemMapperTest {

    @Test
    public void historiesParseSkippingUnknownKeysAndNonObjects() throws Exception {
        // The timestamp, 1700000000123, is beyond the int range, so it must be held as a long.
        List<SearchHistoryItem> items = LoganSquare.parseList("[{\"id\":4,\"user\":{\"n\":[1]},\"term\":\"keynote\","
                + "\"timestamp_created\":1700000000123},\"x\"]", SearchHistoryItem.class);

        assertEquals(2, items.size());
        assertEquals(4, items.get(0).id);
        assertEquals("keynote", items.get(0).term);
        assertEquals(1700000000123L, items.get(0).timestampCreated);
        assertNull(items.get(1));
    }

    @Test
    public void nullTermIsLeftOutWhileIdAndTimestampAreWritten() throws Exception {
        SearchHistoryItem item = new SearchHistoryItem();
        item.id = 2;

        String json = LoganSquare.serialize(item);

        assertFalse(json.contains("term"));
        assertTrue(json.contains("\"id\":2"));
        // An unset timestamp is still written, as 0.
        assertTrue(json.contains("\"timestamp_created\":0"));
        assertNull(LoganSquare.parse(json, SearchHistoryItem.class).term);
    }
}
