/*
 * Shows a 64dp card-pool switch button as two stacked, centred images: one for the selected state
 * and a gray one for the unselected state. setData loads both images from one DataDrawCardPicture.
 * Both images start hidden, so nothing shows until setSelect picks which one is visible. Only the
 * unselected image takes taps, and a debounced tap hands this button's stored picture to the
 * OnSwitchCardListener, which can then switch pools and call setSelect.
 */
package com.solrino.gift.view.drawcard

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.solrino.base.imageloader.ImageLoader
import com.solrino.data.live.DataDrawCardPicture
import com.solrino.giftmodule.R
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener

/**
 * 切换卡池按钮
 */
class DrawCardButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val selectedImage: ImageView = ImageView(context)
    private val unselectedImage: ImageView = ImageView(context)
    /**
     * Last data passed to setData, returned by getData and sent to the listener on a tap; it stays
     * null until setData runs.
     */
    private var selectedPicture: DataDrawCardPicture? = null

    private var switchListener: OnSwitchCardListener? = null

    init {
        removeAllViews()
        val lp0 = LayoutParams(DisplayUtils.dpToPxInt(64), DisplayUtils.dpToPxInt(64))
        lp0.gravity = Gravity.CENTER
        selectedImage.visibility = View.GONE
        // The selected image is added first and is drawn beneath the unselected one, but setSelect
        // keeps exactly one of them visible.
        addView(selectedImage, lp0)
        val lp1 = LayoutParams(DisplayUtils.dpToPxInt(64), DisplayUtils.dpToPxInt(64))
        lp1.gravity = Gravity.CENTER
        unselectedImage.visibility = View.GONE
        addView(unselectedImage, lp1)

        // A selected button shows only selectedImage, which has no click listener, so tapping the
        // current pool does nothing.
        unselectedImage.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                switchListener?.onSwitchCard(selectedPicture)
            }
        })
    }

    fun setData(data: DataDrawCardPicture) {
        selectedPicture = data
        // The card count picks the local placeholder shown while buttonPic loads; for example,
        // number 10 gives the ten-card drawables.
        ImageLoader.getInstance().displayWithSize(
            selectedImage,
            data.buttonPic,
            pickCardDrawable(true, data.number),
            64,
            64
        )
        ImageLoader.getInstance().displayWithSize(
            unselectedImage,
            data.buttonGrayPic,
            pickCardDrawable(false, data.number),
            64,
            64
        )
    }

    fun setOnSwitchCardListener(listener: OnSwitchCardListener?) {
        switchListener = listener
    }

    @DrawableRes
    private fun pickCardDrawable(selected: Boolean, number: Int): Int {
        // Only 1 and 10 are matched, so any other count, such as 100 or 0, falls through to the
        // hundred-card drawables.
        return when(number) {
            1 -> if (selected) R.drawable.gift_pick_one_card_selected else R.drawable.gift_pick_one_card_unselected
            10 -> if (selected) R.drawable.gift_pick_ten_cards_selected else R.drawable.gift_pick_ten_cards_unselected
            else -> if (selected) R.drawable.gift_pick_hundred_cards_selected else R.drawable.gift_pick_hundred_cards_unselected
        }
    }

    fun getData(): DataDrawCardPicture? {
        return selectedPicture
    }

    fun setSelect(select: Boolean) {
        if (select) {
            selectedImage.visibility = View.VISIBLE
            unselectedImage.visibility = View.GONE
        } else {
            selectedImage.visibility = View.GONE
            unselectedImage.visibility = View.VISIBLE
        }
    }

}
