/*
 * Singleton timer built on a LeakSafeHandler message loop. start schedules one MSG_REFRESH after
 * the current interval. Each delivery fetches advert plans, posts an analytics flush to the thread
 * pool, and then schedules the next delivery, so the cycle repeats until stop clears the handler's
 * queue. The interval is read at every rescheduling, so setIntervalMillis takes effect from the
 * next scheduled run.
 */
package com.solrino.collect.ad.utils;

import android.os.Handler;
import android.os.Message;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;

public class AdEventScheduler {

    public static final String TAG = "Android_Advert";
    private static final int MSG_REFRESH = 1;
    // 定时间隔（毫秒）
    private long intervalMillis = 300000L;

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this class, relying on
     * the JVM's class initialization to build it exactly once.
     */
    private static class SchedulerHolder {

        private static final AdEventScheduler INSTANCE = new AdEventScheduler();

        static AdEventScheduler getInstance() {
            return INSTANCE;
        }
    }

    private LeakSafeHandler handler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH) {
                // 执行后按当前间隔重新排期下一次
                AdvertManager.fetchAdvertPlans(1, TAG);
                submitReport();
                handler.sendEmptyMessageDelayed(MSG_REFRESH, getIntervalMillis());
            }
            return true;
        }
    });

    private void submitReport() {
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                AdvAnalyticsApi.getInstance().flush();
            }
        });
    }

    public static AdEventScheduler getInstance() {
        return SchedulerHolder.getInstance();
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 获取定时间隔
     *
     * @return 间隔毫秒数
     */
    public long getIntervalMillis() {
        return intervalMillis;
    }

    /**
     * 设置定时间隔
     */
    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /**
     * 开启定时器
     */
    public void start() {
        // Removing any pending refresh first keeps repeated start calls from running two refresh
        // chains side by side.
        handler.removeMessages(MSG_REFRESH);
        handler.sendEmptyMessageDelayed(MSG_REFRESH, getIntervalMillis());
    }
}
