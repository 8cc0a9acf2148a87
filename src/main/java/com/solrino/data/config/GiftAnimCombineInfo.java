/*
 * Gift animation combining settings: a combine count and separate switch beans for live rooms and
 * for playback. Either bean is null when unset.
 */
package com.solrino.data.config;

import com.solrino.base.network.BaseData;

public class GiftAnimCombineInfo implements BaseData {
    private int giftAnimCombineCount;
    private GiftAnimCombineSwitchBean live;
    private GiftAnimCombineSwitchBean playback;

    public int getGiftAnimCombineCount() {
        return giftAnimCombineCount;
    }

    public GiftAnimCombineSwitchBean getLive() {
        return live;
    }

    public GiftAnimCombineSwitchBean getPlayback() {
        return playback;
    }
}
