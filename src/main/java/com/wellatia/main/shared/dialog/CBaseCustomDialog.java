/*
 * Builds a platform dialog without a title bar from a layout with a title view, a message view and
 * a button row, and widens it to full width. Every text set here passes through AppUtils.localize
 * before display. Buttons are inflated one at a time and appended to the row in call order. The
 * positive button is remembered so that later calls relabel it in place.
 */
package com.wellatia.main.shared.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.util.AppUtils;

/**
 * The app's message dialog: a title, a message and a row of text buttons. The positive button is
 * set with setPositiveButton or setButton (the same button); addButton adds further ones.
 * Buttons do not close the dialog by themselves, their listeners do.
 */
public class CBaseCustomDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final LinearLayout llButtons;
    /**
     * Null until the first setPositiveButton or setButton call; after that it marks the one button
     * those calls update.
     */
    private TextView positiveButton;

    public CBaseCustomDialog(Context context) {
        super(context);
        // Must come before setContentView, since requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cbase_custom);
        tvTitle = findViewById(R.id.tvCBaseDialogTitle);
        tvMessage = findViewById(R.id.tvCBaseDialogMessage);
        llButtons = findViewById(R.id.llCBaseDialogButtons);
        if (getWindow() != null) {
            // Applied after setContentView so the window spans the screen width and takes its
            // content's height.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public CBaseCustomDialog(Context context, @StringRes int titleId, @StringRes int messageId) {
        this(context);
        setTitle(titleId);
        // Runs after this(context) has found the views, which setTitle and setMessage write into.
        setMessage(getContext().getString(messageId));
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Null becomes empty text, and empty text hides the title view (GONE) so no blank gap
        // remains; a later non-empty title shows it again.
        String text = title == null ? "" : AppUtils.localize(title.toString());
        tvTitle.setText(text);
        tvTitle.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        // Null is shown as empty text; unlike the title, the message view stays visible.
        tvMessage.setText(message == null ? "" : AppUtils.localize(message));
    }

    public void setMessageText(String message) {
        setMessage(message);
    }

    public void setPositiveButton(@StringRes int textId, View.OnClickListener listener) {
        // The first call creates and appends the button; later calls only change its text and
        // listener, so repeated calls never add a second positive button.
        if (positiveButton == null) {
            positiveButton = createButton(textId, listener);
        } else {
            positiveButton.setText(AppUtils.localize(getContext().getString(textId)));
            positiveButton.setOnClickListener(listener);
        }
    }

    public void setButton(@StringRes int textId, View.OnClickListener listener) {
        setPositiveButton(textId, listener);
    }

    public void addButton(@StringRes int textId, View.OnClickListener listener) {
        // Each call appends a new button, so two calls with the same text give two buttons.
        createButton(textId, listener);
    }

    private TextView createButton(@StringRes int textId, View.OnClickListener listener) {
        // Inflated against the row with attachToRoot false so the row's layout params apply;
        // addView then attaches it once.
        TextView button = (TextView) getLayoutInflater().inflate(R.layout.dialog_cbase_button, llButtons, false);
        button.setText(AppUtils.localize(getContext().getString(textId)));
        button.setOnClickListener(listener);
        llButtons.addView(button);
        return button;
    }
}
