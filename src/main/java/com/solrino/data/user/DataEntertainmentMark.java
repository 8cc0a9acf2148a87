/*
 * Read-only holder for a single int value, iet, with its getter.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataEntertainmentMark implements BaseData {
    private int iet;

    public int getIet() {
        return iet;
    }
}
