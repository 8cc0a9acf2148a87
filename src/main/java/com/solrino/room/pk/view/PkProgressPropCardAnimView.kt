/*
 * Base for PK prop-card animation views: construction inflates the layout a subclass picks for
 * cardType and then has it bind views, and detaching from the window calls stopAnimations.
 */
package com.solrino.room.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout

abstract class PkProgressPropCardAnimView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    cardType: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both abstract calls run inside this constructor, before a subclass's own property
     * initializers, so overrides should rely only on cardType and the inflated views.
     */
    init {
        LayoutInflater.from(context).inflate(getLayoutResId(cardType), this, true)
        bindViews(cardType)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimations()
    }

    @LayoutRes
    abstract fun getLayoutResId(cardType: Int): Int

    abstract fun bindViews(cardType: Int)

    abstract val pkAnimViewWidth: Int

    /** 按道具卡类型刷新进度动画
     *  @param cardType 道具卡类型
     *  @param ourProgress 我方进度值
     *  @param opponentProgress 对方进度值 */
    abstract fun onCardProgress(cardType: Int, ourProgress: Long, opponentProgress: Long)

    /** 停止并释放动画 */
    abstract fun stopAnimations()

    companion object {
        /** 道具卡动画统一帧间隔 */
        const val FRAME_INTERVAL_MAIN = 100
        // Frame interval used for the assist card's jet frames, shorter than FRAME_INTERVAL_MAIN.
        const val FRAME_INTERVAL_SECONDARY = 80
    }
}
