/*
 * Describes one image slot of a lottie config: a string id, an int type and two int values h and
 * w, all read-only.
 */
package com.solrino.data.lottie;

import com.solrino.base.network.BaseData;

public class LottieImageConfig implements BaseData {
    private int h;
    private String id;
    private int type;
    private int w;

    public int getH() {
        return h;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getW() {
        return w;
    }

    public LocalImageInfo getrInfo() {
        return null;
    }

    /**
     * Nested holder with two public String fields that are read and written directly.
     */
    public static class LocalImageInfo implements BaseData {
        public String n;
        public String u;
    }
}
