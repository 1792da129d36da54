/*
 * Shows one module's personnel, with a horizontal category bar, a vertical personnel list, a
 * search entry and pull-to-refresh. onCreateView binds the views, creates the presenter, reads the
 * module id and sets up the screen. It then renders local data with isManualRefresh set to true
 * and asks the presenter to sync. After the sync the presenter calls loadCategories and
 * loadPersonnel with false, then setupRecyclerViews. selectedCategoryId is shared state:
 * loadCategories keeps or resets it, and onCategoryClick changes it. loadPersonnel uses it to
 * query the list. The presenter is attached in onResume and detached in onPause and onDestroy.
 */
package com.wellatia.main.v7_mvp.personnel.list;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.icrav2020.wellatia.R;
import com.wellatia.main.AppConfig;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.LogType;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.CDPersonnelCategory;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.util.AppUtils;
import androidx.recyclerview.widget.LinearSnapHelper;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.DebouncedClickListener;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.personnel.profile.V7PersonnelDetailFragment;
import com.wellatia.main.v7_mvp.personnel.search.SearchPersonnelFragment;
import com.wellatia.main.v7_mvp.tab_mode.BottomNavigationActivity;

import java.util.ArrayList;
import java.util.List;

public class V7PersonnelListFragment extends BaseFragment implements PersonnelAdapter.OnPersonnelClickListener, PersonnelCategoryAdapter.OnCategoryClickListener, PersonnelListContract.PersonnelListView {
    /**
     * Stays -1 when no "moduleId" argument was given; it is passed as-is to every database query
     * and to the API.
     */
    private int moduleId = -1;
    /**
     * Category whose personnel are listed; 0 until loadCategories picks the first category.
     */
    private int selectedCategoryId;

    @BindView(R.id.root) LinearLayout root;
    @BindView(R.id.llSearchWrapper) LinearLayout llSearchWrapper;
    @BindView(R.id.llEmptyState) CEmptyStateView llEmptyState;
    @BindView(R.id.llSearch) LinearLayout llSearch;
    @BindView(R.id.mSwipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ivSearch) ImageView ivSearch;
    @BindView(R.id.tvSearch) MpTextView tvSearch;
    @BindView(R.id.rvCategory) RecyclerView rvCategory;
    @BindView(R.id.rvPersonnel) RecyclerView rvPersonnel;
    @BindView(R.id.csvSkeletonView) CSkeletonView csvSkeletonView;

    /**
     * Saved in onAttach; used for adapters, the dialog and the casts to FragmentActivity and
     * BottomNavigationActivity.
     */
    private Context context;
    private PersonnelListContract.PersonnelListPresenter presenter;
    private PersonnelCategoryAdapter categoryAdapter;
    private PersonnelAdapter personnelAdapter;
    /**
     * Recreated on every setupRecyclerViews call, including the one after each sync.
     */
    private CustomTextLoadingDialog loadingDialog;

    // Creates the fragment without arguments
    public static V7PersonnelListFragment newInstance() {
        return new V7PersonnelListFragment();
    }

    /**
     * The key must match the one readArguments reads.
     */
    public static V7PersonnelListFragment newInstanceWithModule(int moduleId) {
        Bundle args = new Bundle();
        args.putInt("moduleId", moduleId);
        V7PersonnelListFragment fragment = new V7PersonnelListFragment();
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
        AppUtils.trackScreen(getClass().getSimpleName(), LogType.TRANSACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the view for this fragment
        View view = inflater.inflate(R.layout.fragment_personnel_list, container, false);
        ButterKnife.bind(this, view);
        // The presenter starts with this view attached, so a sync result can arrive before the
        // first onResume.
        presenter = new PersonnelListPresenterImpl(this);

        readArguments();
        setupRecyclerViews();
        setupListeners();
        applyTheme();

        // Load local data first
        loadCategories(true);
        loadPersonnel(true);

        // Get updated data from api
        presenter.fetchPersonnel(0, moduleId);

        return view;
    }

    // Read arguments
    private void readArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Falls back to -1 when the bundle has no such key.
            moduleId = bundle.getInt("moduleId", -1);
        }
    }

    @Override
    public void setupRecyclerViews() {
        // Runs again after every sync, so each statement below must tolerate repeat calls on the
        // same views.
        CDModule module = ServiceLocator.getDbHelper().getModuleById(moduleId);
        AppUtils.setToolbarTitle(getActivity(), module.getTitle());

        // Initialize loading dialog
        loadingDialog = new CustomTextLoadingDialog(context, AppUtils.toDisplayText(getString(R.string.loading)));

        // Setup layout for category recyclerview
        final LinearLayoutManager rvCategoryLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvCategory.setLayoutManager(rvCategoryLayoutManager);

        // Setup layout for personnel recyclerview
        final LinearLayoutManager rvPersonnelLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvPersonnel.setLayoutManager(rvPersonnelLayoutManager);
        rvPersonnel.setItemViewCacheSize(-1);
        // Without this guard every sync would stack one more divider decoration.
        if (rvPersonnel.getItemDecorationCount() == 0) {
            rvPersonnel.addItemDecoration(new DividerItemDecoration(context, false));
        }

        // Empty state view for personnel recyclerview
        llEmptyState.showEmptyState("ipad_module_personnel", moduleId);

        // Attach snap helper to category recyclerview
        if (rvCategory.getOnFlingListener() == null) {
            new LinearSnapHelper().attachToRecyclerView(rvCategory);
        }

        // Hide search when the module has no personnel
        llSearchWrapper.setVisibility(presenter.getPersonnelsByModule(moduleId).size() <= 0 ? View.GONE : View.VISIBLE);
    }

    private void setupListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        // Clicks within 1000 ms of the last one are ignored, so a double tap opens only one search
        // screen.
        llSearchWrapper.setOnClickListener(new DebouncedClickListener(1000L) {
            @Override
            public void onDebouncedClick(View v) {
                    // Any failure, such as the context not being a FragmentActivity, is logged
                    // instead of crashing the screen.
                    try {
                        FragmentTransaction fragmentTransaction;
                        // Shows the search screen in @id/activity_mainframe
                        Fragment searchFragment = SearchPersonnelFragment.newInstance();
                        Bundle searchArgs = new Bundle();
                        searchArgs.putInt("moduleId", moduleId);
                        searchFragment.setArguments(searchArgs);
                        fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                        searchFragment.setArguments(searchArgs);
                        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        fragmentTransaction.addToBackStack((String) null);
                        // add rather than replace keeps this fragment under the search screen, and
                        // the back stack entry returns to it.
                        fragmentTransaction.add(R.id.activity_mainframe, searchFragment).commit();

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (AppConfig.crashlyticsEnabled)
                            Crashlytics.logException(e);
                         }
            }
        });
    }

    private void onRefresh() {
        if (presenter != null) {
            // Refresh type 1; the spinner is stopped in loadPersonnel after the presenter's
            // reload.
            presenter.fetchPersonnel(1, moduleId);
        }
    }

    private void applyTheme() {
        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();
        themeHelper.applyBackground(root, rvPersonnel);
        themeHelper.applyHeaderBackground(llSearchWrapper, new View[0]);
        themeHelper.tintIcon(ivSearch);
        themeHelper.applyTextColor(tvSearch);
        tvSearch.setHintTextColor(themeHelper.getHintColor());

        // Assumes the search box background is a GradientDrawable; any other drawable type throws
        // ClassCastException.
        GradientDrawable background = (GradientDrawable) llSearch.getBackground();
        background.setColor(themeHelper.getInputBackgroundColor());
        // Stroke width is 1 pixel.
        background.setStroke(1, themeHelper.getBorderColor());

        mSwipeRefreshLayout.setColorSchemeColors(themeHelper.getAccentColor());

        rvCategory.setBackgroundColor(themeHelper.getCategoryBarColor());
    }

    @Override
    public void loadCategories(boolean isManualRefresh) {
        // Load from local db
        List<CDPersonnelCategory> categoryList = presenter.getCategories(moduleId);
        // Ids are gathered to check whether the current selection still exists after a reload.
        List<Integer> categoryIdList = new ArrayList<>();

        if (categoryList != null) {
            for (CDPersonnelCategory category : categoryList) {
                categoryIdList.add(category.getCategoryId());
            }

            // On the initial local render an empty table shows nothing, because the sync has not
            // answered yet; only a later call with false shows the empty state.
            if (categoryList.size() == 0) {
                // Show no category text view
                if (!isManualRefresh) {
                    showEmptyState();
                }
            } else {
                // A single category hides the bar and builds no adapter, but the selection below
                // still moves to that category.
                if (categoryList.size() == 1) {
                    // Hide the rvCategory
                    rvCategory.setVisibility(View.GONE);
                } else {
                    rvCategory.setVisibility(View.VISIBLE);
                    rvPersonnel.setVisibility(View.VISIBLE);

                    // The adapter is rebuilt when the selected id disappeared, which resets its
                    // highlighted position; otherwise its data is swapped in place.
                    if (categoryAdapter == null || !categoryIdList.contains(selectedCategoryId)) {
                        categoryAdapter = new PersonnelCategoryAdapter(context, categoryList, this);
                        rvCategory.setAdapter(categoryAdapter);
                    } else {
                        categoryAdapter.setCategories(categoryList);
                    }
                }

                // Example: selected 7 and ids [3, 7] after a sync keeps 7; the same ids with true,
                // or ids [3, 5], selects 3.
                if (isManualRefresh || !categoryIdList.contains(selectedCategoryId)) {
                    selectedCategoryId = categoryList.get(0).getCategoryId();
                }
            }
        }
    }

    @Override
    public void loadPersonnel(boolean isManualRefresh) {
        // Load from local db
        List<Personnel> personnelList = presenter.getPersonnelsByCategory(moduleId, selectedCategoryId);

        if (personnelList != null) {
            // An empty list on the first local render changes nothing, so the skeleton stays up
            // until the sync answers.
            if (personnelList.size() == 0) {
                if (!isManualRefresh) {
                    rvPersonnel.setVisibility(View.GONE);
                    if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                       // The skeleton fades into the empty state only while it is still on screen;
                       // otherwise the empty state is simply shown.
                       ViewTransitions.crossfade(csvSkeletonView, llEmptyState);
                    } else {
                        showEmptyState();
                    }
                }
            } else {
                // The adapter is created once and then refilled, which keeps the RecyclerView's
                // adapter and scroll state.
                if (personnelAdapter == null) {
                    personnelAdapter = new PersonnelAdapter(context, personnelList, this);
                    rvPersonnel.setAdapter(personnelAdapter);
                } else {
                    personnelAdapter.setPersonnels(personnelList);
                }

                // On the first local render the list appears at once; after a sync it fades in
                // from the skeleton only if the skeleton is still visible.
                if (isManualRefresh) {
                    rvPersonnel.setVisibility(View.VISIBLE);
                    csvSkeletonView.setVisibility(View.GONE);
                } else {
                    if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                        // Swap the skeleton for the list only while the skeleton is visible
                        ViewTransitions.crossfade(csvSkeletonView, rvPersonnel);
                    }
                }

                // hideEmptyState also makes rvPersonnel visible again when the empty state was
                // showing.
                hideEmptyState();
            }

            // Reached whenever the query returns a list, empty or not, so a pull-to-refresh
            // spinner always stops here.
            stopRefreshing();
        }
    }

    private void showEmptyState() {
        // Both helpers change visibility only on a real state change, so repeat calls do nothing.
        if (llEmptyState.getVisibility() == View.GONE) {
            llEmptyState.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyState() {
        if (llEmptyState.getVisibility() == View.VISIBLE) {
            llEmptyState.setVisibility(View.GONE);
            rvPersonnel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void hideKeyboard() {
        AppUtils.hideKeyboard(context, getActivity());
    }

    @Override
    public void showMessage(int resId) {
        AppUtils.showMessage(resId);
    }


    private void stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public void onCategoryClick(CDPersonnelCategory category, int position) {
        // Set selected category position
        categoryAdapter.setSelectedPosition(position);
        categoryAdapter.notifyDataSetChanged();

        this.selectedCategoryId = category.getCategoryId();
        if (presenter != null) {
            // false lets a category with no personnel show the empty state instead of keeping the
            // old list.
            loadPersonnel(false);
        }
    }

    @Override
    public void onPersonnelClick(Personnel personnel,int position) {
        FragmentTransaction fragmentTransaction;

        try {
            Fragment personnelDetailsFragment = V7PersonnelDetailFragment.newInstance();
            Bundle bundle = new Bundle();
            // The detail screen reads the key "personnelid"; the Long id is narrowed to int.
            bundle.putInt("personnelid", personnel.getId().intValue());
            personnelDetailsFragment.setArguments(bundle);

            // Shows the detail screen in tab mode, otherwise in @id/activity_mainframe
            if (AppUtils.isTabMode()) {
                BottomNavigationActivity activity = (BottomNavigationActivity) context;
                activity.showFragment(personnelDetailsFragment, "personnelDetail");
            } else {
                fragmentTransaction = ((FragmentActivity) context)
                        .getSupportFragmentManager()
                        .beginTransaction();

                personnelDetailsFragment.setArguments(bundle);
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                fragmentTransaction.addToBackStack(null);
                // The tag lets the detail fragment be found in the fragment manager later.
                fragmentTransaction.add(R.id.activity_mainframe, personnelDetailsFragment, "PersonnelDetailsFragment").commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(AppConfig.crashlyticsEnabled) Crashlytics.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the view after a pause, so a sync that finishes after this point reaches the
        // screen again; results that arrived while detached were dropped.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
