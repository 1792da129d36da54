/*
 * Mutable record of one person within an event: ids linking them to an owner, a category, a user,
 * a module and a survey; a hidden flag and a sort position; names, job and company text; and
 * contact and social handles kept as raw strings. It holds data only, and no field is checked or
 * derived from another. getPhotoUrl returns imageUrl under a second name, so code that expects
 * either name reads the same stored value.
 */
package com.wellatia.main.greendao;

public class Personnel {

    /**
     * The Long id and the Integer personnelId are separate; userId and ownerId are two further
     * ids, and nothing here keeps any of them in step.
     */
    private Long id;
    private Integer personnelId;
    private Integer eventId;
    private Integer ownerId;
    private Integer categoryId;
    private Integer userId;
    private Integer moduleId;
    private Integer surveyId;
    /**
     * Integer rather than Boolean; no value is read as hidden here, so callers must decide that
     * and handle null.
     */
    private Integer hidden;
    private Integer sortOrder;
    /**
     * The names are stored apart and never joined here, so any display name must be built by
     * callers, who must allow for either part being null.
     */
    private String firstName;
    private String lastName;
    private String jobTitle;
    private String company;
    private String department;
    private String description;
    private String imageUrl;
    /**
     * Contact and social fields through weChat are free text; no phone, email or handle format is
     * checked, and each may be null.
     */
    private String phone;
    private String address;
    private String email;
    private String twitter;
    private String facebook;
    private String linkedIn;
    private String googlePlus;
    private String line;
    private String weChat;

    public Personnel() {
    }

    /**
     * Twenty-six positional arguments in field order, after id nine Integer then sixteen String,
     * so swapping two of the same type, such as firstName and lastName or twitter and facebook,
     * compiles and fills the wrong fields silently.
     */
    public Personnel(Long id, Integer personnelId, Integer eventId, Integer ownerId, Integer categoryId, Integer userId, Integer moduleId, Integer surveyId, Integer hidden, Integer sortOrder, String firstName, String lastName, String jobTitle, String company, String department, String description, String imageUrl, String phone, String address, String email, String twitter, String facebook, String linkedIn, String googlePlus, String line, String weChat) {
        this.id = id;
        this.personnelId = personnelId;
        this.eventId = eventId;
        this.ownerId = ownerId;
        this.categoryId = categoryId;
        this.userId = userId;
        this.moduleId = moduleId;
        this.surveyId = surveyId;
        this.hidden = hidden;
        this.sortOrder = sortOrder;
        this.firstName = firstName;
        this.lastName = lastName;
        this.jobTitle = jobTitle;
        this.company = company;
        this.department = department;
        this.description = description;
        this.imageUrl = imageUrl;
        this.phone = phone;
        this.address = address;
        this.email = email;
        this.twitter = twitter;
        this.facebook = facebook;
        this.linkedIn = linkedIn;
        this.googlePlus = googlePlus;
        this.line = line;
        this.weChat = weChat;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(Integer personnelId) {
        this.personnelId = personnelId;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public Integer getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(Integer surveyId) {
        this.surveyId = surveyId;
    }

    public Integer getHidden() {
        return hidden;
    }

    public void setHidden(Integer hidden) {
        this.hidden = hidden;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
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

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * getPhotoUrl returns this same field, so setImageUrl changes both.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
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

    public String getGooglePlus() {
        return googlePlus;
    }

    public void setGooglePlus(String googlePlus) {
        this.googlePlus = googlePlus;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    /**
     * Alias of imageUrl with no separate field or setter, so it returns exactly what getImageUrl
     * returns, null included.
     */
    public String getPhotoUrl() {
        return imageUrl;
    }

}
