/*
 * Syncs a module's personnel data from the API into the local database and then tells the view to
 * redraw from that database. fetchPersonnel makes the request on the IO scheduler and delivers the
 * result on the Android main thread. handleResponse deletes the module's categories and personnel,
 * parses the new JSON and then calls the view hooks in a fixed order. The read methods only
 * delegate to the database helper. The view reference is set by the constructor and attachView and
 * cleared by detachView. A response that arrives while it is null is dropped whole, so the
 * database is not updated either.
 */
package com.wellatia.main.v7_mvp.personnel.list;

import android.annotation.SuppressLint;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.sync.CategoryJsonParser;
import com.wellatia.main.sync.PersonnelParser;
import com.wellatia.main.greendao.CDPersonnelCategory;
import com.wellatia.main.greendao.Personnel;

import retrofit2.Response;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonnelListPresenterImpl implements PersonnelListContract.PersonnelListPresenter {
    /**
     * Null between detachView and the next attachView; both result handlers check it before doing
     * anything.
     */
    private PersonnelListContract.PersonnelListView view;

    PersonnelListPresenterImpl(PersonnelListContract.PersonnelListView view) {
        this.view = view;
    }

    /**
     * The Disposable returned by subscribe is not kept, so the unused-result lint warning is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void fetchPersonnel(int refreshType, int moduleId) {
        ServiceLocator.getApiService().getPersonnelList(
                AppConstants.apiKey,
                AppConstants.eventId,
                AppConstants.languageId,
                moduleId,
                refreshType
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(moduleId, response),
                        throwable -> handleError(throwable));
    }

    /**
     * Runs as the RxJava onNext consumer; anything thrown here, such as a JSONException, is routed
     * by RxJava to the error consumer, so it ends in handleError.
     */
    private void handleResponse(int moduleId, Response response) throws Exception {
        if (view != null && response.body() != null) {
            // string() reads the whole body once into memory; the body cannot be read again
            // afterwards.
            JSONObject jsonObject = new JSONObject(((ResponseBody) response.body()).string());
            // Both arrays are read before any deletion, so a response missing either key throws
            // and leaves the stored data untouched.
            JSONArray personnels = jsonObject.getJSONArray("personnels");
            JSONArray categories = jsonObject.getJSONArray("categories");

            // Process categories
            // Delete all categories belonging to the current module being loaded & sync again
            ServiceLocator.getDbHelper().deleteCategoriesByModule(moduleId);
            new CategoryJsonParser().parse(categories);

            // Process personnels
            // Delete all personnels belonging to the current module being loaded & sync again
            ServiceLocator.getDbHelper().deletePersonnelByModule(moduleId);
            new PersonnelParser().parse(personnels);

            // loadCategories must run before loadPersonnel because it may reset
            // selectedCategoryId, which loadPersonnel queries; false lets empty results show the
            // empty state.
            view.loadCategories(false);
            view.loadPersonnel(false);
            // Re-run so the toolbar title and the search bar's visibility reflect the freshly
            // synced data.
            view.setupRecyclerViews();
        } else if (view != null) {
            // Retrofit gives a null body for a non-2xx response, which lands here with the generic
            // REST error.
            view.showMessage(R.string.error_message_rest);
        }
    }

    private void handleError(Throwable throwable) {
        throwable.printStackTrace();
        // Reads the field once, so the null check and the call use the same reference.
        PersonnelListContract.PersonnelListView view = this.view;
        if (view != null) {
            view.showMessage(R.string.error_message_rest);
        }
    }

    @Override
    public List<CDPersonnelCategory> getCategories(int moduleId) {
        // All three lookups run on the calling thread; the fragment calls them from the main
        // thread.
        return ServiceLocator.getDbHelper().getPersonnelCategories(moduleId);
    }

    @Override
    public List<Personnel> getPersonnelsByCategory(int moduleId, int currentCatId) {
        return ServiceLocator.getDbHelper().getPersonnelByCategory(moduleId, currentCatId);
    }

    @Override
    public List<Personnel> getPersonnelsByModule(int moduleId) {
        return ServiceLocator.getDbHelper().getPersonnelByModule(moduleId);
    }

    @Override
    public void attachView(PersonnelListContract.PersonnelListView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void release() {

    }
}
