/*
 * Shows one sub-tab of a user's personal homepage as a lazily loaded list of works. The presenter
 * reads the arguments, loads pages, and holds the sub-tab, sort order and uid. newInstance packs
 * the arguments and turns EventBus binding on only for sub-tabs 62 and 109; that flag is kept
 * across recreation through the saved state. When the list view is created, it can add a top bar
 * with an only-main toggle, a play-all button and a sort view, then sets up decorations and the
 * skeleton, and attaches a scroll exposure tracker that reports visible rows to analytics. Item
 * clicks arrive in onEvent by type, which opens a player or detail page and then sends a click
 * event.
 */
package com.solrino.person.personal.homepage;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.collect.yocamediaplayer.utils.ActivityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment;
import com.solrino.data.analysis.DataAnalysisRadioDramaSet;
import com.solrino.data.analysis.DataAnalysisRadioDramaSetList;
import com.solrino.data.person.DataPersonalSubTabList;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.radio.RadioFavoriteEvent;
import com.solrino.sharedbox.radio.SortTypeListener;
import com.solrino.sharedbox.radio.view.CommonPlayView;
import com.solrino.sharedbox.radio.view.PlayViewHelper;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.ServiceHub;
import chat.JumpServiceLocator;
import ui.click.DebouncedClickListener;
import decoration.SpaceItemDecoration;
import decoration.SpacingItemDecoration;
import app.event.EventCallback2;
import uxa.UxaPageProvider;
import player.PlayListStatusEvent;
import player.PlayProgressEvent;
import app.radio.play.RadioPlayController;
import router.UxRouter;

/**
 * 个人主页作品列表页面
 */
public class PersonalWorksListFragment extends BaseListLazyLoadMVPFragment<PersonalWorksPresenter,  PersonalWorksAdapter>
    implements PersonalWorksView, EventCallback2, ItemClickRegistrar {

    /**
     * Passed as the page id when handing a playlist to the radio play controller, both for
     * play-all and for a single sub-tab 109 item.
     */
    public static final String PAGE_ID = "Android_PersonalWorksListFragment";


    /**
     * Bundle key under which bindEventBus is written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String KEY_DATA_IS_BIND_EVENTBUS = "KEY_DATA_IS_BIND_EVENTBUS";
    /**
     * 是否需要重新加载当前页数据
     */
    private boolean needsRefresh = true;

    /**
     * Invoked from showTimelineItems after each delivery of items, with the presenter's sub-tab
     * and work count, rather than on a row click.
     */
    private PersonalPagerAdapter.OnItemClickListener dataLoadedCallback;
    /**
     * The top-bar views stay null unless addTopView has run, which onListViewCreated does only for
     * special sub-tabs.
     */
    private CommonPlayView playView;
    private TextView onlyMainView;
    private Group playGroup;
    /**
     * State of the only-main toggle; flipped by toggleOnlyMain and read by hasMoreItems.
     */
    private boolean checked;

    /**
     * False by default. newInstance sets it before the fragment is attached, and onCreate restores
     * it, so the base class sees the right value through isBindEventBus.
     */
    private boolean bindEventBus = false;

    /**
     * 列表曝光埋点
     */
    private ScrollExposureTracker exposureAnalytics = null;


    /**
     * Static helpers let the anonymous click listener reach this fragment's private view and
     * actions.
     */
    static CommonPlayView getPlayView(PersonalWorksListFragment fragment) {
        return fragment.playView;
    }

    static void onOnlyMainClick(PersonalWorksListFragment fragment) {
        fragment.toggleOnlyMain();
    }

    static void onPlayClick(PersonalWorksListFragment fragment) {
        fragment.playAllRadios();
    }


    /**
     * The new order is stored in the presenter before onRefresh, so the reload already uses it;
     * the sort click is tracked afterwards.
     */
    private final CommentSortView.OnSortChangeListener sortChangeListener = sortType -> {
        getPresenter().setOrderType(sortType);
        onRefresh();
        getPresenter().trackRadioOrderClick(sortType);
    };

    /**
     * One debounced listener is shared by the only-main text and the play button, and it
     * dispatches on the clicked view's id.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_only_main) {
                onOnlyMainClick(PersonalWorksListFragment.this);

            } else if (id == R.id.iv_play) {
                // The play view helper handles its own click state first; then the whole list is
                // opened as a playlist.
                PlayViewHelper.onPlayViewClick(getPlayView(PersonalWorksListFragment.this));
                onPlayClick(PersonalWorksListFragment.this);
            }
        }
    };

    /**
     * Picks the exposure reporter by sub-tab: drama exposure for 105, set exposure for 109 or 62.
     * For any other sub-tab no tracker is created, so exposureAnalytics stays null and
     * showTimelineItems schedules nothing.
     */
    private void reportExposure() {
        if (getPresenter().isSubTab105()) {
            reportRadioDramaExposure();
        } else if (getPresenter().isSubTab109() || getPresenter().isSubTab62()) {
            reportRadioSetExposure();
        }
    }

    private void reportRadioDramaExposure() {
        if (getPresenter() == null){
            return;
        }
        if (!getPresenter().isSubTab105()) {
            return;
        }

        // A fresh tracker is built on each call, with scroll state 3 passed as is.
        exposureAnalytics = new ScrollExposureTracker();
        exposureAnalytics.setScrollState(3);
        // The listener receives the inclusive range of visible positions. Each row that has a
        // drama adds its id to a dash-joined string and a 1-based location entry. For example,
        // positions 0 to 2 holding dramas 11, 12 and 13 give "11-12-13" with locations 1, 2 and 3.
        exposureAnalytics.setListener((firstPosition, lastPosition) -> {
            HashMap<String, String> relDataMap = new HashMap(3);
            PersonalWorksAdapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            ArrayList<DataAnalysisRadioDramaSet> list = new ArrayList<>();
            for (int i = firstPosition; i <= lastPosition; i++) {
                TimelineItemResp timelineItemResp = adapter.getItem(i);
                if (timelineItemResp == null) {
                    continue;
                }

                DataRadioDrama radioDrama = timelineItemResp.getRadioDramaResp();
                if (radioDrama == null) {
                    continue;
                }
                builder.append(radioDrama.getRadioDramaId());
                if (i < lastPosition) {
                    builder.append("-");
                }
                DataAnalysisRadioDramaSet radioDramaSet = new DataAnalysisRadioDramaSet();
                radioDramaSet.setLocation(i + 1);
                radioDramaSet.setRadioId(radioDrama.getRadioDramaId());
                list.add(radioDramaSet);
            }
            DataAnalysisRadioDramaSetList dataAnalysisRadioDramaSetList = new DataAnalysisRadioDramaSetList();
            dataAnalysisRadioDramaSetList.setRadios(list);
            // The collected entries are serialized to JSON and sent as the "radios" relation data.
            String data = GsonUtil.toJsonWithClass(dataAnalysisRadioDramaSetList, DataAnalysisRadioDramaSetList.class);
            relDataMap.put("radios", data);

            final HashMap<String, Object> extMap = new HashMap<>(5);
            // member_type is added only when a login is cached.
            DataLogin cachedData = LoginInfoManager.getInstance().getDataLogin();
            if (null != cachedData) {
                extMap.put("member_type", cachedData.getMemberType());
            }

            // sort_status is 0 when the presenter's order type is 2, and 1 for every other order
            // type.
            if (getPresenter().getOrderType() == 2) {
                extMap.put("sort_status", 0);
            } else {
                extMap.put("sort_status", 1);
            }
            extMap.put("tab_type", getPresenter().getTabSubId());
            extMap.put("radioId", builder.toString());

            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume",
                    "expose_radioplay")
                    .setEventType("3")
                    .setPmObject(extMap)
                    .setRelationData(relDataMap)
                    .send();

        });
        // Attaching to the list is what makes scrolling trigger the listener above.
        exposureAnalytics.attachRecyclerView(recyclerView);

    }

    /**
     * Mirrors the drama reporter but reads each row's set response. It records the row's biz type
     * and set id, sends the entries as "audios", and sends the dash-joined set ids as radiosetId
     * under a different event name. It has no sub-tab check of its own; reportExposure limits it
     * to 109 and 62.
     */
    private void reportRadioSetExposure() {
        if (getPresenter() == null){
            return;
        }

        exposureAnalytics = new ScrollExposureTracker();
        exposureAnalytics.setScrollState(3);
        exposureAnalytics.setListener((firstPosition, lastPosition) -> {
            HashMap<String, String> relDataMap = new HashMap(3);
            PersonalWorksAdapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            ArrayList<DataAnalysisRadioDramaSet> list = new ArrayList<>();
            for (int i = firstPosition; i <= lastPosition; i++) {
                TimelineItemResp timelineItemResp = adapter.getItem(i);
                if (timelineItemResp == null) {
                    continue;
                }

                DataRadioDramaSet radioDramaSet = timelineItemResp.getRadioDramaSetResp();
                if (radioDramaSet == null) {
                    continue;
                }
                builder.append(radioDramaSet.getSetId());
                if (i < lastPosition) {
                    builder.append("-");
                }
                DataAnalysisRadioDramaSet dataAnalysisRadioDramaSet = new DataAnalysisRadioDramaSet();
                dataAnalysisRadioDramaSet.setLocation(i + 1);
                dataAnalysisRadioDramaSet.setBiz_type(timelineItemResp.getBizType());
                dataAnalysisRadioDramaSet.setRadiosetId(radioDramaSet.getSetId());
                list.add(dataAnalysisRadioDramaSet);
            }
            DataAnalysisRadioDramaSetList dataAnalysisRadioDramaSetList = new DataAnalysisRadioDramaSetList();
            dataAnalysisRadioDramaSetList.setAudios(list);
            String data = GsonUtil.toJsonWithClass(dataAnalysisRadioDramaSetList, DataAnalysisRadioDramaSetList.class);
            relDataMap.put("audios", data);

            final HashMap<String, Object> extMap = new HashMap<>(5);
            DataLogin cachedData = LoginInfoManager.getInstance().getDataLogin();
            if (null != cachedData) {
                extMap.put("member_type", cachedData.getMemberType());
            }

            if (getPresenter().getOrderType() == 2) {
                extMap.put("sort_status", 0);
            } else {
                extMap.put("sort_status", 1);
            }
            extMap.put("tab_type", getPresenter().getTabSubId());
            extMap.put("radiosetId", builder.toString());

            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume",
                    "expose_music_recommend_music")
                    .setEventType("3")
                    .setPmObject(extMap)
                    .setRelationData(relDataMap)
                    .send();

        });
        exposureAnalytics.attachRecyclerView(recyclerView);
    }

    @Override
    protected PersonalWorksAdapter createAdapter() {
        // The nature label is hidden only for sub-tab 62; it is shown when no presenter exists
        // yet.
        boolean showNatureLabel = getPresenter() == null  || getPresenter().getTabSubId() != 62;
        PersonalWorksAdapter adapter = new PersonalWorksAdapter(this, showNatureLabel);
        // Lets the adapter read the presenter's current order whenever it binds, instead of a
        // copied value, and falls back to 0 without a presenter.
        adapter.setSortTypeListener(new SortTypeListener() {
            @Override
            public int getSortType() {
                if (getPresenter() == null) {
                    return 0;
                }
                return getPresenter().getOrderType();
            }
        });
        // The child fragment manager ties any fragments the adapter uses to this fragment's
        // lifecycle.
        adapter.setFragmentManager(getChildFragmentManager());
        return adapter;
    }

    @Override
    protected PersonalWorksPresenter createPresenter() {
        return new PersonalWorksPresenter();
    }

    @Override
    protected boolean isTopContainerShown() {
        // This matches onListViewCreated, which adds the top bar under the same isSpecialSubTab
        // condition.
        return getPresenter().isSpecialSubTab();
    }


    /**
     * 收集列表中每一项的单集数据，用作播放列表
     */
    @NonNull
    private List<DataRadioDramaSet> collectRadioSets() {
        // Builds the playlist in adapter order from the set response of every non-null item. The
        // capacity is size divided by 0.75, so 6 items reserve 8 slots.
        List<TimelineItemResp> objects = getAdapter().getItemList();
        List<DataRadioDramaSet> items = new ArrayList<>((int) (objects.size() / .75));
        for (TimelineItemResp resp : objects) {
            if (resp == null){
                continue;
            }
            items.add(resp.getRadioDramaSetResp());
        }
        return items;
    }



    /**
     * Maps a click type from onEvent to an analytics event name. Types 62 and 12, like any other
     * unlisted type, map to "unknown".
     */
    private String getClickEventName(int type) {
        String eventName;
        switch (type) {
            case 4:
                eventName = "his_video_click";
                break;
            case 105:
                eventName = "his_radio_click";
                break;
            case 106:
                eventName = "his_CD_click";
                break;
            case 109:
                eventName = "click_music_recommend_music";
                break;
            default:
                eventName = "unknown";
        }
        return eventName;
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        // uid is included only when it is positive. The map stays mutable because onEvent adds
        // "content" to it.
        HashMap<String, String> hashMap = new HashMap<>(2);
        if (getPresenter().getUid() > 0) {
            hashMap.put("user", String.valueOf(getPresenter().getUid()));
        }
        return hashMap;
    }

    @Override
    public String getCurrentPageId() {
        return getPresenter().getUxaPageId();
    }

    @Override
    public String getSourcePageId() {
        // Falls back to this page's own id when the presenter has no source page.
        if (getPresenter().getSourcePage() != null) {
            return getPresenter().getSourcePage();
        } else {
            return getCurrentPageId();
        }
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    protected void onBeforeInflate(ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before inflation, so the sub-tab and uid are known when the adapter,
        // top bar and skeleton are built.
        getPresenter().readArguments(getData());
    }

    @Override
    public boolean hasMoreItems() {
        // Load-more is offered only on sub-tab 105 while the only-main toggle is on.
        return getPresenter().isSubTab105() && checked;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.empty_view_text;
    }

    @Override
    public void setItemClickListener(PersonalPagerAdapter.OnItemClickListener dataLoadedCallback) {
        this.dataLoadedCallback = dataLoadedCallback;
    }

    @Override
    public void onLoadMore() {
        // Paging and refreshing are delegated to the presenter; onRefresh is also triggered by a
        // sort change, the only-main toggle and the first onResume.
        getPresenter().loadWorks();
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        // The skeleton layout is chosen by sub-tab: 105, 109 and 106 each have one. Any other
        // sub-tab keeps 0 and returns null.
        int layoutResId = 0;
        if (getPresenter().isSubTab105()) {
            layoutResId = R.layout.person_skeleton_layout_radiowork;
        } else if (getPresenter().getTabSubId() == 109) {
            layoutResId = R.layout.person_skeleton_layout_music_single;
        } else if (getPresenter().getTabSubId() == 106) {
            layoutResId = R.layout.person_skeleton_layout_album_works;
        }
        if (layoutResId == 0){
            return null;
        }
        // The builder is fed the swipe layout and the chosen layout id before it is built.
        return new SkeletonParams.a_2()
            .j(swipeToLoadLayout)
            .i(layoutResId)
            .d();
    }

    @Override
    public boolean isDefaultInitSkeleton() {
        // Automatic skeleton setup is turned off because onListViewCreated calls initSkeleton
        // itself, after the presenter has read its arguments.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment recreated by the system skips newInstance, so the flag is read back here,
        // before the base class checks isBindEventBus.
        if (savedInstanceState != null) {
            bindEventBus = savedInstanceState.getBoolean(KEY_DATA_IS_BIND_EVENTBUS, bindEventBus);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written so the restore in onCreate can recover the flag after the system recreates the
        // fragment.
        outState.putBoolean(KEY_DATA_IS_BIND_EVENTBUS, bindEventBus);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected boolean isBindEventBus() {
        return this.bindEventBus;
    }

    public void setBindEventBus(boolean bindEventBus) {
        this.bindEventBus = bindEventBus;
    }

    /**
     * 列表顶部视图（筛选、播放全部、排序）
     */
    public void addTopView() {
        // Inflated without a parent and then handed to setTopView, which places it above the list.
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.personal_layout_radio_works_list_top_view, null);
        onlyMainView = topView.findViewById(R.id.tv_only_main);
        playGroup = topView.findViewById(R.id.group_play);
        playView = topView.findViewById(R.id.iv_play);
        playView.setOnClickListener(clickListener);
        onlyMainView.setOnClickListener(clickListener);

        CommentSortView sortView = topView.findViewById(R.id.sort_view);
        // Sub-tabs 62 and 109 show the play group and anchor the sort view to the play button. All
        // other sub-tabs show the only-main toggle and anchor the sort view to it.
        switch (getPresenter().getSubTab().getSubId()) {
            case 62:
            case 109:
                playGroup.setVisibility(View.VISIBLE);
                onlyMainView.setVisibility(View.GONE);
                setupSortView(true, sortView);
                break;
            default:
                playGroup.setVisibility(View.GONE);
                onlyMainView.setVisibility(View.VISIBLE);
                setupSortView(false, sortView);

        }
        // Adds 10dp of padding above and below the bar.
        int topPadding = DisplayUtils.dpToPxInt(10);
        topView.setPaddingRelative(0, topPadding, 0, topPadding);
        setTopView(topView);
    }

    @Override
    protected void onListViewCreated(ViewGroup contentView, Bundle savedInstanceState){
        ((ViewGroup) (recyclerView.getParent())).setBackground(null);
        if (getPresenter().isSpecialSubTab()) {
            addTopView();
        }
        getAdapter().setUid(getPresenter().getUid());
        // Adds a 10dp bottom offset only to the last adapter position.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildPosition(view) == getAdapter().getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dip2px(getActivity(), 10.0F);
                }
            }
        });

        // A spacing decoration sized by the mini player's total height is added for every sub-tab.
        recyclerView.addItemDecoration(new SpacingItemDecoration(MiniPlayerManager.getInstance().getTotalHeight()));
        if (getPresenter().isSubTab105()) {
            // Sub-tab 105 gets an extra 5dp of spacing between rows.
            recyclerView.addItemDecoration(new SpaceItemDecoration(0, +DensityUtils.dip2px(getContext(), 5.0F)));
        }

        // Reshapes a LinearLayout empty view to full width with wrapped height, stacked vertically
        // and centered horizontally with 50dp above it. The cast requires its parent to supply
        // FrameLayout layout params.
        if (this.emptyView != null && this.emptyView instanceof LinearLayout){
            LinearLayout emptyView = (LinearLayout) this.emptyView;
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
            linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            emptyView.setLayoutParams(linearParams);

            emptyView.setOrientation(LinearLayout.VERTICAL);
            emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
            emptyView.setPadding(0, DensityUtils.dip2px(getContext(), 50.0F), 0, 0);
        }

        // The skeleton runs here because arguments are now read. Exposure comes last because the
        // tracker attaches to the list that now exists.
        initSkeleton();
        reportExposure();
    }

    /**
     * Sets the background and initial order from the presenter, and turns off the view's own
     * reporting because sortChangeListener tracks the change. When the view sits in a
     * ConstraintLayout, both its top and bottom are tied to the play button or the only-main text,
     * which centers it vertically on that view.
     */
    private void setupSortView(boolean playMode, CommentSortView sortView) {
        sortView.setBgRes(R.drawable.bg_skin_f5f5f5_corner4);
        sortView.setSortTypeAndUpdateUi(getPresenter().getOrderType());
        sortView.setCanReport(false);
        sortView.setOnSortChangeListener(sortChangeListener);

        ViewGroup.LayoutParams params = sortView.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
            if (playMode) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
                layoutParams.bottomToBottom= layoutParams.topToTop = R.id.iv_play;
            } else {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
                layoutParams.bottomToBottom= layoutParams.topToTop = R.id.tv_only_main;
            }
            sortView.setLayoutParams(params);
        }
    }

    private void toggleOnlyMain() {
        // Taps are ignored while a refresh or load-more is running, so the toggle cannot change in
        // the middle of a load.
        if (null != swipeToLoadLayout && (swipeToLoadLayout.isRefreshing() || swipeToLoadLayout.isLoadingMore())) {
            return;
        }

        checked = !checked;
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
        // size before it is applied.
        Drawable checkDraw = getResources().getDrawable(checked ? R.drawable.icon_check_on : R.drawable.icon_check_off);
        checkDraw.setBounds(0, 0, checkDraw.getMinimumWidth(), checkDraw.getMinimumHeight());
        onlyMainView.setCompoundDrawables(checkDraw, null, null, null);
        // The reload picks up the new toggle state, and the full rebind updates the rows already
        // on screen at once.
        onRefresh();
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 播放全部
     */
    private void playAllRadios() {
        // Without a network connection it shows a toast and opens nothing.
        if (!ActivityUtils.isNetworkConnected(getContext())) {
            ToastUtils.postResource(R.string.network_exception);
            return;
        }
        RadioPlayController serviceFactory = ServiceHub.getInstance().getRadioModuleService();
        List<DataRadioDramaSet> playlet = collectRadioSets();
        // Opens the collected list as the playlist, with the three flags passed as they are.
        serviceFactory.openDramaList(getContext(), PAGE_ID, playlet, false, false, true);
        if (getPresenter() != null) {
            getPresenter().trackRedBigButtonClick();
        }
    }

    /**
     * Returns silently at the first missing level: item, video response, or multimedia bean.
     */
    private void playVideo(TimelineItemResp timelineItemResp) {
        if (timelineItemResp == null) {
            return;
        }
        DataHomeVideoContent data = timelineItemResp.getVideoResp();
        if (data == null) {
            return;
        }
        DataMultimediaPlayLetBean playLetBean = data.getMultimediaResp();

        if (playLetBean == null) {
            return;
        }

        // Clears any pending transition controller and info before the player opens.
        TransitionManager.getInstance().setVideoController(null);
        TransitionManager.getInstance().setTransitionInfo(null, 0);

        // Builds the scene with page 1, the bean's drama id, the video's sub type and id, and
        // scene 51.
        DataLocalBlackScene dataLocalBlackScene = DataLocalBlackScene.Builder.with()
                .setPageNo(1)
                .setDramaId(playLetBean.getId())
                .setSubType(data.getSubType())
                .setVideoId(data.getId())
                .setScene(51).build();
        JumpServiceLocator.getInstance().getVideoJumpService().openContentPlayer(getContext(), timelineItemResp, dataLocalBlackScene, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // needsRefresh starts true and is cleared below, so this runs only on the first resume.
        // Sub-tabs 105, 109 and 106 refresh directly; others set the swipe layout's refreshing
        // state instead.
        if (needsRefresh) {
            if (getPresenter().isSubTab105() || getPresenter().getTabSubId() == 109 || getPresenter().getTabSubId() == 106) {
                onRefresh();
            } else {
                swipeToLoadLayout.setRefreshing(true);
            }
            needsRefresh = false;
        }
    }

    /**
     * Stores uid, page id and sub-tab under fixed keys. Binding is on only when the sub-tab id is
     * 62 or 109, so id 109 gives true, while 105 or a null sub-tab gives false.
     */
    public static PersonalWorksListFragment newInstance(long uid, String pageId, DataPersonalSubTabList subTab) {
        Bundle args = new Bundle();
        args.putLong("key_uid", uid);
        args.putString("key_uxa_page_id", pageId);
        args.putSerializable("key_data_tab_resp", subTab);

        boolean isBand = false;
        if (subTab != null) {
            int tabId = subTab.getSubId();
            isBand = tabId == 62 || tabId == 109;
        }

        PersonalWorksListFragment fragment = new PersonalWorksListFragment();
        fragment.setData(args);
        fragment.setBindEventBus(isBand);
        return fragment;
    }

    @Override
    public void showTimelineItems(List<TimelineItemResp> items) {
        // Nothing happens when the adapter is missing. Otherwise the items are replaced, the
        // callback gets the current sub-tab and count, and then the tracker schedules a report so
        // the new rows are counted.
        if (getAdapter() != null) {
            getAdapter().setItems(items);
            if (dataLoadedCallback != null) {
                dataLoadedCallback.onItemClick(getPresenter().getSubTab(), getPresenter().getWorkCount());
            }

            if (exposureAnalytics != null){
                exposureAnalytics.scheduleReport();
            }
        }
    }

    /**
     * Updates the favourite flag of the first row whose set id matches the event, then stops. It
     * is delivered only while this fragment is bound to EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCollectStatus(RadioFavoriteEvent event) {
        if (event == null) {
            return;
        }
        // Rows without a set response are skipped.
        for (TimelineItemResp resp : getAdapter().getItemList()) {
            DataRadioDramaSet set = resp.getRadioDramaSetResp();
            if (set == null) {
                continue;
            }
            long fromSetId = set.getSetId();
            if (event.getSetId() == fromSetId) {
                set.setIsFavorite(event.getIsFavorite());
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayListStatus(PlayListStatusEvent event) {
        if (event == null) {
            return;

        }
        // Every row is rebound with a payload, so the adapter can do a partial update of its
        // play-list UI instead of a full bind.
        getAdapter().notifyItemRangeChanged(0, getAdapter().getItemCount(),
                "PAYLOAD_REFRESH_PLAYLIST_UI");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayStatus(PlayProgressEvent event) {
        if (event == null) {
            return;
        }
        // Same as above, with the play-state payload.
        getAdapter().notifyItemRangeChanged(0, getAdapter().getItemCount(),
                "PAYLOAD_REFRESH_PLAY_UI");
    }

    @Override
    public void onEvent(int type, Object object) {
        // The object is cast to a timeline item on every path. After the type-specific action,
        // each type, including unlisted ones, falls through to the click tracking below.
        switch (type) {
            // Type 4 opens the content's stats page, with 10 passed as is.
            case 4: {
                // 视频
                JumpServiceLocator.getInstance().getVideoJumpService().openContentStats(getActivity(), (TimelineItemResp) object, 10);
                break;
            }
            // Types 105 and 106 open the drama page only when the row has a drama.
            case 105:
            case 106: {
                // 电台
                DataRadioDrama radioDrama = ((TimelineItemResp) object).getRadioDramaResp();
                if (radioDrama != null) {
                    JumpServiceLocator.getInstance().getRadioJumpService().openRadioDrama(getActivity(), radioDrama);
                }
                break;
            }
            // Type 62 navigates to the voice detail route with the drama and set ids. The source
            // page is added only when the host context provides a page id.
            case 62: {
                // 声音详情
                DataRadioDramaSet radioDramaSet = ((TimelineItemResp) object).getRadioDramaSetResp();
                Postcard postcard = UxRouter.getInstance().buildPostcard("/voice/voice_detail")
                        .withLong("radioDramaId", radioDramaSet.getRadioDramaId())
                        .withLong("radioDramaSetId",
                                radioDramaSet.getSetId());
                if (getContext() instanceof UxaPageProvider){
                    postcard.withString("key_source_page",
                            ((UxaPageProvider) getContext()).getUxaPageId());
                }
                postcard.navigation();
                break;
            }
            // Type 12 goes through playVideo, which returns early on missing data.
            case 12:
                // 播放
                playVideo((TimelineItemResp) object);
                break;
            // Type 109 plays the tapped set in the background with the whole list as its queue.
            // Without a network connection it shows a toast, but the click is still tracked below.
            case 109:
                // 电台音频
                if (!ActivityUtils.isNetworkConnected(getContext())) {
                    ToastUtils.postResource(R.string.network_exception);
                } else {
                    RadioPlayController serviceFactory = ServiceHub.getInstance().getRadioModuleService();
                    serviceFactory.playDramaInBackground(getContext(), PAGE_ID, collectRadioSets(),
                            ((TimelineItemResp) object).getRadioDramaSetResp(), false, true, true);
                }
                break;
            default:
                break;
        }
        // The page data, with uid when it is positive, gains the clicked item's content id.
        HashMap<String, String> extMap = getCurrentPageData();
        TimelineItemResp item = (TimelineItemResp) object;
        extMap.put("content", String.valueOf(item.getContentId()));

        String clickEventName = getClickEventName(type);
        HashMap<String, String> relDataMap = null;
        // Relation data is built only for the type 109 event and only when the row has a set;
        // otherwise it stays null.
        if (TextUtils.equals(clickEventName, "click_music_recommend_music")){
            DataRadioDramaSet radioDramaSet = item.getRadioDramaSetResp();
            if (radioDramaSet != null){
                relDataMap = new HashMap(8);
                relDataMap.put("radioId", String.valueOf(radioDramaSet.getRadioDramaId()));
                relDataMap.put("radiosetId", String.valueOf(radioDramaSet.getSetId()));
                relDataMap.put("biz_type", String.valueOf(radioDramaSet.getBizType()));
                relDataMap.put("setType", String.valueOf(radioDramaSet.getType()));
                relDataMap.put("radio_charge_type", String.valueOf(radioDramaSet.getChargeType()));
            }
        }
        trackClickEvent(getActivity(), "consume", clickEventName, "1", extMap, relDataMap);
    }

    /**
     * Builds the event with the extension map and adds relation data only when it is present. It
     * then attaches uid and member_type as strings from the account service; with no account the
     * map is sent empty.
     */
    private void trackClickEvent(Context context, String topic,String eventName, String eventType, Map<String, String> extendMap, Map<String, String> relDataMap){
        AnalyticsManager.EventBuilder eventBuilder = AnalyticsManager.getInstance().createEventBuilderForPage(context, topic, eventName).setEventType(eventType)
                .setExtension(extendMap);
        if (relDataMap != null){
            eventBuilder.setRelationData(relDataMap);
        }

        HashMap<String, Object> extMapForUid = new HashMap<>(4);
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            extMapForUid.put("uid", String.valueOf(dataLogin.getUid()));
            extMapForUid.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        eventBuilder.setPmObject(extMapForUid);
        eventBuilder.send();
    }

}
