/*
 * Serves a fixed list of ready-made views as ViewPager pages, where each page's key object is the
 * view itself. Pages are added to the pager when created and removed by position when destroyed.
 */
package com.solrino.novel.read.view.extendmenu;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class PagerAdapterOfView extends PagerAdapter {
    /**
     * The list is kept by reference, so getCount reflects any later changes to it.
     */
    private List<View> views;

    public PagerAdapterOfView(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull View container, int position) {
        ((ViewPager) container).addView(views.get(position));

        // The container must be a ViewPager, because it is cast to one before the view is added.
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }
}
