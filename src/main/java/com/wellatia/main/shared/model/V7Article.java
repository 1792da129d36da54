/*
 * Holds an info page, its content entities and a separately set content count. The list starts
 * empty and setContents replaces null with an empty list, so getContents never returns null.
 */
package com.wellatia.main.shared.model;

import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.greendao.InfoPage;

import java.util.ArrayList;
import java.util.List;

/**
 * An info page with its contents.
 */
public class V7Article {
    private InfoPage infoPage;
    private List<ContentEntity> contents = new ArrayList<>();
    /**
     * Set on its own; nothing here keeps it equal to the size of contents.
     */
    private int contentCount;

    public InfoPage getInfoPage() {
        return infoPage;
    }

    public void setInfoPage(InfoPage infoPage) {
        this.infoPage = infoPage;
    }

    public List<ContentEntity> getContents() {
        return contents;
    }

    public void setContents(List<ContentEntity> contents) {
        this.contents = contents == null ? new ArrayList<ContentEntity>() : contents;
    }

    public int getContentCount() {
        return contentCount;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }
}
