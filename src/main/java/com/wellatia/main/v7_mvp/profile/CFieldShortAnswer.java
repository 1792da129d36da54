/*
 * One label-and-answer row of a guest form, inflated from segment_guest_field. The constructor
 * themes the texts, marks required labels and sends taps on the answer to onAnswerClicked, which
 * subclasses such as CFieldDropdown override to call a different listener method. It then applies
 * focusability and the initial answer. setAnswer is the single place where the row's visibility is
 * decided.
 */
package com.wellatia.main.v7_mvp.profile;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.textview.MpTextView;

/**
 * One form field: its label (marked with * when required) and its answer. An editable answer
 * takes typing; otherwise a tap on it goes to the listener's onFieldClicked with the row's index.
 * Outside the own profile an empty answer hides the row.
 */
public class CFieldShortAnswer extends LinearLayout {

    /**
     * The row's position in the form; it is passed back to the listener on every tap.
     */
    protected final int index;
    protected final GuestFieldListener listener;
    /**
     * On the user's own profile, rows stay visible even when empty so they can be filled in.
     */
    private final boolean isOwnProfile;

    protected MpTextView tvLabel;
    protected CEditText etAnswer;
    protected ImageView imgArrow;
    protected View vDivider;

    public CFieldShortAnswer(Context context, String label, Object value, boolean editable, boolean required, int index, GuestFieldListener listener, boolean isOwnProfile) {
        super(context);
        this.index = index;
        this.listener = listener;
        this.isOwnProfile = isOwnProfile;

        setOrientation(VERTICAL);
        inflate(context, R.layout.segment_guest_field, this);
        tvLabel = findViewById(R.id.tvFieldLabel);
        etAnswer = findViewById(R.id.etFieldAnswer);
        imgArrow = findViewById(R.id.imgFieldArrow);
        vDivider = findViewById(R.id.vFieldDivider);

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        theme.applySecondaryText(tvLabel);
        theme.applyPrimaryText(etAnswer);

        String text = label == null ? "" : label;
        // A required field named "Email" is labelled "Email *".
        tvLabel.setText(required ? text + " *" : text);

        // The click goes through the overridable method, so a subclass changes where taps go
        // without rewiring the listener.
        etAnswer.setOnClickListener(v -> onAnswerClicked());
        setAnswerFocusable(editable);
        // Only String values are shown here: a Long choice id or a list of ids starts empty, and
        // outside the own profile the row is then hidden until a subclass fills in the answer.
        setAnswer(value instanceof String ? (String) value : "");
    }

    protected void onAnswerClicked() {
        if (listener != null) {
            listener.onFieldClicked(index);
        }
    }

    public void setSingleLine(boolean singleLine) {
        etAnswer.setSingleLine(singleLine);
    }

    /**
     * A non-focusable answer cannot be typed into and shows as plain text.
     */
    public void setAnswerFocusable(boolean focusable) {
        // Both focus flags are needed, because touch focus is controlled separately from key
        // focus.
        etAnswer.setFocusable(focusable);
        etAnswer.setFocusableInTouchMode(focusable);
        etAnswer.setCursorVisible(focusable);
        etAnswer.setLongClickable(focusable);
        if (!focusable) {
            // Dropping the background makes a read-only answer look like plain text rather than an
            // input box.
            etAnswer.setBackground(null);
        }
    }

    public void setInputType(int inputType) {
        etAnswer.setInputType(inputType);
    }

    public void setAnswer(String answer) {
        String text = answer == null ? "" : answer;
        etAnswer.setText(text);
        // The row is shown on the own profile, or elsewhere only when the answer is not empty: ""
        // on another person's profile gives GONE.
        setVisibility(isOwnProfile || !text.isEmpty() ? VISIBLE : GONE);
    }

    public String getAnswer() {
        // Never returns null; a missing text reads as "".
        return etAnswer.getText() == null ? "" : etAnswer.getText().toString();
    }

    public void setAnswerColor(int color) {
        etAnswer.setTextColor(color);
    }
}
