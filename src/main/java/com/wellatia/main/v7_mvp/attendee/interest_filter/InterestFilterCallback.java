/*
 * Receives the result when the interest filter dialog is applied: the filter type, the filter, the
 * selection count, the selected choices and their ids.
 */
package com.wellatia.main.v7_mvp.attendee.interest_filter;

import com.wellatia.main.v7_mvp.attendee.AttendeeFilter;
import com.wellatia.main.v7_mvp.attendee.FieldChoice;

import java.util.List;

public interface InterestFilterCallback {
    void onFilterApplied(int filterType, AttendeeFilter filter, int additionalCount,
                         List<FieldChoice> selectedChoices, List<Integer> selectedIds);
}
