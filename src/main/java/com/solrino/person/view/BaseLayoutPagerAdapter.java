package com.solrino.person.view;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.solrino.base.baseclass.mvp.BaseViewHolder;

/**
 * A pager adapter whose pages are inflated from a layout chosen by view type and bound through a
 * BaseViewHolder. The page shown at each position is kept until it is destroyed, so the host can
 * reach it with getItemView (NobleCenterActivity starts a page's animation so).
 */
public abstract class BaseLayoutPagerAdapter extends PagerAdapter {

    private final SparseArray<View> itemViews = new SparseArray<>();

    /**
     * The page's view type, from the pager's own type (0: one kind of page) and the content type
     * (0 where the pager holds one kind of content).
     */
    protected abstract int getViewType(int viewType, int contentType);

    protected abstract int getLayoutId(int viewType);

    protected abstract void bindView(BaseViewHolder baseViewHolder, int position, int itemType);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int itemType = getViewType(0, 0);
        View view = LayoutInflater.from(container.getContext())
                .inflate(getLayoutId(itemType), container, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        view.setTag(holder);
        bindView(holder, position, itemType);
        container.addView(view);
        itemViews.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        if (itemViews.get(position) == object) {
            itemViews.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * The page now shown at this position, or null when it is not instantiated.
     */
    @Nullable
    public View getItemView(int position) {
        return itemViews.get(position);
    }

    /**
     * Drops the pages this adapter keeps (the host calls it when it is destroyed).
     */
    public void release() {
        itemViews.clear();
    }
}
