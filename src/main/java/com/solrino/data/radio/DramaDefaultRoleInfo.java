/*
 * A default role's avatar URL and name, both read-only strings that stay null until filled.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DramaDefaultRoleInfo implements BaseData {
    private String headUrl;
    private String name;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }
}
