/*
 * Holds an organisation's id, name, description, image and subscription flag, and implements
 * Parcelable so it can be passed between components. Every text field starts empty, and every
 * setter maps null to an empty string. Strings written to a Parcel are therefore never null, and
 * the Parcel constructor reads them back non-null. The id is kept as a string and is compared and
 * shown as text, not as a number.
 */
package com.wellatia.main.shared.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An organisation and whether the user subscribed to it. Text getters never return null.
 */
public class V7Organisation implements Parcelable {
    private String id = "";
    private String name = "";
    private String description = "";
    private String imageUrl = "";
    private int subscribed;

    public V7Organisation() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl == null ? "" : imageUrl;
    }

    /**
     * 1 when the user subscribed, 0 otherwise
     */
    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    /**
     * Reads four strings and then the int, in exactly the order writeToParcel writes them.
     * Changing the order on only one side would shift every later value into the wrong field.
     */
    protected V7Organisation(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        subscribed = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeInt(subscribed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild an organisation from a Parcel, and
     * uses newArray to create typed arrays.
     */
    public static final Creator<V7Organisation> CREATOR = new Creator<V7Organisation>() {
        @Override
        public V7Organisation createFromParcel(Parcel in) {
            return new V7Organisation(in);
        }

        @Override
        public V7Organisation[] newArray(int size) {
            return new V7Organisation[size];
        }
    };
}
