/*
 * Binds PDFGridView's recyclerView field to the view with id recyclerView, throwing through Utils
 * if it is missing or is not a RecyclerView. unbind clears the field and drops the target, so any
 * later unbind call does nothing.
 */
package com.wellatia.main.shared.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;

public class PDFGridView_ViewBinding implements Unbinder {
    private PDFGridView target;

    public PDFGridView_ViewBinding(PDFGridView target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        PDFGridView target = this.target;
        if (!(target == null)) {
            this.target = null;
            target.recyclerView = null;
        }
    }
}
