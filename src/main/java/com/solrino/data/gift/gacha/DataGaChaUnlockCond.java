/*
 * One gashapon unlock condition: its text and whether it is unlocked.
 */
package com.solrino.data.gift.gacha;

import com.solrino.base.network.BaseData;

public class DataGaChaUnlockCond implements BaseData {
    private String content;
    private boolean unlocked;

    public String getContent() {
        return content;
    }

    public boolean isUnlocked() {
        return unlocked;
    }
}
