/*
 * Holds one author of the quote database: its id and name, fixed at construction, and three flags
 * that setters change in place.
 */
package com.RalriNor.common;

/**
 * An author of the quote database and whether its quotes show in the app and in the widget.
 */
public class Author {
    private final int id;
    private final String name;
    private boolean show;
    private boolean showInWidget;
    private boolean modified;

    /**
     * Takes all five values as given with no checks, so a null name or any id is accepted.
     */
    public Author(int id, String name, boolean show, boolean showInWidget, boolean modified) {
        this.id = id;
        this.name = name;
        this.show = show;
        this.showInWidget = showInWidget;
        this.modified = modified;
    }

    public int getId() {
        return id;
    }

    public boolean isShown() {
        return show;
    }

    public boolean isShownInWidget() {
        return showInWidget;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setShowInWidget(boolean showInWidget) {
        this.showInWidget = showInWidget;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
