/*
 * Uses the same confirm-choice layout for an empty yes/no dialog. The constructor only finds the
 * message view and the two button views and widens the window, leaving texts and listeners to
 * setMessage, setPositiveButton and setNegativeButton. Each setter looks up the string resource,
 * localizes it and writes it straight to its view, so a second call replaces the first.
 */
package com.wellatia.main.shared.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.util.AppUtils;

/**
 * Yes/no dialog: a message with a positive and a negative button. The listeners decide what
 * happens and close the dialog.
 */
public class ConfirmDialog extends Dialog {

    private final TextView tvMessage;
    private final TextView btnPositive;
    private final TextView btnNegative;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_choice);
        tvMessage = findViewById(R.id.tvConfirmMessage);
        btnPositive = findViewById(R.id.tvConfirmPositive);
        btnNegative = findViewById(R.id.tvConfirmNegative);
        // The layout is set only after setContentView and only when a window is present.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setMessage(@StringRes int messageId) {
        tvMessage.setText(AppUtils.localize(getContext().getString(messageId)));
    }

    /**
     * Until this is called, the button has no click listener.
     */
    public void setPositiveButton(@StringRes int textId, View.OnClickListener listener) {
        btnPositive.setText(AppUtils.localize(getContext().getString(textId)));
        btnPositive.setOnClickListener(listener);
    }

    public void setNegativeButton(@StringRes int textId, View.OnClickListener listener) {
        btnNegative.setText(AppUtils.localize(getContext().getString(textId)));
        btnNegative.setOnClickListener(listener);
    }
}
