/*
 * Drives the attendee list screen. On start it asks whether the business matching module is on,
 * then requests the custom filter fields and the profiles back to back, and each request answers
 * asynchronously. Loaded profiles arrive in onProfilesLoaded, which stores them as both the full
 * and the displayed list and sorts them by the view's sort mode. Search and interest filtering
 * read the view's lists and selections, narrow them, and write the result back as the displayed
 * profiles. The two methods call each other so that both criteria apply. Most methods and
 * callbacks return early when detachView has cleared the view while requests were in flight.
 */
package com.wellatia.main.v7_mvp.attendee.list;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;
import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.v7_mvp.base.ApiCallback;
import com.wellatia.main.v7_mvp.attendee.AttendeeFilter;
import com.wellatia.main.v7_mvp.attendee.FieldChoice;
import com.wellatia.main.v7_mvp.attendee.profile.MessageCallback;
import com.wellatia.main.v7_mvp.attendee.profile.ProfileActionLoader;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AttendeeListPresenterImpl implements AttendeeListContract.AttendeeListPresenter, ProfileLoadCallback, MessageCallback {
    /**
     * Created in the constructor with this presenter as its callback, so parsed profiles arrive in
     * onProfilesLoaded.
     */
    private ProfileLoader profileLoader;
    private AttendeeListContract.AttendeeListView view;
    private final Context context;
    /**
     * This presenter is the loader's message callback, so the results of module checks come back
     * through showMessageText.
     */
    private ProfileActionLoader profileActionLoader;

    public AttendeeListPresenterImpl(Context context, AttendeeListContract.AttendeeListView v) {
        this.context = context;
        view = v;
        profileLoader= new ProfileLoader(context, this);
        profileActionLoader = new ProfileActionLoader(context, this);
    }

    @Override
    public void setView(AttendeeListContract.AttendeeListView view) {
        this.view = (AttendeeListContract.AttendeeListView)view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void start() {
        if(view == null) return;

        // Any exception thrown while starting the requests is printed and swallowed, so start
        // never throws to its caller.
        try {
            requestBusinessMatching();
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData() {
        if(view == null) return;

        // Neither request waits for the other, so their responses can arrive in either order.
        loadCustomFields();
        fetchProfiles();
    }

    /**
     * Fetches the profiles from the API
     */
    @Override
    public void fetchProfiles(){
        if(view == null) return;

        if(profileLoader != null){
            profileLoader.fetchProfiles(new ApiCallback<JSONObject>() {
                @Override
                public void onFailure(Throwable e, String message) {
                    if(view == null) return;
                    view.showMessage(R.string.error_message_rest);
                }

                @Override
                public void onNoConnection() {
                    if(view == null) return;
                    view.showMessage(R.string.error_message_internet);
                }

                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        // Parsing runs on a background task. The parsed list comes back through
                        // onProfilesLoaded, not through this callback.
                        profileLoader.parseProfilesAsync(response);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    public void loadCustomFields(){
        // The request runs on the io scheduler and is observed on the main thread, so
        // parseCustomFields may touch the view. The subscription is not kept, so it cannot be
        // cancelled here.
        ServiceLocator.getApiService().getCustomFields(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> parseCustomFields(response)
                        , e -> {
                            e.printStackTrace();
                            if(view != null) view.showMessage(R.string.error_message_rest);
                        });
    }

    /**
     * Reads the body as a JSON object with a customFields array and parses that array into
     * filters. It then gives the view one empty selection list per filter, so that filter indexes
     * and selection indexes line up. A malformed body throws, and the subscription's error
     * consumer then shows the REST error message.
     */
    private void parseCustomFields(Response response) throws Exception{
        if(view == null) return;
        if(response.body() != null){
            String jsonData = ((ResponseBody)response.body()).string();

            JSONObject customFieldsObj = new JSONObject(jsonData);
            List<AttendeeFilter> filters = LoganSquare.parseList(customFieldsObj.getJSONArray("customFields").toString(), AttendeeFilter.class);
            view.setAttendeeFilters(filters);

            List<List<FieldChoice>> selectedChoices = new ArrayList<>();
            for(AttendeeFilter filter : filters){
                selectedChoices.add(new ArrayList<>());
            }
            view.setSelectedChoices(selectedChoices);

            // With no filters, or business matching off, the empty state is shown, whatever profiles exist.
            if (filters.size() == 0 || !view.isBusinessMatchingEnabled()) {
                view.showEmptyState();
            } else {
                view.showAttendeeList();
                view.showFilterPanel();
            }
        }
    }

    @Override
    public void applyInterestFilter() {
        if(view == null) return;

        if(view.getSelectedFieldIds().size() > 0){ //Check if any interest is selected
            view.showInterestPanel();

            String searchKeyword = view.getSearchKeyword().toLowerCase();
            // With no keyword, filtering starts from all profiles. Otherwise it starts from the
            // view's filtered list, which applySearch has already replaced with the keyword
            // matches. The copy keeps the removals below from changing the view's own list.
            List<V7Profile> profiles = new ArrayList<>(searchKeyword.matches("") ? view.getAllProfiles() : view.getFilteredProfiles());

            // Filter profiles by interest
            List<V7Profile> removedProfiles = new ArrayList<>();

            List<List<FieldChoice>> choices = view.getSelectedChoices();

            // Groups combine with AND, and the choices within a group combine with OR. A profile
            // stays only if, for every group with a selection, it has at least one of that group's
            // choice ids. Example: with groups [{3,5}, {}, {8}], a profile with ids [5,9] passes
            // the first group, the empty second group is skipped, and the profile is removed at
            // the third.
            for (int i = 0; i < choices.size(); i++) {
                // Skip if no filters selected
                if (choices.get(i).size() <= 0) continue;

                List<FieldChoice> choiceGroup = choices.get(i);

                // Transform choice group into a list of choice ids
                List<Integer> choiceIds = new ArrayList<>();
                for (FieldChoice choice : choiceGroup) choiceIds.add(choice.choiceId);

                for (V7Profile profile : profiles) {
                    boolean remove = true;
                    List<Integer> value = profile.getChoiceIds();
                    for (Integer choiceId : value) {
                        if (choiceIds.contains(choiceId.intValue())) {
                            remove = false;
                            break;
                        }
                    }

                    // Once any group is active, profiles with no choice ids at all are always
                    // removed.
                    if (remove || value.size() == 0) {
                        removedProfiles.add(profile);
                    }
                }

                // removedProfiles keeps growing across groups, so each removeAll also covers
                // profiles that earlier groups had already taken out.
                profiles.removeAll(removedProfiles);
            }

            view.setDisplayedProfiles(profiles);

            if (profiles.size() == 0) {
                view.hideAttendeeList();
                view.showNoResults();
            } else {
                showResults();
            }
        }else{ //Nothing is selected
            // With no interest selected, the keyword alone decides. applySearch calls back here
            // only when a selection exists, so the two methods do not loop.
            view.hideInterestPanel();
            applySearch();
        }

    }

    @Override
    public void applySearch() {
        // Nothing happens until profiles have loaded. An empty full list leaves the current
        // display untouched.
        if(view == null || view.getAllProfiles() == null || view.getAllProfiles().size() == 0) return;

        List<V7Profile> profiles = view.getAllProfiles();

        List<V7Profile> matches = new ArrayList<>();

        // Get keyword
        String query = view.getSearchKeyword().toLowerCase();

        //If empty just set the same list as the displayed profiles
        if(query.matches("")){
            if(view.getSelectedFieldIds().size() == 0){
                view.setDisplayedProfiles(view.getAllProfiles()); //restart the filtered list of profiles

                if (view.getFilteredProfiles().size() == 0) {
                    view.hideAttendeeList();
                    view.showNoResults();
                } else {
                    showResults();
                }
            }else{
                applyInterestFilter();
            }
        }else{
            // Matching is a case-insensitive substring test on first name, last name, full name,
            // company and job title. For example, the query "ana" matches the company "Banana Co".
            for (V7Profile p : profiles) {
                // Check if search query exists in a list of strings
                boolean match =
                        p.getFirstName().toLowerCase().contains(query) ||
                                p.getLastName().toLowerCase().contains(query) ||
                                p.getFullName().toLowerCase().contains(query) ||
                                p.getCompany().toLowerCase().contains(query) ||
                                p.getJobTitle().toLowerCase().contains(query);


                // Add to matches
                if (match) { matches.add(p); }
            }

            // The matches are stored before the selection check. That way applyInterestFilter,
            // which reads the filtered list whenever a keyword is set, starts from them.
            view.setDisplayedProfiles(matches);
            if (view.getSelectedFieldIds().size() == 0){ // no interest selected
                view.setDisplayedProfiles(matches);

                if (view.getFilteredProfiles().size() == 0) {
                    view.hideAttendeeList();
                    view.showNoResults();
                } else {
                    showResults();
                }
            }else{ //Interest were selected
                applyInterestFilter();
            }
        }
    }

    @Override
    public void clearFilters(){
        if(view == null) return;

         view.hideInterestPanel();
         view.setDisplayedProfiles(view.getAllProfiles()); //restart the filtered list of profiles
         view.setSelectedFieldIds(new ArrayList<>());    //clear interest selection
        // Each group's selection is reset in place by index. This keeps one list per filter, so
        // the indexes still match getAttendeeFilters.
        List<List<FieldChoice>> selected = view.getSelectedChoices();
        for (int i = 0; i <  selected.size();  i++) {
             selected.set(i, new ArrayList<>());
         }
         view.setSelectedChoices(selected);

        view.showFilterPanel();
        applySearch(); // reapply the current search keyword
   }

    @Override
    public void onProfilesLoaded(List<V7Profile> profiles) {
        if(view == null) return;

        view.setAllProfiles(profiles);
        view.setDisplayedProfiles(profiles);

        // An empty load shows the empty state. Otherwise the list is re-sorted by the view's
        // current mode, which may differ from the name order the loader has already applied.
        if(profiles.size() == 0){
            handleEmptyResult();
        }else{
            sortProfiles();
        }
    }

    @Override
    public void sortProfiles(){
        if(view == null || view.getFilteredProfiles() == null || view.getFilteredProfiles().size() == 0) return;

        // The list the view returns is sorted in place and then handed back before the refresh.
        List<V7Profile> profiles = view.getFilteredProfiles();
        Collections.sort(profiles, new Comparator<V7Profile>() {
            @Override
            public int compare(V7Profile o1, V7Profile o2) {
                // Sort mode selected in the view
                switch (view.getSortMode()) {
                    case 0:
                        return o1.getFullName().trim().toLowerCase().compareTo(o2.getFullName().trim().toLowerCase());
                    case 1: {
                        if (o1.getCompany().isEmpty() && !o2.getCompany().isEmpty()) return Integer.MAX_VALUE;
                        else if (!o1.getCompany().isEmpty() && o2.getCompany().isEmpty()) return Integer.MIN_VALUE;
                        else if ((o1.getCompany().isEmpty() && o2.getCompany().isEmpty()) || o1.getCompany().toLowerCase().compareTo(o2.getCompany().toLowerCase()) == 0)
                            return o1.getFullName().trim().toLowerCase().compareTo(o2.getFullName().trim().toLowerCase());
                        else return o1.getCompany().trim().toLowerCase().compareTo(o2.getCompany().trim().toLowerCase());
                    }
                    case 2: {
                        if (o1.getJobTitle().isEmpty() && !o2.getJobTitle().isEmpty()) return Integer.MAX_VALUE;
                        else if (!o1.getJobTitle().isEmpty() && o2.getJobTitle().isEmpty()) return Integer.MIN_VALUE;
                        else if ((o1.getJobTitle().isEmpty() && o2.getJobTitle().isEmpty()) || o1.getJobTitle().toLowerCase().compareTo(o2.getJobTitle().toLowerCase()) == 0)
                            return o1.getFullName().trim().toLowerCase().compareTo(o2.getFullName().trim().toLowerCase());
                        else return o1.getJobTitle().trim().toLowerCase().compareTo(o2.getJobTitle().trim().toLowerCase());
                    }
                    case 3:
                        return Integer.compare(o1.getScore(), o2.getScore());
                }

                return o1.getFullName().trim().toLowerCase().compareTo(o2.getFullName().trim().toLowerCase());
            }
        });

        view.setDisplayedProfiles(profiles);
        view.refreshList();
    }

    /**
     * Helpers
     */
    public void requestBusinessMatching(){
        if(view == null) return;

        // The answer is expected in showMessageText, keyed by this same module name.
        if(profileActionLoader != null)
            profileActionLoader.checkModule("ipad_module_businessmatching");
    }

    public void showResults(){
        if(view == null) return;

        view.showAttendeeList();
        view.showAttendeeCount();
        view.showLoading();
        view.refreshList();
    }

    /**
     * Has no view check of its own. In this class it is reached only from onProfilesLoaded, after
     * that method's own check.
     */
    public void handleEmptyResult(){
        view.hideLoading();
        view.showEmptyState();
        view.hideAttendeeList();
    }

    /**
     * Messages sent as resource ids are ignored.
     */
    @Override
    public void showMessageResource(int resid) {

    }

    @Override
    public void showMessageText(String message, boolean toastMessage) {
        if(view == null) return;
        // The business matching answer arrives here: the message names the module, and the boolean
        // says whether the module is enabled. The panel choice repeats the one in
        // parseCustomFields, so whichever response arrives last decides it. If the filters have
        // not loaded yet, the choice is left to parseCustomFields.
        if (message.equalsIgnoreCase("ipad_module_businessmatching")) {
            view.setBusinessMatching(toastMessage);

            if(view.getAttendeeFilters() == null) return;

            if(view.getAttendeeFilters().size() == 0 || !view.isBusinessMatchingEnabled()){
                view.showEmptyState();
            }else{
                view.showAttendeeList();
                view.showFilterPanel();
            }
        }
    }

    /**
     * Loading state reported by the action loader is ignored.
     */
    @Override
    public void setLoading(boolean loading) {

    }
}
