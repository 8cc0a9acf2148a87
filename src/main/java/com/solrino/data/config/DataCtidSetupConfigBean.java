/*
 * Setup settings for a Ctid flow: a visible flag, the Android app id and org id as longs, a help
 * URL and a type. getVisible returns the boolean under a get-prefixed name.
 */
package com.solrino.data.config;

import com.solrino.base.network.BaseData;

public class DataCtidSetupConfigBean implements BaseData {
    private boolean visible;

    public boolean getVisible() {
        return visible;
    }

    private long androidAppID;
    private String helpUrl;
    private long orgID;
    private int type;

    public long getAndroidAppID() {
        return androidAppID;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public long getOrgID() {
        return orgID;
    }

    public int getType() {
        return type;
    }
}
