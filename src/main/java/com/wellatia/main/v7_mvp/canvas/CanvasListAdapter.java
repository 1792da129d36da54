/*
 * Shows meeting records as feed cards with the sender's profile, an image, a caption, like and
 * comment counts, and optional share and comment actions. onBindViewHolder fills a ViewHolder from
 * one record and reports unread records to the listener. It also attaches new like listeners that
 * capture that record and position. Other taps go through the holder's @OnClick methods, which
 * read the record back from items by adapter position. Like taps change the record in place and
 * redraw only the row's like views. Images load through ImageLoader with shared request options,
 * and each holder remembers its last URL so repeat loads are skipped.
 */
package com.wellatia.main.v7_mvp.canvas;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.FontUtils;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.UserUtils;
import com.wellatia.main.shared.view.CProfileTimeView;
import com.wellatia.main.shared.view.TypefaceSpan;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *
 * Adapter for canvas as list
 */
public class CanvasListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MeetingRecord> items;
    private Context context;
    private CanvasActionListener listener;

    /**
     * Built once in the constructor and reused for every image load; loadImage sets its target
     * size each time.
     */
    private RequestOptions imageOptions;
    private ThemeHelper viewStyler;

    /**
     * Read from the "option_canvas_sharing" app option at construction and again on each setItems.
     * A change to the option therefore shows only after the list is reset.
     */
    private boolean sharingEnabled;
    /**
     * Forces the comment icon and count to show even on records that have no comments.
     */
    private boolean showComments;

    public interface CanvasActionListener {
        void onLikeToggled(MeetingRecord item, int position);

        void onLikesClicked(MeetingRecord item);

        void onCommentClicked(MeetingRecord item, int position);

        void onShareClicked(MeetingRecord item, int position, Bitmap bitmap);

        void onImageClicked(String imageLink, int position);

        void onMoreClicked(MeetingRecord item, String location, int position);

        void onCanvasViewed(MeetingRecord item);
    }

    /**
     * The fragment must implement CanvasActionListener, or the cast throws ClassCastException.
     */
    CanvasListAdapter(Context context, List<MeetingRecord> items, Fragment listener, boolean showComments) {
        this.context = context;
        this.items = items;
        this.showComments = showComments;
        this.listener = (CanvasActionListener) listener;

        viewStyler = ServiceLocator.getThemeHelper();

        sharingEnabled = AppUtils.isOptionEnabled("option_canvas_sharing");

        // Crops the image to fill its view and shows the loading drawable both while loading and
        // on error. Every form of the image is cached on disk, but the memory cache is skipped.
        // RGB_565 uses two bytes per pixel instead of four.
        imageOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_gallery_loading)
                .error(R.drawable.ic_gallery_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);

        // From API 26, hardware bitmaps cannot be drawn into a software Canvas and their pixels
        // cannot be read. Disallowing them keeps decoded images as ordinary bitmaps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imageOptions.disallowHardwareConfig();
        }
    }

    /**
     * Re-reads the sharing option along with the new list, then rebinds every row.
     */
    public void setItems(List<MeetingRecord> items) {
        this.items = items;
        sharingEnabled = AppUtils.isOptionEnabled("option_canvas_sharing");
        notifyDataSetChanged();
    }

    // The list screen refreshes the rows under this name.
    public void updateItems(List<MeetingRecord> items) {
        setItems(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.segment_canvas_list_mode, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // Any exception, such as an index past a swapped list, is printed and stops binding this
        // row part way.
        try {
            // Record fields used by this adapter: userId is the sender key and createdOn the
            // time. Liked is the viewer's like, totalLikes the like count and commentCount the comment
            // count. Caption is the caption and files the JSON file list.
            MeetingRecord record = items.get(i);
            int likeCount = record.getTotalLikes() != null ? record.getTotalLikes() : 0;
            int commentCount = record.getCommentCount() != null ? record.getCommentCount() : 0;
            String caption = record.getCaption() != null ? record.getCaption() : "";

            // Comments show when the adapter was built with showComments, or when this record
            // already has comments. Example: with showComments false, commentCount 2 gives true
            // and commentCount 0 gives false.
            boolean hasComment = showComments;

            if (commentCount > 0 )
                hasComment = true;

            holder.llActionPanel.setVisibility(View.VISIBLE);

            // The sender is looked up once by userId and used for both the profile header and the
            // name in the caption.
            User sender = UserUtils.findUser(record.getUserId());
            holder.ptvProfile.bindProfile(sender, AppUtils.formatTime(record.getCreatedOn()));

            // The icon and its tint follow the viewer's like: the liked drawable in the accent
            // color, otherwise the like drawable in the icon color.
            holder.imgLike.setImageResource(record.getLiked() ? R.drawable.ic_feed_liked_20dp : R.drawable.ic_feed_like_20dp);
            holder.imgLike.setColorFilter(record.getLiked() ? viewStyler.getAccentColor() : viewStyler.getIconColor());
            // Counts of zero or below show a blank space instead of "0". A null count is taken as
            // zero.
            holder.tvLike.setText(likeCount > 0 ? String.valueOf(likeCount) : " ");

            holder.tvComment.setText(commentCount > 0 ? String.valueOf(commentCount) : " ");
            // The new-comment badge needs all three: an unread record, comments shown, and a
            // positive count.
            holder.imgNewComment.setVisibility(( record.getIsRead() == 0 && hasComment && commentCount > 0) ? View.VISIBLE : View.GONE);

            // Share and comment views are shown or hidden on every bind, so a recycled holder does
            // not keep another record's visibility.
            holder.imgShare.setVisibility(sharingEnabled ? View.VISIBLE : View.GONE);
            holder.imgComment.setVisibility(hasComment ? View.VISIBLE : View.GONE);
            holder.tvComment.setVisibility(hasComment ? View.VISIBLE : View.GONE);

            String username = AppUtils.getDisplayName(sender);
            // An empty caption or "NOMESSAGE" in any case gives no caption text. A null caption is taken
            // as empty.
            String content = caption.isEmpty() || caption.equalsIgnoreCase("NOMESSAGE") ? "" : caption;
            SpannableStringBuilder builder = new SpannableStringBuilder(username + " " + content);

            // The caption is styled and shown only when the content adds something after the name.
            // Example: username "Ann" with content "" gives "Ann ", whose trimmed length 3 equals
            // the name's 3, so the caption is hidden. Content "Hi" gives "Ann Hi": 6 is more than
            // 3, so spans 0 to 3 are bold and 3 to 6 regular.
            if (builder.toString().trim().length() > username.trim().length()) {
                builder.setSpan(new TypefaceSpan(FontUtils.getTypeface("bold")), 0, username.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new TypefaceSpan(FontUtils.getTypeface("regular")), username.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tvCaption.setVisibility(View.VISIBLE);
                holder.tvCaption.setText(builder);
            } else {
                holder.tvCaption.setVisibility(View.GONE);
            }

            // Loads the file named by the first files entry; the empty name from bad JSON is
            // passed on unchanged.
            holder.loadImage(getFileName(record));

            // Unread records are reported on each bind of this row, so scrolling back to one
            // reports it again.
            if ( record.getIsRead() == 0 && listener != null)
                listener.onCanvasViewed(record);

            // These listeners are set here, not in the holder, because they capture the record and
            // the bind position i. A later bind replaces them.
            holder.imgLike.setOnClickListener(view -> onLikeClicked(record, i, holder, view));
            holder.tvLike.setOnClickListener(view -> onLikeCountClicked(record, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the listener first, then flips the like locally and redraws just this row's like
     * views. Example: liked false with totalLikes 3 becomes liked true with 4; a second tap gives
     * liked false with 3.
     */
    private void onLikeClicked(MeetingRecord record, int position, ViewHolder holder, View view) {
        listener.onLikeToggled(record, position);

        // This must run before the count update, which reads the new like state to choose plus or
        // minus one.
        record.setLiked(!record.getLiked());
        int count = record.getTotalLikes() != null ? record.getTotalLikes() : 0;
        record.setTotalLikes(record.getLiked() ? count + 1 : count - 1);

        holder.imgLike.setImageResource(record.getLiked() ? R.drawable.ic_feed_liked_20dp : R.drawable.ic_feed_like_20dp);
        holder.imgLike.setColorFilter(record.getLiked() ? viewStyler.getAccentColor() : viewStyler.getIconColor());
        holder.tvLike.setText(record.getTotalLikes() > 0 ? record.getTotalLikes().toString() : " ");
    }

    /**
     * Opens the list of likes only when there is at least one; with a null or zero count the tap
     * is ignored.
     */
    private void onLikeCountClicked(MeetingRecord record, View view) {
        if (record.getTotalLikes() != null && record.getTotalLikes() > 0)
            listener.onLikesClicked(record);
    }

    /**
     * Returns the "filename" of the files' first JSON object. Bad JSON, an empty array or a
     * missing key gives the empty string.
     */
    private String getFileName(MeetingRecord meetingRecord) {
        String filename = "";
        try {
            filename = new JSONArray(meetingRecord.getFiles()).getJSONObject(0).getString("filename");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return filename;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.ptvProfile)
        CProfileTimeView ptvProfile;
        @BindView(R.id.imgMore)
        ImageView imgMore;
        @BindView(R.id.imgCanvas)
        ImageView imgCanvas;
        @BindView(R.id.tvCaption)
        ExpandableTextView tvCaption;
        @BindView(R.id.imgLike)
        ImageView imgLike;
        @BindView(R.id.tvLike)
        MpTextView tvLike;
        @BindView(R.id.imgComment)
        ImageView imgComment;
        @BindView(R.id.imgNewComment)
        ImageView imgNewComment;
        @BindView(R.id.tvComment)
        MpTextView tvComment;
        @BindView(R.id.imgShare)
        ImageView imgShare;
        @BindView(R.id.rlHeader)
        RelativeLayout rlHeader;
        @BindView(R.id.llActionPanel)
        LinearLayout llActionPanel;
        @BindView(R.id.imgPlaceHolder)
        ImageView imgPlaceHolder;
        @BindView(R.id.llPlaceHolder)
        LinearLayout llPlaceHolder;

        /**
         * Starts empty, and the comparison ignores case, so a link equal to the last one,
         * including an empty link on the first bind, loads nothing.
         */
        String currentUrl = "";

        @OnClick(R.id.imgCanvas)
        void onImageClicked() {
            // Each handler reads the record from items at the current adapter position, so it
            // follows moves made since the bind. With NO_POSITION the tap is dropped.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onImageClicked(getFileName(items.get(getAdapterPosition())), getAdapterPosition());
            }
        }

        @OnClick(R.id.tvCaption)
        void onCaptionClicked() {
            // Expands or collapses the caption in place, with no listener call.
            tvCaption.toggle();
        }

        @OnClick({R.id.imgComment, R.id.tvComment})
        public void onCommentClicked() {

            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onCommentClicked(items.get(getAdapterPosition()), getAdapterPosition());
            }
        }

        @OnClick(R.id.imgShare)
        public void onShareClicked() {
            // The bitmap comes from imgCanvas's current drawable, which onResourceReady sets from
            // the loaded image.
            if (listener != null && sharingEnabled && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onShareClicked(items.get(getAdapterPosition()), getAdapterPosition(), (((BitmapDrawable) imgCanvas.getDrawable()).getBitmap()));
            }
        }

        @OnClick(R.id.imgMore)
        void onMoreClicked() {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Passes the record's file name as the location, read again from the files JSON.
                listener.onMoreClicked(items.get(getAdapterPosition()), getFileName(items.get(getAdapterPosition())), getAdapterPosition());
            }
        }

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Styling is applied once, when the holder is created, not on each bind.
            viewStyler.applyAccentTint(new View[]{imgNewComment});
            viewStyler.tintPlaceholderIcon(imgPlaceHolder);
            viewStyler.styleCardBackground(root);
            viewStyler.stylePlaceholder(llPlaceHolder);
            viewStyler.styleActionViews(tvCaption, tvLike, imgLike, imgComment, tvComment, imgShare);
        }

        /**
         * Sizes the request to the screen: width is the display width in pixels and height is
         * width/1.8. A 1080-pixel screen asks for 1080 × 600.
         */
        void loadImage(String link) {

            // The adapter's context, not the view's, is cast to Activity here, so the adapter must
            // be built with an Activity context.
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int cardWidth = (int) (metrics.widthPixels);

            imageOptions.override(cardWidth, (int) (cardWidth / 1.8));

            // The new link is stored before the request starts, so a quick rebind with the same
            // link does not start a second load.
            if (!currentUrl.equalsIgnoreCase(link)) {
                currentUrl = link;

                ImageLoader.loadWithTarget(context, currentUrl, imageOptions, new ImageViewTarget<Drawable>(imgCanvas) {
                    // Left empty so the target does not set the drawable itself; onResourceReady
                    // shows the converted bitmap instead.
                    protected void setResource(Drawable resource) { }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the placeholder layout takes the image view's place.
                        llPlaceHolder.setVisibility(View.VISIBLE);
                        imgCanvas.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imgCanvas.setVisibility(View.VISIBLE);
                        llPlaceHolder.setVisibility(View.GONE);

                        // Converting to a Bitmap leaves imgCanvas holding a BitmapDrawable, which
                        // onShareClicked reads back.
                        Bitmap bitmap = ImageLoader.drawableToBitmap(context, resource);
                        imgCanvas.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // The image view stays hidden from the start of the load until
                        // onResourceReady shows it.
                        imgCanvas.setVisibility(View.GONE);
                    }
                }, null);
            }
        }
    }

    @Override
    public long getItemId(int i) {
        // Returns RecyclerView.Adapter's default, NO_ID.
        return super.getItemId(i);
    }
}
