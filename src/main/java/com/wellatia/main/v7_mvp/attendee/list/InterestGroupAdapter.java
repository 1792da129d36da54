/*
 * Shows one row per custom filter. Each row is labelled with the number of choices selected in
 * that group, followed by the field name. Taps are reported to a listener by adapter position.
 * filters and choices are parallel lists indexed by position, and updateData swaps both and then
 * redraws every row.
 */
package com.wellatia.main.v7_mvp.attendee.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.attendee.AttendeeFilter;
import com.wellatia.main.v7_mvp.attendee.FieldChoice;

import java.util.List;

/**
 * @class InterestGroupAdapter
 * @purpose Adapter for the interest group list
 **/
public class InterestGroupAdapter extends RecyclerView.Adapter<InterestGroupAdapter.ViewHolder> {

    private Context context;
    private List<AttendeeFilter> filters;
    private List<List<FieldChoice>> choices;
    private ThemeHelper textStyler;
    private OnInterestClickListener listener;

    /**
     * The lists are stored as given, not copied, so changes the caller makes to them show up on
     * the next bind.
     */
    public InterestGroupAdapter(Context context, List<AttendeeFilter> filters, List<List<FieldChoice>> choices, OnInterestClickListener listener) {
        this.context = context;
        this.filters = filters;
        this.choices = choices;
        this.listener = listener;
    }

    public void updateData(List<AttendeeFilter> filters, List<List<FieldChoice>> choices) {
        this.filters = filters;
        this.choices = choices;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.segment_group_interest_dropdown, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Example: a group with two selected choices and the field name "Industry" reads "2
        // Industry". With no selection it reads just "Industry".
        String countText = getCountText(position);
        countText += filters.get(position).fieldName;
        holder.tvInterest.setText(countText);
    }

    @Override
    public int getItemCount() {
        // The row count follows filters alone. When choices is non-empty, it must be at least as
        // long as filters, or getCountText throws on the missing index.
        return filters.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvInterest)
        MpTextView tvInterest;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The theme helper is fetched for each new holder and stored in the adapter's field,
            // so the last holder created sets that field.
            textStyler = ServiceLocator.getThemeHelper();
            textStyler.applyTypeface(tvInterest);
            textStyler.applyTextColor(tvInterest, textStyler.getTextColor());
            textStyler.applyTextSize(tvInterest);
        }

        @OnClick(R.id.tvInterest)
        public void onClick() {
            if (listener != null) {
                // getAdapterPosition can be NO_POSITION (-1) while the row is being removed or
                // rebound, and the listener receives that value unchanged.
                listener.onInterestClicked(getAdapterPosition());
            }
        }
    }

    public String getCountText(int position) {
        String countText = "";

        if (choices == null || choices.size() == 0) {
            countText = "";
        } else if (choices.get(position) == null) {
            countText = "";
        } else if (choices.get(position).size() == 0) {
            countText = "";
        } else {
            countText += (choices.get(position).size() + " ");
        }

        return countText;
    }

    public interface OnInterestClickListener {
        void onInterestClicked(int position);
    }
}
