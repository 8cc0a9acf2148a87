/*
 * Sends play-duration analytics for feed videos and owns a shared FeedAnalyticsBean. The bean
 * calls the pause and complete reports with itself; both read the bean's fields and build the same
 * consume / play_video_duration event.
 */
package app.community.tracking;

import android.text.TextUtils;

import com.solrino.common.analytics.Analytics;

import java.util.HashMap;

public class FeedAnalyticsTracker {
    private static FeedAnalyticsTracker instance;

    private FeedAnalyticsBean bean;

    public static FeedAnalyticsTracker getInstance() {
        // The outer check skips the lock once the instance exists; the inner one, inside the lock,
        // keeps two threads from each creating an instance.
        if (instance == null) {
            synchronized (FeedAnalyticsTracker.class) {
                if (instance == null) {
                    instance = new FeedAnalyticsTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 上报暂停
     *
     * @param bean 数据
     */
    public void reportPlayPause(FeedAnalyticsBean bean) {
        // A null or empty video id sends nothing.
        if (TextUtils.isEmpty(bean.getVideoId())) {
            return;
        }
        reportPlayDuration(bean.getVideoId(), String.valueOf(bean.getNowTime()),
                bean.isMuted(), bean.getContentSource(), bean.getSourcePage(), bean.getActType());
    }

    /**
     * 上报播放完成
     *
     * @param bean 数据
     */
    public void reportPlayComplete(FeedAnalyticsBean bean) {
        if (TextUtils.isEmpty(bean.getVideoId())) {
            return;
        }
        reportPlayDuration(bean.getVideoId(), String.valueOf(bean.getNowTime()),
                bean.isMuted(), bean.getContentSource(), bean.getSourcePage(), bean.getActType());
    }

    /**
     * 上报播放时长
     */
    private void reportPlayDuration(String videoId, String playDuration, boolean isMute,
                                    String contentSource, String sourcePage, String actType) {
        HashMap<String, String> values = new HashMap<>(2);
        // The video id goes into params, while duration and mute go into extras.
        values.put(ParamKeys.VIDEO, videoId);

        HashMap<String, String> extrasValues = new HashMap<>(4);
        extrasValues.put("play_duration", playDuration);
        // The mute flag is sent as the text 1 or 0.
        extrasValues.put("is_mute_play", isMute ? "1" : "0");
        // The event type is the bean's act type, and the source and source page are passed on from
        // the bean unchanged.
        Analytics
                .getInstance()
                .createEventBuilder("consume",
                        "play_video_duration")
                .setEventType(actType)
                .setSource(contentSource)
                .setSourcePage(sourcePage)
                .setExtras(extrasValues)
                .setParams(values)
                .commit();
    }

    public FeedAnalyticsBean getBean() {
        // Created on the first call and reused afterwards, so every caller shares one bean.
        if (bean == null) {
            bean = new FeedAnalyticsBean();
        }
        return bean;
    }
}
