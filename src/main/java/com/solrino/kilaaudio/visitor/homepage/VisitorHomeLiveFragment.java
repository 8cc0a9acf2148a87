/*
 * Shows a visitor's home live-room list whose header holds a banner, an anchor-rank pager, a tag
 * row and a gender filter. Loading goes through VisitorHomeLivePresenter, and results come back
 * through the view callbacks such as showDiscovery, showAdvList, showAnchorRank and showTags. The
 * isRefreshing and isLoadRequested flags are set when a request is sent and cleared in
 * finishRefreshing. The gender filter is stored in shared preferences per uid and passed to every
 * refresh. The create-live and search buttons, and the lifecycle hooks, route to the login dialog,
 * auto-play control and delayed refreshes.
 */
package com.solrino.kilaaudio.visitor.homepage;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.solrino.analytics.AnalyticsReporter;
import com.solrino.banner.BannerView;
import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import com.solrino.base.LazyLoadFragment;
import com.solrino.base.banner.BannerAdapter;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.config.DataCategoryItem;
import com.solrino.data.recommend.DataDiscoveryBean;
import com.solrino.data.rank.DataHomeAnchorRankInfo;
import com.solrino.data.home.tag.DataHomeTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.base.constant.Constants;
import com.solrino.base.log.AppLog;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.SharedPrefUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.home.contract.HomeLiveView;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.main.audio.HomeRefreshHeader;
import com.solrino.kilaaudio.main.live.GenderPopupWindow;
import com.solrino.kilaaudio.main.live.LiveListView;
import com.solrino.kilaaudio.main.live.TagAdapter;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.kilaaudio.user.event.UserEvent;
import com.solrino.kilaaudio.user.login.LoginDialogActivity;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.novel.read.view.CustomVeiwPager;
import com.solrino.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xrecyclerview.XRecyclerView;

public class VisitorHomeLiveFragment extends LazyLoadFragment implements View.OnClickListener,
        HomeLiveView, LiveListView, com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener, com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener {
    public static final String TAG = "Android_VisitorHomeLiveFragment";

    private static final boolean DEBUG = false;

    private DataCategoryItem categoryItem;
    private XRecyclerView recyclerView;
    private VisitorHomeLiveAdapter adapter;
    private View headerView;
    private BannerView<DataAdv> bannerView;
    private LinearLayout previewGalleryLayout;
    private View previewDivider;
    /**
     * Each flag is set when a refresh or load-more request is sent and cleared by
     * finishRefreshing, which then ends the matching loading indicator; isLoadRequested also
     * blocks repeated load-more requests.
     */
    private boolean isRefreshing, isLoadRequested;
    /**
     * recordLeaveTime sets both fields and onResume reads them to decide whether an automatic
     * refresh is due.
     */
    private long lastLeaveTime;
    private boolean needRefresh;
    /**
     * Mirrors the latest setUserVisibleHint value; resumeBanners only restarts auto-play while it
     * is true.
     */
    private boolean userVisible = true;
    private CustomVeiwPager anchorRankPager;
    private AnchorRankAdapter anchorRankAdapter;
    private View titleLine;
    /**
     * Running sum of vertical scroll deltas, used to fade in the title line; onRefresh resets it
     * to 0.
     */
    private int scrollOffset = 0;
    /**
     * Scroll distance in pixels (94dp) over which the title line fades from transparent to opaque.
     */
    private int titleThreshold = DensityUtils.dip2px(AppInitializer.getInstance().getContext(), 94.0F);
    private View createLiveView;
    private View searchView;

    /**
     * The category is stored under "category_item" and read back by loadCategoryData, so the
     * fragment relies on being created here.
     */
    public static VisitorHomeLiveFragment newInstance(DataCategoryItem categoryItem) {
        VisitorHomeLiveFragment fragment = new VisitorHomeLiveFragment();
        Bundle args = new Bundle();
        args.putSerializable("category_item", categoryItem);
        fragment.setData(args);
        return fragment;
    }

    /**
     * The order matters: headerView must exist before initViews, because initHeader looks up views
     * inside it, and loadCategoryData must run before initRecyclerView, because the adapter reads
     * categoryItem.isHome().
     */
    @Override
    protected View onCreateLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, null);
        headerView = inflater.inflate(R.layout.layout_home_viewpager, null);
        loadCategoryData();
        initViews(rootView);
        initRecyclerView();
        return rootView;
    }

    /**
     * The first load is a programmatic pull-to-refresh 100 ms later, which reaches onRefresh
     * through the loading listener; the null check covers a view destroyed in the meantime.
     */
    @Override
    protected void onLazyLoad() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    recyclerView.refresh();
                }
            }
        }, 100);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public void onDataEmpty() {

    }

    @Override
    public void onLoadError() {

    }

    /**
     * Passes the category to the presenter so that later refresh and load-more requests use it.
     */
    public void loadCategoryData() {
        categoryItem = (DataCategoryItem) getData().getSerializable("category_item");
        ((VisitorHomeLivePresenter) getPresenter()).setCategoryItem(categoryItem);
    }

    private void initViews(View rootView) {
        createLiveView = rootView.findViewById(R.id.iv_create_live);
        searchView = rootView.findViewById(R.id.iv_search);
        // Both buttons open the login dialog instead of their own features.
        createLiveView.setOnClickListener(visitorClickListener);
        searchView.setOnClickListener(visitorClickListener);
        initHeader();
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.swipe_target);
        titleLine = rootView.findViewById(R.id.home_title_line);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with a threshold of 282 px (94dp at 3x density), a total scroll of 141
                // px gives alpha 0.5; the result is clamped to 0..1.
                scrollOffset = scrollOffset + dy;
                float alpha = scrollOffset * 1.0f / titleThreshold;
                if (alpha < 0) {
                    alpha = 0;
                }
                if (alpha > 1) {
                    alpha = 1;
                }
                titleLine.setAlpha(alpha);

                FragmentActivity activity = getActivity();
                // The scroll indicator is only driven when the host is MainActivity and this page
                // is visible.
                if (activity instanceof MainActivity && isVisibleToUser()) {
                    MainActivity mainActivity = (MainActivity) activity;

                    int firstPosition = ((LinearLayoutManager) VisitorHomeLiveFragment.this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int headerCount = VisitorHomeLiveFragment.this.recyclerView.getAllHeaderCount();
                    // Past the first list row below the headers, a fast scroll down (dy over 30)
                    // hides the indicator and a fast scroll up (dy under -30) shows it; smaller
                    // moves change nothing, and near the top it stays hidden.
                    if (firstPosition - headerCount > 0) {
                        if (dy > 30) {
                            mainActivity.hideScrollIndicator();
                        } else if (dy < -30) {
                            mainActivity.showScrollIndicator();
                        }
                    } else {
                        mainActivity.hideScrollIndicator();
                    }


                }
            }
        });
    }

    RecyclerView tagRecyclerView;
    private TagAdapter tagAdapter;

    /**
     * Sets up the header views: the anchor-rank pager gets a fixed 75dp height and advances itself
     * every 8000 ms. The adapter also serves as the pager's page-change listener.
     */
    private void initHeader() {
        bannerView = (BannerView<DataAdv>) headerView.findViewById(R.id.banner_view_home);
        bannerView.setAdapter(new BannerAdapter(getContext(), getPageName()));
        previewDivider = headerView.findViewById(R.id.preview_divider);
        previewGalleryLayout = (LinearLayout) headerView.findViewById(R.id.preview_gallery_layout);
        anchorRankPager = headerView.findViewById(R.id.vp_anchor_rank);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) anchorRankPager.getLayoutParams();
        layoutParams.height = DensityUtils.dip2px(getContext(), 75.0F);
        anchorRankPager.setLayoutParams(layoutParams);
        anchorRankAdapter = new AnchorRankAdapter(anchorRankPager, getContext());
        anchorRankPager.setAdapter(anchorRankAdapter);
        anchorRankPager.addOnPageChangeListener(anchorRankAdapter);
        anchorRankAdapter.setAutoPlayInterval(8000);
        anchorRankPager.setOffscreenPageLimit(1);

        initTagList();
        initSexSelect();
    }

    private void initTagList() {
        tagRecyclerView = (RecyclerView) headerView.findViewById(R.id.tag_classify_galleryView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(layoutManager);
        tagAdapter = new TagAdapter(getContext());
        tagRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<DataHomeTag> tagList = tagAdapter.getTagList();
                if (tagList == null || tagList.isEmpty()) {
                    return;
                }
                DataHomeTag tag = tagList.get(position);
                ((VisitorHomeLivePresenter) getPresenter()).loadTagData(tag.getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        tagRecyclerView.setFocusable(false);
    }

    private RelativeLayout sexSelectLayout;
    TextView sexTextView;
    ImageView sexImageView;
    private GenderPopupWindow sexPopupWindow;
    private GenderPopupWindow.GenderType sexFilter = GenderPopupWindow.GenderType.ALL;

    private void initSexSelect() {
        sexSelectLayout = (RelativeLayout) headerView.findViewById(R.id.rl_sex_select_layout);
        sexTextView = (TextView) headerView.findViewById(R.id.tv_selected_sex);
        sexImageView = (ImageView) headerView.findViewById(R.id.iv_selected_sex);
        // Taps on the filter are handled in onClick, which opens the gender popup.
        sexSelectLayout.setOnClickListener(this);
        restoreSexFilter();
    }

    /**
     * Reads the saved gender for the current uid: the KEY_GENDER_SELECTED flag says whether a
     * choice exists, and KEY_GENDER_TYPE holds 0 (all), 1 (man) or 2 (woman). A missing flag or an
     * unknown value falls back to ALL. The icon and label are updated to match, and the gender
     * listener calls this again after saving a new choice.
     */
    private void restoreSexFilter() {
        boolean saved = (Boolean) SharedPrefUtils.get(getContext(), Constants.KEY_GENDER_SELECTED + LoginInfoManager.getInstance().getUid(), false);
        if (saved) {
            int gender = (int) SharedPrefUtils.get(getContext(), Constants.KEY_GENDER_TYPE + LoginInfoManager.getInstance().getUid(),
                    GenderPopupWindow.GenderType.ALL.getValue());
            switch (gender) {
                case 0:
                    sexFilter = GenderPopupWindow.GenderType.ALL;
                    sexImageView.setImageResource(R.drawable.icon_screen_all_s);
                    break;
                case 1:
                    sexFilter = GenderPopupWindow.GenderType.MAN;
                    sexImageView.setImageResource(R.drawable.icon_screen_watch_men_s);
                    break;
                case 2:
                    sexFilter = GenderPopupWindow.GenderType.WOMAN;
                    sexImageView.setImageResource(R.drawable.icon_screen_watch_women_s);
                    break;
                default:
                    sexFilter = GenderPopupWindow.GenderType.ALL;
                    sexImageView.setImageResource(R.drawable.icon_screen_all_s);
            }
        } else {
            sexFilter = GenderPopupWindow.GenderType.ALL;
            sexImageView.setImageResource(R.drawable.icon_screen_all_s);
        }
        sexTextView.setText(sexFilter.getLabel());
    }


    private void initRecyclerView() {
        // The header view is handed to the adapter so it scrolls as part of the list; the listener
        // below forwards pull-to-refresh and load-more to this fragment.
        adapter = new VisitorHomeLiveAdapter(getContext(), this, categoryItem.isHome(), headerView, getCurrentPageId());
        HomeRefreshHeader refreshHeader = new HomeRefreshHeader(getContext());
        refreshHeader.setLoadingImageRes(R.drawable.frame_home_refresh_black);
        recyclerView.setRefreshHeader(refreshHeader);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                VisitorHomeLiveFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                VisitorHomeLiveFragment.this.onLoadMore();
            }
        });
    }

    protected VisitorHomeLivePresenter newPresenter() {
        return new VisitorHomeLivePresenter();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Sends the current gender value with the refresh request and marks a refresh as pending. It
     * also resets the title fade, because the list returns to the top. If the presenter is null
     * nothing is sent and the flag stays false.
     */
    @Override
    public void onRefresh() {
        if (getPresenter() != null) {
            ((VisitorHomeLivePresenter) getPresenter()).refreshData(sexFilter.getValue());
            isRefreshing = true;
            scrollOffset = 0;
            if (titleLine != null) {
                titleLine.setAlpha(0);
            }
        }
    }

    /**
     * A second load-more is ignored until finishRefreshing clears the flag.
     */
    @Override
    public void onLoadMore() {
        if (!isLoadRequested) {
            ((VisitorHomeLivePresenter) getPresenter()).loadMoreData();
            isLoadRequested = true;
        }
    }

    @Override
    public void showDiscovery(List<DataDiscoveryBean> list, DataHomeTag currentTag) {
        // An empty or null first page leaves the current list on screen.
        if (null != list && list.size() > 0) {
            adapter.setData(list, currentTag); //更新直播间列表
        }
    }

    @Override
    public void showDiscoveryPage(List<DataDiscoveryBean> list, DataHomeTag currentTag, int total, List<String> requestIds) {
        // An empty page shows a "no more rooms" toast but is still passed to the adapter together
        // with the total.
        if (null == list || list.size() == 0) {
            ToastUtils.show(getString(R.string.no_more_room));
        }
        adapter.addPageData(list, currentTag, total);
    }

    @Override
    public void onRoomInfoLoaded(DataLiveRoomInfo dataLiveRoomInfo, long uid, int position) {

    }

    @Override
    public void onCountsChanged(long onlineCount, long friendsCount, int position) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * Posted so it runs on the UI thread. It ends only the operations still marked pending and
     * clears each flag, so repeated calls, such as the one from onPause, do nothing.
     */
    @Override
    public void finishRefreshing() {
        if (null == recyclerView) {
            return;
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    if (isLoadRequested) {
                        recyclerView.loadMoreComplete();
                        isLoadRequested = false;
                    }
                    if (isRefreshing) {
                        recyclerView.refreshComplete();
                        isRefreshing = false;
                    }
                }
            }
        });
    }

    @Override
    public void setLoadMoreEnabled(boolean b) {
        if (null != recyclerView) {
            recyclerView.setLoadingMoreEnabledForBugfix(b);
        }
    }

    /**
     * Ignored unless the fragment is attached. A non-empty list shows the banner, matches the
     * divider to the preview gallery's visibility and sets the rank pager's top margin. An empty
     * list hides the banner.
     */
    @Override
    public void showAdvList(ArrayList<DataAdv> advList) {
        AppLog.log("updateAdvList", "isAdded=" + isAdded());
        if (isAdded()) {
            if (advList != null && advList.size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setDataList(advList);
                // the divider is only shown when the preview gallery is visible
                if (previewGalleryLayout.getVisibility() == View.VISIBLE) {
                    previewDivider.setVisibility(View.VISIBLE);
                } else {
                    previewDivider.setVisibility(View.GONE);
                }
                adjustPagerMargin();
            } else {
                bannerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets a 16dp top margin on the rank pager once the banner above it is visible.
     */
    private void adjustPagerMargin() {
        if (null != anchorRankPager) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) anchorRankPager.getLayoutParams();
            params.setMargins(0, DensityUtils.dip2px(getContext(), 16.0F), 0, 0);
        }
    }

    @Override
    public void showAnchorRank(List<DataHomeAnchorRankInfo> anchorList) {
        anchorRankAdapter.setData(anchorList);
        anchorRankAdapter.startAutoPlay();
    }

    /**
     * Fills the pager with three placeholder entries of types 1, 2 and 3, captioned hourly, daily
     * and weekly; the isAdded check guards the getString calls.
     */
    @Override
    public void showDefaultAnchorRank() {
        if (!isAdded()) {
            return;
        }
        List<DataHomeAnchorRankInfo> anchorList = new ArrayList<>(3);

        for (int i = 1; i < 4; i++) {
            DataHomeAnchorRankInfo info = new DataHomeAnchorRankInfo();
            info.setType(i);
            if (i == 1) {
                info.setCopyWriter(getString(R.string.anchor_hourly));
            } else if (i == 2) {
                info.setCopyWriter(getString(R.string.anchor_dayly));
            } else if (i == 3) {
                info.setCopyWriter(getString(R.string.anchor_weekly));
            }
            anchorList.add(info);
        }

        anchorRankAdapter.setData(anchorList);
        anchorRankAdapter.startAutoPlay();
    }


    @Override
    public void onDestroyView() {
        AppLog.log("VisitorHomeLiveFragment", "onDestroyView");
        ((VisitorHomeLivePresenter) getPresenter()).release();
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause();
        AppLog.log("VisitorHomeLiveFragment", "onPause hashcode = " + hashCode());
        // Ends any pending refresh or load-more indicator and stops both auto-playing pagers while
        // the page is hidden.
        finishRefreshing();
        pauseBanners();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeBanners();
        // Only the home category auto-refreshes. Example: recordLeaveTime called, then a resume 90
        // s later triggers a refresh, while a resume after 30 s does not. needRefresh is cleared
        // either way, so a later resume needs a new recordLeaveTime call.
        if (categoryItem != null && categoryItem.isHome()) {
            // refresh when coming back after more than a minute away
            if (needRefresh && System.currentTimeMillis() - lastLeaveTime > 60000L) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recyclerView != null) {
                            recyclerView.refresh();
                        }
                    }
                }, 100);
            }
        }
        needRefresh = false;
    }

    /**
     * Scrolls to the top first, then starts a refresh 200 ms later through the same loading
     * listener path.
     */
    @Override
    public void autoRefresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView != null) {
                        recyclerView.refresh();
                    }
                }
            }, 200);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The visitor show event is sent each time the page becomes visible.
        if (isVisibleToUser) {
            trackVisitorShow();
        }
    }

    private void pauseBanners() {
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
        if (anchorRankAdapter != null) {
            anchorRankAdapter.stopAutoPlay();
        }
    }

    private void resumeBanners() {
        if (bannerView != null && userVisible) {
            bannerView.startAutoPlay();
        }
        // The rank pager resumes only while it is itself visible and the page is visible to the
        // user.
        if (anchorRankPager != null && anchorRankPager.getVisibility() == View.VISIBLE) {
            if (anchorRankAdapter != null && userVisible) {
                anchorRankAdapter.startAutoPlay();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_sex_select_layout) {
            int[] location = new int[2];
            sexSelectLayout.getLocationInWindow(location);
            showSexPopup();
        }
    }


    /**
     * The popup is built once and reused. Its listener saves the chosen value and the selected
     * flag under the current uid, then calls restoreSexFilter to update the icon and label, then
     * asks the presenter to reload by gender. It opens 17dp left of and 10dp above the icon, with
     * the current filter passed in.
     */
    private void showSexPopup() {
        if (sexPopupWindow == null) {
            sexPopupWindow = new GenderPopupWindow(getContext());
            sexPopupWindow.setWidth(DensityUtils.dip2px(getContext(), 58.0F));
            sexPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            sexPopupWindow.setAnimationStyle(R.style.gender_pop_animator);
            sexPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sexPopupWindow.setFocusable(true);
            sexPopupWindow.setOutsideTouchable(true);
            sexPopupWindow.setOnGenderSelectListener(new GenderPopupWindow.GenderSelectListener() {
                @Override
                public void onGenderSelected(GenderPopupWindow.GenderType genderType) {
                    sexFilter = genderType;
                    SharedPrefUtils.put(getContext(), Constants.KEY_GENDER_TYPE + LoginInfoManager.getInstance().getUid(), sexFilter.getValue());
                    SharedPrefUtils.put(getContext(), Constants.KEY_GENDER_SELECTED + LoginInfoManager.getInstance().getUid(), true);
                    restoreSexFilter();
                    ((VisitorHomeLivePresenter) getPresenter()).changeGender(sexFilter.getValue());
                }
            });
        }

        int[] location = new int[2];
        sexImageView.getLocationOnScreen(location);
        int x = location[0] - DensityUtils.dip2px(getContext(), 17.0F);
        int y = location[1] - DensityUtils.dip2px(getContext(), 10.0F);
        sexPopupWindow.show(sexSelectLayout, Gravity.NO_GRAVITY, x, y, sexFilter);
    }

    @Override
    public void showTags(ArrayList<DataHomeTag> tags) {
        // An empty or null list hides the tag row instead of showing an empty strip.
        if (tags != null && tags.size() > 0) {
            tagRecyclerView.setVisibility(View.VISIBLE);
            tagAdapter.setTagList(tags);
        } else {
            tagRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTagSelected(DataHomeTag tag) {
        // Tags that are null or have no name are ignored; otherwise the tag is highlighted in the
        // row and its rooms are loaded.
        if (tag == null || StringUtils.isEmpty(tag.getName())) {
            return;
        }
        int id = tag.getId();
        tagAdapter.setSelectedId(id);
        ((VisitorHomeLivePresenter) getPresenter()).loadTagData(id);
    }

    /**
     * Returning true registers this fragment for event bus events, which is what delivers
     * onEventMainThread.
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void recordLeaveTime() {
        needRefresh = true;
        lastLeaveTime = System.currentTimeMillis();
    }

    @Override
    public String getCurrentPageId() {
        return "index_live_visitor";
    }

    /**
     * Any UserEvent triggers a full refresh and redraws the existing rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent event) {
        recyclerView.refresh();
        adapter.notifyDataSetChanged();
    }


    @Override
    protected BaseUI getUI() {
        return this;
    }

    /**
     * Debounced through SafeClickListener; every click opens the login dialog.
     */
    private SafeClickListener visitorClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            LoginDialogActivity.launch(getActivity(), true);
        }
    };

    private void trackVisitorShow() {
        if (getContext() == null) {
            return;
        }
        // Skipped when no context is attached; sends "index_live_visitor_show" in the "register"
        // category at level "7".
        AnalyticsReporter.getInstance().createEvent("register", "index_live_visitor_show")
                .setEventLevel("7")
                .setPageId(getCurrentPageId())
                .send();
    }
}
