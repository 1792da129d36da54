package com.wellatia.main.shared.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.icrav2020.wellatia.R;

/**
 * Modal progress dialog: a spinner with an optional line of text. It cannot be cancelled by the
 * user; the screen that shows it dismisses it.
 */
public class CustomTextLoadingDialog extends Dialog {

    public CustomTextLoadingDialog(Context context) {
        this(context, null);
    }

    public CustomTextLoadingDialog(Context context, CharSequence message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_text_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvMessage = findViewById(R.id.tvLoadingDialogText);
        if (message == null || message.length() == 0) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
    }
}
