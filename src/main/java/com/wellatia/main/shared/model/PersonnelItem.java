/*
 * Holds one row of the personnel search list. A row is either a header built with the two-argument
 * constructor or a personnel row whose display texts are copied in through setters. Text setters
 * turn null into an empty string. equals and hashCode match personnel rows by the stored id of
 * their personnel, while a header equals only itself.
 */
package com.wellatia.main.shared.model;

import com.wellatia.main.greendao.Personnel;

/**
 * One row of the personnel search list: a section header or a personnel.
 */
public class PersonnelItem {
    /**
     * Only the two-argument constructor sets this; the empty constructor leaves a personnel row.
     */
    private boolean header;
    private String headerTitle = "";
    private Personnel personnel;
    private String firstName = "";
    private String lastName = "";
    private String jobTitle = "";
    private String imageUrl = "";

    public PersonnelItem() {
    }

    public PersonnelItem(boolean header, String headerTitle) {
        this.header = header;
        this.headerTitle = headerTitle == null ? "" : headerTitle;
    }

    public boolean isHeader() {
        return header;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public Personnel getPersonnel() {
        return personnel;
    }

    public void setPersonnel(Personnel personnel) {
        this.personnel = personnel;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName == null ? "" : firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName == null ? "" : lastName;
    }

    /**
     * The job title shown under the name
     */
    public String getDepartment() {
        return jobTitle;
    }

    /**
     * Read back through getDepartment.
     */
    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle == null ? "" : jobTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl == null ? "" : imageUrl;
    }

    /**
     * The same row: the same personnel
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PersonnelItem)) {
            return false;
        }
        PersonnelItem other = (PersonnelItem) o;
        if (header || other.header) {
            // A header is only itself: the list compares the contents of equal rows by personnel.
            return false;
        }
        // Two rows with no personnel, or with personnels whose ids are null, are equal to each
        // other.
        Long id = personnel == null ? null : personnel.getId();
        Long otherId = other.personnel == null ? null : other.personnel.getId();
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Headers and rows without an id hash by their header title, which is empty for personnel
        // rows, and a row with an id hashes by that id. This matches equals: rows equal by id
        // share its hash, and all rows without an id hash as the empty title.
        return header || personnel == null || personnel.getId() == null ? headerTitle.hashCode() : personnel.getId().hashCode();
    }
}
