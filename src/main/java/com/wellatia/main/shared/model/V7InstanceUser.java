/*
 * Extends V7Profile with a business card path that is read from JSON and carried through Parcels.
 * It also exposes the inherited email field. Both getters return an empty string in place of null.
 */
package com.wellatia.main.shared.model;

import android.os.Parcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The profile of an event's user found by scanning their QR code ("instanceUserProfile"): a
 * profile with the user's e-mail address and business card.
 */
@JsonObject
public class V7InstanceUser extends V7Profile {
    @JsonField(name = "businessCardPath")
    String businessCardPath;

    public V7InstanceUser() {
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getBusinessCardPath() {
        return businessCardPath == null ? "" : businessCardPath;
    }

    /**
     * Reads the parent's fields first and the card path last, matching the write order in
     * writeToParcel.
     */
    protected V7InstanceUser(Parcel in) {
        super(in);
        businessCardPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(businessCardPath);
    }

    /**
     * Hides V7Profile.CREATOR, so a Parcel written from this class is read back as a
     * V7InstanceUser that keeps its card path.
     */
    public static final Creator<V7InstanceUser> CREATOR = new Creator<V7InstanceUser>() {
        @Override
        public V7InstanceUser createFromParcel(Parcel in) {
            return new V7InstanceUser(in);
        }

        @Override
        public V7InstanceUser[] newArray(int size) {
            return new V7InstanceUser[size];
        }
    };
}
