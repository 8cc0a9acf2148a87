/*
 * Shows one image item per draw-card version in a vertical strip, with the selected item flush and
 * the others shifted right by slideOffset. setData rebuilds the items and records which one is
 * selected. Each item's debounced click checks the listener's veto, the login state and any
 * running animation. It then either animates the switch, notifies the listener and saves the
 * choice, or pops up the unlock conditions. selectedIndex, pendingIndex and animating are shared
 * between doSwitch and the animator callbacks, and the pending index becomes the selection only
 * when the animation ends.
 */
package com.solrino.gift.page.drawcard.version

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.gift.gacha.DataGaChaUnlockCond
import com.solrino.gift.advanced.AdvancedUnLockConditionView
import com.solrino.gift.page.drawcard.DrawCardParam
import com.solrino.giftmodule.R
import com.solrino.ui.popup.RelativePopupWindow

import app.gift.drawcard.DrawCardVersionHelper
import account.ServiceHub
import app.log.AppLogger
import ui.click.DebouncedClickListener

class DrawCardVersionChooseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val TAG = "DrawCardVersionChooseView"
        private const val ANIMATION_DURATION = 200L
        private const val ITEM_WIDTH_DP = 80
        private const val ITEM_HEIGHT_DP = 24
    }

    /**
     * Created on the first switch and reused after that; its callbacks read the index fields each
     * time they run, so reuse picks up new targets.
     */
    private var animator: ValueAnimator? = null
    /**
     * True from doSwitch until onAnimationEnd; clicks are ignored meanwhile so two switches never
     * overlap.
     */
    private var animating = false
    private var listener: OnVersionChooseListener? = null
    /**
     * Click handlers look up their item here by position, so it must match the current children;
     * setData replaces it.
     */
    private var dataList: List<DrawCardParam>? = null

    /** 滑动偏移量 */
    private val slideOffset = DensityUtils.dip2px(context, 16f)
    /**
     * Applied as the gap below every item through the shared layout params.
     */
    private val bottomMargin = DensityUtils.dip2px(context, 10f)

    /** 当前已选中版本的 item index */
    private var selectedIndex = -1

    /** 动画过程中的目标 index */
    private var pendingIndex = -1

    init {
        orientation = VERTICAL
    }

    fun setOnDrawCardVersionChooseListener(listener: OnVersionChooseListener) {
        this.listener = listener
    }

    /**
     * With zero or one version the view hides and has no children. If no id matches selectedId,
     * selectedIndex stays -1 and every item starts shifted.
     */
    fun setData(data: List<DrawCardParam>, selectedId: Long) {
        dataList = data
        // Reset before the early return so an old index cannot point at removed children.
        selectedIndex = -1
        removeAllViews()
        if (data.size <= 1) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        val layoutParams = LayoutParams(
            DensityUtils.dip2px(context, ITEM_WIDTH_DP.toFloat()),
            DensityUtils.dip2px(context, ITEM_HEIGHT_DP.toFloat()),
        ).apply {
            bottomMargin = this@DrawCardVersionChooseView.bottomMargin
        }
        data.forEachIndexed { index, item ->
            val versionIv = createItemView(index)
            // Classic versions use a local drawable; other versions load unlockedPic, and the
            // loading drawable shows while it loads or if it fails.
            if (item.isClassic()) {
                versionIv.setBackgroundResource(R.drawable.gift_draw_card_version_default)
            } else {
                UxinImageLoader.getInstance().displayWithOptions(
                    versionIv, item.gachaUnlockedConditionResp?.unlockedPic, imageRequest
                )
            }
            if (item.id == selectedId) {
                selectedIndex = index
                versionIv.translationX = 0f
            } else {
                versionIv.translationX = slideOffset.toFloat()
            }
            addView(versionIv, layoutParams)
        }
    }

    /**
     * Images are resized to the item's dp size, the same size used for the layout params.
     */
    private val imageRequest = ImageLoadOptions.create()
        .setResizeSizeDp(ITEM_WIDTH_DP, ITEM_HEIGHT_DP)
        .setPlaceholderAndErrorDrawable(R.drawable.gift_bg_draw_card_version_loading)

    private fun createItemView(position: Int): AppCompatImageView {
        return AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    // The listener can veto taps; with no listener set, this check passes.
                    if (listener != null && !listener!!.canSelect()) {
                        return
                    }
                    if (!ServiceHub.getInstance().accountService.isLogin) {
                        listener?.onLoginRequired()
                        return
                    }
                    // Taps on the item that is already selected also do nothing.
                    if (animating || selectedIndex == position) return
                    val itemData = dataList?.getOrNull(position)
                    if (itemData == null) {
                        AppLogger.common(TAG, "itemData is null")
                        return
                    }
                    // Classic versions are always selectable; other versions only when isUnlocked
                    // is true, so a null condition response counts as locked.
                    if (itemData.isClassic() || itemData.gachaUnlockedConditionResp?.isUnlocked == true) {
                        // The animation starts first, but selectedIndex changes only when the
                        // animation ends, so during the switch it still names the old item.
                        doSwitch(position)
                        listener?.onVersionSelected(dataList?.getOrNull(position))
                        DrawCardVersionHelper.saveVersionId(
                            itemData.classicId,
                            itemData.id
                        )
                    } else {
                        showUnlockCondition(
                            this@apply,
                            itemData.gachaUnlockedConditionResp?.conditions
                        )
                    }
                    // Runs for both the locked and the unlocked branch, but not after any of the
                    // early returns above.
                    trackVersionChoose(itemData)
                }
            })
        }
    }

    /**
     * Does nothing for null or empty conditions. The FrameLayout wrapper lets gravity END and the
     * margins place the condition view inside a popup as wide as the screen.
     */
    fun showUnlockCondition(
        anchor: View,
        unLockConditions: List<DataGaChaUnlockCond>?
    ) {
        if (unLockConditions.isNullOrEmpty()) {
            return
        }
        val tempRoot = FrameLayout(context)
        val layoutParams = FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.END
        ).apply {
            leftMargin = DensityUtils.dip2px(context, 16f)
            rightMargin = DensityUtils.dip2px(context, 8f)
        }
        val advancedView = AdvancedUnLockConditionView(context)
        advancedView.setData(unLockConditions)
        tempRoot.addView(advancedView, layoutParams)
        advancedView.setBackgroundResource(R.drawable.base_bg_room_notice_right)
        val padding = DensityUtils.dip2px(context, 14f)
        advancedView.setPadding(padding, padding, padding, padding)
        val w = DensityUtils.getScreenWidth(context)
        val h = LayoutParams.WRAP_CONTENT
        val popupWindow = RelativePopupWindow(tempRoot, w, h)
        popupWindow.setFocusable(true)
        popupWindow.setAnimationStyle(R.style.PopupAnimScaleTopRight)
        popupWindow.showOnAnchor(
            anchor,
            2, 2,
            0, DensityUtils.dip2px(context, 3f)
        )
    }

    /**
     * Animates a fraction from 0 to 1 over 200 ms. The new item moves from slideOffset to 0 and
     * the old one from 0 to slideOffset; with a 48 px offset, both sit at 24 px when the fraction
     * is 0.5.
     */
    private fun doSwitch(index: Int) {
        pendingIndex = index
        animating = true
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = ANIMATION_DURATION
                addUpdateListener { anim ->
                    val fraction = anim.animatedValue as Float
                    // Either index can be -1, for example on the first selection when no item was
                    // selected, and then that side is skipped.
                    if (pendingIndex != -1) {
                        getChildAt(pendingIndex)?.translationX = slideOffset * (1 - fraction)
                    }
                    if (selectedIndex != -1) {
                        getChildAt(selectedIndex)?.translationX = slideOffset * fraction
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        animating = false
                        // The switch is committed here, which clears the animating guard for the
                        // next tap.
                        selectedIndex = pendingIndex
                        pendingIndex = -1
                    }
                })
            }
        }
        animator?.start()
    }

    /**
     * Sends the version id and its card status from DrawCardVersionHelper as a page event.
     */
    private fun trackVersionChoose(item: DrawCardParam) {
        val params = mutableMapOf<String, String>()
        params["goodid"] = item.id.toString()
        params["cardversiontype"] =
            DrawCardVersionHelper.getCardStatus(item).toString()
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "luckcardView_version_choose"
        )
            .setType("1")
            .setParams(params)
            .send()
    }

    /**
     * Calling cancel on a running animator also fires onAnimationEnd, which commits pendingIndex.
     * The next line then clears the selection, so no item counts as selected, although the item
     * translations stay where the animation stopped.
     */
    fun cancelAnimation() {
        animator?.cancel()
        animating = false
        selectedIndex = -1
    }

    /**
     * canSelect is checked before every tap, and onVersionSelected receives the item once the
     * switch begins.
     */
    interface OnVersionChooseListener {

        fun canSelect(): Boolean

        fun onLoginRequired()

        fun onVersionSelected(item: DrawCardParam?)

    }

}
