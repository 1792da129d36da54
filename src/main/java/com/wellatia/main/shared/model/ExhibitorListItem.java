package com.wellatia.main.shared.model;

import com.wellatia.main.greendao.Exhibitor;
import com.wellatia.main.greendao.ExhibitorCategory;

/**
 * One row of the exhibitor list: a category header or an exhibitor.
 */
public class ExhibitorListItem {
    private final boolean header;
    private String title = "";
    private ExhibitorCategory category;
    private Exhibitor exhibitor;

    public ExhibitorListItem(boolean header, Exhibitor exhibitor) {
        this.header = header;
        this.exhibitor = exhibitor;
        if (exhibitor != null && exhibitor.getName() != null) {
            this.title = exhibitor.getName();
        }
    }

    public ExhibitorListItem(boolean header, String title, ExhibitorCategory category) {
        this.header = header;
        this.title = title == null ? "" : title;
        this.category = category;
    }

    public boolean isHeader() {
        return header;
    }

    /**
     * The category name of a header, the exhibitor's name otherwise
     */
    public String getTitle() {
        return title;
    }

    public ExhibitorCategory getCategory() {
        return category;
    }

    public Exhibitor getExhibitor() {
        return exhibitor;
    }
}
