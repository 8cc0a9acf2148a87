/*
 * Shows one attached image as a thumbnail fitted to a 140x110dp box, with an overlay and a
 * percentage that follow its upload. setImage stores the ImgInfo and registers this view with
 * CommentSendManager, keyed by the image's hashCode, only while it is a local image still
 * uploading. It then sizes and loads the picture. Progress arrives through onLikeChanged until the
 * upload ends, and detaching from the window drops the registration. Tapping the picture opens a
 * one-image preview titled with publishName.
 */
package com.solrino.collect.dynamic.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import chat.JumpServiceLocator
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.collect.comment.utils.CommentSendManager
import com.solrino.collect.comment.utils.OnLikeChangedListener
import com.solrino.data.publish.ImgInfo
import com.solrino.router.jump.extra.ImagePreviewData
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.hideView
import com.solrino.sharedbox.ext.showView
import kotlin.jvm.JvmOverloads

class UpLoadImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OnLikeChangedListener {

    companion object {
        /**
         * Width/height bounds used by applyImageSize; an image outside them is shown at exactly
         * the nearer bound and cropped.
         */
        const val MIN_RATIO = 0.75f
        const val MAX_RATIO = 1.33f
    }

    private val maxWidth = DimenUtils.dpToPxInt(140)
    private val maxHeight = DimenUtils.dpToPxInt(110)

    var imgCommentPic: ImageFilterView? = null
    var shadeImage: ImageFilterView? = null
    var progress: ProgressBar? = null
    var tvProgress: TextView? = null
    var dataImage: ImgInfo? = null
    var publishName: String = ""

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.dynamic_layout_upload_image_view, this, true)
        bindViews()
    }

    private fun updateUploadState(data: ImgInfo) {
        // The listener key is data.hashCode(), so every unregister call must use that same key.
        if (data.isLocalImg() && !data.isUploadFull()) {
            shadeImage?.showView()
            progress?.showView()
            tvProgress.showView()
            CommentSendManager.registerUploadListener(data.hashCode(), this)
        } else {
            CommentSendManager.unregisterUploadListener(data.hashCode())
            shadeImage?.hideView()
            progress?.hideView()
            tvProgress.hideView()
        }
    }

    fun bindViews() {
        imgCommentPic = findViewById(R.id.img_comment_pic)
        shadeImage = findViewById(R.id.shade_image)
        progress = findViewById(R.id.progressCircle)
        tvProgress = findViewById(R.id.tv_progress)

        imgCommentPic?.setOnClickListener {
            //点击大图
            dataImage?.let { data ->
                val path = data.url ?: ""
                JumpServiceLocator.getInstance().appJumpService.openImagePreview(
                    context,
                    arrayListOf(ImagePreviewData(path, data.width, data.height)),
                    0,
                    publishName
                )
            }
        }
    }

    private fun applyImageSize(url: String, width: Int, height: Int) {
        var fw = width.toFloat()
        var fh = height.toFloat()

        // A zero height is treated as square so the division never runs on zero.
        val ratio = if (height != 0) fw / fh else 1f

        // Example: 400x200 gives ratio 2, so width becomes 140dp and height 140/1.33 ≈ 105dp;
        // 100x200 gives 0.5, so height becomes 110dp and width 82.5dp.
        if (ratio > MAX_RATIO) {
            fw = maxWidth.toFloat()
            fh = fw / MAX_RATIO
        } else if (ratio < MIN_RATIO) {
            fh = maxHeight.toFloat()
            fw = fh * MIN_RATIO

        } else {
            // Inside the bounds the image is scaled down to fit, first by height and then by
            // width, keeping its ratio; a square larger than the box ends at 110dp on each side,
            // and a smaller image keeps its own size.
            if (fh > maxHeight) {
                fh = maxHeight.toFloat()
                fw = fh * ratio
            }
            if (fw > maxWidth) {
                fw = maxWidth.toFloat()
                if (ratio > 0) {
                    fh = fw / ratio
                }
            }
        }

        // Existing layout params are reused so the other fields the parent set are kept; new ones
        // are made only when none are set yet.
        val p = layoutParams ?: ConstraintLayout.LayoutParams(fw.toInt(), fh.toInt())
        p.width = fw.toInt()
        p.height = fh.toInt()
        layoutParams = p

        imgCommentPic?.let { image ->
            image.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        UxinImageLoader.getInstance().displayWithOptions(
            imgCommentPic, url,
            ImageLoadOptions.create()
                .setResizeWidthPx(fw.toInt())
                .setResizeHeightPx(fh.toInt())
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_375)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onLikeChanged(current: Long, total: Long) {
        // Example: 30 of 120 shows 25%; once current reaches total, or total is 0, the overlay is
        // hidden.
        if (current < total && total != 0L) {
            val progressInt = current * 100 / total
            tvProgress?.text = "$progressInt%"
            progress?.progress = progressInt.toInt()
        } else {
            shadeImage?.hideView()
            progress?.hideView()
            tvProgress.hideView()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dataImage?.let { CommentSendManager.unregisterUploadListener(it.hashCode()) }
    }

    fun setImage(data: ImgInfo?) {
        // Null data, a null url or a zero width or height return with nothing changed, leaving the
        // previous image and registration in place.
        val image = data ?: return
        val url = image.url ?: return
        val width = image.width
        val height = image.height
        if (width == 0 || height == 0) {
            return
        }
        // Drops the registration of the image shown before, so its progress no longer drives this
        // view.
        if (dataImage != null && image != dataImage) {
            CommentSendManager.unregisterUploadListener(dataImage.hashCode())
        }
        dataImage = image
        showView()
        updateUploadState(data)
        applyImageSize(url, width, height)

    }

}
