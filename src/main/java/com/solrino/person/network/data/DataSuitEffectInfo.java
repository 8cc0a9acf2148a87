package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

/**
 * The pictures of one effect of a decoration suit: icon, grey icon, name picture and previews.
 */
public class DataSuitEffectInfo implements BaseData {

    private String picUrl;
    private String grayPicUrl;
    private String namePicUrl;
    private String previewPicUrl;
    private String previewHalfPicUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getGrayPicUrl() {
        return grayPicUrl;
    }

    public String getNamePicUrl() {
        return namePicUrl;
    }

    public String getPreviewPicUrl() {
        return previewPicUrl;
    }

    public String getPreviewHalfPicUrl() {
        return previewHalfPicUrl;
    }
}
