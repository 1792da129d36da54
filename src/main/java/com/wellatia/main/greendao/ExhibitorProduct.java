/*
 * Mutable holder that links an exhibitor to a product category within an event, next to its own
 * id; it has only constructors and accessors, and it checks no value.
 */
package com.wellatia.main.greendao;

public class ExhibitorProduct {

    private Long id;
    private Integer exhibitorId;
    private Integer eventId;
    private Integer productCategoryId;

    public ExhibitorProduct() {
    }

    /**
     * Arguments are stored as given, with no checks, so null ids pass straight through; the three
     * Integer parameters share a type, so swapping two of them at a call site still compiles.
     */
    public ExhibitorProduct(Long id, Integer exhibitorId, Integer eventId, Integer productCategoryId) {
        this.id = id;
        this.exhibitorId = exhibitorId;
        this.eventId = eventId;
        this.productCategoryId = productCategoryId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getExhibitorId() {
        return exhibitorId;
    }

    public void setExhibitorId(Integer exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Integer getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(Integer productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

}
