/*
 * Holds a small picture's url plus smallPicHeight and smallPicWeight as ints, all read-only; a
 * missing value reads as null or 0.
 */
package com.solrino.data.im;

import com.solrino.base.network.BaseData;

public class DataIMUserMedal implements BaseData {
    private int smallPicHeight;
    private String smallPicUrl;
    private int smallPicWeight;

    public int getSmallPicHeight() {
        return smallPicHeight;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public int getSmallPicWeight() {
        return smallPicWeight;
    }
}
