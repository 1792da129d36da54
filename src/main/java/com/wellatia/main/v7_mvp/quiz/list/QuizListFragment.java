/*
 * Shows the stored quizzes in a pull-to-refresh list and opens a quiz's start screen when a row is
 * tapped. onCreateView builds the presenter, draws what is already stored with showQuizList(true),
 * and then asks the presenter to fetch. The presenter answers with showQuizList(false) after a
 * successful fetch, or with true after a failed request. Each call re-reads the quizzes from the
 * presenter. Until the first manual refresh, a fetch that yields exactly one quiz opens that quiz
 * by itself. Dismissing the no-content dialog leaves the screen.
 */
package com.wellatia.main.v7_mvp.quiz.list;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDQuiz;
import com.wellatia.main.shared.adapter.AbstractRoomAdapter;
import com.wellatia.main.shared.dialog.CBaseCustomDialog;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.v7_mvp.quiz.startquiz.StartQuizFragment;

import java.util.List;

public class QuizListFragment extends Fragment implements
        AbstractRoomAdapter.OnItemClickListener<CDQuiz>, QuizListContract.View {

    @BindView(
            R.id.root
    )
    LinearLayout llRoot;
    @BindView(
            R.id.rvRooms
    )
    RecyclerView rvRooms;
    @BindView(
            R.id.llEmptyState
    )
    CEmptyStateView llEmptyState;
    @BindView(
            R.id.csvSkeletonView
    )
    CSkeletonView csvSkeletonView;
    @BindView(
            R.id.mSwipeRefreshLayout
    )
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created on the first non-empty list; later calls only hand it the new items.
     */
    private QuizListAdapter adapter;

    /**
     * Holds this fragment and is passed to the adapter, so row taps reach onItemClick.
     */
    private AbstractRoomAdapter.OnItemClickListener<CDQuiz> itemListener;

    private QuizListContract.Presenter presenter;

    // Indicate whether quiz can be auto start
    // Quiz will be auto opened if there is only one quiz found the first time opening Quiz
    private boolean autoStartEnabled = true;
    /**
     * Set from getActivity() in onCreateView and used for the adapter, the dividers and the
     * dialog.
     */
    private Context context;

    public static QuizListFragment newInstance() {
        return new QuizListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logEvent(this.getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_discussion_room, container, false);
        // The bound fields must be filled before setupViews and applyTheme use them.
        ButterKnife.bind(this, view);

        // Init variable
        context = getActivity();
        itemListener = this;
        presenter = new QuizListPresenter(context, this);

        setupViews();
        applyTheme();
        // True draws the stored data at once. It never auto-starts a quiz or shows the empty
        // state, so an empty store leaves the views as they are until the fetch answers.
        showQuizList(true);

        // Fetch data
        presenter.loadQuizzes();

        return view;
    }

    private void setupViews() {
        AppUtils.setActionBarTitle(
                getActivity(),
                AppUtils.capitalize(
                        ModuleRouter.getModuleTitleByKey(
                                "ipad_module_quiz")
                )
        );
        // Only prepares the empty state for the quiz module; showEmptyState or the cross-fade
        // makes it visible.
        llEmptyState.showEmptyState("ipad_module_quiz");

        rvRooms.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvRooms.addItemDecoration(new DividerItemDecoration(context, false));

        // The skeleton starts hidden, so the cross-fade branches in showQuizList(boolean) run only
        // if the skeleton is made visible elsewhere.
        csvSkeletonView.setVisibility(View.GONE);

        // Setup onRefreshListener
        mSwipeRefreshLayout.setOnRefreshListener(() -> reloadQuizzes());
    }

    /**
     * The refresh spinner keeps turning until showQuizList clears it when the presenter answers.
     */
    private void reloadQuizzes() {
        presenter.loadQuizzes();
        // As user refresh, we stop auto start
        // otherwise, the new quiz added will auto be shown
        autoStartEnabled = false;
    }

    private void applyTheme() {
        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();

        // Set background color
        llRoot.setBackgroundColor(themeHelper.getBackgroundColor());

        // Spinner
        mSwipeRefreshLayout.setColorSchemeColors(themeHelper.getAccentColor());
    }

    @Override
    public void showQuizList(boolean isSkeletonScreen) {
        // Queried again on every call, so the list reflects the latest import.
        List<CDQuiz> quizzes = presenter.getQuizzes();

        // A null list changes no views, but the spinner is still stopped below.
        if (quizzes != null) {
            if (quizzes.size() == 0) {
                // With stored data an empty list is left alone. Only a finished fetch shows the
                // empty state, fading it in over the skeleton if that is visible.
                if (!isSkeletonScreen) {
                    if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                        ViewTransitions.crossFade(csvSkeletonView, llEmptyState);
                    } else {
                        showEmptyState();
                    }
                }
            } else {
                // For example, if the first fetch returns only the quiz with id 7, a start screen
                // for 7 is added on top. The list is still filled underneath, so it is in place
                // behind that screen.
                if (autoStartEnabled && !isSkeletonScreen && quizzes.size() == 1) {
                    // As there's only one quiz, we auto start the quiz
                    if (null != getActivity()) {
                        StartQuizFragment startQuizFragment = StartQuizFragment.newInstance(
                                quizzes.get(0).getQuizid()
                        );

                        // getFragmentManager returns null when the fragment is not attached, and
                        // then nothing is added.
                        if (null != getFragmentManager()) {
                            AppUtils.addFragment(getFragmentManager(), startQuizFragment,
                                    "ipad_module_quiz");
                        }
                    }
                }

                if (adapter == null) {
                    adapter = new QuizListAdapter(quizzes, context, itemListener);
                    rvRooms.setAdapter(adapter);
                    // Adds a divider only when the list has none.
                    if (rvRooms.getItemDecorationCount() == 0) {
                        rvRooms.addItemDecoration(new DividerItemDecoration(context, false));
                    }
                } else {
                    adapter.setItems(quizzes);
                }

                if (isSkeletonScreen) {
                    // Stored data is shown straight away. After a fetch, the list fades in if the
                    // skeleton is still visible, and is shown directly otherwise.
                    showQuizList();
                } else {
                    if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                        ViewTransitions.crossFade(csvSkeletonView, rvRooms);
                    } else {
                        showQuizList();
                    }
                }
            }
        }
        // Runs after every call, including a null list, so each answer from the presenter stops
        // the pull-to-refresh spinner.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void showEmptyState() {
        llEmptyState.setVisibility(View.VISIBLE);
        rvRooms.setVisibility(View.GONE);
    }

    /**
     * Switches visibility directly, without a cross-fade.
     */
    private void showQuizList() {
        llEmptyState.setVisibility(View.GONE);
        rvRooms.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(CDQuiz quiz, int position) {
        if (null != getActivity()) {
            final StartQuizFragment startQuizFragment = StartQuizFragment.newInstance(
                    quiz.getQuizid()
            );

            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_mainframe, startQuizFragment)
                    .addToBackStack("")
                    .commit();
        }
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int stringResId) {
        AppUtils.showToast(stringResId);
    }

    @Override
    public void showNoContentDialog() {
        // Skips the dialog when the fragment is not attached, since both context and getActivity
        // would then be needed from a host it no longer has.
        if (isAdded()) {
            // Show object not found dialog
            final CBaseCustomDialog noContentDialog = new CBaseCustomDialog(
                    context, R.string.error, R.string.no_content_available
            );

            noContentDialog.show();

            // The button only dismisses; leaving the screen happens in the dismiss listener below.
            noContentDialog.setButton(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noContentDialog.dismiss();
                }
            });

            noContentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (null != getActivity()) {
                        // If side menu
                        if (getActivity() instanceof SmNavigationActivity) {
                            getActivity().onBackPressed();
                        } else {
                            getActivity().finish();
                        }
                    }
                }
            });
        }
    }
}
