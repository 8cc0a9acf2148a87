/*
 * Lists gashapon unlock conditions with an overall unlocked flag and picture; the flag is stored
 * as given, not computed from the conditions.
 */
package com.solrino.data.gift.gacha;

import com.solrino.base.network.BaseData;

import java.util.List;

public class DataGaChaUnlockedConditionResp implements BaseData {
    private List<DataGaChaUnlockCond> conditions;
    private String unlockedPic;
    private boolean unlocked;

    public List<DataGaChaUnlockCond> getConditions() {
        return conditions;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public String getUnlockedPic() {
        return unlockedPic;
    }
}
