/*
 * Shows an ad view full-screen in place of the live room the user was watching, inside a
 * LiveStreamingActivity host. The caller must hand over the ad through setAdResult before the view
 * is created, because onCreateView reads it once. onCreateView inflates the layout, wires the
 * close button and then runs initData, which leaves the current room and queues the ad view into
 * the container. Closing moves the host to the next live room, the back key ends the host
 * activity, and onDestroyView detaches the ad view from the container.
 */
package com.solrino.room.core.ad

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.edge.attachEdgeView
import com.solrino.room.R
import com.solrino.room.core.creat.LiveStreamingActivity
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.sharedbox.ad.core.data.AdResult

class UnionAdsFragment : BaseFragment() {

    private var frameContainer: FrameLayout? = null
    private var closeButton: ImageView? = null
    private var adResult: AdResult? = null

    /**
     * Must be called before onCreateView; if it is not, initData finds no result and the container
     * stays empty, although the room is still quit.
     */
    fun setAdResult(adResult: AdResult) {
        this.adResult = adResult
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_ad_layout,
            container, false
        ).apply {
            // Views are looked up first so that initData can find frameContainer when it adds the
            // ad.
            initView(this)
            initData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A View can have only one parent, so detaching the ad view here lets the same AdResult
        // view be added to a container again later.
        frameContainer?.removeAllViews()
    }

    /**
     * This does not override a Fragment method, so the host has to forward key events to it. The
     * back key is consumed (returns true) and ends the host through finishLivAct(false); any other
     * key returns false.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                //屏蔽返回
                (activity as LiveStreamingActivity).finishLivAct(false)
                return true
            }
        }
        return false
    }

    private fun initView(view: View) {
        frameContainer = view.findViewById(R.id.mainContainer)
        frameContainer?.let { ViewCompat.requestApplyInsets(it) }
        closeButton = view.findViewById(R.id.btn_close)
        // The close button's click casts the host to LiveStreamingActivity, so this fragment only
        // works inside that activity.
        closeButton?.let { it.attachEdgeView() }

        // 设置关闭按钮点击事件
        closeButton?.setOnClickListener {
            (activity as LiveStreamingActivity).nextLiveRoom()
        }
    }

    private fun initData() {
        // The room is left before and regardless of whether an ad result is present.
        LivePlayRoomManager.getInstance().quitRoom()
        adResult?.let{
            // Clearing first keeps a repeated initData from stacking two ad views; the add is
            // posted so it runs on the UI thread after the current message finishes.
            frameContainer?.removeAllViews()
            frameContainer?.post{addAdView(it)}
        }
    }

    private fun addAdView(adResult: AdResult) {
        frameContainer?.addView(adResult.view)
    }

    companion object {
        private const val TAG = "AdFragment"

        fun newInstance(): UnionAdsFragment {
            return UnionAdsFragment()
        }
    }


}
