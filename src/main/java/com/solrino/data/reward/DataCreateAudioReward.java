/*
 * Holds only videoTipDiamond and offers a setter for it but no getter.
 */
package com.solrino.data.reward;

import com.solrino.base.network.BaseData;

public class DataCreateAudioReward implements BaseData {
    private int videoTipDiamond;

    public void setVideoTipDiamond(int videoTipDiamond) {
        this.videoTipDiamond = videoTipDiamond;
    }
}
