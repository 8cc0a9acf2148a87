/*
 * Shows a list as pages in a ViewPager2 and turns them on a timer posted to a main-thread Handler.
 * setAdapter must come before setData, which fills the adapter, jumps to its starting page,
 * rebuilds the dots and restarts turning when it is on. The pager's page callback maps every pager
 * position to a real one through the adapter before it moves the dots or tells the listeners, and
 * it holds the timer while a finger drags. onMeasure takes the height from the current
 * orientation's image ratio, then its ratio string, then the whole-banner ratio, and the reveal
 * width pads the pager's inner list.
 */
package com.solrino.ui.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A looping banner: a ViewPager2 over a BaseBannerAdapter, turning its pages every few seconds
 * while it is shown, with a dot for each page. Pages may show a strip of their neighbours
 * (reveal width) with a margin between them; the height follows the ratio given for the current
 * orientation. Page listeners hear the real positions of the data, not the looping ones.
 */
public class BannerView<T> extends FrameLayout {

    /**
     * Milliseconds between turns, and from the moment a drag or a turn settles until the next
     * turn.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000L;

    private final ViewPager2 viewPager;
    private final LinearLayout indicator;
    /**
     * Bound to the main looper, so the turning runnable runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BannerPageListener> pageListeners = new ArrayList<>();
    /**
     * Kept apart from pageListeners so setting it again replaces the one before, while
     * pageListeners only grows; listeners() hands this one each event after all the others.
     */
    private BannerPageListener onPageChangeCallback;
    private BaseBannerAdapter<T> adapter;

    /**
     * Whether turning is wanted. Detaching only removes the posted turn and leaves this set, so
     * onAttachedToWindow can start turning again.
     */
    private boolean autoPlay;
    private boolean landscape;
    private int pageMargin;
    private int revealWidth;
    /**
     * A value below zero means unset, and revealWidth is used instead; landscapeRevealWidth works
     * the same way.
     */
    private int portraitRevealWidth = -1;
    private int landscapeRevealWidth = -1;
    private String portraitRatio;
    private String landscapeRatio;
    /**
     * Zero or less means unset, and heightFor falls through to the ratio string and then to
     * widthAndHeightRatio; landscapeImageRatio works the same way.
     */
    private float portraitImageRatio;
    private float landscapeImageRatio;
    private float widthAndHeightRatio;

    /**
     * Moves one page on and posts itself again, so the turns chain until autoPlay is cleared, the
     * callbacks are removed, or the data has one item or none. When the smooth turn settles, the
     * idle state in the page callback removes and reposts it, which restarts the wait from that
     * moment and keeps at most one turn pending.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && adapter != null && adapter.getRealItemCount() > 1) {
                // The step is on the pager's own position, so it always goes forward; the page
                // callback maps the result back for the dots and listeners.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        // The pager is added first, so the indicator added after it draws on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // dp rounds to the nearest pixel: at a density of 2.75 this is 8 × 2.75 = 22.0, plus 0.5,
        // cut to 22.
        int margin = dp(8);
        indicatorParams.setMargins(margin, margin, margin, margin);
        addView(indicator, indicatorParams);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Listeners never see the pager's own positions, only the ones mapped through the
                // adapter.
                int real = realPosition(position);
                for (BannerPageListener listener : listeners()) {
                    listener.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = realPosition(position);
                // There is one dot per data item, indexed by real position, so the mapped position
                // picks the dot.
                updateIndicator(real);
                for (BannerPageListener listener : listeners()) {
                    listener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A finger on the banner holds the turning until it lets go.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(turnPage);
                } else if (state == ViewPager2.SCROLL_STATE_IDLE && autoPlay) {
                    // Removing before posting keeps a turn already queued by turnPage from running
                    // alongside the new one.
                    handler.removeCallbacks(turnPage);
                    handler.postDelayed(turnPage, AUTO_PLAY_INTERVAL);
                }
                for (BannerPageListener listener : listeners()) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * A fresh copy for each event, so a listener that adds listeners or calls release during a
     * callback does not change the list being walked.
     */
    private List<BannerPageListener> listeners() {
        List<BannerPageListener> all = new ArrayList<>(pageListeners);
        if (onPageChangeCallback != null) {
            all.add(onPageChangeCallback);
        }
        return all;
    }

    /**
     * Without an adapter the position passes through unchanged.
     */
    private int realPosition(int position) {
        return adapter == null ? position : adapter.getRealPosition(position);
    }

    /**
     * Converts dp to pixels, rounding to the nearest: 6dp at a density of 2.75 is 16.5, plus 0.5,
     * cut to 17.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- adapter and data ----

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        // The field serves the real-position and data calls, and the pager shows the pages. The
        // dots of the old data stay until setData runs.
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    /**
     * Shows the list from its first item; a null list shows nothing.
     */
    public void setData(List<T> data) {
        if (adapter == null) {
            return;
        }
        // A null list is replaced by an empty one, so the adapter is never handed null.
        adapter.setItems(data == null ? Collections.<T>emptyList() : data);
        int count = adapter.getRealItemCount();
        if (count > 0) {
            // Only a looping adapter with more than one item starts from getInitialPosition;
            // otherwise the first page is shown. The jump is not animated.
            viewPager.setCurrentItem(adapter.isLoop() && count > 1 ? adapter.getInitialPosition(count) : 0, false);
        }
        // Built after the jump, so the getCurrentItem call inside it reads the new position.
        buildIndicator(count);
        if (autoPlay) {
            startAutoPlay();
        }
    }

    public List<T> getData() {
        return adapter == null ? Collections.<T>emptyList() : adapter.getItems();
    }

    public int getDataCount() {
        return adapter == null ? 0 : adapter.getRealItemCount();
    }

    /**
     * The position of the shown item in the data.
     */
    public int getCurrentItem() {
        return realPosition(viewPager.getCurrentItem());
    }

    /**
     * Turns to the item at this position of the data.
     */
    public void setCurrentItem(int position) {
        int current = viewPager.getCurrentItem();
        // The step is the difference between the wanted and the shown real positions, applied to
        // the pager's own position. If the pager stands at 1003 and realPosition gives 3, asking
        // for 1 turns to 1001, two pages back.
        viewPager.setCurrentItem(current - realPosition(current) + position, true);
    }

    // ---- turning ----

    public void startAutoPlay() {
        // Set before posting, because the runnable checks the flag before each turn.
        autoPlay = true;
        handler.removeCallbacks(turnPage);
        // The first turn comes a full interval after the call, not at once.
        handler.postDelayed(turnPage, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(turnPage);
    }

    /**
     * Turns while the banner is on screen, and stops when it is not.
     */
    public void updateAutoPlay() {
        // isShown checks this view and all its parents for visibility, so a banner inside a hidden
        // parent stops too.
        if (isShown()) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /**
     * Stops turning and lets go of the listeners.
     */
    public void release() {
        // The adapter and data stay, so setData or startAutoPlay can bring the banner back.
        stopAutoPlay();
        pageListeners.clear();
        onPageChangeCallback = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // autoPlay is left as it is, so only the posted turn goes and reattaching resumes turning.
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            startAutoPlay();
        }
    }

    // ---- listeners ----

    public void addPageListener(BannerPageListener listener) {
        // contains uses equals, so the same listener added twice keeps one entry; null is ignored.
        if (listener != null && !pageListeners.contains(listener)) {
            pageListeners.add(listener);
        }
    }

    /**
     * The one callback that a player beside the banner follows it by.
     */
    public void setOnPageChangeCallback(BannerPageListener callback) {
        this.onPageChangeCallback = callback;
    }

    public BannerPageListener getOnPageChangeCallback() {
        return onPageChangeCallback;
    }

    // ---- size and page layout ----

    public void setPageMargin(int margin) {
        this.pageMargin = margin;
        applyPageMargin();
    }

    public void applyPageMargin() {
        // Null removes any transformer set earlier, including one set on the pager through
        // getViewPager.
        viewPager.setPageTransformer(pageMargin > 0 ? new MarginPageTransformer(pageMargin) : null);
    }

    /**
     * How much of the neighbouring pages shows on each side.
     */
    public void setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        requestLayoutUpdate();
    }

    public void setPortraitRevealWidth(int width) {
        this.portraitRevealWidth = width;
        requestLayoutUpdate();
    }

    public void setLandscapeRevealWidth(int width) {
        this.landscapeRevealWidth = width;
        requestLayoutUpdate();
    }

    /**
     * A ratio in the form "h,W:H": the height follows the width.
     */
    public void setPortraitRatio(String ratio) {
        this.portraitRatio = ratio;
        requestLayoutUpdate();
    }

    public void setLandscapeRatio(String ratio) {
        this.landscapeRatio = ratio;
        requestLayoutUpdate();
    }

    /**
     * The width to height ratio of one page's image.
     */
    public void setPortraitImageRatio(float ratio) {
        this.portraitImageRatio = ratio;
        requestLayoutUpdate();
    }

    public void setLandscapeImageRatio(float ratio) {
        this.landscapeImageRatio = ratio;
        requestLayoutUpdate();
    }

    /**
     * The width to height ratio of the whole banner.
     */
    public void setWidthAndHeightRatio(float ratio) {
        this.widthAndHeightRatio = ratio;
        // Only a new measure is asked for; the reveal padding is not touched.
        requestLayout();
    }

    /**
     * Landscape (or a large screen) takes the landscape reveal width and ratios.
     */
    public void switchOrientation(boolean landscape) {
        this.landscape = landscape;
        requestLayoutUpdate();
    }

    public void requestLayoutUpdate() {
        // The orientation's own reveal width wins when it is zero or more; otherwise revealWidth.
        int reveal = landscape ? landscapeRevealWidth : portraitRevealWidth;
        if (reveal < 0) {
            reveal = revealWidth;
        }
        // ViewPager2 holds its pages in a RecyclerView as its first child. Padding that list on
        // both sides, with clipping to padding off, lets the neighbouring pages show in the padded
        // strips. If the child is not a RecyclerView, only a layout is requested.
        View inner = viewPager.getChildAt(0);
        if (inner instanceof RecyclerView) {
            inner.setPadding(reveal, 0, reveal, 0);
            ((RecyclerView) inner).setClipToPadding(false);
        }
        requestLayout();
    }

    public void setVP2NestedScrollEnable(boolean enable) {
        View inner = viewPager.getChildAt(0);
        if (inner instanceof RecyclerView) {
            // Changes whether the inner list takes part in nested scrolling, that is whether a
            // nested-scrolling parent hears the pager's scrolls.
            inner.setNestedScrollingEnabled(enable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec whatever its mode; under an unspecified width it may be
        // 0, and heightFor then gives 0.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = heightFor(width);
        if (height > 0) {
            // Only a positive height replaces the parent's height spec, as an exact size; at 0 the
            // parent's spec stands.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int heightFor(int width) {
        if (width <= 0) {
            return 0;
        }
        float imageRatio = landscape ? landscapeImageRatio : portraitImageRatio;
        int reveal = landscape ? landscapeRevealWidth : portraitRevealWidth;
        if (reveal < 0) {
            reveal = revealWidth;
        }
        // The image ratio applies to one page, which is the width less a reveal strip on each
        // side: width 1080, reveal 60 and ratio 2 give (1080 − 120) / 2 = 480.
        if (imageRatio > 0) {
            return (int) ((width - 2 * reveal) / imageRatio);
        }
        String ratio = landscape ? landscapeRatio : portraitRatio;
        if (!TextUtils.isEmpty(ratio)) {
            // Everything up to the first comma is dropped and the rest is split at the colon:
            // "h,16:9" at width 1080 gives 1080 × 9 / 16 = 607. Without a comma, indexOf gives −1,
            // so the whole string is split and "16:9" works as well.
            String[] sides = ratio.substring(ratio.indexOf(',') + 1).split(":");
            // A missing second side throws ArrayIndexOutOfBoundsException and a bad number throws
            // NumberFormatException; both are RuntimeExceptions and are caught below.
            try {
                float w = Float.parseFloat(sides[0].trim());
                float h = Float.parseFloat(sides[1].trim());
                if (w > 0 && h > 0) {
                    return (int) (width * h / w);
                }
            } catch (RuntimeException e) {
                // a ratio not of the form "h,W:H" leaves the height to the layout
            }
        }
        if (widthAndHeightRatio > 0) {
            // The last choice: width 1080 and a ratio of 2 give 540.
            return (int) (width / widthAndHeightRatio);
        }
        return 0;
    }

    // ---- indicator ----

    public void setIndicatorMargin(int margin) {
        setIndicatorMargins(margin, margin, margin, margin);
    }

    public void setIndicatorMargins(int left, int top, int right, int bottom) {
        // The cast holds because the constructor added the indicator with this FrameLayout's
        // LayoutParams; setting them again requests a layout, so the new margins take effect.
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        indicator.setLayoutParams(params);
    }

    /**
     * Moves the indicator up from the bottom edge, keeping its other margins.
     */
    public void setIndicatorBottomMargin(int bottom) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.bottomMargin = bottom;
        indicator.setLayoutParams(params);
    }

    private void buildIndicator(int count) {
        indicator.removeAllViews();
        // With one item or none there are no dots at all.
        if (count <= 1) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Each dot is 6dp across with half its size on each side, so the dot centres are 12dp
            // apart.
            params.leftMargin = params.rightMargin = size / 2;
            indicator.addView(dot, params);
        }
        // The dots are made without a background; this call gives every one of them its shape and
        // colour.
        updateIndicator(getCurrentItem());
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A new oval is made for each dot at each selection: the selected dot gets one colour
            // and the rest get another.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    // ---- the same members under the other names the callers use ----

    public void setBannerData(List<T> data) { setData(data); }
    /**
     * Each of these only forwards. Every listener form adds through addPageListener rather than
     * replacing, so repeated calls gather listeners; only setOnPageChangeCallback replaces. A
     * large screen is treated as landscape.
     */
    public void setDataList(List<T> data) { setData(data); }
    public void setBannerList(List<T> data) { setData(data); }
    public void startAutoScroll() { startAutoPlay(); }
    public void startTurning() { startAutoPlay(); }
    public void resume() { startAutoPlay(); }
    public void resumeLoop() { startAutoPlay(); }
    public void stopAutoScroll() { stopAutoPlay(); }
    public void stopTurning() { stopAutoPlay(); }
    public void pause() { stopAutoPlay(); }
    public void pauseLoop() { stopAutoPlay(); }
    public void releaseResources() { release(); }
    public void addBannerListener(BannerPageListener listener) { addPageListener(listener); }
    public void addOnBannerListener(BannerPageListener listener) { addPageListener(listener); }
    public void setBannerListener(BannerPageListener listener) { addPageListener(listener); }
    public void setPageListener(BannerPageListener listener) { addPageListener(listener); }
    public void setExposureReporter(BannerPageListener listener) { addPageListener(listener); }
    public void addExposureReporter(BannerPageListener listener) { addPageListener(listener); }
    public void addOnPageChangeListener(BannerPageListener listener) { addPageListener(listener); }
    public void registerPageChangeCallback(BannerPageListener listener) { addPageListener(listener); }
    public void setItemSpacing(int margin) { setPageMargin(margin); }
    public void setLandscapeMode(boolean landscape) { switchOrientation(landscape); }
    public void setLargeScreen(boolean largeScreen) { switchOrientation(largeScreen); }
    public void updateScreenMode(boolean landscape) { switchOrientation(landscape); }
}
