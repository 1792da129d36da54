/*
 * Renders page one of a PDF file on disk into a bitmap as wide as the screen. The bitmap is
 * stacked in a FrameLayout under an AnnotationLayer filled from the database rows for the given
 * content. load returns a ThumbnailResult whose fields stay null when the file is missing, has no
 * pages, or fails to open or render. The listener hears the page count before any rendering, and
 * the caller uses annotationView to toggle the notes.
 */
package com.wellatia.main.shared.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDAnnotationDao;
import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.greendao.Note;

import java.io.File;
import java.io.IOException;

/**
 * Shows the first page of a stored PDF, with a layer above it for the content's annotations.
 */
public class PdfThumbnailLoader {
    private static final String TAG = "PdfThumbnailLoader";

    public interface ThumbnailListener {
        /**
         * Called on each successful open when a listener is given, even when the count is 0.
         */
        void onPageCount(int totalpages);
    }

    /**
     * The page view, and the annotation layer over it; the layer is null when the PDF could not be
     * shown.
     */
    public static class ThumbnailResult {
        public View view;
        public AnnotationLayer annotationView;
    }

    /**
     * The layer that holds a content's annotations over its page.
     */
    public static class AnnotationLayer extends FrameLayout {

        public AnnotationLayer(Context context) {
            super(context);
        }

        /**
         * The content's annotation option: 0 hides the annotations, any other value shows them.
         */
        public void setAnnotationVisibility(Integer option) {
            // A null option counts as 0, so the layer is hidden; GONE also removes it from layout.
            setVisibility(option != null && option != 0 ? View.VISIBLE : View.GONE);
        }

        /**
         * Lists the text of the content's stored annotations over the page.
         */
        public void showAnnotations(ContentEntity content) {
            LinearLayout list = new LinearLayout(getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            // Queries the content's annotations by its id, ordered by SortOrder ascending. Each
            // call adds a new list, so calling twice shows the notes twice.
            for (Note note : AppDatabase.daoSession.getCDAnnotationDao().queryBuilder()
                    .where(CDAnnotationDao.Properties.ContentId.eq(content.getContentId()))
                    .orderAsc(CDAnnotationDao.Properties.SortOrder).list()) {
                TextView text = new TextView(getContext());
                text.setText(note.getTitle());
                // Alpha 200 of 255 keeps each note mostly opaque over the page.
                text.setBackgroundColor(Color.argb(200, 255, 255, 204));
                list.addView(text);
            }
            addView(list);
        }
    }

    /**
     * With fitWidth the page fills the width of the view; otherwise it is shown whole.
     */
    public static ThumbnailResult load(Context context, String path, boolean fitWidth, ThumbnailListener listener,
                                       ContentEntity content) {
        ThumbnailResult result = new ThumbnailResult();
        // A null path or one that is not a file returns the empty result without calling the
        // listener.
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return result;
        }
        // try-with-resources closes both on every path in reverse order: the renderer first, then
        // the descriptor.
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            if (listener != null) {
                listener.onPageCount(renderer.getPageCount());
            }
            if (renderer.getPageCount() == 0) {
                return result;
            }
            Bitmap bitmap;
            // The page has its own try so it is closed before the renderer; PdfRenderer allows
            // only one page open at a time.
            try (PdfRenderer.Page page = renderer.openPage(0)) {
                int width = context.getResources().getDisplayMetrics().widthPixels;
                // Keeps the page's aspect ratio: a 612×792 page on a 1080-pixel screen gives
                // round(1080 × 792 / 612) = 1398. The max(1, …) guards stop a zero page width from
                // dividing by zero and a zero result from making an empty bitmap.
                int height = Math.max(1, Math.round(width * page.getHeight() / (float) Math.max(1, page.getWidth())));
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // PdfRenderer paints only the page's content, so without a white background the
                // unpainted areas would stay transparent.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            }
            FrameLayout frame = new FrameLayout(context);
            ImageView pageView = new ImageView(context);
            pageView.setAdjustViewBounds(true);
            // FIT_XY stretches the bitmap to the view's bounds, while FIT_CENTER scales it to fit
            // inside them and keeps its ratio.
            pageView.setScaleType(fitWidth ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
            pageView.setImageBitmap(bitmap);
            frame.addView(pageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            AnnotationLayer annotations = new AnnotationLayer(context);
            annotations.showAnnotations(content);
            frame.addView(annotations, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            result.view = frame;
            result.annotationView = annotations;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot show " + path, e);
        }
        return result;
    }
}
