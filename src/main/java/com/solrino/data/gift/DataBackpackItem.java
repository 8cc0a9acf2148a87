package com.solrino.data.gift;

import com.solrino.data.gift.gacha.DataGaChaUnlockedConditionResp;
import com.solrino.base.network.BaseData;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.data.gift.goods.DataGoodsExtraBean;
import com.solrino.data.gift.goods.DataGoodsGuidanceInfo;
import com.solrino.data.noble.DataNobleGoodsResp;

public class DataBackpackItem implements BaseData {
    private Object advancedGachaListResp;
    private String backpackTime;
    private Object cardExtraListResp;
    private long classicGachaId;
    private int convertNum;
    private String currentSceneIconUrl;
    private String gachaCategory;
    private DataGaChaUnlockedConditionResp gachaUnlockedConditionResp;
    private long giftCardId;
    private int giftNumLimit;
    private String giftReceiverName;
    private String goodsDesc;
    private DataGoodsLevelResp goodsLevelResp;
    private DataGoodsGuidanceInfo guidanceInfo;
    private long id;
    private long itemId;
    private int itemType;
    private long lun;
    private String name;
    private DataNobleGoodsResp nobleGoodsResp;
    private int num;
    private String orderNo;
    private String pic;
    private double price;
    private String selectedJumpUrl;
    private long specId;
    private int status;
    private int subItemType;
    private String tagPic;
    private int typeId;
    private DataUnclaimedInfo unclaimedInfo;
    private boolean alwaysShow;
    private boolean cardUserInfoType;
    private boolean drawCardType;
    private boolean dressUpType;
    private boolean enterType;
    private boolean freeGift;
    private boolean gashaponType;
    private boolean giftBubble;
    private boolean giftDebris;
    private boolean goodsAwakened;
    private boolean joinTrafficCardType;
    private boolean lockDrawCard;
    private boolean nobleDrawCard;
    private boolean noblePropType;
    private boolean onlineProp;
    private boolean originPlaceDecor;
    private boolean propAvatarDecorType;
    private boolean propBubbleType;
    private boolean propCarType;
    private boolean propType;
    private boolean vipDrawCard;
    private boolean wallDecor;
    private long giftReceiverID;
    private DataGoodsExtraBean goodsExtraResp;
    private DataHiddenGiftOrderResp hiddenLottieGiftResp;

    public Object getAdvancedGachaListResp() {
        return advancedGachaListResp;
    }

    public String getBackpackTime() {
        return backpackTime;
    }

    public Object getCardExtraListResp() {
        return cardExtraListResp;
    }

    public long getClassicGachaId() {
        return classicGachaId;
    }

    public int getConvertNum() {
        return convertNum;
    }

    public String getCurrentSceneIconUrl() {
        return currentSceneIconUrl;
    }

    public String getGachaCategory() {
        return gachaCategory;
    }

    public DataGaChaUnlockedConditionResp getGachaUnlockedConditionResp() {
        return gachaUnlockedConditionResp;
    }

    public long getGiftCardId() {
        return giftCardId;
    }

    public int getGiftNumLimit() {
        return giftNumLimit;
    }

    public String getGiftReceiverName() {
        return giftReceiverName;
    }

    public void setGiftReceiverName(String giftReceiverName) {
        this.giftReceiverName = giftReceiverName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public DataGoodsLevelResp getGoodsLevelResp() {
        return goodsLevelResp;
    }

    public DataGoodsGuidanceInfo getGuidanceInfo() {
        return guidanceInfo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public long getLun() {
        return lun;
    }

    public void setLun(long lun) {
        this.lun = lun;
    }

    public String getName() {
        return name;
    }

    public DataNobleGoodsResp getNobleGoodsResp() {
        return nobleGoodsResp;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public String getSelectedJumpUrl() {
        return selectedJumpUrl;
    }

    public long getSpecId() {
        return specId;
    }

    public int getStatus() {
        return status;
    }

    public int getSubItemType() {
        return subItemType;
    }

    public String getTagPic() {
        return tagPic;
    }

    public int getTypeId() {
        return typeId;
    }

    public DataUnclaimedInfo getUnclaimedInfo() {
        return unclaimedInfo;
    }

    public void setUnclaimedInfo(DataUnclaimedInfo unclaimedInfo) {
        this.unclaimedInfo = unclaimedInfo;
    }

    public boolean isAlwaysShow() {
        return alwaysShow;
    }

    public boolean isCardUserInfoType() {
        return cardUserInfoType;
    }

    public boolean isDrawCardType() {
        return drawCardType;
    }

    public boolean isDressUpType() {
        return dressUpType;
    }

    public boolean isEnterType() {
        return enterType;
    }

    public boolean isFreeGift() {
        return freeGift;
    }

    public boolean isGashaponType() {
        return gashaponType;
    }

    public boolean isGiftBubble() {
        return giftBubble;
    }

    public boolean isGiftDebris() {
        return giftDebris;
    }

    public boolean isGoodsAwakened() {
        return goodsAwakened;
    }

    public boolean isJoinTrafficCardType() {
        return joinTrafficCardType;
    }

    public boolean isLockDrawCard() {
        return lockDrawCard;
    }

    public boolean isNobleDrawCard() {
        return nobleDrawCard;
    }

    public boolean isNoblePropType() {
        return noblePropType;
    }

    public boolean isOnlineProp() {
        return onlineProp;
    }

    public boolean isOriginPlaceDecor() {
        return originPlaceDecor;
    }

    public boolean isPropAvatarDecorType() {
        return propAvatarDecorType;
    }

    public boolean isPropBubbleType() {
        return propBubbleType;
    }

    public boolean isPropCarType() {
        return propCarType;
    }

    public boolean isPropType() {
        return propType;
    }

    public boolean isVipDrawCard() {
        return vipDrawCard;
    }

    public boolean isWallDecor() {
        return wallDecor;
    }

    public void setGiftReceiverID(long giftReceiverID) {
        this.giftReceiverID = giftReceiverID;
    }

    public void setGoodsExtraResp(DataGoodsExtraBean goodsExtraResp) {
        this.goodsExtraResp = goodsExtraResp;
    }

    public void setHiddenLottieGiftResp(DataHiddenGiftOrderResp hiddenLottieGiftResp) {
        this.hiddenLottieGiftResp = hiddenLottieGiftResp;
    }
}
