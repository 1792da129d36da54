/*
 * Converts SearchHistoryItem to and from JSON with the Jackson streaming API for LoganSquare.
 * parse walks one object's fields and hands each to parseField, which fills the three known keys.
 * serialize writes them back under the same names.
 */
package com.wellatia.main.v7_mvp.search_content;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class SearchHistoryItem$$JsonObjectMapper extends JsonMapper<SearchHistoryItem> {
  @Override
  public SearchHistoryItem parse(JsonParser jsonParser) throws IOException {
    SearchHistoryItem instance = new SearchHistoryItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object is skipped whole and yields null instead of an item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skipping children after each field steps over nested arrays or objects, so unknown keys
      // with structured values are ignored.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchHistoryItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    } else if ("term".equals(fieldName)) {
      instance.term = jsonParser.getValueAsString((String) null);
    } else if ("timestamp_created".equals(fieldName)) {
      instance.timestampCreated = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(SearchHistoryItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("id", object.id);
    // A null term is left out, while id and timestamp_created are always written.
    if (object.term != null) {
      jsonGenerator.writeStringField("term", object.term);
    }
    jsonGenerator.writeNumberField("timestamp_created", object.timestampCreated);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
