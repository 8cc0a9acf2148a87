/*
 * Shows a fixed set of prebuilt RelativeLayout pages in a ViewPager and reports page selection to
 * an optional PageSelectListener. addAll replaces the whole page list and triggers a refresh.
 * Because getItemPosition always answers POSITION_NONE, each refresh makes the ViewPager drop and
 * re-add every page instead of keeping stale ones. Pages are the stored views themselves, so
 * instantiateItem attaches them directly and isViewFromObject compares by identity.
 */
package com.solrino.room.mic.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.utils.DensityUtils;
import app.appinit.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 连麦管理内容Adapter
 */
public class McContentAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    public static int pageMarginX = DensityUtils.dip2px(AppResources.getInstance().getContext(), 0.0F);
    public static int pageMarginY = DensityUtils.dip2px(AppResources.getInstance().getContext(), 0.0F);
    //布局View
    private List<RelativeLayout> pageViews;
    private PageSelectListener pageSelectListener;

    public void setPageSelectListener(PageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    /**
     * Replaces rather than appends: the list is created lazily on first use, then cleared and
     * refilled, so getCount reports 0 until this is first called.
     */
    public void addAll(List<RelativeLayout> views) {
        if (pageViews == null) {
            pageViews = new ArrayList<>();
        }
        pageViews.clear();
        pageViews.addAll(views);
        notifyDataSetChanged();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The attached page object is removed, which also holds after addAll has replaced the
        // list before the old pages are destroyed.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so after notifyDataSetChanged the pager rebuilds all
        // pages from the new list.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return pageViews == null ? 0 : pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The object returned by instantiateItem is the page view itself, so identity is the
        // match.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // No inflation happens here; the stored layout is attached as is. This relies on addAll
        // having filled the list, because the pager only asks for positions below getCount.
        RelativeLayout view = pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void onPageSelected(int position) {
        // A listener is optional; selections are ignored until one is set.
        if (pageSelectListener != null) {
            pageSelectListener.onPageChanged(position);
        }
    }

    public interface PageSelectListener {
        void onPageChanged(int index);
    }
}
