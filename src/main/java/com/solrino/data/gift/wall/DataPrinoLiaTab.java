/*
 * Describes one group tab on the wall as a BaseData bean, with name, icon, description, counts, a
 * lit flag and race tier data. getTypeLightCount and getTypeTotalCount clamp negative values to 0.
 * getLightFrame and getUnLightFrame decode and parse the URL-encoded JSON in framePicUrl and
 * grayPicUrl on first use and cache the result, the same way DataPrinoLiaBigCard.getFrame does.
 */
package com.solrino.data.gift.wall;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;
import com.solrino.base.utils.GsonUtil;

import java.net.URLDecoder;

public class DataPrinoLiaTab implements BaseData {

    /**
     * 头部信息类型id
     */
    public static final long ORIGIN_ID = -1000L;

    //分组id, id=-1000 区分头部信息
    private long id;

    //分组名称
    private String name;

    //分组图标
    private String iconUrl;

    //分组介绍
    private String desc;

    //背景图
    private String backgroundPicUrl;

    //是否点亮
    private boolean lightStatus;

    //已获得
    private int typeLightCount;

    //总计
    private int typeTotalCount;
    //framePicUrl和grayPicUrl分别为点亮和未点亮时的界面配置（URL编码的JSON）
    private String framePicUrl;//点亮

    private String grayPicUrl;//未点亮

    // 梯队信息
    private DataAlbumRaceTierInfo currRaceTierInfo;

    // 点亮时的界面配置信息
    private DataPrinoLiaFrame lightFrame;

    // 未点亮时的界面配置信息
    private DataPrinoLiaFrame unLightFrame;

    //是否为全部种族类型
    private boolean allRaceType;

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public DataAlbumRaceTierInfo getCurrRaceTierInfo() {
        return currRaceTierInfo;
    }

    public void setCurrRaceTierInfo(DataAlbumRaceTierInfo currRaceTierInfo) {
        this.currRaceTierInfo = currRaceTierInfo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Here the lit state is a plain boolean, unlike the 0, 1, 2 lightStatus code on
     * DataPrinoLiaBigCard.
     */
    public boolean isLightStatus() {
        return lightStatus;
    }

    public void setLightStatus(boolean lightStatus) {
        this.lightStatus = lightStatus;
    }

    /**
     * Negative values read as 0; for example, a stored -2 with a total of 10 reads as 0 of 10.
     */
    public int getTypeLightCount() {
        return typeLightCount < 0 ? 0 : typeLightCount;
    }

    public void setTypeLightCount(int typeLightCount) {
        this.typeLightCount = typeLightCount;
    }

    public int getTypeTotalCount() {
        return typeTotalCount < 0 ? 0 : typeTotalCount;
    }

    public void setTypeTotalCount(int typeTotalCount) {
        this.typeTotalCount = typeTotalCount;
    }

    public String getFramePicUrl() {
        return framePicUrl;
    }

    /**
     * Does not reset lightFrame, so after getLightFrame has cached a frame, setting a new string
     * here has no effect on it.
     */
    public void setFramePicUrl(String framePicUrl) {
        this.framePicUrl = framePicUrl;
    }

    public String getGrayPicUrl() {
        return grayPicUrl;
    }

    /**
     * The same holds for grayPicUrl and unLightFrame: a cached unlit frame survives any later call
     * to this setter.
     */
    public void setGrayPicUrl(String grayPicUrl) {
        this.grayPicUrl = grayPicUrl;
    }

    public boolean isAllRaceType() {
        return allRaceType;
    }

    public void setAllRaceType(boolean allRaceType) {
        this.allRaceType = allRaceType;
    }

    /**
     * Returns null while framePicUrl is null, empty, or fails to decode or parse, and retries on
     * each call until one parse succeeds.
     */
    public DataPrinoLiaFrame getLightFrame() {
        if (lightFrame != null) {
            return lightFrame;
        }

        try {
            String jsonConfigMsg = getFramePicUrl();
            if (!TextUtils.isEmpty(jsonConfigMsg)) {
                // The string is URL-decoded as UTF-8 first, so any + in it becomes a space before
                // the JSON is parsed.
                String decode = URLDecoder.decode(jsonConfigMsg, "utf-8");
                lightFrame = GsonUtil.fromJson(decode, DataPrinoLiaFrame.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lightFrame;
    }

    /**
     * Unlit counterpart of getLightFrame: it reads grayPicUrl and caches into unLightFrame, with
     * the same null and retry behavior.
     */
    public DataPrinoLiaFrame getUnLightFrame() {
        if (unLightFrame != null) {
            return unLightFrame;
        }

        try {
            String jsonConfigMsg = getGrayPicUrl();
            if (!TextUtils.isEmpty(jsonConfigMsg)) {
                String decode = URLDecoder.decode(jsonConfigMsg, "utf-8");
                unLightFrame = GsonUtil.fromJson(decode, DataPrinoLiaFrame.class);
            }
        } catch (Exception e) {
            // Errors are only printed; the method goes on to return the still-null field.
            e.printStackTrace();
        }
        return unLightFrame;
    }

}
