/*
 * Supplies a ViewPager with one full-size image view for each entry in images, which holds file
 * paths of page images. Each page is decoded from its image file when that file exists and
 * decodes. Otherwise the page with the same index is rendered from the PDF of the content with
 * contentId, fitted to the screen width. Pages are built afresh in instantiateItem and only
 * removed in destroyItem, with no caching.
 */
package com.wellatia.main.v7_mvp.agenda.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.shared.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * The pages of a slide deck for a view pager, one image per page. A page image that is not on
 * the device yet is drawn from the content's PDF instead.
 */
public class PdfGalleryAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> images;
    private final View.OnClickListener pageClickListener;
    private final List<String> captions;
    private final long contentId;
    private final boolean zoomable;

    /**
     * pageClickListener hears taps on a page and captions label the pages; both may be null.
     * zoomable pages can be pinched.
     */
    public PdfGalleryAdapter(Context context, List<String> images, View.OnClickListener pageClickListener,
                             List<String> captions, long contentId, boolean zoomable) {
        this.context = context;
        this.images = images;
        this.pageClickListener = pageClickListener;
        this.captions = captions;
        this.contentId = contentId;
        this.zoomable = zoomable;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView page = zoomable ? new PhotoView(context) : new ImageView(context);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The white background is what shows while no bitmap is set, and that is all a page that
        // cannot be loaded shows.
        page.setBackgroundColor(Color.WHITE);
        // When there are fewer captions than images, the later pages get no content description.
        if (captions != null && position < captions.size()) {
            page.setContentDescription(captions.get(position));
        }
        if (pageClickListener != null) {
            page.setOnClickListener(pageClickListener);
        }

        Bitmap bitmap = loadPage(position);
        if (bitmap != null) {
            page.setImageBitmap(bitmap);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private Bitmap loadPage(int position) {
        File image = new File(images.get(position));
        if (image.isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath());
            if (bitmap != null) {
                return bitmap;
            }
        }
        return renderFromPdf(position);
    }

    private Bitmap renderFromPdf(int position) {
        // The content is looked up again on each fallback; a missing row or a missing local PDF
        // gives no bitmap.
        ContentEntity content = AppDatabase.daoSession.getCDContentDao().load(contentId);
        if (content == null) {
            return null;
        }
        File pdf = new File(FileUtils.getStoragePath(content));
        if (!pdf.isFile()) {
            return null;
        }
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            // When there are more image paths than PDF pages, an index past the last page gives no
            // bitmap.
            if (position >= renderer.getPageCount()) {
                return null;
            }
            // The page closes before the renderer and the renderer before the descriptor, as
            // PdfRenderer needs its page closed first.
            try (PdfRenderer.Page page = renderer.openPage(position)) {
                int width = context.getResources().getDisplayMetrics().widthPixels;
                // Height keeps the page's aspect ratio at screen width: a 612 by 792 page on a
                // 1080-pixel screen gives 1080 * 792 / 612 = 1397 in integer math. Both max calls
                // keep a zero-sized page from dividing by zero or asking for an empty bitmap.
                int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // render draws only the page content and PDF pages can be transparent, so the
                // bitmap is painted white first.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
