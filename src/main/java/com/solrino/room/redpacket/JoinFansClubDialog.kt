/*
 * Shows a confirmation dialog with a bean price in parentheses and a confirm row that reports the
 * click to a listener and then closes. The price comes from whatever beanCount holds when initData
 * runs, so setBeanCount has to be called before that point.
 */
package com.solrino.room.redpacket

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.time.PluralUtils
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.SpanUtils
import com.solrino.room.R
import com.solrino.room.dialog.LiveCommonUseDialog

class JoinFansClubDialog(context: Context) : LiveCommonUseDialog(context) {

    private var confirmButton: TextView? = null
    private var cancelButton: TextView? = null
    private var priceText: TextView? = null
    private var confirmLayout: ViewGroup? = null
    private var beanCount = 0L
    private var confirmListener: CommonUseDialog.OnConfirmClickListener? = null

    override fun getHorizontalLayoutRes() = R.layout.layout_join_fans_club

    override fun prepare() {
        //预占位，空实现用于隔断 Dialog的的不需要用到的基础实现
    }

    override fun addListener() {
        //预占位，空实现用于隔断 Dialog的的不需要用到的基础实现
    }

    override fun initView() {
        super.initView()
        confirmButton = findViewById(R.id.tv_dialog_confirm)
        cancelButton = findViewById(R.id.tv_dialog_cancel)
        priceText = findViewById(R.id.tv_dialog_price)
        confirmLayout = findViewById(R.id.ll_dialog_confirm)
        cancelButton?.setOnClickListener(this::onCancelClick)
        confirmButton?.background = null
        // The background moves from the button to its enclosing layout, and the click listener is
        // on that layout, so a tap anywhere in the row confirms.
        confirmLayout?.background = ResourceUtils.getDrawable(CommonUseDialog.CONFIRM_BG_RES)
        confirmLayout?.setOnClickListener(this::onConfirmClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The listener runs before dismiss, and with no listener the dialog still closes.
        confirmListener?.onConfirmClick(view)
        dismiss()
    }

    fun setBeanCount(bridleByRedPacket: Long): CommonUseDialog {
        this.beanCount = bridleByRedPacket
        return this
    }

    /**
     * The listener is kept in a local field because onConfirmClick reads it there rather than from
     * the base class.
     */
    override fun setConfirmClickListener(listener: CommonUseDialog.OnConfirmClickListener?): CommonUseDialog? {
        this.confirmListener = listener
        return super.setConfirmClickListener(listener)
    }

    override fun initData() {
        super.initData()
        // The plural form is chosen from the raw count, while the number in the text is the
        // formatted value of the same count.
        val beanText = PluralUtils.getQuantityStringLong(
            context, R.plurals.text_hong_dou, beanCount,
            NumberFormatUtil.formatNumber(beanCount)
        )
        // The result is written into priceText as "(" + beanText + ")".
        SpanUtils.with(priceText)
            .append("(").append(beanText.toString()).append(")")
            .create()
    }

}
