/*
 * Shows a task card with a title, description, button and icon from a ClawItem's task. setData
 * skips an item equal to the one already bound and hides the card when there is no task. The
 * debounced button click dispatches on the task's type: one type calls the listener's tertiary
 * action directly, and another shows a confirmation dialog whose confirm button calls the
 * secondary action.
 */
package com.solrino.person.claw

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import skin.support.widget.SkinCompatConstraintLayout

class ClawTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : SkinCompatConstraintLayout(context, attrs, defStyle) {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var submitView: TextView? = null

    /**
     * setData compares new items against this one, and the click handler and dialog read its task
     * when they run.
     */
    private var taskData: ClawItem? = null

    var mOnTaskClickListener: ClawAdapter.ClawActionListener? = null

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.person_claw_task_view, this)
        setBackgroundResource(R.drawable.person_icon_claw_item_bg)
        iconView = findViewById(R.id.iv_icon)
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        submitView = findViewById(R.id.tv_submit)
        // Posted because clickListener is declared below the init block and is still null during
        // initView.
        post {
            submitView?.setOnClickListener(clickListener)
        }
    }

    fun setData(data: ClawItem?) {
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
        // A disabled button performs no clicks, so the type dispatch runs only if buttonEnable()
        // was true when the item was bound.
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
    }

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            // type 1 goes straight to the listener, type 4 asks for confirmation first
            taskData?.task?.let {
                // Any type other than 1 or 4 falls through with no action.
                when(it.type){
                    1 -> onActionClick()
                    4 -> showDialog()
                }
            }
        }

    }

    /**
     * The dialog has no title or close button, and its message is the subDesc of the task bound at
     * click time.
     */
    fun showDialog() {
        val dialog = CommonUseDialog(context)
            .setConfirmBtnBg(R.drawable.person_selector_915af6_c6_btn)
            .hideTitleView()
            .setConfirmBtnText(R.string.msg_sure)
            .setCancelBtnText(R.string.cancel)
            .setCloseBtnVisibility(View.GONE)
            .setConfirmClickListener {
                mOnTaskClickListener?.onSecondaryClick()
            }
        val content = taskData?.task?.subDesc
        dialog.setMessge(content).show()
    }

    /**
     * Forwards to the tertiary action, and does nothing while no listener is set.
     */
    public fun onActionClick(){
        mOnTaskClickListener?.onTertiaryClick()
    }

}
