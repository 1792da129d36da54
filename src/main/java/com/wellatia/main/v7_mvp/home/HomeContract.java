/*
 * Declares the two sides of the home screen. The presenter loads and serves banners, feeds and
 * module lists, and the view is told when loading ends.
 */
package com.wellatia.main.v7_mvp.home;

import com.wellatia.main.greendao.Banner;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.shared.model.Feed;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.ArrayList;
import java.util.List;

class HomeContract {
  interface Presenter extends BasePresenter<View> {
    void fetchHomeData();

    List<Banner> getBanners();

    List<Feed> getFeeds();

    void loadFeed(Feed feed);

    ArrayList<CDModule> filterModules(ArrayList<CDModule> modules);

    /**
     * Unlike filterModules, the implementation only looks at the first eight entries of the list.
     */
    ArrayList<CDModule> filterFirstModules(ArrayList<CDModule> modules);
  }

  interface View extends BaseView<Presenter> {
    void setLoading(boolean loading);
  }
}
