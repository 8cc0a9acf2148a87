/*
 * Keeps nested scrolling inside a ViewPager2 limited to the selected page. bindPager first turns
 * off overscroll and nested scrolling on the pager's own inner RecyclerView, then registers a
 * page-change callback. On each selection, setCurrentPageNestedScroll walks the laid-out page
 * items, and setNestedScrollingRecursive enables nested scrolling on RecyclerViews inside the
 * selected page and disables it on those inside every other attached page. After that, the
 * optional RaceCallback is notified.
 */
package com.solrino.person.helper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import race.RaceCallback;

/**
 * ViewPager2 嵌套滚动辅助类
 */
public class PagerNestedScrollHelper {


    /**
     * 设置主Item头部禁止嵌套滑动
     */
    public void bindPager(ViewPager2 viewPager, RaceCallback callback) {
        if (viewPager == null) return;

        // 禁用主RecyclerView的过度滚动
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            if (child instanceof RecyclerView) {
                child.setOverScrollMode(View.OVER_SCROLL_NEVER);
                child.setNestedScrollingEnabled(false);
                // Only the first RecyclerView child found is changed, because the loop stops
                // there.
                break;
            }
        }

        // 注册页面切换监听器
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 更新当前页面的嵌套滚动状态
                setCurrentPageNestedScroll(viewPager, position);
                // The callback runs only after the nested-scroll flags have been updated, so it
                // observes the new state of every attached page.
                if (callback != null) callback.noticeRequestLayout();
            }
        });
    }

    /**
     * 设置当前页面及其所有子view的嵌套滚动状态
     */
    private void setCurrentPageNestedScroll(ViewPager2 viewPager, int position) {
        View child = viewPager.getChildAt(0);
        if (!(child instanceof RecyclerView)) return;

        RecyclerView recyclerView = (RecyclerView) child;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        // 遍历所有页面项
        for (int i = 0; i < layoutManager.getItemCount(); i++) {
            // findViewByPosition returns null for pages that are not currently attached, so those
            // pages keep their previous flags until a later selection happens while they are laid
            // out.
            View viewAtPosition = layoutManager.findViewByPosition(i);
            if (viewAtPosition != null) {
                // 只有当前选中页启用嵌套滚动，其余页禁用
                boolean shouldEnableNestedScroll = i == position ? true : false;

                // 深度遍历并设置所有子view的嵌套滚动
                setNestedScrollingRecursive(viewAtPosition, shouldEnableNestedScroll);
            }
        }
    }

    /**
     * 递归设置所有view的嵌套滚动状态
     */
    private void setNestedScrollingRecursive(View view, boolean enabled) {
        // Plain views are ignored, and recursion stops at the first RecyclerView on each branch,
        // so a RecyclerView nested inside another RecyclerView keeps its own setting.
        if (view instanceof ViewGroup) {
            if (view instanceof RecyclerView) {
                view.setNestedScrollingEnabled(enabled);
            } else {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    setNestedScrollingRecursive(((ViewGroup) view).getChildAt(i), enabled);
                }
            }
        }
    }
}
