/*
 * Customises the shared CommonUseDialog for this package. It supplies its own horizontal and
 * vertical layouts, and when UserTypeChecker reports code 14 it replaces the confirm-button
 * background with a fixed style and hides the close button. The init block runs these adjustments
 * on every construction. The companion factories form a chain, each filling in nulls or defaults
 * and delegating to createFull, which sets only the texts and listeners it is given. Because
 * createFull sets close-button visibility last, the value passed there decides visibility for
 * factory-built dialogs.
 */
package com.solrino.sharedbox.dialog

import android.content.Context
import android.view.View
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.baseclass.view.CommonUseDialog.OnCancelClickListener
import com.solrino.base.baseclass.view.CommonUseDialog.OnCloseClickListener
import com.solrino.base.baseclass.view.CommonUseDialog.OnConfirmClickListener
import com.solrino.sharedbox.R
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import ui.helper.applyDefaultBackgroundStyle

/**
 * 通用对话框（MW包定制布局） / 根据 UserTypeChecker 动态调整按钮样式
 *
 */
class MWCommonUseDialog constructor(
    context: Context,
    layoutType: Int = 0,
    themeResId: Int = R.style.customDialog
) : CommonUseDialog(context, layoutType, themeResId) {

    /**
     * Calls made from init reach the overrides below, so under code 14 the pink background is
     * never applied and the fixed confirm style is used instead.
     */
    init {
        // 构造时设置确认按钮背景
        setConfirmBtnBg(R.drawable.lib_selector_btn_bg_pink_alpha_40_sixdp)
        // 取消按钮使用灰色背景
        setCancelBtnBg(R.drawable.selector_rect_pressed_gray_btn)
        // 代码14主题下隐藏关闭按钮
        this.hideCloseButtonIfAudit()
    }

    /** 获取 ScaledBackgroundTextView 类型的确认按钮 */
    private fun getScaledConfirmBtn(): ScaledBackgroundTextView? {
        // Null when the confirm button is not a ScaledBackgroundTextView, in which case styling is
        // skipped.
        return confirmBtn as? ScaledBackgroundTextView
    }

    public override fun getHorizontalLayoutRes(): Int {
        return R.layout.layout_mw_dialog_horizontal
    }

    fun getVerticalLayoutRes(): Int {
        return R.layout.layout_mw_dialog_vertical
    }

    /**
     * 代码14主题隐藏关闭按钮
     */
    fun hideCloseButtonIfAudit(): MWCommonUseDialog {
        // Only hides the button; it never makes it visible again when code 14 is not current.
        if (UserTypeChecker.instance.isCurrentCode14()) {
            setCloseBtnVisibility(View.GONE)
        }
        return this
    }

    /**
     * The check runs at each call, so the result follows the code 14 state at the moment the
     * background is set; resId is ignored in that case.
     */
    override fun setConfirmBtnBg(resId: Int): CommonUseDialog {
        // 代码14主题下使用统一的确认按钮样式，不走父类的主题色背景逻辑
        return if (UserTypeChecker.instance.isCurrentCode14())
            setConfirmBtnStyle(
                DisplayUtils.dpToPx(22), R.drawable.bg_medium_button_style
            ) else super.setConfirmBtnBg(resId)
    }

    /**
     * Follows the same rule as setConfirmBtnBg for drawable backgrounds; drawableRes is ignored
     * under code 14.
     */
    override fun setConfirmBtnBgDrawable(drawableRes: Int): CommonUseDialog {
        // 代码14主题下使用统一的确认按钮样式，不走父类的主题色背景逻辑
        return if (UserTypeChecker.instance.isCurrentCode14())
            setConfirmBtnStyle(
                DisplayUtils.dpToPx(22), R.drawable.bg_medium_button_style
            ) else super.setConfirmBtnBgDrawable(drawableRes)
    }

    /**
     * 设置确认按钮样式
     */
    fun setConfirmBtnStyle(
        width: Int = 0,
        height: Int,
        useShapeBg: Boolean = true,
        strokeWidthRes: Int = -1,
        fillColorRes: Int = R.color.color_bg_000000,
        textColorRes: Int = R.color.color_text_27292B
    ): MWCommonUseDialog {
        // Returns this even when no styling was applied, so chained calls go on either way.
        val scaledBtn = getScaledConfirmBtn()
        if (scaledBtn != null) {
            scaledBtn.applyDefaultBackgroundStyle(
                width,
                height,
                useShapeBg,
                strokeWidthRes,
                fillColorRes,
                textColorRes
            )
        }
        return this
    }


    companion object {
        fun create(
            context: Context,
            titleResId: Int,
            messageResId: Int,
            confirmTextResId: Int,
            cancelTextResId: Int
        ): MWCommonUseDialog {
            // Passes no confirm listener; createFull decides how the remaining values are applied.
            return createWithConfirm(
                context,
                titleResId,
                messageResId,
                confirmTextResId,
                cancelTextResId,
                null
            )
        }

        fun createWithConfirm(
            context: Context,
            titleResId: Int,
            messageResId: Int,
            confirmTextResId: Int,
            cancelTextResId: Int,
            listener: OnConfirmClickListener?
        ): MWCommonUseDialog {
            return createWithCancel(
                context,
                titleResId,
                messageResId,
                confirmTextResId,
                cancelTextResId,
                listener,
                null
            )
        }

        fun createWithCancel(
            context: Context,
            titleResId: Int,
            messageResId: Int,
            confirmTextResId: Int,
            cancelTextResId: Int,
            confirmListener: OnConfirmClickListener?,
            cancelListener: OnCancelClickListener?
        ): MWCommonUseDialog {
            // Fixes the close button to GONE and passes no close listener.
            return createFull(
                context,
                titleResId,
                messageResId,
                confirmTextResId,
                cancelTextResId,
                View.GONE,
                confirmListener,
                cancelListener,
                null
            )
        }

        fun createFull(
            context: Context,
            titleResId: Int,
            messageResId: Int,
            confirmTextResId: Int,
            cancelTextResId: Int,
            closeBtnVisibility: Int,
            confirmListener: OnConfirmClickListener?, cancelListener: OnCancelClickListener?,
            closeListener: OnCloseClickListener?
        ): MWCommonUseDialog {
            val mwDialog: MWCommonUseDialog = MWCommonUseDialog(context)
            // Resource ids of 0 or below count as absent and leave the layout's default text; for
            // example, titleResId = 0 keeps the default title.
            if (titleResId > 0) {
                mwDialog.setTitleIntRes(titleResId)
            }
            if (messageResId > 0) {
                mwDialog.setMessge(messageResId)
            }
            if (confirmTextResId > 0) {
                mwDialog.setConfirmBtnText(confirmTextResId)
            }
            if (cancelTextResId > 0) {
                mwDialog.setCancelBtnText(cancelTextResId)
            }
            // Null listeners are skipped rather than passed to the setters.
            if (null != confirmListener) {
                mwDialog.setConfirmClickListener(confirmListener)
            }
            if (null != cancelListener) {
                mwDialog.setCancelClickListener(cancelListener)
            }
            if (null != closeListener) {
                mwDialog.setCloseBtnClickListener(closeListener)
            }
            // This runs after construction, so it overrides the hiding done in init: VISIBLE shows
            // the close button even under code 14.
            mwDialog.setCloseBtnVisibility(closeBtnVisibility)
            return mwDialog
        }
    }
}
