/*
 * Talks to the search API for one SearchContentFragment and pushes the results back into it. Each
 * public method reads the api key and instance id from preferences, runs its request on the io
 * scheduler and handles the response on the Android main thread, so all fragment calls happen on
 * the UI thread. Deleting or clearing history reloads the history list once the server replies. A
 * search response is first handed to the sync classes, then turned into ContentItem rows that are
 * sorted and grouped under module headings before the fragment shows them.
 */
package com.wellatia.main.v7_mvp.search_content;

import android.annotation.SuppressLint;

import com.bluelinelabs.logansquare.LoganSquare;
import com.wellatia.main.sync.InfoPageSync;
import com.wellatia.main.sync.ModuleSync;
import com.wellatia.main.sync.PersonnelParser;
import com.wellatia.main.sync.ProjectFolderParser;
import com.wellatia.main.sync.ProjectSync;
import com.wellatia.main.sync.QuizJsonImporter;
import com.wellatia.main.sync.RoomJsonParser;
import com.wellatia.main.sync.ScheduleParser;
import com.wellatia.main.shared.util.PrefsUtils;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CheckResult is suppressed because the Disposable returned by each subscribe call is not kept, so
 * requests are not cancelled from here.
 */
@SuppressLint("CheckResult")
public class SearchContentPresenterImpl implements SearchContentContract.SearchContentView {

  SearchContentPresenterImpl(SearchContentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void attach(SearchContentContract.SearchContentPresenter view) {

  }

  @Override
  public void start() {

  }

  @Override
  public void stop() {

  }

  /**
   * The fragment that receives every result, set once in the constructor.
   */
  private SearchContentFragment fragment;

  public void loadHistory() {
    String apikey = PrefsUtils.getString("apikey");
    String instanceId = PrefsUtils.getString("instanceid");
    // The error consumer is empty, so a failed request leaves the shown history as it was.
    com.wellatia.main.core.ServiceLocator.getApiService().getSearchHistory(apikey, instanceId)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(response ->handleHistoryResponse(response), throwable -> { });

  }

  /**
   * Does nothing when the body is null or has no histories array; otherwise the array is
   * serialised again and parsed by LoganSquare into SearchHistoryItem objects.
   */
  private void handleHistoryResponse(Response response) throws Exception {
    if (response.body() != null) {
      // string() reads the whole body, which can be consumed only once.
      JSONObject json = new JSONObject(((ResponseBody) response.body()).string());
      if (json.has("histories")) {
        JSONArray historiesArray = json.getJSONArray("histories");
        List<SearchHistoryItem> items = LoganSquare.parseList(historiesArray.toString(), SearchHistoryItem.class);
        // The items are set before showHistory so that the view displays the new list.
        fragment.setHistoryItems(items);
        fragment.showHistory();
      }
    }
  }

  public void deleteHistory(int historyId) {
    String apikey = PrefsUtils.getString("apikey");
    String instanceId = PrefsUtils.getString("instanceid");
    com.wellatia.main.core.ServiceLocator.getApiService().deleteSearchHistory(apikey, instanceId, historyId)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(response ->onDeleteResponse(response), throwable -> { });
  }

  private void onDeleteResponse(Response response) {
    // Any reply, whatever its HTTP status, starts a fresh history load, so the list reflects the
    // server after the deletion.
    loadHistory();
  }

  public void clearHistory() {
    String apikey = PrefsUtils.getString("apikey");
    String instanceId = PrefsUtils.getString("instanceid");
    com.wellatia.main.core.ServiceLocator.getApiService().clearSearchHistory(apikey, instanceId)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(response -> onClearResponse(response), throwable -> { });
  }


  private void onClearResponse(Response response) {
    // Reloads the history for the same reason as after a single deletion.
    loadHistory();
  }

  public void searchContent(String query) {
    String apikey = PrefsUtils.getString("apikey");
    String instanceId = PrefsUtils.getString("instanceid");
    // The stored language id is sent along with the query.
    com.wellatia.main.core.ServiceLocator.getApiService()
        .searchContent(apikey, instanceId, PrefsUtils.getInt("languageid"), query)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(response -> onSearchResponse(response), throwable -> { });
  }

  private void onSearchResponse(Response response) throws Exception {
    if (response.body() != null) {
      JSONObject json = new JSONObject(((ResponseBody) response.body()).string());

      // getJSONArray throws when a key is missing, so all eight arrays must be present or the
      // handler stops before the fragment is updated.
      JSONArray modules = json.getJSONArray("modules");
      JSONArray schedules = json.getJSONArray("schedules");
      JSONArray pages = json.getJSONArray("infopages");
      JSONArray personnels = json.getJSONArray("personnels");
      JSONArray rooms = json.getJSONArray("rooms");
      JSONArray projects = json.getJSONArray("projects");
      JSONArray projectFolders = json.getJSONArray("projectfolders");
      JSONArray quizzes = json.getJSONArray("quizzes");

      // Each array is passed to its sync class before any rows are built, and these calls run on
      // the main thread.
      new ModuleSync().sync(modules);
      new ScheduleParser().sync(schedules);
      new InfoPageSync().sync(pages);
      new PersonnelParser().sync(personnels);
      new RoomJsonParser().sync(rooms);
      new ProjectSync().sync(projects);
      new ProjectFolderParser().sync(projectFolders);
      new QuizJsonImporter().sync(quizzes);

      // results collects every row before sorting, and moduleResults becomes the list handed to
      // the fragment.
      List<ContentItem> results = new ArrayList<>();
      List<ContentItem> moduleResults = new ArrayList<>();

      // Schedules, rooms and quizzes set settingName and leave moduleId at 0, so they are later
      // grouped by setting name.
      if (schedules.length() > 0) {
        for (int i = 0; i < schedules.length(); i++) {
          JSONObject schedule = schedules.getJSONObject(i);
          ContentItem item = new ContentItem();
          item.id = schedule.getInt("scheduleid");
          item.title = schedule.getString("title");
          item.subtitle = schedule.getString("subtitle");
          item.type = "schedule";
          item.settingName = "ipad_module_agenda";
          results.add(item);
        }
      }

      if (pages.length() > 0) {
        for (int i = 0; i < pages.length(); i++) {
          JSONObject page = pages.getJSONObject(i);
          ContentItem item = new ContentItem();
          item.id = page.getInt("infopageid");
          item.title = page.getString("pagetitle");
          item.subtitle = page.getString("pagesubtitle");
          item.type = "page";
          item.moduleId = page.getInt("moduleid");
          results.add(item);
        }
      }

      if (personnels.length() > 0) {
        for (int i = 0; i < personnels.length(); i++) {
          JSONObject personnel = personnels.getJSONObject(i);
          ContentItem item = new ContentItem();
          item.id = personnel.getInt("personnelid");
          item.title = personnel.getString("firstname") + " " + personnel.getString("lastname");
          item.subtitle = personnel.getString("department");
          item.type = "personnel";
          item.moduleId = personnel.getInt("moduleid");
          item.thumbnail = personnel.getString("thumbnail");
          results.add(item);
        }
      }

      if (rooms.length() > 0) {
        for (int i = 0; i < rooms.length(); i++) {
          JSONObject room = rooms.getJSONObject(i);
          // Room type 1 marks a discussion; any other value, such as 2, yields a canvas row.
          boolean discussion = room.getInt("type") == 1;
          ContentItem item = new ContentItem();
          item.id = room.getInt("id");
          item.title = room.getString("roomname");
          item.subtitle = room.getString("roomdescription");
          item.type = discussion ? "discussion" : "canvas";
          item.settingName = discussion ? "ipad_module_discussion" : "ipad_module_canvas";
          results.add(item);
        }
      }

      // The loop runs projects.length() times, so with no projects it adds nothing even when
      // folders exist.
      if (projects.length() > 0 || projectFolders.length() > 0) {
        for (int i = 0; i < projects.length(); i++) {
          JSONObject project = projects.getJSONObject(i);
          ContentItem item = new ContentItem();
          item.id = project.getInt("id");
          item.title = project.getString("name");
          item.subtitle = project.getString("description");
          item.type = "project";
          item.moduleId = project.getInt("moduleid");
          results.add(item);
        }
      }

      if (projectFolders.length() > 0) {
        for (int i = 0; i < projectFolders.length(); i++) {
          JSONObject projectFolder = projectFolders.getJSONObject(i);
          ContentItem item = new ContentItem();
          item.id = projectFolder.getInt("projectfolderid");
          item.title = projectFolder.getString("name");
          item.subtitle = projectFolder.getString("description");
          item.type = "projectfolder";
          item.moduleId = projectFolder.getInt("moduleid");
          results.add(item);
        }
      }

      if (quizzes.length() > 0) {
        for (int i = 0; i < quizzes.length(); i++) {
          JSONObject quiz = quizzes.getJSONObject(i);
          ContentItem item = new ContentItem();
          item.id = quiz.getInt("quizid");
          item.title = quiz.getString("title");
          item.subtitle = quiz.getString("description");
          item.type = "quiz";
          item.settingName = "ipad_module_quiz";
          results.add(item);
        }
      }

      // compareTo is case-sensitive: "Zoo" sorts before "apple" because 'Z' (90) is less than 'a'
      // (97).
      Collections.sort(results, (item1, item2) -> {
        // Compare each item by its title, or by its subtitle when its title is empty.
        String compare1 = item1.title.isEmpty() ? item1.subtitle : item1.title;
        String compare2 = item2.title.isEmpty() ? item2.subtitle : item2.title;
        return compare1.compareTo(compare2);
      });



      // Only modules that match at least one row appear, and rows that match no module are left
      // out of the output.
      if (modules.length() > 0) {
        for (int i = 0; i < modules.length(); i++) {
          JSONObject module = modules.getJSONObject(i);
          ContentItem item = new ContentItem(true, module.getString("modulename"));
          item.moduleId = module.getInt("id");
          item.moduleName = module.getString("modulename");
          // A row matches when its moduleId equals the module id, or when its settingName equals
          // the module's settingname ignoring case. A row that matches two modules appears under
          // both. For module 5 with two pages of moduleid 5, the output gets heading 5 followed by
          // both pages in sorted order.
          for(int j = 0; j < results.size(); j++) {
            if (item.moduleId == results.get(j).moduleId || (results.get(j).settingName != null && results.get(j).settingName.equalsIgnoreCase(module.getString("settingname")))) {
              // contains compares by identity here, since ContentItem does not override equals, so
              // the heading is added once, just before its first matching row.
              if (!moduleResults.contains(item)) {
                moduleResults.add(item);
              }
              moduleResults.add(results.get(j));
            }
          }
        }
      }

      // The cast holds because moduleResults was created as an ArrayList.
      this.fragment.setContentItems((ArrayList<ContentItem>) moduleResults);
      this.fragment.showContent();
    }
  }
}
