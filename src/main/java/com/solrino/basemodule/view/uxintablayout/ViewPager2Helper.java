/*
 * Adapts a ViewPager2 to TabPagerHelper: page callbacks are wrapped and forwarded to a
 * TabSelectedListener, and the pager's RecyclerView adapter is watched for full data-set changes.
 * setViewPager2 must be called before the add methods, since without a pager the registrations are
 * skipped and every query returns 0 or null. Only one page callback and one adapter observer are
 * held at a time, and the remove methods unregister those whichever non-null listener is passed.
 */
package com.solrino.basemodule.view.uxintablayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class ViewPager2Helper extends TabPagerHelper {

    private ViewPager2 viewPager2;

    /**
     * Each addTabSelectedListener call replaces this field, so only the latest wrapper can be
     * unregistered later.
     */
    ViewPager2.OnPageChangeCallback pageCallback;
    /**
     * Likewise replaced on each addDataSetChangeListener call.
     */
    RecyclerView.AdapterDataObserver adapterObserver;
    /**
     * Remembers the adapter the observer was registered on, so removal targets it even if the
     * pager's adapter has been swapped since.
     */
    private RecyclerView.Adapter observedAdapter;

    @Override
    public void addTabSelectedListener(final UXinTabLayout.TabSelectedListener listener) {
        if (null == listener) {
            return;
        }
        if (null != viewPager2) {
            // Forwards all three page events unchanged.
            pageCallback =
                    new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageScrollStateChanged(int state) {
                            listener.onPageScrollStateChanged(state);
                        }

                        @Override
                        public void onPageScrolled(
                                int position, float positionOffset, int positionOffsetPixels) {
                            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        }

                        @Override
                        public void onPageSelected(int position) {
                            listener.onPageSelected(position);
                        }
                    };
            viewPager2.registerOnPageChangeCallback(pageCallback);
        }
    }

    @Override
    public int getCurrentItem() {
        if (null != viewPager2) {
            return viewPager2.getCurrentItem();
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        RecyclerView.Adapter adapter = getAdapter();
        if (null != adapter) {
            return adapter.getItemCount();
        }

        return 0;
    }

    @Override
    public void addDataSetChangeListener(final UXinTabLayout.DataSetChangeListener listener) {
        if (null == listener) {
            return;
        }
        // Only onChanged is forwarded; item-range notifications such as notifyItemInserted don't
        // reach the listener. The observer is built even when there is no adapter, but is then
        // left unregistered.
        adapterObserver =
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();
                        if (null != listener) {
                            listener.onDataSetChanged();
                        }
                    }
                };
        RecyclerView.Adapter adapter = getAdapter();
        if (null != adapter) {
            adapter.registerAdapterDataObserver(adapterObserver);
            observedAdapter = adapter;
        }
    }

    @Override
    public void removeTabSelectedListener(UXinTabLayout.TabSelectedListener listener) {
        if (null == listener) {
            return;
        }
        if (null != viewPager2) {
            // Unregisters the stored wrapper whatever listener is passed; a null listener returns
            // earlier without unregistering.
            viewPager2.unregisterOnPageChangeCallback(pageCallback);
        }
    }

    @Override
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (null != viewPager2) {
            viewPager2.setCurrentItem(position, smoothScroll);
        }
    }

    @Override
    public void removeDataSetChangeListener(UXinTabLayout.DataSetChangeListener listener) {
        if (null == listener) {
            return;
        }
        if (null != observedAdapter) {
            observedAdapter.unregisterAdapterDataObserver(adapterObserver);
            // Clearing the reference makes a second removal do nothing.
            observedAdapter = null;
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        if (null != viewPager2) {
            return viewPager2.getAdapter();
        }

        return null;
    }

    public void setViewPager2(ViewPager2 pager) {
        this.viewPager2 = pager;
    }
}
