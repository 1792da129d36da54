/*
 * Converts a PersonnelCategoryFieldText to and from a JSON object in a single streaming pass,
 * writing the package-private fields directly.
 */
package com.wellatia.main.shared.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes PersonnelCategoryFieldText. Keys other than "fieldid" and "value" are ignored.
 */
public final class PersonnelCategoryFieldText$$JsonObjectMapper extends JsonMapper<PersonnelCategoryFieldText> {
  @Override
  public PersonnelCategoryFieldText parse(JsonParser jsonParser) throws IOException {
    PersonnelCategoryFieldText instance = new PersonnelCategoryFieldText();
    // A fresh parser has no current token yet, so it is advanced once to reach the start of the
    // object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object, such as null or an array, is skipped whole and gives null
      // rather than an empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested object or array under an unknown key so the loop resumes at the
      // next key; after a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PersonnelCategoryFieldText instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fieldid".equals(fieldName)) {
      // A numeric string is converted to its number, and a value that cannot be converted gives 0.
      instance.fieldId = jsonParser.getValueAsInt();
    } else if ("value".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(PersonnelCategoryFieldText object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("fieldid", object.fieldId);
    // A null text leaves the key out, so reading the output back keeps the text null; fieldid is
    // always written.
    if (object.text != null) {
      jsonGenerator.writeStringField("value", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
