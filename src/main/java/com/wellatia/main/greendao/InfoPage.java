/*
 * Mutable record of an information page: its title, subtitle, picture and left-hand text, plus
 * tagging, ordering, visibility and count fields. Besides the plain accessors, five read-only
 * aliases (getTitle, getName, getDescription, getImageUrl, getPageId) return the same fields under
 * other names, so code that expects those names can read a page without knowing its own names. The
 * aliases have no setters and keep no state of their own, so a change made through setPageTitle,
 * setPageSubtitle, setPagePicture or setInfoPageId shows at once through the matching alias.
 */
package com.wellatia.main.greendao;

public class InfoPage {

    /**
     * The Long id and the Integer infoPageId are distinct; getPageId returns infoPageId, not id.
     */
    private Long id;
    private Integer infoPageId;
    private Integer instanceId;
    private String pageTitle;
    private String pageSubtitle;
    private String pagePicture;
    private String pageLeftHand;
    private String tag;
    private Integer type;
    /**
     * isWelcome and hidden are Integer values rather than Boolean, and nothing in this class turns
     * them into true or false, so callers decide how to read them and must handle null.
     */
    private Integer isWelcome;
    private Integer displayOrder;
    /**
     * Kept as an Integer with no conversion; this class applies no unit or time zone.
     */
    private Integer timestampUpdated;
    private Integer moduleId;
    private Integer hidden;
    private Integer contentCount;
    private Integer scopeId;

    public InfoPage() {
    }

    /**
     * Sixteen positional arguments, eleven of them Integer, follow field order; two Integers
     * swapped at a call site, such as displayOrder and moduleId, would compile and go unnoticed.
     */
    public InfoPage(Long id, Integer infoPageId, Integer instanceId, String pageTitle, String pageSubtitle, String pagePicture, String pageLeftHand, String tag, Integer type, Integer isWelcome, Integer displayOrder, Integer timestampUpdated, Integer moduleId, Integer hidden, Integer contentCount, Integer scopeId) {
        this.id = id;
        this.infoPageId = infoPageId;
        this.instanceId = instanceId;
        this.pageTitle = pageTitle;
        this.pageSubtitle = pageSubtitle;
        this.pagePicture = pagePicture;
        this.pageLeftHand = pageLeftHand;
        this.tag = tag;
        this.type = type;
        this.isWelcome = isWelcome;
        this.displayOrder = displayOrder;
        this.timestampUpdated = timestampUpdated;
        this.moduleId = moduleId;
        this.hidden = hidden;
        this.contentCount = contentCount;
        this.scopeId = scopeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getInfoPageId() {
        return infoPageId;
    }

    public void setInfoPageId(Integer infoPageId) {
        this.infoPageId = infoPageId;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageSubtitle() {
        return pageSubtitle;
    }

    public void setPageSubtitle(String pageSubtitle) {
        this.pageSubtitle = pageSubtitle;
    }

    public String getPagePicture() {
        return pagePicture;
    }

    public void setPagePicture(String pagePicture) {
        this.pagePicture = pagePicture;
    }

    public String getPageLeftHand() {
        return pageLeftHand;
    }

    public void setPageLeftHand(String pageLeftHand) {
        this.pageLeftHand = pageLeftHand;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIsWelcome() {
        return isWelcome;
    }

    public void setIsWelcome(Integer isWelcome) {
        this.isWelcome = isWelcome;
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

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public Integer getHidden() {
        return hidden;
    }

    public void setHidden(Integer hidden) {
        this.hidden = hidden;
    }

    public Integer getContentCount() {
        return contentCount;
    }

    public void setContentCount(Integer contentCount) {
        this.contentCount = contentCount;
    }

    public Integer getScopeId() {
        return scopeId;
    }

    public void setScopeId(Integer scopeId) {
        this.scopeId = scopeId;
    }

    /**
     * Alias of pageTitle, as is getName below, so both always return the same value, including
     * null.
     */
    public String getTitle() {
        return pageTitle;
    }

    public String getName() {
        return pageTitle;
    }

    /**
     * Returns pageSubtitle, so the description is whatever was stored as the subtitle.
     */
    public String getDescription() {
        return pageSubtitle;
    }

    /**
     * Returns pagePicture unchanged.
     */
    public String getImageUrl() {
        return pagePicture;
    }

    /**
     * Returns infoPageId, not the Long id above.
     */
    public Integer getPageId() {
        return infoPageId;
    }

}
