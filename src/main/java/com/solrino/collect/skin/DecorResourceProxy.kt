/*
 * Checks whether a decoration package for a resource id is present locally, queues its download
 * when it is not, and turns a present package into a seek bar or skin config. Validity is asked of
 * LottieDownloadManager. The two config getters then find the package's database row, stamp its
 * last use time, decrypt data.json from the row's folder, parse it with Gson and point the result
 * at the sibling images folder. Each failed step returns null rather than throwing. Download
 * listeners are handed to the same manager, so callers can learn when a queued download completes.
 */
package com.solrino.collect.skin

import android.text.TextUtils
import app.appinit.AppResources
import app.log.AppLogger
import com.solrino.base.utils.GsonUtil
import com.solrino.data.decor.seekbar.SeekBarConfigData
import com.solrino.data.decor.skin.SkinConfigData
import com.solrino.db.gen.DataLottieDao
import com.solrino.db.greendao.GreenDAOManager
import com.solrino.sharedbox.lottie.download.LottieDownloadManager
import com.solrino.sharedbox.lottie.download.LottieDownloadManager.LottieDownloadListener
import com.solrino.sharedbox.lottie.download.LottieEncryptHelper
import java.io.File

class DecorResourceProxy private constructor() {

    companion object {
        const val TAG = "DecorResourceProxy"
        /**
         * Only TYPE_SKIN changes behaviour in updateDownload; any other mode, this one included,
         * takes the decoration download path.
         */
        const val TYPE_SEEKBAR = 100
        const val TYPE_SKIN = 200

        val instance: DecorResourceProxy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DecorResourceProxy() }
    }

    private fun updateDownload(resourceId: Long, mode: Int) {
        // Skin ids go through the strict animation queue and every other mode through the
        // decoration queue. Both get a report built from the app context and the id, with fixed
        // empty and zero fields.
        if (mode == TYPE_SKIN) {
            LottieDownloadManager.getInstance().enqueueAnimDownloadStrict(
                resourceId,
                LottieDownloadManager.getInstance().createReport(
                    AppResources.getInstance().context,
                    resourceId,
                    "",
                    "0",
                    "0"
                )
            )
        } else {
            LottieDownloadManager.getInstance().enqueueDecorationDownload(
                resourceId,
                LottieDownloadManager.getInstance().createReport(
                    AppResources.getInstance().context,
                    resourceId,
                    "",
                    "0",
                    "0"
                )
            )
        }
    }

    /**
     * Returns true only when the package is already valid. Otherwise it enqueues a download and
     * returns false, so callers must ask again later or listen for completion; each call that
     * finds the package missing enqueues again.
     */
    fun ensureResource(resourceId: Long, mode: Int): Boolean {
        val result: Boolean
        if (!isResourceDownloaded(resourceId)) {
            updateDownload(resourceId, mode)
            result = false
        } else {
            result = true
        }
        return result
    }

    fun isResourceDownloaded(resourceId: Long): Boolean {
        return LottieDownloadManager.getInstance().isLottieResourceValid(resourceId)
    }

    fun getSeekBarConfig(resourceId: Long): SeekBarConfigData? {
        AppLogger.downloadInfo(TAG, "get seekbar res  ：$resourceId")
        if (!isResourceDownloaded(resourceId)) {
            AppLogger.downloadInfo(TAG, "SeekBar Res resourceId ：$resourceId")
            return null
        }
        // If the session is null, the lookup yields null and the method returns at the next check.
        val resourceDao = GreenDAOManager.getInstance().daoSession?.dataLottieDao
        val localResource =
            resourceDao?.queryBuilder()?.where(DataLottieDao.Properties.lottieId.eq(resourceId))?.unique()
        if (localResource == null) {
            AppLogger.downloadInfo(TAG, "SeekBar Res resourceDao not found the resourceId ：$resourceId")
            return null
        }
        // The use time is written back before the files are checked, so a package whose files turn
        // out missing still counts as used.
        localResource.lastUseTime = System.currentTimeMillis()
        resourceDao?.update(localResource)
        val jsonFile = File(localResource.jsonPath, "data.json")
        val imageDir = File(localResource.jsonPath, "images")
        // Both data.json and the images folder must exist; a package with only one of them is
        // treated as not available.
        if (!jsonFile.exists() || !imageDir.exists()) {
            AppLogger.downloadInfo(TAG, "SeekBar Res is not available ：$resourceId")
            return null
        }
        val jsonStr = LottieEncryptHelper.decryptJsonToString(jsonFile)
        // A null or empty decrypt result ends here, before Gson sees it.
        if (TextUtils.isEmpty(jsonStr)) {
            return null
        }
        return try {
            val seekBarConfigData = GsonUtil.fromJson(jsonStr, SeekBarConfigData::class.java)
            // jsonPath "/a/b" and "/a/b/" both give "/a/b/images/", so the separator is never
            // doubled. A null path gives an empty root.
            seekBarConfigData.imageRootDir = if (localResource.jsonPath == null) {
                ""
            } else if (localResource.jsonPath.endsWith(File.separator)) {
                localResource.jsonPath + "images" + File.separator
            } else {
                localResource.jsonPath + File.separator + "images" + File.separator
            }
            AppLogger.downloadInfo(TAG, "seekBarConfigData:$seekBarConfigData")
            seekBarConfigData
        } catch (e: Exception) {
            AppLogger.crash("SeekBar Res jsonFormat crash", e)
            e.printStackTrace()
            null
        }
    }

    fun getSkinConfig(resourceId: Long): SkinConfigData? {
        AppLogger.downloadInfo(TAG, "get skin res  ：$resourceId")
        if (!isResourceDownloaded(resourceId)) {
            AppLogger.downloadInfo(TAG, "Skin Res not exit resourceId ：$resourceId")
            return null
        }
        val resourceDao = GreenDAOManager.getInstance().daoSession?.dataLottieDao
        val localResource =
            resourceDao?.queryBuilder()?.where(DataLottieDao.Properties.lottieId.eq(resourceId))?.unique()
        if (localResource == null) {
            AppLogger.downloadInfo(TAG, "SkinRes resourceDao not found the resourceId ：$resourceId")
            return null
        }
        localResource.lastUseTime = System.currentTimeMillis()
        resourceDao?.update(localResource)
        val jsonFile = File(localResource.jsonPath, "data.json")
        val imageDir = File(localResource.jsonPath, "images")
        if (!jsonFile.exists() || !imageDir.exists()) {
            AppLogger.downloadInfo(TAG, "SkinRes is not available ：$resourceId")
            return null
        }
        val jsonStr = LottieEncryptHelper.decryptJsonToString(jsonFile)
        if (TextUtils.isEmpty(jsonStr)) {
            return null
        }
        return try {
            val skinConfigData = GsonUtil.fromJson(jsonStr, SkinConfigData::class.java)
            // The safe call leaves a null parse result as null instead of failing on the
            // assignment.
            skinConfigData?.imageRootDir = if (localResource.jsonPath == null) {
                ""
            } else if (localResource.jsonPath.endsWith(File.separator)) {
                localResource.jsonPath + "images" + File.separator
            } else {
                localResource.jsonPath + File.separator + "images" + File.separator
            }
            AppLogger.downloadInfo(TAG, "skinConfigData$skinConfigData")
            skinConfigData
        } catch (e: Exception) {
            AppLogger.crash("SkinRes jsonFormat crash", e)
            null
        }
    }

    /**
     * Listeners are held by LottieDownloadManager until removeDownloadCallback is called with the
     * same object.
     */
    fun addDownloadCallback(callBack: LottieDownloadListener) {
        LottieDownloadManager.getInstance().addListener(callBack)
    }

    fun removeDownloadCallback(callBack: LottieDownloadListener) {
        LottieDownloadManager.getInstance().removeListener(callBack)
    }
}
