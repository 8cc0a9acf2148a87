/*
 * Carries a goods item's awakening state from the server: a flag, a display mode, image addresses
 * and animation ids. Each Gson-mapped field accepts either a long key or a short alternate key.
 * The frame settings arrive as a URL-encoded JSON string in frameUrl. getFrame decodes that
 * string, parses it into a frame object and caches the result for later calls.
 */
package com.solrino.data.gift.awake;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.network.BaseData;
import com.solrino.base.utils.GsonUtil;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;

import java.net.URLDecoder;

/**
 * 商品觉醒状态接口返回
 */
public class DataGoodsAwakeResp implements BaseData {
    /**
     * Values of the display field. Only DISPLAY_AWAKE turns the awakened style on in
     * isEnableAwakeStyle.
     */
    public static final int DISPLAY_NOT_WAKE = 1;
    public static final int DISPLAY_AWAKE = 2;
    /**
     * A flag equal to 2 marks the item as already awakened. It is compared separately from
     * display, so an item can be awakened while its awakened style stays off.
     */
    public static final int FLAG_AWAKE = 2;

    /**
     * flag : 2是已觉醒
     */
    @SerializedName(value = "flag", alternate = "f")
    private int flag;
    /**
     * pu 觉醒后列表小图
     */
    @SerializedName(value = "picUrl", alternate = "pu")
    private String picUrl;
    /**
     * Cache for the frame parsed from frameUrl. It stays null until a parse succeeds.
     */
    private DataPrinoLiaFrame configFrame;
    /**
     * fu 觉醒后相框
     */
    @SerializedName(value = "frameUrl", alternate = "fu")
    private String frameUrl;
    /**
     * 唤醒按钮
     */
    private String buttonUrl;

    /**
     * 觉醒后小图标连接
     */
    @SerializedName(value = "iconUrl", alternate = "iu")
    private String iconUrl;

    /**
     * 觉醒后lottie 动画
     */
    @SerializedName(value = "lottieId", alternate = "li")
    private long lottieId;

    /**
     * 觉醒后mp4动画
     */
    @SerializedName(value = "mp4ResourceId", alternate = "mr")
    private long mp4ResourceId;

    /**
     * 控制样式展示 是否样式展示
     */
    @SerializedName(value = "display", alternate = "d")
    private int display;

    /**
     * Returns the cached frame if one exists. Otherwise it URL-decodes frameUrl as UTF-8, parses
     * the JSON into a frame object and keeps it. An empty or null frameUrl leaves the cache null.
     */
    public DataPrinoLiaFrame getFrame() {
        if (null != configFrame) {
            return configFrame;
        }
        try {
            String frameStr = getFrameUrl();
            if (!TextUtils.isEmpty(frameStr)) {
                // The string must be decoded before parsing, because the JSON arrives
                // percent-encoded.
                configFrame = GsonUtil.fromJson(URLDecoder.decode(frameStr, "utf-8"), DataPrinoLiaFrame.class);
            }
            return configFrame;
        } catch (Exception e) {
            // A decode or parse failure is printed and swallowed. The method then returns null, so
            // the next call tries the parse again.
            e.printStackTrace();
        }
        return configFrame;
    }

    public boolean isAwakened() {
        return flag == FLAG_AWAKE;
    }

    public boolean isEnableAwakeStyle() {
        return display == DISPLAY_AWAKE;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    /**
     * Changing frameUrl does not clear a frame that was already cached, so getFrame keeps
     * returning the earlier parse.
     */
    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getLottieId() {
        return lottieId;
    }

    public void setLottieId(long lottieId) {
        this.lottieId = lottieId;
    }

    public long getMp4ResourceId() {
        return mp4ResourceId;
    }

    public void setMp4ResourceId(long mp4ResourceId) {
        this.mp4ResourceId = mp4ResourceId;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    @Override
    public String toString() {
        return "DataGoodsAwakeResp{" +
                "flag=" + flag +
                ", picUrl='" + picUrl + '\'' +
                ", frameUrl='" + frameUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", lottieId=" + lottieId +
                ", mp4ResourceId=" + mp4ResourceId +
                ", display=" + display +
                '}';
    }
}
