/*
 * Pairs a survey section with its item list so the two are handled together. The constructor
 * replaces a null item list with an empty one, so getItems never returns null, but the section
 * itself may still be null.
 */
package com.wellatia.main.shared.model;

import com.wellatia.main.greendao.CDSurveyItem;
import com.wellatia.main.greendao.CDSurveySection;

import java.util.ArrayList;
import java.util.List;

/**
 * A survey section with its items.
 */
public class SurveySectionModel {
    private final CDSurveySection section;
    private final List<CDSurveyItem> items;

    public SurveySectionModel(CDSurveySection section, List<CDSurveyItem> items) {
        this.section = section;
        this.items = items == null ? new ArrayList<CDSurveyItem>() : items;
    }

    public CDSurveySection getSection() {
        return section;
    }

    public List<CDSurveyItem> getItems() {
        return items;
    }
}
