/*
 * Holds a level range as two ints, levelStart and levelEnd; this class does not enforce their
 * order.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

public class DataFansGroupLevelRange implements BaseData {
    private int levelEnd;
    private int levelStart;

    public int getLevelEnd() {
        return levelEnd;
    }

    public int getLevelStart() {
        return levelStart;
    }
}
