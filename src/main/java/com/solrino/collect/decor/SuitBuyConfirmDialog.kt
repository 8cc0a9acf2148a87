/*
 * Confirms the purchase of a decor suit by showing its name, price, preview and the user's
 * balances. It is created only through the companion show, which attaches the listener and fills
 * the content before showing. Each constructor calls initView, which sets up the layout and routes
 * both buttons to onClick. OK closes the dialog and then notifies the listener, while cancel only
 * closes it.
 */
package com.solrino.collect.decor

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import account.ServiceHub
import app.time.PluralUtils
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.collect.R
import com.solrino.data.decor.DataSuitDetailInfo

class SuitBuyConfirmDialog : Dialog, View.OnClickListener {

    companion object {
        /**
         * In dp, because it is used with setResizeSizeDp.
         */
        const val IMAGE_SIZE = 136

        /**
         * confirm buy dialog
         */
        fun show(
            context: Context,
            suitDetailData: DataSuitDetailInfo,
            onConfirmClickListener: ConfirmClickListener
        ) {
            // The constructors are private, so this is the way callers open the dialog.
            val dialog = SuitBuyConfirmDialog(context)
            dialog.setConfirmListener(onConfirmClickListener)
            dialog.showSuitDetail(suitDetailData)
            dialog.show()
        }
    }

    private constructor(context: Context) : super(context) {
        initView(context)
    }

    private constructor(
        context: Context,
        themeResId: Int
    ) : super(context, themeResId) {
        initView(context)
    }

    private constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        initView(context)
    }

    private var picView: ImageView? = null
    private var titleView: TextView? = null
    private var priceView: TextView? = null

    private var nobleBalanceView: TextView? = null
    private var redBeanBalanceView: TextView? = null

    private var cancelButton: Button? = null
    private var okButton: Button? = null

    private var imageOptions: ImageLoadOptions? = null
    private var suitDetailInfo: DataSuitDetailInfo? = null

    private var confirmListener: ConfirmClickListener? = null

    private fun initView(context: Context) {
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.decor_layout_dialog_suit_buy_confirm)
        picView = findViewById(R.id.decoration_suite_buy_confirm_content_pic)
        titleView = findViewById(R.id.decoration_suite_buy_confirm_content_title)
        priceView = findViewById(R.id.decoration_suite_buy_confirm_content_price)

        nobleBalanceView = findViewById(R.id.decoration_suite_buy_confirm_noble_red_bean_balance)
        redBeanBalanceView = findViewById(R.id.decoration_suite_buy_confirm_red_bean_balance)

        cancelButton = findViewById(R.id.decoration_suite_buy_confirm_cancel)
        okButton = findViewById(R.id.decoration_suite_buy_confirm_ok)
        okButton?.setOnClickListener(this@SuitBuyConfirmDialog)
        cancelButton?.setOnClickListener(this@SuitBuyConfirmDialog)

        imageOptions = ImageLoadOptions()
            .setResizeSizeDp(IMAGE_SIZE, IMAGE_SIZE)

        if (window != null) {
            // Removing the default window background lets the layout's own background show.
            window?.setBackgroundDrawable(null)
        }
    }

    fun showSuitDetail(suitDetailData: DataSuitDetailInfo) {
        suitDetailInfo = suitDetailData
        titleView?.text = suitDetailData.name
        // The plural form of gold_coin is picked by the raw price, and the formatted number is its
        // display argument.
        suitDetailData.price.let {
            priceView?.text = PluralUtils.getQuantityStringLong(
                context,
                R.plurals.gold_coin,
                it,
                NumberFormatUtil.formatNumber(it)
            )
        }
        UxinImageLoader.getInstance()
            .displayWithOptions(picView, suitDetailData.previewIcon, imageOptions)

        // With no account service, both balance views keep whatever the layout gives them.
        ServiceHub.getInstance().accountService?.let {
            var nobleRedBeanBalance = it.accountNobleGold
            // The noble balance is hidden when it is 0 or less, or frozen. A balance of 120 that
            // is not frozen shows as the formatted 120, and 0 hides the line.
            if (nobleRedBeanBalance <= 0 || it.isNobleGoldFreeze) {
                nobleBalanceView?.visibility = View.GONE
            } else {
                nobleBalanceView?.visibility = View.VISIBLE
                nobleBalanceView?.let { nobleView ->
                    nobleView.text =
                        String.format(
                            context.getString(R.string.decor_suit_mall_buy_confirm_noble_red_bean_balance),
                            NumberFormatUtil.formatNumber(nobleRedBeanBalance)
                        )
                }
            }

            // Unlike the noble balance, this one is always shown, even at zero.
            var redBeanBalance = it.accountGold
            redBeanBalanceView?.let { redBeanView ->
                redBeanView.text =
                    String.format(
                        context.getString(R.string.decor_suit_mall_buy_confirm_red_bean_balance),
                        NumberFormatUtil.formatNumber(redBeanBalance)
                    )
            }

        }


    }

    fun setConfirmListener(confirmListener: ConfirmClickListener?) {
        this.confirmListener = confirmListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.decoration_suite_buy_confirm_cancel -> {
                dismiss()
            }
            R.id.decoration_suite_buy_confirm_ok -> {
                // The dialog closes before the listener runs. With no listener set, OK just closes
                // it.
                dismiss()
                confirmListener?.onConfirmClick()
            }
        }
    }

    /**
     * Called only when OK is pressed, after the dialog has closed.
     */
    interface ConfirmClickListener {
        fun onConfirmClick()
    }
}
