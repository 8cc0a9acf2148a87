/*
 * Builds the home page's recommend tab: a pull-to-refresh, load-more grid with a header holding an
 * ad banner and a row of function-guide entries, and an empty view sized to fill the screen. The
 * presenter fetches data and pushes it back through the RecommendView callbacks, which fill the
 * adapter, banner and guide row and then schedule an exposure check. Grid and live-room clicks are
 * routed by item type to detail, list or live-room screens and reported to analytics. Scrolling
 * drives three things that share the running scroll offset: the audio player, the main activity's
 * navigation bar and the adapter's drag/idle hooks. Banner looping follows the fragment's
 * user-visible hint.
 */
package com.solrino.kilaaudio.main.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.EventBuilder;
import com.solrino.banner.BannerView;
import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import com.solrino.base.ScreenInfo;
import com.solrino.base.banner.AdvBannerAdapter;
import com.solrino.base.bean.RoomJumpExtra;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.recommend.DataRecommendFunctionGuide;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.data.live.LiveRoomSourceDataBuilder;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.base.exposure.ExposureHelper;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.service.ServiceFactory;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.SchemeUtil;
import com.solrino.basemodule.view.CircleRefreshHeaderView;
import com.solrino.base.view.recyclerview.UxinRecyclerView;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.main.audio.AudioPlayerView;
import com.solrino.kilaaudio.main.audio.AudioScrollListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.novel.navigation.NovelNavigator;
import com.solrino.person.search.adapter.SearchLiveAdapter;
import com.solrino.radio.detail.NewRadioDramaDetailActivity;
import com.solrino.collect.rank.RadioLeaderboardActivity;
import com.solrino.radio.recommend.RadioDramaScheduleListActivity;
import com.solrino.radio.recommend.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;

/**
 * What:首页推荐Tab
 */

public class RecommendFragment extends BaseMVPFragment implements RecommendView,
        SearchLiveAdapter.OnLiveRoomClickListener, OnLoadMoreListener, SwipeRefreshListener {

    public static final String TAG = "RecommendFragment";

    private SwipeToLoadLayout swipeLayout;
    protected UxinRecyclerView recyclerView;

    private RecommendAdapter adapter;
    private View headerView;

    //功能引导入口容器
    private LinearLayout functionGuideLayout;

    //banner
    private BannerView<DataAdv> bannerView;

    /**
     * Supplied from outside through setAudioPlayerView; when set, it is hidden or bound to the
     * banner as banners arrive.
     */
    private AudioPlayerView audioPlayerView;

    //累计滑动距离
    private int scrollOffset;
    //recommend无数据
    private View emptyView;

    //曝光
    private ExposureHelper exposureHelper;

    /**
     * Receives a status value when a "more" entry is tapped; both callers in this class pass 2.
     */
    private OnMoreClickListener moreListener;

    /**
     * 滑动事件，给AudioPlayer
     */
    private AudioScrollListener audioScrollListener;

    /**
     * 当前是否显示
     */
    private boolean userVisible = true;

    /**
     * Overridable factory; createPresenter delegates here, so a subclass can supply a differently
     * configured presenter.
     */
    protected RecommendPresenter newPresenter() {
        return new RecommendPresenter(false);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    /**
     * Registers the fragment on EventBus, which is what lets onEventMainThread receive
     * DynamicEvent follow changes.
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the header and empty view below can be handed to the
        // adapter as free-standing views.
        View contentView = inflater.inflate(R.layout.fragment_recommend, null);
        headerView = inflater.inflate(R.layout.include_empty_view == 0 ? R.layout.recommend_header : R.layout.recommend_header, null);
        emptyView = inflater.inflate(R.layout.include_empty_view, null);
        // 设置emptyView宽高
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenInfo.screenWidth,
                ScreenInfo.screenHeight -
                        ScreenInfo.density * 176 -
                        com.solrino.gsylibrarysource.f.c_2.c(getContext()));
        // Height equals the screen height minus 176 density-scaled units and minus the value from
        // the helper call, so the empty view fills the space below the fixed page chrome.
        emptyView.setLayoutParams(params);
        // Order matters: the banner and guide row are looked up in headerView before initViews
        // passes that header to the adapter, and listeners need swipeLayout and adapter to exist
        // before bindListeners runs.
        initBanner(headerView);
        initViews(contentView);
        bindListeners();
        loadData();
        autoRefresh();
        return contentView;
    }

    @Override
    public String getCurrentPageId() {
        return "index_recommend";
    }

    /**
     * Keeps follow buttons in the list in sync when a follow state changes elsewhere; other
     * content types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        if (null == adapter) {
            return;
        }
        if (null == event) {
            return;
        }
        if (event.getContentType() == DynamicEvent.ContentType.ContentTypeFollow) {
            adapter.updateFollowState(event.getContentId(), event.getFollowState());
        }
    }

    /**
     * Asks the presenter for its initial data; results come back through setRecommendItems,
     * showBanners and the other view callbacks.
     */
    public void loadData() {
        ((RecommendPresenter) getPresenter()).initData();
    }

    /**
     * Posted to the RecyclerView so it runs after the view is attached and laid out; the inner
     * null check covers the view being gone by then.
     */
    @Override
    public void autoRefresh() {
        if (null != recyclerView) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (null == recyclerView) {
                        return;
                    }
                    // Resets the accumulated offset and tells the audio player it is back at the
                    // top, matching the scroll to position 0 that follows.
                    scrollOffset = 0;
                    if (audioScrollListener != null) {
                        audioScrollListener.onScroll(scrollOffset);
                    }
                    recyclerView.scrollToPosition(0);
                    // Showing the refresh header this way starts a refresh through
                    // SwipeToLoadLayout, which calls onRefresh.
                    swipeLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != adapter) {
            adapter.onFragmentResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != adapter) {
            adapter.onFragmentStop();
        }
    }

    /**
     * The adapter is released and nulled before super.onDestroy, so late callbacks such as
     * EventBus events, exposure checks and scroll-state changes see a null adapter and return
     * early.
     */
    @Override
    public void onDestroy() {
        if (null != adapter) {
            adapter.release();
            adapter = null;
        }
        super.onDestroy();
    }

    protected void initViews(View contentView) {
        swipeLayout = ((SwipeToLoadLayout) contentView.findViewById(R.id.swipe_to_load_layout));
        recyclerView = ((UxinRecyclerView) contentView.findViewById(R.id.swipe_target));
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText(R.string.no_data_refresh_later);
        CircleRefreshHeaderView refreshHeaderView = new CircleRefreshHeaderView(getContext());
        swipeLayout.setRefreshHeaderView(refreshHeaderView);
        // Six spans per row; how wide each cell is depends on the span size each item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new RecommendAdapter(getContext(), headerView, emptyView);
        recyclerView.setAdapter(adapter);
        // Adds the spacing decoration only when none exists, so running initViews again on the
        // same list does not stack the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacingItemDecoration(
                    DensityUtils.dip2px(getContext(), 10.0F),
                    DensityUtils.dip2px(getContext(), 12.0F)
            ));
        }
        initExposureHelper();
    }

    private void initBanner(View headerView) {
        bannerView = headerView.findViewById(R.id.banner_view);
        functionGuideLayout = headerView.findViewById(R.id.ll_function_guide_list);

        bannerView.setAdapter(new AdvBannerAdapter(getContext(),getPageName()));
    }



    public void bindListeners() {
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        adapter.setOnLiveRoomClickListener(this);
        // Only taps are handled; long presses do nothing.
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                RecommendFragment.this.onItemClick(position);
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Forwards drag and idle states to the adapter; other states are ignored in
                // handleScrollState.
                handleScrollState(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Offset is a running sum of dy since the last autoRefresh, not the list's true
                // scroll position; the audio player receives it on each scroll.
                scrollOffset = scrollOffset + dy;
                if (audioScrollListener != null) {
                    audioScrollListener.onScroll(scrollOffset);
                }
                FragmentActivity context = getActivity();
                // FIXME: 这里进行了耦合
                if (context instanceof MainActivity && isVisibleToUser()) {
                    MainActivity maiActivity = (MainActivity) context;
                    GridLayoutManager layoutManager = (GridLayoutManager) RecommendFragment.this.recyclerView.getLayoutManager();
                    int firstItemPostion = 0;
                    if (layoutManager != null) {
                        firstItemPostion = layoutManager.findFirstVisibleItemPosition();
                    }
                    //按照首个可见位置去显示/隐藏
                    if (firstItemPostion > 0) {
                        if (dy > 30) {
                            maiActivity.hideNavigation();
                        } else if (dy < -30) {
                            maiActivity.showNavigation();
                        }
                    } else {
                        maiActivity.hideNavigation();
                    }

                }
            }
        });
    }

    /**
     * The position is shifted down by one before lookup, so tapping position 1 opens data item 0;
     * a null item ends the click.
     */
    private void onItemClick(int position) {
        if (adapter != null) {
            DataRecommendItem item = adapter.getRecommendItem(position - 1);
            if (item == null) {
                return;
            }
            int itemType = item.getItemType();
            // Item type 1 branches on getType: 3 and 8 open the schedule list with different
            // arguments, 4 opens the leaderboard, 6 and 7 go to the more listener with a corridor
            // or tile report, and any other type opens RecommendTabActivity for that item's id.
            // Every branch ends in a module-click report.
            if (itemType == 1) {
                if (item.getType() == 3) {
                    RadioDramaScheduleListActivity.launch(getContext(), 105);
                } else if (item.getType() == 8) {
                    RadioDramaScheduleListActivity.launch(getContext(), 1);
                } else if (item.getType() == 4) {
                    RadioLeaderboardActivity.launch(getContext());
                } else if (item.getType() != 6
                        && item.getType() != 7) {
                    RecommendTabActivity.start(getContext(), item.getId());
                    DataRecommendItem dataRecommendItem = adapter.getRecommendItem(position);
                    ((RecommendPresenter) getPresenter()).reportTabClick(item, dataRecommendItem.getItemResp());
                } else {
                    if (null != moreListener) {
                        moreListener.onMoreClick(2);
                    }
                    String posType = "";
                    if (item.getType() == 6) {
                        posType = "corridor";
                    } else if (item.getType() == 7) {
                        posType = "tile";
                    }
                    HashMap<String, String> pushMap = new HashMap<>();
                    pushMap.put("module_name", posType);
                    // The reported index is the same position shifted by one, so it matches the
                    // data index looked up above.
                    pushMap.put("module_index", String.valueOf(position - 1));
                    pushMap.put("module_id", String.valueOf(item.getCategoryId()));
                    EventBuilder.getInstance()
                            .newEvent(getContext(), "consume", "live_corridor_more_click")
                            .setEventType("1")
                            .setEventExtras(pushMap)
                            .report();
                }
                ((RecommendPresenter) getPresenter()).reportModuleClick(1, null, item.getType(), item.getCategoryId());
            } else if (itemType == 2 || itemType == 5) {
                TimelineItemResp itemResp = item.getItemResp();
                if (itemResp.isItemTypeRadio()
                        || itemResp.isItemTypeAlbum()) {
                    DataRadioDrama radioDrama = itemResp.getRadioDramaResp();
                    if (radioDrama != null) {
                        //跳转
                        int detailtype = item.isTodayRecommend() ? 6 : 7;
                        NewRadioDramaDetailActivity.launch(getContext(),
                                radioDrama.getRadioDramaId(),
                                detailtype,
                                item.getCategoryId(),
                                radioDrama.getRecommendSource(),
                                itemResp.getRecommendType());
                        if (item.isTodayRecommend()) {
                            ((RecommendPresenter) getPresenter()).reportTodayRecommendClick(itemResp);
                        } else {
                            ((RecommendPresenter) getPresenter()).reportItemClick(itemResp, radioDrama.getRadioDramaId(),
                                    item.getType(), item.getCategoryId());
                        }
                    }
                } else if (itemResp.isItemTypeNovel()) {
                    DataNovelDetailWithUserInfo novelData = itemResp.getNovelResp();
                    // Only novels whose isAvgType is true are opened and reported.
                    if (novelData != null && novelData.isAvgType()) {
                        NovelNavigator.openNovel(getContext(),
                                novelData.getNovelType(),
                                novelData.getNovelId(),
                                getPageName(), false);
                        ((RecommendPresenter) getPresenter()).reportItemClick(itemResp, novelData.getNovelId(),
                                item.getType(), item.getCategoryId());
                    }
                }
            }

        }
    }

    /**
     * Pagination is delegated to the presenter, whose results come back through
     * appendRecommendItems.
     */
    @Override
    public void onLoadMore() {
        ((RecommendPresenter) getPresenter()).loadMore();
    }

    /**
     * A pull refresh reloads the list and the banner together and turns load-more back on, since
     * setLoadMoreEnabled can switch it off.
     */
    @Override
    public void onRefresh() {
        ((RecommendPresenter) getPresenter()).refresh();
        ((RecommendPresenter) getPresenter()).loadBanner();
        setLoadMoreEnabled(true);
    }


    /**
     * 设置列表数据
     */
    @Override
    public void setRecommendItems(List<DataRecommendItem> videos) {
        if (null != videos && videos.size() > 0) {
            adapter.setData(videos);
            scheduleExposure();
        } else {
            adapter.clearData();
        }

    }

    /**
     * 追加列表数据
     */
    @Override
    public void appendRecommendItems(List<DataRecommendItem> videos) {
        if (null != videos && videos.size() > 0) {
            adapter.appendData(videos);
            scheduleExposure();
        }
    }

    /**
     * 设置轮播图
     */
    @Override
    public void showBanners(ArrayList<DataAdv> advList) {
        if (getContext() == null || null == advList || advList.size() <= 0) {
            bannerView.setVisibility(View.GONE);
            if (this.audioPlayerView != null) {
                audioPlayerView.setVisibility(View.GONE);
            }
        } else {
            bannerView.setVisibility(View.VISIBLE);
            // 未设置翻页回调时绑定播放器
            if (this.audioPlayerView != null) {
                // The player becomes the page-change callback only if none is set, so repeated
                // refreshes do not replace an existing callback.
                if (bannerView.getOnPageChangeCallback() == null) {
                    bannerView.setOnPageChangeCallback(audioPlayerView);
                }
                audioPlayerView.bindBanner(bannerView, advList);
            }
            bannerView.setData(advList);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 取消刷新
     */
    @Override
    public void stopRefreshing() {
        if (swipeLayout != null) {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * 展示是否无数据
     */
    @Override
    public void showEmptyView(boolean isEmpty) {
        // When the banner already has data the empty view's visibility is left as it is, so a page
        // with banners but no list items does not show the no-data message.
        if (null != bannerView && bannerView.getDataCount() > 0) {
            return;
        }
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否支持LoadingMore
     */
    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        swipeLayout.setLoadMoreEnabled(enabled);
    }

    /**
     * 展示功能引导功能
     */
    @Override
    public void showFunctionGuides(List<DataRecommendFunctionGuide> functionGuides) {

        // A null or empty list returns before removeAllViews, so earlier entries stay on screen.
        if (null == functionGuides || functionGuides.size() <= 0) {
            return;
        }

        ImageOptions imageOption = new ImageOptions();
        int demissionDimen = DensityUtils.dip2px(getContext(), 40f);
        imageOption.setSize(demissionDimen, demissionDimen);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 on every entry makes them share the row width equally, for example four entries
        // each take a quarter.
        params.weight = 1;

        // Cleared first so calling this again rebuilds the row instead of adding duplicate
        // entries.
        functionGuideLayout.removeAllViews();
        for (final DataRecommendFunctionGuide guide : functionGuides) {

            if (null == guide) {
                continue;
            }

            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.item_recommend_function, null);
            // Each entry opens its scheme and sends two click events that both carry the guide's
            // index.
            layout.setOnClickListener(new com.solrino.library.view.NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    jumpToScheme(guide.getSchemeStr());
                    HashMap<String, String> eventMap = new HashMap<>(2);
                    eventMap.put("Um_Key_index_entrance_type", String.valueOf(guide.getIndex()));
                    AnalyticsUtils.onEvent(getContext(), "Um_Event_click_index_entrance_button", eventMap);

                    HashMap<String, String> eventMap2 = new HashMap<>(2);
                    eventMap2.put("bannerID", String.valueOf(guide.getIndex()));
                    EventBuilder.getInstance()
                            .newEvent(getContext(), "default", "click_index_recommend_icon_button")
                            .setEventType("1")
                            .setPageExtras(eventMap2)
                            .report();

                }
            });
            TextView funcTv = (TextView) layout.findViewById(R.id.tv_function);
            funcTv.setText(guide.getName());
            ImageView funcImg = (ImageView) layout.findViewById(R.id.iv_function);
            ImageLoader.getInstance().displayImage(funcImg, guide.getPicUrl(), imageOption);

            functionGuideLayout.addView(layout, params);
        }
    }

    /**
     * 执行跳转方案地址
     */
    public void jumpToScheme(String schemeUrl) {
        SchemeUtil.open(getActivity(), schemeUrl, "scheme");
    }

    /**
     * The visible flag is stored before startBanner runs, because startBanner checks it; becoming
     * visible also reports a page-show event.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            startBanner();
            EventBuilder.getInstance()
                    .newPageEvent("consume", "index_recommend_show")
                    .setPageId(getCurrentPageId())
                    .setEventType("7")
                    .report();
        } else {
            pauseBanner();
        }
    }

    private void pauseBanner() {
        if (null != bannerView) {
            bannerView.stopLoop();
        }
    }

    private void startBanner() {
        // Looping only starts while the fragment is visible, so a call while hidden leaves the
        // banner still.
        if (null != bannerView && userVisible) {
            bannerView.startLoop();
        }
    }

    /**
     * 直播间相关点击
     */
    @Override
    public void onLiveRoomClick(DataLiveRoomInfo liveRoomInfo, View v, long recomendId) {
        if (null == v || null == liveRoomInfo) {
            return;
        }
        int id = v.getId();
        if (id == R.id.live_lane) {
            RoomJumpExtra extra = new RoomJumpExtra();
            extra.sourceSubtype = LiveRoomSourceDataBuilder.getRoomSourceSubtypeOfRoomSourceType(liveRoomInfo.getRoomSourceType());
            extra.mRecommendId = recomendId;
            ServiceFactory.getInstance().getLiveService().enterLiveRoom(getContext(), getPageName(),
                    liveRoomInfo.getId(), extra);
            ((RecommendPresenter) getPresenter()).reportModuleClick(6,
                    liveRoomInfo, 6, recomendId);
        } else if (id == R.id.live_lane_more) { //点击更多按钮
            if (-1 == liveRoomInfo.getId()) {
                if (null != moreListener) {
                    moreListener.onMoreClick(2);
                }

                ((RecommendPresenter) getPresenter()).reportModuleClick(1,
                        liveRoomInfo, 6, recomendId);
            }
        } else if (id == R.id.view_live_root) {
            RoomJumpExtra extra = new RoomJumpExtra();
            extra.sourceSubtype = 15001L;
            extra.mRecommendId = recomendId;
            ServiceFactory.getInstance().getLiveService().enterLiveRoom(getContext(), getPageName(),
                    liveRoomInfo.getId(), extra);
            HashMap<String, String> eventMap = new HashMap<>(2);
            eventMap.put("Um_Key_roomID", String.valueOf(liveRoomInfo.getId()));
            AnalyticsUtils.onEvent(getActivity(), "Um_Event_live_work_click", eventMap);
        }
    }

    public void setAudioPlayerView(AudioPlayerView audioPlayerView) {
        this.audioPlayerView = audioPlayerView;
    }

    /**
     * Exposure reporting groups visible items by category and recommend kind, then sends one
     * report per group. Each group's key is categoryId * 10 plus 6 for today's-recommend or 7
     * otherwise, so category 42 gives 426 or 427, and the report loop recovers 6 or 7 with % 10
     * and 42 with / 10.
     */
    private void initExposureHelper() {
        exposureHelper = new ExposureHelper();
        exposureHelper.setEnabled(true);
        exposureHelper.setOnExposureCallback(new ExposureHelper.OnExposureCallback() {
            @Override
            public void onCallBack(int firstPos, int lastPos) {
                if (null == adapter) {
                    return;
                }
                List<DataRecommendItem> itemList = adapter.getData();
                if (null == itemList) {
                    return;
                }
                int maxLen = itemList.size();
                StringBuilder packStr = new StringBuilder();
                Map<Long, String> recommenedMap = new HashMap<>();
                int recommendType = 0;
                // Visible positions are bounded by the list size, so a range running past the end
                // stops at the last item.
                for (int i = firstPos; i <= lastPos && maxLen > i; i++) {
                    DataRecommendItem dataRecommendItem = itemList.get(i);
                    if (null == dataRecommendItem) {
                        continue;
                    }
                    int itemType = dataRecommendItem.getItemType();
                    // Item types 6 and 7 each send their own show event right away instead of
                    // joining a group; type 1 is skipped.
                    if (6 == itemType
                            || 7 == itemType) {
                        String posType = 6 == itemType ? "corridor" : "tile";
                        HashMap<String, String> map = new HashMap<>(4);
                        map.put("module_name", posType);
                        map.put("module_index", String.valueOf(i));
                        map.put("module_id", String.valueOf(dataRecommendItem.getCategoryId()));
                        EventBuilder.getInstance()
                                .newEvent(getContext(), "consume", "live_corridor_show")
                                .setEventType("3")
                                .setEventExtras(map)
                                .report();
                    } else if (1 != itemType) {
                        packStr.delete(0, packStr.length());
                        long itemKey;
                        long categoryId = dataRecommendItem.getCategoryId();
                        if (dataRecommendItem.isTodayRecommend()) {
                            itemKey = categoryId * 10
                                    + 6;
                        } else {
                            itemKey = categoryId * 10
                                    + 7;
                        }
                        // The group's string so far is copied into the cleared builder, so new ids
                        // are appended to it.
                        if (recommenedMap.containsKey(itemKey)) {
                            String infoStr = recommenedMap.get(itemKey);
                            packStr.append(infoStr);
                        }
                        TimelineItemResp itemResp = dataRecommendItem.getItemResp();
                        if (null != itemResp && itemResp.isItemTypeRadioAlbum()) {
                            // recommendType keeps the value from the last radio or album item
                            // seen, and is used only when a group's prefix is first written.
                            recommendType = itemResp.getRecommendType();
                            DataRadioDrama dataRadioDrama = itemResp.getRadioDramaResp();
                            if (null != dataRadioDrama) {
                                // Each drama adds "id-" or "id_source-", so two dramas 12 and 34
                                // with source "s" on 34 build "12-34_s-".
                                packStr.append(dataRadioDrama.getRadioDramaId());
                                if (!TextUtils.isEmpty(dataRadioDrama.getRecommendSource())) {
                                    packStr.append("_");
                                    packStr.append(dataRadioDrama.getRecommendSource());
                                }
                                packStr.append("-");
                            }
                        }
                        String recommedStr = packStr.toString();
                        // The "type&" prefix is added only once per group, when the string has no
                        // '&' yet: "12-" becomes "0&12-", and a later drama in the same group
                        // gives "0&12-34-".
                        if (!recommedStr.contains("&")) {
                            recommedStr = String.format("%s&%s", recommendType, recommedStr);
                        }
                        recommenedMap.put(itemKey, recommedStr);
                    }
                }
                // Each group sends its ids, kind, category and recommend type; the part before '&'
                // becomes the last argument.
                if (!recommenedMap.isEmpty()) {
                    for (Long itemKey : recommenedMap.keySet()) {
                        String packedInfo = recommenedMap.get(itemKey);
                        if (packedInfo.length() > 0) {
                            int type = (int) (itemKey % 10);
                            long categoryId = itemKey / 10;
                            String[] packArray = packedInfo.split("&");
                            // 无推荐内容时split结果只有类型一项
                            String recommendInfo = packArray.length > 1 ? packArray[1] : null;
                            if (!TextUtils.isEmpty(recommendInfo)) {
                                ((RecommendPresenter) getPresenter()).reportExposure(recommendInfo, type, categoryId, packArray[0]);
                            }
                        }
                    }
                }
            }
        });
        exposureHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Waits one second before checking so the new data is laid out and the visible range reflects
     * it; the helper may be gone by then.
     */
    private void scheduleExposure() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (exposureHelper == null) {
                    return;
                }
                exposureHelper.checkExposure();
            }
        }, 1000);
    }

    public void setAudioScrollListener(AudioScrollListener audioScrollListener) {
        this.audioScrollListener = audioScrollListener;
    }

    public void setMoreListener(OnMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    /**
     * Only dragging and idle reach the adapter; settling is ignored.
     */
    private void handleScrollState(int newState) {
        if (adapter == null) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            adapter.onScrollDragging();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.onScrollIdle();
        }
    }

    /**
     * Callback for "more" taps; the meaning of status is up to the implementer.
     */
    public interface OnMoreClickListener {
        void onMoreClick(int status);
    }
}
