/*
 * Loads one day's agenda from the API, using credentials read from preferences, and fills the
 * bookmark store from the response. Each JSON array in the response goes to its own parser, and a
 * matching begin method on the store is called before most of them. After every array is parsed,
 * the view is told the data is ready. An HTTP error body or a failed request shows the generic
 * error message instead. Reading and filtering agenda data go straight to the store. The view is
 * set only in the constructor.
 */
package com.wellatia.main.v7_mvp.agenda.list;

import android.annotation.SuppressLint;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.AgendaItem;
import com.wellatia.main.shared.util.ErrorCodeParser;
import com.wellatia.main.shared.util.ErrorCodes;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.sync.BookmarkSyncer;
import com.wellatia.main.sync.DayParser;
import com.wellatia.main.sync.PersonnelParser;
import com.wellatia.main.sync.ScheduleParser;
import com.wellatia.main.sync.SchedulePersonnelParser;
import com.wellatia.main.sync.ScheduleTagParser;
import com.wellatia.main.sync.TagParser;
import com.wellatia.main.v7_mvp.agenda.AgendaBookmarkStore;
import com.wellatia.main.v7_mvp.agenda.AgendaData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

@SuppressLint("CheckResult")
public class AgendaListPresenter implements AgendaListContract.AgendaListPresenter {
    /**
     * Checked for null before every call into it, in both handleResponse and the error handler.
     */
    private AgendaListContract.AgendaListView view;
    private AgendaListHelper model;

    /**
     * Comes from ServiceLocator. handleResponse writes into it, and getAgendaData and filterAgenda
     * read from it.
     */
    private AgendaBookmarkStore agendaRepo;

    public AgendaListPresenter(AgendaListContract.AgendaListView view) {
        this.view = view;
        model = new AgendaListHelper();
        agendaRepo = ServiceLocator.getBookmarkStore();
    }

    @Override
    public void attachView(AgendaListContract.AgendaListView view) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void loadAgenda(int dayId) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because handleResponse calls into the view. A failure is printed, and the view gets the
        // generic error message for it.
        ServiceLocator.getApi().getSchedules(
                PrefsUtils.getString("apikey"),
                PrefsUtils.getString("instanceid"),
                PrefsUtils.getLong("languageid"),
                0, dayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response),
                        throwable -> {
                            ((Throwable) throwable).printStackTrace();
                            if (view != null) {
                                view.showMessage(R.string.error_message_rest);
                            }
                        });
    }

    /**
     * Runs on the main thread. If a JSON key is missing, or the body cannot be parsed, the
     * exception leaves the subscriber's success lambda, and RxJava routes it to the error lambda
     * in loadAgenda, which shows the generic message.
     */
    private void handleResponse(Response response) throws Exception {
        if (view != null) {
            // If neither a body nor an error body is present, no branch runs and the view gets no
            // callback.
            if (response.body() != null) {
                // string() reads the whole body into memory, and an OkHttp body can be read only
                // once.
                JSONObject object = new JSONObject(((ResponseBody) response.body()).string());
                // All seven arrays are pulled out before the store is touched, so a missing key
                // throws before any begin call runs.
                JSONArray schedules = object.getJSONArray("schedules");
                JSONArray scheduleTags = object.getJSONArray("scheduleTags");
                JSONArray tags = object.getJSONArray("tags");
                JSONArray schedulePersonnels = object.getJSONArray("schedulepersonnels");
                JSONArray scheduleBookmarks = object.getJSONArray("schedulebookmarks");
                JSONArray personnels = object.getJSONArray("personnels");
                JSONArray days = object.getJSONArray("days");

                // Order matters here: each begin call comes just before the parser for the
                // matching array.
                agendaRepo.beginSchedules();
                new ScheduleParser().parse(schedules);
                agendaRepo.beginScheduleTags();
                new ScheduleTagParser().parse(scheduleTags);
                agendaRepo.beginTags();
                new TagParser().parse(tags);
                agendaRepo.beginSchedulePersonnels();
                new SchedulePersonnelParser().parse(schedulePersonnels);
                agendaRepo.beginScheduleBookmarks();
                new BookmarkSyncer().parse(scheduleBookmarks);
                new PersonnelParser().parse(personnels);
                agendaRepo.beginDays();
                new DayParser().parse(days);

                // Reached only after all seven arrays are parsed without an exception.
                view.onDataLoaded(false);
            } else if (response.errorBody() != null) {
                // The error body is read only once, here, to get the code.
                ErrorCodes code = ErrorCodeParser.parse(response.errorBody().string());
                // Every error code currently leads to the same generic message.
                switch (code) {
                    default:
                        break;
                }
                view.showMessage(R.string.error_message_rest);
            }
        }
    }

    @Override
    public AgendaData getAgendaData() {
        // Returns whatever the store holds, so it shows fresh data only after onDataLoaded has
        // fired.
        return agendaRepo.getAgendaData();
    }

    @Override
    public List<AgendaItem> filterAgenda(int dayId, boolean bookmarksOnly, List<Integer> tagIds) {
        return agendaRepo.filterAgenda(dayId, bookmarksOnly, tagIds);
    }
}
