/*
 * Builds the body for publishing an image and text post: title, introduce text, images, tags, a
 * bound drama and business type, goods and POI ids, a lottery, a statement tag, a group activity
 * and a source. It has only setters, so code fills it and something else reads it.
 */
package com.solrino.data.publish;

import com.solrino.base.network.BaseData;
import java.util.List;

public class ImgTxtBody implements BaseData {
    private int bindBizType;
    private long bindDramaId;
    /**
     * goodsIdList, poiIdList and tags are single strings, not lists, so the caller must join
     * several ids into one string.
     */
    private String goodsIdList;
    /**
     * groupActivityId is typed Object, so any value can be stored, including null or a number.
     */
    private Object groupActivityId;
    private long id;
    private List<ImgInfo> imgList;
    private String introduce;
    private long lotteryId;
    private String poiIdList;
    private int source;
    private long statementTagId;
    private String tags;
    private String title;

    public void setBindBizType(int bindBizType) {
        this.bindBizType = bindBizType;
    }

    public void setBindDramaId(long bindDramaId) {
        this.bindDramaId = bindDramaId;
    }

    public void setGoodsIdList(String goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public void setGroupActivityId(Object groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgList(List<ImgInfo> imgList) {
        this.imgList = imgList;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLotteryId(long lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setPoiIdList(String poiIdList) {
        this.poiIdList = poiIdList;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatementTagId(long statementTagId) {
        this.statementTagId = statementTagId;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
