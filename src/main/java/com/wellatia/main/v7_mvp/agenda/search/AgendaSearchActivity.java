/*
 * A search screen for agenda items. This activity is handed to the presenter as its view, and the
 * presenter drives it through contract callbacks: these set up the views and theme, store results,
 * refresh the adapter and switch between empty and list states. Typing is debounced on a
 * main-thread handler, then either search or clearSearch runs on the presenter, which reads the
 * text back through getQuery. Tapping a row opens its details, and the map icon opens the booth
 * map. The calendar icon toggles a bookmark and remembers the item, and the floating button adds
 * that item to the device calendar.
 */
package com.wellatia.main.v7_mvp.agenda.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.model.AgendaItem;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.Analytics;
import com.wellatia.main.shared.util.CalendarHelper;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.CFloatingActionButton;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.agenda.details.AgendaDetailsActivity;
import com.wellatia.main.view.exhibitor.ExhibitorMapActivity;

import java.util.ArrayList;
import java.util.List;

public class AgendaSearchActivity extends AppCompatActivity implements
        Analytics.BookmarkListener, AgendaSearchAdapter.ItemListener, AgendaSearchContract.AgendaSearchView {
    /**
     * Created in onCreate after binding. It is checked for null before each query dispatch and
     * clear.
     */
    AgendaSearchContract.AgendaSearchPresenter presenter;
    AgendaSearchAdapter adapter;

    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.llActionBar)
    LinearLayout llActionBar;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.etSearch)
    CEditText etSearch;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.cfabAddToCalendar)
    CFloatingActionButton cfabAddToCalendar;
    @BindView(R.id.llEmptyResult)
    LinearLayout llEmptyResult;
    @BindView(R.id.imgES)
    ImageView imgES;
    @BindView(R.id.tvTitleES)
    MpTextView tvTitleES;
    @BindView(R.id.tvMessageES)
    MpTextView tvMessageES;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llEmptyData)
    LinearLayout llEmptyData;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.tvEmptyTitle)
    MpTextView tvEmptyTitle;
    @BindView(R.id.tvEmptyMessage)
    MpTextView tvEmptyMessage;

    ThemeHelper theme;
    CustomTextLoadingDialog loadingDialog;

    Context context;

    /**
     * Null until setResults is called. getResultsOrEmpty stands in an empty list so the adapter
     * never gets null.
     */
    List<AgendaItem> results;
    /**
     * Records the item whose details screen was last opened.
     */
    AgendaItem pendingItem;
    /**
     * The last item whose calendar icon was tapped. While it is null, the add-to-calendar button
     * does nothing.
     */
    AgendaItem calendarItem;
    /**
     * Bound to the main looper, so the delayed search runs on the UI thread and can safely touch
     * the views and the presenter.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced on every text change, so removeCallbacks always cancels the one search still
     * pending.
     */
    Runnable searchRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda_search);
        // Must come after setContentView. The bound fields are null until this runs.
        ButterKnife.bind(this);
        context = this;

        // The presenter is started only after binding, so any view callback it makes finds the
        // fields already set.
        presenter = new AgendaSearchPresenterImpl(context, this);
        presenter.start();
        // The keyboard is forced open only if the search field actually took focus.
        if (etSearch.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        AppUtils.logTransaction(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    /**
     * Called at the end of setupViews. The status bar colours are applied only on API 21 and
     * above.
     */
    void applyTheme() {
        theme = ServiceLocator.getThemeHelper();
        theme.applyRootTheme(root);
        theme.applyActionBarTheme(llActionBar);
        theme.applyBackButtonTheme(imgBack);
        theme.applyIconTheme(imgES, imgEmpty);
        theme.applyTitleTheme(tvTitleES, tvEmptyTitle, ivSearch);
        theme.applyMessageTheme(tvMessageES, tvEmptyMessage);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(theme.getStatusBarColor());
            getWindow().getDecorView().setSystemUiVisibility(theme.getSystemUiVisibility());
        }

        // This cast requires rlSearch's background to be a GradientDrawable. The stroke is 1 px
        // wide.
        GradientDrawable shape = (GradientDrawable) rlSearch.getBackground();
        shape.setStroke(1, theme.getSearchStrokeColor());
        shape.setColor(theme.getSearchBackgroundColor());
        ivClear.setColorFilter(theme.getClearIconColor());
        etSearch.setTextColor(theme.getSearchTextColor());
        etSearch.setHintTextColor(theme.getSearchHintColor());
    }

    @Override
    @SuppressLint("CheckResult")
    public void setupViews() {
        // toLowerCase needs a non-null module title. The lowercased title is put into both
        // empty-state messages.
        String moduleTitle = ModuleRouter.getModuleTitleByKey("ipad_module_agenda");
        tvMessageES.setText(String.format(getString(R.string.empty_state_search_general),
                moduleTitle.toLowerCase()));
        tvEmptyTitle.setText(String.format(getString(R.string.general_empty_title),
                moduleTitle.toLowerCase()));

        // Created here, so showLoading or hideLoading called before setupViews would hit a null
        // dialog.
        loadingDialog = new CustomTextLoadingDialog(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        applyTheme();
    }

    @Override
    public void updateAdapter() {
        // The first call creates the adapter and attaches it. Later calls only swap its items.
        if (adapter != null) {
            adapter.setItems(getResultsOrEmpty());
        } else {
            adapter = new AgendaSearchAdapter(context, getResultsOrEmpty(), this);
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Each of the three state methods leaves exactly one view visible: the empty-data panel, the
     * result list or the empty-result panel.
     */
    @Override
    public void showEmptyData() {
        llEmptyData.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        llEmptyResult.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyResult() {
        llEmptyData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        llEmptyResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResultList() {
        llEmptyData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        llEmptyResult.setVisibility(View.GONE);
    }

    @Override
    public void setResults(List<AgendaItem> results) {
        this.results = results;
    }

    @Override
    public void showLoading() {
        // The isShowing checks make repeated show and hide calls harmless.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void logScreen() {
        AppUtils.logScreen(context, this);
    }

    @Override
    public void showMessage(int messageId) {
        AppUtils.showToast(messageId);
    }

    @Override
    public String getQuery() {
        return etSearch.getText().toString().trim();
    }

    @Override
    public List<AgendaItem> getResultsOrEmpty() {
        // Returns a new list each time and leaves results null.
        if (results == null) {
            return new ArrayList<>();
        } else {
            return results;
        }
    }

    @OnClick
    public void onBackClicked() {
        finish();
    }

    @OnTextChanged
    protected void onTextChanged(CharSequence text) {
        ivClear.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);

        // Debounce typing: only the last change within 500 ms triggers a search.
        handler.removeCallbacks(searchRunnable);
        searchRunnable = () -> searchWith(text);
        // Typing "abc" quickly cancels the runnables for "a" and "ab", so only one search runs,
        // 500 ms after the last key.
        handler.postDelayed(searchRunnable, 500);
    }

    private void searchWith(CharSequence text) {
        String query = text.toString();
        dispatchQuery(query);
    }

    private void dispatchQuery(String query) {
        // Empty text clears the search instead of querying.
        if (query.length() == 0) {
            if (presenter != null)
                presenter.clearSearch();
        } else {
            if (presenter != null)
                presenter.search();
        }
    }

    @OnClick
    public void onClearClicked() {
        // setText fires the text watcher as well, so a debounced clearSearch follows 500 ms after
        // this immediate one.
        etSearch.setText("");
        if (presenter != null)
            presenter.clearSearch();
    }

    @OnClick
    public void onAddToCalendarClicked() {
        if (calendarItem != null)
            CalendarHelper.addToCalendar(this, calendarItem);
    }

    @Override
    public void onItemClicked(AgendaItem item, int position) {
        // Items with no details ignore the tap. Only the schedule id changes between launches.
        if (item.getDetailsCount() > 0) {
            pendingItem = item;
            Intent intent = new Intent(context, AgendaDetailsActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("scheduleid", item.getScheduleId());
            intent.putExtra("name", "Agenda");
            intent.putExtra("activityFrom", "Agenda");
            context.startActivity(intent);
        }
    }

    @Override
    public void onCalendarClicked(AgendaItem item, int position) {
        // Stored before the toggle so the floating button acts on this item. isBookmarked picks
        // removal or addition, and this activity is passed as the bookmark listener.
        calendarItem = item;
        if (item.isBookmarked())
            Analytics.removeBookmark("schedule", item.getScheduleId(), item.getTitle(), this, false);
        else
            Analytics.addBookmark("schedule", item.getScheduleId(), item.getTitle(), this, false);
    }

    @Override
    public void onMapClicked(AgendaItem item, int position) {
        // The map opens only for items that have one, with the item's booth id passed along.
        if (item.hasMap()) {
            Intent mapScreen = new Intent(this, ExhibitorMapActivity.class);
            mapScreen.putExtra("boothid", item.getBoothId());
            startActivity(mapScreen);
        }
    }

    @Override
    public void setCalendarButtonVisible(boolean visible) {
        cfabAddToCalendar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending search so it cannot run after the activity is gone.
        handler.removeCallbacks(searchRunnable);
        super.onDestroy();
    }
}
