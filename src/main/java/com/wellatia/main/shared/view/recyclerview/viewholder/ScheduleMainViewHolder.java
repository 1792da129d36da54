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
    LinearLayout root;
    @Nullable
    @BindView(R.id.cardRoot)
    CardView cardView;
    @BindView(R.id.llTimeWrapper)
    View llTimeWrapper;
    @BindView(R.id.tvStartTime)
    MpTextView tvStartTime;
    @BindView(R.id.tvTitle)
    MpTextView tvTitle;
    @BindView(R.id.llTags)
    FlowLayout llTags;
    @BindView(R.id.tvSubtitle)
    MpTextView tvSubtitle;
    @BindView(R.id.tvLocation)
    MpTextView tvLocation;
    @BindView(R.id.rvSpeakers)
    RecyclerView rvSpeakers;
    @BindView(R.id.imgArrow)
    ImageView imgArrow;
    @BindView(R.id.vDividerTitle)
    View vDividerTitle;
    @BindView(R.id.imgBookmark)
    ImageView imgBookmark;
    @Nullable
    @BindView(R.id.tvRegister)
    MpTextView tvRegister;

    public ScheduleMainViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
