/*
 * A skinnable bottom tab bar that stacks a full-width background ImageView and a LinearLayout of
 * MainTabBtn children inside a constraint layout, one button per entry in the skin's button text
 * list. Applying skin data clears every child, sets the bar height, re-adds the background,
 * rebuilds the buttons and reselects the current item. Per-position overrides (icons, texts, text
 * colors, float data, icon visibility) live in sparse arrays here, are never cleared by a skin
 * change, and are exposed to buttons through the TabBarDataBridge getters with this bar passed as
 * the bridge. Selection always deselects every button before selecting one.
 */
package com.solrino.basemodule.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.AppLogger
import com.solrino.collect.skin.data.TabBarSkinData
import com.solrino.collect.skin.data.TabBtnFloatData
import skin.support.widget.SkinCompatConstraintLayout

class MainTabBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr), MainTabBtn.TabBarDataBridge {

    private var placeholderDrawable: Drawable? = null
    private var bgDrawable: Drawable? = null
    private var skinData: TabBarSkinData? = null
    /**
     * Float data per position. Each set holds every float added for that position, and the HashSet
     * keeps duplicates out.
     */
    private val floatViews = SparseArray<HashSet<TabBtnFloatData>>()
    private var tabContainer: ViewGroup? = null
    /**
     * These position-keyed overrides outlive applySkinData, so a rebuilt button can pick them up
     * again.
     */
    private val tempSelectedDrawables = SparseArray<Drawable>()
    private val tempUnSelectedDrawables = SparseArray<Drawable>()
    private val tempTexts = SparseArray<String>()
    /**
     * Stays null until the first updateHeight, so the first skin applied always fires
     * onSizeChanged.
     */
    private var lastTabBarHeight: Int? = null
    private var tempSelectedTextColor: Int? = null
    private var tempUnSelectedTextColor: Int? = null
    /**
     * A width of 0 with weight 1 makes the buttons share the container width equally. For example,
     * four buttons each get a quarter, less their margins.
     */
    private var btnWidth = 0
    private val btnWeight = 1F
    var onItemClickListener: OnItemClickListener? = null
    private val btnIconVisStatus = SparseArray<Int>()
    var currentItem = 0
        private set
    var onSizeChangeListener: OnSizeChangeListener? = null
    private var tabBgView: ImageView? = null

    init {
        // A clickable view consumes touches, so taps in gaps between buttons don't fall through to
        // views underneath.
        isClickable = true
    }

    fun setBgDrawable(drawable: Drawable?) {
        bgDrawable = drawable
        updateBgView()
    }

    fun setTempDrawables(position: Int, selectDrawable: Drawable?, unSelectDrawable: Drawable?) {
        tempSelectedDrawables.put(position, selectDrawable)
        tempUnSelectedDrawables.put(position, unSelectDrawable)
        // If the button is not built yet, nothing refreshes now. The stored drawables are still
        // there for a later build.
        getTabBtn(position)?.refreshIcon()
    }

    fun setTempText(position: Int, text: String?) {
        tempTexts.put(position, text)
        getTabBtn(position)?.refreshText()
    }

    fun setTempTextColors(selectColor: Int?, unSelectColor: Int?) {
        tempSelectedTextColor = selectColor
        tempUnSelectedTextColor = unSelectColor
        // Re-running the selection on every button lets the new colors take effect, without
        // animation.
        setCurrentItem(currentItem, false)
    }

    /**
     * 添加浮动View。
     */
    fun addFloatView(position: Int, floatData: TabBtnFloatData?) {
        if (floatData == null) return
        putFloatView(position, floatData)
        getTabBtn(position)?.addFloatView(floatData)
    }

    /**
     * 应用皮肤。
     */
    fun applySkinData(data: TabBarSkinData?) {
        skinData = data
        // This also detaches the container and the background. ensureContainer and updateBgView
        // add them back because their parent becomes null.
        removeAllViews()
        updateRefresh()
    }

    fun forceUpdateData(skinData: TabBarSkinData?) {
        AppLogger.common("[SKIN]", "MainTabBar forceDataChanged: data = $skinData  ,id = ${skinData?.id}")
        applySkinData(skinData)
        AppLogger.common("[SKIN]", "MainTabBar forceDataChanged: UI the update execution ends")
    }

    private fun ensureContainer() {
        if (tabContainer == null) {
            tabContainer = LinearLayout(context)
            tabContainer?.layoutParams = ConstraintLayout.LayoutParams(
                -1, -1
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        // Falls back to -1 (MATCH_PARENT) when the skin gives no button height. Being
        // bottom-constrained, a shorter container sits at the bottom of the bar.
        tabContainer?.layoutParams?.height = skinData?.tabBarConfig?.tabBtnHeight ?: -1
        // Clears the old buttons so a rebuild doesn't append duplicates.
        tabContainer?.removeAllViews()
        if (tabContainer?.parent == null) addView(tabContainer)
    }

    fun getTabBtn(pos: Int): MainTabBtn? {
        if (pos < 0) { return null }
        return tabContainer.let {
            if (null == it) return null
            // Returns null for positions past the last child, for a missing container, or for a
            // child that isn't a MainTabBtn.
            if (it.childCount <= pos) {
                return null
            }
            when(val view = it.getChildAt(pos)) {
                is MainTabBtn -> {
                    view
                }

                else -> {
                    null
                }
            }
        }
    }

    /**
     * 添加Tab。
     */
    private fun buildButtons() {
        ensureContainer()
        // The container is already emptied here, so a skin without button texts leaves the bar
        // with no buttons.
        val btns = skinData?.tabBarData?.btnTexts ?: return
        for (index in btns.indices) {
            val btn = MainTabBtn(context)
            btn.layoutParams = LinearLayout.LayoutParams(btnWidth, ConstraintLayout.LayoutParams.MATCH_PARENT, btnWeight)
            // 关联MarginStart&End
            val margin = skinData?.tabBarData?.btnMargins?.get(index)
            margin?.let {
                if (btn.layoutParams is LinearLayout.LayoutParams) {
                    val lp = btn.layoutParams
                    (lp as LinearLayout.LayoutParams).marginStart = it.start
                    lp.marginEnd = it.end
                }
            }
            btn.tabBarDataBridge = this
            btn.bindPosition(index)
            // Each listener captures its own loop index as the position it reports.
            btn.setOnClickListener { onBtnClick(index, it) }
            tabContainer?.addView(btn)
        }
    }

    private fun onBtnClick(position: Int, view: View) {
        // When the listener returns true, the click is treated as handled and no button stays
        // selected until setCurrentItem is called. A null listener or a false result selects the
        // tapped button with animation.
        deselectAllBtns()
        if (onItemClickListener?.onClick(position) != true) {
            setCurrentItem(position, true)
        }
    }

    private fun updateHeight() {
        layoutParams?.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        val tabBarHeight = skinData?.tabBarConfig?.tabBarHeight ?: -1
        layoutParams?.height = tabBarHeight
        // Fires only when the height actually changes, e.g. 120 then 120 fires once, and 120 then
        // 150 fires twice.
        if (lastTabBarHeight == null || lastTabBarHeight != tabBarHeight) {
            lastTabBarHeight = tabBarHeight
            onSizeChangeListener?.onSizeChanged()
        }
    }

    private fun updateRefresh() {
        updateHeight()
        updateBgView()
        // The background is added before the container, so the buttons draw on top of it.
        buildButtons()
        setCurrentItem(currentItem, true)
    }

    private fun getBgDrawable(): Drawable? {
        // An explicitly set drawable wins over the skin's own background.
        return bgDrawable ?: skinData?.tabBarData?.tabBarBg
    }

    private fun putFloatView(pos: Int, data: TabBtnFloatData) {
        // Creates the set for a position on first use.
        if (floatViews.get(pos) == null) {
            floatViews.put(pos, HashSet())
        }
        floatViews.get(pos)?.add(data)
    }

    override fun getTabBarSkinData(): TabBarSkinData? = skinData
    override fun getTempSelectedTextColor(): Int? = tempSelectedTextColor
    override fun getTempUnSelectedTextColor(): Int? = tempUnSelectedTextColor
    override fun getFloatViews(): SparseArray<HashSet<TabBtnFloatData>> = floatViews
    override fun getTempSelectedDrawableArray(): SparseArray<Drawable> = tempSelectedDrawables
    override fun getTempUnSelectedDrawableArray(): SparseArray<Drawable> = tempUnSelectedDrawables
    override fun getTempTextArray(): SparseArray<String> = tempTexts
    override fun getTabBtnIconVisStatus(): SparseArray<Int> = btnIconVisStatus

    private fun deselectAllBtns() {
        tabContainer?.let {
            for (i in 0 until it.childCount) {
                setBtnSelected(i, false, false)
            }
        }
    }

    private fun setBtnSelected(position: Int, selected: Boolean, animate: Boolean) {
        getTabBtn(position)?.apply {
            setSelected(selected, animate)
        }
    }

    fun updateBgView() {
        if (tabBgView == null) {
            tabBgView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
            }
            tabBgView?.layoutParams = ConstraintLayout.LayoutParams(-1, -1).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        // Falls back to MATCH_PARENT height. Being top-constrained, a shorter background hugs the
        // top while the buttons hug the bottom.
        tabBgView?.layoutParams?.height = skinData?.tabBarConfig?.tabBarBgHeight ?: -1
        tabBgView?.setImageDrawable(getBgDrawable())
        if (tabBgView?.parent == null) addView(tabBgView)
    }

    val isEmptyData: Boolean
        get() {
            val data = skinData
            // No skin, or a skin id of zero or below, counts as empty.
            return data == null || data.id <= 0L
        }

    /**
     * 重置Tab的Icon和文字的可见性。
     *
     * @param position   位置.
     * @param visibility 可见性.
     */
    fun setBtnVisibility(position: Int, visibility: Int) {
        // Stored so buttons built later can read it through getTabBtnIconVisStatus.
        btnIconVisStatus.put(position, visibility)
        getTabBtn(position)?.setIconVisibility(visibility)
        getTabBtn(position)?.setTextVisibility(visibility)
    }

    fun updateData(skinData: TabBarSkinData?){
        AppLogger.common("[SKIN]", "MainTabBar onDataChanged: data = $skinData  ,id = ${skinData?.id}")
        // Deduplicates by id only, so a new object with the same id, or null replacing null, is
        // ignored. forceUpdateData skips this check.
        if (this.skinData?.id == skinData?.id) {
            return
        }
        AppLogger.common("[SKIN]", "MainTabBar onDataChanged: Through deduplication, UI updates are performed")
        applySkinData(skinData)
        AppLogger.common("[SKIN]", "MainTabBar onDataChanged: UI the update execution ends")
    }
    /**
     * 重置Tab的Icon的可见性。
     *
     * @param position   位置.
     * @param visibility 可见性.
     */
    fun setIconVisibility(position: Int, visibility: Int) {
        btnIconVisStatus.put(position, visibility)
        getTabBtn(position)?.setIconVisibility(visibility)
    }

    fun setCurrentItem(position: Int, animate: Boolean) {
        // currentItem is stored even when no button exists at that position, so the next rebuild
        // in updateRefresh selects it.
        currentItem = position
        deselectAllBtns()
        setBtnSelected(position, true, animate)
    }

    /**
     * 移除浮动View。
     */
    fun removeFloatView(position: Int, floatData: TabBtnFloatData?) {
        if (floatData == null) return
        // Only the element is dropped. An emptied set stays in the array.
        floatViews.get(position)?.remove(floatData)
        getTabBtn(position)?.removeFloatView(floatData)
    }

    interface OnItemClickListener {
        /**
         * Return true to take over the click. false lets the bar select the tapped tab itself.
         */
        fun onClick(position: Int): Boolean
    }

    interface OnSizeChangeListener {
        fun onSizeChanged()
    }
}
