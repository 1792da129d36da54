/*
 * Shows a searchable list of FieldChoice rows in a RecyclerView, each with a radio-style icon that
 * shows whether the choice is in the selected list. The adapter keeps the full list, the list
 * currently displayed, and a selected list it shares with its owner. getFilter narrows the
 * displayed list by a case-insensitive match on the title and then publishes the result. Row
 * clicks pass through the ViewHolder to the ChoiceClickListener. The adapter only reads the
 * selected list, so the owner changes it and then asks for a refresh.
 */
package com.wellatia.main.v7_mvp.attendee.interest_filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.attendee.FieldChoice;

import java.util.ArrayList;
import java.util.List;

public class InterestAdapter extends RecyclerView.Adapter implements Filterable {
    public Context context;
    private ChoiceClickListener listener;
    /**
     * This is the same list object the caller passed in, so changes made by the listener show at
     * the next bind.
     */
    private List<FieldChoice> selectedChoices;
    private List<FieldChoice> allChoices;
    // Choices matching the current search, as last computed by the filter.
    private List<FieldChoice> filteredChoices;
    /**
     * Holds the rows shown right now. It starts as the full list, and each published filter result
     * replaces it whole.
     */
    private List<FieldChoice> displayedChoices;
    private ThemeHelper theme;

    InterestAdapter(Context context, List<FieldChoice> choices, List<FieldChoice> selectedChoices, ChoiceClickListener listener) {
        this.context = context;
        // Both fields refer to the caller's list object itself.
        this.allChoices = this.filteredChoices = choices;
        this.selectedChoices = selectedChoices;
        this.listener = listener;

        this.displayedChoices = this.allChoices;
        this.theme = ServiceLocator.getThemeHelper();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.segment_bm_interest, parent, false);

        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, int position) {
        // A position beyond the end of the displayed list gets a blank, unchecked row instead of
        // an index error.
        if (displayedChoices.size() > position) {
            FieldChoice choice = displayedChoices.get(position);
            // contains compares with equals, which FieldChoice does not override. A choice
            // therefore counts as selected only when that same object is in the selected list.
            holder.chkInterest.setColorFilter(selectedChoices.contains(choice) ? theme.getSelectedColor() : theme.getUnselectedColor());
            holder.chkInterest.setImageResource(selectedChoices.contains(choice)
                    ? R.drawable.ic_radio_button_checked_22dp : R.mipmap.ic_radio_button_fill_unchecked_22dp);
            holder.tvInterest.setText(choice.title);
        } else {
            holder.tvInterest.setText("");
            holder.chkInterest.setImageResource(R.mipmap.ic_radio_button_fill_unchecked_22dp);
        }
    }

    @Override
    public int getItemCount() {
        return this.displayedChoices.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                List<FieldChoice> filtered = new ArrayList<>();

                // A null or empty query shows every choice, and a copy of allChoices becomes the
                // result.
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.count = allChoices.size();
                    filtered.addAll(allChoices);
                    filterResults.values = filtered;
                    filteredChoices = allChoices;
                } else {
                    // A fresh list is assigned before matching.
                    filteredChoices = new ArrayList<>();
                    // Matching is a substring test on the lowercase title. For the query "Yo", the
                    // title "Yoga" becomes "yoga", which contains "yo", so it is kept.
                    String pattern = charSequence.toString().toLowerCase();

                    for (int i = 0; i < allChoices.size(); i++) {
                        FieldChoice choice = allChoices.get(i);
                        if (choice.title.toLowerCase().contains(pattern.toString())) {
                            filtered.add(choice);
                            filteredChoices.add(choice);
                        }
                    }

                    filterResults.count = filtered.size();
                    filterResults.values = filtered;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter runs performFiltering on a worker thread and this method on the main
                // thread. Here the displayed list is swapped and every row is bound again.
                displayedChoices = (List<FieldChoice>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.chkInterest)
        ImageView chkInterest;
        @BindView(R.id.tvInterest)
        MpTextView tvInterest;

        public ViewHolder(View itemView) {
            super(itemView);

            // Binding must come first: root and tvInterest stay null until it runs, and the theme
            // calls below use them.
            ButterKnife.bind(this, itemView);

            this.root.setBackgroundColor(theme.getBackgroundColor());
            theme.applyTextColor(tvInterest);
        }

        @OnClick
        public void onClick() {
            // getAdapterPosition returns -1 when the holder is no longer tied to a row, so such
            // clicks are ignored. The position indexes the displayed list, not the full one.
            int position = getAdapterPosition();
            if (position >= 0) {
                FieldChoice choice = displayedChoices.get(position);
                listener.onChoiceClicked(choice, position);
            }
        }
    }

    public interface ChoiceClickListener {
        void onChoiceClicked(FieldChoice choice, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls these two overrides, and they forward to bindHolder and createHolder
        // with the concrete ViewHolder type.
        bindHolder((ViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
