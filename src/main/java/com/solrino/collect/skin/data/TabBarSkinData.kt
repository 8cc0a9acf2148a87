/*
 * Groups bottom tab bar skin settings into three holders, each created once per instance: per-tab
 * content, layout and color configuration, and click-zoom behavior. The holder properties are
 * read-only references, so callers fill in their mutable fields rather than replacing them, and
 * isClickZooms is indexed by tab position.
 */
package com.solrino.collect.skin.data

import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View

/**
 * 底部tab 皮肤
 */
class TabBarSkinData {
    
    /**
     * Custom click effect supplied through DiffConfig.onClickZoomAnim; the view argument may be
     * null.
     */
    interface OnClickZoomAnim {
        fun zoom(view: View?)
    }

    val tabBarData = Data()

    class Data {
        /*非选中态icon*/
        var btnUnSelectedIcons: List<Drawable>? = null

        /*选中态icon*/
        var btnSelectedIcons: List<Drawable>? = null
        // Tab labels, kept alongside the two icon lists; null until set.
        var btnTexts: List<String>? = null

        /*tab背景*/
        var tabBarBg: Drawable? = null

        /*tab间隔*/
        var btnMargins: SparseArray<Margin?>? = null
    }


    val tabBarConfig = Config()

    class Config {
        /**
         * 底导子item的布局
         */
        var btnLayoutId = 0

        /*tab文字,icon ,可以通过对应的index指定textview 及 imageview 来直接操作*/
        var btnTextResId = 0
        var btnIconResId = 0

        /*非选中态字体颜色id*/
        var btnTextUnSelectedColorId = 0

        /*非选中态字体颜色*/
        var btnTextUnSelectedColor = 0

        /*选中态字体颜色*/
        var btnTextSelectedColor = 0

        /*tabbar 的高 -1则不修改原高度*/
        var tabBarHeight = -1

        /*tabbar bg 的高 -1则不修改原高度*/
        var tabBarBgHeight = -1

        /**
         * 单个tabbtn的高
         */
        var tabBtnHeight = -1
    }

    val tabBarDiffConfig = DiffConfig()

    class DiffConfig {
        /*设置对应的isClickZooms[position]=false 则对应的tab无点击效果*/
        var isClickZooms: List<Boolean>? = null

        /*缩放view的位置 see ZOOM_VIEW_LOCATION*/
        var zoomViewLocation = 0

        /*自定义的点击效果 实现OnClickZoomAnim*/
        var onClickZoomAnim: OnClickZoomAnim? = null
    }

    /**
     * Start and end spacing for one tab, stored in Data.btnMargins under an int key.
     */
    class Margin(var start: Int, var end: Int)

    companion object {
        /*不同的action效果作用的位置*/
        // 对按钮整个view做出反应
        const val ZOOM_VIEW_LOCATION_ALL = 0

        // 仅仅对btn的Icon做出缩放
        const val ZOOM_VIEW_LOCATION_ICON = 1
    }

    /**
     * Plain Long identifier, 0 until assigned.
     */
    var id: Long = 0
}
