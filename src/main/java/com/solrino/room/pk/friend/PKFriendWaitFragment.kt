/*
 * Shows a bottom panel while an invitation to a friend to start a PK is pending, and switches it
 * to a matched view once the PK begins. The companion builds the fragment with its data in
 * arguments and adds it under TAG, and onCreateViewExecute binds the views, reads those arguments
 * and starts the invite. Two countdowns run side by side: a local one, where handler runs
 * countdownTask once a second, and one in PKInviteManager that reports back through the
 * PKInviteListener callbacks. Cancel, reject and timeout each clear the handler's pending ticks
 * and dismiss the panel, and the listener hears of these outcomes through its callbacks.
 */
package com.solrino.room.pk.friend

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import app.appinit.AppResources
import com.solrino.base.baseclass.BaseUi
import com.solrino.base.leak.SafeHandler
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.manager.PKInviteManager
import com.solrino.room.panel.BaseLiveMVPLandBottomSheetDialog
import com.solrino.room.pk.PKFriendCallback
import com.solrino.room.pk.data.DataPkSettings
import com.solrino.room.pk.part.PkInviteConfig
import com.solrino.room.pk.view.PKFriendUserInfoView
import listener.BaseClickListener

/**
 * 连接pk好友
 */
class PKFriendWaitFragment(private var listener: PKFriendCallback?) : BaseLiveMVPLandBottomSheetDialog<PKFriendWaitPresenter>(), PKFriendWaitView, PKInviteManager.PKInviteListener {
    /**
     * Label showing the seconds left while inviting; it is hidden once the PK is matched.
     */
    private var countdownView: TextView? = null
    private  var leftUserInfo: PKFriendUserInfoView? = null
    private  var rightUserInfo: PKFriendUserInfoView? = null
    private var vsImage: ImageView? = null
    private var actionButton: TextView? = null
    private var friendPkView: TextView? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * Bundle.getLong returns 0 when the argument is missing, so this stays 0 in that case.
     */
    private var pkId: Long = 0
    private var anchorLogin: DataLogin? = null
    private var friendLogin: DataLogin? = null
    private var pkSettings: DataPkSettings? = null
    /**
     * Set by startInvite and cleared on cancel or PK start; the cancel button and the expiry
     * branch of tickCountdown both check it.
     */
    private var inviting = false
    /**
     * Set to null in onDestroyView, after which every handler?.post call does nothing.
     */
    private var handler: SafeHandler? = SafeHandler()
    private var countdownTask: Runnable? = Runnable { tickCountdown() }
    /**
     * Shown and then decremented by each tick; it reaches -1 on expiry.
     */
    private var countdownSeconds = 0

    /**
     * A fragment created through this constructor, for example when the system recreates it, has
     * no listener, so every listener callback is skipped.
     */
    constructor() : this(null)

    override fun getFragmentTag(): String {

        return TAG
    }

    /**
     * Converts 378 dp to pixels; getExpandedHeight returns the same value, so the panel does not
     * grow when expanded.
     */
    override fun getPanelHeight(): Int {
        return DensityUtils.dp2px(activity, 378f)
    }

    override fun getExpandedHeight(): Int {
        return DensityUtils.dp2px(activity, 378f)
    }

    /**
     * END and BOTTOM share no bits, so adding them gives the same value as OR-ing them.
     */
    override fun getGravity(): Int {
        return Gravity.END + Gravity.BOTTOM
    }

    override fun createPresenter(): PKFriendWaitPresenter {
        return PKFriendWaitPresenter()
    }

    override fun getUI(): BaseUi {
        return this
    }


    /**
     * A missing or wrongly typed entry leaves its field null, and setUserInfo is still called with
     * that null. This must run after initView, because it fills the views and starts the invite.
     */
    fun initData() {
        val args = arguments
        if (args != null) {
            val obj = args.getSerializable(KEY_ANCHOR_DATA)
            if (obj is DataLogin) {
                anchorLogin = obj
            }
            val obj2 = args.getSerializable(KEY_FRIEND_PK_DATA)
            if (obj2 is DataLogin) {
                friendLogin = obj2
            }
            pkId = args.getLong(KEY_PK_ID)
            pkSettings = args.getSerializable(KEY_PK_SETTING_DATA) as? DataPkSettings
        }
        leftUserInfo?.setUserInfo(anchorLogin, true, true);
        rightUserInfo?.visibility = View.VISIBLE
        rightUserInfo?.setUserInfo(friendLogin, true, true);
        // Blocks dismissal by back press or outside touch, so the panel closes only through the
        // flows below.
        isCancelable = false
        startInvite()
    }

    fun initView(view: View) {
        leftUserInfo = view.findViewById(R.id.view_pk_userinfo_left)
        rightUserInfo = view.findViewById(R.id.view_pk_userinfo_right)
        vsImage = view.findViewById(R.id.iv_vs)
        countdownView = view.findViewById(R.id.tv_invite_countdown)
        friendPkView = view.findViewById(R.id.tv_friend_pk)
        actionButton = view.findViewById(R.id.btn_bottom_operation)
        actionButton?.setOnClickListener(clickListener)
    }

    /**
     * initView has to come first, because initData writes to the views it binds.
     */
    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_pk_friend_match, container, false)
        initView(view)
        initData()
        return view
    }

    private val clickListener = object : BaseClickListener() {
        // Clicks do nothing once the invite has ended or the PK has started; the presenter records
        // the status for pkId before cancelling.
        override fun onViewClick(view: View?) {
            if (inviting) {
                if (presenter != null) {
                    presenter?.updateInviteStatus(pkId, true)
                    presenter?.cancelInvite()
                }
            }
        }
    }

    /**
     * Nulling handler and countdownTask turns any later post into a no-op, so no tick can touch
     * the view after it is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        PKInviteManager.getInstance().stopCountdown()
        PKInviteManager.getInstance().removeListener(this)
        if (animatorSet != null) {
            animatorSet!!.cancel()
            animatorSet!!.removeAllListeners()
            animatorSet = null
        }
        if (handler != null) {
            handler?.removeCallbacks(countdownTask)
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }
        countdownTask = null
    }

    /**
     * The listener is told once and then dropped, so a repeated dismiss does not notify it again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (listener != null) {
            listener!!.onWaitDismissed()
            listener = null
        }
    }

    override fun onInvitePanelShown(show: Boolean) {
        listener?.onInviteStateChanged(1)
    }

    /**
     * The settings are passed to the listener only when they were present in the arguments.
     */
    override fun onInviteCancelled() {
        inviting = false
        handler?.removeCallbacksAndMessages(null)
        PKInviteManager.getInstance().stopCountdown()
        PKInviteManager.getInstance().removeListener(this)
        pkSettings?.let {
            listener?.onCancelInvite(it)
        }
        dismissAllowingStateLoss()
    }

    /**
     * The status is updated with the id from the callback, not with the pkId field.
     */
    override fun onOpponentRejected(pkId: Long) {
        presenter?.updateInviteStatus(pkId, false)
        dismissAsRejected()
    }

    /**
     * Reached from the manager or from tickCountdown on expiry; in the second case the manager
     * countdown has already been stopped and this listener removed.
     */
    override fun onInviteTimeout() {
        listener?.onInviteStateChanged(3)
        handler?.removeCallbacksAndMessages(null)
        dismissAllowingStateLoss()
    }

    override fun onFriendPkStarted(pkId: Long, loginUid: Boolean) {
        // Stops the manager countdown and the invite countdown, then shows the matched state.
        handler?.removeCallbacks(countdownTask)
        PKInviteManager.getInstance().stopCountdown()
        inviting = false
        showMatchedState()
    }


    /**
     * 连接中
     */
    private fun startInvite() {
        inviting = true
        countdownSeconds = PkInviteConfig.getInviteTime()
        countdownView?.visibility = View.VISIBLE
        countdownView?.text = StringResUtil.getString(R.string.live_pk_invite_time, countdownSeconds)
        actionButton?.text = getString(R.string.live_pk_friend_cancel_invite)
        actionButton?.isEnabled = true
        actionButton?.background =
            ContextCompat.getDrawable(AppResources.getInstance().context, R.drawable.round_f2f3f5)
        actionButton?.setTextColor(
            ContextCompat.getColor(
                AppResources.getInstance().context,
                R.color.color_FF8383
            )
        )
        // Posting at once makes the first tick show the full count: with an invite time of 30 the
        // label reads 30, then 29 a second later, down to 0, and that same tick triggers expiry
        // about 30 seconds after the start.
        countdownTask?.let { handler?.post(it) }
        PKInviteManager.getInstance().setInviteTime(countdownSeconds)
        PKInviteManager.getInstance().addListener(this)
        PKInviteManager.getInstance().startCountdown(pkId, TAG, false)
    }

    /**
     * Shows the current value and then decrements it. Once it drops below zero, it ends the invite
     * as a timeout while still inviting, or dismisses the panel if the PK has started; otherwise
     * it schedules itself again in one second.
     */
    private fun tickCountdown() {
        if (countdownSeconds >= 0) {
            countdownView?.text = StringResUtil.getString(R.string.live_pk_invite_time, countdownSeconds)
            countdownSeconds--
        }
        if (countdownSeconds < 0) {
            if (inviting) {
                PKInviteManager.getInstance().stopCountdown()
                PKInviteManager.getInstance().removeListener(this)
                onInviteTimeout()
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            handler?.postDelayed(countdownTask, 1000)
        }
    }

    /**
     * Reposting countdownTask resumes the local countdown from where onFriendPkStarted stopped it;
     * because inviting is now false, running out dismisses the panel instead of timing out.
     */
    private fun showMatchedState() {
        countdownView?.visibility = View.GONE
        friendPkView?.visibility = View.VISIBLE
        actionButton?.isEnabled = false
        actionButton?.background =
            ContextCompat.getDrawable(AppResources.getInstance().context, R.drawable.round_7ff2f3f5)
        actionButton?.setTextColor(
            ContextCompat.getColor(
                AppResources.getInstance().context,
                R.color.color_40FF8383
            )
        )
        playVsAnimation(vsImage)
        countdownTask?.let { handler?.post(it) }
    }

    /**
     * 取消连接或者拒绝pk好友
     */
    private fun dismissAsRejected() {
        listener?.onInviteStateChanged(0)
        // Only countdownTask is removed here, while the timeout path clears every pending message.
        handler?.removeCallbacks(countdownTask)
        showToast(R.string.live_pk_opposite_reject_invite)
        PKInviteManager.getInstance().stopCountdown()
        PKInviteManager.getInstance().removeListener(this)
        dismissAllowingStateLoss()
    }

    /**
     * VS 放大缩小 动画
     */
    private fun playVsAnimation(imageView: ImageView?) {
        imageView?.visibility = View.VISIBLE
        val scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 3f, 1f)
        scaleX.duration = 500
        val scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 3f, 1f)
        scaleY.duration = 500
        // The set is built on the first call and reused afterwards; it scales both axes together
        // from 3x to 1x over 500 ms.
        if (animatorSet == null) {
            animatorSet = AnimatorSet()
            animatorSet?.playTogether(scaleX, scaleY)
        }
        animatorSet?.start()
    }


    companion object {
        const val KEY_ANCHOR_DATA = "ANCHOR_DATA"
        const val KEY_FRIEND_PK_DATA = "FRIEND_PK_DATA"
        const val KEY_PK_ID = "PK_ID"
        const val KEY_PK_SETTING_DATA = "PK_SETTING_DATA"
        const val TAG = "PKFriendWaitFragment"

        fun newInstance(
            anchorData: DataLogin?,
            friendData: DataLogin?,
            dataPkSettings: DataPkSettings?,
            pkId: Long,
            listener: PKFriendCallback?
        ): PKFriendWaitFragment {
            // Data goes into the arguments bundle, which survives recreation, while the listener
            // is passed only through the constructor.
            val result = PKFriendWaitFragment(listener)
            val bundle = Bundle()
            bundle.putSerializable(com.solrino.room.pk.friend.PKFriendWaitFragment.Companion.KEY_ANCHOR_DATA, anchorData)
            bundle.putSerializable(com.solrino.room.pk.friend.PKFriendWaitFragment.Companion.KEY_FRIEND_PK_DATA, friendData)
            bundle.putLong(com.solrino.room.pk.friend.PKFriendWaitFragment.Companion.KEY_PK_ID, pkId)
            bundle.putSerializable(com.solrino.room.pk.friend.PKFriendWaitFragment.Companion.KEY_PK_SETTING_DATA, dataPkSettings)
            result.arguments = bundle
            return result
        }

        fun show(
            fragmentManager: FragmentManager?,
            anchorData: DataLogin?,
            dataLoginFriendId: DataLogin?,
            dataPkSettings: DataPkSettings?,
            pkId: Long,
            listener: PKFriendCallback?
        ) {
            // A null manager shows nothing. Any panel already added under TAG is removed in the
            // same transaction, so only one stays, and commitAllowingStateLoss lets this run even
            // after the state has been saved.
            if (fragmentManager != null) {
                val beginTransaction = fragmentManager.beginTransaction()
                val prev = fragmentManager.findFragmentByTag(TAG)
                if (prev != null) {
                    beginTransaction.remove(prev)
                }
                beginTransaction.add(
                    newInstance(
                        anchorData,
                        dataLoginFriendId,
                        dataPkSettings,
                        pkId,
                        listener
                    ),
                    TAG
                ).commitAllowingStateLoss()
            }
        }
    }
}
