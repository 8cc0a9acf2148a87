/*
 * Read-only description of one privilege: icon, jump URL, display text, toast message and its int
 * level. Every getter returns its field unchanged, so null strings pass through.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataPrivilegeInfo implements BaseData {
    private String iconUrl;
    private String jumpUrl;
    private int level;
    private String privilegeText;
    private String toast;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getPrivilegeText() {
        return privilegeText;
    }

    public String getToast() {
        return toast;
    }
}
