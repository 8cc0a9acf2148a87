/*
 * Shows a bottom-sliding overlay with a close button and a login button, and reports an analytics
 * event when it is shown and when either button is clicked. The companion keeps one shared
 * instance. `show` passes the anchor and room ids to it as string arguments and adds it to a
 * container. `initView` reads those ids back when the view is created. `dismiss` removes the
 * instance through its parent fragment's child fragment manager, so it only works when `show` was
 * given that same manager.
 */
package com.solrino.room.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import chat.JumpServiceLocator
import com.solrino.base.baseclass.BaseFragment
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.login.LoginGuideParamModel
import com.solrino.room.R
import java.util.HashMap
import app.log.AppLogger

/**
 * 访客用户客招手窗口
 */
class VisitorLuckyCatGuideFragment : BaseFragment() {
    /**
     * These view references are set in `initView` and cleared in `onDestroyView`, so the fragment
     * does not keep old views after its view is destroyed.
     */
    private var closeView: ImageView? = null
    private var loginView: TextView? = null
    private var anchorId: String? = null
    private var roomId: String? = null

    companion object {
        const val TAG = "VisitorLuckyCatGuideFragment"
        private val ANCHOR_ID_KEY = "anchorId"
        private val ROOM_ID_KEY = "roomid"

        /**
         * Created on the first `show` or `dismiss`; every later call acts on this same fragment
         * object.
         */
        private val lazyInstance = lazy { VisitorLuckyCatGuideFragment() }
        private val instance: VisitorLuckyCatGuideFragment by lazyInstance

        fun show(
            @IdRes containerViewId: Int,
            fragmentManager: FragmentManager?,
            anchorId: Long,
            roomId: Long
        ) {
            // With no fragment manager, nothing is shown.
            fragmentManager?: return
            with(instance) {
                // A second `show` while the fragment is attached returns here, so the ids passed
                // the first time stay in effect.
                if (isAdded) return
                arguments = Bundle().apply {
                    // Ids are stored as strings under these keys and read back with `getString` in
                    // `initView`.
                    putString(ANCHOR_ID_KEY, anchorId.toString())
                    putString(ROOM_ID_KEY, roomId.toString())
                }
                // `commitAllowingStateLoss` still commits after the host state is saved, but then
                // the add may be lost on restore.
                fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.anim_bottom_enter, R.anim.anim_bottom_exit)
                    .add(containerViewId, this, TAG)
                    .commitAllowingStateLoss()
            }
        }

        fun dismiss() {
            // Only a fragment added through some parent's `childFragmentManager` has a parent;
            // otherwise the removal is skipped and only a log line is written.
            val parentFragment = instance.parentFragment
            parentFragment ?: run {
                AppLogger.liveInfo("Parent is null,but how to show self？")
                return
            }
            // An enter animation of 0 means none; only the slide-out exit animation plays.
            parentFragment.childFragmentManager.beginTransaction()
                .setCustomAnimations(0, R.anim.anim_bottom_exit)
                .remove(instance)
                .commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to `container` here because the fragment manager attaches it.
        return inflater.inflate(
            R.layout.dialog_live_visitor_lucky_cat_guide, container,
            false
        ).also { initView(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        closeView = null
        loginView = null
    }

    private fun initView(root: View?) {
        closeView = root?.findViewById(R.id.iv_close_live_guide)
        loginView = root?.findViewById(R.id.tv_go_login_guide)
        closeView?.setOnClickListener(::onCloseClick)
        loginView?.setOnClickListener(::onLoginClick)
        // The ids are read before the show event below, so that event carries them.
        anchorId = arguments?.getString(ANCHOR_ID_KEY)
        roomId = arguments?.getString(ROOM_ID_KEY)
        trackEvent("visitorcat_window_show", "3")
    }

    private fun onCloseClick(view: View) {
        // Goes through the companion, which removes the shared instance from its parent.
        dismiss()
        trackEvent("visitorcat_window_clickclose", "1")
    }

    private fun onLoginClick(view: View) {
        // The login guide opens only while the fragment is attached to an activity, but the click
        // event is reported either way.
        activity?.let {
            JumpServiceLocator
                .getInstance()
                .appJumpService
                .openLoginGuide(
                    it,
                    true,
                    true,
                    LoginGuideParamModel(mFromScene = 7)
                )
        }
        trackEvent("visitorcat_window_click", "1")
    }

    private fun trackEvent(eventKey: String, eventTag: String) {
        val map: MutableMap<String, String> = HashMap(2)
        // A null id becomes the text "null" through `toString`, so the map always has both keys.
        map["anchorId"] = anchorId.toString()
        map["roomid"] = roomId.toString()
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", eventKey)
            .setEventType(eventTag).setPageName("luckycat_page").setExtension(map).report()
    }

}
