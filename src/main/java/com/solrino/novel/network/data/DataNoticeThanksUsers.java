/*
 * Read-only BaseData holding one DataLogin user object. The getter returns null when it is unset.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

public class DataNoticeThanksUsers implements BaseData {
    private DataLogin userResp;

    public DataLogin getUserResp() {
        return userResp;
    }
}
