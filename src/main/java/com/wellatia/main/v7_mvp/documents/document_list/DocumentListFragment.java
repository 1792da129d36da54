/*
 * Shows one folder's projects as a swipe-to-refresh list and acts as the view for
 * DocumentListPresenter. On creation it reads parentId and any stored password, draws what the
 * local repository already holds, then asks the presenter for a server load. The presenter answers
 * through showProjects, requestPassword or showErrorDialog. A password screen started for result
 * feeds a new password into another load. Tapping a row, or a single project left after a load,
 * opens a DocumentContentFragment for that project.
 */
package com.wellatia.main.v7_mvp.documents.document_list;

import android.content.Context;
import android.content.Intent;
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
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDProject;
import com.wellatia.main.greendao.CDProjectFolder;
import com.wellatia.main.greendao.CDProjectFolderDao;
import com.wellatia.main.shared.activity.PasswordActivity;
import com.wellatia.main.shared.adapter.AbstractRoomAdapter;
import com.wellatia.main.shared.dialog.CBaseCustomDialog;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.v7_mvp.documents.content.DocumentContentFragment;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import java.util.List;
import java.util.Objects;

public class DocumentListFragment extends Fragment implements AbstractRoomAdapter.OnItemClickListener<CDProject>, DocumentListContract.View {

    /**
     * Only the empty-state view uses this value, and it stays 0 unless the arguments supply one.
     */
    private int moduleId = 0;

    @BindView(R.id.activity_projectlist)
    LinearLayout llRoot;

    @BindView(R.id.listview_projectlist_projects)
    RecyclerView rvProjectList;
    private ProjectListAdapter adapter;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;
    @BindView(R.id.csvSkeletonView)
    CSkeletonView csvSkeletonView;

    private CDProject selectedProject;
    private DocumentListContract.Presenter presenter;

    private Context context;

    private int parentId;
    private String password;
    /**
     * Starts true so the first password prompt shows no error toast; every later prompt in this
     * fragment instance also shows the invalid-password toast.
     */
    private boolean passwordRequired = true;
    /**
     * A manual refresh clears this flag, so from then on a single project is no longer opened
     * automatically.
     */
    private boolean autoOpen = true;

    public DocumentListFragment() {
    }

    public static DocumentListFragment newInstance() {
        return new DocumentListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_projectlist, container, false);

        ButterKnife.bind(this, v);

        // The context is the one captured in onAttach, which runs before onCreateView.
        presenter = new DocumentListPresenter(this, context);
        // readArguments must run before setupViews and the first load, because both need parentId
        // and the load also needs the stored password.
        readArguments();
        setupViews();

        // Draws the cached projects at once with isSynchronizing true, so an empty cache keeps the
        // skeleton and a single cached project is not opened before the server answers.
        showProjects(true);

        // The first load uses sync mode 0; a pull-to-refresh uses sync mode 1.
        presenter.loadProjects(0, parentId, password);

        return v;
    }

    public void setupViews() {
        rvProjectList.setLayoutManager(new LinearLayoutManager(context));
        rvProjectList.addItemDecoration(new DividerItemDecoration(context, false));

        // Finds the folder for parentId within the current event; when none matches, unique()
        // returns null and the title stays unchanged.
        CDProjectFolder cdProjectFolder = AppDatabase.instance.getProjectFolderDao().queryBuilder().where(CDProjectFolderDao.Properties.Id.eq(parentId), CDProjectFolderDao.Properties.EventId.eq(AppConstants.eventId)).unique();

        if (cdProjectFolder != null) {
            AppUtils.setTitle(getActivity(), cdProjectFolder.getName());
        }

        llEmptyState.showEmptyState("ipad_module_project", moduleId);

        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();

        themeHelper.applyBackground(rvProjectList, llRoot);
        themeHelper.applyListStyle(rvProjectList);

        mSwipeRefreshLayout.setColorSchemeColors(themeHelper.getRefreshColors());
        mSwipeRefreshLayout.setOnRefreshListener(() -> reloadProjects());

    }

    private void reloadProjects() {
        // This flag must be cleared before the load, because its result reaches
        // showProjects(false), which would otherwise open a lone project again.
        autoOpen = false;
        presenter.loadProjects(1, parentId, password);
    }

    private void readArguments() {
        Bundle args = getArguments();
        // If there are no arguments, parentId and moduleId stay 0, and the stored password is then
        // looked up under Project_0.
        if (args != null) {
            parentId = args.getInt("parentId", 0);
            moduleId = args.getInt("moduleId", 0);
        }

        // Check if there is a saved password in storage
        password = PrefsUtils.getString("Project_" + parentId);
    }

    /**
     * Re-reads projects from the repository and picks one of three outcomes: empty state, opening
     * a lone project, or filling the list. For example, in a folder with one project, the first
     * call (true) lists it, and the call after the load (false) with autoOpen still true opens it;
     * after a pull-to-refresh, autoOpen is false and the project stays listed.
     */
    @Override
    public void showProjects(boolean isSynchronizing) {
        List<CDProject> projectModels = presenter.getProjects(parentId);

        if (projectModels != null) {
            if (projectModels.size() == 0) {
                // While a sync is pending, an empty cache leaves the skeleton in place; after the
                // load, the empty state cross-fades in from the skeleton, or simply replaces the
                // list if the skeleton is already gone.
                if (!isSynchronizing) {
                    if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                        ViewTransitions.crossFade(csvSkeletonView, llEmptyState);
                    } else {
                        llEmptyState.setVisibility(View.VISIBLE);
                        rvProjectList.setVisibility(View.GONE);
                    }
                }
            } else if (projectModels.size() == 1 && !isSynchronizing && autoOpen) {
                selectedProject = projectModels.get(0);
                openProjectContent();
            } else {
                // The adapter is created once and later only receives the new list.
                if (adapter == null) {
                    adapter = new ProjectListAdapter(projectModels, context, this);
                    rvProjectList.setAdapter(adapter);
                } else {
                    adapter.setItems(projectModels);
                }

                // Cached rows appear without animation; after the load, the list cross-fades in
                // only if the skeleton is still showing, otherwise it is already visible.
                if (isSynchronizing) {
                    rvProjectList.setVisibility(View.VISIBLE);
                    csvSkeletonView.setVisibility(View.GONE);
                } else {
                    if (csvSkeletonView.getVisibility() == View.VISIBLE)
                        ViewTransitions.crossFade(csvSkeletonView, rvProjectList);
                }
            }
        }

        // Runs on every path, including a null list, so a pull-to-refresh spinner stops.
        hideRefreshing();
    }

    @Override
    public void onItemClick(CDProject cdProject, int position) {
        selectedProject = cdProject;

        openProjectContent();
    }

    private void openProjectContent() {
        // Skips navigation when the fragment is no longer attached, for example when a load
        // completes after the user has left the screen.
        if (!isAdded() || getActivity() == null)
            return;

        Fragment projectContentFragment = DocumentContentFragment.newInstance();

        Bundle b = new Bundle();
        // The content fragment receives the project id narrowed to int under key projectid, along
        // with the project name.
        b.putInt("projectid", selectedProject.getId().intValue());
        b.putString("name", selectedProject.getName());
        projectContentFragment.setArguments(b);

        if (getFragmentManager() != null)
            AppUtils.openFragment(getFragmentManager(), projectContentFragment, "ipad_module_project");
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void hideRefreshing() {
        // Refresh indicator
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Result code 31631 opens the selected project. With 31632, a non-empty password from the
     * extras starts a sync-mode-0 load with it. A 31632 result without extras leaves the screen:
     * DocumentListActivity finishes, and any other host goes back if its back stack has entries.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 31631) {
            openProjectContent();
        } else if (resultCode == 31632) {
            Bundle result = data.getExtras();
            if (result != null) {
                password = result.getString("password", "");

                if (presenter != null && !password.isEmpty()) {
                    presenter.loadProjects(0, parentId, password);
                }
            } else {
                if (getActivity() instanceof DocumentListActivity)
                    getActivity().finish();
                else if (getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0)
                    getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the presenter, adapter, layout manager and dialogs, all of which need a
        // Context.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logEvent(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override
    public void showNetworkError() {
        AppUtils.showNetworkError(context, getActivity());
    }

    @Override
    public void showMessage(int errorId) {
        AppUtils.showToast(errorId);
    }

    /**
     * However the dialog is dismissed, the back stack is popped and the host then goes back
     * (SmNavigationActivity) or finishes, so the user is taken off this screen.
     */
    @Override
    public void showErrorDialog() {
        CBaseCustomDialog dialog = new CBaseCustomDialog(context, R.string.error, R.string.no_content_available);
        dialog.show();
        dialog.setPositiveButton(R.string.ok, v -> dialog.dismiss());
        dialog.setOnDismissListener(dialog1 -> {
            Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
            if (getActivity() != null) {
                if (getActivity() instanceof SmNavigationActivity)
                    getActivity().onBackPressed();
                else
                    getActivity().finish();
            }
        });
    }

    @Override
    public void requestPassword() {
        // Request password
        Intent intent = new Intent();
        intent.putExtra("isPassingOnly", true);
        intent.setClass(AppConstants.appContext, PasswordActivity.class);
        // The answer from PasswordActivity arrives in onActivityResult with the same number used
        // here as the request code.
        startActivityForResult(intent, 31632);

        if (!passwordRequired)
            showMessage(R.string.login_error_invalid_pwd);
        passwordRequired = false;

    }
}
