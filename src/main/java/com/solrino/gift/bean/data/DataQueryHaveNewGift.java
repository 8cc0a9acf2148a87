package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;

/**
 * Whether the user has new gifts: in the backpack and in the play (prop) tab. Each flag is the
 * red point of its tab, so clearing the red point once the tab was seen clears the flag.
 */
public class DataQueryHaveNewGift implements BaseData {
    private boolean hasNewGift;
    private boolean backpackRedPoint;
    private boolean playRedPoint;

    public boolean isHasNewGift() {
        return hasNewGift;
    }

    public void setBackpackRedPoint(boolean backpackRedPoint) {
        this.backpackRedPoint = backpackRedPoint;
    }

    public void setPlayRedPoint(boolean playRedPoint) {
        this.playRedPoint = playRedPoint;
    }

    public boolean isHasBackpackGift() {
        return backpackRedPoint;
    }

    public boolean isHasPlayGift() {
        return playRedPoint;
    }
}
