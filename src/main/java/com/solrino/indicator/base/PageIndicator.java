package com.solrino.indicator.base;

import androidx.viewpager.widget.ViewPager;

import options.IndicatorOptions;

import org.jetbrains.annotations.NotNull;

/**
 * PageIndicator接口
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * 设置新的配置
     *
     * @param options 配置
     */
    void setIndicatorOptions(@NotNull IndicatorOptions options);

    /**
     * 重置指示器
     */
    void reset();
}
