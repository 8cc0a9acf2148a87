package com.solrino.basemodule.view.uxintablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs over a ViewPager or ViewPager2 (through TabPagerHelper): tapping a tab turns the
 * pager, turning the pager selects the tab, and a line under the selected tab follows the pages.
 * Tabs show their title, or a custom view; the selected tab's title may be drawn larger (tab
 * scale) and in the selected colour. Listeners hear tab selection (OnTabSelectedListener and its
 * TabChangeListener/TabSelectedListener forms, OnTabSelectionCallback) and page scrolling.
 */
public class UXinTabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    /** Told when a tab is selected, unselected or selected again. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        default void onTabReselected(Tab tab) {
        }
    }

    /** The same, as the profile and tarot pages name it. */
    public interface TabChangeListener extends OnTabSelectedListener {
    }

    /** Tab selection and the pager's page callbacks together. */
    public interface TabSelectedListener extends OnTabSelectedListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** Tab selection, for the tab scalers. */
    public interface OnTabSelectionCallback {
        void onTabSelected(TabItem tab);

        void onTabUnselected(TabItem tab);

        default void onTabReselected(TabItem tab) {
        }
    }

    /** Told when the pager's adapter changes its data. */
    public interface DataSetChangeListener {
        void onDataSetChanged();
    }

    /**
     * One tab: its place, its view (a title or a custom view) and what the page keeps on it.
     */
    public static class TabItem {
        final UXinTabLayout parent;
        final FrameLayout view;
        int position;
        CharSequence text;
        View customView;
        Object tag;
        Object bottomColor;

        TabItem(UXinTabLayout parent, int position) {
            this.parent = parent;
            this.position = position;
            this.view = new TabView(parent);
        }

        public int getPosition() {
            return position;
        }

        /** The view that stands for the tab in the row. */
        public View getView() {
            return view;
        }

        @Nullable
        public View getCustomView() {
            return customView;
        }

        public TabItem setCustomView(@Nullable View customView) {
            this.customView = customView;
            parent.updateTabView(this);
            return this;
        }

        public TabItem setCustomLayout(@LayoutRes int layoutId) {
            return setCustomView(LayoutInflater.from(parent.getContext()).inflate(layoutId, view, false));
        }

        public CharSequence getText() {
            return text;
        }

        public TabItem setText(CharSequence text) {
            this.text = text;
            parent.updateTabView(this);
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public TabItem setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object getBottomColor() {
            return bottomColor;
        }

        /** The colour of the line under this tab while it is selected, e.g. "#FF5A5A". */
        public void setBottomColor(Object bottomColor) {
            this.bottomColor = bottomColor;
            parent.invalidate();
        }

        public void setIndicatorColor(String color) {
            setBottomColor(color);
        }

        public boolean isSelected() {
            return parent.getSelectedTabPosition() == position;
        }

        public void select() {
            parent.selectTab(position, true);
        }
    }

    /**
     * A tab's view, at least as wide as its content drawn at the selected scale (1 + tabScale), so
     * an enlarged title keeps its room.
     */
    static class TabView extends FrameLayout {
        private final UXinTabLayout layout;

        TabView(UXinTabLayout layout) {
            super(layout.getContext());
            this.layout = layout;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            View content = getChildAt(0);
            if (layout.tabScale > 0 && content != null) {
                // The same room on both sides, as the content is centred.
                int room = 2 * (int) Math.ceil(content.getMeasuredWidth() * layout.tabScale / 2);
                int width = Math.max(getMeasuredWidth(), content.getMeasuredWidth() + room);
                setMeasuredDimension(resolveSize(width, widthMeasureSpec), getMeasuredHeight());
            }
        }
    }

    /** The tab as most pages name it. */
    public static class Tab extends TabItem {
        Tab(UXinTabLayout parent, int position) {
            super(parent, position);
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final List<OnTabSelectionCallback> selectionCallbacks = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    private TabPagerHelper pagerHelper;
    private TabSelectedListener pagerListener;
    private DataSetChangeListener dataSetListener;
    private List<String> titles;

    private int selectedPosition = -1;
    private int scrollPosition;
    private float scrollOffset;
    private int tabMode = MODE_SCROLLABLE;
    private int tabGravity = GRAVITY_FILL;
    private float tabScale;
    private boolean needSwitchAnimation = true;
    private boolean viewPager2SmoothScroll = true;
    private boolean indicatorWidthWrapContent;
    private boolean indicatorLeftSideStyle;
    private boolean useTabScaleCalculate;
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorColor = Color.BLACK;
    private float indicatorRadius;
    private float xOffset;
    private float yOffset;
    private int textSelectedColor = Color.BLACK;
    private int textUnselectedColor = Color.GRAY;
    private float textSize;

    public UXinTabLayout(Context context) {
        this(context, null);
    }

    public UXinTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UXinTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        textSize = 15;
    }

    // ---- pager ----

    public void setupWithViewPager(@Nullable ViewPager viewPager, @Nullable List<String> titles) {
        setupWithHelper(TabPagerHelper.create(TabPagerHelper.TYPE_VIEWPAGER, viewPager), titles);
    }

    public void setupWithViewPager(@Nullable ViewPager2 viewPager, @Nullable List<String> titles) {
        setupWithHelper(TabPagerHelper.create(TabPagerHelper.TYPE_VIEWPAGER2, viewPager), titles);
    }

    private void setupWithHelper(TabPagerHelper helper, @Nullable List<String> titles) {
        if (pagerHelper != null) {
            pagerHelper.removeTabSelectedListener(pagerListener);
            pagerHelper.removeDataSetChangeListener(dataSetListener);
        }
        this.titles = titles;
        pagerHelper = helper;
        pagerListener = new TabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollPosition = position;
                scrollOffset = positionOffset;
                applyScale();
                invalidate();
                for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
                    if (listener instanceof TabSelectedListener) {
                        ((TabSelectedListener) listener).onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // A tap has already selected its tab; only a swipe selects one here.
                if (position != selectedPosition) {
                    selectTab(position, false);
                }
                for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
                    if (listener instanceof TabSelectedListener) {
                        ((TabSelectedListener) listener).onPageSelected(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
                    if (listener instanceof TabSelectedListener) {
                        ((TabSelectedListener) listener).onPageScrollStateChanged(state);
                    }
                }
            }
        };
        dataSetListener = new DataSetChangeListener() {
            @Override
            public void onDataSetChanged() {
                refreshTabs();
            }
        };
        if (pagerHelper != null) {
            pagerHelper.addTabSelectedListener(pagerListener);
            pagerHelper.addDataSetChangeListener(dataSetListener);
        }
        refreshTabs();
    }

    public void setViewPager2SmoothScroll(boolean smoothScroll) {
        this.viewPager2SmoothScroll = smoothScroll;
    }

    // ---- tabs ----

    /**
     * Builds the tabs again: one for each page of the pager (or each title when there is no
     * pager), keeping the current page selected.
     */
    public void refreshTabs() {
        int count = pagerHelper != null ? pagerHelper.getItemCount() : 0;
        if (titles != null && (pagerHelper == null || count == 0)) {
            count = titles.size();
        }
        strip.removeAllViews();
        tabs.clear();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(this, i);
            tab.text = titles != null && i < titles.size() ? titles.get(i) : null;
            tabs.add(tab);
            final int position = i;
            tab.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position, true);
                }
            });
            strip.addView(tab.view, tabLayoutParams());
            updateTabView(tab);
        }
        int current = pagerHelper != null ? pagerHelper.getCurrentItem() : Math.max(0, selectedPosition);
        selectedPosition = -1;
        if (count > 0) {
            selectTab(Math.min(current, count - 1), false);
        }
        applyScale();
    }

    public void refreshTabAt(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            updateTabView(tab);
        }
    }

    /** Rebuilds the look of every tab (title colours, sizes, custom views). */
    public void updateTabViews() {
        for (Tab tab : tabs) {
            updateTabView(tab);
        }
        applyScale();
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (tabMode == MODE_FIXED || tabGravity == GRAVITY_FILL && tabMode != MODE_SCROLLABLE) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    void updateTabView(TabItem tab) {
        FrameLayout container = tab.view;
        View content = tab.customView;
        if (content == null) {
            TextView title = container.getChildCount() > 0 && container.getChildAt(0) instanceof TextView
                    && container.getChildAt(0).getId() == View.NO_ID ? (TextView) container.getChildAt(0) : null;
            if (title == null) {
                title = new TextView(getContext());
                title.setGravity(Gravity.CENTER);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                title.setPadding(padding, 0, padding, 0);
            }
            content = title;
        }
        if (content.getParent() != container) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            container.removeAllViews();
            container.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // The title goes in the custom view's android:id/text1 when it has one, as with the
        // library tabs.
        TextView title = content instanceof TextView && tab.customView == null ? (TextView) content
                : (TextView) content.findViewById(android.R.id.text1);
        if (title != null && tab.text != null) {
            title.setText(tab.text);
        }
        if (title != null) {
            title.setTextColor(tab.isSelected() ? textSelectedColor : textUnselectedColor);
        }
        content.setSelected(tab.isSelected());
    }

    @Nullable
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    @Nullable
    public Tab getTab(int index) {
        return getTabAt(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    void selectTab(int position, boolean fromUser) {
        Tab newTab = getTabAt(position);
        if (newTab == null) {
            return;
        }
        if (position == selectedPosition) {
            for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
                listener.onTabReselected(newTab);
            }
            for (OnTabSelectionCallback callback : new ArrayList<>(selectionCallbacks)) {
                callback.onTabReselected(newTab);
            }
            return;
        }
        Tab oldTab = getTabAt(selectedPosition);
        selectedPosition = position;
        if (fromUser && pagerHelper != null) {
            pagerHelper.setCurrentItem(position, needSwitchAnimation && viewPager2SmoothScroll);
        }
        scrollPosition = position;
        scrollOffset = 0;
        if (oldTab != null) {
            updateTabView(oldTab);
            for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
                listener.onTabUnselected(oldTab);
            }
            for (OnTabSelectionCallback callback : new ArrayList<>(selectionCallbacks)) {
                callback.onTabUnselected(oldTab);
            }
        }
        updateTabView(newTab);
        for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
            listener.onTabSelected(newTab);
        }
        for (OnTabSelectionCallback callback : new ArrayList<>(selectionCallbacks)) {
            callback.onTabSelected(newTab);
        }
        applyScale();
        scrollToTab(position);
        invalidate();
    }

    private void scrollToTab(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                Tab tab = getTabAt(position);
                if (tab != null) {
                    int target = tab.view.getLeft() + tab.view.getWidth() / 2 - getWidth() / 2;
                    if (needSwitchAnimation) {
                        smoothScrollTo(Math.max(0, target), 0);
                    } else {
                        scrollTo(Math.max(0, target), 0);
                    }
                }
            }
        });
    }

    /**
     * The selected tab's content is drawn at 1 + tabScale times its size, eased between neighbours
     * while the pages scroll; the others at their own size.
     */
    private void applyScale() {
        if (tabScale <= 0) {
            return;
        }
        for (Tab tab : tabs) {
            float weight = 0f;
            if (tab.position == scrollPosition) {
                weight = 1f - scrollOffset;
            } else if (tab.position == scrollPosition + 1) {
                weight = scrollOffset;
            }
            float scale = 1f + tabScale * weight;
            View content = tab.view.getChildCount() > 0 ? tab.view.getChildAt(0) : tab.view;
            content.setScaleX(scale);
            content.setScaleY(scale);
        }
    }

    // ---- listeners ----

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        selectedListeners.remove(listener);
    }

    public void addTabChangeListener(TabChangeListener listener) {
        addOnTabSelectedListener(listener);
    }

    public void removeTabChangeListener(TabChangeListener listener) {
        removeOnTabSelectedListener(listener);
    }

    public void addOnTabSelectionCallback(OnTabSelectionCallback callback) {
        if (callback != null && !selectionCallbacks.contains(callback)) {
            selectionCallbacks.add(callback);
        }
    }

    public void addTabSelectionCallback(OnTabSelectionCallback callback) {
        addOnTabSelectionCallback(callback);
    }

    // ---- look ----

    public void setTabMode(int mode) {
        this.tabMode = mode;
        setFillViewport(mode == MODE_FIXED || tabGravity == GRAVITY_FILL);
        strip.setGravity(tabGravity == GRAVITY_CENTER ? Gravity.CENTER : Gravity.START);
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(tabLayoutParams());
        }
    }

    public void setTabGravity(int gravity) {
        this.tabGravity = gravity;
        strip.setGravity(gravity == GRAVITY_CENTER ? Gravity.CENTER : Gravity.START);
        setFillViewport(tabMode == MODE_FIXED || gravity == GRAVITY_FILL);
    }

    public void setTabScale(float tabScale) {
        this.tabScale = tabScale;
        applyScale();
        strip.requestLayout();
    }

    public void setNeedSwitchAnimation(boolean needSwitchAnimation) {
        this.needSwitchAnimation = needSwitchAnimation;
    }

    /** Whether the line under the tab is as wide as the tab's content instead of a fixed width. */
    public void setIndicatorWidthWrapContent(boolean wrapContent) {
        this.indicatorWidthWrapContent = wrapContent;
        invalidate();
    }

    /** Whether the line sits under the left side of the tab instead of its middle. */
    public void setTabIndicatorLeftSideStyle(boolean leftSide) {
        this.indicatorLeftSideStyle = leftSide;
        invalidate();
    }

    /** Whether the line's width grows with the selected tab's scale. */
    public void setUseTabScaleCalculate(boolean use) {
        this.useTabScaleCalculate = use;
        invalidate();
    }

    public void setSelectedTabIndicatorWidth(int width) {
        this.indicatorWidth = width;
        invalidate();
    }

    public void setSelectedTabIndicatorHeight(int height) {
        this.indicatorHeight = height;
        invalidate();
    }

    public void setSelectedTabIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        setSelectedTabIndicatorColor(color);
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    /** Round ends on the line, half its height. */
    public void setRoundIndicatorRadius() {
        this.indicatorRadius = indicatorHeight / 2f;
        invalidate();
    }

    public void setTabTextSelctedColor(int selectedColor, int unselectedColor) {
        this.textSelectedColor = selectedColor;
        this.textUnselectedColor = unselectedColor;
        updateTabViews();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Tab from = getTabAt(scrollPosition);
        if (from == null || indicatorHeight <= 0) {
            return;
        }
        Tab to = getTabAt(scrollPosition + 1);
        float left = lineLeft(from);
        float right = left + lineWidth(from);
        if (to != null && scrollOffset > 0) {
            float toLeft = lineLeft(to);
            left += (toLeft - left) * scrollOffset;
            right += (toLeft + lineWidth(to) - right) * scrollOffset;
        }
        float bottom = getHeight() - getPaddingBottom() + yOffset;
        indicatorRect.set(left + xOffset, bottom - indicatorHeight, right + xOffset, bottom);
        indicatorPaint.setColor(colorOf(getTabAt(selectedPosition)));
        canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, indicatorPaint);
    }

    private float lineWidth(TabItem tab) {
        View content = tab.view.getChildCount() > 0 ? tab.view.getChildAt(0) : tab.view;
        float width = indicatorWidthWrapContent || indicatorWidth <= 0 ? content.getWidth() : indicatorWidth;
        if (useTabScaleCalculate) {
            width *= content.getScaleX();
        }
        return width;
    }

    private float lineLeft(TabItem tab) {
        float width = lineWidth(tab);
        if (indicatorLeftSideStyle) {
            View content = tab.view.getChildCount() > 0 ? tab.view.getChildAt(0) : tab.view;
            return tab.view.getLeft() + content.getLeft();
        }
        return tab.view.getLeft() + (tab.view.getWidth() - width) / 2f;
    }

    private int colorOf(@Nullable TabItem tab) {
        if (tab != null && tab.bottomColor instanceof String) {
            try {
                return Color.parseColor((String) tab.bottomColor);
            } catch (IllegalArgumentException e) {
                // not a colour: the layout's colour stands
            }
        }
        return indicatorColor;
    }

    @NonNull
    @Override
    public String toString() {
        return "UXinTabLayout{tabs=" + tabs.size() + ", selected=" + selectedPosition + "}";
    }
}
