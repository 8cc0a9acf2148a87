/*
 * Lets the user pick free or charged entry and, when charged, type a price. The typed text and its
 * parsed value are cached per mode in a SparseArray. This lets setData switch modes and restore
 * the price that mode last had. Each edit in charge mode is parsed, clamped or turned into a
 * sentinel, cached, and then reported to the listener with the current mode. setData is the entry
 * point that sets mode, price mode and the shown text together.
 */
package com.solrino.room.mic.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import account.ServiceHub
import app.log.AppLogger
import app.time.PluralUtils
import com.solrino.base.utils.DensityUtils
import com.solrino.room.LiveSwitchConfigData
import com.solrino.room.R
import com.solrino.room.mic.MicActionListener

class MicPriceView : FrameLayout {
    companion object {
        const val TAG = "MicPriceView"
        const val PRICE_FREE = 0
        const val PRICE_CHARGE = 1

        /**
         * These are sentinels and never real prices: -1 means the field is empty or unparseable,
         * and -2 means a typed zero. getPayModePrice also returns -1 when nothing is cached for
         * the mode.
         */
        const val INVALID_PRICE = -1L
        const val ZERO_PRICE = -2L
        const val FREE_PRICE = 0L
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var listener: MicActionListener? = null

    var itemMicFree: MicSettingItemView? = null
    var itemMicCharge: MicSettingItemView? = null
    var rlMicSettingPrice: RelativeLayout? = null
    var etMicSettingPrice: EditText? = null

    init {
        View.inflate(context, R.layout.layout_mic_price_view, this)
        itemMicFree = findViewById(R.id.item_mic_free)
        itemMicCharge = findViewById(R.id.item_mic_charge)
        rlMicSettingPrice = findViewById(R.id.rl_mic_setting_price)
        etMicSettingPrice = findViewById(R.id.et_mic_setting_price)

        itemMicFree?.run {
            setDividerHorizontalMargin(
                DensityUtils.dp2pxInt(12),
                DensityUtils.dp2pxInt(12)
            )
            // A free click reports FREE_PRICE and leaves the cached charge price alone, so
            // switching back to charge brings it back.
            setOnClickListener {
                micPriceMode = PRICE_FREE
                listener?.onMicAction(mode, FREE_PRICE)
                setMicPrice(micPriceMode)
            }
        }

        itemMicCharge?.run {
            setDividerHorizontalMargin(
                DensityUtils.dp2pxInt(12),
                DensityUtils.dp2pxInt(12)
            )
            // The cached price is reported while micPriceMode may still be PRICE_FREE. If
            // setMicPrice then changes the field text, the watcher runs again in charge mode and
            // reports once more.
            setOnClickListener {
                listener?.onMicAction(mode, getPayModePrice())
                micPriceMode = PRICE_CHARGE
                setMicPrice(micPriceMode)
            }

        }
        etMicSettingPrice?.run {
            onFocusChangeListener = PriceFocusListener(this)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // In free mode, edits are neither cached nor reported.
                override fun afterTextChanged(editable: Editable?) {
                    // 免费模式下不处理输入
                    if (micPriceMode == PRICE_FREE) {
                        return
                    }

                    try {
                        // 只有一种情况才会重新赋值，用户输入的内容经过矫正
                        val price = editable?.toString()
                        if (price == null || price.isEmpty()) {
                            savePayModePrice("", INVALID_PRICE)
                            return
                        }
                        // Input that has non-digits or is too long for a Long throws
                        // NumberFormatException, which the catch below handles. For example,
                        // "2500000" is replaced with "1000000", which runs this watcher again and
                        // caches ("1000000", 1000000). The outer save then finds that same pair
                        // and returns early, and the cursor move to the end (7 characters) is
                        // posted.
                        val priceLong = price.toLong()
                        // 当前是收费上麦
                        if (priceLong > 1000000L) {
                            this@run.setText("1000000")
                            post { this@run.setSelection(7) }
                            savePayModePrice("1000000", 1000000L)
                        } else if (priceLong == 0L) { // 价格输入0,不支持
                            savePayModePrice(price, ZERO_PRICE)
                        } else {
                            savePayModePrice(price, priceLong)
                        }
                    } catch (e: NumberFormatException) {
                        savePayModePrice("", INVALID_PRICE)
                        AppLogger.liveInfo(TAG, "mic price handle exception, e = $e")
                    } finally {
                        // This runs even after the early return for empty text and after a parse
                        // failure, so the listener always gets the sentinel.
                        listener?.onMicAction(
                            mode, getPayModePrice()
                        )
                    }
                }
            })
        }
        updateHint()
    }

    /**
     * mode is the key for the price cache, so it must be set before any save or lookup.
     */
    var mode = 1
    var micPriceMode = PRICE_FREE

    /**
     * When the exchange rate is shown, the account's rate is used both as the plural quantity and
     * as the format argument.
     */
    private fun updateHint() {
        if (!LiveSwitchConfigData.isNotHideExchangeRate) {
            etMicSettingPrice?.hint = context.getString(R.string.mic_setting_hint_price1)
        } else {
            val exchangeRate = ServiceHub.getInstance()
                .accountService.exchangeRate
            etMicSettingPrice?.hint = PluralUtils.getQuantityStringInt(context, R.plurals.mic_setting_hint_price, exchangeRate, exchangeRate)
        }
    }

    val mPaySparseIntArray: SparseArray<Pair<String, Long>>  by lazy { SparseArray() }

    /**
     * Writing an identical (text, price) pair is skipped.
     */
    private fun savePayModePrice(priceText: String, price: Long) {
        val payEditText = mPaySparseIntArray.get(mode)
        if (payEditText?.first == priceText &&
            payEditText.second == price
        ) {
            return
        }
        mPaySparseIntArray.put(mode, Pair(priceText, price))
    }

    private fun getPayModePrice(): Long {
        return mPaySparseIntArray[mode]?.second ?: -1L
    }

    private fun getPayModeEditText(): String {
        return mPaySparseIntArray[mode]?.first ?: ""
    }

    /**
     * Free mode hides the price row and the charge item's divider. Charge mode shows them and
     * loads this mode's cached text. It writes the text only when it differs, so an unchanged
     * field does not fire the watcher again.
     */
    private fun setMicPrice(priceMode: Int) {
        if (priceMode == PRICE_FREE) {
            itemMicFree?.setChecked(true)
            itemMicCharge?.setChecked(false)
            itemMicCharge?.setDividerVisible(View.INVISIBLE)
            rlMicSettingPrice?.visibility = View.GONE
            return
        }
        itemMicFree?.setChecked(false)
        itemMicCharge?.setChecked(true)
        itemMicCharge?.setDividerVisible(View.VISIBLE)
        rlMicSettingPrice?.visibility = View.VISIBLE

        etMicSettingPrice?.apply {
            val payModeEditText = getPayModeEditText()
            if (payModeEditText != text?.toString()) {
                setText(payModeEditText)
            }
        }
    }

    /**
     * The price field's focus: gaining it puts the cursor after the typed price, losing it closes
     * the soft keyboard.
     */
    private class PriceFocusListener(private val editText: EditText) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                editText.setSelection(editText.text?.length ?: 0)
            } else {
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(editText.windowToken, 0)
            }
        }
    }

    /**
     * For example, setData(2, 500) selects mode 2, sets charge mode, caches ("500", 500) and shows
     * "500". setData(2, 0) selects free. A negative price selects charge but caches nothing, so
     * the field shows any text already cached for mode 2, or nothing.
     */
    fun setData(mode: Int, price: Long) {
        this.mode = mode
        micPriceMode = if (price == FREE_PRICE) PRICE_FREE else PRICE_CHARGE
        if (price > FREE_PRICE) {
            savePayModePrice(price.toString(), price)
        }
        setMicPrice(micPriceMode)
    }

}
