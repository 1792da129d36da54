/*
 * Holds the chat partner's ids, name and image as a Serializable object so it can be passed as an
 * extra. Text fields start empty and every setter maps null to an empty string, so the getters
 * never return null.
 */
package com.wellatia.main.shared.model;

import java.io.Serializable;

/**
 * The person a chat is opened with, handed to the chat screens in the "chatHistory" extra.
 */
public class V7ChatHistory implements Serializable {
    private int userId;
    private int profileId;
    private String name = "";
    private String imageUrl = "";

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    /**
     * Alias of setName, so a null display name is also stored as an empty string.
     */
    public void setDisplayName(String displayName) {
        setName(displayName);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl == null ? "" : imageUrl;
    }

    /**
     * Alias of setImageUrl, with the same null-to-empty handling.
     */
    public void setAvatarUrl(String avatarUrl) {
        setImageUrl(avatarUrl);
    }
}
