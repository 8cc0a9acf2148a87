/*
 * Wraps the wish carousel with a leading icon that follows the wish currently shown. Init inflates
 * the layout and hooks the carousel's in-animation so that setIcon runs as each new wish starts
 * sliding in. setIcon reads the type from the inherited state of the carousel's current view.
 * setData, advanceCarousel and getCurrentWishType forward to the carousel.
 */
package com.solrino.room.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.bean.data.DataWishGiftTask
import com.solrino.base.utils.ImageRequest
import com.solrino.room.R

/**
 * 许愿池轮播的包装容器
 */
internal class WishListContainer(context: Context) : ConstraintLayout(context) {

    private var iconView: ImageView? = null
    private var carousel: WishCarouselLayout? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.live_layout_wish_list, this, true)
        iconView = findViewById(R.id.iv_icon)
        carousel = findViewById(R.id.view_wish_list)
        carousel?.run {
            // The listener is attached only if the carousel already has an in-animation at inflate
            // time. Without one, the icon changes only through direct setIcon calls.
            inAnimation?.run {
                setAnimationListener(object : Animation.AnimationListener {

                    override fun onAnimationEnd(animation: Animation?) {
                    }

                    override fun onAnimationStart(animation: Animation?) {
                        setIcon()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
            }
        }
    }

    /**
     * Replacing this view changes where later setIcon calls load their images.
     */
    var mIvIcon: ImageView?
        get() = iconView
        set(value) {
            iconView = value
        }

    fun setData(data: DataWishGiftTask?, isAnchor: Boolean) {
        carousel?.setData(data, isAnchor)
    }

    fun getCurrentWishType(): Int {
        // Returns -1 when the carousel view is missing or reports no type.
        return carousel?.currentWishType ?: -1
    }

    fun setIcon() {
        carousel?.run {
            // Only views extending BaseWishContentView carry a state. Any other current view, a
            // null state, or a type other than 0, 1 or 2 leaves the icon unchanged.
            if (currentView is BaseWishContentView) {
                (currentView as BaseWishContentView).state?.let {
                    // 根据当前愿望的状态切换图标
                    when (it.type) {
                        0 -> {
                            ImageRequest.create().resource(R.drawable.live_icon_wishlist_entry).into(iconView).load()
                        }
                        1 -> {
                            // Type 1 loads a remote icon sized to a 28dp square, while types 0 and
                            // 2 use local drawables.
                            ImageRequest.create().url(it.getIconUrl())
                                    .into(iconView)
                                    .width(DensityUtils2.dpToPx(28))
                                    .height(DensityUtils2.dpToPx(28))
                                    .load()
                        }
                        2 -> {
                            ImageRequest.create().resource(R.drawable.live_icon_wishlist_finish).into(iconView).load()
                        }
                    }
                }
            }
        }
    }

    fun advanceCarousel() {
        carousel?.advance()
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Lookups are keyed by resource id. clearViewCache empties the map but keeps it allocated, so
     * later calls skip its creation.
     */
    fun findViewByIdCached(resId: Int): View? {
        return if (null == viewCache) {
            viewCache = HashMap()
            val view: View? = findViewById(resId)
            viewCache!![resId] = view
            view
        } else {
            val view = viewCache!![resId]
            view ?: run {
                val newView = findViewById<View>(resId)
                viewCache!![resId] = newView
                newView
            }
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
