/*
 * Top bar of the shell exchange page with three tabs (this account, follow list, typed user id)
 * and an arrow under the chosen tab. Taps go through clickListener into selectType, which stores
 * the type, reports it to the callback, restyles all three labels and re-anchors the arrow. The
 * layout is inflated and the first tab selected in init, before setCallbackFun can register a
 * callback, so that first selection is not reported while later taps are. Setting canSend to true
 * makes the follow and input tabs visible.
 */
package com.solrino.collect.shell.exchange

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.solrino.collect.R
import ui.click.DebouncedClickListener

/**
 * 用于贝壳兑换页面，顶部导航栏
 */
class ShellExchangeSelectUserTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up once in findViews; each stays null if the layout lacks its id, and every use is
     * null-safe.
     */
    private var thisAccountView: TextView? = null
    private var followUserView: TextView? = null
    private var inputUserView: TextView? = null
    private var arrowView: ImageView? = null

    /** 类型回调 */
    private var typeChangeCallback: ((Int) -> Unit)? = null

    /** 是否可以继续赠送 */
    var canSend: Boolean = true
        set(value) {
            field = value
            // Setting true makes the follow and input tabs visible; setting false changes nothing
            // here.
            showOtherViews()
        }

    /** 当前选择的类型 */
    var mSelectType: Int = TYPE_THIS_ACCOUNT

    /** 按钮点击监听 */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            v?.let {
                // Maps the tapped view's id to its type constant; taps on any other id are
                // ignored.
                when (it.id) {
                    R.id.tv_this_account -> selectType(TYPE_THIS_ACCOUNT)
                    R.id.tv_follow_user -> selectType(TYPE_FOLLOW_USER)
                    R.id.tv_input_user -> selectType(TYPE_INPUT_USER)
                    else -> {}
                }
            }
        }
    }

    /**
     * findViews must run before selectType, otherwise the label and arrow references are still
     * null and the restyling and arrow move do nothing.
     */
    init {
        // 加载布局
        val view = LayoutInflater.from(context).inflate(R.layout.shell_exchange_select_user_top, this, true)
        findViews(view)
        bindClickListeners()

        selectType(TYPE_THIS_ACCOUNT)
    }

    /**
     * 把箭头对齐到某个 TextView（通过更改箭头的 constraint 锚点）
     */
    private fun alignArrowTo(targetView: TextView?) {
        // Returns without change if either view is missing, or below if the arrow's params are not
        // ConstraintLayout params.
        if (targetView == null || arrowView == null) return
        arrowView?.let { iv ->
            val lp = (iv.layoutParams as? ConstraintLayout.LayoutParams) ?: return
            // Tying both start and end to the same target centres the arrow horizontally under it;
            // assigning layoutParams back requests a new layout so the move shows.
            lp.endToEnd = targetView.id
            lp.startToStart = targetView.id
            iv.layoutParams = lp
        }
    }

    /**
     * 设置按钮点击事件
     */
    private fun bindClickListeners() {
        thisAccountView?.setOnClickListener(clickListener)
        followUserView?.setOnClickListener(clickListener)
        inputUserView?.setOnClickListener(clickListener)
    }

    /**
     * 查找视图引用
     */
    private fun findViews(rootView: View) {
        thisAccountView = rootView.findViewById(R.id.tv_this_account)
        followUserView = rootView.findViewById(R.id.tv_follow_user)
        inputUserView = rootView.findViewById(R.id.tv_input_user)
        arrowView = rootView.findViewById(R.id.iv_arrow)
    }

    /**
     * 更新选中与未选中的text样式
     */
    private fun updateTextStyle(tv: TextView?, selected: Boolean) {
        tv?.let {
            if (selected) {
                // 选中状态
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                it.setTextColor(ResourcesCompat.getColor(it.resources, R.color.color_27292B, null))
            } else {
                // 未选中状态
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                it.setTextColor(ResourcesCompat.getColor(it.resources, R.color.color_989A9B, null))
            }
        }
    }

    /**
     * 切换选择类型，通知回调并更新文字样式与箭头位置
     */
    private fun selectType(type: Int) {
        // The callback fires before the labels and arrow update, and also fires when the type is
        // the same as before.
        mSelectType = type
        typeChangeCallback?.invoke(type)
        // Each label is passed true only for its own type, so for types 1 to 3 exactly one label
        // is large and dark; for any other type all three stay grey while the arrow falls back to
        // the first tab.
        updateTextStyle(thisAccountView, type == TYPE_THIS_ACCOUNT)
        updateTextStyle(followUserView, type == TYPE_FOLLOW_USER)
        updateTextStyle(inputUserView, type == TYPE_INPUT_USER)
        when (type) {
            TYPE_THIS_ACCOUNT -> alignArrowTo(thisAccountView)
            TYPE_FOLLOW_USER -> alignArrowTo(followUserView)
            TYPE_INPUT_USER -> alignArrowTo(inputUserView)
            else -> alignArrowTo(thisAccountView)
        }
    }

    /**
     * 设置选择类型变化回调函数
     */
    private fun setFunUpdateTypeChange(mFunUpdateTypeChange: ((Int) -> Unit)?) {
        this.typeChangeCallback = mFunUpdateTypeChange
    }

    private fun showOtherViews() {
        if (canSend) {
            followUserView?.visibility = VISIBLE
            inputUserView?.visibility = VISIBLE
        }
    }

    /**
     * 设置回调函数
     */
    fun setCallbackFun(callback: (Int) -> Unit) {
        // Public entry to the private setter; each call replaces the earlier callback.
        setFunUpdateTypeChange(callback)
    }

    companion object {
        /** 选项常量 */
        const val TYPE_THIS_ACCOUNT = 1  ///  本账号
        const val TYPE_FOLLOW_USER = 2  /// 关注列表
        const val TYPE_INPUT_USER = 3  /// 输入用户ID
    }
}
