/*
 * Pages the category tabs, creating one RadioCategoryListFragment per category with its default
 * filter ids written into the category bean. The adapter registers on the event bus in its
 * constructor, and unregisterBus must be called to stop receiving events. Bounds events for the
 * current user are stored per category id and applied in getItem whenever a page fragment is
 * built. Until the first such event arrives, only defaultLabelIds can set a default, and only the
 * label.
 */
package com.solrino.radio.category;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solrino.radio.network.data.DataRadioCategoryBean;
import app.eventbus.EventBusHelper;
import app.layout.bounds.Bounds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广播剧分类页，顶部分类TAB页的适配器
 */
public class RadioCategoryTabPageAdapter extends FragmentStatePagerAdapter {

    private List<DataRadioCategoryBean> categories;

    /**
     * Keyed by the category id taken from Bounds.getLeft; null until the first matching event,
     * after which defaultLabelIds is no longer consulted.
     */
    private Map<Integer, Bounds> filterMap;

    private long userId;

    /**
     * Maps a category id to a default label id.
     */
    private LongSparseArray<Integer> defaultLabelIds;

    public RadioCategoryTabPageAdapter(@NonNull FragmentManager fm, List<DataRadioCategoryBean> categories, long userId,
                                       LongSparseArray<Integer> defaultLabelIds) {
        super(fm);
        this.categories = categories;
        this.userId = userId;
        this.defaultLabelIds = defaultLabelIds;
        // Registration happens here, so events can arrive before any page exists.
        EventBusHelper.register(this);
    }

    private DataRadioCategoryBean getCategoryAt(int position) {
        // A null list or a position past the end yields null.
        if (categories == null || categories.size() <= position ) {
            return null;
        }
        return categories.get(position);
    }

    public void unregisterBus() {
        EventBusHelper.unregister(this);
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        DataRadioCategoryBean dataRadioCategoryBean = getCategoryAt(position);
        if (dataRadioCategoryBean != null) {
            // getItem runs each time a fragment is built, so a rebuilt page picks up the latest
            // stored filter: top gives the sort, right the label, bottom the pay type and margin
            // the update id.
            if (filterMap != null) {
                Bounds condition = filterMap.get(dataRadioCategoryBean.getCategoryId());
                if (condition != null) {
                    dataRadioCategoryBean.setDefaultSortId(condition.getTop());
                    dataRadioCategoryBean.setDefaultLabelId(condition.getRight());
                    dataRadioCategoryBean.setDefaultPayTypeId(condition.getBottom());
                    dataRadioCategoryBean.setDefaultUpdateId(condition.getMargin());
                } else {
                    // Once any event has been stored, categories without their own entry get -1
                    // for all four defaults.
                    dataRadioCategoryBean.setDefaultSortId(-1);
                    dataRadioCategoryBean.setDefaultLabelId(-1);
                    dataRadioCategoryBean.setDefaultPayTypeId(-1);
                    dataRadioCategoryBean.setDefaultUpdateId(-1);
                }
            } else if (defaultLabelIds != null && defaultLabelIds.get(dataRadioCategoryBean.getCategoryId()) != null) {
                dataRadioCategoryBean.setDefaultLabelId(defaultLabelIds.get(dataRadioCategoryBean.getCategoryId()));
            }
        }
        // The bean can be null when the position is out of range and is passed on unchanged.
        return RadioCategoryListFragment.newInstance(dataRadioCategoryBean, userId);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        DataRadioCategoryBean category = getCategoryAt(position);
        // A missing category gives an empty title.
        return category != null ? category.getName() : "";
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFiltrateConditionChange(Bounds filtrateCondition) {
        // Events carrying another user id are ignored.
        if (filtrateCondition == null || filtrateCondition.getId() != userId) {
            return;
        }
        if (filterMap == null) {
            filterMap = new HashMap<>(8);
        }
        // A later event for the same category replaces the earlier one.
        filterMap.put(filtrateCondition.getLeft(), filtrateCondition);
    }
}
