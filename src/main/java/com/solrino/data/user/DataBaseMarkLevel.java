package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/** What the user's mark levels share: the badge image, its size, its page and its sort weight. */
public class DataBaseMarkLevel implements BaseData {
    private String h5Url;
    private int height;
    private String img;
    private int sort;
    private int width;

    public String getH5Url() {
        return h5Url;
    }

    public int getHeight() {
        return height;
    }

    public String getImg() {
        return img;
    }

    public int getSort() {
        return sort;
    }

    public int getWidth() {
        return width;
    }
}
