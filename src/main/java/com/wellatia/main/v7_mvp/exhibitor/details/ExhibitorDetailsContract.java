/*
 * Declares the contract between the exhibitor details screen and its presenter: the view adds
 * nothing to BaseView, and the presenter loads an exhibitor, its floorplan booths and its product
 * names by exhibitor id, delivering each result to an RxJava Observer the caller supplies.
 */
package com.wellatia.main.v7_mvp.exhibitor.details;

import io.reactivex.Observer;

import com.wellatia.main.greendao.Exhibitor;
import com.wellatia.main.shared.model.FloorplanBooth;
import com.wellatia.main.v7_mvp.base.BaseView;
import com.wellatia.main.v7_mvp.base.BasePresenter;

import java.util.List;

class ExhibitorDetailsContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter<View> {

        void loadExhibitor(int exhibitorId, Observer<Exhibitor> callback);

        void loadBooths(int exhibitorId, Observer<List<FloorplanBooth>> callback);

        void loadProducts(int exhibitorId, Observer<List<String>> callback);

    }
}
