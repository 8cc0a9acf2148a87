/*
 * Shows a task card with a title, description, action button, icon and experience progress bar,
 * all filled from the task of a ClawItem. setData skips an item equal to the one already bound and
 * hides the card when the item has no task; otherwise it binds every field. The debounced button
 * click reads the bound task at click time. It either calls the shared ClawActionListener or opens
 * the task's scheme, depending on the click type.
 */
package com.solrino.person.claw

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.common.utils.RouteUtils
import com.solrino.person.R
import skin.support.widget.SkinCompatConstraintLayout

class ClawExpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : SkinCompatConstraintLayout(context, attrs, defStyle) {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var submitView: TextView? = null
    private var expView: TextView? = null
    private var expProgress: ProgressBar? = null

    /**
     * This is the last bound item; setData compares against it to skip rebinding, and the click
     * listener reads it.
     */
    private var taskData: ClawItem? = null

    var mOnTaskClickListener: ClawAdapter.ClawActionListener? = null

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.person_claw_exp_view, this)
        setBackgroundResource(R.drawable.person_icon_claw_item_bg)
        iconView = findViewById(R.id.iv_icon)
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        submitView = findViewById(R.id.tv_submit)
        expView = findViewById(R.id.tv_exp)
        expProgress = findViewById(R.id.pb_exp)
        // clickListener is a property declared below the init block, so it is still null while
        // initView runs; posting delays the read until construction has finished.
        post {
            submitView?.setOnClickListener(clickListener)
        }
    }

    fun setData(data: ClawItem?) {
        // Uses equals, so an equal item returns early just like the same instance; null after an
        // initial null also returns early and leaves the card's visibility unchanged.
        if (data == taskData) return
        taskData = data
        val task = data?.task
        if (task == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        titleView?.text = task.title
        contentView?.text = task.desc
        submitView?.text = task.buttonText
        submitView?.isEnabled = task.buttonEnable()
        ImageLoader.getInstance().displayWithOptions(
            iconView,
            task.iconUrl,
            ImageLoadOptions.create()
                .setResizeSizeDp(44, 44)
                .setPlaceholderAndErrorDrawable(
                    R.drawable.person_claw_icon_def
                )
        )
        // Max is set before progress so the new progress is not clamped against the old max; for
        // example, experience 30 of 50 fills the bar 60% and formats the text with 30 and 50.
        expProgress?.max = task.totalExperience
        expProgress?.progress = task.experience
        expView?.text = context.getString(
            R.string.person_claw_exp_progress,
            task.experience,
            task.totalExperience
        )
    }

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            // click type 2 is handled by the listener, anything else opens the task's scheme
            val type = taskData?.task?.clickType
            if (type != null && type == 2) {
                mOnTaskClickListener?.onPrimaryClick()
                return
            }
            val scheme = taskData?.task?.scheme
            // Any click type other than 2, including a null type or null task, reaches here, and a
            // null scheme is passed on unchanged.
            RouteUtils.openScheme(context, scheme)
        }

    }
}
