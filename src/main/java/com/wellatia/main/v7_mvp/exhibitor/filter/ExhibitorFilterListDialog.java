/*
 * Builds a checkbox dialog from the categories the caller passes in. The constructor adds one
 * themed CheckBox per category to llOptions, records the box and the category id at the same index
 * of two lists, and wires Clear, Cancel and Apply. apply walks both lists together, hands the
 * ticked ids to the listener and closes the dialog.
 */
package com.wellatia.main.v7_mvp.exhibitor.filter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.ExhibitorCategory;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Picks the exhibitor categories to show. The boxes start from the current selection; Apply
 * reports the ticked category ids (none means all exhibitors), Cancel keeps the old filter.
 */
public class ExhibitorFilterListDialog extends Dialog {
    /**
     * Parallel to ids: the box at index i stands for the category id at index i, and apply depends
     * on that.
     */
    private final List<CheckBox> boxes = new ArrayList<>();
    private final List<Long> ids = new ArrayList<>();
    private final OnFilterChangedListener listener;

    /**
     * categories may be null while they are still loading; the dialog then only says so.
     */
    public ExhibitorFilterListDialog(Context context, List<ExhibitorCategory> categories, List<Long> selectedIds, OnFilterChangedListener listener) {
        super(context);
        this.listener = listener;

        // A transparent window background lets the layout's own themed background show without the
        // default dialog frame.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.dialog_exhibitor_filter);
        // Widens the window to the full screen width, with height following the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        LinearLayout llOptions = findViewById(R.id.llOptions);
        MpTextView tvTitle = findViewById(R.id.tvTitle);
        MpTextView tvClear = findViewById(R.id.tvClear);
        MpTextView tvCancel = findViewById(R.id.tvCancel);
        MpTextView tvApply = findViewById(R.id.tvApply);
        theme.applyDialogBackground(findViewById(R.id.llRoot));
        theme.applyTitleStyle(tvTitle);
        theme.applyButtonText(tvClear, tvCancel, tvApply);

        // An empty list is treated like a null one. Clear and Apply are hidden, so only Cancel
        // remains.
        if (categories == null || categories.isEmpty()) {
            MpTextView tvNone = new MpTextView(context);
            tvNone.setText(R.string.exhibitor_filter_none);
            theme.applyMessageText(tvNone);
            llOptions.addView(tvNone);
            tvClear.setVisibility(View.GONE);
            tvApply.setVisibility(View.GONE);
        } else {
            for (ExhibitorCategory category : categories) {
                CheckBox box = new CheckBox(context);
                box.setText(AppUtils.translate(AppUtils.emptyIfNull(category.getName())));
                // A null selection leaves every box unticked.
                box.setChecked(selectedIds != null && selectedIds.contains(category.getId()));
                theme.applyTextColor(box);
                llOptions.addView(box);
                boxes.add(box);
                ids.add(category.getId());
            }
        }

        // Clear only unticks the boxes. Nothing is reported until Apply.
        tvClear.setOnClickListener(v -> {
            for (CheckBox box : boxes) {
                box.setChecked(false);
            }
        });
        // Cancel closes the dialog without calling the listener.
        tvCancel.setOnClickListener(v -> dismiss());
        tvApply.setOnClickListener(v -> apply());
    }

    private void apply() {
        // For categories 4, 7 and 9 with the first and last ticked, the result is [4, 9], in
        // category order. Nothing ticked gives an empty list.
        List<Long> selected = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isChecked()) {
                selected.add(ids.get(i));
            }
        }
        // A null listener still lets Apply close the dialog.
        if (listener != null) {
            listener.onFilterChanged(selected);
        }
        dismiss();
    }

    public interface OnFilterChangedListener {
        void onFilterChanged(List<Long> ids);
    }
}
