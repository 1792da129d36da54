/*
 * Shows the app's modules as a four-column grid inside a material bottom sheet. onCreate sets the
 * layout and binds the views, then sets up the grid and the styling. Later the ModuleAdapter
 * reports a measured item height back through onHeightMeasured, which sets how far the sheet opens
 * at first. Module taps go straight to the listener the caller supplied.
 */
package com.wellatia.main.v7_mvp.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.ArrayList;
import java.util.Objects;

public class BottomModuleDialog extends BottomSheetDialog implements ModuleAdapter.OnHeightMeasuredListener {

    @BindView(R.id.root)
    CoordinatorLayout root;
    @BindView(R.id.rvModules)
    RecyclerView rvModules;
    @BindView(R.id.vIndicator)
    View vIndicator;
    @BindView(R.id.tvTitle)
    MpTextView tvTitle;

    private Context context;
    private ModuleAdapter.OnModuleClickListener listener;
    private ArrayList<CDModule> modules;

    BottomModuleDialog(Context context, ArrayList<CDModule> modules, ModuleAdapter.OnModuleClickListener listener) {
        super(context);
        this.context = context;
        this.modules = modules;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_dialog);
        ButterKnife.bind(this);

        setupRecyclerView();
        setupStyle();
    }

    private void setupRecyclerView() {
        rvModules.setLayoutManager(new GridLayoutManager(context, 4));
        // This dialog is passed as the height listener so that the peek height can follow the
        // measured item size.
        rvModules.setAdapter(new ModuleAdapter(context, modules, false, listener, this));

        Point point = new Point();
        // Reads the real display size from AppConstants.currentActivity, which must already be
        // set, and uses its width for the dialog window.
        AppConstants.currentActivity.getWindowManager().getDefaultDisplay().getRealSize(point);

        if (getWindow() != null) {
            getWindow().setLayout(point.x, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void setupStyle() {
        ThemeHelper theme = ServiceLocator.getTheme();
        theme.applyDialogBackground(root);
        // The indicator's background must be a GradientDrawable for the cast that follows; its
        // fill is recoloured from the theme.
        theme.applyTitleStyle(tvTitle);
        ((GradientDrawable) vIndicator.getBackground()).setColor(theme.getIndicatorColor());

        // The window and the material bottom sheet container are both made transparent so that
        // only the themed root background shows.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onHeightMeasured(int height) {
        FrameLayout bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // The measured height is treated as a dp value and multiplied by 2.5; a height of 80
            // gives 200 dp before the conversion to pixels.
            int peek = AppUtils.dpToPx((float) (height * 2.5));

            BottomSheetBehavior.from(bottomSheet).setPeekHeight(peek);
        }
    }

}
