/*
 * Fades ViewPager pages by their offset from the current page: alpha is 1 at the center, falls
 * linearly to 0 one page away (position -0.3 gives 0.7), and is 0 beyond that.
 */
package com.solrino.person.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 透明度
 */
public class AlphaPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View pageView, float position) {
        // 参数是一页宽度的偏移量：页面在当前页面左侧是-1…0…，在右侧是1…0
        float aph;
        if (position < -1 || position > 1) { // 空间在左右两侧
            aph = 0;
        } else if (position <= 0) { // 左侧算作一个具有渐变因子的0~1的值
            aph = 1 + position;
        } else { // 右侧算作一个具有渐变因子的1~0的值
            aph = 1 - position;
        }
        aph *= 1;
        pageView.setAlpha(aph);
    }
}
