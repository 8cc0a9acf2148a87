/*
 * Reads a tip amount, tip level and total; only videoTipDiamond has a setter.
 */
package com.solrino.data.reward;

import com.solrino.base.network.BaseData;

public class DataCreateVideoReward implements BaseData {
    private int videoTipDiamond;
    private int videoTipLevel;
    /**
     * Held as a long, unlike the int per-tip amount, so the total can exceed int range.
     */
    private long videoTotalTipDiamond;

    public int getVideoTipDiamond() {
        return videoTipDiamond;
    }

    public void setVideoTipDiamond(int videoTipDiamond) {
        this.videoTipDiamond = videoTipDiamond;
    }

    public int getVideoTipLevel() {
        return videoTipLevel;
    }

    public long getVideoTotalTipDiamond() {
        return videoTotalTipDiamond;
    }
}
