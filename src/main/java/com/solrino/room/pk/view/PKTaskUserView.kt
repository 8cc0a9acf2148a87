/*
 * Shows a PK daily-task card with a bottom reward area and one row per user task, each row holding
 * an icon, name, progress bar, progress text and action button. setData is the entry point: it
 * decides visibility from the response, rebuilds every row from userPkTaskList, and stores the
 * PkDialogView that button clicks call back into. Each row button gets a TaskClickListener that
 * sends wall tasks and contribution tasks to different panel actions and logs a click event. Rows
 * use the inflater and layout params created in init, so init must finish before setData runs.
 */
package com.solrino.room.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.pk.DataPKTaskBean
import com.solrino.data.pk.DataPkUserTaskListBean
import com.solrino.room.R
import com.solrino.room.panel.pk.PkDialogView
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.progress.HorizontalProgressBar
import app.log.AppLogger

class PKTaskUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Filled by initViews from the inflated card; findViewById can return null, so every use is
     * null-safe.
     */
    private var taskListContainer: LinearLayout? = null
    private var awardContentView: TextView? = null
    private var awardImageView: ImageView? = null
    private var awardLayout: ConstraintLayout? = null
    /**
     * Callback target for row buttons; assigned only when setData receives a task list.
     */
    private var panelListener: PkDialogView? = null
    private lateinit var inflater: LayoutInflater
    private lateinit var itemLayoutParams: LinearLayout.LayoutParams
    /**
     * Shared by every row icon: resized to 60dp square, with the default task drawable as its
     * placeholder and error image.
     */
    private val placeholderOptions: ImageLoadOptions

    init {
        placeholderOptions =
            ImageLoadOptions.create().setResizeSizeDp(DisplayUtils.dpToPxInt(60), DisplayUtils.dpToPxInt(60))
                .setPlaceholderAndErrorDrawable(R.drawable.icon_live_task_default)
        val layoutId = R.layout.live_pk_task_user_info_card
        // Attaches the card layout to this view so that initViews can find its children.
        LayoutInflater.from(context).inflate(layoutId, this, true)
        initViews()
        inflater = LayoutInflater.from(context)
        // Each task row is full width and 82dp tall.
        itemLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(82))
    }

    private fun initViews() {
        taskListContainer = findViewById(R.id.ll_user_item)
        awardContentView = findViewById(R.id.tv_award_content)
        awardImageView = findViewById(R.id.iv_award)
        awardLayout = findViewById(R.id.cl_award)
        setBackgroundResource(R.drawable.icon_live_pk_daily_task_bg)
    }

    /**
     * Completed tasks get a disabled, faded "completed" button. Otherwise the button is enabled
     * and its label depends on whether the task is a wall task. A null bean falls into the enabled
     * branch with the default label. The click listener is attached in both cases, but a disabled
     * view does not receive clicks.
     */
    private fun updateActionButton(view: TextView, bean: DataPkUserTaskListBean?) {
        if (bean != null && bean.isStatusComplete()) {
            view.setEnabled(false)
            view.setText(ResourceUtils.getString(R.string.live_task_has_been_completed))
            view.setBackgroundResource(R.drawable.rect_1affffff_c100)
            view.setTextColor(ResourceUtils.getColor(R.color.white_60alpha))
        } else {
            if (bean != null && bean.isTaskWalln()) {
                view.setText(ResourceUtils.getString(R.string.live_go_to_use))
            } else {
                view.setText(ResourceUtils.getString(R.string.live_pk_task_to_complete))
            }
            view.setEnabled(true)
            view.setBackgroundResource(R.drawable.rank_rect_ff8383_c100)
            view.setTextColor(ResourceUtils.getColor(R.color.white))
        }
        view.setOnClickListener(TaskClickListener(bean, this))
    }

    /**
     * A null bean leaves the bar and text untouched. Progress is a percentage of taskVal: for
     * example, 3 done of 10 gives 3 * 100 / 10 = 30. A non-positive taskVal shows 0 and is never
     * divided by, and a completed status shows 100 whatever the counts are.
     */
    private fun updateProgress(bar: HorizontalProgressBar, view: TextView, bean: DataPkUserTaskListBean?) {
        if (bean == null) return
        val progressBar = bar
        progressBar.setMax(100.0f)
        progressBar.setBackgroundColor(ResourceUtils.getColor(R.color.color_33FFFFFF))
        progressBar.setProgressColor(ResourceUtils.getColor(R.color.color_FF8383))
        if (bean.taskVal <= 0) {
            progressBar.setProgress(0)
        } else if (bean.isStatusComplete()) {
            progressBar.setProgress(100)
        } else {
            progressBar.setProgress((bean.taskCompleteVal * 100 / bean.taskVal).toInt())
        }
        // The formatted string is parsed as HTML below, so its markup styles the two numbers.
        val speString = StringResUtil.format(
            R.string.live_pk_reward_progress,
            NumberFormatUtil.formatNumber(bean.taskCompleteVal),
            NumberFormatUtil.formatNumber(bean.taskVal)
        )
        val ssb = HtmlCompat.fromHtml(speString, HtmlCompat.FROM_HTML_MODE_COMPACT)
        view.text = ssb
    }

    /**
     * Holds the task and its owning view. A throttled click checks the wall type first, then the
     * contribution type, and does nothing else for other types or a null task.
     */
    private class TaskClickListener(
        private val taskBean: DataPkUserTaskListBean?,
        private val pkView: PKTaskUserView
    ) : ThrottleClickListener() {
        override fun onThrottleClick(view: View?) {
            if (taskBean == null) {
                AppLogger.common(TAG, "dailyTask is null")
            }
            taskBean?.let {
                val pkView = pkView
                if (taskBean.isTaskWalln()) {
                    pkView.panelListener?.onWallBarrage()
                    pkView.trackTaskClick("1")
                } else if (taskBean.isTaskContribution()) {
                    pkView.panelListener?.showGiftPanel()
                    pkView.trackTaskClick("0")
                }
            }
        }
    }

    /**
     * Sends a usertask_click event; the tasktype key is left out when taskType is null.
     */
    fun trackTaskClick(taskType: String?) {
        val eventMap = HashMap<String, String>(2)
        if (taskType != null) {
            eventMap["tasktype"] = taskType
        }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "usertask_click"
            )
            .setEventType("1")
            .setParams(eventMap)
            .build()
    }

    /**
     * A null bean or response hides the card. If both the reward picture and the description are
     * blank, the card and the reward area are hidden; otherwise both are shown and filled. A task
     * list that is present then shows the card again, even with a blank reward, and replaces all
     * rows.
     */
    fun setData(bean: DataPKTaskBean?, listener: PkDialogView?) {
        if (bean == null || bean.pkPanelTaskResp == null) {
            setVisibility(GONE)
            AppLogger.common(TAG, "setData dataPKTaskBean is null")
        }
        bean?.pkPanelTaskResp?.let {
            if (it.bottomRewardPic.isBlank() && it.bottomRewardDesc.isBlank()) {
                setVisibility(GONE)
                awardLayout?.setVisibility(GONE)
            } else {
                setVisibility(VISIBLE)
                awardLayout?.setVisibility(VISIBLE)
                UxinImageLoader.getInstance().display(awardImageView, it.bottomRewardPic, 185, 86)
                awardContentView?.text = it.bottomRewardDesc
            }
        }
        bean?.pkPanelTaskResp?.userPkTaskList?.let { taskList ->
            panelListener = listener
            setVisibility(VISIBLE)
            // Removes the old rows so that repeated calls do not stack duplicates.
            taskListContainer?.removeAllViews()
            for (item in taskList) {
                // Inflated without a parent; the row's size comes from itemLayoutParams when it is
                // added.
                val view = inflater.inflate(R.layout.live_pk_task_user_item, null)
                val icon = view.findViewById<ImageView>(R.id.iv_pk_award)
                val name = view.findViewById<TextView>(R.id.tv_pk_award)
                val progressBar = view.findViewById<HorizontalProgressBar>(R.id.pk_detail_progressBar)
                val scaleText = view.findViewById<TextView>(R.id.tv_pk_scale)
                val button = view.findViewById<TextView>(R.id.tv_btn)
                name.text = item.taskName
                UxinImageLoader.getInstance().displayWithOptions(icon, item.taskPic, placeholderOptions)
                updateProgress(progressBar, scaleText, item)
                updateActionButton(button, item)
                taskListContainer?.addView(view, itemLayoutParams)
            }
        }
    }

    companion object {
        const val TAG = "PKTaskUserView"
    }
}
