/*
 * Carries a user's memorial number for a drama, already formatted as a string.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataRadioDramaUserMemorialNoResp implements BaseData {
    private String memorialNoStr;

    public String getMemorialNoStr() {
        return memorialNoStr;
    }
}
