/*
 * Runs the search screen, which has three states: a home page, a list of associated words while
 * the user types, and a result page that the presenter supplies. The home page shows history tags,
 * hot words, hot groups, labels, a banner and a live lane. The presenter loads data and calls back
 * into the show and hide methods here. Taps, the keyboard search action and text changes are
 * turned into presenter calls such as search, recordKeyword and hideResultPage. The fields
 * currentKeyword, initialKeyword, hotWordKeyword and relationKeyword together decide the search
 * type sent with each request. A string tag on the input marks text that the code set itself, so
 * the text listener does not reopen the associated words for it. Whether the result view is
 * visible switches the page ids and page data reported for analytics.
 */
package com.solrino.person.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.AnalyticsPageHelper;
import com.solrino.analytics.AnalyticsTracker;
import uxa.UxaPageProvider;
import com.solrino.analytics.page.TrackFragmentHost;
import com.solrino.analytics.page.UxaDataProvider;
import com.solrino.analytics.util.UxaDataMerger;
import com.solrino.banner.BannerExposureListener;
import com.solrino.banner.BannerView;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.BasePresenter;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.MvpView;
import com.solrino.base.banner.AdvHelper;
import com.solrino.base.banner.BannerAdapter;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.adv.DataBiserialAdv;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.group.DataGroup;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingRoom;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.base.event.NetworkStatusEvent;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.base.log.Logger;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.router.RouteManager;
import chat.JumpServiceLocator;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.RouterUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.view.decoration.GridSpaceDecoration;
import decoration.SpaceItemDecoration;
import com.solrino.base.view.tag.FlowTagLayout;
import com.solrino.base.view.tag.adapter.HotGroupTagAdapter;
import com.solrino.base.view.tag.adapter.HotLabelTagAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.KeyboardUtils;
import com.solrino.person.R;
import com.solrino.person.my.history.MyHistoryActivity;
import com.solrino.collect.search.data.DataSearchResultResp;
import com.solrino.person.search.adapter.HotWordAdapter;
import com.solrino.person.search.adapter.LiveLaneAdapter;
import com.solrino.person.search.adapter.SearchHistoryAdapter;
import com.solrino.person.search.contract.SearchPageHost;
import com.solrino.person.search.correlation.CorrelationListener;
import com.solrino.person.search.correlation.SearchCorrelationFragment;
import com.solrino.person.search.presenter.SearchPresenter;
import com.solrino.person.search.view.SearchListLayout;
import com.solrino.person.view.FoldFlowLayout;
import com.solrino.person.view.SearchEditText;
import com.solrino.skin.ColorUtils;
import com.solrino.skin.darkmode.DarkModeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.widget.SkinCompatImageView;

/**
 * 搜索页
 */
public class SearchActivity extends BaseMVPActivity<SearchPresenter> implements
        View.OnClickListener, TextView.OnEditorActionListener,
        UxaDataProvider, TrackFragmentHost,
        LiveLaneAdapter.LiveLaneListener, SearchPageHost,
        CorrelationListener {

    private static final String TAG = "SearchActivity";
    /**
     * The fromWhere value used when the caller gives none. Only the value 1 changes behaviour:
     * back then always finishes the screen, and autoSearchIfNeeded runs a search.
     */
    public static final int DEFAULT_SOURCE = 0;
    private static final boolean DEBUG = false;
    /**
     * Codes for the search type. getSearchType returns FLAG_HISTORY, FLAG_HOT_WORD, FLAG_ASSOCIATE
     * or FLAG_INPUT. The same strings are also passed to the presenter as the searchFlag argument
     * of submitSearch.
     */
    private static final String FLAG_NONE = "0";
    private static final String FLAG_HISTORY = "1";
    private static final String FLAG_INPUT = "2";
    private static final String FLAG_HOT_WORD = "3";
    private static final String FLAG_ASSOCIATE = "4";

    /**
     * Intent extra keys. launchWithKeywordFrom writes them and initViews reads them back.
     */
    private static final String KEY_FROM_WHERE = "fromWhere";
    private static final String KEY_SEARCH_TXT = "searchTxt";

    // view
    private SearchEditText searchInput;
    private View clearContentView;
    private FrameLayout resultContainer;
    /**
     * The result page view that the presenter gives. initViews adds it over the screen and starts
     * it as GONE. Its visibility is the only input to isResultShowing, and so it drives the page
     * ids, the page data and the reset in onResume.
     */
    private View resultFragmentView;
    /**
     * The special-module view from the presenter. showSearchResult puts it in resultContainer and
     * hideResultView removes it again. It may still be referenced while it is detached.
     */
    private View resultView;
    private ImageView watchHistoryIcon;
    private ImageView backIcon;
    private TextView cancelView;
    private TextView searchButton;
    private HotWordAdapter hotWordAdapter;
    /**
     * Created lazily by ensureCorrelationFragment and then kept for the life of the activity. It
     * stays null until the user first types text or taps an input that is not empty, so getFocusId
     * returns "0" until then.
     */
    private SearchCorrelationFragment correlationFragment;
    /**
     * Holds the associated-words fragment. Its visibility is the gate that updateCorrelation
     * checks through isCorrelationVisible.
     */
    private FrameLayout levelTwoContainer;
    private LiveLaneAdapter liveLaneAdapter;

    /**
     * Read from the intent with DEFAULT_SOURCE as the fallback. A value of 1 makes back close the
     * screen at once and allows the automatic search on launch.
     */
    private int fromWhere;
    /**
     * The keyword given at launch. It is shown as the hint and used when a search is submitted
     * with an empty input. getStringExtra can make it null, but every read goes through TextUtils,
     * so null behaves like empty.
     */
    private String initialKeyword = "";
    /**
     * The keyword of the latest search action. Tag clicks, history taps, hot words and submits all
     * set it. resetKeyword sets it back to "".
     */
    private String currentKeyword = "";
    /**
     * 热搜关键字（只记录点击的）
     */
    private String hotWordKeyword = "";

    /**
     * Page data collected through setUxaData. getUxaPageData merges it with the current page data.
     */
    private HashMap<String, String> extraPageData;

    /**
     * 关联搜索关键字（只记数点击的）
     */
    private String relationKeyword = "";

    /**
     * 输入框的文字
     */
    private String inputWord = "";

    /**
     * Starts the screen with no keyword. If the caller provides a page id, it is passed on as the
     * source page.
     */
    public static void launch(Context from) {
        Intent intent = new Intent(from, SearchActivity.class);
        if (from instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) from).getUxaPageId());
        }
        from.startActivity(intent);
    }

    /**
     * Uses DEFAULT_SOURCE, so the keyword only becomes the hint and no search runs by itself.
     */
    public static void launchWithKeyword(Context from, String keyword) {
        launchWithKeywordFrom(from, keyword, DEFAULT_SOURCE);
    }

    /**
     * Same as launch, but also passes the keyword and the source value. Passing 1 as fromWhere
     * makes autoSearchIfNeeded search for the keyword right away.
     */
    public static void launchWithKeywordFrom(Context from, String keyword, int fromWhere) {
        Intent intent = new Intent(from, SearchActivity.class);
        intent.putExtra(KEY_SEARCH_TXT, keyword);
        intent.putExtra(KEY_FROM_WHERE, fromWhere);
        if (from instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) from).getUxaPageId());
        }
        from.startActivity(intent);
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * Returning true asks the base activity to bind this screen to the event bus, which the
     * NetworkStatusEvent subscriber below depends on.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // initViews must run before bindListeners, because the listeners are attached to views and
        // adapters that initViews creates. bindListeners also looks up searchButton, which
        // setLayoutVisibility needs. The screen then starts in the input state.
        setContentView(R.layout.activity_search_list);
        initViews();
        bindListeners();
        showingInput = true;
    }

    /**
     * 是否正在显示输入搜索页
     */
    private boolean showingInput;
    /**
     * 历史搜索区域
     */
    private FoldFlowLayout historyTagLayout;
    private SearchHistoryAdapter historyAdapter;
    private LinearLayout historyTitleLayout;
    private ImageView historyDeleteIcon;

    /**
     * One layout each for novel, radio and live results. The show methods below rebuild them and
     * removeListLayouts detaches them. Each field only points to the latest instance.
     */
    private SearchListLayout novelListLayout;
    private SearchListLayout radioListLayout;
    private SearchListLayout liveListLayout;

    /**
     * The linear container that the result list layouts are added to. It is a different view from
     * the local FrameLayout of the same name in initViews.
     */
    private LinearLayout containerLayout;
    private BannerView<DataBiserialAdv> bannerView;
    private FrameLayout hotSearchTitleLayout;
    private TextView goToRankView;
    private RecyclerView liveLaneRecycler;
    private RecyclerView hotWordRecycler;
    private TextView hotSearchGroupTitle;
    private FlowTagLayout hotSearchGroupTags;
    private HotGroupTagAdapter hotSearchGroupAdapter;

    private TextView hotSearchLabelTitle;
    private FlowTagLayout hotSearchLabelTags;
    private HotLabelTagAdapter hotSearchLabelAdapter;
    private TextView liveLaneTitle;
    private View liveLaneContainer;
    private View liveMoreView;
    private View searchTipLayout;
    private TextView searchTipText;

    private View searchEditZoneBg;
    private View inputBg;

    private NestedScrollView scrollContainer;

    /**
     * Looks up all views, builds the adapters, reads the launch intent and sets the click handlers
     * for hot groups and labels. It runs once from onCreateExecute.
     */
    private void initViews() {
        // This local variable hides the field of the same name. It refers to container_ll, which
        // hosts the presenter's result view, not the list container.
        FrameLayout containerLayout = (FrameLayout) findViewById(R.id.container_ll);
        resultContainer = (FrameLayout) findViewById(R.id.fl_special_module_bg);
        resultFragmentView = getPresenter().getResultView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // A top margin of 44dp keeps the top of the screen uncovered. The view starts as GONE, so
        // isResultShowing returns false until the presenter shows it.
        layoutParams.topMargin = DensityUtils.dpToPx(this, 44);
        if (null != resultFragmentView) {
            containerLayout.addView(resultFragmentView, layoutParams);
            resultFragmentView.setVisibility(View.GONE);
        }

        searchInput = (SearchEditText) findViewById(R.id.et_search_input);
        clearContentView = findViewById(R.id.iv_search_clear_content);
        watchHistoryIcon = (ImageView) findViewById(R.id.iv_watch_history);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        searchEditZoneBg = findViewById(R.id.bg_search_edit_zone);
        inputBg = findViewById(R.id.bg_input);
        searchTipLayout = findViewById(R.id.ll_search_tip);
        searchTipText = (TextView) findViewById(R.id.tv_search_tip);
        historyTagLayout = (FoldFlowLayout) findViewById(R.id.fl_history_search_tag);
        historyAdapter = new SearchHistoryAdapter();
        historyTagLayout.setTagAdapter(historyAdapter);
        historyTitleLayout = (LinearLayout) findViewById(R.id.ll_history_search_title);
        historyDeleteIcon = (ImageView) findViewById(R.id.iv_history_search_delete);
        scrollContainer = (NestedScrollView) findViewById(R.id.sv_search_container);
        hotWordRecycler = (RecyclerView) findViewById(R.id.recycler_hot_search);
        hotWordAdapter = new HotWordAdapter(this);
        // setupGridRecycler adds its own 10dp GridSpaceDecoration after this one, so the hot word
        // grid carries both decorations.
        hotWordRecycler.addItemDecoration(new GridSpaceDecoration(2, DensityUtils.dpToPx(this, 15), 0, false));
        setupGridRecycler(hotWordRecycler, 2, hotWordAdapter);
        hotSearchTitleLayout = (FrameLayout) findViewById(R.id.fl_hot_search_title);
        goToRankView = (TextView) findViewById(R.id.tv_goto_rank);
        bannerView = (BannerView<DataBiserialAdv>) findViewById(R.id.banner_view);
        bannerView.setAdapter(new BannerAdapter(this, getPageName()));
        // At this point the result view is hidden, so getCurrentPageId returns "search" for the
        // banner exposure listener.
        bannerView.setExposureListener(new BannerExposureListener(this, bannerView, this.getCurrentPageId()));

        hotSearchGroupTitle = (TextView) findViewById(R.id.tv_hot_search_group);
        hotSearchGroupTags = (FlowTagLayout) findViewById(R.id.fl_hot_search_group);
        hotSearchGroupAdapter = new HotGroupTagAdapter(getPageName());
        hotSearchGroupAdapter.setTextColorRes(R.color.color_E627292B);
        hotSearchGroupAdapter.setTextSize(13);
        hotSearchGroupTags.setTagAdapter(hotSearchGroupAdapter);

        hotSearchLabelTitle = (TextView) findViewById(R.id.tv_hot_search_label);
        hotSearchLabelTags = (FlowTagLayout) findViewById(R.id.fl_hot_search_label);
        hotSearchLabelAdapter = new HotLabelTagAdapter(getPageName());
        hotSearchLabelAdapter.setTextColorRes(R.color.color_E627292B);
        hotSearchLabelAdapter.setTextSize(13);
        hotSearchLabelTags.setTagAdapter(hotSearchLabelAdapter);

        this.containerLayout = (LinearLayout) findViewById(R.id.ll_search_container);
        liveLaneContainer = findViewById(R.id.rl_hot_living_lane);
        liveLaneTitle = (TextView) findViewById(R.id.tv_title);
        liveMoreView = findViewById(R.id.tv_more);
        liveLaneRecycler = (RecyclerView) findViewById(R.id.rv_living_lane);
        levelTwoContainer = findViewById(R.id.level_two_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        liveLaneRecycler.setLayoutManager(layoutManager);
        liveLaneAdapter = new LiveLaneAdapter(this);
        liveLaneAdapter.setListener(this);
        // Only adds spacing when the recycler has no decoration yet, so running this again cannot
        // stack the spacing.
        if (0 == liveLaneRecycler.getItemDecorationCount()) {
            // Spacing is 10 and 12 times DensityUtils2.DENSITY.
            int spaceXS = DensityUtils2.DENSITY * 10;
            int spaceL = DensityUtils2.DENSITY * 12;
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(spaceXS, spaceL, spaceL, 0, spaceL, 0);
            liveLaneRecycler.addItemDecoration(spaceItemDecoration);
        }
        liveLaneRecycler.setAdapter(liveLaneAdapter);
        Intent intent = getIntent();
        if (intent != null) {
            fromWhere = intent.getIntExtra(KEY_FROM_WHERE, DEFAULT_SOURCE);
            initialKeyword = intent.getStringExtra(KEY_SEARCH_TXT);
            // With a launch keyword, the keyword becomes the hint and the keyboard opens after 200
            // ms, which lets the window finish attaching first. Without a keyword, the keyboard is
            // not opened here.
            if (!TextUtils.isEmpty(initialKeyword)) {
                searchInput.setHint(initialKeyword);
                searchInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchInput.requestFocus();
                        KeyboardUtils.showKeyboard(SearchActivity.this, searchInput);
                    }
                }, 200);
            }
        }
        // A hot group tap does not run a search on this screen. It stores the name as the current
        // keyword, passes it to the presenter, hides the result page and opens the group timeline.
        // The id is narrowed to int for the jump call.
        hotSearchGroupAdapter.setOnTagClickListener(new HotGroupTagAdapter.OnHotGroupTagClickListener() {

            @Override
            public void onTagClick(View v, DataTag dataTag) {
                if (dataTag != null) {
                    currentKeyword = dataTag.getName();
                    getPresenter().onSearchAction();
                    AnalyticsUtils.onEvent(SearchActivity.this, "click_search_featured");
                    getPresenter().searchWord(dataTag.getName());
                    getPresenter().hideResultPage();
                    JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(SearchActivity.this, (int) dataTag.getId());
                    HashMap<String, String> params = new HashMap<>(2);
                    params.put("group", String.valueOf(dataTag.getId()));
                    AnalyticsPageHelper.report(SearchActivity.this, "default", "click_search_hotgroup", "1",
                            params, "search", AnalyticsPageHelper.getSourcePage(SearchActivity.this));
                    HashMap<String, String> umengParams = new HashMap<>(2);
                    umengParams.put("Um_Key_groupID", String.valueOf(dataTag.getId()));
                    AnalyticsUtils.onEventWithParams(SearchActivity.this, "Um_Event_click_hotgroup", umengParams);
                }
            }
        });
        // Works like the group handler, but opens the timeline settings for the label id and sends
        // only the label parameter event.
        hotSearchLabelAdapter.setOnTagClickListener(new HotLabelTagAdapter.OnHotLabelTagClickListener() {
            @Override
            public void onTagClick(View v, DataCategoryLabel labelInfo) {
                if (labelInfo != null) {
                    currentKeyword = labelInfo.getName();
                    getPresenter().onSearchAction();
                    AnalyticsUtils.onEvent(SearchActivity.this, "click_search_featured");
                    getPresenter().searchWord(labelInfo.getName());
                    getPresenter().hideResultPage();
                    JumpServiceLocator.getInstance().getGroupJumpService().openTimelineSettings(SearchActivity.this, (int) labelInfo.getId());
                    HashMap<String, String> umengParams = new HashMap<>(2);
                    umengParams.put("Um_Key_labelID", String.valueOf(labelInfo.getId()));
                    AnalyticsUtils.onEventWithParams(SearchActivity.this, "Um_Event_click_label", umengParams);
                }
            }
        });
        cancelView = findViewById(R.id.tv_search_cancel);
        cancelView.setOnClickListener(this);
    }

    @Override
    protected int getScrollContentViewId() {
        return R.id.ll_search_container;
    }

    /**
     * Applies a grid layout with the given span count and a 10dp spacing decoration. Nested
     * scrolling is turned off so the outer NestedScrollView does the scrolling. A null recycler
     * does nothing. A null adapter skips only setAdapter.
     */
    private void setupGridRecycler(RecyclerView recyclerView, int spanCount,
                                   BaseRecyclerAdapter baseAdapter) {
        if (null == recyclerView) {
            return;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        if (null != baseAdapter) {
            recyclerView.setAdapter(baseAdapter);
        }
        GridSpaceDecoration spaceDecoration = new GridSpaceDecoration(spanCount,
                DensityUtils.dpToPx(this, 10), 0, false);
        recyclerView.addItemDecoration(spaceDecoration);
    }

    /**
     * Reacts to each text change in the input. When the text matches the input's string tag, the
     * text was written by setKeyword or searchWithKeyword, so the typing layout and the associated
     * words are left alone. Example: setKeyword("cat") sets the tag to "cat" and then the text to
     * "cat". onTextChanged("cat") sees the match and does not open the associated words.
     */
    private SearchEditText.SearchEditListener searchEditListener = new SearchEditText.SearchEditListener() {
        @Override
        public void onTextChanged(String bufferText) {
            // Empty text: the home layout (history icon shown, back hidden, search button gone,
            // cancel shown). The final check below then calls showCorrelationFor with "", which
            // hides the associated words.
            if (TextUtils.isEmpty(bufferText)) {
                clearContentView.setVisibility(View.GONE);
                setLayoutVisibility(View.VISIBLE, View.INVISIBLE, View.GONE, View.VISIBLE);
            } else {
                Object tag = searchInput.getTag();
                if (!(tag instanceof String) || !tag.equals(bufferText)) {
                    setLayoutVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                }
                if (clearContentView.getVisibility() != View.VISIBLE) {
                    clearContentView.setVisibility(View.VISIBLE);
                }
            }
            Object tag = searchInput.getTag();
            if (!(tag instanceof String) || !tag.equals(bufferText)) {
                showCorrelationFor(bufferText);
            }
        }

        // Clears the tag in both branches, so only one callback after text set by code is skipped.
        // Text that does not match is sent to updateCorrelation, which does nothing unless the
        // associated words are visible.
        @Override
        public void onTextSelected(String bufferText) {
            Object tag = searchInput.getTag();
            if (tag instanceof String && tag.equals(bufferText)) {
                searchInput.setTag(null);
            } else {
                searchInput.setTag(null);
                updateCorrelation(bufferText);
            }
        }
    };

    /**
     * Most views send their clicks to onClick. Hot word items and the live "more" link have their
     * own handlers.
     */
    private void bindListeners() {
        searchInput.setSearchEditListener(searchEditListener);
        searchInput.setOnEditorActionListener(this);
        searchInput.setOnClickListener(this);
        clearContentView.setOnClickListener(this);
        goToRankView.setOnClickListener(this);
        watchHistoryIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        cancelView = findViewById(R.id.tv_search_cancel);
        cancelView.setOnClickListener(this);
        searchButton = findViewById(R.id.tv_search);
        searchButton.setOnClickListener(this);
        searchTipLayout.setOnClickListener(this);
        historyDeleteIcon.setOnClickListener(this);
        hotWordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HotWordDataBean hotWordDataBean = hotWordAdapter.getItem(position);
                if (hotWordDataBean == null) {
                    return;
                }
                // Clears the other keyword sources first, then makes hotWordKeyword equal to
                // currentKeyword, so getSearchType returns FLAG_HOT_WORD for this search.
                // Reversing the order would wipe the hot word again.
                clearKeywordSources();
                currentKeyword = hotWordKeyword = hotWordDataBean.getHotWord();
                getPresenter().onSearchAction();
                getPresenter().onHotWordClick(hotWordDataBean);
                getPresenter().searchHotWord(hotWordDataBean);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        });

        // Fades in the top bar over the first 255 px of scroll. For example, scrollY 51 gives
        // alpha 51/255 = 0.2, and anything from 255 up gives 1. In dark mode only the edit zone
        // background fades and the input background is left unchanged.
        scrollContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                float alpha;
                if (scrollY < 255) {
                    alpha = scrollY / 255.0f;
                } else {
                    alpha = 1.0f;
                }
                searchEditZoneBg.setAlpha(alpha);
                if (DarkModeManager.getInstance().isDarkMode()) {
                    return;
                }
                inputBg.setAlpha(alpha);
            }
        });

        // Opens the live corridor and reports the click with the fixed corridor module parameters,
        // the same ones reportLiveShow uses.
        liveMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.getInstance().getCorridorRouter().openCorridor(SearchActivity.this);
                HashMap<String, String> params = new HashMap<>(6);
                params.put("module_name", "corridor");
                params.put("module_index", "0");
                params.put("module_id", "0");
                AnalyticsTracker.getInstance()
                        .begin(SearchActivity.this, "consume", "live_corridor_more_click")
                        .setType("1")
                        .setParams(params)
                        .send();
            }
        });
    }

    /**
     * Sends each click to an action by view id. Each search path passes a different searchFlag to
     * submitSearch: the search button FLAG_HISTORY, the tip row FLAG_INPUT, and the keyboard
     * action (in onEditorAction) FLAG_HOT_WORD.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_search_clear_content) {
            resetToHome();
        } else if (id == R.id.iv_back) {
            // A launch with fromWhere 1 always closes the screen. Otherwise back closes it only in
            // the input state, and from results or associated words it returns to the home state.
            if (fromWhere == 1) {
                KeyboardUtils.hideKeyboard(this, searchInput);
                finish();
            } else if (showingInput) {
                KeyboardUtils.hideKeyboard(this, searchInput);
                finish();
            } else {
                resetToHome();
            }
        } else if (id == R.id.iv_watch_history) {
            MyHistoryActivity.Companion.launch(this, 0);
            AnalyticsUtils.onUmengEvent(this, "click_search_visit_history");
        } else if (id == R.id.tv_search) {
            searchKeyword(FLAG_HISTORY);
        } else if (id == R.id.tv_search_cancel) {
            KeyboardUtils.hideKeyboard(this, searchInput);
            finish();
            AnalyticsUtils.onUmengEvent(this, "click_search_cancel");
        } else if (id == R.id.et_search_input) {
            // Tapping the input leaves the result page and switches to the typing layout. With
            // existing text, showCorrelation must run before updateCorrelation, because
            // updateCorrelation returns early while the container is hidden.
            getPresenter().hideResultPage();
            resetPresenterState();
            setLayoutVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
            if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                showCorrelation();
                updateCorrelation(searchInput.getText().toString());
                hideResultView();
            }
            AnalyticsUtils.onUmengEvent(this, "click_index_search");
        } else if (id == R.id.iv_history_search_delete) {
            showClearHistoryDialog();
            AnalyticsUtils.onUmengEvent(this, "remove_search_history");
        } else if (id == R.id.ll_search_tip) {
            submitSearch(true, FLAG_INPUT);
        } else if (id == R.id.tv_goto_rank) {
            openRankPage();
            reportRankClick();
        }
    }

    /**
     * Does nothing when the presenter has no rank URL.
     */
    private void openRankPage() {
        String url = getPresenter().getRankUrl();
        if (!TextUtils.isEmpty(url)) {
            RouterUtils.openUrl(this, url);
        }
    }

    private void reportRankClick() {
        AnalyticsTracker.getInstance().begin(this, "consume", "click_search_list_more")
                .setType("1")
                .send();
    }

    /**
     * Asks for confirmation and then has the presenter clear the stored history. The null check
     * only guards against the history adapter not existing yet.
     */
    private void showClearHistoryDialog() {
        if (null != historyAdapter) {
            new CommonUseDialog(this).hideTitle()
                    .setMessage(R.string.search_dialog_message)
                    .setOnConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            getPresenter().clearHistory();
                        }
                    }).show();
        }
    }

    /**
     * Empty text hides the associated words and clears the fragment. Other text shows them,
     * creating the fragment on first use, and passes the text as the hint word.
     */
    private void showCorrelationFor(String bufferText) {
        if (TextUtils.isEmpty(bufferText)) {
            hideCorrelation();
        } else {
            showCorrelation();
            if (correlationFragment != null) {
                correlationFragment.setHintWord(bufferText);
            }
        }
    }

    /**
     * Falls back to the launch keyword when the word is empty, and hides the tip when both are
     * empty. Example: word "" and launch keyword "cat" show the tip with "cat" placed in the
     * quotation format string.
     */
    private void showSearchTip(String word) {
        if (TextUtils.isEmpty(word)) {
            if (TextUtils.isEmpty(initialKeyword)) {
                searchTipLayout.setVisibility(View.GONE);
            } else {
                searchTipLayout.setVisibility(View.VISIBLE);
                searchTipText.setText(String.format(getString(R.string.format_double_quotation_marks), initialKeyword));
            }
        } else {
            searchTipLayout.setVisibility(View.VISIBLE);
            searchTipText.setText(String.format(getString(R.string.format_double_quotation_marks), word));
        }
    }

    /**
     * Consumes every editor action by returning true. Only the search action starts a search.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchKeyword(FLAG_HOT_WORD);
        }
        return true;
    }

    /**
     * 执行搜索
     *
     * @param showLoading 是否发起搜索请求
     * @param searchFlag  搜索类型
     */
    public void submitSearch(boolean showLoading, String searchFlag) {
        // Leaving the input state means back will return home instead of closing the screen.
        showingInput = false;
        KeyboardUtils.hideKeyboard(this, searchInput);
        // Uses the trimmed input. When that is empty and a launch keyword exists, the launch
        // keyword is written into the input through setKeyword, whose tag keeps the associated
        // words from opening. Example: launched with "cat", empty input, search tapped:
        // currentKeyword becomes "cat" and getSearchType returns "1".
        currentKeyword = searchInput.getText().toString().trim();
        getPresenter().onSearchAction();
        // 如果输入框关键字为空, 使用默认
        if (TextUtils.isEmpty(currentKeyword) && !TextUtils.isEmpty(initialKeyword)) {
            currentKeyword = initialKeyword;
            setKeyword(currentKeyword);
        }
        // The keyword is always recorded, but the request is only sent when showLoading is true.
        // searchWithKeyword passes false.
        getPresenter().recordKeyword(currentKeyword);
        if (showLoading) {
            getPresenter().search(currentKeyword, getSearchType(), getFocusId(), searchFlag);
            reportSearchButtonClick();
        }
    }

    /**
     * The focus id sent with searches and page data. It is "0" until the associated-words fragment
     * exists, and after that it is the fragment's current word.
     */
    private String getFocusId() {
        if (correlationFragment != null) {
            return correlationFragment.getCurrentWord();
        }
        return "0";
    }

    /**
     * Searches with FLAG_INPUT only for a launch with fromWhere 1 and a keyword that is not empty.
     * Otherwise it does nothing.
     */
    @Override
    public void autoSearchIfNeeded() {
        if (fromWhere == 1 && !TextUtils.isEmpty(initialKeyword)) {
            submitSearch(true, FLAG_INPUT);
        }
    }

    @Override
    public void showSearchResult(DataSearchResultResp searchResultResp) {
        // If the presenter has no module view, nothing happens, and the result is not bound
        // either. The view is added only while it has no parent, so repeated results reuse the
        // attached view.
        this.resultView = getPresenter().getSpecialModuleView();
        if (null != this.resultView) {
            if (resultView.getParent() == null) {
                FrameLayout.LayoutParams innerResultLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                resultContainer.addView(this.resultView, innerResultLayoutParams);
                resultContainer.setBackgroundResource(R.color.color_background);
            }
            // Over the result header the search bar background is transparent and the back icon
            // turns white (style false).
            searchEditZoneBg.setAlpha(0.0f);
            updateBackIconStyle(false);
            getPresenter().bindSearchResult(searchResultResp);
        }
    }

    /**
     * 搜索结果页向上滑动时的alpha改变
     */
    @Override
    public void applyScrollAlpha(float alpha) {
        // Fades the module view in the opposite direction to the scroll and switches to the dark
        // icon after 0.9. Example: 0.95 gives view alpha 0.05 and the black icon. 0.5 gives alpha
        // 0.5 and keeps the white icon.
        if (null != this.resultView) {
            this.resultView.setAlpha(1 - alpha);
        }
        updateBackIconStyle(alpha > 0.9);
    }

    /**
     * Acts only when the module view sits inside a FrameLayout. It then detaches the view, makes
     * the container transparent and restores the dark back icon.
     */
    private void hideResultView() {
        if (resultView != null && resultView.getParent() instanceof FrameLayout) {
            ((FrameLayout) resultView.getParent()).removeView(resultView);
            resultContainer.setBackgroundResource(R.color.color_transparent);
            updateBackIconStyle(true);
        }
    }

    /**
     * True gives the black back icon and the normal text color for cancel, with skin application
     * on. False gives the white icon and white cancel text, with skin application off.
     */
    private void updateBackIconStyle(boolean isResultShow) {
        if (backIcon instanceof SkinCompatImageView) {
            ((SkinCompatImageView) backIcon).setApplySkinEnable(isResultShow);
        }
        ColorUtils.setIconDrawable(backIcon,
                isResultShow ? R.drawable.icon_return_left_black : R.drawable.icon_return_left_white);
        ColorUtils.setTextColor(cancelView,
                isResultShow ? R.color.color_text : R.color.color_FFFFFF);
    }

    private void reportSearchButtonClick() {
        HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put("search_word", currentKeyword);
        AnalyticsUtils.onEventWithParams(this, "click_search_button", hashMap);
    }

    @Override
    public void showHistory(List<String> histories) {
        if (histories == null || histories.size() == 0) {
            return;
        }
        historyTitleLayout.setVisibility(View.VISIBLE);
        historyTagLayout.setVisibility(View.VISIBLE);
        // Wraps each string in a DataGroup for the tag adapter. The click listener keeps this same
        // list, so positions match the data just set.
        final List<DataGroup> groups = new ArrayList<>();
        for (int i = 0; i < histories.size(); i++) {
            DataGroup dataGroup = new DataGroup();
            dataGroup.setName(histories.get(i));
            groups.add(dataGroup);
        }
        historyAdapter.setData(groups);
        historyAdapter.setOnTagClickListener(new SearchHistoryAdapter.OnHistoryTagClickListener() {
            @Override
            public void onTagClick(View v, final int position) {
                // A history tap writes the keyword into the input, records it and reports the
                // click. It does not call the presenter's search itself.
                showingInput = false;
                if (null != groups.get(position)) {
                    currentKeyword = groups.get(position).getName();
                    getPresenter().onSearchAction();
                    KeyboardUtils.hideKeyboard(SearchActivity.this, searchInput);
                    getPresenter().recordKeyword(currentKeyword);
                    setKeyword(currentKeyword);
                    reportHistoryClick(currentKeyword);
                    AnalyticsUtils.onUmengEvent(SearchActivity.this, "Um_Event_click_search_history");
                }
            }
        });
    }

    @Override
    public void onSearchRetry() {
        if (historyAdapter != null) {
            historyAdapter.clear();
            historyTitleLayout.setVisibility(View.GONE);
            historyTagLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHotWords(List<HotWordDataBean> list, String recommendWord) {
        // An empty list hides the title and the grid. The rank link is INVISIBLE, so it keeps its
        // space, unless a recommend word is given.
        if (list == null || list.size() == 0) {
            hotSearchTitleLayout.setVisibility(View.GONE);
            hotWordRecycler.setVisibility(View.GONE);
            return;
        }
        hotSearchTitleLayout.setVisibility(View.VISIBLE);
        hotWordRecycler.setVisibility(View.VISIBLE);
        hotWordAdapter.setData(list);
        reportHotWordExposure(list);
        if (TextUtils.isEmpty(recommendWord)) {
            goToRankView.setVisibility(View.INVISIBLE);
        } else {
            goToRankView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the hot words with 1-based positions, for example [a, b, c] becomes "1-a,2-b,3-c", and
     * sends them as one exposure event.
     */
    private void reportHotWordExposure(List<HotWordDataBean> hotWordList) {
        Map<String, String> params = new HashMap<>(2);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0, size = hotWordList.size(); i < size; i++) {
            stringBuilder.append(i + 1)
                    .append("-")
                    .append(hotWordList.get(i).getHotWord());

            if (i != hotWordList.size() - 1) {
                stringBuilder.append(",");
            }
        }
        params.put("hotwords", stringBuilder.toString());
        AnalyticsTracker.getInstance()
                .begin(this, "consume", "expose_search_hotword")
                .setType("3")
                .setParams(params)
                .send();
    }

    @Override
    public void setKeyword(String keyword) {
        // A null or empty keyword only logs and keeps the current input.
        if (null == searchInput || TextUtils.isEmpty(keyword)) {
            Logger.w(TAG, "keyword = " + keyword);
            return;
        }
        // refreshInputWord runs before setText, so inputWord keeps what the user typed rather than
        // the keyword being written in.
        refreshInputWord();
        currentKeyword = keyword;
        searchInput.setFocusable(true);
        searchInput.setTag(keyword);
        // 重置时候会触发SearchTextWatcher的依赖事件,这个tag可以让左键正确的响应搜索事件
        searchInput.setText(keyword);
        // 将焦点移动到最后
        searchInput.setSelection(keyword.length());
        searchInput.requestFocus();
    }

    @Override
    public void showBanner(List<DataAdv> dataAdvList) {
        // Converts the ad list for the two-column banner. A null or empty result hides the banner.
        List<DataBiserialAdv> biserialAdvs = AdvHelper.AdvConverter.convert(dataAdvList);
        if (biserialAdvs != null && biserialAdvs.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setData(biserialAdvs);
        } else {
            hideBanner();
        }
    }

    @Override
    public void hideBanner() {
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public void showHotSearchGroups(List<DataTag> groupInfoList) {
        // An empty list hides both the title and the tags, so no bare title is left on screen.
        if (groupInfoList == null || groupInfoList.size() == 0) {
            hotSearchGroupTitle.setVisibility(View.GONE);
            hotSearchGroupTags.setVisibility(View.GONE);
            return;
        }
        hotSearchGroupTitle.setVisibility(View.VISIBLE);
        hotSearchGroupTags.setVisibility(View.VISIBLE);
        hotSearchGroupAdapter.setData(groupInfoList);
    }

    @Override
    public void showHotSearchLabels(List<DataCategoryLabel> labelInfoList) {
        // An empty list hides both the title and the tags.
        if (labelInfoList == null || labelInfoList.size() == 0) {
            hotSearchLabelTitle.setVisibility(View.GONE);
            hotSearchLabelTags.setVisibility(View.GONE);
            return;
        }
        hotSearchLabelTitle.setVisibility(View.VISIBLE);
        hotSearchLabelTags.setVisibility(View.VISIBLE);
        hotSearchLabelAdapter.setData(labelInfoList);
    }

    /**
     * 把自己从父布局删除
     */
    public void removeSelfFromParent(View view) {
        // A null view, or a parent that is not a ViewGroup, is left as it is.
        if (null == view) {
            return;
        }
        ViewParent viewParent = view.getParent();
        if (null != viewParent && viewParent instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) viewParent;
            parent.removeView(view);
        }
    }

    @Override
    public void removeListLayouts() {
        // Detaches the three result layouts. The fields still point to them until the next set of
        // results replaces them.
        removeSelfFromParent(novelListLayout);
        removeSelfFromParent(radioListLayout);
        removeSelfFromParent(liveListLayout);
    }

    @Override
    public void showNovelResults(String category, List<DataNovelDetailWithUserInfo> list, boolean hasMore) {
        // An empty list adds nothing and leaves any earlier layout in place. Each call appends a
        // new layout, so the previous ones have to be removed with removeListLayouts first. In
        // this file the second setData argument is 1 for novels, 2 for radio and 3 for live.
        if (list == null || list.size() <= 0) {
            return;
        }
        novelListLayout = new SearchListLayout<>(this);
        novelListLayout.setData(category, 1, list, getPageName(), hasMore);
        this.containerLayout.addView(novelListLayout);
    }

    @Override
    public void showRadioResults(String category, List<DataRadioDrama> list, boolean hasMore) {
        if (list == null || list.size() <= 0) {
            return;
        }
        radioListLayout = new SearchListLayout<>(this);
        radioListLayout.setData(category, 2, list, getPageName(), hasMore);
        this.containerLayout.addView(radioListLayout);
    }

    @Override
    public void showLiveResults(String category, List<DataLiveRoomInfo> list, boolean hasMore) {
        if (list == null || list.size() <= 0) {
            return;
        }
        liveListLayout = new SearchListLayout<>(this);
        liveListLayout.setData(category, 3, list, getPageName(), hasMore);
        this.containerLayout.addView(liveListLayout);
    }

    public void pauseBanner() {
        if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
            bannerView.pause();
        }
    }

    public void resumeBanner() {
        if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
            bannerView.resume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pauseBanner();
        foldHistory();
        // 结果页未显示时重置已记录的搜索词
        if (resultFragmentView != null && resultFragmentView.getVisibility() == View.GONE) {
            getPresenter().refreshIndexData();
            resetKeyword();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumeBanner();
    }

    @Override
    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    @Override
    public void setScrollOffset(int scrollOffset) {
        if (getPresenter() != null) {
            getPresenter().setScrollOffset(scrollOffset);
        }
    }

    /**
     * False when the presenter gave no result view.
     */
    private boolean isResultShowing() {
        return null != resultFragmentView && resultFragmentView.getVisibility() == View.VISIBLE;
    }

    @Override
    public String getSourcePageId() {
        if (isResultShowing()) {
            return "search";
        }
        if (!TextUtils.isEmpty(super.getSourcePageId())) {
            return super.getSourcePageId();
        }
        return getCurrentPageId();
    }

    @Override
    public String getCurrentPageId() {
        if (isResultShowing()) {
            return "search_result";
        }
        return "search";
    }

    @Override
    public String getUxaPageId() {
        if (isResultShowing()) {
            return "search_result";
        }
        return "search";
    }

    @Override
    public BaseFragment getCurrentFragment() {
        if (getPresenter() != null) {
            return getPresenter().getCurrentFragment();
        }
        return null;
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> hashMap = new HashMap<>(8);
        if (!TextUtils.isEmpty(getSearchKeyword())) {
            hashMap.put("search_word", getSearchKeyword());
        }
        if (!TextUtils.isEmpty(getPresenter().searchId)) {
            hashMap.put("search_id", getPresenter().searchId);
        }
        putInputParams(hashMap);
        return hashMap;
    }

    private void putInputParams(HashMap<String, String> params) {
        if (params != null) {
            params.put("input_word", getInputWord());
            params.put("focus_id", getFocusId());
        }
    }

    @Override
    public HashMap<String, String> getSourcePageData() {
        if (isResultShowing()) {
            return getCurrentPageData();
        }
        return super.getSourcePageData();
    }

    /**
     * 获得搜索关键字
     *
     * @return 搜索关键字
     */
    @Override
    public String getSearchKeyword() {
        return currentKeyword;
    }

    public String getInputWord() {
        return inputWord;
    }

    /**
     * 获得搜索类型
     *
     * @return 搜索类型 1:默认关键字 2:输入 3:热搜词 4:相关搜索
     */
    @Override
    public String getSearchType() {
        String ret;
        if (!TextUtils.isEmpty(currentKeyword) && !TextUtils.isEmpty(initialKeyword)
                && TextUtils.equals(initialKeyword, currentKeyword)) {
            ret = FLAG_HISTORY;
        } else if (!TextUtils.isEmpty(currentKeyword) && !TextUtils.isEmpty(hotWordKeyword)
                && TextUtils.equals(hotWordKeyword, currentKeyword)) {
            ret = FLAG_HOT_WORD;
        } else if (!TextUtils.isEmpty(currentKeyword) && !TextUtils.isEmpty(relationKeyword)
                && TextUtils.equals(relationKeyword, currentKeyword)) {
            ret = FLAG_ASSOCIATE;
        } else {
            ret = FLAG_INPUT;
        }
        return ret;
    }

    private void clearKeywordSources() {
        // Sets the sources to null rather than "". getSearchType reads them through TextUtils, so
        // null means no source. The launch keyword is not cleared.
        relationKeyword = null;
        hotWordKeyword = null;
    }

    @Override
    public void foldHistory() {
        historyTagLayout.setFold(true);
    }

    @Override
    public void showLivingRoom(DataLivingRoom livingRoom) {
        if (livingRoom == null) {
            liveLaneContainer.setVisibility(View.GONE);
            return;
        }
        ArrayList<DataLiveRoomInfo> liveRoomList = livingRoom.formatLiveRoomInfo(livingRoom);
        if (liveRoomList != null && liveRoomList.size() > 0) {
            liveLaneContainer.setVisibility(View.VISIBLE);
            liveLaneTitle.setText(livingRoom.getTitle());
            liveLaneAdapter.setData(liveRoomList);
            reportLiveShow(liveRoomList);
        } else {
            liveLaneContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void setViewVisibility(int iconVisibility, int backIconVisibility) {
        setLayoutVisibility(iconVisibility, backIconVisibility, iconVisibility, backIconVisibility);
    }

    @Override
    public void setLayoutVisibility(int iconVisibility, int backIconVisibility, int searchVisibility, int cancelViewVisibility){
        if (watchHistoryIcon != null) {
            watchHistoryIcon.setVisibility(iconVisibility);
        }
        if (backIcon != null) {
            backIcon.setVisibility(backIconVisibility);
        }
        searchButton.setVisibility(searchVisibility);
        cancelView.setVisibility(cancelViewVisibility);
    }

    private void reportHistoryClick(String keyword) {
        // Sends the keyword with the presenter's current search id.
        HashMap<String, String> extras = new HashMap<>(4);
        extras.put("search_word", keyword);
        extras.put("search_id", getPresenter().searchId);
        AnalyticsTracker.getInstance().begin(this, "default", "click_historical_record")
                .setType("1")
                .setExtras(extras)
                .send();
    }

    @Override
    public void onLiveRoomClick(DataLiveRoomInfo data, View v, long session) {
        // A null room does nothing. A room id of -1 opens the corridor instead of a room. Real
        // rooms are opened by getId, while the report sends getRoomId.
        if (data == null) {
            return;
        }
        getPresenter().onSearchAction();
        if (data.getRoomId() == -1) {
            RouteManager.getInstance().getCorridorRouter().openCorridor(this);
        } else {
            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(this,
                    getPageName(), data.getId(), 17015);
            HashMap<String, String> params = new HashMap<>(2);
            params.put("Um_Key_roomID", String.valueOf(data.getRoomId()));
            AnalyticsUtils.onEventWithParams(this, "Um_Event_live_work_click", params);
        }
    }

    private void reportLiveShow(final ArrayList<DataLiveRoomInfo> liveRoomList) {
        if (liveLaneRecycler == null) {
            return;
        }
        // The lane show event is sent on every call, even if the list turns out to be null.
        HashMap<String, String> params = new HashMap<>(6);
        params.put("module_name", "corridor");
        params.put("module_index", "0");
        params.put("module_id", "0");
        AnalyticsTracker.getInstance()
                .begin(this, "consume", "live_corridor_show")
                .setType("3")
                .setParams(params)
                .send();

        if (liveRoomList == null) {
            return;
        }
        final int count = liveRoomList.size();
        // Each call creates a new tracker and attaches it to the lane.
        final ScrollExposureTracker exposureTracker = new ScrollExposureTracker();
        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int start, int end) {
                // Reports one live_room_show event for each visible index. It stops at the first
                // index past the list, skips null rooms and sends i as a 0-based room_index.
                // Example: a range of 2 to 5 over 4 rooms reports indices 2 and 3.
                if (start > end) {
                    return;
                }
                for (int i = start; i <= end; i++) {
                    if (count <= i || liveRoomList == null) {
                        return;
                    }
                    DataLiveRoomInfo roomInfo = liveRoomList.get(i);
                    if (roomInfo == null) {
                        continue;
                    }
                    HashMap<String, String> extMap = new HashMap<>(4);
                    extMap.put("living_room", String.valueOf(roomInfo.getRoomId()));
                    extMap.put("user", String.valueOf(roomInfo.getUid()));

                    HashMap<String, String> params = new HashMap<>(8);
                    params.put("module_name", "corridor");
                    params.put("module_index", "0");
                    params.put("module_id", "0");
                    params.put("room_source_type", String.valueOf(roomInfo.getRoomSourceCode()));
                    params.put("room_index", String.valueOf(i));
                    AnalyticsTracker.getInstance()
                            .begin(SearchActivity.this, "consume", "live_room_show")
                            .setType("3")
                            .setExtras(extMap)
                            .setParams(params)
                            .send();
                }
            }
        });
        exposureTracker.attachRecyclerView(liveLaneRecycler);
        // After 1000 ms the tracker is made to report whatever range is visible then, so rooms
        // shown when the lane first appears are counted without a scroll.
        liveLaneRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (exposureTracker == null) {
                    return;
                }
                exposureTracker.reportExposure();
            }
        }, 1000);
    }

    private void clearInput() {
        if (null != searchInput) {
            // Setting empty text fires onTextChanged(""), which switches to the home layout and
            // hides the associated words.
            searchInput.setText("");
        }
    }

    private void resetKeyword() {
        // Clears both the keyword and the presenter's search id, so the page data no longer
        // carries them.
        if (getPresenter() != null) {
            getPresenter().searchId = "";
        }
        currentKeyword = "";
    }

    private void updateCorrelation(String word) {
        // Does nothing until the fragment exists and its container is visible.
        if (correlationFragment == null || !isCorrelationVisible()) {
            return;
        }
        correlationFragment.setSearchWord(word);
    }

    private void resetToHome() {
        showingInput = true;
        getPresenter().hideResultPage();
        hideCorrelation();
        resetPresenterState();
        clearInput();
        resetKeyword();
        setLayoutVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
        getPresenter().refreshIndexData();
        hideResultView();
    }

    private void ensureCorrelationFragment() {
        // The fragment is created only once and placed in level_two_container with this activity
        // as its callback. commitAllowingStateLoss avoids the exception a plain commit throws
        // after state has been saved.
        if (correlationFragment != null) {
            return;
        }
        correlationFragment = new SearchCorrelationFragment();
        correlationFragment.setCallback(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.level_two_container, correlationFragment);
        transaction.commitAllowingStateLoss();
    }

    private void showCorrelation() {
        // Showing the associated words leaves the input state, so back returns home instead of
        // closing the screen.
        showingInput = false;
        ensureCorrelationFragment();
        levelTwoContainer.setVisibility(View.VISIBLE);
    }

    private void hideCorrelationLayout() {
        if (levelTwoContainer != null) {
            levelTwoContainer.setVisibility(View.GONE);
        }
    }

    private void hideCorrelation() {
        // Hides the container and clears the fragment's content if the fragment exists.
        hideCorrelationLayout();
        if (correlationFragment != null) {
            correlationFragment.clear();
        }
    }

    private boolean isCorrelationVisible() {
        return levelTwoContainer.getVisibility() == View.VISIBLE;
    }

    private void resetPresenterState() {
        getPresenter().resetState();
    }

    /**
     * 搜索关键字
     *
     * @param source 来源
     */
    @Override
    public void searchKeyword(String source) {
        // Clears the hot word and associated sources, so this search is typed as the launch
        // keyword "1" or typed input "2".
        clearKeywordSources();
        submitSearch(true, source);
    }

    /**
     * 搜索关键字
     *
     * @param word 关键字
     */
    @Override
    public void searchWithKeyword(String word) {
        // Sets relationKeyword so getSearchType returns FLAG_ASSOCIATE. The tag is set before
        // setText so the text listener does not reopen the associated words. The word must not be
        // null, because its length is read. The search is only recorded, and no request is sent
        // here.
        if (searchInput == null) {
            return;
        }
        clearKeywordSources();
        relationKeyword = word;
        currentKeyword = word;
        searchInput.setTag(word);
        searchInput.setText(word);
        searchInput.setSelection(word.length());
        submitSearch(false, FLAG_INPUT);
    }

    /**
     * 刷新输入的关键字
     */
    @Override
    public void refreshInputWord() {
        // Stores the trimmed input text. It is sent as input_word in the page data.
        if (searchInput != null && searchInput.getText() != null) {
            inputWord = searchInput.getText().toString().trim();
        }
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, searchInput);
    }

    @Override
    public void onSearchWord(String universalWord) {
        getPresenter().searchWord(universalWord);
    }

    /**
     * 获取当前正在搜索中的关键字
     *
     * @return 关键字
     */
    @Override
    public String getPresenterKeyword() {
        return getPresenter().getSearchingKeyword();
    }

    /**
     * 网络变化
     *
     * @param event 网络状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkStatusEvent event) {
        // After a network change the associated words are hidden, but only when the current search
        // type is associate ("4").
        if (FLAG_ASSOCIATE.equals(getSearchType())) {
            hideCorrelation();
        }
    }

    /************************************************** UxaPage Start. **************************************************/

    @Override
    public void setUxaData(HashMap<String, String> pageData) {
        // Merges the new data into the data collected so far.
        extraPageData = UxaDataMerger.merge(extraPageData, pageData);
    }

    /**
     * 获取uxa PageData数据
     */
    @Override
    public HashMap<String, String> getUxaPageData() {
        // Result page: the collected data merged with the base page data. Otherwise it is merged
        // with this screen's current page data. Either way a new HashMap is returned.
        if (isResultShowing()) {
            return new HashMap<>(UxaDataMerger.merge(extraPageData, super.getUxaPageData()));
        } else {
            return new HashMap<>(UxaDataMerger.merge(extraPageData, getCurrentPageData()));
        }
    }

    /************************************************** UxaPage End. **************************************************/

    @Override
    public void applySkin() {
        // Runs the base skin change first, then lets the presenter restyle its views.
        super.applySkin();
        if (null != getPresenter()) {
            getPresenter().onSkinChanged();
        }
    }

    @Override
    public boolean canShowMini() {
        return true;
    }
}
