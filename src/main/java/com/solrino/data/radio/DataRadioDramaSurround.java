/*
 * Holds one merchandise entry (name, picture, price, jump scheme, brand, sort weight) and, through
 * the nested RespList, a whole list of them as a network response payload. Fields are filled
 * through the setters, and getIdByType then picks which of the two ids identifies the entry based
 * on its type.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * @Description 周边数据封装类
 */
public class DataRadioDramaSurround {

    /**
     * Only this type value makes getIdByType return suitId; every other type value, including the
     * int default 0, uses goodsId.
     */
    public static final int TYPE_SKIN = 3;//分享皮肤类型

    private String name;//周边名字
    private String headPic;//头像
    private double price;//价格
    private String scheme;//跳转路径
    private int goodsId;//商品id
    private long suitId;//分享皮肤套装id
    private int type;//具体跳转
    private String brandName; //周边品牌名称
    private int weight; //周边排序权重

    /**
     * Chooses the id by type: with type 3 and suitId 500 it returns 500, with type 1 and goodsId
     * 12 it returns 12, the int widened to long.
     */
    public long getIdByType(){
        long idByType;
        if (getType() == TYPE_SKIN) {
            idByType = getSuitId();
        } else {
            idByType = getGoodsId();
        }

        return idByType;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getScheme() {
        return scheme;
    }

    public long getSuitId() {
        return suitId;
    }

    public int getType() {
        return type;
    }

    public int getWeight() {
        return weight;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSuitId(long suitId) {
        this.suitId = suitId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * The list stays null unless set, so readers must handle null as well as an empty list.
     */
    public static class RespList implements BaseData {
        private List<DataRadioDramaSurround> radioDramaSurroundRespList;

        public List<DataRadioDramaSurround> getRadioDramaSurroundRespList() {
            return radioDramaSurroundRespList;
        }

        public void setRadioDramaSurroundRespList(List<DataRadioDramaSurround> radioDramaSurroundRespList) {
            this.radioDramaSurroundRespList = radioDramaSurroundRespList;
        }
    }
}
