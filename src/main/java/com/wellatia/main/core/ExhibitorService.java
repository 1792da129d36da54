package com.wellatia.main.core;

import android.content.Context;

import com.wellatia.main.greendao.ExhibitorCategory;
import com.wellatia.main.shared.exhibitor.ExhibitorRepository;
import com.wellatia.main.shared.model.ExhibitorListItem;

import java.util.List;

import io.reactivex.Observable;

/**
 * The exhibitor list queries of the exhibitor screen, read from the stored exhibitors.
 */
public class ExhibitorService {
    private final ExhibitorRepository repository;

    public ExhibitorService(ExhibitorRepository repository) {
        this.repository = repository;
    }

    public Observable<List<ExhibitorListItem>> getExhibitors(Context context) {
        return repository.loadExhibitorList(context);
    }

    /**
     * The exhibitors of the given categories.
     */
    public Observable<List<ExhibitorListItem>> getExhibitorsByIds(Context context, List<Long> categoryIds) {
        return repository.loadExhibitorListByCategories(context, categoryIds);
    }

    public Observable<List<ExhibitorCategory>> getExhibitorCategories(Context context) {
        return repository.loadCategoriesWithExhibitors(context);
    }

    /**
     * The repository matches the keyword against lower-cased names, descriptions and booth numbers,
     * so the keyword goes to it in lower case too.
     */
    public Observable<List<ExhibitorListItem>> searchExhibitors(Context context, String keyword, List<Long> categoryIds) {
        return repository.searchExhibitors(context, keyword.toLowerCase(java.util.Locale.ROOT), categoryIds);
    }
}
