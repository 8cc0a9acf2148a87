/*
 * A user's room frame with a dynamic and a static resource url plus the goods id, all read-only.
 * Either url may be null, so a reader must check the one it uses.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataUserRoomFrame implements BaseData {
    private String borderDynamicResourceUrl;
    private String borderStaticResourceUrl;
    private long goodsId;

    public String getBorderDynamicResourceUrl() {
        return borderDynamicResourceUrl;
    }

    public String getBorderStaticResourceUrl() {
        return borderStaticResourceUrl;
    }

    public long getGoodsId() {
        return goodsId;
    }
}
