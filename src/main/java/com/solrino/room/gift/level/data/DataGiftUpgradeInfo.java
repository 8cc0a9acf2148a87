package com.solrino.room.gift.level.data;

import com.solrino.base.network.BaseData;

/**
 * The gift upgrade info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataGiftUpgradeInfo implements BaseData {

    private boolean iHelpMeUpgrade;
    private String message;
    private String pic;
    private String goodsName;
    private int currentLevel;
    private int maxLevel;
    private int nextLevel;
    private boolean awakened;

    public boolean isIHelpMeUpgrade() {
        return iHelpMeUpgrade;
    }

    public String getMessage() {
        return message;
    }

    public String getPic() {
        return pic;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public boolean isAwakened() {
        return awakened;
    }
}
