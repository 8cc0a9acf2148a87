/*
 * Wraps one live room bean with the display type and extra fields that a list row reads. Setting
 * the type also derives subType. Equality and hashing follow the wrapped bean's room id when room
 * data exists.
 */
package com.solrino.room.recommendation;

import androidx.annotation.Nullable;

import com.solrino.room.network.data.DataLiveAssembleBean;

import java.util.Objects;

public class RecommendItem {
    private DataLiveAssembleBean  liveBean;
    private int type;
    private String recommendReason;
    private int rank;
    private String sourceText;
    private int index;
    /**
     * The list activity fills this with its data type.
     */
    private int sortOrder;

    private String label;
    private int subType;

    public static final int TYPE_0 = 0;
    public static final int TYPE_1= 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3  =3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;


    /**
     * The list activity fills this with its launch sub source type.
     */
    private long timestamp;

    public DataLiveAssembleBean getLiveBean() {
        return liveBean;
    }

    public int getType() {
        return type;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public int getRank() {
        return rank;
    }

    public String getSourceText() {
        return sourceText;
    }



    /**
     * Two items are equal when their beans' rooms share a room id. If either bean has no room
     * data, identity equality is used. liveBean must be set on both, since it is dereferenced.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecommendItem that = (RecommendItem) o;
        //加个空保护
        if(liveBean.getRoomResp() == null || that.liveBean.getRoomResp() == null) return super.equals(o);
        return liveBean.getRoomResp().getRoomId() == that.liveBean.getRoomResp().getRoomId() ;
    }

    public int getIndex() {
        return index;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getSubType() {
        return subType;
    }

    /**
     * Hashes the room id, so items equal by room id share a hash; without room data the identity
     * hash is used, matching equals.
     */
    @Override
    public int hashCode() {
        if(liveBean.getRoomResp() == null) return super.hashCode();
        return Objects.hash(liveBean.getRoomResp().getRoomId());
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getLabel() {
        return label;
    }

    public void setLiveBean(DataLiveAssembleBean liveBean) {
        this.liveBean = liveBean;
    }

    /**
     * Types 1, 2, 3, 5 and 8 set subType to 2, and any other value sets 1. For example, setType(4)
     * gives subType 1 and setType(8) gives 2.
     */
    public void setType(int type) {
        this.type = type;

        if (type == 1)
            subType =2;
        else if(type == 2)
            subType =2;
        else if(type == 3)
            subType =2;
        else if (type ==8)
            subType =2;
        else if(type == 5)
            subType =2;
        else subType = 1;

    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSortOrder(int order) {
        sortOrder = order;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * True only for type 1, not for every type whose subType is 2.
     */
    public boolean isTypeOne() {
        return type == 1;
    }
}
