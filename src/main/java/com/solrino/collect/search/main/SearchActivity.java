/*
 * Runs the search screen: a home layer with history tags, hot words, hot groups and labels,
 * banners and a horizontal live-room lane, plus an associative-suggestion fragment and a
 * presenter-supplied result view that cover it as the user types or picks a word. SearchPresenter
 * pushes data in through the SearchPageView callbacks, and clicks and text changes here call back
 * into the presenter to search, save words and report events. The fields keyword, historyKeyword,
 * hotWordKeyword and initialSearchText decide which source type getSearchText reports. The edit
 * box's String tag marks text set by code, so the text listener skips it. Searches that open the
 * AI answer page need login: a search made while logged out is parked in pendingSearchParams and
 * replayed when a RefreshEvent arrives.
 */
package com.solrino.collect.search.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.ai.faqs.bean.AiFAQsMessage;
import com.solrino.ai.faqs.detail.AiFAQsDetailActivity;
import com.solrino.ai.faqs.helper.AiFaqsDataHelper;
import com.solrino.ai.faqs.markdown.interaction.MarkdownSelectionHelper;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.collect.R;
import com.solrino.collect.banner.BannerAdvConverter;
import com.solrino.collect.banner.BannerExposureReporter;
import com.solrino.collect.banner.BiserialBannerAdapter;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.search.analytics.SearchAnalyticsHelper;
import com.solrino.collect.search.correlation.SearchCorrelationCallback;
import com.solrino.collect.search.correlation.SearchCorrelationFragment;
import com.solrino.collect.search.data.DataSearchHistoryItem;
import com.solrino.collect.search.data.DataSearchResultResp;
import com.solrino.collect.search.middle.HotWordAdapter;
import com.solrino.collect.search.middle.SearchHistoryAdapter;
import com.solrino.collect.search.middle.SearchListLayout;
import com.solrino.collect.search.other.FoldFlowLayout;
import com.solrino.collect.search.other.SearchDistributionEvent;
import com.solrino.collect.search.other.SearchEditText;
import com.solrino.collect.search.other.SearchFeatureFlags;
import com.solrino.collect.search.other.SearchHideEvent;
import com.solrino.collect.search.other.SearchResultHideEvent;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.adv.DataBiserialAdv;
import com.solrino.data.common.AdvHotWordReportData;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.data.common.HotWordReportData;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.config.DataCommonConfigurationEvent;
import com.solrino.data.config.ImageSearchConfig;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingRoom;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.search.DataHotSearchRule;
import com.solrino.picsearch.image.AIImageSearchResultActivity;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.sharedbox.group.GroupCategoryTagAdapter;
import com.solrino.sharedbox.group.GroupTagAdapter;
import com.solrino.sharedbox.live.LiveRoomAdapter;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.banner.BannerView;
import com.solrino.ui.taglist.FlowTagLayout;

import account.ServiceHub;
import ui.click.DebouncedClickListener;
import config.FeatureConfig;
import app.fragment.contract.FragmentProvider;
import app.fragment.contract.ParamsCallback;
import decoration.GridSpaceDecoration;
import decoration.SpaceItemDecoration;
import refresh.RefreshEvent;
import adv.LiveAdvReporter;
import noble.JumpParams;
import app.log.AppLogger;
import app.search.view.SearchPageView;
import analytics3.AnalyticsUtil;
import app.helper.HelperRegistry;
import app.helper.SkinDelegateFactory;
import app.diff.ListUtils;
import uxa.UxaPageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.widget.SkinCompatImageView;

/**
 * Search home page: search history, hot words, hot groups and labels, banners, live corridor
 * and associative search.
 */
public class SearchActivity extends BaseMVPActivity<SearchPresenter>
        implements SearchPageView, View.OnClickListener,
        TextView.OnEditorActionListener, FragmentProvider,
        LiveRoomAdapter.OnRoomClickListener, SearchCorrelationCallback,
        ParamsCallback {

    private static final String LOG_TAG = "SearchActivity";

    /**
     * Value of the fromWhere extra when the caller gives none. Only fromWhere == 1 is treated
     * specially: it makes onTabsReady search the initial text automatically, and it makes the back
     * button finish the screen directly.
     */
    public static final int DEFAULT_FROM_WHERE = 0;
    private static final boolean debugEnabled = false;
    /**
     * Returned by getFocusId until the suggestion fragment exists, and sent as focus_id in page
     * data.
     */
    private static final String FOCUS_ID_NONE = "0";
    /**
     * Source-type codes returned by getSearchText: "1" when the keyword equals the intent's
     * initial text, "3" when it equals historyKeyword, "4" when it equals hotWordKeyword, and "2"
     * otherwise. The same strings are passed to performSearch as the reported source type for
     * input.
     */
    private static final String SOURCE_TYPE_INITIAL = "1";
    private static final String SOURCE_TYPE_INPUT = "2";
    private static final String SOURCE_TYPE_HISTORY = "3";
    private static final String SOURCE_TYPE_HOT_WORD = "4";

    /**
     * Intent extra keys. launchWithParams writes them and initView reads them back.
     */
    private static final String KEY_FROM_WHERE = "fromWhere";
    private static final String KEY_SEARCH_TXT = "searchTxt";
    private static final String KEY_SEARCH_ID = "search_id";

    // banner 图宽高比
    private static final int BANNER_RATIO_WIDTH = 351;
    private static final int BANNER_RATIO_HEIGHT = 108;
    /**
     * About 3.25, from 351 / 108.0. Multiplying by 1.0f forces float division; integer division
     * would give 3.
     */
    private static final float BANNER_ASPECT_RATIO = BANNER_RATIO_WIDTH / (BANNER_RATIO_HEIGHT * 1.0f);
    private FrameLayout specialModuleBgLayout;
    private View searchBgView;
    private TextView gotoRankView;
    private ImageView backIcon;
    private ImageView watchHistoryIcon;
    private SearchEditText searchEditText;
    private View clearContentView;
    private View searchEditZoneView;
    private BannerView bannerView;
    private View liveLaneLayout;
    private TextView titleView;
    private HotWordAdapter hotSearchAdapter;
    private SearchListLayout<DataLiveRoomInfo> liveListLayout;
    private SearchListLayout<DataRadioDrama> radioListLayout;
    private SearchListLayout<DataNovelDetailWithUserInfo> novelListLayout;
    private RecyclerView liveLaneRecycler;
    private LiveRoomAdapter liveLaneAdapter;
    private TextView hotSearchRuleView;
    private String hotSearchRuleUrl;
    private RecyclerView hotSearchRecycler;
    private View imageSearchView;
    private LinearLayout searchContainer;
    private LinearLayout historyTitleLayout;
    private FoldFlowLayout historyFlowLayout;
    private ImageView historyDeleteIcon;
    private SearchHistoryAdapter historyAdapter;
    private GroupTagAdapter hotGroupAdapter;
    private FlowTagLayout hotGroupFlowLayout;
    private TextView hotGroupTitleView;
    private GroupCategoryTagAdapter hotLabelAdapter;
    private FlowTagLayout hotLabelFlowLayout;
    private TextView hotLabelTitleView;
    /**
     * Preset text from the intent. It becomes the box hint, the fallback keyword when the box is
     * empty, and the match for source type "1". getStringExtra can set it to null when the extra
     * is absent, which every TextUtils.isEmpty check here accepts.
     */
    private String initialSearchText = "";
    /**
     * Current search word. getSearchText, page data and click reporting read it, and
     * resetKeywordState empties it.
     */
    private String keyword = "";
    /**
     * Assigned only by hot-word clicks in setListener, so a search whose keyword equals the
     * clicked hot word reports source type "3". clearKeywords sets it back to null.
     */
    private String historyKeyword = "";
    private String hotWordKeyword = "";
    /**
     * Trimmed box text captured by onSearchStart just before setSearchBoxText overwrites the box.
     * It is reported as input_word, so it keeps what the user typed rather than the chosen word.
     */
    private String inputText = "";
    /**
     * Holds the suggestion fragment. isResultVisible reports its visibility, and updateCorrelation
     * only pushes text while it is visible.
     */
    private FrameLayout levelTwoContainer;
    private View bottomSafetyView;
    /**
     * Created lazily by ensureCorrelationFragment and kept afterwards. getFocusId, showCorrelation
     * and hideCorrelation check it for null.
     */
    private SearchCorrelationFragment correlationFragment;
    private TextView cancelView;
    private TextView searchButton;
    private View inputBgView;
    /**
     * True while the home layer is showing. The back button finishes the activity only when this
     * is true or fromWhere is 1; otherwise it calls resetToHome.
     */
    private boolean atSearchHome;
    private SwipeToLoadLayout swipeLayout;
    private FrameLayout hotSearchTitleLayout;
    private View searchTipLayout;
    private TextView searchTipText;
    private View topLeftSpaceView;
    /**
     * View returned by the presenter's createHistoryView. showSearchResult attaches it over the
     * special module area, onScrollProgress fades it, and removeResultView detaches it.
     */
    private View presenterResultView;
    /**
     * Header from the presenter's createSearchResultView. Its visibility alone decides whether
     * page ids, source ids and page data describe "search_result" or "search".
     */
    private View presenterHeaderView;
    private NestedScrollView scrollContainer;
    private View liveMoreView;
    /**
     * Every touch passes through dispatchTouchEvent to this tracker before normal dispatch.
     */
    private final MarkdownSelectionHelper.TouchTracker markdownTouchTracker =
            new MarkdownSelectionHelper.TouchTracker();

    // 未登录时暂存的搜索，登录后继续搜索
    @Nullable
    private SearchParams pendingSearchParams;
    /**
     * Merged with each submitParams call through RadioReportParams.mergeParams, then merged again
     * into the UXA page data.
     */
    private HashMap<String, String> analyticsParams;
    /**
     * Set by a SearchDistributionEvent. The next onStop clears it and returns the screen to the
     * home layer, so the reset happens once per event.
     */
    private boolean resetOnStop;
    private int fromWhere;
    /**
     * Search id from the intent. performSearch gives it to the presenter only during the automatic
     * initial search, then empties it so later searches get fresh ids.
     */
    private String searchId;
    /**
     * True only while the performSearch call made by onTabsReady is running.
     */
    private boolean autoSearchInitial;
    /**
     * Reacts to edit-box events. Text equal to the box's String tag was written by code in
     * setSearchBoxText or onSearchError, so suggestion and header updates are skipped for it.
     */
    private final SearchEditText.SearchListener searchEditListener = new SearchEditText.SearchListener() {

        @Override
        public void onSearch(String text) {
            // A match means this event comes from text set by code. The tag is cleared once, so a
            // later user search with the same text goes through updateCorrelation.
            Object tag = searchEditText.getTag();
            if ((tag instanceof String) && tag.equals(text)) {
                searchEditText.setTag(null);
                return;
            }

            searchEditText.setTag(null);
            updateCorrelation(text);
        }

        @Override
        public void onTextChange(String text) {
            // The image-search button only shows while the box is empty, and only when the server
            // switch is on.
            updateImageSearch(TextUtils.isEmpty(text));

            if (TextUtils.isEmpty(text)) {
                clearContentView.setVisibility(View.GONE);
                // These values end up in setVisibility inside updateItemRange, so 0 is VISIBLE, 4
                // INVISIBLE and 8 GONE. (0, 8, 8, 0) restores the home header; (8, 0, 0, 4) below
                // shows the search button and hides cancel.
                updateItemRange(0, 8, 8, 0);
            } else {
                Object tag = searchEditText.getTag();
                // Only user edits switch the header into typing mode; code-set text leaves it as
                // it is.
                if (!(tag instanceof String && tag.equals(text))) {
                    updateItemRange(8, 0, 0, 4);
                }
                if (clearContentView.getVisibility() != View.VISIBLE) {
                    clearContentView.setVisibility(View.VISIBLE);
                }
            }
            Object tag = searchEditText.getTag();
            if (!(tag instanceof String && tag.equals(text))) {
                // With associative search on, non-empty text opens the suggestion layer and empty
                // text closes it. With it off, the quoted text is shown in the search tip row
                // instead.
                if (FeatureConfig.associateSearchEnabled) {
                    showCorrelation(text);
                } else {
                    updateSearchTip(text);
                }
            }
        }
    };

    /**
     * Wraps the text with the format_double_quotation_marks string in the tip row. Empty text
     * falls back to the initial text, and the row hides when that is empty too.
     */
    private void updateSearchTip(String text) {
        if (TextUtils.isEmpty(text)) {
            if (TextUtils.isEmpty(initialSearchText)) {
                searchTipLayout.setVisibility(View.GONE);
            } else {
                searchTipLayout.setVisibility(View.VISIBLE);
                searchTipText.setText(String.format(getString(R.string.format_double_quotation_marks), initialSearchText));
            }
        } else {
            searchTipLayout.setVisibility(View.VISIBLE);
            searchTipText.setText(String.format(getString(R.string.format_double_quotation_marks), text));
        }
    }

    /**
     * Returns the suggestion fragment's current keyword once the fragment exists, and "0" before
     * that.
     */
    private String getFocusId() {
        if (correlationFragment != null) {
            return correlationFragment.getCurrentKeyword();
        }
        return FOCUS_ID_NONE;
    }

    /**
     * Starts the screen with no preset text, so initView reads fromWhere as 0. The source page id
     * is attached only when the caller implements UxaPageProvider.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, String searchTxt) {
        launchWithParams(context, searchTxt, DEFAULT_FROM_WHERE, "");
    }

    /**
     * Passes the preset text, entry code and search id as extras. With fromWhere 1, the text is
     * searched automatically once tabs are ready, and back finishes the screen directly.
     */
    public static void launchWithParams(Context context, String searchTxt, int fromWhere, String searchId) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(KEY_SEARCH_TXT, searchTxt);
        intent.putExtra(KEY_FROM_WHERE, fromWhere);
        intent.putExtra(KEY_SEARCH_ID, searchId);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    /**
     * The argument is forwarded to performSearch as the reported source type, not as a search
     * word; the word itself is read from the edit box. The search button passes "1" and the
     * keyboard search action passes "3".
     */
    @Override
    public void onSearchWordChanged(String keyword) {
        clearKeywords();
        performSearch(true, keyword);
    }

    private void showCorrelation(String s) {
        if (TextUtils.isEmpty(s)) {
            hideCorrelation();
        } else {
            showResultLayer();
            if (correlationFragment != null) {
                correlationFragment.setSearchHint(s);
            }
        }
    }

    /**
     * Null or blank words are ignored. When logged out, the trimmed request goes into
     * pendingSearchParams and the launch page opens; handleAiQaResult replays it on the next
     * RefreshEvent. When logged in, any stale pending request is dropped before searching, so an
     * older parked word cannot replay later.
     */
    private void doSearch(String keyword, boolean saveHistory, int sourceType, @Nullable String searchId) {
        String trimmedKeyword = keyword == null ? "" : keyword.trim();
        if (TextUtils.isEmpty(trimmedKeyword)) {
            return;
        }
        if (!ServiceHub.getInstance().getAccountService().isLogin()) {
            // 未登录，保存搜索词，跳转登录页，登录回调后自动继续
            pendingSearchParams = createSearchParams(trimmedKeyword, saveHistory, sourceType, searchId);
            JumpServiceLocator.getInstance().getAppJumpService().openLaunchPage(this, true);
            return;
        }
        pendingSearchParams = null;
        searchAndOpenResult(trimmedKeyword, saveHistory, sourceType, searchId);
    }

    /**
     * Returns null for a blank word, so a blank request leaves nothing pending.
     */
    @Nullable
    private SearchParams createSearchParams(String keyword, boolean saveHistory, int sourceType,
                                            @Nullable String searchId) {
        String trimmedKeyword = keyword == null ? "" : keyword.trim();
        if (TextUtils.isEmpty(trimmedKeyword)) {
            return null;
        }
        return new SearchParams(trimmedKeyword, sourceType, saveHistory, true, true, true, searchId);
    }

    /**
     * 搜索按钮点击上报
     */
    private void reportSearchClick() {
        // Reads the keyword field, so performSearch sets keyword before calling this.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("search_word", keyword);
        AnalyticsUtil.logEventWithParams(this, "click_search_button", params);
    }

    /**
     * Applies only when the rule view sits in a RelativeLayout. The view is moved from
     * centred-in-parent to horizontally centred, with no top margin and a height of 50 dp.
     */
    private void adjustTitleLayout() {
        if (hotSearchRuleView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = hotSearchRuleView.getLayoutParams();
        if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
        lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = 0;
        layoutParams.height = DensityUtils.dpToPx(this, 50.0F);
        hotSearchRuleView.setLayoutParams(lp);
    }

    /**
     * 历史搜索点击上报。
     *
     * @param keyword 历史搜索词
     */
    private void reportHistoryClick(String keyword, int type) {
        // search_id is read from the presenter after the caller has created or reused it.
        // word_type carries the history item's type.
        HashMap<String, String> params = new HashMap<>(4);
        params.put("search_word", keyword);
        params.put("search_id", getPresenter().searchId);
        params.put("word_type", String.valueOf(type));
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "default", "click_historical_record")
                .setSourceType("1")
                .setParams(params)
                .send();
    }

    private void clearInputText() {
        if (searchEditText != null) {
            searchEditText.setText("");
        }
    }

    /**
     * Takes the session id and the latest answer's request ids from the AI helper. query_text
     * prefers the helper's current question and falls back to the trimmed search text. Empty
     * values are left out rather than sent as blanks, so with no latest answer the map holds at
     * most session_id and query_text.
     */
    private HashMap<String, String> buildAiQaParams(@Nullable String searchText) {
        AiFaqsDataHelper helper = AiFaqsDataHelper.INSTANCE;
        AiFAQsMessage latestAnswer = helper.getLatestAnswer();
        String sessionId = helper.getSessionId2();
        String queryId = latestAnswer == null ? "" : latestAnswer.getAnswer().getRequestId();
        String requestId = latestAnswer == null ? "" : latestAnswer.getAnswer().getAiRequestId();
        String queryText = helper.getCurrentQuestion();
        if (TextUtils.isEmpty(queryText)) {
            queryText = searchText == null ? "" : searchText.trim();
        }

        HashMap<String, String> params = new HashMap<>(4);
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("session_id", sessionId);
        }
        if (!TextUtils.isEmpty(queryId)) {
            params.put("query_id", queryId);
        }
        if (!TextUtils.isEmpty(requestId)) {
            params.put("request_id", requestId);
        }
        if (!TextUtils.isEmpty(queryText)) {
            params.put("query_text", queryText);
        }
        return params;
    }

    private void reportAiQaTab(@NonNull String searchText) {
        // Page data comes from the current result fragment when there is one, and from this
        // activity's own page data otherwise.
        HashMap<String, String> currentPageData = getCurrentPageData();
        BaseFragment fragment = getCurrentFragment();
        HashMap<String, String> pageData = fragment != null ? fragment.getCurrentPageData() : currentPageData;
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "consume", "AI_QA_tab_click")
                .setSourceType("1")
                .setPageId(getCurrentPageId())
                .setPageData(pageData)
                .setExtras(buildAiQaParams(searchText))
                .send();
    }

    /**
     * 上报热词区域展现（普通热词与品牌广告热词分别上报）
     */
    private void reportHotWordExposure(List<HotWordDataBean> hotWordDataBeans) {
        // Null beans are skipped. A bean goes to the ad list only when it is a brand ad and also
        // has an advert plan; a brand ad without a plan is reported as an ordinary hot word. For
        // example, five beans with one planned brand ad send four entries to expose_search_hotword
        // and one to the ad event. An empty list sends neither event.
        HashMap params = new HashMap<>(4);
        HashMap adParams = new HashMap<>(4);
        int size = hotWordDataBeans.size();
        List<AdvHotWordReportData> advHotWordReportDataList = new ArrayList<>();
        List<HotWordReportData> hotWordReportDataList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            HotWordDataBean bean = hotWordDataBeans.get(i);
            if (bean == null) {
                continue;
            }
            DataAdvertPlan advertPlan = bean.getAdvPlanResp();
            if (bean.isBrandAdv() && advertPlan != null) {
                advHotWordReportDataList.add(new AdvHotWordReportData(bean.getHotWord(), String.valueOf(bean.getLocation()),
                        bean.getUrl(), String.valueOf(bean.getIconType()), advertPlan));
            } else {
                hotWordReportDataList.add(new HotWordReportData(bean.getHotWord(), String.valueOf(bean.getLocation()),
                        bean.getUrl(), String.valueOf(bean.getIconType())));
            }
        }
        if (hotWordReportDataList.size() > 0) {
            params.put("contents", hotWordReportDataList);
            AnalyticsManager.getInstance().createEventBuilderForPage(this, "consume",
                            "expose_search_hotword")
                    .setSourceType("3")
                    .setParams(params)
                    .send();
        }
        if (advHotWordReportDataList.size() > 0) {
            adParams.put("contents", advHotWordReportDataList);
            AdvAnalyticsApi.getInstance().createPageEvent(this, "adv",
                            "expose_search_hotword")
                    .setSourceType("3")
                    .setParams(adParams)
                    .send();
        }
    }

    /**
     * Each call builds a new list layout and appends it to the container. The field keeps only the
     * latest layout, which showNoData removes. Null or empty data adds nothing.
     */
    @Override
    public void showLiveRooms(String title, List<DataLiveRoomInfo> data, boolean hasMore) {
        if (data != null && data.size() > 0) {
            liveListLayout = new SearchListLayout<>(this);
            liveListLayout.setData(title, 3, data, getPageName(), hasMore);
            searchContainer.addView(liveListLayout);
        }
    }

    /**
     * Same pattern as showLiveRooms for radio dramas, with type 2 passed to setData.
     */
    @Override
    public void showRadioDramas(String title, List<DataRadioDrama> dramas, boolean hasMore) {
        if (dramas != null && dramas.size() > 0) {
            radioListLayout = new SearchListLayout<>(this);
            radioListLayout.setData(title, 2, dramas, getPageName(), hasMore);
            searchContainer.addView(radioListLayout);
        }
    }

    /**
     * Removes the latest novel, radio and live layouts from their parent. Null or already detached
     * layouts are skipped by removeSelfFromParent.
     */
    @Override
    public void showNoData() {
        removeSelfFromParent(novelListLayout);
        removeSelfFromParent(radioListLayout);
        removeSelfFromParent(liveListLayout);
    }

    /**
     * Same pattern as showLiveRooms for novels, with type 1 passed to setData.
     */
    @Override
    public void showNovels(String title, List<DataNovelDetailWithUserInfo> novels, boolean hasMore) {
        if (novels != null && novels.size() > 0) {
            novelListLayout = new SearchListLayout<>(this);
            novelListLayout.setData(title, 1, novels, getPageName(), hasMore);
            searchContainer.addView(novelListLayout);
        }
    }

    /**
     * Detaches the view only when its parent is a ViewGroup. Null views and views with no parent
     * are left alone.
     */
    public void removeSelfFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            return;
        }
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Hides the rule text when there is no description. The click handler is installed only when a
     * URL is present, and it reads hotSearchRuleUrl at click time, so a later call with a new URL
     * changes the target.
     */
    @Override
    public void showHotSearchRule(DataHotSearchRule dataHotSearchRule) {
        if (hotSearchRuleView == null) {
            return;
        }
        if (dataHotSearchRule == null || TextUtils.isEmpty(dataHotSearchRule.getDesc())) {
            hotSearchRuleView.setVisibility(View.GONE);
            return;
        }
        hotSearchRuleView.setVisibility(View.VISIBLE);
        hotSearchRuleView.setText(dataHotSearchRule.getDesc());
        hotSearchRuleUrl = dataHotSearchRule.getUrl();
        if (!TextUtils.isEmpty(hotSearchRuleUrl)) {
            hotSearchRuleView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    RouteUtils.openUrl(v.getContext(), hotSearchRuleUrl);
                }
            });
        }
    }

    /**
     * A non-empty list hides the skeleton and fills the grid. Without a rank URL the rank link
     * becomes INVISIBLE rather than GONE, so the title row keeps its layout. Exposure and
     * traffic-card reports run only when reportCard is true.
     */
    @Override
    public void showHotWords(List<HotWordDataBean> list, String rankSchemeUrl, boolean reportCard) {
        if (list != null && list.size() != 0) {
            hideSkeleton();
            hotSearchTitleLayout.setVisibility(View.VISIBLE);
            hotSearchRecycler.setVisibility(View.VISIBLE);
            hotSearchAdapter.setItems(list);
            gotoRankView.setVisibility(TextUtils.isEmpty(rankSchemeUrl) ? View.INVISIBLE : View.VISIBLE);
            if (reportCard) {
                reportHotWordExposure(list);
                submitHotWords(list);
            }
        } else {
            hotSearchTitleLayout.setVisibility(View.GONE);
            hotSearchRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is cleared first, so stale tags disappear even when the new list is empty.
     */
    @Override
    public void showSearchHistory(List<DataSearchHistoryItem> data) {
        if (historyAdapter != null) {
            historyAdapter.clearItems();
        }
        if (data == null || data.size() == 0) {
            historyTitleLayout.setVisibility(View.GONE);
            historyFlowLayout.setVisibility(View.GONE);
        } else {
            historyTitleLayout.setVisibility(View.VISIBLE);
            historyFlowLayout.setVisibility(View.VISIBLE);
            // The click listener indexes into this copy, so later changes to the caller's list
            // cannot shift positions.
            List<DataSearchHistoryItem> historyItems = new ArrayList<>(data);
            historyAdapter.setItems(historyItems);
            historyAdapter.setListener(new SearchHistoryAdapter.OnTagClickListener() {

                @Override
                public void onTagClick(View view, int pos) {
                    atSearchHome = false;
                    DataSearchHistoryItem info = historyItems.get(pos);
                    if (info == null) {
                        return;
                    }
                    String dataKeyword = info.getKeyword();
                    AnalyticsUtil.logEventSimple(SearchActivity.this, "Um_Event_click_search_history");
                    // 如果点击是AIQA，则跳转AIQA详情页面
                    if (info.isAiType()) {
                        // AI-type entries go through the login-gated doSearch path with query type
                        // 7 and a fresh search id, and they save history.
                        searchWithSource(dataKeyword, true, 7);
                        reportHistoryClick(dataKeyword, info.getType());
                        return;
                    }
                    // Ordinary entries search in place. A new search id is created,
                    // setSearchBoxText tags the text so the listener does not reopen suggestions,
                    // and then the presenter runs the search.
                    keyword = dataKeyword;
                    getPresenter().createSearchId();
                    KeyboardUtils.hideKeyboard(SearchActivity.this, searchEditText);
                    setSearchBoxText(keyword);
                    reportHistoryClick(dataKeyword, info.getType());
                    getPresenter().search(keyword);
                }
            });
        }
    }

    @Override
    public void clearSearchHistoryView() {
        if (historyAdapter != null) {
            historyAdapter.clearItems();
            historyTitleLayout.setVisibility(View.GONE);
            historyFlowLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTab(int position) {
        if (getPresenter() != null) {
            getPresenter().selectTab(position);
        }
    }

    /**
     * Hands the word to the AI answer flow with query type 8, saving history and creating a new
     * search id.
     */
    @Override
    public void onSearchSuccess(String keyword) {
        searchWithSource(keyword, true, 8);
    }

    @Override
    public void onSearchCardShow(String keyword) {
        getPresenter().saveSearchWord(keyword);
    }

    /**
     * The same two values are passed as both pairs, and updateItemRange uses them as visibility
     * values.
     */
    @Override
    public void onItemChanged(int position, int itemCount) {
        updateItemRange(position, itemCount, position, itemCount);
    }

    /**
     * The presenter's view is added once at full size over the special module area, together with
     * a background colour; later calls only refresh its data. The edit zone becomes transparent
     * and the icons switch to their white, unskinned resources until scrolling brings them back.
     */
    @Override
    public void showSearchResult(DataSearchResultResp resp) {
        presenterResultView = getPresenter().createHistoryView();
        if (presenterResultView != null) {
            if (presenterResultView.getParent() == null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                specialModuleBgLayout.addView(presenterResultView, params);
                specialModuleBgLayout.setBackgroundResource(R.color.color_background);
            }
            searchEditZoneView.setAlpha(0.0F);
            updateSkinIcons(false);
            getPresenter().updateSearchResult(resp);
        }
    }

    /**
     * A room id of -1 opens the live corridor instead of a room and sends no click event. Other
     * rooms get their ad data copied into the jump params before the jump.
     */
    @Override
    public void onRoomClick(DataLiveRoomInfo info, View view, long itemId) {
        if (info == null) {
            return;
        }
        getPresenter().createSearchId();
        if (info.getRoomId() == -1L) {
            JumpServiceLocator.getInstance().getAppJumpService().openLiveCorridor(this);
            return;
        }
        JumpParams jumpParams = new JumpParams();
        LiveAdvReporter.Companion.applyAdvToMessage(info, jumpParams);
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(this, getPageName(), info.getId(), jumpParams);
        HashMap<String, String> params = new HashMap<>(2);
        params.put("Um_Key_roomID", String.valueOf(info.getRoomId()));
        AnalyticsUtil.logEventWithParams(this, "Um_Event_live_work_click", params);
    }

    @Override
    public String getSearchId() {
        return getPresenter().getSearchId();
    }

    /**
     * The lane hides when the response or its formatted list is empty. The copied list is shared
     * by the adapter and the exposure tracker in reportLiveCorridor.
     */
    @Override
    public void showLivingRoom(DataLivingRoom dataLivingRoom) {
        if (dataLivingRoom == null) {
            liveLaneLayout.setVisibility(View.GONE);
            return;
        }

        ArrayList<DataLiveRoomInfo> data = dataLivingRoom.formatLiveRoomInfo(dataLivingRoom);
        if (data == null || data.size() <= 0) {
            liveLaneLayout.setVisibility(View.GONE);
        } else {
            ArrayList<DataLiveRoomInfo> items = (ArrayList<DataLiveRoomInfo>) ListUtils.copyList(data);
            liveLaneLayout.setVisibility(View.VISIBLE);
            titleView.setText(dataLivingRoom.getTitle());
            liveLaneAdapter.setRooms(items);
            reportLiveCorridor(items);
        }
    }

    /**
     * A missing box or empty word is logged and ignored. onSearchStart runs first so inputText
     * keeps what the user typed. The tag is set before setText so the text listener treats the
     * change as code-set, and the cursor is placed at the end.
     */
    @Override
    public void setSearchBoxText(String keyword) {
        if (searchEditText == null || TextUtils.isEmpty(keyword)) {
            AppLogger.report(LOG_TAG + ": keyword = " + keyword);
            return;
        }

        onSearchStart();
        this.keyword = keyword;
        searchEditText.setFocusable(true);
        searchEditText.setTag(keyword);
        searchEditText.setText(keyword);
        searchEditText.setSelection(keyword.length());
        // A focus failure is logged instead of thrown, so the caller's search still goes ahead.
        try {
            searchEditText.requestFocus();
        } catch (Exception e) {
            AppLogger.report(LOG_TAG + ": etSearch.requestFocus() e " + e.getMessage());
        }
    }

    @Override
    public void showCategoryLabels(List<DataCategoryLabel> data) {
        if (data == null || data.size() == 0) {
            hotLabelTitleView.setVisibility(View.GONE);
            hotLabelFlowLayout.setVisibility(View.GONE);
        } else {
            hotLabelTitleView.setVisibility(View.VISIBLE);
            hotLabelFlowLayout.setVisibility(View.VISIBLE);
            hotLabelAdapter.setItems(data);
        }
    }

    @Override
    public void showTags(List<DataTag> tags) {
        if (tags == null || tags.size() == 0) {
            hotGroupTitleView.setVisibility(View.GONE);
            hotGroupFlowLayout.setVisibility(View.GONE);
        } else {
            hotGroupTitleView.setVisibility(View.VISIBLE);
            hotGroupFlowLayout.setVisibility(View.VISIBLE);
            hotGroupAdapter.setItems(tags);
        }
    }

    /**
     * Only folds the history flow layout; the soft keyboard itself is handled through
     * KeyboardUtils calls elsewhere.
     */
    @Override
    public void hideKeyboard() {
        historyFlowLayout.setFold(true);
    }

    /**
     * The result view fades as fraction grows, and the skinned icons come back once fraction
     * passes 0.9. For example, fraction 0.95 gives alpha 0.05 with skin applied, while 0.5 gives
     * alpha 0.5 with white icons.
     */
    @Override
    public void onScrollProgress(float fraction) {
        if (presenterResultView != null) {
            presenterResultView.setAlpha(1 - fraction);
        }

        updateSkinIcons(fraction > 0.9);
    }

    /**
     * true selects the black back icon and color_text; false selects the white icon and white
     * text. A SkinCompatImageView also has its skin switching toggled to match.
     */
    private void updateSkinIcons(boolean applySkin) {
        if (backIcon instanceof SkinCompatImageView) {
            ((SkinCompatImageView) backIcon).setApplySkinEnable(applySkin);
        }
        skin.support.SkinCompat.g(backIcon, applySkin ? R.drawable.icon_return_left_black
                : R.drawable.icon_return_left_white);
        skin.support.SkinCompat.setTextColor(cancelView, applySkin ? R.color.color_text
                : R.color.color_FFFFFF);
        skin.support.SkinCompat.setTextColor(searchButton, applySkin ? R.color.color_text
                : R.color.color_FFFFFF);
    }

    /**
     * The automatic search runs with autoSearchInitial set, so performSearch uses the intent's
     * search id. The flag is cleared straight afterwards.
     */
    @Override
    public void onTabsReady() {
        if (fromWhere == 1 && !TextUtils.isEmpty(initialSearchText)) {
            autoSearchInitial = true;
            performSearch(true, SOURCE_TYPE_INPUT);
            autoSearchInitial = false;
        }
    }

    @Override
    public void onRetry() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * initView must run before setListener, because the listeners attach to views and to the
     * hot-word adapter created there. History stays hidden until the presenter sends items.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_list);
        initView();
        setListener();
        atSearchHome = true;
        if (SearchFeatureFlags.themeState.isSearchHomeLayout()) {
            updateItemRange(0, 8, 8, 0);
        }
        if (SearchFeatureFlags.themeState.isTitleAdjustEnabled()) {
            adjustTitleLayout();
        }
        historyTitleLayout.setVisibility(View.GONE);
        historyFlowLayout.setVisibility(View.GONE);
        updateImageSearch(true);
    }

    /**
     * When the result header is hidden, the home page is showing again: the page show is reported
     * and keyword and search id are reset. The image-search button is then re-checked against the
     * current box text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeBanner();
        hideKeyboard();
        if (presenterHeaderView != null && presenterHeaderView.getVisibility() == View.GONE) {
            getPresenter().reportSearchShow();
            resetKeywordState();
        }
        Editable text = searchEditText.getText();
        updateImageSearch(text == null || TextUtils.isEmpty(text.toString()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseBanner();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (resetOnStop) {
            resetOnStop = false;
            resetToHome();
        }
    }

    /**
     * The AI helper is cleared only when the activity is finishing, so a recreation driven by
     * configuration keeps its state.
     */
    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            AiFaqsDataHelper.INSTANCE.clear();
        }
        super.onDestroy();
    }

    /**
     * The large-screen flag is passed to the presenter, which adjusts history visibility.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateLayoutMode(ScreenUtils.isLargeScreenConfig(configuration));
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return getPresenter();
    }

    @Override
    public int getScrollContentViewId() {
        return R.id.ll_search_container;
    }

    public void setAtSearchHome(boolean atSearchHome) {
        this.atSearchHome = atSearchHome;
    }

    /**
     * Returns the presenter's result fragment, or null before the presenter exists.
     */
    @Override
    public BaseFragment getCurrentFragment() {
        if (getPresenter() != null) {
            return getPresenter().getSearchResultFragment();
        }
        return null;
    }

    /**
     * Finds views, builds adapters and reads intent extras. The presenter's result header is added
     * below a 44 dp title bar and starts hidden, and its visibility later drives page ids and page
     * data.
     */
    private void initView() {
        FrameLayout containerLl = findViewById(R.id.container_ll);
        EdgeToEdgeKt.applyEdgeInsets(containerLl);
        specialModuleBgLayout = findViewById(R.id.fl_special_module_bg);
        swipeLayout = findViewById(R.id.swipeToLoadLayout);
        EdgeToEdgeKt.detachEdgeView(swipeLayout);
        presenterHeaderView = getPresenter().createSearchResultView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // 标题栏高度
        layoutParams.topMargin = DensityUtils.dpToPx(this, 44.0F);
        if (presenterHeaderView != null) {
            containerLl.addView(presenterHeaderView, layoutParams);
            presenterHeaderView.setVisibility(View.GONE);
            EdgeToEdgeKt.detachEdgeView(presenterHeaderView);
        }
        searchBgView = findViewById(R.id.rl_search_bg);
        searchEditText = findViewById(R.id.et_search_input);
        clearContentView = findViewById(R.id.iv_search_clear_content);
        watchHistoryIcon = findViewById(R.id.iv_watch_history);
        if (SearchFeatureFlags.themeState.isWatchHistoryHidden()) {
            watchHistoryIcon.setVisibility(View.GONE);
        }
        backIcon = findViewById(R.id.iv_back);
        searchEditZoneView = findViewById(R.id.bg_search_edit_zone);
        inputBgView = findViewById(R.id.bg_input);
        searchTipLayout = findViewById(R.id.ll_search_tip);
        searchTipText = findViewById(R.id.tv_search_tip);
        historyFlowLayout = findViewById(R.id.fl_history_search_tag);
        topLeftSpaceView = findViewById(R.id.view_top_left_space);
        historyAdapter = new SearchHistoryAdapter();
        historyFlowLayout.setTagAdapter(historyAdapter);
        historyTitleLayout = findViewById(R.id.ll_history_search_title);
        historyDeleteIcon = findViewById(R.id.iv_history_search_delete);
        scrollContainer = findViewById(R.id.swipe_target);
        hotSearchRecycler = findViewById(R.id.recycler_hot_search);
        // This must run after hotSearchRecycler is found. It creates hotSearchAdapter, which
        // setListener needs.
        initHotSearchRecycler();
        hotSearchTitleLayout = findViewById(R.id.fl_hot_search_title);
        gotoRankView = findViewById(R.id.tv_goto_rank);
        bannerView = findViewById(R.id.banner_view);
        initBanner();
        hotGroupTitleView = findViewById(R.id.tv_hot_search_group);
        hotGroupFlowLayout = findViewById(R.id.fl_hot_search_group);
        hotGroupAdapter = new GroupTagAdapter(getPageName());
        hotGroupAdapter.setTextColorRes(R.color.color_E627292B);
        hotGroupAdapter.setTextSize(13.0F);
        hotGroupFlowLayout.setTagAdapter(hotGroupAdapter);
        hotLabelTitleView = findViewById(R.id.tv_hot_search_label);
        hotLabelFlowLayout = findViewById(R.id.fl_hot_search_label);
        hotLabelAdapter = new GroupCategoryTagAdapter(getPageName());
        hotLabelAdapter.setTextColorRes(R.color.color_E627292B);
        hotLabelAdapter.setTextSize(13.0F);
        hotLabelFlowLayout.setTagAdapter(hotLabelAdapter);
        searchContainer = findViewById(R.id.ll_search_container);
        liveLaneLayout = findViewById(R.id.rl_hot_living_lane);
        titleView = findViewById(R.id.tv_title);
        liveMoreView = findViewById(R.id.tv_more);
        liveLaneRecycler = findViewById(R.id.rv_living_lane);
        levelTwoContainer = findViewById(R.id.level_two_container);
        EdgeToEdgeKt.detachEdgeView(levelTwoContainer);
        bottomSafetyView = findViewById(R.id.v_bottom_safety_height);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        liveLaneRecycler.setLayoutManager(layoutManager);
        liveLaneAdapter = new LiveRoomAdapter(this);
        // Each lane item is a fixed fraction of the screen width, truncated to int; a 1080 px wide
        // screen gives 385 px.
        liveLaneAdapter.setItemWidth((int) (DensityUtils.getScreenWidth(this) * 0.35733333333333334));
        liveLaneAdapter.setClickListener(this);
        // The decoration is added only when none exists, so repeated setup does not stack spacing.
        if (liveLaneRecycler.getItemDecorationCount() == 0) {
            liveLaneRecycler.addItemDecoration(new SpaceItemDecoration(10 * DisplayUtils.ONE_DP,
                    12 * DisplayUtils.ONE_DP,
                    12 * DisplayUtils.ONE_DP,
                    0,
                    12 * DisplayUtils.ONE_DP,
                    0
            ));
        }
        liveLaneRecycler.setAdapter(liveLaneAdapter);

        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            containerLl.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_FCF7FF, null));
            searchBgView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rect_fff_c18_stroke_27292b, null));
        }
        imageSearchView = findViewById(R.id.iv_search_photo);
        imageSearchView.setOnClickListener(this::openImageSearch);
        // getStringExtra returns null for an absent extra, so initialSearchText and searchId may
        // be null. Later checks use TextUtils.isEmpty, which accepts null.
        Intent intent = getIntent();
        if (intent != null) {
            fromWhere = intent.getIntExtra(KEY_FROM_WHERE, DEFAULT_FROM_WHERE);
            initialSearchText = intent.getStringExtra(KEY_SEARCH_TXT);
            searchId = intent.getStringExtra(KEY_SEARCH_ID);
            if (!TextUtils.isEmpty(initialSearchText)) {
                searchEditText.setHint(initialSearchText);
                if (!FeatureConfig.associateSearchEnabled) {
                    searchTipLayout.setVisibility(View.VISIBLE);
                    searchTipText.setText(String.format(getString(R.string.format_double_quotation_marks), initialSearchText));
                }
                // Focus and the keyboard are requested after a 200 ms delay instead of during
                // onCreate.
                searchEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchEditText.requestFocus();
                        KeyboardUtils.showKeyboard(SearchActivity.this, searchEditText);
                    }
                }, 200);
            }
        }
        // Saves the tag name as a search word and opens that group's timeline; no search runs
        // here. The click is logged both to the data platform tracker and to the simple event
        // logger.
        hotGroupAdapter.setListener(new GroupTagAdapter.OnGroupTagClickListener() {

            @Override
            public void onTagClick(View view, DataTag tag) {
                if (tag == null) {
                    return;
                }
                keyword = tag.getName();
                getPresenter().createSearchId();
                AnalyticsUtil.logPageStart(SearchActivity.this, "click_search_featured");
                getPresenter().saveSearchWord(tag.getName());
                getPresenter().refreshHistoryVisibility();
                JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(SearchActivity.this, tag.getId());
                //数据平台埋点
                HashMap<String, String> params = new HashMap<>(2);
                params.put("group", String.valueOf(tag.getId()));
                AnalyticsTracker.trackWithParams(SearchActivity.this, "default",
                        "click_search_hotgroup", "1",
                        params, "search",
                        AnalyticsTracker.getSourcePageId2(SearchActivity.this));
                //友盟埋点
                HashMap<String, String> params2 = new HashMap<>(2);
                params2.put("Um_Key_groupID", String.valueOf(tag.getId()));
                AnalyticsUtil.logEventWithParams(SearchActivity.this, "Um_Event_click_hotgroup",
                        params2);
            }
        });
        // Same flow for category labels. The label id is cast to int for the settings jump, and
        // only the simple event logger records the click.
        hotLabelAdapter.setListener(new GroupCategoryTagAdapter.OnCategoryTagClickListener() {

            @Override
            public void onCategoryTagClick(View view, DataCategoryLabel label) {
                if (label == null) {
                    return;
                }
                keyword = label.getName();
                getPresenter().createSearchId();
                AnalyticsUtil.logPageStart(SearchActivity.this, "click_search_featured");
                getPresenter().saveSearchWord(label.getName());
                getPresenter().refreshHistoryVisibility();
                JumpServiceLocator.getInstance().getGroupJumpService().openTimelineSettings(SearchActivity.this, (int) label.getId());
                //友盟
                HashMap<String, String> params2 = new HashMap<>(2);
                params2.put("Um_Key_labelID", String.valueOf(label.getId()));
                AnalyticsUtil.logEventWithParams(SearchActivity.this, "Um_Event_click_label", params2);
            }
        });
        cancelView = findViewById(R.id.tv_search_cancel);
        cancelView.setOnClickListener(this);
        hotSearchRuleView = findViewById(R.id.tv_hot_search_rule);
        EdgeToEdgeKt.detachEdgeView(findViewById(R.id.rl_search_edit_zone));
        adjustBottomLayout();
    }

    /**
     * For the user types the checker matches, the bottom is tightened: 10 dp padding, a 6 dp
     * margin under the hot-word grid and a zero-height safety view. Layout params of any other
     * class are left unchanged.
     */
    private void adjustBottomLayout() {
        if (UserTypeChecker.getInstance().isCurrentCode801()
                || UserTypeChecker.getInstance().isCurrentCode802()) {
            searchContainer.setPadding(0, 0, 0, DisplayUtils.dpToPxInt(10));
            ViewGroup.LayoutParams layoutParams = hotSearchRecycler.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).bottomMargin = DisplayUtils.dpToPxInt(6);
                hotSearchRecycler.setLayoutParams(layoutParams);
            }
            ViewGroup.LayoutParams lp = bottomSafetyView.getLayoutParams();
            if (lp != null) {
                lp.height = DisplayUtils.dpToPxInt(0);
                bottomSafetyView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Uses one or two columns depending on the theme flag, with 25 dp grid spacing. Nested
     * scrolling is turned off so the outer NestedScrollView handles scrolling.
     */
    private void initHotSearchRecycler() {
        if (hotSearchRecycler == null) {
            return;
        }
        int spanCount = SearchFeatureFlags.themeState.isSingleColumnHotSearch() ? 1 : 2;
        hotSearchAdapter = new HotWordAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        hotSearchRecycler.setLayoutManager(gridLayoutManager);
        hotSearchRecycler.setHasFixedSize(true);
        hotSearchRecycler.setNestedScrollingEnabled(false);
        if (hotSearchAdapter != null) {
            hotSearchRecycler.setAdapter(hotSearchAdapter);
        }
        int spacingDp = 25;
        GridSpaceDecoration spaceDecoration = new GridSpaceDecoration(spanCount,
                DensityUtils.dpToPx(this, spacingDp), 0.0F, false);
        hotSearchRecycler.addItemDecoration(spaceDecoration);
    }

    /**
     * The new banner uses the 351:108 ratio on the view and, inside a ConstraintLayout, as an "h,"
     * dimension ratio that derives height from width; 351 px wide gives 108 px high. Otherwise the
     * two-column adapter is used, and showAdverts converts the data to match it.
     */
    private void initBanner() {
        if (SearchFeatureFlags.themeState.isNewBannerEnabled()) {
            bannerView.setAdapter(new SearchBannerAdapter(this, getPageName()));
            bannerView.setWidthAndHeightRatio(BANNER_ASPECT_RATIO);
            int bannerTopMargin = 10;
            int bannerLeftMargin = 20;
            bannerView.setIndicatorMargins(DisplayUtils.dpToPxInt(bannerLeftMargin),
                    0, 0, DisplayUtils.dpToPxInt(bannerTopMargin));
            ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio = "h," + BANNER_RATIO_WIDTH + ":" + BANNER_RATIO_HEIGHT;
            }
        } else {
            bannerView.setAdapter(new BiserialBannerAdapter(this, getPageName()));
        }
        bannerView.setBannerListener(new BannerExposureReporter<>(this, bannerView, getCurrentPageId()));
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (getPresenter() != null) {
            getPresenter().cancelSearchWord();
        }
    }

    /**
     * 有排行链接时跳转排行链接
     */
    private void openSearchRule() {
        String rankSchemeUrl = getPresenter().getRankSchemeUrl();
        if (!TextUtils.isEmpty(rankSchemeUrl)) {
            RouteUtils.openUrl(this, rankSchemeUrl);
        }
    }

    /**
     * 热词流量卡片上报
     *
     * @param dataList 热词列表
     */
    private void submitHotWords(List<HotWordDataBean> dataList) {
        // The presenter may be absent, so reporting is skipped in that case.
        if (getPresenter() != null) {
            getPresenter().reportTrafficCards(dataList);
        }
    }

    /**
     * With no common configuration or no image-search config, the visibility is left as it was.
     * Otherwise the button shows only when the switch is Boolean.TRUE (null counts as off) and the
     * caller passes visible.
     */
    private void updateImageSearch(boolean visible) {
        DataCommonConfiguration cfg = LoginInfoManager.getInstance().getDataCommonConfiguration();
        if (cfg == null) {
            return;
        }
        ImageSearchConfig imageSearchConfig = cfg.getImageSearchConfig();
        if (imageSearchConfig == null) {
            return;
        }
        boolean switchOn = Boolean.TRUE.equals(imageSearchConfig.getImageSearchSwitch());
        imageSearchView.setVisibility(switchOn && visible ? View.VISIBLE : View.GONE);
    }

    public String getInputText() {
        return inputText;
    }

    private void openImageSearch(View view) {
        AIImageSearchResultActivity.Companion.launch(this, getCurrentPageId(), 21);
        SearchAnalyticsHelper.INSTANCE.trackClickCamera(this, getCurrentPageId(),
                getSourcePageId());
    }

    /**
     * A new configuration may change the switch, so the button is re-checked as if the box were
     * empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataCommonConfigurationEvent(DataCommonConfigurationEvent dataCommonConfigurationEvent) {
        updateImageSearch(true);
    }

    @Override
    public void onSearchClear() {
        KeyboardUtils.hideKeyboard(this, searchEditText);
    }

    /**
     * Every editor action is consumed by returning true. Only the search action starts a search,
     * reported with source type "3".
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onSearchWordChanged(SOURCE_TYPE_HISTORY);
        }
        return true;
    }

    private void setListener() {
        searchEditText.setSearchEditListener(searchEditListener);
        searchEditText.setOnEditorActionListener(this);
        searchEditText.setOnClickListener(this);
        clearContentView.setOnClickListener(this);
        gotoRankView.setOnClickListener(this);
        watchHistoryIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        cancelView = findViewById(R.id.tv_search_cancel);
        cancelView.setOnClickListener(this);
        searchButton = findViewById(R.id.tv_search);
        searchButton.setOnClickListener(this);
        searchTipLayout.setOnClickListener(this);
        historyDeleteIcon.setOnClickListener(this);
        // A hot-word click clears both saved keywords and sets historyKeyword to the hot word, so
        // getSearchText reports "3" for this keyword. The presenter then reports the click and
        // handles the word.
        hotSearchAdapter.setOnItemClickListener2(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                KeyboardUtils.hideKeyboard(SearchActivity.this, searchEditText);
                HotWordDataBean item = hotSearchAdapter.getItem(position);
                if (item != null) {
                    clearKeywords();
                    historyKeyword = item.getHotWord();
                    keyword = historyKeyword;
                    getPresenter().createSearchId();
                    getPresenter().reportHotWordClick(item, position);
                    getPresenter().onHotKeywordClick(item);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // The edit zone fades in over the first 255 px of scroll: scrollY 51 gives alpha 0.2, and
        // anything from 255 gives 1. The input background follows only when the skin helper is
        // absent or disabled.
        scrollContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    float alpha = scrollY < 255 ? (scrollY / 255f) : 1f;
                    searchEditZoneView.setAlpha(alpha);
                    SkinDelegateFactory delegate = HelperRegistry.getHelper();
                    if (delegate == null || !delegate.isSkinEnabled()) {
                        inputBgView.setAlpha(alpha);
                    }
                });
        // Returns false so the scroll view still receives the touch after the keyboard is hidden.
        scrollContainer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideKeyboard(SearchActivity.this, searchEditText);
                return false;
            }
        });
        liveMoreView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JumpServiceLocator.getInstance().getAppJumpService().openLiveCorridor(SearchActivity.this);
                HashMap<String, String> params = new HashMap<>(6);
                params.put("module_name", "corridor");
                params.put("module_index", "0");
                params.put("module_id", "0");
                AnalyticsManager.getInstance().createEventBuilderForPage(SearchActivity.this, "consume",
                                "live_corridor_more_click")
                        .setSourceType("1")
                        .setExtras(params)
                        .send();
            }
        });
        // Pull-to-refresh reloads hot-search data and adverts through the presenter; onRetry stops
        // the spinner.
        swipeLayout.setOnRefreshListener(new SwipeRefreshListener() {

            @Override
            public void onRefresh() {
                if (getPresenter() != null) {
                    getPresenter().loadHotSearchData();
                    getPresenter().loadAdvs();
                }
            }
        });
    }

    /**
     * Text is pushed to suggestions only when associative search is on and the suggestion layer is
     * visible.
     */
    private void updateCorrelation(String text) {
        if (!FeatureConfig.associateSearchEnabled) {
            return;
        }
        if (correlationFragment != null && isResultVisible()) {
            correlationFragment.setKeyword2(text);
        }
    }

    private void updateLayoutMode(boolean largeScreen) {
        if (getPresenter() != null) {
            getPresenter().onHistoryVisibilityChanged(largeScreen);
        }
    }

    @Override
    public void submitParams(HashMap<String, String> params1) {
        analyticsParams = RadioReportParams.mergeParams(analyticsParams, params1);
    }

    private void reportMoreRankClick() {
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "consume", "click_search_list_more")
                .setSourceType("1")
                .send();
    }

    /**
     * Type 6 reuses the presenter's current search id. Every other type starts with an empty id,
     * so a new one is created, and type 6 also creates one when no id exists. showKeyword passes
     * 6, AI history tags pass 7 and onSearchSuccess passes 8.
     */
    private void searchWithSource(String text, boolean addHistory, int queryType) {
        String sId;
        if (queryType == 6) {
            sId = getPresenter().getSearchId();
        } else {
            sId = "";
        }

        doSearch(text, addHistory, queryType, TextUtils.isEmpty(sId) ? getPresenter().createSearchId() : sId);
    }

    private boolean isResultVisible() {
        return levelTwoContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Creates the suggestion fragment on first use, before making its container visible, and marks
     * the screen as off the home layer.
     */
    private void showResultLayer() {
        atSearchHome = false;
        ensureCorrelationFragment();
        levelTwoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSearchPanelVisible(boolean visible) {
        if (visible) {
            showResultLayer();
        } else {
            hideCorrelation();
        }
    }

    private void hideResultLayer() {
        if (levelTwoContainer != null) {
            levelTwoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Every touch is shown to the markdown tracker before normal dispatch, and the result of super
     * is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MarkdownSelectionHelper.onTouchTracked(markdownTouchTracker, this, ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Set to null rather than emptied; getSearchText's TextUtils.isEmpty checks treat both as
     * unset.
     */
    private void clearKeywords() {
        hotWordKeyword = null;
        historyKeyword = null;
    }

    /**
     * Closes the suggestion layer only when the current keyword matches hotWordKeyword, that is
     * source type "4".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchHideEvent event) {
        if (SOURCE_TYPE_HOT_WORD.equals(getSearchText())) {
            hideCorrelation();
        }
    }

    private void hideCorrelation() {
        hideResultLayer();
        if (correlationFragment != null) {
            correlationFragment.hideSkeleton2();
        }
    }

    /**
     * Takes the trimmed box text as the keyword. The intent search id is used once for the
     * automatic initial search; otherwise a new id is created. An empty box falls back to the
     * initial text, which is also written into the box. Reports run before the presenter search,
     * so they carry the final keyword and id.
     */
    public void performSearch(boolean reportInputEvent, String sourceTypeForInput) {
        atSearchHome = false;
        KeyboardUtils.hideKeyboard(this, searchEditText);
        keyword = searchEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(searchId) && autoSearchInitial) {
            getPresenter().searchId = searchId;
            searchId = "";
        } else {
            getPresenter().createSearchId();
        }
        if (TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(initialSearchText)) {
            keyword = initialSearchText;
            setSearchBoxText(keyword);
        }
        if (reportInputEvent) {
            getPresenter().reportSearchButtonClick(keyword, getSearchText(), getFocusId(), sourceTypeForInput);
            reportSearchClick();
        }
        getPresenter().search(keyword);
    }

    /**
     * Replays a search parked while logged out; nothing happens when none is pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        handleAiQaResult();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchDistributionEvent event) {
        resetOnStop = true;
    }

    /**
     * Makes the result view transparent and detaches it, which restores the transparent background
     * and the skinned icons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchResultHideEvent event) {
        presenterResultView.setAlpha(0.0f);
        removeResultView();
    }

    /**
     * All four values reach setVisibility. In the home-layout theme, clearPos 0 forces the home
     * header: back hidden, left spacer and cancel visible, search button gone. Any other clearPos
     * applies the values, and the spacer shows unless clearItemCount is 0. For example, (8, 0, 0,
     * 4) hides the spacer, shows search and back, and makes cancel INVISIBLE. Watch history is
     * always hidden in this theme.
     */
    @Override
    public void updateItemRange(int clearPos, int clearItemCount, int cancelPos, int cancelItemCount) {
        if (SearchFeatureFlags.themeState.isSearchHomeLayout()) {
            if (clearPos == 0) {
                backIcon.setVisibility(View.GONE);
                topLeftSpaceView.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.GONE);
                cancelView.setVisibility(View.VISIBLE);
            } else {
                if (clearItemCount == 0) {
                    topLeftSpaceView.setVisibility(View.GONE);
                } else {
                    topLeftSpaceView.setVisibility(View.VISIBLE);
                }
                searchButton.setVisibility(cancelPos);
                cancelView.setVisibility(cancelItemCount);
                backIcon.setVisibility(clearItemCount);
            }
            watchHistoryIcon.setVisibility(View.GONE);
        } else {
            // Without that theme, clearPos drives watch history unless the flag hides it. For
            // example, (0, 8, 4, 0) from resetToHome shows watch history and cancel, hides back
            // and makes the search button INVISIBLE.
            boolean hideWatchHistory = SearchFeatureFlags.themeState.isWatchHistoryHidden();
            if (watchHistoryIcon != null) {
                watchHistoryIcon.setVisibility(hideWatchHistory ? View.GONE : clearPos);
            }
            if (backIcon != null) {
                backIcon.setVisibility(clearItemCount);
            }
            searchButton.setVisibility(cancelPos);
            cancelView.setVisibility(cancelItemCount);
        }
    }

    /**
     * Checks the initial text, then the history keyword, then the hot-word keyword; the first
     * non-empty match wins. A word equal to both the initial text and a history word therefore
     * reports "1".
     */
    @Override
    public String getSearchText() {
        // 点击初始关键字
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(initialSearchText) && TextUtils.equals(initialSearchText, keyword)) {
            return SOURCE_TYPE_INITIAL;
        }
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(historyKeyword) && TextUtils.equals(historyKeyword, keyword)) {
            return SOURCE_TYPE_HISTORY;
        }
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(hotWordKeyword) && TextUtils.equals(hotWordKeyword, keyword)) {
            return SOURCE_TYPE_HOT_WORD;
        }
        return SOURCE_TYPE_INPUT;
    }

    /**
     * Created once and then kept. commitAllowingStateLoss lets the transaction commit even after
     * the activity state has been saved.
     */
    private void ensureCorrelationFragment() {
        if (correlationFragment != null) {
            return;
        }
        correlationFragment = new SearchCorrelationFragment();
        correlationFragment.setListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.level_two_container, correlationFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Blank suggestions are ignored. Others go to the AI flow as type 6, without saving history.
     */
    @Override
    public void showKeyword(String keyword) {
        String trimmedKeyword = keyword == null ? "" : keyword.trim();
        if (TextUtils.isEmpty(trimmedKeyword)) {
            return;
        }
        searchWithSource(trimmedKeyword, false, 6);
    }

    /**
     * Replaces the box text with the corrected word, tagged so the text listener skips it, and
     * stores it as hotWordKeyword so getSearchText reports "4". The new search is not reported as
     * a button click.
     */
    @Override
    public void onSearchError(String missCorrectionKeyword) {
        if (searchEditText == null) {
            return;
        }

        clearKeywords();
        hotWordKeyword = missCorrectionKeyword;
        keyword = missCorrectionKeyword;
        searchEditText.setTag(missCorrectionKeyword);
        searchEditText.setText(missCorrectionKeyword);
        searchEditText.setSelection(missCorrectionKeyword.length());
        performSearch(false, SOURCE_TYPE_INPUT);
    }

    @Override
    public void onSearchStart() {
        if (searchEditText != null && searchEditText.getText() != null) {
            inputText = searchEditText.getText().toString().trim();
        }
    }

    /**
     * The header's visibility selects between "search_result" and "search" for all the reporting
     * getters below.
     */
    private boolean isResultShowing() {
        return presenterHeaderView != null && presenterHeaderView.getVisibility() == View.VISIBLE;
    }

    @Override
    public String getCurrentPageId() {
        if (isResultShowing()) {
            return "search_result";
        } else {
            return "search";
        }
    }

    /**
     * On the result page the source is the search page. Otherwise it is the inherited source, or
     * this page's own id when that is empty.
     */
    @Override
    public String getSourcePageId() {
        if (isResultShowing()) {
            return "search";
        } else {
            return TextUtils.isEmpty(super.getSourcePageId()) ? getCurrentPageId() : super.getSourcePageId();
        }
    }

    /**
     * Always includes input_word and focus_id; search_word and search_id are added only when
     * non-empty.
     */
    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> params = new HashMap<>(8);
        if (!TextUtils.isEmpty(getKeyword())) {
            params.put("search_word", getKeyword());
        }
        if (!TextUtils.isEmpty(getPresenter().searchId)) {
            params.put("search_id", getPresenter().searchId);
        }
        putSearchParams(params);
        return params;
    }

    /**
     * Merges submitted params with the inherited data on the result page, and with this page's
     * data on the home page, returning a new map either way.
     */
    @Override
    public HashMap<String, String> getUxaPageData() {
        return isResultShowing() ? new HashMap<>(RadioReportParams.mergeParams(analyticsParams, super.getUxaPageData())) :
                new HashMap<>(RadioReportParams.mergeParams(analyticsParams, getCurrentPageData()));
    }

    private void putSearchParams(HashMap<String, String> params) {
        if (params != null) {
            params.put("input_word", getInputText());
            params.put("focus_id", getFocusId());
        }
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public String getUxaPageId() {
        return isResultShowing() ? "search_result" : "search";
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public HashMap<String, String> getSourcePageData() {
        if (isResultShowing()) {
            return getCurrentPageData();
        }
        return super.getSourcePageData();
    }

    /**
     * The history is cleared through the presenter only after the user confirms.
     */
    private void showClearHistoryDialog() {
        if (historyAdapter != null) {
            new CommonUseDialog(this).hideTitleView()
                    .setMessge(R.string.search_dialog_message)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {

                        @Override
                        public void onConfirmClick(View v) {
                            getPresenter().clearSearchHistory();
                        }
                    })
                    .show();
        }
    }

    /**
     * Autoplay starts and stops only for a visible banner. onResume and onPause pair these calls.
     */
    public void resumeBanner() {
        if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
            bannerView.startAutoPlay();
        }
    }

    public void pauseBanner() {
        if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
            bannerView.stopAutoPlay();
        }
    }

    @Override
    public void showEmptyState() {
        bannerView.setVisibility(View.GONE);
    }

    /**
     * The new banner takes raw adverts; the older banner takes them after BannerAdvConverter. An
     * empty result hides the banner through showEmptyState.
     */
    @Override
    public void showAdverts(List<DataAdv> advs) {
        if (SearchFeatureFlags.themeState.isNewBannerEnabled()) {
            if (advs != null && advs.size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setData(advs);
            } else {
                showEmptyState();
            }
        } else {
            List<DataBiserialAdv> bannerList = BannerAdvConverter.INSTANCE.convert(advs);
            if (bannerList != null && bannerList.size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setData(bannerList);
            } else {
                showEmptyState();
            }
        }
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(searchContainer)
                .i(R.layout.search_skeleton_center_page)
                .d();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_search_clear_content) {
            resetToHome();
        } else if (id == R.id.iv_back) {
            // fromWhere 1, or being on the home layer, closes the screen. Otherwise back returns
            // from suggestions or results to the home layer.
            if (fromWhere == 1) {
                KeyboardUtils.hideKeyboard(this, searchEditText);
                finish();
            } else if (atSearchHome) {
                KeyboardUtils.hideKeyboard(this, searchEditText);
                finish();
            } else {
                resetToHome();
            }
        } else if (id == R.id.iv_watch_history) {
            JumpServiceLocator.getInstance().getPersonJumpService().openLoginHelp(this);
            AnalyticsUtil.logEventSimple(this, "click_search_visit_history");
        } else if (id == R.id.tv_search) {
            // The search button reports source type "1"; performSearch reads the word itself from
            // the box.
            onSearchWordChanged(SOURCE_TYPE_INITIAL);
        } else if (id == R.id.tv_search_cancel) {
            KeyboardUtils.hideKeyboard(SearchActivity.this, searchEditText);
            finish();
            AnalyticsUtil.logEventSimple(this, "click_search_cancel");
        } else if (id == R.id.et_search_input) {
            // Tapping the box switches the header into typing mode. When text is present, it also
            // reopens suggestions for that text and removes the result view.
            getPresenter().refreshHistoryVisibility();
            requestHotWords();
            updateItemRange(8, 0, 0, 4);
            if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                showResultLayer();
                updateCorrelation(searchEditText.getText().toString());
                removeResultView();
            }
            AnalyticsUtil.logEventSimple(this, "click_index_search");
        } else if (id == R.id.iv_history_search_delete) {
            showClearHistoryDialog();
            AnalyticsUtil.logEventSimple(this, "remove_search_history");
        } else if (id == R.id.ll_search_tip) {
            // Tapping the tip row searches the box text, or the initial text when the box is
            // empty.
            performSearch(true, SOURCE_TYPE_INPUT);
        } else if (id == R.id.tv_goto_rank) {
            KeyboardUtils.hideKeyboard(this, searchEditText);
            openSearchRule();
            reportMoreRankClick();
        }
    }

    /**
     * Returns to the home layer by hiding suggestions and the result view, emptying the box,
     * clearing keyword and search id, and reporting the page show. updateItemRange runs after
     * clearInputText, so its values apply last.
     */
    private void resetToHome() {
        atSearchHome = true;
        getPresenter().refreshHistoryVisibility();
        hideCorrelation();
        requestHotWords();
        clearInputText();
        resetKeywordState();
        updateItemRange(0, 8, 4, 0);
        getPresenter().reportSearchShow();
        removeResultView();
    }

    private void requestHotWords() {
        getPresenter().hideSearchResultView();
    }

    private void resetKeywordState() {
        if (getPresenter() != null) {
            getPresenter().searchId = "";
        }
        keyword = "";
    }

    /**
     * Acts only when the view is attached to a FrameLayout. It then detaches the view, makes the
     * background transparent and restores the skinned icons, undoing showSearchResult.
     */
    private void removeResultView() {
        if (presenterResultView != null && presenterResultView.getParent() instanceof FrameLayout) {
            ((FrameLayout) presenterResultView.getParent()).removeView(presenterResultView);
            specialModuleBgLayout.setBackgroundResource(R.color.color_transparent);
            updateSkinIcons(true);
        }
    }

    /**
     * The pending request is taken and cleared first, so a repeated RefreshEvent cannot replay it
     * twice. For isAiQa requests it saves history if asked, resolves the search id (stored, then
     * the presenter's, then a new one), sends two requests to the AI helper with codes 5 and 2,
     * and opens the answer page. Other requests go to handleSearchParams.
     */
    private void handleAiQaResult() {
        SearchParams pendingParams = pendingSearchParams;
        pendingSearchParams = null;
        if (pendingParams == null) {
            return;
        }

        if (pendingParams.isAiQa) {
            if (pendingParams.saveHistory) {
                getPresenter().saveSearchHistory(pendingParams.keyword);
            }
            String searchId = pendingParams.searchId;
            if (TextUtils.isEmpty(searchId)) {
                searchId = getPresenter().getSearchId();
            }
            if (TextUtils.isEmpty(searchId)) {
                searchId = getPresenter().createSearchId();
            }

            AiFaqsDataHelper dataHelper = AiFaqsDataHelper.INSTANCE;
            dataHelper.sendSearchRequest(5, pendingParams.keyword, searchId);
            dataHelper.sendSearchRequest(2, pendingParams.keyword, "");
            KeyboardUtils.hideKeyboard(this, searchEditText);
            AiFAQsDetailActivity.launchWithQueryType(this, pendingParams.sourceType);
            getPresenter().refreshHistoryVisibility();
            return;
        }

        handleSearchParams(pendingParams);
    }

    /**
     * Routes on isAiQa: true runs searchAndOpenResult with the stored values, and false only opens
     * the answer page for the stored source type.
     */
    private void handleSearchParams(@NonNull SearchParams params) {
        if (params.isAiQa) {
            searchAndOpenResult(params.keyword, params.saveHistory, params.sourceType, params.searchId);
            return;
        }
        AiFAQsDetailActivity.launchWithQueryType(this, params.sourceType);
    }

    /**
     * The search id falls back from the argument to the presenter's current id, then to a new one.
     * For type 6, an id cached by the AI helper is used instead when the helper reports its search
     * as valid and its question matches the keyword.
     */
    private void searchAndOpenResult(
            @NonNull String keyword,
            boolean saveHistory,
            int sourceType, @Nullable String searchId1
    ) {
        if (saveHistory) {
            getPresenter().saveSearchHistory(keyword);
        }
        String resolvedSearchId = searchId1;
        if (TextUtils.isEmpty(resolvedSearchId)) {
            resolvedSearchId = getPresenter().getSearchId();
        }
        if (TextUtils.isEmpty(resolvedSearchId)) {
            resolvedSearchId = getPresenter().createSearchId();
        }
        AiFaqsDataHelper dataHelper = AiFaqsDataHelper.INSTANCE;
        String currentQuestion = dataHelper.getCurrentQuestion();
        String cachedRequestId = dataHelper.getCurrentSearchId();
        String normalizedCachedRequestId = cachedRequestId == null ? "" : cachedRequestId.trim();
        if (sourceType == 6 && !TextUtils.isEmpty(normalizedCachedRequestId) && dataHelper.isCurrentSearchValid()
                && TextUtils.equals(keyword, currentQuestion.trim())) {
            resolvedSearchId = normalizedCachedRequestId;
        }
        // A new request is sent unless the helper already holds this id for the same question.
        // Reopening an unchanged suggestion with the cached id sends nothing, while a new word
        // always sends.
        if (!dataHelper.isCurrentSearchId(resolvedSearchId) || !TextUtils.equals(keyword, currentQuestion.trim())) {
            dataHelper.sendSearchRequest(1, keyword, resolvedSearchId);
        }

        // Only suggestion searches (type 6) report the AI QA tab click.
        if (sourceType == 6) {
            reportAiQaTab(keyword);
        }
        KeyboardUtils.hideKeyboard(this, searchEditText);
        AiFAQsDetailActivity.launchWithQueryType(this, sourceType);
        getPresenter().refreshHistoryVisibility();
    }

    /**
     * The corridor show event is sent on every call, even for a null list. Per-room exposure comes
     * from a ScrollExposureTracker attached to the lane, which calls back with visible index
     * ranges.
     */
    private void reportLiveCorridor(ArrayList<DataLiveRoomInfo> liveRooms) {
        if (liveLaneRecycler == null) {
            return;
        }
        HashMap<String, String> extra = new HashMap<>(6);
        extra.put("module_name", "corridor");
        extra.put("module_index", "0");
        extra.put("module_id", "0");
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "consume", "live_corridor_show")
                .setSourceType("3")
                .setExtras(extra)
                .send();
        if (liveRooms == null) {
            return;
        }

        final int roomCount = liveRooms.size();
        ScrollExposureTracker tracker = new ScrollExposureTracker();
        tracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int start, int end) {
                // Indices past the list stop the loop. A range of 3 to 6 over 5 rooms reports only
                // rooms 3 and 4.
                for (int i = start; i <= end; i++) {
                    if (roomCount <= i) {
                        break;
                    }
                    DataLiveRoomInfo roomInfo = liveRooms.get(i);
                    if (roomInfo != null) {
                        // The location is written onto the shared room object before the ad
                        // report, so the report carries the lane position.
                        roomInfo.setLocation(i);
                        LiveAdvReporter.Companion.reportSingleHeatingShow(roomInfo, SearchActivity.this);
                        HashMap<String, String> params = new HashMap<>(4);
                        params.put("living_room", String.valueOf(roomInfo.getRoomId()));
                        params.put("user", String.valueOf(roomInfo.getUid()));

                        HashMap<String, String> liveParams = new HashMap<>(8);
                        liveParams.put("module_name", "corridor");
                        liveParams.put("module_index", "0");
                        liveParams.put("module_id", "0");
                        liveParams.put("room_source_type", String.valueOf(roomInfo.getRoomSourceCode()));
                        liveParams.put("room_index", String.valueOf(i));

                        AnalyticsManager.getInstance().createEventBuilderForPage(SearchActivity.this, "consume", "live_room_show")
                                .setSourceType("3")
                                .setParams(params)
                                .setExtras(liveParams)
                                .send();
                    }
                }
            }
        });
        tracker.attachRecyclerView(liveLaneRecycler);

        // The first exposure report runs one second later rather than at attach time.
        liveLaneRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tracker == null) {
                    return;
                }
                tracker.reportExposure();
            }
        }, 1000);
    }
}
