/*
 * A single-field wrapper around one LottieAlphaAnimation, null when unset.
 */
package com.solrino.data.lottie;

import com.solrino.base.network.BaseData;

public class LottieHeaderAnimation implements BaseData {
    private LottieAlphaAnimation alphaAnimation;

    public LottieAlphaAnimation getAlphaAnimation() {
        return alphaAnimation;
    }
}
