package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * One music block: its id, name and type, and the contents it holds. Types 1 (album) and 4 (listen
 * list) are shown as grids.
 */
public class DataMusicItem implements BaseData {
    private long id;
    private String name;
    private int musicType;
    private String letterTitle;
    private boolean recommendSwitcher;
    private Integer sourceType;
    private List<DataMusicContent> contentList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMusicType() {
        return musicType;
    }

    public String getLetterTitle() {
        return letterTitle;
    }

    public boolean isRecommendSwitcher() {
        return recommendSwitcher;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public List<DataMusicContent> getContentList() {
        return contentList;
    }

    public boolean isAlbumOrListenType() {
        return musicType == 1 || musicType == 4;
    }
}
