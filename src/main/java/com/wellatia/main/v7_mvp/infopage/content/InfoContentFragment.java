/*
 * Shows the content list for one info page, first from locally stored rows and then from a network
 * load that replaces them. Setup and the first load run when the enter animation ends, or at once
 * when there is no animation; during the animation the skeleton shows only if nothing is stored
 * yet. The presenter fetches and stores data, then calls onContentLoaded, which re-reads the store
 * and switches between skeleton, empty state and list. A password error opens a password screen
 * whose result reloads with that password, and pull-to-refresh reloads with action 1.
 */
package com.wellatia.main.v7_mvp.infopage.content;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.greendao.CDInfoPageDao;
import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.greendao.InfoPage;
import com.wellatia.main.shared.activity.PasswordActivity;
import com.wellatia.main.shared.dialog.CBaseCustomDialog;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.v7_mvp.agenda.content.ContentAdapter;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import java.util.List;
import java.util.Objects;

public class InfoContentFragment extends BaseFragment implements ContentAdapter.ContentItemListener,
        InfoContentContract.InfoContentView {

    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.rvInfoPage)
    RecyclerView rvInfoPage;
    @BindView(R.id.csvSkeletonView)
    CSkeletonView csvSkeletonView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Password sent with every load; readArguments fills it from preferences, and the password
     * screen's result replaces it.
     */
    private String cacheKey;
    private int infoPageId = 0;
    private int moduleId = 0;
    private int contentType;
    private ContentAdapter adapter;
    private InfoContentPresenterImpl presenter;
    private String type;
    /**
     * Set only by newInstanceWithListener as a plain field, not an argument, so a fragment
     * recreated by the framework has no listener.
     */
    private CountListener listener;
    /**
     * Captured in onAttach and used to build the no-content dialog.
     */
    private Context context;

    /**
     * Receives the number of stored items after each load, including 0.
     */
    public interface CountListener {
        void onCountChanged(int count);
    }

    /**
     * Packs all four values into the arguments so they survive recreation; readArguments unpacks
     * them under the same keys.
     */
    public static InfoContentFragment newInstance(int infopageid, int contentType, String type, int moduleId) {
        InfoContentFragment fragment = new InfoContentFragment();
        Bundle args = new Bundle();
        args.putInt("infopageid", infopageid);
        args.putInt("moduleId", moduleId);
        args.putInt("contentType", contentType);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts no moduleId, so readArguments reads 0 for it, which is then used for the fallback title
     * and the empty state.
     */
    public static InfoContentFragment newInstanceWithListener(int infopageid, int contentType, String type, CountListener listener){
        InfoContentFragment fragment = new InfoContentFragment();
        Bundle args = new Bundle();
        args.putInt("infopageid", infopageid);
        args.putInt("contentType", contentType);
        args.putString("type", type);
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(this.getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_infocontent, container, false);
        ButterKnife.bind(this, view);
        // Created here so the animation callbacks below, and the refresh and result handlers, have
        // a presenter to call.
        presenter = new InfoContentPresenterImpl(this);
        return view;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A nonzero nextAnim is the animation resource set on the transaction, such as
        // slide_in_right from InfoContentActivity.
        if (nextAnim != 0) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Arguments are read here too because the stored-row lookup needs the page id
                    // and content type before setup has run.
                    readArguments();

                    List<ContentEntity> contents = presenter.getCachedContents(infoPageId, contentType);

                    boolean hasCache = contents.size() > 0;

                    // Show skeleton view if no cached data
                    if (hasCache) {
                        csvSkeletonView.setVisibility(View.GONE);
                    } else {
                        csvSkeletonView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Skips setup when the fragment is no longer visible by the time the animation
                    // finishes.
                    if (InfoContentFragment.this.isVisible()) {
                        readArguments();
                        setupViews();
                        setupRefresh();
                        applyTheme();
                        // The silent call shows stored rows right away but never shows the empty
                        // state; the network load that follows calls back with false.
                        onContentLoaded(true);
                        // Action 0 is the first load; refreshContent sends 1.
                        presenter.loadContent(infoPageId, 0, contentType, type, cacheKey);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return animation;
        } else {
            // With no animation resource, setup runs at once, but only while added.
            if (this.isAdded()) {
                readArguments();
                setupViews();
                setupRefresh();
                applyTheme();
                onContentLoaded(true);
                presenter.loadContent(infoPageId, 0, contentType, type, cacheKey);
            }
            // Returning null means no animation is played.
            return null;
        }
    }

    /**
     * Missing arguments leave the earlier field values in place, while the cache key is always
     * read again from preferences.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            infoPageId = args.getInt("infopageid", 0);
            moduleId = args.getInt("moduleId", 0);
            contentType = args.getInt("contentType", 0);
            type = args.getString("type", "");
        }

        // The key is the one the presenter stores the password under, for example "page_12".
        cacheKey = PrefsUtils.getString(type + "_" + infoPageId);
    }

    /**
     * Prepares the title, empty state and layout manager only; onContentLoaded attaches the
     * adapter once stored rows exist.
     */
    private void setupViews() {
        // The title is set only with a page id and a current scope; when no page row matches, the
        // module title is used instead.
        if (infoPageId != 0 && AppConstants.currentScopeId != null) {
            // Get the InfoPage entity
            InfoPage viewInfoPage = AppDatabase.daoSession.getCDInfoPageDao().queryBuilder().
                    where(CDInfoPageDao.Properties.InfoPageId.eq(infoPageId), CDInfoPageDao.Properties.ScopeId.eq(AppConstants.currentScopeId)).limit(1).unique();
            // Set title
            AppUtils.setTitle(getActivity(), viewInfoPage != null ? viewInfoPage.getTitle() : ModuleRouter.getModuleTitle("ipad_module_introduction", moduleId));
        }
        llEmptyState.showEmptyState("ipad_module_introduction", moduleId);
        // Setup RecyclerView
        rvInfoPage.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


    }

    private void setupRefresh() {
        // Pulling down reloads with action 1; the spinner stops in onContentLoaded or
        // onLoadFailed.
        swipeRefreshLayout.setOnRefreshListener(this::refreshContent);
    }

    private void refreshContent() {
        // presenter stays null until onCreateView has run.
        if (presenter != null) {
            presenter.loadContent(infoPageId, 1, contentType, type, cacheKey);
        }
    }

    /**
     * Colors the root, the list and the refresh spinner from the shared theme helper.
     */
    private void applyTheme() {
        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();
        themeHelper.applyRootTheme(root);
        themeHelper.applyListTheme(rvInfoPage);
        swipeRefreshLayout.setColorSchemeColors(themeHelper.getThemeColor());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Forwards the stop to the adapter so its items can react when the fragment leaves the
        // screen.
        if (rvInfoPage.getAdapter() != null) {
            ((ContentAdapter) rvInfoPage.getAdapter()).onStop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Forwards the pause to each laid-out row through its view tag; rows whose tag is not a
        // ContentViewHolder are skipped.
        if (rvInfoPage != null && rvInfoPage.getLayoutManager() != null) {
            for (int i = 0; i < rvInfoPage.getLayoutManager().getChildCount(); i++) {
                Object tag = Objects.requireNonNull(rvInfoPage.getLayoutManager().getChildAt(i)).getTag();
                if (tag instanceof ContentAdapter.ContentViewHolder) {
                    ((ContentAdapter.ContentViewHolder) tag).onPause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Mirrors onPause, resuming each laid-out row's holder.
        if (rvInfoPage != null && rvInfoPage.getLayoutManager() != null) {
            for (int i = 0; i < rvInfoPage.getLayoutManager().getChildCount(); i++) {
                Object tag = Objects.requireNonNull(rvInfoPage.getLayoutManager().getChildAt(i)).getTag();
                if (tag instanceof ContentAdapter.ContentViewHolder) {
                    ((ContentAdapter.ContentViewHolder) tag).onResume();
                }
            }
        }
    }

    @Override
    public void onContentClick(ContentEntity contentEntity) {
        // Drops clicks that arrive after the fragment is detached.
        if (isAdded()) {
            AppUtils.openContent(contentEntity);
        }
    }

    @Override
    public void onContentLoaded(boolean silent) {
        List<ContentEntity> list = presenter.getCachedContents(infoPageId, contentType);
        // The count is sent before the empty check, so a 0 reaches the listener too.
        if(listener != null){
            listener.onCountChanged(list.size());
        }
        if (list != null) {
            if (list.size() == 0) {
                if (!silent)
                    if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                        ViewTransitions.crossFade(csvSkeletonView, llEmptyState);
                    } else {
                        showEmptyState();
                    }
            } else if (adapter == null || rvInfoPage.getAdapter() != adapter) {
                // The adapter is created once per list view. Later loads only replace its items.
                adapter = new ContentAdapter(getActivity(), list, this);
                rvInfoPage.setAdapter(adapter);
                if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                    ViewTransitions.crossFade(csvSkeletonView, rvInfoPage);
                } else {
                    rvInfoPage.setVisibility(View.VISIBLE);
                }
                hideEmptyState();
            } else {
                adapter.setItems(list);
                hideEmptyState();
            }
        } else if (!silent) {
            showNoContentDialog();
        }

        // Stops the pull-to-refresh spinner at the end of every branch.
        stopRefreshing();
    }

    @Override
    public void showNoContentDialog() {
        final CBaseCustomDialog dialog = new CBaseCustomDialog(context, R.string.error, R.string.no_content_available);
        dialog.show();
        dialog.setButton(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (getActivity() != null) {
                    if (getActivity() instanceof SmNavigationActivity) {
                        getActivity().onBackPressed();
                    } else {
                        getActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    public void requestPassword() {
        // The result comes back through onActivityResult under the same request code, 31632.
        Intent intent = new Intent();
        intent.putExtra("isPassingOnly", true);
        intent.setClass(AppConstants.appContext, PasswordActivity.class);
        startActivityForResult(intent, 31632);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 31632) {
            // The result intent is null when the password screen is left without a result
            Bundle bundle = data != null ? data.getExtras() : null;
            if (bundle != null) {
                // The returned password becomes the new cacheKey; an empty one starts no load. The
                // presenter saves it under the type and page id once a load with it succeeds.
                cacheKey = bundle.getString("password", "");
                if (presenter != null && !cacheKey.isEmpty()) {
                    presenter.loadContent(infoPageId, 0, contentType, type, cacheKey);
                }
            } else {
                // Without a result the standalone activity closes; other hosts keep the fragment
                // on screen.
                if (getActivity() instanceof InfoContentActivity) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Acts only while the empty state is hidden, so repeated calls change nothing.
     */
    private void showEmptyState() {
        if (llEmptyState.getVisibility() == View.GONE) {
            llEmptyState.setVisibility(View.VISIBLE);
            rvInfoPage.setVisibility(View.GONE);
        }
    }

    /**
     * The reverse of showEmptyState, acting only while the empty state is showing.
     */
    public void hideEmptyState() {
        if (llEmptyState.getVisibility() == View.VISIBLE) {
            llEmptyState.setVisibility(View.GONE);
            rvInfoPage.setVisibility(View.VISIBLE);
        }
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onListCleared() {

    }

    @Override
    public void onListRefreshed() {

    }

    @Override
    public void onLoadFailed() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showErrorMessage(int messageResId) {
        AppUtils.showMessage(messageResId);
    }

    @Override
    public String getSearchQuery() {
        // This screen has no search, so the query is null.
        return null;
    }
}
