/*
 * A full-screen dialog that shows a drama's intro: a blurred background, the cover, title,
 * scrollable description, tags, and an edit button for the owner. newInstance stores the drama
 * before the dialog is shown. onCreateView then inflates the layout and runs bindViews, initData
 * and bindClicks in that order, because initData and the clicks need the views found, and the tag
 * style must be set before tags are given. onCreate picks the dialog style, and onActivityCreated
 * makes the window match the screen, draw edge to edge and fade. Dismissing removes the
 * "tag_music_intro" entry from DialogStackManager, and destroying the fragment refreshes the mini
 * player. Edit opens EditMusicActivity with a partial copy of the drama and then closes this
 * dialog.
 */
package com.solrino.radio.music.detail

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import com.solrino.base.edge.detachEdgeView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDrama
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.radio.R
import com.solrino.radio.music.edit.EditMusicActivity
import com.solrino.radio.play.DialogStackManager
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils as MediaDisplayUtils
import account.ServiceHub
import ui.click.DebouncedClickListener

class MusicIntroFragment : DialogFragment() {

    /**
     * Held only in this field, not in the arguments bundle. When it is null, initData and
     * loadCover do nothing, isOwner returns false and the tags are not clickable.
     */
    private var drama: DataRadioDrama? = null
    private var rootView: View? = null
    private var backgroundView: AppCompatImageView? = null
    private var tagView: CommonTagView? = null
    private var coverView: AppCompatImageView? = null
    private var introView: AppCompatTextView? = null
    private var titleView: AppCompatTextView? = null
    private var closeView: AppCompatImageView? = null
    private var editView: AppCompatTextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.radio_activity_music_intro, container, false)
        bindViews()
        initData()
        bindClicks()

        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or it has no effect on the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.EdgeToEdgeFragmentDialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // With decor fitting turned off, the content may draw under the status and navigation
        // bars.
        dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        dialog?.window?.setWindowAnimations(R.style.RadioAnimaAlphaFade)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, whether the dialog was closed or the edit screen was opened.
        MiniPlayerManager.getInstance().refreshCurrentPlayer()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Must match the tag this dialog was registered under in DialogStackManager, or the entry
        // stays behind.
        DialogStackManager.getInstance().removeTag("tag_music_intro")
    }

    fun setDrama(drama: DataRadioDrama?) {
        this.drama = drama
    }

    private fun initData() {
        val dataRadioDrama = drama ?: return
        loadCover()
        titleView?.text = dataRadioDrama.title
        introView?.text = dataRadioDrama.desc
        tagView?.setData(dataRadioDrama.categoryLabels)
        // Edit shows only for a drama that is not a record and belongs to the signed-in account. A
        // missing owner hides it.
        editView?.visibility = if (dataRadioDrama.isRecord() || !isOwner()) View.GONE else View.VISIBLE
    }

    private fun bindClicks() {
        closeView?.setOnClickListener(clickListener)
        editView?.setOnClickListener(clickListener)
    }

    /**
     * The listener is a property, so it is created with the fragment and exists before bindClicks
     * attaches it. It dispatches by view id.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_close -> dismiss()
                R.id.tv_edit -> {
                    startEdit()
                    // dismissAllowingStateLoss does not throw if the state was already saved,
                    // which can happen once the edit activity is starting.
                    this@MusicIntroFragment.dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun bindViews() {
        backgroundView = rootView?.findViewById(R.id.iv_background)
        tagView = rootView?.findViewById(R.id.tag_view)
        coverView = rootView?.findViewById(R.id.iv_cover)
        titleView = rootView?.findViewById(R.id.tv_title)
        introView = rootView?.findViewById(R.id.tv_intro)
        editView = rootView?.findViewById(R.id.tv_edit)
        closeView = rootView?.findViewById(R.id.iv_close)
        // Lets a long description scroll inside its own text view.
        introView?.movementMethod = ScrollingMovementMethod.getInstance()
        closeView?.detachEdgeView()
        // Must be set before initData passes the labels to tagView.
        tagView?.style = MusicTagStyle()
    }

    private fun loadCover() {
        val cover = drama ?: return
        // largePic is preferred and coverPic is the fallback. If both are empty, the method
        // returns before either image load, so neither view gets even its placeholder.
        var coverPic = if (TextUtils.isEmpty(cover.largePic)) {
            cover.coverPic
        } else {
            cover.largePic
        }

        if (TextUtils.isEmpty(coverPic)) {
            return
        }
        DisplayUtils.dpToPxInt(50)
        // The background is decoded at only 50×50 dp because it is shown blurred, which saves
        // memory for a full-screen backdrop.
        val loadOption = ImageLoadOptions.create()
            .setResizeSizeDp(50, 50)
            .setPlaceholderAndErrorDrawable(R.color.radio_color_565068)
            .setDefaultBlur()
        UxinImageLoader.getInstance().displayWithOptions(backgroundView, coverPic, loadOption)

        // The cover uses the same picture but is sized in pixels to the screen's width and height,
        // so it stays sharp.
        val optionCover = ImageLoadOptions.create()
            .setResizeSizePx(MediaDisplayUtils.getScreenWidth(context), MediaDisplayUtils.getScreenHeight(context))
            .setPlaceholderAndErrorDrawable(R.drawable.radio_icon_music_intro_palace)
        UxinImageLoader.getInstance().displayWithOptions(coverView, coverPic, optionCover)
    }

    private fun isOwner(): Boolean {
        val dataRadioDrama = drama ?: return false
        // The drama's owner id is compared with the signed-in account id. A missing drama or owner
        // counts as not the owner.
        val dataLogin = dataRadioDrama.ownerResp ?: return false
        return ServiceHub.getInstance().accountService.accountId == dataLogin.id
    }

    private fun startEdit() {
        val dataRadioDrama = drama ?: return
        val activity = activity ?: return
        // Only the title, id, description, labels and coverPic are copied into a new object, so
        // fields such as largePic or the owner are not passed to the edit screen.
        val editDrama = DataRadioDrama()
        editDrama.setTitle(dataRadioDrama.title)
        editDrama.setRadioDramaId(dataRadioDrama.radioDramaId)
        editDrama.setDesc(dataRadioDrama.desc)
        editDrama.setCategoryLabels(dataRadioDrama.categoryLabels)
        editDrama.setCoverPic(dataRadioDrama.coverPic)
        EditMusicActivity.start(activity, editDrama)
    }

    /**
     * An inner class so isClickable reads the fragment's current drama each time it is asked.
     */
    inner class MusicTagStyle : CommonTagView.Style() {
        override fun getBackgroundRes(): Int {
            return R.drawable.radio_rect_60ffffff_c2
        }

        override fun getTextColor(): Int {
            return R.color.color_white
        }

        override fun isClickable(): Boolean {
            val dataRadioDrama = drama ?: return false
            // Tags are clickable for every biz type except the listen-list one.
            return dataRadioDrama.bizType != BizType.LISTEN_LIST.code
        }
    }

    companion object {
        fun newInstance(dataRadioDrama: DataRadioDrama?): MusicIntroFragment {
            val musicIntroFragment = MusicIntroFragment()
            musicIntroFragment.setDrama(dataRadioDrama)
            return musicIntroFragment
        }
    }
}
