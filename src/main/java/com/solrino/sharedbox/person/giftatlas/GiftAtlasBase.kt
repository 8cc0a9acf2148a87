package com.solrino.sharedbox.person.giftatlas

import android.os.SystemClock
import android.view.View
import com.solrino.sharedbox.person.rv.GiftRaceMapArcLayoutManager

/**
 * Base of the gift atlas arc helpers: hears the arc's selection and drops clicks that come too
 * soon after the previous one (the arc is still moving to the last clicked item).
 */
abstract class GiftAtlasBase : GiftRaceMapArcLayoutManager.OnItemSelectedListener {

    private var lastClickTime = 0L

    /**
     * True when this click is to be dropped: it came within [CLICK_INTERVAL_MS] of the last
     * accepted one.
     */
    fun filterClickTime(view: View?): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return true
        }
        lastClickTime = now
        return false
    }

    companion object {
        private const val CLICK_INTERVAL_MS = 500L
    }
}
