package com.wellatia.main.v7_mvp.exhibitor.popup;

import a.b.g_2;

import android.content.Context;

import com.wellatia.main.injection.ServiceLocator;
import com.wellatia.main.greendao.Exhibitor;
import com.wellatia.main.shared.exhibitor.ExhibitorRepository;

/**
 * Fetches a single exhibitor from the repository for the popup. attachView, onStart and onDestroy
 * do nothing.
 */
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
    public void loadExhibitor(int exhibitorId, g_2<Exhibitor> callback) {
        // The dialog's context goes to the repository, and the caller's callback receives the
        // result.
        exhibitorRepository.loadExhibitor(context, exhibitorId)
                .b(a.b.h.a_2.b())
                .a(a.b.a.b.a_2.a())
                .c(callback);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

    }
}
