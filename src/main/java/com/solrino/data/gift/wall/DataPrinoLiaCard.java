/*
 * Holds one card's display, rarity, race, champion and collection data as a BaseData value. Most
 * members are plain getters and setters over private fields. getFrame lazily turns the URL-encoded
 * JSON kept in cardFrame into a DataPrinoLiaFrame through URL decoding and GsonUtil. It caches the
 * result in configFrame, so later calls return the same object without parsing again.
 * getCollectCount clamps negative counts to zero.
 */
package com.solrino.data.gift.wall;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;
import com.solrino.base.utils.GsonUtil;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.live.network.entity.data.DataLogin;

import java.net.URLDecoder;

/**
 * card  数据
 */
public class DataPrinoLiaCard implements BaseData {

    /**
     * Named light-status codes; lightStatus itself is stored as given by setLightStatus, with no
     * check against these three values.
     */
    public static final int NOT_LIGHT_UP_STATUS = 0;
    public static final int LIGHT_UP_STATUS = 1;
    public static final int LIMIT_LIGHT_UP_STATUS = 2;

    private int goodsId;
    private boolean isGet;
    private boolean isMost;
    private int num;
    private int cardType;
    private String cardTypeName;
    private String name;
    private String cardFrame;
    private String borderImage;
    private String backgroundPicUrl;
    private String rotatePic;
    private String raceName;
    private String raceIconUrl;
    private DataLogin championUserResp;
    private int rarity;
    private String rarityName;
    private long id;
    private DataGoodsAwakeResp goodsAwakeResp;
    private DataGoodsLevelResp goodsLevelResp;
    private String color;
    private long raceType;
    private int lightStatus;
    private long collectCount;

    /**
     * Returns collectCount with negatives clamped to zero: a stored -3 reads as 0, while 5 reads
     * as 5. The setter keeps the raw value, so the field can still hold a negative number.
     */
    public long getCollectCount() {
        return collectCount > 0 ? collectCount : 0;
    }

    public void setCollectCount(long collectCount) {
        this.collectCount = collectCount;
    }

    /**
     * Parses the frame config once and caches it: cardFrame is URL-decoded as UTF-8 and then read
     * as JSON into DataPrinoLiaFrame. When cardFrame is null or empty, or decoding or parsing
     * throws, nothing is cached, so this returns null and a later call tries again.
     */
    public DataPrinoLiaFrame getFrame() {
        // A cached frame wins, so changing cardFrame through setCardFrame after a successful parse
        // does not change what this returns.
        if (configFrame != null) {
            return configFrame;
        }
        // Exceptions from decoding, such as a malformed percent escape, or from parsing are caught
        // and printed, so a bad frame string does not propagate out of the getter.
        try {
            String frame = getCardFrame();
            if (!TextUtils.isEmpty(frame)) {
                String decodeStr = URLDecoder.decode(frame, "utf-8");
                configFrame = GsonUtil.fromJson(decodeStr, DataPrinoLiaFrame.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configFrame;
    }

    /**
     * Cache for getFrame; no setter writes it.
     */
    private DataPrinoLiaFrame configFrame;

    public long getRaceType() {
        return raceType;
    }

    public void setRaceType(long raceType) {
        this.raceType = raceType;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardFrame() {
        return cardFrame;
    }

    public void setCardFrame(String cardFrame) {
        this.cardFrame = cardFrame;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public String getRotatePic() {
        return rotatePic;
    }

    public void setRotatePic(String rotatePic) {
        this.rotatePic = rotatePic;
    }

    public String getRarityName() {
        return rarityName;
    }

    public void setRarityName(String rarityName) {
        this.rarityName = rarityName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getBorderImage() {
        return borderImage;
    }

    public void setBorderImage(String borderImage) {
        this.borderImage = borderImage;
    }

    public DataLogin getChampionUserResp() {
        return championUserResp;
    }

    public void setChampionUserResp(DataLogin championUserResp) {
        this.championUserResp = championUserResp;
    }

    public String getRaceName() {
        return raceName;
    }

    public void setRaceName(String raceName) {
        this.raceName = raceName;
    }

    public String getRaceIconUrl() {
        return raceIconUrl;
    }

    public void setRaceIconUrl(String raceIconUrl) {
        this.raceIconUrl = raceIconUrl;
    }

    public int getRarity() {
        return rarity;
    }

    public void setRarity(int rarity) {
        this.rarity = rarity;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isMost() {
        return isMost;
    }

    public void setMost(boolean most) {
        isMost = most;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getLightStatus() {
        return lightStatus;
    }

    public void setLightStatus(int lightStatus) {
        this.lightStatus = lightStatus;
    }

    public DataGoodsAwakeResp getGoodsAwakeResp() {
        return goodsAwakeResp;
    }

    public void setGoodsAwakeResp(DataGoodsAwakeResp goodsAwakeResp) {
        this.goodsAwakeResp = goodsAwakeResp;
    }

    public DataGoodsLevelResp getGoodsLevelResp() {
        return goodsLevelResp;
    }

    public void setGoodsLevelResp(DataGoodsLevelResp goodsLevelResp) {
        this.goodsLevelResp = goodsLevelResp;
    }
}
