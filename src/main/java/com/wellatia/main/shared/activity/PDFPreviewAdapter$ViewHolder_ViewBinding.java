/*
 * Binds a PDFPreviewAdapter.ViewHolder to its item view. imgPdfPreview is set to the image_pdfpage
 * view, and that same view gets a debounced click listener that calls the holder's onClick. unbind
 * clears the field, detaches the listener and drops the target.
 */
package com.wellatia.main.shared.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;

public class PDFPreviewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PDFPreviewAdapter.ViewHolder target;
    private View pageView;

    public PDFPreviewAdapter$ViewHolder_ViewBinding(final PDFPreviewAdapter.ViewHolder target, View source) {
        this.target = target;
        // A single lookup serves both the field and the click listener. Utils throws, naming the
        // field and method, if the id is missing or the view is not an ImageView.
        View view = Utils.findRequiredView(source, R.id.image_pdfpage, "field 'imgPdfPreview' and method 'onClick'");
        target.imgPdfPreview = Utils.castView(view, R.id.image_pdfpage, "field 'imgPdfPreview'", ImageView.class);
        this.pageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    /**
     * Nulls the target before clearing anything, so a repeated call finds null and skips the rest,
     * including the listener removal.
     */
    @CallSuper
    public void unbind() {
        PDFPreviewAdapter.ViewHolder target = this.target;
        if (!(target == null)) {
            this.target = null;
            target.imgPdfPreview = null;
            this.pageView.setOnClickListener(null);
            this.pageView = null;
        }
    }
}
