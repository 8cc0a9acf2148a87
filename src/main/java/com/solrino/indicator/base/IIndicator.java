/*
 * Contract for a page indicator that follows ViewPager scrolling, takes display options and can be
 * reset.
 */
package com.solrino.indicator.base;

import androidx.viewpager.widget.ViewPager;

import indicator.options.IndicatorOptions;

import org.jetbrains.annotations.NotNull;

public interface IIndicator extends ViewPager.OnPageChangeListener {

    void setIndicatorOptions(@NotNull IndicatorOptions options);

    void reset();
}
