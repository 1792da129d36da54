/*
 * Reads and writes FieldChoice objects as JSON objects with the keys "id", "displayorder" and
 * "title". parse steps through the keys in the same way as the AttendeeFilter mapper, and
 * parseField stores each known key and ignores the rest. Only these three mapped fields are
 * touched; the Long id and label fields are neither read nor written here.
 */
package com.wellatia.main.v7_mvp.attendee;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class FieldChoice$$JsonObjectMapper extends JsonMapper<FieldChoice> {
  @Override
  public FieldChoice parse(JsonParser jsonParser) throws IOException {
    FieldChoice instance = new FieldChoice();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FieldChoice instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("displayorder".equals(fieldName)) {
      // displayOrder is a primitive int, so a JSON null or a value that is not a number becomes 0
      // rather than null.
      instance.displayOrder = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      // The null check keeps "id": null as a null Integer. Without it, getValueAsInt would turn
      // the null into 0.
      instance.choiceId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(FieldChoice object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

      // displayorder is always written, even when it is 0, because an int field cannot be absent.
      jsonGenerator.writeNumberField("displayorder", object.displayOrder);

    Integer id = object.choiceId;
    if (id != null) {
      jsonGenerator.writeNumberField("id", id.intValue());
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
