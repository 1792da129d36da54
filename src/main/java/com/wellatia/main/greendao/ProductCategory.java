/*
 * Stores one product category as an id, an owning event id and a name, all nullable; the
 * no-argument constructor leaves all three null, and nothing is checked or defaulted.
 */
package com.wellatia.main.greendao;

public class ProductCategory {

    private Long id;
    private Integer eventId;
    private String name;

    public ProductCategory() {
    }

    public ProductCategory(Long id, Integer eventId, String name) {
        this.id = id;
        this.eventId = eventId;
        this.name = name;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
