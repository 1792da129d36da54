/*
 * Holds an attendee profile that LoganSquare fills through the generated mapper, which reads and
 * writes the package-private fields directly. The class also implements Parcelable so the profile
 * can be passed between components. The getters derive display values from the raw fields. The id
 * prefers the user id, the name falls back to first and last name, and the image falls back from
 * the profile photo to the uploaded photo path. getChoiceIds creates and keeps an empty list on
 * first use.
 */
package com.wellatia.main.shared.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An attendee's profile, as the server lists it in "profiles". Text getters never return null.
 */
@JsonObject
public class V7Profile implements Parcelable {
    @JsonField(name = "id")
    int id;

    @JsonField(name = "userid")
    int userId;

    @JsonField(name = "fullName")
    String fullName;

    @JsonField(name = "firstname")
    String firstName;

    @JsonField(name = "lastname")
    String lastName;

    @JsonField(name = "title")
    String jobTitle;

    @JsonField(name = "company")
    String company;

    @JsonField(name = "email")
    String email;

    @JsonField(name = "biography")
    String bio;

    @JsonField(name = "profilephoto")
    String profilePhoto;

    @JsonField(name = "photoPath")
    String photoPath;

    @JsonField(name = "choiceids")
    List<Integer> choiceIds;

    @JsonField(name = "score")
    int score;

    @JsonField(name = "rank")
    int rank;

    public V7Profile() {
    }

    /**
     * A profile known only by its user's id; the profile screen loads the rest
     */
    public V7Profile(int userId) {
        this.userId = userId;
    }

    /**
     * The id of the profile's user (the profile's own id when it has no user id)
     */
    public int getId() {
        // For example, userId 7 and id 12 gives 7, while userId 0 and id 12 gives 12.
        return userId != 0 ? userId : id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public User getUser() {
        // Looks up by the id that getId chooses, so a profile without a user id is looked up by
        // its own profile id.
        return UserUtils.getUser(getId());
    }

    public String getFullName() {
        // A full name made only of spaces counts as missing. For example, fullName " " with first
        // name "Ana" and last name null gives "Ana " trimmed to "Ana".
        if (fullName != null && !fullName.trim().isEmpty()) {
            return fullName;
        }
        return (getFirstName() + " " + getLastName()).trim();
    }

    public String getName() {
        return getFullName();
    }

    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public String getJobTitle() {
        return jobTitle == null ? "" : jobTitle;
    }

    public String getCompany() {
        return company == null ? "" : company;
    }

    public String getBio() {
        return bio == null ? "" : bio;
    }

    /**
     * The profile photo, or the uploaded photo when there is none
     */
    public String getImageUrl() {
        // An empty profile photo counts as missing, just like null.
        if (profilePhoto != null && !profilePhoto.isEmpty()) {
            return profilePhoto;
        }
        return photoPath == null ? "" : photoPath;
    }

    public String getProfileImage() {
        return getImageUrl();
    }

    /**
     * Ids of the interest choices the attendee picked
     */
    public List<Integer> getChoiceIds() {
        if (choiceIds == null) {
            // The new list is stored on the profile, so callers that add to the returned list
            // change the profile itself.
            choiceIds = new ArrayList<>();
        }
        return choiceIds;
    }

    public int getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }

    protected V7Profile(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        fullName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        jobTitle = in.readString();
        company = in.readString();
        email = in.readString();
        bio = in.readString();
        profilePhoto = in.readString();
        photoPath = in.readString();
        // readList fills an existing list, so one is created first; the result is never null after
        // unparcelling.
        choiceIds = new ArrayList<>();
        // Uses Integer's class loader to rebuild the boxed values.
        in.readList(choiceIds, Integer.class.getClassLoader());
        score = in.readInt();
        rank = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeString(fullName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(jobTitle);
        dest.writeString(company);
        dest.writeString(email);
        dest.writeString(bio);
        dest.writeString(profilePhoto);
        dest.writeString(photoPath);
        // Going through getChoiceIds writes an empty list instead of null, which gives readList a
        // list to read. As a side effect, a null field is replaced by the empty list.
        dest.writeList(getChoiceIds());
        dest.writeInt(score);
        dest.writeInt(rank);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<V7Profile> CREATOR = new Creator<V7Profile>() {
        @Override
        public V7Profile createFromParcel(Parcel in) {
            return new V7Profile(in);
        }

        @Override
        public V7Profile[] newArray(int size) {
            return new V7Profile[size];
        }
    };
}
