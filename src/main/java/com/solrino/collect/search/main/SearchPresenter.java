/*
 * Drives the search page: it loads hot-search data, ad slots and result tabs, pushes them into the
 * SearchPageView and the result widget, and reports analytics for hot words, traffic cards and
 * brand ads. onUICreate starts the hot-search, ad and tab requests, and their callbacks can arrive
 * in any order. The AI search config from the hot-search response sets both the AI entry
 * visibility and the history flag. The searchId from createSearchId is reused by later reports and
 * searches. Typed searches and hot-word clicks either open a routable URL or run a normal search
 * in the result widget.
 */
package com.solrino.collect.search.main;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import chat.JumpServiceLocator;

import com.google.gson.reflect.TypeToken;
import com.solrino.ai.faqs.helper.AiFaqsDataHelper;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataHotSearchAndTag;
import com.solrino.collect.search.data.DataSearchResultResp;
import com.solrino.collect.search.data.DataSearchSpecialWord;
import com.solrino.collect.search.data.DataSearchTab;
import com.solrino.collect.search.data.resp.ResponseHotSearchAndTag;
import com.solrino.collect.search.data.resp.ResponseSearchSpecialWord;
import com.solrino.collect.search.data.resp.ResponseSearchTab;
import com.solrino.collect.search.other.SearchCache;
import com.solrino.collect.search.other.SearchCacheKeys;
import com.solrino.collect.search.other.SearchModuleBgView;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.adv.DataAdvs;
import com.solrino.data.common.AdvHotWordReportData;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLiving;
import com.solrino.data.live.DataLivingRoom;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.data.search.DataAISearchConfig;
import com.solrino.data.search.DataBean;
import com.solrino.data.search.DataHotSearchRule;
import com.solrino.data.search.DataSearchRecommend;
import com.solrino.response.ResponseAdvs;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;

import analytics3.AnalyticsUtil;
import account.ServiceHub;
import app.analytics.SchemaConfig;
import app.log.AppLogger;
import app.search.view.SearchPageView;
import adv.LiveAdvReporter;
import noble.JumpParams;
import search.SearchApi;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索页面P层
 */
public class SearchPresenter extends BasePresenter2<SearchPageView> implements SearchResultWidget.SearchResultCallback {
    /**
     * Query parameter names read from a traffic-card hot word URL in onHotKeywordClick; their
     * numeric values go into the JumpParams used to enter the live room.
     */
    private static final String SOURCE_TYPE_KEY = "sourceType";
    private static final String SOURCE_SUBTYPE_KEY = "sourceSubtype";
    /**
     * Created in init with the presenter's context, so it is null until init runs; the save and
     * clear methods check for that.
     */
    private SearchHistoryManager searchHistory;
    /**
     * 搜索 ID, 每次搜索都会生成新的唯一 ID
     */
    public String searchId = "";
    /**
     * Set by each createSearchResultView call that has a BaseActivity context, replacing the
     * earlier widget; otherwise it keeps its old value or stays null, so every user checks it.
     */
    private SearchResultWidget searchResultView;
    /**
     * Created lazily once and reused by later createHistoryView calls; it receives result data
     * through updateSearchResult.
     */
    private SearchModuleBgView historyView;
    /**
     * Last non-empty word passed to search; setDefaultSearchWord prefers it over the keyword held
     * by the UI.
     */
    private String searchWord;
    /**
     * Null until a loadSpecialWords request succeeds; search compares the typed word against these
     * names to decide whether to route to a URL instead.
     */
    private List<DataSearchSpecialWord> specialWords;
    /**
     * Overwritten by every applied hot-search response, even with null, and returned by
     * getRankSchemeUrl.
     */
    private String rankSchemeUrl;
    // AI搜索配置
    private DataAISearchConfig aiSearchConfig;
    /**
     * Null means no tab visibility has been recorded yet, so the first updateSearchTabVisibility
     * call always records a value; later calls with the same value return early.
     */
    private Boolean searchTabShown;
    /**
     * Stays false until the first hot-search callback calls showHistory, so
     * refreshHistoryVisibility draws nothing before the AI config is known.
     */
    private boolean historyShown;

    @Override
    public <T extends BaseView> void init(Context context, T t) {
        super.init(context, t);

        searchHistory = new SearchHistoryManager(context);
    }

    /**
     * 清空搜索记录
     */
    public void clearSearchHistory() {
        if (searchHistory != null) {
            searchHistory.clear();
        }
        getUI().clearSearchHistoryView();
    }

    /**
     * 每次点击搜索都会生成新的搜索 ID
     * <p>
     * 采用“当前登录用户 ID_搜索点击时刻的时间戳”的规则
     */
    public String createSearchId() {
        // Stores and returns "accountId_currentMillis", for example account "42" at millis 1000
        // gives "42_1000"; reports and result params keep using this value until the next call.
        searchId = ServiceHub.getInstance().getAccountService().getAccountId()
                + "_" + System.currentTimeMillis();
        return searchId;
    }

    /**
     * 点击热搜词上报
     *
     * @param hotWordDataBean 热搜词数据
     * @param index           下标
     */
    public void reportHotWordClick(HotWordDataBean hotWordDataBean, int index) {
        Context context = getContext();
        // Without a context or a hot word, nothing is reported, including the simple click event.
        if (context == null) {
            return;
        }
        if (hotWordDataBean == null) {
            return;
        }
        // Shared event data; fillAdvParams may add plan_id, idea_id and adv_type to it before it
        // is sent.
        Map<String, String> eventHashMap = new HashMap<>(4);
        eventHashMap.put("search_id", searchId);
        eventHashMap.put("search_word", hotWordDataBean.getHotWord());
        eventHashMap.put("location", String.valueOf(index));
        eventHashMap.put("icon_type", String.valueOf(hotWordDataBean.getIconType()));
        Map<String, String> eventRequestMap = new HashMap<>(2);
        eventRequestMap.put("link", hotWordDataBean.getUrl());
        // Brand-ad hot words with an ad plan go to the "adv" channel through AdvAnalyticsApi with
        // the plan fields; all other words go to the "consume" channel. Both events use event type
        // "1" and the same link request data.
        if (this.fillAdvParams(hotWordDataBean, eventHashMap)) {
            AdvAnalyticsApi.getInstance().createPageEvent(
                            context, "adv", "click_search_hotword")
                    .setEventType("1")
                    .setData(eventHashMap)
                    .setRequestData(eventRequestMap)
                    .build();
        } else {
            Analytics.getInstance().createEventBuilderForPage(context, "consume", "click_search_hotword")
                    .setEventType("1")
                    .setData(eventHashMap)
                    .setRequestData(eventRequestMap)
                    .build();
        }
        // Logged on every valid click, whichever branch above ran.
        AnalyticsUtil.logEventSimple(context, "Um_Event_click_hotword");
    }

    /**
     * 上报搜索按钮点击统计
     *
     * @param searchWord 搜索词
     * @param searchType 搜索类型
     * @param focusId    可为空
     * @param clickType  点击类型
     */
    public void reportSearchButtonClick(String searchWord,
                                        String searchType,
                                        String focusId,
                                        String clickType) {
        // An empty search word sends no event at all.
        if (TextUtils.isEmpty(searchWord)) {
            return;
        }
        // 公共参数
        Map<String, String> analyticsPublicMap = new HashMap<>(2);
        // search_type is sent as public data, while the remaining fields go in the event data.
        analyticsPublicMap.put("search_type", searchType);

        Map<String, String> data = new HashMap<>(4);
        data.put("search_id", searchId);
        data.put("search_word", searchWord);
        data.put("click_type", clickType);
        // 具体参数
        if (focusId != null) {
            data.put("focus_id", focusId);
        }

        Analytics.getInstance()
                .createEventBuilderForPage(
                        getContext(),
                        "default",
                        "click_search_button")
                .setEventType("1")
                .setPublicData(analyticsPublicMap)
                .setData(data)
                .build();
    }

    public View createSearchResultView() {
        // The widget needs a BaseActivity; any other context returns null and leaves
        // searchResultView unchanged.
        if (getContext() instanceof BaseActivity) {
            searchResultView = new SearchResultWidget((BaseActivity) getContext(), getUI().getPageName());
            searchResultView.setResultCallback(this);
            // Uses the current AI config; if the hot-search response has not arrived yet this is
            // false, and updateSearchTab corrects it once the config is known.
            searchResultView.setAiEntryVisible(isShowSearchTab());
            searchResultView.setAiEntryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the AI entry puts the default keyword back into the search box.
                    setDefaultSearchWord();
                }
            });
            return searchResultView.getView();
        }
        return null;
    }

    public BaseFragment getSearchResultFragment() {
        // Returns the widget's current fragment, or null before the result view exists.
        if (searchResultView != null) {
            return searchResultView.getCurrentFragment();
        }
        return null;
    }

    public View createHistoryView() {
        if (getContext() instanceof BaseActivity) {
            // Built only once; later calls return the same view.
            if (historyView == null) {
                historyView = new SearchModuleBgView((BaseActivity) getContext());
            }
            return historyView.getView();
        }
        return null;
    }

    public void onHistoryVisibilityChanged(boolean visible) {
        // The history view is told about the visibility change first, then the history records are
        // drawn again from the current AI config.
        if (historyView != null) {
            historyView.refreshOnVisible(visible);
        }
        refreshHistoryVisibility();
    }

    public void refreshHistoryVisibility() {
        // No-op until showHistory has run once from a hot-search callback.
        if (!historyShown) {
            return;
        }
        boolean showHistory = isShowHistorySearch();
        updateHistoryView(showHistory);
    }

    private void showHistory(boolean show) {
        // Marks history as shown so later refreshHistoryVisibility calls take effect.
        historyShown = true;
        updateHistoryView(show);
    }

    private void updateHistoryView(boolean show) {
        if (getUI() == null) {
            return;
        }
        // Passes the AI history flag to the manager, which picks the records the view shows.
        getUI().showSearchHistory(searchHistory.getRecords(show));
    }

    private boolean isShowHistorySearch() {
        // Boolean.TRUE.equals treats a missing config or a null flag as false.
        boolean showHistorySearch = aiSearchConfig != null && Boolean.TRUE.equals(aiSearchConfig.getShowHistorySearch());
        return showHistorySearch;
    }

    private boolean isShowSearchTab() {
        // Same null-as-false rule, applied to the search-tab flag.
        boolean show = aiSearchConfig != null && Boolean.TRUE.equals(aiSearchConfig.getShowSearchTab());
        return show;
    }

    private void updateSearchTabVisibility() {
        boolean showTab = isShowSearchTab();
        // Returns early when the value has not changed; the first call always passes because the
        // field starts as null.
        if (searchTabShown != null && searchTabShown == showTab) {
            return;
        }
        searchTabShown = showTab;
        // Resets AiFaqsDataHelper only when the tab changes to hidden.
        if (!showTab) {
            AiFaqsDataHelper.INSTANCE.resetAll();
        }
    }

    private void applyHotSearchData(DataHotSearchAndTag hotSearch) {
        // Stops quietly on a null response body or null inner data, leaving the current UI
        // sections as they are.
        if (hotSearch == null) {
            return;
        }
        DataBean data = hotSearch.getData();
        if (data == null) {
            return;
        }
        List<HotWordDataBean> hotWordDataBeans = data.getHotWordData();
        rankSchemeUrl = data.getRankSchemeUrl();
        // Must run before reportAdvHotWordSuccess: it stamps each hot word with its list index,
        // and the ad report reads that location.
        reportHotWordTraffic(hotWordDataBeans);
        reportAdvHotWordSuccess(hotWordDataBeans);
        getUI().showHotWords(hotWordDataBeans, rankSchemeUrl, true);
        DataHotSearchRule searchRule = data.getSearchRule();
        getUI().showHotSearchRule(searchRule);
        List<DataTag> hotTagData = data.getHotTagData();
        getUI().showTags(hotTagData);
        List<DataCategoryLabel> hotCategoryLabelList = data.getHotCategoryLabelList();
        getUI().showCategoryLabels(hotCategoryLabelList);

        // The living-room section is shown even when null; impressions are reported only for a
        // non-null room list.
        getUI().showLivingRoom(data.getLivingRoom());
        DataLivingRoom liveRoom = data.getLivingRoom();
        if (liveRoom != null) {
            reportLivingRooms(liveRoom.getLiving());
        }

        List<DataSearchRecommend> contentList = data.getContentList();
        // Called once before any recommendation section is added, even when contentList is null or
        // empty.
        getUI().showNoData();
        if (contentList != null) {
            int contentListSize = contentList.size();
            // Only the last list entry gets the isLast flag. With three entries only index 2 does,
            // and if that entry has an unknown type, no shown section gets it.
            for (int index = 0; index < contentListSize; index++) {
                DataSearchRecommend dataSearchRecommend = contentList.get(index);
                int contentType = dataSearchRecommend.getContentType();
                // Type 1 shows novels, 2 radio dramas and 3 live rooms; any other type is skipped.
                switch (contentType) {
                    case 1:
                        getUI().showNovels(dataSearchRecommend.getTitle(),
                                dataSearchRecommend.getNovelRespList(),
                                index == contentListSize - 1);
                        break;
                    case 2:
                        getUI().showRadioDramas(dataSearchRecommend.getTitle(),
                                dataSearchRecommend.getRadioDramaRespList(),
                                index == contentListSize - 1);
                        break;
                    case 3:
                        getUI().showLiveRooms(dataSearchRecommend.getTitle(),
                                dataSearchRecommend.getRoomRespList(),
                                index == contentListSize - 1);
                        break;
                    default:
                }
            }
        }
    }

    /**
     * 加载热搜、标签数据
     */
    public void loadHotSearchData() {
        SearchApi.getInstance().fetchHotSearchAndTag(getUI().getPageName(), new ApiCallback<ResponseHotSearchAndTag>() {
            @Override
            public void onSuccess(ResponseHotSearchAndTag response) {
                // The page may have closed while the request was in flight, so late callbacks are
                // dropped.
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                // Retry handling and skeleton hiding happen on every callback that gets past the
                // guard, success or not.
                getUI().onRetry();
                getUI().hideSkeleton();
                // An unsuccessful or empty response is handled like a failure: the config is
                // cleared, so the AI entry is hidden and history is shown with the flag false.
                if (response == null || response.getData() == null || !response.isSuccess()) {
                    aiSearchConfig = null;
                    updateSearchTabVisibility();
                    updateSearchTab();
                    showHistory(false);
                    return;
                }

                DataHotSearchAndTag hotSearch = response.getData();
                // The config must be set before the three update calls below, because each of them
                // reads it.
                aiSearchConfig = hotSearch.getData() == null ? null : hotSearch.getData().getHotSearchAIConfig();
                updateSearchTabVisibility();
                updateSearchTab();
                showHistory(isShowHistorySearch());
                applyHotSearchData(hotSearch);
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().onRetry();
                getUI().hideSkeleton();
                aiSearchConfig = null;
                updateSearchTabVisibility();
                updateSearchTab();
                showHistory(false);
            }
        });
    }

    /**
     * 加载广告位
     */
    public void loadAdvs() {
        // The numeric and empty-string arguments are passed unchanged to the ad request.
        SearchApi.getInstance().fetchAdvs(11, "", getUI().getPageName(), new ApiCallback<ResponseAdvs>() {
            @Override
            public void onSuccess(ResponseAdvs response) {
                // Unsuccessful responses are ignored without changing the UI, while network
                // failures below show the empty state.
                if (getUI() == null || response == null || !response.isSuccess() || getUI().isDestoryed()) {
                    return;
                }
                DataAdvs data = response.getData();
                // Non-null data passes its list even if that list is null or empty; only missing
                // data shows the empty state.
                if (data != null) {
                    ArrayList<DataAdv> list = data.list;
                    getUI().showAdverts(list);
                } else {
                    getUI().showEmptyState();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().showEmptyState();
            }
        });
    }

    /**
     * 开始搜索
     */
    public void search(String searchWord) {
        if (TextUtils.isEmpty(searchWord)) {
            // An empty word only shows a toast; nothing is stored or searched.
            getUI().showToast(getString(R.string.please_input_search_content));
            return;
        }
        this.searchWord = searchWord;
        // Every non-empty word is recorded, including special words that end up routed to a URL.
        saveSearchWord(searchWord);
        String specialWordUrl = getSpecialWordUrl(this.searchWord);
        // A special word routes away only if its URL starts with "http" (which also covers https)
        // or with the app schema host; otherwise a normal search runs.
        if (!TextUtils.isEmpty(specialWordUrl) && (specialWordUrl.startsWith("http") || specialWordUrl.startsWith(SchemaConfig.getSchemaHost()))) {
            RouteUtils.open(getContext(), specialWordUrl);
            // The routing path redraws history because a record was just added; the result-widget
            // path does not.
            refreshHistoryVisibility();
        } else {
            if (searchResultView != null && getUI() != null) {
                // Sends the raw word, the box text and the current searchId; search does not
                // create a new id, so callers must call createSearchId first to get a fresh one.
                searchResultView.updateSearchParams(this.searchWord, getUI().getSearchText(), searchId);
                getUI().updateItemRange(8, 0, 4, 0);
            }
        }
        if (getUI() != null) {
            // The keyboard is hidden on both paths.
            getUI().hideKeyboard();
        }
    }

    /**
     * 保存搜索词
     */
    public void saveSearchWord(String searchWord) {
        if (searchHistory == null) {
            return;
        }
        // Normal searches go through addRecord; AI searches use addAiRecord in saveSearchHistory
        // below.
        searchHistory.addRecord(searchWord);
    }

    public void saveSearchHistory(String searchWord) {
        if (searchHistory == null) {
            return;
        }
        searchHistory.addAiRecord(searchWord);
    }

    /**
     * 切换结果页的tab
     */
    public void selectTab(int tabType) {
        if (searchResultView != null) {
            searchResultView.selectTabByType(tabType);
        }
    }

    public void updateSearchResult(DataSearchResultResp resp) {
        if (historyView != null && getUI() != null) {
            // Result data reaches the history view only while both it and the UI exist.
            historyView.setData(resp);
        }
    }

    public void cancelSearchWord() {
        if (searchResultView != null) {
            // Asks the widget to release its transformer when the search word is cancelled.
            searchResultView.releaseTransformer();
        }
    }

    public void loadSpecialWords() {
        // Without a UI no page name exists for the request, so nothing is loaded.
        if (getUI() == null) {
            return;
        }

        SearchApi.getInstance().fetchSpecialWord(getUI().getPageName(), new ApiCallback<ResponseSearchSpecialWord>() {
            @Override
            public void onSuccess(ResponseSearchSpecialWord specialWord) {
                // Only a successful response with data replaces the list; a failure keeps the
                // previous list, or null.
                if (specialWord != null && specialWord.isSuccess() && specialWord.getData() != null) {
                    specialWords = specialWord.getData().getSearchConfigList();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    public String getSpecialWordUrl(String searchWord) {
        // The empty default means "no special word", and search then runs normally.
        String specialWordUrl = "";
        if (!TextUtils.isEmpty(searchWord) && specialWords != null && specialWords.size() != 0) {
            for (DataSearchSpecialWord item : specialWords) {
                // Exact, case-sensitive match where the first item wins, so two items named "abc"
                // resolve to the first URL. A null item URL is returned as null, which search
                // treats the same as no match.
                if (searchWord.equals(item.getName())) {
                    specialWordUrl = item.getUrl();
                    break;
                }
            }
        }
        return specialWordUrl;
    }

    @Override
    public void onScrollProgress(float progress) {
        if (getUI() != null) {
            getUI().onScrollProgress(progress);
        }
    }

    /**
     * 获取热词榜的跳转Schem链接
     */
    public String getRankSchemeUrl() {
        return rankSchemeUrl;
    }

    /**
     * 获取搜索id
     */
    public String getSearchId() {
        return searchId;
    }

    @Override
    public void onResultLoaded(DataSearchResultResp resp) {
        // Results and tab readiness from the widget are forwarded only while the activity still
        // exists.
        if (isActivityExist()) {
            getUI().showSearchResult(resp);
        }
    }

    @Override
    public void onTabsReady() {
        if (isActivityExist()) {
            getUI().onTabsReady();
        }
    }

    private void loadSearchTabs() {
        SearchApi.getInstance().fetchSearchTab(getUI().getPageName(), new ApiCallback<ResponseSearchTab>() {
            @Override
            public void onSuccess(ResponseSearchTab response) {
                // A callback after the page closed, or before the result widget exists, is dropped
                // without caching.
                if (isActivityDestoryed()) {
                    return;
                }
                if (searchResultView == null) {
                    return;
                }
                DataSearchTab data = response.getData();
                if (data == null) {
                    return;
                }
                List<DataSearchTab.Tab> list = data.getSearchTabRespList();
                // A non-empty tab list is applied and cached; an empty or missing list falls back
                // to the list cached by an earlier success.
                if (list != null && list.size() > 0) {
                    searchResultView.setTabs(list, getUI().getSearchText());
                    // Called after setTabs so the AI entry visibility is applied again once the
                    // tabs are in place.
                    updateSearchTab();
                    SearchCache.put(SearchCacheKeys.SEARCH_CACHE_KEY_SEARCH_RESULT_TAB_LIST, list);
                } else {
                    List<DataSearchTab.Tab> cache = SearchCache
                            .getList(SearchCacheKeys.SEARCH_CACHE_KEY_SEARCH_RESULT_TAB_LIST, new TypeToken<List<DataSearchTab.Tab>>() {
                            });
                    searchResultView.setTabs(cache, getUI().getSearchText());
                    updateSearchTab();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityDestoryed() || searchResultView == null) {
                    return;
                }
                // A failed request also falls back to the cached tab list.
                List<DataSearchTab.Tab> cache = SearchCache
                        .getList(SearchCacheKeys.SEARCH_CACHE_KEY_SEARCH_RESULT_TAB_LIST, new TypeToken<List<DataSearchTab.Tab>>() {
                        });
                searchResultView.setTabs(cache, getUI().getSearchText());
                updateSearchTab();
            }
        });
    }

    private void updateSearchTab() {
        // Re-applies the current AI tab flag to the widget's AI entry; it does nothing before the
        // widget exists.
        if (searchResultView != null) {
            searchResultView.setAiEntryVisible(isShowSearchTab());
        }
    }

    private void setDefaultSearchWord() {
        // Prefers the last word passed to search, then the keyword held by the UI, and null when
        // no UI exists.
        String defaultSearchWord = !TextUtils.isEmpty(searchWord) ? searchWord
                : (getUI() == null ? null : getUI().getKeyword());
        if (getUI() != null) {
            getUI().showKeyword(defaultSearchWord);
        }
    }

    public void hideSearchResultView() {
        if (searchResultView != null) {
            // Hides the result view and clears its results, but keeps the widget so it can be
            // shown again.
            if (searchResultView.getView() != null) {
                searchResultView.getView().setVisibility(View.GONE);
            }
            searchResultView.clearResults();
        }
    }

    public void reportSearchShow() {
        // The page view is reported twice: once as a type "7" event through Analytics, and once
        // through AnalyticsUtil with the current and source page ids.
        Analytics.getInstance().createEventBuilderForPage(getContext(),
                        "default", "search_show")
                .setEventType("7")
                .build();
        HashMap<String, String> params = new HashMap<>(2);
        params.put("Um_Key_NowPage", getUI().getCurrentPageId());
        params.put("Um_Key_SourcePage", getUI().getSourcePageId());
        AnalyticsUtil.logEventWithParams(getContext(), "search_show", params);
    }

    @Override
    public void onUICreate(Bundle savedInstanceState) {
        // After the base setup, the hot-search, ad and tab requests start together.
        // loadSpecialWords is not among them.
        super.onUICreate(savedInstanceState);
        loadHotSearchData();
        loadAdvs();
        loadSearchTabs();
    }

    /**
     * 点击热词
     *
     * @param hotWord 热词
     */
    public void onHotKeywordClick(HotWordDataBean hotWord) {
        if (hotWord == null) {
            return;
        }
        String url = hotWord.getUrl();
        AppLogger.common("SearchPresenter", "onClickHotKeyword url=" + url);
        DataLiveRoomInfo liveRoomInfo = hotWord.getRoomResp();
        // A traffic card with room info enters that live room directly; any other hot word either
        // opens its URL or runs as a normal search.
        if (hotWord.isTrafficCard() && liveRoomInfo != null) {
            // 上报点击事件，并跳转进房
            JumpParams jumpParams = new JumpParams();
            try {
                // The URL is decoded and then parsed, so "…?sourceType=3&sourceSubtype=7" sets 3
                // and 7. A null URL or a non-numeric value throws; it is caught below, the
                // defaults stay, and the jump still happens.
                Uri uri = Uri.parse(URLDecoder.decode(url, "UTF-8"));
                String sourceType = uri.getQueryParameter(SOURCE_TYPE_KEY);
                String sourceSubType = uri.getQueryParameter(SOURCE_SUBTYPE_KEY);
                if (!TextUtils.isEmpty(sourceType)) {
                    jumpParams.sourceType = Long.parseLong(sourceType);
                }
                if (!TextUtils.isEmpty(sourceSubType)) {
                    jumpParams.sourceSubType = Long.parseLong(sourceSubType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            DataRoomAdv roomAdv = liveRoomInfo.getRoomAdvCommon();
            // Ad data is copied into the jump params only when the room has an ad entry message id
            // other than zero.
            if (roomAdv != null && roomAdv.getEntryMessageId() != 0) {
                LiveAdvReporter.Companion.applyAdvToMessage(liveRoomInfo, jumpParams);
            }

            JumpServiceLocator.getInstance().getLiveJumpService()
                    .jumpToLiveRoom(getContext(), getUI().getPageName(), liveRoomInfo.getRoomId(), jumpParams);
        } else {
            // Uses the same rule as special words: a missing or non-routable URL makes the hot
            // word a normal search, hides the panel and puts the word into the search box.
            if (TextUtils.isEmpty(url) || (!url.startsWith("http") && !url.startsWith(SchemaConfig.getSchemaHost()))) {
                search(hotWord.getHotWord());
                getUI().setSearchPanelVisible(false);
                getUI().setSearchBoxText(hotWord.getHotWord());
            } else {
                RouteUtils.open(getContext(), url);
            }
        }
    }

    /**
     * 上报流量卡片显示
     *
     * @param hotWords 热词
     */
    public void reportTrafficCards(List<HotWordDataBean> hotWords) {
        // Collects the room info of each traffic card and reports it through reportAdvGet;
        // non-card items and cards without room info are skipped.
        if (hotWords == null || hotWords.size() == 0) {
            return;
        }

        List<DataLiveRoomInfo> impAdvArr = new ArrayList<>();
        int size = hotWords.size();
        for (int i = 0; i < size; i++) {
            HotWordDataBean resp = hotWords.get(i);
            if (resp == null || !resp.isTrafficCard()) {
                continue;
            }
            DataLiveRoomInfo liveRoomInfo = resp.getRoomResp();
            if (liveRoomInfo != null) {
                impAdvArr.add(liveRoomInfo);
            }
        }
        if (impAdvArr.size() == 0) {
            return;
        }
        LiveAdvReporter.Companion.reportAdvGet(impAdvArr, getContext());
    }

    /**
     * 上报直播推荐
     */
    private void reportLivingRooms(List<DataLiving> roomResps) {
        // Reports living-room impressions for every non-null item, even when its room info is
        // null.
        if (roomResps == null || roomResps.size() == 0) {
            return;
        }

        List<DataLiveRoomInfo> impAdvArr = new ArrayList<>();
        for (DataLiving item : roomResps) {
            if (item == null) {
                continue;
            }
            impAdvArr.add(item.getRoomResp());
        }
        if (impAdvArr.size() == 0) {
            return;
        }
        LiveAdvReporter.Companion.reportHeatingShowList(impAdvArr, getContext());
    }

    /**
     * 上报热搜流量卡片
     */
    private void reportHotWordTraffic(List<HotWordDataBean> hotWords) {
        // Reports traffic-card room impressions with the same heating call used for living rooms.
        if (hotWords == null || hotWords.isEmpty()) {
            return;
        }

        List<DataLiveRoomInfo> impAdvArr = new ArrayList<>();
        int size = hotWords.size();
        for (int i = 0; i < size; i++) {
            HotWordDataBean resp = hotWords.get(i);
            if (resp == null) {
                continue;
            }
            // The index is stored on every non-null word before the traffic-card check, so brand
            // ads get a location too.
            resp.setLocation(i);
            if (!resp.isTrafficCard()) {
                continue;
            }
            DataLiveRoomInfo liveRoomInfo = resp.getRoomResp();
            if (liveRoomInfo != null) {
                impAdvArr.add(liveRoomInfo);
            }
        }
        if (impAdvArr.size() == 0) {
            return;
        }
        LiveAdvReporter.Companion.reportHeatingShowList(impAdvArr, getContext());
    }

    /**
     * Builds one "adv_get_success" event, type "9", listing each brand-ad hot word that has an ad
     * plan, along with its location and icon type.
     */
    private void reportAdvHotWordSuccess(List<HotWordDataBean> hotWordDataBeans) {
        if (hotWordDataBeans == null || hotWordDataBeans.isEmpty()) {
            return;
        }
        List<AdvHotWordReportData> advArr = new ArrayList<>();
        String advType = "";
        for (HotWordDataBean item : hotWordDataBeans) {
            if (item == null || !item.isBrandAdv()) {
                continue;
            }
            DataAdvertPlan advertPlan = item.getAdvPlanResp();
            if (advertPlan == null) {
                continue;
            }
            advArr.add(new AdvHotWordReportData(
                    item.getHotWord(),
                    String.valueOf(item.getLocation()),
                    item.getUrl(),
                    String.valueOf(item.getIconType()),
                    advertPlan));
            // adv_type comes from the first qualifying plan's resource location only; later plans
            // do not change it.
            if (advType.isEmpty()) {
                advType = String.valueOf(advertPlan.getResourceLocation());
            }
        }
        // Without any qualifying brand ad, no event is sent.
        if (advArr.isEmpty()) {
            return;
        }
        Map<String, Object> eventData = new HashMap<>(4);
        eventData.put("adv_type", advType);
        eventData.put("adv_arr", advArr);
        AdvAnalyticsApi.getInstance().createPageEvent(getContext(), "adv", "adv_get_success")
                .setEventType("9")
                .setData(eventData)
                .build();
    }

    /**
     * Returns true after adding plan_id, adv_type and, if present, idea_id. Returns false, without
     * touching params, for a null word, a non-brand word or a missing plan.
     */
    private boolean fillAdvParams(HotWordDataBean hotWordDataBean, Map<String, String> params) {
        if (hotWordDataBean == null) {
            return false;
        }
        DataAdvertPlan advertPlan = hotWordDataBean.getAdvPlanResp();
        if (!hotWordDataBean.isBrandAdv() || advertPlan == null) {
            return false;
        }
        params.put("plan_id", String.valueOf(advertPlan.getId()));
        List<DataAdvertInfo> advertInfoList = advertPlan.getAdvIdeaRespList();
        // idea_id is taken only from the first idea in the list, and only when that entry is not
        // null.
        if (advertInfoList.size() > 0) {
            DataAdvertInfo advertInfo = advertInfoList.get(0);
            if (advertInfo != null) {
                params.put("idea_id", String.valueOf(advertInfo.getId()));
            }
        }
        params.put("adv_type", String.valueOf(advertPlan.getResourceLocation()));
        return true;
    }
}
