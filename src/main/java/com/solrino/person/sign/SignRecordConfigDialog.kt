/*
 * Shows a dialog for a sign-in day that lists up to three rewards and lets the user confirm or
 * cancel. The constructor only stores the style and day. onCreate inflates the layout, binds the
 * views, then calls updateStyle to fill them, and updateStyle can be called again later to refresh
 * a dialog that is already open. Confirming passes the stored day to the listener's supplementSign
 * and then closes the dialog, while cancelling only closes it. Because dismiss clears the
 * listener, a caller that shows the same instance again must set the listener again.
 */
package com.solrino.person.sign

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group

import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.person.R
import com.solrino.person.network.data.DataSignPopupStyle
import ui.click.DebouncedClickListener

class SignRecordConfigDialog(
    context: Context,
    private var style: DataSignPopupStyle?,
    private var signDay: Int,
) :
    Dialog(context, com.solrino.person.R.style.customDialog) {
    private var titleText: AppCompatTextView? = null
    private var rewardText: AppCompatTextView? = null
    private var gift1Icon: AppCompatImageView? = null
    private var gift1Text: AppCompatTextView? = null
    private var gift1Group: Group? = null
    private var gift2Icon: AppCompatImageView? = null
    private var gift2Text: AppCompatTextView? = null
    private var gift2Group: Group? = null
    private var gift3Icon: AppCompatImageView? = null
    private var gift3Text: AppCompatTextView? = null
    private var gift3Group: Group? = null

    private var tipsText: AppCompatTextView? = null
    private var cancelButton: AppCompatTextView? = null
    private var confirmButton: AppCompatTextView? = null
    /**
     * Read only when confirm is clicked, so it can be set at any time before that click.
     */
    var listener: RecordClickCallback? = null

    /**
     * Every gift icon loads with these shared options 24dp high, at original size.
     */
    private val imageOptions: ImageLoadOptions =
        ImageLoadOptions.create().setResizeHeightDp(24)
            .enableOriginalSize()

    /**
     * One listener serves both buttons and branches on the clicked view's id; a null view or any
     * other id does nothing.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            if (view == null) {
                return
            }

            when (view.id) {
                R.id.tv_cancel_sign_record -> {
                    dismiss()
                }

                R.id.tv_confirm_sign_record -> {
                    // This call must come before dismiss, because dismiss sets listener to null
                    // and the safe call would then be skipped.
                    listener?.supplementSign(signDay)
                    dismiss()
                }
            }
        }
    }

    private fun bindViews() {
        titleText = findViewById(R.id.tv_title_sign_record)
        rewardText = findViewById(R.id.tv_reward_sign_record)
        gift1Icon = findViewById(R.id.iv_gift_one_sign_record)
        gift1Text = findViewById(R.id.tv_gift_one_sign_record)
        gift2Icon = findViewById(R.id.iv_gift_two_sign_record)
        gift2Text = findViewById(R.id.tv_gift_two_sign_record)
        gift3Icon = findViewById(R.id.iv_gift_three_sign_record)
        gift3Text = findViewById(R.id.tv_gift_three_sign_record)

        gift1Group = findViewById(R.id.group_gift_one_sign_record)
        gift2Group = findViewById(R.id.group_gift_two_sign_record)
        gift3Group = findViewById(R.id.group_gift_three_sign_record)

        tipsText = findViewById(R.id.tv_tips_sign_record)
        cancelButton = findViewById(R.id.tv_cancel_sign_record)
        confirmButton = findViewById(R.id.tv_confirm_sign_record)

        cancelButton?.setOnClickListener(clickListener)
        confirmButton?.setOnClickListener(clickListener)
    }

    override fun dismiss() {
        super.dismiss()
        this.listener = null
    }

    /**
     * Stores the new values even when the views are not bound yet. Before onCreate every view
     * field is null, so the safe calls skip the writes, and onCreate later applies the stored
     * values. A null style changes no view. A null reward list leaves the gift rows and the reward
     * text as they were.
     */
    fun updateStyle(style: DataSignPopupStyle?, signDay: Int) {
        this.signDay = signDay
        this.style = style

        style?.let {
            titleText?.text = style.title
            tipsText?.text = style.instructions

            style.reward?.let {
                // An empty list hides every gift row together with the reward label.
                if (it.isEmpty()) {
                    gift1Group?.visibility = View.GONE
                    gift2Group?.visibility = View.GONE
                    gift3Group?.visibility = View.GONE
                    rewardText?.visibility = View.GONE
                } else {
                    rewardText?.visibility = View.VISIBLE

                    // Rows are filled in list order and at most three are shown; entries past
                    // index 2 are ignored. For example, a two-item list shows rows one and two and
                    // hides row three.
                    val firstReward = it[0]

                    // Each row's label uses the same format string, with the reward's num as its
                    // only argument.
                    gift1Text?.let { view ->
                        view.text =
                            String.format(context.getString(R.string.tv_add_area_code), firstReward.num)
                    }

                    UxinImageLoader.getInstance()
                        .displayWithOptions(gift1Icon, firstReward.icon, imageOptions)

                    gift1Group?.visibility = View.VISIBLE

                    if (it.size > 1) {
                        val secondReward = it[1]
                        gift2Text?.let { view ->
                            view.text =
                                String.format(context.getString(R.string.tv_add_area_code), secondReward.num)
                        }

                        UxinImageLoader.getInstance()
                            .displayWithOptions(gift2Icon, secondReward.icon, imageOptions)

                        gift2Group?.visibility = View.VISIBLE
                    } else {
                        // Row three is hidden here as well, because with a single reward the size
                        // check below also fails.
                        gift2Group?.visibility = View.GONE
                        gift3Group?.visibility = View.GONE
                    }

                    if (it.size > 2) {
                        val thirdReward = it[2]
                        gift3Text?.let { view ->
                            view.text =
                                String.format(context.getString(R.string.tv_add_area_code), thirdReward.num)
                        }

                        UxinImageLoader.getInstance()
                            .displayWithOptions(gift3Icon, thirdReward.icon, imageOptions)

                        gift3Group?.visibility = View.VISIBLE
                    } else {
                        gift3Group?.visibility = View.GONE
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.person_dialog_sing_record_configuration)
        bindViews()

        updateStyle(style, signDay)
    }
}
