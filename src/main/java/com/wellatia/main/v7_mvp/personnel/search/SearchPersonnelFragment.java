/*
 * Debounces the search box with a main-looper Handler: each edit cancels the pending
 * searchRunnable and posts it again. When search runs, it cancels any query still in flight and
 * asks the personnel repository on the io scheduler. Results come back on the main thread into
 * SearchPersonnelAdapter and switch between the list and the empty message. A tapped result adds
 * V7PersonnelDetailFragment over activity_mainframe on the back stack. onDestroyView cancels both
 * the timer and the query, so neither touches the views after they are gone.
 */
package com.wellatia.main.v7_mvp.personnel.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.shared.model.PersonnelItem;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.personnel.profile.V7PersonnelDetailFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the event's speakers by name, job title or company as the user types (300 ms behind
 * the last key). Results come grouped under their category; a speaker opens their profile.
 */
@SuppressLint("CheckResult")
public class SearchPersonnelFragment extends BaseFragment implements SearchPersonnelAdapter.OnPersonnelClickListener {
    private static final long SEARCH_DELAY_MS = 300L;

    private Context context;
    private EditText etSearch;
    private ImageView ivClear;
    private RecyclerView rvResults;
    private MpTextView tvEmpty;
    private SearchPersonnelAdapter adapter;

    /**
     * Bound to the main looper, so search runs on the UI thread, where it can read etSearch and
     * the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held as one instance so removeCallbacks can find and cancel the exact Runnable that
     * postDelayed queued.
     */
    private final Runnable searchRunnable = this::search;
    /**
     * The query in flight; it is disposed before a newer search starts so stale results can't
     * overwrite newer ones.
     */
    private Disposable searchDisposable;
    /**
     * Stays 0 when no arguments are given; it is passed on to the detail screen.
     */
    private int moduleId;

    public static SearchPersonnelFragment newInstance() {
        return new SearchPersonnelFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the adapter and layout manager and for the keyboard helpers.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.trackScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        if (getArguments() != null) {
            moduleId = getArguments().getInt("moduleId", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_personnel, container, false);
        etSearch = view.findViewById(R.id.etSearch);
        ivClear = view.findViewById(R.id.ivClear);
        rvResults = view.findViewById(R.id.rvResults);
        tvEmpty = view.findViewById(R.id.tvEmpty);

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        theme.applyBackground(view.findViewById(R.id.llRoot));
        theme.applyHeaderBackground(view.findViewById(R.id.llSearchWrapper));
        theme.applyEditTextStyle(etSearch);
        theme.applyClearIconTint(ivClear);
        theme.applyMessageText(tvEmpty);
        etSearch.setHintTextColor(theme.getHintColor());

        // The view is clickable so taps don't reach the list underneath in activity_mainframe.
        view.setClickable(true);

        adapter = new SearchPersonnelAdapter(context, new ArrayList<>(), this);
        rvResults.setLayoutManager(new LinearLayoutManager(context));
        rvResults.setAdapter(adapter);

        // Clearing the text fires afterTextChanged, which schedules an empty search that clears
        // the results.
        ivClear.setOnClickListener(v -> etSearch.setText(""));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text.
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Restarting the timer on each edit means keys typed at 0, 100 and 250 ms lead to
                // a single search at 550 ms.
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, SEARCH_DELAY_MS);
            }
        });

        etSearch.requestFocus();
        // Focus is requested first so the keyboard opens for the search box.
        AppUtils.showKeyboard(context, etSearch);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending search so search never runs after the view is destroyed.
        handler.removeCallbacks(searchRunnable);
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        AppUtils.hideKeyboard(context, getActivity());
    }

    private void search() {
        // Trimmed, so a query of only spaces counts as empty.
        String query = etSearch.getText().toString().trim();
        // Cancels the earlier query whether or not a new one follows, so an empty query also stops
        // late results.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        // An empty query clears the list and hides the message without asking the repository.
        if (query.isEmpty()) {
            showResults(new ArrayList<>());
            tvEmpty.setVisibility(View.GONE);
            return;
        }
        // eventId() gives 0 when the event id can't be parsed.
        searchDisposable = ServiceLocator.getPersonnelRepository().searchPersonnel(eventId(), query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    showResults(results);
                    // The empty message shows only when a non-empty query came back with nothing.
                    tvEmpty.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                }, Throwable::printStackTrace);
    }

    private void showResults(List<PersonnelItem> results) {
        // The adapter gets its own copy of the results list.
        adapter.setItems(new ArrayList<>(results));
        rvResults.setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static int eventId() {
        try {
            // A null or non-numeric id throws NumberFormatException, a RuntimeException, and the
            // catch turns it into 0.
            return Integer.parseInt(AppConstants.eventId);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public void onPersonnelSelected(Personnel personnel, int position) {
        // Ignores a missing person and a fragment no longer attached to an activity.
        if (personnel == null || getActivity() == null) return;

        AppUtils.hideKeyboard(context, getActivity());
        Fragment fragment = V7PersonnelDetailFragment.newInstance();
        Bundle bundle = new Bundle();
        // The Long id is narrowed to int for the "personnelid" argument.
        bundle.putInt("personnelid", personnel.getId().intValue());
        bundle.putInt("moduleId", moduleId);
        fragment.setArguments(bundle);
        // Added rather than replaced, so the search screen stays underneath and Back returns to it
        // with its query and results.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .addToBackStack(null)
                .add(R.id.activity_mainframe, fragment, "PersonnelDetailsFragment")
                .commit();
    }
}
