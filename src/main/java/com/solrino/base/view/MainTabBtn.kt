/*
 * A tab button for a skinnable tab bar that rebuilds its children from the skin layout whenever it
 * is given a position. It then pulls text, icons, colors, icon visibility and overlay views for
 * that position through a TabBarDataBridge. updateForPosition must run first, because it sets the
 * position and finds the icon and text views that every later refresh reads. setSelected(selected,
 * anim) recolors the text and swaps the icon, and on an animated select it also starts a frame
 * animation and the skin's tab effect. A skin with id zero or below counts as static.
 */
package com.solrino.base.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.log.Logger
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.color.ColorUtils
import com.solrino.skin.data.SkinTabData
import com.solrino.skin.data.TabFloatView

class MainTabBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Every lookup goes through this bridge; while it is null, updateForPosition inflates nothing
     * and refreshes do nothing.
     */
    var tabBarDataBridge: TabBarDataBridge? = null

    /**
     * Index used as the key into every SparseArray the bridge returns.
     */
    var position = 0

    private var tvText: TextView? = null
    var ivIcon: ImageView? = null
        private set

    /**
     * The last animation started, kept so the next animated select can stop it before starting
     * another.
     */
    private var animDrawable: AnimationDrawable? = null

    fun updateForPosition(position: Int) {
        this.position = position
        // Clearing first keeps repeated calls from stacking inflated layouts; float views are
        // re-added at the end for the same reason.
        removeAllViews()
        val tabBarSkinData = tabBarDataBridge?.getTabBarSkinData()
        tabBarSkinData?.run {
            // Inflating with this button as root attaches the layout and returns the button
            // itself, so the lookups below search the new children.
            val root = LayoutInflater.from(context).inflate(tabBarSkinData.layoutInfo.layoutId, this@MainTabBtn)
            ivIcon = root.findViewById(tabBarSkinData.layoutInfo.iconId)
            ivIcon?.apply {
                // Always starts with the unselected icon; setSelected swaps it later according to
                // the selection state.
                setImageDrawable(tabBarSkinData.tabResources.unselectedIcons?.get(position))
            }
            tvText = root.findViewById(tabBarSkinData.layoutInfo.textId)
            updateIconVisibility()
            updateText()
            reAddFloatViews()
        }
    }

    private fun updateIconVisibility() {
        ivIcon?.apply {
            // A missing entry for this position falls back to VISIBLE.
            visibility = tabBarDataBridge?.getTabBtnIconVisStatus()?.get(position) ?: View.VISIBLE
        }
    }

    private fun updateText() {
        val tempTextArray = tabBarDataBridge?.getTempTextArray()
        tvText?.apply {
            // Non-empty temp text wins; for example, a temp value of "" at position 2 falls back
            // to the skin's text at index 2.
            text = if (tempTextArray?.get(position).isNullOrEmpty()) {
                tabBarDataBridge?.getTabBarSkinData()?.run {
                    tabResources?.texts?.get(position)
                }
            } else {
                tempTextArray?.get(position)
            }
        }
    }

    private fun updateTextColor() {
        // Missing colors default to 0, and a nonzero unselectedTextColorRes replaces the raw
        // unselected color.
        var skinTextColor = tabBarDataBridge?.getTabBarSkinData()?.layoutInfo?.selectedTextColor ?: 0
        var unSkinTextColor = tabBarDataBridge?.getTabBarSkinData()?.layoutInfo?.unselectedTextColor ?: 0
        tabBarDataBridge?.getTabBarSkinData()?.layoutInfo?.unselectedTextColorRes?.let {
            if (it != 0) {
                unSkinTextColor = ColorUtils.getColor(it)
            }
        }
        if (!isStaticSkin()) {//动态皮肤
            val tempSelectedTextColor = tabBarDataBridge?.getTempSelectedTextColor()
            // Zero is treated as unset, so a temp color of 0 can never override the skin color.
            if (tempSelectedTextColor != null && tempSelectedTextColor != 0) {
                skinTextColor = tempSelectedTextColor
            }
            val tempUnSelectedTextColor = tabBarDataBridge?.getTempUnSelectedTextColor()
            if (tempUnSelectedTextColor != null && tempUnSelectedTextColor != 0) {
                unSkinTextColor = tempUnSelectedTextColor
            }
        }
        tvText?.setTextColor(if(isSelected)skinTextColor else unSkinTextColor)
    }

    private fun updateIconDrawable() {
        val skinSelectedDrawableArray = tabBarDataBridge?.getTabBarSkinData()?.tabResources?.selectedIcons?.get(position)
        val skinUnSelectedDrawableArray = tabBarDataBridge?.getTabBarSkinData()?.tabResources?.unselectedIcons?.get(position)
        if (isStaticSkin()) {//静态皮肤
            val tempSelectedDrawableArray = tabBarDataBridge?.getTempSelectedDrawableArray()
            val tempUnSelectedDrawableArray = tabBarDataBridge?.getTempUnSelectedDrawableArray()
            // For static skins, a temp drawable at this position replaces the skin icon; with no
            // temp entry, the skin icon is used.
            val selectDrawable = if (null == tempSelectedDrawableArray?.get(position)) skinSelectedDrawableArray else tempSelectedDrawableArray.get(position)
            val unSelectDrawable = if (null == tempUnSelectedDrawableArray?.get(position)) skinUnSelectedDrawableArray else tempUnSelectedDrawableArray.get(position)
            ivIcon?.setImageDrawable(if (isSelected) selectDrawable else unSelectDrawable)
        } else {//动态皮肤
            ivIcon?.setImageDrawable(if (isSelected) skinSelectedDrawableArray else skinUnSelectedDrawableArray)
        }
    }

    fun setSelected(selected: Boolean, anim: Boolean) {
        // The super call comes first so that isSelected, read by updateTextColor and
        // updateIconDrawable, already holds the new state.
        super.setSelected(selected)
        tabBarDataBridge?.run {
            val curSkin = getTabBarSkinData()
            curSkin?.run {
                updateTextColor()
                updateIconDrawable()
                if (selected && anim) {
                    // This icon only decides whether an animation runs; the drawable actually
                    // started is whatever ivIcon shows after updateIconDrawable.
                    val icon = tabResources.selectedIcons?.get(position)
                    startIconAnimation(icon)
                }

                if (selected && anim) {
                    runTabEffect()
                }
            }
        }
    }

    private fun runTabEffect() {
        val tabBarSkinData = tabBarDataBridge?.getTabBarSkinData()
        tabBarSkinData?.let {
            val tabEffect = it.tabEffect
            tabEffect?.let {
                if (it.effectEnabled?.get(position) == true) {
                    // Target 1 plays the effect on the icon and 0 on the whole button; any other
                    // value plays nothing.
                    if (it.effectTarget == 1) {
                        it.effect?.play(ivIcon)
                    } else if (it.effectTarget == 0) {
                        it.effect?.play(this)
                    }
                }

            }
        }
    }

    private fun startIconAnimation(icon: Drawable?) {
        // Skipped when the device reports that animations are disabled.
        if (icon is AnimationDrawable && !DeviceUtils.isAnimationDisabled()) {
            // Posted, so it runs on the view's queue after the current work, and the icon set by
            // updateIconDrawable is read then.
            ivIcon?.post {
                if (animDrawable?.isRunning == true)
                    animDrawable?.stop()
                val animDrawable: Drawable? = ivIcon?.drawable
                if (animDrawable is AnimationDrawable) {
                    this.animDrawable = animDrawable
                    animDrawable.start()
                }
            }
        }

    }

    private fun reAddFloatViews() {
        // Each float view registered for this position is re-added, since removeAllViews detached
        // them.
        val floatViews = tabBarDataBridge?.getFloatViews()?.get(position)
        floatViews?.run {
            for (btnFloatData in this) {
                Logger.debug(
                    "[SKIN]",
                    "MainTabBtn reAddFloatView  running ~~~  position = $position "
                )
                addFloatView(btnFloatData)
            }
        }
    }

    fun addFloatView(btnFloatData: TabFloatView) {
        // A view still attached to another parent is detached first; any exception is logged and
        // swallowed.
        if (null != btnFloatData.floatView && null != btnFloatData.floatView!!.parent) {
            try {
                Logger.debug(
                    "[SKIN]", "MainTabBtn addFloatView  error  ," +
                            "btnFloatData.floatView?.parent != null  !!!   position = $position  "
                )
                if (btnFloatData.floatView!!.parent is ViewGroup) {
                    (btnFloatData.floatView!!.parent as ViewGroup).removeView(btnFloatData.floatView)
                }
            } catch (e: Exception) {
                Logger.debug("[SKIN]", "MainTabBtn addFloatView  error  ,e = $e ")
            }
        }
        // If the view still has a parent after that attempt, it is not added.
        if (null != btnFloatData.floatView?.parent) {
            return
        }
        val curSkin = tabBarDataBridge?.getTabBarSkinData()
        curSkin?.let {
            // A skinId above 0 selects the dynamic layout params; with no skin data, the view is
            // not added.
            if (it.skinId > 0) {//动态皮肤
                btnFloatData.floatView?.layoutParams = btnFloatData.dynamicLayoutParams
            } else {
                btnFloatData.floatView?.layoutParams = btnFloatData.staticLayoutParams
            }
            addView(btnFloatData.floatView)
        }
    }

    fun removeFloatView(btnFloatData: TabFloatView) {
        // The view stays in the bridge's set, so the next updateForPosition adds it back.
        removeView(btnFloatData.floatView)
    }

    fun setIconVisibility(visibility: Int) {
        // This overrides only the current view; updateForPosition re-applies the bridge's stored
        // status.
        ivIcon?.visibility = visibility
    }

    fun refreshText() {
        updateText()
    }

    fun refreshIcon() {
        updateIconDrawable()
    }

    /**
     * Null until updateForPosition has found a text view.
     */
    fun getBtnText() = tvText?.text

    /**
     * 是否是静态皮肤
     *
     * @return 如果皮肤id小于等于0 则为静态皮肤
     */
    private fun isStaticSkin(): Boolean {
        val curSkin = tabBarDataBridge?.getTabBarSkinData()
        return curSkin == null || curSkin.skinId <= 0L
    }

    /**
     * Supplies skin data and per-position overrides keyed by tab position; a null array or a
     * missing entry means no override.
     */
    interface TabBarDataBridge {
        fun getTabBarSkinData(): SkinTabData?
        fun getTabBtnIconVisStatus(): SparseArray<Int>?
        fun getTempTextArray(): SparseArray<String>?
        fun getTempSelectedDrawableArray(): SparseArray<Drawable>?
        fun getTempUnSelectedDrawableArray(): SparseArray<Drawable>?
        fun getFloatViews(): SparseArray<HashSet<TabFloatView>>?
        fun getTempSelectedTextColor(): Int?
        fun getTempUnSelectedTextColor(): Int?
    }
}
