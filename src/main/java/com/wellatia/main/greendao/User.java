/*
 * Holds one person's profile: fourteen stored fields, filled by the full constructor in
 * declaration order or by setters, plus country, which the constructor does not take. Many
 * accessors are aliases over a few fields, so writing through one name changes what all its
 * aliases return. firstname, lastname, profilephoto, userid and instanceid each have a second
 * camel-case getter and setter. fullName is read by getName, getDisplayName and getUsername, title
 * by getJobTitle and getPosition, and photoPath by five image getters. getProfileId narrows the
 * Long id to an Integer.
 */
package com.wellatia.main.greendao;

/**
 * An attendee profile; the entity of CDProfileDao.
 */
public class User {

    private Long id;
    private String qrcode;
    private String email;
    private String firstname;
    private String lastname;
    private String title;
    private String company;
    /**
     * Kept apart from photoPath; the image getters further down read photoPath and never this
     * field.
     */
    private String profilephoto;
    private String biography;
    private String photoPath;
    private String businessCardPath;
    /**
     * Stored on its own, not built from firstname and lastname, so setting those leaves fullName,
     * and with it getName, unchanged.
     */
    private String fullName;
    private Integer userid;
    private Integer instanceid;

    // Not persisted; set in memory by the screens that use them.
    private String country;

    /**
     * Leaves every field null, country included; no defaults are applied.
     */
    public User() {
    }

    /**
     * Takes no country. Many neighbouring arguments are Strings, so swapped values compile
     * silently.
     */
    public User(Long id, String qrcode, String email, String firstname, String lastname, String title, String company, String profilephoto, String biography, String photoPath, String businessCardPath, String fullName, Integer userid, Integer instanceid) {
        this.id = id;
        this.qrcode = qrcode;
        this.email = email;
        this.firstname = firstname;
        this.lastname = lastname;
        this.title = title;
        this.company = company;
        this.profilephoto = profilephoto;
        this.biography = biography;
        this.photoPath = photoPath;
        this.businessCardPath = businessCardPath;
        this.fullName = fullName;
        this.userid = userid;
        this.instanceid = instanceid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getProfilephoto() {
        return profilephoto;
    }

    public void setProfilephoto(String profilephoto) {
        this.profilephoto = profilephoto;
    }

    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getBusinessCardPath() {
        return businessCardPath;
    }

    public void setBusinessCardPath(String businessCardPath) {
        this.businessCardPath = businessCardPath;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public Integer getInstanceid() {
        return instanceid;
    }

    public void setInstanceid(Integer instanceid) {
        this.instanceid = instanceid;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFirstName() {
        return firstname;
    }

    /**
     * Writes the same field as setFirstname; the two setter names are interchangeable.
     */
    public void setFirstName(String firstname) {
        this.firstname = firstname;
    }

    public String getLastName() {
        return lastname;
    }

    public void setLastName(String lastname) {
        this.lastname = lastname;
    }

    public String getProfilePhoto() {
        return profilephoto;
    }

    public void setProfilePhoto(String profilephoto) {
        this.profilephoto = profilephoto;
    }

    public Integer getUserId() {
        return userid;
    }

    public void setUserId(Integer userid) {
        this.userid = userid;
    }

    public Integer getInstanceId() {
        return instanceid;
    }

    public void setInstanceId(Integer instanceid) {
        this.instanceid = instanceid;
    }

    /**
     * Narrows the Long id to int: e.g. 42L gives 42, while a value above Integer.MAX_VALUE keeps
     * only its low 32 bits. A null id returns null instead of throwing.
     */
    public Integer getProfileId() {
        return id == null ? null : id.intValue();
    }

    public String getName() {
        return fullName;
    }

    public String getDisplayName() {
        return fullName;
    }

    public String getUsername() {
        return fullName;
    }

    /**
     * Same value as getLastname and getLastName.
     */
    public String getSurname() {
        return lastname;
    }

    public String getJobTitle() {
        return title;
    }

    public String getPosition() {
        return title;
    }

    /**
     * Reads photoPath only; profilephoto is not consulted, even when photoPath is null.
     */
    public String getPhotoUrl() {
        return photoPath;
    }

    public String getProfileImage() {
        return photoPath;
    }

    public String getAvatarUrl() {
        return photoPath;
    }

    public String getPhoto() {
        return photoPath;
    }

    public String getImageUrl() {
        return photoPath;
    }

    /**
     * Yet another name for userid, equal to getUserid and getUserId.
     */
    public Integer getUserNumber() {
        return userid;
    }

}
