/*
 * Share content made of a card URL, a share picture URL, an int status, a caption, two
 * DataShareContent templates and an untyped item list. Only the two templates have setters, so
 * they are the only parts a caller can replace after the object is filled.
 */
package com.solrino.data.share;

import java.util.List;
import com.solrino.base.network.BaseData;

public class DataPersonShareContent implements BaseData {
    private String cardUrl;
    private DataShareContent otherTemplate;
    private String sharePicUrl;
    private int status;
    private String weiboCopywrite;
    private DataShareContent weiboTemplate;

    public String getCardUrl() {
        return cardUrl;
    }

    public DataShareContent getOtherTemplate() {
        return otherTemplate;
    }

    public void setOtherTemplate(DataShareContent otherTemplate) {
        this.otherTemplate = otherTemplate;
    }

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getWeiboCopywrite() {
        return weiboCopywrite;
    }

    public DataShareContent getWeiboTemplate() {
        return weiboTemplate;
    }

    public void setWeiboTemplate(DataShareContent weiboTemplate) {
        this.weiboTemplate = weiboTemplate;
    }

    /**
     * Typed as List<Object>, so each element must be checked or cast before use.
     */
    private List<Object> itemList;

    public List<Object> getItemList() {
        return itemList;
    }
}
