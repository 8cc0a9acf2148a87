/*
 * Draws the main tab bar from skin data. setTabBarData removes every child, sets the bar height,
 * adds a background image and then a row of equally weighted MainTabBtn tabs, and reselects the
 * stored index. The tabs read their look back through the TabBarDataBridge getters, which expose
 * per-index overrides (texts, icons, text colors, icon visibility, float views) kept in
 * SparseArrays that outlive each rebuild. The public setters store an override and then refresh
 * only the affected tab. onDataChanged rebuilds only when the skin id changes, while
 * forceDataChanged always rebuilds.
 */
package com.solrino.base.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.solrino.base.log.Logger
import com.solrino.skin.data.SkinTabData
import com.solrino.skin.data.TabFloatView
import skin.support.widget.SkinCompatConstraintLayout

/**
 * 主Tab的TabBar
 *
 * 功能：
 * 1. 选中/取消选中
 * 2. 文字颜色
 * 3. 图标样式
 * 4. 背景
 * 5. 关联浮层View
 *
 *
 * 说明：每次进行整体更新的时候，需要调用setTabBarData 执行一次。
 * 更新单个Tab的时候，尽量不调用setTabBarData，采用局部更新的方式
 */
class MainTabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr), MainTabBtn.TabBarDataBridge {

    /**
     * Holds the tabs in order, so a child's index is the tab index used by every other method.
     */
    private var tabContainer: ViewGroup? = null
    private var bgImageView: ImageView? = null
    private var bgDrawable: Drawable? = null
    private var tabBarData: SkinTabData? = null

    /**
     * Kept across rebuilds; refreshTabs reselects it after making new tabs.
     */
    private var currentIndex = 0
    private val tabWeight = 1f
    /**
     * A width of zero with tabWeight 1 makes the LinearLayout split its width evenly among the
     * tabs.
     */
    private var tabWidth = 0

    private var selectedTextColor: Int? = null
    private var unselectedTextColor: Int? = null

    /**
     * Per-index overrides. They stay when tabs are rebuilt, and an index may be set before a tab
     * exists there.
     */
    private val floatViews = SparseArray<HashSet<TabFloatView>>()
    private val iconVisibilities = SparseArray<Int>()
    private val selectedDrawables = SparseArray<Drawable?>()
    private val unselectedDrawables = SparseArray<Drawable?>()
    private val tempTexts = SparseArray<String?>()

    private var placeholderDrawable: Drawable? = null
    var onSizeChangeListener: OnSizeChangeListener? = null
    /**
     * Null until the first updateHeight, so the first call always notifies the size listener.
     */
    private var lastHeight: Int? = null

    var onItemClickListener: OnItemClickListener? = null

    init {
        isClickable = true
    }

    private fun refreshTabs() {
        // The background is added before the tab container, so the tabs are drawn above it.
        updateHeight()
        updateBgImage()
        buildTabs()
        setCurrentItem(currentIndex, true)
    }


    private fun updateHeight() {
        layoutParams?.width = LayoutParams.MATCH_PARENT
        val height = tabBarData?.getSizeInfo()?.let {
            it.getTabBarHeight()
        } ?: LayoutParams.MATCH_PARENT

        layoutParams?.height = height
        // Notifies only when the height differs from the last one, so two rebuilds with the same
        // tab bar height fire the listener once.
        if (lastHeight == null || lastHeight != height) {
            lastHeight = height
            onSizeChangeListener?.onSizeChanged()
        }
    }

    fun updateBgImage() {
        // The image view is created once and reused. setTabBarData's removeAllViews detaches it,
        // so the parent check below adds it back.
        if (bgImageView == null) {
            bgImageView = ImageView(context)
            bgImageView?.scaleType = ImageView.ScaleType.FIT_XY
            val bgLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                leftToLeft = LayoutParams.PARENT_ID
            }
            bgImageView?.layoutParams = bgLayoutParams
        }
        // Without size info the background fills the bar's height.
        bgImageView?.layoutParams?.height = tabBarData?.getSizeInfo()?.let {
            it.getBgHeight()
        } ?: LayoutParams.MATCH_PARENT

        bgImageView?.setImageDrawable(getBgDrawable())
        if (bgImageView?.parent == null) {
            addView(bgImageView)
        }
    }


    private fun buildTabs() {

        ensureTabContainer()

        // One tab per skin text; with no texts the container stays empty.
        if (tabBarData?.getStyleInfo()?.getTabTexts() != null) {
            val size: Int = tabBarData?.getStyleInfo()!!.getTabTexts()!!.size
            for (i in 0 until size) {
                val tab = MainTabBtn(context)
                val layoutParams = LinearLayout.LayoutParams(tabWidth, LayoutParams.MATCH_PARENT, tabWeight)
                tab.layoutParams = layoutParams

                //设置间距
                val tabMargin = tabBarData?.getStyleInfo()?.getTabMargins()?.get(i)
                if (tabMargin != null && tab.layoutParams is LinearLayout.LayoutParams) {
                    (tab.layoutParams as LinearLayout.LayoutParams).marginStart = tabMargin.getMarginStart()
                    (tab.layoutParams as LinearLayout.LayoutParams).marginEnd = tabMargin.getMarginEnd()
                }
                // The tab gets this bar as its data source before updateForPosition sets it up for
                // index i.
                tab.setTabBarDataBridge(this)
                tab.updateForPosition(i)
                tab.setOnClickListener {
                    // Selection is cleared before the listener runs. So when the listener consumes
                    // the click by returning true, no tab is shown selected until setCurrentItem
                    // is called.
                    clearSelection()
                    if (onItemClickListener == null || !onItemClickListener!!.onItemClick(i)) {
                        setCurrentItem(i, true)
                    }
                }
                tabContainer?.addView(tab)
            }
        }
    }

    private fun ensureTabContainer() {
        if (tabContainer == null) {
            tabContainer = LinearLayout(context)
            val containerLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
            }
            tabContainer?.layoutParams = containerLayoutParams
        }

        tabContainer?.layoutParams?.height = tabBarData?.getSizeInfo()?.let {
            it.getTabContainerHeight()
        } ?: LayoutParams.MATCH_PARENT

        // Removes the old tabs so a rebuild never stacks a second set.
        tabContainer?.removeAllViews()
        if (tabContainer?.parent == null) {
            addView(tabContainer)
        }
    }

    /**
     * 清除选中
     */
    private fun clearSelection() {
        tabContainer?.let {
            for (i in 0 until it.childCount) {
                setTabSelected(i, false, false)
            }
        }
    }

    private fun setTabSelected(position: Int, selected: Boolean, animated: Boolean) {
        getTabAt(position)?.setSelected(selected, animated)
    }

    fun getTabAt(position: Int): MainTabBtn? {
        // Returns null for a negative index, an index past the last tab, or a child that is not a
        // MainTabBtn.
        if (position < 0) {
            return null
        }
        val container = tabContainer
        return if (container != null && container.childCount > position) {
            container.getChildAt(position) as? MainTabBtn
        } else null
    }


    /**
     * 设置当前选中的索引
     */
    fun setCurrentItem(index: Int, animated: Boolean) {
        // The index is stored even when no tab exists there yet, so a later rebuild can select it.
        currentIndex = index
        clearSelection()
        setTabSelected(index, true, animated)
    }

    /**
     * 获取当前的索引
     *
     **/
    fun getCurrentItem(): Int {
        return currentIndex
    }

    /**
     * 添加浮动控件
     * @param index tab-index
     * @param floatView 浮层view
     */
    fun addFloatView(index: Int, floatView: TabFloatView?) {
        if (floatView == null) {
            return
        }
        // Registers the view first, so a tab built later can find it through getFloatViews even
        // when no tab exists at this index now.
        registerFloatView(index, floatView)
        val btn = getTabAt(index)
        btn?.addFloatView(floatView)
    }

    /**
     * 移除浮层View
     * @param index tab-index
     * @param floatView 浮层view
     */
    fun removeFloatView(index: Int, floatView: TabFloatView?) {
        if (floatView == null) {
            return
        }
        // Only the view is removed; an emptied set stays in the array.
        floatViews[index]?.remove(floatView)
        val btn = getTabAt(index)
        btn?.removeFloatView(floatView)

    }

    /**
     * 设置图标是否可见
     *
     * @param index
     * @param visibility 需要同View的visible限制
     */
    fun setIconVisibility(index: Int, visibility: Int) {
        // Stored so that rebuilt tabs read the same visibility through the bridge.
        iconVisibilities.put(index, visibility)
        getTabAt(index)?.setIconVisibility(visibility)
    }

    /**
     * 设置背景Drawable
     *
     * @param bg 背景Drawable
     */
    fun setBgDrawable(bg: Drawable?) {
        bgDrawable = bg
        updateBgImage()
    }


    /**
     * 设置默认的Tab文案,与皮肤的数据源不同，此方法设置的值，不能变更皮肤数据源中的文案。
     *
     * @param text Tab文案
     * @param index Tab index
     */
    fun setTempText(index: Int, text: String?) {
        tempTexts.put(index, text)
        getTabAt(index)?.refreshText()
    }

    fun setTempTextColors(selectedTextColor: Int?, unselectedTextColor: Int?) {
        this.selectedTextColor = selectedTextColor
        this.unselectedTextColor = unselectedTextColor
        // Re-selects the current tab without animation, so the selected state is applied again
        // after the colors change.
        setCurrentItem(currentIndex, false)
    }

    fun setTempDrawables(index: Int, selectedDrawable: Drawable?, unSelectedDrawable: Drawable?) {
        selectedDrawables.put(index, selectedDrawable)
        unselectedDrawables.put(index, unSelectedDrawable)
        getTabAt(index)?.refreshIcon()
    }

    /**
     * 获取背景资源
     */
    private fun getBgDrawable(): Drawable? {
        //设置的值优先级最高
        if (bgDrawable != null) {
            return bgDrawable
        }
        return tabBarData?.getStyleInfo()?.getBackground()
    }

    fun isDataEmpty(): Boolean {
        // Counts the bar as empty when there is no data or the skin id is zero or below.
        return tabBarData == null || tabBarData!!.getId() <= 0
    }

    fun onDataChanged(data: SkinTabData?) {
        Logger.i(
            "[SKIN]",
            "MainTabBar onDataChanged: data = " + data + "  ,id = " + data?.getId()
        )
        // Compares only ids: data with the same id but different content does not rebuild, and two
        // nulls count as equal.
        if (tabBarData?.getId() != data?.getId()) {
            Logger.i("[SKIN]", "MainTabBar onDataChanged: Through deduplication, UI updates are performed")
            setTabBarData(data)
            Logger.i("[SKIN]", "MainTabBar onDataChanged: UI the update execution ends")
        }
    }

    /**
     * 外部强制进行一次数据更新
     */
    fun forceDataChanged(data: SkinTabData?) {
        Logger.i(
            "[SKIN]",
            "MainTabBar forceDataChanged: data = " + data + "  ,id = " + data?.getId()
        )
        // Rebuilds even when the id matches the current data.
        setTabBarData(data)
        Logger.i("[SKIN]", "MainTabBar forceDataChanged: UI the update execution ends")
    }

    private fun registerFloatView(index: Int, floatView: TabFloatView) {
        if (floatViews[index] == null) {
            // Uses one HashSet per index, so adding an equal float view twice keeps a single
            // entry.
            floatViews.put(index, HashSet())
        }
        floatViews[index]?.add(floatView)
    }

    override fun getTabBarSkinData(): SkinTabData? {
        return tabBarData
    }

    override fun getTempTextArray(): SparseArray<String?> {
        return tempTexts
    }


    override fun getTempSelectedDrawableArray(): SparseArray<Drawable?> {
        return selectedDrawables
    }

    override fun getTempUnSelectedDrawableArray(): SparseArray<Drawable?> {
        return unselectedDrawables
    }

    override fun getFloatViews(): SparseArray<HashSet<TabFloatView>> {
        return floatViews
    }

    override fun getTempSelectedTextColor(): Int? {
        return selectedTextColor
    }

    override fun getTempUnSelectedTextColor(): Int? {
        return unselectedTextColor
    }

    override fun getTabBtnIconVisStatus(): SparseArray<Int> {
        return iconVisibilities
    }


    fun setTabBarData(tabBarData: SkinTabData?) {
        this.tabBarData = tabBarData
        // The old tabs and background are removed before refreshTabs re-adds them, so each rebuild
        // starts from an empty bar.
        removeAllViews()
        refreshTabs()
    }

    interface OnItemClickListener {
        /**
         * 处理当前点击事件
         *
         * @return 返回true 消耗掉当前的点击事件,false--由主MainTabBar自动处理
         */
        fun onItemClick(index: Int): Boolean
    }

    /**
     * Called from updateHeight when the bar's computed height changes.
     */
    fun interface OnSizeChangeListener {
        fun onSizeChanged()
    }
}
