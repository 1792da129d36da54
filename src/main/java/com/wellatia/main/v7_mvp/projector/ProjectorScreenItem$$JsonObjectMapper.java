/*
 * Converts ProjectorScreenItem to and from JSON with Jackson's streaming parser and generator.
 * parse walks the object's keys and hands each one to parseField. parseField fills id, name and
 * order, and builds the polls list through parsePoll, which keeps only each poll's "color".
 * serialize writes the same keys back.
 */
package com.wellatia.main.v7_mvp.projector;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes ProjectorScreenItem with its polls. Unknown keys are ignored.
 */
public final class ProjectorScreenItem$$JsonObjectMapper extends JsonMapper<ProjectorScreenItem> {
  @Override
  public ProjectorScreenItem parse(JsonParser jsonParser) throws IOException {
    ProjectorScreenItem instance = new ProjectorScreenItem();
    // When parsing starts on a fresh parser there is no current token yet, so the first token is
    // read here.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, such as null or an array, is skipped whole and yields no
      // item.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, so that parseField sees the value as the current token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not consume, such as one under an
      // unknown key. After a scalar or a fully read array it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProjectorScreenItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // A value that cannot be read as an int becomes 0.
      instance.id = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("order".equals(fieldName)) {
      instance.order = jsonParser.getValueAsInt();
    } else if ("polls".equals(fieldName)) {
      // A non-array value, such as JSON null, leaves polls null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProjectorScreenItem.Poll> polls = new ArrayList<ProjectorScreenItem.Poll>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects are added to the list as nulls.
          polls.add(parsePoll(jsonParser));
        }
        instance.polls = polls;
      } else {
        instance.polls = null;
      }
    }
  }

  /**
   * A poll element that is not an object parses to null.
   */
  private static ProjectorScreenItem.Poll parsePoll(JsonParser jsonParser) throws IOException {
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    ProjectorScreenItem.Poll poll = new ProjectorScreenItem.Poll();
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      if ("color".equals(fieldName)) {
        // A JSON null or a nested structure leaves color null.
        poll.color = jsonParser.getValueAsString((String) null);
      }
      jsonParser.skipChildren();
    }
    return poll;
  }

  @Override
  public void serialize(ProjectorScreenItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so the caller can place them
    // inside an object it has opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id and order are always written, while name and color are left out when null.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("order", object.order);
    List<ProjectorScreenItem.Poll> polls = object.polls;
    if (polls != null) {
      jsonGenerator.writeFieldName("polls");
      jsonGenerator.writeStartArray();
      for (ProjectorScreenItem.Poll poll : polls) {
        // Null polls are dropped, so a parsed list [null, {"color":"red"}] is written back as
        // [{"color":"red"}].
        if (poll != null) {
          jsonGenerator.writeStartObject();
          if (poll.color != null) {
            jsonGenerator.writeStringField("color", poll.color);
          }
          jsonGenerator.writeEndObject();
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
