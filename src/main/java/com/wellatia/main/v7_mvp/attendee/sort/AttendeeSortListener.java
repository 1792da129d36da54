package com.wellatia.main.v7_mvp.attendee.sort;

/**
 * Hears the sort the user picked in AttendeeSortListDialog, and the attendee list's other
 * toolbar hooks, which a listener may leave alone.
 */
public interface AttendeeSortListener {
    /**
     * 0 name, 1 company, 2 job title, 3 score.
     */
    void onSortChanged(int sortType);

    default void showHelp() {
    }

    default void onGroupsCleared() {
    }

    default void onFiltersReset() {
    }
}
