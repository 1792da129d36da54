/*
 * Holds one search history entry: its id, the searched term and its creation timestamp, filled
 * from JSON keys.
 */
package com.wellatia.main.v7_mvp.search_content;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
class SearchHistoryItem {

  @JsonField(name = "id")
  int id;

  @JsonField(name = "term")
  String term;

  @JsonField(name = "timestamp_created")
  long timestampCreated;

}
