/*
 * Shows a list of MeetingRecord comments in a RecyclerView, one swipeable row for each record.
 * onBindViewHolder looks up the author, loads the avatar, formats the timestamp and builds a
 * caption with the name in bold. It also applies theme colours and decides both the unread marker
 * and whether swipe-to-delete is enabled. The hosting fragment, cast to CommentListener in the
 * constructor, gets a callback for each bind of an unread record and for each tap on a row's
 * delete button. The list belongs to the caller, is held by reference, and is replaced through
 * setComments.
 */
package com.wellatia.main.v7_mvp.canvas.comment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.FontUtils;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.UserUtils;
import com.wellatia.main.shared.view.CustomTypefaceSpan;
import com.wellatia.main.shared.view.ProfileImageView;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

public class CanvasCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backs both getItemCount and the position lookups. The constructor and setComments store the
     * caller's list object itself.
     */
    private List<MeetingRecord> comments;
    /**
     * The host fragment, cast to this interface; a fragment that does not implement it makes the
     * constructor throw ClassCastException.
     */
    private CommentListener listener;
    private ImageLoader imageLoader;

    CanvasCommentAdapter(Context c, List<MeetingRecord> comments, Fragment fragment) {
        this.context = c;
        this.comments = comments;
        this.imageLoader = ServiceLocator.getImageLoader();
        this.listener = (CommentListener) fragment;
    }

    public void setComments(List<MeetingRecord> comments) {
        this.comments = comments;
        // Rebinds every visible row, which also sends onCommentViewed again for each row that is
        // still unread.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.segment_canvas_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Any exception while binding is printed and swallowed, so a failing row keeps whatever
        // its views held before this bind.
        try {
            ThemeHelper themeHelper = ServiceLocator.getThemeHelper();
            MeetingRecord comment = comments.get(position);
            // The author is looked up by the record's userId value. The same value is compared
            // with AppConstants.USER_ID for the new-comment marker.
            User user = UserUtils.getUserById(comment.getUserId());
            String name = AppUtils.getDisplayName(user);
            String image = AppUtils.getAvatarUrl(user);
            // A missing user record still binds: the profile image is set to null and the name and
            // avatar come from AppUtils with a null user.
            viewHolder.imgProfile.setProfile(user != null ? user.getProfileImage() : null);
            imageLoader.loadProfile(name, image, viewHolder.imgProfile,2);
            // A createdOn of -1 marks a comment still being posted. It shows the posting text instead
            // of a formatted time.
            viewHolder.tvTimestamp.setText(comment.getCreatedOn() == -1 ? context.getText(R.string.posting) : AppUtils.formatTime(comment.getCreatedOn()));
            themeHelper.applyAccent(viewHolder.imgNewComment);
            themeHelper.applyItemBackground(viewHolder.bottom_wrapper, viewHolder.rlCanvasComment);
            themeHelper.applySecondaryText(viewHolder.tvTimestamp);
            themeHelper.applyPrimaryText(viewHolder.tvCaption);
            viewHolder.imgDelete.setBackgroundColor(themeHelper.getDeleteColor());
            // A blank caption, or "NOMESSAGE" in any case, leaves just the name and a trailing space,
            // e.g. "Ann ".
            String caption = name + " " +
                    ((comment.getCaption() == null || comment.getCaption().isEmpty() || comment.getCaption().equalsIgnoreCase("NOMESSAGE")) ? "" : comment.getCaption());
            SpannableStringBuilder str = new SpannableStringBuilder(caption);
            // Bold author name followed by the message in regular weight
            if (str.toString().trim().length() > name.trim().length()) {
                // The bold span covers the name, 0 to name.length(), and the regular span covers
                // the rest, including the separating space. For "Ann hi", bold is 0 to 3 and
                // regular is 3 to 6.
                str.setSpan(new CustomTypefaceSpan(FontUtils.getFontFamily("bold")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                str.setSpan(new CustomTypefaceSpan(FontUtils.getFontFamily("regular")), name.length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // When the check above fails, tvCaption's visibility and text are left as they
                // were before this bind.
                viewHolder.tvCaption.setVisibility(View.VISIBLE);
                viewHolder.tvCaption.setText(str);
            }
            // The marker shows only for records with isRead 0 that the current user did not
            // write.
            viewHolder.imgNewComment.setVisibility(comment.getIsRead() == 0 && comment.getUserId().intValue() != AppConstants.USER_ID ? View.VISIBLE : View.GONE);
            // Every bind of an isRead-0 record reports it as viewed, so scrolling it back into
            // view reports it again.
            if (comment.getIsRead() == 0 && listener != null) {
                listener.onCommentViewed(comment);
            }
            // Only the current user's own comments can be swiped to delete
            if (user != null && comment.getUserId().intValue() == AppConstants.USER_ID) {
                viewHolder.mSwipeLayout.setSwipeEnabled(true);
                // Registers bottom_wrapper as the view revealed by dragging from the right edge.
                // This runs on every bind of an own comment.
                viewHolder.mSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, viewHolder.bottom_wrapper);
            } else {
                // Swipe is switched off explicitly because holders are reused; a row last bound to
                // the user's own comment would otherwise stay swipeable.
                viewHolder.mSwipeLayout.setSwipeEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ViewHolder) {
            ViewHolder view = (ViewHolder) holder;
            // Clears the avatar and both texts so a reused row does not briefly show another
            // comment's content.
            view.imgProfile.setImageDrawable(null);
            view.tvCaption.setText("");
            view.tvTimestamp.setText("");
        }
    }

    /**
     * An inner, non-static class, so onDeleteClick can reach the adapter's comments, listener and
     * notifyDataSetChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgProfile)
        ProfileImageView imgProfile;
        @BindView(R.id.tvTimestamp)
        MpTextView tvTimestamp;
        @BindView(R.id.tvCaption)
        ExpandableTextView tvCaption;
        /**
         * The binding class binds imgNewComment and imgDelete to separate ids.
         */
        @BindView(R.id.imgNewComment)
        ImageView imgNewComment, imgDelete;
        @BindView(R.id.mSwipeLayout)
        SwipeLayout mSwipeLayout;
        @BindView(R.id.bottom_wrapper)
        LinearLayout bottom_wrapper;
        @BindView(R.id.rlCanvasComment)
        RelativeLayout rlCanvasComment;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Sets an initial background; onBindViewHolder then applies the item background to
            // this layout again on every bind.
            rlCanvasComment.setBackgroundColor(ThemeHelper.getInstance().getPrimaryColor());
        }

        @OnClick
        public void onDeleteClick(View v) {
            // The row is swiped closed before the host is told about the delete request.
            mSwipeLayout.close();
            if (listener != null) {
                // The adapter removes nothing itself. The record at the current adapter position
                // and that position go to the listener, which decides what happens.
                listener.onCommentDeleted(comments.get(getAdapterPosition()), getAdapterPosition());
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the hosting fragment to receive delete requests and view notifications from
     * rows.
     */
    public interface CommentListener {
        void onCommentDeleted(MeetingRecord recordBean, int position);
        void onCommentViewed(MeetingRecord recordBean);
    }
}
