/*
 * Describes one privilege with a name, a description and a picture URL; all three are strings read
 * only through getters.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

public class GroupPrivilegeResp implements BaseData {
    private String desc;
    private String name;
    private String picUrl;

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
