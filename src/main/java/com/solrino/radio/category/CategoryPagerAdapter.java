/*
 * Supplies one RadioCategoryListFragment per category bean to a view pager, and keeps the filter
 * choices made inside each page so that a rebuilt page starts with them. Filter changes arrive as
 * Bounds events on the main thread and are cached by category id. Before getItem creates a
 * fragment, it copies either the cached values or the constructor's default label ids into the
 * category bean. The constructor registers the adapter with the event bus, so unregisterEvents
 * must be called when the adapter is discarded.
 */
package com.solrino.radio.category;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.radio.network.data.DataRadioCategoryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.layout.bounds.Bounds;
import app.eventbus.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryPagerAdapter extends FragmentPagerAdapter {
    private List<DataRadioCategoryBean> categoryBeans;
    private long sourceId;

    /**
     * 不同分区对应的{@link Bounds} 对象实例
     */
    private Map<Integer, Bounds> filterConditions;

    /**
     * Default label id per category id, consulted only while no filter event has been cached.
     */
    private LongSparseArray<Integer> defaultLabelIds;

    public CategoryPagerAdapter(@NonNull FragmentManager fm, List<DataRadioCategoryBean> categoryBeans, long radioId, LongSparseArray<Integer> defaultLabelIds) {
        super(fm);
        this.categoryBeans = categoryBeans;
        this.sourceId = radioId;
        this.defaultLabelIds = defaultLabelIds;
        EventBusHelper.register(this);
    }

    private DataRadioCategoryBean getCategoryBean(int idx) {
        DataRadioCategoryBean radioCategoryBean = null;
        // A null list or an index past the end gives null instead of throwing.
        if (null != categoryBeans && categoryBeans.size() > idx) {
            radioCategoryBean = categoryBeans.get(idx);
        }
        return radioCategoryBean;
    }

    public void unregisterEvents() {
        EventBusHelper.unregister(this);
    }

    @Override
    public int getCount() {
        return categoryBeans == null ? 0 : categoryBeans.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        DataRadioCategoryBean radioCategoryBean = getCategoryBean(position);
        // Once any event has been cached, every category takes this branch and defaultLabelIds is
        // no longer consulted. A category with no cached entry gets -1 for all four defaults.
        if (null != radioCategoryBean && null != filterConditions) {
            int categoryId = radioCategoryBean.getCategoryId();
            Bounds bounds = filterConditions.get(categoryId);
            if (null != bounds) {
                // 更新默认选择的条目
                radioCategoryBean.setDefaultSortId(bounds.getTop());
                radioCategoryBean.setDefaultLabelId(bounds.getRight());
                radioCategoryBean.setDefaultPayTypeId(bounds.getBottom());
                radioCategoryBean.setDefaultUpdateId(bounds.getMargin());
            } else {
                radioCategoryBean.setDefaultSortId(-1);
                radioCategoryBean.setDefaultLabelId(-1);
                radioCategoryBean.setDefaultPayTypeId(-1);
                radioCategoryBean.setDefaultUpdateId(-1);
            }
        } else if (null != radioCategoryBean && null != defaultLabelIds && null != defaultLabelIds.get(radioCategoryBean.getCategoryId())) {
            // 使用传入的默认标签ID
            radioCategoryBean.setDefaultLabelId(defaultLabelIds.get(radioCategoryBean.getCategoryId()));
        }

        // The bean is changed in place, so the fragment receives the updated defaults. A null bean
        // is still passed when the position has none.
        return RadioCategoryListFragment.newInstance(radioCategoryBean, sourceId);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        DataRadioCategoryBean radioCategoryBean = getCategoryBean(position);
        if (null != radioCategoryBean) {
            return radioCategoryBean.getName();
        }
        return "";
    }

    /**
     * 分区筛选条件改变的时候缓存起来。
     *
     * @param conditionBounds 对象实例
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFiltrateConditionChange(Bounds conditionBounds) {
        // Events for other sources are ignored, and a later event for the same category replaces
        // the earlier one.
        if (null == conditionBounds || conditionBounds.getId() != sourceId) {
            return;
        }

        if (null == filterConditions) {
            filterConditions = new HashMap<>(8);
        }
        filterConditions.put(conditionBounds.getLeft(), conditionBounds);
    }
}
