/*
 * Gives the tab layout one interface over either a ViewPager or a ViewPager2, covering page and
 * data listeners, the current page, the page count and the adapter. create picks the
 * implementation from a type constant and attaches the pager when its class matches. getPagerClass
 * gives the same type-to-class mapping, and the change listener is only stored here for subclasses
 * to use.
 */
package com.solrino.basemodule.view.uxintablayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public abstract class TabPagerHelper {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_VIEWPAGER = 1;
    public static final int TYPE_VIEWPAGER2 = 2;
    protected OnHelperChangeListener changeListener;

    /**
     * TYPE_NONE or any other unknown type gives null. A pager of the wrong class still yields a
     * helper, just with no pager attached: create(TYPE_VIEWPAGER2, aViewPager) returns a
     * ViewPager2Helper whose queries return 0 or null.
     */
    public static TabPagerHelper create(int type, Object pager) {
        TabPagerHelper helper = null;

        if (type == TYPE_VIEWPAGER) {
            ViewPagerTabLayoutImpl impl = new ViewPagerTabLayoutImpl();
            helper = impl;
            if (pager instanceof ViewPager) {
                impl.setViewPager((ViewPager) pager);
            }
        } else if (type == TYPE_VIEWPAGER2) {
            ViewPager2Helper impl = new ViewPager2Helper();
            helper = impl;
            if (pager instanceof ViewPager2) {
                impl.setViewPager2((ViewPager2) pager);
            }
        }

        return helper;
    }

    /**
     * Returns null for types other than the two pager types, matching create.
     */
    public static Class getPagerClass(int type) {
        Class helper = null;
        if (type == TYPE_VIEWPAGER) {
            helper = ViewPager.class;
        } else if (type == TYPE_VIEWPAGER2) {
            helper = ViewPager2.class;
        }

        return helper;
    }

    public void setChangeListener(OnHelperChangeListener listener) {
        changeListener = listener;
    }

    public abstract void addTabSelectedListener(UXinTabLayout.TabSelectedListener listener);

    public abstract void addDataSetChangeListener(UXinTabLayout.DataSetChangeListener listener);

    public abstract int getCurrentItem();

    public abstract void removeTabSelectedListener(UXinTabLayout.TabSelectedListener listener);

    public abstract void removeDataSetChangeListener(UXinTabLayout.DataSetChangeListener listener);

    public abstract void setCurrentItem(int position, boolean smoothScroll);

    public abstract int getItemCount();

    public abstract Object getAdapter();

    public interface OnHelperChangeListener {

        void onHelperChanged(@NonNull TabPagerHelper tabPagerHelper);
    }
}
