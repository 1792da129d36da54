/*
 * Runs a debounced search against the API and shows the organisations and events it returns in one
 * grouped list. Each text change reposts searchTask on a main-thread handler, so only the last
 * change within SEARCH_DELAY reaches search(); the keyboard's search key cancels the pending post
 * and calls search() at once. search() skips a term equal to lastTerm, disposes any request still
 * running and subscribes anew, so at most one request is live, and its result reaches onSearched
 * or onSearchFailed on the main thread. showResults rebuilds the shared rows list that
 * ResultAdapter reads by position.
 */
package com.wellatia.main.v7_mvp.search_result;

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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.V7Event;
import com.wellatia.main.shared.model.V7Organisation;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.event_details.EventAdapter;
import com.wellatia.main.v7_mvp.event_details.EventDetailsFragment;
import com.wellatia.main.v7_mvp.featured.FeaturedPresenter;
import com.wellatia.main.v7_mvp.organisation_profile.OrgProfileFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Searches events and organisations by a term, half a second after the typing stops or at once
 * on the keyboard's search key. Results come grouped (organisations, then events); a tap opens
 * the organisation's page or the event.
 */
public class SearchResultFragment extends Fragment {

    /**
     * Milliseconds, as passed to postDelayed.
     */
    private static final long SEARCH_DELAY = 500;
    /**
     * View types returned by getItemViewType, chosen by the class of the row at that position.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ORGANISATION = 1;
    private static final int TYPE_EVENT = 2;

    private Context context;
    private EditText etSearch;
    private ImageView imgClear;
    private MpTextView tvEmpty;
    private ProgressBar pbSearch;
    /**
     * Mixes header Strings, V7Organisation and V7Event objects; only instanceof checks tell them
     * apart, so no other type may be added here.
     */
    private final List<Object> rows = new ArrayList<>();
    private ResultAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can cancel the exact post made earlier; a new
     * lambda per post would not match it.
     */
    private final Runnable searchTask = this::search;
    /**
     * The request in flight, or null once it has finished, failed or been disposed.
     */
    private Disposable searching;
    /**
     * The last trimmed term handled by search(). Starting as "" means an empty field is treated as
     * already handled, so no empty result is drawn until text has been typed and removed.
     */
    private String lastTerm = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        // A clickable root consumes taps on its empty areas, so they do not reach views
        // underneath.
        view.setClickable(true);
        etSearch = view.findViewById(R.id.etSearch);
        imgClear = view.findViewById(R.id.imgClear);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        pbSearch = view.findViewById(R.id.pbSearch);
        RecyclerView rvResults = view.findViewById(R.id.rvResults);
        rvResults.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ResultAdapter();
        rvResults.setAdapter(adapter);

        view.findViewById(R.id.imgBack).setOnClickListener(v -> goBack());
        imgClear.setOnClickListener(v -> etSearch.setText(""));
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Removing the pending post keeps the debounce timer from calling search() a
                // second time for the same text.
                handler.removeCallbacks(searchTask);
                search();
                AppUtils.hideKeyboard(context, getActivity());
                // Returning true consumes the search action; any other action goes on to the
                // default handling.
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                imgClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Restarting the timer on every change means typing "abc" quickly posts three
                // times, but only the post after "c" survives and runs 500 ms later.
                handler.removeCallbacks(searchTask);
                handler.postDelayed(searchTask, SEARCH_DELAY);
            }
        });
        // The field starts empty, so the clear icon starts hidden; afterTextChanged shows it once
        // text exists.
        imgClear.setVisibility(View.GONE);
        // The keyboard is opened only on a fresh creation, not when the view is rebuilt from saved
        // state.
        if (savedInstanceState == null) {
            AppUtils.showKeyboard(context, etSearch);
        }
        return view;
    }

    @SuppressLint("CheckResult")
    private void search() {
        // The delayed task could run while no view has been created yet.
        if (etSearch == null) {
            return;
        }
        String term = etSearch.getText().toString().trim();
        // A repeat such as "abc " after "abc" trims to the same term and sends no new request.
        if (term.equals(lastTerm)) {
            return;
        }
        lastTerm = term;
        // Disposing the older request keeps a slow response for an earlier term from overwriting
        // results for the newer one.
        if (searching != null) {
            searching.dispose();
            searching = null;
        }
        // Clearing the field empties the list without a request; searched is false, so the empty
        // message stays hidden.
        if (term.isEmpty()) {
            showResults(new ArrayList<>(), new ArrayList<>(), false);
            return;
        }
        pbSearch.setVisibility(View.VISIBLE);
        searching = ServiceLocator.getApiService().searchMeetings(PrefsUtils.getString("apikey"), term, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearched, this::onSearchFailed);
    }

    /**
     * An exception thrown here, for example by new JSONObject on a malformed body, is passed by
     * RxJava to the error consumer, onSearchFailed.
     */
    private void onSearched(Response<ResponseBody> response) throws Exception {
        searching = null;
        // Results arriving after the fragment is detached are dropped, since its views and
        // resources may be gone.
        if (!isAdded()) {
            return;
        }
        // A non-2xx status or missing body is handled like a network error, which also resets
        // lastTerm.
        if (!response.isSuccessful() || response.body() == null) {
            onSearchFailed(new Exception("HTTP " + response.code()));
            return;
        }
        String text = response.body().string().trim();
        // A body that does not start with "{" becomes an empty object, so both optJSONArray calls
        // return null instead of the constructor throwing.
        JSONObject body = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
        showResults(FeaturedPresenter.parseOrganisations(body.optJSONArray("organisations")),
                FeaturedPresenter.parseEvents(body.optJSONArray("events")), true);
    }

    /**
     * Reached from RxJava on a failed call and directly from onSearched on a bad HTTP response.
     */
    private void onSearchFailed(Throwable error) {
        searching = null;
        error.printStackTrace();
        if (!isAdded()) {
            return;
        }
        // The same term may be tried again.
        lastTerm = "";
        pbSearch.setVisibility(View.GONE);
        AppUtils.showToast(R.string.error_message_rest);
    }

    /**
     * Each non-empty group gets its header before its items; for 2 organisations and 0 events,
     * rows becomes [header, org, org] and the events header is left out.
     */
    private void showResults(List<V7Organisation> organisations, List<V7Event> events, boolean searched) {
        pbSearch.setVisibility(View.GONE);
        rows.clear();
        if (!organisations.isEmpty()) {
            rows.add(getString(R.string.search_result_organisations));
            rows.addAll(organisations);
        }
        if (!events.isEmpty()) {
            rows.add(getString(R.string.search_result_events));
            rows.addAll(events);
        }
        adapter.notifyDataSetChanged();
        // The empty message shows only after a real search that found nothing, not after the field
        // was cleared.
        tvEmpty.setVisibility(searched && rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The event goes in as a Parcelable under "selectedEvent" for EventDetailsFragment to read.
     */
    private void openEvent(V7Event event) {
        Bundle args = new Bundle();
        args.putParcelable("selectedEvent", event);
        EventDetailsFragment fragment = new EventDetailsFragment();
        fragment.setArguments(args);
        open(fragment, "TAG_EVENT_DETAILS");
    }

    private void openOrganisation(V7Organisation organisation) {
        Bundle args = new Bundle();
        args.putParcelable("selectedOrg", organisation);
        OrgProfileFragment fragment = new OrgProfileFragment();
        fragment.setArguments(args);
        open(fragment, "TAG_ORG_PROFILE");
    }

    /**
     * Replaces whatever is in container_landing and records the transaction on the back stack, so
     * Back returns to this search; nothing happens once the fragment has lost its activity.
     */
    private void open(Fragment fragment, String tag) {
        if (getActivity() == null) {
            return;
        }
        AppUtils.hideKeyboard(context, getActivity());
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_landing, fragment, tag)
                .addToBackStack("")
                .commit();
    }

    /**
     * Pops the top entry of the activity's back stack after hiding the keyboard.
     */
    private void goBack() {
        if (getActivity() != null) {
            AppUtils.hideKeyboard(context, getActivity());
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending search, which would otherwise run against views that are being torn
        // down.
        handler.removeCallbacks(searchTask);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The request is kept across view destruction and ended only when the fragment itself is
        // destroyed.
        if (searching != null) {
            searching.dispose();
        }
        super.onDestroy();
    }

    private class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            Object row = rows.get(position);
            // Any row that is neither an event nor an organisation is drawn as a header.
            return row instanceof V7Event ? TYPE_EVENT : row instanceof V7Organisation ? TYPE_ORGANISATION : TYPE_HEADER;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            if (viewType == TYPE_EVENT) {
                // Event rows reuse EventAdapter's holder and layout, so they look the same as in
                // the event lists.
                return new EventAdapter.EventHolder(inflater.inflate(R.layout.segment_event, parent, false));
            }
            if (viewType == TYPE_ORGANISATION) {
                return new RowHolder(inflater.inflate(R.layout.segment_search_organisation, parent, false));
            }
            return new RowHolder(inflater.inflate(R.layout.segment_search_header, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof V7Event) {
                final V7Event event = (V7Event) row;
                ((EventAdapter.EventHolder) holder).bind(context, event, true);
                holder.itemView.setOnClickListener(v -> openEvent(event));
            } else if (row instanceof V7Organisation) {
                final V7Organisation organisation = (V7Organisation) row;
                RowHolder rowHolder = (RowHolder) holder;
                rowHolder.tvTitle.setText(organisation.getName());
                // The same drawable is shown while the image loads and when the URL is missing or
                // fails.
                Glide.with(context)
                        .load(organisation.getImageUrl())
                        .placeholder(R.drawable.ic_empty_state_organisation)
                        .error(R.drawable.ic_empty_state_organisation)
                        .into(rowHolder.imgIcon);
                holder.itemView.setOnClickListener(v -> openOrganisation(organisation));
            } else {
                ((RowHolder) holder).tvTitle.setText((String) row);
                // Header rows have no action, so any listener is cleared.
                holder.itemView.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /**
     * Serves both organisation and header layouts; only organisation rows use imgIcon.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final MpTextView tvTitle;
        final ImageView imgIcon;

        RowHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            imgIcon = itemView.findViewById(R.id.imgIcon);
        }
    }
}
