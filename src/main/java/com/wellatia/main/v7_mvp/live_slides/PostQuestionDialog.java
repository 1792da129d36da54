/*
 * Builds a titleless, full-width question dialog whose texts are localized and colored by the
 * theme. The caller attaches the Cancel and Post actions through the two setters and reads the
 * typed text with getQuestion. Nothing here dismisses the dialog on either tap, so each listener
 * has to close it itself if needed.
 */
package com.wellatia.main.v7_mvp.live_slides;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

/**
 * Asks for a question to the speaker. The caller decides what Cancel and Post do.
 */
public class PostQuestionDialog extends Dialog {

    private final EditText etQuestion;
    private final MpTextView tvCancel;
    private final MpTextView tvPost;

    public PostQuestionDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_post_question);
        // Called after setContentView, so the dialog spans the screen width while its height
        // follows the content.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        MpTextView tvTitle = findViewById(R.id.tvPostQuestionTitle);
        etQuestion = findViewById(R.id.etPostQuestion);
        tvCancel = findViewById(R.id.tvPostQuestionCancel);
        tvPost = findViewById(R.id.tvPostQuestionSend);

        tvTitle.setText(AppUtils.localize(context.getString(R.string.live_post_question_title)));
        etQuestion.setHint(AppUtils.localize(context.getString(R.string.live_post_question_hint)));
        tvCancel.setText(AppUtils.localize(context.getString(R.string.cancel)));
        tvPost.setText(AppUtils.localize(context.getString(R.string.live_post_question_send)));

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        theme.applyBackground(findViewById(R.id.llPostQuestionRoot));
        theme.applyTextColor(tvTitle, etQuestion);
        etQuestion.setHintTextColor(theme.getHintColor());
        theme.applySecondaryText(tvCancel);
        tvPost.setTextColor(theme.getAccentColor());
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    public void setPostClickListener(View.OnClickListener listener) {
        tvPost.setOnClickListener(listener);
    }

    /**
     * Returns the text exactly as typed, without trimming; an untouched field gives an empty
     * string.
     */
    public String getQuestion() {
        return etQuestion.getText().toString();
    }
}
