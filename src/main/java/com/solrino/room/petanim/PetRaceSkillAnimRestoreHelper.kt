/*
 * Holds back a race-skill pet animation per room until that room's race skill entry view has
 * finished. checkCanPlay records the refused type, and onRaceIconEntryAnimFinish marks the room
 * finished and hands the saved type to the listener.
 */
package com.solrino.room.petanim

import android.util.LongSparseArray
import com.solrino.data.gift.petanim.PetAnimationType
import app.log.AppLogger

class PetRaceSkillAnimRestoreHelper {

    // Rooms whose race skill entry view has finished showing
    private val finishedMap by lazy { LongSparseArray<Boolean>() }
    // Big pet animations waiting for the entry view to finish
    private val animTypeMap by lazy { HashMap<Long, PetAnimationType>(6) }
    var listener: RaceSkillAnimListener? = null

    fun checkCanPlay(animSceneType: PetAnimationType, roomId: Long): Boolean {
        if (finishedMap[roomId] == true) {
            AppLogger.liveInfo(TAG, "checkCanPlayRaceSkillAnim :  $roomId  finish show race skill entry view  ")
            return true
        } else {
            // Only the last refused type per room is kept; an earlier one is overwritten.
            animTypeMap[roomId] = animSceneType
            AppLogger.liveInfo(TAG, "checkCanPlayRaceSkillAnim :  $roomId  not finish show race skill entry view ,return ")
            return false
        }
    }

    fun onRaceIconEntryAnimFinish(hasEnter: Boolean, roomId: Long) {
        AppLogger.liveInfo(TAG, "raceIconEntryAnimFinish :  $roomId")
        // Once a room is marked finished, later checkCanPlay calls for it pass until reset.
        finishedMap.put(roomId, true)
        val petAnimSceneType = animTypeMap[roomId]
        if (petAnimSceneType != null) {
            // The saved type is removed after the listener call; without a listener it is dropped
            // unheard.
            listener?.onAnimReady(hasEnter, petAnimSceneType, roomId)
            animTypeMap.remove(roomId)
            AppLogger.liveInfo(TAG, "raceIconEntryAnimFinish :  $roomId  has big pet anim data : $petAnimSceneType ")
        } else {
            AppLogger.liveInfo(TAG, "raceIconEntryAnimFinish :  $roomId  has not big pet anim data , return  ")
        }
    }

    fun reset() {
        // Clearing the finished marks makes every room wait again for its entry view. The listener
        // is kept.
        finishedMap.clear()
        animTypeMap.clear()
    }

    interface RaceSkillAnimListener {
        fun onAnimReady(hasEnter: Boolean, petAnimSceneType: PetAnimationType, roomId: Long)
    }

    companion object {
        const val TAG = "PetRaceSkillAnimRestoreHelper"
    }
}
