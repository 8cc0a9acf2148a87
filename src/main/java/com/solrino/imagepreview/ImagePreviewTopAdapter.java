/*
 * Pages a fixed list of prebuilt FrameLayouts in a ViewPager. instantiateItem attaches the view at
 * a position and returns that same view as the page key. destroyItem detaches it, and
 * isViewFromObject matches a view to its key by identity.
 */
package com.solrino.imagepreview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImagePreviewTopAdapter extends PagerAdapter {

    private List<FrameLayout> pages;

    public ImagePreviewTopAdapter(List<FrameLayout> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
