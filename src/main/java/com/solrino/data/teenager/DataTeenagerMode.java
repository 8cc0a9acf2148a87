/*
 * Read-only display data made of background, introduce, link and title strings plus int type,
 * height and width. No setters exist, so unset strings read null and unset ints read 0.
 */
package com.solrino.data.teenager;

import com.solrino.base.network.BaseData;

public class DataTeenagerMode implements BaseData {
    private String background;
    private String introduce;
    private String link;
    private String title;

    public String getBackground() {
        return background;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    private int type;
    private int height;
    private int width;

    public int getType() {
        return type;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
