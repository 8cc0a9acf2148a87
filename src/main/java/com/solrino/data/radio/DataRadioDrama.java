/*
 * A data object for one drama, radio or listen-list cover, carrying its identity, pricing,
 * ownership, counters, cast, episode lists and several display strings. Most members are plain
 * get/set pairs over private fields, so setting a value has no side effects. Integer flags are
 * stored as the raw numbers and turned into booleans by methods that compare them with 1 or with
 * the named constants; any other value, including the default 0 of an unassigned field, reads as
 * false. getChargeType and the feed checks combine several flags into one answer, and the nested
 * gift type holds two counts for gift copies.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import android.text.TextUtils;

import com.solrino.data.comment.DataComment;
import com.solrino.data.common.BizType;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataRoomCoverIcon;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.network.data.DataRadioDramaMemorialNoResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播剧封面的实体对象
 */
public class DataRadioDrama implements BaseData {

    /**
     * The buy hint shown under the title of a bought drama; empty hides the row.
     */
    private String showBuyText;
    /**
     * Only readable here: the class has a getter but no setter, so none of its methods ever assign
     * this field and a fresh instance returns null.
     */
    private DataRadioDramaMemorialNoResp radioDramaMemorialNoResp;

    /**
     * Returns the stored value with no fallback, so callers can get null as well as an empty
     * string and should test for both before showing the row.
     */
    public String getShowBuyText() {
        return showBuyText;
    }

    public DataRadioDramaMemorialNoResp getRadioDramaMemorialNoResp() {
        return radioDramaMemorialNoResp;
    }

    /*
     * 返回收听凭证的广播剧
     */
    public static final int CAN_RETURN_BEAN = 2;//有退款逻辑
    /**
     * Zero is also the default of an unassigned int, so a code field holding these values that was
     * never set reads as this case.
     */
    public static final int CANT_RETURN_BEAN = 0; //没有退款逻辑
    public static final int NO_BEAN_RETURN = 1;//有退款逻辑，但不能退币
    /**
     * 广播剧类型
     */
    public static final int BIZTYPE_RADIO = 105;
    /**
     * 电台/电音类型
     */
    public static final int BIZTYPE_RECORD = 106;
    //公共歌单标签
    public static final int MUSIC_LIST_TYPE_PUBLIC = 1;
    //个人创建歌单标签
    public static final int MUSIC_LIST_TYPE_PRIVATE = 2;
    /**
     * 收听凭证不可兑换
     */
    public static final int VOUCHER_UN_EXCHANGE = 0;
    /**
     * 收听凭证可兑换
     */
    public static final int VOUCHER_EXCHANGE = 1;
    /**
     * 连载
     */
    public static final int END_STATUS_SERIAL = 0;
    /**
     * 完结
     */
    public static final int END_STATUS_END = 1;
    /**
     * A primitive long, so an instance whose id was never set reports 0 rather than null.
     */
    private long radioDramaId;//广播剧id
    private String title;//标题
    /**
     * The type checks further down compare this value with the codes of the BizType enum, not with
     * the BIZTYPE_RADIO or BIZTYPE_RECORD constants above.
     */
    private int bizType;//业务类型
    private String desc;//简介
    private String coverPic;//封面图
    private String coverSign;//封面签名
    private int status;//审核状态
    //原作者
    private String originalAuthor;
    //文案内容
    private String copyrightInfo;
    //单集售价
    private long price;
    private long memberPrice;
    /**
     * Stored as given; nothing here derives it from isBuy or from any list, so it can disagree
     * with them.
     */
    private long buyCount;
    //是否是vip免费配置  1:是 0:否
    private int vipFree;

    /**
     * No setter exists; the only reader is isFreeGiftFeed, which treats exactly 1 as true.
     */
    private int isFreeGiftFeed;
    /**
     * Together with isDramaFeed and isRoleFeed, this flag feeds isCanFeed, isCanFeedAndRoleFeed
     * and isOnlyCanCVFeed, each of which tests for exactly 1.
     */
    private int isCvFeed;
    private int isDramaFeed;
    /**
     * Package-private with no setter; read by isRoleCanFeed and by all three combined feed checks.
     */
    int isRoleFeed;

    private long fenquType;
    private String singerName; // 歌手名字

    //价格类型。0免费、1单集付费
    private int payType;
    //音质信息
    private DataRadioSoundQualitySet setAudioResp;
    //若此广播剧是男神或女神的人设剧，这里是男神或女神的角色信息
    DataRoleHallInfo roleHallInfo;

    /**
     * Package-private like roleHallInfo, so classes in the same package can also read and write it
     * directly, bypassing the accessors.
     */
    DataDefaultRoleSupportInfo defaultRoleSupportInfo;

    private String recommendReason; //播放页推荐语

    /**
     * Read only by three checks that test 1, 2 and 3 separately; any other value, including the
     * default 0, makes all three return false, and there is no setter.
     */
    int roleEnableStatus;

    private String markUrl;
    //合集列表集合
    private List<DataSeasonInfo> dramaCollectionRespList;

    /**
     * Kept apart from cvRespList: it is not computed from that list's size, so the two can differ.
     */
    private int cvListSize;

    //收听凭证是否可退币标志
    private int refundableStatus;
    //观看进度对象
    private DataWatchProgressInfoResp watchProgressInfoResp;
    //观看进度文案
    private String updateProgressStr;
    private String updateProgressTimeStr;
    /**
     * Written through two setter overloads, one taking the raw int and one taking a boolean mapped
     * to 1 or 0.
     */
    private int autoBuySwitch;//自动购买状态
    //关注文案显示
    private String collectionFormatText;
    /**
     * {@link #END_STATUS_SERIAL}:更新中；{@link #END_STATUS_END}:完结
     */
    private int endStatus;

    private String endDesc;

    //捆绑的广播剧
    private DataRadioDrama bindDramaResp;
    //捆绑的动态数量
    private long bindDynamicCount;

    /**
     * Position and source are independent fields; only the source getter substitutes a value when
     * empty.
     */
    private int recommendPosition;
    private String recommendSource;

    //最后一集发布时间
    private long lastPublishSetTime;

    /**
     * 歌单信息
     */
    private DataRadioDramaRoomAssembleResp roomAssembleResp;

    /**
     * Independent of the single roomAssembleResp above; setting one never changes the other.
     */
    private List<DataRadioDramaRoomAssembleResp> roomAssembleRespList;

    //广播剧推荐的标签列表
    private List<DataCategoryLabel> categoryLabels;

    /**
     * 广播剧说明轮播图
     */
    private List<DataRadioHintInfo> iconExplainResps;

    /**
     * 封面菜单类型
     * {@link #MUSIC_LIST_TYPE_PUBLIC}公共
     * {@link #MUSIC_LIST_TYPE_PRIVATE} 个人
     */
    private int menuType;

    private DataDramaFeeding radioDramaRankResp;//  广播剧奖励信息
    /**
     * 是否可以兑换收听凭证
     * {@link #VOUCHER_UN_EXCHANGE}不可兑换
     * {@link #VOUCHER_EXCHANGE}可兑换
     */
    private int isExchange;

    /**
     * The list is stored and returned as the same reference, so callers that modify it change this
     * object too.
     */
    private List<DataRoomCoverIcon> iconUrlList;//封面左上角的列表
    //大图
    private String largePic;
    //热度
    private long hotValue;
    //钻石总值
    private long diamondValue;

    //收听凭证
    private DataVoucherMessage voucherMessage;

    //支付按钮上方 大文字
    private String payButtonBigText;
    //支付按钮上方 小文字
    private String payButtonText;
    private String commentPic;//评论广播海报

    /**
     * The flag counts as on only when it equals 1, through isShowFreeListen.
     */
    private int showFreeListen;//是否可试听

    private int buySetCount; //购买后可收听的集数
    /**
     * 剧集发布时间
     */
    private List<DataRadioDramaTime> radioDramaTimeResps;
    //标签列表
    private List<DataTag> tagRespList;
    //分集列表
    private List<DataRadioDramaSet> setRespList;
    /**
     * 声优所有人的名字
     */
    private String allCvNameStr;
    //CV列表
    private List<DataCVInfo> cvRespList;
    //最后一集标题
    private String lastSetTitle;
    //最后一集集数
    private long lastSetNo;
    //最后观看的剧集id
    private long lastWatchSetId;

    //评论列表
    private List<DataComment> commentRespList;

    /**
     * The full episode object and lastWatchSetId are set separately, so nothing here keeps them
     * pointing at the same episode.
     */
    private DataRadioDramaSet lastWatchSetResp;

    /**
     * A primitive boolean; its setter is named setCollectedUpdate, without the "is" prefix.
     */
    private boolean isCollectedUpdate;
    //是否已经下载  1是，0否
    private int isDownload;
    //是否已经关注  1是，0否
    private int isFavorite;
    //是否已经喜欢  1是，0否
    private int isLike;
    //是否已经购买  1是，0否
    private int isBuy;

    /**
     * isShowLottery tests exactly 1, so any value other than 0 or 1 also counts as no lottery.
     */
    private int showLottery;//是否有剧集抽奖 0代表没有 1有

    //拥有者的详细信息
    private DataLogin ownerResp;
    //拥有者的id
    private long ownerId;
    //浏览的数量
    private long watchCount;
    //点赞的数量
    private long likeCount;
    //收藏的数量
    private long favoriteCount;
    //留言的数量
    private long commentCount;
    //弹幕数量
    private long dmCount;

    //付费设置集数
    private int payCount;

    /**
     * The role list and the single role below have getters but no setters.
     */
    private List<DataDramaRoleResp> performRoleList;

    private DataDramaRoleResp performRole;

    /**
     * A boxed Long that stays null until set; unboxing the getter's result into a long then throws
     * NullPointerException.
     */
    private Long freeGiftCount; //当前剧下免费的金币

    //广播剧剧集宽
    private int width;

    //自动购买时间
    private long autoBuyTime;
    //广播剧剧集高
    private int height;
    //广播剧分类信息
    private DataRadioDramaCategoryResp radioDramaCategoryResp;
    //海报列表
    private ArrayList<DataDramaPosterResp> dramaPlaybillRespList;

    /**
     * isSetPayType treats only 1 as true; this field is separate from payType.
     */
    private int setPayType;

    /**
     * 绑定动态数量
     */
    public long getBindDynamicCount() {
        return bindDynamicCount;
    }

    /**
     * 绑定动态数量
     */
    public void setBindDynamicCount(long bindDynamicCount) {
        this.bindDynamicCount = bindDynamicCount;
    }

    /**
     * 获取海报集合
     *
     * @return 海报集合
     */
    public ArrayList<DataDramaPosterResp> getDataDramaPosterResp() {
        // Returns the stored list reference rather than a copy, so changes made through it are
        // seen by this object.
        return dramaPlaybillRespList;
    }

    /**
     * 设置海报集合
     *
     * @param dramaPlaybillRespList 海报集合
     */
    public void setDataDramaPosterResp(ArrayList<DataDramaPosterResp> dramaPlaybillRespList) {
        // Keeps the caller's list as is, without copying; later changes to that list show through
        // the getter.
        this.dramaPlaybillRespList = dramaPlaybillRespList;
    }

    /**
     * 是否有海报数据
     *
     * @return true 有海报,false 没有否
     */
    public boolean hasPoster() {
        // True only for a non-null list with at least one element: null gives false, an empty list
        // gives false, and a single poster gives true.
        return dramaPlaybillRespList != null && dramaPlaybillRespList.size() > 0;
    }


    public DataRadioDramaCategoryResp getRadioDramaCategoryResp() {
        return radioDramaCategoryResp;
    }

    public void setRadioDramaCategoryResp(DataRadioDramaCategoryResp radioDramaCategoryResp) {
        this.radioDramaCategoryResp = radioDramaCategoryResp;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    /**
     * Only MUSIC_LIST_TYPE_PUBLIC gives true; MUSIC_LIST_TYPE_PRIVATE and the unset default 0 both
     * give false.
     */
    public boolean isPublicType() {
        return menuType == MUSIC_LIST_TYPE_PUBLIC;
    }

    public DataDramaFeeding getRadioDramaRankResp() {
        return radioDramaRankResp;
    }

    public void setRadioDramaRankResp(DataDramaFeeding radioDramaRankResp) {
        this.radioDramaRankResp = radioDramaRankResp;
    }

    public int getIsExchange() {
        return isExchange;
    }

    /**
     * Same comparison that isBuyOrExchange makes with the literal 1, since VOUCHER_EXCHANGE is 1.
     */
    public boolean isExchange() {
        return isExchange == VOUCHER_EXCHANGE;
    }

    public void setIsExchange(int isExchange) {
        this.isExchange = isExchange;
    }


    public DataVoucherMessage getVoucherMessage() {
        return voucherMessage;
    }

    public void setVoucherMessage(DataVoucherMessage voucherMessage) {
        this.voucherMessage = voucherMessage;
    }

    public String getPayButtonBigText() {
        return payButtonBigText;
    }

    public void setPayButtonBigText(String payButtonBigText) {
        this.payButtonBigText = payButtonBigText;
    }

    public String getPayButtonText() {
        return payButtonText;
    }

    public void setPayButtonText(String payButtonText) {
        this.payButtonText = payButtonText;
    }

    public String getLargePic() {
        return largePic;
    }

    public void setLargePic(String largePic) {
        this.largePic = largePic;
    }

    public long getHotValue() {
        return hotValue;
    }

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    public long getDiamondValue() {
        return diamondValue;
    }

    public void setDiamondValue(long diamondValue) {
        this.diamondValue = diamondValue;
    }

    public List<DataCategoryLabel> getCategoryLabels() {
        return categoryLabels;
    }

    public void setCategoryLabels(List<DataCategoryLabel> categoryLabels) {
        this.categoryLabels = categoryLabels;
    }

    public String getCommentPic() {
        return commentPic;
    }

    public void setCommentPic(String commentPic) {
        this.commentPic = commentPic;
    }

    public int getShowFreeListen() {
        return showFreeListen;
    }

    public void setShowFreeListen(int showFreeListen) {
        this.showFreeListen = showFreeListen;
    }

    /**
     * Goes through the getter rather than the field, so both always read the same stored int.
     */
    public boolean isShowFreeListen() {
        return getShowFreeListen() == 1;
    }

    public int getBuySetCount() {
        return buySetCount;
    }

    public void setBuySetCount(int buySetCount) {
        this.buySetCount = buySetCount;
    }

    public List<DataDramaRoleResp> getPerformRoleList() {
        return performRoleList;
    }

    public DataDramaRoleResp getPerformRole() {
        return performRole;
    }

    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    public void setCommentRespList(List<DataComment> commentRespList) {
        this.commentRespList = commentRespList;
    }

    public boolean isCollectedUpdate() {
        return isCollectedUpdate;
    }

    public void setCollectedUpdate(boolean collectedUpdate) {
        isCollectedUpdate = collectedUpdate;
    }

    public int getPayCount() {
        return payCount;
    }

    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }

    public long getLastPublishSetTime() {
        return lastPublishSetTime;
    }

    public void setLastPublishSetTime(long lastPublishSetTime) {
        this.lastPublishSetTime = lastPublishSetTime;
    }

    /**
     * The buyTime field is declared below its accessors; field order in a Java class does not
     * affect them.
     */
    public long getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    //购买/兑换时间
    private long buyTime;

    public long getRadioDramaId() {
        return radioDramaId;
    }

    public void setRadioDramaId(long radioDramaId) {
        this.radioDramaId = radioDramaId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getCoverSign() {
        return coverSign;
    }

    public void setCoverSign(String coverSign) {
        this.coverSign = coverSign;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOriginalAuthor() {
        return originalAuthor;
    }

    public void setOriginalAuthor(String originalAuthor) {
        this.originalAuthor = originalAuthor;
    }

    public String getCopyrightInfo() {
        return copyrightInfo;
    }

    public void setCopyrightInfo(String copyrightInfo) {
        this.copyrightInfo = copyrightInfo;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(long memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * Only payType 1 counts as paid; 0 and any other value return false, unlike getChargeType,
     * which tests the same value first.
     */
    public boolean isPayRadioDrama() {
        return payType == 1;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getLastSetNo() {
        return lastSetNo;
    }

    public void setLastSetNo(long lastSetNo) {
        this.lastSetNo = lastSetNo;
    }

    public long getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(long watchCount) {
        this.watchCount = watchCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public int getIsDownload() {
        return isDownload;
    }

    /**
     * Strict test for 1: a stored 2 or -1 gives false just like 0.
     */
    public boolean isDownload() {
        return isDownload == 1;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public boolean isFavorite() {
        return isFavorite == 1;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getIsLike() {
        return isLike;
    }

    public boolean isLike() {
        return isLike == 1;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsBuy() {
        return isBuy;
    }

    /**
     * True when either flag is 1: isBuy 0 with isExchange 1 gives true, and both 0 gives false.
     */
    public boolean isBuyOrExchange() {
        return isBuy == 1 || isExchange == 1;
    }

    public boolean isBuy() {
        return isBuy == 1;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public long getLastWatchSetId() {
        return lastWatchSetId;
    }

    public void setLastWatchSetId(long lastWatchSetId) {
        this.lastWatchSetId = lastWatchSetId;
    }

    public DataLogin getOwnerResp() {
        return ownerResp;
    }

    public void setOwnerResp(DataLogin ownerResp) {
        this.ownerResp = ownerResp;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public List<DataTag> getTagRespList() {
        return tagRespList;
    }

    public void setTagRespList(List<DataTag> tagRespList) {
        this.tagRespList = tagRespList;
    }


    public List<DataRadioDramaSet> getSetRespList() {
        return setRespList;
    }

    public void setSetRespList(List<DataRadioDramaSet> setRespList) {
        this.setRespList = setRespList;
    }


    public List<DataRadioDramaTime> getRadioDramaTimeResps() {
        return radioDramaTimeResps;
    }

    public void setRadioDramaTimeResps(List<DataRadioDramaTime> radioDramaTimeResps) {
        this.radioDramaTimeResps = radioDramaTimeResps;
    }

    public List<DataCVInfo> getCvRespList() {
        return cvRespList;
    }

    public void setCvRespList(List<DataCVInfo> cvRespList) {
        this.cvRespList = cvRespList;
    }

    public int getEndStatus() {
        return endStatus;
    }

    public boolean isEndStatus() {
        return endStatus == END_STATUS_END;
    }

    public void setEndStatus(int endStatus) {
        this.endStatus = endStatus;
    }

    public String getEndDesc() {
        return endDesc;
    }

    public void setEndDesc(String endDesc) {
        this.endDesc = endDesc;
    }

    public String getLastSetTitle() {
        return lastSetTitle;
    }

    public void setLastSetTitle(String lastSetTitle) {
        this.lastSetTitle = lastSetTitle;
    }

    public List<DataRoomCoverIcon> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<DataRoomCoverIcon> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public int getVipFree() {
        return vipFree;
    }

    public void setVipFree(int vipFree) {
        this.vipFree = vipFree;
    }

    /**
     * Any one of the three feed flags being 1 is enough: cv 0, drama 0, role 1 gives true.
     */
    public boolean isCanFeed() {
        return isCvFeed == 1 || isDramaFeed == 1 || isRoleFeed == 1;
    }

    /**
     * 广播剧Feed和人设Feed均可
     */
    public boolean isCanFeedAndRoleFeed() {
        // Needs both drama and role flags at 1; the cv flag plays no part.
        return isDramaFeed == 1 && isRoleFeed == 1;
    }

    /**
     * 仅声优feed可用
     */
    public boolean isOnlyCanCVFeed() {
        // True only when cv is the sole enabled flag: cv 1, drama 0, role 0 gives true, while cv
        // 1, drama 0, role 1 gives false.
        return isCvFeed == 1 && isDramaFeed != 1 && isRoleFeed != 1;
    }

    public int getIsCvFeed() {
        return isCvFeed;
    }

    public void setIsCvFeed(int isCvFeed) {
        this.isCvFeed = isCvFeed;
    }

    public int getIsDramaFeed() {
        return isDramaFeed;
    }

    public void setIsDramaFeed(int isDramaFeed) {
        this.isDramaFeed = isDramaFeed;
    }

    public boolean isVipFree() {
        return vipFree == 1;
    }

    public boolean isFreeGiftFeed() {
        return isFreeGiftFeed == 1;
    }

    public DataRadioSoundQualitySet getSetAudioResp() {
        return setAudioResp;
    }

    public void setSetAudioResp(DataRadioSoundQualitySet setAudioResp) {
        this.setAudioResp = setAudioResp;
    }

    public DataRoleHallInfo getRoleHallInfo() {
        return roleHallInfo;
    }

    public void setRoleHallInfo(DataRoleHallInfo roleHallInfo) {
        this.roleHallInfo = roleHallInfo;
    }

    public DataDefaultRoleSupportInfo getDefaultRoleSupportInfo() {
        return defaultRoleSupportInfo;
    }

    public void setDefaultRoleSupportInfo(DataDefaultRoleSupportInfo defaultRoleSupportInfo) {
        this.defaultRoleSupportInfo = defaultRoleSupportInfo;
    }

    public boolean isRoleCanFeed() {
        return isRoleFeed == 1;
    }

    /**
     * Exactly one of these three checks can be true for a given roleEnableStatus, since each
     * compares it with a different constant.
     */
    public boolean isShowRoleLaneInfo() {
        return roleEnableStatus == 2;
    }

    public boolean isShowRoleHelpCardInfo() {
        return roleEnableStatus == 1;
    }

    public boolean hideRoleInfo() {
        return roleEnableStatus == 3;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    public List<DataSeasonInfo> getDramaCollectionRespList() {
        return dramaCollectionRespList;
    }

    public void setDramaCollectionRespList(List<DataSeasonInfo> dramaCollectionRespList) {
        this.dramaCollectionRespList = dramaCollectionRespList;
    }

    public long getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(long buyCount) {
        this.buyCount = buyCount;
    }

    public int getCvListSize() {
        return cvListSize;
    }

    public void setCvListSize(int cvListSize) {
        this.cvListSize = cvListSize;
    }

    public String getRecommendSource() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so callers never
        // receive null from this getter.
        if (TextUtils.isEmpty(recommendSource)) {
            return "";
        }
        return recommendSource;
    }

    public void setRecommendSource(String recommendSource) {
        this.recommendSource = recommendSource;
    }

    public int getRecommendPosition() {
        return recommendPosition;
    }

    public void setRecommendPosition(int recommendPosition) {
        this.recommendPosition = recommendPosition;
    }

    public long getFenquType() {
        return fenquType;
    }

    public void setFenquType(long fenquType) {
        this.fenquType = fenquType;
    }

    /**
     * These three checks compare bizType with enum codes; an unset bizType of 0 matches only if
     * some BizType code is 0.
     */
    public boolean isRadio() {
        return bizType == BizType.RADIO_DRAMA.getCode();
    }

    public boolean isListenList() {
        return bizType == BizType.LISTEN_LIST.getCode();
    }

    public boolean isRecord() {
        return bizType == BizType.RECORD.getCode();
    }

    /**
     * 获取绑定的广播剧
     */
    public DataRadioDrama getBindDramaResp() {
        // The field has the same type as this class, so a drama can hold another drama, which can
        // in turn hold one; the getter follows only one level.
        return bindDramaResp;
    }

    /**
     * 设置绑定的广播剧
     */
    public void setBindDramaResp(DataRadioDrama bindDramaResp) {
        this.bindDramaResp = bindDramaResp;
    }

    /**
     * 返回歌单信息
     *
     * @return 返回歌单信息
     */
    public List<DataRadioDramaRoomAssembleResp> getRoomAssembleRespList() {
        return roomAssembleRespList;
    }

    /**
     * 设置歌单信息
     *
     * @param roomAssembleRespList 歌单信息
     */
    public void setRoomAssembleRespList(List<DataRadioDramaRoomAssembleResp> roomAssembleRespList) {
        this.roomAssembleRespList = roomAssembleRespList;
    }

    public DataRadioDramaRoomAssembleResp getRoomAssembleResp() {
        return roomAssembleResp;
    }

    public void setRoomAssembleResp(DataRadioDramaRoomAssembleResp roomAssembleResp) {
        this.roomAssembleResp = roomAssembleResp;
    }

    public List<DataRadioHintInfo> getIconExplainResps() {
        return iconExplainResps;
    }

    public void setIconExplainResps(List<DataRadioHintInfo> iconExplainResps) {
        this.iconExplainResps = iconExplainResps;
    }

    public int getMemberListenCount() {
        return memberListenCount;
    }

    public void setMemberListenCount(int memberListenCount) {
        this.memberListenCount = memberListenCount;
    }

    /**
     * Declared after its accessors; it starts at 0 until set.
     */
    private int memberListenCount;

    public long getDmCount() {
        return dmCount;
    }

    public void setDmCount(long dmCount) {
        this.dmCount = dmCount;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRefundableStatus() {
        return refundableStatus;
    }

    public void setRefundableStatus(int refundableStatus) {
        this.refundableStatus = refundableStatus;
    }

    public String getAllCvNameStr() {
        return allCvNameStr;
    }

    public void setAllCvNameStr(String allCvNameStr) {
        this.allCvNameStr = allCvNameStr;
    }

    public DataWatchProgressInfoResp getWatchProgressInfoResp() {
        return watchProgressInfoResp;
    }

    public void setWatchProgressInfoResp(DataWatchProgressInfoResp watchProgressInfoResp) {
        this.watchProgressInfoResp = watchProgressInfoResp;
    }

    /**
     * 付费剧返回2，会员免费返回3，其余返回1
     */
    public int getChargeType() {
        // The pay check comes first, so payType 1 with vipFree 1 still returns 2; payType 0 with
        // vipFree 1 returns 3; payType 0 with vipFree 0 returns 1, and so does a payType of 2 with
        // vipFree 0.
        if (payType == 1) {
            return 2;
        }
        if (isVipFree()) {
            return 3;
        } else {
            return 1;
        }
    }

    public String getUpdateProgressStr() {
        return updateProgressStr;
    }

    public void setUpdateProgressStr(String updateProgressStr) {
        this.updateProgressStr = updateProgressStr;
    }

    public String getUpdateProgressTimeStr() {
        return updateProgressTimeStr;
    }

    public void setUpdateProgressTimeStr(String updateProgressTimeStr) {
        this.updateProgressTimeStr = updateProgressTimeStr;
    }

    public String getCollectionFormatText() {
        return collectionFormatText;
    }

    public void setCollectionFormatText(String collectionFormatText) {
        this.collectionFormatText = collectionFormatText;
    }

    public DataRadioDramaSet getLastWatchSetResp() {
        return lastWatchSetResp;
    }

    public void setLastWatchSetResp(DataRadioDramaSet lastWatchSetResp) {
        this.lastWatchSetResp = lastWatchSetResp;
    }

    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public Long getFreeGiftCount() {
        return freeGiftCount;
    }

    public void setFreeGiftCount(Long freeGiftCount) {
        this.freeGiftCount = freeGiftCount;
    }

    /**
     * Declared after its accessors, starting at 0.
     */
    private long shareCount;

    public long getAutoBuyTime() {
        return autoBuyTime;
    }

    public void setAutoBuyTime(long autoBuyTime) {
        this.autoBuyTime = autoBuyTime;
    }

    /**
     * 当前自动购买状态 服务端返回
     *
     * @return 1 开启 0 关闭
     */
    public int getAutoBuySwitch() {
        return autoBuySwitch;
    }

    /**
     * 当前自动购买状态 服务器返回
     *
     * @return true 开启  false 关闭
     */
    public boolean isAutoBuySwitch() {
        // Only 1 means on; a stored 2 reads as off here, while getAutoBuySwitch returns it
        // unchanged.
        return autoBuySwitch == 1;
    }

    public void setAutoBuySwitch(int autoBuySwitch) {
        this.autoBuySwitch = autoBuySwitch;
    }

    /**
     * Maps true to 1 and false to 0, so calling isAutoBuySwitch afterwards returns the same
     * boolean.
     */
    public void setAutoBuySwitch(boolean autoBuySwitch) {
        this.autoBuySwitch = autoBuySwitch ? 1 : 0;
    }

    public int getSetPayType() {
        return setPayType;
    }

    public boolean isSetPayType() {
        return setPayType == 1;
    }

    public void setSetPayType(int setPayType) {
        this.setPayType = setPayType;
    }

    @Override
    public String toString() {
        // Includes only the id, title and business type, so two instances that differ in any other
        // field print the same.
        return "DataRadioDrama{" +
                "radioDramaId=" + radioDramaId +
                ", title='" + title + '\'' +
                ", bizType=" + bizType +
                '}';
    }

    public int getShowLottery() {
        return showLottery;
    }

    public void setShowLottery(int showLottery) {
        this.showLottery = showLottery;
    }

    public boolean isShowLottery() {
        return showLottery == 1;
    }

    /**
     * None of these fields has a setter except the box-office rank below, so they keep their
     * defaults unless assigned from outside the class.
     */
    private String cvNameStr;
    private String categoryLabelIds;
    private String originalTextUrl;
    private boolean showPurchaseSetButton;
    private boolean showGiftButton;
    private DataDramaSponsor radioDramaBoxOfficeRankResp;
    private DataRadioDramaSet firstUnpurchasedSetResp;

    public String getCvNameStr() {
        return cvNameStr;
    }

    public String getCategoryLabelIds() {
        return categoryLabelIds;
    }

    public String getOriginalTextUrl() {
        return originalTextUrl;
    }

    public boolean isShowPurchaseSetButton() {
        return showPurchaseSetButton;
    }

    public boolean isShowGiftButton() {
        return showGiftButton;
    }

    public DataDramaSponsor getRadioDramaBoxOfficeRankResp() {
        return radioDramaBoxOfficeRankResp;
    }

    public void setRadioDramaBoxOfficeRankResp(DataDramaSponsor radioDramaBoxOfficeRankResp) {
        this.radioDramaBoxOfficeRankResp = radioDramaBoxOfficeRankResp;
    }

    public DataRadioDramaSet getFirstUnpurchasedSetResp() {
        return firstUnpurchasedSetResp;
    }

    private int favoriteMenuCount;
    private int menuCount;
    /**
     * The elements are typed as Object, so callers must check or cast each one before use.
     */
    private List<Object> musicMenuRespList;
    private RadioDramaGiftResp radioDramaGiftResp;

    public int getFavoriteMenuCount() {
        return favoriteMenuCount;
    }

    public int getMenuCount() {
        return menuCount;
    }

    public List<Object> getMusicMenuRespList() {
        return musicMenuRespList;
    }

    public RadioDramaGiftResp getRadioDramaGiftResp() {
        return radioDramaGiftResp;
    }

    /**
     * The gift copies of a drama bought to give away: how many were bought and how many are
     * still there to send.
     */
    public static class RadioDramaGiftResp implements BaseData {
        /**
         * Has no setter; nothing in this class checks that availableCount stays at or below this
         * number.
         */
        private long purchasedCount;
        /**
         * Starts at 0 like purchasedCount and is only read through its getter.
         */
        private long availableCount;

        public long getPurchasedCount() {
            return purchasedCount;
        }

        public long getAvailableCount() {
            return availableCount;
        }
    }
}
