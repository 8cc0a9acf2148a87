/*
 * Holds two read-only float rates, cxRate and cyRate, each 0.0f when unset; as floats they keep
 * fractional values.
 */
package com.solrino.data.lottie;

import com.solrino.base.network.BaseData;

public class LottieHeaderFrame implements BaseData {
    private float cxRate;
    private float cyRate;

    public float getCxRate() {
        return cxRate;
    }

    public float getCyRate() {
        return cyRate;
    }

    public int getcHeight() {
        return 0;
    }

    public int getcWidth() {
        return 0;
    }
}
