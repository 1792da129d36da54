/*
 * Holds one search result row or, when built with the two-argument constructor, a module heading
 * that groups later rows beneath it.
 */
package com.wellatia.main.v7_mvp.search_content;

public class ContentItem {

  private boolean module;

  int id;

  String title;

  String subtitle;

  String settingName;

  String type;

  String thumbnail;

  String moduleName;

  int moduleId;

  ContentItem() {
  }

  ContentItem(boolean isModule, String moduleName) {
    module = isModule;
    this.moduleName = moduleName;
  }

  public boolean isModule() {
      return module;
  }

}
