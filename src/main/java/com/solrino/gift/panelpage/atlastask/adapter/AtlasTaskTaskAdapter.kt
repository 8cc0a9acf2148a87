/*
 * Lists album tasks, each showing a level name, a task name, an achievement image, a progress or
 * completion-time line, a status icon and an optional row of recommended gift icons. updateTasks
 * replaces the backing list wholesale. onBindViewHolder reads one DataAlbumTaskDetail and uses its
 * isCompletedType and isBeCompletedType flags to choose the progress text and status icon. Each
 * holder owns a nested AtlasTaskGiftAdapter for its recommended row. SpacingItemDecoration spaces
 * that row using this adapter's lazily computed 2 dp spacing. Image options and spacing are built
 * once and shared by all holders.
 */
package com.solrino.gift.panelpage.atlastask.adapter

import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.StringResUtil
import com.solrino.data.gift.wall.DataAlbumTaskDetail
import com.solrino.giftmodule.R
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.route.font.IFontService
import router.UxRouter
import app.time.TimeUtils

/**
 * 任务列表，任务项
 */
class AtlasTaskTaskAdapter : RecyclerView.Adapter<AtlasTaskTaskAdapter.TaskViewHolder>() {

    private val taskList: MutableList<DataAlbumTaskDetail> by lazy { createTaskList() }
    private val imageOptions: ImageLoadOptions by lazy { createBannerOptions() }
    private val spacing: Int by lazy { createSpacing() }

    /**
     * Copies the elements of the given list into the adapter's own list, and a null list empties
     * it. In both cases every row is rebound.
     */
    fun updateTasks(list: List<DataAlbumTaskDetail>?) {
        taskList.clear()
        if (list != null) {
            taskList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Bounds-checked lookup that returns null for any position outside the list, including
     * RecyclerView.NO_POSITION (-1).
     */
    fun getTask(position: Int): DataAlbumTaskDetail? = if (position in taskList.indices) taskList[position] else null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TaskViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.gift_item_atlas_task_task, parent, false)
        return TaskViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: TaskViewHolder,
        position: Int
    ) {
        // A position outside the list leaves the holder showing whatever it was last bound to.
        val itemData = taskList.getOrNull(position) ?: return

        holder.titleView?.text = itemData.levelName.orEmpty()
        holder.nameView?.text = itemData.taskName.orEmpty()

        UxinImageLoader.getInstance().displayWithOptions(holder.achievementIcon, itemData.achievementIcon, imageOptions)

        // Completed tasks show their completion time formatted into the gift_atlas_task_obtain
        // string, and a time of zero or less leaves the progress text empty.
        if (itemData.isCompletedType) {
            val completeTime = itemData.completionTime.takeIf { it > 0 }
            val timeString = completeTime?.let {
                StringResUtil.getString(R.string.gift_atlas_task_obtain, TimeUtils.formatTimeShort(it))
            }.orEmpty()
            holder.progressView?.text = timeString
        } else {
            // Unfinished tasks fill both counts into the progress template, for example 3 and 10.
            val completedNum = itemData.completedNum
            val completeQuantity = itemData.completionQuantity
            holder.progressView?.text = StringResUtil.getString(
                R.string.gift_atlas_task_item_progress,
                completedNum.toString(),
                completeQuantity.toString()
            )
        }

        // isBeCompletedType is checked first, so a task with both flags set shows the unselected
        // icon. A task with only the completed flag shows the selected icon, and a task with
        // neither flag hides the icon.
        if (itemData.isBeCompletedType) {
            holder.statusIcon?.isSelected = false
            ViewUtils.show(holder.statusIcon)
        } else if (itemData.isCompletedType) {
            holder.statusIcon?.isSelected = true
            ViewUtils.show(holder.statusIcon)
        } else {
            ViewUtils.hide(holder.statusIcon)
        }

        // The row is visible only when the task has at least one recommended icon.
        ViewUtils.setVisibleOrHidden(
            holder.recommendedGroup,
            !itemData.sugGiftIcons.isNullOrEmpty()
        )
        // Relies on the visibility set just above: a hidden row keeps the icons from the holder's
        // previous binding but is not shown.
        if (ViewUtils.isVisible(holder.recommendedGroup)) {
            holder.recommendedAdapter.updateGifts(itemData.sugGiftIcons)
        }
    }

    override fun getItemCount(): Int = taskList.size

    inner class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var titleView: TextView? = null
        var nameView: TextView? = null
        var progressView: TextView? = null
        var achievementIcon: ImageView? = null
        var statusIcon: ImageView? = null
        var recommendedGroup: View? = null

        /**
         * First accessed in init, where it is attached to this row's RecyclerView, so each holder
         * keeps one gift adapter for its whole life.
         */
        val recommendedAdapter: AtlasTaskGiftAdapter by lazy { createRecommendedAdapter() }
        /**
         * Resolved through the router once per holder. When no font service is registered this is
         * null, and the text views fall back to the default family, still bold where a bold style
         * is passed.
         */
        private val typeface: Typeface? by lazy { createTypeface(itemView) }

        init {
            titleView = itemView.findViewById(R.id.tv_title)
            nameView = itemView.findViewById(R.id.tv_name)
            progressView = itemView.findViewById(R.id.tv_progress)
            achievementIcon = itemView.findViewById(R.id.iv_achievement)
            statusIcon = itemView.findViewById(R.id.iv_status)
            recommendedGroup = itemView.findViewById(R.id.group_recommended)
            // Sets a horizontal, non-reversed layout and adds the spacing decoration once, when
            // the holder is created.
            itemView.findViewById<RecyclerView>(R.id.rv_recommended)?.let { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.adapter = recommendedAdapter
                recyclerView.addItemDecoration(SpacingItemDecoration())
            }

            titleView?.setTypeface(typeface, Typeface.BOLD)
            nameView?.setTypeface(typeface)
            itemView.findViewById<TextView>(R.id.tv_recommended)?.setTypeface(typeface, Typeface.BOLD)
            progressView?.setTypeface(typeface)
        }

        private fun createRecommendedAdapter(): AtlasTaskGiftAdapter = AtlasTaskGiftAdapter()

        private fun createTypeface(itemView: View): Typeface? {
            val fontService = UxRouter.instance.findProviderByPath("/collect/font") as IFontService?
            return fontService?.createTypeface(itemView.context, "jiuzhouzhenshu")
        }
    }

    inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Counts items in the nested gift adapter, not in the task list. With three gifts at 2
            // dp, positions 0, 1 and 2 get left/right gaps of (0,2), (2,2) and (2,0), so
            // neighbours sit 4 dp apart. A single gift takes only the first-item branch and gets
            // (0,2).
            val count = parent.adapter?.itemCount ?: 0
            val childPosition = parent.getChildAdapterPosition(view)
            var left = getSpacingPx()
            var right = getSpacingPx()
            if (childPosition == 0) {
                left = 0
                right = getSpacingPx()
            } else if (count > 1 && childPosition >= count - 1) {
                left = getSpacingPx()
                right = 0
            }
            outRect.set(left, 0, right, 0)
        }
    }

    /**
     * Converted from 2 dp to pixels on first use and then shared by every decoration instance.
     */
    private fun getSpacingPx(): Int = spacing

    private fun createTaskList(): MutableList<DataAlbumTaskDetail> = ArrayList()

    /**
     * Sizes achievement images to 108 by 40 dp and uses one drawable for both placeholder and
     * error.
     */
    private fun createBannerOptions(): ImageLoadOptions = ImageLoadOptions.create()
        .setResizeSizeDp(108, 40)
        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212)

    private fun createSpacing(): Int = DimenUtils.dpToPxInt(2)
}
