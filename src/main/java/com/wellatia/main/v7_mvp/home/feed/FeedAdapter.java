/*
 * Binds Feed models to card views for a RecyclerView and turns taps into calls on an
 * OnFeedActionListener. Each part of a card (title, message, image, link box, social bar, share
 * icon) is shown or hidden by the feed's own flags. Types with their own action also hide the
 * social bar. Every listener is set again on each bind and looks the feed up by the holder's
 * current adapter position. So a tap acts on the feed now at that position in the list, which
 * setFeeds can replace as a whole.
 */
package com.wellatia.main.v7_mvp.home.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.Feed;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.ProfileImageView;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

/**
 * The cards of the home feed. A card whose type has its own action (refresh, slides, meetings)
 * hands a tap to onFeedAction; a card with a link hands it to onFeedLinkClicked. On other cards
 * the heart goes to onFeedAction, which toggles the like.
 */
public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedHolder> {

    private final Context context;
    /**
     * This is the caller's list, held by reference. It may be null, in which case the count is 0.
     */
    private List<Feed> feeds;
    private final OnFeedActionListener listener;

    public FeedAdapter(Context context, List<Feed> feeds, OnFeedActionListener listener) {
        this.context = context;
        this.feeds = feeds;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws all rows, with no per-item diffing.
     */
    public void setFeeds(List<Feed> feeds) {
        this.feeds = feeds;
        notifyDataSetChanged();
    }

    /**
     * Matches "refresh", "slides" and "slide" exactly, plus any type that starts with
     * "bm-meeting".
     */
    private static boolean hasOwnAction(Feed feed) {
        String type = feed.getType();
        return type.equals("refresh") || type.equals("slides") || type.equals("slide") || type.startsWith("bm-meeting");
    }

    @NonNull
    @Override
    public FeedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeedHolder(LayoutInflater.from(context).inflate(R.layout.segment_feed_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeedHolder holder, int position) {
        Feed feed = feeds.get(position);

        holder.tvTitle.setText(feed.getTitle());
        holder.tvTitle.setVisibility(feed.isShowTitle() ? View.VISIBLE : View.GONE);
        holder.tvDate.setText(feed.getDisplayDate());
        holder.tvMessage.setText(feed.getMessage());
        holder.tvMessage.setVisibility(feed.isShowMessage() ? View.VISIBLE : View.GONE);

        // The author's avatar is used only when there is an author and the feed does not ask for
        // the default; otherwise the app logo is shown.
        if (feed.getAuthor() != null && !feed.isUseDefaultAvatar()) {
            ServiceLocator.getImageLoader().loadProfile(feed.getAuthor().getName(), feed.getAvatarUrl(), holder.imgAvatar, 1);
        } else {
            holder.imgAvatar.setImageResource(R.drawable.logo_micepadtop);
        }

        // The image is shown only when it is enabled and its URL is not empty.
        if (feed.isShowImage() && !feed.getImageUrl().isEmpty()) {
            holder.imgImage.setVisibility(View.VISIBLE);
            ImageLoader.load(context, feed.getImageUrl(), holder.imgImage);
        } else {
            holder.imgImage.setVisibility(View.GONE);
        }

        // The link box appears only when there is a link and at least one of its two texts is
        // shown. The texts are set even while the box is hidden.
        boolean link = feed.hasLink() && (feed.isShowLinkTitle() || feed.isShowLinkDescription());
        holder.llLink.setVisibility(link ? View.VISIBLE : View.GONE);
        holder.tvLinkTitle.setText(feed.getLinkTitle());
        holder.tvLinkTitle.setVisibility(feed.isShowLinkTitle() ? View.VISIBLE : View.GONE);
        holder.tvLinkDescription.setText(feed.getLinkDescription());
        holder.tvLinkDescription.setVisibility(feed.isShowLinkDescription() ? View.VISIBLE : View.GONE);

        boolean ownAction = hasOwnAction(feed);
        // Cards with their own action never show the social bar, whatever isShowSocial says.
        holder.llSocial.setVisibility(feed.isShowSocial() && !ownAction ? View.VISIBLE : View.GONE);
        holder.imgLike.setImageResource(feed.isLiked() ? R.drawable.ic_feed_liked_20dp : R.drawable.ic_feed_like_20dp);
        holder.tvLikeCount.setText(String.valueOf(feed.getLikeCount()));
        holder.tvCommentCount.setText(String.valueOf(feed.getCommentCount()));
        holder.imgShare.setVisibility(feed.isSharingEnabled() ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) return;
            // ownAction comes from the feed bound here, while the feed passed on is read again at
            // the current position.
            if (ownAction) {
                listener.onFeedAction(feeds.get(at), at);
            } else if (feeds.get(at).hasLink()) {
                listener.onFeedLinkClicked(feeds.get(at), at);
            }
        });
        holder.imgLike.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION) listener.onFeedAction(feeds.get(at), at);
        });
        holder.tvLikeCount.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            // The list of likers opens only when there is at least one like.
            if (at != RecyclerView.NO_POSITION && feeds.get(at).getLikeCount() > 0) {
                listener.onLikesClicked(feeds.get(at));
            }
        });
        // One listener serves both the comment icon and the comment count.
        View.OnClickListener comment = v -> {
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION) listener.onCommentClicked(feeds.get(at), at);
        };
        holder.imgComment.setOnClickListener(comment);
        holder.tvCommentCount.setOnClickListener(comment);
        // The share icon is hidden when sharing is off, so this listener then gets no taps.
        holder.imgShare.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION) listener.onShareClicked(feeds.get(at), at);
        });
    }

    @Override
    public int getItemCount() {
        return feeds == null ? 0 : feeds.size();
    }

    public interface OnFeedActionListener {
        void onLikesClicked(Feed feed);

        void onFeedAction(Feed feed, int position);

        void onCommentClicked(Feed feed, int position);

        void onShareClicked(Feed feed, int position);

        void onFeedLinkClicked(Feed feed, int position);
    }

    /**
     * A static holder: theme colours and tints are applied once when the holder is created, not on
     * every bind.
     */
    static class FeedHolder extends RecyclerView.ViewHolder {
        final ProfileImageView imgAvatar;
        final MpTextView tvTitle;
        final MpTextView tvDate;
        final MpTextView tvMessage;
        final ImageView imgImage;
        final LinearLayout llLink;
        final MpTextView tvLinkTitle;
        final MpTextView tvLinkDescription;
        final LinearLayout llSocial;
        final ImageView imgLike;
        final MpTextView tvLikeCount;
        final ImageView imgComment;
        final MpTextView tvCommentCount;
        final ImageView imgShare;

        FeedHolder(View view) {
            super(view);
            imgAvatar = view.findViewById(R.id.imgFeedAvatar);
            tvTitle = view.findViewById(R.id.tvFeedTitle);
            tvDate = view.findViewById(R.id.tvFeedDate);
            tvMessage = view.findViewById(R.id.tvFeedMessage);
            imgImage = view.findViewById(R.id.imgFeedImage);
            llLink = view.findViewById(R.id.llFeedLink);
            tvLinkTitle = view.findViewById(R.id.tvFeedLinkTitle);
            tvLinkDescription = view.findViewById(R.id.tvFeedLinkDescription);
            llSocial = view.findViewById(R.id.llFeedSocial);
            imgLike = view.findViewById(R.id.imgFeedLike);
            tvLikeCount = view.findViewById(R.id.tvFeedLikeCount);
            imgComment = view.findViewById(R.id.imgFeedComment);
            tvCommentCount = view.findViewById(R.id.tvFeedCommentCount);
            imgShare = view.findViewById(R.id.imgFeedShare);

            ThemeHelper theme = ServiceLocator.getThemeHelper();
            theme.applyCardBackground(view);
            theme.applyPrimaryText(tvTitle, tvMessage, tvLinkTitle);
            theme.applySecondaryText(tvDate, tvLinkDescription, tvLikeCount, tvCommentCount);
            theme.tintIcons(imgComment, imgShare);
        }
    }
}
