package com.solrino.radio.play.captions

import com.solrino.data.radio.DataRadioDramaSet

/**
 * Posted (sticky) by the captions page to unlock the captions of a set: [unlockType] 1 unlocks
 * them, 2 unlocks them with the set [radioDramaSet], 4 reports them unlocked.
 */
class RadioSetUnlockEvent(val unlockType: Int?, val radioDramaSet: DataRadioDramaSet?) {
    val unlockSetId: Long
        get() = radioDramaSet?.setId ?: 0L
}
