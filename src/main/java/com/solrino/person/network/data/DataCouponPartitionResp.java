package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

/**
 * The coupon partition of the member page: the coupon count, its picture with its size, and the
 * button with the scheme it opens.
 */
public class DataCouponPartitionResp implements BaseData {

    private int couponNum;
    private String button;
    private String qiGuMiScheme;
    private String imgUrl;
    private int width;
    private int height;

    public int getCouponNum() {
        return couponNum;
    }

    public String getButton() {
        return button;
    }

    public String getQiGuMiScheme() {
        return qiGuMiScheme;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
