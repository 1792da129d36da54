/*
 * Shows the comments of one feed item as swipeable rows and hands delete requests for the viewer's
 * own comments to the hosting fragment. The adapter reads from the comment list it is given. For
 * each bound row it looks up the author, themes the row, formats the timestamp, loads the avatar
 * and builds a caption that starts with the author's name in bold. Tapping the delete icon of a
 * swiped row calls OnCommentDeleteListener. The list itself is changed elsewhere, and the fragment
 * then builds a new adapter.
 */
package com.wellatia.main.v7_mvp.home.comment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDFeed;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.FontUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.UserUtils;
import com.wellatia.main.shared.view.ExpandableTextView;
import com.wellatia.main.shared.view.ProfileImageView;
import com.wellatia.main.shared.view.TypefaceSpan;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

public class HomeCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set from the fragment passed to the constructor; the cast throws ClassCastException unless
     * that fragment implements OnCommentDeleteListener.
     */
    private OnCommentDeleteListener listener;
    /**
     * The caller's list, read by position when binding, counting and deleting; the adapter never
     * adds or removes items itself.
     */
    private List<CDFeed> comments;
    private Context context;
    HomeCommentAdapter(Context context, List<CDFeed> comments, Fragment fragment) {
        this.comments = comments;
        this.context = context;
        listener = (OnCommentDeleteListener) fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.segment_feed_usercomment, parent,
                false);
        return new HomeCommentAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {

        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();
        final HomeCommentAdapter.ViewHolder holder = (HomeCommentAdapter.ViewHolder) baseHolder;
        User user = UserUtils.getUser(comments.get(position).getUserId());

        // Set theme
        themeHelper.tintIcons(new View[]{holder.imgNewComment});
        // Theming runs on every bind, so a recycled row always takes the current theme colors.
        themeHelper.applyCardBackground(holder.rlCanvasComment);
        themeHelper.applySubtitleText(holder.tvTimestamp);
        themeHelper.applyBodyText(holder.tvCaption);
        themeHelper.applyDeleteBackground(holder.bottom_wrapper);
        holder.imgDelete.setBackgroundColor(themeHelper.getHintColor());

        // Set Timestamp
        holder.tvTimestamp.setText(AppUtils.formatTimestamp(comments.get(position).getTimestamp()));
        holder.imgProfile.setVisibility(View.VISIBLE);
        holder.imgProfile.setProfile(user.getProfileId());
        String name = user.getName();
        String image = user.getImageUrl();
        ServiceLocator.getImageLoader().loadProfile(name, image, holder.imgProfile, 1);

        //Set spanable textview
        SpannableStringBuilder caption = new SpannableStringBuilder(name + " " + comments.get(position).getContent());
        // The caption is set only when the content adds non-blank text after the name. For blank
        // content, tvCaption is cleared.
        if (caption.toString().trim().length() > (name.trim().length())) {
            // Example: name "Ann" and content "hi" give "Ann hi"; characters 0 to 3 get the bold
            // face and 3 to 6 the regular face.
            caption.setSpan(new TypefaceSpan(FontUtils.getTypeface("bold")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            caption.setSpan(new TypefaceSpan(FontUtils.getTypeface("regular")), name.length(), caption.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvCaption.setText(caption);
        } else {
            holder.tvCaption.setText("");
        }

        // Allow swipe right to delete if comment was posted by me
        if (user.getProfileId() != null && user.getProfileId().equals(AppConstants.currentProfileId)) {
            holder.mSwipeLayout.setSwipeEnabled(true);
            // Runs on every bind of an own comment, attaching bottom_wrapper as the right-edge
            // panel that the swipe reveals.
            holder.mSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.bottom_wrapper);
        } else {
            // Needed because rows are recycled: a holder that earlier showed one of the viewer's
            // own comments must have swiping turned off again.
            holder.mSwipeLayout.setSwipeEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Holds one row's views, filled by ButterKnife in the constructor; as an inner class it
     * reaches the adapter's list and listener when deleting.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgNewComment)
        ImageView imgNewComment;
        @BindView(R.id.tvTimestamp)
        MpTextView tvTimestamp;
        @BindView(R.id.tvCaption)
        ExpandableTextView tvCaption;
        @BindView(R.id.imgProfile)
        ProfileImageView imgProfile;
        @BindView(R.id.rlCanvasComment)
        RelativeLayout rlCanvasComment;
        @BindView(R.id.mSwipeLayout)
        SwipeLayout mSwipeLayout;
        @BindView(R.id.imgDelete)
        ImageView imgDelete;
        @BindView(R.id.bottom_wrapper)
        LinearLayout bottom_wrapper;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.imgDelete)
        public void onDeleteClick(View view) {
            // The swipe is closed first, so the row does not stay open while the confirmation
            // dialog is up.
            mSwipeLayout.close();
            if (listener != null) {
                // getAdapterPosition gives the row's current place in the list; it is used both to
                // pick the comment and as the position passed on.
                listener.onCommentDelete(comments.get(getAdapterPosition()), getAdapterPosition());
            }
            // Only redraws the rows; the comment is still in the list at this point, because
            // removal waits for confirmation and the server reply.
            notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host fragment, which receives the tapped comment and its row position.
     */
    public interface OnCommentDeleteListener {
        void onCommentDelete(CDFeed cdFeed, int position);
    }

}
