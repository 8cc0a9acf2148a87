/*
 * Shows one claw task as a card: setData copies the task's title, sub-description, description,
 * button text, button state and icon into views found once at construction, and hides the card
 * when the item has no task. The submit button and the tips text share one debounced listener.
 * That listener reads the item bound at click time, not at setup, and opens either the task's
 * scheme or its sub-scheme.
 */
package com.solrino.person.claw

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.common.utils.RouteUtils
import com.solrino.person.R
import com.solrino.person.claw.data.DataClawTask
import skin.support.widget.SkinCompatConstraintLayout
import ui.click.DebouncedClickListener

class ClawTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {
    var mOnTaskClickListener: ClawAdapter.ClawActionListener? = null

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var submitView: TextView? = null
    private var tipsView: TextView? = null

    /**
     * Created before the init block runs, so initViews can attach it. It holds this view rather
     * than a copy of the data, so a click always uses the latest item passed to setData.
     */
    private val clickListener = ButtonClickListener(context, this)

    /**
     * The last item passed to setData. It is compared on each call and read by the click listener.
     */
    private var data: ClawItem? = null

    init {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.person_claw_tips_view, this)
        setBackgroundResource(R.drawable.person_icon_claw_item_bg)
        iconView = findViewById(R.id.iv_icon)
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        submitView = findViewById(R.id.tv_submit)
        tipsView = findViewById(R.id.tv_tips)

        submitView?.setOnClickListener(clickListener)
        tipsView?.setOnClickListener(clickListener)
    }

    fun setData(data: ClawItem?) {
        // An equal item (by ClawItem's equals), or null again, returns before any view work, so
        // rebinding the same item neither reloads the icon nor changes visibility.
        if (data == this.data) {
            return
        }
        this.data = data
        val task: DataClawTask? = data?.task
        // A null item and an item whose task is null both only hide the card. The old texts and
        // icon stay in the views until a task arrives.
        if (task == null) {
            isVisible = false
            return
        }
        isVisible = true
        titleView?.text = task.title
        tipsView?.text = task.subDesc
        contentView?.text = task.desc
        submitView?.text = task.buttonText
        // The enabled state comes from the task, so a disabled button still shows its text.
        submitView?.isEnabled = task.buttonEnable()

        // 加载icon
        val options = ImageLoadOptions.create()
            .setResizeSizeDp(44, 44)
            .setPlaceholderAndErrorDrawable(R.drawable.person_claw_icon_def)
        // The icon is requested at 44x44 dp. The same default drawable is shown while loading and
        // if loading fails.
        UxinImageLoader.getInstance().displayWithOptions(iconView, task.iconUrl, options)
    }

    private class ButtonClickListener(
        private val context: Context,
        private val owner: ClawTipsView
    ) : DebouncedClickListener() {
        /**
         * Dispatch is by view id, and clicks from any other view are ignored. A null item or
         * scheme is passed to RouteUtils unchanged.
         */
        override fun onDebouncedClick(v: View?) {
            if (v?.id == R.id.tv_submit) {
                RouteUtils.openScheme(context, owner.data?.task?.scheme)
            } else if (v?.id == R.id.tv_tips) {
                RouteUtils.openScheme(context, owner.data?.task?.subScheme)
            }
        }
    }
}
