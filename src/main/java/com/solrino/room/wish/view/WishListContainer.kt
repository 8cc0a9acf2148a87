/*
 * Wish entry widget that inflates a layout holding an icon and a WishCarouselLayout, and keeps the
 * icon in step with the carousel. The constructor hooks the carousel's in-animation, so each time
 * a card starts animating in, setIcon reads the current card's state and changes the icon. setData
 * passes data to the carousel, and layoutInParent places the container inside a RelativeLayout
 * parent.
 */
package com.solrino.room.wish.view

import android.content.Context
import android.view.LayoutInflater
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.basemodule.utils.ImageTransitionAnimUtil
import com.solrino.room.R
import com.solrino.room.wish.data.DataWishGiftTask
import com.solrino.sharedbox.utils.DisplayUtils

class WishListContainer : ConstraintLayout {
    var mIvIcon: ImageView? = null
    private var wishCarousel: WishCarouselLayout? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.live_layout_wish_list, this, true)
        mIvIcon = findViewById(R.id.iv_icon)
        wishCarousel = findViewById(R.id.view_wish_list)

        // The listener goes only on an in-animation the carousel already has at construction time.
        wishCarousel?.let {
            // Update the icon whenever the next wish card starts animating in
            it.inAnimation?.let { animation ->
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        setIcon()
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                })
            }
        }

    }

    /**
     * Returns -1 when the layout has no carousel view.
     */
    fun getCurrentWishType(): Int {
        return wishCarousel?.currentWishType ?: -1
    }

    fun stopCarousel() {
        wishCarousel?.clearInAnimationListener()
    }

    @JvmOverloads
    fun layoutInParent(layoutParams: RelativeLayout.LayoutParams? = null) {
        // Uses the given params, or else the view's current ones. If neither is a
        // RelativeLayout.LayoutParams, including null, nothing changes. Otherwise the container
        // gets a 6dp left margin and a -3dp top margin, which pulls it up 3dp, and is placed after
        // the anchor and top-aligned with the level-3 view.
        val params = (layoutParams ?: getLayoutParams()) as? RelativeLayout.LayoutParams
        params?.run {
            setMargins(DisplayUtils.dpToPxInt(6), -DisplayUtils.dpToPxInt(3), 0, 0)
            addRule(RelativeLayout.END_OF, R.id.view_host_rank_anchor)
            addRule(RelativeLayout.ALIGN_TOP, R.id.host_rank_view_level_3)
            setLayoutParams(params)
        }
    }

    fun setData(bean: DataWishGiftTask?, isShowOngoing: Boolean) {
        wishCarousel?.setData(bean, isShowOngoing)
    }

    fun setIcon() {
        wishCarousel?.run {
            // The icon changes only when the current card is a BaseWishContentView with a non-null
            // state. Type 1 loads the gift icon URL at 28dp square, types 0 and 2 use fixed
            // drawables, and any other type leaves the icon as it is.
            if (currentView is BaseWishContentView) {
                (currentView as BaseWishContentView).getState()?.run {
                    when (this.type) {
                        0 -> {
                            ImageTransitionAnimUtil.newInstance()
                                .setPlaceholderResId(R.drawable.live_icon_wishlist_entry)
                                .setImageView(mIvIcon)
                                .start()
                        }

                        1 -> {
                            ImageTransitionAnimUtil.newInstance()
                                .setUrl(getGiftIcon())
                                .setImageView(mIvIcon)
                                .setWidth(DisplayUtils.dpToPxInt(28))
                                .setHeight(DisplayUtils.dpToPxInt(28))
                                .start()
                        }

                        2 -> {
                            ImageTransitionAnimUtil.newInstance()
                                .setPlaceholderResId(R.drawable.live_icon_wishlist_finish)
                                .setImageView(mIvIcon)
                                .start()
                        }
                    }
                }
            }
        }
    }
}
