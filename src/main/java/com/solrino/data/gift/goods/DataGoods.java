/*
 * Holds one gift or goods item as the gift panel and gift messages see it: its price, display
 * images, animation resource ids, combo settings, gacha and draw-card settings, and nested
 * response objects, read and written through plain getters and setters. Gson reads the fields from
 * JSON, with short alternate keys accepted for three of them. The item's kind lives in typeId, and
 * a family of boolean predicates compares it against the TYPE_* constants, sometimes also checking
 * gachaType, operationAttributeType or sizeType. Resource-selection methods pick the icon URL and
 * the animation id to show, preferring awake-style data, then collect-style or warm-panel data,
 * then the item's own fields. Identity is by id alone, and deepCopy clones the whole object graph
 * through Java serialization.
 */
package com.solrino.data.gift.goods;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataAdvWarmGoodsPanel;
import com.solrino.data.gift.DataCombinGiftProgress;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.DataGiftPanelEventResp;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.DataHiddenGiftOrderResp;
import com.solrino.data.gift.DataUnlockGift;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.data.gift.gacha.DataGaChaUnlockedConditionResp;
import com.solrino.data.gift.gacha.DataGashponPopMsg;
import com.solrino.data.im.DataIMNoble;
import com.solrino.data.live.DataDrawCardPicture;
import com.solrino.data.noble.DataNobleGoodsResp;
import com.solrino.data.recharge.DataFirstChargeIndex;
import com.solrino.live.network.entity.data.DataLogin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * All state is mutable instance fields with no synchronization, so one instance shared between
 * threads needs outside coordination. The nested response objects are kept by reference; only
 * deepCopy produces an independent graph.
 */
public class DataGoods implements BaseData {

    /**
     * Values stored in typeId. Every value in this list is distinct, so a typeId matches at most
     * one of them, and most of the is* predicates below test exactly one. isVipGoods accepts two
     * of these values, and isLimitTimeCallGoods accepts two and also checks
     * operationAttributeType.
     */
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_RED_PACKET_GOODS = 28;
    public static final int TYPE_EXCLUSIVE_GOODS = 18;
    public static final int TYPE_FIRST_CHARGE_GOODS = 56;
    public static final int TYPE_ID_VIP_ONCE = 26;
    public static final int TYPE_GROUP_GIFT = 76;
    public static final int TYPE_ID_VIP_RENEWAL = 62;
    public static final int TYPE_KVIP_GOODS = 27;
    public static final int TYPE_ADV_GOODS = 20;
    public static final int TYPE_FREE_GOODS = 60;
    public static final int TYPE_LIMIT_GIFT = 61;
    public static final int TYPE_GASHAPON_GOODS = 72; // 抽礼物
    public static final int TYPE_NOBLE_GOODS = 97; // 贵族礼物类型
    public static final int TYPE_JOIN_GROUP_GOODS = 58; // 加入主播团
    public static final int TYPE_DRAW_CARD_GOODS = 98; // 抽卡礼物类型
    public static final int TYPE_FANS_GROUP_GOODS = 99; // 加入粉丝团
    public static final int TYPE_DAILY_UNLOCK_GOODS = 101; // 每日解锁礼物
    public static final int TYPE_ACCUMULATE_UNLOCK_GOODS = 102; // 累计解锁礼物
    public static final int TYPE_LEVEL_LIMIT_GOODS = 103; // 等级限制礼物
    public static final int TYPE_GUARD_SEAL_GOODS = 107; // 守护礼物
    public static final int TYPE_COLLECT_GIFT_GOODS = 108; // 收藏礼物
    public static final int TYPE_PET_GOODS = 109; // 宠物
    public static final int TYPE_JOIN_NOBLE_GOODS = 110; // 加入贵族团
    public static final int TYPE_JOIN_TRAFFIC_CARD_GOODS = 113; // 购买流量卡
    public static final int TYPE_SENDER_LIMIT_TIMES_GOODS = 105; // 有限次数赠送礼物
    /**
     * Values for gachaType. Values 0 to 2 are checked only together with TYPE_GASHAPON_GOODS, and
     * values 3 to 6 only together with TYPE_DRAW_CARD_GOODS. For example, gachaType 5 makes
     * isVipDrawCard true only when typeId is 98; with typeId 72 it matches nothing.
     */
    public static final int GASHAPON_NORMAL_TYPE = 0; // 普通抽卡
    public static final int GASHAPON_VIP_TYPE = 1; // vip抽卡
    public static final int GASHAPON_NOBLE_TYPE = 2; // 贵族抽卡
    public static final int DRAWCARD_NORMAL_TYPE = 3; // 抽奖普通
    public static final int DRAWCARD_NOBLE_TYPE = 4; // 抽奖贵族
    public static final int DRAWCARD_VIP_TYPE = 5; // 抽奖vip
    public static final int DRAWCARD_LOCK_TYPE = 6; // 锁定抽奖

    public static final int POINT_TYPE_LATEST = 1; // 累时点数形式为最新

    /**
     * isHiddenLottieGoods() is true only for exactly this value; the default 0 and any other
     * number count as not hidden.
     */
    public static final int HIDDEN_LOTTIE_GOODS = 1; // 隐藏大动画

    /**
     * Values for sizeType. Only SIZE_TYPE_MID is tested here, by isMiddleGift; the default 0
     * matches none of them.
     */
    public static final int SIZE_TYPE_SUPER_BIG = 1; // 超大号礼物
    public static final int SIZE_TYPE_BIG = 2; // 大号礼物
    public static final int SIZE_TYPE_MID = 3; // 中号礼物
    public static final int SIZE_TYPE_SMALL = 4; // 小号礼物

    /**
     * Values for operationAttributeType. With TYPE_GROUP_GIFT, NONE makes isGroupGiftGoods true
     * and ORIGIN_PLACE makes isLimitTimeCallGoods true, so a group gift passes at most one of the
     * two checks. Any other value passes neither.
     */
    public static final int LIMIT_TIME_CALL_GOODS_TYPE_NONE = 0;
    public static final int LIMIT_TIME_CALL_GOODS_TYPE_ORIGIN_PLACE = 1;

    public static final int THIRD_ITEM_TYPE_DEWDROP = 1;

    public static final int CURRENT_GIFT_IM_VERSION = 1;
    /**
     * Fixed so that Java serialization, including deepCopy, accepts streams written by this class
     * even after compatible field changes. Without it, the JVM would compute an id from the class
     * shape.
     */
    private static final long serialVersionUID = 152834560148028442L;
    public static final int STATUS_NOT_ACTIVING_BUBBLE = 0; // 礼物气泡未激活；
    public static final int STATUS_ACTIVING_USING_BUBBLE = 1; // 礼物气泡激活:使用中；
    public static final int STATUS_ACTIVING_PAUSE_BUBBLE = 3; // 礼物气泡激活:暂停使用；

    public static final int QUEUE_PRIORITY_HEAD = 1; // 置顶赠送


    /**
     * isReceiverFansType() is true only for IS_IN_RECEIVER_FANS_TYPE; the default 0 and unknown
     * values read as not a fan.
     */
    public static final int IS_OUT_RECEIVER_FANS_TYPE = 0;// 非接收方粉丝
    public static final int IS_IN_RECEIVER_FANS_TYPE = 1;// 是接收方粉丝

    public static final int NOBLE_BUY_FLAG_OPEN = 1; // 购买开通
    public static final int NOBLE_BUY_FLAG_RENEW = 2; // 购买续期

    /**
     * isShowCheck() compares showConfirmButton against this; any other value, including the
     * default 0, hides the button.
     */
    public static final int SHOW_CHECK = 1;

    private long id;
    private String addGoldsDesc; //一个额外加金币的提示文本
    private double price;
    private int status;
    private int addGolds; // 额外加的金币
    private String name;
    private String pic;
    private String grayPic;
    private String tagPic;
    private String grayTagPic;
    private int typeId;
    private int golds;
    /**
     * Boxed, so it stays null when the JSON omits it. getDiscount returns it unchanged, and
     * unboxing a null in the caller throws NullPointerException.
     */
    private Double discount;
    private String discountDesc;
    private String remark;
    private String chargeDes;
    private String goodsDesc;
    private long oid;
    private String oname;
    private boolean mRechargeChecked; // 是否在购买面板上被选中的
    /**
     * Starts at 1 rather than 0, so an item that never had its combo count set still counts as one
     * hit.
     */
    private int doubleCount = 1;// 连击个数

    private boolean isDoubleHit;// 是否连击
    private String selectedJumpUrl;
    private double totalIntimacy;//累积的送礼物的数值

    private int level;// 等级
    private boolean isManager;// 是否是管理员
    private boolean isCombo;
    private String oAvatar; // 用户头像

    private String dynamicPic;
    private int isHiddenLottieGoods; // 表示是否隐藏大动画

    private String no;
    private long dataTimestamp;
    private int memberExtraAddGlods; // vip额外加多的金币

    /**
     * Kept as an int flag; isCombinationGoods() treats only 1 as true, so 0, 2 or negative values
     * all read as false.
     */
    private int isCombinationGoods; //是否组合礼物1是0不是
    private boolean hideWxPay; //是否隐藏微信支付
    /**
     * Starts false. Only the setter changes it; nothing in this class computes it from
     * dataTimestamp.
     */
    private boolean isDiffDataTime = false; //相邻两条数据年月是否不同

    public String getGiftReceiverName() {
        return giftReceiverName;
    }

    public void setGiftReceiverName(String giftReceiverName) {
        this.giftReceiverName = giftReceiverName;
    }

    public long getGiftReceiverID() {
        return giftReceiverID;
    }

    public void setGiftReceiverID(long giftReceiverID) {
        this.giftReceiverID = giftReceiverID;
    }

    /**
     * Declared below their accessors but hold ordinary instance state, included in serialization
     * like every other non-transient field.
     */
    private String giftReceiverName;
    private long giftReceiverID;
    private long giftCardId; //对应的那张抽礼卡礼物id
    private long lottieId; // 动画资源id
    /**
     * Gson fills this from either the "mp4ResourceId" or the "mr" key and writes it back as
     * "mp4ResourceId". A value above 0 means an mp4 resource exists in getGiftResourceId and
     * getCurrentSceneResourceId.
     */
    @SerializedName(value = "mp4ResourceId", alternate = "mr")
    private long mp4ResourceId;  // mp4 资源id
    private String extraAddGlodText; // 添加赠送时金币描述
    private String presentTime;

    /**
     * hasDecor() depends on this object and its lottieId being greater than 0.
     */
    private DataGoodsExtraBean goodsExtraResp; // 赠送某种商品的信息

    /**
     * Set only through setDataAdvWarmGoodsPanel, which also selects the panel's current warm pack
     * before storing it.
     */
    private DataAdvWarmGoodsPanel warmGoodsPanel;

    private String buyMemberType;//购买会员的类型

    private int tagPosition;

    private DataUnlockGift dataUnlockGift; //礼物的解锁信息

    private DataGoodsGuidanceInfo guidanceInfo; //点亮、去赠送面板的返回值

    private MultiSendGoodsParams sendGoodsParams; //赠送礼物的参数

    private long lun;// 连击轮数

    private int count;// 连击的个数

    private boolean needBomb;// 是否需要炸弹

    private int gachaType;// 抽取类型

    private int gachaLevel; // 抽卡等级

    /**
     * isAdvancedGacha() tests only for 1. Any other value, including the default 0, counts as
     * classic.
     */
    private int gachaCategory; // 抽卡分类，0为经典抽卡1为进阶抽卡

    private DataFirstChargeIndex firstChargeIndex;

    private boolean isAchieveWish; // 抽卡是否达成礼物心愿, true 为达成

    private DataGaChaUnlockedConditionResp gachaUnlockedConditionResp;// 进阶抽卡解锁条件

    private long classicGachaId; // 作为进阶抽卡，对应的经典抽卡id

    private DataNobleGoodsResp nobleGoodsResp;//贵族礼物详细信息

    private int queuePriority; //赠送礼物的优先级

    private DataIMNoble nobleOpenInfo;//开通贵族成功信息

    private String convertNotes; // 兑换备注信息
    private int intimacy; // 赠送礼物获得亲密度
    private int convertNum; // 兑换礼物需要的数量
    private String convertDesc; // 兑换礼物的描述

    private int giftNumLimit;//赠送该类礼物的次数
    /**
     * Defaults to 0 until setSendVersion is called.
     */
    private int sendVersion = 0; //赠送接口版本

    private int showConfirmButton; // 是否显示确定按钮 1 显示0不显示
    private String jumpUrl;//跳转地址

    private int sizeType; //礼物尺寸类型

    private String priceStr; // 价格字符串
    private String senderHeadImageUrl;  // 赠送人头像
    private String receiverHeadImageUrl; // 接收人头像
    private String googlePrice; //google
    private String originalPrice; //原价
    private String linePrice; // 划线价格

    private int isLine; //是否划线价
    private int operationAttributeType; // 操作属性类型
    private long itemId;//商品Id

    /**
     * Gson accepts "goodsLevelResp" or the short key "gl" for this field, and "goodsAwakeResp" or
     * "ga" for the awake field below.
     */
    @SerializedName(value = "goodsLevelResp", alternate = "gl")
    private DataGoodsLevelResp goodsLevelResp; // 等级信息
    @SerializedName(value = "goodsAwakeResp", alternate = "ga")
    private DataGoodsAwakeResp goodsAwakeResp; // 礼物唤醒信息

    private List<DataDrawCardPicture> cardExtraListResp; // 关联奖品的礼物列表
    /**
     * Holds nested DataGoods items. deepCopy serializes them recursively along with this one, and
     * equals and hashCode ignore this list.
     */
    private List<DataGoods> advancedGachaListResp; // 进阶抽卡列表

    private DataGiftPanelEventResp giftPanelEventResp; // 触发弹出礼物面板事件

    /**
     * Read by isServerCombHit, which reports whether a given hit count appears in this list. Null
     * and empty lists both make every count return false.
     */
    private List<Integer> comboList; //点击礼物的连击区间
    private List<DataComboInfo> comboInfoList; //连击集合下的礼物集合

    private int isInReceiverFansType; // 0非接收方粉丝 1是接收方粉丝

    /**
     * Protected rather than private, so subclasses and classes in the same package can read it
     * directly without the getter.
     */
    protected int thirdItemType; //第三方类型

    private DataPetGoodsResp petGoodsResp; // 宠物信息

    private int nobleBuyOpenFlag; // 0 普通 1购买开通 2购买续期

    private int pointType; // 累时点数形式

    private DataCombinGiftProgress giftProgressResp; // 礼物进度条

    /**
     * Written only by the two-argument setMySelfSendGift; the one-argument overload leaves the
     * previous id in place.
     */
    private long mSendGiftContentId;//当前赠送礼物内容id

    private boolean isMySelfSendGift;//是否时自己赠送的礼物

    private boolean canSend;//是否可赠送

    private DataHiddenGiftOrderResp hiddenLottieGiftResp;

    private DataGashponPopMsg buttonClickPopupMsg; //点击按钮弹出文案

    private DataGoodsContentInfo contentInfo;

    private int isRenewal;

    /**
     * Drives getCollectGiftStyleId, isCollectGiftGoodsCollectType and
     * getGiftCollectSelectStyleIconUrl, all of which treat null as no style selected.
     */
    private DataGoodsCollectStyle mCurrentSelectStyle; // 当前选中的收藏礼物款式

    private DataLogin giftSender;

    private DataLogin sendUser;

    private DataLogin receiveUser;

    private boolean isWinner;

    private int messageType;

    private int num;

    /**
     * 通过序列化得到深拷贝
     */
    public Object deepCopy() throws Exception {
        // Serializes this object into an in-memory buffer and reads it straight back, which yields
        // a new graph where nested lists and response objects are copies rather than shared
        // references.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Walks every non-transient field reachable from this object. If any reached value is not
        // Serializable, writeObject throws NotSerializableException and the exception propagates
        // out of deepCopy.
        new ObjectOutputStream(outputStream).writeObject(this);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
        // Returns Object, so callers must cast the result back to DataGoods. References shared
        // inside the original graph stay shared inside the copy.
        return new ObjectInputStream(inputStream).readObject();
    }

    public boolean isAchieveWish() {
        return isAchieveWish;
    }

    public void setAchieveWish(boolean achieveWish) {
        isAchieveWish = achieveWish;
    }

    public boolean isFreeGift() {
        // Goes through getTypeId, so a subclass that overrides the getter changes this result as
        // well.
        return getTypeId() == TYPE_FREE_GOODS;
    }

    /**
     * Records the ownership flag and the content id together. Use this overload when the content
     * id must be updated, because the one-argument version leaves it unchanged.
     */
    public void setMySelfSendGift(boolean mySelfSendGift, long sendGiftContentId) {
        isMySelfSendGift = mySelfSendGift;
        this.mSendGiftContentId = sendGiftContentId;
    }

    public void setMySelfSendGift(boolean mySelfSendGift) {
        isMySelfSendGift = mySelfSendGift;
    }

    public boolean isMySelfSendGift() {
        return isMySelfSendGift;
    }

    public long getSendGiftContentId() {
        return mSendGiftContentId;
    }

    public DataGoodsLevelResp getGoodsLevelResp() {
        return goodsLevelResp;
    }

    public void setGoodsLevelResp(DataGoodsLevelResp goodsLevelResp) {
        this.goodsLevelResp = goodsLevelResp;
    }

    /**
     * 获取发礼接口版本
     */
    public int getSendVersion() {
        return sendVersion;
    }

    /**
     * 设置送礼接口版本
     */
    public void setSendVersion(int sendVersion) {
        this.sendVersion = sendVersion;
    }

    public int getThirdItemType() {
        return thirdItemType;
    }

    public void setThirdItemType(int thirdItemType) {
        this.thirdItemType = thirdItemType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getGiftNumLimit() {
        return giftNumLimit;
    }

    public void setGiftNumLimit(int giftNumLimit) {
        this.giftNumLimit = giftNumLimit;
    }

    public String getAddGoldsDesc() {
        return addGoldsDesc;
    }

    public void setAddGoldsDesc(String addGoldsDesc) {
        this.addGoldsDesc = addGoldsDesc;
    }

    public int getAddGolds() {
        return addGolds;
    }

    public void setAddGolds(int addGolds) {
        this.addGolds = addGolds;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTagPic() {
        return tagPic;
    }

    public void setTagPic(String tagPic) {
        this.tagPic = tagPic;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getGolds() {
        return golds;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getChargeDes() {
        return chargeDes;
    }

    public void setChargeDes(String chargeDes) {
        this.chargeDes = chargeDes;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public long getOid() {
        return oid;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    public boolean isRechargeChecked() {
        return mRechargeChecked;
    }

    public void setRechargeChecked(boolean rechargeChecked) {
        this.mRechargeChecked = rechargeChecked;
    }

    public String getOname() {
        return oname;
    }

    public void setOname(String oname) {
        this.oname = oname;
    }

    /**
     * 是否是连击和自带连击的礼物
     */
    public boolean isServerCombHit(int count) {

        // Null and empty lists return false at once, without looping.
        if (comboList != null && comboList.size() >= 1) {
            for (int i = 0; i < comboList.size(); i++) {
                // The Integer element is unboxed for an int comparison. For example, comboList [1,
                // 10, 66] with count 10 returns true, and with count 5 it returns false after
                // checking all three entries.
                if (comboList.get(i) == count) {
                    return true;
                }

            }
            return false;

        } else {
            return false;
        }
    }

    public long getClassicGachaId() {
        return classicGachaId;
    }

    public void setClassicGachaId(long classicGachaId) {
        this.classicGachaId = classicGachaId;
    }

    public String getoAvatar() {
        return oAvatar;
    }

    public void setoAvatar(String oAvatar) {
        this.oAvatar = oAvatar;
    }

    public String getExtraAddGlodText() {
        return extraAddGlodText;
    }

    public void setExtraAddGlodText(String extraAddGlodText) {
        this.extraAddGlodText = extraAddGlodText;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public void setLinePrice(String linePrice) {
        this.linePrice = linePrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getGooglePrice() {
        return googlePrice;
    }

    public void setGooglePrice(String googlePrice) {
        this.googlePrice = googlePrice;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public int getDoubleCount() {
        return doubleCount;
    }

    public void setDoubleCount(int doubleCount) {
        this.doubleCount = doubleCount;
    }

    public long getLun() {
        return lun;
    }

    public void setLun(long lun) {
        this.lun = lun;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public String getOrderNo() {
        return no;
    }

    public void setOrderNo(String no) {
        this.no = no;
    }


    public String getDynamicPic() {
        return dynamicPic;
    }

    public void setDynamicPic(String dynamicPic) {
        this.dynamicPic = dynamicPic;
    }

    public long getGiftCardId() {
        return giftCardId;
    }

    public void setGiftCardId(long giftCardId) {
        this.giftCardId = giftCardId;
    }

    public long getLottieId() {
        return lottieId;
    }

    public void setLottieId(long lottieId) {
        this.lottieId = lottieId;
    }

    public int getMemberExtraAddGlods() {
        return memberExtraAddGlods;
    }

    public void setMemberExtraAddGlods(int memberExtraAddGlods) {
        this.memberExtraAddGlods = memberExtraAddGlods;
    }

    public String getGrayPic() {
        return grayPic;
    }

    public void setGrayPic(String grayPic) {
        this.grayPic = grayPic;
    }

    public String getGrayTagPic() {
        return grayTagPic;
    }

    public void setGrayTagPic(String grayTagPic) {
        this.grayTagPic = grayTagPic;
    }

    public MultiSendGoodsParams getSendGoodsParams() {
        return sendGoodsParams;
    }

    public void setSendGoodsParams(MultiSendGoodsParams sendGoodsParams) {
        this.sendGoodsParams = sendGoodsParams;
    }

    public DataGoodsExtraBean getGoodsExtraResp() {
        return goodsExtraResp;
    }

    public void setGoodsExtraResp(DataGoodsExtraBean goodsExtraResp) {
        this.goodsExtraResp = goodsExtraResp;
    }

    public DataAdvWarmGoodsPanel getDataAdvWarmGoodsPanel() {
        return warmGoodsPanel;
    }

    public void setDataAdvWarmGoodsPanel(DataAdvWarmGoodsPanel dataAdvWarmGoodsPanel) {
        // Uses this item's own id as the pack id, so the fallback in the two-argument version
        // repeats the same lookup when that lookup finds no pack.
        setDataAdvWarmGoodsPanel(dataAdvWarmGoodsPanel, id);
    }

    public void setDataAdvWarmGoodsPanel(DataAdvWarmGoodsPanel dataAdvWarmGoodsPanel, long id) {
        if (null != dataAdvWarmGoodsPanel) {
            // Mutates the passed panel object itself, so a panel shared with other items is
            // repositioned for all of them.
            dataAdvWarmGoodsPanel.setCurrentWarmPackData(id);
            // 找不到对应的礼包时，回退到当前礼物id
            if (null == dataAdvWarmGoodsPanel.getCurrentWarmPack()) {
                // Runs only when the requested id found no pack. For example, passing id 42 on an
                // item with id 7 first tries pack 42 and then falls back to pack 7.
                dataAdvWarmGoodsPanel.setCurrentWarmPackData(this.id);
            }
        }

        // Stored even when null, which clears any earlier panel; a null panel skips both selection
        // calls.
        this.warmGoodsPanel = dataAdvWarmGoodsPanel;
    }

    public boolean isGoodsAwakened() {
        // A missing awake response counts as not awakened, not as an error.
        return goodsAwakeResp == null ? false : goodsAwakeResp.isAwakened();
    }

    public DataGoodsAwakeResp getGoodsAwakeResp() {
        return goodsAwakeResp;
    }

    public void setGoodsAwakeResp(DataGoodsAwakeResp goodsAwakeResp) {
        this.goodsAwakeResp = goodsAwakeResp;
    }

    public boolean hasDecor() {
        // True only when the extra response exists and its lottieId is greater than 0; a lottieId
        // of 0 or below means no decoration.
        if (goodsExtraResp != null && goodsExtraResp.getLottieId() > 0) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 判断礼物是否有宠物种族角标
     */
    public boolean hasPetGoodsRaceMark() {
        // TextUtils.isEmpty treats both null and "" as empty, so a pet response without an icon
        // string gives false.
        return petGoodsResp != null && !TextUtils.isEmpty(petGoodsResp.getRaceIcon());
    }
    public boolean isLimitTimeCallGoods() {
        // True for group gifts or limit gifts whose operationAttributeType is ORIGIN_PLACE. For
        // example, typeId 61 with operationAttributeType 1 passes, while typeId 61 with 0 does
        // not.
        return (typeId == DataGoods.TYPE_GROUP_GIFT || typeId == DataGoods.TYPE_LIMIT_GIFT)
                && operationAttributeType == LIMIT_TIME_CALL_GOODS_TYPE_ORIGIN_PLACE;
    }

    public boolean isGroupGiftGoods() {
        // Needs both the group-gift type and operationAttributeType NONE, so the same typeId with
        // ORIGIN_PLACE is classed as limit-time call goods instead.
        return typeId == TYPE_GROUP_GIFT && operationAttributeType == LIMIT_TIME_CALL_GOODS_TYPE_NONE;
    }

    public boolean isCombinationGoods() {

        return isCombinationGoods == 1;
    }

    public int getIsCombinationGoods() {
        return isCombinationGoods;
    }

    public void setIsCombinationGoods(int isCombinationGoods) {
        this.isCombinationGoods = isCombinationGoods;
    }

    /**
     * 是否是抽卡
     */
    public boolean isDrawCardType() {
        return typeId == TYPE_DRAW_CARD_GOODS;
    }

    /**
     * 是否是vip抽卡
     */
    public boolean isVipDrawCard() {
        // Both checks are needed because the gachaType values 3 to 6 only mean draw-card variants
        // when typeId is the draw-card type.
        return isDrawCardType() && getGachaType() == DRAWCARD_VIP_TYPE;
    }

    /**
     * 是否是锁定抽卡
     */
    public boolean isLockDrawCard() {
        return isDrawCardType() && getGachaType() == DRAWCARD_LOCK_TYPE;
    }

    /**
     * 是否是贵族抽卡
     */
    public boolean isNobleDrawCard() {
        return (isDrawCardType() && getGachaType() == DRAWCARD_NOBLE_TYPE);
    }

    public boolean isGashaponType() {
        return typeId == TYPE_GASHAPON_GOODS;
    }

    public boolean isVipGashaponType() {
        // Reads the gachaType field directly, whereas the draw-card predicates above call
        // getGachaType; a subclass override of the getter affects only the latter.
        return isGashaponType() && gachaType == GASHAPON_VIP_TYPE;
    }

    public boolean isVipGoods() {
        // Accepts either of the two VIP type ids, for a one-time purchase or a renewal.
        return TYPE_ID_VIP_ONCE == typeId || TYPE_ID_VIP_RENEWAL == typeId;
    }

    public boolean isRedPacket() {
        return typeId == TYPE_RED_PACKET_GOODS;
    }

    public boolean isFirstChargeGift() {
        return typeId == TYPE_FIRST_CHARGE_GOODS;
    }

    public boolean isNobelGift() {
        return typeId == TYPE_NOBLE_GOODS;
    }

    public boolean isJoinGroupType() {
        return typeId == TYPE_JOIN_GROUP_GOODS;
    }

    public boolean isFansGroupGift() {
        return typeId == TYPE_FANS_GROUP_GOODS;
    }

    public boolean isDailyUnlockGift() {
        return typeId == TYPE_DAILY_UNLOCK_GOODS;
    }

    public boolean isAccumulateUnlockGift() {
        return typeId == TYPE_ACCUMULATE_UNLOCK_GOODS;
    }

    public boolean isLevelLimitGift() {
        return typeId == TYPE_LEVEL_LIMIT_GOODS;
    }

    public boolean isSenderLimitTimeGoods() {
        return typeId == TYPE_SENDER_LIMIT_TIMES_GOODS;
    }

    public boolean isJoinNobleType() {
        return typeId == TYPE_JOIN_NOBLE_GOODS;
    }

    public boolean isJoinTrafficCardType() {
        return typeId == TYPE_JOIN_TRAFFIC_CARD_GOODS;
    }

    public boolean isMiddleGift() {
        return sizeType == SIZE_TYPE_MID;
    }

    public int getGachaType() {
        return gachaType;
    }

    public void setGachaType(int gachaType) {
        this.gachaType = gachaType;
    }

    public int getHiddenLottieGoods() {
        return isHiddenLottieGoods;
    }

    public void setHiddenLottieGoods(int hiddenLottieGoods) {
        isHiddenLottieGoods = hiddenLottieGoods;
    }

    public List<DataComboInfo> getComboInfoList() {
        return comboInfoList;
    }

    public void setComboInfoList(List<DataComboInfo> comboInfoList) {
        this.comboInfoList = comboInfoList;
    }

    public String getPresentTime() {
        return presentTime;
    }

    public void setPresentTime(String presentTime) {
        this.presentTime = presentTime;
    }

    public long getDataTimestamp() {
        return dataTimestamp;
    }

    public void setDataTimestamp(long dataTimestamp) {
        this.dataTimestamp = dataTimestamp;
    }

    public boolean isNeedBomb() {
        return needBomb;
    }

    public void setNeedBomb(boolean needBomb) {
        this.needBomb = needBomb;
    }

    public DataUnlockGift getDataUnlockGift() {
        return dataUnlockGift;
    }

    public void setDataUnlockGift(DataUnlockGift dataUnlockGift) {
        this.dataUnlockGift = dataUnlockGift;
    }

    public DataGoodsGuidanceInfo getGuidanceInfo() {
        return guidanceInfo;
    }

    public void setGuidanceInfo(DataGoodsGuidanceInfo guidanceInfo) {
        this.guidanceInfo = guidanceInfo;
    }

    public long getMp4ResourceId() {
        return mp4ResourceId;
    }

    public void setMp4ResourceId(long mp4ResourceId) {
        this.mp4ResourceId = mp4ResourceId;
    }

    public int getGachaCategory() {
        return gachaCategory;
    }

    public void setGachaCategory(int gachaCategory) {
        this.gachaCategory = gachaCategory;
    }

    public int getGachaLevel() {
        return gachaLevel;
    }

    public void setGachaLevel(int gachaLevel) {
        this.gachaLevel = gachaLevel;
    }

    public boolean isAdvancedGacha() {
        return gachaCategory == 1;
    }

    public DataGoodsCollectStyle getCurrentSelectStyle() {
        return mCurrentSelectStyle;
    }


    /**
     * 当前礼物是否为收藏礼物
     *
     * @return true is collect goods
     */
    public boolean isCollectGiftGoods() {
        return typeId == TYPE_COLLECT_GIFT_GOODS;
    }

    /**
     * 是否为收藏礼物的收藏款式
     */
    public boolean isCollectGiftGoodsCollectType() {
        // Calls getCurrentSelectStyle twice; both calls return the same field unless a subclass
        // overrides the getter.
        return getCurrentSelectStyle() != null && getCurrentSelectStyle().isCollectStyle();
    }

    /**
     * 获取收藏礼物当前选中款式的id
     */
    public long getCollectGiftStyleId() {
        // Returns 0 both for items that are not collect gifts and for collect gifts with no style
        // selected, so callers cannot tell those two cases apart.
        return isCollectGiftGoods() && getCurrentSelectStyle() != null
                ? getCurrentSelectStyle().getStyleId() : 0;
    }

    public void setCurrentSelectStyle(DataGoodsCollectStyle dataGoodsCollectStyle) {
        this.mCurrentSelectStyle = dataGoodsCollectStyle;
    }

    public String getCurrentSceneIconUrl() {
        // The initial "" never survives, because every branch reassigns it; the result can still
        // be null when the last branch reads a null pic.
        String iconUrl = "";
        // 获取觉醒图片
        if (isGoodsEnableAwakeStyle() && goodsAwakeResp != null && !TextUtils.isEmpty(goodsAwakeResp.getIconUrl())) {
            iconUrl = goodsAwakeResp.getIconUrl();
            // 获取流量卡图片
        } else if (isJoinTrafficCardType()
                && warmGoodsPanel != null
                && !TextUtils.isEmpty(warmGoodsPanel.getWarmGoodsPicUrl())) {
            iconUrl = warmGoodsPanel.getWarmGoodsPicUrl();
            // 获取普通图片
        } else {
            // Fallback is the plain pic field, which may be null or empty.
            iconUrl = pic;
        }
        return iconUrl;
    }

    /**
     * 当前点击的礼物是否支持觉醒样式
     *
     * @return boolean
     */
    public boolean isGoodsEnableAwakeStyle() {
        // Collect gifts always return false here, even when the awake response enables the style,
        // so every awake-based selection method skips them.
        if (isCollectGiftGoods()) { // 收藏礼物不使用觉醒样式
            return false;
        }
        // With no awake response, the style is off.
        return goodsAwakeResp == null ? false : goodsAwakeResp.isEnableAwakeStyle();
    }

    /**
     * 如果是收藏礼物，返回选中款式，普通礼物返回唤醒款式或普通款式
     *
     * @return icon url
     */
    public String getGiftLoadingIconUrl() {
        // Collect gifts use the selected style image and never fall back to pic. Other items go
        // through the awake, traffic-card and plain-picture order.
        if (isCollectGiftGoods()) {
            return getGiftCollectSelectStyleIconUrl();
        } else {
            return getCurrentSceneIconUrl();
        }
    }

    public String getGiftCollectSelectStyleIconUrl() {
        // Returns "" rather than null when no style is selected, though the style object's own URL
        // may itself be null.
        return mCurrentSelectStyle != null ? mCurrentSelectStyle.getStyleImgUrl() : "";
    }

    /**
     * The initial -1 is always overwritten. The awake lottieId wins only when awake styling is
     * enabled and that id is greater than 0; otherwise the item's own lottieId is returned,
     * whatever its value.
     */
    @Deprecated
    public long getCurrentSceneLottieId() {
        long lottieId = -1;
        // 获取觉醒动画
        if (isGoodsEnableAwakeStyle() && goodsAwakeResp != null && goodsAwakeResp.getLottieId() > 0) {
            lottieId = goodsAwakeResp.getLottieId();
            // 获取普通动画
        } else {
            lottieId = this.lottieId;
        }
        return lottieId;
    }

    /**
     * Chooses between an mp4 id and a lottie id. isChecked favors mp4 when one exists, and when it
     * is false mp4 is used only if no lottie id exists. Awake resources are tried first, and the
     * item's own ids after that.
     */
    public long getCurrentSceneResourceId(boolean isChecked) {
        long resourceId = -1;
        // 获取觉醒动画
        if (isGoodsEnableAwakeStyle()) {
            // With an awake mp4 of 5 and an awake lottie of 9, isChecked true returns 5 and
            // isChecked false returns 9. With an awake lottie of 0, the result is 5 either way.
            // When both awake ids are 0 or below, control falls through to the item's own ids.
            if (goodsAwakeResp.getMp4ResourceId() > 0
                    && (isChecked || goodsAwakeResp.getLottieId() <= 0)) {
                return goodsAwakeResp.getMp4ResourceId();
            } else if (goodsAwakeResp.getLottieId() > 0) {
                return goodsAwakeResp.getLottieId();
            }
        }
        // The same rule applied to the item's own ids. With mp4ResourceId 7 and lottieId 3,
        // isChecked true gives 7 and false gives 3; with both at 0 the result is 0, because the
        // initial -1 is replaced.
        if (mp4ResourceId > 0 && (isChecked || lottieId <= 0)) {
            resourceId = mp4ResourceId;
        } else {
            resourceId = lottieId;
        }
        return resourceId;
    }


    /**
     * Uses the same mp4-or-lottie rule as the fallback in getCurrentSceneResourceId but ignores
     * awake data entirely, so it always reflects the item's own resources.
     */
    public long getGiftResourceId(boolean isChecked) {
        long resourceId = -1;
        if (mp4ResourceId > 0 && (isChecked || lottieId <= 0)) {
            resourceId = mp4ResourceId;
        } else {
            resourceId = lottieId;
        }
        return resourceId;
    }


    public boolean isHiddenLottieGoods() {
        return isHiddenLottieGoods == HIDDEN_LOTTIE_GOODS;
    }

    public DataFirstChargeIndex getFirstChargeIndex() {
        return firstChargeIndex;
    }

    public void setFirstChargeIndex(DataFirstChargeIndex firstChargeIndex) {
        this.firstChargeIndex = firstChargeIndex;
    }

    public DataGaChaUnlockedConditionResp getGachaUnlockedConditionResp() {
        return gachaUnlockedConditionResp;
    }

    public void setGachaUnlockedConditionResp(DataGaChaUnlockedConditionResp unlockedConditionResp) {
        this.gachaUnlockedConditionResp = unlockedConditionResp;
    }

    public int getQueuePriority() {
        return queuePriority;
    }

    public void setQueuePriority(int queuePriority) {
        this.queuePriority = queuePriority;
    }

    public DataNobleGoodsResp getNobleGoodsResp() {
        return nobleGoodsResp;
    }

    public void setNobleGoodsResp(DataNobleGoodsResp nobleGoodsResp) {
        this.nobleGoodsResp = nobleGoodsResp;
    }

    @Override
    public boolean equals(Object obj) {
        // Two items are equal whenever their ids match, regardless of name, price, type or any
        // other field. Collections such as List.contains or HashSet therefore treat differently
        // configured copies of the same id as one item.
        if (obj != null && obj instanceof DataGoods) {
            try {
                DataGoods info = (DataGoods) obj;
                if (info.getId() == id) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same folding as Long.hashCode, so equal ids give equal hashes, consistent with
        // equals. For example, id 2^32 + 5 folds as (2^32 + 5) ^ 1, whose low 32 bits give 4.
        return (int) (id ^ (id >>> 32));
    }

    public DataIMNoble getNobleOpenInfo() {
        return nobleOpenInfo;
    }

    public void setNobleOpenInfo(DataIMNoble nobleOpenInfo) {
        this.nobleOpenInfo = nobleOpenInfo;
    }

    public boolean isShowCheck() {
        return showConfirmButton == SHOW_CHECK;
    }

    public int getShowConfirmButton() {
        return showConfirmButton;
    }

    public void setShowConfirmButton(int showConfirmButton) {
        this.showConfirmButton = showConfirmButton;
    }

    public void setIsInReceiverFansType(int isInReceiverFansType) {
        this.isInReceiverFansType = isInReceiverFansType;
    }

    public boolean isReceiverFansType() {
        // Only 1 counts as a fan; 0 and unknown values do not.
        return isInReceiverFansType == IS_IN_RECEIVER_FANS_TYPE;
    }

    public DataHiddenGiftOrderResp getHiddenLottieGiftResp() {
        return hiddenLottieGiftResp;
    }

    public void setHiddenLottieGiftResp(DataHiddenGiftOrderResp hiddenLottieGiftResp) {
        this.hiddenLottieGiftResp = hiddenLottieGiftResp;
    }

    public DataLogin getGiftSender() {
        return giftSender;
    }

    public void setGiftSender(DataLogin giftSender) {
        this.giftSender = giftSender;
    }

    public int getIsRenewal() {
        return isRenewal;
    }

    public void setIsRenewal(int isRenewal) {
        this.isRenewal = isRenewal;
    }

    public boolean isRenewal() {
        // Only 1 counts as a renewal. getIsRenewal returns the raw int for callers that need other
        // values.
        return isRenewal == 1;
    }

    public boolean isCanSend() {
        return canSend;
    }

    public void setCanSend(boolean canSend) {
        this.canSend = canSend;
    }

    public boolean isHideWxPay() {
        return hideWxPay;
    }

    public void setHideWxPay(boolean hideWxPay) {
        this.hideWxPay = hideWxPay;
    }

    public DataGoodsContentInfo getContentInfo() {
        return contentInfo;
    }

    public void setContentInfo(DataGoodsContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }

    public DataGashponPopMsg getButtonClickPopupMsg() {
        return buttonClickPopupMsg;
    }

    public void setButtonClickPopupMsg(DataGashponPopMsg buttonClickPopupMsg) {
        this.buttonClickPopupMsg = buttonClickPopupMsg;
    }

    public boolean isDoubleHit() {
        return isDoubleHit;
    }

    public void setDoubleHit(boolean isDoubleHit) {
        this.isDoubleHit = isDoubleHit;
    }

    public boolean isDiffDataTime() {
        return isDiffDataTime;
    }

    public void setDiffDataTime(boolean diffDataTime) {
        isDiffDataTime = diffDataTime;
    }

    public DataCombinGiftProgress getGiftProgressResp() {
        return giftProgressResp;
    }

    public void setGiftProgressResp(DataCombinGiftProgress giftProgressResp) {
        this.giftProgressResp = giftProgressResp;
    }

    public List<Integer> getComboList() {
        return comboList;
    }

    public void setComboList(List<Integer> comboList) {
        this.comboList = comboList;
    }

    public List<DataDrawCardPicture> getCardExtraListResp() {
        return cardExtraListResp;
    }

    public void setCardExtraListResp(List<DataDrawCardPicture> cardExtraListResp) {
        this.cardExtraListResp = cardExtraListResp;
    }

    public List<DataGoods> getAdvancedGachaListResp() {
        return advancedGachaListResp;
    }

    public void setAdvancedGachaListResp(List<DataGoods> advancedGachaListResp) {
        this.advancedGachaListResp = advancedGachaListResp;
    }

    public DataGiftPanelEventResp getGiftPanelEventResp() {
        return giftPanelEventResp;
    }

    public void setGiftPanelEventResp(DataGiftPanelEventResp giftPanelEventResp) {
        this.giftPanelEventResp = giftPanelEventResp;
    }

    /**
     * The doubled "Is" comes from the field name isCombo; this returns the flag that setIsCombo
     * sets and is separate from isDoubleHit and from the comboList check.
     */
    public boolean isIsCombo() {
        return isCombo;
    }

    public void setIsCombo(boolean isCombo) {
        this.isCombo = isCombo;
    }

    public DataPetGoodsResp getPetGoodsResp() {
        return petGoodsResp;
    }

    public void setPetGoodsResp(DataPetGoodsResp petGoodsResp) {
        this.petGoodsResp = petGoodsResp;
    }

    /**
     * 是否为宠物类型
     */
    public boolean isPetGift() {
        return typeId == TYPE_PET_GOODS;
    }

    /**
     * 是否为守护类型
     */
    public boolean isGuardSealGoods() {
        return typeId == TYPE_GUARD_SEAL_GOODS;
    }

    public DataLogin getSendUser() {
        return sendUser;
    }

    public void setSendUser(DataLogin sendUser) {
        this.sendUser = sendUser;
    }

    public DataLogin getReceiveUser() {
        return receiveUser;
    }

    public void setReceiveUser(DataLogin receiveUser) {
        this.receiveUser = receiveUser;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public int getIsInReceiverFansType() {
        return isInReceiverFansType;
    }

    public int getNobleBuyOpenFlag() {
        return nobleBuyOpenFlag;
    }

    public void setNobleBuyOpenFlag(int boughtOpen) {
        // Stores the raw flag. Per the field comment, 0 is a normal purchase and the constants
        // NOBLE_BUY_FLAG_OPEN and NOBLE_BUY_FLAG_RENEW mark opening or renewing; nothing here
        // checks the value.
        this.nobleBuyOpenFlag = boughtOpen;
    }

    public int getPointType() {
        return pointType;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public String getBuyMemberType() {
        return buyMemberType;
    }

    public void setBuyMemberType(String buyMemberType) {
        this.buyMemberType = buyMemberType;
    }

    public String getConvertDesc() {
        return convertDesc;
    }

    public void setConvertDesc(String convertDesc) {
        this.convertDesc = convertDesc;
    }

    public String getConvertNotes() {
        return convertNotes;
    }

    public void setConvertNotes(String convertNotes) {
        this.convertNotes = convertNotes;
    }

    public int getConvertNum() {
        return convertNum;
    }

    public void setConvertNum(int convertNum) {
        this.convertNum = convertNum;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public int getIsLine() {
        return isLine;
    }

    public void setIsLine(int isLine) {
        this.isLine = isLine;
    }

    /**
     * Only 1 counts as showing the line price; getIsLine returns the raw int.
     */
    public boolean isLine() {
        return isLine == 1;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getOperationAttributeType() {
        return operationAttributeType;
    }

    public void setOperationAttributeType(int operationAttributeType) {
        this.operationAttributeType = operationAttributeType;
    }

    public String getReceiverHeadImageUrl() {
        return receiverHeadImageUrl;
    }

    public void setReceiverHeadImageUrl(String receiverHeadImageUrl) {
        this.receiverHeadImageUrl = receiverHeadImageUrl;
    }

    public String getSenderHeadImageUrl() {
        return senderHeadImageUrl;
    }

    public void setSenderHeadImageUrl(String senderHeadImageUrl) {
        this.senderHeadImageUrl = senderHeadImageUrl;
    }

    public String getSelectedJumpUrl() {
        return selectedJumpUrl;
    }

    public void setSelectedJumpUrl(String selectedJumpUrl) {
        this.selectedJumpUrl = selectedJumpUrl;
    }

    public int getSizeType() {
        return sizeType;
    }

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    public int getTagPosition() {
        return tagPosition;
    }

    public void setTagPosition(int tagPosition) {
        this.tagPosition = tagPosition;
    }

    public double getTotalIntimacy() {
        return totalIntimacy;
    }

    public void setTotalIntimacy(double totalIntimacy) {
        this.totalIntimacy = totalIntimacy;
    }

    public boolean isWinner() {
        return isWinner;
    }

    public void setWinner(boolean winner) {
        isWinner = winner;
    }

    @Override
    public String toString() {
        // Covers only part of the fields; the nested response objects other than the selected
        // collect style are left out. Null strings print as "null", and the selected style uses
        // its own toString.
        return "DataGoods{id=" + id + ", addGoldsDesc='" + addGoldsDesc + "', price=" + price + ", status=" + status
                + ", addGolds=" + addGolds + ", name='" + name + "', pic='" + pic + "', typeId=" + typeId + ", golds="
                + golds + ", discount='" + discount + "', discountDesc='" + discountDesc + "', remark='" + remark
                + "', chargeDes='" + chargeDes + "', oid=" + oid + ", oname='" + oname + "', rechargeChecked="
                + mRechargeChecked + ", doubleCount=" + doubleCount + ", lun=" + lun + ", count=" + count
                + ", isDoubleHit=" + isDoubleHit + ", level=" + level + ", isManager=" + isManager + ", isCombo="
                + isCombo + ", comboList=" + comboList + ", isHiddenLottieGoods=" + isHiddenLottieGoods + ", oAvatar='"
                + oAvatar + "', lottieId='" + lottieId + "', mp4ResourceId='" + mp4ResourceId + "', gachaType="
                + gachaType + ", gachaLevel=" + gachaLevel + ", num=" + num + ", convertNum=" + convertNum
                + ", convertDesc='" + convertDesc + "', mCurrentSelectStyle='" + mCurrentSelectStyle + "'}";
    }
}
