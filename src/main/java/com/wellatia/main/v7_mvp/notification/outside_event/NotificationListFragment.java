/*
 * Fetches the user's notifications from the server and lists them. onCreate reads the arguments:
 * unless isOutsideEvent is true, organisationId and subscribed come from them; otherwise the
 * request is sent with an empty organisation id. onCreateView builds the list and starts
 * loadNotifications, whose success and error paths end in onLoaded and onFailed. Both return early
 * once the fragment is no longer added, and both use showEmptyIfNone to pick and show the empty
 * text. A successful load for one organisation also posts a NotificationCountEvent2 after the rows
 * are shown.
 */
package com.wellatia.main.v7_mvp.notification.outside_event;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.event.NotificationCountEvent2;
import com.wellatia.main.shared.util.ApiRequest;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's notifications outside an event: all of them (args isOutsideEvent), or those of one
 * organisation (args organisationID, isSubscribed). Showing them marks them read, so the
 * organisation's badge is cleared.
 */
public class NotificationListFragment extends Fragment {

    /**
     * Path passed to ApiRequest for the notification list.
     */
    static final String NOTIFICATIONS = "/api/mp/getNotifications";

    private Context context;
    /**
     * Sent as organizationid. It stays empty unless the arguments name an organisation, and only a
     * non-empty value makes onLoaded post the count event.
     */
    private String organisationId = "";
    /**
     * Chooses the empty text: false shows the not-subscribed message instead of the plain empty
     * one.
     */
    private boolean subscribed = true;
    /**
     * Rows of the last successful answer, rebuilt on each load.
     */
    private final List<JSONObject> notifications = new ArrayList<>();
    private NotificationAdapter adapter;
    private MpTextView tvEmpty;
    private ProgressBar pbLoading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        Bundle args = getArguments();
        // Missing arguments, or isOutsideEvent set to true, keep the defaults: an empty
        // organisation and subscribed.
        if (args != null && !args.getBoolean("isOutsideEvent", false)) {
            organisationId = args.getString("organisationID", "");
            subscribed = args.getBoolean("isSubscribed", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_list, container, false);
        // Clickable, so taps on empty parts of this view are consumed here and do not pass through
        // to views underneath.
        view.setClickable(true);
        view.findViewById(R.id.imgBack).setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        tvEmpty = view.findViewById(R.id.tvEmpty);
        pbLoading = view.findViewById(R.id.pbLoading);
        RecyclerView rvNotifications = view.findViewById(R.id.rvNotifications);
        rvNotifications.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NotificationAdapter();
        rvNotifications.setAdapter(adapter);
        loadNotifications();
        return view;
    }

    private void loadNotifications() {
        // The spinner shows and the empty text hides while the request runs.
        pbLoading.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        // Building the request can throw JSONException; that case is handled like a failed load.
        try {
            ApiRequest.getInstance()
                    .setUrl(NOTIFICATIONS)
                    .post()
                    .addParam("apikey", PrefsUtils.getString("apikey"))
                    .addParam("userid", PrefsUtils.getInt("userid"))
                    .addParam("organizationid", organisationId)
                    .onSuccess(response -> onLoaded(response instanceof JSONObject
                            ? ((JSONObject) response).optJSONArray("notifications") : null))
                    .onError((error, message) -> onFailed())
                    .execute();
        } catch (JSONException e) {
            e.printStackTrace();
            onFailed();
        }
    }

    private void onLoaded(JSONArray rows) {
        // The answer can arrive after the fragment has left its activity; the views are then not
        // touched.
        if (!isAdded()) {
            return;
        }
        notifications.clear();
        // Entries that are not JSON objects are skipped.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null) {
                notifications.add(row);
            }
        }
        adapter.notifyDataSetChanged();
        pbLoading.setVisibility(View.GONE);
        showEmptyIfNone();
        // Posted after every successful load for an organisation, even one with no rows.
        if (!organisationId.isEmpty()) {
            EventBus.getDefault().post(new NotificationCountEvent2(true, 0));
        }
    }

    private void onFailed() {
        if (!isAdded()) {
            return;
        }
        pbLoading.setVisibility(View.GONE);
        // The previous rows stay on screen; the empty text shows only if there were none.
        showEmptyIfNone();
        AppUtils.showToast(R.string.error_message_rest);
    }

    private void showEmptyIfNone() {
        // Called on both success and failure, so the text always matches the current subscribed
        // flag.
        tvEmpty.setText(subscribed ? R.string.notifications_empty : R.string.notifications_not_subscribed);
        tvEmpty.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class NotificationAdapter extends RecyclerView.Adapter<NotificationHolder> {

        @NonNull
        @Override
        public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NotificationHolder(LayoutInflater.from(context).inflate(R.layout.segment_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NotificationHolder holder, int position) {
            JSONObject notification = notifications.get(position);
            holder.tvTitle.setText(notification.optString("title"));
            holder.tvMessage.setText(notification.optString("message"));
            String organisation = notification.optString("organisationname");
            String date = notification.optString("date");
            // Organisation and date are joined with a dash only when both are present. For
            // example, organisation "X" with an empty date gives "X", and both empty gives "",
            // which hides the line.
            String detail = organisation.isEmpty() || date.isEmpty() ? organisation + date : organisation + " - " + date;
            holder.tvDate.setText(detail);
            holder.tvDate.setVisibility(detail.isEmpty() ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }
    }

    static class NotificationHolder extends RecyclerView.ViewHolder {
        final MpTextView tvTitle;
        final MpTextView tvMessage;
        final MpTextView tvDate;

        NotificationHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
