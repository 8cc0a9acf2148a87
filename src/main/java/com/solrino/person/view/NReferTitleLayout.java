/*
 * Header for a list page: a title bar, a count text, a tab selector that opens a popup of tabs, an
 * only-main check toggle, and a right-side button that flips an edit state. The host supplies
 * tabs, count text and tab-change handling through TitleCallback, and hears edit-state changes
 * through FilterListener. Views are inflated and bound in every constructor, but some setters only
 * store flags: setShowFilterSwitch must precede setIReferProtelBarCompat, and setShowOnlyMain must
 * precede setTvContentType, because visibility is computed only when those later calls run.
 * Tapping the only-main toggle re-sends the current tab to onTabSelected so the host can reload
 * under the new check state.
 */
package com.solrino.person.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.appinit.AppResources;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.person.R;

import java.util.List;

public class NReferTitleLayout extends FrameLayout {
    private Context context;
    private TitleBar titleBar;
    private TextView countView;
    private TextView typeView;
    private View divider;
    private View filterTipLayout;
    private SwipeToLoadLayout refreshView;
    private TextView onlyMainView;
    private boolean showFilterSwitch;
    /**
     * True while the right button is in its second state; the tab selector ignores taps while it
     * is set.
     */
    private boolean switching = false;
    private boolean showOnlyMain;
    /**
     * Check state of the only-main toggle, read through isOnlyMainShown.
     */
    private boolean filterChecked;
    private TabFilterPopup tabPopup;
    private TitleCallback titleCallback;
    private FilterListener filterListener;

    /**
     * Stays null until setIReferProtelBarCompat runs, and tab-selector taps do nothing while it is
     * null.
     */
    private List<DataTabResp> tabs;
    private DataTabResp currentTab;


    public NReferTitleLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NReferTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NReferTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Wires the two tap handlers; the rest only looks up views in the inflated layout.
     */
    private void bindViews(View topBarView) {
        titleBar = topBarView.findViewById(R.id.tb_title_bar);
        countView = topBarView.findViewById(R.id.tv_work_count);
        typeView = topBarView.findViewById(R.id.tv_work_type);
        filterTipLayout = topBarView.findViewById(R.id.filter_tip_layout);
        onlyMainView = topBarView.findViewById(R.id.tv_only_main);
        divider = topBarView.findViewById(R.id.view_divider);
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabs != null && !switching){
                    showTabPopupWindow();
                }
            }
        });
        onlyMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while a refresh or load-more is running, so the filter cannot
                // change mid-load; with no refreshView set, every tap is accepted.
                if (refreshView != null) {
                    if (refreshView.isRefreshing() || refreshView.isLoadingMore()) return;
                }

                filterChecked = !filterChecked;
                Drawable drawable = context.getResources().getDrawable(filterChecked ? R.drawable.icon_check_on : R.drawable.icon_check_off);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its own minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                onlyMainView.setCompoundDrawables(drawable, null, null, null);
                if (titleCallback != null) {
                    // The unchanged currentTab is re-sent so the host reloads under the new check
                    // state.
                    titleCallback.onTabSelected(currentTab);
                }
            }
        });
    }

    private void updateOnlyMainVisibility(DataTabResp tabResp) {
        // The toggle and its divider show only when showOnlyMain is set and the tab's biz type
        // string equals "105"; any other tab hides both, though filterChecked keeps its value.
        if (showOnlyMain && String.valueOf(105).equals(tabResp.getBizType())) {
            onlyMainView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            onlyMainView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    private void showTabPopupWindow() {
        // The popup is built once and reused; later calls only reposition it and pass the current
        // tabs.
        if (tabPopup == null) {
            tabPopup = new TabFilterPopup(context);
            tabPopup.setBackgroundDrawable(new ColorDrawable(0));
            tabPopup.setAnimationStyle(R.style.gender_pop_animator);
            //设置外边控件点击事件以及触发范围
            tabPopup.setFocusable(true);
            tabPopup.setOutsideTouchable(true);
            tabPopup.setOnTabSelectListener(new TabFilterPopup.OnTabSelectListener() {
                @Override
                public void onTabSelected(int resId, DataTabResp tab) {
                    // currentTab is updated before onTabSelected, so a later only-main tap
                    // re-sends this tab.
                    currentTab = tab;
                    Drawable drawable = context.getResources().getDrawable(resId);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    typeView.setCompoundDrawables(drawable, null, null, null);
                    typeView.setText(tab.getName());
                    updateOnlyMainVisibility(tab);
                    titleCallback.onTabSelected(tab);
                }
            });
        }
        int[] location = new int[2];
        typeView.getLocationOnScreen(location);
        // Anchored to the title bar with Gravity.TOP at the selector's screen x, and at its screen
        // y lifted by dip2px(2.0F) pixels.
        tabPopup.showAt(titleBar, Gravity.TOP, location[0], location[1] - DensityUtils.dip2px(getContext(), 2.0F), tabs);
    }


    public void setShowOnlyMain(boolean showOnlyMain) {
        this.showOnlyMain = showOnlyMain;
    }

    public void setDefaultCountDesc(String text) {
        countView.setText(text);
    }

    /**
     * Besides storing the callback, sets the filter-tip visibility from showFilterSwitch and reads
     * the count text and tab list at call time.
     */
    public void setIReferProtelBarCompat(TitleCallback titleCallback) {
        this.titleCallback = titleCallback;
        if (showFilterSwitch) {
            filterTipLayout.setVisibility(View.VISIBLE);
        } else {
            filterTipLayout.setVisibility(View.GONE);
        }
        countView.setText(titleCallback.getCountDesc());
        tabs = titleCallback.getTabs();
    }

    public void setRefreshView(SwipeToLoadLayout refreshView) {
        this.refreshView = refreshView;

    }

    /**
     * Makes the right area visible and replaces its text and handler; the two right-button
     * listeners use this to swap each other in.
     */
    public void setRighttTitleBar(String text, OnClickListener listener) {
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setRightTextView(text);
        titleBar.setRightOnClickListener(listener);
    }

    public void setShowFilterButton(boolean show) {
        typeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowFilterSwitch(boolean showFilterSwitch) {
        this.showFilterSwitch = showFilterSwitch;
    }

    public void setTitleBarContent(String title) {
        titleBar.setTiteTextView(title);
    }

    public void setTitleBarMarquee() {
        TextView tvTitle = titleBar.getCenterTextView();
        // A limit of -1 repeats the marquee without end; the view must be single-line, selected
        // and focusable for the marquee to scroll.
        tvTitle.setMarqueeRepeatLimit(-1);
        tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvTitle.setSingleLine();
        tvTitle.setFocusable(true);
        tvTitle.setSelected(true);
        tvTitle.setFocusableInTouchMode(true);
        tvTitle.setHorizontallyScrolling(true);
    }

    /**
     * Takes the selector icon from JsonUtil.getTypeIconRes for the tab's business type, where the
     * popup path gets it as resId; unlike a popup pick, it does not call onTabSelected.
     */
    public void setTvContentType(DataTabResp current) {
        currentTab = current;
        Drawable drawable = context.getResources().getDrawable(
                JsonUtil.getTypeIconRes(current.getBusinessType()));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        typeView.setCompoundDrawables(drawable, null, null, null);
        typeView.setText(current.getName());
        updateOnlyMainVisibility(current);
    }

    public void setRightVisibility(int visibility) {
        titleBar.getRightViewGroup().setVisibility(visibility);
    }

    /**
     * Inflates with attachToRoot true, so the returned view is this layout itself.
     */
    public View initView(Context mContext) {
        context = mContext;
        View topBarView = LayoutInflater.from(mContext).inflate(R.layout.layout_work_top_view, this, true);
        bindViews(topBarView);
        return topBarView;
    }


    public interface TitleCallback {
        String getCountDesc();

        List<DataTabResp> getTabs();

        void onTabSelected(DataTabResp tab);
    }

    public interface FilterListener {
        void onFilterChecked(boolean switching);
    }

    /**
     * First right-button state: shows the cancel label, installs rightEditListener and sets
     * switching true. The label always changes, but switching changes and the listener is told
     * only when filterListener is set.
     */
    private OnClickListener rightCancelListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setRighttTitleBar(AppResources.getInstance().getContext().getString(R.string.page_right_cancel), rightEditListener);
            if (filterListener != null) {
                switching = true;
                filterListener.onFilterChecked(switching);
            }
        }
    };
    /**
     * Reverse of rightCancelListener: shows the edit label, reinstalls rightCancelListener and
     * clears switching.
     */
    private OnClickListener rightEditListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setRighttTitleBar(AppResources.getInstance().getContext().getString(R.string.user_down_res_edit), rightCancelListener);
            if (filterListener != null) {
                switching = false;
                filterListener.onFilterChecked(switching);
            }
        }
    };

    /**
     * Also puts the right button into its starting edit label with rightCancelListener as its
     * handler.
     */
    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
        setRighttTitleBar(AppResources.getInstance().getContext().getString(R.string.user_down_res_edit), rightCancelListener);
    }

    public boolean isOnlyMainShown() {
        // True only when the feature is enabled, the toggle is visible for the current tab and it
        // is checked.
        return showOnlyMain && onlyMainView.getVisibility() == View.VISIBLE && filterChecked;
    }

    /**
     * Runs whichever of the two right-button listeners is installed, as a user tap would.
     */
    public void clickRightEdit() {
        titleBar.rightTextView.performClick();
    }
}
