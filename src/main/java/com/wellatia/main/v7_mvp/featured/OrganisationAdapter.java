/*
 * Feeds the organisation carousel. Positions 0 to size minus 1 bind organisations from the list,
 * loading each image with a placeholder. Position size binds the fixed search card. Taps go to the
 * listener with the position read at tap time. A card width set before the holders are created
 * sizes every new card.
 */
package com.wellatia.main.v7_mvp.featured;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.model.V7Organisation;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

/**
 * The organisation carousel: one card per organisation and, last, a card that looks for more.
 */
public class OrganisationAdapter extends RecyclerView.Adapter<OrganisationAdapter.OrganisationHolder> {

    public interface OrganisationActionListener {
        void onOrganisationSelected(V7Organisation org, int position);

        void onAddClicked();
    }

    private final Context context;
    /**
     * Stored as given and not copied, so changes made to the list elsewhere show once the adapter
     * is notified.
     */
    private final List<V7Organisation> organisations;
    private final OrganisationActionListener listener;
    private int itemWidth;

    public OrganisationAdapter(Context context, List<V7Organisation> organisations, OrganisationActionListener listener) {
        this.context = context;
        this.organisations = organisations;
        this.listener = listener;
    }

    /**
     * Width of each card in pixels; 0 keeps the layout's width.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @NonNull
    @Override
    public OrganisationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.segment_organisation, parent, false);
        // The width is applied when a holder is created, so holders made before a later
        // setItemWidth keep their old width.
        if (itemWidth > 0) {
            view.getLayoutParams().width = itemWidth;
        }
        return new OrganisationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrganisationHolder holder, int position) {
        // The search card reuses the organisation layout with fixed text and a fixed icon.
        if (isAddCard(position)) {
            holder.tvOrganisationName.setText(R.string.featured_find_organisations);
            holder.imgOrganisation.setImageResource(R.drawable.ic_search);
            holder.itemView.setOnClickListener(v -> listener.onAddClicked());
            return;
        }
        final V7Organisation organisation = organisations.get(position);
        holder.tvOrganisationName.setText(organisation.getName());
        Glide.with(context)
                .load(organisation.getImageUrl())
                .placeholder(R.drawable.ic_empty_state_organisation)
                .error(R.drawable.ic_empty_state_organisation)
                .into(holder.imgOrganisation);
        // The position is read at tap time, so it stays right after items move; it is -1 if the
        // holder is no longer bound.
        holder.itemView.setOnClickListener(v -> listener.onOrganisationSelected(organisation, holder.getAdapterPosition()));
    }

    private boolean isAddCard(int position) {
        // With a null list, the single row at position 0 is the search card.
        return organisations == null || position == organisations.size();
    }

    @Override
    public int getItemCount() {
        // One extra row holds the search card: 4 organisations give 5 rows, and a null or empty
        // list gives 1.
        return (organisations == null ? 0 : organisations.size()) + 1;
    }

    static class OrganisationHolder extends RecyclerView.ViewHolder {
        final ImageView imgOrganisation;
        final MpTextView tvOrganisationName;

        OrganisationHolder(View itemView) {
            super(itemView);
            imgOrganisation = itemView.findViewById(R.id.imgOrganisation);
            tvOrganisationName = itemView.findViewById(R.id.tvOrganisationName);
        }
    }
}
