/*
 * Maps a noble level to drawable resources for the room-entry effect, the user card border and the
 * medal, and decides whether a downloaded Lottie animation can be used for room entry. The three
 * arrays share one tier order, so index level-1 selects the same tier in each. Every lookup clamps
 * an out-of-range level to the first or last entry and logs it. The Lottie check queues a missing
 * resource for download as a side effect.
 */
package com.solrino.basemodule.utils;

import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import app.log.AppLogger;

public class NobleResourceUtil {

    private static final String TAG = "NobleResourceUtil";

    /**
     * 进房动效（大礼物）
     **/
    private static final int[] ENTER_ROOM_RES_IDS = {
            R.drawable.pic_ling_enter,
            R.drawable.pic_guan_enter,
            R.drawable.pic_xian_enter,
            R.drawable.pic_shi_enter,
            R.drawable.pic_shen_enter,
            R.drawable.pic_jun_enter,
            R.drawable.pic_zhu_enter};

    /** 用户卡片背景 **/
    private static final int[] CARD_BORDER_RES_IDS = {
            R.drawable.pic_ling_card,
            R.drawable.pic_guan_card,
            R.drawable.pic_xian_card,
            R.drawable.pic_shi_card,
            R.drawable.pic_shen_card,
            R.drawable.pic_jun_card,
            R.drawable.pic_zhu_card};

    /** 勋章资源 **/
    private static final int[] MEDAL_RES_IDS = {
            R.drawable.pic_ling_medal,
            R.drawable.pic_guan_medal,
            R.drawable.pic_xian_medal,
            R.drawable.pic_shi_medal,
            R.drawable.pic_shen_medal,
            R.drawable.pic_jun_medal,
            R.drawable.pic_zhu_medal};

    /**
     * 贵族等级从1开始，超出范围时取首个或末个资源
     *
     * @param nobleLevel 贵族等级
     * @return 获取贵族进房动效（大礼物）资源
     */
    public static int getNobleEnterRoomRes(int nobleLevel) {
        // Levels are 1-based. Level 3 reads index 2, level 0 or below reads index 0, and level 9
        // exceeds the length of 7 and reads the last index, 6.
        int length = ENTER_ROOM_RES_IDS.length;
        if (nobleLevel <= 0) {
            AppLogger.common(TAG, "getNobleEnterRoomRes nobleLevel error, nobleLevel = " + nobleLevel);
            return ENTER_ROOM_RES_IDS[0];
        } else if (nobleLevel > length) {
            AppLogger.common(TAG, "getNobleEnterRoomRes nobleLevel > error, nobleLevel = " + nobleLevel);
            return ENTER_ROOM_RES_IDS[length - 1];
        }
        return ENTER_ROOM_RES_IDS[nobleLevel - 1];
    }

    /**
     * 获取勋章资源
     *
     * @param nobleLevel 贵族等级，从1开始
     */
    public static int getNobleMedalRes(int nobleLevel) {
        int length = MEDAL_RES_IDS.length;
        if (nobleLevel <= 0) {
            AppLogger.common(TAG, "getNobleMedal nobleLevel error, nobleLevel = " + nobleLevel);
            return MEDAL_RES_IDS[0];
        } else if (nobleLevel > length) {
            AppLogger.common(TAG, "getNobleMedal nobleLevel > error, nobleLevel = " + nobleLevel);
            int index = length - 1;
            return MEDAL_RES_IDS[index];
        }
        return MEDAL_RES_IDS[nobleLevel - 1];
    }

    /**
     * 获取卡片背景控件resid
     *
     * @param nobleLevel 贵族等级，从1开始
     */
    public static int getUserCardBorderRes(int nobleLevel) {

        int length = CARD_BORDER_RES_IDS.length;
        if (nobleLevel <= 0) {
            AppLogger.common(TAG, "getUserCardBorder nobleLevel error, nobleLevel = " + nobleLevel);
            return CARD_BORDER_RES_IDS[0];
        } else if (nobleLevel > length) {
            AppLogger.common(TAG, "getUserCardBorder nobleLevel > error, nobleLevel = " + nobleLevel);
            return CARD_BORDER_RES_IDS[length - 1];
        }
        return CARD_BORDER_RES_IDS[nobleLevel - 1];
    }

    /**
     * 是否支持动画进房
     *
     * @param lottieId 贵族动画id
     * @return true支持,false不支持
     */
    public static boolean isSupportLottie2(long lottieId) {
        // Non-positive ids and low-memory devices never use the animation, and no download is
        // queued for them.
        if (lottieId <= 0 || DeviceUtils.isMemoryLow()) {
            return false;
        }

        boolean downloaded = LottieDownloadManager.getInstance().isLottieResourceValid(lottieId);
        // A missing or invalid resource is queued for download and this call returns false, so
        // only a later call can report it as supported.
        if (!downloaded) {
            AppLogger.downloadInfo(TAG, "isSupportLottie() noble lottie res not exist, download lottieId = " + lottieId);
            LottieDownloadManager.getInstance().enqueueNobleDownResource2(lottieId, null);
        }
        return downloaded;
    }

}
