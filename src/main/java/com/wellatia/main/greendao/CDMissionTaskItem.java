/*
 * Holds one row of the CDMISSIONTASKITEM table as nullable fields. CDMissionTaskItemDao fills it
 * through the four-argument constructor or the setters when reading a cursor, and reads it back
 * through the getters when binding statements.
 */
package com.wellatia.main.greendao;

public class CDMissionTaskItem {

    /**
     * Row key. It stays null until CDMissionTaskItemDao inserts the item and writes back the row
     * id that SQLite assigned.
     */
    private Long id;
    private Integer missionTaskId;
    private String itemType;
    private Integer itemId;

    public CDMissionTaskItem() {
    }

    public CDMissionTaskItem(Long id, Integer missionTaskId, String itemType, Integer itemId) {
        this.id = id;
        this.missionTaskId = missionTaskId;
        this.itemType = itemType;
        this.itemId = itemId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMissionTaskId() {
        return missionTaskId;
    }

    public void setMissionTaskId(Integer missionTaskId) {
        this.missionTaskId = missionTaskId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

}
