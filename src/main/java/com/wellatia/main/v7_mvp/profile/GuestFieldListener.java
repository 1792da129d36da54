package com.wellatia.main.v7_mvp.profile;

/**
 * Taps on the field rows of a form; index is the row's position in the form's GuestItems.
 */
public interface GuestFieldListener {
    void onFieldClicked(int index);

    void onDropdownClicked(int index);

    void onDateClicked(int index);

    void onCheckboxClicked(int index);

    void onChoiceClicked(int index);
}
