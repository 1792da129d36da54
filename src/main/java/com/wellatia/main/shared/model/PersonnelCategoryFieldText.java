package com.wellatia.main.shared.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A personnel's text for one custom field, as the server sends it in
 * "speakercategoryfieldtexts".
 */
@JsonObject
public class PersonnelCategoryFieldText {
    @JsonField(name = "fieldid")
    int fieldId;

    @JsonField(name = "value")
    String text;

    public int getFieldId() {
        return fieldId;
    }

    /**
     * The text; never null
     */
    public String getText() {
        return text == null ? "" : text;
    }
}
