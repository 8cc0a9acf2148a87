/*
 * Tab header that selects among the three user types shared with the info panel. A tab click goes
 * through applySelectType, which records the type, invokes the registered callback, styles the
 * chosen tab at 15sp dark and the others at 13sp grey, and moves the arrow under the chosen tab by
 * constraining its start and end to that tab's id. The init call to applySelectType runs before
 * any callback can be set, so the initial type is never reported. Setting canSend to false hides
 * the follow and input tabs.
 */
package com.solrino.person.shell.exchange

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.solrino.person.R

import listener.ClickListener

/**
 * @Description: 贝壳兑换-选择用户的tab面板
 */
class ShellExchangeSelectUserTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, i: Int = 0
) : ConstraintLayout(context, attrs, i) {
    // 下面的三个类型常量也用于表示底部部分的显示
    companion object {

        /**
         * These values are also the tabType values of the info panel, so both views must agree on
         * them.
         */
        const val TYPE_THIS_ACCOUNT = 1

        const val TYPE_FOLLOW_USER = 2

        const val TYPE_INPUT_USER = 3
    }

    private var thisAccountView: TextView? = null
    private var followUserView: TextView? = null
    private var inputUserView: TextView? = null

    private var arrowView: ImageView? = null

    /**
     * Writing this directly does not restyle tabs or move the arrow; only applySelectType does
     * that.
     */
    var mSelectType: Int = TYPE_THIS_ACCOUNT
    /**
     * Each assignment immediately shows or hides the follow and input tabs; before the first
     * assignment their visibility comes from the layout.
     */
    var canSend: Boolean = true
        set(value) {
            field = value

            updateFollowVisibility()
        }

    /**
     * Receives the type on every applySelectType call, including a repeat click on the tab already
     * chosen.
     */
    private var typeChangeCallback: ((Int) -> Unit)? = null

    private val clickListener = TopClickListener()

    init {

        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_shell_exchange_select_user_top, this, true);

        bindViews(rootView)

        bindClicks()

        applySelectType(mSelectType)
    }

    /**
     * Replaces any earlier callback and does not report the current type.
     */
    fun setCallbackFun(fun1: (Int) -> Unit) {
        typeChangeCallback = fun1
    }

    private fun bindViews(rootView: View) {

        thisAccountView = rootView.findViewById(R.id.tv_this_account)
        followUserView = rootView.findViewById(R.id.tv_follow_user)
        inputUserView = rootView.findViewById(R.id.tv_input_user)

        arrowView = rootView.findViewById(R.id.iv_arrow)
    }

    /**
     * 在type类型【选中】和【未选中】时，字体设置不同的大小和颜色
     */
    private fun updateTextStyle(view: TextView?, active: Boolean) {
        // A null view is skipped.
        view?.let {
            if (active) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                view.setTextColor(
                    ResourcesCompat.getColor(
                        view.resources,
                        R.color.color_27292B,
                        null
                    )
                )
            } else {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                view.setTextColor(
                    ResourcesCompat.getColor(
                        view.resources,
                        R.color.color_989A9B,
                        null
                    )
                )
            }
        }
    }

    /**
     *  点击下面不同部分时，修改箭头位置并调用回调
     */
    private fun applySelectType(type: Int) {
        // An unknown type is stored as given, but the arrow falls back under the this-account tab
        // and no tab is styled as active.
        mSelectType = type

        typeChangeCallback?.invoke(mSelectType)

        updateTextStyle(thisAccountView, type == TYPE_THIS_ACCOUNT)
        updateTextStyle(followUserView, type == TYPE_FOLLOW_USER)
        updateTextStyle(inputUserView, type == TYPE_INPUT_USER)

        when (type) {
            TYPE_THIS_ACCOUNT -> {
                bindArrowTo(thisAccountView)
            }

            TYPE_FOLLOW_USER -> {
                bindArrowTo(followUserView)
            }

            TYPE_INPUT_USER -> {
                bindArrowTo(inputUserView)
            }

            else -> {
                bindArrowTo(thisAccountView)
            }
        }
    }

    private fun bindClicks() {

        thisAccountView?.setOnClickListener(clickListener)
        followUserView?.setOnClickListener(clickListener)
        inputUserView?.setOnClickListener(clickListener)
    }

    /**
     * 绑定箭头的位置
     */
    private fun bindArrowTo(view: TextView?) {
        view?.let {
            arrowView?.apply {
                // Acts only when the arrow already has ConstraintLayout params. Assigning them
                // back triggers a new layout so the arrow centres under the target tab.
                val layoutParam = layoutParams as? LayoutParams
                layoutParam?.let {
                    it.endToEnd = view.id
                    it.startToStart = view.id
                    arrowView?.layoutParams = layoutParam
                }
            }
        }
    }

    /**
     * Maps each tab id to its type constant; clicks from other views are ignored.
     */
    private inner class TopClickListener : ClickListener() {
        override fun onViewClick(view: View?) {
            view?.let {
                when (view.id) {
                    R.id.tv_this_account -> {
                        applySelectType(TYPE_THIS_ACCOUNT)
                    }

                    R.id.tv_follow_user -> {
                        applySelectType(TYPE_FOLLOW_USER)
                    }

                    R.id.tv_input_user -> {
                        applySelectType(TYPE_INPUT_USER)
                    }
                }
            }
        }
    }


    /**
     * 是否显示【关注】和【其他】
     */
    private fun updateFollowVisibility() {
        // Does not change mSelectType, so a hidden tab can remain the selected type.
        if (canSend) {
            followUserView?.visibility = View.VISIBLE
            inputUserView?.visibility = View.VISIBLE
        } else {
            followUserView?.visibility = View.GONE
            inputUserView?.visibility = View.GONE
        }
    }

}
