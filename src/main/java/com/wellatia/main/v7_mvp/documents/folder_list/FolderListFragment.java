/*
 * Shows a module's stored folders in a swipe-to-refresh list and can open a lone folder, or its
 * only project, without showing the list. onViewCreated draws cached data at once, then asks the
 * presenter for a server fetch; after storing the response the presenter calls
 * showProjects(false), and a swipe refresh repeats the fetch as manual. Tapping a row, or the
 * single-folder auto-open, moves on to the document list for that folder or to the content of its
 * one project. isInitialLoad, parentid and folders are shared by these paths and decide which
 * screen opens and how it is added.
 */
package com.wellatia.main.v7_mvp.documents.folder_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDProject;
import com.wellatia.main.greendao.CDProjectFolder;
import com.wellatia.main.shared.adapter.AbstractRoomAdapter;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.v7_mvp.documents.content.DocumentContentFragment;
import com.wellatia.main.v7_mvp.documents.document_list.DocumentListFragment;
import com.wellatia.main.v7_mvp.email_dialog.EmailDialogActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.v7_mvp.tab_mode.BottomNavigationActivity;

import java.util.ArrayList;
import java.util.List;

public class FolderListFragment extends BaseFragment implements AbstractRoomAdapter.OnItemClickListener<CDProjectFolder>, FolderListContract.ViewContract {

    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;

    @BindView(R.id.activity_projectlist)
    LinearLayout llRoot;

    @BindView(R.id.listview_projectlist_projects)
    RecyclerView rvProjectList;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.csvSkeletonView)
    CSkeletonView csvSkeletonView;

    /**
     * Id of the folder most recently chosen; openDocumentList passes it on as "parentId".
     */
    private int parentid;
    private int moduleid;

    private FolderListContract.PresenterContract presenter;

    private Context context;
    private FolderListAdapter adapter;
    /**
     * Stays true until a swipe refresh or a row tap that opens the document list. While true, a
     * single-folder server result auto-opens, and openDocumentList replaces this fragment rather
     * than adding over it.
     */
    private boolean isInitialLoad = true;
    private String moduleTitle = "";

    /**
     * Replaced on each showProjects call; onItemClick indexes it by adapter position, so it must
     * be the list the current adapter was built from.
     */
    private List<CDProjectFolder> projects = new ArrayList<>();
    private List<CDProject> folders = new ArrayList<>();

    public static FolderListFragment newInstance() {
        return new FolderListFragment();
    }

    /**
     * The module id is read back under the same "moduleId" key in onCreateView.
     */
    public static FolderListFragment newInstanceForModule(int moduleId) {
        Bundle bundle = new Bundle();
        bundle.putInt("moduleId", moduleId);
        FolderListFragment fragment = new FolderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_projectlist, container, false);
        ButterKnife.bind(this, v);
        // context is the one stored by onAttach, which runs before onCreateView.
        presenter = new FolderListPresenter(this, context);
        Bundle args = getArguments();
        // Without arguments moduleid stays 0; with arguments that lack the key it becomes -1.
        if (args != null)
            moduleid = args.getInt("moduleId", -1);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // Cached draw first so stored folders show at once; the server result redraws later
        // through showProjects(false).
        showProjects(true);
        presenter.fetchData(0, moduleid);
    }

    public void setupViews() {
        if (getActivity() != null) {
            moduleTitle = ModuleRouter.getModuleTitle("ipad_module_project", moduleid);
            AppUtils.setToolbarTitle(getActivity(), moduleTitle);
        }
        // As the notes module offers its e-mail, the toolbar's right icon e-mails all documents.
        if (getActivity() instanceof SmNavigationActivity) {
            ((SmNavigationActivity) getActivity()).showRightIcon();
            ((SmNavigationActivity) getActivity()).setRightIconListener(this::emailAllDocuments, R.drawable.ic_email);
        }
        rvProjectList.setLayoutManager(new LinearLayoutManager(context));
        rvProjectList.addItemDecoration(new DividerItemDecoration(context, false));
        llEmptyState.showEmptyState("ipad_module_project", moduleid);

        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();
        themeHelper.applyListBackground(rvProjectList, llRoot);
        themeHelper.applyListStyle(rvProjectList);

        mSwipeRefreshLayout.setColorSchemeColors(themeHelper.getPrimaryColor());
        // A swipe starts a manual fetch; the spinner is stopped by showProjects or by the
        // presenter's error path.
        mSwipeRefreshLayout.setOnRefreshListener(this::reloadFromServer);
    }

    /**
     * Through the activity's context, as a single folder's auto-open replaces this fragment.
     */
    private void emailAllDocuments() {
        context.startActivity(new Intent(context, EmailDialogActivity.class).putExtra("type", 3));
    }

    private void reloadFromServer() {
        // Cleared before fetching so the coming server result cannot auto-open a lone folder, and
        // later document-list opens slide in with a back stack entry.
        isInitialLoad = false;
        presenter.fetchData(1, moduleid);
    }

    @Override
    public void showProjects(boolean fromCache) {
        // A null result changes nothing, not even the refresh spinner.
        projects = presenter.getProjects(moduleid);
        if (projects != null) {
            adapter = new FolderListAdapter(projects, context, this);
            rvProjectList.setAdapter(adapter);
            if (getFragmentManager() != null) {
                List<Fragment> stack = getFragmentManager().getFragments();
                // The last fragment the manager holds is taken as the one on top. If there are now
                // several folders but a DocumentListFragment is on top, the main frame gets a
                // fresh FolderListFragment for the same module.
                Fragment lastFragment = stack.get(stack.size() - 1);
                if (projects.size() > 1 && lastFragment instanceof DocumentListFragment) {
                    getFragmentManager().beginTransaction()
                            .replace(R.id.activity_mainframe, newInstanceForModule(moduleid)).commit();
                }
            }
            if (projects.size() == 0) {
                // On the cache pass an empty result leaves the views as they are, so the skeleton
                // stays up until the server answers.
                if (!fromCache) {
                    if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                        ViewTransitions.crossFade(csvSkeletonView, llEmptyState);
                    } else {
                        llEmptyState.setVisibility(View.VISIBLE);
                        rvProjectList.setVisibility(View.GONE);
                        csvSkeletonView.setVisibility(View.GONE);
                    }
                }
            } else if (projects.size() == 1 && !fromCache && isInitialLoad) {
                // A single folder is opened directly instead of being listed
                CDProjectFolder item = projects.get(0);
                // Runs only for the server result of the first load; a cached draw or a result
                // after a refresh lists the lone folder instead.
                folders = presenter.getFolders(item.getId().intValue());
                // Opens content directly when there is exactly one CDProject and the name is empty
                // or equals the stored "Project_<id>" value. This match ignores case, as in
                // onItemClick.
                if (folders.size() == 1 && (projects.get(0).getName().isEmpty() || projects.get(0).getName().equalsIgnoreCase(PrefsUtils.getString("Project_" + projects.get(0).getId())))) {
                    openDocumentContent(true);
                } else {
                    // Example: a lone folder with id 5 whose getFolders(5) returns two projects
                    // sets parentid to 5 and opens the document list for it.
                    parentid = item.getId().intValue();
                    openDocumentList();
                }
            } else {
                // Reached with several folders, or with one folder on the cache pass or after the
                // first load.
                llEmptyState.setVisibility(View.GONE);
                // Cached data shows the list at once. A server result cross-fades only if the
                // skeleton is still up; otherwise the list is shown directly.
                if (fromCache) {
                    csvSkeletonView.setVisibility(View.GONE);
                    rvProjectList.setVisibility(View.VISIBLE);
                } else if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                    ViewTransitions.crossFade(csvSkeletonView, rvProjectList);
                } else {
                    rvProjectList.setVisibility(View.VISIBLE);
                }
            }
            // Every non-null result stops the swipe spinner, whichever branch ran.
            hideRefreshing();
        }
    }

    @Override
    public void hideRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Opens the documents under parentid. The bundle is attached in both modes.
     */
    private void openDocumentList() {
        Fragment docfrag = DocumentListFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("parentId", parentid);
        bundle.putInt("moduleId", moduleid);
        docfrag.setArguments(bundle);
        if (getActivity() != null) {
            // In tab mode the host is cast to BottomNavigationActivity and the list is pushed
            // there, with no animation choice.
            if (AppUtils.isTabMode()) {
                ((BottomNavigationActivity) getActivity()).pushFragment(docfrag, "v7DocumentListFragment");
            } else {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // After a tap or refresh the list is added over this fragment with slide
                // animations and a back stack entry, so back returns here; on the first load it
                // replaces this fragment instead.
                if (!isInitialLoad) {
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                            R.anim.slide_in_left, R.anim.slide_out_right);
                    transaction.add(R.id.activity_mainframe, docfrag).addToBackStack("").commit();
                } else if (getFragmentManager() != null) {
                    AppUtils.replaceFragment(getFragmentManager(), docfrag, "ipad_module_project");
                }
            }
        }
    }

    @Override
    public void onItemClick(CDProjectFolder item, int position) {
        parentid = item.getId().intValue();
        // Reads the folder at the same position as item, so the lookup matches the tapped row only
        // while projects backs the adapter.
        folders = presenter.getFolders(projects.get(position).getId().intValue());
        // Same rule as the auto-open in showProjects; the name comparison ignores case.
        if (folders.size() == 1 && (item.getName().isEmpty() || item.getName().equalsIgnoreCase(PrefsUtils.getString("Project_" + item.getId())))) {
            openDocumentContent(false);
        } else {
            // Cleared so openDocumentList adds the list over this fragment with a back stack
            // entry.
            isInitialLoad = false;
            openDocumentList();
        }
    }

    /**
     * initial true replaces the main frame, leaving no way back to this list; false adds the
     * content through AppUtils.addFragment. Callers must first set folders to a list with exactly
     * one project, whose id is sent as "projectid".
     */
    private void openDocumentContent(boolean initial) {
        // Guards the auto-open path, which runs from an asynchronous server result and may arrive
        // after the fragment left its activity.
        if (isAdded() && getActivity() != null) {
            Fragment documentContentFragment = DocumentContentFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("projectid", folders.get(0).getId().intValue());
            documentContentFragment.setArguments(bundle);
            if (initial) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.activity_mainframe, documentContentFragment).commit();
            } else {
                AppUtils.addFragment(getActivity(), documentContentFragment);
            }
        }
    }

    @Override
    public String getToolbarTitle() {
        // The toolbar title is set in setupViews from the module instead.
        return null;
    }

    @Override
    public void onPageShown() {

    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the presenter, adapter, layout manager and e-mail intent.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the fragment's class name each time it is created.
        AppUtils.logEvent(this.getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override
    public void showConnectionStatus() {
        AppUtils.checkConnection(context, getActivity());
    }

    @Override
    public void showToast(int message) {
        AppUtils.showToast(message);
    }
}
