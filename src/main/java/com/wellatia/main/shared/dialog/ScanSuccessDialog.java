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
 * Shown after a code was scanned successfully: the feed message the scan produced and a close
 * button.
 */
public class ScanSuccessDialog extends Dialog {

    private final TextView tvMessage;
    private final TextView btnClose;

    public ScanSuccessDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_scan_success);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvMessage = findViewById(R.id.tvScanSuccessMessage);
        btnClose = findViewById(R.id.tvScanSuccessClose);
        btnClose.setText(AppUtils.localize(context.getString(R.string.close)));
        btnClose.setOnClickListener(v -> dismiss());
    }

    public void setFeedMessage(String message) {
        tvMessage.setText(message == null ? "" : message);
    }

    /**
     * Replaces the default close action; the listener closes the dialog.
     */
    public void setOnCloseClickListener(View.OnClickListener listener) {
        btnClose.setOnClickListener(listener);
    }
}
