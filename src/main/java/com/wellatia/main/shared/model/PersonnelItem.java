package com.wellatia.main.shared.model;

import com.wellatia.main.greendao.Personnel;

/**
 * One row of the personnel search list: a section header or a personnel.
 */
public class PersonnelItem {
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
     * Same row content: the list only redraws rows whose content changed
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
        Long id = personnel == null ? null : personnel.getId();
        Long otherId = other.personnel == null ? null : other.personnel.getId();
        return header == other.header
                && headerTitle.equals(other.headerTitle)
                && (id == null ? otherId == null : id.equals(otherId))
                && firstName.equals(other.firstName)
                && lastName.equals(other.lastName)
                && jobTitle.equals(other.jobTitle)
                && imageUrl.equals(other.imageUrl);
    }

    @Override
    public int hashCode() {
        int result = headerTitle.hashCode();
        result = 31 * result + (header ? 1 : 0);
        result = 31 * result + firstName.hashCode();
        result = 31 * result + lastName.hashCode();
        return result;
    }
}
