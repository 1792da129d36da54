/*
 * Lists the surveys of the current event and owner from the local database. A survey is marked
 * when its id appears among the owner's survey-status rows. Every resume rereads both tables and
 * fills the answered set, then creates or fills the adapter, whose bind step reads that set. The
 * empty state and the list swap visibility by the result. A tap starts the question screen with
 * the survey's id and name.
 */
package com.wellatia.main.v7_mvp.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDSurvey;
import com.wellatia.main.greendao.CDSurveyDao;
import com.wellatia.main.greendao.CDSurveyStatus;
import com.wellatia.main.greendao.CDSurveyStatusDao;
import com.wellatia.main.shared.adapter.AbstractRoomAdapter;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.view.feedback.FeedbackQuestionActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The event's surveys, each marked when the user has answered it; a tap opens its questions.
 */
public class FeedbackListFragment extends BaseFragment implements AbstractRoomAdapter.OnItemClickListener<CDSurvey> {

    /**
     * Set in onAttach and used to lay out rows, build the adapter and start the question screen.
     */
    private Context context;
    private RecyclerView rvSurveys;
    private CEmptyStateView llEmptyState;
    private SurveyAdapter adapter;
    /**
     * Survey ids that have a status row; refilled on each load and read while rows bind.
     */
    private final Set<Integer> answered = new HashSet<>();

    public static FeedbackListFragment newInstance() {
        return new FeedbackListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_list, container, false);
        rvSurveys = view.findViewById(R.id.rvSurveys);
        llEmptyState = view.findViewById(R.id.llFeedbackEmptyState);

        ServiceLocator.getThemeHelper().applyBackground(view.findViewById(R.id.llFeedbackRoot));
        // The empty-state content is set once here; loadSurveys only toggles its visibility.
        llEmptyState.showEmptyState("ipad_module_survey");
        rvSurveys.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        return view;
    }

    /**
     * Read again on every return, so a survey answered meanwhile shows as done.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadSurveys();
    }

    private void loadSurveys() {
        // Surveys of the current event and owner, in ascending id order.
        List<CDSurvey> surveys = AppDatabase.DaoHolder.getSurveyDao().queryBuilder()
                .where(CDSurveyDao.Properties.EventId.eq(AppConstants.eventId),
                        CDSurveyDao.Properties.OwnerId.eq(AppConstants.ownerId))
                .orderAsc(CDSurveyDao.Properties.Id)
                .list();

        // Cleared before refilling, so a status removed from the database no longer marks its
        // survey.
        answered.clear();
        for (CDSurveyStatus status : AppDatabase.DaoHolder.getSurveyStatusDao().queryBuilder()
                .where(CDSurveyStatusDao.Properties.OwnerId.eq(AppConstants.ownerId)).list()) {
            answered.add(status.getSurveyId());
        }

        // The answered set is filled above, before the adapter binds, so the rows show the current
        // marks.
        if (adapter == null) {
            adapter = new SurveyAdapter(surveys);
            rvSurveys.setAdapter(adapter);
        } else {
            // Later loads hand the new list to the existing adapter.
            adapter.setItems(surveys);
        }
        // Exactly one of the empty state and the list is visible; an empty result shows the empty
        // state.
        llEmptyState.setVisibility(surveys.isEmpty() ? View.VISIBLE : View.GONE);
        rvSurveys.setVisibility(surveys.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(CDSurvey survey, int position) {
        Intent intent = new Intent(context, FeedbackQuestionActivity.class);
        // The question screen receives type 0 together with the survey's id, narrowed from Long to
        // int, and its name.
        intent.putExtra("type", 0);
        intent.putExtra("surveyid", survey.getId().intValue());
        intent.putExtra("surveyname", survey.getName());
        startActivity(intent);
    }

    private class SurveyAdapter extends AbstractRoomAdapter<CDSurvey> {

        SurveyAdapter(List<CDSurvey> surveys) {
            // The fragment supplies both the context and the click listener.
            super(surveys, FeedbackListFragment.this.context, FeedbackListFragment.this);
        }

        @Override
        protected void bindItem(ViewHolder holder, int position) {
            CDSurvey survey = items.get(position);
            holder.tvName.setText(AppUtils.localize(AppUtils.emptyIfNull(survey.getTitle())));
            holder.tvDescription.setText(AppUtils.emptyIfNull(survey.getDescription()));
            // A row counts as answered when its survey id is in the set; unanswered rows hide the
            // completion text.
            boolean done = answered.contains(survey.getSurveyId());
            holder.tvSurveyCompletion.setText(done ? AppUtils.localize(getString(R.string.survey_completed)) : "");
            holder.tvSurveyCompletion.setVisibility(done ? View.VISIBLE : View.GONE);
        }
    }
}
