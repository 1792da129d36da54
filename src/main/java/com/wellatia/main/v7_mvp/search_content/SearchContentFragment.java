/*
 * Drives a global search screen whose single RecyclerView shows either search history or search
 * results, swapping adapters. It acts as the view for SearchContentPresenterImpl. showHistory and
 * showContent read the lists stored by setHistoryItems and setContentItems, so each setter must
 * run before the matching show call. Typed text reaches the presenter through a one-second
 * debounce. Two or more characters search, while fewer reload history. Picking a history term
 * searches for it, and picking a result opens the intent from ModuleRouter.
 */
package com.wellatia.main.v7_mvp.search_content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.recyclerview.decoration.ListDividerDecoration;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchContentFragment extends Fragment implements SearchHistoryListener,
        SearchContentContract.SearchContentPresenter {

    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.clSearch)
    ConstraintLayout clSearch;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.tvSearchHistory)
    MpTextView tvSearchHistory;
    @BindView(R.id.tvClear)
    MpTextView tvClear;
    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;

    private Context context;
    /**
     * Created in onCreateView, so the handlers null-check it.
     */
    private SearchContentPresenterImpl presenter;
    private List<SearchHistoryItem> historyItems;
    private ArrayList<ContentItem> contentItems;
    /**
     * Holds the text-change subscription. It is disposed in onDestroyView so debounced emissions
     * cannot reach views after they are gone.
     */
    private io.reactivex.disposables.Disposable searchDisposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        // This is null if the view was destroyed before bindSearchInput ran.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_global, container, false);

        ButterKnife.bind(this, v);

        // The history load starts before the list's layout manager and the input subscription are
        // set up.
        presenter = new SearchContentPresenterImpl(this);
        presenter.loadHistory();

        applyTheme();
        setupRecyclerView();
        bindSearchInput();

        return v;
    }

    /**
     * SRC_IN fills the search box shape with the primary color, keeping only the shape's own
     * transparency.
     */
    private void applyTheme() {
        ThemeHelper theme = ServiceLocator.getThemeHelper();

        theme.applyRootStyle(root);
        theme.applyClearIconStyle(imgClear);
        theme.applyIconStyle(imgSearch);
        theme.applyHeaderStyle(tvSearchHistory);
        theme.applyInputStyle(etSearch, imgBack);
        theme.applyLabelStyle(tvClear);
        theme.applySearchBoxStyle(clSearch);

        // set input fields style
        etSearch.setHintTextColor(theme.getHintColor());

        // set backgrounds
        ((GradientDrawable) clSearch.getBackground()).setColorFilter(
                theme.getPrimaryColor(), PorterDuff.Mode.SRC_IN);
    }

    /*
     *   Search and history methods
     * ===============================================*/
    private void setupRecyclerView() {
        rvHistory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvHistory.addItemDecoration(new ListDividerDecoration(context, false));
        // The empty state shows first, until showHistory or showContent sets visibilities.
        llEmptyState.showEmptyState("eventSearch");
    }

    @SuppressLint("CheckResult")
    private void bindSearchInput() {
        // textChanges emits the current text on subscribe, then each edit. Debounce forwards only
        // text that stays unchanged for 1000 ms: typing "ab" quickly gives a single "ab" one
        // second after the last key. Debounce emits on a background scheduler, so observeOn brings
        // results back to the main thread before views are touched. Errors are only printed, and
        // they end the subscription.
        searchDisposable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(etSearch)
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(this::onSearchTextChanged, Throwable::printStackTrace);
    }

    /**
     * This reads etSearch directly rather than the emitted text, so it acts on the current
     * content. For example, "a" reloads history, while "ab" runs a search.
     */
    private void onSearchTextChanged(String text) {
        if (etSearch.getText() != null) {
            imgClear.setVisibility(etSearch.getText().length() > 0 ? View.VISIBLE : View.GONE);

            if (presenter != null) {
                if (etSearch.getText().length() >= 2) {
                    presenter.searchContent(etSearch.getText().toString());
                } else {
                    presenter.loadHistory();
                }
            }
        }
    }

    /*
     *   Presenter callbacks
     * ===============================================*/
    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished() {

    }

    /**
     * Each call builds a new history adapter, replacing any results adapter. Empty history hides
     * the list, header and clear label, and the empty state is hidden either way.
     */
    public void showHistory() {
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(historyItems, this);
        rvHistory.setAdapter(adapter);

        if (historyItems.size() > 0) {
            rvHistory.setVisibility(View.VISIBLE);
            tvSearchHistory.setVisibility(View.VISIBLE);
            tvClear.setVisibility(View.VISIBLE);
        } else {
            rvHistory.setVisibility(View.GONE);
            tvSearchHistory.setVisibility(View.GONE);
            tvClear.setVisibility(View.GONE);
        }

        llEmptyState.setVisibility(View.GONE);

        refreshVisibility();
    }

    /**
     * contentItems must be non-null. With zero results the list is hidden and the empty state
     * shown instead of a stale adapter.
     */
    public void showContent() {

        if (contentItems.size() > 0) {
            SearchContentAdapter adapter = new SearchContentAdapter(context, contentItems, this);
            rvHistory.setAdapter(adapter);
            rvHistory.setVisibility(View.VISIBLE);
            llEmptyState.setVisibility(View.GONE);
        } else {
            rvHistory.setVisibility(View.GONE);
            llEmptyState.setVisibility(View.VISIBLE);
        }

        tvSearchHistory.setVisibility(View.GONE);
        tvClear.setVisibility(View.GONE);

        refreshVisibility();
    }

    @Override
    public void refreshVisibility() {
    }

    public void setHistoryItems(List<SearchHistoryItem> items) {
        this.historyItems = items;
    }

    public void setContentItems(ArrayList<ContentItem> contentItems) {
        this.contentItems = contentItems;
    }

    /*
     *   Historylistener callbacks
     * ===============================================*/
    @Override
    public void onItemRemoved(int position) {
    }

    @OnClick
    public void onBackClicked() {
        // getFragmentManager is null once the fragment is detached.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @OnClick
    void onClearSearchClicked() {
        // Clearing also fires textChanges, so the debounced handler calls loadHistory again a
        // second later. The direct call shows history at once.
        etSearch.setText("");
        presenter.loadHistory();
    }

    @OnClick
    public void onClearClicked() {
        if (presenter != null) {
            presenter.clearHistory();
        }
    }

    @Override
    public void onDeleteRequested(int position) {
        if (presenter != null) {
            presenter.deleteHistory(position);
        }
    }

    /*
     *   Listeners
     * =================================*/
    @OnEditorAction
    public boolean onSearchClicked(int i) {
        // For the search action, input under two characters still consumes the action but does
        // nothing. Other actions return false and keep their default handling.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            if (etSearch.getText().length() >= 2) {
                presenter.searchContent(etSearch.getText().toString());
            }
            return true;
        }
        return false;
    }

    @OnClick
    public void onSearchClicked() {
        // Posting defers the focus and keyboard request until the current click has finished
        // processing.
        etSearch.post(new Runnable() {
            @Override
            public void run() {
                etSearch.requestFocus();
                AppUtils.showKeyboard(context, etSearch);
            }
        });
    }

    @Override
    public void onTermSelected(String term) {
        // setText also fires textChanges, so after the debounce the same term is searched again if
        // it has two or more characters, or history reloads if it is shorter.
        etSearch.setText(term);

        if (presenter != null) {
            presenter.searchContent(term);
        }
    }

    @Override
    public void onTermSelectedWithId(String type, int id) {
        Intent intent = ModuleRouter.createModuleIntent(type, id);
        // A null intent, returned for a type ModuleRouter cannot route, is ignored.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
