/*
 * Loads home screen content for the current event and serves banners, feeds and module lists to
 * the view. fetchHomeData calls the API on an IO thread. Back on the main thread it parses the
 * JSON body into eleven arrays, clears the event's stored feeds, hands each array to its own
 * parser, then turns off the view's loading state. Banners come from the local database and feeds
 * from the shared feed manager, so both reflect whatever the last sync stored. Each view call in
 * the callbacks is guarded by a null check because detachView clears the reference.
 */
package com.wellatia.main.v7_mvp.home;

import android.annotation.SuppressLint;
import android.content.Context;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.sync.FeedSync;
import com.wellatia.main.sync.InfoPageSync;
import com.wellatia.main.sync.PersonnelParser;
import com.wellatia.main.sync.ProjectFolderParser;
import com.wellatia.main.sync.ProjectSync;
import com.wellatia.main.sync.QuizJsonImporter;
import com.wellatia.main.sync.RoomJsonParser;
import com.wellatia.main.sync.ScheduleParser;
import com.wellatia.main.sync.SurveyParser;
import com.wellatia.main.sync.ExhibitorParser;
import com.wellatia.main.sync.FloorPlanParser;
import com.wellatia.main.greendao.CDBannerDao;
import com.wellatia.main.greendao.CDFeedDao;
import com.wellatia.main.greendao.CDFeed;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.Banner;
import com.wellatia.main.shared.model.Feed;
import com.wellatia.main.shared.util.PrefsUtils;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePresenter implements HomeContract.Presenter {
  /**
   * Nullable: set by the constructor or attachView and cleared by detachView, so results arriving
   * after detach skip all UI updates.
   */
  private HomeContract.View view;

  private final Context context;

  HomePresenter(Context context, HomeContract.View view) {
    this.context = context;
    this.view = view;
  }

  @Override
  public void attachView(HomeContract.View view) {
    this.view = view;
  }

  @Override
  public void detachView() {
    view = null;
  }

  @Override
  public List<Banner> getBanners() {
    // Returns banners of AppConstants.currentEventId in ascending SortOrder, read only from the
    // local store.
    return AppDatabase.daoSession.getCDBannerDao().queryBuilder()
        .orderAsc(CDBannerDao.Properties.SortOrder).where(CDBannerDao.Properties.EventId.eq(AppConstants.currentEventId))
        .list();
  }

  @Override
  @SuppressLint({"CheckResult"})
  public void fetchHomeData() {
    // With no attached view there is nowhere to report results, so no request is made.
    if (view == null) return;
    // The request runs on the IO scheduler and results are delivered on the main thread, so the
    // parsing and database writes in handleHomeResponse run on the main thread.
    ServiceLocator
        .getApiService()
        .fetchHomeContent(
            PrefsUtils.getString("apikey"),
            PrefsUtils.getString("instanceid"),
            PrefsUtils.getInt("languageid"), 0
        )
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(response -> handleHomeResponse(response), this::onFetchError);
  }

  /**
   * Anything thrown here is caught by RxJava's lambda subscriber and passed to onFetchError.
   */
  private void handleHomeResponse(Response response) throws Exception {
    if (response.body() != null) {
      // A response body can be read only once, so it is turned into a string and parsed a single
      // time.
      JSONObject jObject = new JSONObject(((ResponseBody) response.body()).string());
      // getJSONArray throws when a key is missing or not an array, and all eleven reads happen
      // before any stored feed is deleted.
      JSONArray feeds = jObject.getJSONArray("feeds");
      JSONArray schedules = jObject.getJSONArray("schedules");
      JSONArray infoPages = jObject.getJSONArray("infopages");
      JSONArray speakers = jObject.getJSONArray("personnels");
      JSONArray venues = jObject.getJSONArray("rooms");
      JSONArray surveys = jObject.getJSONArray("surveys");
      JSONArray quizzes = jObject.getJSONArray("quizzes");
      JSONArray projects = jObject.getJSONArray("projects");
      JSONArray exhibitors = jObject.getJSONArray("exhibitors");
      JSONArray floorplans = jObject.getJSONArray("floorplans");
      JSONArray projects_folder = jObject.getJSONArray("projectfolders");

      //removing previous feeds
      List<CDFeed> cdFeedList = AppDatabase.daoSession.getCDFeedDao().queryBuilder()
          .where(CDFeedDao.Properties.EventId.eq(AppConstants.currentEventId)).list();
      // Removes the current event's old feeds first, so FeedSync repopulates them from scratch.
      for (CDFeed currentFeed : cdFeedList) {
        AppDatabase.daoSession.getCDFeedDao().delete(currentFeed);
      }

      new FeedSync().parse(feeds);

      // Each parser gets only its own array. If one throws, the parsers after it are skipped and
      // loading is not turned off here.
      new ScheduleParser().parse(schedules);
      new InfoPageSync().parse(infoPages);
      new PersonnelParser().parse(speakers);
      new RoomJsonParser().parse(venues);
      new SurveyParser().parse(surveys);
      new QuizJsonImporter().parse(quizzes);
      new ProjectSync().parse(projects);
      new ExhibitorParser().parse(exhibitors);
      new FloorPlanParser().parse(floorplans);
      new ProjectFolderParser().parse(projects_folder);

      // Loading ends only after every parser has returned.
      if (view != null)
        view.setLoading(false);
    } else if (view != null) {
      view.setLoading(false);
      view.showErrorMessage(R.string.error_message_rest);
    }
  }

  /**
   * Prints the stack trace, then shows the REST error message if a view is still attached.
   */
  private void onFetchError(Throwable throwable) {
    throwable.printStackTrace();
    if (view != null)
      view.showError(R.string.error_message_rest);
  }

  @Override
  @SuppressLint({"CheckResult"})
  public void loadFeed(Feed feed) {
    // The feed must wrap a CDFeed with a non-null id, because its int value goes into the request.
    CDFeed f = feed.getCdFeed();
    ServiceLocator
        .getApiService()
        .fetchItem(
            PrefsUtils.getString("apikey"),
            PrefsUtils.getString("instanceid"),
            f.getId().intValue(), "feed")
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(HomePresenter::discardResponse, Throwable::printStackTrace);
  }

  /**
   * Any successful response is ignored, and errors are only printed.
   */
  private static void discardResponse(Response response) {
  }

  @Override
  public List<Feed> getFeeds() {
    // Delegates to the shared feed manager, so no network call happens here.
    return ServiceLocator.getFeedManager().getFeeds();
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public ArrayList<CDModule> filterFirstModules(ArrayList<CDModule> modules) {
    ArrayList<CDModule> filteredList = new ArrayList<>();
    // Indexes 0 to 7 are visited, so at most eight modules are kept. With ten modules and a
    // profile module at index 3, the result holds the seven modules at indexes 0 to 2 and 4 to 7.
    for (int i = 0; i < modules.size() && i <= 7; ++i) {
      CDModule m = modules.get(i);
      // getModuleType must be non-null for each visited module, since equals is called on it.
      if (m.getModuleType().equals("ipad_module_logout") ||
          m.getModuleType().equals("ipad_module_homepage") ||
          m.getModuleType().equals("ipad_module_profile") ||
          m.getModuleType().equals("ipad_module_refresh")) {
        continue;
      }
      filteredList.add(m);
    }
    return filteredList;
  }

  @Override
  public ArrayList<CDModule> filterModules(ArrayList<CDModule> modules) {
    // Applies the same exclusion rule as filterFirstModules across the whole list, keeping the
    // original order.
    ArrayList<CDModule> filteredList = new ArrayList<>();
    for (CDModule m : modules) {
      if (m.getModuleType().equals("ipad_module_logout") ||
          m.getModuleType().equals("ipad_module_homepage") ||
          m.getModuleType().equals("ipad_module_profile") ||
          m.getModuleType().equals("ipad_module_refresh")) {
        continue;
      }
      filteredList.add(m);
    }
    return filteredList;
  }
}
