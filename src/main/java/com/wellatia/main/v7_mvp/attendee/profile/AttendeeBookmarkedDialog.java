/*
 * Shows a themed confirmation with the attendee's name in its message and closes on OK. The
 * constructor sets a transparent window background, the content view, a full-width window and the
 * view bindings, in that order, and only then applies the theme and texts.
 */
package com.wellatia.main.v7_mvp.attendee.profile;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.Objects;

/**
 * Confirms that an attendee was bookmarked; OK closes it. The views are bound by the committed
 * AttendeeBookmarkedDialog_ViewBinding.
 */
public class AttendeeBookmarkedDialog extends Dialog {
    LinearLayout llDialogContainer;
    MpTextView tvTitle;
    MpTextView tvMessage;
    MpTextView tvOk;

    public AttendeeBookmarkedDialog(Context context, String name) {
        super(context);
        // The transparent window lets the themed container's background show instead of the
        // default dialog frame.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.dialog_attendee_bookmarked);
        // Applied after setContentView: full width, height wrapping the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Binding needs the content view in place, and the theme calls below need the bound
        // fields.
        ButterKnife.bind(this);

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        theme.applyDialogBackground(llDialogContainer);
        theme.applyTitleStyle(tvTitle);
        theme.styleDialogMessage(tvMessage);
        theme.applyButtonText(tvOk);

        tvTitle.setText(R.string.attendee_bookmarked_title);
        // A null name is formatted into the message as an empty string.
        tvMessage.setText(context.getString(R.string.attendee_bookmarked_message, name == null ? "" : name));
    }

    void onOkClicked() {
        dismiss();
    }
}
