/*
 * Shows a dialog while the user waits in the voice-connect queue and hosts a VoiceConnectFragment
 * as a child. That child receives this dialog as its LiveInteractCallback, together with the
 * optional PkRoomView. The companion show sets the refresh callback, PK view and argument bundle
 * on a new instance before showing it, so initView already sees them when it builds the child. The
 * exit button refreshes the caller's list through the callback and closes the dialog. The
 * joined-user list is read through the same callback until the view is destroyed.
 */
package com.solrino.room.voiceconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import ui.click.DebouncedClickListener
import com.solrino.gift.panelpage.utils.GiftFragmentHelper
import com.solrino.room.R
import com.solrino.room.liveinteract.LiveInteractCallback
import com.solrino.room.liveinteract.data.LiveInteractArgs
import com.solrino.room.panel.BaseLiveMVPLandDialogFragment
import com.solrino.room.pk.PkRoomView
import com.solrino.room.pk.data.DataPkBattlesResp

/**
 * 连麦排队中dialog
 */
class VoiceConnectingPanelFragment :
    BaseLiveMVPLandDialogFragment<VoiceConnectPresenter2>(), LiveInteractCallback {

    private var callback: VoiceConnectRefreshable? = null
    private var exitButton: TextView? = null
    /**
     * Created lazily on first use in initView; it keeps a reference to this fragment to reach its
     * callback and dismissal.
     */
    private val clickListener: ExitClickListener by lazy { ExitClickListener(this) }
    private var pkSetting: PkRoomView? = null;
    override fun getFragmentTag(): String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun isConnectEnabled(): Boolean {
        // 已经进入队列 , 是一个等待态
        return true
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater?.inflate(R.layout.live_dialog_voice_connecting, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View?) {
        exitButton = view?.findViewById(R.id.tv_connecting_exit)
        exitButton?.setOnClickListener(clickListener)
        GiftFragmentHelper.addByTag(
            childFragmentManager,
            R.id.fl_container,
            VoiceConnectFragment.newInstance(data, this,pkSetting),
            "Android_VoiceConnectFragment"
        )
    }

    private class ExitClickListener(private val fragment: VoiceConnectingPanelFragment) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            // The id check means only the exit button reacts, and the list refresh runs before the
            // dialog is dismissed.
            if (v.id == R.id.tv_connecting_exit) {
                fragment.callback?.refreshList()
                fragment.dismissDialog()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view, so later calls to getVoiceConnectJoinedUserList return null.
        callback = null
    }

    override fun getVoiceConnectJoinedUserList(): List<DataPkBattlesResp>? =
        callback?.getVoiceConnectJoinedUserList()

    override fun getWidthRatio(): Float {
        return 0.73f
    }

    override fun createPresenter(): VoiceConnectPresenter2 {
        return VoiceConnectPresenter2()
    }

    override fun getUI(): VoiceConnectingPanelFragment {
        return this
    }

    companion object {
        private const val TAG = "VoiceConnectingPanelFragment"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager?, roomType: Int,
            callback: VoiceConnectRefreshable? = null,
            pkSetting: PkRoomView? = null,
        ) {
            // A null fragment manager means nothing is shown.
            fragmentManager?.apply {
                VoiceConnectingPanelFragment().apply {
                    this.callback = callback
                    this.pkSetting = pkSetting
                    // The argument bundle carries the room type and an explicitly null PK setting,
                    // while the PkRoomView travels separately through the field.
                    data = LiveInteractArgs.create()
                        .setRoomFuncType(roomType)
                        .setDataPkSetting(null)
                        .buildBundle()
                }.also {
                    GiftFragmentHelper.showByTag(fragmentManager, it, TAG)
                }
            }
        }
    }
}
