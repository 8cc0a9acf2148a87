/*
 * Looping pager adapter. For more than one real page, pages holds the last real page, all real
 * pages, then the first real page, and when the pager settles on either copy it jumps without
 * animation to the matching real page. notifyDataSetChanged must run before anything is shown,
 * because it fills pages and viewCache. Auto-scroll posts a weakly held task on the main looper
 * that advances one page per interval, and a CustomViewPager's touches pause and resume it.
 * Wrap-around and onPageChanged depend on the adapter being added as the pager's page-change
 * listener.
 */
package com.solrino.basemodule.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrino.ui.viewpager.CustomViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class LoopPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Number of upcoming getItemPosition calls that still answer POSITION_NONE after a data
     * change.
     */
    private int forceRefreshCount;

    public abstract int getRealCount();

    public abstract Object getPageData(int position);

    public abstract View getPageView(int position, View preUsedView, ViewGroup container);

    public abstract void onPageChanged(int position);

    private boolean autoScrolling;
    private int interval = DEFAULT_INTERVAL; // 自动滚动间隔时间

    private static final int DEFAULT_INTERVAL = 3000;

    private Runnable scrollTask;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Data per pager position, copies included: realCount + 2 entries for several pages, 1 for a
     * single page.
     */
    private final List pages = new ArrayList<>();

    /**
     * One slot per pager position holding the view last built there, offered back to getPageView
     * for reuse.
     */
    private final List<View> viewCache = new LinkedList<View>();
    protected final ViewPager pager;

    public LoopPagerAdapter(ViewPager pager) {
        super();
        this.pager = pager;
        if (pager instanceof CustomViewPager) {
            ((CustomViewPager) pager).setOnCustomTouchListener(new CustomViewPager.OnCustomTouchListener() {
                @Override
                public void onTouchDown() {
                    LoopPagerAdapter.this.stopAutoScroll();

                }

                @Override
                public void onTouchUp() {
                    LoopPagerAdapter.this.startAutoScroll();
                }
            });

        }
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public final int getItemPosition(Object object) {
        // ViewPager asks once per held page during a data change; with 5 pages the next 5 calls
        // return POSITION_NONE, so every page is rebuilt.
        if (forceRefreshCount > 0) {
            forceRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }


    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int innerPos;
        // With 3 real pages there are 5 positions: 0 maps to real page 2, 4 to real page 0, and 1
        // to 3 to real pages 0 to 2. With a single page, position 0 maps to 0.
        if (position == 0) {// 最前的一个是最后一页
            innerPos = getRealCount() - 1;
        } else if (position == pages.size() - 1) {// 最后一个是第一页
            innerPos = 0;
        } else if (position > 0 && position < pages.size() - 1) {
            innerPos = position - 1;
        } else {
            innerPos = 0;
        }

        View newView = getPageView(innerPos, viewCache.get(position), container);
        viewCache.set(position, newView);
        container.addView(viewCache.get(position));
        return viewCache.get(position);
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
        // 0 is the idle state, so wrapping waits until scrolling stops. With 5 positions, resting
        // on 0 jumps to 3 and resting on 4 jumps to 1; sizes up to 3 only occur for a single page.
        if (arg0 == 0) {
            if (pages.size() > 3) {// 大于3页，才需做无限循环处理

                int pos = pager.getCurrentItem();
                if (pos == 0) {// 第一页滑到了第一页，跳到倒数第二页
                    pager.setCurrentItem(pages.size() - 2, false);
                } else if (pos == pages.size() - 1) {// 倒数第一页滑到了倒数第一页，跳到第二页
                    pager.setCurrentItem(1, false);
                }
            }
        }
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int position) {// 界面切换中
        // Copies at the ends are not reported; the real page is reported once the pager jumps to
        // it.
        if (position > 0 && position < pages.size() - 1) {
            onPageChanged(position - 1);
        }
    }

    /**
     * 自动滚动间隔
     *
     * @param interval 间隔时间，单位毫秒
     */
    public void setInterval(int interval) {
        this.interval = interval;
        // Non-positive values fall back to 3000 ms; a new value takes effect at the next
        // scheduling.
        if (this.interval <= 0) {
            this.interval = DEFAULT_INTERVAL;
        }
    }

    public void startAutoScroll() {
        // The flag keeps a second chain of tasks from being started.
        if (!autoScrolling) {
            scheduleAutoScroll();
            autoScrolling = true;
        }
    }

    public void stopAutoScroll() {
        if (!autoScrolling) {
            return;
        }
        if (scrollTask != null) {
            handler.removeCallbacks(scrollTask);
        }
        autoScrolling = false;
    }


    protected void scheduleAutoScroll() {
        if (scrollTask == null) {
            scrollTask = new AutoScrollTask(this);
        }
        // Removing first leaves at most one pending task.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }


    /**
     * 跳下一页
     */
    protected void autoScrollStep() {
        int nextPos = pager.getCurrentItem();
        // On a copy position no step is taken this tick, leaving the wrap to the idle callback;
        // the next tick is still scheduled.
        if (nextPos <= 0 || nextPos >= pages.size() - 1) {// 出界了,同步一下试下
        } else {
            ++nextPos;
            pager.setCurrentItem(nextPos, true);
        }
        scheduleAutoScroll();
    }

    @Override
    public void notifyDataSetChanged() {
        int realCount = getRealCount();
        // Zero real pages leaves the previous pages and views untouched and skips the refresh.
        if (realCount <= 0) {
            return;
        }

        if (realCount == 1) {
            if (realCount != pages.size()) {
                pages.clear();
                pages.add(getPageData(0));
            }
            if (realCount != viewCache.size()) {
                viewCache.clear();
                viewCache.add(null);
            }
        } else if (realCount > 1) {
            if (realCount + 2 != pages.size()) {
                pages.clear();
                // For 3 real pages the data order is 2, 0, 1, 2, 0.
                pages.add(getPageData(realCount - 1));
                for (int i = 0; i < realCount; i++) {
                    pages.add(getPageData(i));
                }
                pages.add(getPageData(0));
            }
            if (realCount + 2 != viewCache.size()) {
                viewCache.clear();
                for (int i = 0; i < pages.size(); i++) {
                    viewCache.add(null);
                }
            }
        }
        forceRefreshCount = getCount();
        super.notifyDataSetChanged();
        if (getCount() != 1) {// 切到第二张
            // Position 1 is the first real page; stopping and restarting below makes the interval
            // count from this refresh.
            pager.setCurrentItem(1, false);
        }

        stopAutoScroll();
        startAutoScroll();
    }

    private static class AutoScrollTask implements Runnable {
        /**
         * Weak, so a task pending on the main looper does not keep the adapter reachable; run does
         * nothing once it is gone.
         */
        private WeakReference<LoopPagerAdapter> adapterRef;

        public AutoScrollTask(LoopPagerAdapter adapter) {
            adapterRef = new WeakReference<LoopPagerAdapter>(adapter);

        }

        @Override
        public void run() {
            LoopPagerAdapter loopPagerAdapter = adapterRef.get();
            if (loopPagerAdapter == null) {
                return;
            }
            loopPagerAdapter.autoScrollStep();
        }

    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }
}
