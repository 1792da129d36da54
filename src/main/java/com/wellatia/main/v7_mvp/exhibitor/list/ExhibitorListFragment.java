/*
 * Shows a searchable, category-filterable list of exhibitors and switches the screen between a
 * skeleton, the list and an empty state. onCreateView binds the views, starts loading both the
 * full exhibitor list and the filter categories, then styles the screen and wires up the search
 * box. Every RxJava observer handed to the presenter adds its Disposable to one
 * CompositeDisposable, and onDestroyView clears it. Typing runs a search whose results go into
 * filteredItems and straight to the adapter. Choosing categories in the filter dialog refetches
 * the full list into items for those ids, and tapping a row stacks a details fragment on top.
 */
package com.wellatia.main.v7_mvp.exhibitor.list;

import io.reactivex.Observer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.ExhibitorCategory;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.model.ExhibitorListItem;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.v7_mvp.exhibitor.details.ExhibitorDetailsFragment;
import com.wellatia.main.v7_mvp.exhibitor.filter.ExhibitorFilterListDialog;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment passes itself as the listener to the adapter, the filter dialog and the host
 * activity's right icon.
 */
public class ExhibitorListFragment extends BaseFragment implements ExhibitorFilterListDialog.OnFilterChangedListener,
        ExhibitorListAdapter.OnItemClickListener, ExhibitorListContract.View, SmNavigationActivity.RightActionListener {
    @BindView(R.id.etSearch)
    CEditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.llSearchWrapper)
    LinearLayout llSearchWrapper;
    @BindView(R.id.rvExhibitorList)
    RecyclerView rvExhibitorList;
    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;
    @BindView(R.id.csvSkeletonView)
    CSkeletonView csvSkeletonView;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.vDivider)
    View vDivider;

    /**
     * Kept from onAttach and used to build the presenter, the adapter, the loading dialog and the
     * filter dialog.
     */
    private Context context;
    /**
     * Holds the full list, which each loadData or loadExhibitors result replaces. It starts empty
     * rather than null, so the size checks in updateEmptyVisibility and refreshAdapter are safe
     * before the first load arrives.
     */
    private List<ExhibitorListItem> items = new ArrayList<>();
    /**
     * Holds only search results, apart from items, so a search never overwrites the full list. It
     * stays null until a search first emits.
     */
    private List<ExhibitorListItem> filteredItems;
    /**
     * Holds categories sorted by sort order. It stays null until loadFilterOptions emits, and is
     * passed to the filter dialog as it is.
     */
    private List<ExhibitorCategory> filterOptions;
    private ExhibitorListAdapter adapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the category ids chosen in the filter dialog. It starts empty and is sent with both
     * the search and the filtered reload.
     */
    private List<Long> selectedFilterIds = new ArrayList<>();
    private ExhibitorListContract.Presenter presenter;
    private CustomTextLoadingDialog loadingDialog;
    /**
     * Clearing this in onDestroyView stops pending callbacks from touching views that no longer
     * exist.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables =
            new io.reactivex.disposables.CompositeDisposable();

    public static ExhibitorListFragment newInstance() {
        return new ExhibitorListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logEvent(getClass().getSimpleName(),
                AppConstants.TRANSACTION);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor, container, false);

        ButterKnife.bind(this, view);

        // A new presenter is made each time the view is created, and it must exist before loadData
        // below calls it.
        presenter = new ExhibitorListModel(context);

        // With reload set to true, updateList skips the skeleton transitions. An empty result then
        // changes no visibility, and a non-empty one goes through updateEmptyVisibility.
        loadData(true);

        // With the skeleton hidden here, the skeleton-to-content branches in updateList run only
        // if the skeleton is made visible again.
        csvSkeletonView.setVisibility(View.GONE);

        // Results come back through main-thread observers after this method returns, so the layout
        // manager set in setupViews is already in place when updateList runs.
        setupViews();
        setupListeners();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    public void setupViews() {
        // Each host gets the filter icon and the module title. The navigation host also has its
        // badge hidden and its action bar flattened. Any other host gets neither.
        if (getActivity() instanceof SmNavigationActivity) {
            ((SmNavigationActivity) getActivity()).showRightIcon();
            ((SmNavigationActivity) getActivity()).showTitleText();
            ((SmNavigationActivity) getActivity()).hideNotificationBadge();
            ((SmNavigationActivity) getActivity()).setRightIconListener(this, R.drawable.ic_filter);
            ((SmNavigationActivity) getActivity()).showTitle(ModuleRouter.getModuleTitleByKey("ipad_module_exhibitor"));
            ((SmNavigationActivity) getActivity()).cvActionBar.setElevation(0);
        } else if (getActivity() instanceof ExhibitorListActivity) {
            ((ExhibitorListActivity) getActivity()).showRightIcon();
            ((ExhibitorListActivity) getActivity()).setRightIcon(this, R.drawable.ic_filter);
            getActivity().setTitle(ModuleRouter.getModuleTitleByKey("ipad_module_exhibitor"));
        }

        loadingDialog = new CustomTextLoadingDialog(context, getString(R.string.loading));
        rvExhibitorList.setLayoutManager(new LinearLayoutManager(AppConstants.appContext,
                LinearLayoutManager.VERTICAL, false));
        llEmptyState.showEmptyState("ipad_module_exhibitor");
        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();
        etSearch.setHintTextColor(themeHelper.getHintTextColor());
        // Passing an empty array styles only the wrapper itself.
        themeHelper.applyWrapperStyle(llSearchWrapper, new View[0]);
        themeHelper.applyRootBackground(root);
        themeHelper.applyDividerStyle(vDivider);
        themeHelper.applyClearIconTint(ivClear);
        themeHelper.applySearchIconTint(ivSearch);
        themeHelper.applyEditTextStyle(etSearch);
        swipeRefreshLayout.setColorSchemeColors(themeHelper.getSwipeColor());
        // A pull-to-refresh loads with reload set to false, so updateList can swap the skeleton or
        // the empty state. stopRefreshing then ends the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> reloadData());
        // The cast requires rlSearch's layout background to be a GradientDrawable; any other
        // drawable throws ClassCastException here.
        GradientDrawable bgShape = (GradientDrawable) rlSearch.getBackground();
        bgShape.setColor(themeHelper.getSearchBackgroundColor());
        // Draws a 1-pixel border in the theme's stroke color.
        bgShape.setStroke(1, themeHelper.getSearchStrokeColor());
    }

    private void reloadData() {
        loadData(false);
    }

    public void setupListeners() {
        // Clearing the text fires afterTextChanged, which starts a fresh search with an empty
        // keyword.
        ivClear.setOnClickListener(this::clearSearch);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                // Every edit starts a search, including the one that empties the box. The model
                // cancels any earlier search that is still pending.
                if (presenter != null)
                    searchExhibitors();

                // Once the query is emptied, the list jumps back to its first row.
                if (s.length() == 0) {
                    rvExhibitorList.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * Called from loadData's onComplete. For example, after a pull-to-refresh (reload false) that
     * returns 0 items with the skeleton hidden, updateEmptyVisibility hides the list, the search
     * bar and the filter icon. After a refresh that returns 5 items with an adapter already set,
     * refreshAdapter pushes them and the same visibility check shows the list.
     */
    public void updateList(boolean reload) {
        if (this.items != null) {
            if (this.items.size() == 0) {
                if (!reload) {
                    if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                        ViewTransitions.switchViews(csvSkeletonView, llEmptyState);
                        if (getActivity() instanceof SmNavigationActivity) {
                            ((SmNavigationActivity) getActivity()).hideRightIcon();
                            // The search bar is hidden here only when the host is the navigation
                            // activity.
                            llSearchWrapper.setVisibility(View.GONE);
                        }
                    } else {
                        updateEmptyVisibility();
                    }
                }
            } else {
                // The adapter and its divider are created only on the first non-empty load. Later
                // loads go through refreshAdapter, so the decoration is added just once.
                if (adapter == null) {
                    adapter = new ExhibitorListAdapter(context, items, this);
                    rvExhibitorList.setAdapter(adapter);
                    rvExhibitorList.addItemDecoration(new DividerItemDecoration(context, false));
                } else {
                    refreshAdapter();
                }

                if (reload) {
                    updateEmptyVisibility();
                } else {
                    if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                        ViewTransitions.switchViews(csvSkeletonView, rvExhibitorList);
                    } else {
                        updateEmptyVisibility();
                    }
                }
            }
        }

        // Runs on every path, including a null list, so the refresh spinner always ends.
        stopRefreshing();
    }

    /**
     * An empty list is never pushed, so the adapter keeps its old rows. The empty case is shown by
     * updateEmptyVisibility instead.
     */
    private void refreshAdapter() {
        if (adapter != null && items.size() > 0)
            adapter.updateItems(items);
    }

    /**
     * Starts two independent requests, one for the exhibitors and one for the filter categories.
     * Each has its own observer, and neither waits for the other.
     */
    private void loadData(boolean reload) {
        presenter.loadItems(new Observer<List<ExhibitorListItem>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(List<ExhibitorListItem> items) {
                // Each emission replaces items. Only onComplete updates the screen, so if several
                // lists are emitted, only the last one is shown.
                handleItems(items);
            }

            @Override
            public void onError(Throwable e) {
                // On failure, updateList is not called. The screen keeps its current state, the
                // spinner stops and an error dialog appears.
                e.printStackTrace();
                stopRefreshing();
                showErrorMessage();
            }

            @Override
            public void onComplete() {
                updateList(reload);
            }

            private void handleItems(List<ExhibitorListItem> items) {
                ExhibitorListFragment.this.items = items;
            }
        });

        presenter.loadFilterOptions(new Observer<List<ExhibitorCategory>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(List<ExhibitorCategory> categories) {
                handleCategories(categories);
            }

            @Override
            public void onError(Throwable e) {
                // A failure is only printed, so filterOptions keeps its previous value, which is
                // null on the first load.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }

            private void handleCategories(List<ExhibitorCategory> categories) {
                filterOptions = categories;
                // Sorts the received list in place, ascending by sort order; for example, orders
                // 3, 1, 2 become 1, 2, 3. Integer.compare avoids the overflow that subtracting the
                // values could cause.
                Collections.sort(filterOptions, (first, second) -> Integer.compare(first.getSortOrder(), second.getSortOrder()));
            }
        });
    }

    private void searchExhibitors() {
        if (etSearch.getText() != null) {
            // The keyword is trimmed, so "  tea " is searched as "tea". The current category
            // selection goes along with it.
            presenter.searchItems(selectedFilterIds, etSearch.getText().toString().trim(), new Observer<List<ExhibitorListItem>>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    disposables.add(disposable);
                }

                @Override
                public void onNext(List<ExhibitorListItem> items) {
                    handleItems(items);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // On a failed search, the visibility follows the full list again, and the
                    // adapter gets items back if that list is non-empty.
                    updateEmptyVisibility();
                    refreshAdapter();
                }

                @Override
                public void onComplete() {
                    // Unlike updateEmptyVisibility, showEmptyState leaves the search bar visible,
                    // so a query with no matches can still be edited.
                    if (filteredItems.size() > 0) {
                        hideEmptyState();
                        showFilteredList();
                    } else {
                        showEmptyState();
                    }
                }

                private void handleItems(List<ExhibitorListItem> items) {
                    filteredItems = items;
                }
            });
        }
    }

    /**
     * Replaces items with the exhibitors in the selected categories. onComplete then updates the
     * visibility and the adapter. A failure is only printed.
     */
    private void loadExhibitors() {
        presenter.loadFilteredItems(selectedFilterIds, new Observer<List<ExhibitorListItem>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(List<ExhibitorListItem> items) {
                handleItems(items);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                updateEmptyVisibility();
                refreshAdapter();
            }

            private void handleItems(List<ExhibitorListItem> items) {
                ExhibitorListFragment.this.items = items;
            }
        });
    }

    /**
     * Search results show only once an adapter exists, which means after at least one non-empty
     * full load.
     */
    private void showFilteredList() {
        if (adapter != null)
            adapter.updateItems(filteredItems);
    }

    private void showEmptyState() {
        llEmptyState.setVisibility(View.VISIBLE);
        rvExhibitorList.setVisibility(View.GONE);
    }

    private void hideEmptyState() {
        llEmptyState.setVisibility(View.GONE);
        rvExhibitorList.setVisibility(View.VISIBLE);
    }

    /**
     * Goes by the full list, not the search results. It toggles the list, the empty state and the
     * search bar, and also the filter icon when the host is the navigation activity.
     */
    private void updateEmptyVisibility() {
        if (items.size() > 0) {
            llEmptyState.setVisibility(View.GONE);
            rvExhibitorList.setVisibility(View.VISIBLE);
            llSearchWrapper.setVisibility(View.VISIBLE);
            if (getActivity() instanceof SmNavigationActivity)
                ((SmNavigationActivity) getActivity()).showRightIcon();
        } else {
            rvExhibitorList.setVisibility(View.GONE);
            llEmptyState.setVisibility(View.VISIBLE);
            llSearchWrapper.setVisibility(View.GONE);
            if (getActivity() instanceof SmNavigationActivity)
                ((SmNavigationActivity) getActivity()).hideRightIcon();
        }
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(ExhibitorListItem item, int pos) {
        if (getActivity() != null) {
            Fragment fragment = ExhibitorDetailsFragment.newInstance();

            Bundle bundle = new Bundle();
            bundle.putInt("id", item.getExhibitor().getId().intValue());
            fragment.setArguments(bundle);

            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_mainframe, fragment).addToBackStack("").commit();
        }
    }

    @Override
    public void onFilterChanged(List<Long> ids) {
        this.selectedFilterIds = ids;

        if (adapter != null) {
            loadExhibitors();
            // Pushes the current items right away. The filtered load later refreshes the adapter
            // in its own onComplete.
            adapter.updateItems(items);
        }
    }

    @Override
    public void openFilter() {
        // The dialog gets the current categories and selection, and reports back through
        // onFilterChanged.
        new ExhibitorFilterListDialog(context, filterOptions, this.selectedFilterIds, this).show();
    }

    @Override
    public void showLoading() {
        // The isAdded check keeps the dialog from showing for a detached fragment, and the
        // isShowing check keeps it from being shown twice.
        if (isAdded() && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void showErrorMessage() {
        AppUtils.showErrorDialog(context, getActivity());
    }

    @Override
    public void showMessage(int message) {
        AppUtils.showMessage(message);
    }

    private void clearSearch(View v) {
        etSearch.setText("");
    }

    @Override
    public String getScreenName() {
        // No screen name is reported for this fragment.
        return null;
    }
}
