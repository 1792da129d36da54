package com.wellatia.main.v7_mvp.agenda;

import com.wellatia.main.greendao.Day;
import com.wellatia.main.greendao.PersonnelSession;

import java.util.List;

/**
 * What the agenda screen starts from: the event's days with the one to show first, and the tags
 * of its sessions with one selection flag per chip ("All" at 0 included).
 */
public class AgendaData {
    private final List<Day> days;
    private final int selectedDayIndex;
    private final List<PersonnelSession> tags;
    private final List<Integer> tagIds;
    private final List<Boolean> tagSelection;

    AgendaData(List<Day> days, int selectedDayIndex, List<PersonnelSession> tags, List<Integer> tagIds, List<Boolean> tagSelection) {
        this.days = days;
        this.selectedDayIndex = selectedDayIndex;
        this.tags = tags;
        this.tagIds = tagIds;
        this.tagSelection = tagSelection;
    }

    public List<Day> getDays() {
        return days;
    }

    public int getSelectedDayIndex() {
        return selectedDayIndex;
    }

    /**
     * A new list on every load; the tag chips add their "All" entry to it.
     */
    public List<PersonnelSession> getTags() {
        return tags;
    }

    public List<Integer> getTagIds() {
        return tagIds;
    }

    public List<Boolean> getTagSelection() {
        return tagSelection;
    }

    /**
     * The id of the selected day, or 0 when the event has no days.
     */
    public int getDayId() {
        if (selectedDayIndex < 0 || selectedDayIndex >= days.size()) {
            return 0;
        }
        return days.get(selectedDayIndex).getId().intValue();
    }
}
