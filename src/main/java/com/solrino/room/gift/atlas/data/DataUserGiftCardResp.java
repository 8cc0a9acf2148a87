package com.solrino.room.gift.atlas.data;

import com.solrino.base.network.BaseData;

/**
 * The user gift card resp data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataUserGiftCardResp implements BaseData {

    private int awakeCount;
    private int awakeAllCount;
    private int levelReachCount;

    public int getAwakeCount() {
        return awakeCount;
    }

    public int getAwakeAllCount() {
        return awakeAllCount;
    }

    public int getLevelReachCount() {
        return levelReachCount;
    }
}
