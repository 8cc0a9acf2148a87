/*
 * Models one row of the search result list. An int itemType picks the row kind, and the row
 * carries the payload that kind reads: either the generic itemResp or one of the typed fields for
 * best user, radio drama, novel, short drama, IP state or novel category page. The isItemType
 * predicates each compare itemType with a code from the nested Type interface, and
 * getAdapterItemType passes the same int to the AdapterItemType contract, so the adapter's view
 * type and the predicates come from one value. The layout flags (isLeftProduct, isShowSeparator,
 * setTitleColor, titleTopMargin) and schemaUrl are plain stored state with no logic attached.
 */
package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;

import app.search.view.AdapterItemType;

public class DataSearchItem implements AdapterItemType, BaseData {

    /**
     * Held apart from itemType: only its own getter and setter touch it, so changing it never
     * changes which isItemType predicate matches or what getAdapterItemType returns.
     */
    private int jumpItemType;

    /** 控制左右布局 */
    private boolean isLeftProduct;

    /** 搜索推荐标题跳转的链接 */
    private String schemaUrl;

    /** 用于专场标题中心字体颜色控制 */
    private boolean setTitleColor;
    /** 是否显示分割线 */
    private boolean isShowSeparator = true;

    /** 显示item */
    private DataSearchResp itemResp;

    /**
     * Defaults to 0, and 0 matches none of the Type codes, so a new item answers false to every
     * isItemType predicate until setItemType is called.
     */
    private int itemType;
    private String catagortName;//分类图书的名称
    /**
     * categoryId and categoryLevelOneId default to 0 and their getters return the raw int, so here
     * an unset id cannot be told apart from an id that is really 0.
     */
    private int categoryId;//分类图书id
    private int categoryLevelOneId;//分类图书一级id

    private String itemName;
    /**
     * The getter returns the stored int unchanged, with no unit conversion, so the reader gets it
     * in whatever unit the caller used when setting it.
     */
    private int titleTopMargin;

    /**
     * The header code is -10000. It is negative, so it cannot collide with the positive module
     * codes (205 to 225) or the row codes 1000 and 1001 in Type.
     */
    public boolean isItemTypeIpHeader() {
        return itemType == DataSearchItem.Type.ITEM_TYPE_IP_HEADER;
    }

    /**
     * 虚拟男友数据
     */
    private DataLogin virtualBoyFriendResp;

    /**
     * 最佳的虚拟男友
     */
    private DataSearchBestUserResp bestUserResp;

    /**
     * 模组广播
     */
    private DataRadioDrama radioDramaResp;

    /**
     * 小说
     */
    private Book novelV2Resp;

    /**
     * IP剧集结果状态
     */
    private DataSearchResultIpState resultIpState;

    /**
     * 最佳小说数据返回
     */
    private DataNovelBestResp bestNovelResp;

    /**
     * 最佳短剧数据返回
     */
    private DataSearchBestPlayLetBean bestShortDramaResp;

    private DataSearchBestRadioDramaResp bestRadioDramaResp;

    /**
     * 小说类目页面节点
     */
    private DataNovelCategoryPageResp novelCategoryPageResp;
    public boolean isItemTypeBoyFriend() {
        return getItemType() == Type.VIRTUAL_BOYFRIEND;
    }

    public boolean isItemTypeUser() {
        return getItemType() == Type.COMBINE_USER;
    }

    public boolean isItemTypeRadio() {
        return getItemType() == Type.COMBINE_RADIO;
    }

    /**
     * ITEM_BOOK is 223, the same value DataSearchResultResp.Type calls COMBINE_BOOK, so a module
     * code copied from that class answers true here.
     */
    public boolean isItemTypeBook() {
        return itemType == Type.ITEM_BOOK;
    }

    public boolean isItemTypeMore() {
        return getItemType() == DataSearchItem.Type.ITEM_TYPE_MORE;
    }


    public boolean isItemTypeBastUser() {
        return getItemType() == Type.BEST_USER;
    }

    public boolean isItemTypeLive() {
        return getItemType() == Type.COMBINE_LIVE;
    }

    /**
     * Title rows use 1000 and more rows use 1001, which are outside the 2xx module range, so these
     * rows never match a content predicate.
     */
    public boolean isItemTypeTitle() {
        return getItemType() == Type.ITEM_TYPE_TITLE;
    }

    public boolean isItemTypePosts() {
        return getItemType() == DataSearchItem.Type.COMBINE_POSTS;
    }

    public boolean isItemTypeMusic() {
        return getItemType() == DataSearchItem.Type.COMBINE_MUSIC;
    }

    /**
     * Both BEST_RADIO (207) and BEST_ALBUM (208) return true here, so the two kinds share one
     * branch; code that must tell them apart has to compare getItemType directly.
     */
    public boolean isItemTypeBestRadio() {
        return getItemType() == Type.BEST_RADIO
                || getItemType() == DataSearchItem.Type.BEST_ALBUM;
    }

    public boolean isItemTypeModuleRadio() {
        return getItemType() == DataSearchItem.Type.MODULE_RADIO;
    }

    public boolean isItemTypeProducts() {
        return itemType == DataSearchItem.Type.COMBINE_PRODUCT;
    }

    public boolean isItemTypePlayLet(){
        return itemType == DataSearchItem.Type.COMBINE_PLAY_LET;
    }

    public boolean isItemTypeBastPlayLet(){
        return itemType == DataSearchItem.Type.BEST_PLAY_LET;
    }

    public boolean isItemTypeIpContent() {
        return itemType == DataSearchItem.Type.COMBINE_IP_CONTENT;
    }

    public boolean isItemTypeShop() {
        return itemType == DataSearchItem.Type.COMBINE_SHOP;
    }

    /**
     * COMBINE_BOOK_CATEGORY is 225 here and in DataSearchResultResp.Type, and BEST_BOOK 224
     * matches COMBINE_BOOK_BEST there; a code moved between the classes keeps its meaning only
     * while these values stay equal.
     */
    public boolean isItemTypeSpecialBook() {
        return itemType == Type.COMBINE_BOOK_CATEGORY;
    }

    public boolean isItemTypeBestBook() {
        return itemType == Type.BEST_BOOK;
    }

    public boolean isLeftProduct() {
        return isLeftProduct;
    }

    /**
     * The flag is independent of itemType: setItemType never resets it, so an item reused for
     * another kind keeps its old side.
     */
    public void setLeftProduct(boolean leftProduct) {
        isLeftProduct = leftProduct;
    }

    public DataSearchBestPlayLetBean getBestShortDramaResp() {
        return bestShortDramaResp;
    }

    public void setBestShortDramaResp(DataSearchBestPlayLetBean bestShortDramaResp) {
        this.bestShortDramaResp = bestShortDramaResp;
    }

    public DataNovelBestResp getBestNovelResp() {
        return bestNovelResp;
    }

    public void setBestNovelResp(DataNovelBestResp bestNovelResp) {
        this.bestNovelResp = bestNovelResp;
    }

    public DataLogin getVirtualBoyFriendResp() {
        return virtualBoyFriendResp;
    }

    public void setVirtualBoyFriendResp(DataLogin virtualBoyFriendResp) {
        this.virtualBoyFriendResp = virtualBoyFriendResp;
    }

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public void setRadioDramaResp(DataRadioDrama radioDramaResp) {
        this.radioDramaResp = radioDramaResp;
    }

    public Book getNovelV2Resp() {
        return novelV2Resp;
    }

    public void setNovelV2Resp(Book novelV2Resp) {
        this.novelV2Resp = novelV2Resp;
    }

    /**
     * Returns the module code itself as the adapter view type, for example 1000 for a title row or
     * -10000 for the IP header, so any new code added to Type becomes a new view type.
     */
    @Override
    public int getAdapterItemType() {
        return getItemType();
    }

    public DataSearchBestUserResp getBestUserResp() {
        return bestUserResp;
    }

    public void setBestUserResp(DataSearchBestUserResp bestUserResp) {
        this.bestUserResp = bestUserResp;
    }

    public DataSearchResultIpState getResultIpState() {
        return resultIpState;
    }

    public void setResultIpState(DataSearchResultIpState resultIpState) {
        this.resultIpState = resultIpState;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Any int is accepted without checking it against Type; an unknown code makes every predicate
     * false but still reaches getAdapterItemType.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public DataSearchResp getItemResp() {
        return itemResp;
    }

    public void setItemResp(DataSearchResp itemResp) {
        this.itemResp = itemResp;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isShowSeparator() {
        return isShowSeparator;
    }

    /**
     * The field starts as true, so isShowSeparator reports true for every item whose setter was
     * never called; the other boolean flags start as false.
     */
    public void setShowSeparator(boolean showSeparator) {
        isShowSeparator = showSeparator;
    }

    public int getTitleTopMargin() {
        return titleTopMargin;
    }

    public void setTitleTopMargin(int titleTopMargin) {
        this.titleTopMargin = titleTopMargin;
    }

    /**
     * Null until set; the getter returns it as stored, with no parsing or checking.
     */
    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public boolean isSetTitleColor() {
        return setTitleColor;
    }

    /**
     * Only stores the flag; any colour change happens in whatever code reads isSetTitleColor.
     */
    public void setSetTitleColor(boolean setTitleColor) {
        this.setTitleColor = setTitleColor;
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

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }



    public int getJumpItemType() {
        return jumpItemType;
    }

    public void setJumpItemType(int jumpItemType) {
        this.jumpItemType = jumpItemType;
    }

    public int getCategoryLevelOneId() {
        return categoryLevelOneId;
    }

    public void setCategoryLevelOneId(int categoryLevelOneId) {
        this.categoryLevelOneId = categoryLevelOneId;
    }


    /**
     * 模块类型
     */
    public interface Type {
        /**
         * 模块广播
         */
        int MODULE_RADIO = 206;
        /** 虚拟男友 */
        int VIRTUAL_BOYFRIEND = 205;
        /** 最佳用户 */
        int BEST_USER = 209;
        /** 综合音声 */
        int COMBINE_RADIO = 210;
        /** 综合用户 */
        int COMBINE_USER = 211;
        /** 最佳音声 */
        int BEST_RADIO = 207;

        /** 最佳精品专辑 */
        int BEST_ALBUM = 208;
        /** 综合直播 */
        int COMBINE_LIVE = 212;
        /** 综合音乐 */
        int COMBINE_MUSIC = 213;
        /** 综合帖子 */
        int COMBINE_POSTS = 214;

        /** 更多 */
        int ITEM_TYPE_MORE = 1001;
        /** title */
        int ITEM_TYPE_TITLE = 1000;

        /** 用于头部ip位置 */
        int ITEM_TYPE_IP_HEADER = -10000;
        // 用于搜索TT音色
        int ITEM_TYPE_VOICE = 62;

        /** 热销商品 */
        int COMBINE_PRODUCT = 215;
        /** 热剧 */
        int COMBINE_PLAY_LET = 216;
        /** 最佳短剧 */
        int BEST_PLAY_LET = 217;

        /** 精彩共创IP内容 */
        int COMBINE_IP_CONTENT = 222;
        /** 精彩竖纸(图书) */
        int ITEM_BOOK = 223;

        /** 最佳图书 */
        int BEST_BOOK = 224;
        /** 专题页 */
        int COMBINE_BOOK_CATEGORY = 225;


        /**
         * 218 sits between BEST_PLAY_LET (217) and the 222 to 225 block. DataSearchResultResp.Type
         * uses the same 218 for its shop module, and isItemTypeShop checks this value.
         */
        int COMBINE_SHOP = 218;

    }
}
