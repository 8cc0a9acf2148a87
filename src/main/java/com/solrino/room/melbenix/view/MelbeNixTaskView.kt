/*
 * Binds one task row to a DataGuardSealTask and passes receive taps on to a GuardSealCallback.
 * Construction inflates the layout, looks up its views once and sets the tap handler. setData then
 * writes the task's icon, name, progress and seal count into those views and sets the button's
 * visibility and enabled state. setOnItemClickListener supplies the callback, and the handler
 * reads the task and listener fields at tap time, so the latest bound task is the one reported.
 */
package com.solrino.room.melbenix.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.melbenix.GuardSealCallback
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.room.R
import com.solrino.room.network.data.DataGuardSealItem
import com.solrino.room.network.data.DataGuardSealTask
import ui.click.DebouncedClickListener

/**
 * Task row of the guardian seal list: the task, its progress, the seals it gives, and the receive
 * button, which hands the task to [GuardSealCallback.showSealTask]. [viewLine] is the divider
 * between tasks, which the adapter hides on the last row.
 */
class MelbeNixTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val iconOptions = ImageLoadOptions.create()
    private var itemClickListener: GuardSealCallback? = null
    private var task: DataGuardSealTask? = null
    /**
     * These are filled once at construction and stay null if the layout lacks the id. Every use
     * goes through ?., so a missing view is skipped rather than failing.
     */
    private var iconView: ImageView? = null
    private var nameView: TextView? = null
    private var progressView: TextView? = null
    private var markNumView: TextView? = null
    private var receiveView: TextView? = null
    var viewLine: View? = null

    init {
        // attachToRoot true adds the layout's views under this row, and the findViewById calls
        // below depend on that.
        LayoutInflater.from(context).inflate(R.layout.layout_guard_seal_task_item_view, this, true)
        // Set after inflation so that, when the row is added without params of its own, it fills
        // the parent's width and wraps its height.
        layoutParams = MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        iconView = findViewById(R.id.iv_task_icon)
        nameView = findViewById(R.id.tv_task_name)
        progressView = findViewById(R.id.tv_task_progress)
        markNumView = findViewById(R.id.tv_task_seal_num)
        receiveView = findViewById(R.id.btn_task_receive)
        viewLine = findViewById(R.id.view_line)
        receiveView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Reads the task at tap time. If no listener has been set, the tap is dropped.
                itemClickListener?.showSealTask(task)
            }
        })
    }

    fun setData(isOwnerView: Boolean, registerStatus: Int, task: DataGuardSealTask?) {
        this.task = task
        iconView?.let { UxinImageLoader.getInstance().displayWithOptions(it, task?.icon, iconOptions) }
        nameView?.text = task?.name
        // Missing counts read as 0, so a null task shows 0/0.
        progressView?.text = "${task?.currentNum ?: 0}/${task?.totalNum ?: 0}"
        // Shown with a leading plus, for example markNum 5 reads +5, and a null task reads +0.
        markNumView?.text = "+${task?.markNum ?: 0}"
        // Only a registered viewer receives task seals; the host sees the list without the button.
        val canReceive = !isOwnerView && registerStatus == DataGuardSealItem.TASK_REGISTER && task != null
        receiveView?.visibility = if (canReceive) View.VISIBLE else View.GONE
        // Enabled unless isReceived is true. A null task or a null isReceived leaves the button
        // enabled, though a null task also hides it.
        receiveView?.isEnabled = task?.isReceived != true
    }

    fun setOnItemClickListener(itemClickListener: GuardSealCallback?) {
        this.itemClickListener = itemClickListener
    }
}
