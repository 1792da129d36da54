package com.wellatia.main.shared.model;

/**
 * An identity a user can post under in a discussion room: the user's own or anonymous.
 */
public class Identity {
    private long id;
    private String firstName = "";
    private String lastName = "";
    private String imageUrl = "";
    private boolean anonymous;
    private int index;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setName(String name) {
        this.firstName = name == null ? "" : name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setSurname(String surname) {
        this.lastName = surname == null ? "" : surname;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setPhoto(String photo) {
        this.imageUrl = photo == null ? "" : photo;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * Position of this identity in the room's identity list
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
