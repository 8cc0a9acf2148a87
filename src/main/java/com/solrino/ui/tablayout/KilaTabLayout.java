/*
 * Keeps two parallel sequences, the tabs list and the strip's child views, in the same order, so a
 * tab's position is also the index of its view; addTab and removeTab renumber positions after each
 * change. selectedPosition is the single selection state: bindTabView reads it to colour and scale
 * each tab, and the strip reads it to place the indicator. selectTab is the central path, updating
 * views, scrolling, moving the linked pager and then telling listeners. With a pager linked, page
 * events drive selectTab and setScrollPosition, and adapter swaps or data changes rebuild every
 * tab from the adapter's titles.
 */
package com.solrino.ui.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's tab strip: a row of tabs (a text, or a custom view holding android.R.id.text1) with an
 * indicator under the selected one, scrollable or fixed, tied to a ViewPager when one is set up.
 * Tab listeners come in two forms: OnTabChangeListener (called with TabItem) and
 * OnTabSelectedListener (called with Tab); every tab is a TabItem, so both get the same tab.
 */
public class KilaTabLayout extends HorizontalScrollView {

    /**
     * MODE_FIXED together with GRAVITY_FILL makes the tabs split the strip's width equally; any
     * other combination gives each tab its wrapped width plus 12dp margins on both sides.
     */
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    /**
     * Plain tab data; parent, view and position are filled in by the layout in newTab and addTab.
     * Setters return the tab as a TabItem, which every tab made by newTab is.
     */
    public static class Tab {
        KilaTabLayout parent;
        View view;
        private View customView;
        private CharSequence text;
        private Object tag;
        /**
         * -1 until the tab is added; afterwards it tracks the tab's index in the layout's list.
         */
        int position = -1;

        public View getCustomView() {
            return customView;
        }

        /**
         * Rebinds at once when the tab belongs to a layout, so a tab already shown switches to the
         * new view.
         */
        public TabItem setCustomView(View customView) {
            this.customView = customView;
            updateView();
            return (TabItem) this;
        }

        /**
         * Inflates against the strip for its layout params without attaching the view; a tab with
         * no layout is returned unchanged.
         */
        public TabItem setCustomView(int layoutRes) {
            Context context = parent != null ? parent.getContext() : null;
            if (context == null) {
                return (TabItem) this;
            }
            return setCustomView(LayoutInflater.from(context).inflate(layoutRes, parent.strip, false));
        }

        public CharSequence getText() {
            return text;
        }

        public TabItem setText(CharSequence text) {
            this.text = text;
            updateView();
            return (TabItem) this;
        }

        public TabItem setTitle(CharSequence title) {
            return setText(title);
        }

        public Object getTag() {
            return tag;
        }

        public TabItem setTag(Object tag) {
            this.tag = tag;
            return (TabItem) this;
        }

        public int getPosition() {
            return position;
        }

        public View getView() {
            return view;
        }

        /**
         * Does nothing for a tab that has no layout.
         */
        public void select() {
            if (parent != null) {
                parent.selectTab(position);
            }
        }

        public boolean isSelected() {
            return parent != null && parent.getSelectedTabPosition() == position;
        }

        void updateView() {
            if (parent != null) {
                parent.bindTabView(this);
            }
        }
    }

    /**
     * Adds nothing to Tab; it is the type the layout stores and passes to both listener kinds.
     */
    public static class TabItem extends Tab {
    }

    public interface OnTabChangeListener {
        void onTabSelected(TabItem tab);

        void onTabUnselected(TabItem tab);

        void onTabReselected(TabItem tab);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * Index i holds the tab whose view is strip child i.
     */
    private final List<TabItem> tabs = new ArrayList<>();
    private final List<OnTabChangeListener> changeListeners = new ArrayList<>();
    private final List<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    final SlidingTabStrip strip;
    /**
     * -1 means no tab is selected.
     */
    private int selectedPosition = -1;
    private int tabMode = MODE_FIXED;
    private int tabGravity = GRAVITY_FILL;
    /**
     * Passed as the smooth-scroll flag when selectTab moves the linked pager.
     */
    private boolean needSwitchAnimation = true;
    /**
     * 0 leaves tab views unscaled; a positive value enlarges the selected one.
     */
    private float tabScale;
    private int normalTextColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private ViewPager viewPager;
    /**
     * The adapter whose data observer is registered; the observer is unregistered before another
     * adapter takes its place.
     */
    private PagerAdapter pagerAdapter;
    private DataSetObserver pagerObserver;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager.OnAdapterChangeListener adapterChangeListener;

    public KilaTabLayout(Context context) {
        this(context, null);
    }

    public KilaTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KilaTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new SlidingTabStrip(context);
        // Goes straight to the scroll view's addView, so the strip is its only child. The strip
        // starts WRAP_CONTENT, but in the default fixed fill mode its width still ends up equal to
        // the view's: fillViewport widens a narrower strip and onMeasure narrows a wider one.
        super.addView(strip, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TabItem newTab() {
        TabItem tab = new TabItem();
        // Set here, before adding, so setCustomView(int) can already inflate.
        tab.parent = this;
        return tab;
    }

    public void addTab(Tab tab) {
        // Only the first tab added this way becomes selected.
        addTab(tab, tabs.size(), tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        addTab(tab, tabs.size(), setSelected);
    }

    public void addTab(Tab tab, int position, boolean setSelected) {
        TabItem item = (TabItem) tab;
        item.parent = this;
        // Out-of-range positions are clamped: -3 becomes 0, and 9 with two tabs becomes 2, an
        // append.
        position = Math.max(0, Math.min(position, tabs.size()));
        tabs.add(position, item);
        // Renumbers the new tab and every tab after it.
        for (int i = position; i < tabs.size(); i++) {
            tabs.get(i).position = i;
        }
        FrameLayout container = new TabView(getContext());
        final TabItem clicked = item;
        // Reads the position at click time, so the handler follows later renumbering.
        container.setOnClickListener(v -> selectTab(clicked.getPosition()));
        item.view = container;
        strip.addView(container, position, createTabLayoutParams());
        bindTabView(item);
        // Keeps selectedPosition on the same tab when the new tab goes in at or before it:
        // selected 2 plus an insert at 1 gives 3.
        if (selectedPosition >= position && selectedPosition >= 0 && tabs.size() > 1) {
            selectedPosition++;
        }
        // selectTab rebinds the views itself; otherwise the new tab is bound and the indicator
        // redrawn here.
        if (setSelected) {
            selectTab(position);
        } else {
            updateTabViews();
        }
    }

    /**
     * Removes one tab and its view; the tabs after it move up one position. Removing the selected
     * tab leaves no tab selected.
     */
    public void removeTab(Tab tab) {
        int position = tabs.indexOf(tab);
        if (position < 0) {
            return;
        }
        tabs.remove(position);
        strip.removeViewAt(position);
        for (int i = position; i < tabs.size(); i++) {
            tabs.get(i).position = i;
        }
        // No listener is told when the selected tab goes away.
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else if (selectedPosition > position) {
            selectedPosition--;
        }
        // Restyles the remaining tabs and moves the indicator; with no selection it is hidden.
        updateTabViews();
    }

    /**
     * Clears tabs, views and selection without telling listeners or rebinding; with no children
     * left, the indicator has nothing to draw.
     */
    public void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        selectedPosition = -1;
    }

    public void clearTabs() {
        removeAllTabs();
    }

    /**
     * prepareTabs and commitTabs bracket a batch of addTab calls; tabs added in between are
     * already shown, and commitTabs only rebinds all views.
     */
    public void prepareTabs() {
        removeAllTabs();
    }

    public void commitTabs() {
        updateTabViews();
    }

    public int getTabCount() {
        return tabs.size();
    }

    /**
     * Returns null for any index outside 0 to count - 1, including -1.
     */
    public TabItem getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public TabItem getTab(int index) {
        return getTabAt(index);
    }

    public TabItem getTabItem(int index) {
        return getTabAt(index);
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    /**
     * An unknown position is ignored, and reselecting the selected tab only tells listeners, with
     * no scroll or pager move. A new selection updates state and views, scrolls the strip and
     * moves the pager. It then sends unselected for the old tab and selected for the new one, each
     * time to OnTabChangeListeners before OnTabSelectedListeners.
     */
    public void selectTab(int position) {
        TabItem tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        if (position == selectedPosition) {
            // Each loop walks a copy, so a listener may add or remove listeners during its
            // callback.
            for (OnTabChangeListener l : new ArrayList<>(changeListeners)) {
                l.onTabReselected(tab);
            }
            for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) {
                l.onTabReselected(tab);
            }
            return;
        }
        TabItem old = getTabAt(selectedPosition);
        selectedPosition = position;
        updateTabViews();
        scrollToTab(position);
        // Skipped when the pager is already on that page, as when this call came from the pager's
        // own page selection.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, needSwitchAnimation);
        }
        // No unselected call when nothing was selected before, such as for the first tab or after
        // removeAllTabs.
        if (old != null) {
            for (OnTabChangeListener l : new ArrayList<>(changeListeners)) {
                l.onTabUnselected(old);
            }
            for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) {
                l.onTabUnselected(old);
            }
        }
        for (OnTabChangeListener l : new ArrayList<>(changeListeners)) {
            l.onTabSelected(tab);
        }
        for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) {
            l.onTabSelected(tab);
        }
    }

    public void addOnTabChangeListener(OnTabChangeListener listener) {
        // null and listeners already registered are ignored.
        if (listener != null && !changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    /**
     * Replaces every OnTabChangeListener; OnTabSelectedListeners stay.
     */
    public void setOnTabChangeListener(OnTabChangeListener listener) {
        changeListeners.clear();
        addOnTabChangeListener(listener);
    }

    public void removeOnTabChangeListener(OnTabChangeListener listener) {
        changeListeners.remove(listener);
    }

    public boolean hasOnTabChangeListener(OnTabChangeListener listener) {
        return changeListeners.contains(listener);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    /**
     * This overload files the listener as an OnTabChangeListener.
     */
    public void addOnTabSelectedListener(OnTabChangeListener listener) {
        addOnTabChangeListener(listener);
    }

    public void setTabMode(int mode) {
        // New tabs read the mode when added; applyTabMode refits the tabs already there.
        tabMode = mode;
        applyTabMode();
    }

    public void setTabGravity(int gravity) {
        tabGravity = gravity;
        applyTabMode();
    }

    public void setNeedSwitchAnimation(boolean needSwitchAnimation) {
        this.needSwitchAnimation = needSwitchAnimation;
    }

    /**
     * The selected tab's view is drawn at 1 + tabScale times its size (0: not scaled); every tab
     * is made as wide as its view at that size.
     */
    public void setTabScale(float tabScale) {
        // Relayout is needed because TabView widths depend on tabScale.
        this.tabScale = tabScale;
        updateTabViews();
        strip.requestLayout();
    }

    public void setIndicatorWidthWrapContent(boolean wrapContent) {
        strip.indicatorWrapContent = wrapContent;
        strip.invalidate();
    }

    public void setSelectedTabIndicatorHeight(int height) {
        strip.indicatorHeight = height;
        strip.invalidate();
    }

    public void setSelectedTabIndicatorWidth(int width) {
        strip.indicatorWidth = width;
        strip.invalidate();
    }

    /**
     * true draws the indicator from the tab's left edge instead of centring it under the tab.
     */
    public void setTabIndicatorLeftSideStyle(boolean leftSide) {
        strip.indicatorLeftSide = leftSide;
        strip.invalidate();
    }

    /**
     * true measures the indicator on the tab as drawn, scaled by its scaleX (see setTabScale).
     */
    public void setUseTabScaleCalculate(boolean useTabScale) {
        strip.useTabScale = useTabScale;
        strip.invalidate();
    }

    /** Moves the indicator right by xOffset pixels. */
    public void setXOffset(float xOffset) {
        strip.xOffset = xOffset;
        strip.invalidate();
    }

    /** Moves the indicator up by yOffset pixels. */
    public void setYOffset(float yOffset) {
        strip.yOffset = yOffset;
        strip.invalidate();
    }

    /** True draws the indicator behind the tab views (the default), false over them. */
    public void setDrawInBackground(boolean drawInBackground) {
        strip.drawInBackground = drawInBackground;
        strip.invalidate();
    }

    public void setSelectedTabIndicatorColor(int color) {
        strip.indicatorPaint.setColor(color);
        strip.invalidate();
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        normalTextColor = normalColor;
        // Applied only to tabs without a custom view; see bindTabView.
        selectedTextColor = selectedColor;
        updateTabViews();
    }

    /**
     * Moves the indicator (and the strip's scroll) to position + positionOffset.
     */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        // Positions without a tab are ignored.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        strip.setIndicatorPosition(position, positionOffset);
        View tabView = strip.getChildAt(position);
        if (tabView != null) {
            // Centres the point positionOffset of the way across the tab: left 300, width 120,
            // offset 0.5 and a 400 px view give 300 + 60 + 60 - 200 = 220; a negative target is
            // raised to 0.
            int target = tabView.getLeft() + (int) (positionOffset * tabView.getWidth())
                    + tabView.getWidth() / 2 - getWidth() / 2;
            scrollTo(Math.max(0, target), 0);
        }
        // Rounds to the nearer tab, so position 1 with offset 0.6 selects 2. Only the styling
        // changes: no listener is told and the pager is not moved.
        if (updateSelectedText && Math.round(position + positionOffset) != selectedPosition) {
            selectedPosition = Math.round(position + positionOffset);
            updateTabViews();
        }
    }

    /**
     * Rebinds every tab and snaps the indicator to the selected tab with no offset; most state
     * changes end here.
     */
    public void updateTabViews() {
        for (TabItem tab : tabs) {
            bindTabView(tab);
        }
        strip.setIndicatorPosition(selectedPosition, 0f);
    }

    /**
     * These public names all lead to the same full rebind.
     */
    public void refreshTabs() {
        updateTabViews();
    }

    public void refreshTabViews() {
        updateTabViews();
    }

    public void notifyTabsChanged() {
        updateTabViews();
    }

    public void updateTabs() {
        updateTabViews();
    }

    /**
     * Rebinds one tab without moving the indicator; missing positions are ignored.
     */
    public void updateTab(int position) {
        TabItem tab = getTabAt(position);
        if (tab != null) {
            bindTabView(tab);
        }
    }

    public void refreshTab(int position) {
        updateTab(position);
    }

    /**
     * Unhooks the page listener, adapter listener and data observer from the previous pager and
     * adapter first, so they stop driving these tabs.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (viewPager != null && adapterChangeListener != null) {
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        if (pagerAdapter != null && pagerObserver != null) {
            pagerAdapter.unregisterDataSetObserver(pagerObserver);
        }
        viewPager = pager;
        pagerAdapter = null;
        // A null pager unlinks but leaves the current tabs in place.
        if (pager == null) {
            return;
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            // The last scroll state the pager reported; the indicator follows onPageScrolled only
            // while the pager is dragging or settling.
            private int scrollState;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
                    setScrollPosition(position, positionOffset, false);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The check keeps a selection that started in selectTab, which moved the pager,
                // from coming back as a reselect call.
                if (position != selectedPosition) {
                    selectTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        // An adapter the pager gets later (callers link the two first, then set the adapter) brings its tabs too.
        adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                setPagerAdapter(newAdapter);
            }
        };
        pager.addOnAdapterChangeListener(adapterChangeListener);
        // Builds tabs from the adapter the pager has now; with no adapter, the tabs are cleared.
        setPagerAdapter(pager.getAdapter());
    }

    /**
     * Moves the data observer to the new adapter, so each notifyDataSetChanged on it rebuilds the
     * tabs; a null adapter leaves no observer and no tabs.
     */
    private void setPagerAdapter(PagerAdapter adapter) {
        if (pagerAdapter != null && pagerObserver != null) {
            pagerAdapter.unregisterDataSetObserver(pagerObserver);
        }
        pagerAdapter = adapter;
        if (pagerAdapter != null) {
            pagerObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    populateFromPagerAdapter();
                }
            };
            pagerAdapter.registerDataSetObserver(pagerObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        // A full rebuild: custom views, tags and text set on earlier tabs are dropped. Since the
        // selection is reset to -1, the select call below reports onTabSelected without an
        // unselected call.
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)), i, false);
        }
        if (count > 0) {
            // Selects the pager's page, clamped to the last tab: page 5 with three titles selects
            // tab 2.
            selectTab(Math.min(viewPager.getCurrentItem(), count - 1));
        }
    }

    /**
     * Puts the custom view, or else a text view, into the tab's container and styles it by
     * selection. Tabs not yet added have no FrameLayout view and are skipped.
     */
    void bindTabView(Tab tab) {
        if (!(tab.view instanceof FrameLayout)) {
            return;
        }
        FrameLayout container = (FrameLayout) tab.view;
        View content = tab.getCustomView();
        if (content == null) {
            // Reuses the text view from an earlier bind when it is the first child and has id
            // text1, instead of making a new one each time.
            TextView textView = container.getChildCount() > 0 && container.getChildAt(0) instanceof TextView
                    && container.getChildAt(0).getId() == android.R.id.text1
                    ? (TextView) container.getChildAt(0) : createTextView();
            textView.setText(tab.getText());
            content = textView;
        } else {
            TextView text = content.findViewById(android.R.id.text1);
            // A tab without a text leaves the word its owner put in the custom view (ManboFragment.updateActiveTab).
            if (text != null && tab.getText() != null && tab.getText().length() > 0) {
                text.setText(tab.getText());
            }
        }
        // Moves the content in only when it is not already there, first detaching it from any
        // other parent. removeAllViews drops the previous content, such as the default text view
        // once a custom view is set.
        if (content.getParent() != container) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            container.removeAllViews();
            container.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        boolean selected = tab.getPosition() == selectedPosition;
        content.setSelected(selected);
        TextView text = content instanceof TextView ? (TextView) content : content.findViewById(android.R.id.text1);
        // Text colours apply only to the default text view; a custom view gets just setSelected,
        // for its own state-based styling.
        if (text != null && tab.getCustomView() == null) {
            text.setTextColor(selected ? selectedTextColor : normalTextColor);
        }
        if (tabScale > 0) {
            // With tabScale 0.2 the selected content is drawn at 1.2 times its size around its
            // centre, and the others at 1.
            float scale = selected ? 1f + tabScale : 1f;
            content.setScaleX(scale);
            content.setScaleY(scale);
        }
    }

    private TextView createTextView() {
        TextView textView = new TextView(getContext());
        textView.setId(android.R.id.text1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        // Single line, with id text1 so later binds find and reuse it.
        textView.setMaxLines(1);
        return textView;
    }

    private LinearLayout.LayoutParams createTabLayoutParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // Width 0 with weight 1 splits the strip evenly; otherwise the margins are 12dp each, 24
        // px at density 2.
        if (tabMode == MODE_FIXED && tabGravity == GRAVITY_FILL) {
            lp.width = 0;
            lp.weight = 1;
        } else {
            lp.leftMargin = padding;
            lp.rightMargin = padding;
        }
        return lp;
    }

    private void applyTabMode() {
        // GRAVITY_CENTER centres a row of tabs narrower than the view.
        strip.setGravity(tabGravity == GRAVITY_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        ViewGroup.LayoutParams stripLp = strip.getLayoutParams();
        // The strip fills the view only in fixed fill mode and wraps its tabs otherwise.
        stripLp.width = tabMode == MODE_FIXED && tabGravity == GRAVITY_FILL
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        strip.setLayoutParams(stripLp);
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Fresh params for every existing tab, so all of them follow the new mode.
            strip.getChildAt(i).setLayoutParams(createTabLayoutParams());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fixed tabs share the layout's width (fillViewport only widens a narrower row).
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // A 1080 px view with 30 px padding on each side and a strip measured at 1300 px is
        // remeasured at exactly 1020 px, which the weighted tabs then split.
        if (tabMode == MODE_FIXED && tabGravity == GRAVITY_FILL && strip.getMeasuredWidth() > width) {
            strip.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(strip.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    private void scrollToTab(int position) {
        // Posted, so the tab's left and width are read after this call returns rather than during
        // it, when a tab just added may not be laid out yet.
        post(() -> setScrollPosition(position, 0f, false));
    }

    /**
     * A tab's view, at least as wide as its content drawn at the selected scale (1 + tabScale), so
     * an enlarged label keeps its room.
     */
    private class TabView extends FrameLayout {
        TabView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            View content = getChildAt(0);
            if (tabScale > 0 && content != null) {
                // The same room on both sides, as the content is centred, and a pixel each side for the centring's rounding.
                int room = 2 * (int) Math.ceil(content.getMeasuredWidth() * tabScale / 2) + 2;
                // With content 100 px wide and tabScale 0.2: ceil(10) = 10, room 22, width at
                // least 122. resolveSize then keeps this within the parent's limit, so an exact
                // width wins.
                int width = Math.max(getMeasuredWidth(), content.getMeasuredWidth() + room);
                setMeasuredDimension(resolveSize(width, widthMeasureSpec), getMeasuredHeight());
            }
        }
    }

    /**
     * Draws the indicator under the tab at position, slid offset of the way toward the next tab.
     */
    static class SlidingTabStrip extends LinearLayout {
        final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int indicatorHeight;
        int indicatorWidth;
        boolean indicatorWrapContent;
        boolean indicatorLeftSide;
        boolean useTabScale;
        float xOffset;
        float yOffset;
        boolean drawInBackground = true;
        /**
         * -1, or any index without a child, hides the indicator.
         */
        private int position = -1;
        private float offset;

        SlidingTabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            // Without this, LinearLayout skips onDraw, which is where the background indicator is
            // drawn.
            setWillNotDraw(false);
            indicatorPaint.setColor(Color.BLACK);
            // Default height of 2dp.
            indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        }

        void setIndicatorPosition(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        /**
         * The indicator's horizontal span under one tab starts from the tab's edges, widened by
         * its scaleX around the centre when useTabScale is set. A fixed indicatorWidth then takes
         * over, measured from the left edge or centred; otherwise wrap mode uses the content's
         * edges. xOffset shifts the result. A tab from 200 to 400 with width 40 gives 280 to 320
         * centred, and 200 to 240 from the left side.
         */
        private float[] indicatorBounds(int index) {
            View tabView = getChildAt(index);
            float left = tabView.getLeft();
            float right = tabView.getRight();
            if (useTabScale) {
                float center = (left + right) / 2;
                float half = (right - left) * tabView.getScaleX() / 2;
                left = center - half;
                right = center + half;
            }
            if (indicatorWidth > 0 && indicatorLeftSide) {
                right = left + indicatorWidth;
            } else if (indicatorWidth > 0) {
                float center = (left + right) / 2;
                left = center - indicatorWidth / 2f;
                right = center + indicatorWidth / 2f;
            } else if (indicatorWrapContent && tabView instanceof ViewGroup
                    && ((ViewGroup) tabView).getChildCount() > 0) {
                View content = ((ViewGroup) tabView).getChildAt(0);
                left = tabView.getLeft() + content.getLeft();
                right = tabView.getLeft() + content.getRight();
            }
            return new float[]{left + xOffset, right + xOffset};
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // onDraw runs before the children are drawn, so this indicator sits behind them;
            // dispatchDraw below draws after them, on top.
            if (drawInBackground) {
                drawIndicator(canvas);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (!drawInBackground) {
                drawIndicator(canvas);
            }
        }

        private void drawIndicator(Canvas canvas) {
            if (position < 0 || position >= getChildCount() || indicatorHeight <= 0) {
                return;
            }
            float[] bounds = indicatorBounds(position);
            // Interpolates both edges toward the next tab: offset 0.25 between 100–200 and 200–320
            // gives 125 to 230.
            if (offset > 0f && position + 1 < getChildCount()) {
                float[] next = indicatorBounds(position + 1);
                bounds[0] += (next[0] - bounds[0]) * offset;
                bounds[1] += (next[1] - bounds[1]) * offset;
            }
            // A bar along the bottom, raised by yOffset: height 96, indicator height 4 and yOffset
            // 6 give a bar from 86 to 90.
            canvas.drawRect(bounds[0], getHeight() - indicatorHeight - yOffset, bounds[1], getHeight() - yOffset,
                    indicatorPaint);
        }
    }
}
