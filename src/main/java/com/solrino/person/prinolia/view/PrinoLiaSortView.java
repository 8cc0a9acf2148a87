/*
 * Slide-out sort panel: clicking the open title slides the panel left to reveal a row of
 * PrinoLiaSortTab views, and the close icon slides it back. Tab titles come from one string array
 * and base sort types from an int array, matched by index. Layout needs measured sizes, so
 * layoutPanel and animateExpand post their work until after layout, and the click listeners are
 * bound only once the panel has been placed. A tab click ends in onTabSelected, which updates the
 * tab states and reports an int sort type to the OnTabItemClickListener.
 */
package com.solrino.person.prinolia.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;
import com.solrino.sharedbox.route.font.IFontService;

import ui.click.DebouncedClickListener;
import router.UxRouter;

public class PrinoLiaSortView extends FrameLayout {

    private View sortView;
    private TextView openTitleText;
    private ImageView closeIcon;
    private LinearLayout sortTabLayout;
    private LinearLayout sortTabBar;

    /**
     * Index of the selected tab, which is also its child position in sortTabBar and its tag.
     */
    private int currentIndex;

    /**
     * Ascending sort type for each tab; the descending type is that value plus one.
     */
    private int[] ascTypes;

    /**
     * Right edge of the open title in px, measured in layoutPanel; it sets both the panel margin
     * and the slide distances.
     */
    private int titleRightEdge = 0;

    /**
     * Distance the panel slides by, measured each time it expands.
     */
    private int tabBarWidth = 0;

    /**
     * Set when the expand animation starts and cleared by collapse; it does not wait for the
     * animation to end.
     */
    private boolean expanded = false;

    private OnTabItemClickListener tabItemClickListener;

    public PrinoLiaSortView(Context context) {
        this(context, null);
    }

    public PrinoLiaSortView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrinoLiaSortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void createTabs(String[] titles) {
        if (sortTabBar == null || titles == null) {
            return;
        }
        // Rebuilding resets the selection to the first tab in ascending order.
        sortTabBar.removeAllViews();

        // Every tab shares this one params object, with its 14 dp end margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMarginEnd(DensityUtils.dip2px(getContext(), 14));

        currentIndex = 0;
        for (int i = 0; i < titles.length; i++) {
            PrinoLiaSortTab sortTab = new PrinoLiaSortTab(getContext());
            // The tag holds the index that onTabSelected reads; adding tabs in loop order keeps it
            // equal to the child position.
            sortTab.setTag(i);
            sortTab.setText(titles[i]);
            if (i == 0) {
                sortTab.setSelectedOrder(true);
            } else {
                sortTab.deselect();
            }
            sortTab.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    onTabSelected((PrinoLiaSortTab) v);
                }
            });

            sortTabBar.addView(sortTab, layoutParams);
        }
    }

    private void animateExpand() {
        if (openTitleText == null || sortTabLayout == null || sortView == null) {
            return;
        }

        // Posted so the tab layout has a measured width.
        sortTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // 获取排序项宽度分两种情况
                int width = sortTabLayout.getWidth();
                // A width of zero falls back to 255 dp.
                if (width > 0) {
                    // 自适应宽度
                    tabBarWidth = width;
                } else {
                    // 固定宽度
                    tabBarWidth = DensityUtils.dip2px(getContext(), 255);
                }

                // The title and tab layout are descendants of sortView, so their shifts add to its
                // shift. With titleRightEdge 240 px and tabBarWidth 765 px, sortView moves by -525
                // and each of them by a further -240, for -765 px in total, which equals
                // tabBarWidth.
                animateTranslationX(sortView, titleRightEdge - tabBarWidth);
                animateTranslationX(openTitleText, -titleRightEdge);
                animateTranslationX(sortTabLayout, -titleRightEdge);
                expanded = true;
            }
        });
    }

    private int getSortType(int index, boolean asc) {
        // An index past the end of the array yields 1 in either direction.
        if (index > ascTypes.length - 1) {
            // 没有对应类型时默认值
            return 1;
        }

        int sortType = ascTypes[index];

        // Example: a stored ascending value of 3 reports 3 for ascending and 4 for descending.
        if (!asc) {
            // 降序 = 升序 + 1
            sortType++;
        }

        return sortType;
    }

    private void initView(Context context) {
        // 清除所有视图
        removeAllViews();
        // Inflated without a parent and added below, so layoutPanel sets its layout params; it
        // stays INVISIBLE until then.
        sortView = View.inflate(getContext(), R.layout.prinolia_sort_layout, null);
        sortView.setVisibility(INVISIBLE);
        openTitleText = sortView.findViewById(R.id.tv_sort_open);
        // 设置自定义字体
        setTextViewTypeface(openTitleText);
        closeIcon = sortView.findViewById(R.id.iv_sort_close);
        sortTabLayout = sortView.findViewById(R.id.sort_tab_layout);
        sortTabBar = sortView.findViewById(R.id.sort_tab_bar);
        String[] tabs = context.getResources().getStringArray(R.array.person_gift_wall_sort_tabs);
        createTabs(tabs);

        // Read after createTabs; nothing uses it until a tab is clicked.
        ascTypes = context.getResources().getIntArray(R.array.person_gift_wall_sort_asc_types);

        addView(sortView);


        layoutPanel();
    }

    private void setTextViewTypeface(TextView txt) {
        // 尝试加载自定义字体
        IFontService fontService = (IFontService) UxRouter.getInstance()
                .findProviderByPath("/collect/font");
        if (fontService == null) {
            return;
        }
        Typeface typeface = fontService.createTypeface(getContext(), "jiuzhouzhenshu");
        if (typeface != null) {
            txt.setTypeface(typeface);
        }
    }

    /**
     * Tags that are not an Integer are ignored.
     */
    private void onTabSelected(PrinoLiaSortTab newTab) {
        Object targetTag = newTab.getTag();

        if (!(targetTag instanceof Integer)) {
            return;
        }

        int newIndex = (int) targetTag;

        // Tapping the selected tab flips its direction. Tapping another tab reselects it in the
        // direction it last had, deselects the old tab found through currentIndex, and moves the
        // index.
        if (currentIndex == newIndex) {
            // 选中项更新排序状态
            newTab.setSelectedOrder(!newTab.getOrder());
        } else {
            // 其他排序取消选中状态
            newTab.setSelectedOrder(newTab.getOrder());
            PrinoLiaSortTab oldTab = (PrinoLiaSortTab) sortTabBar.getChildAt(currentIndex);
            if (oldTab != null) {
                oldTab.deselect();
            }
            currentIndex = newIndex;
        }

        // The reported type uses the direction after the change, so a flip reports the new order.
        if (tabItemClickListener != null) {
            tabItemClickListener.onSortTypeSelected(getSortType(newIndex, newTab.getOrder()));
        }
    }

    private void layoutPanel() {
        if (openTitleText == null || sortView == null) {
            return;
        }
        // Posted so openTitleText has been laid out and getRight returns its measured edge.
        openTitleText.post(new Runnable() {
            @Override
            public void run() {
                // Example at density 3: a panelWidth of 1050 px and a titleRightEdge of 240 px
                // give a start margin of 810 px, which places the title's right edge 1050 px from
                // this view's start.
                int panelWidth = DensityUtils.dip2px(getContext(), 350);
                titleRightEdge = openTitleText.getRight();

                FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                        panelWidth,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                panelParams.setMarginStart(panelWidth - titleRightEdge);
                sortView.setLayoutParams(panelParams);
                sortView.setVisibility(VISIBLE);

                // Clicks before this first pass do nothing; each later pass sets the listeners
                // again.
                bindClickListeners();
            }
        });
    }

    private void bindClickListeners() {
        if (openTitleText == null || closeIcon == null) {
            return;
        }

        openTitleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                animateExpand();
            }
        });
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse();
            }
        });
    }

    private void animateTranslationX(View targetView, int value) {
        if (targetView == null) {
            return;
        }

        // Each animated view keeps its ObjectAnimator in its own tag, so the animator is created
        // once and reused; these three views are not the tabs, whose tags hold indices.
        ObjectAnimator objectAnimator = (ObjectAnimator) targetView.getTag();
        if (objectAnimator == null) {
            objectAnimator = new ObjectAnimator();
            objectAnimator.setTarget(targetView);
            objectAnimator.setPropertyName("translationX");
            objectAnimator.setDuration(300L);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            targetView.setTag(objectAnimator);
        }
        // With a single value, the animator starts from the view's current translationX, so a
        // reversal partway through continues from where the view is.
        objectAnimator.setFloatValues(value);
        objectAnimator.start();
    }

    public View getSortView() {
        return sortView;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-measures the title and re-places the panel after a configuration change; the current
        // translations are left as they were.
        layoutPanel();
    }

    public void collapse() {
        if (openTitleText == null || sortTabLayout == null || sortView == null) {
            return;
        }
        // Zero returns all three views to their laid-out positions, undoing both the panel shift
        // and the child shifts.
        animateTranslationX(sortView, 0);
        animateTranslationX(openTitleText, 0);
        animateTranslationX(sortTabLayout, 0);
        expanded = false;
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.tabItemClickListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public interface OnTabItemClickListener {

        void onSortTypeSelected(int sortType);
    }
}
