/*
 * Builds the whole confirmation dialog in its constructor: it loads the layout, sets localized
 * texts and theme colours, then wires the two text buttons and the show and dismiss hooks to the
 * listener. Nothing is sent here; onSubmitRequested hands the decision back to the caller.
 */
package com.wellatia.main.view.feedback;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

/**
 * Asks the user to confirm before the answers are submitted. Submit and Cancel both close the
 * dialog; the listener is told which one was chosen, and when the dialog shows and closes.
 */
public class SubmissionDialog extends Dialog {

    public SubmissionDialog(Context context, final SubmissionDialogListener listener) {
        super(context);
        // A window feature has to be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_submission);
        // Only when a window exists is it widened to the full screen width, with its height
        // fitting the content.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        MpTextView tvTitle = findViewById(R.id.tvSubmissionTitle);
        MpTextView tvMessage = findViewById(R.id.tvSubmissionMessage);
        MpTextView tvCancel = findViewById(R.id.tvSubmissionCancel);
        MpTextView tvSubmit = findViewById(R.id.tvSubmissionSubmit);

        tvTitle.setText(AppUtils.localize(context.getString(R.string.submission_title)));
        tvMessage.setText(AppUtils.localize(context.getString(R.string.submission_message)));
        tvCancel.setText(AppUtils.localize(context.getString(R.string.cancel)));
        tvSubmit.setText(AppUtils.localize(context.getString(R.string.submission_submit)));

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        theme.applyBackground(findViewById(R.id.llSubmissionRoot));
        theme.applyTextColor(tvTitle, tvMessage);
        theme.applySecondaryText(tvCancel);
        tvSubmit.setTextColor(theme.getAccentColor());

        // Cancel reports to the listener before closing the dialog.
        tvCancel.setOnClickListener(view -> {
            listener.onSubmissionCancelled();
            dismiss();
        });
        // Submit closes the dialog first, then asks the listener to send.
        tvSubmit.setOnClickListener(view -> {
            dismiss();
            listener.onSubmitRequested();
        });
        // These hooks report every show and close, whichever button caused the close.
        setOnShowListener(dialog -> listener.onSubmissionShown());
        setOnDismissListener(dialog -> listener.onSubmissionDismissed());
    }
}
