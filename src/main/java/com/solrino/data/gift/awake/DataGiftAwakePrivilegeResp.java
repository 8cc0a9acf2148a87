/*
 * One awake privilege with a description and an icon; DataGiftWakeCondition holds a list of these.
 */
package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;

public class DataGiftAwakePrivilegeResp implements BaseData {
    private String privilegeDesc;
    private String privilegeIcon;

    public String getPrivilegeDesc() {
        return privilegeDesc;
    }

    public String getPrivilegeIcon() {
        return privilegeIcon;
    }
}
