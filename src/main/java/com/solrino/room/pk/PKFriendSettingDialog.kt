/*
 * A bottom-sheet dialog for friend PK settings: it shows the current duration and two accept
 * switches and opens the duration picker. It starts either with a DataPkSettings from
 * createWithSettings or, in accept mode with only a source, asks PkSettingPresenter to load
 * settings, which queryPKConfigData then binds or replaces with an empty view. A switch tap sends
 * the inverted value through setPkSwitcher and remembers it; updateData later copies that
 * remembered value into the local settings, redraws the switch and reports it through
 * trackPkStatus. The back button hands the possibly edited settings to the PkRoomView only in
 * start mode, and onDismiss drops that listener.
 */
package com.solrino.room.pk

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import com.solrino.base.utils.ResourceUtils
import com.solrino.room.panel.BaseLiveMVPLandBottomSheetDialog
import com.solrino.room.pk.data.DataPkSettings
import com.solrino.sharedbox.utils.DisplayUtils
import app.time.PluralUtils
import app.log.AppLogger
import ui.click.DebouncedClickListener

class PKFriendSettingDialog internal constructor(private var listener: PkRoomView? = null) :
    BaseLiveMVPLandBottomSheetDialog<PkSettingPresenter>(), PKFriendSettingView {

    private var emptyView: View? = null
    private var emptyViewStub: ViewStub? = null
    /**
     * The duration bound from the settings and shown as a minute count.
     */
    private var duration = 0
    private var settings: DataPkSettings? = null
    /**
     * 0 means the start mode and 1 means the accept mode; it defaults to 0 when the argument is
     * missing.
     */
    private var source = 0
    private var backButton: ImageView? = null
    private var assignButton: TextView? = null
    private var durationText: TextView? = null
    private var acceptNoFocusLayout: LinearLayout? = null
    private var noFocusIcon: ImageView? = null
    private var acceptSearchLayout: LinearLayout? = null
    private var acceptSearchIcon: ImageView? = null
    private var pkGroup: Group? = null
    /**
     * The last 0/1 values sent for each switch, kept so updateData can apply them once the request
     * is answered.
     */
    private var requestedNoFocus = 0
    private var requestedAcceptSearch = 0

    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            val vId = v?.id
            when (vId) {
                com.solrino.room.R.id.iv_back -> {
                    // Only the start mode returns the settings to the room view; in any other mode
                    // the back button just closes.
                    if (isStartSource && settings != null) {
                        listener?.updatePkSettings(settings)
                    }
                    finish()
                }

                com.solrino.room.R.id.tv_pk_assign,
                com.solrino.room.R.id.tv_pk_duration,
                -> {
                    settings?.let {
                        // The picker opens only when duration options exist; with a null or empty
                        // list the tap does nothing, so the picker never receives settings without
                        // options.
                        if (it.friendPkDurationOptions != null && it.friendPkDurationOptions!!.size > 0) {
                            // The same settings object goes to the room view, and this dialog
                            // closes so only the picker remains on screen.
                            listener?.showPkSettings(settings)
                            finish()
                        }
                    }
                }

                com.solrino.room.R.id.ll_accept_no_focus -> {
                    // Sends the opposite of the current state: 1 turns the switch on, 0 turns it
                    // off. The local flag is set only later, in updateData.
                    val noFocus = if (settings?.isFriendPkAcceptUnfollowSwitch == true) 0 else 1
                    requestedNoFocus = noFocus
                    presenter?.setPkSwitcher(PK_FOCUS_TYPE, noFocus, pageName)
                }

                com.solrino.room.R.id.ll_accept_search -> {
                    // Same inversion as above for the search switch; e.g. a switch that is on
                    // sends 0.
                    val acceptSearch = if (settings?.isFriendPkAcceptSearchSwitch == true) 0 else 1
                    requestedAcceptSearch = acceptSearch
                    presenter?.setPkSwitcher(PK_SEARCH_TYPE, acceptSearch, pageName)
                }
            }
        }
    }

    override fun createPresenter(): PkSettingPresenter {
        return PkSettingPresenter()
    }

    override fun getUI(): PKFriendSettingDialog {
        return this
    }

    private fun finish() {
        dismissAllowingStateLoss()
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater?.inflate(com.solrino.room.R.layout.dialog_layout_pk_setting, container, false)
        initView(contentView)
        initData()
        return contentView
    }

    /**
     * After dismissal, nothing in this dialog can call back into the room view.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.listener = null
    }

    override fun getFragmentTag(): String {
        return FRAGMENT_TAG
    }

    override fun getPeekHeight(): Int {
        return DisplayUtils.dpToPxInt(DIALOG_HEIGHT)
    }

    override fun getMaxHeight(): Int {
        return DisplayUtils.dpToPxInt(DIALOG_HEIGHT)
    }

    /**
     * Replaces any fragment already added under this tag, and commits even if the host has saved
     * its state.
     */
    fun show(fragmentManager: FragmentManager?) {
        if (fragmentManager == null) {
            return
        }
        val tag: String = getFragmentTag().toString()
        val transaction = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag(tag)
        if (prev != null) {
            transaction.remove(prev)
        }
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    private fun isAcceptSource(): Boolean {
        return source == 1
    }

    private val isStartSource: Boolean
        get() = source == 0

    /**
     * A null result shows the empty view and hides the settings group; bindSettings does nothing
     * on null.
     */
    override fun queryPKConfigData(data: DataPkSettings?) {
        settings = data
        showOrHideEmptyView(settings == null)
        bindSettings(settings)
    }

    /**
     * Only the two switch types are handled; any other type changes nothing and logs nothing. With
     * no settings loaded, the remembered value is dropped.
     */
    override fun updateData(type: Int) {
        when (type) {
            PK_FOCUS_TYPE -> {
                settings?.let {
                    // Sets the local flag to the value last sent with setPkSwitcher instead of
                    // reading a server value.
                    it.isFriendPkAcceptUnfollowSwitch = requestedNoFocus == 1
                    setSwitchBackground(
                        noFocusIcon,
                        it.isFriendPkAcceptUnfollowSwitch
                    )
                    // Reports the switch's new state as 1 or 0 under the event label for that
                    // switch.
                    sendSwitchStatus(
                        it.isFriendPkAcceptUnfollowSwitch,
                        "click_unfollowed_PKinvite"
                    )
                }
            }

            PK_SEARCH_TYPE -> {
                settings?.let {
                    it.isFriendPkAcceptSearchSwitch = requestedAcceptSearch == 1
                    setSwitchBackground(
                        acceptSearchIcon,
                        it.isFriendPkAcceptSearchSwitch
                    )
                    sendSwitchStatus(
                        it.isFriendPkAcceptSearchSwitch,
                        "click_search_PKinvite"
                    )
                }
            }
        }
        // The log text joins the type name and the flag, e.g. "PK_FOCUS_TYPEtrue", or the flag
        // shows as null when no settings are loaded.
        val msg = when (type) {
            PK_FOCUS_TYPE -> "PK_FOCUS_TYPE" + settings?.isFriendPkAcceptUnfollowSwitch
            PK_SEARCH_TYPE -> "PK_SEARCH_TYPE" + settings?.isFriendPkAcceptSearchSwitch
            else -> null
        }
        if (msg != null) {
            AppLogger.common(com.solrino.room.pk.PKFriendSettingDialog.FRAGMENT_TAG, msg)
        }
    }

    /**
     * On API 33 and above the typed getSerializable is used; below it the untyped call is cast
     * with as?, so a value of another type becomes null.
     */
    private fun initData() {
        settings = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(KEY_DATA, DataPkSettings::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(KEY_DATA) as? DataPkSettings
            }
        }
        source = arguments?.getInt(KEY_SOURCE) ?: 0
        // Without settings, the accept mode asks the presenter to load them, while any other
        // source closes the dialog, because only the accept mode expects to load its own data.
        if (settings == null) {
            if (!isAcceptSource()) {
                AppLogger.common(com.solrino.room.pk.PKFriendSettingDialog.FRAGMENT_TAG,
                    "initData dismissAllowingStateLoss"
                )
                finish()
                return
            }
            presenter?.queryPkSettings(pageName)
        }
        // When settings are still being loaded this does nothing; queryPKConfigData binds them
        // later.
        bindSettings(settings)
    }

    private fun bindSettings(data: DataPkSettings?) {
        data?.let {
            duration = data.friendPkDuration
            showDuration(duration)
            setSwitchBackground(noFocusIcon, data.isFriendPkAcceptUnfollowSwitch)
            setSwitchBackground(acceptSearchIcon, data.isFriendPkAcceptSearchSwitch)
        }
    }

    /**
     * The empty view is inflated only when it is first needed; if data is present and it was never
     * inflated, only the settings group is shown.
     */
    fun showOrHideEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            inflateEmptyView()
        }
        emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        pkGroup?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * The guard keeps the stub from being inflated a second time, since a ViewStub can be inflated
     * only once.
     */
    private fun inflateEmptyView() {
        if (emptyView != null) {
            return
        }
        emptyView = emptyViewStub?.inflate()
        val emptyText = emptyView?.findViewById<TextView>(com.solrino.room.R.id.empty_tv)
        emptyText?.text = ResourceUtils.getString(com.solrino.room.R.string.rank_data_empty_text)
    }

    /**
     * Formats the duration with the minute plural; e.g. 5 selects the quantity for 5 and inserts
     * 5. Without a context the text is set to null.
     */
    private fun showDuration(duration: Int) {
        durationText?.text = context?.let {
            PluralUtils.getQuantityStringInt(
                it,
                com.solrino.room.R.plurals.lib_time_minute, duration, duration
            )
        }
    }

    /**
     * One drawable marks a switch as on and the other as off; this is the only visible state of
     * each switch.
     */
    private fun setSwitchBackground(switchView: View?, flag: Boolean) {
        if (flag) {
            switchView?.setBackgroundResource(com.solrino.room.R.drawable.icon_pk_friend_select_s)
        } else {
            switchView?.setBackgroundResource(com.solrino.room.R.drawable.live_rect_29cdcdcd_c16)
        }
    }

    private fun sendSwitchStatus(flag: Boolean, content: String) {
        presenter?.trackPkStatus(if (flag) 1 else 0, content)
    }

    /**
     * All five clickable views share clickListener, which dispatches on the view id.
     */
    private fun initView(view: View?) {
        backButton = view?.findViewById(com.solrino.room.R.id.iv_back)
        assignButton = view?.findViewById(com.solrino.room.R.id.tv_pk_assign)
        durationText = view?.findViewById(com.solrino.room.R.id.tv_pk_duration)
        acceptNoFocusLayout = view?.findViewById(com.solrino.room.R.id.ll_accept_no_focus)
        noFocusIcon = view?.findViewById(com.solrino.room.R.id.iv_no_focus)
        acceptSearchLayout = view?.findViewById(com.solrino.room.R.id.ll_accept_search)
        acceptSearchIcon = view?.findViewById(com.solrino.room.R.id.iv_accept_search)
        pkGroup = view?.findViewById(com.solrino.room.R.id.pk_group)
        emptyViewStub = view?.findViewById(com.solrino.room.R.id.vs_empty_layout)
        backButton?.setOnClickListener(clickListener)
        assignButton?.setOnClickListener(clickListener)
        durationText?.setOnClickListener(clickListener)
        acceptNoFocusLayout?.setOnClickListener(clickListener)
        acceptSearchLayout?.setOnClickListener(clickListener)
    }

    companion object {
        const val FRAGMENT_TAG: String = "PKFriendSettingDialog"
        const val KEY_DATA: String = "key_data"
        const val KEY_SOURCE: String = "key_source"
        /**
         * The source values stored under KEY_SOURCE; only PK_SOURCE_ACCEPT lets the dialog load
         * its own settings.
         */
        const val PK_SOURCE_START: Int = 0
        const val PK_SOURCE_ACCEPT: Int = 1
        /**
         * Switch types passed to setPkSwitcher and expected back in updateData.
         */
        const val PK_FOCUS_TYPE: Int = 1
        const val PK_SEARCH_TYPE: Int = 2
        const val DIALOG_HEIGHT = 388

        /**
         * No settings are stored, so PK_SOURCE_ACCEPT loads them through the presenter, while any
         * other source makes initData close the dialog at once.
         */
        fun createWithSource(source: Int, listener: PkRoomView? = null): PKFriendSettingDialog {
            val dialog = PKFriendSettingDialog(listener)
            val args = Bundle()
            args.putInt(KEY_SOURCE, source)
            dialog.arguments = args
            return dialog
        }

        /**
         * Always uses the start mode, so the back button hands the settings back to the listener.
         */
        fun createWithSettings(
            settings: DataPkSettings?,
            listener: PkRoomView? = null
        ): PKFriendSettingDialog {
            val dialog = PKFriendSettingDialog(listener)
            val args = Bundle()
            args.putSerializable(KEY_DATA, settings)
            args.putInt(KEY_SOURCE, PK_SOURCE_START)
            dialog.arguments = args
            return dialog
        }
    }
}
