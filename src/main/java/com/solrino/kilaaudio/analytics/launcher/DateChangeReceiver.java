/*
 * Handles the system date-change broadcast and ignores every other action. On a new day it resets
 * fans-group task caches and refreshes the program-calendar and listening-statistics widgets. It
 * reports a launch event only while the application's foreground flag is set.
 */
package com.solrino.kilaaudio.analytics.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrino.kilaaudio.app.UxinLiveApplication;
import com.solrino.radio.play.widget.BaseRadioCalendarWidget;
import com.solrino.radio.play.widget.ListeningStatisticsWidget;
import com.solrino.room.panel.audience.task.FansGroupTaskManager;

import applaunch.AppLaunchTracker;

import app.log.AppLogger;

/**
 * 日期 变化 的广播接收器
 *
 */
public class DateChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
            AppLogger.common("DateChangeReceiver", "data change");
            // 前台运行时上报日期改变事件
            if (UxinLiveApplication.isForeground) {
                // Launch type 5 is sent with an empty string and -1L.
                AppLaunchTracker.getInstance().tryReportLaunch(5, "", -1L);
            }
            // 更新粉丝团任务数据
            FansGroupTaskManager.getInstance().resetAllCacheData();
            // 刷新节目表Widget
            BaseRadioCalendarWidget.Companion.refreshAll(context);
            // 刷新收听统计Widget
            ListeningStatisticsWidget.Companion.sendReset(context);
        }
    }

}
