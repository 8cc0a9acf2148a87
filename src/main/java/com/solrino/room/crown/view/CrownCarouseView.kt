/*
 * Shows a rotating carousel of single-line texts for a crown-grab task. setData filters incoming
 * updates by job id and type and merges owner-change updates into the held task. It then either
 * appends fresh child views or rewrites the existing ones' text in place. When the derived status
 * or the holder presence changes, new views are added behind the current ones and the roll
 * restarts; the old children are removed once the out animation ends. The class is itself the
 * Runnable posted for each roll step, advancing every CAROUSEL_INTERVAL_MS while the task runs or
 * an unfinished user task is shown. Attaching starts the roll and detaching cancels it.
 */
package com.solrino.room.crown.view

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import anim.AnimationEndListener
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.room.R
import com.solrino.room.crown.data.DataWinCrownTask
import com.solrino.room.view.UXViewAnimator
import com.solrino.sharedbox.identify.view.MarqueeTextView
import app.log.AppLogger

/**
 * 抢皇冠任务轮播消息
 */
class CrownCarouseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    ) : UXViewAnimator(context, attrs, defStyleAttr), Runnable {

    companion object {
        private const val TAG = "CrownCarouseView"

        /** 初始状态 */
        private const val NO_STATUS = -1

        /** jobid 初始值 */
        private const val NO_JOB_ID = -1L

        private const val STATUS_NONE = 0

        private const val STATUS_RUNNING = 1

        private const val STATUS_IDEA = 2


        /**轮播间隔时间*/
        /**
         * Declared before the interval that uses it (the compiler wants it first): 10 * 1000 =
         * 10000 ms.
         */
        private const val SECOND_MS = 1000L
        /**
         * Gap between carousel steps, and also the first-roll delay used when the very first
         * status arrives: 10 × 1000 = 10000 ms.
         */
        private const val CAROUSEL_INTERVAL_MS = 10 * SECOND_MS

        private val inAnimRes = R.anim.live_anim_roll_view_in_enter
        private val outAnimRes = R.anim.live_anim_roll_view_out_enter
    }

    /** 每一个数据都有一个状态,每次有新数据时,看状态是否变化 */
    private var status = NO_STATUS
    /**
     * Set on each accepted setData call; it decides whether the second idea view and the
     * idea-state rolling are shown.
     */
    private var userType = false
    /**
     * Guards scheduleRoll so that only one pending roll callback exists; cancelRoll resets it to
     * STATUS_NONE.
     */
    private var loopState = STATUS_NONE
    /**
     * Milliseconds left in the running countdown. endTime is the matching absolute point on the
     * elapsedRealtime clock, so the countdown keeps counting while the view is not redrawn.
     */
    private var remainingTime = 0L
    private var endTime = 0L
    /**
     * Number of children that existed before the last switchTask; clearRunnable removes exactly
     * this many from the front.
     */
    private var childCountBefore = 0

    /**
     * Receives whether the derived status changed on each accepted setData call.
     */
    var onDataChangeCallback: ((Boolean) -> Unit)? = null

    val currentStatus get() = status

    var crownData: DataWinCrownTask? = null
        private set

    /**
     * Drops the outgoing views, which always sit before the newly appended ones, and then points
     * the animator at the first new view.
     */
    private val clearRunnable = Runnable {
        removeViews(0, childCountBefore)
        displayedChild = 0
    }

    private var intervalMs = CAROUSEL_INTERVAL_MS

    init {
        setInAnimation(AnimationUtils.loadAnimation(context, inAnimRes))
        setOutAnimation(AnimationUtils.loadAnimation(context, outAnimRes))
    }

    /**
     * Detaches both animation listeners, including one that would otherwise post clearRunnable
     * after an out animation.
     */
    fun clearAnimationListeners() {
        inAnimation?.setAnimationListener(null)
        outAnimation?.setAnimationListener(null)
    }

    /**
     * 发起切换
     */
    fun scheduleRoll(delay: Long) {
        // A roll needs at least two children; with one or none nothing is posted and loopState
        // stays STATUS_NONE.
        if (loopState == STATUS_RUNNING) return
        if (childCount <= 1) return
        loopState = STATUS_RUNNING
        postDelayed(this, delay)
    }

    /**
     * 取消滚动
     */
    private fun cancelRoll() {
        // Also removes a pending clearRunnable, so old children queued for removal stay until the
        // next switch.
        loopState = STATUS_NONE
        removeCallbacks(this)
        removeCallbacks(clearRunnable)
    }

    /**
     * Recomputes the countdown from endTime; for example, endTime − now = 12500 ms shows 12
     * seconds. It stops updating once remainingTime has reached 0, which the clamp below
     * guarantees.
     */
    fun refreshRunningTime(tv: TextView?) {
        if (remainingTime <= 0L) return
        val now = SystemClock.elapsedRealtime()
        val latest = endTime - now
        if (latest != remainingTime) {
            remainingTime = latest.coerceAtLeast(0L)
        }
        val nextId = R.id.live_room_crown_running1_view
        // The passed view is used only when it is the first running view; in every other case that
        // view is looked up among the children.
        val target = when {
            tv == null -> findViewById<TextView>(nextId)
            tv.id == nextId -> tv  // ← 匹配就用传入的
            else -> findViewById<TextView>(nextId)
        }
        target?.text = buildRunningText(nextId, "")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleRoll(CAROUSEL_INTERVAL_MS)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelRoll()
    }

    /**
     * 轮播切换到下一条
     */
    override fun run() {

        // An unfinished scramble task for a user keeps the idea state rolling; a null taskStatus
        // does not.
        val showIdeaSkip =
            userType && crownData?.scrambleCrownTask?.taskStatus == false

        // When neither case holds, rolling stops on the last child and no further callback is
        // posted.
        if (((crownData?.isRunning == true)
                    || showIdeaSkip) && childCount >= 2
        ) {
            showNext()
            postDelayed(this, intervalMs)
        } else {
            setDisplayedChild(childCount - 1)
        }
    }

    fun setData(
        dataWinCrownTask: DataWinCrownTask?,
        isUserType: Boolean,
    ) {
        // Rejected updates are only logged, and the held task, status and views stay unchanged.
        if (!shouldAcceptTask(dataWinCrownTask)) {
            AppLogger.common(
                TAG,
                "crown not deal data, filter it. localJobId:${crownData?.jobId}, currentJobId:${dataWinCrownTask?.jobId}, data.time:${dataWinCrownTask?.scrambleTime}, localTime:${crownData?.scrambleTime}"
            )
            return
        }
        if(dataWinCrownTask == null) {
            return
        }
        userType = isUserType

        // Computed before updateCrownData replaces crownData, because the holder comparison needs
        // the old holder.
        val shouldFilter =
            (dataWinCrownTask.isOwnerChangeType || dataWinCrownTask.isRunning) && isSameHolder(dataWinCrownTask)

        // For an owner-change update, only scrambleTime, holder and type are copied into the held
        // task. If no task is held yet, crownData becomes null.
        updateCrownData(dataWinCrownTask)
        val newStatus = getTaskStatus(crownData)
        // The first status ever seen delays the first roll by 10000 ms; later switches roll
        // immediately, which starts the out animation of the old views.
        val isFirstStatus = status == NO_STATUS
        val statusChanged = status != newStatus
        val shouldSwitch = statusChanged || shouldFilter

        status = newStatus

        if (shouldSwitch) {
            val delay = if (isFirstStatus) CAROUSEL_INTERVAL_MS else 0L
            switchTask(crownData, delay)
            reportShow(isUserType)
        } else {
            // With no switch, the existing views are looked up by id and only their text is
            // rewritten.
            showTask(crownData)
        }
        onDataChangeCallback?.invoke(statusChanged)
    }


    /** 运行时长替换 */
    private fun buildRunningText(viewId: Int?, nickName: String?): String = when (viewId) {
        // Remaining time is shown in whole seconds, so 9999 ms shows 9.
        R.id.live_room_crown_running1_view -> StringResUtil.format(
            R.string.live_crown_running_status,
            remainingTime / SECOND_MS
        )

        R.id.live_room_crown_running2_view -> StringResUtil.format(
            R.string.live_crown_running_status3,
            nickName
        )

        else -> ""
    }

    private fun showTask(dataWinCrownTask: DataWinCrownTask?) {
        if(dataWinCrownTask == null) {
            return
        }
        when {
            dataWinCrownTask.isRunning -> showRunningViews(dataWinCrownTask, false)
            dataWinCrownTask.isInResult ->          // 结果态
                showTaskView(dataWinCrownTask, R.id.live_room_crown_end_view, false, false)
            dataWinCrownTask.isIdea -> showIdeaViews(dataWinCrownTask, false)
        }
    }

    private fun updateCrownData(dataWinCrownTask: DataWinCrownTask) {
        crownData = when {
            // apply returns the merged held object, so its jobId, status and remainingTime are
            // those of the earlier task.
            dataWinCrownTask.isOwnerChangeType -> crownData?.apply {
                scrambleTime = dataWinCrownTask.scrambleTime
                holder = dataWinCrownTask.holder
                type = dataWinCrownTask.type
            }
            else -> dataWinCrownTask
        }
    }

    /** 切换入口：显示 -> 上/下 或 结果态 */
    private fun switchTask(
        dataWinCrownTask: DataWinCrownTask?,
        interval: Long,
    ) {
        // The old views stay as children here; the new views are appended after them by
        // showTaskByState.
        cancelRoll()
        childCountBefore = childCount

        showTaskByState(dataWinCrownTask)

        // The listener is attached only when old children exist, since nothing needs clearing
        // otherwise.
        if (childCountBefore > 0) {
            outAnimation?.setAnimationListener(createAnimationListener())
        }
        scheduleRoll(interval)
    }

    private fun createAnimationListener(): AnimationEndListener =
        object : AnimationEndListener() {
            override fun onAnimationEnd(animation: Animation) {
                // The listener removes itself first, so later rolls between the new views do not
                // trigger clearRunnable again.
                outAnimation?.setAnimationListener(null)
                post(clearRunnable)
            }
        }

    private fun showTaskByState(dataWinCrownTask: DataWinCrownTask?) {
        when {
            // Any task that is neither running nor in result, including a closed one, falls
            // through to the idea views.
            dataWinCrownTask?.isRunning == true -> showRunningViews(dataWinCrownTask)
            dataWinCrownTask?.isInResult == true -> showTaskView(
                dataWinCrownTask,
                R.id.live_room_crown_end_view,
                false
            )
            else -> showIdeaViews(dataWinCrownTask)
        }
    }

    private fun showRunningViews(
        dataWinCrownTask: DataWinCrownTask?,
        addView: Boolean = true,
    ) {
        if (dataWinCrownTask == null) return
        // The countdown is read from the held task rather than the argument, so a merged
        // owner-change update keeps the previous countdown.
        val dif = crownData?.remainingTime ?: 0L
        // Owner-change updates skip resetting endTime, so the countdown continues without
        // restarting.
        if (dataWinCrownTask.isOwnerChangeType.not()) {
            remainingTime = dif
            endTime = SystemClock.elapsedRealtime() + dif
        }
        val name = dataWinCrownTask.holder?.nickname
        // Without a holder nickname only the countdown view is shown; with one, a second view
        // shows the nickname.
        val count = if (name.isNullOrEmpty()) 1 else 2

        for (i in 0 until count) {
            val id = if (i == 1) {
                R.id.live_room_crown_running2_view
            } else R.id.live_room_crown_running1_view
            showTaskView(dataWinCrownTask, id, false, addView)
        }
    }

    private fun showIdeaViews(
        dataWinCrownTask: DataWinCrownTask?,
        addView: Boolean = true,
    ) {
        showTaskView(dataWinCrownTask, R.id.live_room_crown_idea1_view, addView = addView)
        // The progress line is added only for users whose scramble task is explicitly unfinished.
        if (userType) {
            val progress = dataWinCrownTask?.scrambleCrownTask
            if (progress?.taskStatus == false) {
                showTaskView(dataWinCrownTask, R.id.live_room_crown_idea2_view, addView = addView)
            }
        }
    }


    private fun showTaskView(
        dataWinCrownTask: DataWinCrownTask?,
        @IdRes viewId: Int,
        marquee: Boolean = true,
        addView: Boolean = true,
    ) {
        // Appended views go at the end with full-size layout params; in-place mode changes text
        // only on a view that already has that id.
        if (addView) {
            addView(createTaskView(viewId,marquee,dataWinCrownTask), childCount, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
        } else {
            findViewById<TextView>(viewId)?.let { bindTaskText(it, dataWinCrownTask) }
        }
    }

    private fun createTaskView(
        @IdRes viewId: Int? = null,
        marquee: Boolean = true,
        dataWinCrownTask: DataWinCrownTask? = null
    ): TextView {
        val view = if (marquee) {
            MarqueeTextView(context)
        } else TextView(context)
        if (viewId != null) {
            view.id = viewId
        }
        view.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        view.setTextColor(ResourceUtils.getColor(R.color.color_F1E4B1))
        view.isSingleLine = true
        view.ellipsize = if (marquee) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END

        // Focus, an endless repeat limit of −1 and horizontal scrolling are set so the marquee can
        // scroll long text; non-marquee views end with an ellipsis instead.
        if (marquee) {
            view.setFocusable(true)
            view.setFocusableInTouchMode(true)
            view.setMarqueeRepeatLimit(-1)
            view.setHorizontallyScrolling(true)
        }
        bindTaskText(view, dataWinCrownTask)

        return view
    }

    private fun bindTaskText(
        view: TextView?,
        dataWinCrownTask: DataWinCrownTask?,
    ) {
        if(view == null) {
            return
        }
        if(dataWinCrownTask == null) {
            return
        }

        val name = dataWinCrownTask.holder?.nickname ?: ""
        val taskFinish = dataWinCrownTask.scrambleCrownTask?.taskFinish ?: 0
        val taskTotal = dataWinCrownTask.scrambleCrownTask?.taskTotal ?: 0
        // A running task gets text per view id; a task not in result gets idea text; a result
        // shows only the holder nickname, or an empty string when there is none.
        val content = when {
            dataWinCrownTask.isRunning -> buildRunningText(view.id, name)
            !dataWinCrownTask.isInResult -> buildIdeaText(
                view.id,
                taskFinish,
                taskTotal,
            )
            else -> name
        }
        view.text = content
    }


    /** 想成为皇冠时是上下式 */
    private fun buildIdeaText(viewId: Int?, finish: Int, target: Int): String = when (viewId) {
        R.id.live_room_crown_idea1_view -> StringResUtil.getString(R.string.live_crown_idea_status)
        R.id.live_room_crown_idea2_view -> StringResUtil.format(
            R.string.live_crown_entrance_progress,
            finish,
            target
        )
        else -> ""
    }

    /**
     * A null task maps to 0, which equals STATUS_NONE, and a closed task is forced to STATUS_NONE
     * regardless of its own status.
     */
    private fun getTaskStatus(dataWinCrownTask: DataWinCrownTask?): Int {
        if(dataWinCrownTask == null) {
            return 0
        }
        return if (dataWinCrownTask.isClose) STATUS_NONE else dataWinCrownTask.status
    }

    /** 是否应该处理 */
    private fun shouldAcceptTask(dataWinCrownTask: DataWinCrownTask?): Boolean {
        if(dataWinCrownTask == null) {
            return false
        }
        val localJobId = crownData?.jobId ?: NO_JOB_ID
        val serverJobId = dataWinCrownTask.jobId
        // Idea and close updates are accepted whatever their job id. Otherwise an older job id is
        // dropped, any other different id is accepted, and an equal id is checked further; with no
        // held task the local id is −1.
        val isIdeaOrClose = dataWinCrownTask.run { isIdea || isClose }

        return when {
            isIdeaOrClose -> true
            serverJobId < localJobId -> false
            serverJobId != localJobId -> true
            else -> canReplaceCurrent(dataWinCrownTask)
        }
    }

    /** 当前显示态与新数据的主播 id 是否一方为空、一方不为空 */
    private fun isSameHolder(dataWinCrownTask: DataWinCrownTask): Boolean {
        val newUid = dataWinCrownTask.holder?.id
        val curUid = crownData?.holder?.id
        // True when exactly one of the held and the incoming holder ids is null; for example, none
        // held and a holder arriving gives true, and both present gives false.
        return if (curUid == null) newUid != null else newUid == null
    }

    /** 合并/替换旧数据的+JobId相同才需要处理  */
    private fun canReplaceCurrent(dataWinCrownTask: DataWinCrownTask): Boolean = when {
        // A same-job owner change is accepted only while the held task is running and its
        // scrambleTime is not later than the incoming one. A running update never replaces a held
        // result.
        dataWinCrownTask.isOwnerChangeType -> isScrambleTimeNewer(dataWinCrownTask)
        crownData?.isInResult == true && dataWinCrownTask.isRunning -> false
        else -> true
    }

    /** 同主播切换类型的数据接收判断 */
    private fun isScrambleTimeNewer(dataWinCrownTask: DataWinCrownTask) =
        crownData?.run { isRunning && scrambleTime <= dataWinCrownTask.scrambleTime } ?: false
    

    private fun reportShow(isUserType: Boolean) {
        // The status has already been updated by setData, so this returns only when the derived
        // status itself is NO_STATUS.
        if (status == NO_STATUS) return
        val param = HashMap<String, String>(4).apply {
            // A user is reported as "0" and anyone else as "1"; carouselType is sent for users
            // always and for others only when the status is not STATUS_NONE.
            put("userType", if (isUserType) "0" else "1")
            if (isUserType || status != STATUS_NONE) {
                put("carouselType", status.toString())
            }
        }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "grab_crown_carousel_show"
            )
            .setParams(param)
            .setType("3")
            .report()
    }


}
