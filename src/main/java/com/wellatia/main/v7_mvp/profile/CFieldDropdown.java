package com.wellatia.main.v7_mvp.profile;

import android.content.Context;
import android.view.View;

import com.wellatia.main.v7_mvp.attendee.FieldChoice;

import java.util.List;

/**
 * A form field answered by picking one option. The answer shows the label of the option whose id
 * is the value, or the value itself when it is text (e.g. a country name). A tap goes to the
 * listener's onDropdownClicked while the answer is clickable. It is never typed into, so editable
 * is not used.
 */
public class CFieldDropdown extends CFieldShortAnswer {

    private final Object value;
    private boolean answerClickable = true;

    public CFieldDropdown(Context context, String label, Object value, boolean editable, boolean required, int index, GuestFieldListener listener, boolean isOwnProfile) {
        super(context, label, value, false, required, index, listener, isOwnProfile);
        this.value = value;
        imgArrow.setVisibility(View.VISIBLE);
        vDivider.setVisibility(View.GONE);
    }

    @Override
    protected void onAnswerClicked() {
        if (answerClickable && listener != null) {
            listener.onDropdownClicked(index);
        }
    }

    /**
     * The options are the choices of this row's own item in the form.
     */
    public void setDropdownOptions(GuestItems guestItems) {
        if (guestItems == null || guestItems.items == null || index >= guestItems.items.size()) {
            return;
        }
        List<FieldChoice> choices = guestItems.items.get(index).choices;
        if (value instanceof Long && choices != null) {
            for (FieldChoice choice : choices) {
                if (value.equals(choice.id)) {
                    setAnswer(choice.label);
                    return;
                }
            }
        }
    }

    public void setAnswerClickable(boolean clickable) {
        answerClickable = clickable;
        imgArrow.setVisibility(clickable ? View.VISIBLE : View.GONE);
    }

    public void setDividerbarVisible(boolean visible) {
        vDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
