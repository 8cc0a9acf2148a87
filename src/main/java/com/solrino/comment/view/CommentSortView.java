/*
 * Shows a two-tab sort switch for comments: a default ("hot") tab and a time tab, each styled as
 * selected or unselected from stored resource ids. A tap on a tab goes through the click listener
 * to selectDefaultSort or selectTimeSort. Each of these updates sortType, restyles both tabs
 * through updateTabUi, notifies the OnSortChangeListener and then reports an analytics event. Host
 * code can set the page names and extra event params used in that report, or turn reporting off.
 * setSortTypeAndUpdateUi and applySkin only redraw from the current state.
 */
package com.solrino.comment.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.analytics.AnalyticsPageHelper;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.R;
import com.solrino.skin.ColorUtils;
import com.solrino.library.view.SafeClickListener;

import java.util.HashMap;

import skin.support.widget.SkinCompatSupportable;

/**
 * 评论排序组件
 */
public class CommentSortView extends ConstraintLayout implements SkinCompatSupportable {

    /**
     * 默认排序
     */
    public static final int SORT_DEFAULT = 1;
    /**
     * 按时间排序
     */
    public static final int SORT_TIME = 2;

    private TextView tvHot;

    private TextView tvTime;

    /**
     * Starts as SORT_DEFAULT to match initView, which styles the hot tab as selected; it changes
     * only through a tab click or setSortTypeAndUpdateUi.
     */
    private int sortType = SORT_DEFAULT;

    /**
     * The three tab style fields hold resource ids, not resolved colors or drawables, so
     * ColorUtils can resolve them again on each restyle.
     */
    private int tvColorNormal;

    private int tvColorCurrent;

    private int tvSelectBgRes;

    private int bgRes;

    private OnSortChangeListener sortChangeListener;

    private String nowPageName;

    private String sourcePageName;

    private HashMap<String, String> nowPageParams;

    /**
     * When false, trackEvent returns at once; sort changes and listener calls still happen.
     */
    private boolean canReport = true;

    public CommentSortView(Context context) {
        super(context);
        initView();
    }

    public CommentSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initView();
    }

    public CommentSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initView();
    }

    /**
     * Each style attribute falls back to a built-in resource id when it is absent from the XML;
     * the TypedArray must be recycled after reading.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CommentSortView);
        tvColorNormal = t.getResourceId(R.styleable.CommentSortView_normalTvColor, R.color.color_text_2nd);
        tvColorCurrent = t.getResourceId(R.styleable.CommentSortView_currentTvColor, R.color.color_text);
        tvSelectBgRes = t.getResourceId(R.styleable.CommentSortView_currentBgRes, R.drawable.bg_skin_white_corner3);
        t.recycle();
    }

    /**
     * Applies the selected style to the hot tab and clears the time tab's background, matching the
     * initial SORT_DEFAULT state.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.base_view_comment_sort, this, true);
        tvHot = findViewById(R.id.tv_hot);
        tvTime = findViewById(R.id.tv_time);
        ColorUtils.setTextColor(tvHot, tvColorCurrent);
        ColorUtils.setTextColor(tvTime, tvColorNormal);
        ColorUtils.setBackground(tvHot, tvSelectBgRes);
        tvTime.setBackground(null);
        // clickListener is a field initializer, so it has already run by the time the constructor
        // body calls initView and is not null here.
        tvHot.setOnClickListener(clickListener);
        tvTime.setOnClickListener(clickListener);
    }

    /**
     * Recolors the time tab at once, which fits the default-selected state; updateTabUi uses the
     * stored value on every later switch.
     */
    public void setTvColorNormal(int tvColorNormal) {
        this.tvColorNormal = tvColorNormal;
        ColorUtils.setTextColor(tvTime, tvColorNormal);
    }

    public void setTvColorCurrent(int tvColorCurrent) {
        this.tvColorCurrent = tvColorCurrent;
        ColorUtils.setTextColor(tvHot, tvColorCurrent);
    }

    public void setTvSelectBgRes(int tvSelectBgRes) {
        this.tvSelectBgRes = tvSelectBgRes;
        ColorUtils.setBackground(tvHot, tvSelectBgRes);
    }

    /**
     * Routes by view id; both branches pass the current nowPageParams as the event params for
     * tracking.
     */
    private final SafeClickListener clickListener = new SafeClickListener(800) {
        @Override
        public void onSafeClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_hot) {
                selectDefaultSort(nowPageParams);
            } else if (id == R.id.tv_time) {
                selectTimeSort(nowPageParams);
            }
        }
    };

    private void selectDefaultSort(HashMap<String, String> eventParams) {
        // Tapping the tab that is already selected does nothing: no redraw, no listener call and
        // no event.
        if (sortType == SORT_DEFAULT) {
            return;
        }
        sortType = SORT_DEFAULT;
        // State is updated before the listener runs, so getSortType inside onSortChanged already
        // returns the new value.
        updateTabUi();
        if (sortChangeListener != null) {
            sortChangeListener.onSortChanged(sortType);
        }
        trackEvent("click_comment_sort_Default",
                eventParams, nowPageName, sourcePageName);
    }

    private void selectTimeSort(HashMap<String, String> eventParams) {
        if (sortType == SORT_TIME) {
            return;
        }
        sortType = SORT_TIME;
        updateTabUi();
        if (sortChangeListener != null) {
            sortChangeListener.onSortChanged(sortType);
        }
        trackEvent("click_comment_sort_Time",
                eventParams, nowPageName, sourcePageName);
    }

    /**
     * Swaps text colors and moves the selected background between the tabs; any sortType other
     * than the two constants leaves the tabs unchanged.
     */
    private void updateTabUi() {
        if (sortType == SORT_DEFAULT) {
            ColorUtils.setTextColor(tvHot, tvColorCurrent);
            ColorUtils.setTextColor(tvTime, tvColorNormal);
            tvTime.setBackground(null);
            ColorUtils.setBackground(tvHot, tvSelectBgRes);
        } else if (sortType == SORT_TIME) {
            ColorUtils.setTextColor(tvHot, tvColorNormal);
            ColorUtils.setTextColor(tvTime, tvColorCurrent);
            tvHot.setBackground(null);
            ColorUtils.setBackground(tvTime, tvSelectBgRes);
        }
    }

    public void setOnSortChangeListener(OnSortChangeListener listener) {
        this.sortChangeListener = listener;
    }

    public void setNowPageName(String nowPageName) {
        this.nowPageName = nowPageName;
    }

    public void setSourcePageName(String sourcePageName) {
        this.sourcePageName = sourcePageName;
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * 由外部修改默认选中的，只更新ui
     *
     * @param sortType 排序类型
     */
    public void setSortTypeAndUpdateUi(int sortType) {
        // The value is not checked, and neither the listener nor tracking is triggered, so the
        // host can restore a saved sort without reporting a click.
        this.sortType = sortType;
        updateTabUi();
    }

    public void requestHotLayout() {
        if (tvHot != null) {
            tvHot.requestLayout();
        }
    }

    /**
     * Reports an analytics event of type "1" carrying the current and source page names and any
     * extra params.
     */
    public void trackEvent(String umengEventId, HashMap<String, String> eventParams,
                           String nowPageName, String sourcePageName) {
        if (!canReport) {
            return;
        }

        String nowPage = nowPageName;
        // TextUtils.isEmpty treats both null and "" as missing, so an unset name falls back to the
        // page name derived from the context.
        if (TextUtils.isEmpty(nowPageName)) {
            nowPage = AnalyticsPageHelper.getCurrentPageName(getContext());
        }
        String sourcePage = sourcePageName;
        if (TextUtils.isEmpty(sourcePageName)) {
            sourcePage = AnalyticsPageHelper.getSourcePageName(getContext());
        }
        AnalyticsTracker.AnalyticsEventBuilder builder = AnalyticsTracker.getInstance().createEvent(
                getContext(), "default", umengEventId)
                .setType("1")
                .setCurrentPage(nowPage)
                .setSourcePage(sourcePage);

        // Null params are skipped, so the event is sent with only the page fields.
        if (eventParams != null) {
            builder.setParams(eventParams);
        }
        builder.commit();
    }

    public void setNowPageParams(HashMap<String, String> nowPageParams) {
        this.nowPageParams = nowPageParams;
    }

    /**
     * 设置组件的背景
     */
    public void setBgRes(int resId) {
        this.bgRes = resId;
        // bgRes is kept so applySkin can resolve the same resource again after a skin change.
        setBackground(ColorUtils.getDrawable(bgRes));
    }

    @Override
    public void applySkin() {
        // Resolves the background and tab colors again from the stored resource ids so they follow
        // the active skin.
        setBackground(ColorUtils.getDrawable(bgRes));
        updateTabUi();
    }

    public void setCanReport(boolean canReport) {
        this.canReport = canReport;
    }

    /**
     * 排序类型切换监听
     */
    public interface OnSortChangeListener {
        /**
         * 排序切换
         *
         * @param sortType 排序类型 {@link #SORT_DEFAULT} 或 {@link #SORT_TIME}
         */
        void onSortChanged(int sortType);
    }
}
