package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

/**
 * The head of the member privilege page: title, expiry line and the text of its button.
 */
public class DataTopMember implements BaseData {

    private String title;
    private String desc;
    private String button;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getButton() {
        return button;
    }
}
