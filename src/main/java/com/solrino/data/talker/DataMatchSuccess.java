/*
 * Carries one read-only content string, null unless filled.
 */
package com.solrino.data.talker;

import com.solrino.base.network.BaseData;

public class DataMatchSuccess implements BaseData {
    private String content;

    public String getContent() {
        return content;
    }
}
