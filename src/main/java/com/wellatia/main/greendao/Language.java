/*
 * Mutable record of one language entry: its code, display name, an associated file reference,
 * ordering and update stamp, plus its own id, a languageId, an instanceId and a linkedInstanceId.
 * It holds data only; no field is checked or derived from another.
 */
package com.wellatia.main.greendao;

public class Language {

    /**
     * The Long id and the Integer languageId are separate values; nothing here keeps them in step.
     */
    private Long id;
    private Integer languageId;
    private Integer instanceId;
    private String langCode;
    private String langName;
    /**
     * Distinct from instanceId; the two are set and read on their own, and either may be null.
     */
    private Integer linkedInstanceId;
    private Integer displayOrder;
    private Integer timestampUpdated;
    /**
     * Kept as a plain string; no file is opened or checked here.
     */
    private String langFile;

    public Language() {
    }

    /**
     * Positional arguments in field order; five of them are Integer, so a swap such as
     * displayOrder and timestampUpdated compiles without error.
     */
    public Language(Long id, Integer languageId, Integer instanceId, String langCode, String langName, Integer linkedInstanceId, Integer displayOrder, Integer timestampUpdated, String langFile) {
        this.id = id;
        this.languageId = languageId;
        this.instanceId = instanceId;
        this.langCode = langCode;
        this.langName = langName;
        this.linkedInstanceId = linkedInstanceId;
        this.displayOrder = displayOrder;
        this.timestampUpdated = timestampUpdated;
        this.langFile = langFile;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getLangName() {
        return langName;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

    public Integer getLinkedInstanceId() {
        return linkedInstanceId;
    }

    public void setLinkedInstanceId(Integer linkedInstanceId) {
        this.linkedInstanceId = linkedInstanceId;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Integer getTimestampUpdated() {
        return timestampUpdated;
    }

    public void setTimestampUpdated(Integer timestampUpdated) {
        this.timestampUpdated = timestampUpdated;
    }

    public String getLangFile() {
        return langFile;
    }

    public void setLangFile(String langFile) {
        this.langFile = langFile;
    }

}
