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

    /**
     * Assigns the dialog's views by id. vIndicator stays a plain View, so setupStyle relies on its
     * background being a GradientDrawable.
     */
    public BottomModuleDialog_ViewBinding(BottomModuleDialog target, View source) {
        this.target = target;

        target.root = Utils.b(source, R.id.root, "field 'root'", CoordinatorLayout.class);
        target.rvModules = Utils.b(source, R.id.rvModules, "field 'rvModules'", RecyclerView.class);
        target.vIndicator = Utils.findRequiredView(source, R.id.vIndicator, "field 'vIndicator'");
        target.tvTitle = Utils.b(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    }

}
