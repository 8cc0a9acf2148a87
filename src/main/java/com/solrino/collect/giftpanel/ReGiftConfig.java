/*
 * Holds static, shared gift-panel settings: column count, page size, and the item and indicator
 * backgrounds. setLargeLayout keeps pageSize in step, giving either 7 items in one row or 4
 * columns by 2 rows for 8.
 */
package com.solrino.collect.giftpanel;

import androidx.annotation.DrawableRes;

import com.solrino.collect.R;

/**
 * ReGift配置类
 */
public class ReGiftConfig {

    public static int columnCount = 4;   // 礼物面板的列数
    /**
     * Computed once from columnCount when the class loads; only setLargeLayout recomputes it.
     */
    public static int pageSize = columnCount * 2;   // 礼物面板每页的条目数

    // 背景
    @DrawableRes
    public static int itemBackgroundRes = R.drawable.rect_11ffffff_c9;
    @DrawableRes
    public static int indicatorBackgroundRes = R.drawable.selector_regift_background_indicator;

    public static void setLargeLayout(boolean isLargeLayout) {
        if (isLargeLayout) {
            columnCount = 7;
            pageSize = columnCount;
        } else {
            columnCount = 4;
            pageSize = columnCount * 2;
        }
    }

    /**
     * 允许外部设置单个礼物背景样式
     */
    public static void setItemBackgroundRes(@DrawableRes int res) {
        itemBackgroundRes = res;
    }

    /**
     * 允许外部设置礼物列表指示器背景样式
     */
    public static void setIndicatorBackgroundRes(@DrawableRes int res) {
        indicatorBackgroundRes = res;
    }

}
