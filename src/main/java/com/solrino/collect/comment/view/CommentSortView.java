/*
 * Shows a two-tab sort switch for comments: a default ("hot") tab and a time tab. It keeps one
 * sort type, and that type decides which tab gets the selected text color and background. Clicks
 * pass through an 800 ms debounce to the two select methods. Each of those changes the type,
 * repaints both tabs through refreshTabState, notifies the registered listener and sends an
 * analytics event. Hosts set the page name, source page and page params beforehand so the click
 * events carry them, and the skin framework calls applySkin to repaint after a theme change.
 */
package com.solrino.collect.comment.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.analytics.AnalyticsHelper;

import java.util.HashMap;

import ui.click.DebouncedClickListener;

import skin.support.widget.SkinCompatSupportable;

public class CommentSortView extends ConstraintLayout implements SkinCompatSupportable {

    /**
     * Sort type values handed to OnSortChangeListener and returned by getSortType; 1 marks the hot
     * tab as selected and 2 the time tab.
     */
    public static final int SORT_TYPE_DEFAULT = 1;
    public static final int SORT_TYPE_TIME = 2;
    private TextView tvHot;
    private TextView tvTime;
    private OnSortChangeListener onSortChangeListener;

    private int sortType = SORT_TYPE_DEFAULT;
    /**
     * These hold resource ids read with getResourceId, not resolved colors or drawables, and are
     * passed as ids to the skin helpers.
     */
    private int normalTvColor;
    private int currentTvColor;
    /**
     * Set only through setBgRes; it stays 0 until then.
     */
    private int bgRes;
    private int currentBgRes;
    /**
     * When false, reportSortClick returns before any event is built, while the sort change itself
     * still happens.
     */
    private boolean canReport = true;
    private String nowPageName;
    private HashMap<String, String> nowPageParams;
    private String sourcePageName;

    // Ignores repeated clicks within 800 ms
    private final DebouncedClickListener clickListener = new DebouncedClickListener(800) {
        @Override
        public void onDebouncedClick(View v) {
            // Routes by view id; both paths read the page params stored by setNowPageParams at
            // click time, so params set after inflation are still used.
            int id = v.getId();
            if (id == R.id.tv_hot) {
                selectDefaultSort(nowPageParams);
            } else if (id == R.id.tv_time) {
                selectTimeSort(nowPageParams);
            }
        }
    };

    private void selectDefaultSort(HashMap<String, String> params) {
        // Selecting the tab that is already active does nothing: no repaint, no listener call and
        // no event.
        if (sortType == SORT_TYPE_DEFAULT) {
            return;
        }
        // The type is written before refreshTabState so that both the repaint and the listener see
        // the new value.
        sortType = SORT_TYPE_DEFAULT;
        refreshTabState();
        if (null != onSortChangeListener) {
            onSortChangeListener.onSortChanged(sortType);
        }
        // Passes the stored page name and source page; reportSortClick replaces empty ones with
        // values from AnalyticsHelper.
        reportSortClick("click_comment_sort_Default", params, nowPageName, sourcePageName);
    }

    public CommentSortView(@NonNull Context context) {
        super(context);
        // This path skips initAttrs, so the color and background fields are still 0 when initView
        // paints the tabs.
        initView();
    }

    public CommentSortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // initAttrs must run before initView, because initView paints the tabs with the colors and
        // background it reads.
        initAttrs(context, attrs);
        initView();
    }

    public CommentSortView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates with attachToRoot true, so the tab views become children of this layout and the
        // findViewById calls below can locate them.
        LayoutInflater.from(getContext()).inflate(R.layout.base_view_comment_sort, this, true);
        tvHot = findViewById(R.id.tv_hot);
        tvTime = findViewById(R.id.tv_time);
        // The initial look matches SORT_TYPE_DEFAULT: the hot tab is selected and the time tab is
        // plain with no background.
        skin.support.SkinCompat.setTextColor(tvHot, currentTvColor);
        skin.support.SkinCompat.setTextColor(tvTime, normalTvColor);
        skin.support.SkinCompat.setBackground(tvHot, currentBgRes);
        tvTime.setBackground(null);
        tvHot.setOnClickListener(clickListener);
        tvTime.setOnClickListener(clickListener);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Each attribute falls back to a default resource id when the XML does not set it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommentSortView);
        normalTvColor = ta.getResourceId(R.styleable.CommentSortView_normalTvColor, R.color.color_text_2nd);
        currentTvColor = ta.getResourceId(R.styleable.CommentSortView_currentTvColor, R.color.color_text);
        currentBgRes = ta.getResourceId(R.styleable.CommentSortView_currentBgRes, R.drawable.bg_skin_white_corner3);
        // Recycling returns the TypedArray to the framework, so it must not be read after this.
        ta.recycle();
    }

    private void refreshTabState() {
        // Each branch swaps both text colors and moves the selected background, clearing it from
        // the other tab; a type other than 1 or 2 leaves the tabs as they were.
        if (sortType == SORT_TYPE_DEFAULT) {
            skin.support.SkinCompat.setTextColor(tvHot, currentTvColor);
            skin.support.SkinCompat.setTextColor(tvTime, normalTvColor);
            tvTime.setBackground(null);
            skin.support.SkinCompat.setBackground(tvHot, currentBgRes);
        }else if (sortType == SORT_TYPE_TIME){
            skin.support.SkinCompat.setTextColor(tvHot, normalTvColor);
            skin.support.SkinCompat.setTextColor(tvTime, currentTvColor);
            tvHot.setBackground(null);
            skin.support.SkinCompat.setBackground(tvTime, currentBgRes);
        }
    }

    private void selectTimeSort(HashMap<String, String> params) {
        // Example: with type 1, tapping the time tab sets type 2, swaps the colors, calls the
        // listener with 2 and reports click_comment_sort_Time; a second tap returns here.
        if (sortType == SORT_TYPE_TIME) {
            return;
        }
        sortType = SORT_TYPE_TIME;
        refreshTabState();
        if (null != onSortChangeListener) {
            onSortChangeListener.onSortChanged(sortType);
        }
        reportSortClick("click_comment_sort_Time", params, nowPageName, sourcePageName);
    }

    @Override
    public void applySkin() {
        // Repaints the container background from bgRes and then the tabs, since both use
        // theme-dependent resources.
        setBackground(skin.support.SkinCompat.c(bgRes));
        refreshTabState();
    }

    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
        setBackground(skin.support.SkinCompat.c(bgRes));
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * Unlike a tab click, this neither notifies the listener nor sends an event, so restoring a
     * saved type causes no callback or report.
     */
    public void setSortTypeAndUpdateUi(int sortType) {
        this.sortType = sortType;
        refreshTabState();
    }

    public void setTextRes(int resHot, int resTime) {
        tvHot.setText(ResourceUtils.getString(resHot));
        tvTime.setText(ResourceUtils.getString(resTime));
    }

    /**
     * Paints only the hot tab now; the time tab picks up the new value at the next
     * refreshTabState.
     */
    public void setTvColorCurrent(int color) {
        currentTvColor = color;
        skin.support.SkinCompat.setTextColor(tvHot, color);
    }

    /**
     * Paints only the time tab now; the hot tab uses the new value when it next becomes
     * unselected.
     */
    public void setTvColorNormal(int color) {
        normalTvColor = color;
        skin.support.SkinCompat.setTextColor(tvTime, color);
    }

    /**
     * Applies the background to the hot tab only; the time tab gets it when it is next selected.
     */
    public void setTvSelectBgRes(int resid) {
        currentBgRes = resid;
        skin.support.SkinCompat.setBackground(tvHot, resid);
    }

    public void setOnSortChangeListener(OnSortChangeListener listener) {
        this.onSortChangeListener = listener;
    }

    public void setCanReport(boolean canReport) {
        this.canReport = canReport;
    }

    /**
     * Names passed here take priority over the stored fields. Example: if nowPageName is empty,
     * AnalyticsHelper.getCurrentPageName(context) becomes the page id.
     */
    public void reportSortClick(String eventName, HashMap<String, String> nowPageParams, String nowPageName, String sourcePageName) {
        if (!canReport) {
            return;
        }
        String realNowPageName = TextUtils.isEmpty(nowPageName) ?
                (AnalyticsHelper.getCurrentPageName(getContext())) : nowPageName;
        String nowSourcePageName = TextUtils.isEmpty(sourcePageName) ?
                (AnalyticsHelper.getSourcePageName(getContext())) : sourcePageName;
        AnalyticsTracker.AnalyticsEventBuilder builder = AnalyticsTracker.getInstance().createEvent(getContext(),
                "default", eventName).setEventType("1")
                .setPageId(realNowPageName)
                .setSourcePageId(nowSourcePageName);

        // Page data is attached only when params were supplied; with a null map the event is sent
        // without it.
        if (nowPageParams != null) {
            builder.setPageData(nowPageParams);
        }
        builder.send();
    }

    public void setNowPageName(String nowPageName) {
        this.nowPageName = nowPageName;
    }

    public void setNowPageParams (HashMap<String, String> hashMap) {
        this.nowPageParams = hashMap;
    }

    public void setSourcePageName(String sourcePageName) {
        this.sourcePageName = sourcePageName;
    }

    /**
     * Requests a new layout pass on the hot tab only.
     */
    public void refreshLayout() {
        if (tvHot != null) {
            tvHot.requestLayout();
        }
    }

    /**
     * Receives the new sort type, 1 or 2, after a tab click changes it.
     */
    public interface OnSortChangeListener {
        void onSortChanged(int value);
    }
}
