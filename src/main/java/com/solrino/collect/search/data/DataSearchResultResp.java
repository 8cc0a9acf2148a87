/*
 * Holds one module of a search response: the module code itemType with itemName, its entries in
 * timelineItemResp, paging state (isMore, poiLastKeyId), requestId, score, and one typed payload
 * per special module kind. The isItemType predicates compare itemType with the nested Type codes,
 * and getAdapterItemType gives the same code to the adapter. Codes in Type share values with
 * DataSearchItem.Type, for example 222 for IP content, 223 for books and 225 for category pages.
 * Because of this, a module code read here matches DataSearchItem's predicates for those kinds.
 */
package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;

import java.util.List;

import app.search.view.AdapterItemType;

public class DataSearchResultResp implements BaseData, AdapterItemType {
    /**
     * Each entry is a DataSearchResp, the same type DataSearchItem stores as a single itemResp.
     */
    private List<DataSearchResp> timelineItemResp;
    private String requestId;

    /**
     * Shares its type with DataSearchItem's resultIpState field.
     */
    private DataSearchResultIpState ipHomeDataResp;

    public List<DataSearchResp> getTimelineItemResp() {
        return timelineItemResp;
    }

    public void setTimelineItemResp(List<DataSearchResp> timelineItemResp) {
        this.timelineItemResp = timelineItemResp;
    }

    /**
     * isMore is declared further down; Java lets a method read a field declared later. It defaults
     * to false until setMore is called.
     */
    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    private String poiLastKeyId;

    private boolean isMore;

    private int itemType;
    private String itemName;
    private int categoryId;//分类图书id
    private int categoryLevelOneId;//分类图书一级id
    /**
     * 虚拟男友数据
     */
    private DataSearchBoyFriendResp boyFriendResp;

    /**
     * 模组广播
     */
    private DataSearchRadioDramaResp radioDramaResp;

    /**
     * Boxed Integer, so null marks an absent style; a caller that unboxes it into an int gets a
     * NullPointerException on null, so it has to check first.
     */
    private Integer dataStyle;

    /**
     * 最佳小说数据返回
     */
    private DataNovelBestResp bestNovelResp;

    /**
     * 最佳的虚拟男友
     */
    private DataSearchBestUserResp bestUserResp;

    /**
     * 最佳短剧数据返回
     */
    private DataSearchBestPlayLetBean bestShortDramaResp;

    /**
     * 广播模块
     */
    private DataSearchBestRadioDramaResp bestRadioDramaResp;

    /**
     * 小说类目页面节点
     */
    private DataNovelCategoryPageResp novelCategoryPageResp;

    /**
     * Defaults to 0.0; nothing here bounds or normalises it.
     */
    private double score;

    /**
     * These values must stay equal to the matching DataSearchItem.Type constants (206 to 225, plus
     * 218 for shops) for module codes to mean the same kind in both classes.
     */
    public interface Type {
        /**
         * 模块广播
         */
        int MODULE_RADIO = 206;
        /**
         * 虚拟男友
         */
        int VIRTUAL_BOYFRIEND = 205;
        /**
         * 最佳用户
         */
        int BEST_USER = 209;
        /**
         * 综合音声
         */
        int COMBINE_RADIO = 210;
        /**
         * 综合用户
         */
        int COMBINE_USER = 211;
        /**
         * 最佳音声
         */
        int BEST_RADIO = 207;

        /**
         * 最佳精品专辑
         */
        int BEST_ALBUM = 208;
        /**
         * 综合直播
         */
        int COMBINE_LIVE = 212;
        /**
         * 综合音乐
         */
        int COMBINE_MUSIC = 213;
        /**
         * 综合帖子
         */
        int COMBINE_POSTS = 214;

        /**
         * 热销商品
         */
        int COMBINE_PRODUCT = 215;

        /**
         * 热剧
         */
        int COMBINE_PLAY_LET = 216;
        /**
         * IP内容
         */
        int COMBINE_IP = 222;

        /**
         * 竖纸
         */
        int COMBINE_BOOK = 223;
        /**
         * 精彩竖纸
         */
        int COMBINE_BOOK_BEST = 224;
        /**
         * 专题竖纸
         */
        int COMBINE_BOOK_CATEGORY = 225;



        /**
         * 最佳短剧
         */
        int BEST_PLAY_LET = 217;

        //所有店铺
        int COMBINE_SHOP = 218;

    }

    public String getPoiLastKeyId() {
        return poiLastKeyId;
    }

    public void setPoiLastKeyId(String poiLastKeyId) {
        this.poiLastKeyId = poiLastKeyId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isItemTypeBoyFriend() {
        return getItemType() == DataSearchResultResp.Type.VIRTUAL_BOYFRIEND;
    }

    public boolean isItemTypeModuleRadio() {
        return getItemType() == DataSearchResultResp.Type.MODULE_RADIO;
    }

    public boolean isItemTypeProduct() {
        return getItemType() == Type.COMBINE_PRODUCT;
    }

    public boolean isItemTypeBestPlayLet() {
        return getItemType() == Type.BEST_PLAY_LET;
    }

    public boolean isItemTypeIp() {
        return getItemType() == Type.COMBINE_IP;
    }

    /**
     * Matches COMBINE_BOOK 223 only. 224 and 225 have their own predicates, so a book module
     * answers true to at most one of the three.
     */
    public boolean isItemTypeBook() {
        return getItemType() == Type.COMBINE_BOOK ;
    }

    public boolean isItemTypeShop() {
        return getItemType() == Type.COMBINE_SHOP ;
    }

    public boolean isItemTypeBestUser() {
        return getItemType() == Type.BEST_USER;
    }

    /**
     * Both 207 and 208 return true, the same pairing DataSearchItem.isItemTypeBestRadio uses.
     */
    public boolean isItemTypeBestRadio() {
        return getItemType() == Type.BEST_RADIO
                || getItemType() == Type.BEST_ALBUM;
    }


    public boolean isItemTypeBestBook() {
        return getItemType() == Type.COMBINE_BOOK_BEST;
    }

    public boolean isItemTypeSpecialBook() {
        return getItemType() == Type.COMBINE_BOOK_CATEGORY;
    }

    public Integer getDataStyle() {
        return dataStyle;
    }

    public void setDataStyle(Integer dataStyle) {
        this.dataStyle = dataStyle;
    }

    public DataSearchBoyFriendResp getBoyFriendResp() {
        return boyFriendResp;
    }

    public void setBoyFriendResp(DataSearchBoyFriendResp boyFriendResp) {
        this.boyFriendResp = boyFriendResp;
    }

    public DataSearchRadioDramaResp getRadioDramaResp() {
        return radioDramaResp;
    }

    public void setRadioDramaResp(DataSearchRadioDramaResp radioDramaResp) {
        this.radioDramaResp = radioDramaResp;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public DataNovelBestResp getBestNovelResp() {
        return bestNovelResp;
    }

    public void setBestNovelResp(DataNovelBestResp bestNovelResp) {
        this.bestNovelResp = bestNovelResp;
    }

    public DataSearchBestPlayLetBean getBestShortDramaResp() {
        return bestShortDramaResp;
    }

    public void setBestShortDramaResp(DataSearchBestPlayLetBean bestShortDramaResp) {
        this.bestShortDramaResp = bestShortDramaResp;
    }

    public DataSearchResultIpState getIpHomeDataResp() {
        return ipHomeDataResp;
    }

    public void setIpHomeDataResp(DataSearchResultIpState ipHomeDataResp) {
        this.ipHomeDataResp = ipHomeDataResp;
    }

    public DataSearchBestUserResp getBestUserResp() {
        return bestUserResp;
    }

    public void setBestUserResp(DataSearchBestUserResp bestUserResp) {
        this.bestUserResp = bestUserResp;
    }

    public DataSearchBestRadioDramaResp getBestRadioDramaResp() {
        return bestRadioDramaResp;
    }

    public void setBestRadioDramaResp(DataSearchBestRadioDramaResp bestRadioDramaResp) {
        this.bestRadioDramaResp = bestRadioDramaResp;
    }

    public DataNovelCategoryPageResp getNovelCategoryPageResp() {
        return novelCategoryPageResp;
    }

    public void setNovelCategoryPageResp(DataNovelCategoryPageResp novelCategoryPageResp) {
        this.novelCategoryPageResp = novelCategoryPageResp;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }


    /**
     * schemaUrl is declared below its accessors and stays null until set.
     */
    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    private String schemaUrl;

    /**
     * Returns the module code as the adapter view type, so a module and a DataSearchItem with the
     * same code map to the same view type number.
     */
    @Override
    public int getAdapterItemType() {
        return getItemType();
    }

    /**
     * Defaults to 0 when unset, the same as categoryLevelOneId below; the getters do not tell
     * unset apart from 0.
     */
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryLevelOneId() {
        return categoryLevelOneId;
    }

    public void setCategoryLevelOneId(int categoryLevelOneId) {
        this.categoryLevelOneId = categoryLevelOneId;
    }
}
