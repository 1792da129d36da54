/*
 * Holds one agenda label record as nullable wrapper fields, each with a getter and a setter.
 * getName, getColor and getFontColor are read-only aliases that return title, backgroundColor and
 * textColor, so the two names for each value can never disagree. Nothing is checked or defaulted:
 * the no-argument constructor leaves every field null, and the full constructor stores its ten
 * arguments in declaration order.
 */
package com.wellatia.main.greendao;

/**
 * A tag of the agenda, shown as a coloured label.
 */
public class PersonnelSession {

    /**
     * Nullable: a record built with the no-argument constructor has no id until setId is called.
     */
    private Long id;
    private Integer eventId;
    private String type;
    private String title;
    /**
     * Colour strings are stored as given with no format check, so whatever was set reaches
     * getColor and getFontColor unchanged.
     */
    private String backgroundColor;
    private String textColor;
    private Integer sortOrder;
    private Integer categoryId;
    private Integer timestampUpdated;
    private String description;

    public PersonnelSession() {
    }

    /**
     * Argument order matches field order; neighbours share types (title and the two colour
     * Strings, or sortOrder, categoryId and timestampUpdated), so swapped arguments compile
     * without error.
     */
    public PersonnelSession(Long id, Integer eventId, String type, String title, String backgroundColor, String textColor, Integer sortOrder, Integer categoryId, Integer timestampUpdated, String description) {
        this.id = id;
        this.eventId = eventId;
        this.type = type;
        this.title = title;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.sortOrder = sortOrder;
        this.categoryId = categoryId;
        this.timestampUpdated = timestampUpdated;
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getTimestampUpdated() {
        return timestampUpdated;
    }

    public void setTimestampUpdated(Integer timestampUpdated) {
        this.timestampUpdated = timestampUpdated;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Reads the same field as getTitle, so setTitle changes what getName returns; there is no
     * setName.
     */
    public String getName() {
        return title;
    }

    /**
     * Has no setter of its own; change the value through setBackgroundColor.
     */
    public String getColor() {
        return backgroundColor;
    }

    /**
     * Returns null when no text colour was set, just as getTextColor does.
     */
    public String getFontColor() {
        return textColor;
    }

}
