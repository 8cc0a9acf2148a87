/*
 * Shows the form's closing section: the rule text, an agreement link, a consent toggle that gates
 * the submit button, and an add row whose visibility comes from the item. setData binds a
 * CreateLotteryItem and renders it. Tapping the rule icon flips isRuleChecked on that shared item
 * and re-renders through updateState. Taps on add, submit and the agreement go through one
 * debounced listener, either to the CreateLotteryListener or to RouteUtils.
 */
package com.solrino.video.publish.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.common.utils.RouteUtils
import com.solrino.video.R
import skin.support.widget.SkinCompatConstraintLayout
import ui.click.DebouncedClickListener

class CreateLotteryFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {
    private var listener: CreateLotteryAdapter.CreateLotteryListener? = null
    var mListener: CreateLotteryAdapter.CreateLotteryListener?
        set(value) {
            listener = value
        }
        get() = listener
    private var infoView: TextView? = null
    private var subRuleView: TextView? = null
    private var okView: TextView? = null
    private var formData: CreateLotteryItem? = null
    private var addLayout: ConstraintLayout? = null
    private var ruleImageView: ImageView? = null

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.cl_add -> {
                    listener?.onAddCondition()
                }

                R.id.tv_ok -> {
                    listener?.onSubmit()
                }

                R.id.tv_sub_rule -> {
                    val item = formData
                    // Opens the item's agreement URL, passing null when no item is bound.
                    RouteUtils.openUrl(context, item?.agreement)
                }

                else -> {}
            }
        }
    }

    /**
     * With no item bound, the safe-call assignment is skipped and updateState returns early, so
     * the tap changes nothing.
     */
    private fun onRuleClick(view: View?) {
        val item = formData
        item?.isRuleChecked = !(item?.isRuleChecked ?: false)
        updateState()
    }

    private fun initViews() {
        View.inflate(context, R.layout.video_create_lottery_footer_view, this)
        infoView = findViewById(R.id.tv_info)
        subRuleView = findViewById(R.id.tv_sub_rule)
        okView = findViewById(R.id.tv_ok)

        addLayout = findViewById(R.id.cl_add)
        ruleImageView = findViewById(R.id.iv_rule)
        // This plain lambda is not debounced, so each tap on the icon toggles the flag.
        ruleImageView?.setOnClickListener { v ->
            onRuleClick(v)
        }
        addLayout?.setOnClickListener(clickListener)
        okView?.setOnClickListener(clickListener)
        subRuleView?.setOnClickListener(clickListener)
    }

    /**
     * Checked enables tv_ok at full opacity; unchecked disables it at 0.5 alpha, and a disabled
     * view delivers no clicks, so onSubmit cannot fire.
     */
    private fun updateState() {
        formData?.let { item ->
            ruleImageView?.isSelected = item.isRuleChecked
            okView?.isEnabled = item.isRuleChecked
            if (item.isRuleChecked) {
                okView?.alpha = 1.0f
            } else {
                okView?.alpha = 0.5f
            }
        }
    }

    fun setData(data: CreateLotteryItem?) {
        formData = data
        formData?.let { item ->
            infoView?.text = item.rule
            updateState()
            // The item's isPlusVisible result alone decides whether the add row is shown.
            if (item.isPlusVisible()) {
                addLayout?.visibility = VISIBLE
            } else {
                addLayout?.visibility = GONE
            }
        }
    }

    /**
     * Runs after clickListener is initialized, because it is declared above this block.
     */
    init {
        initViews()
    }
}
