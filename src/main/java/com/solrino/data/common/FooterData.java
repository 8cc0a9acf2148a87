/*
 * Carries one read-only footer text string.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseData;

public class FooterData implements BaseData {
    private String text;

    public String getText() {
        return text;
    }
}
