/*
 * Holds one big gift banner entry. It carries sender and receiver ids, names, avatars and level,
 * the gift's picture, name, price and count, combo values, animation resource ids, style flags and
 * a room id to skip to. giftChatBean is the only field with a setter, so a caller can attach a
 * chat entry after the object is filled. Every other field has only a getter.
 */
package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataHiddenGiftOrderResp;
import java.util.List;

/**
 * 
 */
public class BigGiftBannerBean implements BaseData {

    /**
     * No constructor or setter assigns the primitive fields. Any that nothing fills keep Java's
     * defaults of 0 and false, indistinguishable from a real zero or false.
     */
    private long skipRoomId;
    private boolean drawCardType;
    private LiveChatBean giftChatBean;
    private int giftFlag;
    private long giftSenderID;
    private String giftSenderName;
    private String senderHeadImageUrl;
    private int giftSenderLevel;
    private boolean assistManager;
    /**
     * goodPic and goodsPic are separate fields with separate getters, and neither falls back to
     * the other.
     */
    private String goodPic;
    private String goodName;
    /**
     * Kept as a double, so fractional prices survive. Nothing here rounds them.
     */
    private double price;
    private int count;
    private long id;
    private int doubleCount;
    /**
     * Its getter is named isIsDoubleHit, so a JavaBeans reader sees the property isDoubleHit
     * rather than doubleHit.
     */
    private boolean isDoubleHit;
    private long lun;
    private long lottieId;
    private long mp4ResourceId;
    private long giftReceiverID;
    private String giftReceiverName;
    private int sizeType;
    private String receiverHeadImageUrl;
    /**
     * The list getters return the stored list itself, so a caller's changes show in this object.
     * They return null when nothing filled the field.
     */
    private List<Integer> comboList;
    /**
     * An int, unlike the boolean flags around it. This class gives its values no meaning, and
     * callers compare it as a number.
     */
    private int isHiddenLottieGoods;
    private DataHiddenGiftOrderResp hiddenLottieGiftResp;
    private boolean giftType;
    private boolean commonGiftSubType;
    private boolean collectGiftSubType;
    private int styleType;
    private String goodsPic;
    private String content;
    private List<String> data;
    /**
     * giftSenderName and senderNickname are separate fields, as are giftReceiverName and
     * receiverNickname. Callers choose which one to read.
     */
    private String senderNickname;
    private String receiverNickname;

    public long getSkipRoomId() {
        return skipRoomId;
    }

    public boolean isDrawCardType() {
        return drawCardType;
    }

    public LiveChatBean getGiftChatBean() {
        return giftChatBean;
    }

    /**
     * Replaces any chat entry set earlier, and null clears it.
     */
    public void setGiftChatBean(LiveChatBean giftChatBean) {
        this.giftChatBean = giftChatBean;
    }

    public int getGiftFlag() {
        return giftFlag;
    }

    public long getGiftSenderID() {
        return giftSenderID;
    }

    public String getGiftSenderName() {
        return giftSenderName;
    }

    public String getSenderHeadImageUrl() {
        return senderHeadImageUrl;
    }

    public int getGiftSenderLevel() {
        return giftSenderLevel;
    }

    public boolean isAssistManager() {
        return assistManager;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public String getGoodName() {
        return goodName;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public long getId() {
        return id;
    }

    public int getDoubleCount() {
        return doubleCount;
    }

    public boolean isIsDoubleHit() {
        return isDoubleHit;
    }

    public long getLun() {
        return lun;
    }

    public long getLottieId() {
        return lottieId;
    }

    public long getMp4ResourceId() {
        return mp4ResourceId;
    }

    public long getGiftReceiverID() {
        return giftReceiverID;
    }

    public String getGiftReceiverName() {
        return giftReceiverName;
    }

    public int getSizeType() {
        return sizeType;
    }

    public String getReceiverHeadImageUrl() {
        return receiverHeadImageUrl;
    }

    public List<Integer> getComboList() {
        return comboList;
    }

    public int getIsHiddenLottieGoods() {
        return isHiddenLottieGoods;
    }

    public DataHiddenGiftOrderResp getHiddenLottieGiftResp() {
        return hiddenLottieGiftResp;
    }

    public boolean isGiftType() {
        return giftType;
    }

    public boolean isCommonGiftSubType() {
        return commonGiftSubType;
    }

    public boolean isCollectGiftSubType() {
        return collectGiftSubType;
    }

    public int getStyleType() {
        return styleType;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getContent() {
        return content;
    }

    public List<String> getData() {
        return data;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public String getReceiverNickname() {
        return receiverNickname;
    }
}
