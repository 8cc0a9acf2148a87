/*
 * Holds one search-suggestion entry. It carries the suggested word, a business type code, and one
 * detail slot per business type. A caller reads the slot that matches bizType. The type checks
 * compare bizType (and subType, for short plays) against BizType codes, so a caller can pick a
 * layout before reading a slot. No getter checks for null, so a slot that was never filled comes
 * back null.
 */
package com.solrino.data.search;

import com.solrino.data.read.Book;
import com.solrino.base.network.BaseData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.common.BizType;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.rank.DataRankCall;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.DataGoodsProductResp;

import java.util.List;

/**
 * 搜索[场景类型联想词]该类型下返回的数据，对应类型详细类
 */
public class DataSearchCorrelationResp implements BaseData {

    /**
     * 小视频业务下的短剧子类型
     **/
    private final int PLAY_LET_SUB_TYPE = 1;
    /**
     * 搜索联想词
     */
    private String wordBar;
    /**
     * 业务类型
     */
    private int bizType;
    /**
     * 广播剧类型时，对应广播剧详情
     */
    private DataRadioDrama radioDramaResp;
    /**
     * 用户类型时，对应用户详情
     */
    private DataLogin userResp;
    /**
     * 房间类型时，对应房间详情
     */
    private DataLiveRoomInfo roomResp;
    /**
     * Detail object returned by getCommunicateResp. Unlike the fields around it, no comment ties
     * it to a business type.
     */
    private DataRankCall communicateResp;
    /**
     * 对应评论列表
     */
    private List<DataComment> commentRespList;
    /**
     * 标签类型时，对应标签详细
     */
    private DataTag tagResp;

    /**
     * 短剧类型时，对应的内容详情
     */
    private DataMultimediaPlayLetBean multimediaResp;

    /**
     * Second-level type within bizType. Only isPlayLetType reads it, where the value 1
     * (PLAY_LET_SUB_TYPE) under SMALL_VIDEO marks a short play.
     */
    private int subType;

    /**
     * 商品类型时的商品信息
     */
    private DataGoodsProductResp goodsResp;

    /**
     * POI类型时的POI信息
     */
    private DataPOISimpleResp poiResp;

    /**
     * 是否为商品类型
     */
    public boolean isGoodsType() {
        // Compares bizType alone to the GOODS code; subType plays no part.
        return bizType == BizType.GOODS.getCode();
    }

    /**
     * Both codes must match: bizType SMALL_VIDEO with subType 0 gives false, so a plain small
     * video is not treated as a short play.
     */
    public boolean isPlayLetType() {
        return bizType == BizType.SMALL_VIDEO.getCode() && subType == PLAY_LET_SUB_TYPE;
    }

    /**
     * 当前是否是POI类型
     */
    public boolean isPOI() {
        // Like isGoodsType, this checks bizType only, so the POI slot should be read only when
        // this returns true.
        return bizType == BizType.POI.getCode();
    }

    public String getWordBar() {
        return wordBar;
    }

    public void setWordBar(String wordBar) {
        this.wordBar = wordBar;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public void setRadioDramaResp(DataRadioDrama radioDramaResp) {
        this.radioDramaResp = radioDramaResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public void setRoomResp(DataLiveRoomInfo roomResp) {
        this.roomResp = roomResp;
    }

    public DataRankCall getCommunicateResp() {
        return communicateResp;
    }

    public void setCommunicateResp(DataRankCall communicateResp) {
        this.communicateResp = communicateResp;
    }

    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    public void setCommentRespList(List<DataComment> commentRespList) {
        this.commentRespList = commentRespList;
    }

    public DataTag getTagResp() {
        return tagResp;
    }

    public void setTagResp(DataTag tagResp) {
        this.tagResp = tagResp;
    }

    public DataGoodsProductResp getGoodsResp() {
        return goodsResp;
    }

    public void setGoodsResp(DataGoodsProductResp goodsResp) {
        this.goodsResp = goodsResp;
    }

    public DataPOISimpleResp getPoiResp() {
        return poiResp;
    }

    public void setPoiResp(DataPOISimpleResp poiResp) {
        this.poiResp = poiResp;
    }

    public DataMultimediaPlayLetBean getMultimediaResp() {
        return multimediaResp;
    }

    public void setMultimediaResp(DataMultimediaPlayLetBean multimediaResp) {
        this.multimediaResp = multimediaResp;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * Prints the fields up to tagResp only. The multimedia, subType, goods, POI, word-bar-type,
     * contents and novel fields never appear in this output.
     */
    @Override
    public String toString() {
        return "DataSearchCorrelationResp{" +
                "wordBar='" + wordBar + '\'' +
                ", bizType=" + bizType +
                ", radioDramaResp=" + radioDramaResp +
                ", userResp=" + userResp +
                ", roomResp=" + roomResp +
                ", communicateResp=" + communicateResp +
                ", commentRespList=" + commentRespList +
                ", tagResp=" + tagResp +
                '}';
    }

    /**
     * Source kind of the word. isAiWordBar treats 2 as AI; every other value, including the
     * default 0, counts as not AI.
     */
    private int wordBarType;
    private List<DataWordContentsReport> contents;
    /**
     * Has a getter but no setter in this class.
     */
    private Book novelV2Resp;

    public int getWordBarType() {
        return wordBarType;
    }

    public void setWordBarType(int wordBarType) {
        this.wordBarType = wordBarType;
    }

    /**
     * Word bars of type 2 come from the AI search.
     */
    public boolean isAiWordBar() {
        // A response that never sets wordBarType keeps 0, so this returns false for it.
        return wordBarType == 2;
    }

    public List<DataWordContentsReport> getContents() {
        return contents;
    }

    public void setContents(List<DataWordContentsReport> contents) {
        this.contents = contents;
    }

    public Book getNovelV2Resp() {
        return novelV2Resp;
    }
}
