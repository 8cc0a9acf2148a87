/*
 * Shows one crown task's award image, progress text and progress bar, or hides itself when given
 * no task. The view inflates its own layout into itself and keeps the three child views found
 * there. Each updateProgress call redraws all of them from the single task object passed in.
 */
package com.solrino.room.crown.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.gift.view.GradientProgressBar
import com.solrino.room.R
import com.solrino.room.crown.data.DataWinCrownTaskProgress

/**
 * 主播皇冠任务
 */
class CrownAnchorTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private var awardImage: ShapeableImageView? = null
    private var progressText: TextView? = null
    private var progressBar: GradientProgressBar? = null

    /**
     * Shared by every image load in this view: images are resized to 35dp, and the same drawable
     * is used both as the placeholder and on error.
     */
    private val imageOptions: ImageLoadOptions =
        ImageLoadOptions.create().setResizeSizeDp(35).setPlaceholderAndErrorDrawable(R.drawable.rank_li_icon_regift_n)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_crown_anchor_task, this, true)
        awardImage = findViewById(R.id.iv_award)
        progressText = findViewById(R.id.tv_progress)
        progressBar = findViewById(R.id.progress)
    }

    /**
     * A null task sets GONE and returns before any child is touched, so the previous image and
     * progress stay bound until the next non-null call.
     */
    fun updateProgress(progress: DataWinCrownTaskProgress?) {
        if (progress == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        UxinImageLoader.getInstance().displayWithOptions(awardImage, progress.picUrl, imageOptions)
        val total = progress.taskTotal
        val finish = progress.taskFinish
        // taskStatus is compared with true, so null counts as not finished and gets the
        // finish/total progress text.
        val isEnd = progress.taskStatus == true

        if(isEnd == true) {
            progressText?.text = ResourceUtils.getString(R.string.live_crown_running_complete)
        } else {
            progressText?.text = HtmlCompat.fromHtml(
                StringResUtil.format(R.string.live_crown_anchor_progress, finish, total),
                HtmlCompat.FROM_HTML_MODE_COMPACT,
            )
        }

        // The bar takes total as its maximum and finish as its position, so 3 of 10 shows both the
        // text and the bar at 3 out of 10.
        progressBar?.setMaxProgress(total)
        progressBar?.setProgress(finish)
    }


}
