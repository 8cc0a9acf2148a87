/*
 * Shows the user's collected radio dramas, albums and novels in a pull-to-refresh list that
 * switches between one column and a three-column grid, followed by guess-you-like rows, with
 * filter rows, a living-room card and shortcut buttons above it. Loads go through
 * CollectionPresenter via x_ and I_, and the presenter answers through the CollectionUI callbacks
 * such as onCollectionDataLoaded, onGuessLikeRefreshed and showSelectConfig, which edit the
 * adapter. showStatus, sortType and endStatus are read from SpUtils in initView, written back when
 * the user changes them, and sent with every load and report. Nothing loads until onLazyLoad
 * starts the refresh spinner and creates the ScrollExposureTracker that feeds reportExposure;
 * EventBus events for favorites, visitor state and the living entrance then trigger reloads or
 * local list edits.
 */
package com.solrino.kilaaudio.main.collection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.BasePresenter;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.LazyLoadFragment;
import com.solrino.base.MvpView;
import com.solrino.data.live.DataLivingRoomResp;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.unitydata.TimelineItemResp;
import app.eventbus.EventBusHelper;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import chat.JumpServiceLocator;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.utils.ViewUtils;
import com.solrino.basemodule.view.CircleRefreshHeaderView;
import com.solrino.base.view.recyclerview.UxinRecyclerView;
import com.solrino.event.DramaFavoriteEvent;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.main.collection.guess.GuessYouLikeActivity;
import com.solrino.kilaaudio.view.CareAboutLivingEntranceCardView;
import com.solrino.library.view.MenuDialog;
import com.solrino.library.view.SafeClickListener;
import com.solrino.novel.router.NovelLauncher;
import com.solrino.person.my.download.activity.MyDownloadActivity;
import com.solrino.person.my.history.MyHistoryActivity;
import com.solrino.person.my.purchase.MyPurchaseActivity;
import com.solrino.person.search.SearchActivity;
import com.solrino.radio.network.data.DataRadioCategoryConditionBean;
import com.solrino.radio.network.data.DataSelectConfigList;
import com.solrino.radio.recommend.RadioDramaScheduleListActivity;
import com.solrino.room.event.LivingEntranceEvent;
import com.solrino.skin.SkinManager;
import com.solrino.skin.data.Skin;
import com.solrino.skin.listener.SkinChangeListener;
import com.solrino.theme.ColorUtils;
import com.solrino.visitor.ThrottledClickListener;
import com.solrino.visitor.VisitorEvent;
import com.solrino.visitor.VisitorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;

/**
 * 収蔵リスト
 */
public class CollectionFragment extends LazyLoadFragment
        implements View.OnClickListener, CollectionUI, SkinChangeListener, SwipeRefreshListener,
        OnLoadMoreListener {

    public static final String TAG = "Android_CollectionFragment";
    /**
     * Saved-state flag that onSaveInstanceState sets when behavior.f() returns a nonzero value;
     * createContentView reads it after recreation and calls autoRefresh.
     */
    public static final String KEY_NEED_REFRESH = "is_need_refresh";
    /**
     * 1:リスト表示、０：グリッド表示
     */
    private int showStatus;
    /**
     * Id of the selected sort option from the server's sort list, or -1 when none is chosen yet or
     * the server sent no sort options; persisted under collection_sort_type and passed with every
     * page load and analytics report.
     */
    private int sortType;
    /**
     * Same scheme as sortType, but for the update-type filter list, persisted under
     * collection_end_status.
     */
    private int endStatus;
    private AppBarLayout appBarLayout;
    private SwipeToLoadLayout swipeToLoadLayout;
    private UxinRecyclerView recyclerView;
    private CollectionAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private CareAboutLivingEntranceCardView livingEntranceCard;
    private DataLivingRoomResp livingRoomResp;
    /**
     * Set from the sticky LivingEntranceEvent; when false, showLivingEntrance still stores the
     * response but neither fills the card nor reports its display.
     */
    private boolean livingEntranceEnabled = true;
    private TextView titleView;
    private ImageView skinBgView,searchView;
    /**
     * Assigned only in startInitialRefresh, so it stays null until the first lazy load; callers
     * outside its own listener check it for null before use.
     */
    private ScrollExposureTracker exposureTracker;
    /**
     * Long-press menu; showItemMenu builds a new instance per long press unless the previous one
     * is still showing.
     */
    MenuDialog menuDialog;

    /**
     * Holds the horizontal filter rows; showSelectConfig empties it and adds one row per non-empty
     * option list.
     */
    private LinearLayout selectConfigLayout;
    private View myCollectionView;
    private View purchaseView;
    private View rootView;

    /**
     * Delegates to newPresenter so a subclass can return another CollectionPresenter; every
     * getPresenter call in this class casts the result to CollectionPresenter, so the override
     * must keep that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collections, null);
        initView();
        // A state saved with KEY_NEED_REFRESH set makes the recreated view scroll back to the top
        // and refresh, instead of waiting for a manual pull.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_NEED_REFRESH)) {
            autoRefresh();
        }
        setDarkModeLoading(false);
        return rootView;
    }

    protected CollectionPresenter newPresenter() {
        return new CollectionPresenter();
    }

    /**
     * Assigns every view field, the adapter and all listeners, then applies the current skin; the
     * presenter callbacks below use adapter, recyclerView and swipeToLoadLayout without null
     * checks, so they rely on this having run first.
     */
    private void initView() {
        if (rootView == null) {
            return;
        }
        ColorUtils.setBackgroundColor(mRootView,
                R.color.color_background);
        titleView = rootView.findViewById(R.id.tv_title);
        skinBgView = rootView.findViewById(R.id.bg_skin_view);
        searchView = rootView.findViewById(R.id.iv_search);
        // Default 1 gives the list layout on first launch; the value is read before
        // updateLayoutManager and adapter.setShowStatus so both start in the persisted mode.
        showStatus = (int) SpUtils.get(getActivity(),
                "collection_show_status", 1);
        sortType = (int) SpUtils.get(getActivity(),
                "collection_sort_type",
                -1);
        endStatus = (int) SpUtils.get(getActivity(),
                "collection_end_status",
                -1);
        searchView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SearchActivity.launch(getContext());
                AnalyticsUtils.onEvent(getContext(),
                        "um_event_click_manbo_index_group_search_button");
            }
        });
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        CircleRefreshHeaderView refreshHeaderView =
                new CircleRefreshHeaderView(getContext());
        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        recyclerView = rootView.findViewById(R.id.swipe_target_rc);
        ColorUtils.setBackgroundColor(recyclerView,
                R.color.color_background);
        // The grid's span lookup only touches the adapter field when laying out rows, which
        // happens after the adapter below has been assigned and set.
        updateLayoutManager();
        adapter = new CollectionAdapter(getContext());
        adapter.setShowStatus(showStatus);
        recyclerView.setAdapter(adapter);
        adapter.setFooterEnabled(true);
        adapter.setHeaderEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getItem may yield null for an out-of-range position; onItemClick returns early
                // on null.
                TimelineItemResp timelineItemResp = adapter.getItem(position);
                CollectionFragment.this.onItemClick(timelineItemResp);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                showItemMenu(position);
            }
        });
        adapter.setOnGuessLikeListener(new CollectionAdapter.OnGuessLikeListener() {
            @Override
            public void onRefreshGuessLike(int pos) {
                // ExposureTrackerの以前のデータをクリアする
                if (exposureTracker != null) {
                    // Clearing the exposed ids lets the new guess-like rows be reported as exposed
                    // even when a drama id was already reported before.
                    exposureTracker.clearExposedIds();
                }
                ((CollectionPresenter) getPresenter()).refreshGuessLike(pos);
            }

            @Override
            public void onMoreGuessLike() {
                // The same value 2 goes to the launched page and to the report.
                GuessYouLikeActivity.startFromPage(getContext(), 2);
                ((CollectionPresenter) getPresenter()).reportGuessLikeMore(2);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // GridLayoutManager extends LinearLayoutManager, so this runs in both layouts.
                // With the first row at the top the floating view is always hidden; further down
                // it only reacts to moves beyond 30 px per callback: dy = 45 hides it, dy = -45
                // shows it, dy = 10 leaves it as is. Nothing happens while the page is not visible
                // or the host is not MainActivity.
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                    FragmentActivity activity = getActivity();
                    if (activity instanceof MainActivity) {
                        if (isVisibleToUser()) {
                            MainActivity mainActivity = (MainActivity) activity;
                            if (linearLayoutManager.findFirstVisibleItemPosition() > 0) {
                                if (dy > 30) {
                                    mainActivity.hideFloatingView();
                                } else if (dy < -30) {
                                    mainActivity.showFloatingView();
                                }
                            } else {
                                mainActivity.hideFloatingView();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, load-more starts early once the last visible position is
                // within three of the item count: with 20 items, position 17 gives 17 + 3 >= 20
                // and starts loading, position 16 does not. A null item list counts as 0, and
                // nothing starts unless the presenter reports more data.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int count = 0;
                            if (null != adapter.getItemList()) {
                                count = adapter.getItemList().size();
                            }
                            int lastCompletelyVisibleItemPosition = manager.findLastVisibleItemPosition();
                            if (lastCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
                                // Starts loading more when the last items are close to being visible
                                if (((CollectionPresenter) getPresenter()).hasMoreData()) {
                                    if ((lastCompletelyVisibleItemPosition + 3) >= count) {
                                        swipeToLoadLayout.setLoadingMore(true);
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        });
        livingEntranceCard = rootView.findViewById(R.id.care_about_living_entrance_card_view);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        selectConfigLayout = rootView.findViewById(R.id.ll_select_config);
        myCollectionView = rootView.findViewById(R.id.tv_my_collection);
        rootView.findViewById(R.id.my_time_table).setOnClickListener(this);
        rootView.findViewById(R.id.my_watch_history).setOnClickListener(this);
        rootView.findViewById(R.id.my_download).setOnClickListener(this);
        purchaseView = rootView.findViewById(R.id.my_purchase);
        purchaseView.setOnClickListener(this);
        // Label and icon mirror showStatus with the same pairs toggleSortStyle uses: list text and
        // list icon for 1, grid text and square icon otherwise.
        TextView sortView = rootView.findViewById(R.id.tv_sort);
        if (showStatus == 1) {
            sortView.setText(getContext().getResources().getString(R.string.collection_sort_list));
            sortView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mb_icon_after_play_list, 0, 0, 0);
        } else {
            sortView.setText(getContext().getResources().getString(R.string.collection_sort_grid));
            sortView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mb_icon_after_play_square, 0, 0, 0);
        }

        sortView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                toggleSortStyle(sortView);
                // Written after toggleSortStyle has flipped showStatus, so the stored value is the
                // new mode.
                SpUtils.put(getActivity(), "collection_show_status", showStatus);
                ((CollectionPresenter) getPresenter()).reportClickEvent(showStatus, sortType, endStatus,
                        "click_switch_style_collectionlist");
            }
        });

        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0 or more).
        // Load-more is re-evaluated on every offset change and needs both canLoadMore and the
        // presenter reporting more data.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                swipeToLoadLayout.setRefreshEnabled(verticalOffset >= 0);
                swipeToLoadLayout.setLoadMoreEnabled(canLoadMore()
                        && ((CollectionPresenter) getPresenter()).hasMoreData());
            }
        });
        // Outside MainActivity no skin is applied here; onSkinChanged can still apply one later.
        if (getActivity() instanceof MainActivity) {
            applySkin(((MainActivity) getActivity()).getCurrentSkin());
        }
    }

    @Override
    public void onSkinChanged(Skin skin) {
        // A detached fragment ignores skin changes, since its views may no longer be shown.
        if (isDetached()) {
            return;
        }
        applySkin(skin);
    }

    /**
     * A null skin leaves all views unchanged. With skins enabled, title and search icon follow
     * skin.isDark: white text and the tab search icon on dark, the dark text color and black icon
     * otherwise; with skins disabled they use the theme text color and the black icon. The
     * background image is shown only when the skin supplies one and hidden otherwise.
     */
    private void applySkin(Skin skin) {
        if (skin == null) {
            return;
        }
        if (titleView != null) {
            if (SkinManager.INSTANCE.isSkinEnabled()) {
                ColorUtils.setTextColor(titleView, skin.isDark() ? R.color.white :
                        R.color.black_27292B);
            }else{
                ColorUtils.setTextColor(titleView,
                        R.color.color_text);
            }
        }
        if (skinBgView != null) {
            if (skin.getBackground() != null) {
                skinBgView.setVisibility(View.VISIBLE);
                skinBgView.setImageDrawable(skin.getBackground());
            } else {
                skinBgView.setVisibility(View.GONE);
            }
        }
        if(searchView != null){
            if (SkinManager.INSTANCE.isSkinEnabled()) {
                searchView.setImageResource(skin.isDark() ? R.drawable.mb_icon_tab_search :R.drawable.radio_icon_tab_search_black );
            }else{
                searchView.setImageResource(R.drawable.radio_icon_tab_search_black );
            }
        }

    }

    /**
     * True only when the list is non-empty, the last visible position is at or past the final item
     * and the list is idle: with 10 items, position 9 while idle qualifies, position 8 or any
     * position mid-scroll does not.
     */
    private boolean canLoadMore() {
        boolean canLoadMore = false;
        RecyclerView.LayoutManager layoutmanager = recyclerView.getLayoutManager();
        if (layoutmanager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutmanager;
            int count = 0;
            if (null != adapter.getItemList()) {
                count = adapter.getItemList().size();
            }
            int lastCompletelyVisibleItemPosition = manager.findLastVisibleItemPosition();
            if ((count > 0) && (lastCompletelyVisibleItemPosition
                    != RecyclerView.NO_POSITION)
                    && (lastCompletelyVisibleItemPosition >= (count - 1))
                    && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                canLoadMore = true;
            }
        }
        return canLoadMore;
    }

    /**
     * Each manager is built once and reused across toggles, so scroll state objects are not
     * recreated; a showStatus other than 0 or 1 leaves the current manager in place.
     */
    private void updateLayoutManager() {
        if (showStatus == 0) { // グリッド表示
            if (gridLayoutManager == null) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        int spanSize;
                        int viewType = adapter.getItemViewType(i);
                        // Empty, visitor-empty, guess-like title and guess-like empty rows, plus
                        // the last adapter position, span all three columns; every other row takes
                        // one span, so collection items sit three per row.
                        if (viewType == R.layout.item_home_collection_empty
                                || viewType == R.layout.item_home_collection_visitor_empty
                                || viewType == R.layout.item_home_guess_you_like_title
                                || viewType == R.layout.item_home_guess_you_like_empty
                                    || adapter.getItemCount() - 1 == i) {
                            spanSize = gridLayoutManager.getSpanCount();
                        } else {
                            spanSize = 1;
                        }
                        return spanSize;
                    }
                });
            }
            recyclerView.setLayoutManager(gridLayoutManager);
        } else if (showStatus == 1) { // リスト表示
            if (linearLayoutManager == null) {
                linearLayoutManager = new LinearLayoutManager(getActivity());
            }
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Runs from onLazyLoad. The spinner is posted to the layout's message queue so it is set after
     * the current layout pass; the tracker is created and attached here, which is why it is null
     * before the first lazy load.
     */
    private void startInitialRefresh() {
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });

        exposureTracker = new ScrollExposureTracker();
        exposureTracker.setListener((start, end) -> reportExposure(start, end));
        exposureTracker.attachRecyclerView(recyclerView);
    }

    /**
     * Walks the range the tracker reports, stopping at the end of the data and skipping null rows,
     * rows without a radio drama and ids already marked exposed. Radio-album rows and -1003 rows
     * (the kind onGuessLikeRefreshed builds from guess-like results) go into separate batches,
     * sent with report types 1 and 2. Each id ends with a dash: album ids 5 and 8 with bizType 3
     * give "5-8-" and "5_3-8_3-".
     */
    private void reportExposure(int startPosition, int endPosition) {
        if (adapter == null) {
            return;
        }
        List<TimelineItemResp> data = adapter.getData();
        if (data == null) {
            return;
        }
        int dataSize = data.size();
        StringBuilder dataRecOri = new StringBuilder();
        StringBuilder dataKeyword = new StringBuilder();
        StringBuilder dataIdStringExp = new StringBuilder();
        StringBuilder dataIdReq = new StringBuilder();
        for (int i = startPosition; i <= endPosition; i++) {
            if (dataSize <= i) {
                break;
            }
            TimelineItemResp item = data.get(i);
            if (item == null) {
                continue;
            }
            DataRadioDrama dataRadioDramaBean = item.getRadioDramaResp();
            if (dataRadioDramaBean == null) {
                continue;
            }
            long radioDramaId = dataRadioDramaBean.getRadioDramaId();
            // Marking the id before building the strings means a row scrolled back into view later
            // is not counted twice until clearExposedIds runs.
            if (!exposureTracker.isExposed(radioDramaId)) {
                exposureTracker.addExposedId(radioDramaId);
                String recOri = dataRadioDramaBean.getRecommendSource();
                int bizType = dataRadioDramaBean.getBizType();
                if (item.isItemTypeRadioAlbum()) {
                    dataRecOri.append(radioDramaId).append("-");
                    dataKeyword.append(radioDramaId).append("_")
                            .append(bizType).append("-");
                } else if (item.getItemType() == -1003) {
                    // A guess-like id carries its recommend source after an underscore when one
                    // exists: id 7 with source "abc" becomes "7_abc-", id 7 with an empty source
                    // becomes "7-".
                    dataIdStringExp.append(radioDramaId);
                    if (!TextUtils.isEmpty(recOri)) {
                        dataIdStringExp.append("_")
                                .append(recOri);
                    }
                    dataIdStringExp.append("-");

                    dataIdReq.append(radioDramaId).append("_")
                            .append(bizType).append("-");
                }
            }
        }
        // Only batches with at least one new id are sent, so a range of already exposed rows
        // produces no report.
        if (dataRecOri.length() > 0) {
            ((CollectionPresenter) getPresenter()).reportItemsExposure(dataRecOri.toString(), 1,
                    dataKeyword.toString(), showStatus, sortType, endStatus);
        }

        if (dataIdStringExp.length() > 0) {
            ((CollectionPresenter) getPresenter()).reportItemsExposure(dataIdStringExp.toString(), 2,
                    dataIdReq.toString(), showStatus, sortType, endStatus);
        }
    }

    /**
     * Radio and album rows open the radio comment page with 1 and report a plain click; -1003 rows
     * open it with 2 and report a guess-like click; novel rows open the novel launcher. Rows
     * missing their payload, and rows of any other type, do nothing.
     */
    private void onItemClick(TimelineItemResp item) {
        if (item == null) {
            return;
        }
        if (item.isItemTypeRadio() || item.isItemTypeAlbum()) {
            DataRadioDrama dramaBean = item.getRadioDramaResp();
            if (dramaBean == null) {
                return;
            }
            JumpServiceLocator.getInstance().getRadioJumpService().openRadioComment(getContext(), dramaBean.getRadioDramaId(), 1, dramaBean.getRecommendSource(), dramaBean.getBizType());
            ((CollectionPresenter) getPresenter()).reportItemClick(item, dramaBean.getRadioDramaId(), sortType, endStatus, showStatus);
        } else if (item.getItemType() == -1003) {
            DataRadioDrama dramaBean = item.getRadioDramaResp();
            if (dramaBean == null) {
                return;
            }
            JumpServiceLocator.getInstance().getRadioJumpService().openRadioComment(getContext(), dramaBean.getRadioDramaId(), 2, dramaBean.getRecommendSource(), dramaBean.getBizType());
            ((CollectionPresenter) getPresenter()).reportGuessLikeClick(dramaBean);
        } else if (item.isItemTypeNovel()) {
            DataNovelDetailWithUserInfo dataNovel = item.getNovelResp();
            if (dataNovel == null) {
                return;
            }
            // クリックしてリーディングページに飛ぶ
            NovelLauncher.openNovel(getContext(),
                    dataNovel.getNovelType(), dataNovel.getNovelId(),
                    StartWay.FAVORITE.getCode(),
                    getPageName(),
                    false);
            ((CollectionPresenter) getPresenter()).reportItemClick(item, dataNovel.getNovelId(), sortType, endStatus, showStatus);
        }

    }

    /**
     * Clears whichever indicator is active, so the presenter can use it to end a refresh or a
     * load-more.
     */
    @Override
    public void finishRefreshing() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * A refresh replaces the adapter data and a later page is appended. Exposure is re-reported
     * only while the page is visible and after the lazy load has created the tracker.
     */
    @Override
    public void onCollectionDataLoaded(List<TimelineItemResp> data, boolean isRefresh) {
        if (isRefresh) {
            adapter.setData(data);
        } else {
            adapter.appendData(data);
        }
        if (isVisibleToUser()) {
            if (exposureTracker != null) {
                exposureTracker.reportExposure();
            }
        }
    }

    /**
     * Rows from position + 1 to the end of the list are treated as the old guess-like rows. With
     * 12 rows and position 5, rows 6 to 11 (six rows) are old: six new dramas update them in
     * place, while four new dramas remove all six and insert four at 6.
     */
    @Override
    public void onGuessLikeRefreshed(List<DataRadioDrama> data, int position) {
        if (adapter.getItemList() == null) {
            return;
        }
        int currentPosition = position + 1;
        int oldCount = adapter.getItemList().size() - currentPosition;
        // 古いリストと新しいリストのサイズが一致しない場合、一括設置できない
        if (oldCount != data.size()) {
            // 古いデータを削除する
            for (int i = 0; i < oldCount; i++) {
                // Always removes the row at currentPosition because later rows shift down after
                // each removal; the size check stops early if the list has fewer rows than
                // counted.
                if (adapter.getItemList().size() > currentPosition) {
                    TimelineItemResp itemRemove = adapter.getItem(currentPosition);
                    adapter.getItemList().remove(itemRemove);
                }
            }
            adapter.notifyItemRangeRemoved(currentPosition, oldCount);
            // 新しいデータを追加する
            List<TimelineItemResp> newData = new ArrayList<>();
            for (DataRadioDrama dataRadioDrama : data) {
                TimelineItemResp resp = new TimelineItemResp();
                resp.setRadioDramaResp(dataRadioDrama);
                resp.setItemType(-1003);
                newData.add(resp);
            }
            adapter.getItemList().addAll(currentPosition, newData);
            adapter.notifyItemRangeInserted(currentPosition, newData.size());
        } else {
            // Same size, so existing row objects are reused and rebound with the "GuessLike"
            // payload instead of being replaced.
            int nextDataPosition = currentPosition;
            for (DataRadioDrama dataRadioDrama : data) {
                if (adapter.getItemList().size() > nextDataPosition) {
                    TimelineItemResp item = adapter.getItem(nextDataPosition);
                    if (item != null) {
                        item.setRadioDramaResp(dataRadioDrama);
                        item.setItemType(-1003);
                    }
                    nextDataPosition++;
                }
            }
            adapter.notifyItemRangeChanged(currentPosition,
                    oldCount, "GuessLike");
        }
        // Both reports depend on the tracker existing; before the lazy load a guess-like refresh
        // reports nothing.
        if (exposureTracker != null) {
            exposureTracker.reportExposure();
            reportDramaIds(data);
        }
    }

    /**
     * Joins the ids of the non-null dramas with trailing dashes, e.g. ids 3 and 9 give "3-9-", and
     * sends them as type 2; a null, empty or all-null list sends nothing.
     */
    private void reportDramaIds(List<DataRadioDrama> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        StringBuilder dataIdString = new StringBuilder();
        for (DataRadioDrama dataRadioDrama : data) {
            if (dataRadioDrama == null) {
                continue;
            }
            dataIdString.append(dataRadioDrama.getRadioDramaId()).append("-");
        }
        if (dataIdString.length() > 0) {
            ((CollectionPresenter) getPresenter()).reportDramaExposure(dataIdString.toString(), 2);
        }
    }

    @Override
    public void stopGuessLikeRefreshAnim(int position) {
        // The "stopRefreshAnim" payload lets the adapter update just that row rather than
        // rebinding it fully.
        adapter.notifyItemChanged(position, "stopRefreshAnim");
    }

    @Override
    public void showLivingEntrance(DataLivingRoomResp resp) {
        // Stored before the check so reportLivingRoomShow reads the room count from this same
        // response.
        livingRoomResp = resp;
        if (livingEntranceCard != null && livingEntranceEnabled) {
            livingEntranceCard.a(resp, getPageName());
            reportLivingRoomShow();
        }
    }

    /**
     * Only the error case changes the list: the adapter is cleared and filled with the three
     * placeholder rows.
     */
    @Override
    public void showPlaceholder(boolean isError) {
        if (isError) {
            if (adapter != null) {
                adapter.clearData();
                adapter.setData(buildPlaceholderItems());
            }
        }
    }

    /**
     * Three bare rows of types -1001, -1002 and -1004 in that order; onFavoriteCancelled and the
     * favorite event handler treat a -1002 row right after the first row, or at the head, as the
     * point to reload instead of editing.
     */
    private List<TimelineItemResp> buildPlaceholderItems() {
        List<TimelineItemResp> l = new ArrayList<>();
        TimelineItemResp collectionEmpty = new TimelineItemResp();
        collectionEmpty.setItemType(-1001);
        l.add(collectionEmpty);
        TimelineItemResp emptyGuide = new TimelineItemResp();
        emptyGuide.setItemType(-1002);
        l.add(emptyGuide);
        TimelineItemResp guessLikeEmpty = new TimelineItemResp();
        guessLikeEmpty.setItemType(-1004);
        l.add(guessLikeEmpty);
        return l;
    }

    /**
     * Reloads the first page with the current sortType and endStatus. Exposed ids are cleared
     * first so rows shown again after the reload are reported again; filter changes, favorite
     * events, visitor events and removal of the only collection row all go through here.
     */
    @Override
    public void x_() {
        // ExposureTrackerの以前のデータをクリアする
        if (exposureTracker != null) {
            exposureTracker.clearExposedIds();
        }
        ((CollectionPresenter) getPresenter()).loadFirstPage(sortType, endStatus);
    }

    /**
     * Requests the next page with the same filters as the last first-page load, as long as the
     * user has not changed them since.
     */
    @Override
    public void I_() {
        ((CollectionPresenter) getPresenter()).loadNextPage(sortType, endStatus);
    }

    /**
     * Posted so it runs after pending layout work. It scrolls list and app bar to the top, cancels
     * a running load-more and re-enables refresh, which the offset listener may have turned off
     * while the bar was collapsed, before starting the spinner.
     */
    @Override
    public void autoRefresh() {
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    scrollToTop();
                    if (swipeToLoadLayout == null) {
                        return;
                    }
                    if (swipeToLoadLayout.isLoadingMore()) {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    swipeToLoadLayout.setRefreshEnabled(true);
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Scrolls the list to position 0, then passes 0 to the app bar's behavior when its layout
     * params carry one.
     */
    private void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        AppBarLayout.Behavior behavior =
                (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.b(0);
        }
    }

    /**
     * Each time the page becomes visible, the page-show event is reported and the tracker
     * re-reports whatever is on screen, so rows loaded while hidden are counted once seen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AnalyticsTracker.getInstance()
                    .event("consume", "index_collectionlist_show")
                    .setCurrentPage(getCurrentPageId())
                    .setType("7")
                    .report();
            if (exposureTracker != null) {
                exposureTracker.reportExposure();
            }
        }
    }

    /**
     * The first load waits for the lazy-load trigger rather than view creation.
     */
    @Override
    protected void onLazyLoad() {
        startInitialRefresh();
    }

    /**
     * History and download open with 0; the purchase entry returns early when checkVisitor returns
     * true, so visitors get neither the page nor the click report.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_time_table:
                RadioDramaScheduleListActivity.launch(getActivity());
                AnalyticsUtils.onEvent(getActivity(),
                        "um_event_click_collectionlist_timelist_button");
                break;
            case R.id.my_watch_history:
                MyHistoryActivity.Companion
                        .launch(getActivity(),
                            0);
                AnalyticsUtils.onEvent(getActivity(),
                        "um_event_click_collection_list_history_button");
                break;
            case R.id.my_download:
                MyDownloadActivity.Companion.launch(getActivity(), 0);
                AnalyticsUtils.onEvent(getActivity(),
                        "um_event_click_collectionlist_download_button");
                break;
            case R.id.my_purchase:
                if (VisitorHelper.getInstance().checkVisitor(getActivity())) {
                    return;
                }
                MyPurchaseActivity.Companion.launch(getActivity(),
                        0);
                AnalyticsUtils.onEvent(getActivity(),
                        "um_event_click_collectionlist_buylist_button");
                break;
            default:
                break;
        }
    }

    /**
     * グリッド表示とリスト表示を切り替える
     */
    private void toggleSortStyle(TextView sortView) {
        if (sortView == null) {
            return;
        }
        // Any value other than 0 is treated as list mode and switched to grid, so the result is
        // always 0 or 1.
        if (showStatus == 0) { // 元がグリッド表示
            sortView.setText(getContext().getResources().getString(R.string.collection_sort_list));
            sortView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mb_icon_after_play_list, 0, 0, 0);
            showStatus = 1;
        } else {
            sortView.setText(getContext().getResources().getString(R.string.collection_sort_grid));
            sortView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mb_icon_after_play_square, 0, 0, 0);
            showStatus = 0;
        }
        // The layout manager is swapped first, then the adapter learns the new mode and rebinds
        // every row so item views match the new layout.
        updateLayoutManager();
        adapter.setShowStatus(showStatus);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    private void reportLivingRoomShow() {
        // Without a stored response the report sends a room count of 0.
        int roomCount = livingRoomResp == null ? 0 : livingRoomResp.getRoomCount();
        HashMap<String, String> params = new HashMap<>(2);
        params.put("living_room_sum", String.valueOf(roomCount));
        AnalyticsTracker.getInstance()
                .event(getContext(), "consume", "my_carry_live_corridor_show")
                .setType("3")
                .setParams(params)
                .report();
    }

    /**
     * Sticky, so an event posted before this fragment subscribed is still delivered; removing it
     * after reading stops later subscribers from receiving the same value again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(LivingEntranceEvent finishEvent) {
        livingEntranceEnabled = finishEvent.showEntrance;
        EventBusHelper.removeStickyEvent(LivingEntranceEvent.class);
    }

    /**
     * A visitor state change scrolls to the top and reloads the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisitorEvent visitorEvent) {
        scrollToTop();
        x_();
    }

    /**
     * Offers one action whose label depends on whether the row is a radio item; choosing it asks
     * the presenter to cancel the favorite by content id and biz type and passes pos so
     * onFavoriteCancelled can update that row. A null row still shows the menu but the action only
     * dismisses it.
     */
    private void showItemMenu(int pos) {
        if (adapter == null) {
            return;
        }
        if (menuDialog != null && menuDialog.isShowing()) {
            return;
        }
        menuDialog = new MenuDialog(getActivity());
        TimelineItemResp item = adapter.getItem(pos);
        menuDialog.setMenuItems(
                new String[]{getActivity().getString(item != null && item.isItemTypeRadio() ?
                        R.string.radio_cancel_stick_drama :
                        R.string.radio_cancle_favorite)},
                new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        if (item != null) {
                            ((CollectionPresenter) getPresenter()).cancelFavorite(item.getContentId(), item.getBizType(), pos);
                        }
                        menuDialog.dismiss();
                    }

                });
        menuDialog.setCancelButton(getString(R.string.radio_pack_up_menu), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menuDialog.dismiss();
            }
        });
        ViewUtils.showSafely(menuDialog);
        menuDialog.setCanceledOnOutside(true);
    }

    /**
     * When pos is 0 and no row or a -1002 row follows, the page is reloaded instead of edited.
     * Otherwise the row is removed and the rows after it are rebound: with 5 rows and pos 2, the
     * list drops to 4 and rows 2 and 3 are rebound.
     */
    @Override
    public void onFavoriteCancelled(int pos) {
        if (adapter == null) {
            return;
        }
        TimelineItemResp resp = adapter.getItem(pos);
        if (resp != null) {
            ((CollectionPresenter) getPresenter()).reportCancelFavorite(resp.getContentId(), resp.getBizType(), showStatus, sortType, endStatus);
            ToastUtils.showToast(getString(resp.isItemTypeRadio() ? R.string.radio_drama_stick_cancel : R.string.radio_drama_favorite_cancel));
        }
        TimelineItemResp nextResp = adapter.getItem(pos + 1);
        if ((pos == 0) && ((nextResp == null) || (nextResp.getItemType() == -1002))) {
            x_();
        } else {
            adapter.removeItem(pos);
            adapter.notifyItemRangeChanged(pos, adapter.getItemList().size() - pos);
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean canLoadMore) {
        // Lets the presenter switch load-more off, for example when no pages remain, overriding
        // the offset listener's last setting.
        swipeToLoadLayout.setLoadMoreEnabled(canLoadMore);
    }


    /**
     * Rebuilds the filter rows from the server config. For each list, an unset selection (-1)
     * takes the first option's id and is persisted; a missing or empty list resets the value to -1
     * and persists that. A null config clears the rows but keeps the stored values. The sort row
     * gets no top margin, the update-type row 10 dp.
     */
    @Override
    public void showSelectConfig(DataSelectConfigList data) {
        if (getActivity() == null) {
            return;
        }
        selectConfigLayout.removeAllViews();
        if (data == null) {
            return;
        }
        List<DataRadioCategoryConditionBean> sortList = data.getSortTypeList();
        if (sortList != null && sortList.size() > 0) {
            if (sortType == -1) {
                //デフォルトは一番目の項目
                DataRadioCategoryConditionBean dataRadioCategoryConditionBean = sortList.get(0);
                if (dataRadioCategoryConditionBean != null) {
                    sortType = dataRadioCategoryConditionBean.getId();
                    SpUtils.put(getActivity(),
                            "collection_sort_type",
                            sortType);
                }
            }
            addFilterRow(sortList,
                    sortType,
                    new FilterAdapter.OnSelectListener() {
                        @Override
                        public void onSelect(int id, int position) {
                            if (getActivity() == null) {
                                return;
                            }
                            // The new sortType is stored before x_ so the reload uses it, and it
                            // is persisted so the next launch starts with it.
                            showWaitingDialog();  // フィルタ条件は、上に詰める更新をトリガーします
                            sortType = id;
                            SpUtils.put(getActivity(),
                                    "collection_sort_type",
                                    sortType);
                            x_();
                            ((CollectionPresenter) getPresenter()).reportClickEvent(showStatus,
                                    sortType,
                                    endStatus,
                                    "click_switch_collation_collectionlist");
                        }
                    }, 0);
        } else {
            sortType = -1;//リストのフィルタが空です。リストの前で対応した値を-1に設定する
            SpUtils.put(getActivity(), "collection_sort_type", sortType);
        }
        List<DataRadioCategoryConditionBean> endList = data.getUpdateTypeList();
        if (endList != null && endList.size() > 0) {
            if (endStatus == -1) {
                //デフォルトは一番目の項目
                DataRadioCategoryConditionBean dataRadioCategoryConditionBean = endList.get(0);
                if (dataRadioCategoryConditionBean != null) {
                    endStatus = dataRadioCategoryConditionBean.getId();
                    SpUtils.put(getActivity(),
                            "collection_end_status", endStatus);
                }
            }
            addFilterRow(endList, endStatus, new FilterAdapter.OnSelectListener() {
                @Override
                public void onSelect(int id, int position) {
                    if (getActivity() == null) {
                        return;
                    }
                    showWaitingDialog();  // フィルタ条件は、上に詰める更新をトリガーします
                    // Same order as the sort row: store, persist, reload, then report with the new
                    // endStatus.
                    endStatus = id;
                    SpUtils.put(getActivity(),
                            "collection_end_status", endStatus);
                    x_();
                    ((CollectionPresenter) getPresenter()).reportClickEvent(showStatus,
                            sortType,
                            endStatus,
                            "click_filter_status_finish_collectionlist");
                }
            }, DensityUtils2.dpToPx(10));
        } else {
            endStatus = -1;//リストのフィルタが空です。リストの前で対応した値を-1に設定する
            SpUtils.put(getActivity(), "collection_end_status", endStatus);
        }

    }

    /**
     * Builds one horizontal RecyclerView of options for the list and appends it to
     * selectConfigLayout; the listener fires when an option is chosen, and topMargin separates
     * stacked rows.
     */
    private void addFilterRow(List<DataRadioCategoryConditionBean> list,
                              int selectedId,
                              FilterAdapter.OnSelectListener onSelectListener,
                              int topMargin) {
        if (getActivity() == null) {
            return;
        }
        RecyclerView rowRv = new RecyclerView(getActivity());
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, topMargin, 0, 0);
        rowRv.setLayoutParams(layoutParams);
        rowRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        FilterAdapter adapter = new FilterAdapter(selectedId, getActivity());
        final int selectedPosition = indexOfId(list, selectedId);
        // Posted so the scroll runs after the data set below and the row's layout; nothing scrolls
        // when the selected option is first or not in the list.
        if (selectedPosition > 0) {
            rowRv.post(new Runnable() {
                @Override
                public void run() {
                    rowRv.scrollToPosition(selectedPosition);
                }
            });
        }
        adapter.setOnSelectListener(onSelectListener);
        rowRv.setAdapter(adapter);
        adapter.setData(list);
        selectConfigLayout.addView(rowRv);
    }

    /**
     * Position of the first non-null option whose id matches, or -1: ids [4, 7, 9] with id 9 give
     * 2, id 5 gives -1.
     */
    private static int indexOfId(List<DataRadioCategoryConditionBean> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            DataRadioCategoryConditionBean bean = list.get(i);
            if (bean != null && bean.getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A new favorite reloads the first page. A removed favorite deletes only the first radio,
     * album or novel row whose id matches from the list returned by adapter.getData(), then
     * reloads if that list is empty or starts with a -1002 row, and otherwise redraws the whole
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DramaFavoriteEvent event) {
        if (event == null) {
            return;
        }
        if (event.isFavorite()) {
            x_();
        } else {
            if (adapter == null) {
                return;
            }
            List<TimelineItemResp> respList = adapter.getData();
            if (respList == null || respList.size() <= 0) {
                return;
            }
            Iterator<TimelineItemResp> iterator = respList.iterator();
            while (iterator.hasNext()) {
                TimelineItemResp res = iterator.next();
                if (res.isItemTypeRadio() || res.isItemTypeAlbum()) {
                    DataRadioDrama dramaBean = res.getRadioDramaResp();
                    if (dramaBean != null && dramaBean.getRadioDramaId()== event.getId()) {
                        iterator.remove();
                        break;
                    }
                } else if (res.isItemTypeNovel()) {
                    DataNovelDetailWithUserInfo novelBean = res.getNovelResp();
                    if (novelBean != null && novelBean.getNovelId() == event.getId()) {
                        iterator.remove();
                        break;
                    }
                }

            }
            if (respList.size() == 0 || respList.get(0).getItemType() == -1002) {
                x_();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppBarLayout.Behavior behavior =
                (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        // The refresh flag is only written when the behavior exists and its f() value is not 0;
        // otherwise the recreated page keeps its normal start.
        if (behavior != null && behavior.f() != 0) {
            outState.putBoolean(KEY_NEED_REFRESH, true);
        }
    }

    @Override
    public String getCurrentPageId() {
        // This id is attached to the page-show event in setUserVisibleHint.
        return "index_collectionlist";
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    public interface SpanCountProvider {
        int getSpanCount();
    }

}
