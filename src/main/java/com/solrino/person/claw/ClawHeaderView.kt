/*
 * Shows a header with a bobbing icon, a count and a button that opens ClawUsedRecordActivity.
 * Building the view starts an endless up-and-down translation of the icon, and the host drives it
 * with pauseAnimation, resumeAnimation and stopAnimation. After stopAnimation the animator is
 * dropped, so pause and resume can no longer restart it. setData resizes the header picture and
 * shows the item's count, and updateNum writes a new count into the bound item and redisplays it.
 */
package com.solrino.person.claw

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.click.DebouncedClickListener
import com.solrino.base.edge.detachEdgeView
import com.solrino.base.utils.ScreenUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.person.R
import com.solrino.person.claw.used.ClawUsedRecordActivity
import com.solrino.sharedbox.utils.DisplayUtils

class ClawHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private var animIcon: ImageView? = null
    private var useButton: TextView? = null
    private var countView: TextView? = null

    private var headPicture: ImageView? = null

    private var taskData: ClawItem? = null

    private var animator: ObjectAnimator? = null

    init {
        initView()
    }

    /**
     * When both the large-screen and tablet checks pass, the picture takes half the screen height;
     * a 1600 px screen gives 800 px. Otherwise it wraps its content.
     */
    private fun updateLayoutParams() {
        val layoutParams = if (ScreenUtils.isLargeScreenDevice3(context) && DeviceUtils.isTabletDevice2(context)) {
            //平板机宽度不变，高度设置为屏幕一半
            val largeScreenHeight = ScreenUtils.getScreenHeight(context)/2
            LayoutParams(LayoutParams.MATCH_PARENT, largeScreenHeight)
        } else {
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        // New LayoutParams start with no constraints, so the picture is pinned again to the
        // parent's top, start and end.
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.startToStart = LayoutParams.PARENT_ID
        layoutParams.endToEnd = LayoutParams.PARENT_ID
        headPicture?.layoutParams = layoutParams
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun initView() {
        View.inflate(context, R.layout.person_claw_header_view, this)
        animIcon = findViewById(R.id.iv_anim)
        useButton = findViewById(R.id.tv_use)
        countView = findViewById(R.id.tv_num)
        headPicture = findViewById<ImageView>(R.id.head_picture)
        useButton?.detachEdgeView()
        // Posted because clickListener is declared below the init block and is still null during
        // initView.
        post {
            useButton?.setOnClickListener(clickListener)
        }
        // The icon moves from 0 up to minus 5 dp over 1000 ms, then reverses, and this repeats
        // without end until it is cancelled.
        val offset = DisplayUtils.dpToPxInt(5).toFloat()
        animator = ObjectAnimator.ofFloat(animIcon, "translationY", 0F, -offset)
        animator?.let {
            it.duration = 1000
            it.repeatCount = ValueAnimator.INFINITE
            it.repeatMode = ValueAnimator.REVERSE
        }
        animator?.start()
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    fun resumeAnimation() {
        //暂停状态
        if (animator?.isPaused == true) {
            animator?.resume()
        }
    }

    fun setData(data: ClawItem?) {
        // The layout is recomputed only when a different item arrives, before the new item is
        // stored.
        if (data == taskData) return
        //平板屏幕需要重新计算view尺寸
        updateLayoutParams()
        taskData = data
        // A null item sets the count text to null, which clears it.
        countView?.text = data?.count()?.toString()
    }

    fun pauseAnimation() {
        if (animator?.isRunning == true) {
            animator?.pause()
        }
    }

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            ClawUsedRecordActivity.start(context)
        }

    }

    fun updateNum(integer: Int?) {
        // If no item is bound yet, nothing stores the count and the text is set to null.
        taskData?.setCount(integer)
        countView?.text = taskData?.count()?.toString()
    }

}
