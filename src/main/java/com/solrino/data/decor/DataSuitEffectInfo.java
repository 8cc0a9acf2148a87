/*
 * Picture URLs of one suit effect, an entry in goodsPackEffectRespList: the normal, gray and name
 * pictures plus full and half previews, all read-only.
 */
package com.solrino.data.decor;

import com.solrino.base.network.BaseData;

public class DataSuitEffectInfo implements BaseData {
    private String grayPicUrl;
    private String namePicUrl;
    private String picUrl;
    private String previewHalfPicUrl;
    private String previewPicUrl;

    public String getGrayPicUrl() {
        return grayPicUrl;
    }

    public String getNamePicUrl() {
        return namePicUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPreviewHalfPicUrl() {
        return previewHalfPicUrl;
    }

    public String getPreviewPicUrl() {
        return previewPicUrl;
    }
}
