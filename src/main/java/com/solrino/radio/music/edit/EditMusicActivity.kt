/*
 * Shows a drama's cover, name, description and tags as tappable rows and routes each tap to an
 * editor: image picking and upload for the cover, EditInputActivity for name and description, and
 * the presenter's label loading for tags. Results return three ways: the upload callback passes
 * the stored path to the presenter, showDramaInfo and setCategories are presenter callbacks, and
 * DramaEditEvent arrives over the event bus from the input screen. updateDrama keeps radioDrama,
 * editedDrama, categoryLabels and the presenter's drama in step, and showDramaInfo2 redraws the
 * rows. On finish, a sticky DramaFinishEvent carries the edited drama if any update happened.
 */
package com.solrino.radio.music.edit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.basemodule.view.UserInfoItemView
import com.solrino.common.activity.BasePhotoMVPActivity
import com.solrino.data.home.tag.DataCategoryLabel
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.R
import com.solrino.sharedbox.utils.DisplayUtils
import app.eventbus.EventBusHelper
import events.DramaEditEvent
import events.DramaFinishEvent
import ui.click.DebouncedClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditMusicActivity : BasePhotoMVPActivity<MusicMenuPresenter>(), DramaCategoryEditView {

    private var coverItem: UserInfoItemView? = null
    private var nameItem: UserInfoItemView? = null
    private var descriptionItem: UserInfoItemView? = null
    private var tagItem: UserInfoItemView? = null
    private var tagDialog: SelectMusicTagDialog? = null
    /**
     * Kept so onDestroy can remove an upload result that is posted but has not yet run.
     */
    private var uploadCallback: Runnable? = null
    private var radioDrama: DataRadioDrama? = null
    /**
     * The drama's currently selected labels, passed to the tag dialog as its preselection.
     */
    private var categoryLabels: MutableList<DataCategoryLabel>? = null
    /**
     * Set only by updateDrama, so it stays null until the presenter or the input screen returns a
     * drama; finish reports an event only when it is set.
     */
    private var editedDrama: DataRadioDrama? = null

    /**
     * Returned by getImageUploadType.
     */
    private var uploadType = 2

    companion object Launcher {
        const val keyRadioDrama = "key_radio_drama"

        fun start(context: Context, radioDrama: DataRadioDrama) {
            val intent = Intent(context, EditMusicActivity::class.java)
            intent.putExtra(keyRadioDrama, radioDrama)
            context.startActivity(intent)
        }
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        // The photo base class is initialised before the layout is inflated; views must be found
        // before labels and data are applied to them.
        super.onCreateExecute(savedInstanceState)
        setContentView(R.layout.activity_edit_song)
        initView()
        setItemLabels()
        initData()
    }

    private fun initView() {
        coverItem = findViewById(R.id.bg_edit_song)
        nameItem = findViewById(R.id.name_edit_song)
        descriptionItem = findViewById(R.id.description_edit_song)
        tagItem = findViewById(R.id.tag_edit_song)

        coverItem?.setOnClickListener(itemClickListener)
        nameItem?.setOnClickListener(itemClickListener)
        descriptionItem?.setOnClickListener(itemClickListener)
        tagItem?.setOnClickListener(itemClickListener)
    }

    private fun setItemLabels() {
        coverItem?.setLeftTextRes(R.string.radio_bg_eidt_song)
        nameItem?.setLeftTextRes(R.string.radio_name_edit_song)
        descriptionItem?.setLeftTextRes(R.string.radio_description_edit_song)
        tagItem?.setLeftTextRes(R.string.radio_tag_edit_song)
    }

    private fun initData() {
        intent?.let {
            if (it.getSerializableExtra(keyRadioDrama) is DataRadioDrama) {
                radioDrama = it.getSerializableExtra(keyRadioDrama) as DataRadioDrama
                // The rows are filled from the intent's drama, but editedDrama stays null, so
                // closing without changes posts no finish event.
                showDramaInfo2(radioDrama)
                radioDrama?.let { drama ->
                    categoryLabels = drama.categoryLabels
                    if (presenter is MusicMenuPresenter) {
                        (presenter as MusicMenuPresenter).setDrama(drama)
                    }
                }
            }
        }
    }

    override fun imageCallBack(uri: Uri?) {
        showWaitingDialog(R.string.radio_uploading)
        queryTokenAndUploadOss(uri)
    }

    override fun imageUploadOSSCallBack(
        resultCode: Int,
        message: String?,
        ossPath: String?,
        qiNiuIcon: String?,
    ) {
        // The result is posted to the cover row, so the dialog and toast run on the main thread; a
        // resultCode of 2 means success and hands the stored path to the presenter.
        uploadCallback = Runnable {
            dismissWaitingDialogIfShowing()
            if (resultCode == 2) {
                (presenter as MusicMenuPresenter).updateCoverPic(ossPath)
            } else {
                showToast(R.string.radio_upload_fail)
            }
        }
        coverItem?.post(uploadCallback)
    }

    override fun getImageUploadType(): Int {
        return uploadType
    }

    override fun setCategories(categories: MutableList<DataCategoryLabel>?) {
        // The dialog is created on first use with the drama at that moment and reused afterwards;
        // each call passes all categories plus the drama's current labels.
        if(tagDialog == null){
            tagDialog = SelectMusicTagDialog.newInstance(radioDrama)
        }
        tagDialog?.showDialog(supportFragmentManager, categories, categoryLabels)
    }

    override fun showDramaInfo(drama: DataRadioDrama?) {
        drama?.let {
            // Sets the display, editedDrama, radioDrama, the presenter and categoryLabels.
            updateDrama(it)
            showDramaInfo2(it)
        }
    }

    override fun createPresenter(): MusicMenuPresenter {
        return MusicMenuPresenter()
    }

    override fun onDestroy() {
        // Drops a pending upload result so it cannot touch views or the presenter after
        // destruction.
        coverItem?.removeCallbacks(uploadCallback)
        uploadCallback?.let {
            uploadCallback = null
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DramaEditEvent?) {
        event?.let {
            it.getDrama()?.let { drama ->
                showDramaInfo2(drama)
                updateDrama(drama)
            }
        }
    }

    /**
     * A null drama changes nothing; otherwise radioDrama is replaced, so later name or description
     * edits start from the latest values.
     */
    private fun updateDrama(drama: DataRadioDrama?) {
        drama?.let {
            editedDrama = drama
            radioDrama = drama
            if (presenter is MusicMenuPresenter) {
                (presenter as MusicMenuPresenter).setDrama(drama)
            }
            categoryLabels = drama.categoryLabels
        }
    }

    private fun showDramaInfo2(drama: DataRadioDrama?) {
        drama?.let {
            // The cover is drawn at 50 dp square, with the default background drawable used as the
            // fallback image.
            coverItem?.setRightImageSize(
                it.coverPic,
                R.drawable.radio_icon_song_default_bg,
                DisplayUtils.dpToPxInt(50),
                DisplayUtils.dpToPxInt(50)
            )
            nameItem?.setRightText(it.title)
            descriptionItem?.setRightText(it.desc)
            // createPresenter always returns an MusicMenuPresenter, so this cast holds.
            val editPresenter = presenter as MusicMenuPresenter
            // The tag row shows the label names joined by the presenter.
            tagItem?.setRightText(editPresenter.joinLabelNames(it.categoryLabels))
        }
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun canShowMini(): Boolean {
        return true
    }

    override fun isBindEventBusHere(): Boolean {
        return true
    }

    override fun finish() {
        super.finish()
        // Posted after super.finish and only when some update arrived, so a screen closed without
        // edits sends nothing.
        editedDrama?.let {
            EventBusHelper.postSticky(DramaFinishEvent().apply {
                setDrama(editedDrama)
            })
        }
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    /**
     * Debounced, so rapid repeat taps on a row do not open its editor more than once.
     */
    private val itemClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            v?.let {
                when (it.id) {
                    R.id.bg_edit_song -> { //修改封面
                        // A crop ratio of 1.0 keeps the chosen cover square before it is uploaded
                        // through imageCallBack.
                        setImageCropRatio(1.0f)
                        prepareImageUriAndShowChoiceDialog(true)
                    }
                    R.id.name_edit_song -> {
                        // Passes the current radioDrama, which reflects any earlier edits made on
                        // this screen.
                        EditInputActivity.start(
                            this@EditMusicActivity,
                            EditInputActivity.TYPE_NAME,
                            radioDrama
                        )
                    }
                    R.id.description_edit_song -> {
                        EditInputActivity.start(
                            this@EditMusicActivity,
                            EditInputActivity.TYPE_DESCRIPTION,
                            radioDrama
                        )
                    }
                    // Only asks the presenter to load labels; the tag dialog opens later in
                    // setCategories.
                    R.id.tag_edit_song -> {
                        (presenter as MusicMenuPresenter).loadMenuLabels()
                    }
                }
            }
        }
    }
}
