/*
 * Shows a live-room feed as a grid RecyclerView inside a SwipeToLoadLayout, with a header row (a
 * horizontal tag strip and a rank link) and a banner row passed into HomeLiveAdapter.
 * HomeLivePresenter does the loading and calls back through the HomeLiveUI methods: tags arrive in
 * onHomeTagsLoaded, the first page in onRecommendLoaded, appended or per-tag pages in
 * onRoomListLoaded, banner ads in updateBannerAdvList, and onRefreshComplete ends the swipe
 * states. The refreshing and loadingMore flags are set when a request starts and cleared only in
 * onRefreshComplete, and they also block tag switching while set. tagName and tagPosition hold the
 * current tag and feed click reports, exposure reports and room jumps. Visibility changes start
 * and stop banner autoplay, home-key watching and exposure reporting.
 */
package com.solrino.kilaaudio.main.live.tablive;

import router.LiveRouterProvider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseUi;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.app.Utils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.CircleRefreshHeaderView;
import com.solrino.basemodule.view.lazy.LazyLoadFragment;
import com.solrino.collect.banner.AdvertReportHelper;
import com.solrino.collect.banner.BannerExposureHelper;
import com.solrino.collect.login.visitor.VisitorClickListener;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.rank.RadioLeaderboardActivity;
import com.solrino.collect.route.RouterServiceManager;
import com.solrino.collect.search.main.SearchActivity;
import com.solrino.collect.skin.SkinManager;
import com.solrino.collect.skin.data.NvgSkinData;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtil;
import com.solrino.common.analytics.UxaReporter;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.home.tag.DataHomeTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.LiveRoomSourceDataBuilder;
import com.solrino.data.recommend.DataDiscoveryBean;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.main.live.LiveTagClassifyAdapter;
import com.solrino.kilaaudio.utils.HomeWatcher;
import com.solrino.room.createlive.CreateLiveActivity;
import com.solrino.sharedbox.analytics.ListExposureHelper;
import com.solrino.ui.banner.BannerView;
import com.solrino.ui.decoration.SafeDistanceDecoration;

import event.RefreshLiveEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jump.RoomJumpParams;

import livereport.LiveReporter;

import com.solrino.base.log.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skinchange.OnSkinChangedListener;

import stat.EventStat;

import account.ServiceHub;

/**
 * Implements the swipe, home-key and skin listener interfaces itself, so SwipeToLoadLayout,
 * HomeWatcher and the skin manager call straight back into this fragment.
 */
public class HomeLiveFragment extends LazyLoadFragment<HomeLivePresenter>
        implements HomeLiveUI, OnLoadMoreListener, SwipeRefreshListener, HomeWatcher.OnHomePressedListener, OnSkinChangedListener {

    private static final String TAG = "HomeLiveFragment";
    public static final String ANDROID_TAG = "Android_HomeLiveFragment";
    protected TextView titleText;
    protected View titleLine;

    protected ImageView createLiveButton;

    protected ImageView searchButton;

    protected ImageView skinBackground;
    private HomeLiveTabBannerV2Adapter bannerAdapter;
    /**
     * Banner slot in the room list, stored by updateBannerAdvList and handed to the adapter again
     * whenever the column count changes.
     */
    private int bannerPosition = 0;
    /**
     * Running sum of vertical scroll deltas since the last refresh, used to fade the title line
     * in.
     */
    private int scrollY;
    /**
     * Scroll distance (94dp, set in createView) at which the title line reaches full opacity.
     */
    private int scrollThreshold;
    private View headView;
    protected TextView rankListView;
    private RecyclerView categoryRecyclerView;
    private LiveTagClassifyAdapter tagAdapter;
    private View bannerLayout;
    protected BannerView<DataAdvertPlan> bannerView;
    private BannerExposureHelper bannerExposureHelper;
    private CircleRefreshHeaderView refreshHeader;
    private SwipeToLoadLayout swipeLayout;
    private UxinRecyclerView recyclerView;
    private HomeLiveAdapter liveAdapter;
    /**
     * Set when a load-more request starts, so onLoadMore does not send a second one, and cleared
     * by onRefreshComplete.
     */
    private boolean loadingMore;
    /**
     * Set by onRefresh and cleared by onRefreshComplete. While either flag is set, onTagSelected
     * ignores requests.
     */
    private boolean refreshing;
    private HomeWatcher homeWatcher;
    /**
     * resumedFlag and lastPauseTime are written together by markLeaveTime and read once by
     * onResume to decide on an automatic refresh.
     */
    private boolean resumedFlag;
    private long lastPauseTime;
    /**
     * Name and adapter index of the selected tag. They are sent with hot-tag clicks, room shows
     * and room jump parameters, so every selection path updates both.
     */
    private String tagName;
    private int tagPosition;
    /**
     * Makes sure initSkeleton runs only on the first time the page becomes visible.
     */
    private boolean skeletonShown = false;
    protected Context context;
    /**
     * Created only in onLazyLoad, so every use before that point is guarded by a null check.
     */
    private ListExposureHelper exposureHelper;
    /**
     * Shared by the search and rank buttons. Repeated taps are filtered by DebouncedClickListener.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Both buttons share this listener, so the view id picks the action.
            int id = v.getId();
            if (id == R.id.iv_search) {
                SearchActivity.launch(getContext());
                EventStat.onClickEvent(getContext(), "um_event_click_manbo_index_group_search_button");
            } else if (id == R.id.tv_rank_list) {
                // Opens the leaderboard with fixed arguments. The rank click is reported to both
                // the presenter and EventStat.
                RadioLeaderboardActivity.launchLeaderboard(getContext(), 101L, 2L, 1);
                if (getPresenter() != null) {
                    getPresenter().reportClickEvent("click_listcenter", "1", null);
                }
                EventStat.onClickEvent(getContext(), "click_listcenter");
            }
        }
    };

    @SuppressLint("NotifyDataSetChanged")
    private void updateSpanCount(boolean isGo) {
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if(layoutManager != null){
            if(isGo){
                layoutManager.setSpanCount(4);
                liveAdapter.changeSpanCount(bannerPosition,4);
            } else {
                layoutManager.setSpanCount(2);
                liveAdapter.changeSpanCount(bannerPosition,2);
            }
            if (liveAdapter != null) {
                liveAdapter.notifyDataSetChanged();
            }
        }
    }

    private void startBannerAutoPlay() {
        // Plays only while the page is visible to the user and the banner is shown, so a hidden
        // tab or an empty banner does not rotate.
        if (bannerView != null && isPageVisible() && bannerView.getVisibility() == View.VISIBLE) {
            bannerView.startAutoPlay();
        }
    }

    private void stopBannerAutoPlay() {
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }

    /**
     * Reconciles the selection after a new tag list arrives. With no selected tag, the first tag
     * is chosen, its rooms are loaded and exposure is reset. With a selected tag, it is only
     * highlighted and scrolled into view, and no load starts here.
     */
    private void handleTagList(ArrayList<DataHomeTag> tagList) {
        HomeLivePresenter presenter = getPresenter();
        if(presenter == null){
            return;
        }
        if (tagList == null || tagList.size() == 0) {
            return;
        }
        // The presenter decides which tag in the new list counts as selected. A null result means
        // none does.
        DataHomeTag selectedTag = presenter.findSelectedTag(tagList);
        if (selectedTag == null) {
            tagPosition = 0;
            // 没有选中的tag时，默认选中第一项
            DataHomeTag tag = tagList.get(0);
            tagName = tag.getName();
            int id = tag.getId();
            tagAdapter.setSelectedTagId(id);
            // Clears the presenter's tag-changed state before the default tag's rooms are
            // requested.
            presenter.setTagChanged(false);
            presenter.loadRoomsByTag(id);
            trackHotTagClick(id);
            if (exposureHelper != null) {
                // Clears exposure records so rooms under the new tag are reported again.
                exposureHelper.resetExposure();
            }
        } else {
            tagAdapter.setSelectedTagId(selectedTag.getId());
            // The position is read back from the adapter after selecting by id, because the
            // selected tag's index in the new list is not known here.
            tagPosition = tagAdapter.getSelectedPosition();
            tagName = selectedTag.getName();
            categoryRecyclerView.scrollToPosition(tagPosition);
        }
    }

    /**
     * The rooms list is allocated once and captured by the listener, so every exposure callback
     * reuses it as a buffer, and reportLiveExposure clears it first. Only runs after recyclerView
     * exists.
     */
    private void initExposureHelper() {
        if (recyclerView == null) {
            return;
        }
        List<DataLiveRoomInfo> rooms = new ArrayList<>();
        exposureHelper = new ListExposureHelper();
        exposureHelper.setOnExposureListener((position, lastPosition) -> {
            reportLiveExposure(rooms, position, lastPosition);
        });
        exposureHelper.attach(recyclerView);
    }

    private void initBanner() {
        // Inflated without a parent because HomeLiveAdapter places this view as a list row.
        bannerLayout = LayoutInflater.from(context).inflate(R.layout.item_home_live_banner, null);
        bannerView = bannerLayout.findViewById(R.id.banner_view_home);
        bannerExposureHelper = new BannerExposureHelper<>(getActivity(), bannerView, getCurrentPageId());
        // Banner exposure follows the current visibility at creation. Adapter-side exposure stays
        // off until updateBannerAdvList decides, using the presenter's report switch.
        bannerExposureHelper.setShouldReportExposure(isVisibleToUser());
        bannerView.addBannerListener(bannerExposureHelper);
        bannerAdapter = new HomeLiveTabBannerV2Adapter(getContext(), getPageName());
        bannerAdapter.setReportExposure(false);
        bannerView.setAdapter(bannerAdapter);
    }

    private void initTagList(View v) {
        categoryRecyclerView = v.findViewById(R.id.rv_category);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Tags scroll sideways inside the vertical feed.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryRecyclerView.setLayoutManager(linearLayoutManager);
        tagAdapter = new LiveTagClassifyAdapter(getContext());
        categoryRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemLongClick(View v, int position) {
            }

            @Override
            public void onItemClick(View v, int position) {
                // Reads the adapter's current data, so a click on a list that has just been
                // emptied returns without indexing.
                List<DataHomeTag> tags = tagAdapter.getData();
                if (tags == null || tags.isEmpty()) {
                    return;
                }
                DataHomeTag clickedTag = tags.get(position);
                if (clickedTag != null) {
                    // tagName and tagPosition are updated before loading and tracking, because
                    // trackHotTagClick reads tagName.
                    tagName = clickedTag.getName();
                    tagPosition = position;
                    if (getPresenter() != null) {
                        getPresenter().loadRoomsByTag(clickedTag.getId());
                    }
                    trackHotTagClick(clickedTag.getId());
                    if (exposureHelper != null) {
                        // Resets exposure so the new tag's rooms are counted as fresh exposures.
                        exposureHelper.resetExposure();
                    }
                }
            }
        });
        categoryRecyclerView.setFocusable(false);
    }

    private void initHeadView() {
        // Built before initRecyclerView, because HomeLiveAdapter takes this header view in its
        // constructor.
        headView = LayoutInflater.from(context).inflate(R.layout.layout_home_live_head, null);
        initTagList(headView);
        rankListView = headView.findViewById(R.id.tv_rank_list);
        rankListView.setOnClickListener(clickListener);
    }

    /**
     * Wires the swipe layout's refresh and load-more callbacks to this fragment and builds the
     * grid.
     */
    private void initRecyclerView(View v) {
        swipeLayout = v.findViewById(R.id.swipe_layout_home);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        refreshHeader = new CircleRefreshHeaderView(context);
        swipeLayout.setRefreshHeaderView(refreshHeader);
        recyclerView = v.findViewById(R.id.swipe_target);
        // Starts with two columns. initView then calls updateSpanCount to match the real
        // orientation.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        // Grid spacing of 12, 11 and 18 dp, converted to pixels for the current density.
        recyclerView.addItemDecoration(new HomeGridDecoration(DisplayUtil.dp2px(context, 12), DisplayUtil.dp2px(context, 11), DisplayUtil.dp2px(context, 18)));
        // Adds a spacing decoration sized to the mini player's height.
        recyclerView.addItemDecoration(new SafeDistanceDecoration(MiniPlayerManager.getInstance().getPlayerHeight()));
        liveAdapter = new HomeLiveAdapter(context, this, headView, bannerLayout);
        recyclerView.setAdapter(liveAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Each scroll delta drives both the title fade and the bottom-tab skin switch.
                updateTitleAlpha(dy);
            }
        });
    }

    @Override
    public String getCurrentPageId() {
        return "index_live";
    }

    /**
     * addLiveListDelayed and appendLiveListDelayed are the posted forms of setRoomList and
     * addRoomList, used when data arrives while the list is laying out.
     */
    private void addLiveListDelayed(List<DataDiscoveryBean> dataList, DataHomeTag tagInfo) {
        liveAdapter.setRoomList(dataList, tagInfo);
    }

    private void appendLiveListDelayed(List<DataDiscoveryBean> dataList, DataHomeTag tagInfo, int typeSize) {
        liveAdapter.addRoomList(dataList, tagInfo, typeSize);
    }

    /**
     * Jumps to the top before showing the refresh spinner, so the user sees the refresh header.
     */
    private void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            swipeLayout.setRefreshing(true);
        }
    }

    public static HomeLiveFragment newInstance() {
        HomeLiveFragment fragment = new HomeLiveFragment();
        return fragment;
    }

    @Override
    protected HomeLivePresenter createPresenter() {
        return new HomeLivePresenter();
    }

    @Override
    protected BaseUi getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * 上报可见区域内直播间的曝光
     *
     * @param position    首个可见位置
     * @param lastPosition 最后可见位置
     */
    private void reportLiveExposure(List<DataLiveRoomInfo> rooms, int position, int lastPosition) {
        if (liveAdapter == null) {
            return;
        }
        List<DataDiscoveryBean> dataList = liveAdapter.getDataList();
        if (dataList != null && dataList.size() > 0) {
            int pos = 0;
            int bannerIndex = liveAdapter.getBannerIndex();
            // Drops rooms from the previous callback, since the same list instance is reused.
            rooms.clear();
            while (position <= lastPosition) {
                DataDiscoveryBean bean = dataList.get(position);
                // Null entries are skipped but still advance the position.
                if (bean == null) {
                    position++;
                    continue;
                }
                DataLiveRoomInfo roomInfo = bean.getRoomResq();
                DataAdvertPlan plan = bean.getAdvPlanResp();
                if (roomInfo != null) {
                    //livelocation 需要减掉头部一行、bannerPosition
                    int bannerPos = 0;
                    if (bannerIndex >= 0 && bannerIndex < position) {
                        bannerPos++;
                    }
                    pos = position - 1 - bannerPos;
                    roomInfo.setLocation(pos);
                    rooms.add(roomInfo);
                    // Looked up by room id, so a room seen again after scrolling is not reported
                    // twice.
                    if (!exposureHelper.isExposed(roomInfo.getId())) {
                        exposureHelper.markExposed(roomInfo.getId());
                        if (getPresenter() != null) {
                            getPresenter().reportRoomShow(pos, tagPosition, tagName, roomInfo, plan);
                            getPresenter().reportRoomEvent(roomInfo, "live_logo_show", "3");
                        }
                    }
                }
                position++;
            }
            // Called even when no new room was marked exposed.
            LiveReporter.INSTANCE.reportExposure(rooms, getContext());
        }
    }

    /**
     * Posted target for insertBanner when the banner arrives mid-layout.
     */
    private void updateBannerPosition(int position, int bannerStep) {
        liveAdapter.insertBanner(position, bannerStep);
    }

    @Override
    protected android.view.View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context and the 94dp threshold are set before initView, because view setup and scroll
        // handling both use them.
        View view = inflater.inflate(R.layout.fragment_home_live, null);
        context = getContext();
        scrollThreshold = DisplayUtil.dp2px(context, 94);
        initView(view);
        // Starts watching the home key as soon as the view exists. setUserVisibleHint restarts or
        // stops it later.
        startHomeWatch();
        return view;
    }

    private void updateTitleAlpha(int dy) {
        // 根据列表的滑动距离，渐变顶部的显示效果
        scrollY += dy;
        // Fades linearly with a clamp. With a threshold of 94dp, a net scroll of 47dp gives 0.5,
        // and scrolling back past the top gives a negative value that is clamped to 0.
        float alpha = scrollY * 1.0f / scrollThreshold;
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 1) {
            alpha = 1;
        }
        titleLine.setAlpha(alpha);

        FragmentActivity activity = getActivity();
        if(activity instanceof MainActivity){
            // The bottom-tab skin is switched only while this page is visible inside MainActivity.
            if(isVisibleToUser()){
                //根据滑动方向切换底部Tab状态
                MainActivity mainActivity = (MainActivity) activity;
                // Far from the top (first visible position above 1), a downward move over 30px
                // calls refreshSkin and an upward move over 30px calls resetSkin, while smaller
                // moves change nothing. Near the top, every scroll calls refreshSkin. For example,
                // with first visible position 1, the value 1-1=0 is not above 0, so refreshSkin is
                // called.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition - 1 > 0) {
                        if (dy > 30) {
                            mainActivity.refreshSkin();
                        } else if (dy < -30) {
                            mainActivity.resetSkin();
                        }
                    } else {
                        mainActivity.refreshSkin();
                    }
                }
            }
        }
    }

    /**
     * The "position" parameter carries the tag id, not its index. tagName must already hold the
     * clicked tag's name, and both callers set it first.
     */
    private void trackHotTagClick(int tagId) {
        HashMap<String, String> params = new HashMap<>(3);
        params.put("uid", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
        params.put("position", String.valueOf(tagId));
        params.put("position_name", String.valueOf(tagName));
        if (getPresenter() != null) {
            getPresenter().reportClickEvent("click_living_hot", "1", params);
        }
    }

    /**
     * Sends a report only on pads, with landscape, magic-window and multi-window states each
     * encoded as "1" or "0".
     */
    private void reportPadWindowMode(Configuration newConfig) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (DeviceUtils.isPad(context)) {
            HashMap<String, String> data = new HashMap<>(4);
            data.put("pad_window_landscape_mode", ScreenUtils.isLandscapeConfig(newConfig) ? "1" : "0");
            data.put("pad_window_magic_mode", ScreenUtils.isMagicWindow(newConfig) ? "1" : "0");
            data.put("pad_window_multi_mode", ScreenUtils.isMultiWindow(getActivity()) ? "1" : "0");
            UxaReporter.report(getContext(), "default",
                    "pad_screen_fit", "3", data,
                    "feed_detail",
                    UxaReporter.getSourcePage(context));
        }
    }

    /**
     * When a skin is applied, a light theme switches the title, create and search icons to their
     * light variants. Without a skin, the defaults are used. The background image is shown only if
     * the skin data has one, and is hidden otherwise.
     */
    public void applySkin(NvgSkinData skinData) {
        if (skinData == null) return;
        if (titleText != null) {
            if(SkinManager.INSTANCE.isSkinApplied()){
                skin.support.SkinCompat.setTextColor(titleText, skinData.skinThemeIsLightType() ? R.color.white : R.color.black_27292B);
            }else {
                skin.support.SkinCompat.setTextColor(titleText, R.color.color_text);
            }
        }

        if(skinBackground!=null){
            if(skinData.getBackgroundImage()!=null){
                skinBackground.setVisibility(View.VISIBLE);
                skinBackground.setImageDrawable(skinData.getBackgroundImage());
            }else {
                skinBackground.setVisibility(View.GONE);
            }
        }

        if(createLiveButton!=null){
            if(SkinManager.INSTANCE.isSkinApplied()){
                createLiveButton.setImageResource(skinData.skinThemeIsLightType() ? R.drawable.icon_create_live_white : R.drawable.icon_create_live);
            }else {
                createLiveButton.setImageResource(R.drawable.icon_create_live);
            }
        }

        if(searchButton!=null){
            if(SkinManager.INSTANCE.isSkinApplied()){
                searchButton.setImageResource(skinData.skinThemeIsLightType() ? R.drawable.mb_icon_tab_search : R.drawable.radio_icon_tab_search_black);
            }else {
                searchButton.setImageResource(R.drawable.radio_icon_tab_search_black);
            }
        }
    }

    @Override
    public void onSkinChanged(NvgSkinData skinData) {
        // Skips skin updates after the fragment is detached.
        if (isDetached()) return;
        applySkin(skinData);
    }

    @Override
    public void onHomeTagsLoaded(ArrayList<DataHomeTag> tagList) {
        // An empty or null tag list hides the strip but leaves the adapter's earlier data in
        // place.
        if (tagList != null && tagList.size() > 0) {
            categoryRecyclerView.setVisibility(View.VISIBLE);
            tagAdapter.setData(tagList);
            handleTagList(tagList);
        } else {
            categoryRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onTagSelected(DataHomeTag tag) {
        // Ignores outside tag selection while a refresh or load-more is in flight, and when the
        // tag has no name or no tags are loaded yet.
        if (refreshing || loadingMore) return;
        if (tag == null || Utils.isEmpty(tag.getName())) return;

        if (tagAdapter != null && tagAdapter.getData().size() > 0) {
            int id = tag.getId();
            tagAdapter.setSelectedTagId(id);
            // As in handleTagList, the index is taken from the adapter after selecting by id.
            tagPosition = tagAdapter.getSelectedPosition();
            tagName = tag.getName();
            if (getPresenter() != null) {
                getPresenter().loadRoomsByTag(id);
            }
        }
    }

    @Override
    public void onRoomListLoaded(List<DataDiscoveryBean> dataList, DataHomeTag tagInfo, int typeSize, List<String> tags) {
        // An empty page only shows a toast. addRoomList is still called with the empty list.
        if (dataList == null || dataList.size() == 0) {
            ToastUtils.show(getString(R.string.no_more_live_room));
        }

        if (exposureHelper != null) {
            exposureHelper.checkExposure();
        }
        // Changing adapter data during a RecyclerView layout pass throws IllegalStateException, so
        // the update is posted until the pass is done.
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(
                    () -> appendLiveListDelayed(dataList, tagInfo, typeSize));
        } else {
            liveAdapter.addRoomList(dataList, tagInfo, typeSize);
        }
    }

    @Override
    public void onRecommendLoaded(List<DataDiscoveryBean> dataList, DataHomeTag tagInfo) {
        // Replaces the list, unlike onRoomListLoaded, which appends. Empty results leave the
        // current rooms on screen.
        if (dataList != null && dataList.size() > 0) {
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(
                        () -> addLiveListDelayed(dataList, tagInfo));
            } else {
                liveAdapter.setRoomList(dataList, tagInfo);
            }
        }

        if (exposureHelper != null) {
            exposureHelper.checkExposure();
        }
    }

    @Override
    public void autoRefresh() {
        if (recyclerView != null && swipeLayout != null) {
            // Posted so the scroll and spinner run after any pending layout.
            recyclerView.post(() -> scrollToTopAndRefresh());
        }
    }

    @Override
    public void onRefreshComplete() {
        if (swipeLayout == null) {
            return;
        }
        if (refreshing) {
            swipeLayout.setRefreshing(false);
            refreshing = false;
        }
        if (loadingMore) {
            swipeLayout.setLoadingMore(false);
            loadingMore = false;
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean isEnabled) {
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(isEnabled);
        }
    }

    @Override
    public void updateBannerAdvList(ArrayList<DataAdvertPlan> beans, int position) {
        Logger.info(TAG, "updateBannerAdvList , isAdded =" + isAdded());
        if (!isAdded() || bannerView == null) {
            return;
        }
        bannerPosition = position;
        if (beans == null || beans.size() <= 0) {
            Logger.info(TAG, "updateBannerAdvList , banner data is null , hide bannerView");
            stopBannerAutoPlay();
            bannerView.setVisibility(View.GONE);
            return;
        }
        // Exposure is reported only if the presenter allows reporting and the page is visible. The
        // same value goes to both the exposure helper and the adapter.
        boolean valid = getPresenter() != null && getPresenter().isReportEnabled()
                && isVisibleToUser();
        if (bannerExposureHelper != null) {
            bannerExposureHelper.setShouldReportExposure(valid);
        }
        if (bannerAdapter != null) {
            bannerAdapter.setReportExposure(valid);
        }
        bannerView.setVisibility(View.VISIBLE);
        // The view is made visible before data is set, so autoplay checks later see it as shown.
        bannerView.setBannerData(beans);

        // 插入广告位数据至列表
        if (liveAdapter != null) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // The banner row is inserted with the current column count (2 or 4, or 0 without a
            // layout manager) so it can fill a whole row.
            int spanStep = layoutManager != null ? layoutManager.getSpanCount() : 0;
            Logger.info(TAG, "updateBannerAdvList , insert bannerData position :" + position);
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(
                        () -> updateBannerPosition(position, spanStep));
            } else {
                liveAdapter.insertBanner(position, spanStep);
            }
        }
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(swipeLayout)
                .i(R.layout.skeleton_layout_live_card_biserial)
                .d();
    }

    @Override
    public boolean isDefaultInitSkeleton() {
        // Turns off automatic skeleton setup. setUserVisibleHint shows it on the first time the
        // page becomes visible.
        return false;
    }

    @Override
    protected void onLazyLoad() {
        onRefresh();
        initExposureHelper();
    }

    protected void initView(final View contentView) {
        // Head and banner views are built before the recycler, because the adapter's constructor
        // takes both.
        initHeadView();
        initBanner();
        initRecyclerView(contentView);

        titleLine = contentView.findViewById(R.id.home_title_line);
        titleText = contentView.findViewById(R.id.tv_title);
        createLiveButton = (ImageView) contentView.findViewById(R.id.iv_create_live);
        searchButton = (ImageView) contentView.findViewById(R.id.iv_search);
        skinBackground = (ImageView) contentView.findViewById(R.id.bg_skin_view);
        createLiveButton.setOnClickListener(new VisitorClickListener() {
            @Override
            public void onVisitorClick(View v) {
                CreateLiveActivity.launch(getActivity());
                if (getPresenter() != null) {
                    getPresenter().reportClickEvent("click_publish_live", "1", null);
                }
                EventStat.onClickEvent(getContext(), "publish_live");
            }
        });
        searchButton.setOnClickListener(clickListener);
        // In restricted mode the create-live entry is hidden.
        if(RouterServiceManager.getInstance().isRestrictedMode()){
            createLiveButton.setVisibility(View.GONE);
        }
        if (getActivity() instanceof MainActivity) {
            // Applies the activity's current skin at once, since onSkinChanged only fires on later
            // changes.
            applySkin(((MainActivity) getActivity()).getNvgSkinData());
        }
        // Sets the real column count for the orientation in effect when the view is created.
        updateSpanCount(ScreenUtils.isLandscape(context));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes columns for the new orientation and rechecks exposure, because a different
        // grid shows different rooms.
        updateSpanCount(ScreenUtils.isLandscapeConfig(newConfig));
        reportPadWindowMode(newConfig);
        if (exposureHelper != null) {
            exposureHelper.checkExposure();
        }
    }

    @Override
    public void onDestroyView() {
        Logger.info(TAG, "onDestroyView");
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
        if (liveAdapter != null) {
            liveAdapter.release();
        }
        if (tagAdapter != null) {
            tagAdapter.destroy();
        }
        stopHomeWatch();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshLiveEvent event) {
        autoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info(TAG, "onPause hashcode = " + hashCode());
        stopBannerAutoPlay();
    }

    @Override
    public void onRefresh() {
        if (exposureHelper != null) {
            exposureHelper.resetExposure();
        }
        if (getPresenter() != null) {
            refreshing = true;
            getPresenter().refresh();
            scrollY = 0;
            if (titleLine != null) {
                titleLine.setAlpha(0);
            }
            EventStat.onEvent(AppInitializer.getInstance().getContext(), "find_refresh");
            EventStat.onEventValue(AppInitializer.getInstance().getContext(), "refresh_feed_tag", getCurrentPageId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser() && bannerExposureHelper != null) {
            if (getPresenter() != null) {
                bannerExposureHelper.setShouldReportExposure(getPresenter().isReportEnabled());
            }
        }
        startBannerAutoPlay();
        if (resumedFlag && (System.currentTimeMillis() - lastPauseTime) > 60000) {
            swipeLayout.setRefreshing(true);
        }
        resumedFlag = false;
        if (isVisibleToUser()) {
            if (getPresenter() != null) {
                getPresenter().reportClickEvent("index_live_show", "7", null);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!skeletonShown) {
                initSkeleton();
                skeletonShown = true;
            }
            if (exposureHelper != null) {
                exposureHelper.checkExposure();
            }
            if (bannerExposureHelper != null) {
                if (getPresenter() != null) {
                    bannerExposureHelper.setShouldReportExposure(getPresenter().isReportEnabled());
                }
            }
            startHomeWatch();
            startBannerAutoPlay();
            EventStat.onEvent(getContext(), "show_homepage_liveroomlist");
            if (getPresenter() != null) {
                getPresenter().reportClickEvent("index_live_show", "7", null);
            }
        } else {
            if (bannerExposureHelper != null) {
                bannerExposureHelper.setShouldReportExposure(false);
            }
            stopHomeWatch();
            stopBannerAutoPlay();
        }
    }

    @Override
    public void onLoadMore() {
        if (getPresenter() != null && !loadingMore) {
            loadingMore = true;
            getPresenter().loadMore();
        }
    }

    @Override
    public void markLeaveTime() {
        resumedFlag = true;
        lastPauseTime = System.currentTimeMillis();
    }

    /**
     * Creates the watcher lazily with the application context and the same listener, so repeated
     * calls reuse one instance.
     */
    protected void startHomeWatch() {
        Logger.info(TAG, "HomeWatcher startHomeWatch ");
        if (homeWatcher == null) {
            homeWatcher = new HomeWatcher(AppInitializer.getInstance().getContext());
            homeWatcher.setListener(this);
        }
        homeWatcher.startWatch();
    }

    /**
     * Exceptions from stopWatch are printed and not rethrown, so teardown and tab hiding go on.
     */
    protected void stopHomeWatch() {
        if (homeWatcher != null) {
            try {
                Logger.info(TAG, "HomeWatcher startHomeWatch ");
                homeWatcher.stopWatch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void queryAndJumpToRoom(DataLiveRoomInfo data, int longitudeNo, DataAdvertPlan advertData) {
        if (data == null) {
            Logger.info(TAG, "queryAndJumpToRoom data is null");
            return;
        }
        long sourceType = data.getRoomSourceType();
        long roomSourceId;
        if (sourceType > 0) {
            roomSourceId = LiveRoomSourceDataBuilder.getRoomSourceSubtypeOfRoomSourceType(sourceType);
        } else {
            roomSourceId = 17009;
        }
        HashMap<String, String> params = new HashMap<>(3);
        // longitudeNo is sent as the room's list location, next to the current tag index and name.
        params.put("livelocation", String.valueOf(longitudeNo));
        params.put("position", String.valueOf(tagPosition));
        params.put("position_name", String.valueOf(tagName));
        AdvertReportHelper.putAdvertParams(advertData, params);
        RoomJumpParams statParams = new RoomJumpParams();
        statParams.scene = "consume";
        statParams.sourceSubtype = roomSourceId;
        statParams.clickEvent = "live_work_click";
        statParams.extraParams = params;
        LiveReporter.INSTANCE.putRoomParams(data, statParams);
        if (getPresenter().canEnterRoom()) {
            LiveRouterProvider.getInstance().getLiveRouter().enterRoom(getContext(), getPageName(),
                    data.getRoomId(), statParams, advertData != null);
        }
        if (getPresenter() != null) {
            getPresenter().reportRoomEvent(data, "live_logo_click", "1");
        }
    }
}
