package com.wellatia.main.v7_mvp.profile;

import com.wellatia.main.v7_mvp.attendee.FieldChoice;

import java.util.ArrayList;
import java.util.List;

/**
 * One field of a profile or onboarding form. The value is a String for text fields, a Long choice
 * id for dropdown and mcq, an ArrayList of Long ids for checkbox and epoch seconds for date.
 */
public class GuestItem {
    public int id;
    public String type = "text";
    public String label = "";
    public Object value = "";
    public boolean required;
    public List<FieldChoice> choices = new ArrayList<>();
}
