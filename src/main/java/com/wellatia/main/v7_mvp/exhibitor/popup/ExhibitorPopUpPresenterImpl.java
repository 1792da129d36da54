/*
 * Loads an exhibitor for the popup by delegating to the repository taken from the service locator.
 * The repository's observable is subscribed on the io scheduler, and results are delivered on the
 * Android main thread to the caller's observer. attachView, onStart and onDestroy have empty
 * bodies, so this presenter holds no view reference and no subscription of its own.
 */
package com.wellatia.main.v7_mvp.exhibitor.popup;

import io.reactivex.Observer;

import android.content.Context;

import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.Exhibitor;
import com.wellatia.main.shared.exhibitor.ExhibitorRepository;

public class ExhibitorPopUpPresenterImpl implements ExhibitorPopUpContract.Presenter {
    private final Context context;
    private ExhibitorRepository exhibitorRepository;

    ExhibitorPopUpPresenterImpl(Context context) {
        this.context = context;
        this.exhibitorRepository = ServiceLocator.getExhibitorRepository();
    }

    @Override
    public void attachView(ExhibitorPopUpContract.View view) {

    }

    @Override
    public void loadExhibitor(int exhibitorId, Observer<Exhibitor> callback) {
        exhibitorRepository.loadExhibitor(context, exhibitorId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

    }
}
