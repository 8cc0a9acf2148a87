/*
 * Holds one member-page partition in plain fields read through getters; nothing here checks or
 * converts a value, so each getter returns exactly what was stored, and only the radio drama list
 * can be replaced after the object is built.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSurround;
import com.solrino.data.read.Book;

import java.util.ArrayList;

/**
 * A partition of the member page. Its type picks the view that shows it, and with it the list
 * that is filled: radio dramas, novels, shop goods, privilege contents or a coupon.
 */
public class DataMemberPartitionResp implements BaseData {

    private long id;
    private int type;
    private String title;
    private String buttonUrl;
    private int qiGuMiCoupon;
    private DataCouponPartitionResp couponPartitionResp;
    /**
     * The list getters hand back the stored ArrayList itself, so a caller that adds or removes
     * items changes the list that every other holder of this partition sees.
     */
    private ArrayList<DataRadioDrama> radioDramaRespList;
    private ArrayList<Book> novelV2RespList;
    private ArrayList<DataRadioDramaSurround> shopGoodsRespList;
    private ArrayList<DataMemberPartitionContentResp> partitionContentRespList;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public int getQiGuMiCoupon() {
        return qiGuMiCoupon;
    }

    public DataCouponPartitionResp getCouponPartitionResp() {
        return couponPartitionResp;
    }

    public ArrayList<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }

    /**
     * Replaces the drama list reference as a whole; passing null leaves the partition with no
     * drama list, and the previous list object is left unchanged.
     */
    public void setRadioDramaRespList(ArrayList<DataRadioDrama> radioDramaRespList) {
        this.radioDramaRespList = radioDramaRespList;
    }

    public ArrayList<Book> getNovelV2RespList() {
        return novelV2RespList;
    }

    public ArrayList<DataRadioDramaSurround> getShopGoodsRespList() {
        return shopGoodsRespList;
    }

    public ArrayList<DataMemberPartitionContentResp> getPartitionContentRespList() {
        return partitionContentRespList;
    }
}
