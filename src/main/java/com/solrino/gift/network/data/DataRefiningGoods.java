/*
 * One good in the refining goods list, with its price, name, images, counts, race type and
 * fragment total. Most fields are read-only; only dissectSelectedNum and selectStatus can be set
 * after the object is filled, and selectStatus has no getter in this class, so it is written here
 * but never read back through it.
 */
package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;

public class DataRefiningGoods implements BaseData {
    private long price;
    private long dissectSelectedNum;
    private boolean checked;
    private String picUrl;
    private String iconUrl;
    private String name;
    private int num;
    private String raceTypeName;
    private int selectStatus;
    private long goodsId;
    private long totalFragments;
    private String tagPic;
    private int number;
    private long raceType;

    public long getPrice() {
        return price;
    }

    public long getDissectSelectedNum() {
        return dissectSelectedNum;
    }

    /**
     * Callers store the amount picked for dissecting here; it is a long kept apart from num and
     * number, which have no setters.
     */
    public void setDissectSelectedNum(long dissectSelectedNum) {
        this.dissectSelectedNum = dissectSelectedNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getRaceTypeName() {
        return raceTypeName;
    }

    /**
     * Written only; nothing in this class reads selectStatus back, unlike checked, which is
     * read-only.
     */
    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getTotalFragments() {
        return totalFragments;
    }

    public String getTagPic() {
        return tagPic;
    }

    public int getNumber() {
        return number;
    }

    public long getRaceType() {
        return raceType;
    }
}
