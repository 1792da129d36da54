/*
 * Mutable description of a floorplan within an event: two identifiers, a display name and an image
 * location kept as an unparsed string; the class holds data only.
 */
package com.wellatia.main.greendao;

public class Floorplan {

    /**
     * The Long id and the Integer floorplanId are separate fields that nothing here keeps equal,
     * so code must not read one as the other.
     */
    private Long id;
    private Integer floorplanId;
    private Integer eventId;
    private String name;
    /**
     * Stored exactly as set; no format is checked, and null is allowed.
     */
    private String imageUrl;

    public Floorplan() {
    }

    /**
     * Arguments follow field order; floorplanId and eventId are both Integer, so swapping them at
     * a call site compiles silently.
     */
    public Floorplan(Long id, Integer floorplanId, Integer eventId, String name, String imageUrl) {
        this.id = id;
        this.floorplanId = floorplanId;
        this.eventId = eventId;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
