/*
 * Describes one category label with a long id, a name, display and plain types, a works count, an
 * item type and an optional DataMenuLabel. Most fields have setters; type and worksNumber are
 * read-only.
 */
package com.solrino.data.home.tag;

import com.solrino.base.network.BaseData;

public class DataCategoryLabel implements BaseData {
    private int displayType;
    private long id;
    private String name;
    private int type;
    private int worksNumber;

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public int getWorksNumber() {
        return worksNumber;
    }

    /**
     * itemType is separate from type and displayType, and unlike type it has a setter.
     */
    private int itemType;
    /**
     * A nested DataMenuLabel that may be null; setMenuLabel replaces the reference.
     */
    private DataMenuLabel menuLabel;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public DataMenuLabel getMenuLabel() {
        return menuLabel;
    }

    public void setMenuLabel(DataMenuLabel menuLabel) {
        this.menuLabel = menuLabel;
    }
}
