/*
 * Holds two DataAdv, left and right, each set on its own and possibly null; nothing ties the pair
 * together.
 */
package com.solrino.data.adv;

import com.solrino.base.network.BaseData;

public class DataBiserialAdv implements BaseData {
    private DataAdv leftAdv;
    private DataAdv rightAdv;

    public DataAdv getLeftAdv() {
        return leftAdv;
    }

    public DataAdv getRightAdv() {
        return rightAdv;
    }

    public void setLeftAdv(DataAdv leftAdv) {
        this.leftAdv = leftAdv;
    }

    public void setRightAdv(DataAdv rightAdv) {
        this.rightAdv = rightAdv;
    }
}
