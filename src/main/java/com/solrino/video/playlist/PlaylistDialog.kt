/*
 * A bottom-sheet dialog for choosing a short-drama episode. It hosts a PlaylistMainFragment that
 * receives the dialog's own arguments and reports back through the PlaylistView interface. When an
 * item is picked, the sheet is dismissed, the PlaySetSelectListener set through
 * setSelectedSetCallback is told, and the presenter reports the click with the landscape flag
 * false. The sheet height comes from getMaxHeight, and showPage swaps out any fragment already
 * registered under TAG.
 */
package com.solrino.video.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.utils.DialogSizeUtils
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog
import com.solrino.video.R
import com.solrino.video.network.data.DataPlaylistMainParams

/**
 * 短剧选集弹窗
 */
class PlaylistDialog :
    BaseMVPLandBottomSheetDialog<PlaylistPresenter>(),
    BaseView,
    PlaylistView {

    companion object {
        const val TAG = "PlaylistDialog"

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
        ): PlaylistDialog {
            // The same keys are used by PlaylistLandDialog.newInstance, and the whole bundle is
            // passed on to PlaylistMainFragment unchanged. The optional values are only written
            // when they are non-null.
            val dialog = PlaylistDialog()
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

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The child fragment is added while the dialog view is being created, so R.id.fl_container
        // in the inflated layout is what it replaces.
        return inflater?.inflate(R.layout.video_dialog_playlist, container, false).also {
            initView(it)
            addPlaylistFragment()
        }
    }

    private fun initView(view: View?) {
        view ?: return
        // When the view is inflated with no parent, it can have no layout params. In that case new
        // ones are created with full width and the capped height.
        var layoutParams = view.layoutParams
        if (layoutParams != null) {
            layoutParams.height = getMaxHeight()
        } else {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getMaxHeight())
        }
        view.layoutParams = layoutParams
    }

    private fun addPlaylistFragment() {
        val arg = arguments ?: return
        PlaylistMainFragment.newInstance(arg)
            .apply {
                this.callback = this@PlaylistDialog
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

    override fun getUI(): PlaylistDialog {
        return this
    }

    fun setSelectedSetCallback(callback: PlaySetSelectListener): PlaylistDialog {
        this.callback = callback
        return this
    }

    /**
     * Any fragment already shown under TAG is removed in the same transaction that adds this one,
     * so only one instance is on screen. PlaylistLandDialog uses the same tag string, so either
     * dialog replaces the other.
     */
    fun showPage(manager: FragmentManager?) {
        manager ?: return
        val ft = manager.beginTransaction()
        val prev = manager.findFragmentByTag(TAG)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.add(this, TAG)
        ft.commit()
    }

    override fun getMaxHeight(): Int {
        // The height is worked out by DialogSizeUtils.getScaledSize from landPadHeightPercent and
        // a base of 580dp.
        return DialogSizeUtils.getScaledSize(context, landPadHeightPercent, DisplayUtils.dpToPxInt(580))
    }

    override fun noticeRequestLayout() {
        dialog?.run {
            // Asks the Material bottom-sheet container to lay itself out again, so the sheet picks
            // up content size changes made by the child fragment.
            findViewById<View>(R.id.design_bottom_sheet)?.requestLayout()
        }
    }

    /**
     * The dialog is dismissed first, then the item is forwarded, then the click is reported. The
     * false argument marks this as the non-landscape dialog.
     */
    override fun onSelectedPlaySetItem(item: DataHomeVideoContent?) {
        dismissAllowingStateLoss()
        callback?.onSelectedPlaySetItem(item)
        presenter?.reportEpisodeClick(item, false)
    }

    override fun getCurrentPageId(): String {
        return "shortvideochoose_page"
    }
}
