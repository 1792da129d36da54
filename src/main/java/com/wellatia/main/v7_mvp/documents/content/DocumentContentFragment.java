/*
 * Shows the content list of one project, together with its folder title, project name, bookmark
 * toggle, empty state and pull-to-refresh. Loading starts once the fragment's enter animation has
 * finished, or at once if there is no animation. It reads the project id and the stored password,
 * queries the project and its folder, applies the theme, first renders any cached content silently
 * and then asks InfoContentPresenterImpl to load fresh content. The presenter calls back into
 * onContentLoaded, requestPassword, showNoContentDialog and showMessage. A password gathered from
 * PasswordActivity under request code 31632 is used to reload the content.
 */
package com.wellatia.main.v7_mvp.documents.content;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDBookmark;
import com.wellatia.main.greendao.CDBookmarkDao;
import com.wellatia.main.greendao.CDProject;
import com.wellatia.main.greendao.CDProjectDao;
import com.wellatia.main.greendao.CDProjectFolder;
import com.wellatia.main.greendao.CDProjectFolderDao;
import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.shared.activity.PasswordActivity;
import com.wellatia.main.shared.dialog.CBaseCustomDialog;
import com.wellatia.main.shared.util.Analytics;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.agenda.content.ContentAdapter;
import com.wellatia.main.v7_mvp.infopage.content.InfoContentContract;
import com.wellatia.main.v7_mvp.infopage.content.InfoContentPresenterImpl;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import java.util.List;
import java.util.Objects;

/**
 * Implements the adapter's item listener, so a tapped item comes back through openContent, and
 * also implements the presenter's view interface.
 */
public class DocumentContentFragment extends Fragment implements ContentAdapter.ContentItemListener,
        InfoContentContract.InfoContentView {

    private Context context;

    private InfoContentPresenterImpl presenter;
    private int projectId;
    private CDProject project;

    @BindView(R.id.rvProjectContent)
    RecyclerView rvProjectContent;
    @BindView(R.id.rlProjectContent)
    RelativeLayout rlProjectContent;
    @BindView(R.id.project_name)
    MpTextView tvProjectName;
    @BindView(R.id.imgBookmark)
    ImageView imgBookmark;
    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.csvSkeletonView)
    CSkeletonView csvSkeletonView;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    private ContentAdapter adapter;
    private String password;
    /**
     * Stays true until PasswordActivity returns a non-empty password. Once that has happened, a
     * later password request means the last password was rejected.
     */
    private boolean passwordPending = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public static DocumentContentFragment newInstance() {
        return new DocumentContentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(this.getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_projectcontent, container, false);

        ButterKnife.bind(this, root);
        presenter = new InfoContentPresenterImpl(this);
        return root;
    }

    /**
     * Returns the loaded animation so the framework plays it. The listener moves the loading work
     * to onAnimationEnd, so the queries and list setup do not run while the slide-in transition is
     * still playing.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        if (nextAnim != 0) {
            animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // If the cache already holds items for this project, the skeleton is hidden as
                    // the animation starts, so it never flashes before the cached list appears.
                    imgBookmark.setVisibility(AppUtils.isEnabled("bookmark") ? View.VISIBLE : View.GONE);

                    List<ContentEntity> cachedContent = presenter.getCachedContents(projectId, 4);
                    if (cachedContent != null && cachedContent.size() > 0) {
                        csvSkeletonView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // If the fragment is no longer visible when the animation ends, for example
                    // because it was removed during the transition, nothing is loaded.
                    if (isVisible()) {
                        // The order matters. readArguments sets projectId and password, and
                        // loadProjectInfo, the cache read and loadContent all use them.
                        readArguments();
                        loadProjectInfo();
                        applyTheme();
                        // Shows the cached list right away without an empty state. The presenter
                        // then loads the current content and calls onContentLoaded again.
                        DocumentContentFragment.this.onContentLoaded(true);
                        presenter.loadContent(projectId, 0, 4, "project", password);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            // With nextAnim 0 there is no animation to wait for, so the same loading sequence runs
            // immediately, though only if the fragment is already visible.
            if (isVisible()) {
                readArguments();
                loadProjectInfo();
                applyTheme();
                DocumentContentFragment.this.onContentLoaded(true);
                presenter.loadContent(projectId, 0, 4, "project", password);
            }
        }
        return animation;
    }

    /**
     * Looks up the project by ProjectId and user. Only when it is found does it look up its folder
     * by the project's folder id, set the title and empty-state module, wire refresh, set the
     * bookmark icon and name, and attach the list's layout manager.
     */
    private void loadProjectInfo() {
        project = AppDatabase.daoSession.getProjectDao().queryBuilder()
                .where(
                        CDProjectDao.Properties.ProjectId.eq(projectId),
                        CDProjectDao.Properties.User.eq(AppConstants.currentUser))
                .limit(1)
                .unique();

        if (project != null) {
            CDProjectFolder folder = AppDatabase.daoSession.getProjectFolderDao().queryBuilder()
                    .where(
                            CDProjectFolderDao.Properties.Id.eq(project.getFolderId()),
                            CDProjectFolderDao.Properties.User.eq(AppConstants.currentUser)
                    )
                    .unique();
            if (folder != null) {
                AppUtils.setActionBarTitle(getActivity(), folder.getName());
                llEmptyState.showEmptyState("ipad_module_project", folder.getModuleId());
            }
            mSwipeRefreshLayout.setOnRefreshListener(DocumentContentFragment.this::onRefresh);

            imgBookmark.setVisibility(AppUtils.isEnabled("bookmark") ? View.VISIBLE : View.GONE);
            // The icon shows whether a bookmark of type project with this project id exists for
            // the current user.
            CDBookmark bookmark = AppDatabase.daoSession.getBookmarkDao().queryBuilder()
                    .where(
                            CDBookmarkDao.Properties.Type.eq("project"),
                            CDBookmarkDao.Properties.ItemId.eq(project.getProjectId()),
                            CDBookmarkDao.Properties.User.eq(AppConstants.currentUser)
                    )
                    .unique();
            imgBookmark.setImageResource(bookmark != null ? R.drawable.ic_bookmark_selected : R.drawable.ic_bookmark_deselect);

            tvProjectName.setText(project.getName());

            //Setup RecyclerView
            rvProjectContent.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {
    }

    @Override
    public void onLoadError() {

    }

    /**
     * Same call as the initial load except that the second argument is 1 instead of 0. The
     * presenter check covers a refresh gesture arriving before onCreateView has built it.
     */
    private void onRefresh() {
        if (presenter != null)
            presenter.loadContent(projectId, 1, 4, "project", password);
    }


    private void applyTheme() {
        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();

        themeHelper.setAccentViews(imgBookmark);
        themeHelper.setContentViews(rlProjectContent, rvProjectContent);
        themeHelper.setBackgroundView(llRoot);

        themeHelper.setTextView(tvProjectName);

        mSwipeRefreshLayout.setColorSchemeColors(themeHelper.getColorScheme());
    }

    /**
     * Must run before any loadContent call. The password is read from the preference keyed by the
     * project id: for project 42 the key is "project_42".
     */
    private void readArguments() {
        Bundle arg = getArguments();

        if (arg != null) {
            projectId = arg.getInt("projectid", 0);
        }

        password = PrefsUtils.getPref("project_" + projectId);
    }

    /**
     * Decides the toggle direction from the bookmark row that exists before the click. The
     * Analytics call adds or removes the bookmark, and the icon is then set to the opposite of the
     * state found, without querying again. It needs project to have been loaded by
     * loadProjectInfo.
     */
    @OnClick(R.id.imgBookmark)
    public void onBookmarkClicked() {
        CDBookmark bookmark = AppDatabase.daoSession.getBookmarkDao().queryBuilder()
                .where(
                        CDBookmarkDao.Properties.Type.eq("project"),
                        CDBookmarkDao.Properties.ItemId.eq(project.getProjectId()),
                        CDBookmarkDao.Properties.User.eq(AppConstants.currentUser)
                )
                .unique();

        if (bookmark != null) {
            Analytics.removeBookmark("project", project.getProjectId(), true);
        } else {
            Analytics.addBookmark("project", project.getProjectId(), true);
        }

        imgBookmark.setImageResource(bookmark != null ? R.drawable.ic_bookmark_deselect : R.drawable.ic_bookmark_selected);
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.state_toggle);
        set.setTarget(imgBookmark);
        set.start();
    }

    /**
     * Walks the list's attached child views and pauses each one whose tag is a
     * ContentAdapter.ContentViewHolder. Children with any other tag are skipped.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (rvProjectContent != null && rvProjectContent.getLayoutManager() != null) {
            for (int i = 0; i < rvProjectContent.getLayoutManager().getChildCount(); i++) {
                Object tag = Objects.requireNonNull(rvProjectContent.getLayoutManager().getChildAt(i)).getTag();
                if (tag instanceof ContentAdapter.ContentViewHolder) {
                    ((ContentAdapter.ContentViewHolder) tag).pause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rvProjectContent != null && rvProjectContent.getLayoutManager() != null) {
            for (int i = 0; i < rvProjectContent.getLayoutManager().getChildCount(); i++) {
                Object tag = Objects.requireNonNull(rvProjectContent.getLayoutManager().getChildAt(i)).getTag();
                if (tag instanceof ContentAdapter.ContentViewHolder) {
                    ((ContentAdapter.ContentViewHolder) tag).pause();
                }
            }
        }
    }

    /**
     * Lets the adapter free what its items hold once the fragment is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (rvProjectContent.getAdapter() != null) {
            ((ContentAdapter) rvProjectContent.getAdapter()).release();
        }
    }

    @Override
    public void openContent(ContentEntity contentEntity) {
        if (isAdded())
            AppUtils.openEntity(contentEntity);
    }

    /**
     * Re-reads the cache instead of taking data from the presenter. If the cache is null, only the
     * refresh spinner stops. If it is empty, the empty state appears unless the call is silent.
     * Otherwise the adapter is created on the first call and refilled on later calls.
     */
    @Override
    public void onContentLoaded(boolean silently) {

        List<ContentEntity> contents = presenter.getCachedContents(projectId, 4);

        if (contents != null)
            if (contents.size() == 0) {
                if (!silently)
                    showEmptyState();
            } else {
                if (adapter == null) {
                    adapter = new ContentAdapter(getActivity(), contents, this);
                    rvProjectContent.setAdapter(adapter);
                } else {
                    adapter.setItems(contents);
                }

                // For example, the silent first call from the load sequence shows the list and
                // hides the skeleton at once. A later non-silent call cross-fades only if the
                // skeleton is still showing.
                if (silently) {
                    rvProjectContent.setVisibility(View.VISIBLE);
                    csvSkeletonView.setVisibility(View.GONE);
                } else if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                    ViewTransitions.crossFade(csvSkeletonView, rvProjectContent);
                }

                hideEmptyState();
            }

        stopRefreshing();
    }

    /**
     * Dismissing this dialog, whether by OK or otherwise, runs onErrorDialogDismissed, which
     * leaves the screen.
     */
    @Override
    public void showNoContentDialog() {
        if (isAdded()) {
            final CBaseCustomDialog customDialog = new CBaseCustomDialog(context,
                    R.string.error,
                    R.string.no_content_available);
            customDialog.show();
            customDialog.setPositiveButton(R.string.ok, view -> {
                DocumentContentFragment.dismissDialog(customDialog, view);
            });
            customDialog.setOnDismissListener(DocumentContentFragment.this::onErrorDialogDismissed);
        }
    }

    private static void dismissDialog(final CBaseCustomDialog customDialog, View v) {
        customDialog.dismiss();
    }

    /**
     * Pops this fragment's back stack entry first. Inside SmNavigationActivity it then presses
     * back; in any other host it finishes the activity.
     */
    private void onErrorDialogDismissed(DialogInterface dialog) {
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
        if (getActivity() != null) {
            if (getActivity() instanceof SmNavigationActivity) {
                getActivity().onBackPressed();
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Launches PasswordActivity with request code 31632, which onActivityResult matches. The
     * invalid-password message appears only after a password has already been accepted from that
     * screen at least once.
     */
    @Override
    public void requestPassword() {
        Intent intent = new Intent();
        intent.putExtra("isPassingOnly", true);
        intent.setClass(AppConstants.appContext, PasswordActivity.class);
        startActivityForResult(intent, 31632);

        if (!passwordPending)
            showMessage(R.string.login_error_invalid_pwd);
    }

    /**
     * For request 31632, if the returned extras hold a non-empty password, the content is reloaded
     * with it. If there are extras but no usable password, nothing happens. If there are no
     * extras, the screen finishes when hosted by DocumentContentActivity, goes back if the host
     * has back stack entries, or otherwise shows the empty state. A null intent is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 31632:
                if (data != null) {
                    Bundle arg = data.getExtras();
                    if (arg != null) {
                        password = arg.getString("password", "");
                        if (presenter != null && !password.isEmpty()) {
                            passwordPending = false;
                            presenter.loadContent(projectId, 0, 4, "project", password);
                        }
                    } else {
                        if (getActivity() instanceof DocumentContentActivity) {
                            getActivity().finish();
                        } else if (getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getActivity().onBackPressed();
                        } else {
                            showEmptyState();
                            stopRefreshing();
                        }
                    }
                }
                break;
        }
    }

    /**
     * The visibility check makes repeated calls harmless: while the empty state is already shown,
     * the 250 ms skeleton fade is not restarted.
     */
    private void showEmptyState() {
        if (llEmptyState.getVisibility() == View.GONE) {
            llEmptyState.setVisibility(View.VISIBLE);
            ViewTransitions.fadeOut(csvSkeletonView,250);
            rvProjectContent.setVisibility(View.GONE);
            rlProjectContent.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses showEmptyState, but leaves the skeleton hidden. The visibility guard again makes
     * extra calls do nothing.
     */
    public void hideEmptyState() {
        if (llEmptyState.getVisibility() == View.VISIBLE) {
            llEmptyState.setVisibility(View.GONE);
            rvProjectContent.setVisibility(View.VISIBLE);
            rlProjectContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called at the end of every onContentLoaded and on some password outcomes, so a
     * pull-to-refresh spinner always stops once a result arrives.
     */
    private void stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(int messageId) {
        AppUtils.showMessage(messageId);
    }
}
