/*
 * Holds incrExp and isExpLimit as read-only ints, the same pair that DataComment carries.
 */
package com.solrino.data.comment;

import com.solrino.base.network.BaseData;

public class DataLike implements BaseData {
    private int incrExp;
    private int isExpLimit;

    public int getIncrExp() {
        return incrExp;
    }

    public int getIsExpLimit() {
        return isExpLimit;
    }
}
