/*
 * Carries the signed-in account's e-mail address and greenDAO User through a Parcel. The User is
 * not written as one object. Its id, user id, e-mail, first and last name, full name and profile
 * photo are copied out one by one and then set on a new User. Any other User field comes back
 * unset.
 */
package com.wellatia.main.shared.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatia.main.greendao.User;

/**
 * The logged-in account outside an event: its e-mail address and user.
 */
public class V7ProfileItem implements Parcelable {
    public String email;
    public User user;

    public V7ProfileItem() {
    }

    protected V7ProfileItem(Parcel in) {
        email = in.readString();
        // A leading 1 or 0 marks whether user data follows, so a null user is read back as null
        // rather than as an empty User.
        if (in.readInt() == 1) {
            user = new User();
            // readValue and writeValue store a type tag, so a null Long id or Integer user id is
            // written and read back as null.
            user.setId((Long) in.readValue(Long.class.getClassLoader()));
            user.setUserid((Integer) in.readValue(Integer.class.getClassLoader()));
            user.setEmail(in.readString());
            user.setFirstname(in.readString());
            user.setLastname(in.readString());
            user.setFullName(in.readString());
            user.setProfilephoto(in.readString());
        }
    }

    /**
     * The user goes in with the account fields the screens show
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values must be written in the same order the Parcel constructor reads them.
        dest.writeString(email);
        dest.writeInt(user == null ? 0 : 1);
        if (user != null) {
            dest.writeValue(user.getId());
            dest.writeValue(user.getUserid());
            dest.writeString(user.getEmail());
            dest.writeString(user.getFirstname());
            dest.writeString(user.getLastname());
            dest.writeString(user.getFullName());
            dest.writeString(user.getProfilephoto());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<V7ProfileItem> CREATOR = new Creator<V7ProfileItem>() {
        @Override
        public V7ProfileItem createFromParcel(Parcel in) {
            return new V7ProfileItem(in);
        }

        @Override
        public V7ProfileItem[] newArray(int size) {
            return new V7ProfileItem[size];
        }
    };
}
