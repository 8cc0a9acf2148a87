package com.solrino.room.petanim

import android.view.View
import android.view.ViewGroup
import ui.click.DebouncedClickListener
import com.solrino.data.gift.petanim.PetAnimationType
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.pet.petAnim.PetVapAnimView
import app.log.AppLogger

class PetAnimProcessController {

    /**
     * Every callback that acts on the host first checks that it is alive and drops the call if
     * not.
     */
    private class PetQuaviVioCallback(
        private val host: PetAnimProcessController
    ) : PetAnimCallback {

        override fun getPkLevel(uid: Long): Int = getPkLevel(host, uid)

        override fun cancelFollow(uid: Long) {
            if (!isHostAliveStatic(host)) return
            // The anchor's uid undoes the local follow, and any other uid is treated as the
            // opponent.
            if (uid == host.getAnchorUid()) {
                host.cancelLocalFollow()
            } else {
                cancelOpponentFollow(host, uid)
            }
        }

        override fun isPkInProgress(): Boolean = isPkInProgressStatic(host)

        override fun onPetAnimFinished(petType: Int, petResId: Long, petId: Long) {
            if (!isHostAliveStatic(host)) return
            // The pet update is fed back before the PK callback is notified.
            feedbackPetUpdate(host, petType, petResId, petId)
            notifyPkPetCallback(host, petType, petResId)
        }

        override fun isPkStrategyOk(): Boolean = isPkStrategyOk(host)

        override fun isPkEnded(): Boolean = isPkEndedStatic(host)

        override fun onPetAnimViewUpdate(animType: Int, petResId: Long, callbackId: Long) {
            if (!isHostAliveStatic(host)) return
            feedbackPetAnimView2(host, animType, petResId, callbackId)
        }

        override fun onCheckRemovePk(id: Long, petType: Int) {
            if (!isHostAliveStatic(host)) return
            handleCheckRemovePk(host, id, petType)
        }
    }

    private class PetAnimDownloadListener(
        private val host: PetAnimProcessController
    ) : PetAnimDownloadCallback {

        override fun onDownloadSuccess(petTypes: List<Int>?, petResId: Long) {
            if (!isHostAliveStatic(host)) return
            AppLogger.liveInfo(
                "PetAnimProcessController",
                "pet anim download success, animTypes = $petTypes , resId:$petResId"
            )
            // The third argument is left at its default value
            petTypes?.forEach { type ->
                feedbackPetUpdate(host, type, petResId)
            }
        }

        override fun onDownloadFinish(petTypes: List<Int>?, petResId: Long) {
            if (!isHostAliveStatic(host)) return
            // A null type list ends here, so nothing is fed back.
            petTypes ?: return
            petTypes.forEach { type ->
                feedbackPetAnimView2(host, type, petResId)
                notifyPkPetCallback(host, type, petResId)
            }
        }
    }

    private class PetAnimClickListener(
        private val animType: Int,
        private val host: PetAnimProcessController,
        private val petAnimView: PetVapAnimView,
        private val group: ViewGroup
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            // Non-clickable animation types are ignored before the click itself is validated.
            if (!PetAnimationType.isSupportPetClickable(animType)) return
            if (ViewUtils.isValidClick(view)) {
                handlePetViewClick(host, petAnimView, group, animType)
            }
        }
    }
}
