/*
 * One part of the app configuration: the Android pay method order, report mail and phone, the live
 * stream URL and its allow flag, the week member show time, the recording danmaku style, the mute
 * options of the shut-up panel and the package entrance flag. All values are read-only.
 */
package com.solrino.data.config;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataConfigurationSub implements BaseData {
    /**
     * The entries are boxed Integers, and the list keeps the order it was given in. The list
     * itself is null when the configuration omits it.
     */
    private List<Integer> androidPayOrder;
    private String reportMail;
    private String reportPhone;
    private String startLiveStreamUrl;
    private int weekMemberShowTime;
    private boolean allowLiveStream;
    private boolean isShowPackageEntrance;
    /** The mute ranges the room's shut-up panel offers (ShutUpRangeListSelectDialog). */
    private java.util.ArrayList<com.solrino.data.live.DataShutupOptionsBean> banPanelOptions;

    public java.util.ArrayList<com.solrino.data.live.DataShutupOptionsBean> getBanPanelOptions() {
        return banPanelOptions;
    }

    public List<Integer> getAndroidPayOrder() {
        return androidPayOrder;
    }

    public String getReportMail() {
        return reportMail;
    }

    public String getReportPhone() {
        return reportPhone;
    }

    public String getStartLiveStreamUrl() {
        return startLiveStreamUrl;
    }

    public int getWeekMemberShowTime() {
        return weekMemberShowTime;
    }

    public boolean isAllowLiveStream() {
        return allowLiveStream;
    }

    private String recordDanmakuStyle;

    public String getRecordDanmakuStyle() {
        return recordDanmakuStyle;
    }

    /**
     * Whether the decoration centre shows its package entrance.
     */
    public boolean isShowPackageEntrance() {
        return isShowPackageEntrance;
    }
}
