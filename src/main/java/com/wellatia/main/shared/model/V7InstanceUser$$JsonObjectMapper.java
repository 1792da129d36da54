/*
 * Converts V7InstanceUser to and from JSON on LoganSquare's streaming Jackson parser and
 * generator. The mapper handles only one key itself and passes every other key to the profile
 * mapper, both when reading and when writing. The shared profile keys are therefore defined in one
 * place, and the result is still a V7InstanceUser.
 */
package com.wellatia.main.shared.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes V7InstanceUser: "businessCardPath" here, every other key as V7Profile's mapper
 * does.
 */
public final class V7InstanceUser$$JsonObjectMapper extends JsonMapper<V7InstanceUser> {
  /**
   * Looked up once, when the class loads. Its parseField and serialize work on the inherited
   * fields of the V7InstanceUser, which is a V7Profile.
   */
  private static final JsonMapper<V7Profile> parentObjectMapper = LoganSquare.mapperFor(V7Profile.class);

  @Override
  public V7InstanceUser parse(JsonParser jsonParser) throws IOException {
    V7InstanceUser instance = new V7InstanceUser();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, scalar or array produces null instead of an instance; skipChildren steps over a
    // whole array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a value has been handled, this skips the remainder of a nested object or array, so
      // the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(V7InstanceUser instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("businessCardPath".equals(fieldName)) {
      instance.businessCardPath = jsonParser.getValueAsString((String) null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(V7InstanceUser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.businessCardPath != null) {
      jsonGenerator.writeStringField("businessCardPath", object.businessCardPath);
    }
    // Passing false stops the parent mapper from opening an object of its own, so its keys are
    // written into the same object after businessCardPath.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
