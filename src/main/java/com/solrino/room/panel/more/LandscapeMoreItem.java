/*
 * Holds one row of the landscape more panel: an icon resource, a view id, a title and a row type
 * that the adapter reads to choose a layout and holder.
 */
package com.solrino.room.panel.more;

/**
 * Landscape room more panel item.
 */
public class LandscapeMoreItem {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM  = 2;

    private int iconRes;
    /**
     * Written onto the row's root view on bind, so a shared click listener can tell rows apart by
     * the clicked view's id.
     */
    private int viewId;
    private String title;

    /**
     * Starts at 0 until setType is called, which matches neither TYPE_TITLE nor TYPE_ITEM.
     */
    private int type;

    public int getIconRes() {
        return iconRes;
    }

    public int getViewId() {
        return viewId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isTitle() {
        return type == TYPE_TITLE;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
