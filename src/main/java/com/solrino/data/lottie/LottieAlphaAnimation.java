/*
 * Holds four read-only values, two longs, a String and an android.graphics.Path; a Path is a
 * drawing object, not a file path.
 */
package com.solrino.data.lottie;

import android.graphics.Path;
import com.solrino.base.network.BaseData;

public class LottieAlphaAnimation implements BaseData {
    private long du;
    private Path ea;
    private String sa;
    private long st;

    public long getDu() {
        return du;
    }

    public Path getEa() {
        return ea;
    }

    public String getSa() {
        return sa;
    }

    public long getSt() {
        return st;
    }
}
