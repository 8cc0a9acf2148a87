package com.solrino.collect.suit.network.data;

import com.solrino.base.network.BaseData;

/**
 * One tab of the suit mall: the suit's id (the detail page it opens), its name and small icon,
 * and the colour of the tab's underline.
 */
public class DataSuitMallTab implements BaseData {
    private long id;
    private String name;
    private String littleIcon;
    private String bottomColor;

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

    public String getLittleIcon() {
        return littleIcon;
    }

    public void setLittleIcon(String littleIcon) {
        this.littleIcon = littleIcon;
    }

    public String getBottomColor() {
        return bottomColor;
    }

    public void setBottomColor(String bottomColor) {
        this.bottomColor = bottomColor;
    }
}
