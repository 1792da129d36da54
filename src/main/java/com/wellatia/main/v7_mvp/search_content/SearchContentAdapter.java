/*
 * Shows one mixed list of ContentItem rows. Items whose isModule() is true render as section
 * labels from segment_title, and all others render as clickable cards from segment_search_content.
 * The adapter keeps the caller's list reference and reads it by position. A card click forwards
 * the item's type and id to the SearchHistoryListener.
 */
package com.wellatia.main.v7_mvp.search_content;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.ArrayList;

public class SearchContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns one of these and onCreateViewHolder compares against them; any type
     * other than typeLabel gets a card.
     */
    private final int typeLabel = 1;
    private final int typeContent = 2;
    private Context context;
    private SearchHistoryListener listener;
    private ArrayList<ContentItem> items;
    /**
     * Resolved when the adapter is constructed and used by both holder constructors.
     */
    private ThemeHelper theme = ServiceLocator.getThemeHelper();

    SearchContentAdapter(Context context, ArrayList<ContentItem> items, SearchHistoryListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;

        if (viewType == typeLabel) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.segment_title, parent,
                    false);
            return new ViewHolderLabel(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.segment_search_content, parent,
                    false);
            return new ViewHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The item's kind already decided the holder type, so a label item meets a ViewHolderLabel
        // here.
        ContentItem item = items.get(position);

        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;

            // The module icon is loaded first as the default. A thumbnail, when present, then
            // loads over it, with the tint cleared first because a recycled holder may still carry
            // the tint from a row without a thumbnail.
            ModuleRouter.loadModuleIconById(item.type, item.moduleId, context, holder.imgModuleIcon);
            holder.tvTitle.setText(item.title);
            holder.tvSubtitle.setText(item.subtitle);
            if (item.thumbnail != null) {
                holder.imgModuleIcon.clearColorFilter();
                ServiceLocator.getImageLoader().loadImage(item.title, item.thumbnail, holder.imgModuleIcon, 3);
            } else {
                // The tint is set on every bind rather than once, since holders are reused between
                // rows.
                holder.imgModuleIcon.setColorFilter(Color.parseColor("#5195E5"));
            }
        } else if (viewHolder instanceof ViewHolderLabel) {
            ViewHolderLabel viewHolderLabel = (ViewHolderLabel) viewHolder;
            viewHolderLabel.tvTitle.setText(item.moduleName);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the position-based methods are never called.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isModule() ? typeLabel : typeContent;
    }

    /**
     * ViewHolders
     * ==============================================*/

    class ViewHolderLabel extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        MpTextView tvTitle;

        ViewHolderLabel(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            theme.applyTitleStyle(tvTitle);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        ConstraintLayout root;
        @BindView(R.id.imgModuleIcon)
        ImageView imgModuleIcon;
        @BindView(R.id.tvTitle)
        MpTextView tvTitle;
        @BindView(R.id.tvSubtitle)
        MpTextView tvSubtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            theme.applyCardStyle(root);
            theme.applySubtitleStyle(tvSubtitle);
            theme.applyTitleStyle(tvTitle);
        }

        /**
         * This reads the shared items list at click time, not the row as it was bound.
         */
        @OnClick
        void onContentClicked() {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION (-1) while the holder is removed or its
            // layout is pending, and get(-1) would throw.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ContentItem item = items.get(position);
            // Without a listener, the click is silently ignored.
            if (listener != null) {
                listener.onTermSelectedWithId(item.type, item.id);
            }
        }
    }

}
