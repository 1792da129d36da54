package com.wellatia.main.v7_mvp.search_content;

/**
 * Listener for search history clicks.
 *
 * @see SearchHistoryAdapter
 */
interface SearchHistoryListener {

  /**
   * Callback for a search term together with a numeric value.
   *
   * @param term Item term.
   */
  void onTermSelectedWithId(String term,int type);

  /**
   * Callback when a search history item is selected.
   *
   * @param term Item term.
   */
  void onTermSelected(String term);

  /**
   * Callback when a search history item is to be deleted.
   *
   * @param id Item ID.
   */
  void onDeleteRequested(int id);
}
