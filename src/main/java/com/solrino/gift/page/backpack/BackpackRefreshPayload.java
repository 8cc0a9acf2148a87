/*
 * Carries an id and two int counts, count and remaining, for a backpack refresh; there are getters
 * but no setters.
 */
package com.solrino.gift.page.backpack;

import com.solrino.base.network.BaseData;

public class BackpackRefreshPayload implements BaseData {
    private long id;
    private int count;
    private int remaining;

    public long getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public int getRemaining() {
        return remaining;
    }
}
