/*
 * Holds one attendee filter as read from JSON: the name of the field and the list of choices it
 * offers.
 */
package com.wellatia.main.v7_mvp.attendee;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class AttendeeFilter {
    @JsonField(name = "fieldname")
    public String fieldName;

    @JsonField(name = "fieldchoices")
    public List<FieldChoice> fieldChoices;

    public AttendeeFilter() {
    }
}
