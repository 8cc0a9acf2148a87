/*
 * A bottom-sheet panel that shows guests a traffic card's effect: the buyer and anchor avatars
 * animate in, a title names both, and a countdown shows the remaining time. Inputs come from
 * fragment arguments written by newInstance and read in onCreate, then rendered in onViewCreated.
 * A RefreshEvent makes the presenter reload the page, and the result comes back through
 * setTrafficCardHomePage, which either redraws the panel or hands the page to the listener and
 * dismisses. The countdown is a runnable the handler reposts every second, and the avatar
 * animation is a runnable posted on the root view. Both are cancelled on dismiss and when the view
 * or fragment is destroyed.
 */
package com.solrino.room.trafficcard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import app.appinit.AppResources
import app.log.AppLogger
import app.time.TimeUtils
import account.ServiceHub
import com.solrino.base.baseclass.BaseView
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.basemodule.utils.radiusDrawableAtZero
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.common.utils.RouteUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.network.data.DataTrafficCardHomePage
import com.solrino.room.panel.BaseLiveMVPLandBottomSheetDialog
import com.solrino.room.trafficcard.dialog.TrafficCardRuleDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import room.binding.TrafficCardEffectGuestBinding
import refresh.RefreshEvent
import ui.click.DebouncedClickListener

class TrafficCardEffectGuestPanelDialog : BaseLiveMVPLandBottomSheetDialog<TrafficCardPresenter>(),
    TrafficCardEffectGuestView {

    /**
     * Computed once when the dialog is constructed, from 307dp through the application context,
     * and used as both the max and the peek height.
     */
    private val panelHeight = DensityUtils.dp2px(AppResources.getInstance().context, 307f)

    private var binding: TrafficCardEffectGuestBinding? = null

    private var homePage: DataTrafficCardHomePage? = null
    private var anchorInfo: DataLogin? = null
    private var sourceType: Int = 0
    private var roomId: Long = 0
    /**
     * Only newInstance sets this field; it is not stored in the arguments bundle, so a dialog
     * rebuilt from its arguments has no listener. onDismiss clears it.
     */
    private var listener: TrafficCardCallback? = null
    /**
     * True only when sourceType is 4. If it is still true at dismiss, onDismiss sends
     * onItemSelected(26). Dismissals through dismissDialogResetGiftPanelSource clear it first, so
     * those dismissals skip that callback.
     */
    private var resetGiftPanelSource = false
    /**
     * Absolute wall-clock end time in milliseconds; countdownRunning records whether a one-second
     * tick is queued.
     */
    private var countdownEndTime: Long = 0
    private var countdownRunning = false
    /**
     * Both are nullable so releaseCountdown can drop them; after that, every ?.-guarded post or
     * remove does nothing.
     */
    private var handler: LeakSafeHandler? = LeakSafeHandler()
    private var countdownRunnable: Runnable? = Runnable { updateCountdown() }
    private var avatarAnimSet: AnimatorSet? = null
    /**
     * Kept so cancelAvatarAnim can remove the delayed start from the root view's queue before it
     * runs.
     */
    private var avatarAnimRunnable: Runnable? = null

    private val ruleClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            val ruleText = homePage?.ruleText
            // A missing or blank rule text only logs; no dialog opens.
            if (ruleText.isNullOrBlank()) {
                AppLogger.liveInfo(TAG, "open rule dialog error, rule is null")
                return
            }
            context?.let { TrafficCardRuleDialog(it, ruleText).show() }
        }
    }

    private val bookClickListener = object : ThrottleClickListener() {
        override fun onThrottleClick(v: View) {
            when (v.id) {
                R.id.btn_order_manager -> {
                    val anchorUid = anchorInfo?.uid ?: 0L
                    // A missing anchor falls back to uid 0, which blocks opening the order
                    // manager.
                    if (anchorUid <= 0) {
                        AppLogger.liveInfo(TAG, "open order manager error, anchorUid is 0")
                        return
                    }
                    TrafficOrderManagerDialog.show(
                        fragmentManager, sourceType, anchorUid, listener,
                    )
                    // Dismissing through this helper clears the reset flag, so opening the order
                    // manager does not also send onItemSelected(26).
                    dismissDialogResetGiftPanelSource()
                }

                R.id.tv_go_book -> {
                    val bookingUrl = homePage?.advWarmResp?.appointmentUrl
                    if (bookingUrl.isNullOrBlank()) {
                        AppLogger.liveInfo(TAG, "go book order error, url is null")
                        return
                    }
                    // The click is reported only after the URL check passes; the panel stays open
                    // while the URL opens.
                    presenter?.reportPreorderClick(anchorInfo?.uid ?: 0L, sourceType)
                    RouteUtils.openUrl(context, bookingUrl)
                }
            }
        }
    }

    override fun getUI(): BaseView = this

    override fun createPresenter(): TrafficCardPresenter = TrafficCardPresenter()

    override fun isBindEventBus(): Boolean = true

    /**
     * A non-positive pixel height falls back to the base class value; the same holds for the peek
     * height below.
     */
    override fun getMaxHeight(): Int = if (panelHeight > 0) panelHeight else super.getMaxHeight()

    override fun getPeekHeight(): Int = if (panelHeight > 0) panelHeight else super.getPeekHeight()

    /**
     * Three outcomes. Distributing and the viewer is the creator or the anchor: the page goes to
     * the listener and the panel closes. Distributing and anyone else: the panel keeps the page,
     * redraws and restarts the countdown. Not distributing: the page goes to the listener and the
     * panel closes. In the condition, && binds tighter than ||. For example, with account 5,
     * creator 7 and anchor uid 5, the page is handed over.
     */
    override fun setTrafficCardHomePage(trafficCardHomePage: DataTrafficCardHomePage) {
        val warmResp = trafficCardHomePage.advWarmResp
        val isDistributing = warmResp?.isDistributing() ?: false
        val addUid = warmResp?.createUid ?: -1L
        val accountId = ServiceHub.getInstance().accountService.accountId
        if (isDistributing &&
            (addUid == accountId || anchorInfo != null && accountId == anchorInfo?.uid)
        ) {
            // The creator or the anchor is viewing: hand the page over to the listener
        } else {
            if (isDistributing) {
                homePage = trafficCardHomePage
                updateContent()
                restartCountdown()
                return
            }
        }
        listener?.onHomePageLoaded(sourceType, trafficCardHomePage)
        dismissDialogResetGiftPanelSource()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys leave anchorInfo and homePage null, sourceType 0 and roomId 0.
        anchorInfo = arguments?.getSerializable(ARG_ANCHOR_INFO) as? DataLogin
        sourceType = arguments?.getInt(ARG_SOURCE_TYPE) ?: 0
        roomId = arguments?.getLong(ARG_ROOM_ID, 0L) ?: 0
        homePage = arguments?.getSerializable(ARG_TRAFFIC_CARD_HOME_PAGE)
                as? DataTrafficCardHomePage
        resetGiftPanelSource =
            sourceType == 4
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = TrafficCardEffectGuestBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        // Cleanup also runs in onDestroyView; repeating it is harmless because every step is
        // null-guarded.
        super.onDestroy()
        cancelAvatarAnim()
        releaseCountdown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelAvatarAnim()
        releaseCountdown()
        // Cleared only after cancelAvatarAnim, which needs binding.root to remove the pending
        // start runnable.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        cancelAvatarAnim()
        if (resetGiftPanelSource) {
            listener?.onItemSelected(26)
        }
        // Dropped so later presenter results do not reach a listener after dismiss.
        listener = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(refreshEvent: RefreshEvent) {
        // Reloads with the roomId from the arguments; the answer arrives in
        // setTrafficCardHomePage.
        queryPageData()
    }

    override fun getCurrentPageId(): String = "flowcard_mainpage"

    override fun getFragmentTag(): String = TAG

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.layoutTitle?.btnRule?.setOnClickListener(ruleClickListener)
        binding?.layoutTitle?.btnOrderManager?.setOnClickListener(bookClickListener)
        binding?.tvGoBook?.setOnClickListener(bookClickListener)

        // Renders whatever page came in the arguments; a null page shows empty text until a reload
        // arrives.
        updateContent()

        restartCountdown()
        startAvatarAnim()

        presenter?.reportMainPageShow(anchorInfo?.uid ?: 0L, sourceType)
    }

    private fun queryPageData() {
        presenter?.loadHomePage(roomId)
    }

    private fun updateContent() {
        // Null values become empty strings. The title is an HTML string resource filled with the
        // guest nickname, then the anchor nickname.
        val explainText = homePage?.explainText ?: ""
        binding?.layoutTitle?.tvExplain?.text = explainText
        binding?.tvEffectTitle?.text = HtmlCompat.fromHtml(
            StringResUtil.getString(
                R.string.live_traffic_promo_info,
                homePage?.guestInfoData?.nickname ?: "",
                anchorInfo?.nickname ?: ""
            ),
            HtmlCompat.FROM_HTML_MODE_COMPACT,
        )
        binding?.ivBuyerAvatar?.setData(homePage?.guestInfoData)
        binding?.ivAnchorAvatar?.setData(anchorInfo)
    }

    private fun dismissDialogResetGiftPanelSource() {
        resetGiftPanelSource = false
        dismissAllowingStateLoss()
    }

    private fun updateCountdown() {
        // Remaining time is rounded up to whole seconds, so 2500 ms shows 3 and 1 ms shows 1. The
        // method reposts itself every 1000 ms until the time runs out, then shows 0 and stops.
        val remainingMillis = countdownEndTime - System.currentTimeMillis()
        if (remainingMillis > 0) {
            countdownRunning = true
            showCountdownText((remainingMillis + 999) / 1000)
            countdownRunnable?.let { handler?.postDelayed(it, 1000) }
        } else {
            countdownRunning = false
            showCountdownText(0)
            countdownRunnable?.let { handler?.removeCallbacks(it) }
        }
    }

    private fun startCountdown() {
        // The server countdown is in seconds; a missing or non-positive value shows 0 and
        // schedules nothing.
        val countdownSeconds = homePage?.advWarmResp?.countdown ?: 0L
        if (countdownSeconds <= 0) {
            showCountdownText(0)
            return
        }
        // With 90 s, the end time is now + 90000 ms and 90 shows at once; the first tick comes one
        // second later.
        countdownEndTime = System.currentTimeMillis() + countdownSeconds * 1000
        showCountdownText(countdownSeconds)
        // A tick is posted only when none is queued, which prevents two reposting chains that
        // would tick twice per second.
        if (!countdownRunning) {
            countdownRunnable?.let { handler?.postDelayed(it, 1000) }
        }
    }

    private fun restartCountdown() {
        // Removes any queued tick and resets the state, so startCountdown always begins from a
        // clean, stopped state.
        countdownRunnable?.let { handler?.removeCallbacks(it) }
        countdownRunning = false
        countdownEndTime = 0
        startCountdown()
    }

    private fun showCountdownText(seconds: Long) {
        // Positive values are not drawn while paused, but 0 still is. The tick chain keeps
        // running, so the text catches up on the next tick after resume.
        if (seconds > 0 && isPaused()) return
        val countdownText = TimeUtils.formatDuration(seconds.coerceAtLeast(0))
        val countdownPrefix = getString(R.string.live_traffic_card_duration)
        binding?.tvRemainingDuration?.text = "$countdownPrefix $countdownText"
        // The rounded background is created on the first draw only and reused after that.
        if (binding?.tvRemainingDuration?.background == null) {
            binding?.tvRemainingDuration?.background = radiusDrawableAtZero(
                R.color.live_color_8FB33636,
                radius = DensityUtils.dp2pxInt(20).toFloat(),
            )
        }
    }

    fun startAvatarAnim() {
        // Does nothing without a view. Any earlier animation or pending start is cancelled before
        // the new start is posted 300 ms later.
        val currentBinding = binding ?: return
        val buyerAvatar = currentBinding.ivBuyerAvatar ?: return
        val anchorAvatar = currentBinding.ivAnchorAvatar ?: return
        val container = currentBinding.root ?: return

        val effectBg = binding?.ivEffectBg
        UxinImageLoader.getInstance().displayLocalResource(effectBg, R.drawable.live_bg_traffic_card_effect)

        cancelAvatarAnim()

        val animRunnable = Runnable {
            // The runnable reads width and height only when it runs, after the delay, to centre
            // the pivots. The buyer starts 110dp to the right and the anchor 110dp to the left,
            // both at scale 0.
            val offsetX = DensityUtils.dp2pxInt(110).toFloat()
            buyerAvatar.apply {
                pivotX = width / 2f
                pivotY = height / 2f
                translationX = offsetX
            }
            anchorAvatar.apply {
                pivotX = width / 2f
                pivotY = height / 2f
                translationX = -offsetX
            }

            buyerAvatar.scaleX = 0f
            buyerAvatar.scaleY = 0f
            buyerAvatar.alpha = 1f
            anchorAvatar.scaleX = 0f
            anchorAvatar.scaleY = 0f
            anchorAvatar.alpha = 1f

            val animSet = AnimatorSet().apply {
                addListener(object : AnimatorListenerAdapter() {
                    // The field is cleared on both end and cancel, so it only holds a set that is
                    // still running.
                    override fun onAnimationEnd(animation: Animator) {
                        avatarAnimSet = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        avatarAnimSet = null
                    }
                })
                playTogether(
                    createAvatarScaleAnimator(buyerAvatar, buyerAvatar.translationX),
                    createAvatarScaleAnimator(anchorAvatar, anchorAvatar.translationX),
                )
            }
            animSet.start()
            avatarAnimSet = animSet
        }
        avatarAnimRunnable = animRunnable
        container.postDelayed(animRunnable, 300L)
    }

    private fun cancelAvatarAnim() {
        // Cancels a running set and removes a start that has not run yet; both fields end up null.
        avatarAnimSet?.cancel()
        avatarAnimSet = null
        avatarAnimRunnable?.let { binding?.root?.removeCallbacks(it) }
        avatarAnimRunnable = null
    }

    private fun createAvatarScaleAnimator(
        target: View,
        endTranslationX: Float,
    ): AnimatorSet = AnimatorSet().apply {
        val scaleStage = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(target, View.SCALE_X, 0f, 1.4f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 0f, 1.4f),
            )
            duration = 800L
        }
        val squeezeStage = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(target, View.SCALE_X, 1.4f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.4f, 1f),
            )
            duration = 400L
        }
        val translateStage = ObjectAnimator.ofFloat(
            target,
            View.TRANSLATION_X,
            endTranslationX,
            0f,
        ).apply {
            duration = 500L
        }
        playSequentially(scaleStage, squeezeStage, translateStage)
    }

    private fun releaseCountdown() {
        // After this the handler and runnable are null, so no countdown tick can be posted again
        // in this instance.
        countdownRunnable?.let { handler?.removeCallbacks(it) }
        countdownRunnable = null
        handler = null
        countdownRunning = false
        countdownEndTime = 0
    }

    companion object {
        const val TAG = "TrafficCardEffectGuestPanelDialog"

        private const val ARG_SOURCE_TYPE = "source_type"
        private const val ARG_ROOM_ID = "room_id"
        private const val ARG_ANCHOR_INFO = "anchor_info"
        private const val ARG_TRAFFIC_CARD_HOME_PAGE = "TRAFFIC_CARD_HOME_PAGE"

        @JvmStatic
        @JvmOverloads
        fun show(
            manager: FragmentManager?,
            sourceType: Int,
            roomId: Long = 0,
            anchorInfo: DataLogin?,
            dataTrafficCardHomePage: DataTrafficCardHomePage?,
            listener: TrafficCardCallback?,
        ) {
            // A null manager shows nothing. An existing dialog with the same tag is removed in the
            // same transaction that adds the new one, so only one stays attached.
            manager?.let {
                it.beginTransaction().apply {
                    it.findFragmentByTag(TAG)?.let { setDialog -> remove(setDialog) }
                    add(
                        newInstance(sourceType, roomId, anchorInfo, dataTrafficCardHomePage, listener),
                        TAG,
                    )
                }.commitAllowingStateLoss()
            }
        }

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            sourceType: Int,
            roomId: Long = 0,
            anchorInfo: DataLogin?,
            dataTrafficCardHomePage: DataTrafficCardHomePage? = null,
            listener: TrafficCardCallback?,
        ): TrafficCardEffectGuestPanelDialog {
            // Null anchor or page values are left out of the bundle, and onCreate reads those keys
            // back as null.
            return TrafficCardEffectGuestPanelDialog().apply {
                this.listener = listener
                val args = Bundle().apply {
                    putInt(ARG_SOURCE_TYPE, sourceType)
                    putLong(ARG_ROOM_ID, roomId)
                    anchorInfo?.let { putSerializable(ARG_ANCHOR_INFO, it) }
                    dataTrafficCardHomePage?.let {
                        putSerializable(ARG_TRAFFIC_CARD_HOME_PAGE, it)
                    }
                }
                arguments = args
            }
        }
    }
}
