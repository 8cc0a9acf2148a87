/*
 * Serves a list of prebuilt page views to a ViewPager and also listens to that pager's page
 * changes, forwarding only the selected position. addAll replaces the whole list, and because
 * getItemPosition returns POSITION_NONE, the pager drops and re-creates every page on each
 * refresh. The page objects are the views themselves, so instantiateItem attaches the stored view
 * and destroyItem detaches it.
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

public class TopicPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private List<RelativeLayout> pages;
    private TopicPageListener pageListener;

    /**
     * Computed once when the class loads, from the application context; 0 dp converts to 0 px, so
     * pages get no padding.
     */
    public static int paddingHorizontal = DensityUtils.dp2px(AppResources.getInstance().getContext(), 0);
    public static int paddingVertical = DensityUtils.dp2px(AppResources.getInstance().getContext(), 0);

    public interface TopicPageListener {
        void onPageSelected2(int position);
    }

    public void setPageListener(TopicPageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void addAll(List<RelativeLayout> pages) {
        if (this.pages == null) {
            this.pages = new ArrayList<>();
        }
        this.pages.clear();
        // Copies the references into this adapter's own list, so the caller may clear its list
        // afterwards without emptying the pager.
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view that instantiateItem added, so it is removed directly,
        // even after addAll has shrunk or replaced the list.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View child = pages.get(position);
        container.addView(child);
        return child;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (pageListener != null) {
            pageListener.onPageSelected2(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page is reported as gone, so notifyDataSetChanged destroys and
        // re-instantiates all of them.
        return POSITION_NONE;
    }

}
