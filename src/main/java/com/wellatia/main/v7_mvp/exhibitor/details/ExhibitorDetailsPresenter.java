/*
 * Loads exhibitor details for the fragment: each load asks the ExhibitorRepository for data keyed
 * by exhibitor id, subscribes on the io scheduler and delivers on the Android main thread to the
 * Observer the caller passes in. The presenter keeps no view and no subscriptions, so cancelling
 * belongs to the caller through the Disposable its Observer receives in onSubscribe.
 */
package com.wellatia.main.v7_mvp.exhibitor.details;

import io.reactivex.Observer;

import android.content.Context;

import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.Exhibitor;
import com.wellatia.main.shared.exhibitor.ExhibitorRepository;
import com.wellatia.main.shared.model.FloorplanBooth;

import java.util.List;

public class ExhibitorDetailsPresenter implements ExhibitorDetailsContract.Presenter {

    private final Context context;
    private ExhibitorRepository exhibitorRepository;

    /**
     * The repository is fetched once from ServiceLocator, and the context is passed through to
     * every repository call.
     */
    ExhibitorDetailsPresenter(Context context) {
        this.context = context;
        this.exhibitorRepository = ServiceLocator.getExhibitorRepository();
    }

    /**
     * Left empty because the presenter holds no view reference; results go straight to the
     * Observers the fragment supplies.
     */
    @Override
    public void attachView(ExhibitorDetailsContract.View view) {

    }

    @Override
    public void detachView() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadExhibitor(int exhibitorId, Observer<Exhibitor> responseObserver) {
        // The callback is handed to subscribe at the end of the repository chain. The three loads below
        // differ only in the repository method they call.
        exhibitorRepository.loadExhibitor(context, exhibitorId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    @Override
    public void loadBooths(int exhibitorId, Observer<List<FloorplanBooth>> responseObserver) {
        // subscribeOn moves the repository work off the main thread, and observeOn makes the
        // fragment's onNext and onComplete touch views only on the main thread.
        exhibitorRepository.loadFloorplanBooths(context, exhibitorId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    @Override
    public void loadProducts(int exhibitorId, Observer<List<String>> responseObserver) {
        exhibitorRepository.loadProductCategoryNames(context, exhibitorId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }
}
