package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;

/**
 * A category label of the dubbing (pia) home: its name and cover picture.
 */
public class DataCategoryLabelResp implements BaseData {
    private String name;
    private String coverPic;

    public String getName() {
        return name;
    }

    public String getCoverPic() {
        return coverPic;
    }
}
