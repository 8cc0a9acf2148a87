/*
 * A card decoration: an int id, a jump URL and a lottie id, all read-only as parsed.
 */
package com.solrino.data.decor.card;

import com.solrino.base.network.BaseData;

public class DataCardDecorBean implements BaseData {
    private int id;
    private String jumpUrl;
    private long lottieId;

    public int getId() {
        return id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public long getLottieId() {
        return lottieId;
    }
}
