/*
 * One noble's style in the gift panel: event data, panel and gray pictures, level, name, id, and
 * opening and renewal prices.
 */
package com.solrino.data.noble;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataGiftPanelEventResp;

public class DataNobleStyle implements BaseData {
    private DataGiftPanelEventResp giftPanelEventResp;
    private String giftPanelPic;
    private String grayPic;
    private int level;
    private String name;
    private long nobleId;

    public DataGiftPanelEventResp getGiftPanelEventResp() {
        return giftPanelEventResp;
    }

    public String getGiftPanelPic() {
        return giftPanelPic;
    }

    public String getGrayPic() {
        return grayPic;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public long getNobleId() {
        return nobleId;
    }

    /**
     * Declared after the accessors above but part of the same object.
     */
    private long firstOpenPrice;
    /**
     * The only field with a setter, so it is the one value that can change after the object is
     * filled.
     */
    private boolean isSelected;
    private long renewPrice;

    public long getFirstOpenPrice() {
        return firstOpenPrice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public long getRenewPrice() {
        return renewPrice;
    }
}
