/*
 * A first-charge banner: a background picture string and a target URL, both read-only and null
 * until filled.
 */
package com.solrino.data.recharge;

import com.solrino.base.network.BaseData;

public class DataFirstChargeBanner implements BaseData {
    private String backPic;
    private String url;

    public String getBackPic() {
        return backPic;
    }

    public String getUrl() {
        return url;
    }
}
