/*
 * Shows one anchor task inside the PK detail card: its name, its icon, a 0–100 progress bar and a
 * line that reads either completed/total or a completed label. setData with null hides the item,
 * and any other bean makes it visible and overwrites every field; the child views are cached once
 * in init.
 */
package com.solrino.room.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import app.log.AppLogger
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.data.pk.DataPkAnchorTaskListBean
import com.solrino.room.R
import com.solrino.ui.progress.HorizontalProgressBar

/**
 * PK 任务列表中主播
 */
class PKTaskAnchorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "PKTaskAnchorView"
    }

    private var awardIcon: ImageView? = null
    private var awardText: TextView? = null
    private var progressBar: HorizontalProgressBar? = null
    private var scaleText: TextView? = null

    /**
     * The task icon is resized to 48x48 dp, with a transparent placeholder and error image.
     */
    private val taskImageOptions: ImageLoadOptions =
        ImageLoadOptions.create().setResizeSizeDp(48, 48)
            .placeHolderAndError(R.color.transparent)

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.live_pk_task_anchor_item, this, true)
        bindViews()
    }

    private fun bindViews() {
        awardIcon = findViewById(R.id.iv_pk_award)
        awardText = findViewById(R.id.tv_pk_award)
        progressBar = findViewById(R.id.pk_detail_progressBar)
        scaleText = findViewById(R.id.tv_pk_scale)
    }

    fun setData(bean: DataPkAnchorTaskListBean?) {
        if (bean == null) {
            this.visibility = GONE
            AppLogger.i("PKTaskUserView", "setData dailyTask is null")
        }

        bean?.let {
            this.visibility = VISIBLE

            // 设置任务名称
            awardText?.text = it.taskName

            // 加载图标
            UxinImageLoader.getInstance().displayWithOptions(
                awardIcon,
                it.taskPic,
                taskImageOptions
            )

            // 设置进度条
            progressBar?.apply {
                // With the maximum fixed at 100, progress is a percentage of the task.
                setMax(100f)
                setBackgroundColor(ResourceUtils.getColor(R.color.color_33FFFFFF))
                setProgressColor(ResourceUtils.getColor(R.color.color_FF8383))

                // The checks run in order, so a zero or negative taskVal returns before the
                // division can divide by zero, even when the task is complete. Otherwise integer
                // division truncates: 30 done of 120 gives 100*30/120 = 25.
                progress = when {
                    // taskVal 为 0 或负数时，进度设为 0
                    it.taskVal <= 0L -> 0L
                    // 任务已完成时，进度设为最大值
                    it.isStatusComplete -> 100L
                    // 正常情况计算进度
                    else -> 100 * it.taskCompleteVal / it.taskVal
                }
            }

            // 设置进度文本
            scaleText?.apply {
                // A completed task shows a fixed string. Otherwise both numbers are grouped,
                // inserted into the resource string and parsed as HTML in compact mode, so markup
                // inside the resource styles the text.
                text = if (it.isStatusComplete) {
                    ResourceUtils.getString(R.string.live_task_has_been_completed)
                } else {
                    HtmlCompat.fromHtml(
                        StringResUtil.getString(
                            R.string.live_pk_reward_progress,
                            NumberFormatUtil.formatGrouped(it.taskCompleteVal),
                            NumberFormatUtil.formatGrouped(it.taskVal)
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }
            }
        }
    }
}
