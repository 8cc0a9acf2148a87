/*
 * Shows a category's live rooms under a scrolling header made of an ad banner, a rotating
 * anchor-rank pager, a horizontal tag strip and a gender filter. Refresh, paging, tag and gender
 * requests go to a HomePresenter, which answers through the HomeView callbacks. onCreateLazyView
 * inflates the page and the header, reads the arguments stored by newInstance, hands the category
 * to the presenter and wires the views. G_ and J_ ask for data and set the refreshing and
 * loadingMore flags, which finishLoading later clears. The gender choice is kept per user id in
 * shared preferences and sent with each refresh and gender change, and the last tag name is kept
 * for analytics and room entry. For the home category, a HomeWatcher's onHomeKeyPressed callback
 * lets onResume reload after more than a minute away, and visibility changes start or stop the
 * watcher and the auto-play.
 */
package com.solrino.kilaaudio.main.live;

import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.banner.BannerView;
import com.solrino.base.BaseUI;
import com.solrino.base.BasePresenter;
import com.solrino.base.LayoutConstants;
import com.solrino.base.LazyLoadFragment;
import com.solrino.base.adapter.BannerAdapter;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.config.DataCategoryItem;
import com.solrino.data.recommend.DataDiscoveryBean;
import com.solrino.data.rank.DataHomeAnchorRankInfo;
import com.solrino.data.home.tag.DataHomeTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.LiveRoomSourceDataBuilder;
import com.solrino.base.constants.SpKeys;
import com.solrino.base.log.AppLog;
import com.solrino.base.services.AppServices;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.analytics.EventBuilder;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.watcher.HomeWatcher;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.main.audio.HomeRefreshHeader;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.kilaaudio.user.event.UserUpdateEvent;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.library.view.OnViewClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.novel.read.view.CustomVeiwPager;
import com.solrino.person.search.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xrecyclerview.XRecyclerView;

public class HomeFragment extends LazyLoadFragment implements View.OnClickListener, HomeWatcher.Listener,
        HomeView, SwipeRefreshListener, OnLoadMoreListener {

    private static final boolean DEBUG_MODE = false;
    protected LinearLayout previewGalleryLayout;
    protected BannerView<DataAdv> bannerView;
    /**
     * When false, onActivityCreated posts the list's b() call itself; when true, that call waits
     * for onLazyLoad.
     */
    protected boolean lazyLoad;

    /**
     * Name of the tag last clicked or selected, sent as position_name in tag-click and room-entry
     * analytics; it stays null until a tag is chosen.
     */
    private String positionName;
    /**
     * Wall-clock time in milliseconds of the last Home key press, which onResume compares against
     * a 60 000 ms limit.
     */
    private long lastStopTime;
    /**
     * Set by onHomeKeyPressed and cleared by every onResume, so one Home press allows at most one
     * delayed reload.
     */
    private boolean needRefreshOnResume;

    public final static String TAG = "Android_HomeFragment";
    private DataHomeAnchorRankInfo anchorRankInfo;
    private ImageView createLiveIcon;
    private ImageView searchIcon;
    private TagAdapter tagAdapter;
    private AnimationDrawable frameAnimation;
    private View previewDivider;
    RecyclerView tagRecyclerView;
    TextView selectedSexText;
    ImageView selectedSexIcon;
    private RelativeLayout sexSelectLayout;
    private GenderPopupWindow sexPopup;
    /**
     * Current gender filter; it starts as ALL in the constructor and is then replaced from
     * preferences by restoreSexFilter or by the popup's selection.
     */
    private GenderPopupWindow.GenderType sexFilter;

    private CustomVeiwPager anchorRankPager;
    private AnchorRankAdapter anchorRankAdapter;
    private XRecyclerView recyclerView;
    private LiveRoomAdapter liveAdapter;
    private View titleLine;
    private View headerView;
    private DataCategoryItem category;
    private HomeWatcher homeWatcher;
    /**
     * Blocks a second load-more request while one is pending; J_ sets it and finishLoading resets
     * it.
     */
    private boolean loadingMore;
    /**
     * Set by G_ so that finishLoading knows to call the list's d() and then reset it.
     */
    private boolean refreshing;
    public static final String LAZY_LOAD_KEY = "IS_LAZY_LOAD";
    /**
     * Mirrors the last setUserVisibleHint value and gates resumeBanners; it starts true so a
     * fragment that never receives the hint still resumes its banners.
     */
    private boolean visibleToUser = true;
    /**
     * Running sum of vertical scroll deltas since the last refresh, used to fade in the title
     * line.
     */
    private int scrollOffset = 0;
    /**
     * 94 dp in pixels, taken from the application context; on a density-2 screen that is 188 px,
     * the scroll distance at which the title line becomes fully opaque.
     */
    private int scrollThreshold = DensityUtils
            .dp2px(AppInitializer.getInstance().getContext(), 94);

    public HomeFragment() {
        sexFilter = GenderPopupWindow.GenderType.ALL;
    }

    /**
     * Packs the category and the lazy-load flag into a Bundle under "category_item" and
     * LAZY_LOAD_KEY; loadArguments reads the same keys, so the two must change together.
     */
    public static HomeFragment newInstance(DataCategoryItem category, boolean lazyLoad) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("category_item", category);
        bundle.putBoolean(LAZY_LOAD_KEY, lazyLoad);
        fragment.setData(bundle);
        return fragment;
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Subclasses can return false to skip wiring the create-live and search icons, which initViews
     * then leaves unset.
     */
    protected boolean isHeaderIconsVisible() {
        return true;
    }

    /**
     * The header is inflated before initViews because initBanner and the tag and gender setup look
     * up their views inside headerView. The arguments are loaded first because initBanner and
     * initLiveList read category.
     */
    @Override
    protected View onCreateLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null);
        headerView = inflater.inflate(R.layout.layout_home_viewpager, null);
        loadArguments();
        initViews(view);
        initLiveList();
        return view;
    }

    /**
     * A missing lazy flag counts as false. The presenter receives the category here, before
     * initLiveList wires the refresh callbacks.
     */
    public void loadArguments() {
        Bundle bundle = getData();
        category = (DataCategoryItem) bundle.getSerializable("category_item");
        lazyLoad = bundle.getBoolean(LAZY_LOAD_KEY, false);
        ((HomePresenter) getPresenter()).setCategory(category);
    }

    private void initViews(View view) {

        if (isHeaderIconsVisible()) {
            createLiveIcon = (ImageView) view.findViewById(R.id.iv_create_live);
            searchIcon = (ImageView) view.findViewById(R.id.iv_search);

            createLiveIcon.setOnClickListener(clickListener);
            searchIcon.setOnClickListener(clickListener);
        }

        initBanner();
        recyclerView = (XRecyclerView) view.findViewById(R.id.swipe_target);
        titleLine = view.findViewById(R.id.home_title_line);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy is summed, so scrolling down raises the offset and scrolling back up lowers
                // it; G_ resets it to 0.
                scrollOffset += dy;
                // Alpha is the offset as a fraction of scrollThreshold, clamped to 0..1. With a
                // 188 px threshold, an offset of 94 px gives 0.5, anything past 188 px gives 1,
                // and a negative offset gives 0.
                float alpha = scrollOffset * 1f / scrollThreshold;
                if (alpha < 0) {
                    alpha = 0;
                }
                if (alpha > 1) {
                    alpha = 1;
                }
                titleLine.setAlpha(alpha);

                FragmentActivity activity = getActivity();
                // The navigation bar is shown or hidden only when the host is MainActivity and
                // this page is visible to the user.
                if (!(activity instanceof MainActivity) || !isVisibleToUser()) {
                    return;
                }

                MainActivity mainActivity = (MainActivity) activity;
                int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).
                        findFirstVisibleItemPosition();
                // Once the first visible item lies past the header rows, a step of more than 30 px
                // downward shows the navigation and one of more than 30 px upward hides it;
                // smaller steps leave it unchanged. While still within the headers, the navigation
                // is always shown.
                if (firstPosition - recyclerView.getAllHeaderCount() > 0) {
                    if (dy > 30) {
                        mainActivity.showNavigation();
                    } else if (dy < -30) {
                        mainActivity.hideNavigation();
                    }
                } else {
                    mainActivity.showNavigation();
                }
            }
        });
    }

    private void initBanner() {
        bannerView = (BannerView<DataAdv>) headerView.findViewById(R.id.banner_view_home);
        bannerView.setAdapter(new BannerAdapter(getContext(), getPageName()));
        previewDivider = headerView.findViewById(R.id.preview_divider);
        previewGalleryLayout = (LinearLayout) headerView.findViewById(R.id.preview_gallery_layout);
        // Only the home category watches the Home key; other categories never create a
        // HomeWatcher.
        if (this.category != null && this.category.isHome()) {
            startHomeWatch();
        }

        anchorRankPager = (CustomVeiwPager) headerView.findViewById(R.id.vp_anchor_rank);
        LinearLayout.LayoutParams pagerParams = (LinearLayout.LayoutParams) anchorRankPager
                .getLayoutParams();
        // The pager's height is forced to 75 dp in code, overriding the height from the header
        // layout.
        pagerParams.height = DensityUtils.dp2px(getContext(), 75);
        anchorRankPager.setLayoutParams(pagerParams);
        anchorRankAdapter = new AnchorRankAdapter(anchorRankPager, getContext());
        anchorRankPager.setAdapter(anchorRankAdapter);
        // The adapter is also the pager's page-change listener, so it hears of every page switch,
        // including manual swipes.
        anchorRankPager.addOnPageChangeListener(anchorRankAdapter);
        // The auto-play interval is 8000 ms; pauseBanners and resumeBanners later pause and resume
        // it as visibility and the lifecycle change.
        anchorRankAdapter.startAutoPlay(8 * 1000);
        anchorRankPager.setOffscreenPageLimit(1);
        initTagList();

        initSexSelector();
    }

    private void initTagList() {
        tagRecyclerView = (RecyclerView) headerView.findViewById(R.id.tag_classify_galleryView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(linearLayoutManager);
        tagAdapter = new TagAdapter(getContext());
        tagRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<DataHomeTag> data = tagAdapter.getData();
                // Clicks are ignored while the adapter holds no data, so the position is never
                // used to index an empty list.
                if (null == data || data.isEmpty()) {
                    return;
                }

                DataHomeTag dataHomeTag = data.get(position);
                if (dataHomeTag != null) {
                    // positionName is set before reportTagClick, which reads it, and it stays set
                    // for later room entries.
                    positionName = dataHomeTag.getName();
                    ((HomePresenter) getPresenter()).loadLiveListByTag(dataHomeTag.getId());
                    reportTagClick(dataHomeTag.getId());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        tagRecyclerView.setFocusable(false);
    }


    /**
     * 上报标签点击结果
     */
    private void reportTagClick(int tagId) {
        // Sends the user id, the tag id as position and the tag name as position_name under the
        // click_living_hot event, tagged with this page's id and source "1".
        HashMap<String, String> urlParams = new HashMap<>(6);
        urlParams.put("uid", String.valueOf(AppServices.getInstance().
                getUserInfo().getUid()));
        urlParams.put("position", String.valueOf(tagId));
        urlParams.put("position_name", positionName);
        EventBuilder.getInstance().event("default", "click_living_hot")
                .params(urlParams)
                .pageId(getCurrentPageId())
                .source("1")
                .send();
    }

    private void initSexSelector() {
        sexSelectLayout = (RelativeLayout) headerView.findViewById(R.id.rl_sex_select_layout);
        selectedSexText = (TextView) headerView.findViewById(R.id.tv_selected_sex);
        selectedSexIcon = (ImageView) headerView.findViewById(R.id.iv_selected_sex);
        sexSelectLayout.setOnClickListener(this);
        // restoreSexFilter writes to selectedSexIcon and selectedSexText, so it runs only after
        // both views are found.
        restoreSexFilter();
    }

    private void restoreSexFilter() {
        // Both preference keys end with the logged-in user's uid, so each account keeps its own
        // filter. The saved flag defaults to false, which means ALL until the user picks
        // something.
        Boolean isSexFilterSet = (Boolean) SpUtils.get(getContext(),
                SpKeys.SEX_FILTER_SET_KEY + LoginInfoManager.getInstance().getUid(), false);
        if (isSexFilterSet) {
            int gender = (Integer) SpUtils.get(getContext(),
                    SpKeys.SEX_FILTER_VALUE_KEY + LoginInfoManager.getInstance().getUid(),
                    GenderPopupWindow.GenderType.ALL.getValue());
            // Stored values map 0 to ALL, 1 to MAN and 2 to WOMAN, and any other value falls back
            // to ALL. Each case also sets the matching icon.
            switch (gender) {
                case 0:
                    sexFilter = GenderPopupWindow.GenderType.ALL;
                    selectedSexIcon.setImageResource(R.drawable.icon_screen_all_s);
                    break;
                case 1:
                    sexFilter = GenderPopupWindow.GenderType.MAN;
                    selectedSexIcon.setImageResource(R.drawable.icon_screen_watch_men_s);
                    break;
                case 2:
                    sexFilter = GenderPopupWindow.GenderType.WOMAN;
                    selectedSexIcon.setImageResource(R.drawable.icon_screen_watch_women_s);
                    break;
                default:
                    sexFilter = GenderPopupWindow.GenderType.ALL;
                    selectedSexIcon.setImageResource(R.drawable.icon_screen_all_s);
                    break;
            }

        } else {
            sexFilter = GenderPopupWindow.GenderType.ALL;
            selectedSexIcon.setImageResource(R.drawable.icon_screen_all_s);
        }
        // The label comes from the same enum value, so it matches the icon chosen above in every
        // branch.
        selectedSexText.setText(sexFilter.getName());
    }

    /**
     * Called from initBanner and again each time the page becomes visible. Each call stops any
     * previous watcher, then creates and starts a new HomeWatcher and replaces the field.
     */
    private void startHomeWatch() {
        if (this.category != null && this.category.isHome()) {
            AppLog.log("HomeWatcher", "startHomeWatch ");
            stopHomeWatch();
            homeWatcher = new HomeWatcher(AppInitializer.getInstance().getContext());
            homeWatcher.setListener(this);
            homeWatcher.start();
        }
    }

    private void stopHomeWatch() {
        // Only a home page with a created watcher is stopped. Exceptions from stop are printed and
        // swallowed, so teardown and visibility changes carry on.
        if (this.category != null && this.category.isHome() && homeWatcher != null) {
            try {
                AppLog.log("HomeWatcher", "startHomeWatch ");
                homeWatcher.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initLiveList() {
        // Requires category, set by loadArguments, to be non-null, since the adapter is told
        // whether this is the home page.
        liveAdapter = new LiveRoomAdapter(getContext(), this, category.isHome(),
                headerView, getCurrentPageId());
        HomeRefreshHeader refreshHeader = new HomeRefreshHeader(getContext());
        refreshHeader.setLoadingImageRes(R.drawable.frame_home_refresh_black);
        recyclerView.setRefreshHeader(refreshHeader);
        recyclerView.setAdapter(liveAdapter);
        // The listener's a() forwards to G_ and its L_() forwards to J_, so the list's callbacks
        // reach the same handlers the fragment implements.
        recyclerView.setLoadingListener(new XRecyclerView.c_2() {
            @Override
            public void a() {
                HomeFragment.this.G_();
            }

            @Override
            public void L_() {
                HomeFragment.this.J_();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Eager pages post the list's b() call 100 ms after the activity is created. Lazy pages
        // wait for onLazyLoad, which posts the same call.
        if (!lazyLoad) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != recyclerView) {
                        recyclerView.b();
                    }
                }
            }, 100);
        }
    }

    protected HomePresenter createHomePresenter() {
        return new HomePresenter();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Asks the presenter for a fresh list with the current gender value and marks refreshing so
     * finishLoading will close the refresh state. It also zeroes the scroll offset and hides the
     * title line, so the fade starts over, and logs refresh analytics that include the category
     * name. Nothing happens while no presenter exists.
     */
    @Override
    public void G_() {
        AppLog.log("onRefresh", "==========");
        if (getPresenter() != null) {
            ((HomePresenter) getPresenter()).refreshLiveList(sexFilter.getValue());
            refreshing = true;
            scrollOffset = 0;
            if (null != titleLine) {
                titleLine.setAlpha(0);
            }
            AnalyticsUtils.onEvent(AppInitializer.getInstance().getContext(), "find_refresh");
            if (category != null) {
                AnalyticsUtils.onEventValue(AppInitializer.getInstance().getContext(),
                        "refresh_feed_tag", category.getName());
            }
        }
    }

    /**
     * Sends at most one load-more request at a time: loadingMore stays true until finishLoading
     * runs, and any calls in between are dropped.
     */
    @Override
    public void J_() {
        AppLog.log("onloadmore", "==========");
        if (!loadingMore) {
            ((HomePresenter) getPresenter()).loadMoreLiveList();
            loadingMore = true;
        }
    }

    @Override
    public void showDiscoveryList(List<DataDiscoveryBean> datas, DataHomeTag originDataHomeTag) {
        // Null or empty results leave the current list untouched rather than clearing it.
        if (datas != null) {
            if (datas.size() > 0) {
                liveAdapter.setData(datas, originDataHomeTag);
            }
        }
    }

    @Override
    public void finishLoading() {
        if (recyclerView == null) {
            return;
        }
        // The work is posted to the list's queue, so it runs on the UI thread. Only the operation
        // whose flag is set is closed, and that flag is reset, which lets J_ or G_ start again.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (null != recyclerView) {
                    if (loadingMore) {
                        recyclerView.a();
                        loadingMore = false;
                    }
                    if (refreshing) {
                        recyclerView.d();
                        refreshing = false;
                    }
                }
            }
        });
    }

    @Override
    public void setLoadingMoreEnabled(boolean enabled) {
        if (null != recyclerView) {
            recyclerView.setLoadingMoreEnabledForBugfix(enabled);
        }
    }

    @Override
    public void enterLiveRoom(DataLiveRoomInfo dataLiveRoomInfo,
                              long dataHomeTagId, int position) {
        // 17009 is the source subtype used when no tag id is given (0 or negative); a positive tag
        // id is converted by LiveRoomSourceDataBuilder instead.
        long roomSourceSubtype = 17009L;
        if (dataHomeTagId > 0) {
            roomSourceSubtype = LiveRoomSourceDataBuilder.
                    getRoomSourceSubtypeOfRoomSourceType(dataHomeTagId);
        }
        HashMap<String, String> urlParams = new HashMap<>(6);
        // The list position is sent twice, as livelocation and as position, alongside the last
        // chosen tag name.
        urlParams.put("livelocation", String.valueOf(position));
        urlParams.put("position", String.valueOf(position));
        urlParams.put("position_name", positionName);
        AppServices.getInstance().getLiveService().enterLiveRoom(
                getContext(), getPageName(), dataLiveRoomInfo.getRoomId(),
                roomSourceSubtype, "consume",
                "live_work_click", urlParams);
    }

    @Override
    public void showMoreList(List<DataDiscoveryBean> list,
                             DataHomeTag originDataHomeTag, int orderByType, List<String> tagLabels) {
        // A null or empty page shows the no-more-rooms toast; the list is still passed to addData
        // and the presenter is still told the load completed.
        if (list == null || list.size() == 0) {
            ToastUtils.show(getString(R.string.no_more_room));
        }
        liveAdapter.addData(list, originDataHomeTag, orderByType);
        ((HomePresenter) getPresenter()).onLoadComplete();
    }

    @Override
    public void showAdvList(ArrayList<DataAdv> data) {
        AppLog.log("updateAdvList", "isAdded=" + isAdded());
        // Ads that arrive while the fragment is not attached are ignored.
        if (!isAdded()) {
            return;
        }
        if (data != null && data.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setData(data);
            // The divider under the banner appears only when the preview gallery is also showing.
            if (previewGalleryLayout.getVisibility() == View.VISIBLE) {
                previewDivider.setVisibility(View.VISIBLE);
            } else {
                previewDivider.setVisibility(View.GONE);
            }
            // When a banner is present, the rank pager gets a top margin of 16 base units.
            setTitleMargin(16 * LayoutConstants.BASE_UNIT);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Edits the margins on the pager's existing layout params object and does nothing before the
     * pager has been found.
     */
    protected void setTitleMargin(int topMargin) {
        if (anchorRankPager != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) anchorRankPager
                    .getLayoutParams();
            params.setMargins(0, topMargin, 0, 0);
        }
    }

    @Override
    public void showAnchorRank(List<DataHomeAnchorRankInfo> anchorRank) {
        anchorRankAdapter.setData(anchorRank);
        anchorRankAdapter.resumeAutoPlay();
    }

    @Override
    public void showDefaultAnchorRank() {
        // Builds placeholder ranks of types 1, 2 and 3, labelled hourly, daily and weekly. It is
        // skipped when the fragment is detached, because getString needs an attached fragment.
        if (!isAdded()) {
            return;
        }
        List<DataHomeAnchorRankInfo> anchorRank = new ArrayList<>(3);
        for (int i = 1; i < 4; i++) {
            DataHomeAnchorRankInfo rankInfo = new DataHomeAnchorRankInfo();
            rankInfo.setType(i);
            if (i == 1) {
                rankInfo.setCopyWriter(getString(R.string.anchor_hourly));
            } else if (i == 2) {
                rankInfo.setCopyWriter(getString(R.string.anchor_dayly));
            } else if (i == 3) {
                rankInfo.setCopyWriter(getString(R.string.anchor_weekly));
            }
            anchorRank.add(rankInfo);
        }
        anchorRankAdapter.setData(anchorRank);
        anchorRankAdapter.resumeAutoPlay();
    }

    @Override
    public void followAnchor(long uid, long roomId, int position) {
        ((HomePresenter) getPresenter()).followAnchor(uid, roomId, position);
    }

    @Override
    public void onDestroyView() {
        // Destroys the presenter, releases the adapter and stops the watcher before the base class
        // tears down the view.
        AppLog.log("HomeFragment", "onDestroyView");
        ((HomePresenter) getPresenter()).destroy();
        if (null != liveAdapter) {
            liveAdapter.release();
        }
        stopHomeWatch();
        super.onDestroyView();
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void onLazyLoad() {
        // Posts the same delayed b() call that eager pages make in onActivityCreated, 100 ms later
        // and only while the list still exists.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != recyclerView) {
                    recyclerView.b();
                }
            }
        }, 100);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.log("HomeFragment", "onPause hashcode = " + hashCode());
        // Any pending refresh or load-more indicator is closed on pause, and auto-play and the
        // frame animation stop until onResume.
        finishLoading();
        pauseBanners();
        setFrameAnimationPlaying(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeBanners();
        // A reload is posted only for the home page after a Home key press, and only if more than
        // 60 000 ms have passed. Pressed at T and resumed at T+90 s, it reloads; resumed at T+30
        // s, it does not. The flag is cleared either way.
        if (this.category != null && this.category.isHome() && needRefreshOnResume) {
            if (System.currentTimeMillis() - lastStopTime > 60 * 1000) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != recyclerView) {
                            recyclerView.b();
                        }
                    }
                }, 100);
            }
        }
        needRefreshOnResume = false;
        setFrameAnimationPlaying(true);
    }

    /**
     * Starts or stops the frame animation, and does nothing while frameAnimation is null.
     */
    private void setFrameAnimationPlaying(boolean playing) {
        if (frameAnimation != null) {
            if (playing) {
                frameAnimation.start();
            } else {
                frameAnimation.stop();
            }
        }
    }

    @Override
    public void autoRefresh() {
        // Scrolls to the top first, then calls the list's b() 200 ms later if the list still
        // exists.
        if (null != recyclerView) {
            recyclerView.scrollToPosition(0);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != recyclerView) {
                        recyclerView.b();
                    }

                }
            }, 200L);
        }
    }

    /**
     * Empty hook that runs each time the page becomes visible; subclasses can override it.
     */
    public void onSelected() {
    }

    /**
     * Becoming visible starts the Home key watcher, resumes the banners, sends two show events and
     * calls onSelected; becoming hidden stops the watcher and pauses the banners. visibleToUser is
     * stored first so resumeBanners reads the new value.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            startHomeWatch();
            resumeBanners();
            AnalyticsUtils.onEvent(getContext(), "show_homepage_liveroomlist");
            EventBuilder.getInstance().event("default", "index_live_show")
                    .pageId(getCurrentPageId())
                    .source("7")
                    .send();
            onSelected();
        } else {
            stopHomeWatch();
            pauseBanners();
        }
    }

    private void pauseBanners() {
        // Either view may still be null if this runs before the header is built.
        if (bannerView != null) {
            bannerView.stop();
        }
        if (anchorRankAdapter != null) {
            anchorRankAdapter.pauseAutoPlay();
        }
    }

    private void resumeBanners() {
        // Auto-play resumes only while the page is visible and the view itself is VISIBLE, so a
        // banner hidden for lack of ads stays idle.
        if (null != bannerView && visibleToUser && bannerView.getVisibility() == View.VISIBLE) {
            bannerView.start();
        }
        if (anchorRankPager != null && anchorRankPager.getVisibility() == View.VISIBLE
                && anchorRankAdapter != null && visibleToUser) {
            anchorRankAdapter.resumeAutoPlay();
        }
    }

    /**
     * Handles the two header icons, which are wired only when isHeaderIconsVisible returns true.
     */
    private OnViewClickListener clickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_create_live) {
                openCreateLive();

            } else if (id == R.id.iv_search) {
                SearchActivity.start(getContext());
                AnalyticsUtils.onClickEvent(getContext(), "um_event_click_manbo_index_group_search_button");
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_sex_select_layout) {
            int[] location = new int[2];
            sexSelectLayout.getLocationInWindow(location);
            showSexPopup();
        }
    }

    private void showSexPopup() {
        // The popup is built once and reused. Its listener saves the choice and the saved flag
        // under the user's keys, then reruns restoreSexFilter so the icon and label follow. It
        // then asks the presenter to filter and reports the change.
        if (sexPopup == null) {
            sexPopup = new GenderPopupWindow(getContext());
            sexPopup.setWidth(DensityUtils.dp2px(getContext(), 58));
            sexPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            sexPopup.setAnimationStyle(R.style.gender_pop_animator);
            sexPopup.setBackgroundDrawable(new ColorDrawable(0));
            sexPopup.setFocusable(true);
            sexPopup.setOutsideTouchable(true);
            sexPopup.setGenderSelectListener(new GenderPopupWindow.GenderSelectListener() {
                @Override
                public void onGenderSelected(GenderPopupWindow.GenderType type) {
                    sexFilter = type;
                    SpUtils.put(getContext(), SpKeys.SEX_FILTER_VALUE_KEY + LoginInfoManager.getInstance().getUid(), sexFilter.getValue());
                    SpUtils.put(getContext(), SpKeys.SEX_FILTER_SET_KEY + LoginInfoManager.getInstance().getUid(), true);
                    restoreSexFilter();
                    ((HomePresenter) getPresenter()).filterByGender(sexFilter.getValue());
                    reportGenderClick(sexFilter.getValue());
                }
            });
        }

        int[] location = new int[2];
        selectedSexIcon.getLocationOnScreen(location);
        // The popup is placed relative to the icon's screen position, 17 dp to the left and 10 dp
        // up; at density 2, an icon at (300, 500) gives offsets of (266, 480).
        int xoff = location[0] - DensityUtils.dp2px(getContext(), 17);
        int yoff = location[1] - DensityUtils.dp2px(getContext(), 10);
        sexPopup.show(sexSelectLayout, Gravity.NO_GRAVITY, xoff, yoff, sexFilter);
    }

    /**
     * 上报性别切换结果
     */
    private void reportGenderClick(int gender) {
        // Sends the user id and the new gender value as position under click_living_gender, with
        // source "1".
        HashMap<String, String> urlParams = new HashMap<>(4);
        urlParams.put("uid", String.valueOf(AppServices.getInstance().
                getUserInfo().getUid()));
        urlParams.put("position", String.valueOf(gender));
        EventBuilder.getInstance().event("default", "click_living_gender")
                .params(urlParams)
                .pageId(getCurrentPageId())
                .source("1")
                .send();
    }

    private void openCreateLive() {
        // Each service lookup is checked for null before the create-live screen is opened.
        if (AppServices.getInstance() != null) {
            if (AppServices.getInstance().getLiveService() != null) {
                AppServices.getInstance().getLiveService().openCreateLive(getContext());
            }
        }
    }

    @Override
    public void showTagList(ArrayList<DataHomeTag> tagList) {
        // A null or empty tag list hides the strip rather than showing an empty row.
        if (tagList != null && tagList.size() > 0) {
            tagRecyclerView.setVisibility(View.VISIBLE);
            tagAdapter.setData(tagList);
        } else {
            tagRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void selectTag(DataHomeTag tag) {
        // Tags with a null or blank name are ignored. Otherwise this marks the tag as selected,
        // remembers its name and loads its rooms, like a click but without the click report.
        if (tag == null || StringUtils.isBlank(tag.getName())) {
            return;
        }
        int id = tag.getId();
        tagAdapter.setSelectedTag(id);
        positionName = tag.getName();
        ((HomePresenter) getPresenter()).loadLiveListByTag(id);
    }

    /**
     * Remembers when the Home key sent the app away, so onResume can refresh the list after a minute.
     */
    @Override
    public void onHomeKeyPressed() {
        needRefreshOnResume = true;
        lastStopTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("homeWatcher", "onDestroy");
    }


    /**
     * Runs on the main thread for each UserUpdateEvent, calling the list's b() and then redrawing
     * all rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserUpdateEvent event) {
        recyclerView.b();
        liveAdapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
    }

    @Override
    public String getCurrentPageId() {
        return "index_live";
    }

    @Override
    public void onHomeLongPressed() {
    }

}
