/*
 * Converts AttendeeFilter objects to and from JSON with the Jackson streaming parser and
 * generator, using the keys "fieldname" and "fieldchoices". parse walks the keys of one JSON
 * object and passes each value to parseField, which fills the new instance. Each element of the
 * choices array goes to the FieldChoice mapper held in the static field. serialize writes the same
 * two keys back and leaves out any value that is null.
 */
package com.wellatia.main.v7_mvp.attendee;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AttendeeFilter$$JsonObjectMapper extends JsonMapper<AttendeeFilter> {
  private static final JsonMapper<FieldChoice> COM_WELLATIA_MAIN_V7_MVP_ATTENDEE_FIELDCHOICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(FieldChoice.class);

  @Override
  public AttendeeFilter parse(JsonParser jsonParser) throws IOException {
    AttendeeFilter instance = new AttendeeFilter();
    // A fresh parser has no current token yet, so it is moved forward once to reach the opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any value that is not an object, such as an array or a plain literal, is skipped whole,
      // and the result is null rather than an empty filter.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren drops any nested object or array that the field did not
      // consume, such as an unknown key holding an object, so the loop starts again at the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AttendeeFilter instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fieldchoices".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FieldChoice> choices = new ArrayList<FieldChoice>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FieldChoice choice;

          // Each element is parsed by the FieldChoice mapper. An element that is not an object
          // comes back as null and is still added to the list.
          choice = COM_WELLATIA_MAIN_V7_MVP_ATTENDEE_FIELDCHOICE__JSONOBJECTMAPPER.parse(jsonParser);

          choices.add(choice);
        }
        instance.fieldChoices = choices;
      } else {
        // Any value that is not an array, JSON null included, leaves the list null, not empty.
        instance.fieldChoices = null;
      }
    } else if ("fieldname".equals(fieldName)) {
      instance.fieldName = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(AttendeeFilter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<FieldChoice> choices = object.fieldChoices;
    if (choices != null) {
        jsonGenerator.writeFieldName("fieldchoices");
        jsonGenerator.writeStartArray();
        for (FieldChoice choice : choices) {
            // Null entries are skipped, so a list [a, null, b] is written as a two-element array.
            if (choice != null) {
                COM_WELLATIA_MAIN_V7_MVP_ATTENDEE_FIELDCHOICE__JSONOBJECTMAPPER.serialize(choice, jsonGenerator, true);
            }
        }
        jsonGenerator.writeEndArray();
    }

    if (object.fieldName != null) {
      jsonGenerator.writeStringField("fieldname", object.fieldName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
