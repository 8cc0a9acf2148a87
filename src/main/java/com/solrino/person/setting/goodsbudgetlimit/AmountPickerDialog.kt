/*
 * Shows a dialog with a wheel of amount options and reports the chosen position to the caller.
 * Each entry in amountConfigs becomes one wheel label in the same order, so a wheel position is
 * also an index into amountConfigs. The wheel listener keeps selectedIndex current, and the
 * confirm button is enabled or disabled from the entry at that index. The constructor builds
 * everything; the caller then calls show(), and onConfirm gets the index, not the amount text.
 */
package com.solrino.person.setting.goodsbudgetlimit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.person.R
import com.solrino.person.network.data.DataGoodsBudgetLimit
import com.solrino.person.view.PersonWheelPicker
import com.solrino.ui.wheelpicker.core.AbstractWheelPicker

class AmountPickerDialog(
    private val context: Context,
    title: String?,
    private val amountConfigs: List<DataGoodsBudgetLimit.AmountConfigResp>?,
    selectedAmount: String?,
    private val onConfirm: (Int) -> Unit
) {
    private val dialog = CommonUseDialog(context)
    private val wheelPicker: PersonWheelPicker
    /**
     * Null amountConfigs gives an empty label list; formatAmount can run here because context is a
     * constructor property and is already set.
     */
    private val amountLabels: List<String> = (amountConfigs ?: emptyList()).map { formatAmount(it) }
    /**
     * The starting position comes from matching the caller's amount text, so the wheel opens on
     * the current setting.
     */
    private var selectedIndex = findSelectedIndex(selectedAmount)

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_rational_amount_picker, null)
        wheelPicker = contentView.findViewById(R.id.wheel_picker)
        title?.let {
            contentView.findViewById<TextView>(R.id.tv_dialog_title).text = it
        }
        wheelPicker.apply {
            setItemCount(3)
            setData(amountLabels)
            setOnWheelChangeListener(object : AbstractWheelPicker.OnWheelChangeListener {
                override fun onWheelScrolling(scrollOffsetY: Float, velocityY: Float) {}

                override fun onWheelScrollStateChanged(position: Int) {}

                override fun onWheelSelected(position: Int, item: String?) {
                    // Each settled wheel position replaces the index, and the confirm button state
                    // follows it straight away.
                    selectedIndex = position
                    updateConfirmButton()
                }
            })
            // The wheel is moved to the starting position after the listener is attached; the
            // updateConfirmButton call at the end of init sets the button state whether or not
            // this move reaches the listener.
            setItemIndex(selectedIndex)
        }
        dialog.hideTitleView()
            .setCancelBtnText(R.string.common_cancel)
            .setConfirmBtnText(R.string.common_confirm_save)
            .setCancelClickListener { dismiss() }
            .setClickConfirmDismiss(false)
            .setConfirmClickListener { view ->
                if (isSelectionInvalid()) {
                    return@setConfirmClickListener
                }
                // The dialog closes before the caller's callback runs, so the callback can open
                // other UI on top.
                dismiss()
                onConfirm.invoke(selectedIndex)
            }
            .setCloseBtnVisibility(View.GONE)
            .setCustomCenterView(contentView)
            .setCenterViewMarginTop(0)
            .setConfirmBtnBg(R.drawable.selector_drawable_pressed_confirm_btn)
            .setDialogWidth(DensityUtils.dip2px(context, 295f))

        dialog.setCanceledOnTouchOutside(true)

        updateConfirmButton()
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * An entry with code -1 is shown as its raw amount text. Any other entry has its trimmed
     * amount parsed as a Long, formatted with NumberFormatUtil and placed into the
     * person_amount_bracket string: " 500 " parses to 500. Text that does not parse, such as "" or
     * "abc", falls back to the raw text.
     */
    private fun formatAmount(resp: DataGoodsBudgetLimit.AmountConfigResp): String {
        var raw = resp.amount.orEmpty()
        if (resp.code == -1) {
            return raw
        }
        return try {
            context.getString(
                R.string.person_amount_bracket,
                NumberFormatUtil.format(raw.trim().toLong())
            )
        } catch (ignored: Exception) {
            raw
        }
    }

    private fun findSelectedIndex(selectedAmount: String?): Int {
        if (selectedAmount.isNullOrEmpty()) {
            return 0
        }
        // The match is exact and untrimmed, and the first of any duplicates wins; null configs or
        // no match fall back to position 0.
        val index = amountConfigs?.indexOfFirst { it.amount == selectedAmount } ?: -1
        return if (index >= 0) index else 0
    }

    private fun isSelectionInvalid(): Boolean {
        // Null configs or an index out of range give null, which does not equal -1, so the
        // selection counts as valid.
        val selected = amountConfigs?.getOrNull(selectedIndex)
        return selected?.code == -1
    }

    private fun updateConfirmButton() {
        val selected = amountConfigs?.getOrNull(selectedIndex)
        // Only an entry whose code is -1 disables the button; a missing entry leaves it enabled.
        val enabled = selected?.code != -1
        dialog.confirmBtn?.isEnabled = enabled
    }

    companion object {
        private const val INVALID_CODE = -1
    }
}
