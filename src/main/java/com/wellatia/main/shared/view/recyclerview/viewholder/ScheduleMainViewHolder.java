/*
 * Holds the views of one schedule row, looked up by id in the row's layout when the holder is
 * built, so an adapter can fill them without searching the view tree on each bind.
 */
package com.wellatia.main.shared.view.recyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wefika.flowlayout.FlowLayout;

/**
 * Holds the views of one schedule row.
 */
public class ScheduleMainViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.root)
    public LinearLayout root;
    /**
     * Nullable, so a row layout without this id leaves the field null instead of failing the
     * binding; check it before use.
     */
    @Nullable
    @BindView(R.id.cardRoot)
    public CardView cardView;
    @BindView(R.id.llTimeWrapper)
    public View llTimeWrapper;
    @BindView(R.id.tvStartTime)
    public MpTextView tvStartTime;
    @BindView(R.id.tvTitle)
    public MpTextView tvTitle;
    @BindView(R.id.llTags)
    public FlowLayout llTags;
    @BindView(R.id.tvSubtitle)
    public MpTextView tvSubtitle;
    @BindView(R.id.tvLocation)
    public MpTextView tvLocation;
    @BindView(R.id.rvSpeakers)
    public RecyclerView rvSpeakers;
    @BindView(R.id.imgArrow)
    public ImageView imgArrow;
    @BindView(R.id.vDividerTitle)
    public View vDividerTitle;
    @BindView(R.id.imgBookmark)
    public ImageView imgBookmark;
    /**
     * May be null, like cardView, when the layout has no register view.
     */
    @Nullable
    @BindView(R.id.tvRegister)
    public MpTextView tvRegister;

    public ScheduleMainViewHolder(View itemView) {
        super(itemView);
        // Fills every annotated field from itemView. Until this runs they are all null, and a
        // required id missing from the layout makes the binding throw.
        ButterKnife.bind(this, itemView);
    }
}
