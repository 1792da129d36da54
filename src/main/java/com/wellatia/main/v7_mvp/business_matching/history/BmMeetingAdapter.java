/*
 * Shows each meeting in a list as a themed card row with its action label and colours, date, time
 * range with duration, venue and counterpart picture. Rows are inflated and themed once in
 * onCreateViewHolder, then filled for each position in bindMeeting from the list passed to the
 * constructor. A tap on a row hands that row's meeting to the OnMeetingClickListener given at
 * construction.
 */
package com.wellatia.main.v7_mvp.business_matching.history;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.greendao.BMMeeting;
import com.wellatia.main.greendao.User;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.V7BmMeeting;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.DateUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.UserUtils;
import com.wellatia.main.shared.view.CProfileView;
import com.wellatia.main.shared.view.DebouncedClickListener;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

/**
 * Business Matching meetings adapter, refer to adapter pattern.
 */
public class BmMeetingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list passed in by the caller, kept by reference; getItemCount and bindMeeting read it
     * directly.
     */
    private List<V7BmMeeting> meetings;
    private ThemeHelper styler;
    /**
     * Receives row taps; the history fragment passes itself.
     */
    public OnMeetingClickListener listener;

    BmMeetingAdapter(List<V7BmMeeting> data, OnMeetingClickListener listener) {
        this.meetings = data;
        this.listener = listener;
        styler = ServiceLocator.getThemeHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (inflateViewHolder(parent, viewType));
    }

    private RecyclerView.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Theming is applied here at creation rather than in each bind because it does not depend
        // on the meeting, so recycled rows keep it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.segment_businessmatching_meetings_, parent, false);
        BmItemViewHolder holder = new BmItemViewHolder(view);

        styler.applyAccentColor(holder.ivDateTime, holder.ivVenue, holder.ivDuration);
        styler.applyCardBackground(holder.root);
        styler.applyTitleTextColor(holder.date, holder.venue, holder.tvDuration);
        styler.applyIconTint(holder.ivInfo);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMeeting(holder, position);
    }

    /**
     * bind meeting view holder according to the position in the meeting list.
     *
     * @param holder view holder
     * @param position int
     */
    private void bindMeeting(RecyclerView.ViewHolder holder, final int position) {
        V7BmMeeting v7BmMeeting = meetings.get(position);
        BMMeeting bmMeeting = v7BmMeeting.getMeeting();

        BmItemViewHolder bmHolder = (BmItemViewHolder) holder;
        bmHolder.action.setText(v7BmMeeting.getActionLabel());
        // Color.parseColor throws IllegalArgumentException when the colour string cannot be
        // parsed.
        bmHolder.action.setTextColor(Color.parseColor(v7BmMeeting.getActionTextColor()));
        // Text colour is always set. The background is tinted only when a colour is given, and
        // otherwise its tint is cleared.
        if(v7BmMeeting.getActionBackgroundColor() != null){
            bmHolder.action.getBackground().setColorFilter(Color.parseColor(v7BmMeeting.getActionBackgroundColor()), PorterDuff.Mode.SRC_ATOP);
        } else {
            bmHolder.action.getBackground().clearColorFilter();
        }
        bmHolder.date.setText(DateUtils.formatDate(bmMeeting.getStartTime(), true));

        StringBuilder durationBuilder = new StringBuilder();
        String startTime = DateUtils.formatTime(true, bmMeeting.getStartTime(), true);
        // Duration is multiplied by 60 and added to the start time, so the start time is in
        // seconds and the duration in minutes; start 36000 with duration 30 gives an end of 37800,
        // shown as "start - end  ( 30 mins )" with the unit localized.
        String endTime = DateUtils.formatTime(true, (bmMeeting.getStartTime() + (bmMeeting.getDuration() * 60)), true);
        durationBuilder.append(startTime).append(" - ").append(endTime).append("  ( ").append(bmMeeting.getDuration().toString()).append(" ").append(AppUtils.localize("mins")).append(" )");

        bmHolder.tvDuration.setText(durationBuilder.toString());

        bmHolder.venue.setText(v7BmMeeting.getVenue());

        // A meeting with no counterpart looks up id -1. When no user is found, bindProfile shows
        // the guest picture in place of the recycled row's.
        int withId = (v7BmMeeting.getCounterpart() == null) ? -1 : v7BmMeeting.getCounterpart().getUserId();
        User withUser = UserUtils.getUser(withId);
        bmHolder.profilePic.bindProfile(withUser, 2);

        // The listener is built with 1000L and, on a click, reads the meeting at the position
        // captured when this row was bound.
        bmHolder.root.setOnClickListener(new DebouncedClickListener(1000L) {
            @Override
            public void onDebouncedClick(View v) {
                V7BmMeeting bmMeeting = meetings.get(position);
                listener.onMeetingClicked(bmMeeting);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the same layout and holder.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One row per meeting; an empty list yields no rows.
        return meetings.size();
    }

    /**
     * BM Meetings recyclerview view holder, refer to adapter pattern.
     */
    public class BmItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        RelativeLayout root;

        @BindView(R.id.text_bmmeeting_duration)
        MpTextView tvDuration;

        @BindView(R.id.text_bmmeeting_date)
        MpTextView date;

        @BindView(R.id.text_bmmeeting_venue)
        MpTextView venue;

        @BindView(R.id.text_bmmeeting_action)
        MpTextView action;

        @BindView(R.id.imgProfile)
        CProfileView profilePic;

        @BindView(R.id.ivDateTime)
        ImageView ivDateTime;

        @BindView(R.id.ivDuration)
        ImageView ivDuration;

        @BindView(R.id.ivVenue)
        ImageView ivVenue;

        @BindView(R.id.imgInfo)
        ImageView ivInfo;

        /**
         * ButterKnife.bind fills the annotated fields from the row view before the adapter styles
         * them.
         */
        BmItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for a row tap, carrying the tapped meeting.
     */
    public interface OnMeetingClickListener {
        void onMeetingClicked(V7BmMeeting meeting);
    }
}
