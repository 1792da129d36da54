/*
 * Presenter for a personnel profile screen. It shows the locally stored personnel record, then
 * refreshes that record from the personnel-detail API and binds it again. loadData binds from the
 * database first and then sends the request. handleSyncResponse writes each section of the JSON
 * reply into local storage through the sync parsers, deleting this personnel's old rows before
 * saving the replacements, and ends with bindPersonnel(false) so the view shows the fresh data.
 * The other handlers read greenDAO tables filtered by AppConstants.eventId, and the chat flow runs
 * onEditClicked, then onBookmarkClicked, then loadChatChannel, with the chatstatus and bmstatus
 * prefs as shared state.
 */
package com.wellatia.main.v7_mvp.personnel.profile;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;
import com.crashlytics.android.Crashlytics;
import com.icrav2020.wellatia.R;
import com.wellatia.main.AppConfig;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.sync.BookmarkSyncer;
import com.wellatia.main.sync.ChatChannelSyncer;
import com.wellatia.main.sync.DayParser;
import com.wellatia.main.sync.PersonnelParser;
import com.wellatia.main.sync.ScheduleParser;
import com.wellatia.main.sync.SchedulePersonnelParser;
import com.wellatia.main.sync.SpeakerCategoryFieldSyncer;
import com.wellatia.main.sync.SpeakerCategoryFieldTextSyncer;
import com.wellatia.main.sync.SurveyParser;
import com.wellatia.main.greendao.CDDayDao;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.greendao.CDSchedule;
import com.wellatia.main.greendao.CDSchedulePersonnel;
import com.wellatia.main.greendao.CDSchedulePersonnelDao;
import com.wellatia.main.greendao.CDScheduleDao;
import com.wellatia.main.greendao.CDScheduleTagDao;
import com.wellatia.main.greendao.CDSurvey;
import com.wellatia.main.greendao.CDSurveyDao;
import com.wellatia.main.greendao.CDTagDao;
import com.wellatia.main.greendao.Day;
import com.wellatia.main.greendao.PersonnelSession;
import com.wellatia.main.greendao.ScheduleTagEntity;
import com.wellatia.main.shared.event.BmStatusEvent;
import com.wellatia.main.shared.event.FlagHolder;
import com.wellatia.main.shared.model.PersonnelCategoryFieldText;
import com.wellatia.main.shared.util.ErrorCodeParser;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.v7_mvp.base.ApiCallback;
import com.wellatia.main.v7_mvp.profile.event_profile.EventProfileService;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PersonnelProfilePresenter implements PersonnelProfileContract.Presenter{

    private Context context;
    private PersonnelProfileContract.View view;
    /**
     * Used only by loadChatChannel to fetch the chat channel for the profile's user.
     */
    private PersonnelProfileModel chatHelper;
    /**
     * Used only by onEditClicked to switch chat on for the event on the server.
     */
    private EventProfileService eventProfileService;

    /**
     * The presenter builds its own model and service from the context; attachView can later
     * replace the view passed here, and detachView clears it.
     */
    PersonnelProfilePresenter(Context context, PersonnelProfileContract.View view) {
        this.context = context;
        this.view = view;
        this.chatHelper = new PersonnelProfileModel(context);
        this.eventProfileService = new EventProfileService(context);
    }

    @Override
    public void attachView(PersonnelProfileContract.View attachedView){
        this.view = attachedView;
    }

    @Override
    public void detachView(){
        this.view = null;
    }

    @Override
    public void loadData() {
        if(view == null) return;
        view.hideSkeleton();
        view.showLoading();
        view.applyTheme();
        view.hideLoading();
        bindPersonnel(true);
        onActivityResult(view.getPersonnelId(), 0);
    }

    /**
     * isSuccess only matters when no local record exists. False hides progress and shows feedback.
     * True returns with progress still visible.
     */
    public void bindPersonnel(boolean isSuccess) {
        if(view == null) return;

        view.showProgress();

        Personnel personnel = ServiceLocator.repository().getPersonnel(view.getPersonnelId());

        // When no record exists and isSuccess is true, the pending network reply will call back
        // with false, which shows feedback if the record is still missing after the sync.
        if(personnel == null) {
            if(!isSuccess) {
                view.hideProgress();
                view.showFeedback();
            }
            return;
        }

        view.showPersonnel(personnel);
        view.showCustomFields(ServiceLocator.repository().getCustomFields(context, personnel.getId(), personnel.getCategoryId()));
        // loadDepartment looks up the module through view.getPersonnel(), not through the record
        // read here.
        loadDepartment();
        view.showImageUrl(personnel.getImageUrl());


        view.hideProgress();
        view.showSkeleton();
    }

    /**
     * Despite the name, this requests personnel details. requestCode is sent as the personnel id
     * and resultCode as the next argument (loadData passes 0). The API key, instance and
     * language come from stored prefs.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode){
        // The network call runs on the IO scheduler and the result is handled on the main thread
        // because handleSyncResponse touches the view. The returned Disposable is dropped, which
        // is why CheckResult is suppressed.
        ServiceLocator.apiService().getPersonnelDetail(
                PrefsUtils.getString("apikey"),
                PrefsUtils.getString("instanceid"),
                PrefsUtils.getInt("languageid"),
                requestCode, resultCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> handleSyncResponse(response), e -> handleError(e));
    }

    /**
     * Applies the reply section by section. Each key is optional, and only the sections present
     * overwrite local data. The schedule ids gathered from schedulepersonnels are later used to
     * limit the schedulebookmarks delete, so that section must be read first. When there is no
     * body, the error body decides between the feedback view and a generic message.
     */
    private void handleSyncResponse(Response response) throws Exception {
        if(view == null) return;
        if(response.body() != null) {
            // ResponseBody.string() consumes the stream, so the body is read once here and every
            // section is taken from this parsed object.
            JSONObject jsonObject = new JSONObject(((ResponseBody) response.body()).string());

            // Holds the schedule ids linked to this personnel. It stays empty when
            // schedulepersonnels is absent, and it is still passed to deleteBookmarks below in
            // that case.
            ArrayList<Integer> scheduleIds = new ArrayList<>();

            if (jsonObject.has("personnel")) {
                PersonnelParser parser = new PersonnelParser();
                parser.save(jsonObject.getJSONObject("personnel"));
            }

            if (jsonObject.has("schedulepersonnels")) {

                // The existing links for this personnel are deleted before saveAll, so links
                // missing from the reply do not remain in local storage.
                ServiceLocator.repository().deleteSchedulePersonnels(view.getPersonnelId());

                SchedulePersonnelParser parser = new SchedulePersonnelParser();
                parser.saveAll(jsonObject.getJSONArray("schedulepersonnels"));

                // For example, [{scheduleid:4},{scheduleid:9}] gives scheduleIds [4, 9]. The array
                // is read again from jsonObject on each pass.
                for(int counter = 0; counter < jsonObject.getJSONArray("schedulepersonnels").length(); ++counter) {
                    scheduleIds.add(jsonObject.getJSONArray("schedulepersonnels").getJSONObject(counter).getInt("scheduleid"));
                }
            }

            if (jsonObject.has("schedules")) {
                ScheduleParser parser = new ScheduleParser();
                parser.saveAll(jsonObject.getJSONArray("schedules"));
            }

            if (jsonObject.has("days")) {
                DayParser parser = new DayParser();
                parser.saveAll(jsonObject.getJSONArray("days"));
            }

            if (jsonObject.has("speakercategoryfieldtexts")) {

                // Follows the same delete-then-save order as schedulepersonnels, so field texts
                // absent from the reply are removed.
                ServiceLocator.repository().deleteCategoryFieldTexts(view.getPersonnelId());

                SpeakerCategoryFieldTextSyncer parser = new SpeakerCategoryFieldTextSyncer();
                parser.saveAll(jsonObject.getJSONArray("speakercategoryfieldtexts"));

                // The same array is also parsed with LoganSquare and passed straight to the view,
                // so the category fields update without reading them back from the database.
                view.showCategoryFields(
                        (ArrayList<PersonnelCategoryFieldText>) LoganSquare.parseList(
                                jsonObject.getJSONArray("speakercategoryfieldtexts").toString(),
                                PersonnelCategoryFieldText.class));
            }

            if (jsonObject.has("survey")) {
                // A JSON null value turns into the string "null". This check skips it because
                // getJSONObject throws on a value that is not an object.
                if(!jsonObject.get("survey").toString().equalsIgnoreCase("null")) {
                    SurveyParser parser = new SurveyParser();
                    parser.save(jsonObject.getJSONObject("survey"));
                }
            }

            if (jsonObject.has("speakercategoryfields")) {
                SpeakerCategoryFieldSyncer parser = new SpeakerCategoryFieldSyncer();
                parser.saveAll(jsonObject.getJSONArray("speakercategoryfields"));
            }

            if (jsonObject.has("bookmark")) {
                if(!jsonObject.get("bookmark").toString().equalsIgnoreCase("null")) {

                    // Passes null where the schedulebookmarks branch below passes the collected
                    // schedule ids.
                    ServiceLocator.repository().deleteBookmarks(view.getPersonnelId(), (ArrayList<Integer>) null);

                    BookmarkSyncer parser = new BookmarkSyncer();
                    parser.save(jsonObject.getJSONObject("bookmark"));
                }
            }

            if (jsonObject.has("schedulebookmarks")) {

                ServiceLocator.repository().deleteBookmarks(view.getPersonnelId(), scheduleIds);

                BookmarkSyncer parser = new BookmarkSyncer();
                parser.saveAll(jsonObject.getJSONArray("schedulebookmarks"));
            }

            // Binds again from the database with isSuccess false, so a personnel still missing
            // after the sync hides progress and shows feedback.
            bindPersonnel(false);

        } else if(response.errorBody() != null) {
            // ErrorCodeParser maps the error body to a code. Only INVALID_OBJECT leads to the
            // feedback view, and every other code shows the generic REST error.
            switch (ErrorCodeParser.parse(response.errorBody().string())) {
                case INVALID_OBJECT:
                    view.showFeedback();
                    break;
                default:
                    view.showErrorMessage(R.string.error_message_rest);
                    break;
            }
            view.hideProgress();
        }
    }

    /**
     * Network or stream failures are only logged and progress is hidden. No message is shown,
     * unlike the error-body path.
     */
    private void handleError(Throwable e) {
        e.printStackTrace();
        if(view == null) return;
        view.hideProgress();
    }

    /**
     * Puts the name of the personnel's module into the view through showEmail. It does nothing
     * when the view holds no personnel.
     */
    public void loadDepartment() {
        if(view == null) {
            return;
        }

        if(view.getPersonnel() != null) {
            CDModule module = ServiceLocator.repository().getModule(view.getPersonnel().getModuleId());
            view.showEmail(module.getName());
        }
    }

    @Override
    public void loadProfile() {
        if(view == null) return;
        view.showProgress();

        final List<CDSchedule> SessionList = new ArrayList<>();
        List<CDSchedulePersonnel> schedulePersonnels = AppDatabase.daoHolder.getCDSchedulePersonnelDao()
                .queryBuilder()
                .where(CDSchedulePersonnelDao.Properties.PersonnelId.eq(view.getPersonnelId()),
                        CDSchedulePersonnelDao.Properties.EventId.eq(AppConstants.eventId))
                .orderAsc(CDSchedulePersonnelDao.Properties.SortOrder).list();

        for(CDSchedulePersonnel pSession : schedulePersonnels) {
            // unique() after limit(1) returns null when no row matches, and the next line filters
            // that null out.
            CDSchedule schedule = AppDatabase.daoHolder.getCDScheduleDao()
                    .queryBuilder()
                    .where(CDScheduleDao.Properties.Id.eq(pSession.getScheduleId()),
                            CDScheduleDao.Properties.EventId.eq(AppConstants.eventId))
                    .orderAsc(CDScheduleDao.Properties.SortOrder)
                    .limit(1).unique();
            if(schedule != null) SessionList.add(schedule);
        }

        // Sessions on the same day are ordered by start time, then sort order; otherwise by the day's order
        Collections.sort(SessionList, new Comparator<CDSchedule>() {
            @Override
            public int compare(CDSchedule lhs, CDSchedule rhs) {
                if(lhs.getDayId().equals(rhs.getDayId())) {
                    // Start times and sort orders are subtracted after unboxing. For example, on
                    // the same day, start times 5 and 8 give -3, so lhs sorts first; equal start
                    // times fall back to SortOrder.
                    if (lhs.getStartTime().equals(rhs.getStartTime()))
                        return lhs.getSortOrder() - rhs.getSortOrder();
                    else
                        return lhs.getStartTime() - rhs.getStartTime();
                } else {
                    // Both day rows are queried inside the comparator, so each comparison across
                    // two days costs two database lookups. The difference of the days' SortOrder
                    // values decides the order.
                    Day leftDay  = AppDatabase.daoHolder.getCDDayDao()
                            .queryBuilder()
                            .where(CDDayDao.Properties.Id.eq(lhs.getDayId()),
                                    CDDayDao.Properties.EventId.eq(AppConstants.eventId))
                            .limit(1).unique();

                    Day rightDay  = AppDatabase.daoHolder.getCDDayDao()
                            .queryBuilder()
                            .where(CDDayDao.Properties.Id.eq(rhs.getDayId()),
                                    CDDayDao.Properties.EventId.eq(AppConstants.eventId))
                            .limit(1).unique();

                    return leftDay.getSortOrder() - rightDay.getSortOrder();
                }
            }
        });

        view.showCategories(SessionList);
        view.showSocialMedia();
        view.hideProgress();
    }

    @Override
    public void onChatClicked() {
        if(view == null) return;

        // The survey may be null when none is stored for this event, and that null is passed to
        // showBookmark unchanged.
        CDSurvey survey = AppDatabase.daoHolder.getCDSurveyDao()
                .queryBuilder()
                .where(CDSurveyDao.Properties.Id.eq(view.getPersonnel().getSurveyId()),
                        CDSurveyDao.Properties.EventId.eq(AppConstants.eventId))
                .limit(1).unique();

        view.showBookmark(survey);
        view.hideSocialMedia();
    }

    @Override
    public void onArrangeMeetingClicked() {
        if(view == null) return;
        // Collect the tags linked to the category through schedule tags

        List<ScheduleTagEntity> tagNames = AppDatabase.daoHolder.getCDScheduleTagDao()
                .queryBuilder()
                .where(CDScheduleTagDao.Properties.CategoryId.eq(view.getCategory().getId()),
                        CDScheduleTagDao.Properties.EventId.eq(AppConstants.eventId)).list();

        // Removes duplicate tag ids with a contains check before they feed the IN clause. For
        // example, tag ids 3, 5, 3 become [3, 5].
        List<Object> tagNameValues = new ArrayList<Object>();

        for(ScheduleTagEntity stag : tagNames) {
            if(!tagNameValues.contains(stag.getTagId()))
                tagNameValues.add(stag.getTagId());
        }

        List<PersonnelSession> tags = AppDatabase.daoHolder.getCDTagDao()
                .queryBuilder()
                .where(CDTagDao.Properties.Id.in(tagNameValues),
                   CDTagDao.Properties.EventId.eq(AppConstants.eventId))
                .orderAsc(CDTagDao.Properties.SortOrder).list();

        view.showSessions(tags);
    }

    /**
     * Requires the view's profile user id; without it, this method only hides progress. On success
     * it saves the chatchannel, and if the channel has an id it passes that id to the view and
     * shows the bookmark icon. Each path through the callback ends with hideProgress.
     */
    private void loadChatChannel() {
        if(view == null || view.getProfile() == null || view.getProfile().getUser() == null) {
            if(view != null) view.hideProgress();
            return;
        }

        view.showProgress();

        if(chatHelper != null) {
            chatHelper.fetchChatChannel(context, view.getProfile().getUser().getId(), new ApiCallback<JSONObject>() {
                @Override
                public void onFailure(Throwable throwable, String errorMessage) {
                    view.hideProgress();
                }

                @Override
                public void onError() {
                    view.showErrorMessage(R.string.error_message_rest);
                    view.hideProgress();
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    try {
                        if(jsonObject.has("chatchannel")) {
                            JSONObject channel = jsonObject.getJSONObject("chatchannel");

                            ChatChannelSyncer syncer = new ChatChannelSyncer();
                            syncer.save(channel);

                            if(channel.has("id")) {
                                view.setChannelId(channel.getInt("id"));
                                view.showBookmarkIcon();
                            }
                        }
                    }catch (Exception e) {
                        // Parse errors are logged and swallowed. They go to Crashlytics only when
                        // AppConfig.debug is set, and progress is still hidden below.
                        e.printStackTrace();
                        if (AppConfig.debug) Crashlytics.logException(e);
                    }
                    view.hideProgress();
                }
            });
        } else {
            view.hideProgress();
        }
    }

    @Override
    public void onBookmarkClicked() {
        if(view == null) return;

        // chatstatus is set to true by onEditClicked once the server accepts the change. Until
        // then the contact info is shown instead of the chat channel.
        if(PrefsUtils.getBoolean("chatstatus")) {
            view.showProgress();
            loadChatChannel();
        } else {
            view.showContactInfo();
        }
    }

    @Override
    public void onEditClicked() {
        if(view == null) return;

        view.showProgress();

        final String api = PrefsUtils.getString("apikey");
        final String eventId = AppConstants.eventId;
        // Turns the stored boolean into the 0 or 1 the service takes; true gives 1.
        final int bmStatus = PrefsUtils.getBoolean("bmstatus") ? 1 : 0;

        if(eventProfileService != null) {
            eventProfileService.updateChatStatus(api, eventId, 1, bmStatus, new ApiCallback<String>() {
                @Override
                public void onFailure(Throwable t, String errorMessage) {
                    view.showErrorMessage(R.string.error_message_rest);
                    view.hideProgress();
                }

                @Override
                public void onError() {
                    view.showErrorMessage(R.string.error_message_rest);
                    view.hideProgress();
                }

                @Override
                public void onSuccess(String message) {
                    PrefsUtils.putBoolean("chatstatus", true);
                    // Writes bmstatus back with the same value read above, so the pref and the
                    // BmStatusEvent agree.
                    PrefsUtils.putBoolean("bmstatus", bmStatus == 1);
                    EventBus.getDefault().post(new BmStatusEvent(bmStatus == 1));
                    EventBus.getDefault().post(new FlagHolder(true));

                    view.hideProgress();

                    onBookmarkClicked();
                }
            });
        }
    }
}
