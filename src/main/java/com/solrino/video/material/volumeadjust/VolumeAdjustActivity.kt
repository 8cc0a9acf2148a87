/*
 * Lets the user set two volumes over a video preview, one for the recorded voice and one for the
 * background music, and then publish the result. The activity only handles the UI. It forwards
 * slider percentages, preview taps and the publish tap to VolumeAdjustPresenter, and the presenter
 * calls back through the VolumeAdjustView methods to show or hide the play button group, set the
 * loading text, dismiss the dialog and load the cover. Callers start the screen through launch,
 * which packs the paths, ids, duration and cover into intent extras. A CloseEvent posted on
 * EventBus finishes the activity.
 */
package com.solrino.video.material.volumeadjust

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.player.UXVideoView
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.video.R
import com.solrino.video.event.CloseEvent
import com.solrino.video.view.AdjustVolumeControlView
import com.solrino.video.view.LoadingProgressDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VolumeAdjustActivity : BaseMVPActivity<VolumeAdjustPresenter>(), VolumeAdjustView, View.OnClickListener {

    private var titleBar: TitleBar? = null

    private var previewButton: ImageView? = null
    private var peopleVoiceView: AdjustVolumeControlView? = null
    private var bgMusicVoiceView: AdjustVolumeControlView? = null
    private var playButtonGroup: Group? = null
    /**
     * Created again by every showLoadingDialog call and held here so the later presenter callbacks
     * can update or dismiss it.
     */
    private var loadingDialog: LoadingProgressDialog? = null
    private var previewImage: ImageView? = null

    /**
     * Shows the blocking dialog before asking the presenter to merge, so the user cannot interact
     * while the merge runs.
     */
    private fun submitEdit() {
        showLoadingDialog()
        mPresenter?.triggerMerge()

    }

    private fun showLoadingDialog() {
        loadingDialog = LoadingProgressDialog(this)
        // Both flags keep the dialog from being cancelled by a tap outside it or by the back key.
        loadingDialog?.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
    }

    override fun showEditDialog() {
        playButtonGroup?.visibility = View.VISIBLE
    }

    override fun dismissDialog() {
        // The dismiss is skipped when no dialog was created or it is already hidden.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun setMaterialName(name: String?) {
        // The text changes only while the dialog is showing. Before the first publish tap, or
        // after a dismiss, the call does nothing.
        loadingDialog?.takeIf { it.isShowing }?.setLoadingText(name)
    }

    override fun refreshVolume() {
        playButtonGroup?.visibility = View.GONE
    }

    fun initView() {
        titleBar = findViewById(R.id.title_bar)
        titleBar?.let {
            it.setShowLeft(View.VISIBLE)
            it.setShowRight(View.VISIBLE)
            it.setLeftCompoundDrawables(R.drawable.video_icon_live_back_white_crown, 0, 0, 0)
            it.setRightTextColor(R.color.color_FE8383)
            it.setRightTextView(ResourceUtils.getString(R.string.publish))
            // Publishing starts the merge and then calls stopRecordListening.
            it.setRightOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    submitEdit()
                    mPresenter?.stopRecordListening()
                }
            })
        }
        val previewView = findViewById<UXVideoView>(R.id.preview_video_view)
        previewButton = findViewById(R.id.iv_preview_btn)
        val previewVideoViewClick = findViewById<View>(R.id.preview_video_view_click)
        previewVideoViewClick?.setOnClickListener(this)
        previewImage = findViewById(R.id.iv_preview_image)
        previewButton?.setOnClickListener(this)
        peopleVoiceView = findViewById(R.id.adjust_volume_people_voice)
        playButtonGroup = findViewById(R.id.group_play_button)
        peopleVoiceView?.setName(ResourceUtils.getString(R.string.video_adjust_voice_people))
        // Each slider movement sends its percent to the presenter right away, and the voice
        // control's percent goes to setVoiceVolume.
        peopleVoiceView?.progressChangeCallback = object : AdjustVolumeControlView.ProgressChangeCallback {
            override fun onPercentChanged(percent: Float) {
                mPresenter?.setVoiceVolume(percent)
            }
        }
        bgMusicVoiceView = findViewById(R.id.adjust_volume_bg_music_voice)
        bgMusicVoiceView?.setName(ResourceUtils.getString(R.string.video_adjust_voice_music))

        // No background music: its volume control is not adjustable
        if (mPresenter?.getBgMusicPath().isNullOrEmpty()) {
            bgMusicVoiceView?.setDisable()

        }

        bgMusicVoiceView?.progressChangeCallback = object : AdjustVolumeControlView.ProgressChangeCallback {
            override fun onPercentChanged(percent: Float) {
                mPresenter?.setBgmVolume(percent)
            }
        }
        // The preview video view is handed to the presenter, which receives it here after the
        // sliders are wired.
        getPresenter().setVideoView(previewView)
        updateCoverPic(getPresenter()?.getCoverPic())
    }

    override fun getVolume(): Float? {
        return peopleVoiceView?.getCurrentPercent()
    }

    override fun getSpeed(): Float? {
        // Returns the current percent of the background music control, or null if that view was
        // not found.
        return bgMusicVoiceView?.getCurrentPercent()
    }

    override fun onClick(v: View?) {
        // A null view is ignored. Ids other than the two below fall through the when and do
        // nothing.
        v ?: return
        when (v.id) {
            // The preview button calls doRecordListening, while a tap on the overlay above the
            // video calls stopRecordListening.
            R.id.iv_preview_btn -> mPresenter?.doRecordListening()
            R.id.preview_video_view_click -> mPresenter?.stopRecordListening()
        }
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        this.setContentView(R.layout.video_activity_volume_adjust)
        // The intent goes to the presenter before initView, because initView then asks the
        // presenter for the background music path and the cover picture.
        mPresenter.readIntent(this.intent)
        initView()
    }


    /**
     * Runs on the main thread, so finish is called safely from whatever thread posted the
     * CloseEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(close: CloseEvent?) {
        finish()

    }

    override fun updateCoverPic(path: String?) {
        // A null or empty path returns early, and the preview image keeps whatever it showed
        // before.
        if (path.isNullOrEmpty()) {
            return
        }
        // Loads the cover at the full screen width and 212dp tall, showing the placeholder
        // drawable until the image arrives.
        UxinImageLoader.getInstance().displayWithSize(
            previewImage,
            path,
            R.drawable.bg_placeholder_home_cover,
            DensityUtils.getScreenWidth(this),
            DisplayUtils.dpToPxInt(212)
        )
    }

    override fun createPresenter(): VolumeAdjustPresenter {
        return VolumeAdjustPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun isBindEventBusHere(): Boolean {
        // Returns true to request EventBus binding, which the CloseEvent subscriber needs in order
        // to receive events.
        return true
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }


    companion object {
        /**
         * These are the extra keys under which launch stores its arguments. Any reader of the
         * intent must use the same keys.
         */
        const val KEY_ORIGIN_VIDEO_PATH: String = "PARAM_ORIGIN_VIDEO_PATH"
        const val KEY_MUTE_VIDEO_PATH: String = "PARAM_MUTE_VIDEO_PATH"
        const val KEY_BG_MUSIC_PATH: String = "PARAM_BG_MUSIC_PATH"
        const val KEY_RECORD_AUDIO_FINAL_PATH: String = "PARAM_RECORD_AUDIO_FINAL_PATH"
        const val KEY_RES_UNZIP_FILE_PATH: String = "ResUnZipFilePath"

        const val KEY_MEDIA_DURATION: String = "MEDIA_DURATION"

        const val KEY_COVER_PIC: String = "COVER_PIC"

        const val KEY_MATERIAL_ID = "MATERIAL_ID"

        const val KEY_THEME_ID = "THEME_ID"

        fun launch(
            context: Context?,
            recordAudioPath: String?,
            bgMusicPath: String?,
            muteVideoPath: String?,
            resUnZipFilePath: String?,
            materialId: Long?,
            themeId: Long?,
            duration: Int?,
            coverPic: String?,
            originPath: String?
        ) {
            val intent = Intent(context, VolumeAdjustActivity::class.java)
            intent.putExtra(KEY_RECORD_AUDIO_FINAL_PATH, recordAudioPath)
            intent.putExtra(KEY_BG_MUSIC_PATH, bgMusicPath)
            intent.putExtra(KEY_MUTE_VIDEO_PATH, muteVideoPath)
            intent.putExtra(KEY_RES_UNZIP_FILE_PATH, resUnZipFilePath)
            // The id, duration and cover extras are passed through even when they are null.
            intent.putExtra(KEY_MATERIAL_ID, materialId)
            intent.putExtra(KEY_THEME_ID, themeId)
            intent.putExtra(KEY_MEDIA_DURATION, duration)
            intent.putExtra(KEY_COVER_PIC, coverPic)
            intent.putExtra(KEY_ORIGIN_VIDEO_PATH, originPath)
            context?.startActivity(intent)
        }
    }
}
