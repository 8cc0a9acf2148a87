/*
 * Shows a dialog that lets the host start a random two-player PK, a random four-player PK or a
 * friend PK, and lets the user toggle voice support for the random modes. When the view is
 * created, PK settings and the room function type are read from the argument bundle, the views are
 * bound, and setData decides which sections, texts and switches are visible. Clicks go through one
 * debounced listener. Start buttons hand off to the PkRoomView handler, record a tracking event
 * through the presenter and close the dialog. Voice switch taps go to the presenter, and
 * onPkStateChanged writes the resulting state back into both the cached settings and the switch
 * views.
 */
package com.solrino.room.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.gift.panelpage.utils.IDialogFragmentExtend
import com.solrino.room.R
import com.solrino.room.liveinteract.LiveInteractCallback
import com.solrino.room.liveinteract.LiveInteractController
import com.solrino.room.liveinteract.data.LiveInteractArgs
import com.solrino.room.pk.data.DataPkSettings
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.ui.popup.RelativePopupWindow
import ui.click.DebouncedClickListener

class StartPKFragment(
    private var pkActionHandler: PkRoomView? = null,
) : BaseMVPDialogFragment<StartPkPresenter>(), PkStateListener, LiveInteractController {

    private var randomPkView: View? = null
    private var startRandomPkButton: TextView? = null

    private var randomPkVoiceSwitch: ImageView? = null
    private var randomPkVoiceInstructions: ImageView? = null
    private var randomPkVoiceText: TextView? = null

    private var randomPk4Group: View? = null
    private var startRandomPk4Button: TextView? = null

    private var randomPk4VoiceSwitch: ImageView? = null
    private var randomPk4VoiceInstructions: ImageView? = null
    private var randomPk4VoiceText: TextView? = null

    private var pkModeSpace: Space? = null

    private var friendPkView: View? = null
    private var friendPkTitle: TextView? = null
    private var friendPkText: TextView? = null
    private var startFriendPkButton: TextView? = null

    /**
     * A single lazily created listener serves every clickable view and dispatches on view id, so a
     * new button needs both a setOnClickListener call in initView and a branch in
     * onDebouncedClick.
     */
    private val clickListener: DebouncedClickListener by lazy { StartPKFragmentClickListener() }

    /**
     * When this stays null, setData returns at once, leaving the layout's default visibility, and
     * the voice flags below stay false.
     */
    private var pkSettings: DataPkSettings? = null
    private var isVoicePk = false
    private var isVoiceFourPk = false
    private var roomFuncType: Int? = null

    private var liveInteractListener: LiveInteractCallback? = null

    /**
     * Must run before setData: the two voice flags combine the settings with the room function
     * type, and both fall back to false when no settings were supplied.
     */
    private fun initPkSettings() {
        val liveInteractArgs = LiveInteractArgs.create().getArgs(data)

        pkSettings = liveInteractArgs.getDataPkSetting()
        roomFuncType = liveInteractArgs.getRoomFuncType()

        isVoicePk = pkSettings?.isVoicePKFuncType(roomFuncType) ?: false
        isVoiceFourPk = pkSettings?.isVoiceFourPkFuncType(roomFuncType) ?: false
    }

    /**
     * Both the entrance switch from the given settings and the cached isVoiceFourPk flag must be
     * true; this decides the friend PK title and the type code sent on the friend start click.
     */
    private fun isFriendFourPkEnabled(dataPkSetting: DataPkSettings?): Boolean {
        return dataPkSetting?.isFriendFourPkEntranceSwitch == true && isVoiceFourPk
    }

    private fun isFriendPkEnabled(): Boolean {
        return pkSettings?.isFriendPkEntranceSwitch == true && isVoicePk
    }

    /**
     * Picks the text: with the switch shown it is the generic voice text, without it the default
     * or no-support text formatted with the player count. For example, uiPkType =
     * PK_TYPE_RANDOM_4, isSwitchShow = false and switchValue = true show the default text
     * formatted with 4 in the four-player text view and hide its switch and instructions icon.
     * Both icons appear only when isShow and isSwitchShow are both true.
     */
    private fun showRandomPkSwitch(uiPkType: Int, isSwitchShow: Boolean, switchValue: Boolean = false, isShow: Boolean = true) {
        AppLogger.liveInfo(TAG, "showRandomPkSwitch uiPkType = $uiPkType, isSwitchShow = $isSwitchShow, switchValue = $switchValue, isShow = $isShow")
        if (uiPkType != PK_TYPE_RANDOM_2 && uiPkType != PK_TYPE_RANDOM_4) return
        // This local shadows the field of the same name and depends only on uiPkType, so the same
        // helper can fill either the two-player or the four-player row.
        val isVoiceFourPk = (uiPkType == PK_TYPE_RANDOM_4)
        val randomPkVoiceTextView = if (isVoiceFourPk) randomPk4VoiceText else randomPkVoiceText
        ViewUtils.setVisibleOrHidden(randomPkVoiceTextView, isShow)
        randomPkVoiceTextView?.apply {
            text = when {
                isSwitchShow -> {
                    ResourceUtils.getString(R.string.live_random_pk_voice_text)
                }

                !isSwitchShow && switchValue -> {
                    StringResUtil.getFormattedString(
                        R.string.live_random_pk_voice_default_text,
                        if (isVoiceFourPk) 4 else 2
                    )
                }

                else -> {
                    StringResUtil.getFormattedString(R.string.live_random_pk_voice_no_support, if (isVoiceFourPk) 4 else 2)
                }
            }
        }

        val randomPkVoiceSwitchView = if (isVoiceFourPk) randomPk4VoiceSwitch else randomPkVoiceSwitch
        ViewUtils.setVisibleOrHidden(randomPkVoiceSwitchView, isShow && isSwitchShow)
        randomPkVoiceSwitchView?.apply {
            isSelected = switchValue
        }

        val randomPkVoiceInstructionsView = if (isVoiceFourPk) randomPk4VoiceInstructions else randomPkVoiceInstructions
        ViewUtils.setVisibleOrHidden(randomPkVoiceInstructionsView, isShow && isSwitchShow)
    }

    /**
     * Caps the popup width at 182dp and, when the anchor has a positive left offset on screen,
     * also at twice that offset plus the anchor width. For example, with 182dp = 546px, an anchor
     * at x = 100 and 60px wide allows 260px, so the popup is 260px wide.
     */
    private fun showInstructionsPopup(view: View) {
        // The dp conversion and the layout inflation both need a context, so no popup is shown
        // once the fragment is detached.
        context ?: return
        val maxWidthInDp = 182f
        val maxWidthInPx = DensityUtils.dp2px(context, maxWidthInDp)

        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val screenX = location[0]
        val anchorWidth = view.width
        val finalWidth = if (screenX > 0) {
            val allowedWidth = screenX * 2 + anchorWidth
            minOf(maxWidthInPx, allowedWidth)
        } else {
            maxWidthInPx
        }

        val popupView = View.inflate(context, R.layout.random_pk_voice_pop_window, null)
        val popupWindow = RelativePopupWindow(
            popupView,
            finalWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.showOnAnchor(view, 2, 0, 0, DensityUtils.dp2px(context, 3f))
    }

    private inner class StartPKFragmentClickListener : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                R.id.iv_random_pk_voice_instructions,
                R.id.iv_random_pk_4_voice_instructions -> {
                    showInstructionsPopup(v)
                }

                // Sends the switch's current selected state; the click itself does not change
                // isSelected. In this class that happens only in onPkStateChanged and
                // showRandomPkSwitch.
                R.id.iv_random_pk_voice_switch -> {
                    presenter?.updateRandomPkVoiceSwitch(PK_TYPE_RANDOM_2, randomPkVoiceSwitch?.isSelected == true)
                }

                R.id.iv_random_pk_4_voice_switch -> {
                    presenter?.updateRandomPkVoiceSwitch(PK_TYPE_RANDOM_4, randomPk4VoiceSwitch?.isSelected == true)
                }

                // The two-player random button passes 1 and the four-player button passes 2, to
                // both showPkResult and the tracking call, before the dialog closes.
                R.id.tv_start_random_pk -> {
                    pkActionHandler?.showPkResult(pkSettings, 1)
                    presenter?.trackInvitePkClick(3, 1)
                    finish()
                }

                R.id.tv_start_random_pk4 -> {
                    pkActionHandler?.showPkResult(pkSettings, 2)
                    presenter?.trackInvitePkClick(3, 2)
                    finish()
                }

                R.id.tv_start_friend_pk -> {
                    // 2 for a four-player friend PK, otherwise 1
                    val uiPkType = if (isFriendFourPkEnabled(pkSettings)) {
                        2
                    } else {
                        1
                    }
                    // Friend PK goes through showPkCountdown instead of showPkResult, with the
                    // same type code also used for tracking.
                    pkActionHandler?.showPkCountdown(pkSettings, uiPkType, 0)
                    presenter?.trackInvitePkClick(5, uiPkType)
                    finish()
                }
            }
        }
    }

    /**
     * When hosted inside a parent implementing IDialogFragmentExtend, the parent dismisses the
     * whole dialog. Otherwise this fragment dismisses itself, allowing state loss so the call
     * still works after state has been saved.
     */
    private fun finish() {
        val parent = parentFragment as? IDialogFragmentExtend
        parent?.dismissDialog() ?: dismissAllowingStateLoss()
    }

    private fun initView(view: View) {
        randomPkView = view.findViewById(R.id.view_random_pk)
        randomPkVoiceInstructions = view.findViewById(R.id.iv_random_pk_voice_instructions)
        randomPkVoiceSwitch = view.findViewById(R.id.iv_random_pk_voice_switch)
        randomPkVoiceText = view.findViewById(R.id.tv_random_pk_voice)
        startRandomPkButton = view.findViewById(R.id.tv_start_random_pk)
        friendPkView = view.findViewById(R.id.view_friend_pk)
        friendPkTitle = view.findViewById(R.id.tv_friend_pk)
        friendPkText = view.findViewById(R.id.tv_friend_pk_text)
        startFriendPkButton = view.findViewById(R.id.tv_start_friend_pk)

        randomPk4Group = view.findViewById(R.id.group_random_pk4)
        startRandomPk4Button = view.findViewById(R.id.tv_start_random_pk4)
        startRandomPk4Button = view.findViewById(R.id.tv_start_random_pk4)
        randomPk4VoiceInstructions = view.findViewById(R.id.iv_random_pk_4_voice_instructions)
        randomPk4VoiceSwitch = view.findViewById(R.id.iv_random_pk_4_voice_switch)
        randomPk4VoiceText = view.findViewById(R.id.tv_random_pk_4_voice)

        pkModeSpace = view.findViewById(R.id.pk_mode_space)

        randomPkVoiceInstructions?.setOnClickListener(clickListener)
        randomPk4VoiceInstructions?.setOnClickListener(clickListener)
        randomPkVoiceSwitch?.setOnClickListener(clickListener)
        randomPk4VoiceSwitch?.setOnClickListener(clickListener)
        startRandomPkButton?.setOnClickListener(clickListener)
        startFriendPkButton?.setOnClickListener(clickListener)
        startRandomPk4Button?.setOnClickListener(clickListener)
    }

    /**
     * Random and friend sections are switched independently. The spacer is shown by the random
     * branch but hidden again when friend PK is off, so it stays visible only when both sections
     * are shown.
     */
    private fun setData() {
        pkSettings ?: return

        val friendPkEnabled = isFriendPkEnabled()

        val randomVoiceConfigTwo = pkSettings?.randomVoiceConfig?.twoRandomConfig
        // Voice text for a random mode is shown only when its config asks for it and the room
        // function type supports that voice mode.
        val showRandomTwoVoiceText = randomVoiceConfigTwo?.isShow == true && isVoicePk

        val randomVoiceConfigFour = pkSettings?.randomVoiceConfig?.fourRandomConfig
        val showRandomFourVoiceText = randomVoiceConfigFour?.isShow == true && isVoiceFourPk

        if (pkSettings?.isRandomPkEntranceSwitch == true) {
            ViewUtils.show(randomPkView)
            ViewUtils.show(pkModeSpace)

            val randomPkTwoValue = randomVoiceConfigTwo?.switchStatus == true && isVoicePk
            showRandomPkSwitch(PK_TYPE_RANDOM_2, showRandomTwoVoiceText, randomPkTwoValue)

            val isFourPkEnabled = pkSettings?.isRandomFourPkEntranceSwitch ?: false

            // The four-player entrance flag controls both the group and, passed as isShow, its
            // voice text, switch and instructions icon.
            ViewUtils.setVisibleOrHidden(randomPk4Group, isFourPkEnabled)

            val randomPkFourValue = randomVoiceConfigFour?.switchStatus == true && isVoiceFourPk
            showRandomPkSwitch(PK_TYPE_RANDOM_4, showRandomFourVoiceText, randomPkFourValue, isFourPkEnabled)
        } else {
            ViewUtils.hide(randomPkView)
            ViewUtils.hide(pkModeSpace)
        }

        if (friendPkEnabled) {
            ViewUtils.show(friendPkView)

            // The friend title and text depend on four-player friend support; the same check picks
            // the type code in the friend click branch.
            if (isFriendFourPkEnabled(pkSettings)) {
                friendPkTitle?.setText(R.string.live_friend_pk4_title)
                friendPkText?.setText(R.string.live_friend_pk_text)
            } else {
                friendPkTitle?.setText(R.string.live_random_pk2_title)
                friendPkText?.setText(R.string.live_friend_pk2_text)
            }
        } else {
            ViewUtils.hide(friendPkView)
            ViewUtils.hide(pkModeSpace)
        }

        // The show event is sent on every pass that reaches this point, using the same flags that
        // drove the layout.
        presenter?.trackInvitePkShow(friendPkEnabled, showRandomTwoVoiceText, showRandomFourVoiceText)
    }

    override fun createPresenter(): StartPkPresenter {
        return StartPkPresenter()
    }

    override fun getUI(): StartPKFragment {
        return this
    }

    /**
     * Any pkType other than PK_TYPE_RANDOM_4 is treated as two-player. The cached config is
     * updated along with the view, so the stored settings match the switch shown.
     */
    override fun onPkStateChanged(pkType: Int, isOn: Boolean) {
        val isVoiceFourPk = pkType == PK_TYPE_RANDOM_4
        if (isVoiceFourPk) {
            pkSettings?.randomVoiceConfig?.fourRandomConfig?.switchStatus = isOn
        } else {
            pkSettings?.randomVoiceConfig?.twoRandomConfig?.switchStatus = isOn
        }
        if (isVoiceFourPk) {
            randomPk4VoiceSwitch?.isSelected = isOn
        } else {
            randomPkVoiceSwitch?.isSelected = isOn
        }
        AppLogger.liveInfo(TAG, "updateRandomPkVoiceSwitchState: state = $isOn")
    }

    /**
     * Reports true only while the friend section is visible; before initView binds the views it
     * returns false.
     */
    override fun isConnecting(): Boolean {
        return friendPkView != null && ViewUtils.isVisible(friendPkView!!)
    }

    override fun connect() {
    }

    override fun disconnect() {
    }

    /**
     * The order matters: settings must be loaded before setData reads them, and views must be
     * bound before setData changes their visibility and text.
     */
    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_start_pk_layout, container, false)
        initPkSettings()
        initView(rootView)
        setData()
        return rootView
    }

    /**
     * Clears the room handler reference once the view is gone, so the fragment no longer keeps it
     * and any later click finds no handler to call.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pkActionHandler = null
    }

    companion object {
        const val PK_TYPE_FRIEND_2 = 0
        const val PK_TYPE_FRIEND_4 = 1
        const val PK_TYPE_RANDOM_2 = 0
        /**
         * showRandomPkSwitch and onPkStateChanged compare their type arguments against these
         * values, and the voice switch clicks pass them to the presenter.
         */
        const val PK_TYPE_RANDOM_4 = 5
        const val TAG = "StartPKFragment"

        /**
         * Copies the caller's entries into a new Bundle before handing it to setData(Bundle), a
         * different overload from the private no-argument setData that fills the views. Keys the
         * caller adds or removes afterwards are therefore not seen; with null data nothing is set.
         */
        fun newInstance(
            data: Bundle?,
            pkActionHandler: PkRoomView? = null,
            liveInteractCallback: LiveInteractCallback? = null,
        ): StartPKFragment {
            val fragment = StartPKFragment(pkActionHandler)
            fragment.liveInteractListener = liveInteractCallback
            if (data != null) {
                val bundle = Bundle()
                bundle.putAll(data)
                fragment.setData(bundle)
            }
            return fragment
        }
    }
}
