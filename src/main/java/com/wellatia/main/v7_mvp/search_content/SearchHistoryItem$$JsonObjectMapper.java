package com.wellatia.main.v7_mvp.search_content;

import com.a.a.a.d_2;
import com.a.a.a.g;
import com.a.a.a.j;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class SearchHistoryItem$$JsonObjectMapper extends JsonMapper<SearchHistoryItem> {
  @Override
  public SearchHistoryItem parse(g jsonParser) throws IOException {
    SearchHistoryItem instance = new SearchHistoryItem();
    // Used both at the start of a stream and in the middle of one.
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Any value that is not an object gives null, not an empty instance.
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
  public void parseField(SearchHistoryItem instance, String fieldName, g jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.m();
    } else if ("term".equals(fieldName)) {
      instance.term = jsonParser.a((String) null);
    } else if ("timestamp_created".equals(fieldName)) {
      instance.timestampCreated = jsonParser.n();
    }
  }

  @Override
  public void serialize(SearchHistoryItem object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the fields go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    jsonGenerator.a("id", object.id);
    // A null term is left out of the output, while id and timestamp_created are always written.
    if (object.term != null) {
      jsonGenerator.a("term", object.term);
    }
    jsonGenerator.a("timestamp_created", object.timestampCreated);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
