/*
 * Shows the people that business matching found for the current instance, each with the answers
 * they matched on and a button to request or view a meeting. Each resume posts a find-matches
 * request. Its response is parsed into MatchInfo objects, the shared matches list is refilled, and
 * showMatches attaches a new MatchAdapter over that same list. Parsing also fills two
 * fragment-wide SparseArrays keyed by choice id, which the adapter reads to draw each answer chip.
 * Pull-to-refresh and a ForceRefreshEvent also call fetchMatches, and retryCount caps the
 * automatic refetches until a parse succeeds.
 */
package com.wellatia.main.v7_mvp.business_matching.finding_matches;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.app.AppGlobals;
import com.wellatia.main.config.TrackingType;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.core.AppManagers;
import com.wellatia.main.greendao.BMMeeting;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.CDModuleDao;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.event.ForceRefreshEvent;
import com.wellatia.main.shared.util.ApiRequest;
import com.wellatia.main.shared.util.AppPreferences;
import com.wellatia.main.shared.util.CommonUtils;
import com.wellatia.main.shared.util.ThemeManager;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.CProfileView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.business_matching.create_meeting.BMDateTimeSelectionFragment;
import com.wellatia.main.v7_mvp.business_matching.view_meeting.BMMeetingsFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BMFindingFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlBmFinding) RelativeLayout rlBmFinding;
    @BindView(R.id.rv_bm_finding) RecyclerView contentList;
    @BindView(R.id.progress_bm_finding) ProgressBar progressBar;
    @BindView(R.id.root) LinearLayout root;
    @BindView(R.id.llEmptyState) CEmptyStateView llEmptyState;
    @BindView(R.id.text_bm_findingheader)
    MpTextView mHeader;


    /**
     * Counts fetchIfNeeded calls since the last successful showMatches; once it reaches five, the
     * next call shows a connection toast instead of fetching.
     */
    private int retryCount = 0;
    /**
     * Every MatchAdapter is given this same list object, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private List<MatchInfo> matches = new ArrayList<>();
    /**
     * Choice text here and question text below, keyed by choice id and shared across all matches
     * and fetches; they are only appended to, never cleared, so an id keeps its text until a later
     * append for the same id replaces it.
     */
    private SparseArray<String> choices = new SparseArray<>();
    private SparseArray<String> questions = new SparseArray<>();
    /**
     * Set in onCreateView; MatchHolder and buildChoiceView both read it, so rows can only be built
     * after the view exists.
     */
    private ThemeManager themeManager;

    public static BMFindingFragment newInstance() {
        // The bundle is empty; the fragment takes no arguments.
        Bundle args = new Bundle();
        BMFindingFragment fragment = new BMFindingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.trackScreen(getClass().getSimpleName(), TrackingType.TRANSACTION);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CommonUtils.setActivityTitle(getActivity(), getModuleTitle());
        // Inflated with no parent, so the root's layout_* attributes are not applied; binding must
        // follow at once because every view field is used below.
        View view = inflater.inflate(R.layout.fragment_businessmatching_finding, null);
        ButterKnife.bind(this, view);

        // Uses the same setting name that getModuleTitle looks up.
        llEmptyState.showEmptyState("ipad_module_businessmatching");

        themeManager = AppManagers.getThemeManager();
        themeManager.applyContainerTheme(root, swipeRefreshLayout,rlBmFinding);
        themeManager.applyTextTheme(mHeader);
        // Pull-to-refresh calls fetchMatches directly, bypassing the retry limit.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchMatches();
            }
        });
        // A request sent from the time screen, added over this one, reloads the matches on return.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnForceRefreshEvent(ForceRefreshEvent refreshEvent) {
        fetchMatches();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public String getModuleTitle() {
        // Finds the business-matching module row for the current instance; limit(1) keeps unique()
        // from failing when several rows match.
        CDModule cdModuleItem = AppDatabase.daoSession.getCDModuleDao().queryBuilder()
                .where(CDModuleDao.Properties.InstanceId.eq(AppGlobals.instanceId),
                        CDModuleDao.Properties.SettingName.eq("ipad_module_businessmatching"))
                .limit(1)
                .unique();
        // A missing module gives an empty title rather than an error.
        return cdModuleItem == null ? "" : CommonUtils.localize(cdModuleItem.getTitle());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout manager is replaced on every resume.
        setupRecyclerView();
        // With force true this fetches while retryCount is below five, and the call below fetches
        // again, so a resume can start two requests; once five resumes pass without a successful
        // parse, only the call below fetches and a toast appears.
        fetchIfNeeded(true);
        fetchMatches();
    }

    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(AppGlobals.context, LinearLayoutManager.VERTICAL, false);
        contentList.setLayoutManager(layoutManager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            contentList.setNestedScrollingEnabled(false);
        }
    }

    // Fetches again, at most five times in a row, when nothing is loaded yet or a refresh is forced.
    private void fetchIfNeeded(Boolean force) {
        // Returns early only when matches are loaded and force is false: three matches with false
        // returns, zero matches fetches either way. Force is boxed, so a null argument would throw
        // on unboxing.
        if (!(matches.size() == 0)) {
            if(!force) {
                return;
            }
        }
        // retryCount climbs from 0 to 5 over five calls with no successful showMatches between
        // them; the sixth call only shows the toast and hides the progress bar.
        if (retryCount < 5) {
            retryCount++;
            fetchMatches();
        } else {
            CommonUtils.showToast(CommonUtils.localize("Error encountered. Please check your internet connection"));
            progressBar.setVisibility(View.GONE);
        }
    }

    private void showMatches() {
        // The bmstatus preference picks between the match list and the turned-off empty state,
        // whatever matches holds.
        boolean isEnabled = AppPreferences.getBoolean("bmstatus");

        if (isEnabled){
            llEmptyState.setVisibility(matches.size() == 0 ? View.VISIBLE: View.GONE);
            mHeader.setVisibility(matches.size() == 0? View.GONE : View.VISIBLE);
            // The plural is used only above one: 1 gives "Found 1 match" and 3 gives "Found 3
            // matches"; with 0 the text is set but the header is hidden.
            mHeader.setText(CommonUtils.localize("Found") + " " + matches.size() + " " + CommonUtils.localize(matches.size() > 1 ? "matches" : "match"));
        } else {
            llEmptyState.setVisibility(View.VISIBLE);
            mHeader.setVisibility(View.GONE);
        }

        contentList.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        // The subtitle says either that no matches were found or that matching is turned off.
        llEmptyState.tvEmptyStateSubTitle.setText(isEnabled ? R.string.no_matching_desc_no_matches : R.string.no_matching_desc_turned_off);
        progressBar.setVisibility(View.GONE);
        // The adapter wraps the fragment's own list, not a copy.
        MatchAdapter cAdapter = new MatchAdapter(matches);
        contentList.setAdapter(cAdapter);
        // Only a fully parsed response resets the retry budget; both error paths leave retryCount
        // unchanged.
        retryCount = 0;
    }

    private void fetchMatches() {
        progressBar.setVisibility(View.VISIBLE);
        mHeader.setVisibility(View.VISIBLE);
        mHeader.setText(CommonUtils.localize("Retrieving Matches... Please wait."));
        // Some call in this chain declares JSONException; if one is thrown, it is only logged and
        // nothing here hides the progress bar.
        try {
            ApiRequest.getInstance()
                    .setEndpoint(ApiEndpoints.FIND_MATCHES)
                    .usePost()
                    .addParam("apikey",AppGlobals.apiKey)
                    .addParam("instanceid",AppGlobals.instanceId)
                    .setResponseListener(new ApiRequest.ResponseListener() {
                        @Override
                        public void onResponse(Object object) {
                            try {
                                // A response that is not a JSONObject, or has no "matches" array,
                                // falls to the catch below.
                                JSONObject response = (JSONObject)object;
                                JSONArray matchesArray = response.getJSONArray("matches");
                                List<MatchInfo> parsedMatches = new ArrayList<>();

                                // If an element fails to parse, the previous list is kept and
                                // showMatches is not reached.
                                for (int i = 0; i < matchesArray.length(); i++) {
                                    JSONObject matchInfo = matchesArray.getJSONObject(i);
                                    parsedMatches.add(new MatchInfo(matchInfo));
                                }
                                // The list is cleared only after every element has parsed, so the
                                // list the adapter holds is never left half filled.
                                matches.clear();
                                matches.addAll(parsedMatches);

                                showMatches();

                            } catch (Exception e) {
                                e.printStackTrace();
                                // On a parse failure the old matches stay in the list, the header
                                // and progress bar are hidden, and retryCount is not reset.
                                progressBar.setVisibility(View.GONE);
                                mHeader.setVisibility(View.GONE);
                                CommonUtils.showErrorMessage();
                            }
                        }
                    })
                    .setErrorListener(new ApiRequest.ErrorListener() {
                        @Override
                        public void onErrorResponse(Exception error, String errorMessage) {
                            // Logged, then the progress bar and the "Retrieving" header are
                            // cleared and the user is told.
                            error.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            mHeader.setVisibility(View.GONE);
                            CommonUtils.showToast(CommonUtils.localize("Error encountered. Please check your internet connection"));
                        }
                    })
                    .execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Stops the swipe spinner as soon as the request call returns, not in either listener; the
        // progress bar carries the loading state instead.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * One found person: the user id, an optional profile and meeting, and the ids of matched
     * answers whose texts go into the fragment's shared maps; it is an inner class because
     * parseChoices writes those fields.
     */
    private class MatchInfo {

        private int userId;
        private User profile;
        private BMMeeting meeting;
        private List<Integer> choiceIds = new ArrayList<>();

        private MatchInfo(JSONObject jsonObject) {
            // A missing or non-numeric userid gives 0.
            setUserId(jsonObject.optInt("userid", 0));

            // has() only tests the key; if its value is not an array, optJSONArray returns null
            // and parseChoices throws a NullPointerException out of this constructor, which ends
            // the whole response parse.
            if (jsonObject.has("matchedFieldChoices"))
                parseChoices(jsonObject.optJSONArray("matchedFieldChoices"));

            // Both parsers catch their own errors, so a bad profile or meeting leaves that field
            // null without failing the match.
            parseProfile(jsonObject.optJSONObject("profile"));
            parseMeeting(jsonObject.optJSONObject("meeting"));
        }

        private void setUserId(int userId) {
            this.userId = userId;
        }

        private List<Integer> getChoiceIds() {
            return choiceIds;
        }

        private void parseChoices(JSONArray choiceArray) {
            for (int i = 0; i < choiceArray.length(); i++) {
                try {
                    JSONObject choiceObject = choiceArray.getJSONObject(i);
                    // Ids of 0 or less, including a missing key, are skipped, and missing texts
                    // become "": {"instancefieldchoiceid":12,"choice":"Tech"} adds 12 with choice
                    // "Tech" and question "".
                    int instanceFieldChoiceId = choiceObject.optInt("instancefieldchoiceid", 0);
                    String question = choiceObject.optString("question", "");
                    String choice = choiceObject.optString("choice", "");

                    if (instanceFieldChoiceId > 0) {
                        choiceIds.add(instanceFieldChoiceId);
                        // SparseArray.append replaces the value for an id already present, so the
                        // latest text for an id wins across all matches.
                        questions.append(instanceFieldChoiceId, question);
                        choices.append(instanceFieldChoiceId, choice);
                    }
                } catch (JSONException e) {
                    // An element that is not an object is logged and skipped, and the rest of the
                    // array is still read.
                    e.printStackTrace();
                }
            }

        }

        private User getProfile() {
            return profile;
        }

        private void parseProfile(JSONObject profileObject) {
            try {
                // With no profile object, profile stays null, so Request Meeting shows an error
                // instead of opening the time screen.
                if (profileObject == null) return;
                User cdProfile = new User();

                if (profileObject.has("id")) {
                    // getLong and getString throw on values they cannot convert, and any such
                    // throw discards the whole profile, not only that field.
                    cdProfile.setId(profileObject.getLong("id"));
                }
                if (profileObject.has("userid")) {
                    cdProfile.setUserId(profileObject.optInt("userid",0));
                }
                if (profileObject.has("fullName")) {
                    cdProfile.setFullName(profileObject.optString("fullName",""));
                }
                if (profileObject.has("title")) {
                    cdProfile.setTitle(profileObject.getString("title"));
                }
                if (profileObject.has("photoPath")) {
                    cdProfile.setPhotoPath(profileObject.getString("photoPath"));
                }
                if (profileObject.has("company")) {
                    cdProfile.setCompany(profileObject.getString("company"));
                }

                profile = cdProfile;

            } catch (JSONException e) {
                profile = null;
                e.printStackTrace();
            }
        }

        private BMMeeting getMeeting() {
            return meeting;
        }

        private void parseMeeting(JSONObject jsonObject) {
            try {
                if (jsonObject == null) return;
                BMMeeting newMeeting = new BMMeeting();
                // Every key is read with a throwing getter, so one absent or mistyped field sets
                // meeting to null and the row offers Request Meeting. bmmeetingid fills both the
                // long id and the int meeting id.
                newMeeting.setId(jsonObject.getLong("bmmeetingid"));
                newMeeting.setBmMeetingId(jsonObject.getInt("bmmeetingid"));
                newMeeting.setInstanceId(jsonObject.getInt("instanceid"));
                newMeeting.setTimestampStart(jsonObject.getInt("timestamp_start"));
                newMeeting.setTimestampEnd(jsonObject.getInt("timestamp_end"));
                newMeeting.setDuration(jsonObject.getInt("duration"));
                newMeeting.setBoothId(jsonObject.getInt("boothid"));
                newMeeting.setVenue(jsonObject.getString("venue"));
                newMeeting.setMessage(jsonObject.getString("message"));
                newMeeting.setMatchingInterest(jsonObject.getString("matchinginterest"));
                newMeeting.setRequestorUserId(jsonObject.getInt("requestor_userid"));
                newMeeting.setRequesteeUserId(jsonObject.getInt("requestee_userid"));
                newMeeting.setStatus(jsonObject.getInt("status"));
                newMeeting.setType(jsonObject.getString("type"));
                newMeeting.setPrivate(jsonObject.getInt("private"));
                newMeeting.setUniqueId(jsonObject.getString("uniqueid"));
                newMeeting.setReason(jsonObject.getString("reason"));
                newMeeting.setTimestampCreated(jsonObject.getInt("timestamp_created"));
                newMeeting.setTimestampUpdated(jsonObject.getInt("timestamp_updated"));
                newMeeting.setType(jsonObject.has("type") ? jsonObject.getString("type") : "bm");
                newMeeting.setUniqueId(jsonObject.has("uniqueid") ? jsonObject.getString("uniqueid") : "");
                meeting = newMeeting;
                }
            catch (JSONException | NullPointerException e) {
                meeting = null;
                e.printStackTrace();
            }
        }

    }

    private class MatchAdapter extends RecyclerView.Adapter<MatchHolder>{
        List<MatchInfo> items;

        /**
         * Holds the caller's list itself; this notify runs before the adapter is attached, and
         * setAdapter is what shows the data.
         */
        public MatchAdapter(List<MatchInfo> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public MatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.segment_businessmatching_matches, parent, false);
            return new MatchHolder(view);
        }

        @Override
        public void onBindViewHolder(final MatchHolder holder, int position) {
            final MatchInfo match = items.get(position);
            final User cdProfile = match.getProfile();
            holder.profileView.bindProfile(cdProfile, 2);

            final BMMeeting meeting = match.getMeeting();
            // Text, padding and the click listener are set on every bind because holders are
            // reused between rows.
            holder.tvAction.setPadding(CommonUtils.dpToPx(20),CommonUtils.dpToPx(5),CommonUtils.dpToPx(20),CommonUtils.dpToPx(5));



            if (meeting !=null) {
                holder.tvAction.setText(CommonUtils.localize("View Meeting"));
                holder.tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The long meeting id is narrowed to int for the meetings screen.
                        BMMeetingsFragment fragment = BMMeetingsFragment.newInstance(meeting.getId().intValue());
                        CommonUtils.openFragment(getActivity(), fragment);
                    }
                });
            } else {
                holder.tvAction.setText(CommonUtils.localize("Request Meeting"));
                holder.tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cdProfile != null) {
                            BMDateTimeSelectionFragment fragment = BMDateTimeSelectionFragment.newInstance(cdProfile.getUserId().intValue());
                            CommonUtils.openFragment(getActivity(), fragment);
                        } else {
                            CommonUtils.showErrorMessage();
                        }
                    }
                });
            }

            try {
                List<Integer> choiceIds = match.getChoiceIds();
                // Cleared first so a reused holder drops the chips of its previous row.
                holder.llMatches.removeAllViews();

                int choiceCount = 0;

                for (Integer choiceId: choiceIds) {
                    View view = buildChoiceView(choiceId);
                    // Counted whether or not a chip is built, so the count follows choice ids, not
                    // the views that were added.
                    choiceCount++;

                    if (view != null) {
                        holder.llMatches.addView(view);
                    }
                }

                updateCountText(holder, choiceCount);

            } catch (Exception e) {
                // A failure here is logged, and the row keeps whatever chips were added before it.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private void updateCountText(MatchHolder holder, int choiceCount) {
            // Above one gives "3 matches"; 0 and 1 give the number, a space, and localize("
            // match"), whose key keeps its own leading space, unlike the "match" key in
            // showMatches.
            String text = (choiceCount > 1 ? choiceCount + " "+CommonUtils.localize("matches"): choiceCount + " " + CommonUtils.localize(" match"));
            holder.tvMatches.setText(text);
        }

        private View buildChoiceView(int choiceId) {
            // Built and styled before the text check, so an id with missing text still creates
            // this layout, then discards it.
            LinearLayout parentLayout = new LinearLayout(getActivity());
            // One LayoutParams object serves the container and both text views, so each is full
            // width with a 10dp right margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = CommonUtils.dpToPx(10);

            parentLayout.setLayoutParams(layoutParams);
            parentLayout.setOrientation(LinearLayout.VERTICAL);
            int padding = CommonUtils.dpToPx(12);
            parentLayout.setPadding(padding, padding,padding,padding);
            parentLayout.setBackground(getResources().getDrawable(R.drawable.custom_button_rounded_green));
            // Tints the rounded drawable with the theme accent; SRC_ATOP keeps the drawable's
            // shape and replaces its colour.
            parentLayout.getBackground().setColorFilter(themeManager.getAccentColor(), PorterDuff.Mode.SRC_ATOP);

            // An id without either text gets no chip; the caller skips null.
            if (questions.get(choiceId) == null || choices.get(choiceId) == null) {
                return null;
            }

            MpTextView tvChoice = new MpTextView(getActivity());
            tvChoice.setLayoutParams(layoutParams);
            // setTextSize without a unit is in sp: 12 for the answer, 11 for the question beneath
            // it.
            tvChoice.setTextSize(12);
            tvChoice.setTextColor(themeManager.getTextColorPrimary());
            tvChoice.setText(choices.get(choiceId));
            tvChoice.setPadding(0,0,0, CommonUtils.dpToPx(5));

            MpTextView tvQuestion = new MpTextView(getActivity());
            tvQuestion.setLayoutParams(layoutParams);
            tvQuestion.setTextSize(11);
            tvQuestion.setTextColor(themeManager.getTextColorSecondary());
            tvQuestion.setText(questions.get(choiceId));
            tvQuestion.setPadding(0,CommonUtils.dpToPx(0),0,0);

            parentLayout.addView(tvChoice);
            parentLayout.addView(tvQuestion);

            return parentLayout;
        }
    }

    /**
     * Non-static because it reads the fragment's themeManager, which must already be set when the
     * adapter creates holders.
     */
    public class MatchHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.matches_profile_view) CProfileView profileView;
        @BindView(R.id.matches_text) MpTextView tvMatches;
        @BindView(R.id.text_bmmatch_action) MpTextView tvAction;
        @BindView(R.id.layout_bmmatch_matches) LinearLayout llMatches;
        @BindView(R.id.llBmMatches) LinearLayout llBmMatches;


        public MatchHolder(View itemView) {
            super(itemView);
            // The generated MatchHolder binding fills the fields here, and the theming below needs
            // them bound.
            ButterKnife.bind(this, itemView);

            themeManager.applyButtonTheme(tvAction);
            themeManager.applyTextTheme(tvMatches);

            llBmMatches.setBackgroundColor(themeManager.getBackgroundColor());
        }
    }
}
