/*
 * Two read-only strings, n and u, each null when unset.
 */
package com.solrino.data.lottie;

import com.solrino.base.network.BaseData;

public class LottieMusicInfo implements BaseData {
    private String n;
    private String u;

    public String getN() {
        return n;
    }

    public String getU() {
        return u;
    }
}
