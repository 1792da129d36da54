package com.wellatia.main.v7_mvp.attendee;

import com.a.a.a.d_2;
import com.a.a.a.g;
import com.a.a.a.j;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

/**
 * Reads and writes FieldChoice. Unknown keys are ignored.
 */
public final class FieldChoice$$JsonObjectMapper extends JsonMapper<FieldChoice> {
  @Override
  public FieldChoice parse(g jsonParser) throws IOException {
    FieldChoice instance = new FieldChoice();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // A non-object value yields null, and AttendeeFilter's list then keeps that null as an
    // element.
    if (jsonParser.c() != j.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != j.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(FieldChoice instance, String fieldName, g jsonParser) throws IOException {
    if ("displayorder".equals(fieldName)) {
      instance.displayOrder = jsonParser.m();
    } else if ("id".equals(fieldName)) {
      // JSON null maps to a null choiceId. Any other value is read as an int and boxed.
      instance.choiceId = jsonParser.c() != j.VALUE_NULL ? Integer.valueOf(jsonParser.m()) : null;
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(FieldChoice object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

      // Written unconditionally because the field is primitive. A choice that never had an order
      // is written as 0.
      jsonGenerator.a("displayorder", object.displayOrder);

    // Omitted when null, so parsing the output back gives null again.
    Integer id = object.choiceId;
    if (id != null) {
      jsonGenerator.a("id", id.intValue());
    }

    if (object.title != null) {
      jsonGenerator.a("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
