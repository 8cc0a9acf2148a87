/*
 * Holds one colour as three double components, h, s and v, that can travel as BaseData; two
 * instances are equal only when all three components match bit for bit, and hashCode is built from
 * the same bits so equal objects hash alike.
 */
package com.solrino.base.bean.data.facedata.base;

import com.solrino.base.network.BaseData;

public class Color implements BaseData {
    private double h;
    private double s;
    private double v;

    public void setH(double h) {
        this.h = h;
    }

    public double getH() {
        return h;
    }

    public void setS(double s) {
        this.s = s;
    }

    public double getS() {
        return s;
    }

    public void setV(double v) {
        this.v = v;
    }

    public double getV() {
        return v;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Color color = (Color) o;

        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
        // which keeps equals consistent with the doubleToLongBits values hashed below.
        if (Double.compare(color.h, h) != 0) return false;
        if (Double.compare(color.s, s) != 0) return false;
        return Double.compare(color.v, v) == 0;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Each double's 64 bits are folded to 32 by XORing the high half into the low half, then
        // combined in the order h, s, v with the usual multiplier 31.
        temp = Double.doubleToLongBits(h);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(s);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(v);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
