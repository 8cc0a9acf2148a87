/*
 * Holds the title and content of a gashapon pop message.
 */
package com.solrino.data.gift.gacha;

import com.solrino.base.network.BaseData;

public class DataGashponPopMsg implements BaseData {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
