/*
 * Supplies tab-bar skin data for a five-tab bottom bar: a default skin built from bundled
 * drawables and colours, and a paid skin assembled from a cached config whose background and icons
 * are loaded from strings. first() and find() build or reuse a TabBarSkinData and record it as the
 * last result, which last() returns. The default and paid skin objects live in the companion
 * object, so every instance shares them, while the last-result record belongs to each instance.
 * refreshTabTexts() re-reads the tab labels and pushes them into both shared objects.
 */
package com.solrino.kilaaudio.skin.res

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import app.log.AppLogger
import app.stub.RecordSource
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.skin.SkinConfigCache
import com.solrino.collect.skin.data.TabBarSkinData
import com.solrino.common.utils.AnimationHelper
import com.solrino.kilaaudio.R
import com.solrino.sharedbox.utils.DisplayUtils
import skin.support.SkinCompat

class TabBarSkinResModel : RecordSource() {



    private var lastSkinData: TabBarSkinData? = null
    /**
     * One flag per tab, in the same order as tabTexts; both skins receive this same list.
     */
    private val clickZooms = listOf(true, true, true, true, true)

    /**
     * Forwards a tab's zoom request to the press animation and does nothing for a null view.
     */
    private class ClickZoomAnim : TabBarSkinData.OnClickZoomAnim {
        override fun zoom(zoomView: View?) {
            zoomView?.let {
                AnimationHelper.playPressAnimation(it)
            }
        }

    }

    /**
     * A single instance handed to the diff config of both the default and the paid skin.
     */
    private val onClickZoomAnim = ClickZoomAnim()


    /**
     * Selected icons in tab order; the last entry composes the avatar picture over a filled
     * rectangle, while unselectedIcons uses a transparent background there, so only the selected
     * state shows the fill.
     */
    private fun selectedIcons(): List<Drawable> {
        return listOf(
            ResourceUtils.getDrawable(R.drawable.icon_bottom_navigation_home_s),
            ResourceUtils.getDrawable(R.drawable.icon_tabbar_collect_s),
            ResourceUtils.getDrawable(R.drawable.icon_tabbar_live_s),
            ResourceUtils.getDrawable(R.drawable.icon_tabbar_community_s),
            ResourceUtils.createAvatarDrawable(
                ResourceUtils.getDrawable(R.drawable.rect_8c54f2_c100),
                ResourceUtils.getDrawable(R.drawable.pic_me_avatar),
                7f
            )
        )
    }

    /**
     * Same tab order as selectedIcons; new Drawable objects are created on each call, which
     * happens only while the default skin is being built.
     */
    private  fun unselectedIcons(): List<Drawable> {
        return listOf(
            ResourceUtils.getDrawable(R.drawable.icon_bottom_navigation_home_n),
            ResourceUtils.getDrawable(R.drawable.icon_tabbar_collect_n),
            ResourceUtils.getDrawable(R.drawable.icon_tabbar_live_n),
            ResourceUtils.getDrawable(R.drawable.icon_tabbar_community_n),

            ResourceUtils.createAvatarDrawable(
                ColorDrawable(ResourceUtils.getColor(R.color.transparent)),
                ResourceUtils.getDrawable(R.drawable.pic_me_avatar),
                7f
            )
        )
    }

    override fun first(): Any? {
        // The default skin data is built once and shared
        defaultSkinData?.let { lastSkinData = it; return it }
        // Reached only while the shared default is still null; fields set below through safe calls
        // stay unset if those nested objects are null.
        defaultSkinData =
            TabBarSkinData().apply {
                id = DEFAULT_SKIN_ID
            }
        AppLogger.common("[SKIN]","TabBarSkinResModel generate default skin data , "+" skinId = "+DEFAULT_SKIN_ID)
        defaultSkinData?.tabBarData?.apply {
            tabBarBg = SkinCompat.c(R.drawable.rect_skin_ffffff_c9_sc_e9e8e8)
            btnTexts = tabTexts
            btnSelectedIcons = selectedIcons()
            btnUnSelectedIcons = unselectedIcons()
        }
        defaultSkinData?.tabBarConfig?.apply {
            tabBarHeight = DisplayUtils.dpToPxInt(50)
            // The background fills the 50dp bar, unlike the paid skin, whose background is taller
            // than its bar.
            tabBarBgHeight = ViewGroup.LayoutParams.MATCH_PARENT
            btnLayoutId = R.layout.layout_main_tab_btn_def
            btnIconResId = ICON_VIEW_ID
            btnTextResId = TEXT_VIEW_ID
            btnTextSelectedColor = ResourceUtils.getColor(R.color.color_8C54F2)
            btnTextUnSelectedColor = ResourceUtils.getColor(R.color.color_989A9B)
        }
        defaultSkinData?.tabBarDiffConfig?.apply {
            isClickZooms = this@TabBarSkinResModel.clickZooms
            zoomViewLocation = 0
            onClickZoomAnim = this@TabBarSkinResModel.onClickZoomAnim
        }
        lastSkinData = defaultSkinData
        return lastSkinData
    }

    /**
     * True when a tab-bar config for the id is cached; no drawable is loaded here, so find can
     * still return null for an id reported as present.
     */
    override fun contains(skinId: Long): Boolean {

        val isLoaded = SkinConfigCache.instance.getTabBarConfig(skinId) != null
        AppLogger.common("[SKIN]","TabBarSkinResModel check file exist, " + "skinId = " + skinId + " , check result = " + isLoaded)
        return isLoaded

    }

    /**
     * Returns null only for a null list; entries whose drawable fails to load are skipped, so the
     * result can be shorter and later icons shift left. Example: four names where the second fails
     * yield three drawables, with the third name's icon now at index 1.
     */
    private fun loadIcons(icons: List<String>?): List<Drawable>? {
        if (icons == null) {
            return null
        }
        val drawables = ArrayList<Drawable>()
        for (icon in icons) {
            ResourceUtils.loadDrawable(icon)?.let {drawables.add(it) }
        }

        return drawables
    }

    override fun find(skinId: Long): Any? {
        // Only one paid skin is cached; asking for its id again returns it without re-reading the
        // config, while a different id rebuilds and replaces it.
        if (paySkinData != null && skinId == paySkinData?.id) {
            lastSkinData = paySkinData
            return paySkinData
        }
        // A missing config, background or too-short icon list returns null and leaves lastSkinData
        // and the cached paid skin unchanged.
        val config = SkinConfigCache.instance.getTabBarConfig(skinId) ?: return null
        val background = ResourceUtils.loadDrawable(config.backgroundImage) ?: return null
        // Every tab needs both a selected and an unselected icon
        val selectedIcons = loadIcons(config.selectedIcons) ?: return null
        // With five tab labels, five loaded icons pass and four fail; icons beyond the tab count
        // are accepted.
        if (selectedIcons.size < tabTexts.size) {
            return null
        }
        val unSelectedIcons = loadIcons(config.unSelectedIcons) ?: return null
        if (unSelectedIcons.size < tabTexts.size) {
            return null
        }
        paySkinData =
            TabBarSkinData().apply {
                id = skinId
            }
        AppLogger.common("[SKIN]","TabBarSkinResModel generate pay skin data " + " , skinId = " + skinId)
        paySkinData?.tabBarData?.apply {
            btnTexts = tabTexts
            tabBarBg = background
            btnSelectedIcons = selectedIcons
            btnUnSelectedIcons = unSelectedIcons
        }

        paySkinData?.tabBarConfig?.apply {
            // The background is 98dp tall against a 76dp bar, so it is 22dp taller than the bar.
            tabBarHeight = DisplayUtils.dpToPxInt(76)
            tabBarBgHeight = DisplayUtils.dpToPxInt(98)
            btnLayoutId = R.layout.layout_main_tab_btn_skin
            // Each text colour comes from the config string, with a resource colour passed as the
            // fallback.
            btnTextSelectedColor =
                    DensityUtils.parseColorOrDefault(config.selectedColor, ResourceUtils.getColor(R.color.color_E1E1E1))
            btnTextUnSelectedColor = DensityUtils.parseColorOrDefault(config.unselectedColor,
                ResourceUtils.getColor(R.color.color_a2a2a2))
            btnIconResId = ICON_VIEW_ID
            btnTextResId = TEXT_VIEW_ID
        }

        paySkinData?.tabBarDiffConfig?.apply {
            isClickZooms = this@TabBarSkinResModel.clickZooms
            zoomViewLocation = 0
            onClickZoomAnim = this@TabBarSkinResModel.onClickZoomAnim
        }
        lastSkinData = paySkinData
        return lastSkinData
    }

    /**
     * Returns what first or find last produced on this instance, or null before either has
     * returned data.
     */
    override fun last(): Any? {
        return lastSkinData
    }

    companion object {
        private var defaultSkinData: TabBarSkinData? = null
        private var paySkinData: TabBarSkinData? = null
        /**
         * Read once when the companion is initialised; its size sets how many icons a paid skin
         * must load.
         */
        private var tabTexts = listOf(
            ResourceUtils.getString(R.string.main_tab_name),
            ResourceUtils.getString(R.string.tab_collection),
            ResourceUtils.getString(R.string.main_title_live),
            ResourceUtils.getString(R.string.community_tab),
            ResourceUtils.getString(R.string.audio_tab_bottom_me)
        )

        @JvmField
        val ICON_VIEW_ID = R.id.iv_tab_bar_icon
        @JvmField
        val TEXT_VIEW_ID = R.id.tv_tab_bar_text
        const val DEFAULT_SKIN_ID = 0L

        /**
         * Rebuilds the label list and assigns it to both shared skins, since each holds the list
         * it was given when built; any later build uses the new list too.
         */
        fun refreshTabTexts() {
            tabTexts = listOf(
                ResourceUtils.getString(R.string.main_tab_name),
                ResourceUtils.getString(R.string.tab_collection),
                ResourceUtils.getString(R.string.main_title_live),
                ResourceUtils.getString(R.string.community_tab),
                ResourceUtils.getString(R.string.audio_tab_bottom_me)
            )


            defaultSkinData?.tabBarData?.btnTexts = tabTexts
            paySkinData?.tabBarData?.btnTexts = tabTexts
        }
    }

}
