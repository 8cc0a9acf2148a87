/*
 * Builds a tab button entirely from skin data fetched through a TabBarDataBridge: bindPosition
 * clears the button, inflates the skin's layout into it, then sets the unselected icon, icon
 * visibility and text, and re-attaches float views. setSelected then chooses colour and icon for
 * the new state, and can start an icon animation and a click zoom. Per-position overrides from the
 * bridge take precedence over skin values. Drawable overrides apply only under the default skin
 * (id <= 0), and colour overrides only under other skins. The bridge must be assigned before
 * bindPosition, or the button stays empty.
 */
package com.solrino.basemodule.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.AppLogger
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.skin.data.TabBarSkinData
import com.solrino.collect.skin.data.TabBtnFloatData
import java.util.HashSet

class MainTabBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Every update method reads through this bridge; while it is null they fall back to defaults
     * or return without changing the view.
     */
    var tabBarDataBridge: TabBarDataBridge? = null
    /**
     * Index used for every per-button lookup in the bridge's SparseArrays and the skin's
     * per-button data.
     */
    var position = 0
    private var textView: TextView? = null
    private var iconView: ImageView? = null
    /**
     * Remembers the last animation started so stopIconAnimation can stop it before a new one
     * begins.
     */
    private var iconAnimation: AnimationDrawable? = null

    fun bindPosition(newPosition: Int) {
        position = newPosition
        // Clearing first stops repeated binds from stacking inflated layouts; if no skin data is
        // available, the button is left empty.
        removeAllViews()

        val skinData = tabBarDataBridge?.getTabBarSkinData() ?: return
        // Inflating with this as root attaches the layout and returns this, so the lookups below
        // search the whole button.
        val tabView = LayoutInflater.from(context).inflate(skinData.tabBarConfig.btnLayoutId, this)
        iconView = tabView.findViewById<ImageView>(skinData.tabBarConfig.btnIconResId)
        // Binding always shows the unselected icon; the selected look is applied later through
        // setSelected or refreshIcon.
        iconView?.setImageDrawable(skinData.tabBarData.btnUnSelectedIcons?.get(newPosition))
        textView = tabView.findViewById(skinData.tabBarConfig.btnTextResId)
        updateIconVisibility()
        updateText()
        // Float views were detached by removeAllViews above, so they are attached again for this
        // position.
        reAddFloatViews()
    }

    private fun stopIconAnimation() {
        if (iconAnimation?.isRunning == true) {
            iconAnimation?.stop()
        }
    }

    private fun startIconAnimation() {
        if (iconView?.drawable is AnimationDrawable) {
            iconAnimation = iconView?.drawable as? AnimationDrawable
            iconAnimation?.start()
        }
    }

    /**
     * The check uses the skin drawable passed in, but the posted block starts whatever drawable
     * iconView holds when it runs, checking it again. Nothing is started while the device reports
     * low memory.
     */
    private fun startAnimationIfNeeded(drawable: Drawable?) {
        if (drawable is AnimationDrawable && !DeviceUtils.isMemoryLow()) {
            iconView?.post {
                stopIconAnimation()
                if (iconView?.drawable is AnimationDrawable) {
                    startIconAnimation()
                }
            }
        }
    }

    private fun playClickZoomAnim() {
        val currentSkinData = tabBarDataBridge?.getTabBarSkinData() ?: return
        val tabBarDiffConfig =
            currentSkinData.tabBarDiffConfig ?: return
        // Only positions flagged in isClickZooms zoom; a zoomViewLocation other than 1 or 0 plays
        // nothing.
        if (tabBarDiffConfig.isClickZooms?.get(position) == true) {
            // 1: zoom the icon only, 0: zoom the whole button
            if (tabBarDiffConfig.zoomViewLocation == 1) {
                // With no icon view the whole method returns without zooming.
                tabBarDiffConfig.onClickZoomAnim?.zoom(iconView ?: return)
            } else if (tabBarDiffConfig.zoomViewLocation == 0) {
                tabBarDiffConfig.onClickZoomAnim?.zoom(this)
            }
        }
    }

    private fun updateIcon() {
        var selectedIcon: Drawable? = tabBarDataBridge?.getTabBarSkinData()?.tabBarData?.btnSelectedIcons?.get(position)
        var unSelectedIcon: Drawable? = tabBarDataBridge?.getTabBarSkinData()?.tabBarData?.btnUnSelectedIcons?.get(position)
        // Example: under the default skin with a temporary selected drawable at this position,
        // that drawable replaces the skin's; under any other skin the skin icons are always used.
        if (isDefaultSkin()) {
            selectedIcon = tabBarDataBridge?.getTempSelectedDrawableArray()?.get(position) ?: selectedIcon
            unSelectedIcon = tabBarDataBridge?.getTempUnSelectedDrawableArray()?.get(position) ?: unSelectedIcon
        }
        if (isSelected) {
            iconView?.setImageDrawable(selectedIcon)
        } else {
            iconView?.setImageDrawable(unSelectedIcon)
        }
    }


    private fun isDefaultSkin(): Boolean {
        // Missing skin data counts as id 0, so it is treated as the default skin.
        return (tabBarDataBridge?.getTabBarSkinData()?.id ?: 0L) <= 0
    }

    private fun updateText() {
        val tempText = tabBarDataBridge?.getTempTextArray()
        // A null or empty temporary text falls back to the skin's text for this position.
        textView?.text = if (TextUtils.isEmpty(tempText?.get(position)))
            tabBarDataBridge?.getTabBarSkinData()?.tabBarData?.btnTexts?.get(position)
        else
            tempText?.get(position)
    }

    private fun updateTextColor() {
        // Colour 0 means unset throughout: the configured colour is used first and then replaced
        // by the linked colour id when that id is non-zero. Under a non-default skin, a temporary
        // colour wins unless it is 0, so a temporary value of 0 never overrides.
        var selectColor: Int = tabBarDataBridge?.getTabBarSkinData()?.tabBarConfig?.btnTextSelectedColor ?: 0
        var unSelectColor: Int = tabBarDataBridge?.getTabBarSkinData()?.tabBarConfig?.btnTextUnSelectedColor ?: 0
        val linkUnselected: Int = tabBarDataBridge?.getTabBarSkinData()?.tabBarConfig?.btnTextUnSelectedColorId ?: 0
        if (linkUnselected != 0) {
            unSelectColor = skin.support.SkinCompat.getColor(linkUnselected)
        }

        if (!isDefaultSkin()) {
            selectColor = tabBarDataBridge?.getTempSelectedTextColor()?.takeIf { it != 0 } ?: selectColor
            unSelectColor = tabBarDataBridge?.getTempUnSelectedTextColor()?.takeIf { it != 0 } ?: unSelectColor
        }

        textView?.setTextColor(if (isSelected) selectColor else unSelectColor)
    }

    fun getBtnText(): CharSequence? {
        return textView?.text
    }

    fun setTextVisibility(visibility: Int) {
        textView?.visibility = visibility
    }

    fun getIvIcon(): ImageView? {
        return iconView
    }

    private fun updateIconVisibility() {
        iconView?.visibility = tabBarDataBridgeIconVisibility()
    }

    private fun tabBarDataBridgeIconVisibility(): Int {
        // Without a per-position entry the icon is shown.
        return tabBarDataBridge?.getTabBtnIconVisStatus()?.get(position) ?: View.VISIBLE
    }

    fun setIconVisibility(visibility: Int) {
        iconView?.visibility = visibility
    }

    fun refreshIcon() {
        updateIcon()
    }

    fun refreshText() {
        updateText()
    }

    private fun reAddFloatViews() {
        tabBarDataBridge?.getFloatViews()?.get(position)?.forEach { data ->
            AppLogger.common("[SKIN]", "MainTabBtn reAddFloatView  running ~~~  position = $position ")
            addFloatView(data)
        }
    }

    fun setSelected(selected: Boolean, playAnim: Boolean) {
        // The superclass runs first so isSelected, read by updateTextColor and updateIcon, already
        // has the new value; without skin data only the selected state changes.
        super.setSelected(selected)
        val currentSkinData = tabBarDataBridge?.getTabBarSkinData() ?: return
        updateTextColor()
        updateIcon()
        // Animation and zoom run only when becoming selected with playAnim set, not on
        // deselection.
        if (selected && playAnim) {
            startAnimationIfNeeded(currentSkinData.tabBarData.btnSelectedIcons?.get(position))
            playClickZoomAnim()
        }
    }

    fun addFloatView(btnFloatData: TabBtnFloatData) {

        // A float view can belong to only one parent, so it is detached from any previous one
        // first; failures are just logged.
        try {
            if (btnFloatData.floatView?.parent != null) {
                AppLogger.common("[SKIN]", "MainTabBtn addFloatView  error  ,btnFloatData.floatView?.parent != null  !!!   position = $position  ")
                (btnFloatData.floatView?.parent as? ViewGroup)?.removeView(btnFloatData.floatView)
            }
        } catch (e: Exception) {
            AppLogger.common("[SKIN]", "MainTabBtn addFloatView  error  ,e = $e ")
        }

        // If detaching did not succeed, the view is not added, to avoid the exception addView
        // throws for a view that still has a parent.
        if (btnFloatData.floatView?.parent != null) {
            return
        }
        val currentSkinData = tabBarDataBridge?.getTabBarSkinData() ?: return
        // Layout params are chosen by skin id, matching isDefaultSkin; if they are null, the view
        // is not added.
        val lp = (if (currentSkinData.id <= 0) btnFloatData.getDefSkinLp() else btnFloatData.getSkinLp())
                ?: return
        btnFloatData.floatView?.layoutParams = lp
        addView(btnFloatData.floatView)
    }

    fun removeFloatView(btnFloatData: TabBtnFloatData) {
        removeView(btnFloatData.floatView)
    }

    interface TabBarDataBridge {
        fun getTempTextArray(): SparseArray<String>?
        fun getTabBarSkinData(): TabBarSkinData?
        fun getTempSelectedTextColor(): Int?
        fun getTempUnSelectedTextColor(): Int?
        fun getTempSelectedDrawableArray(): SparseArray<Drawable>?
        fun getTempUnSelectedDrawableArray(): SparseArray<Drawable>?
        fun getTabBtnIconVisStatus(): SparseArray<Int>
        /**
         * One set of float views per button position, re-added on each bindPosition.
         */
        fun getFloatViews(): SparseArray<HashSet<TabBtnFloatData>>?
    }

}
