package com.solrino.room.panel.pet

import com.solrino.collect.miniplayer.fox.FoxAnimCallback

/**
 * The frame-animation listener PetMainFragment hands to PetLevelUpgradeView: the level-up
 * animation needs nothing done when it stops, so the stop callback does nothing unless overridden.
 */
interface LevelUpFrameListener : FoxAnimCallback {
    override fun onAnimStop() {}
}
