/*
 * Adapts a ViewPager to the TabPagerHelper contract used by UXinTabLayout. Current-item and
 * item-count queries are answered from the pager and its adapter. Page scroll and selection events
 * reach a tab-selected listener through one wrapping OnPageChangeListener, and adapter data
 * changes reach a data-set listener through one DataSetObserver. setViewPager must run before the
 * add methods, because each one registers only with the pager or adapter present at call time.
 * Swapping the pager's adapter notifies the inherited changeListener so the owner can rebind.
 */
package com.solrino.basemodule.view.uxintablayout;

import android.database.DataSetObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerTabLayoutImpl extends TabPagerHelper {
    private static final String TAG = "ViewPagerImplementation";
    /**
     * Null until setViewPager is called; every query below falls back to 0 or null while it is
     * unset.
     */
    private ViewPager viewPager;
    /**
     * Holds only the wrapper from the latest addTabSelectedListener call; a second call overwrites
     * it, so removal can only reach the newest one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private DataSetObserver dataSetObserver;
    /**
     * The adapter the observer was registered on, kept so removal unregisters from that adapter
     * even after the pager has switched to another.
     */
    private PagerAdapter observedAdapter;

    @Override
    public void addTabSelectedListener(final UXinTabLayout.TabSelectedListener listener) {
        if (null == listener) {
            return;
        }
        // Each callback passes its arguments unchanged to the caller's listener.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        };
        // With no pager yet, the wrapper is stored but never registered, and setViewPager does not
        // register it later.
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public int getCurrentItem() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            return adapter.getCount();
        }
        return 0;
    }

    @Override
    public void setCurrentItem(int i, boolean smoothScroll) {
        if (viewPager != null) {
            viewPager.setCurrentItem(i, smoothScroll);
        }

    }

    @Override
    public void addDataSetChangeListener(final UXinTabLayout.DataSetChangeListener listener) {
        PagerAdapter adapter = getAdapter();
        // Registers only if an adapter is already attached; with none, nothing is observed and a
        // later removal does nothing.
        if (adapter != null) {
            // onChanged and onInvalidated both map to the single onDataSetChanged callback.
            dataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (listener != null) {
                        listener.onDataSetChanged();
                    }
                }

                @Override
                public void onInvalidated() {
                    super.onInvalidated();
                    if (listener != null) {
                        listener.onDataSetChanged();
                    }
                }
            };
            adapter.registerDataSetObserver(dataSetObserver);
            observedAdapter = adapter;
        }
    }

    @Override
    public void removeTabSelectedListener(UXinTabLayout.TabSelectedListener listener) {
        // The argument is only null-checked; what gets removed is the stored wrapper, whichever
        // listener is passed.
        if (null == listener) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public void removeDataSetChangeListener(UXinTabLayout.DataSetChangeListener listener) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
            observedAdapter = null;
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        if (viewPager != null) {
            return viewPager.getAdapter();
        }
        return null;
    }

    public void setViewPager(ViewPager viewPager1) {
        this.viewPager = viewPager1;
        // Adapter swaps report this helper through changeListener, since the item count and the
        // observed data both depend on the adapter.
        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager,
                                         @Nullable PagerAdapter oldAdapter,
                                         @Nullable PagerAdapter newAdapter) {
                if (changeListener != null) {
                    changeListener.onHelperChanged(ViewPagerTabLayoutImpl.this);
                }
            }
        });
    }
}
