package com.wellatia.main.v7_mvp.exhibitor.list;

import a.b.g_2;

import android.content.Context;

import com.wellatia.main.di.ServiceLocator;
import com.wellatia.main.greendao.ExhibitorCategory;
import com.wellatia.main.shared.model.ExhibitorListItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Presenter that hands each service result directly to the callback passed in. The lifecycle hooks
 * and attachView do nothing, so no view reference is held.
 */
public class ExhibitorListModel implements ExhibitorListContract.Presenter {
    private final Context context;

    /**
     * Package-private constructor. The stored context goes to every service call.
     */
    ExhibitorListModel(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void attachView(ExhibitorListContract.View view) {

    }

    @Override
    public void loadItems(g_2<List<ExhibitorListItem>> callback) {
        ServiceLocator.getExhibitorService().getExhibitors(context)
                .b(a.b.h.a_2.b())
                .a(a.b.a.b.a_2.a())
                .c(callback);
    }

    @Override
    public void loadFilteredItems(List<Long> categoryIds, g_2<List<ExhibitorListItem>> callback) {
        ServiceLocator.getExhibitorService().getExhibitorsByIds(context, categoryIds)
                .b(a.b.h.a_2.b())
                .a(a.b.a.b.a_2.a())
                .c(callback);
    }

    @Override
    public void loadFilterOptions(g_2<List<ExhibitorCategory>> callback) {
        ServiceLocator.getExhibitorService().getExhibitorCategories(context)
                .b(a.b.h.a_2.b())
                .a(a.b.a.b.a_2.a())
                .c(callback);
    }

    @Override
    public void searchItems(List<Long> categoryIds, String keyword, g_2<List<ExhibitorListItem>> callback) {
        // Only the search chain adds the 500 ms step, since it runs on every keystroke. The
        // service takes the keyword before categoryIds, the reverse of this method's order.
        ServiceLocator.getExhibitorService().searchExhibitors(context, keyword, categoryIds)
                .a(500L, TimeUnit.MILLISECONDS)
                .b(a.b.h.a_2.b())
                .a(a.b.a.b.a_2.a())
                .c(callback);
    }
}
