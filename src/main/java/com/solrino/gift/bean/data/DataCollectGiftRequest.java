/*
 * Request built only through setters: lists of uids and role IDs plus a panel ID and a content ID.
 * Nothing in this class reads the values back, and the two primitive IDs stay 0 if never set.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataCollectGiftRequest implements BaseData {
    private List<Long> uidList;
    private List<Long> roleIdList;
    private int panelId;
    private long contentId;

    public void setUidList(List<Long> uidList) {
        this.uidList = uidList;
    }

    public void setRoleIdList(List<Long> roleIdList) {
        this.roleIdList = roleIdList;
    }

    public void setPanelId(int panelId) {
        this.panelId = panelId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }
}
