package com.solrino.data.radio;

import com.solrino.data.user.DataBaseMarkLevel;

public class DataRadioDramaMusicianLevel extends DataBaseMarkLevel {
    private String h5Url;
    private int height;
    private String name;
    private String url;
    private int width;

    public String getH5Url() {
        return h5Url;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }
}
