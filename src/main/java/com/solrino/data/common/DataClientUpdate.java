/*
 * Holds a client update notice as the server describes it: a title and description, the package
 * download URL with its MD5, the raw forceUpdate int and a hide flag. No setters exist, so values
 * stay as parsed.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseData;

public class DataClientUpdate implements BaseData {
    private String description;
    private String downloadUrl;
    private int forceUpdate;
    private String md5;
    private String title;
    private boolean hide;

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getMd5() {
        return md5;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHide() {
        return hide;
    }
}
