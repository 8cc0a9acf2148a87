/*
 * Renders the task header of the atlas task popup: name, grade, completion method, progress or
 * completion time, reward icon, a status badge and an optional one-tap completion button. All
 * three constructors inflate the same layout and cache child views in bindViews, so each field is
 * null if the layout lacks that id. The adapter calls setReportData and then setData on every
 * bind. setData reads the stored report values when it shows the button and fires an analytics
 * show event at that moment.
 */
package com.solrino.gift.panelpage.atlastask.details.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import date.DateFormatter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.gift.wall.DataAlbumTaskDetail
import com.solrino.giftmodule.R
import java.util.HashMap

/**
 * 图鉴完成任务礼物网格布局弹窗头部的任务详情view
 */
class AtlasTaskDetailsView : ConstraintLayout {

    // 对应视图
    private var taskNameView: TextView? = null
    private var taskGradeView: TextView? = null
    private var completeMethodView: TextView? = null
    private var progressView: TextView? = null
    private var onceCompleteView: TextView? = null
    private var rewardTitleView: TextView? = null
    private var rewardIconView: ImageView? = null
    private var statusIconView: ImageView? = null
    /**
     * Report values kept from setReportData and read only by trackMissionShow.
     */
    private var missionId = 0L
    private var anchorId = 0L
    private var reportSource: String? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_atlas_task_details, this, true)
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_atlas_task_details, this, true)
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_atlas_task_details, this, true)
        bindViews()
    }

    /**
     * Looks up each child once. Every later write goes through ?.let, so a missing id is skipped
     * rather than failing.
     */
    private fun bindViews() {
        taskNameView = findViewById(R.id.tv_task_name)
        taskGradeView = findViewById(R.id.tv_task_grade)
        completeMethodView = findViewById(R.id.tv_task_complete_method)
        progressView = findViewById(R.id.tv_task_progress)
        onceCompleteView = findViewById(R.id.tv_once_complete)
        rewardTitleView = findViewById(R.id.tv_reward_title)
        rewardIconView = findViewById(R.id.iv_reward)
        statusIconView = findViewById(R.id.iv_task_status)
    }

    private fun trackMissionShow(anchorId: Long, missionId: Long, reportSource: String?) {
        // An initial capacity of 4 covers the two params, keyed anchorId and missionid. They are
        // sent with a fixed page id and the caller's report source.
        val maps: MutableMap<String, String?> = HashMap(4)
        maps["anchorId"] = java.lang.String.valueOf(anchorId)
        maps["missionid"] = java.lang.String.valueOf(missionId)
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "missiononefinish_show")
            .setPageId("3")
            .setParams(maps)
            .setSource(reportSource)
            .send()
    }


    /**
     * 设置数据
     * */
    fun setData(
        isRaceEnabled: Boolean,
        giftGoodsSize: Int,
        detailData: DataAlbumTaskDetail?,
        typeface: Typeface?
    ) {
        // A null detailData leaves every child as it was last bound, so a recycled header keeps
        // its old content.
        detailData?.let { data ->
            taskNameView?.let { view ->
                view.text = data.taskName ?: ""
                view.typeface = typeface
            }
            taskGradeView?.let { view ->
                view.text = StringResUtil.getString(
                    R.string.gift_atlas_task_grade, data.levelName ?: ""
                )
                view.typeface = typeface
            }
            completeMethodView?.let { view ->
                view.text = StringResUtil.getString(
                    R.string.gift_atlas_task_completion_method, data.completionDesc ?: ""
                )
                view.typeface = typeface
            }

            // Completed tasks show the formatted completion time and the obtained-reward title.
            // All other tasks show completed against required count and the available-reward
            // title.
            if (data.isCompletedType) {
                val completeTime = DateFormatter.format(
                    data.completionTime, ResourceUtils.getString(
                        R.string.time_format_without_second3
                    )
                )
                progressView?.let { view ->
                    view.text = StringResUtil.getString(
                        R.string.gift_atlas_task_completion_time, completeTime
                    )
                    view.typeface = typeface
                }
                rewardTitleView?.let { view ->
                    view.text =
                        ResourceUtils.getString(R.string.gift_atlas_task_completion_obtained_rewarded)
                    view.typeface = typeface
                }
            } else {
                // Arguments are completedNum then completionQuantity. The result is parsed as HTML
                // below, so markup in the string resource renders as styled text.
                val progress = StringResUtil.getString(
                    R.string.gift_atlas_task_progress,
                    data.completedNum,
                    data.completionQuantity
                )
                progressView?.let { view ->
                    view.text = HtmlCompat.fromHtml(progress, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    view.typeface = typeface
                }
                rewardTitleView?.let { view ->
                    view.text =
                        ResourceUtils.getString(R.string.gift_atlas_task_completion_available_rewarded)
                    view.typeface = typeface
                }
            }

            // The badge checks completed first, then in-progress; a task that is neither hides the
            // badge.
            if (data.isCompletedType) {
                statusIconView?.let { view ->
                    view.visibility = VISIBLE
                    view.setImageResource(R.drawable.gift_atlas_task_item_status_done)
                }
            } else if (data.isBeCompletedType) {
                statusIconView?.let { view ->
                    view.visibility = VISIBLE
                    view.setImageResource(R.drawable.gift_atlas_task_item_status_in)
                }
            } else {
                statusIconView?.let { view ->
                    view.visibility = GONE
                }
            }


            // The reward icon is requested resized to 135 by 50 dp.
            UxinImageLoader.getInstance().displayWithOptions(
                rewardIconView,
                data.achievementIcon,
                ImageLoadOptions.create().setResizeSizeDp(135, 50)
            )

            // 【拍一次】按钮
            if (isRaceEnabled && data.isRaceTaskType && data.isBeCompletedType && giftGoodsSize > 0) {
                // 可推荐礼物数目不少于剩余需要完成的数量才展示拍一次按钮
                if (giftGoodsSize >= data.completionQuantity - data.completedNum) {
                    // Example: completionQuantity 10 and completedNum 7 leave 3 to do. With 3 or
                    // more recommended gifts the button shows; with 2 it stays hidden. The four
                    // outer conditions must also hold, including giftGoodsSize above 0.
                    onceCompleteView?.let { view ->
                        view.visibility = VISIBLE
                        view.typeface = typeface
                    }
                    // Sent on each bind that shows the button, so rebinding the same header sends
                    // another event.
                    trackMissionShow(anchorId, missionId, reportSource)
                } else {
                    onceCompleteView?.let { view -> view.visibility = GONE }
                }
            } else {
                // Hidden whenever racing is off, the task is not both a race task and in progress,
                // or no gifts are recommended.
                onceCompleteView?.let { view -> view.visibility = GONE }
            }
        }
    }

    /**
     * 设置数据来源
     * */
    fun setReportData(anchorId: Long, missionId: Long, reportSource: String?) {
        // Only stores the values; call it before setData so the show event carries them.
        this.missionId = missionId
        this.anchorId = anchorId
        this.reportSource = reportSource
    }

}
