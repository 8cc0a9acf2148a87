/*
 * Pairs a material with the user record sent alongside it; this is the unit that material lists
 * and pia themes are built from.
 */
package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

public class DataMaterialDetail implements BaseData {
    private DataMaterial materialResp;
    private DataLogin userResp;

    public DataMaterial getMaterialResp() {
        return materialResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
