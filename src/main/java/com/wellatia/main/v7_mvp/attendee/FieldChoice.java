package com.wellatia.main.v7_mvp.attendee;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One selectable option. FieldChoice does not override equals, so list contains and remove calls
 * match by object identity.
 */
@JsonObject
public class FieldChoice {
    /**
     * Integer rather than int so a JSON null or a missing "id" can stay null.
     */
    @JsonField(name = "id")
    public Integer choiceId;

    /**
     * Primitive, so it is 0 when "displayorder" is absent and is always written out.
     */
    @JsonField(name = "displayorder")
    public int displayOrder;

    @JsonField(name = "title")
    public String title;

    /**
     * The same choice as a profile form field offers it: a Long id, matched against Long field
     * values, and its label.
     */
    public Long id;

    public String label;

    public FieldChoice() {
    }
}
