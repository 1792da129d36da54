/*
 * Builds a sort picker dialog in code. The constructor clamps the current sort, loads the sort
 * layout and calls buildOptions. buildOptions hides the layout's list view and adds one inflated
 * row per entry of OPTIONS to llDialog, ticking the row whose index equals sortOrder. Clicking a
 * row hands its index to the listener and then dismisses the dialog, so an option's position in
 * OPTIONS is the sort type the listener receives.
 */
package com.wellatia.main.v7_mvp.attendee.sort;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.Objects;

/**
 * Lets the user sort the attendee list by name, company, job title or score. The current sort is
 * ticked; picking one reports it and closes the dialog.
 */
public class AttendeeSortListDialog extends Dialog {
    /**
     * Order matters: each label's index is the sort type passed to onSortChanged and compared with
     * sortOrder. Labels go through AppUtils.translate before display.
     */
    private static final String[] OPTIONS = {"Name", "Company", "Job Title", "Score"};

    private final AttendeeSortListener listener;
    private final int sortOrder;

    /**
     * sortOrder is the current sort, -1 when none was picked yet (the list is then by name).
     */
    public AttendeeSortListDialog(Context context, int sortOrder, AttendeeSortListener listener) {
        super(context);
        // Any negative value, such as -1, becomes 0, so the Name row is ticked. A value past the
        // last index ticks no row.
        this.sortOrder = sortOrder < 0 ? 0 : sortOrder;
        this.listener = listener;

        // A fully transparent window background drops the default dialog frame, so only the
        // layout's background, themed in buildOptions, shows. The window size is set after
        // setContentView.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.delegate_sort_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        buildOptions(context);
    }

    /**
     * The options are plain rows in place of the list view of the layout.
     */
    private void buildOptions(Context context) {
        ThemeHelper theme = ServiceLocator.getThemeHelper();
        LinearLayout llDialog = findViewById(R.id.llDialog);
        MpTextView tvSortBy = findViewById(R.id.tvSortBy);
        View list = findViewById(R.id.lvDelegateList);
        list.setVisibility(View.GONE);

        theme.applyBackground(llDialog);
        theme.applyTitleStyle(tvSortBy);

        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < OPTIONS.length; i++) {
            // Copied into an effectively final local so each click lambda captures its own row's
            // index.
            final int sortType = i;
            View row = inflater.inflate(R.layout.delegate_dialog_list_item, llDialog, false);
            MpTextView tvSort = row.findViewById(R.id.tvSort);
            ImageView ivSort = row.findViewById(R.id.ivSort);

            tvSort.setText(AppUtils.translate(OPTIONS[i]));
            boolean selected = i == sortOrder;
            tvSort.setTextColor(selected ? theme.getSelectedTextColor() : theme.getTextColor());
            ivSort.setImageResource(R.drawable.ic_tick_24dp);
            // Every row gets the tick image, but only the selected row shows it and gets the
            // selected icon style.
            ivSort.setVisibility(selected ? View.VISIBLE : View.GONE);
            if (selected) {
                theme.applySelectedIconStyle(ivSort);
            }

            row.setOnClickListener(v -> onSortClicked(sortType));
            llDialog.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void onSortClicked(int sortType) {
        if (listener != null) {
            listener.onSortChanged(sortType);
        }
        // Dismisses whether or not a listener was given, so a null listener just closes the
        // dialog.
        dismiss();
    }
}
