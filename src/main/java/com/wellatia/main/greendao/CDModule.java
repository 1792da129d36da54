/*
 * Holds one row of the CDMODULE table as nullable fields, which CDModuleDao reads and writes
 * through the thirteen-argument constructor, the setters and the getters. Besides the column
 * accessors, six read-only getters return the same fields under other names, so callers using
 * either naming see the same values. These aliases have no setters and no columns of their own.
 */
package com.wellatia.main.greendao;

public class CDModule {

    /**
     * Row key. It stays null until CDModuleDao inserts the module and stores the assigned row id
     * here.
     */
    private Long id;
    private Integer instanceId;
    private Integer ownerId;
    private Integer moduleId;
    private String moduleName;
    private Integer displayOrder;
    private Integer activated;
    private String settingName;
    private String options;
    private Integer iconId;
    private String iconColor;
    /**
     * Stored as an Integer, so CDModuleDao reads it with getInt and binds it widened to long;
     * values outside the int range cannot be held.
     */
    private Integer timestampCreated;
    private Integer timestampUpdated;

    public CDModule() {
    }

    public CDModule(Long id, Integer instanceId, Integer ownerId, Integer moduleId, String moduleName, Integer displayOrder, Integer activated, String settingName, String options, Integer iconId, String iconColor, Integer timestampCreated, Integer timestampUpdated) {
        this.id = id;
        this.instanceId = instanceId;
        this.ownerId = ownerId;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.displayOrder = displayOrder;
        this.activated = activated;
        this.settingName = settingName;
        this.options = options;
        this.iconId = iconId;
        this.iconColor = iconColor;
        this.timestampCreated = timestampCreated;
        this.timestampUpdated = timestampUpdated;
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

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Integer getActivated() {
        return activated;
    }

    public void setActivated(Integer activated) {
        this.activated = activated;
    }

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public Integer getIconId() {
        return iconId;
    }

    public void setIconId(Integer iconId) {
        this.iconId = iconId;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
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

    /**
     * getTitle and getName below both return moduleName, so setModuleName changes what all three
     * getters report.
     */
    public String getTitle() {
        return moduleName;
    }

    public String getName() {
        return moduleName;
    }

    /**
     * Returns settingName, not the row id; the key that greenDAO uses for this entity comes from
     * CDModuleDao.getKey, which returns getId.
     */
    public String getKey() {
        return settingName;
    }

    public String getModuleType() {
        return settingName;
    }

    /**
     * Returns the OPTIONS column text as stored, without parsing it.
     */
    public String getParams() {
        return options;
    }

    /**
     * An alias of getIconColor; like the other aliases, it has no setter of its own.
     */
    public String getColor() {
        return iconColor;
    }

}
