/*
 * Hosts the search result tabs in a ViewPager and keeps their fragments, colors and analytics in
 * step. setTabs builds one fragment per tab (a combine fragment for type 1, otherwise
 * OtherResultFragment), installs them with setFragments, binds the tab color to the AI entry text
 * and tells the callback. onSearchResult turns on the tab color gradient and styles;
 * onPageScrolled reports page 0's scroll progress to the callback. onPageSelected refreshes stale
 * fragments and reports result-show events, except for one report that selectTabByType suppresses
 * with skipReport. clearResults, resetTabState and resetStyle undo the result state.
 */
package com.solrino.collect.search.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchResultResp;
import com.solrino.collect.search.data.DataSearchTab;
import com.solrino.common.analytics.Analytics;
import com.solrino.sharedbox.utils.UserTypeChecker;

import analytics3.AnalyticsUtil;
import skin.support.SkinCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultWidget extends SearchTabPage implements ViewPager.OnPageChangeListener {

    public static final int DEFAULT_TAB_INDEX = 0;

    private static final String TAG = "SearchResultWidget";

    /** 综合Fragment（特殊处理，需要接收searchFilter更新搜索词） */
    private CombineResultFragment combineFragment;

    /**
     * 是否跳过下一次结果展示上报
     */
    private boolean skipReport;

    private View aiEntryView;

    private TextView aiEntryText;

    private List<DataSearchTab.Tab> tabs;

    /**
     * Host receiver for scroll progress, loaded results and tabs-ready notices.
     */
    private SearchResultCallback callback;

    /**
     * True from onSearchResult until clearResults or resetTabState; only then does page 0 forward
     * its real scroll offset.
     */
    private boolean hasResult = false;
    private String keyword;
    private String entrySource;

    public SearchResultWidget(BaseActivity activity, String entrySource) {
        super(activity);
        this.entrySource = entrySource;
    }

    @Override
    protected void afterCreateView() {
        // Registers this widget as a page listener, so its scroll and select callbacks run for the
        // same pager the tab transformer follows.
        viewPager.addOnPageChangeListener(this);
        aiEntryView = view.findViewById(R.id.ll_ai_result_entry);
        aiEntryText = view.findViewById(R.id.tv_ai_result_entry);
    }

    /**
     * 设置tab并创建对应的fragment
     */
    public void setTabs(List<DataSearchTab.Tab> tabs, String keyWord) {
        // A null or empty list keeps the current fragments and keyword.
        if ((tabs == null) || tabs.size() == 0) {
            return;
        }
        this.keyword = keyWord;
        this.tabs = tabs;
        // Cleared first so a list without a type 1 tab leaves no combine fragment; with several
        // type 1 tabs the last one is kept.
        combineFragment = null;
        List<BaseFragment> fragments = new ArrayList<>();
        List<String> names = new ArrayList<>();
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            DataSearchTab.Tab tab = tabs.get(i);
            if (tab == null) {
                continue;
            }
            int type = tab.getType();
            BaseFragment fragment;
            //1=“综合”，其余类型使用OtherResultFragment
            if (type == 1) {
                combineFragment = CombineResultFragment.newInstance(
                        activity,
                        tab.getType(),
                        keyword);
                combineFragment.setSearchFilter(this);
                fragment = combineFragment;
            } else {
                fragment = OtherResultFragment.newInstance(activity,
                        tab.getType(),
                        keyword,
                        tab.getSortGroupRespList());
                ((OtherResultFragment) fragment).setSortFilter(this);
            }
            fragments.add(fragment);
            names.add(tab.getName());
        }
        setFragments(activity.getSupportFragmentManager(), fragments, names);
        // Runs after setFragments; bindTabColorListener does nothing while pageTransformer is
        // null.
        bindTabColorListener();
        if (callback != null) {
            callback.onTabsReady();
        }
    }

    @Override
    protected void onDestroyView() {
        // Clears the color listener so the transformer stops writing into the released AI entry
        // text view.
        tabs = null;
        combineFragment = null;
        if (pageTransformer != null) {
            pageTransformer.setColorListener(null);
        }
        aiEntryView = null;
        aiEntryText = null;
    }

    public void clearResults() {
        // Hides the page; SearchResultPresenter shows it again on its next page-1 load. The
        // background resets unless isCurrentCode14 is true.
        view.setVisibility(View.GONE);
        if (!UserTypeChecker.getInstance().isCurrentCode14()) {
            SkinCompat.setBackgroundColor(view, R.color.color_background);
        }
        if (pagerAdapter == null) {
            // Without an adapter, the transformer and hasResult are left as they are.
            return;
        }
        pageTransformer.setGradientEnabled(false);
        hasResult = false;
        // Repaints the tabs in the default color; the bound listener repaints the AI entry text as
        // well.
        pageTransformer.applyTextColor(pageTransformer.getDefaultColor());
        if (combineFragment != null) {
            combineFragment.clearSearch();
        }
        int size = pagerAdapter.getCount();
        for (int i = 0; i < size; ++i) {
            BaseFragment fragment = pagerAdapter.getItem(i);
            if (fragment instanceof OtherResultFragment) {
                ((OtherResultFragment) fragment).resetState();
            }
        }
    }

    /**
     * Same color reset as clearResults, but the view stays visible and the fragments keep their
     * state.
     */
    public void resetTabState() {
        hasResult = false;
        pageTransformer.setGradientEnabled(false);
        pageTransformer.applyTextColor(pageTransformer.getDefaultColor());
    }

    public void resetStyle() {
        if (pageTransformer != null) {
            pageTransformer.setBoyFriendMode(false);
            pageTransformer.setModuleRadioMode(false);
        }

        if (null != view) {
            if (!UserTypeChecker.getInstance().isCurrentCode14()) {
                view.setBackgroundResource(R.color.color_background);
            }
        }
    }

    public void updateSearchParams(String keyword, String searchType, String searchId) {
        if (combineFragment != null) {
            // The combine fragment gets the new parameters and refreshes at once.
            combineFragment.setSearchWord(keyword);
            combineFragment.setSearchId(searchId);
            combineFragment.setSearchType(searchType);
            combineFragment.onRefresh();
        }
        if (pagerAdapter == null) {
            return;
        }
        int size = pagerAdapter.getCount();
        for (int i = 0; i < size; i++) {
            BaseFragment fragment = pagerAdapter.getItem(i);
            if (fragment instanceof OtherResultFragment) {
                ((OtherResultFragment) fragment).setSearchWord(keyword);
                ((OtherResultFragment) fragment).setSearchId(searchId);
                ((OtherResultFragment) fragment).setSearchType(searchType);
                ((OtherResultFragment) fragment).resetPresenterFlag();
                // Other fragments only get parameters and a reset flag; only when no combine
                // fragment exists does the fragment at index 0 refresh here.
                if (combineFragment == null && i == 0) {
                    ((OtherResultFragment) fragment).onRefresh();
                }
            }
        }
    }

    public void setAiEntryVisible(boolean visible) {
        if (tabLayout == null) {
            return;
        }
        // Needs both the tab layout and the entry view found in afterCreateView.
        if (hasAiEntry()) {
            aiEntryView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    public void onSearchResult(DataSearchResultResp dataResult) {
        if (dataResult == null) {
            return;
        }
        // Enables the gradient, which immediately paints the highlight color.
        pageTransformer.setGradientEnabled(true);
        if (dataResult.isItemTypeBoyFriend()) {
            // The transparent background set here stays until resetStyle or clearResults sets it
            // back.
            if (null != view) {
                view.setBackgroundResource(R.color.transparent);
            }
        }
        pageTransformer.setBoyFriendMode(dataResult.isItemTypeBoyFriend());
        pageTransformer.setModuleRadioMode(dataResult.isItemTypeModuleRadio());
        hasResult = true;
        if (callback != null) {
            // Progress 0 is sent before the result, so the host starts from the state of resting
            // on page 0.
            callback.onScrollProgress(0);
            callback.onResultLoaded(dataResult);
        }
    }


    public void setAiEntryClickListener(View.OnClickListener listener) {
        setClickListenerSafe(aiEntryView, listener);
    }

    public interface SearchResultCallback {
        void onScrollProgress(float progress);

        void onResultLoaded(DataSearchResultResp dataResult);

        void onTabsReady();
    }

    public void setResultCallback(SearchResultCallback callback) {
        this.callback = callback;
    }

    private void setClickListenerSafe(View view, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
    }

    private boolean hasAiEntry() {
        return aiEntryView != null;
    }

    private void bindTabColorListener() {
        if (pageTransformer == null) {
            return;
        }
        pageTransformer.setColorListener(new ResultTabIndicator.TabColorListener() {
            @Override
            public void onColorChanged(int color) {
                setAiEntryTextColor(color);
            }
        });
        // Syncs the AI text now, since the listener only reports later changes.
        setAiEntryTextColor(pageTransformer.getCurrentColor());
    }

    private void setAiEntryTextColor(int color) {
        if (aiEntryText == null) {
            return;
        }
        aiEntryText.setTextColor(color);
    }

    /**
     * Forwards the offset only while on page 0 with a result; any other case sends 1. Example:
     * halfway from page 0 to page 1 sends 0.5, and resting on page 2 sends 1.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (null != callback) {
            if (position == 0 && hasResult) {
                callback.onScrollProgress(positionOffset);
            } else {
                callback.onScrollProgress(1);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pagerAdapter == null) {
            return;
        }
        BaseFragment baseFragment = pagerAdapter.getItem(position);
        // Default for fragments that are not OtherResultFragment, which the combine fragment
        // reports as type 1.
        int resultType = 1;
        if (baseFragment instanceof OtherResultFragment) {
            OtherResultFragment fragment = (OtherResultFragment) baseFragment;
            // A fragment marked as needing refresh reloads once when shown and then clears the
            // mark.
            if (fragment.isNeedRefresh()) {
                fragment.onRefresh();
                fragment.setNeedRefresh(false);
            }
            // Either branch consumes the skip flag once per selection, so at most one show event
            // is suppressed.
            if (consumeSkipReport()) {
                reportResultShow(fragment.getResultType());
            }
            resultType = fragment.getResultType();
        } else if (consumeSkipReport()) {
            reportResultShow(1);
        }
        // The total-show event is reported on every selection, skipped or not.
        reportResultTotalShow(resultType);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 显示结果切换数据
     *
     * @param searchResultType 搜索结果的类型
     */

    private void reportResultShow(int searchResultType) {

        Map<String, String> param = new HashMap<>(2);

        param.put("search_result_type", String.valueOf(searchResultType));

        Analytics.getInstance()
                .createEventBuilderForPage(activity, "consume", "search_result_show")
                .setEventType("7")
                .setParams(param)
                .report();
    }

    private void reportResultTotalShow(int searchResultType) {
        Map<String, String> param = new HashMap<>(4);

        param.put("Um_Key_NowPage", getNowPage());

        param.put("Um_Key_source_page", getSourcePageId());

        param.put("Um_Key_search_result_type", String.valueOf(searchResultType));

        AnalyticsUtil.logEventWithParams(activity, "Um_Event_search_result_total_show", param);
    }

    /**
     * 选中指定type的tab
     *
     * @param type 指定tab的type
     */
    public void selectTabByType(int type) {
        // Does nothing before setTabs has run or after onDestroyView cleared the tabs.
        if ((null == tabs) || tabs.size() == 0 || null == viewPager) {
            return;
        }
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            DataSearchTab.Tab tab = tabs.get(i);
            if (tab != null && tab.getType() == type) {
                // The flag is set for every matching tab that changes the page, and the last match
                // decides which page is selected.
                skipReport = viewPager.getCurrentItem() != i;
                viewPager.setCurrentItem(i);
            }
        }
    }


    public String getNowPage() {
        return "search_result";
    }

    public String getSourcePageId() {
        // Falls back to the current page name when there is no activity or its page id is empty.
        if (activity == null || TextUtils.isEmpty(activity.getUxaPageId())) {
            return getNowPage();
        }
        return activity.getUxaPageId();
    }

    /**
     * Returns false exactly once after selectTabByType set the flag, clearing it; otherwise
     * returns true.
     */
    private boolean consumeSkipReport() {
        if (skipReport) {
            skipReport = false;
            return false;
        }
        return true;
    }


}
