/*
 * Shows a list of contents, filtered by the listener's search text, as rows with a type icon, a
 * file name taken from the content's path, and a line giving the page count, file kind or link.
 * setItems filters again and tells the listener whether the list came out empty. A tap on a video
 * row plays the video inline in that row's VideoView; other taps go to the listener's
 * onContentClick. Every holder ever created stays in a list, so onStop and release can pause or
 * stop all players, including rows scrolled off screen.
 */
package com.wellatia.main.v7_mvp.agenda.content;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.shared.util.FileUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The files of an info page or document: one row per content with its kind, name and page count.
 * A video plays inside its row; any other content is handed to the listener to open. Each row's
 * holder is kept as its view's tag, so a screen can pause the rows it shows.
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {
    /**
     * Compared against the lowercased text after the last dot of the file name, so "Clip.MP4"
     * counts as video.
     */
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "m4v", "webm", "3gp", "mkv", "mov"};

    private final Activity activity;
    private final ContentItemListener listener;
    private final ThemeHelper theme;
    /**
     * Holders are added on creation and never removed, so this can hold more than the visible
     * rows.
     */
    private final List<ContentViewHolder> holders = new ArrayList<>();
    private List<ContentEntity> items;

    public ContentAdapter(Activity activity, List<ContentEntity> items, ContentItemListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.theme = ServiceLocator.getThemeHelper();
        // Filtering in the constructor already reads the listener's query, so getSearchQuery is
        // called while the adapter is being built.
        this.items = filter(items);
    }

    public void setItems(List<ContentEntity> items) {
        this.items = filter(items);
        notifyDataSetChanged();
        // Cleared or refreshed is decided on the filtered list, so a search that matches nothing
        // reports onListCleared even when contents exist.
        if (listener != null) {
            if (this.items.isEmpty()) {
                listener.onListCleared();
            } else {
                listener.onListRefreshed();
            }
        }
    }

    /**
     * Keeps the contents whose name holds the listener's search query; all of them without one.
     */
    private List<ContentEntity> filter(List<ContentEntity> contents) {
        List<ContentEntity> result = new ArrayList<>();
        if (contents == null) {
            return result;
        }
        String query = listener == null ? null : listener.getSearchQuery();
        for (ContentEntity content : contents) {
            // Both sides are lowercased with Locale.ROOT, so matching ignores case and does not
            // depend on the device language; an empty or null query keeps every content.
            if (TextUtils.isEmpty(query) || getName(content).toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                result.add(content);
            }
        }
        return result;
    }

    /**
     * Pauses every video row.
     */
    public void onStop() {
        for (ContentViewHolder holder : holders) {
            holder.pause();
        }
    }

    /**
     * Stops every video row and lets its player go.
     */
    public void release() {
        for (ContentViewHolder holder : holders) {
            holder.stop();
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.segment_content_item, parent, false);
        ContentViewHolder holder = new ContentViewHolder(view);
        view.setTag(holder);
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        ContentEntity content = items.get(position);
        holder.bind(content);
    }

    @Override
    public void onViewRecycled(ContentViewHolder holder) {
        // A recycled row may be reused for another content, so its player is stopped and hidden
        // first.
        holder.stop();
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static String getName(ContentEntity content) {
        // A null path reads as empty, giving an empty name and an empty extension.
        String path = content.getFilePath() == null ? "" : content.getFilePath().trim();
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // The name is the last path segment after the query string is cut off, URL-decoded:
        // "/docs/Deck%20A.pdf?v=2" gives "Deck A.pdf". A decoding failure keeps the raw segment,
        // and a path ending in "/" falls back to the whole path.
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (Exception ignored) {
        }
        return name.isEmpty() ? path : name;
    }

    private static String getExtension(ContentEntity content) {
        String name = getName(content);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static boolean isVideo(ContentEntity content) {
        String extension = getExtension(content);
        for (String video : VIDEO_EXTENSIONS) {
            if (video.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isLink(ContentEntity content) {
        String path = content.getFilePath() == null ? "" : content.getFilePath().trim();
        // A link is a path with a scheme separator whose name has no dot, so a web page address
        // without a file extension shows as a link, while a remote PDF still shows as a file.
        return path.contains("://") && getExtension(content).isEmpty();
    }

    /**
     * Callbacks of the content list. Each screen overrides the ones it needs; a tap reaches
     * onContentClick, which by default hands the content to openContent.
     */
    public interface ContentItemListener {
        default void onContentClick(ContentEntity contentEntity) {
            openContent(contentEntity);
        }

        default void openContent(ContentEntity contentEntity) {
        }

        default void onListCleared() {
        }

        default void onListRefreshed() {
        }

        default void onLoadStart() {
        }

        default void onLoadEnd() {
        }

        default void onLoadFailed() {
        }

        /**
         * Text the rows are filtered by, or null for all rows.
         */
        default String getSearchQuery() {
            return null;
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView ivContentType;
        MpTextView tvContentTitle;
        MpTextView tvContentInfo;
        VideoView vvContent;
        private ContentEntity content;
        private boolean prepared;

        ContentViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.llContentRoot);
            ivContentType = itemView.findViewById(R.id.ivContentType);
            tvContentTitle = itemView.findViewById(R.id.tvContentTitle);
            tvContentInfo = itemView.findViewById(R.id.tvContentInfo);
            vvContent = itemView.findViewById(R.id.vvContent);
            root.setOnClickListener(v -> onClicked());
        }

        void bind(ContentEntity content) {
            // Stopping first resets a reused row, so a video from the previous content neither
            // keeps playing nor stays visible over the new one.
            stop();
            this.content = content;

            theme.applyItemBackground(root);
            theme.applyPrimaryTextColor(tvContentTitle);
            theme.applySecondaryTextColor(tvContentInfo);

            tvContentTitle.setText(getName(content));
            if (isVideo(content)) {
                ivContentType.setImageResource(R.drawable.ic_content_video);
                tvContentInfo.setText(R.string.content_video);
            } else if (isLink(content)) {
                ivContentType.setImageResource(R.drawable.ic_content_link);
                tvContentInfo.setText(R.string.content_link);
            } else {
                ivContentType.setImageResource(R.drawable.ic_content_file);
                int pages = content.getPageCount() == null ? 0 : content.getPageCount();
                // A file shows its page count when that is above 0; otherwise its uppercased
                // extension, such as "PDF", or nothing when it has none.
                tvContentInfo.setText(pages > 0 ? activity.getString(R.string.content_pages, pages) : getExtension(content).toUpperCase(Locale.ROOT));
            }
            // Hidden when the chosen text is empty, which happens for a file with no page count
            // and no extension.
            tvContentInfo.setVisibility(tvContentInfo.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }

        private void onClicked() {
            if (content == null) {
                return;
            }
            if (isVideo(content)) {
                toggleVideo();
            } else if (listener != null) {
                listener.onContentClick(content);
            }
        }

        /**
         * Plays the video in the row, from the local copy when there is one.
         */
        private void toggleVideo() {
            // Once prepared and showing, a tap only pauses or resumes; otherwise the video is set
            // up from the start.
            if (vvContent.getVisibility() == View.VISIBLE && prepared) {
                if (vvContent.isPlaying()) {
                    vvContent.pause();
                } else {
                    vvContent.start();
                }
                return;
            }

            File local = new File(FileUtils.getStoragePath(content));
            // The local copy wins when it exists as a file; otherwise the content's remote address
            // is streamed.
            Uri uri = local.isFile() ? Uri.fromFile(local) : Uri.parse(FileUtils.getContentUrl(content));
            if (listener != null) {
                listener.onLoadStart();
            }
            vvContent.setVisibility(View.VISIBLE);
            vvContent.setOnPreparedListener(mp -> {
                // Set only here, so pause and onResume do nothing until the player is ready.
                prepared = true;
                if (listener != null) {
                    listener.onLoadEnd();
                }
                vvContent.start();
            });
            vvContent.setOnErrorListener((mp, what, extra) -> {
                stop();
                if (listener != null) {
                    listener.onLoadFailed();
                }
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own; stop has already hidden the row's player.
                return true;
            });
            vvContent.setVideoURI(uri);
        }

        public void pause() {
            // A row that is still loading is left alone, so its prepared listener will still start
            // it.
            if (prepared && vvContent.isPlaying()) {
                vvContent.pause();
            }
        }

        public void onPause() {
            pause();
        }

        /**
         * A paused video stays paused until it is tapped again.
         */
        public void onResume() {
            if (prepared) {
                vvContent.seekTo(vvContent.getCurrentPosition());
            }
        }

        void stop() {
            // A row's player is only shown in toggleVideo, so stopPlayback runs only for rows that
            // were set up; prepared is reset either way.
            if (vvContent.getVisibility() == View.VISIBLE) {
                vvContent.stopPlayback();
                vvContent.setVisibility(View.GONE);
            }
            prepared = false;
        }
    }
}
