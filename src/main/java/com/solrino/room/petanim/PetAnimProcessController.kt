/*
 * Coordinates pet animation playback in a live room. Callers register listeners per animation type
 * id, and canPlay decides whether a type may start. The controller then either plays a file
 * through PetAnimComposer into a PetVapAnimView it places in a container, or tells the registered
 * listener to play. PK pets are kept as one view per host uid in pkPetViews, driven by
 * playPkingPetAnim, playPkEndPetAnim and playPetSkillAnim. PetResourceManager reports downloads
 * and resource changes through the two nested callback classes, which route them to the listeners.
 * The flags released, pkRunning and pkEnded are shared between the public methods and those
 * callbacks.
 */
package com.solrino.room.petanim

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.collection.LongSparseArray
import ui.click.DebouncedClickListener
import com.solrino.data.gift.DataRoomPetActivity
import com.solrino.data.gift.petanim.PetAnimationType
import com.solrino.room.core.LiveRoomPresenter
import com.solrino.room.core.LiveRoomView
import com.solrino.room.panel.pet.PetDialog
import com.solrino.room.petanim.guide.PetPopGuideManager
import com.solrino.room.pk.data.DataRoomPkResp
import com.solrino.room.view.SmallRedPacketView
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.live.PetAnimController
import com.solrino.sharedbox.live.PetAnimationDetailListener
import com.solrino.sharedbox.live.PetAnimationListener
import com.solrino.sharedbox.pet.petAnim.LowLevelDeviceChecker
import com.solrino.sharedbox.pet.petAnim.PetAnimComposer
import com.solrino.sharedbox.pet.petAnim.PetVapAnimView
import app.log.AppLogger
import kotlin.jvm.internal.Ref

/**
 * Plays the room's pet animations: the host's pet in the room (normal style, gifts, enter
 * welcome, float screen) through the listeners registered per animation type id, and the pets
 * of the PK card's hosts, whose files PetResourceManager keeps per host.
 */
class PetAnimProcessController(
    private val presenter: LiveRoomPresenter?,
    private val roomView: LiveRoomView?
) : PetAnimController {

    /** Listeners by animation type id (2: the room's pet, 8: the PK card, 14: the float screen). */
    private val callbacks = SparseArray<PetAnimationListener>()
    /**
     * One composer serves the room pet, the float screen and the PK pets, so stopAllAnim can
     * cancel everything it started in one call.
     */
    private val composer = PetAnimComposer()
    /** The PK pets on screen, by host uid. */
    private val pkPetViews = LongSparseArray<PetVapAnimView>()
    /** The pet activity of each host (the room's own and the PK opponents'), by uid. */
    private val petActivities = LongSparseArray<DataRoomPetActivity>()
    /** Last PK result per host: 2 won, 3 lost. */
    private val pkResults = LongSparseArray<Int>()
    /**
     * The type the room's pet is showing. canPlay compares priorities against it, and it is
     * cleared when that type ends, is stopped or is cancelled, or on reset.
     */
    private var currentType: PetAnimationType? = null
    /**
     * Set only by release and never cleared, not even by reset. Once it is true, canPlay and
     * isPkStrategyOk return false and the resource callbacks return early.
     */
    private var released = false
    /**
     * No setter leaves pkRunning and pkEnded both true: handlePkingState sets running,
     * clearPkState and playPkEndPetAnim set ended, and reset clears both. The resource callbacks
     * read these two flags to tell the PK phase.
     */
    private var pkRunning = false
    private var pkEnded = false
    /**
     * Kept from the last onPetClick or playPkPetAnim call, so a tap on the room's pet in
     * handlePetViewClick reuses it.
     */
    private var isMultiPk = false

    /**
     * The host id is read only once, at construction, while getAnchorUid reads it from the
     * presenter again on each call.
     */
    val resourceManager = PetResourceManager(presenter?.hostId ?: 0L)
    val raceRestoreHelper = PetRaceSkillAnimRestoreHelper()
    val guideController = PetPopGuideManager(presenter)

    /**
     * Wires the manager's two callback objects and the guide before any other call. Every on...
     * notification of those objects returns early when isHostAliveStatic fails.
     */
    init {
        resourceManager.callback = PetAnimDownloadListener(this)
        resourceManager.animListener = PetQuaviVioCallback(this)
        guideController.bindPetAnimController(this)
    }

    /**
     * Returns 0 without a presenter, so the anchor's card, resource and file lookups then use host
     * 0.
     */
    fun getAnchorUid(): Long = presenter?.hostId ?: 0L

    /** The anchor's own follow was undone: the PK card shows the anchor unfollowed. */
    fun cancelLocalFollow() {
        presenter?.setPKCardHostFollowStatus(false, getAnchorUid())
    }

    /**
     * Calls addListener exactly as addGuideListener does.
     */
    fun setGuideListener(listener: PetPopGuideManager.GuideListener?) {
        guideController.addListener(listener)
    }

    fun addGuideListener(listener: PetPopGuideManager.GuideListener?) {
        guideController.addListener(listener)
    }

    fun removeGuideListener(listener: PetPopGuideManager.GuideListener?) {
        guideController.removeListener(listener)
    }

    /**
     * SparseArray.put replaces an earlier listener of the same id, so only the last registration
     * per type id is called.
     */
    override fun setAnimCallback(animationType: Int, callback: PetAnimationListener) {
        callbacks.put(animationType, callback)
    }

    /**
     * Detail listeners are needed under TYPE_PK_CARD (8): feedbackPetUpdate, notifyPkPetCallback
     * and handleCheckRemovePk skip any listener there that is not a PetAnimationDetailListener.
     */
    fun registerListener(animationType: Int, listener: PetAnimationDetailListener) {
        callbacks.put(animationType, listener)
    }

    override fun cancelAnim(animType: Int) {
        // The stop goes out before removal, so the listener still hears it. After removal,
        // feedbackPetAnimView2 for this id falls back to the TYPE_ROOM_PET listener.
        callbacks.get(animType)?.onPetAnimationStop()
        callbacks.remove(animType)
        if (currentType?.typeId == animType) {
            currentType = null
        }
    }

    override fun setCurrentType(currentType: PetAnimationType?) {
        this.currentType = currentType
    }

    override fun getCurrentAnimType(): PetAnimationType? = currentType

    /**
     * A type plays when its file is on disk and nothing of a higher priority plays; a missing file
     * is downloaded for the next time.
     */
    override fun canPlay(testing: PetAnimationType): Boolean {
        // After release or without a presenter nothing plays, and no download is started either.
        if (released || presenter == null) {
            return false
        }
        val playing = currentType
        // NORMAL_STYLE never blocks. Any other playing type blocks only a strictly lower priority:
        // with a playing priority of 5, a tested priority of 5 passes and 4 is refused.
        if (playing != null && playing != PetAnimationType.NORMAL_STYLE && playing.priority > testing.priority) {
            return false
        }
        // The download only starts here and the answer is still false. The type can show once
        // onDownloadFinish reaches its listener through feedbackPetAnimView2.
        if (!resourceManager.checkResourceExistByAnimType(testing, getAnchorUid())) {
            resourceManager.downloadResFile(testing, getAnchorUid())
            return false
        }
        return true
    }

    override fun playAnim(animType: PetAnimationType, container: ViewGroup) {
        if (!canPlay(animType)) {
            AppLogger.liveInfo(TAG, "playAnim : $animType can not play")
            return
        }
        // canPlay has already checked that the file exists. If getAnimFile still returns null, the
        // method returns before currentType is set.
        val file = resourceManager.getAnimFile(animType, getAnchorUid()) ?: return
        val petView = obtainPetView(container)
        // currentType is set before playback starts, so a canPlay call during playback sees this
        // type. The end callback hands it to onAnimEnd.
        currentType = animType
        composer.playPetWithCallbacks(petView, file, resourceManager.getPlayTimes(animType.typeId, getAnchorUid()), null) {
            onAnimEnd(animType)
        }
        // setOnClickListener replaces the previous listener, so each play attaches one click
        // handler for its own type, and no handler is set for types that do not support clicks.
        if (PetAnimationType.isSupportPetClickable(animType.typeId)) {
            petView.setOnClickListener(PetAnimClickListener(animType.typeId, this, petView, container))
        }
    }

    override fun stopAnim(animType: PetAnimationType) {
        // Only the registered listener is told. Unlike cancelAnim, the listener stays registered
        // and no view is stopped here.
        callbacks.get(animType.typeId)?.onPetAnimationStop()
        if (currentType == animType) {
            currentType = null
        }
    }

    private fun onAnimEnd(animType: PetAnimationType) {
        // Cleared only while this type is still current, so a newer type started during playback
        // is kept.
        if (currentType == animType) {
            currentType = null
        }
        // The room's pet goes back to its normal style once a scene animation is over.
        if (animType != PetAnimationType.NORMAL_STYLE) {
            callbacks.get(TYPE_ROOM_PET)?.onPetAnimationPlay(PetAnimationType.NORMAL_STYLE)
        }
    }

    private fun obtainPetView(container: ViewGroup): PetVapAnimView {
        // The container's first child is reused when it is a PetVapAnimView. Otherwise every child
        // is removed and a full-size view replaces them, showing the anchor's normal-style default
        // image until a file plays.
        val child = if (container.childCount > 0) container.getChildAt(0) else null
        if (child is PetVapAnimView) {
            return child
        }
        container.removeAllViews()
        val petView = PetVapAnimView(container.context)
        container.addView(petView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        resourceManager.getPetDefaultImage(PetAnimationType.NORMAL_STYLE.typeId, getAnchorUid())?.let {
            petView.setPetDefaultImage(it)
        }
        return petView
    }

    /** The pet walks in with the entering user's welcome: the room's pet listener plays it. */
    fun startPetAnim(animType: PetAnimationType, startY: Int, endY: Int) {
        // startY and endY are only logged here.
        AppLogger.liveInfo(TAG, "startPetAnim : $animType , startY = $startY , endY = $endY")
        if (!canPlay(animType)) {
            return
        }
        // currentType is taken even when no listener is registered under TYPE_ROOM_PET.
        currentType = animType
        callbacks.get(TYPE_ROOM_PET)?.onPetAnimationPlay(animType)
    }

    fun playPetAnim(animType: PetAnimationType?, container: ViewGroup?) {
        if (animType == null || container == null) {
            return
        }
        playAnim(animType, container)
    }

    /** A gift's pet animation at the pet's fixed place; it waits while the red packet shows. */
    fun showGiftPetAnim2(animType: PetAnimationType?, isRedPacketShowing: Boolean) {
        if (animType == null || isRedPacketShowing) {
            return
        }
        if (canPlay(animType)) {
            currentType = animType
            callbacks.get(TYPE_ROOM_PET)?.onPetAnimationPlay(animType)
        }
    }

    /** The float screen's pet, inside the enter view's container. */
    fun showBigPetAnim(animType: PetAnimationType, container: ViewGroup?, ourLiveChat: Boolean, playAnim: Boolean) {
        // Outside the room's own live chat nothing happens, and not even a view is placed.
        if (container == null || !ourLiveChat) {
            return
        }
        // The view is placed even when playAnim is false or canPlay refuses, so a newly created
        // view at least shows its default image.
        val petView = obtainPetView(container)
        if (playAnim && canPlay(animType)) {
            val file = resourceManager.getAnimFile(animType, getAnchorUid()) ?: return
            currentType = animType
            // This plays once without an end callback, so currentType stays on this type until
            // stopAnim, cancelAnim, setCurrentType or reset clears it.
            composer.playPetOnce(petView, file)
        }
    }

    fun removePetView(view: View?) {
        val group = view as? ViewGroup ?: return
        // Walks from the last child down, so removing a child does not shift the indices still to
        // be visited. A null or non-ViewGroup view was already ignored above.
        for (i in group.childCount - 1 downTo 0) {
            val child = group.getChildAt(i)
            if (child is PetVapAnimView) {
                child.stopPlay()
                group.removeView(child)
            }
        }
    }

    /** The pet sits in the red packet's place, and the red packet shows beside it. */
    fun showPetAndRedPacket(petContainer: FrameLayout?, redPacketView: SmallRedPacketView?) {
        petContainer ?: return
        playAnim(PetAnimationType.NORMAL_STYLE, petContainer)
        // The red packet becomes fully visible even when playAnim refused the pet.
        redPacketView?.alpha = 1f
    }

    /** Only the pet shows: the red packet view (if it held the pet) gives way first. */
    fun showOnlyPetAnim(container: FrameLayout?, redPacketView: SmallRedPacketView?, onShow: (() -> Unit)?) {
        container ?: return
        // onShow runs only when a red packet view is given, and it runs before the pet plays.
        if (redPacketView != null) {
            onShow?.invoke()
        }
        playAnim(PetAnimationType.NORMAL_STYLE, container)
    }

    fun getCardIdForUid(uid: Long): Long {
        // A uid of 0 or below means the anchor: getCardIdForUid(0) returns the anchor's cardId,
        // and an unknown host gives 0.
        val hostUid = if (uid > 0L) uid else getAnchorUid()
        return petActivities.get(hostUid)?.cardId ?: 0L
    }

    fun getCurrentPetId(uid: Long): Long = getCardIdForUid(uid)

    /**
     * Unlike getCardIdForUid there is no anchor fallback, so getPetActId(0) looks up key 0.
     */
    fun getPetActId(uid: Long): Long = petActivities.get(uid)?.petActId ?: 0L

    /** The pet activity of a host (the room's own or a PK opponent's): its animation resources. */
    fun setPetActivityResp(uid: Long, petActivity: DataRoomPetActivity?) {
        // A null activity removes the host and also passes null resources to the manager.
        if (petActivity == null) {
            petActivities.remove(uid)
        } else {
            petActivities.put(uid, petActivity)
        }
        // toMutableList gives the manager its own list, separate from the response's list.
        resourceManager.updatePetResData(uid, petActivity?.petAnimationResps?.toMutableList())
    }

    fun handlePkingState() {
        pkRunning = true
        pkEnded = false
        // PK_DEFAULT takes part in canPlay's priority check like any other type, so room types of
        // lower priority are refused while the PK runs.
        currentType = PetAnimationType.PK_DEFAULT
    }

    fun isPkSceneType(type: PetAnimationType?): Boolean {
        type ?: return false
        return PetAnimationType.isPkType(type.typeId)
                || type == PetAnimationType.PK_RACE_TALENT || type == PetAnimationType.PK_PET_SKILL
    }

    fun clearRaceSceneIfPk() {
        // The race helper is reset only while a PK scene type is current; otherwise its finished
        // rooms and waiting types are kept.
        if (isPkSceneType(currentType)) {
            raceRestoreHelper.reset()
        }
    }

    /** The PK is over: the opponents' pets and resources go, the room's own pet stays. */
    fun clearPkState(resp: DataRoomPkResp?, anchorUid: Long) {
        pkRunning = false
        pkEnded = true
        // The anchor's own pet is kept, and null battles are skipped. Removing the view first and
        // the resources second leaves no view of that host playing a file that is gone.
        resp?.pkBattlesResp?.forEach { battle ->
            if (battle != null && battle.uid != anchorUid) {
                removePetAnim(battle.uid)
                removePetRes(battle.uid)
            }
        }
        // Cleared after the end animations have recorded their results, so getAnimTypeOfHost then
        // returns 0 for every host.
        pkResults.clear()
    }

    fun releaseRaceController() {
        raceRestoreHelper.reset()
        // Once the listener is dropped, onRaceIconEntryAnimFinish still marks rooms finished but
        // notifies no one.
        raceRestoreHelper.listener = null
    }

    fun stopAllAnim() {
        composer.cancelAllAnimations()
        // Playback stops, but the PK views stay attached and stay in pkPetViews.
        for (i in 0 until pkPetViews.size()) {
            pkPetViews.valueAt(i)?.stopPlay()
        }
    }

    fun resetPkPetState() {
        // The views are forgotten without being stopped or detached; they remain in their
        // containers until playPkPetInContainer replaces them.
        pkPetViews.clear()
        pkResults.clear()
    }

    fun stopVapAnim(view: PetVapAnimView?) {
        view?.stopPlay()
    }

    fun removePetAnim(uid: Long) {
        // A uid without a PK view does nothing; otherwise the view is stopped, detached from its
        // parent and forgotten.
        val view = pkPetViews.get(uid) ?: return
        view.stopPlay()
        (view.parent as? ViewGroup)?.removeView(view)
        pkPetViews.remove(uid)
    }

    fun removePetRes(uid: Long) {
        // The anchor's resources and pet activity are never removed here, only those of other
        // hosts.
        if (uid != getAnchorUid()) {
            resourceManager.removeHost(uid)
            petActivities.remove(uid)
        }
    }

    /** A PK pet was tapped: the pet panel of that host opens. */
    fun onPetClick(isMulti: Boolean, uid: Long) {
        // isMultiPk is stored even when no fragment manager is available and no dialog opens.
        isMultiPk = isMulti
        val fm = roomView?.childFragmentManager ?: return
        PetDialog.show(fm, uid)
    }

    /** One PK pet plays animType once. */
    fun playPkPetAnim(isMulti: Boolean, type: PetAnimationType, uid: Long) {
        isMultiPk = isMulti
        val view = pkPetViews.get(uid) ?: return
        // A missing file starts a download and nothing plays. There is no retry here; the download
        // callbacks notify the registered listeners instead.
        val file = resourceManager.getAnimFile(type, uid) ?: run {
            resourceManager.downloadResFile(type, uid)
            return
        }
        composer.playPetOnce(view, file)
    }

    /** While PKing each host's pet plays type (PK_DEFAULT) in its card's container. */
    fun playPkingPetAnim(
        type: PetAnimationType,
        list: List<Pair<ViewGroup?, Long>>,
        anchorUid: Long,
        playType: Int,
        fromPetId: Long
    ) {
        // PK state is entered before the views are filled, so resource callbacks arriving during
        // the loop already see pkRunning.
        handlePkingState()
        // Entries with a null container are skipped, and each uid gets its own view. anchorUid,
        // playType and fromPetId are only logged.
        for ((container, uid) in list) {
            playPkPetInContainer(container, uid, type)
        }
        AppLogger.liveInfo(TAG, "playPkingPetAnim : anchor = $anchorUid , playType = $playType , fromPetId = $fromPetId")
    }

    /** At the PK's end the winner's pet plays its victory, the others their defeat (a draw: PK_DEFAULT). */
    fun playPkEndPetAnim(
        list: List<Pair<ViewGroup?, Long>>,
        anchorUid: Long,
        winner: Long,
        playType: Int,
        fromPetId: Long
    ) {
        pkRunning = false
        pkEnded = true
        for ((container, uid) in list) {
            // With winner 0 every host plays PK_DEFAULT and gets result 0. With winner 42 and
            // hosts 42 and 7, host 42 plays PK_VICTORY (result 2) and host 7 plays PK_FAIL (result
            // 3). A winner that is not in the list makes every host fail.
            val type = when {
                winner <= 0L -> PetAnimationType.PK_DEFAULT
                winner == uid -> PetAnimationType.PK_VICTORY
                else -> PetAnimationType.PK_FAIL
            }
            // These results are what PetQuaviVioCallback.getAnimTypeOfHost hands to the resource
            // manager, until clearPkState or resetPkPetState clears them.
            pkResults.put(uid, if (type == PetAnimationType.PK_VICTORY) 2 else if (type == PetAnimationType.PK_FAIL) 3 else 0)
            playPkPetInContainer(container, uid, type)
        }
        AppLogger.liveInfo(TAG, "playPkEndPetAnim : anchor = $anchorUid , playType = $playType , fromPetId = $fromPetId")
    }

    /** The host who gained most attacks: its pet plays the attack, the others are hit. */
    fun playPetSkillAnim(
        list: List<Pair<ViewGroup?, Long>>,
        effectViews: List<View?>?,
        playType: Int,
        attackerUid: Long,
        anchorUid: Long
    ) {
        for ((container, uid) in list) {
            // If attackerUid is not in the list, every pet plays PK_BE_ATTACK.
            val type = if (uid == attackerUid) PetAnimationType.PK_ATTACK else PetAnimationType.PK_BE_ATTACK
            playPkPetInContainer(container, uid, type)
        }
        // The effect views are shown even when no pet plays, and nothing here hides them again.
        effectViews?.forEach { it?.visibility = View.VISIBLE }
        AppLogger.liveInfo(TAG, "playPetSkillAnim : playType = $playType , attacker = $attackerUid , anchor = $anchorUid")
    }

    private fun playPkPetInContainer(container: ViewGroup?, uid: Long, type: PetAnimationType) {
        container ?: return
        var view = pkPetViews.get(uid)
        // A stored view is reused only while it is still attached to this same container.
        // Otherwise the container is emptied and a fresh view replaces the uid's entry; the old
        // view is not stopped here.
        if (view == null || view.parent !== container) {
            container.removeAllViews()
            view = PetVapAnimView(container.context)
            container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            pkPetViews.put(uid, view)
        }
        val file = resourceManager.getAnimFile(type, uid)
        // Without a file the download starts, and the view shows the host's default image for this
        // type instead of playing.
        if (file == null) {
            resourceManager.downloadResFile(type, uid)
            resourceManager.getPetDefaultImage(type.typeId, uid)?.let { view.setPetDefaultImage(it) }
            return
        }
        // Loops with the play count the manager holds for this type and host.
        composer.playPetLooped(view, file, resourceManager.getPlayTimes(type.typeId, uid))
    }

    fun release() {
        // released is set first, so callbacks that arrive during teardown already return early.
        // pkResults is not cleared here.
        released = true
        stopAllAnim()
        callbacks.clear()
        pkPetViews.clear()
        petActivities.clear()
        resourceManager.release()
        guideController.release()
        raceRestoreHelper.reset()
    }

    /** Pending room work of the old room (the anchor's pet) is dropped when the room switches. */
    fun reset() {
        // Unlike release, the listeners, pet activities and resources are kept, so the controller
        // stays usable for the next room.
        stopAllAnim()
        currentType = null
        pkRunning = false
        pkEnded = false
        resetPkPetState()
        raceRestoreHelper.reset()
    }

    /**
     * Answers the resource manager's questions from the controller's state and forwards its events
     * to the companion helpers.
     */
    private class PetQuaviVioCallback(
        private val host: PetAnimProcessController
    ) : PetAnimCallback {

        override fun isAnimEnabled(): Boolean = isHostAliveStatic(host)

        /**
         * Host animations are enabled only outside every PK phase, that is, when neither running
         * nor ended.
         */
        override fun isHostAnimEnabled(): Boolean = !host.pkRunning && !host.pkEnded

        override fun isCombineEnabled(): Boolean = host.pkEnded

        /**
         * A host with no recorded PK result gives 0.
         */
        override fun getAnimTypeOfHost(hostId: Long): Int = host.pkResults.get(hostId) ?: 0

        override fun onResourceReady(animType: Int, lottieId: Long, hostId: Long) {
            if (!isHostAliveStatic(host)) return
            feedbackPetAnimView2(host, animType, lottieId)
        }

        override fun onResourceRemoved(hostId: Long, animType: Int) {
            if (!isHostAliveStatic(host)) return
            handleCheckRemovePk(host, hostId, animType)
        }

        override fun onResourceChanged(animType: Int, lottieId: Long, hostId: Long) {
            if (!isHostAliveStatic(host)) return
            feedbackPetUpdate(host, animType, lottieId)
        }

        override fun onHostRemoved(hostId: Long) {
            if (!isHostAliveStatic(host)) return
            host.removePetAnim(hostId)
        }

        override fun getPkLevel(uid: Long): Int = getPkLevel(host, uid)

        /**
         * Both branches end in setPKCardHostFollowStatus(false, uid), since in the first branch
         * uid equals the anchor's uid.
         */
        override fun cancelFollow(uid: Long) {
            if (!isHostAliveStatic(host)) return
            if (uid == host.getAnchorUid()) {
                host.cancelLocalFollow()
            } else {
                cancelOpponentFollow(host, uid)
            }
        }

        override fun isPkInProgress(): Boolean = isPkInProgressStatic(host)

        /**
         * A finished animation both replays the hosts using that resource and marks PK hosts ready
         * when the type is a PK type.
         */
        override fun onPetAnimFinished(petType: Int, petResId: Long, petId: Long) {
            if (!isHostAliveStatic(host)) return
            feedbackPetUpdate(host, petType, petResId, petId)
            notifyPkPetCallback(host, petType, petResId)
        }

        override fun isPkStrategyOk(): Boolean = isPkStrategyOk(host)

        override fun isPkEnded(): Boolean = isPkEndedStatic(host)

        /**
         * A positive callbackId is used as the listener key instead of animType.
         */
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

        /**
         * A successful download replays each reported type for the hosts using petResId; a null
         * list does nothing.
         */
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
            petTypes ?: return
            // Each finished type is offered to its listener first, then to the PK card when it is
            // a PK type.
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
        /**
         * Clickability is checked again at click time, on top of the debounce and
         * ViewUtils.isValidClick.
         */
        override fun onDebouncedClick(view: View?) {
            if (!PetAnimationType.isSupportPetClickable(animType)) return
            if (ViewUtils.isValidClick(view)) {
                handlePetViewClick(host, petAnimView, group, animType)
            }
        }
    }

    companion object {
        private const val TAG = "PetAnimProcessController"
        /** The room's own pet (LiveRoomLevelFourContainer) registers under the normal style's id. */
        private const val TYPE_ROOM_PET = 2
        /** The PK card registers under the PK default state's id. */
        private const val TYPE_PK_CARD = 8

        private fun isHostAliveStatic(host: PetAnimProcessController): Boolean {
            // Alive means: not released, a UI exists, and that UI is not destroyed.
            val ui = host.presenter?.getUI()
            return !host.released && ui != null && !ui.isDestoryed()
        }

        private fun getPkLevel(host: PetAnimProcessController, uid: Long): Int {
            return host.petActivities.get(uid)?.level ?: 0
        }

        private fun cancelOpponentFollow(host: PetAnimProcessController, uid: Long) {
            host.presenter?.setPKCardHostFollowStatus(false, uid)
        }

        private fun isPkInProgressStatic(host: PetAnimProcessController): Boolean = host.pkRunning

        private fun isPkStrategyOk(host: PetAnimProcessController): Boolean {
            // PK animations are off on devices that LowLevelDeviceChecker reports as low level,
            // and after release.
            return !host.released && !LowLevelDeviceChecker.isLowLevel()
        }

        private fun isPkEndedStatic(host: PetAnimProcessController): Boolean = host.pkEnded

        /**
         * A resource of petType changed to petResId: the hosts that use it replay. The PK card
         * is told which of its hosts, the room's pet listener is told the type.
         */
        private fun feedbackPetUpdate(host: PetAnimProcessController, petType: Int, petResId: Long, petId: Long = 0L) {
            // PK types go to the card with the whole host list, whether or not the anchor is among
            // them, and a null type is passed on as is. Other types reach a listener only when the
            // anchor uses the resource: the listener of the type's own id first, else the room pet
            // (2). For example, type 14 goes to the float screen when one is registered.
            val type = PetAnimationType.getByTypeId(petType)
            val hostIds = host.resourceManager.getHostIdsByLottieId(petResId)
            if (PetAnimationType.isPkType(petType)) {
                (host.callbacks.get(TYPE_PK_CARD) as? PetAnimationDetailListener)?.onPetListPlay(hostIds, type)
            } else if (type != null && hostIds.contains(host.getAnchorUid())) {
                (host.callbacks.get(petType) ?: host.callbacks.get(TYPE_ROOM_PET))?.onPetAnimationPlay(type)
            }
            AppLogger.liveInfo(TAG, "feedbackPetUpdate : type = $petType , resId = $petResId , petId = $petId")
        }

        /** A PK resource arrived: each host that uses it has its pet ready. */
        private fun notifyPkPetCallback(host: PetAnimProcessController, petType: Int, petResId: Long) {
            if (!PetAnimationType.isPkType(petType)) return
            // Nothing happens unless the card's listener under TYPE_PK_CARD is a detail listener.
            val listener = host.callbacks.get(TYPE_PK_CARD) as? PetAnimationDetailListener ?: return
            host.resourceManager.getHostIdsByLottieId(petResId).forEach { listener.onPetReady(it) }
        }

        /** A resource of animType is on disk: the listener of that type may show it now. */
        private fun feedbackPetAnimView2(host: PetAnimProcessController, animType: Int, petResId: Long, callbackId: Long = 0L) {
            val type = PetAnimationType.getByTypeId(animType) ?: return
            // callbackId 14 picks the listener under 14. callbackId 0 uses animType as the key,
            // and a missing listener falls back to TYPE_ROOM_PET.
            val key = if (callbackId > 0L) callbackId.toInt() else animType
            (host.callbacks.get(key) ?: host.callbacks.get(TYPE_ROOM_PET))?.onPetAnimationPlay(type)
            AppLogger.liveInfo(TAG, "feedbackPetAnimView2 : type = $animType , resId = $petResId")
        }

        /** A PK host's resource went away outside a PK: its pet is taken off the card. */
        private fun handleCheckRemovePk(host: PetAnimProcessController, id: Long, petType: Int) {
            // Nothing is removed while a PK runs, so the pets of the running PK stay on the card.
            if (PetAnimationType.isPkType(petType) && !host.pkRunning) {
                host.removePetAnim(id)
                (host.callbacks.get(TYPE_PK_CARD) as? PetAnimationDetailListener)?.onPetRemoved(id)
            }
        }

        private fun handlePetViewClick(host: PetAnimProcessController, petAnimView: PetVapAnimView, group: ViewGroup, animType: Int) {
            AppLogger.liveInfo(TAG, "pet view click , animType = $animType , view = ${petAnimView.hashCode()} in ${group.hashCode()}")
            // The panel always opens for the anchor, whichever pet view was tapped, with isMultiPk
            // as the last PK call left it.
            host.onPetClick(host.isMultiPk, host.getAnchorUid())
        }

        /** The race animations of a PK: the pet of the uid the lambda is given plays animationType. */
        @JvmStatic
        fun playRaceAnims(
            firstList: List<*>,
            objectRef: Ref.ObjectRef<*>,
            secondList: List<*>,
            longRef: Ref.LongRef,
            controller: PetAnimProcessController,
            animationType: PetAnimationType,
            firstLong: Long,
            intValue: Int,
            secondLong: Long,
            value: Long
        ): Any? {
            // The caller's variable gets the uid before the check, so it holds the last uid even
            // when playback is refused.
            longRef.element = value
            // firstLong is the room key of the race helper: an unfinished room stores
            // animationType for later and nothing plays now.
            if (controller.raceRestoreHelper.checkCanPlay(animationType, firstLong)) {
                // A PK counts as multi when either list has more than one element.
                controller.playPkPetAnim(secondList.size > 1 || firstList.size > 1, animationType, value)
            }
            AppLogger.liveInfo(TAG, "playRaceAnims : ${objectRef.element} , type = $intValue , to = $secondLong")
            // Returns Unit as the result of the Function1 call.
            return Unit
        }
    }
}
