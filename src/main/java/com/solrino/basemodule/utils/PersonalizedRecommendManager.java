/*
 * Holds three user switches (personalized recommendation, ads and animated ads) in shared
 * preferences as long values, where 0 means on. Each switch has a lazily filled Boolean cache that
 * the flag getters read and the setters write. The recommend switch stores its close timestamp
 * instead of a plain flag, and isRecommendOn reopens it once the close is more than 90 days old.
 * Changing the recommend switch posts a sticky RecommendSwitchEvent, so subscribers that register
 * later still receive it.
 */
package com.solrino.basemodule.utils;

import android.content.Context;

import com.solrino.base.utils.SpUtils;

import event.RecommendSwitchEvent;
import app.eventbus.EventBusHelper;
import app.time.TimeUtils;

public class PersonalizedRecommendManager {

    private static final String KEY_RECOMMEND_LAST_CLOSE_TIME = "key_sp_personalized_recommendation_last_close_time";

    private static final int DAYS_LIMIT = 90;

    private static final String KEY_ADV_SHOW = "key_sp_personalized_adv_show";

    private static final String KEY_ADV_SHARK_SHOW = "key_sp_personalized_adv_shark_show";

    /**
     * Null means the preference has not been read yet; after the first load or set, the getters no
     * longer re-read preferences.
     */
    private static Boolean cachedAdvSharkShow;
    private static Boolean cachedAdvShow;
    private static Boolean cachedRecommendOn;

    public static final String RECOMMEND = "recommend";

    /**
     * 推荐是否开启，关闭超过90天后自动重新开启
     */
    public static boolean isRecommendOn(Context context) {
        long lastCloseTime = 0;
        Object dataCloseTemp = SpUtils.get(context, KEY_RECOMMEND_LAST_CLOSE_TIME, 0L);
        if (dataCloseTemp != null) {
            lastCloseTime = (long) dataCloseTemp;
        }
        if (lastCloseTime > 0) {
            // Example: if daysBetween reports 91, then 91 > 90, so the switch is reopened and true
            // is returned; at 90 it stays closed. This check reads preferences directly, bypassing
            // the cache, and the reopen updates the cache through setRecommendOpen.
            long days = TimeUtils.daysBetween(lastCloseTime, System.currentTimeMillis());
            if (days > DAYS_LIMIT) {
                setRecommendOpen(context, true);
                lastCloseTime = 0;
            }
        }
        return lastCloseTime == 0;
    }



    /**
     * 动效广告是否开启
     *
     * @return 1 开启
     */
    public static int getAdvSharkShowFlag(Context context) {
        if (cachedAdvSharkShow == null) {
            return loadAdvSharkShow(context) ? 1 : 0;
        } else {
            return cachedAdvSharkShow ? 1 : 0;
        }
    }

    /**
     * 广告是否开启
     *
     * @return 1 开启
     */
    public static int getAdvShowFlag(Context context) {
        if (cachedAdvShow == null) {
            return loadAdvShow(context) ? 1 : 0;
        } else {
            return cachedAdvShow ? 1 : 0;
        }
    }

    /**
     * 推荐是否开启
     *
     * @return 1 开启
     */
    public static int getRecommendOnFlag(Context context) {
        // Unlike isRecommendOn, this path applies no 90-day reopen. It reflects the cached value,
        // or whether the stored close time is 0.
        if (cachedRecommendOn == null) {
            return loadRecommendOn(context) ? 1 : 0;
        } else {
            return cachedRecommendOn ? 1 : 0;
        }
    }

    private static boolean loadRecommendOn(Context context) {
        Object cacheData = SpUtils.get(context, KEY_RECOMMEND_LAST_CLOSE_TIME, 0L);
        if (cacheData == null) {
            return cachedRecommendOn = true;
        } else {
            // A stored close time of 0 means on and any nonzero timestamp means off; a null read
            // defaults to on.
            return cachedRecommendOn = ((long) cacheData == 0);
        }
    }

    private static boolean loadAdvSharkShow(Context context) {
        Object cacheData = SpUtils.get(context, KEY_ADV_SHARK_SHOW, 0L);
        if (cacheData == null) {
            return cachedAdvSharkShow = true;
        } else {
            return cachedAdvSharkShow = ((long) cacheData == 0);
        }
    }

    /**
     * 动效广告是否开启
     *
     * @return true 开启
     */
    public static boolean isAdvSharkShowEnabled(Context context) {
        return getAdvSharkShowFlag(context) == 1;
    }

    private static boolean loadAdvShow(Context context) {
        Object cacheData = SpUtils.get(context, KEY_ADV_SHOW, 0L);
        if (cacheData == null) {
            return cachedAdvShow = true;
        } else {
            return cachedAdvShow = ((long) cacheData == 0);
        }
    }

    /**
     * 广告是否开启
     *
     * @return true 开启
     */
    public static boolean isAdvShowEnabled(Context context) {
        return getAdvShowFlag(context) == 1;
    }

    /**
     * 推荐是否开启
     *
     * @return true 开启
     */
    public static boolean shouldShowRecommend(Context context) {
        return getRecommendOnFlag(context) == 1;
    }

    /**
     * 动效广告 true：开启推荐动效广告，false：关闭推荐动效广告
     */
    public static void setAdvSharkShow(Context context, boolean open) {
        cachedAdvSharkShow = open;
        // Stored inverted, with on written as 0L and off as 1L, to match the == 0 test in
        // loadAdvSharkShow.
        SpUtils.put(context, KEY_ADV_SHARK_SHOW, open ? 0L : 1L);
    }

    /**
     * 广告 true：开启推荐广告，false：关闭推荐广告
     */
    public static void setAdvShow(Context context, boolean open) {
        cachedAdvShow = open;
        SpUtils.put(context, KEY_ADV_SHOW, open ? 0L : 1L);
    }

    /**
     * true：开启推荐，false：关闭推荐并记录关闭时间
     */
    public static void setRecommendOpen(Context context, boolean open) {
        cachedRecommendOn = open;
        // Both ternary branches are promoted to long, so 0 is stored as 0L and the long cast in
        // the loaders holds. The cache is set before the write and the event.
        SpUtils.put(context, KEY_RECOMMEND_LAST_CLOSE_TIME, open ? 0 : System.currentTimeMillis());
        EventBusHelper.postSticky(new RecommendSwitchEvent());
    }

}
