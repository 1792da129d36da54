package com.wellatia.main.shared.model;

import com.wellatia.main.greendao.CDPersonnelCategoryField;
import com.wellatia.main.greendao.CDPersonnelCategoryFieldText;

/**
 * A custom field of a personnel's profile: the field's label and the personnel's value for it.
 */
public class CustomPersonnelField {
    private int fieldId;
    private String label = "";
    private String value = "";

    /**
     * Take the id and label from the field's definition
     */
    public void setField(CDPersonnelCategoryField field) {
        if (field.getFieldId() != null) {
            setFieldId(field.getFieldId());
        }
        setLabel(field.getLabel());
    }

    /**
     * Take the value from the personnel's text for the field
     */
    public void setFieldText(CDPersonnelCategoryFieldText fieldText) {
        setValue(fieldText.getValue());
    }

    /**
     * The field id
     */
    public int getId() {
        return fieldId;
    }

    public void setFieldId(int fieldId) {
        this.fieldId = fieldId;
    }

    /**
     * The field's label
     */
    public String getName() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
    }
}
