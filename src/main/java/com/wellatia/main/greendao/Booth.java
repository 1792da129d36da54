/*
 * Holds one booth's placement as plain nullable fields: floorplanId and eventId, a position and
 * size as Floats, and shape, colour and label strings. Nothing checks the values, so negative
 * sizes or unknown shape names are stored as given, and unset fields read as null.
 */
package com.wellatia.main.greendao;

public class Booth {

    /**
     * Nullable Long key, separate from the Integer boothId.
     */
    private Long id;
    private Integer boothId;
    private Integer floorplanId;
    private Integer eventId;
    /**
     * x, y, width and height are boxed, so a missing value is null rather than 0, and reading one
     * into a float throws.
     */
    private Float x;
    private Float y;
    private Float width;
    private Float height;
    private String shape;
    /**
     * The colour is kept as text in whatever format it was given.
     */
    private String color;
    private String label;

    public Booth() {
    }

    /**
     * Four Float parameters sit side by side, so swapping x with width or y with height still
     * compiles.
     */
    public Booth(Long id, Integer boothId, Integer floorplanId, Integer eventId, Float x, Float y, Float width, Float height, String shape, String color, String label) {
        this.id = id;
        this.boothId = boothId;
        this.floorplanId = floorplanId;
        this.eventId = eventId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.shape = shape;
        this.color = color;
        this.label = label;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBoothId() {
        return boothId;
    }

    public void setBoothId(Integer boothId) {
        this.boothId = boothId;
    }

    public Integer getFloorplanId() {
        return floorplanId;
    }

    public void setFloorplanId(Integer floorplanId) {
        this.floorplanId = floorplanId;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Float getX() {
        return x;
    }

    public void setX(Float x) {
        this.x = x;
    }

    public Float getY() {
        return y;
    }

    public void setY(Float y) {
        this.y = y;
    }

    public Float getWidth() {
        return width;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
