/*
 * Holds an event's id, text fields and secured flag, and implements Parcelable so it can be passed
 * between Android components. Text fields start as empty strings and each setter maps null to an
 * empty string. As a result writeToParcel only writes non-null strings, and the Parcel constructor
 * reads them back non-null. The Parcel constructor reads values in exactly the order writeToParcel
 * writes them: the id, then the seven strings in field order, then secured.
 */
package com.wellatia.main.shared.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event as the landing screens list it. Text getters never return null.
 */
public class V7Event implements Parcelable {
    private int id;
    private String name = "";
    private String description = "";
    private String imageUrl = "";
    private String startDate = "";
    private String endDate = "";
    private String location = "";
    private String organisationName = "";
    private int secured;

    /**
     * Used by code that fills the event through setters; until then the ints are 0 and the strings
     * are empty.
     */
    public V7Event() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate == null ? "" : startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate == null ? "" : endDate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location == null ? "" : location;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public void setOrganisationName(String organisationName) {
        this.organisationName = organisationName == null ? "" : organisationName;
    }

    /**
     * 1 when the event asks for a password before it opens
     */
    public int getSecured() {
        return secured;
    }

    public void setSecured(int secured) {
        this.secured = secured;
    }

    /**
     * A Parcel stores no field names, only a sequence of values. Reading one value out of order
     * would shift every later value into the wrong field, so any new field must be added at the
     * same position here and in writeToParcel.
     */
    protected V7Event(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        location = in.readString();
        organisationName = in.readString();
        secured = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(location);
        dest.writeString(organisationName);
        dest.writeInt(secured);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild a V7Event from a Parcel, and uses
     * newArray to create typed arrays of the right size.
     */
    public static final Creator<V7Event> CREATOR = new Creator<V7Event>() {
        @Override
        public V7Event createFromParcel(Parcel in) {
            return new V7Event(in);
        }

        @Override
        public V7Event[] newArray(int size) {
            return new V7Event[size];
        }
    };
}
