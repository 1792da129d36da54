/*
 * Shows items of any type in one shared row layout. It inflates segment_list_items, then resets
 * and themes every row through the ThemeHelper taken from ServiceLocator. Next it lets a
 * subclass's bindItem fill the row for its own item type. After bindItem it hides the description
 * when its text is empty and attaches a debounced click that reports the item and its position to
 * the listener. The adapter keeps the caller's list as given; setItems swaps it and redraws
 * everything.
 */
package com.wellatia.main.shared.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CBadgeView;
import com.wellatia.main.shared.view.DebouncedClickListener;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

public abstract class AbstractRoomAdapter<T> extends RecyclerView.Adapter<AbstractRoomAdapter<T>.ViewHolder> {
    /**
     * Receives the tapped item together with its adapter position at the moment of the click.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    protected List<T> items;
    protected Context context;
    protected OnItemClickListener<T> listener;
    public ThemeHelper styler;

    /**
     * items is read by getItemCount and by every bind, so it must not be null once the adapter is
     * attached; listener may be null, in which case clicks are ignored.
     */
    public AbstractRoomAdapter(List<T> items, Context context, OnItemClickListener<T> listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        styler = ServiceLocator.getThemeHelper();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, since no per-item difference is worked out.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Every viewType gets the same layout; attachToRoot is false because RecyclerView adds the row
     * to the parent itself.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.segment_list_items, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Rows are recycled, so the fields shared by all subclasses are reset here before bindItem:
     * the badge is hidden, the name is made visible and both text backgrounds are repainted. A
     * subclass then only sets what differs. Description visibility is decided after bindItem, from
     * the text bindItem left in it, so an empty description is hidden.
     */
    public void bindItemViewHolder(final ViewHolder holder, int position) {
        styler.styleRootView(holder.root);
        styler.styleInfoIcon(holder.imgInfo);
        styler.styleCompletionText(holder.tvSurveyCompletion);
        styler.styleRegularText(holder.tvDescription, holder.tvRegular12);
        styler.styleBoldText(holder.tvName, holder.tvPhotoMsgNo, holder.tvBold14);
        styler.tintIcons(new View[]{holder.ivPhotoMsgNo});
        holder.tvUnreadBadge.setVisibility(View.GONE);
        holder.tvName.setVisibility(View.VISIBLE);
        holder.tvName.setBackgroundColor(styler.getItemBackgroundColor());
        holder.tvDescription.setBackgroundColor(styler.getItemBackgroundColor());

        bindItem(holder, position);
        holder.tvDescription.setVisibility(holder.tvDescription.getText().length() > 0 ? View.VISIBLE : View.GONE);

        // Handle click listener
        holder.root.setOnClickListener(new DebouncedClickListener(1000L) {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    // Position is read when the click fires, not when the row was bound, so a row
                    // that moved after binding reports the item now at its place.
                    listener.onItemClick(items.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Fills the row for items.get(position); it runs after the reset and styling above, and before
     * the description visibility check.
     */
    protected abstract void bindItem(ViewHolder holder, int position);

    /**
     * Declared as an inner class so each holder can reach the adapter's listener and items.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        public ConstraintLayout root;
        @BindView(R.id.name)
        public MpTextView tvName;
        @BindView(R.id.desc)
        public MpTextView tvDescription;
        @BindView(R.id.tvBold14)
        public MpTextView tvBold14;
        @BindView(R.id.tvRegular12)
        public MpTextView tvRegular12;
        @BindView(R.id.surveyCompletion)
        public MpTextView tvSurveyCompletion;
        @BindView(R.id.tvUnreadBadge)
        public CBadgeView tvUnreadBadge;
        @BindView(R.id.imgInfo)
        public ImageView imgInfo;
        @BindView(R.id.ivPhotoMsgNo)
        public ImageView ivPhotoMsgNo;
        @BindView(R.id.tvPhotoMsgNo)
        public MpTextView tvPhotoMsgNo;
        @BindView(R.id.llFooter)
        public LinearLayout llFooter;
        @BindView(R.id.ivPicture)
        public ImageView ivPicture;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before root is used on the next lines; until this call every @BindView
            // field is null.
            ButterKnife.bind(this, itemView);

            // Handle click listener
            root.setOnClickListener(new com.wellatia.main.shared.view.DebouncedClickListener(1000L) {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        // Same lookup as in bindItemViewHolder: the item is fetched by the
                        // position current at click time.
                        listener.onItemClick(items.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
        }
    }
}
