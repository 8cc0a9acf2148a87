/*
 * One history row of four strings: a goods picture, a goods name, a creation time and a name; the
 * time is kept as text and is not parsed.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;

public class DataBackpackGachaHistory implements BaseData {
    private String goodPic;
    private String goodName;
    private String createTime;
    private String name;

    public String getGoodPic() {
        return goodPic;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }
}
