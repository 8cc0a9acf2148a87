package com.solrino.collect.decor.network.data;

import com.solrino.base.network.BaseData;

/**
 * One home-page background of a pack: its id, its preview picture and whether it is worn
 * (isSelect 1).
 */
public class DataBackgroundPic implements BaseData {

    private long picId;
    private String previewPic;
    private int isSelect;

    public long getPicId() {
        return picId;
    }

    public String getPreviewPic() {
        return previewPic;
    }

    public boolean isSelect() {
        return isSelect == 1;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
