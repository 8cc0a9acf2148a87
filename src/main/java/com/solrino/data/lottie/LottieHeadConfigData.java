/*
 * Gives one side's head animation and frame; LottieHeaderAnimation wraps an alpha animation, and
 * LottieHeaderFrame holds two float rates.
 */
package com.solrino.data.lottie;

import com.solrino.base.network.BaseData;

public class LottieHeadConfigData implements BaseData {
    private LottieHeaderAnimation animation;
    private LottieHeaderFrame frame;

    public LottieHeaderAnimation getAnimation() {
        return animation;
    }

    public LottieHeaderFrame getFrame() {
        return frame;
    }
}
