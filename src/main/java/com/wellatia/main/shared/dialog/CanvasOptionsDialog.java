/*
 * Shows a fixed delete-confirmation message with Delete and Cancel buttons on the shared
 * confirm-choice layout, all texts localized. Callers attach behaviour through the two listener
 * setters; until they do, neither button has a click listener.
 */
package com.wellatia.main.shared.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.util.AppUtils;

/**
 * Asks whether to delete a canvas post: Delete confirms, Cancel backs out. The listeners close
 * the dialog.
 */
public class CanvasOptionsDialog extends Dialog {

    private final TextView btnConfirm;
    private final TextView btnCancel;

    public CanvasOptionsDialog(Context context) {
        super(context);
        // Called before setContentView, because the window feature must be requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_choice);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView tvMessage = findViewById(R.id.tvConfirmMessage);
        tvMessage.setText(AppUtils.localize(context.getString(R.string.delete_confirmation)));
        btnConfirm = findViewById(R.id.tvConfirmPositive);
        btnConfirm.setText(AppUtils.localize(context.getString(R.string.delete)));
        btnCancel = findViewById(R.id.tvConfirmNegative);
        btnCancel.setText(AppUtils.localize(context.getString(R.string.cancel)));
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener, as a view holds only one click listener.
        btnConfirm.setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        btnCancel.setOnClickListener(listener);
    }
}
