/*
 * Shows a bottom sheet for controlling a friend PK. Its pkId, room-full flag, initiator role,
 * audio func type, pkState and pattern come from the arguments Bundle built by newInstance, and
 * initData reads them while the view is created. Debounced button clicks open confirmation dialogs
 * that call the presenter to start, end or hang up the PK, or ask it to load PK settings for
 * inviting. The presenter replies through the PKFriendView callbacks, which dismiss the sheet and,
 * for exit and invite, forward to pkListener. Sheet height depends on whether the invite button is
 * visible and whether the user is the initiator.
 */
package com.solrino.room.pk.friend

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPLandBottomSheetDialog
import com.solrino.room.pk.PkRoomView
import com.solrino.room.pk.data.DataPkSettings
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.ViewUtils
import app.appinit.AppResources
import room.binding.PkFriendStartPkBinding
import ui.click.DebouncedClickListener

/**
 * pkListener lives only in this field, not in the arguments; its null default permits construction
 * with no arguments, in which case the pkListener?. calls are skipped.
 */
class PKFriendStartPKDialog(private var pkListener: PkRoomView? = null) :
    BaseLiveMVPLandBottomSheetDialog<PkControlPresenter>(), PKFriendView {

    private var binding: PkFriendStartPkBinding? = null

    private var pkId: Long = 0
    private var isMultiPkFull = false
    private var isInitiator = false
    private var agoAudioFuncType: Int = -1

    private var pkState = -1
    private var pkPattern = -1

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                R.id.btn_start_pk -> showStartPkConfirm()
                // The initiator ends the PK for everyone, while other participants only get the
                // exit confirmation.
                R.id.btn_end_pk -> if (isInitiator) {
                    showEndPkConfirm()
                } else {
                    showExitPkConfirm()
                }
                // When the room is full only a toast appears; otherwise the settings result
                // arrives later in showFriendSearchPK.
                R.id.btn_invite_friend -> if (isMultiPkFull) {
                    ToastUtils.postResource(R.string.live_multi_pk_full)
                } else {
                    presenter.loadPkSettings()
                }
            }
        }
    }

    override fun getMaxHeight(): Int {
        return computePeekHeight()
    }

    override fun getPeekHeight(): Int {
        return computePeekHeight()
    }

    /**
     * Invite button visible and initiator gives 222dp; anything else gives 158dp, converted to px.
     * The true fallback only applies when arguments are null.
     */
    private fun computePeekHeight(): Int {
        val canEnterPk = if (ViewUtils.isGone(binding?.btnInviteFriend)) {
            false
        } else {
            arguments?.getBoolean(ARG_KEY_IS_INITIATOR) ?: true
        }
        val height = if (canEnterPk) 222 else 158
        return DimenUtils.dpToPxInt(height)
    }

    /**
     * The binding is inflated before listeners and initData run, because both go through binding.
     */
    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PkFriendStartPkBinding.inflate(inflater, container, false)
        bindClickListeners()
        initData()
        return binding?.root
    }

    private fun bindClickListeners() {
        binding?.btnStartPk?.setOnClickListener(clickListener)
        binding?.btnInviteFriend?.setOnClickListener(clickListener)
        binding?.btnEndPk?.setOnClickListener(clickListener)
    }

    private fun initData() {
        // The fallbacks cover only a null Bundle; a key missing from an existing Bundle reads as 0
        // or false, not -1.
        pkId = arguments?.getLong(ARG_KEY_PK_ID) ?: 0
        isMultiPkFull = arguments?.getBoolean(ARG_KEY_MULTI_PK_FULL) ?: false
        isInitiator = arguments?.getBoolean(ARG_KEY_IS_INITIATOR) ?: false

        agoAudioFuncType = arguments?.getInt(ARG_KEY_AGO_AUDIO_FUNC_TYPE) ?: -1
        pkState = arguments?.getInt(ARG_KEY_PK_STATE) ?: -1
        pkPattern = arguments?.getInt(ARG_KEY_PK_PATTERN) ?: -1

        // Only the initiator sees the start button, and the end button's label follows the role.
        binding?.btnStartPk?.let { ViewUtils.setVisibleOrHidden(it, isInitiator) }
        binding?.btnEndPk?.setText(if (isInitiator) R.string.end_pk else R.string.live_exit_pk)

        // When full the button is restyled grey but stays clickable, so the click handler's toast
        // still fires.
        binding?.btnInviteFriend?.let {
            it.setTextColor(
                ContextCompat.getColor(
                    AppResources.getInstance().context, if (isMultiPkFull) R.color.live_color_764444 else
                        R.color.color_FF8383
                )
            )
            it.background = ContextCompat.getDrawable(
                AppResources.getInstance().context,
                if (isMultiPkFull) R.drawable.live_rect_767575_c6 else R.drawable.rect_ffffff_c6
            )
        }

        // hide the invite button for audio func types 14 and 16
        if (agoAudioFuncType == 14 || agoAudioFuncType == 16) {
            binding?.btnInviteFriend?.let { ViewUtils.hide(it) }
        }
    }

    private fun showEndPkConfirm() {
        val endPkDialog = CommonUseDialog(activity)
        endPkDialog.setTitle(StringResUtil.getString(R.string.end_pk))
        endPkDialog.setMessge(StringResUtil.getString(R.string.live_end_friend_pk_msg))
        endPkDialog.setConfirmClickListener {
            // presenter?. makes the call a no-op if no presenter exists; the dialog is dismissed
            // either way.
            presenter?.cancelPk(pkId)
            endPkDialog.dismiss()
        }
        endPkDialog.show()
    }

    private fun showStartPkConfirm() {
        val startPkDialog = CommonUseDialog(activity)
        startPkDialog.setTitle(StringResUtil.getString(R.string.live_start_friend_pk))
        startPkDialog.setMessge(StringResUtil.getString(R.string.live_start_friend_pk_msg))
        startPkDialog.setConfirmClickListener {
            presenter?.startFriendPk(pkId)
            startPkDialog.dismiss()
        }
        startPkDialog.show()
    }


    private fun showExitPkConfirm() {
        val exitPkDialog = CommonUseDialog(activity)
        exitPkDialog.setTitle(ResourceUtils.getString(R.string.live_friend_pk_exit_title))
        exitPkDialog.setMessge(ResourceUtils.getString(R.string.live_friend_pk_exit))
        exitPkDialog.setConfirmClickListener {
            // Exit also passes the pkState and pkPattern from the arguments, unlike start and end,
            // which send only pkId.
            presenter?.hangUpPk(pkId, pkState, pkPattern)
            exitPkDialog.dismiss()
        }
        exitPkDialog.show()
    }

    /**
     * After the view is destroyed, a null binding turns every binding?. call into a no-op, and
     * pkListener is dropped so later presenter callbacks do not reach it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pkListener = null
        binding = null
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM or Gravity.END
    }

    override fun createPresenter(): PkControlPresenter {
        return PkControlPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    /**
     * A successful start or end only closes the sheet, while exitPKSuccess also asks pkListener to
     * hide the PK panel.
     */
    override fun startPKSuccess() {
        dismissDialog()
    }

    override fun endPKSuccess() {
        dismissDialog()
    }

    override fun exitPKSuccess() {
        dismissDialog()
        pkListener?.hidePkPanel()
    }

    override fun showFriendSearchPK(pkSetting: DataPkSettings) {
        // Match type 2 needs both the four-PK entrance switch and a qualifying audio func type; if
        // either fails it is 1. The countdown is shown before the sheet is dismissed.
        val pkMatchType = if (pkSetting.isFriendFourPkEntranceSwitch &&
            pkSetting.isVoiceFourPkFuncType(agoAudioFuncType)
        ) {
            2
        } else {
            1
        }
        pkListener?.showPkCountdown(pkSetting, pkMatchType, 1)
        dismissDialog()
    }

    /**
     * Any fragment already under TAG is removed in the same transaction, so only one sheet exists;
     * a null manager does nothing.
     */
    fun show(fragmentManager: FragmentManager?) {
        fragmentManager?.let {
            val ft = it.beginTransaction()
            val prev = it.findFragmentByTag(TAG)
            if (null != prev) {
                ft.remove(prev)
            }
            ft.add(this, TAG)
                .commit()
        }
    }


    companion object {
        private const val ARG_KEY_PK_ID = "PK_ID"
        private const val ARG_KEY_MULTI_PK_FULL = "MULTI_PK_FULL"
        private const val ARG_KEY_IS_INITIATOR = "args_key_is_initiator" // 是否是邀请别人pk的人
        private const val ARG_KEY_PK_STATE = "args_key_pk_state"
        private const val ARG_KEY_PK_PATTERN = "args_key_pk_pattern"
        private const val ARG_KEY_AGO_AUDIO_FUNC_TYPE = "args_key_ago_audio_func_type"

        @JvmField
        val TAG = "PKFriendStartPKDialog"

        /**
         * Every value except pkListener goes into the arguments Bundle; pkListener goes through
         * the constructor.
         */
        fun newInstance(pkId: Long, multiPkFull: Boolean, agoAudioFuncType: Int, isInitiator: Boolean,
                        pkState: Int, pkPattern: Int, pkListener: PkRoomView?): PKFriendStartPKDialog {
            return PKFriendStartPKDialog(pkListener).apply {
                arguments = Bundle().apply {
                    putLong(ARG_KEY_PK_ID, pkId)
                    putBoolean(ARG_KEY_MULTI_PK_FULL, multiPkFull)
                    putBoolean(ARG_KEY_IS_INITIATOR, isInitiator)
                    putInt(ARG_KEY_AGO_AUDIO_FUNC_TYPE, agoAudioFuncType)
                    putInt(ARG_KEY_PK_STATE, pkState)
                    putInt(ARG_KEY_PK_PATTERN, pkPattern)
                }
            }
        }
    }

}
