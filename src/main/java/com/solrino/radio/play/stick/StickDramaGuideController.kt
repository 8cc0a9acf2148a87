/*
 * Decides when to show a timed guide on a StickManager for a loaded radio drama set.
 * onDataSetLoaded refreshes the favorited and dismissed flags from the set and, when every
 * condition holds, posts scheduleGuide. Each run of the posted task re-registers a callback that
 * queues another attempt. It shows the guide only while a stored preference flag is still true.
 * onGuideDismissed, markFavorited and release stop further attempts.
 */
package com.solrino.radio.play.stick

import android.content.Context
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.utils.RadioPrefsUtils
import net.lanvotro.NetworkUtils2

class StickDramaGuideController(context: Context?) {

    private var handler: LeakSafeHandler? = LeakSafeHandler()
    private var context: Context? = context
    private var guideView: StickManager? = null

    private var guideDismissed = false
    private var favorited = false
    /**
     * 18 s before the first attempt after a set loads; later attempts wait repeatDelayMs, 30 s.
     */
    private val firstDelayMs = 18000L
    private val repeatDelayMs = 30000L
    private val guideEnabled = true

    fun getGuideView(): StickManager? {
        return guideView
    }

    fun onDataSetLoaded(dataSet: DataRadioDramaSet?) {
        handler?.removeCallbacks(null)
        if (dataSet == null) return
        guideView?.let { view ->
            if (view.canStick(dataSet.setId)) {
                favorited = false
            }
            if (view.isStick(dataSet.radioDramaId)) {
                guideDismissed = false
                hideGuideView()
            }
        }
        // A set without radioDramaResp keeps the flags as updated above and schedules nothing.
        val resp = dataSet.radioDramaResp ?: return
        favorited = resp.isFavorite()
        // Scheduling needs a non-null context, a radio drama biz type, a radio or radio-video set,
        // no favorite, no prior dismissal and a connected network.
        context?.let { ctx ->
            if (resp.bizType == BizType.RADIO_DRAMA.code
                && dataSet.isRadioOrRadioVideoType
                && !favorited
                && !guideDismissed
                && NetworkUtils2.isConnected(ctx)
            ) {
                scheduleGuide(firstDelayMs)
            }
        }
    }

    fun scheduleGuide(delay: Long) {
        handler?.postDelayed({
            // The callback is registered again on every run, so each time it fires it queues
            // another attempt 30 s later unless the guide was dismissed meanwhile.
            guideView?.setStickCallback {
                if (guideEnabled && !guideDismissed) {
                    scheduleGuide(repeatDelayMs)
                }
            }
            // The flag is persisted through RadioPrefsUtils, so once it is cleared later runs only
            // re-arm the callback and show nothing.
            if (isGuidePopEnabled()) {
                showGuideView()
                disableGuidePop()
            }
        }, delay)
    }

    fun onGuideDismissed() {
        guideDismissed = true
        handler?.removeCallbacks(null)
    }

    fun markFavorited() {
        favorited = true
        handler?.removeCallbacks(null)
    }

    fun release() {
        handler?.removeCallbacks(null)
        // With handler null, the safe calls in scheduleGuide and the cancel methods do nothing.
        handler = null
        guideView = null
        context = null
    }

    fun setGuideView(view: StickManager?) {
        guideView = view
    }

    fun getFirstDelayMs(): Long {
        return firstDelayMs
    }

    fun getRepeatDelayMs(): Long {
        return repeatDelayMs
    }

    fun isGuideEnabled(): Boolean {
        return guideEnabled
    }

    private fun isGuidePopEnabled(): Boolean {
        // An absent key reads as the default true; a null result counts as false.
        return RadioPrefsUtils.getPrefWithAppContext("radioIsCanStickDramaGuidePop", true) as Boolean? ?: false
    }

    private fun disableGuidePop() {
        RadioPrefsUtils.putPrefWithAppContext("radioIsCanStickDramaGuidePop", false)
    }

    private fun showGuideView() {
        guideView?.refresh()
    }

    private fun hideGuideView() {
        guideView?.release()
    }
}
