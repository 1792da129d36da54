/*
 * Stand-in for the MuPDF viewer library's document activity (the MuPDF Android viewer is not
 * served by a registry). Own code doing the same job simply: it shows the pages of the PDF file
 * given as the intent's data, drawn by the platform's PdfRenderer, starting at the "pageNumber"
 * extra. As in the app's viewers, its action bar offers a note on the page shown and a grid of
 * all pages to jump from; "contentId" names the content both refer to.
 */
package com.artifex.mupdfdemo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellatia.main.base.BaseViewerActivity;
import com.wellatia.main.shared.activity.PDFGridView;
import com.wellatia.main.v7_mvp.agenda.annotation.AddAnnotationActivity;

import java.io.File;
import java.io.IOException;

/**
 * Reads the intent's data only as a file path, so a content URI whose path is not a real file ends
 * in the error toast. The MuPDF viewer's own activity also reads such a URI through the content
 * resolver.
 */
public class MuPDFActivity extends BaseViewerActivity {
    private static final int REQUEST_PAGE = 1;

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private ViewPager pager;
    private long contentId;

    @Override
    protected void init(Bundle savedInstanceState) {
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("contentId");
        contentId = id instanceof Number ? ((Number) id).longValue() : 0;

        File file = toFile(getIntent().getData());
        if (file == null || !file.isFile() || !open(file)) {
            Toast.makeText(this, "Unable to open the document", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(file.getName());
        }

        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(Color.DKGRAY);
        pager.setAdapter(new PageAdapter());
        setContentView(pager);

        int page = getIntent().getIntExtra("pageNumber", 0);
        pager.setCurrentItem(Math.max(0, Math.min(page, renderer.getPageCount() - 1)), false);
    }

    private static File toFile(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return null;
        }
        return new File(uri.getPath());
    }

    private boolean open(File file) {
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            return renderer.getPageCount() > 0;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each page is drawn once at the screen width and cannot be zoomed. The MuPDF reader lets the
     * user pinch-zoom and redraws the page in more detail.
     */
    private Bitmap render(int index) {
        synchronized (this) {
            try (PdfRenderer.Page page = renderer.openPage(index)) {
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            }
        }
    }

    @Override
    protected void addPdfAnnotation() {
        if (pager == null) return;
        Intent intent = new Intent(this, AddAnnotationActivity.class);
        intent.putExtra("x", 0);
        intent.putExtra("y", 0);
        intent.putExtra("page", pager.getCurrentItem());
        intent.putExtra("contentid", (int) contentId);
        startActivity(intent);
    }

    @Override
    protected void openGridview() {
        if (renderer == null) return;
        Intent intent = new Intent(this, PDFGridView.class);
        intent.putExtra("contentid", (int) contentId);
        intent.putExtra("totalpages", renderer.getPageCount());
        startActivityForResult(intent, REQUEST_PAGE);
    }

    /**
     * The page grid answers with the chosen page index as its result code, or -1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAGE && pager != null && resultCode >= 0 && resultCode < renderer.getPageCount()) {
            pager.setCurrentItem(resultCode, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (renderer != null) renderer.close();
            if (descriptor != null) descriptor.close();
        } catch (IOException ignored) {
        }
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return renderer.getPageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView page = new ImageView(MuPDFActivity.this);
            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.setImageBitmap(render(position));
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
