/*
 * Base class for ViewPager adapters whose pages use several layouts, with page views recycled by
 * item type. destroyItem detaches a page and stores a weak reference to it under the type of its
 * position. instantiateItem takes the most recently stored view of the needed type, or inflates a
 * new one, then calls bindItem and attaches the view. Subclasses supply the type, the layout and
 * the binding, and each page view carries its BaseViewHolder as its tag so a reused view brings
 * its holder back.
 */
package com.solrino.person.view;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.solrino.base.baseclass.mvp.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 分页的BaseAdapter
 */
public abstract class BaseMultiItemPageAdapter extends PagerAdapter {
    /**
     * Maps item type to the page views detached for that type. The references are weak, so the
     * garbage collector may reclaim idle pages, and a collected entry is handled as a cache miss.
     */
    private SparseArray<ArrayList<WeakReference<View>>> viewCache =
            new SparseArray<>();

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Only forgets cached views. Pages that are attached now are not touched and are cached
        // again when they are destroyed.
        viewCache.clear();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // The view is filed under the type its position has now, so getItemType must give the same
        // type it gave when the page was created.
        int itemType = getItemType(position);
        ArrayList<WeakReference<View>> cacheList = viewCache.get(itemType);
        if (cacheList == null) {
            cacheList = new ArrayList<>();
            viewCache.put(itemType, cacheList);
        }
        cacheList.add(new WeakReference<>(view));
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Created on first use from the first container's context; subclasses can read this field.
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }
        BaseViewHolder holder;
        View view;

        int itemType = getItemType(position);

        ArrayList<WeakReference<View>> cacheList = viewCache.get(itemType);
        if (cacheList == null || cacheList.isEmpty()) {
            int layoutId = getLayoutId(position, itemType);
            // Inflated without a parent, so the root's layout_ attributes from the XML are not
            // applied and the container sets layout params when the view is added.
            view = inflater.inflate(layoutId, null);
            if (view == null) {
                throw new NullPointerException("inflate layout(id:" + layoutId + ")");
            }
            holder = new BaseViewHolder(view);
            view.setTag(holder);

        } else {
            // Takes the view cached last; get() returns null if that view has already been
            // collected.
            view = cacheList.remove(cacheList.size() - 1).get();
            if (view == null) {
                int layoutId = getLayoutId(position, itemType);
                view = inflater.inflate(layoutId, null);
                if (view == null) {
                    throw new NullPointerException("inflate layout(id:" + layoutId + ")");
                }
                holder = new BaseViewHolder(view);
                view.setTag(holder);
            } else {
                // The tag was set when this view was first inflated.
                holder = (BaseViewHolder) view.getTag();
            }
        }

        bindItem(holder, position, itemType);
        container.addView(view);
        // The view itself is the page key that isViewFromObject compares by identity.
        return view;
    }

    /**
     * 获取指定位置的Item类型
     *
     * @param position 位置
     * @return 类型
     */
    protected abstract int getItemType(int position);

    /**
     * 获取指定位置的Item的布局
     *
     * @param position 位置
     * @param viewType item类型
     * @return 布局
     */
    protected abstract int getLayoutId(int position, int viewType);

    /**
     * 绑定Item
     *
     * @param holder   Item的持有者
     * @param position 位置
     * @param viewType Item的类型
     */
    protected abstract void bindItem(BaseViewHolder holder, int position, int viewType);

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    protected LayoutInflater inflater;
}
