/*
 * A side panel for choosing an episode, used in landscape. It is 350dp wide, full height and
 * anchored to the end edge, with a transparent window background and its own animation. Like
 * PlaylistDialog, it passes its arguments to a PlaylistMainFragment, here created with the extra
 * flag true, and acts as that fragment's PlaylistView. A selection dismisses the panel, forwards
 * the item to the PlaySetSelectListener and reports it with the landscape flag true. Any
 * configuration change dismisses the panel.
 */
package com.solrino.video.playlist

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.video.R
import com.solrino.video.network.data.DataPlaylistMainParams

/**
 * 短剧选集弹窗
 */
class PlaylistLandDialog : BaseMVPLandDialogFragment<PlaylistPresenter>(), BaseView, PlaylistView {

    companion object {

        /**
         * 创建短剧选集弹窗对象
         * @param shortDramaId 短剧id
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            shortDramaId: Long,
            videoId: Long? = null,
            trackParams: DataPlaylistMainParams? = null,
        ): PlaylistLandDialog {
            val dialog = PlaylistLandDialog()
            val bundle = Bundle().apply {
                putLong("key_short_drama_id", shortDramaId)
                videoId?.run { putLong("key_video_id", this) }
                trackParams?.run { putSerializable("key_track_params", this) }
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    private var callback: PlaySetSelectListener? = null

    override fun getCurrentPageId(): String {
        return "shortvideochoose_page"
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater?.inflate(R.layout.video_dialog_playlist, container, false).also {
            addPlaylistFragment()
        }
    }

    private fun addPlaylistFragment() {
        val arg = arguments ?: return
        // The second argument true sets this fragment apart from the one created by
        // PlaylistDialog, which omits it.
        PlaylistMainFragment.newInstance(arg, true)
            .apply {
                this.callback = this@PlaylistLandDialog
            }
            .let {
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_container, it, "PlaylistDialogFragment")
                    .commit()
            }
    }

    override fun createPresenter(): PlaylistPresenter {
        return PlaylistPresenter()
    }

    override fun getUI(): PlaylistLandDialog {
        return this
    }

    fun showPage(manager: FragmentManager?) {
        manager ?: return
        val ft = manager.beginTransaction()
        // The literal matches PlaylistDialog.TAG, so showing this panel removes a portrait
        // playlist dialog held by the same manager, and the portrait dialog removes this one.
        val prev = manager.findFragmentByTag("PlaylistDialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.add(this, "PlaylistDialog")
        ft.commit()
    }

    /**
     * These overrides supply the panel's geometry to BaseMVPLandDialogFragment: 350dp wide, full
     * height, gravity END, no margins.
     */
    override fun getWidth2() = DisplayUtils.dpToPxInt(350)

    override fun getHeight3() = WindowManager.LayoutParams.MATCH_PARENT

    override fun getGravity() = Gravity.END

    override fun isMarginEnabled() = false

    override fun getAnimStyle() = R.style.video_lan_dialog_anim

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Applied once the activity exists, so that the dialog window is available and only the
        // layout's own background shows behind the panel.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The panel is dismissed on rotation or any other configuration change instead of being
        // resized. State loss is allowed so that this also works after the state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onSelectedPlaySetItem(item: DataHomeVideoContent?) {
        dismissAllowingStateLoss()
        callback?.onSelectedPlaySetItem(item)
        // The true argument marks the click as coming from the landscape panel, whereas
        // PlaylistDialog passes false.
        presenter?.reportEpisodeClick(item, true)
    }

    fun setSelectedSetCallback(callback: PlaySetSelectListener): PlaylistLandDialog {
        this.callback = callback
        return this
    }
}
