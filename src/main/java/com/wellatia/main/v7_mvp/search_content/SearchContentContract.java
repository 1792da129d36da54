package com.wellatia.main.v7_mvp.search_content;

import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

/**
 * A contract defining the capabilities for a view and presenter, intended for {@link SearchContentFragment}.
 */
class SearchContentContract {

  /**
   * The {@link BasePresenter} contract implemented by {@link SearchContentPresenterImpl}.
   */
  interface SearchContentView extends BasePresenter<SearchContentPresenter> {}

  /**
   * The {@link BaseView} contract of the view that works with a {@link SearchContentView}.
   */
  interface SearchContentPresenter extends BaseView<SearchContentView> {}
}
