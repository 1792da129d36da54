/*
 * Mutable data holder for one exhibitor: numeric ids, a category number, and text fields for name,
 * description, booth, logo and contact details. Each field has a getter and setter with no checks
 * or conversion. DaoSession registers this class with cDExhibitorDao, so session-level calls given
 * an Exhibitor are routed there. Instances start either empty or fully filled through the
 * seventeen-argument constructor, and any field can change afterwards.
 */
package com.wellatia.main.greendao;

public class Exhibitor {

    /**
     * id and exhibitorId are separate fields of different types, Long and Integer; nothing in this
     * class keeps them equal or derives one from the other.
     */
    private Long id;
    private Integer exhibitorId;
    private Integer eventId;
    private Integer categoryId;
    private String name;
    private String subtitle;
    private String description;
    /**
     * Kept as text, so values are stored exactly as given with no numeric parsing.
     */
    private String boothNumber;
    private String logo;
    private String email;
    private String tel;
    private String address;
    private String facebook;
    private String linkedIn;
    private String twitter;
    private String firstName;
    private String lastName;

    /**
     * Leaves every field null until the setters fill them.
     */
    public Exhibitor() {
    }

    /**
     * Arguments are assigned by position in declaration order. Thirteen of the seventeen are
     * Strings in a row, so swapping two of them, say email and tel, still compiles and silently
     * stores each in the other's field.
     */
    public Exhibitor(Long id, Integer exhibitorId, Integer eventId, Integer categoryId, String name, String subtitle, String description, String boothNumber, String logo, String email, String tel, String address, String facebook, String linkedIn, String twitter, String firstName, String lastName) {
        this.id = id;
        this.exhibitorId = exhibitorId;
        this.eventId = eventId;
        this.categoryId = categoryId;
        this.name = name;
        this.subtitle = subtitle;
        this.description = description;
        this.boothNumber = boothNumber;
        this.logo = logo;
        this.email = email;
        this.tel = tel;
        this.address = address;
        this.facebook = facebook;
        this.linkedIn = linkedIn;
        this.twitter = twitter;
        this.firstName = firstName;
        this.lastName = lastName;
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

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBoothNumber() {
        return boothNumber;
    }

    public void setBoothNumber(String boothNumber) {
        this.boothNumber = boothNumber;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getLinkedIn() {
        return linkedIn;
    }

    public void setLinkedIn(String linkedIn) {
        this.linkedIn = linkedIn;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Returns the same logo value as getLogo(), unchanged. No URL is built, so the result is null
     * or whatever setLogo or the constructor stored.
     */
    public String getLogoUrl() {
        return logo;
    }

}
