/*
 * An album entry for a musician rank: an int biz type, a cover picture string and the radio drama
 * id.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

public class DataMusicianRankAlbumInfo implements BaseData {
    private int bizType;
    private String coverPic;
    private long radioDramaId;

    public int getBizType() {
        return bizType;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public long getRadioDramaId() {
        return radioDramaId;
    }
}
