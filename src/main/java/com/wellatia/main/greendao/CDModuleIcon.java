/*
 * Holds one row of the CDMODULEICON table as nullable fields, which CDModuleIconDao reads and
 * writes through the nine-argument constructor, the setters and the getters. The svg and pngLink
 * fields are independent strings, and getImageUrl is a read-only second name for pngLink.
 */
package com.wellatia.main.greendao;

public class CDModuleIcon {

    /**
     * Row key. It stays null until CDModuleIconDao inserts the icon and stores the assigned row
     * id.
     */
    private Long id;
    private Integer instanceId;
    private String iconName;
    private String svg;
    private String pngLink;
    /**
     * Kept as an INTEGER column next to timestampDeleted; nothing in this class ties the two
     * together or filters on either.
     */
    private Integer deleted;
    private Integer timestampCreated;
    private Integer timestampUpdated;
    private Integer timestampDeleted;

    public CDModuleIcon() {
    }

    public CDModuleIcon(Long id, Integer instanceId, String iconName, String svg, String pngLink, Integer deleted, Integer timestampCreated, Integer timestampUpdated, Integer timestampDeleted) {
        this.id = id;
        this.instanceId = instanceId;
        this.iconName = iconName;
        this.svg = svg;
        this.pngLink = pngLink;
        this.deleted = deleted;
        this.timestampCreated = timestampCreated;
        this.timestampUpdated = timestampUpdated;
        this.timestampDeleted = timestampDeleted;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getSvg() {
        return svg;
    }

    public void setSvg(String svg) {
        this.svg = svg;
    }

    public String getPngLink() {
        return pngLink;
    }

    public void setPngLink(String pngLink) {
        this.pngLink = pngLink;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Integer getTimestampCreated() {
        return timestampCreated;
    }

    public void setTimestampCreated(Integer timestampCreated) {
        this.timestampCreated = timestampCreated;
    }

    public Integer getTimestampUpdated() {
        return timestampUpdated;
    }

    public void setTimestampUpdated(Integer timestampUpdated) {
        this.timestampUpdated = timestampUpdated;
    }

    public Integer getTimestampDeleted() {
        return timestampDeleted;
    }

    public void setTimestampDeleted(Integer timestampDeleted) {
        this.timestampDeleted = timestampDeleted;
    }

    /**
     * Returns pngLink unchanged, so setPngLink also changes this value; there is no setImageUrl.
     */
    public String getImageUrl() {
        return pngLink;
    }

}
