/*
 * Maps V7Profile's package-private fields directly to and from JSON keys for LoganSquare. parse
 * walks one JSON object key by key and hands each value to parseField, which assigns the matching
 * field and ignores keys it does not handle. serialize writes the numeric keys every time and
 * writes string and list keys only when their field is not null. Output passed back through parse
 * therefore gives the same nulls. The instance user mapper reuses parseField and serialize for its
 * inherited keys, so changes here affect both classes.
 */
package com.wellatia.main.shared.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes V7Profile. Unknown keys are ignored; "jobtitle" is read as the job title too.
 */
public final class V7Profile$$JsonObjectMapper extends JsonMapper<V7Profile> {
  @Override
  public V7Profile parse(JsonParser jsonParser) throws IOException {
    V7Profile instance = new V7Profile();
    // When called on a fresh parser no token has been read yet, so the first one is read here.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, scalar or array produces null instead of a profile; skipChildren steps over a
    // whole array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, so parseField always starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array value that parseField did not consume, keeping the
      // loop aligned on keys. After "choiceids" the parser already sits on END_ARRAY, so nothing
      // is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(V7Profile instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // Jackson returns 0 for a null or non-numeric value, so a missing or bad id reads as 0.
      instance.id = jsonParser.getValueAsInt();
    } else if ("userid".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    } else if ("fullName".equals(fieldName)) {
      // A JSON null leaves the field null; the getters then return an empty string for it.
      instance.fullName = jsonParser.getValueAsString((String) null);
    } else if ("firstname".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString((String) null);
    } else if ("lastname".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString((String) null);
    } else if ("title".equals(fieldName)) {
      instance.jobTitle = jsonParser.getValueAsString((String) null);
    } else if ("jobtitle".equals(fieldName)) {
      // Only fills in a missing "title".
      String jobTitle = jsonParser.getValueAsString((String) null);
      // The result depends on key order. {"jobtitle":"A","title":"B"} ends with B, because title
      // overwrites the earlier value. {"title":"B","jobtitle":"A"} also ends with B.
      // {"title":"","jobtitle":"A"} ends with A.
      if (instance.jobTitle == null || instance.jobTitle.isEmpty()) {
        instance.jobTitle = jobTitle;
      }
    } else if ("company".equals(fieldName)) {
      instance.company = jsonParser.getValueAsString((String) null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString((String) null);
    } else if ("biography".equals(fieldName)) {
      instance.bio = jsonParser.getValueAsString((String) null);
    } else if ("profilephoto".equals(fieldName)) {
      instance.profilePhoto = jsonParser.getValueAsString((String) null);
    } else if ("photoPath".equals(fieldName)) {
      instance.photoPath = jsonParser.getValueAsString((String) null);
    } else if ("choiceids".equals(fieldName)) {
      // A non-array value leaves the list null, which getChoiceIds turns into an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        // Reads up to the closing bracket, so every element is consumed here.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
            // Null elements are dropped, so [3, null, 7] becomes [3, 7].
            ids.add(Integer.valueOf(jsonParser.getValueAsInt()));
          }
        }
        instance.choiceIds = ids;
      } else {
        instance.choiceIds = null;
      }
    } else if ("score".equals(fieldName)) {
      instance.score = jsonParser.getValueAsInt();
    } else if ("rank".equals(fieldName)) {
      instance.rank = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(V7Profile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numbers are always written, so a 0 id or user id is sent as 0 rather than left out.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("userid", object.userId);
    writeString(jsonGenerator, "fullName", object.fullName);
    writeString(jsonGenerator, "firstname", object.firstName);
    writeString(jsonGenerator, "lastname", object.lastName);
    writeString(jsonGenerator, "title", object.jobTitle);
    writeString(jsonGenerator, "company", object.company);
    writeString(jsonGenerator, "email", object.email);
    writeString(jsonGenerator, "biography", object.bio);
    writeString(jsonGenerator, "profilephoto", object.profilePhoto);
    writeString(jsonGenerator, "photoPath", object.photoPath);
    // Reads the field rather than getChoiceIds, so a null list is left out instead of being
    // written as an empty array.
    List<Integer> ids = object.choiceIds;
    if (ids != null) {
      jsonGenerator.writeFieldName("choiceids");
      jsonGenerator.writeStartArray();
      for (Integer id : ids) {
        // Null entries are dropped, the same way parsing drops them.
        if (id != null) {
          jsonGenerator.writeNumber(id.intValue());
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("score", object.score);
    jsonGenerator.writeNumberField("rank", object.rank);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  // Null strings are left out, so parsing the output gives null again.
  private static void writeString(JsonGenerator jsonGenerator, String name, String value) throws IOException {
    if (value != null) {
      jsonGenerator.writeStringField(name, value);
    }
  }
}
