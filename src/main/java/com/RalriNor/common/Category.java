package com.RalriNor.common;

/**
 * A quote category and whether its quotes show in the app and in the widget.
 */
public class Category {
    private final long id;
    /**
     * name is package-private so that CategoryList.indexOf can match on it.
     */
    final String name;
    private final boolean show;
    private final boolean showInWidget;

    /**
     * Package-private: only code in com.RalriNor.common can make a Category.
     */
    Category(long id, String name, boolean show, boolean showInWidget) {
        this.id = id;
        this.name = name;
        this.show = show;
        this.showInWidget = showInWidget;
    }

    public long getId() {
        return id;
    }

    public boolean isShown() {
        return show;
    }

    public boolean isShownInWidget() {
        return showInWidget;
    }
}
