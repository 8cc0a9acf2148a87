/*
 * Supplies a ViewPager with an effectively endless run of pages, each a fresh inflation of the
 * room item layout with view ids built from its page position. destroyItem relies on those ids,
 * finding the page to remove by using its position as an id in the container.
 */
package com.solrino.room.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.solrino.room.R;

public class LiveVerticalPagerAdapter extends PagerAdapter {
    /**
     * Added to the page position to form the last child's id; page 3 gets id 3, and its last child
     * gets id 10003.
     */
    public static final int viewIdOffset = 10000;
    private LayoutInflater inflater;
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works only because instantiateItem set the page's id to its position.
        View view = container.findViewById(position);
        container.removeView(view);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }
        // Inflated without a parent, so it is attached by the addView call below rather than by
        // the inflater.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.view_room_item, null);
        viewGroup.setId(position);
        ImageView imageView = viewGroup.findViewById(R.id.anchor_img);
        // The last child gets an id derived from the page position so it can be found later.
        View tempView = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
        tempView.setId(position + viewIdOffset);
        container.addView(viewGroup);
        return viewGroup;
    }
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
