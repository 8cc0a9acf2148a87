package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The quick barrage resp data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataQuickBarrageResp implements BaseData {

    private List<String> quickBarrageList;
    private int vanishingTime;

    public List<String> getQuickBarrageList() {
        return quickBarrageList;
    }

    public int getVanishingTime() {
        return vanishingTime;
    }
}
