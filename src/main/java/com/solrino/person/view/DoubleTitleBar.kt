/*
 * Skinnable title bar with two tappable titles, left and right icons, and one underline per title
 * that marks the selected title. The constructor reads styled attributes before it inflates the
 * layout, binds views and wires clicks, because bindViews applies the titles and the initial
 * selection taken from those attributes. Tapping a title restyles both titles through
 * updateSelection and reports the index and stored title text to a single listener, while icon
 * taps are forwarded directly. setTitles can collapse the bar to one title that cannot be clicked.
 */
package com.solrino.person.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrino.person.R
import skin.support.SkinCompat
import skin.support.widget.SkinCompatFrameLayout

class DoubleTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    // 抽取视图引用到成员变量
    private var leftIcon: ImageView? = null
    private var rightIcon: ImageView? = null
    private var firstTitleView: TextView? = null
    private var secondTitleView: TextView? = null
    private var firstLine: View? = null
    private var secondLine: View? = null
    private var firstTitleContainer: View? = null
    private var secondTitleContainer: View? = null

    // 抽取属性到成员变量
    private var selectedIndex = 0
    private var listener: OnTitleBarClickListener? = null
    /**
     * These start as color resource ids. readAttributes replaces them with whatever getColor
     * returns and keeps these ids when the attributes are absent.
     */
    private var defaultTitleColor = R.color.color_7d7f80
    private var selectedTitleColor = R.color.color_text

    /**
     * These are declared before the init block, so they already hold the string-resource defaults
     * when readAttributes uses them as fallbacks.
     */
    private var firstTitle = resources.getString(R.string.my_purchase)
    private var secondTitle = resources.getString(R.string.person_my_give)

    init {
        readAttributes(attrs)

        // Because attachToRoot is true, the inflated children are added to this frame, which lets
        // bindViews find them with findViewById on this.
        LayoutInflater.from(context).inflate(R.layout.layout_double_title_bar_view, this, true)

        bindViews()
        setClickListeners()
    }

    private fun setClickListeners() {
        secondTitleContainer?.setOnClickListener(this)
        firstTitleContainer?.setOnClickListener(this)
        leftIcon?.setOnClickListener(this)
        rightIcon?.setOnClickListener(this)
    }

    private fun bindViews() {
        leftIcon = this.findViewById(R.id.iv_left)
        rightIcon = this.findViewById(R.id.iv_right)
        firstTitleView = this.findViewById(R.id.tv_title_first)
        secondTitleView = this.findViewById(R.id.tv_title_second)
        firstLine = this.findViewById(R.id.view_line_first)
        secondLine = this.findViewById(R.id.view_line_second)
        firstTitleContainer = this.findViewById(R.id.cl_title_first)
        secondTitleContainer = this.findViewById(R.id.cl_title_second)

        // 初始设置
        firstTitleView?.text = firstTitle
        secondTitleView?.text = secondTitle
        // Applies the attribute-provided index. Values other than 0 or 1 match no branch, which
        // leaves both titles unstyled and both lines as the layout declares them.
        updateSelection(selectedIndex)
    }

    @SuppressLint("ResourceAsColor")
    private fun readAttributes(attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.DoubleTitleBar
            )
        }
        // Each attribute missing from XML keeps the field's current value as its fallback, except
        // selectedIndex, which falls back to 0.
        context.obtainStyledAttributes(attrs, R.styleable.DoubleTitleBar, 0, 0).apply {
            defaultTitleColor =
                getColor(R.styleable.DoubleTitleBar_default_title_color, defaultTitleColor)
            selectedTitleColor =
                getColor(R.styleable.DoubleTitleBar_selected_title_color, selectedTitleColor)
            firstTitle =
                getString(R.styleable.DoubleTitleBar_first_title_text) ?: firstTitle
            secondTitle =
                getString(R.styleable.DoubleTitleBar_second_title_text) ?: secondTitle
            selectedIndex =
                getInt(R.styleable.DoubleTitleBar_default_selected_index, 0)
            // recycle returns the TypedArray to the system, so no attribute may be read from it
            // after this call.
            recycle()
        }
    }

    private fun setLineVisibility(
        firstLine: View?, secondLine: View?, firstVisible: Boolean,
        secondVisible: Boolean
    ) {
        // INVISIBLE keeps the hidden underline's space, so switching the selection does not shift
        // the layout.
        firstLine?.visibility = if (firstVisible) VISIBLE else INVISIBLE
        secondLine?.visibility = if (secondVisible) VISIBLE else INVISIBLE
    }

    private fun updateSelection(index: Int) {
        // Index 0 bolds the first title in the selected color and shows only its line. Index 1
        // mirrors this for the second title, and any other index changes nothing.
        when (index) {
            0 -> {
                applyTitleStyle(
                    firstTitleView, secondTitleView,
                    selectedTitleColor, defaultTitleColor,
                    true, false
                )
                setLineVisibility(firstLine, secondLine, true, false)
            }
            1 -> {
                applyTitleStyle(
                    firstTitleView, secondTitleView,
                    defaultTitleColor, selectedTitleColor,
                    false, true
                )
                setLineVisibility(firstLine, secondLine, false, true)
            }
        }
    }

    private fun applyTitleStyle(
        firstView: TextView?,
        secondView: TextView?,
        firstColor: Int,
        secondColor: Int,
        firstBold: Boolean,
        secondBold: Boolean
    ) {
        firstView?.apply {
            // A null typeface keeps the view's default family and changes only the style.
            setTypeface(null, if (firstBold) Typeface.BOLD else Typeface.NORMAL)
            SkinCompat.setTextColor(this, firstColor)
        }
        secondView?.apply {
            setTypeface(null, if (secondBold) Typeface.BOLD else Typeface.NORMAL)
            SkinCompat.setTextColor(this, secondColor)
        }
    }

    fun setRightIconVisible(visible: Boolean) {
        // GONE releases the icon's space, unlike the title underlines.
        rightIcon?.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Single mode hides the second title and the first underline and drops the first container's
     * click listener, so no selection events fire. A later call with singleTitle false shows the
     * views again but does not reattach that listener. The firstTitle and secondTitle fields that
     * onClick reports are not updated here, so callbacks still carry the attribute or default
     * text.
     */
    fun setTitles(singleTitle: Boolean, firstTitle: String, secondTitle: String? = "") {
        if (singleTitle) {
            this.firstTitleContainer?.visibility = VISIBLE
            this.secondTitleContainer?.visibility = GONE
            this.firstLine?.visibility = GONE
            this.firstTitleView?.text = firstTitle
            this.firstTitleContainer?.setOnClickListener(null)
            this.firstTitleView?.let {
                it.setTextColor(it.resources.getColor(selectedTitleColor))
                it.setTypeface(null, Typeface.BOLD)
            }
        } else {
            this.firstTitleContainer?.visibility = VISIBLE
            this.secondTitleContainer?.visibility = VISIBLE
            this.firstLine?.visibility = VISIBLE
            this.firstTitleView?.text = firstTitle
            this.secondTitleView?.text = secondTitle
        }
    }

    override fun onClick(v: View?) {
        // A title tap reruns updateSelection and notifies the listener even when that title is
        // already selected.
        when (v?.id) {
            R.id.iv_left -> listener?.onLeftClick()
            R.id.iv_right -> listener?.onRightClick()
            R.id.cl_title_first -> {
                updateSelection(0)
                listener?.onTitleSelected(0, firstTitle)
            }
            R.id.cl_title_second -> {
                updateSelection(1)
                listener?.onTitleSelected(1, secondTitle)
            }
        }
    }

    /**
     * Only one listener is held, so each call replaces the previous one.
     */
    fun setOnTitleBarClickListener(listener: OnTitleBarClickListener) {
        this.listener = listener
    }

    fun setRightDrawables(resId: Int) {
        // Setting an image also forces the icon visible, which overrides an earlier
        // setRightIconVisible(false).
        rightIcon?.setImageResource(resId)
        rightIcon?.visibility = VISIBLE
    }

    interface OnTitleBarClickListener {
        fun onLeftClick()
        fun onRightClick()
        /**
         * index is 0 or 1, and title is the stored field text for that index rather than the text
         * currently displayed.
         */
        fun onTitleSelected(index: Int, title: String)
    }
}
