package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

/**
 * 广播剧分类: its name and the scheme that opens it.
 */
public class DataRadioDramaCategoryResp implements BaseData {
    private String name;
    private String scheme;

    public String getName() {
        return name;
    }

    public String getScheme() {
        return scheme;
    }
}
