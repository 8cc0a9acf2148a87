/*
 * Checks the response of opening a noble rank for three Lottie resource ids (card, entry
 * animation, picture) and queues a download for each positive id whose local resource is not
 * valid. It returns without doing anything when device memory is low or when the response or its
 * inner noble data is null. The three ids are checked independently, so a missing card resource
 * does not stop the entry or picture checks.
 */
package com.solrino.collect.noble;

import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.noble.DataOpenedNoble;
import com.solrino.data.noble.DataNobleOpenedInfo;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import app.log.AppLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 爵位相关工具类
 */
public final class NobleUtilKt {

    @NotNull
    public static final String TAG = "NobleUtilExt";

    /**
     * 下载爵位相关的lottie资源，根据资源id判断本地是否已存在
     *
     * @param dataNobleOpenedInfo 开通爵位的返回体
     */
    public static final void downloadNobleLottieRes(@Nullable DataNobleOpenedInfo dataNobleOpenedInfo) {
        // 在内存紧张的情况下，不执行下载lottie文件操作
        if (DeviceUtils.isMemoryLow()) {
            // The low-memory check runs before the null checks, so no download is queued under
            // memory pressure even for a complete response.
            return;
        }
        if (dataNobleOpenedInfo == null) {
            return;
        }
        DataOpenedNoble dataNoble = dataNobleOpenedInfo.getNobleResp();
        if (dataNoble == null) {
            return;
        }
        // 检测本地是否存在卡片lottie资源，如果不存在，则下载
        long vipCardId = dataNoble.getCardLottieId();
        // Ids of zero or below mean there is no resource of this kind; for example a card id of 0
        // skips straight to the entry check.
        if (vipCardId > 0) {
            boolean resourceExist = LottieDownloadManager.getInstance().isLottieResourceValid(vipCardId);
            if (!resourceExist) {
                AppLogger.downloadInfo(TAG, "noble card lottie res not exist, download lottieId = "+vipCardId);
                LottieDownloadManager.getInstance().enqueueNobleDownResource2(vipCardId, null);
            }
        }
        // 检测进场动画资源是否存在，如果不存在，则下载进场动画资源
        long vipEnterAnimId = dataNoble.getEnterLottieId();
        if (vipEnterAnimId > 0) {
            boolean resourceExist = LottieDownloadManager.getInstance().isLottieResourceValid(vipEnterAnimId);
            if (!resourceExist) {
                AppLogger.downloadInfo(TAG, "noble enter lottie res not exist, download lottieId = "+vipEnterAnimId);
                LottieDownloadManager.getInstance().enqueueNobleDownResource2(vipEnterAnimId, null);
            }
        }
        // 检测图片lottie资源是否存在，如果不存在，则下载
        long vipAvatarId = dataNoble.getPicLottieId();
        if (vipAvatarId > 0) {
            boolean resourceExist = LottieDownloadManager.getInstance().isLottieResourceValid(vipAvatarId);
            if (!resourceExist) {
                AppLogger.downloadInfo(TAG, "noble pic lottie res not exist, download lottieId = "+vipAvatarId);
                LottieDownloadManager.getInstance().enqueueNobleDownResource2(vipAvatarId, null);
            }
        }
    }

}
