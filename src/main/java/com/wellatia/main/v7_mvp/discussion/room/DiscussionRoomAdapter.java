/*
 * Binds DiscussionMessage objects to segment_discussion_message rows. Three flags fixed at
 * construction shape every row: hideNames replaces author names and photos, commentsEnabled shows
 * or hides the comment controls, and quietDiscussion chooses which count is shown. Taps on the
 * like icon, the like count and the comment controls go straight to the OnMessageActionListener
 * with the message and its current position. updateMessages swaps the list reference and redraws
 * every row.
 */
package com.wellatia.main.v7_mvp.discussion.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a discussion room: author, time, text, likes and comments. Likes, comments and deleting
 * are handed to the listener; deleting asks for a confirmation first.
 */
public class DiscussionRoomAdapter extends RecyclerView.Adapter<DiscussionRoomAdapter.ViewHolder> {

    /**
     * The adapter only reports these actions and changes neither its list nor any message itself.
     */
    public interface OnMessageActionListener {
        void openComments(DiscussionMessage message, int position);

        void toggleLike(DiscussionMessage message, int position);

        void openLikes(DiscussionMessage message);

        void deleteMessage(DiscussionMessage message);
    }

    private final Context context;
    private final OnMessageActionListener listener;
    private final boolean commentsEnabled;
    private final boolean hideNames;
    private final boolean quietDiscussion;
    private final ThemeHelper theme;
    /**
     * Kept by reference, not copied. A null list is replaced by an empty one, so getItemCount and
     * binding never meet null.
     */
    private List<DiscussionMessage> messages;

    public DiscussionRoomAdapter(Context context, List<DiscussionMessage> messages, OnMessageActionListener listener,
                                 boolean commentsEnabled, boolean hideNames, boolean quietDiscussion) {
        this.context = context;
        this.messages = messages == null ? new ArrayList<>() : messages;
        this.listener = listener;
        this.commentsEnabled = commentsEnabled;
        this.hideNames = hideNames;
        this.quietDiscussion = quietDiscussion;
        this.theme = ServiceLocator.getThemeHelper();
    }

    public void updateMessages(List<DiscussionMessage> messages) {
        this.messages = messages == null ? new ArrayList<>() : messages;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.segment_discussion_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DiscussionMessage message = messages.get(position);
        String anonymous = context.getString(R.string.anonymous);

        // With hidden names every author reads as anonymous; otherwise the display name wins over
        // the user name.
        String name;
        // With hidden names the photo stays empty, so the avatar loader gets only the anonymous
        // label.
        String photo = "";
        if (hideNames) {
            name = anonymous;
        } else {
            // A display name of only spaces counts as missing. Example: displayName " " and name
            // "user42" show "user42", and a null name becomes empty text.
            name = message.getDisplayName() != null && !message.getDisplayName().trim().isEmpty()
                    ? message.getDisplayName() : AppUtils.emptyIfNull(message.getName());
            photo = AppUtils.emptyIfNull(message.getPhoto());
        }
        holder.tvName.setText(name);
        ServiceLocator.getImageLoader().loadAvatar(name, photo, holder.ivAvatar, 2);

        holder.tvTime.setText(AppUtils.emptyIfNull(message.getTime()));
        holder.tvContent.setText(AppUtils.emptyIfNull(message.getContent()));

        // Own messages the moderator has not approved yet are shown to their author only.
        holder.tvPending.setVisibility(message.isOwn() && message.getStatus() != 1 ? View.VISIBLE : View.GONE);

        // A liked message gets the filled icon in the accent color. Otherwise it gets the outline
        // icon in the normal icon color.
        holder.imgLike.setImageResource(message.isLiked() ? R.drawable.ic_feed_liked_20dp : R.drawable.ic_feed_like_20dp);
        holder.imgLike.setColorFilter(message.isLiked() ? theme.getAccentColor() : theme.getIconColor());
        // Zero likes shows blank text instead of 0.
        holder.tvLikes.setText(message.getLikeCount() > 0 ? String.valueOf(message.getLikeCount()) : "");
        // The position is read from the holder at click time, not taken from the bind argument, so
        // it follows later inserts and removals.
        holder.imgLike.setOnClickListener(v -> listener.toggleLike(message, holder.getAdapterPosition()));
        holder.tvLikes.setOnClickListener(v -> {
            // At zero likes there is no list of likers to open, so the tap does nothing.
            if (message.getLikeCount() > 0) {
                listener.openLikes(message);
            }
        });

        // In a quiet discussion only the user's own replies are counted.
        int comments = quietDiscussion ? message.getReplyCount() : Math.max(message.getCommentCount(), message.getReplyCount());
        int commentsVisibility = commentsEnabled ? View.VISIBLE : View.GONE;
        holder.imgComment.setVisibility(commentsVisibility);
        holder.tvComments.setVisibility(commentsVisibility);
        // Example: commentCount 5 and replyCount 2 show "5", or "2" in a quiet discussion. A
        // result of 0 leaves the text blank.
        holder.tvComments.setText(comments > 0 ? String.valueOf(comments) : "");
        // The new-comments marker needs both enabled comments and the message's flag.
        holder.imgNewComments.setVisibility(commentsEnabled && message.hasNewComments() ? View.VISIBLE : View.GONE);
        View.OnClickListener openComments = v -> listener.openComments(message, holder.getAdapterPosition());
        // When comments are disabled, the hidden controls get a null listener and so have no click
        // handler.
        holder.imgComment.setOnClickListener(commentsEnabled ? openComments : null);
        holder.tvComments.setOnClickListener(commentsEnabled ? openComments : null);

        // Only the user's own messages show the delete icon. Its listener captures the message
        // bound here and is replaced on every bind.
        holder.imgDelete.setVisibility(message.isOwn() ? View.VISIBLE : View.GONE);
        holder.imgDelete.setOnClickListener(v -> confirmDelete(message));
    }

    /**
     * Asks with localized delete and cancel buttons. Only the positive button reaches
     * listener.deleteMessage, after the dialog is dismissed, and the adapter's list is left as it
     * was.
     */
    private void confirmDelete(DiscussionMessage message) {
        new AlertDialog.Builder(context)
                .setMessage(AppUtils.localize(context.getString(R.string.delete_confirmation)))
                .setPositiveButton(AppUtils.localize(context.getString(R.string.delete)), (dialog, which) -> {
                    dialog.dismiss();
                    listener.deleteMessage(message);
                })
                .setNegativeButton(AppUtils.localize(context.getString(R.string.cancel)), (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Looks up the row views once and themes them when the holder is created. It is an inner class
     * so it can use the adapter's theme field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        MpTextView tvName;
        MpTextView tvTime;
        MpTextView tvContent;
        MpTextView tvPending;
        ImageView imgLike;
        MpTextView tvLikes;
        ImageView imgComment;
        MpTextView tvComments;
        ImageView imgNewComments;
        ImageView imgDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tvMessageName);
            tvTime = itemView.findViewById(R.id.tvMessageTime);
            tvContent = itemView.findViewById(R.id.tvMessageContent);
            tvPending = itemView.findViewById(R.id.tvMessagePending);
            imgLike = itemView.findViewById(R.id.imgMessageLike);
            tvLikes = itemView.findViewById(R.id.tvMessageLikes);
            imgComment = itemView.findViewById(R.id.imgMessageComment);
            tvComments = itemView.findViewById(R.id.tvMessageComments);
            imgNewComments = itemView.findViewById(R.id.imgMessageNewComments);
            imgDelete = itemView.findViewById(R.id.imgMessageDelete);
            // The pending note never changes, so its text is set once here, and onBindViewHolder
            // only toggles its visibility.
            tvPending.setText(R.string.discussion_pending_approval);
            theme.applyTextColor(tvName, tvContent);
            theme.applySecondaryText(tvTime, tvPending);
            theme.applyIconTint(imgComment, imgDelete);
        }
    }
}
