/*
 * Pages through a fixed list of prebuilt views, each page being the view at its index.
 * instantiateItem adds that view to the pager and returns it as the page key, isViewFromObject
 * matches keys by identity, and destroyItem removes the view again.
 */
package com.solrino.im.chat.emoji.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class EmojiIconPagerAdapter extends PagerAdapter {
    private List<View> views;

    public EmojiIconPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public int getCount() {
        // The count follows the list's size at each call.
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
