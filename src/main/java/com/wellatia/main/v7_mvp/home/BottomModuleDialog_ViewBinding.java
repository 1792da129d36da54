/*
 * Connects BottomModuleDialog's four view fields to its content view on bind and nulls them on
 * unbind. Each lookup is required, so a layout that lacks any of the ids fails at bind time.
 * vIndicator is fetched as a plain View, which is all the dialog needs to read its background.
 */
package com.wellatia.main.v7_mvp.home;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class BottomModuleDialog_ViewBinding implements Unbinder {

    private BottomModuleDialog target;

    public BottomModuleDialog_ViewBinding(BottomModuleDialog target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CoordinatorLayout.class);
        target.rvModules = Utils.findRequiredViewAsType(source, R.id.rvModules, "field 'rvModules'", RecyclerView.class);
        target.vIndicator = Utils.findRequiredView(source, R.id.vIndicator, "field 'vIndicator'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    }

    @Override
    public void unbind() {
        BottomModuleDialog target = this.target;
        // Nulling target first means any later unbind call does nothing.
        if (!(target == null)) {
            this.target = null;
            target.root = null;
            target.rvModules = null;
            target.vIndicator = null;
            target.tvTitle = null;
        }
    }
}
