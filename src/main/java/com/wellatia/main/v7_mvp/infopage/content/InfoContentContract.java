/*
 * Pairs the presenter and view interfaces for info page content; the view also receives content
 * item events and is told about loaded content, password requests and missing content.
 */
package com.wellatia.main.v7_mvp.infopage.content;

import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

public class InfoContentContract {

    public interface InfoContentPresenter extends BasePresenter {

    }

    public interface InfoContentView extends BaseView<InfoContentPresenter>, com.wellatia.main.v7_mvp.agenda.content.ContentAdapter.ContentItemListener {

        void onContentLoaded(boolean isStart);

        void requestPassword();

        void showNoContentDialog();
    }

}
