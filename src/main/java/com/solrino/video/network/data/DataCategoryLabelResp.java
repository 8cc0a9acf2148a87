package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;

/**
 * A category label of the dubbing (pia) home: its id (the label page's label_id), name and cover
 * picture.
 */
public class DataCategoryLabelResp implements BaseData {
    private long id;
    private String name;
    private String coverPic;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPic() {
        return coverPic;
    }
}
