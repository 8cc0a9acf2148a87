/*
 * Splits an Android lottie config into receiver and sender head configs, each with an animation
 * and a frame; either may be null.
 */
package com.solrino.data.lottie;

import com.solrino.base.network.BaseData;

public class AndroidConfigData implements BaseData {
    private LottieHeadConfigData receiver;
    private LottieHeadConfigData sender;

    public LottieHeadConfigData getReceiver() {
        return receiver;
    }

    public LottieHeadConfigData getSender() {
        return sender;
    }
}
