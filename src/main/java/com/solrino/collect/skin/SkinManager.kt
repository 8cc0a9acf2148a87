/*
 * Keeps the theme and seek bar skins in step with what the user wears. init pairs each type with
 * an event center and a list of RecordSource models, then registers for download completions and
 * refresh events; until init runs, the other methods do nothing. A wear change, a finished
 * download of the saved skin or progress bar id, or a RefreshEvent schedules generateSkinData on
 * the thread pool. That method picks one piece of data from every model of the type and posts it
 * to the type's event center on the main thread.
 */
package com.solrino.collect.skin

import android.os.Looper
import android.util.SparseArray
import app.stub.RecordSource
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.threadpool.ThreadPoolManager
import com.solrino.data.file.DataFileResource
import com.solrino.sharedbox.lottie.download.LottieDownloadManager.LottieDownloadListener
import app.log.AppLogger
import app.eventbus.EventBusHelper
import skinwear.EventCenter
import skinwear.EventCenter.SkinChangeCallback
import skinwear.ThemeEventCenter
import skinwear.SeekbarEventCenter
import refresh.RefreshEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SkinManager private constructor() {

    companion object {
        /**
         * These keys index both SparseArrays filled by init; a type with no entry is ignored
         * everywhere.
         */
        const val TYPE_THEME = 1001
        const val TYPE_SEEKBAR_SKIN = 1002

        val instance: SkinManager by lazy { SkinManager() }

        /**
         * Whether the user wears a theme skin (a skin resource id is saved). Skinned pages draw
         * their tab bar over the skin's picture, so they keep the colours their page config gives.
         */
        val isDarkSkin: Boolean
            get() = SkinResourceIds.hasSkin()
    }

    fun init(genSkinRes: SkinResProvider) {
        AppLogger.common("[SKIN]", "YocaSkinManager init ")
        skinGenerators = SparseArray()
        skinGenerators?.put(
            TYPE_THEME,
            ThemeEventCenter()
        )
        skinGenerators?.put(
            TYPE_SEEKBAR_SKIN,
            SeekbarEventCenter()
        )
        // The theme list order (theme, wear, default model) is also the order in which the results
        // are posted to the main thread.
        generatedSkinData = SparseArray()
        generatedSkinData?.put(
            TYPE_THEME,
            arrayListOf(
                genSkinRes.themeSkinModel,
                genSkinRes.wearSkinModel,
                genSkinRes.defaultSkinModel
            )
        )
        generatedSkinData?.put(
            TYPE_SEEKBAR_SKIN,
            arrayListOf(genSkinRes.seekbarSkinModel)
        )
        DecorResourceProxy.instance.addDownloadCallback(downloadCallback)
        EventBusHelper.register(this)
    }

    private var skinGenerators: SparseArray<EventCenter>? = null
    private var generatedSkinData: SparseArray<ArrayList<RecordSource>>? = null

    fun onWearResChanged(type: Int) {
        AppLogger.common(
            "[SKIN]",
            "YocaSkinManager onWearResChanged  type = $type "
        )
        // The work runs on the pool, not the caller's thread; the second argument is the priority
        // given to the pool.
        ThreadPoolManager.getInstance().postTaskWithPriority(
            {
                generateSkinData(
                    type
                )
            }, 100
        )
    }

    // Builds the skin data on a worker thread and hands it to the wear target on the main thread
    @Synchronized
    private fun generateSkinData(wearSkinType: Int) {
        // Because the method is synchronized, passes for different types run one after another.
        // The fields are copied to locals so they are read only once.
        val eventCenters = skinGenerators
        val generatedSkins = generatedSkinData
        if (eventCenters == null || null == generatedSkins) {
            return
        }
        val wear = eventCenters[wearSkinType] ?: return
        val resModels = generatedSkins[wearSkinType] ?: return
        AppLogger.common(
            "[SKIN]",
            "YocaSkinManager generate skin data step : one , check null pass , type = " + wearSkinType + " ," +
                    "thread = " + Thread.currentThread().name
        )
        // The worn state and id are read once, so every model in the loop is judged against the
        // same values.
        val wearStatus = wear.isWorn
        val wearId = wear.wearId()
        // When a skin is worn and the model contains its id, the model's entry for that id is
        // used. Otherwise the model's last() is used when worn and non-null, else its first(). For
        // example, a worn id 7 that one model lacks sends that model's last().
        for (resModel in resModels) {
            var skinData: Any?
            if (wearStatus && resModel.contains(wearId)) {
                AppLogger.common(
                    "[SKIN]",
                    "YocaSkinManager generate skin data step : two , check wear status and local files pass  , generate paid skins  ," + " type = " + wearSkinType + "  , resModel = " + resModel
                )
                skinData = resModel.find(wearId)
            } else {
                AppLogger.common(
                    "[SKIN]",
                    "YocaSkinManager generate skin data step : two , check wear status and local files pass  , generate default skins , type = " + wearSkinType + "  , resModel = " + resModel
                )
                skinData = if (wearStatus && resModel.last() != null) resModel.last() else resModel.first()
            }
            val finalSkinData: Any? = skinData
            // There is one post per model. If the chosen data is null, the model's first() is
            // passed instead.
            mainHandler.post {
                AppLogger.common(
                    "[SKIN]",
                    "YocaSkinManager generate skin data step : three , generate skins data finish! " + ", run wear , type = " + wearSkinType + "  ," + "skinData = " + finalSkinData
                )
                wear.onSkinDataReady(finalSkinData ?: resModel.first())
            }
        }
    }

    /**
     * Reacts only to downloads whose id equals the saved skin or progress bar id, and rechecks the
     * files before regenerating. Start and error events are ignored.
     */
    private val downloadCallback: LottieDownloadListener = object : LottieDownloadListener {
        override fun onLottieDownloadStart(source: DataFileResource) {}
        override fun onLottieDownloadComplete(source: DataFileResource) {
            if (source.id == SkinResourceIds.getSkinId()) {
                AppLogger.common(
                    "[SKIN]",
                    "LiveLottieGiftManage.Callback onLottieDownloadComplete theme skin download success  source.id  = " + source.id
                )
                if (!DecorResourceProxy.instance.isResourceDownloaded(source.id)) {
                    AppLogger.common(
                        "[SKIN]",
                        " theme skin download file is error ,  ,source.id  = " + source.id
                    )
                    return
                }
                onWearResChanged(TYPE_THEME)
            } else if (source.id == SkinResourceIds.getProgressBarId()) {
                AppLogger.common(
                    "[SKIN]",
                    "LiveLottieGiftManage.Callback onLottieDownloadComplete seekbar skin download success  source.id  = " + source.id
                )
                if (!DecorResourceProxy.instance.isResourceDownloaded(source.id)) {
                    AppLogger.common(
                        "[SKIN]",
                        " seekbar skin download file is error ,  ,source.id  = " + source.id
                    )
                    return
                }
                onWearResChanged(TYPE_SEEKBAR_SKIN)
            }
        }

        override fun onLottieDownloadError(source: DataFileResource) {}
    }

    /**
     * The handler is created with the instance, so it exists before init enables any path that
     * posts to it.
     */
    private val mainHandler = LeakSafeHandler(Looper.getMainLooper())

    /**
     * Before init, or for a type with no event center, the listener is dropped without notice.
     */
    fun addWearListener(type: Int, listener: SkinChangeCallback) {
        val eventCenters = skinGenerators
        if (eventCenters != null) {
            val wear = eventCenters[type]
            if (wear != null) {
                val callbacks = wear.callbacks()
                callbacks?.add(listener)
            }
        }
    }

    fun removeWearListener(type: Int, listener: SkinChangeCallback?) {
        val eventCenters = skinGenerators
        if (eventCenters != null) {
            val wear = eventCenters[type]
            if (wear != null) {
                val callbacks = wear.callbacks()
                callbacks?.remove(listener)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        onWearResChanged(TYPE_THEME)
        onWearResChanged(TYPE_SEEKBAR_SKIN)
    }

    /**
     * Supplies the models that init stores: the three theme models form one list, and the seek bar
     * model has its own.
     */
    interface SkinResProvider {
        val themeSkinModel: RecordSource

        val seekbarSkinModel: RecordSource

        val wearSkinModel: RecordSource

        val defaultSkinModel: RecordSource
    }
}
