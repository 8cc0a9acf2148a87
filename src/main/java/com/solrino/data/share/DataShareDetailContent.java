/*
 * Holds two DataShareContent templates, weiboTemplate and otherTemplate, each readable and
 * replaceable through its getter and setter. DataSharePlatformContent wraps one of these as its
 * result.
 */
package com.solrino.data.share;

import com.solrino.base.network.BaseData;

public class DataShareDetailContent implements BaseData {
    private DataShareContent otherTemplate;
    private DataShareContent weiboTemplate;

    public DataShareContent getOtherTemplate() {
        return otherTemplate;
    }

    public void setOtherTemplate(DataShareContent otherTemplate) {
        this.otherTemplate = otherTemplate;
    }

    public DataShareContent getWeiboTemplate() {
        return weiboTemplate;
    }

    public void setWeiboTemplate(DataShareContent weiboTemplate) {
        this.weiboTemplate = weiboTemplate;
    }
}
