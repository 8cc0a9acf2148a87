package com.solrino.data.common;

import com.solrino.base.network.BaseData;

/** A count the server returns on its own, such as the beans a purchase restore gave back. */
public class DataNum implements BaseData {
    private int nums;

    public int getNums() {
        return nums;
    }
}
