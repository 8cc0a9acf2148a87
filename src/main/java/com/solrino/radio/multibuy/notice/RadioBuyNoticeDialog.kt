/*
 * Shows a centered confirmation dialog before a radio drama purchase. It is configured from
 * arguments that newInstance packs and initData reads back when the view is built. The view build
 * runs initData, then updateContent, then setClickListeners, so the fields are filled before
 * totalPrice decides the button text and whether the "not show again" row is visible. A confirm
 * tap with a positive price stores the "not show again" choice through RadioMultiBuyManager and
 * invokes onConfirmCallback without dismissing the dialog itself. With a zero or negative price,
 * the button simply closes. The toggle state lives in notShowAgain and is mirrored to the checkbox
 * image's selected state.
 */
package com.solrino.radio.multibuy.notice

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.radio.R
import com.solrino.radio.multibuy.RadioMultiBuyManager
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.show
import radio.binding.GiftNoticeDialogBinding

/**
 * 广播剧购买二次确认弹窗
 */
class RadioBuyNoticeDialog : BaseMVPDialogFragment<RadioBuyNoticePresenter>(),
    RadioBuyNoticeView {

    companion object {
        const val TAG = "RadioGiftNoticeDialogFragment"
        private const val KEY_RADIO_ID = "key_radio_id"
        private const val KEY_COUNT = "key_count"
        private const val KEY_BUY_FOR_SELF = "key_buy_for_self"
        private const val KEY_TOTAL_PRICE = "key_total_price"
        private const val KEY_GIFT_NOTICE_TEXT = "key_gift_notice_text"

        @JvmStatic
        fun newInstance(
            radioId: Long = 0,
            count: Long = 0,
            buyForSelf: Boolean = false,
            totalPrice: Long = 0,
            giftNoticeText: String = ""
        ): RadioBuyNoticeDialog {
            // Values go into the arguments Bundle, so the framework restores them when it
            // recreates the fragment; initData reads them back from there.
            return RadioBuyNoticeDialog().apply {
                arguments = Bundle().apply {
                    putLong(KEY_RADIO_ID, radioId)
                    putLong(KEY_COUNT, count)
                    putBoolean(KEY_BUY_FOR_SELF, buyForSelf)
                    putLong(KEY_TOTAL_PRICE, totalPrice)
                    putString(KEY_GIFT_NOTICE_TEXT, giftNoticeText)
                }
            }
        }
    }

    /**
     * Cleared in onDestroyView; all view access uses safe calls, so a click or update after the
     * view is destroyed does nothing.
     */
    private var binding: GiftNoticeDialogBinding? = null
    private var radioId: Long = 0
    private var count: Long = 0
    private var buyForSelf: Boolean = false
    private var totalPrice: Long = 0
    private var giftNoticeText: String = ""

    /**
     * Starts false for every new instance; it is flipped by the checkbox image or its label and
     * persisted only by saveNotShowAgain.
     */
    private var notShowAgain: Boolean = false

    /**
     * 确认购买回调
     */
    var onConfirmCallback: (() -> Unit)? = null

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here because the dialog window exists by now; it makes the dialog full width with
        // wrapped height, centered, drawing edge to edge.
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.setGravity(Gravity.CENTER)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GiftNoticeDialogBinding.inflate(inflater, container, false)
        // Order matters: updateContent reads the fields that initData fills, and both need the
        // binding inflated just above.
        initData()
        updateContent()
        setClickListeners()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun shouldApplyLayout(): Boolean {
        return false
    }

    override fun createPresenter(): RadioBuyNoticePresenter {
        return RadioBuyNoticePresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    private fun initData() {
        arguments?.let {
            radioId = it.getLong(KEY_RADIO_ID, 0)
            count = it.getLong(KEY_COUNT, 0)
            buyForSelf = it.getBoolean(KEY_BUY_FOR_SELF, false)
            totalPrice = it.getLong(KEY_TOTAL_PRICE, 0)
            // The default covers a missing key or a null value, so the isNotEmpty check in
            // updateContent never sees null.
            giftNoticeText = it.getString(KEY_GIFT_NOTICE_TEXT, "")
        }
    }

    private fun setClickListeners() {
        val clickListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                when (view?.id) {
                    R.id.iv_close -> {
                        // Closing also persists the checkbox state, so ticking it and then closing
                        // stores true.
                        saveNotShowAgain()
                        dismissAllowingStateLoss()
                    }

                    R.id.tv_confirm_buy -> {
                        // For example, a totalPrice of 0 shows the plain OK text and the row is
                        // hidden; the tap only dismisses and nothing is saved.
                        if (totalPrice > 0) {
                            saveNotShowAgain()
                            onConfirmCallback?.invoke()
                        } else {
                            dismissAllowingStateLoss()
                        }
                    }

                    R.id.iv_not_show_again ,
                    R.id.tv_not_show_again -> {
                        notShowAgain = !notShowAgain
                        binding?.notShowAgainImage?.isSelected = notShowAgain
                    }
                }
            }
        }

        // A plain listener without debounce, so every tap on the image or label toggles the state
        // immediately.
        val notShowAgainListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                when (view?.id) {
                    R.id.iv_not_show_again ,
                    R.id.tv_not_show_again -> {
                        notShowAgain = !notShowAgain
                        binding?.notShowAgainImage?.isSelected = notShowAgain
                    }
                }
            }
        }

        // The close button and the confirm button share the debounced listener, so rapid double
        // taps cannot invoke the callback twice within the debounce window.
        binding?.closeImage?.setOnClickListener(clickListener)
        binding?.confirmBuyText?.setOnClickListener(clickListener)
        binding?.notShowAgainImage?.setOnClickListener(notShowAgainListener)
        binding?.notShowAgainText?.setOnClickListener(notShowAgainListener)
    }

    /**
     * 保存不再提醒设置
     */
    private fun saveNotShowAgain() {
        RadioMultiBuyManager.getInstance().setNotShowNoticeAgain(context, notShowAgain)
    }

    private fun updateContent() {
        binding?.apply {
            // An empty text keeps whatever notice the layout already defines.
            if (giftNoticeText.isNotEmpty()) {
                noticeContentText.text = giftNoticeText
            }
            if (totalPrice > 0) {
                show(notShowAgainImage)
                show(notShowAgainText)
                // The formatted price is substituted into the confirm-buy string, so the button
                // shows the amount being paid.
                val price = NumberFormatUtil.format(totalPrice)
                confirmBuyText.text = resources.getString(R.string.radio_gift_notice_confirm_buy, price)
            } else {
                hide(notShowAgainImage)
                hide(notShowAgainText)
                confirmBuyText.text = ResourceUtils.getString(R.string.radio_stick_dialog_ok)
            }
        }
    }
}
