/*
 * Pairs the exhibitor pop-up with a presenter that fetches one exhibitor by its id and hands it to
 * an observer; the view declares nothing beyond its base.
 */
package com.wellatia.main.v7_mvp.exhibitor.popup;

import com.wellatia.main.greendao.Exhibitor;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import io.reactivex.Observer;

/**
 * Contract between the exhibitor pop-up and its presenter.
 */
public interface ExhibitorPopUpContract {

    interface Presenter extends BasePresenter<View> {
        void loadExhibitor(int exhibitorId, Observer<Exhibitor> callback);
    }

    interface View extends BaseView<Presenter> {
    }
}
