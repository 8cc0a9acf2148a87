package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;

public class DataQueryHaveNewGift implements BaseData {
    private boolean hasNewGift;
    private boolean backpackRedPoint;
    private boolean playRedPoint;
    private boolean hasBackpackGift;
    private boolean hasPlayGift;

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
        return hasBackpackGift;
    }

    public boolean isHasPlayGift() {
        return hasPlayGift;
    }
}
