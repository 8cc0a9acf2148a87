package com.solrino.data.music;

import com.solrino.base.network.BaseData;

public class DataMusician implements BaseData {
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
