/*
 * Renders one prize row of the lottery creation form and writes the user's edits straight back
 * into the DataLotteryAwards object held by the bound CreateLotteryItem. setData binds the item
 * and its position, picks a title by award level, fills the name and count fields and toggles the
 * add and clear image icons. The two TextWatchers then copy each edit into that same awards
 * object, so the row and its data share state and nothing has to be read back from the views
 * later. Clicks go through one debounced listener that either reports to the CreateLotteryListener
 * with the stored position or handles the image inside the view.
 */
package com.solrino.video.publish.lottery

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.log.AppLogger
import account.ServiceHub
import chat.JumpServiceLocator
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.router.jump.extra.ImagePreviewData
import com.solrino.video.R
import com.solrino.video.network.data.DataLotteryAwards
import skin.support.widget.SkinCompatConstraintLayout
import ui.click.DebouncedClickListener

class CreateLotteryDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "CreateLotteryDetailView"
    }

    private var listener: CreateLotteryAdapter.CreateLotteryListener? = null
    /**
     * A plain pass-through to listener; every callback below goes through listener with a safe
     * call, so clicks made before it is set do nothing.
     */
    var mListener: CreateLotteryAdapter.CreateLotteryListener?
        set(value) {
            listener = value
        }
        get() = listener
    private var nameEdit: EditText? = null
    private var peopleEdit: EditText? = null
    private var imageView: ShapeableImageView? = null
    private var addImageView: ImageView? = null
    private var clearImageView: ImageView? = null
    private var titleView: TextView? = null
    private var removeImageView: ImageView? = null
    private var formData: CreateLotteryItem? = null
    private var awards: DataLotteryAwards? = null
    /**
     * The index given to setData, echoed back in onRemoveAward and onAwardChanged so the listener
     * can tell which row acted.
     */
    private var position: Int = 0

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_image -> {
                    // The local copy gives the null check and the branch one read of the mutable
                    // property.
                    val awards = awards
                    // With no local image, a tap on the image reports onRemoveAward for this row;
                    // with one, it opens a full-screen preview instead.
                    if (awards?.localImg == null) {
                        listener?.onRemoveAward(position)
                    } else {
                        showImagePreview()
                    }
                }

                // Passes the award's current level, not a new value, together with the position;
                // with no awards bound nothing is reported.
                R.id.iv_remove -> {
                    awards?.let {
                        listener?.onAwardChanged(position, it.level)
                    }
                }

                R.id.iv_image_clear -> {
                    resetImage()
                }

                else -> {}
            }
        }
    }

    /**
     * Clears localImg on the shared awards object, so the removal is kept in the form data, and
     * restores the same icon state that setData shows for a null image.
     */
    private fun resetImage() {
        awards?.localImg = null
        addImageView?.visibility = VISIBLE
        clearImageView?.visibility = GONE
        imageView?.setImageDrawable(null)
    }

    /**
     * The layout is inflated into this view, so the findViewById calls below search its children;
     * listeners are attached only once here, and the watchers write into whichever awards object
     * is bound when the edit happens.
     */
    private fun initViews() {
        View.inflate(context, R.layout.video_create_lottery_detail_view, this)
        setBackgroundResource(R.drawable.rect_skin_f7f7f7_c9)
        titleView = findViewById(R.id.tv_title)
        nameEdit = findViewById(R.id.et_name)
        peopleEdit = findViewById(R.id.et_people)
        imageView = findViewById(R.id.iv_image)
        imageView?.background = skin.support.SkinCompat.c(R.drawable.rect_skin_f2f2f3_c9)
        imageView?.setOnClickListener(clickListener)
        removeImageView = findViewById(R.id.iv_remove)
        removeImageView?.setOnClickListener(clickListener)
        addImageView = findViewById(R.id.iv_image_add)
        clearImageView = findViewById(R.id.iv_image_clear)
        clearImageView?.setOnClickListener(clickListener)
        nameEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable stores a null name.
                awards?.name = s?.toString()
            }
        })
        peopleEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty field or a null Editable sets limit to null. toInt throws on non-digits or
            // values past Int range, such as "3000000000". The exception is logged and limit keeps
            // its previous value.
            override fun afterTextChanged(s: Editable?) {
                try {
                    awards?.limit = s?.toString()?.takeIf { it.isNotEmpty() }?.toInt()
                } catch (e: Exception) {
                    AppLogger.common(TAG, "LotteryAwards number ${e.message}")
                }

            }
        })
    }

    /**
     * Builds a one-entry list from the local image and opens the gallery at index 0 with the
     * account nickname, which is null when there is no account; if path, width or height is
     * missing it returns without opening anything.
     */
    private fun showImagePreview() {
        val image = awards?.localImg
        val list = ArrayList<ImagePreviewData>()
        val path = image?.path
        val width = image?.width
        val height = image?.height
        if (path == null || width == null || height == null) return
        list.add(ImagePreviewData(path, width, height))
        val user = ServiceHub.getInstance().accountService.account
        JumpServiceLocator.getInstance().appJumpService.openImageGallery(context, list, 0, user?.nickname)

    }

    /**
     * awards is assigned before the setText calls below because setText fires the watchers; in the
     * reverse order they would write this row's text into the previously bound awards.
     */
    fun setData(data: CreateLotteryItem?, pos: Int) {
        formData = data
        awards = data?.awards
        this.position = pos
        awards?.let { a ->
            when (a.level) {
                0 -> {
                    titleView?.setText(R.string.video_lottery_no1)
                    removeImageView?.visibility = GONE
                }

                1 -> {
                    titleView?.setText(R.string.video_lottery_no2)
                    removeImageView?.visibility = VISIBLE
                }

                2 -> {
                    titleView?.setText(R.string.video_lottery_no3)
                    removeImageView?.visibility = VISIBLE
                }

                else -> {}
            }
            // This fires the name watcher, which writes the same name back into a.
            nameEdit?.setText(a.name)

            // A null limit shows an empty field. The watcher then sets limit to null, so it
            // stays null.
            peopleEdit?.setText(a.limit?.toString())
            // With an image, its path is loaded at a resize height of 113 dp, with one drawable
            // used as both placeholder and error image.
            if (a.localImg == null) {
                addImageView?.visibility = VISIBLE
                clearImageView?.visibility = GONE
            } else {
                addImageView?.visibility = GONE
                clearImageView?.visibility = VISIBLE
                UxinImageLoader.getInstance().displayWithOptions(
                    imageView, a.localImg?.path,
                    ImageLoadOptions.create().setResizeHeightDp(113)
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212)
                )
            }
        }
    }

    /**
     * Refreshes only the title from the current level; the remove icon's visibility stays as
     * setData left it.
     */
    fun updateTitle() {
        awards?.let { a ->
            when (a.level) {
                0 -> {
                    titleView?.setText(R.string.video_lottery_no1)
                }

                1 -> {
                    titleView?.setText(R.string.video_lottery_no2)
                }

                2 -> {
                    titleView?.setText(R.string.video_lottery_no3)
                }

                else -> {}
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so clickListener above
     * already exists here; moving this block above it would attach null listeners.
     */
    init {
        initViews()
    }
}
