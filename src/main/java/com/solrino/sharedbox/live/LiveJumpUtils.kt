/*
 * Decides whether a jump from one live room to another first needs a one-time notice dialog,
 * remembered per account in SharedPreferences, and then reports both room ids to a Callback2.
 * Without a current activity nothing happens.
 */
package com.solrino.sharedbox.live

import account.ServiceHub
import app.appinit.AppResources
import app.log.AppLogger
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.SpUtils
import com.solrino.sharedbox.R

object LiveJumpUtils {

    const val TAG = "LiveJumpOtherRoomUtils"

    fun jumpOrShowNotice(roomId:Long,targetRoomId:Long,isRoomFinish: Boolean, onlyActiveInRoom : Boolean, callback: Callback2){
        val currentActivity = ServiceHub.getInstance().commonExpandService.activity ?: return
        val noticedValue =
            SpUtils.get(AppResources.getInstance().context, "giftBannerJump_" + ServiceHub.getInstance().accountService.accountId, false)
        var hasNoticed = false
        // A stored value that is not a Boolean counts as not yet noticed.
        if (noticedValue is Boolean) {
            hasNoticed = noticedValue
        }
        if (!hasNoticed && onlyActiveInRoom) {
            // A finished room or a finishing or destroyed activity ends the call with neither a
            // dialog nor a callback.
            if(isRoomFinish){
                AppLogger.common(TAG,"showNoticeDialogOrJump err page is finished")
                return
            }
            if(currentActivity.isFinishing || currentActivity.isDestroyed){
                AppLogger.common(TAG,"showNoticeDialogOrJump err page is isDestroyed")
                return
            }
            CommonUseDialog(currentActivity)
                .setTitle(currentActivity.getString(R.string.live_tips_title))
                .setMessge(currentActivity.getString(R.string.big_gift_banner_notice))
                .setConfirmClickListener {
                    callback.onResult(roomId,targetRoomId,hasNoticed)
                }
                .show()
            // The flag is written right after the dialog is shown rather than on confirm, so
            // closing the dialog without confirming still keeps it from showing again; on confirm,
            // the callback gets isRemember false.
            SpUtils.put(currentActivity, "giftBannerJump_" + ServiceHub.getInstance().accountService.accountId, true)
        } else {
            callback.onResult(roomId,targetRoomId,hasNoticed)
        }
    }

    fun interface Callback2 {
        fun onResult(roomId:Long,targetRoomId:Long,isRemember: Boolean)
    }
}
