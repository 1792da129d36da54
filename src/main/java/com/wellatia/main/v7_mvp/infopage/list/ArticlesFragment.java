/*
 * Shows the stored articles of one module in a swipe-to-refresh list. onCreateView first renders
 * what is already stored with shouldFetch true, then asks the presenter to fetch with skip 0; a
 * swipe fetches with skip 1. When a fetch ends, the presenter calls showArticles(false), which
 * reloads from the database, switches between skeleton, empty state and list, and stops the
 * spinner. Tapping an article with content opens an InfoContentFragment: through the bottom
 * navigation activity on tablets, or as a back-stacked slide-in on phones.
 */
package com.wellatia.main.v7_mvp.infopage.list;

import android.content.Context;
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
import com.wellatia.main.greendao.InfoPage;
import com.wellatia.main.shared.adapter.AbstractRoomAdapter;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.model.V7Article;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.v7_mvp.infopage.content.InfoContentFragment;
import com.wellatia.main.v7_mvp.tab_mode.BottomNavigationActivity;

import java.util.List;

public class ArticlesFragment extends BaseFragment implements AbstractRoomAdapter.OnItemClickListener<V7Article>, ArticlesContract.View {

    private List<V7Article> articles;
    private ArticlesAdapter adapter;
    /**
     * Set in onAttach; it is used for the dialog, the layout manager and the adapter.
     */
    private Context context;

    @BindView(R.id.rvArticle)
    RecyclerView rvArticle;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.csvSkeletonView)
    CSkeletonView csvSkeletonView;
    private ThemeHelper themeHelper;
    /**
     * Stays 0 unless readArguments finds a "moduleId" argument.
     */
    private int moduleId = 0;
    /**
     * Created in setupViews, so showLoading and hideLoading must not run before onCreateView
     * reaches that point.
     */
    private CustomTextLoadingDialog loadingDialog;


    private ArticlesContract.Presenter presenter;


    @Override
    public void showLoading() {
        // The dialog is shown only while the fragment is attached, and only if it is not already
        // showing, so repeated calls leave a single dialog.
        if (isAdded()) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void openIntroduction() {
        AppUtils.openIntroduction(context, getActivity());
    }

    @Override
    public void showMessage(int resId) {
        AppUtils.showToast(resId);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The module id travels in the arguments bundle, so it is still available after the system
     * recreates the fragment; readArguments reads it back.
     */
    public static ArticlesFragment newInstance(int moduleId) {
        ArticlesFragment fragmentThird = new ArticlesFragment();
        Bundle args = new Bundle();
        args.putInt("moduleId", moduleId);
        fragmentThird.setArguments(args);
        return fragmentThird;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.trackScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_articles, container, false);
        ButterKnife.bind(this, view);

        // The presenter must exist before the showArticles and fetchArticles calls below.
        this.presenter = new ArticlesPresenter(this);

        // Order matters here. readArguments sets moduleId before setupViews uses it for the hint
        // and empty state, and setupTheme sets themeHelper before setupViews reads its color
        // scheme.
        readArguments();
        setupTheme();
        setupViews();
        // The first render uses local data only. With shouldFetch true, an empty result leaves the
        // skeleton in place until the fetch answers.
        showArticles(true);
        presenter.fetchArticles(0);

        return view;
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            moduleId = arguments.getInt("moduleId", 0);
        }
    }

    private void setupViews() {
        loadingDialog = new CustomTextLoadingDialog(context, AppUtils.translate(getString(R.string.loading)));
        loadingDialog.setCancelable(false);
        rvArticle.setLayoutManager(new LinearLayoutManager(context));
        rvArticle.addItemDecoration(new DividerItemDecoration(context, false));
        mSwipeRefreshLayout.setColorSchemeColors(themeHelper.getColorScheme());
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshArticles);
        // Shows the module's translated introduction title as a hint, the same as showIntroduction
        // does.
        AppUtils.showHint(getActivity(), AppUtils.translate(ModuleRouter.getModuleTitle("ipad_module_introduction", moduleId)));
        llEmptyState.showEmptyState("ipad_module_introduction", moduleId);
    }

    private void refreshArticles() {
        presenter.fetchArticles(1);
    }

    private void setupTheme() {
        themeHelper = ServiceLocator.getThemeHelper();
        themeHelper.applyTheme(llRoot);
    }

    /**
     * Only called when exactly one article is loaded, so index 0 always exists. The page is
     * identified by getId here.
     */
    private void openFirstArticle() {
        InfoContentFragment fragment = InfoContentFragment.newInstance(articles.get(0).getInfoPage().getId().intValue(), 1, "page", moduleId);
        if (getFragmentManager() != null)
            AppUtils.showFragment(getFragmentManager(), fragment, "ipad_module_introduction");
    }

    public void showIntroduction() {
        AppUtils.showHint(getActivity(), AppUtils.translate(ModuleRouter.getModuleTitle("ipad_module_introduction", moduleId)));
    }

    @Override
    public int getModuleId() {
        return moduleId;
    }

    @Override
    public void showArticles(boolean shouldFetch) {
        // The database read runs on the calling thread, which is the main thread for every caller
        // shown: onCreateView and the presenter's main-thread callbacks.
        this.articles = presenter.getArticles(moduleId);

        if (articles != null) {
            // With an empty list and shouldFetch false, the skeleton fades into the empty state if
            // it is still visible; otherwise the empty state is shown directly. With shouldFetch
            // true, nothing changes yet.
            if (articles.size() == 0) {
                if (!shouldFetch)
                    if (csvSkeletonView.getVisibility() == View.VISIBLE)
                        ViewTransitions.transition(csvSkeletonView, llEmptyState);
                    else
                        showEmptyState();
            } else {
                // The adapter is built once, and later calls only swap its items.
                if (this.adapter == null) {
                    this.adapter = new ArticlesAdapter(articles, context, this);
                    rvArticle.setAdapter(adapter);
                } else {
                    this.adapter.setItems(articles);
                }

                // If the top fragment is an InfoContentFragment, such as one opened automatically
                // for a single article, and there are now several articles, the frame is replaced
                // with a fresh list for the same module.
                if (getFragmentManager() != null) {
                    final List<Fragment> fragments = getFragmentManager().getFragments();
                    Fragment fragment = fragments.get(fragments.size() - 1);
                    if (articles.size() > 1 && fragment instanceof InfoContentFragment) {
                        getFragmentManager().beginTransaction().replace(R.id.activity_mainframe, newInstance(moduleId)).commit();
                    }
                }

                // Example: 1 article on first render opens it directly. 3 articles on first render
                // show the list and hide the skeleton at once. After a fetch, a still-visible
                // skeleton is animated into the list.
                if (articles.size() == 1 && shouldFetch)
                    openFirstArticle();
                else if (shouldFetch) {
                    rvArticle.setVisibility(View.VISIBLE);
                    csvSkeletonView.setVisibility(View.GONE);
                } else if (csvSkeletonView.getVisibility() == View.VISIBLE)
                    ViewTransitions.transition(csvSkeletonView, rvArticle);

                // In every non-empty case, this ensures the empty state is hidden and the list is
                // visible.
                showArticleList();
            }
        }
        // Runs even when the list is empty or null, so a refresh spinner is always stopped.
        stopRefreshing();
    }

    private void stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void showEmptyState() {
        llEmptyState.setVisibility(View.VISIBLE);
        rvArticle.setVisibility(View.GONE);
    }

    private void showArticleList() {
        llEmptyState.setVisibility(View.GONE);
        rvArticle.setVisibility(View.VISIBLE);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onItemClick(V7Article article, int position) {
        // Taps are ignored once the fragment has lost its activity, and also for articles whose
        // content count is 0, including counts the repository mapped from null.
        if (getActivity() == null || article.getContentCount() <= 0)
            return;

        InfoPage infoPage = article.getInfoPage();
        // On tablets the host must be a BottomNavigationActivity, or the cast fails. On phones the
        // content is added over the list with a back-stack entry, so Back returns to the list; the
        // four animations cover enter, exit, pop enter and pop exit.
        if (AppUtils.isTablet()) {
            InfoContentFragment fragment = InfoContentFragment.newInstance(infoPage.getPageId().intValue(), 1, "page", moduleId);
            ((BottomNavigationActivity) getActivity()).openFragment(fragment, "InfoPages");
        } else {
            InfoContentFragment fragment = InfoContentFragment.newInstance(infoPage.getPageId().intValue(), 1, "page", moduleId);
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            fragmentTransaction.add(R.id.activity_mainframe, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }
}
