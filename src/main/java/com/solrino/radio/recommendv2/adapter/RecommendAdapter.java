/*
 * Backs the recommend feed's RecyclerView. It puts one header row before the recommend items and
 * one footer row after them, and builds a different holder for each item type: titles, rank cells,
 * drama schedules, rank lists, detail rows, live lists and tiles, live schedules, infinite cards,
 * VIP cards, and horizontal podcast, music, drama and topic strips. onCreateViewHolder sets up
 * each nested RecyclerView once, and onBindViewHolder fills it, skipping the work when the holder
 * already holds the same list instance. onViewRecycled saves each nested list's scroll state into
 * a per-type map keyed by adapter position, and the bind methods restore it; setItems clears every
 * map. Scroll trackers and payload binds drive exposure analytics and play-state refreshes, and
 * the host calls onPlaybackChanged, the pause/resume methods and releaseLiveHolders to steer the
 * holders it has kept.
 */
package com.solrino.radio.recommendv2.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;
import app.time.TimeUtils;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.dynamic.view.topic.RecommendTopicHorizontalView;
import com.solrino.collect.rank.RadioLeaderboardActivity;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLiveScheduleTime;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaNode;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioDramaTime;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.data.rank.DataRankListInfo;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.data.recommend.ReportModuleInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.music.MusicClickAnimator;
import com.solrino.radio.recommend.RadioDramaScheduleListActivity;
import com.solrino.radio.recommend.adpter.RadioDramaScheduleAdapter2;
import com.solrino.radio.recommend.view.InfiniteLiveCardView;
import com.solrino.radio.recommend.view.RecommendLiveScheduleView;
import com.solrino.radio.recommend.view.RecommendOpenVipView;
import com.solrino.radio.recommendv2.view.InfiniteRadioCardViewV2;
import com.solrino.radio.recommendv2.view.RecommendDramaHorizontalView;
import com.solrino.radio.recommendv2.view.RecommendMusicHorizontalView;
import com.solrino.radio.recommendv2.view.RecommendPodcastHorizontalView;
import com.solrino.radio.utils.RadioQuickPlayManager;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.live.LiveRoomAdapter;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.layoutmanager.UnableScrollVerticalGridLayoutMannager;
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager;
import com.solrino.unitydata.TimelineItemResp;
import ui.click.DebouncedClickListener;
import decoration.SpacingItemDecoration;
import adv.LiveAdvReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter positions are shifted by one against the items list: position 0 is the header, positions
 * 1..items.size() map to items.get(position - 1), and items.size() + 1 is the footer.
 */
public class RecommendAdapter extends BaseRecyclerAdapter<DataRecommendItem> {

    public static final String TAG = "RecommendAdapter";

    // header相关布局
    public static final int TYPE_HEADER = 0;
    // footer类型
    public static final int TYPE_FOOTER = -1;

    /**
     * Assigned from the parent's context in onCreateViewHolder, not in the constructor. Every
     * setup and bind helper that reads it therefore runs only after at least one holder has been
     * created.
     */
    private Context context;

    /**
     * Both external views are moved into the header holder's container when the header row is
     * created. The footer view starts hidden there.
     */
    private View headerView;
    private View footerView;

    private LayoutInflater inflater;

    /**
     * A 12dp gap in pixels. It is used as the column gutter, the spacing of the schedule and rank
     * lists, and the scroll offset of the rank list.
     */
    private int gutter;

    private int smallGutter;

    /**
     * Cover edge in pixels for rank cells whose cover type is 2. It is 10dp smaller than
     * cardWidth.
     */
    private int smallCoverWidth;

    private int screenWidth;

    /**
     * Width of one cell in a three-column row, with four gutters shared across the screen width.
     * It is used as the square cover size of ordinary rank cells.
     */
    private int cardWidth;

    /**
     * Despite its name, it serves as the width of one schedule entry when bindDramaSchedule
     * computes the centering offset.
     */
    private int itemHeight;
    private int itemSpacing;
    private int coverSize;
    /**
     * Width handed to the tile adapter's items, taken as a fixed fraction of the screen width.
     */
    private int tileItemWidth;

    /**
     * Start of the current day, computed once in the constructor. bindDramaSchedule uses it to
     * pick the first schedule date that is not in the past.
     */
    private long nowMillis;
    /**
     * Shared by all schedule holders and overwritten on every bindDramaSchedule. They are only
     * scratch values for the scroll performed inside that call.
     */
    private int scheduleSelectedIndex;
    private int scheduleOffset;

    /**
     * One map per nested-list holder type. Each maps an adapter position to the LayoutManager
     * state saved in onViewRecycled, and the matching bind method restores it.
     */
    private Map<Integer, Parcelable> scheduleScrollStates;
    private Map<Integer, Parcelable> rankScrollStates;
    private Map<Integer, Parcelable> liveListScrollStates;
    private Map<Integer, Parcelable> tileScrollStates;
    private Map<Integer, Parcelable> liveScheduleScrollStates;
    private Map<Integer, Parcelable> podcastScrollStates;
    private Map<Integer, Parcelable> musicScrollStates;
    private Map<Integer, Parcelable> dramaScrollStates;
    private Map<Integer, Parcelable> topicScrollStates;

    /**
     * Starts from the low-memory check and can be replaced through setDarkMode. It is read when
     * nested adapters are set up and when images are bound, so a change reaches only holders
     * created or rebound afterwards.
     */
    private boolean darkMode;
    /**
     * Each field keeps the most recently created holder of its type, so that onPlaybackChanged can
     * reach the strip view without a position lookup.
     */
    private PodcastViewHolder podcastHolder;
    private MusicViewHolder musicHolder;
    private DramaViewHolder dramaHolder;

    /**
     * Every live-list holder ever created is appended here, so that pause, resume and release can
     * reach their nested LiveRoomAdapters. releaseLiveHolders sets it to null.
     */
    private List<LivingListViewHolder> liveListHolders;
    /**
     * Every live-schedule holder created is appended here. The timer, follow-state and release
     * calls fan out over this list.
     */
    private final ArrayList<LiveScheduleViewHolder> liveScheduleHolders = new ArrayList<>();

    /**
     * Options for the small mark or sign badge images: resized to an 18dp height while keeping the
     * original size enabled.
     */
    private ImageLoadOptions coverOptions;
    private Resources resources;

    private LiveRoomAdapter.OnRoomClickListener liveListener;
    public static final String SEPARATOR = "-";

    private InfiniteLiveCardView.OnCardClickListener liveCardClickListener;
    private InfiniteRadioCardViewV2.RadioCardClickListener radioCardClickListener;
    private RecommendOpenVipView.OpenVipCardClickListener openVipClickListener;
    private RadioDramaAdapter.OnDramaItemClickListener dramaItemClickListener;

    /**
     * One tracker shared by all rank-list holders. It is created for the first one set up, and
     * onPlaybackChanged fires it for data type 4.
     */
    private ScrollExposureTracker liveExposureCollector;
    /**
     * Created lazily in bindLivingList. It maps a live list's exposure-type string to the tracker
     * attached to that list.
     */
    private HashMap<String, ScrollExposureTracker> exposureCollectors;

    /**
     * Precomputes the pixel sizes from the screen width and density and creates the empty
     * scroll-state maps. It does not store the context it receives.
     */
    public RecommendAdapter(Context context, View headerView, View footerView) {
        this.headerView = headerView;
        this.footerView = footerView;
        inflater = LayoutInflater.from(context);
        gutter = DensityUtils.dp2px(context, 12);
        smallGutter = DensityUtils.dp2px(context, 5);
        screenWidth = ScreenUtils.getScreenWidth(context);
        // Example: a 1080px screen at density 3 gives gutter 36, so (1080 - 144) / 3 = 312px per
        // card.
        cardWidth = (screenWidth - (gutter * 4)) / 3;
        // With the same numbers, 312 minus 10dp (30px) gives 282px.
        smallCoverWidth = ((screenWidth - (gutter * 4)) / 3) - DensityUtils.dp2px(context, 10);
        itemHeight = ScreenUtils.dip2px(context, 109);
        itemSpacing = gutter;
        coverSize = DensityUtils.dp2px(context, 88);
        tileItemWidth =
                (int) (DensityUtils.getScreenWidth(context) * 0.4533333333333333);

        // Fixed for the adapter's lifetime. A feed kept open past midnight keeps yesterday's
        // value.
        nowMillis = TimeUtils.getTodayStartMillis();
        scheduleScrollStates = new HashMap<>();
        rankScrollStates = new HashMap<>();
        liveListScrollStates = new HashMap<>();
        tileScrollStates = new HashMap<>();
        liveScheduleScrollStates = new HashMap<>();
        podcastScrollStates = new HashMap<>();
        musicScrollStates = new HashMap<>();
        dramaScrollStates = new HashMap<>();
        topicScrollStates = new HashMap<>();
        // The initial value comes from the device's low-memory flag, not from any theme setting.
        darkMode = DeviceUtils.isMemoryLow();
        liveListHolders = new ArrayList<>();
        coverOptions = ImageLoadOptions.create().setResizeHeightDp(18).enableOriginalSize();
        resources = context.getResources();

    }

    /**
     * Two extra rows, the header and the footer, are always counted, so an empty items list still
     * yields 2.
     */
    @Override
    public int getItemCount() {
        return items.size() + 2;
    }

    /**
     * Only forgets the trackers. A new tracker for a key is created only when bindLivingList next
     * passes its same-list check for that key.
     */
    public void clearExposureCollectors() {
        if (exposureCollectors != null) {
            exposureCollectors.clear();
        }
    }

    /**
     * Runs the exposure hook that matches a data type. A block ID selects the live-list tracker,
     * type 4 fires the shared rank tracker, types 12 and 13 pause exposure on the kept podcast and
     * music strips, and type 14 releases exposure on the drama strip.
     */
    public void onPlaybackChanged(int dataType, int blockId) {
        // 直播列表类型统一按6处理
        if (dataType >= -10100
                && dataType <= -10000) {
            dataType = 6;
        }

        switch (dataType) {
            case 6:
                // Block ID 0 has no tracker to match, so nothing is reported.
                if (blockId == 0) {
                    return;
                }
                // Matches the keys bindLivingList stores, which are the item's exposure type
                // turned into a string. Example: block 10005 fires the tracker stored under
                // "10005", if one exists.
                String sKey = String.valueOf(blockId);
                if (exposureCollectors != null && exposureCollectors.get(sKey) != null) {
                    exposureCollectors.get(sKey).reportExposure();
                }

                break;
            // Fires the single tracker shared by rank lists. It does nothing until setupRankList
            // has run once.
            case 4:
                if (liveExposureCollector != null) {
                    liveExposureCollector.reportExposure();
                }
                break;
            case 12:
                // Goes through the last created podcast holder only. Earlier podcast holders are
                // not reached.
                PodcastViewHolder podcastViewHolder = podcastHolder;
                RecommendPodcastHorizontalView recyclerview = podcastViewHolder != null
                        ? podcastViewHolder.podcastView : null;
                if (podcastViewHolder != null && recyclerview != null) {
                    recyclerview.pauseExposure();
                }
                break;
            case 13:
                MusicViewHolder musicViewHolder = musicHolder;
                RecommendMusicHorizontalView mhRecyclerview = musicViewHolder != null
                        ? musicViewHolder.musicView : null;
                if (musicViewHolder != null && mhRecyclerview != null) {
                    mhRecyclerview.pauseExposure();
                }
                break;
            case 14:
                // The drama strip gets releaseExposure, where the podcast and music strips get
                // pauseExposure.
                DramaViewHolder dramaViewHolder = dramaHolder;
                RecommendDramaHorizontalView dhRecyclerview = dramaViewHolder != null
                        ? dramaViewHolder.dramaView : null;
                if (dramaViewHolder != null && dhRecyclerview != null) {
                    dhRecyclerview.releaseExposure();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Header and footer take the fixed types 0 and -1. Every other row uses the item's own type,
     * so items must never report 0 or -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == (items.size() + 1)) {
            return TYPE_FOOTER;
        }

        // Shifts past the header row: adapter position 1 reads items.get(0).
        DataRecommendItem itemData = items.get(position - 1);
        // A null entry falls back to the superclass's type for that position.
        return itemData != null ? itemData.getItemType() : super.getItemViewType(position);
    }

    /**
     * Calls loadCoverImages on the nested adapter of every kept live-list holder. Holders,
     * recycler views or adapters that are null are skipped.
     */
    public void pauseLiveLists() {
        if (liveListHolders != null && liveListHolders.size() > 0) {
            for (LivingListViewHolder liveListHolder : liveListHolders) {
                if (liveListHolder != null) {
                    RecyclerView recyclerView = liveListHolder.listRecyclerView;
                    if (recyclerView != null) {
                        LiveRoomAdapter adapter = (LiveRoomAdapter) recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.loadCoverImages();
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of pauseLiveLists: calls resetCoverImages on the same nested adapters.
     */
    public void resumeLiveLists() {
        if (liveListHolders != null && liveListHolders.size() > 0) {
            for (LivingListViewHolder liveListHolder : liveListHolders) {
                if (liveListHolder != null) {
                    RecyclerView recyclerView = liveListHolder.listRecyclerView;
                    if (recyclerView != null) {
                        LiveRoomAdapter adapter = (LiveRoomAdapter) recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.resetCoverImages();
                        }
                    }
                }
            }
        }
    }

    /**
     * Resumes schedule images on every schedule holder ever created, not only the visible ones.
     */
    public void startScheduleTimers() {
        int size = liveScheduleHolders.size();
        for (int i = 0; i < size; i++) {
            liveScheduleHolders.get(i).onStart();
        }
    }

    /**
     * Pauses schedule images on every kept schedule holder.
     */
    public void stopScheduleTimers() {
        int size = liveScheduleHolders.size();
        for (int i = 0; i < size; i++) {
            liveScheduleHolders.get(i).onStop();
        }
    }

    public void setLiveListener(LiveRoomAdapter.OnRoomClickListener listener) {
        this.liveListener = listener;
    }

    /**
     * Full bind. The header and footer need no data. Live-list types are routed first because they
     * span a range of values. All other types dispatch on the item type to a helper, and each
     * helper checks the holder class before casting.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            return;
        }

        // Same one-row shift as getItemViewType. A null item leaves the holder as it was last
        // bound.
        DataRecommendItem itemData = items.get(position - 1);
        if (itemData == null) {
            return;
        }

        // The live-list types cover a range of values rather than one constant, so they cannot sit
        // in the switch below.
        if (viewType >= -10100
                && viewType <= -10000) {
            if (holder instanceof LivingListViewHolder) {
                LivingListViewHolder livingListHolder = (LivingListViewHolder) holder;
                // Built only on a holder's first bind. A recycled holder keeps the module info of
                // the first item it showed.
                if (livingListHolder.moduleInfo == null) {
                    livingListHolder.moduleInfo = createReportModuleInfo(itemData);
                }
                // The exposure type string becomes the tracker key that onPlaybackChanged later
                // looks up by block ID.
                bindLivingList(livingListHolder, itemData.getLivingRoomList(), String.valueOf(itemData.getExposureType()));
            }
            return;
        }

        switch (itemData.getItemType()) {

            // 标题
            case 1:
                if (holder instanceof TitleViewHolder) {
                    TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                    // Must be assigned before updatePlayState, which reads the category ID from
                    // this field.
                    titleViewHolder.item = itemData;
                    titleViewHolder.titleView.setText(itemData.getName());
                    titleViewHolder.letterTitleView.setText(itemData.getLetterTitle());
                    titleViewHolder.moreView.setVisibility(itemData.isTitleShowMoreButton() ? View.VISIBLE : View.GONE);

                    if (itemData.isShowPlay()) {
                        titleViewHolder.playView.setVisibility(View.VISIBLE);
                        titleViewHolder.updatePlayState();
                    } else {
                        titleViewHolder.playView.setVisibility(View.GONE);
                    }
                    // The click handler is rebound even while the play button is hidden, so it
                    // always refers to the current item.
                    titleViewHolder.bindPlayClick(itemData);
                    RankItemStyler.setTitleSkinStyle(context, titleViewHolder, itemData);

                }

                break;
            case 2:
                if (holder instanceof RankViewHolder) {
                    RankViewHolder rankViewHolder = (RankViewHolder) holder;
                    bindRankItem(rankViewHolder, itemData);
                    RankItemStyler.setRankItemSkinStyle(context, rankViewHolder, itemData);
                }

                break;
            case 3:
                if (holder instanceof DramaScheduleViewHolder) {
                    DramaScheduleViewHolder scheduleViewHolder = (DramaScheduleViewHolder) holder;
                    bindDramaSchedule(scheduleViewHolder, itemData.getDramaTimeList());
                }

                break;
            case 4:
                if (holder instanceof DramaRankViewHolder) {
                    DramaRankViewHolder rankListViewHolder = (DramaRankViewHolder) holder;
                    if (rankListViewHolder.moduleInfo == null) {
                        rankListViewHolder.moduleInfo = createReportModuleInfo(itemData);
                    }
                    // Passes the item's index in items, not the adapter position, as the rank
                    // adapter's selected position.
                    bindRankList(rankListViewHolder, itemData.getRankList(), itemData.getCategoryId(), position - 1);
                }
                break;

            case 5:
                if (holder instanceof DramaDetailViewHolder) {
                    DramaDetailViewHolder detailViewHolder = (DramaDetailViewHolder) holder;
                    bindDramaDetail(detailViewHolder, itemData, position);
                }

                break;
            case 7:
                if (holder instanceof LivingTileViewHolder) {
                    LivingTileViewHolder liveTileHolder = (LivingTileViewHolder) holder;
                    // Passes the items index as the module index used for reporting.
                    bindLivingTile(liveTileHolder, itemData.getLivingRoomList(), itemData.getCategoryId(), position - 1);
                }
                break;
            case 8:
                if (holder instanceof LiveScheduleViewHolder) {
                    LiveScheduleViewHolder scheduleHolder = (LiveScheduleViewHolder) holder;
                    bindLiveSchedule(scheduleHolder, itemData.getRoomTimeList());
                }
                break;
            case 9:
                if (holder instanceof InfiniteLiveViewHolder) {
                    InfiniteLiveViewHolder infiniteLiveViewHolder = (InfiniteLiveViewHolder) holder;
                    infiniteLiveViewHolder.bindItem(itemData);
                }
                break;
            case 10:
                if (holder instanceof InfiniteRadioViewHolder) {
                    InfiniteRadioViewHolder infiniteRadioViewHolder = (InfiniteRadioViewHolder) holder;
                    infiniteRadioViewHolder.bindItem(itemData);
                    itemData.getItemResp().getRadioDramaResp();
                }

                break;
            case 11:
                if (holder instanceof OpenVipViewHolder) {
                    OpenVipViewHolder openVipViewHolder = (OpenVipViewHolder) holder;
                    openVipViewHolder.bindItem(itemData);
                }
                break;
            case 12:
                if (holder instanceof PodcastViewHolder) {
                    PodcastViewHolder podcastViewHolder = (PodcastViewHolder) holder;
                    bindPodcastHolder(podcastViewHolder, itemData);
                }
                break;
            case 13:
                if (holder instanceof MusicViewHolder) {
                    MusicViewHolder musicViewHolder = (MusicViewHolder) holder;
                    bindMusicHolder(musicViewHolder, itemData);
                }
                break;
            case 14:
                if (holder instanceof DramaViewHolder) {
                    DramaViewHolder dramaViewHolder = (DramaViewHolder) holder;
                    bindDramaHolder(dramaViewHolder, itemData);

                }
                break;
            case 15:
                if (holder instanceof TopicViewHolder) {
                    TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
                    bindTopicHolder(topicViewHolder, itemData);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates or constructs the view for each type and runs the one-time setup of its nested
     * RecyclerView, such as layout manager, adapter and decorations. Holders that the adapter must
     * reach later are also recorded in the fields and lists. An unknown view type returns a null
     * holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Refreshed on every call. The setup helpers below depend on it being set at this point.
        context = parent.getContext();
        if (viewType == TYPE_HEADER) {// header
            view = inflater.inflate(R.layout.radio_item_header_container, parent, false);
            holder = new HeaderViewHolder(view);
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // A View can have only one parent. The external header is detached from its current
            // parent before it is added, which also covers the header row being created again.
            if (headerView != null && headerViewHolder.headerContainer != null) {
                ViewParent headerViewParent = headerView.getParent();
                ViewGroup parentViewGroup = null;
                if (headerViewParent != null) {
                    parentViewGroup = (ViewGroup) headerViewParent;
                }
                if (parentViewGroup != null) {
                    parentViewGroup.removeView(headerView);
                }
                headerViewHolder.headerContainer.addView(headerView);
            }

            // The external footer is placed inside the header container and hidden. The footer row
            // itself only inflates its own footer layout.
            if (footerView != null && headerViewHolder.headerContainer != null) {

                ViewParent headerViewParent = footerView.getParent();
                ViewGroup parentViewGroup = null;
                if (headerViewParent != null) {
                    parentViewGroup = (ViewGroup) headerViewParent;
                }
                if (parentViewGroup != null) {
                    parentViewGroup.removeView(footerView);
                }
                headerViewHolder.headerContainer.addView(footerView);
                footerView.setVisibility(View.GONE);
            }

        } else if (viewType == 1) {

            view = inflater.inflate(R.layout.radio_item_recommend_title_view, parent, false);
            holder = new TitleViewHolder(view);

        } else if (viewType == 2) {

            view = inflater.inflate(R.layout.radio_item_recommend_view, parent, false);
            holder = new RankViewHolder(view);

        } else if (viewType == 3) {
            view = inflater.inflate(R.layout.radio_layout_recommend_radio_drama_schedule, parent, false);
            holder = new DramaScheduleViewHolder(view);
            setupDramaSchedule((DramaScheduleViewHolder) holder);

        } else if (viewType == 4) {

            view = inflater.inflate(R.layout.radio_layout_recommend_radio_drama_rank_area_v2, parent, false);
            holder = new DramaRankViewHolder(view);
            setupRankList((DramaRankViewHolder) holder);

        } else if (viewType == 5) {

            view = inflater.inflate(R.layout.radio_item_recommend_detail, parent, false);
            holder = new DramaDetailViewHolder(view);
        } else if (viewType == 7) {
            view = inflater.inflate(R.layout.radio_layout_recommend_living_tile, parent, false);
            holder = new LivingTileViewHolder(view);
            setupLivingTile((LivingTileViewHolder) holder);
        } else if (viewType == TYPE_FOOTER) {
            view = inflater.inflate(R.layout.radio_item_common_footer, parent, false);
            holder = new FooterViewHolder(view);

        } else if (viewType >= -10100
                && viewType <= -10000) {
            view = inflater.inflate(R.layout.radio_layout_recommend_living_v2, parent, false);
            holder = new LivingListViewHolder((view));
            LivingListViewHolder livingListViewHolder = (LivingListViewHolder) holder;
            setupLivingList(livingListViewHolder);
            // Registered so that pauseLiveLists, resumeLiveLists and releaseLiveHolders can reach
            // it. It is never removed on recycle.
            liveListHolders.add(livingListViewHolder);
        } else if (viewType == 8) {
            view = inflater.inflate(R.layout.radio_item_recommend_live_scheduke_area, parent, false);
            LiveScheduleViewHolder liveScheduleViewHolder = new LiveScheduleViewHolder(view);
            holder = liveScheduleViewHolder;
            // Kept for the timer, follow-state and release fan-out. It is never removed on
            // recycle.
            liveScheduleHolders.add(liveScheduleViewHolder);
        } else if (viewType == 9) {
            view = new InfiniteLiveCardView(parent.getContext());
            InfiniteLiveCardView radioCardView = (InfiniteLiveCardView) view;
            holder = new InfiniteLiveViewHolder(radioCardView);
        } else if (viewType == 10) {
            view = inflater.inflate(R.layout.radio_item_infinite_radio, parent, false);
            holder = new InfiniteRadioViewHolder(view);
        } else if (viewType == 12) {
            view = inflater.inflate(R.layout.radio_layout_recommend_podcast_area, parent, false);
            PodcastViewHolder podcastViewHolder = new PodcastViewHolder(view);
            holder = podcastViewHolder;
            // Overwrites any earlier podcast holder, so onPlaybackChanged only reaches the newest
            // one.
            podcastHolder = podcastViewHolder;
        } else if (viewType == 15) {
            view = inflater.inflate(R.layout.radio_layout_recommend_topic_area, parent, false);
            TopicViewHolder topicViewHolder = new TopicViewHolder(view);
            holder = topicViewHolder;
        } else if (viewType == 13) {
            view = inflater.inflate(R.layout.radio_layout_recommend_music_area, parent, false);
            MusicViewHolder musicViewHolder = new MusicViewHolder(view);
            holder = musicViewHolder;
            musicHolder = musicViewHolder;
        } else if (viewType == 14) {
            view = inflater.inflate(R.layout.radio_layout_recommend_drama_area, parent, false);
            DramaViewHolder dramaViewHolder = new DramaViewHolder(view);
            holder = dramaViewHolder;
            dramaHolder = dramaViewHolder;
        } else if (viewType == 11) {
            // The VIP card is built in code rather than inflated, and is registered with the skin
            // framework so that it updates on skin changes.
            RecommendOpenVipView openVipView = new RecommendOpenVipView(parent.getContext());
            view = openVipView;
            skin.support.SkinCompat.register(context, openVipView);
            holder = new OpenVipViewHolder(openVipView);
        }
        // Every row except the header gets the skinnable background color.
        if (view != null && viewType != TYPE_HEADER) {
            skin.support.SkinCompat.setBackgroundColor(view, R.color.color_background);
        }

        return holder;
    }

    /**
     * Partial bind. With no payloads the superclass's full bind path runs. Otherwise only the
     * first payload is examined: a Boolean triggers a per-type refresh, and an Integer delivers
     * music play progress.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object payload = payloads.get(0);
            // The Boolean's value is never read; its type alone selects the refresh. Holder types
            // not listed here ignore it.
            if (payload instanceof Boolean) {
                if (holder instanceof InfiniteRadioViewHolder) {
                    ((InfiniteRadioViewHolder) holder).onResume();
                } else if (holder instanceof DramaViewHolder) {
                    ((DramaViewHolder) holder).onRecycle();
                } else if (holder instanceof PodcastViewHolder) {
                    ((PodcastViewHolder) holder).onRecycle();
                } else if (holder instanceof TitleViewHolder) {
                    ((TitleViewHolder) holder).updatePlayState();
                } else if (holder instanceof MusicViewHolder) {
                    ((MusicViewHolder) holder).onResume();
                }
            } else if (payload instanceof Integer && holder instanceof MusicViewHolder) {
                ((MusicViewHolder) holder).onPlayProgress((Integer) payload);
            }
        }
    }

    /**
     * Sizes rows for a three-span grid when the list uses a GridLayoutManager. The header, the
     * footer and every section type take the full row, while type 2 rank cells take one span, so
     * three sit side by side.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // 为GridLayoutManager设置SpanSizeLookup
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Same position layout as getItemViewType: position 0 and the position after
                    // the last item are full width.
                    if (position == 0
                            // header
                            || position == items.size() + 1) // footer
                    {
                        return 3;
                    }
                    DataRecommendItem recommendItem = items.get(position - 1);
                    int itemType = recommendItem.getItemType();
                    // Rank cells are checked first, so they always take one span.
                    if (recommendItem.getItemType() == 2) {
                        return 1;
                    }
                    if (itemType == 1
                            || recommendItem.getType() == 3
                            || recommendItem.getType() == 4
                            || recommendItem.getType() == 6
                            || recommendItem.getType() == 5
                            || itemType == 7
                            || itemType == 8
                            || recommendItem.getItemType() == 10
                            || recommendItem.getItemType() == 9
                            || recommendItem.getItemType() == 11
                            || recommendItem.getItemType() == 12
                            || recommendItem.getItemType() == 13
                            || recommendItem.getItemType() == 14
                            || recommendItem.getItemType() == 15) {
                        return 3;
                    }

                    // Any other item takes one span.
                    return 1;
                }
            });
        }
    }

    /**
     * Saves the nested list's LayoutManager state before the holder is reused, in the map for the
     * holder's type and under its current adapter position. The matching bind method restores it
     * when that position is bound again.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof DramaScheduleViewHolder) {
            DramaScheduleViewHolder scheduleHolder = (DramaScheduleViewHolder) holder;
            RecyclerView.LayoutManager layoutManager = scheduleHolder.dateListView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            Parcelable parcelable = layoutManager.onSaveInstanceState();
            if (parcelable != null) {
                // A holder whose LayoutManager returns no state leaves any earlier entry for that
                // position in place.
                scheduleScrollStates.put(holder.getAdapterPosition(), parcelable);
            }
        } else if (holder instanceof DramaRankViewHolder) {
            DramaRankViewHolder rankListViewHolder = (DramaRankViewHolder) holder;
            RecyclerView.LayoutManager layoutManager = rankListViewHolder.rankRecyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            Parcelable parcelable = layoutManager.onSaveInstanceState();
            if (parcelable != null) {
                rankScrollStates.put(holder.getAdapterPosition(), parcelable);
            }
        } else if (holder instanceof LivingListViewHolder) {
            LivingListViewHolder listViewHolder = (LivingListViewHolder) holder;
            RecyclerView.LayoutManager layoutManager = listViewHolder.listRecyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            Parcelable parcelable = layoutManager.onSaveInstanceState();
            if (parcelable != null) {
                liveListScrollStates.put(holder.getAdapterPosition(), parcelable);
            }

        } else if (holder instanceof LivingTileViewHolder) {
            LivingTileViewHolder tileHolder = (LivingTileViewHolder) holder;
            RecyclerView.LayoutManager layoutManager = tileHolder.tileRecyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            Parcelable parcelable = layoutManager.onSaveInstanceState();
            if (parcelable != null) {
                tileScrollStates.put(holder.getAdapterPosition(), parcelable);
            }
        } else if (holder instanceof LiveScheduleViewHolder) {
            LiveScheduleViewHolder scheduleHolder = (LiveScheduleViewHolder) holder;
            RecyclerView.LayoutManager layoutManager = scheduleHolder.scheduleView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            Parcelable parcelable = layoutManager.onSaveInstanceState();
            if (parcelable != null) {
                liveScheduleScrollStates.put(holder.getAdapterPosition(), parcelable);
            }
        } else if (holder instanceof PodcastViewHolder) {
            PodcastViewHolder podcastViewHolder = (PodcastViewHolder) holder;
            RecyclerView.LayoutManager layoutManager = podcastViewHolder.podcastView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            Parcelable parcelable = layoutManager.onSaveInstanceState();
            if (parcelable != null) {
                podcastScrollStates.put(holder.getAdapterPosition(), parcelable);
            }
        } else if (holder instanceof MusicViewHolder) {
            MusicViewHolder musicViewHolder = (MusicViewHolder) holder;
            RecyclerView.LayoutManager layoutManager = musicViewHolder.musicView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            Parcelable parcelable = layoutManager.onSaveInstanceState();
            if (parcelable != null) {
                musicScrollStates.put(holder.getAdapterPosition(), parcelable);
            }

        } else if (holder instanceof DramaViewHolder) {
            DramaViewHolder dramaViewHolder = (DramaViewHolder) holder;
            RecyclerView.LayoutManager layoutManager = dramaViewHolder.dramaView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            Parcelable parcelable = layoutManager.onSaveInstanceState();
            if (parcelable != null) {
                dramaScrollStates.put(holder.getAdapterPosition(), parcelable);
            }
        } else if (holder instanceof TopicViewHolder) {
            TopicViewHolder topicHolder = (TopicViewHolder) holder;
            RecyclerView.LayoutManager layoutManager = topicHolder.topicView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            Parcelable parcelable = layoutManager.onSaveInstanceState();
            if (parcelable != null) {
                topicScrollStates.put(holder.getAdapterPosition(), parcelable);
            }
        }

    }

    /**
     * Affects only holders set up and images loaded after the call.
     */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    /**
     * Copies name, card index, category ID and type into a reporting object. Null input yields
     * null.
     */
    private ReportModuleInfo createReportModuleInfo(DataRecommendItem itemData) {
        if (itemData == null) {
            return null;
        }
        ReportModuleInfo moduleInfo = new ReportModuleInfo();
        moduleInfo.setModuleName(itemData.getName());
        moduleInfo.setModuleIndex(itemData.getCardIndex());
        moduleInfo.setModuleId(itemData.getCategoryId());
        moduleInfo.setModuleType(itemData.getType());
        return moduleInfo;
    }

    /**
     * The tile grid has two columns and is not scrollable vertically or nested, so the outer feed
     * does all scrolling. Its adapter gets the fixed tile item width and the current live click
     * listener.
     */
    private void setupLivingTile(LivingTileViewHolder liveTileHolder) {
        GridLayoutManager gridLayoutManager = new UnableScrollVerticalGridLayoutMannager(context, 2);
        liveTileHolder.tileRecyclerView.setLayoutManager(gridLayoutManager);
        liveTileHolder.tileRecyclerView.setNestedScrollingEnabled(false);
        LiveRoomAdapter tileAdapter = new LiveRoomAdapter(context);
        tileAdapter.setHotStyle(darkMode);
        tileAdapter.setItemWidth(tileItemWidth);
        tileAdapter.disableItemWidth();
        tileAdapter.setClickListener(liveListener);
        // Adds the spacing decoration only once, so a second setup of the same RecyclerView does
        // not double the spacing.
        if (liveTileHolder.tileRecyclerView.getItemDecorationCount() == 0) {
            SpacingItemDecoration itemDecoration = new SpacingItemDecoration(DisplayUtils.dpToPxInt(11),
                    DisplayUtils.dpToPxInt(14), DisplayUtils.dpToPxInt(12), 0, DisplayUtils.dpToPxInt(12), 0);

            liveTileHolder.tileRecyclerView.addItemDecoration(itemDecoration);
        }
        liveTileHolder.tileRecyclerView.setAdapter(tileAdapter);

    }

    /**
     * The live list is a non-nested horizontal list. SpaceItemDecoration reads this adapter's item
     * count to know which cell is last.
     */
    private void setupLivingList(final LivingListViewHolder liveListHolder) {
        RecyclerView listRecyclerView = liveListHolder.listRecyclerView;
        listRecyclerView.setLayoutManager(new UnableScrollVerticalLinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        listRecyclerView.setNestedScrollingEnabled(false);
        final LiveRoomAdapter liveRoomAdapter = new LiveRoomAdapter(context);
        liveRoomAdapter.setHotStyle(darkMode);
        listRecyclerView.setAdapter(liveRoomAdapter);

        if (liveListHolder.listRecyclerView.getItemDecorationCount() == 0) {
            liveListHolder.listRecyclerView.addItemDecoration(new SpaceItemDecoration(context, liveRoomAdapter));
        }

    }

    /**
     * The schedule date list is a non-nested horizontal list with even spacing at both ends and
     * between items.
     */
    private void setupDramaSchedule(DramaScheduleViewHolder scheduleHolder) {
        RecyclerView recyclerView = scheduleHolder.dateListView;
        recyclerView.setLayoutManager(new UnableScrollVerticalLinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        RadioDramaScheduleAdapter2 scheduleAdapter = new RadioDramaScheduleAdapter2(context);
        recyclerView.setAdapter(scheduleAdapter);
        scheduleAdapter.setShowRoundCorner(darkMode);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(itemSpacing, 0, itemSpacing, 0, itemSpacing, 0);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * The rank list is a horizontal list whose adapter shares the live room click listener. It
     * also attaches the one shared exposure tracker.
     */
    private void setupRankList(DramaRankViewHolder rankListViewHolder) {
        RecyclerView recyclerView = rankListViewHolder.rankRecyclerView;
        recyclerView.setLayoutManager(new UnableScrollVerticalLinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        final RankListAdapter rankAdapter = new RankListAdapter(context, liveListener);
        recyclerView.setAdapter(rankAdapter);
        rankAdapter.setLowRamPhone(darkMode);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(itemSpacing, 0, itemSpacing, 0, itemSpacing,
                0);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        // Only the first rank holder gets a tracker. Its listener keeps that holder's moduleInfo
        // and adapter for all later reports.
        if (liveExposureCollector == null) {
            liveExposureCollector = new ScrollExposureTracker();
            liveExposureCollector.setListener(new ScrollExposureTracker.ExposureListener() {
                @Override
                public void onVisibleRangeChanged(int startPos, int endPos) {
                    reportRankListExposure(rankListViewHolder.moduleInfo, rankAdapter.getItems(), startPos, endPos);
                }
            });
            liveExposureCollector.attachRecyclerView(recyclerView);
        }

    }

    /**
     * A detail row shows a radio/album or a novel taken from the item's response. The blank spacer
     * is shown only when a response exists.
     */
    private void bindDramaDetail(DramaDetailViewHolder detailViewHolder, DataRecommendItem item, int position) {
        if (detailViewHolder == null || item == null) {
            return;
        }

        final TimelineItemResp timelineItemResp = item.getItemResp();
        if (timelineItemResp != null) {

            detailViewHolder.blankView.setVisibility(View.VISIBLE);
            if (timelineItemResp.isItemTypeRadio() || timelineItemResp.isItemTypeAlbum()) {
                DataRadioDrama radioDramaResp = timelineItemResp.getRadioDramaResp();
                if (radioDramaResp != null) {
                    bindDetailCover(radioDramaResp.getTitle(), radioDramaResp.getCoverPic(), radioDramaResp.getMarkUrl(),
                            detailViewHolder, R.drawable.bg_placeholder_94_53, radioDramaResp.getRecommendReason(),
                            radioDramaResp.getDesc(), radioDramaResp.getWatchCount(),
                            radioDramaResp.getEndStatus() == 0,
                            radioDramaResp.getLastSetTitle());
                }
            } else if (timelineItemResp.isItemTypeNovel()) {
                DataNovelDetailWithUserInfo novelResp = timelineItemResp.getNovelResp();
                if (novelResp != null) {
                    // A novel without a dedicated novel cover falls back to its generic cover URL.
                    String novelCover = novelResp.getNovelCover();
                    if (TextUtils.isEmpty(novelCover)) {
                        novelCover = novelResp.getCoverPicUrl();
                    }
                    bindDetailCover(novelResp.getTitle(), novelCover, "",
                            detailViewHolder, R.drawable.icon_default_cover_bg_youdu, novelResp.getRecommendReason(),
                            novelResp.getIntroduce(), novelResp.getTotalViewCount(),
                            novelResp.isSerializedNovel(),
                            novelResp.getNewestPublishChapterTitle());

                }
            }
        } else {
            detailViewHolder.blankView.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the schedule date list with the dates that have at least one entry, then scrolls so
     * that the first date from today on is selected, centered when possible. A saved scroll state
     * for this position replaces that scroll.
     */
    private void bindDramaSchedule(DramaScheduleViewHolder scheduleHolder, List<DataRadioDramaNode> nodes) {
        if (scheduleHolder == null || nodes == null) {
            return;
        }

        // Reference check: the same list instance is not rebound. An equal but newly built list is
        // rebound.
        if (scheduleHolder.getNodes() == nodes) {
            return;
        }
        scheduleHolder.setNodes(nodes);

        // Dates without entries are dropped. If none remain, the adapter keeps its old contents.
        final List<DataRadioDramaNode> filterNodes = new ArrayList<>();
        for (DataRadioDramaNode node : nodes) {
            List<DataRadioDramaTime> dramaTimes = node.getRadioDramaTimeRespList();
            if (dramaTimes != null && dramaTimes.size() > 0) {
                filterNodes.add(node);
            }
        }

        RadioDramaScheduleAdapter2 scheduleAdapter;
        if (filterNodes.size() > 0) {

            // Reuses the adapter installed by setupDramaSchedule. The new one created for null is
            // filled but not attached to the RecyclerView.
            scheduleAdapter = (RadioDramaScheduleAdapter2) scheduleHolder.dateListView.getAdapter();
            if (scheduleAdapter == null) {
                scheduleAdapter = new RadioDramaScheduleAdapter2(context);
            }
            scheduleAdapter.setItems(filterNodes);
            // Clicks index into filterNodes, matching the adapter's items, not the unfiltered
            // nodes.
            scheduleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    DataRadioDramaNode node = filterNodes.get(position);
                    if (node != null) {
                        RadioDramaScheduleListActivity.launchWithDate(context, node.getDateNode());
                    }
                }

                @Override
                public void onItemLongClick(View v, int position) {
                }
            });

            // Counts the dates that are strictly before today. Example: dates of yesterday, today
            // and tomorrow select index 1.
            scheduleSelectedIndex = 0;
            for (DataRadioDramaNode node : filterNodes) {
                if (node.getDateNode() >= nowMillis) {
                    break;
                }
                scheduleSelectedIndex++;
            }
            // When every date is in the past, the count equals the size and is clamped to the last
            // date.
            if (scheduleSelectedIndex > (filterNodes.size() - 1)) {
                scheduleSelectedIndex = filterNodes.size() - 1;
            }

            List<DataRadioDramaTime> radioDramaTimes = filterNodes.get(scheduleSelectedIndex).getRadioDramaTimeRespList();
            // The filter above kept only nodes with entries, so this branch always runs and always
            // sets scheduleOffset.
            if (radioDramaTimes != null && radioDramaTimes.size() > 0) {
                // Example: 3 entries with itemHeight 327 and spacing 36 give a total of 1053. On a
                // 1080px screen the offset is (1080 - 1053) / 2 = 13px, which centers the entries.
                int totalWidth = (itemHeight * radioDramaTimes.size()) + (2 * itemSpacing);
                if (radioDramaTimes.size() >= 3 && screenWidth > totalWidth) {
                    scheduleOffset =
                            (screenWidth - (itemHeight * radioDramaTimes.size()) - (2 * itemSpacing)) / 2;
                } else {

                    // With fewer than three entries, or when they are wider than the screen, a
                    // fixed offset of three spacings is used instead.
                    scheduleOffset = 3 * itemSpacing;
                }
            }

            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) scheduleHolder.dateListView.getLayoutManager();
            if (layoutManager != null) {
                // The computed scroll runs first. Any saved state for this position then replaces
                // it.
                layoutManager.scrollToPositionWithOffset(scheduleSelectedIndex, scheduleOffset);

                Parcelable parcelable = scheduleScrollStates.get(scheduleHolder.getAdapterPosition());
                if (parcelable != null) {
                    layoutManager.onRestoreInstanceState(parcelable);
                }
            }

        }
    }

    /**
     * Fills the horizontal rank list with the item's rankings and their reporting info. Each click
     * opens the leaderboard for the clicked ranking. The scroll restores saved state or starts
     * near the second entry.
     */
    private void bindRankList(DramaRankViewHolder rankListViewHolder, List<DataRankListInfo> rankList, long itemId,
            int position) {
        if (rankListViewHolder == null || rankList == null) {
            return;
        }
        // An empty list leaves the holder showing whatever it had before.
        if (rankList.size() <= 0) {
            return;
        }

        if (rankListViewHolder.getRankList() == rankList) {
            return;
        }

        rankListViewHolder.setRankList(rankList);
        RecyclerView rankListRecycerView = rankListViewHolder.rankRecyclerView;
        RankListAdapter adapter = (RankListAdapter) rankListRecycerView.getAdapter();
        if (adapter == null) {
            adapter = new RankListAdapter(context, liveListener);
        }
        // The parent ID is the item's category ID, and the selected position is the item's index
        // in items.
        adapter.setParentId(itemId);
        adapter.setSelectedPosition(position);
        adapter.setItems(rankList);
        adapter.setReportModuleInfo(rankListViewHolder.moduleInfo);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Reads from the list captured at this bind, so clicks keep working until the next
                // rebind replaces the listener.
                DataRankListInfo item = rankList.get(position);
                if (item != null) {
                    RadioLeaderboardActivity.launch(context, item.getParentId(), item.getId());
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
        LinearLayoutManager linearLayoutManager =
                (LinearLayoutManager) rankListViewHolder.rankRecyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            Parcelable parcelable = rankScrollStates.get(rankListViewHolder.getAdapterPosition());

            if (parcelable != null) {
                linearLayoutManager.onRestoreInstanceState(parcelable);
            } else {
                // With no saved state and three or more rankings, the list starts at the second
                // entry offset by one gutter. Shorter lists start at the first.
                if (rankList.size() >= 3) {
                    linearLayoutManager.scrollToPositionWithOffset(1, gutter);
                } else {

                    linearLayoutManager.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * Fills the two-column tile grid, tagging the adapter with module ID, index and the fixed
     * module name "tile", then restores any saved scroll. Null or empty lists and the same list
     * instance are ignored.
     */
    private void bindLivingTile(LivingTileViewHolder liveTileHolder, List<DataLiveRoomInfo> roomList, long categoryId,
            int index) {
        if (liveTileHolder == null || roomList == null || roomList.size() <= 0) {
            return;
        }
        if (liveTileHolder.getRoomList() == roomList) {
            return;
        }
        liveTileHolder.setRoomList(roomList);

        RecyclerView tileRecyclerView = liveTileHolder.tileRecyclerView;
        LiveRoomAdapter adapter = (LiveRoomAdapter) tileRecyclerView.getAdapter();
        if (adapter == null) {
            adapter = new LiveRoomAdapter(context);
        }
        // The same as in bindDramaSchedule: a newly created adapter for a null one is never
        // attached.
        adapter.setRooms(roomList);
        adapter.setModuleId(categoryId);
        adapter.setModuleIndex(index);
        adapter.setModuleName("tile");
        // GridLayoutManager extends LinearLayoutManager, so the grid's manager can be held in this
        // variable.
        LinearLayoutManager linearLayoutManager =
                (GridLayoutManager) tileRecyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            Parcelable parcelable = tileScrollStates.get(liveTileHolder.getAdapterPosition());
            if (parcelable != null) {
                linearLayoutManager.onRestoreInstanceState(parcelable);
            }
        }
    }

    /**
     * Passes the schedule list to the view, then restores the saved scroll or, without one,
     * scrolls to today's first live entry.
     */
    private void bindLiveSchedule(LiveScheduleViewHolder scheduleViewHolder, List<DataLiveScheduleTime> scheduleList) {
        if (scheduleViewHolder == null || scheduleList == null) {
            return;
        }

        if (scheduleViewHolder.getScheduleList() == scheduleList) {
            return;
        }

        scheduleViewHolder.setScheduleList(scheduleList);
        RecommendLiveScheduleView scheduleView = scheduleViewHolder.scheduleView;
        scheduleView.setData(scheduleList);
        LinearLayoutManager linearLayoutManager =
                (LinearLayoutManager) scheduleView.getLayoutManager();
        if (linearLayoutManager != null) {
            Parcelable parcelable = liveScheduleScrollStates.get(scheduleViewHolder.getAdapterPosition());
            if (parcelable != null) {
                linearLayoutManager.onRestoreInstanceState(parcelable);
            } else {
                scheduleView.scrollToTodayFirstLive();
            }
        }
    }

    /**
     * Fills a horizontal live list, copies the holder's module info into the adapter for click
     * reporting, restores scroll, and attaches one exposure tracker per exposure-type key. The
     * tracker reports the visible range through reportLiveRoomExposure.
     */
    private void bindLivingList(LivingListViewHolder liveListHolder, List<DataLiveRoomInfo> roomList, final String sKey) {
        if (liveListHolder == null || roomList == null || roomList.size() <= 0) {
            return;
        }

        if (liveListHolder.getRoomList() == roomList) {
            return;
        }

        liveListHolder.setRoomList(roomList);
        RecyclerView listRecyclerView = liveListHolder.listRecyclerView;
        LiveRoomAdapter adapter = (LiveRoomAdapter) listRecyclerView.getAdapter();
        if (adapter == null) {
            adapter = new LiveRoomAdapter(context);
        }
        // The item width is a fixed fraction of the screen width, set again on every bind.
        adapter.setItemWidth((int) (DensityUtils.getScreenWidth(context)
                * 0.35733333333333334));
        adapter.setRooms(roomList);
        adapter.setClickListener(liveListener);
        // Without module info the adapter keeps whatever module fields it already had.
        if (liveListHolder.moduleInfo != null) {
            adapter.setModuleName(liveListHolder.moduleInfo.getModuleName());
            adapter.setModuleIndex(liveListHolder.moduleInfo.getModuleIndex());
            adapter.setModuleId(liveListHolder.moduleInfo.getModuleId());
            adapter.setModuleType(liveListHolder.moduleInfo.getModuleType());
        }

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) listRecyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            Parcelable parcelable = liveListScrollStates.get(liveListHolder.getAdapterPosition());
            if (parcelable != null) {
                linearLayoutManager.onRestoreInstanceState(parcelable);
            }
        }

        if (exposureCollectors == null) {
            exposureCollectors = new HashMap<>(8);
        }
        // One tracker per key. Once a key has a tracker, later binds of that key, even on another
        // RecyclerView, add no tracker.
        if (liveListHolder.listRecyclerView != null && !TextUtils.isEmpty(sKey) && exposureCollectors.get(sKey) == null) {

            ScrollExposureTracker exposureCollector = new ScrollExposureTracker();
            exposureCollector.setListener(new ScrollExposureTracker.ExposureListener() {
                @Override
                public void onVisibleRangeChanged(int startPos, int endPos) {
                    // Captures this bind's roomList and holder. The tracker keeps reporting
                    // against them after the holder is rebound with another list.
                    reportLiveRoomExposure(liveListHolder.moduleInfo, roomList, startPos, endPos);
                }
            });
            exposureCollector.attachRecyclerView(liveListHolder.listRecyclerView);
            exposureCollectors.put(sKey, exposureCollector);
        }

    }

    /**
     * A rank cell shows either a radio/album or a novel, chosen from the item response's type
     * flags. Novels never carry a mark badge, and their cover falls back to the generic cover URL.
     */
    private void bindRankItem(RankViewHolder rankViewHolder, DataRecommendItem itemData) {
        if (rankViewHolder == null || itemData == null) {
            return;
        }

        final TimelineItemResp timelineItemResp = itemData.getItemResp();
        if (timelineItemResp == null) {
            return;
        }
        if (timelineItemResp.isItemTypeRadio() || timelineItemResp.isItemTypeAlbum()) {
            DataRadioDrama radioDramaResp = timelineItemResp.getRadioDramaResp();
            if (radioDramaResp != null) {
                bindRankCover(radioDramaResp.getTitle(), radioDramaResp.getCoverPic(), radioDramaResp.getMarkUrl(),
                        rankViewHolder, R.drawable.bg_placeholder_94_53, radioDramaResp.getRecommendReason(),
                        itemData.isRecommendSwitcher(), itemData.getType());
            }
        } else if (timelineItemResp.isItemTypeNovel()) {
            DataNovelDetailWithUserInfo novelResp = timelineItemResp.getNovelResp();
            if (novelResp != null) {
                String novelCover = novelResp.getNovelCover();
                String markUrl = "";
                if (TextUtils.isEmpty(novelCover)) {
                    bindRankCover(novelResp.getTitle(), novelResp.getCoverPicUrl(), markUrl,
                            rankViewHolder, R.drawable.icon_default_cover_bg_youdu, novelResp.getRecommendReason(),
                            itemData.isRecommendSwitcher(), itemData.getType());
                } else {
                    bindRankCover(novelResp.getTitle(), novelCover, markUrl,
                            rankViewHolder, R.drawable.icon_default_cover_bg_youdu, novelResp.getRecommendReason(),
                            itemData.isRecommendSwitcher(), itemData.getType());
                }
            }
        }

    }

    /**
     * Binds title, cover, optional mark badge and optional recommend reason. Cover type 2 uses the
     * smaller cover and shows the record icon; every other type uses the full card width and hides
     * it.
     */
    private void bindRankCover(String title, String coverUrl, String markUrl, RankViewHolder rankViewHolder,
            int defaultBg, String recommendReason, boolean isSwitchRecommendReason, int coverType) {
        int startCoverSize;
        if (coverType == 2) {
            startCoverSize = smallCoverWidth;
            rankViewHolder.recordIcon.setVisibility(View.VISIBLE);
        } else {
            startCoverSize = cardWidth;
            rankViewHolder.recordIcon.setVisibility(View.GONE);
        }
        rankViewHolder.titleView.setText(title);
        // The cover is decoded at a square pixel size that matches the chosen width, and darkMode
        // forces static images.
        UxinImageLoader.getInstance().displayWithOptions(rankViewHolder.rankBgView, coverUrl,
                ImageLoadOptions.create().setResizeSizePx(startCoverSize, startCoverSize)
                        .setPlaceholderAndErrorDrawable(defaultBg).setForceStaticImage(darkMode));
        // An empty mark URL hides the badge, so a recycled cell never keeps a stale one.
        if (!TextUtils.isEmpty(markUrl)) {
            rankViewHolder.symbolView.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(rankViewHolder.symbolView, markUrl,
                    coverOptions);
        } else {
            rankViewHolder.symbolView.setVisibility(View.GONE);
        }

        // The reason shows only when the item's switch is on and the text is non-empty. Every
        // other case hides the view.
        if (isSwitchRecommendReason) {
            if (!TextUtils.isEmpty(recommendReason)) {
                rankViewHolder.recommendReasonView.setVisibility(View.VISIBLE);
                rankViewHolder.recommendReasonView.setText(recommendReason);
            } else {
                rankViewHolder.recommendReasonView.setVisibility(View.GONE);
            }
        } else {
            rankViewHolder.recommendReasonView.setVisibility(View.GONE);
        }

    }

    /**
     * Binds a detail row: title, 88dp cover, optional sign badge, intro text, formatted play count
     * and an update line chosen by the isEnd flag.
     */
    private void bindDetailCover(String title, String coverUrl, String markUrl, DramaDetailViewHolder detailViewHolder,
            int defaultBg, String recommendReason, String introduce, long watchCount, boolean isEnd,
            String episodeTitle) {
        detailViewHolder.titleView.setText(title);
        UxinImageLoader.getInstance().displayWithOptions(detailViewHolder.coverView, coverUrl,
                ImageLoadOptions.create().setResizeSizeDp(88, 88).setPlaceholderAndErrorDrawable(defaultBg).setForceStaticImage(darkMode));
        if (!TextUtils.isEmpty(markUrl)) {
            detailViewHolder.signView.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(detailViewHolder.signView, markUrl, coverOptions);
        } else {
            detailViewHolder.signView.setVisibility(View.GONE);
        }

        // The recommend reason takes precedence over the introduction. With neither, the text is
        // cleared so that a recycled row shows no old text.
        if (!TextUtils.isEmpty(recommendReason)) {
            detailViewHolder.introduceView.setText(recommendReason);
        } else {
            if (!TextUtils.isEmpty(introduce)) {
                detailViewHolder.introduceView.setText(introduce);
            } else {
                detailViewHolder.introduceView.setText("");
            }
        }
        detailViewHolder.playCountView.setText(NumberFormatUtil.formatCount(watchCount));
        // When the flag is true, the update-to string is formatted with the latest episode title.
        // When false, the finished string is shown and the title is ignored.
        if (isEnd) {

            detailViewHolder.updateDescView.setText(String.format(context.getString(R.string.radio_update_to), episodeTitle));
        } else {

            detailViewHolder.updateDescView.setText(context.getString(R.string.radio_has_finished));
        }
    }

    /**
     * Sends one show event for each room in the visible range. Ad-sourced rooms go to the ad
     * analytics API with plan and idea IDs; all others go to the consume analytics event. Both
     * carry the module fields and the room index.
     */
    private void reportLiveRoomExposure(ReportModuleInfo moduleInfo, List<DataLiveRoomInfo> roomList, int startPos,
            int endPos) {
        // Ranges whose end lies past the list are dropped whole. This happens when the tracker
        // still holds an older, longer range.
        if (roomList != null && endPos <= (roomList.size() - 1)) {
            for (int position = startPos; position <= endPos; position++) {
                DataLiveRoomInfo item = roomList.get(position);
                if (item != null) {
                    // Records the adapter index on the room before reporting, so the heating-show
                    // report sees its position.
                    item.setLocation(position);
                    LiveAdvReporter.Companion.reportSingleHeatingShow(item, context);

                    HashMap<String, String> reportMap = new HashMap<>(4);
                    reportMap.put("living_room", String.valueOf(item.getRoomId()));
                    reportMap.put("user", String.valueOf(item.getUid()));

                    HashMap<String, String> reportExtensionMap = new HashMap<>(8);
                    if (moduleInfo != null) {
                        reportExtensionMap.put("module_name", moduleInfo.getModuleName());
                        reportExtensionMap.put("module_index", String.valueOf(moduleInfo.getModuleIndex()));
                        reportExtensionMap.put("module_id", String.valueOf(moduleInfo.getModuleId()));
                        reportExtensionMap.put("module_type", String.valueOf(moduleInfo.getModuleType()));
                    }
                    reportExtensionMap.put("room_source_type", String.valueOf(item.getRoomSourceCode()));
                    reportExtensionMap.put("room_index", String.valueOf(position));

                    // 广告来源的直播间走广告上报
                    if (item.getRoomSourceCode() == 19L) {
                        reportMap.put("adv_type",
                                String.valueOf(19L));
                        reportMap.put("plan_id", String.valueOf(item.getPlanId()));
                        reportMap.put("idea_id", String.valueOf(item.getIdeaId()));
                        AdvAnalyticsApi.getInstance().createPageEvent(context,
                                "adv", "live_room_show")
                                .setType("1").setParams(reportMap).setExtras(reportExtensionMap).send();
                    } else {
                        // Non-ad rooms use event type "3" under the consume category, against
                        // event type "1" for ad rooms.
                        AnalyticsManager.getInstance().createEventBuilderForPage(
                                context, "consume", "live_room_show")
                                .setType("3").setParams(reportMap).setExtras(reportExtensionMap).send();
                    }
                }
            }
        }
    }

    /**
     * Sends a single list-show event for the whole visible range. It joins the radio drama IDs and
     * the anchor host IDs of every visible ranking with SEPARATOR and attaches the current
     * account's uid and member type when logged in.
     */
    private void reportRankListExposure(ReportModuleInfo moduleInfo, List<DataRankListInfo> rankList, int startPos,
            int endPos) {
        if (rankList != null && endPos <= (rankList.size() - 1)) {

            // Each ID is followed by a separator. Example: IDs 11 and 12 build "11-12-", and the
            // trailing dash is cut below to give "11-12".
            StringBuilder liveIdBuilder = new StringBuilder();
            StringBuilder radioIdBuilder = new StringBuilder();
            for (int position = startPos; position <= endPos; position++) {
                DataRankListInfo item = rankList.get(position);
                if (item != null) {

                    if (item.getItemResp() != null) {
                        for (DataRadioDrama radioDrama : item.getItemResp()) {
                            radioIdBuilder.append(radioDrama.getRadioDramaId());
                            radioIdBuilder.append(SEPARATOR);
                        }
                    }

                    if (item.getLivingAnchorsRankInfoRespList() != null) {
                        for (DataAnchorsRank anchor : item.getLivingAnchorsRankInfoRespList()) {
                            liveIdBuilder.append(anchor.getHostId());
                            liveIdBuilder.append(SEPARATOR);
                        }
                    }
                }
            }

            HashMap<String, String> reportMap = new HashMap<>(4);

            HashMap<String, Object> reportUserMap = new HashMap<>(4);
            DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
            if (dataLogin != null) {
                reportUserMap.put("uid", String.valueOf(dataLogin.getUid()));
                reportUserMap.put("member_type", String.valueOf(dataLogin.getMemberType()));

            }

            // Each key is added only when at least one ID was collected.
            if (TextUtils.isEmpty(radioIdBuilder) == false) {
                if (radioIdBuilder.length() > 1) {
                    radioIdBuilder.deleteCharAt(radioIdBuilder.length() - 1);
                }
                reportMap.put("radioId", radioIdBuilder.toString());
                // The pm map gets the builder object itself, while the params map gets its string.
                reportUserMap.put("radioId", radioIdBuilder);
            }

            if (TextUtils.isEmpty(liveIdBuilder) == false) {
                if (liveIdBuilder.length() > 1) {
                    liveIdBuilder.deleteCharAt(liveIdBuilder.length() - 1);
                }
                reportMap.put("living_room", liveIdBuilder.toString());
                reportUserMap.put("living_room", liveIdBuilder);
            }

            HashMap<String, String> reportExtensionMap = new HashMap<>(8);
            if (moduleInfo != null) {
                reportExtensionMap.put("module_name", moduleInfo.getModuleName());
                reportExtensionMap.put("module_index", String.valueOf(moduleInfo.getModuleIndex()));
                reportExtensionMap.put("module_id", String.valueOf(moduleInfo.getModuleId()));
                reportExtensionMap.put("module_type", String.valueOf(moduleInfo.getModuleType()));
            }
            // Unlike the live-room report, this builder takes no context and sets the page name
            // explicitly.
            AnalyticsManager.getInstance().createEventBuilder(
                    "consume", "index_recommend_list_show")
                    .setType("3").setPage("index_recommend")
                    .setPmObject(reportUserMap).setParams(reportMap).setExtras(reportExtensionMap).send();

        }
    }

    /**
     * The position here indexes items directly, with no header shift. Indices out of range, or a
     * null list, return null.
     */
    @Override
    public DataRecommendItem getItem(int position) {
        if (items == null) {
            return null;
        } else if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Passes the follow change to every kept schedule holder. Each view decides whether it shows
     * that schedule.
     */
    public void updateScheduleFollow(long scheduleId, boolean isFollow) {
        if (liveScheduleHolders != null) {
            for (LiveScheduleViewHolder holder : liveScheduleHolders) {
                holder.updateFollow(scheduleId, isFollow);
            }
        }
    }

    /**
     * Releases every live-list adapter and drops the live-list registry, then tells each schedule
     * view to detach and empties that list. Pause and resume then find no live lists.
     */
    public void releaseLiveHolders() {
        if (liveListHolders != null && liveListHolders.size() > 0) {
            for (LivingListViewHolder liveListHolder : liveListHolders) {
                if (liveListHolder != null) {
                    RecyclerView recyclerView = liveListHolder.listRecyclerView;
                    if (recyclerView != null) {
                        LiveRoomAdapter adapter = (LiveRoomAdapter) recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.release();
                        }
                    }
                }
            }
            liveListHolders.clear();
            liveListHolders = null;
        }

        if (liveScheduleHolders != null) {
            for (LiveScheduleViewHolder holder : liveScheduleHolders) {
                holder.onRelease();
            }
            liveScheduleHolders.clear();
        }

    }

    /**
     * New items shift positions, so every saved scroll state is discarded. Otherwise a state could
     * be restored onto a different section.
     */
    @Override
    public void setItems(List<DataRecommendItem> items) {
        super.setItems(items);
        scheduleScrollStates.clear();
        rankScrollStates.clear();
        liveListScrollStates.clear();
        tileScrollStates.clear();
        liveScheduleScrollStates.clear();
        podcastScrollStates.clear();
        musicScrollStates.clear();
        dramaScrollStates.clear();
        topicScrollStates.clear();
    }

    /**
     * Read on every bindDramaHolder, so a change reaches drama strips at their next bind.
     */
    public void setDramaItemClickListener(RadioDramaAdapter.OnDramaItemClickListener itemClickListener) {
        this.dramaItemClickListener = itemClickListener;
    }

    /**
     * Read in the InfiniteLiveViewHolder constructor, so it must be set before those cards are
     * created.
     */
    public void setLiveCardClickListener(InfiniteLiveCardView.OnCardClickListener cardClickListener) {
        this.liveCardClickListener = cardClickListener;
    }

    public void setRadioCardClickListener(InfiniteRadioCardViewV2.RadioCardClickListener cardClickListener) {
        this.radioCardClickListener = cardClickListener;
    }

    public void setOpenVipClickListener(RecommendOpenVipView.OpenVipCardClickListener cardClickListener) {
        this.openVipClickListener = cardClickListener;
    }

    /**
     * 详情类型
     */
    static class DramaDetailViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView playCountView;
        public TextView introduceView;
        public TextView updateDescView;
        public ImageView coverView;
        public ImageView signView;
        public View blankView;

        /**
         * Binds the detail row's views. The cover is clipped to its outline, and the row gets 12dp
         * horizontal padding set in code.
         */
        public DramaDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            introduceView = itemView.findViewById(R.id.tv_introduce);
            updateDescView = itemView.findViewById(R.id.tv_update_desc);
            playCountView = itemView.findViewById(R.id.tv_play_count);
            coverView = itemView.findViewById(R.id.iv_cover);
            coverView.setClipToOutline(true);
            signView = itemView.findViewById(R.id.iv_sign);
            blankView = itemView.findViewById(R.id.blank_view);
            itemView.setPadding(DisplayUtils.dpToPxInt(12), 0, DisplayUtils.dpToPxInt(12), 0);
        }
    }

    /**
     * 标题类型
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {

        View bgView;
        TextView titleView;
        TextView letterTitleView;

        TextView moreView;

        ImageView recordIcon;

        TextView playView;

        /**
         * The item last bound. updatePlayState and the play state check read its category ID.
         */
        DataRecommendItem item;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.bg_view);
            titleView = itemView.findViewById(R.id.tv_title);
            letterTitleView = itemView.findViewById(R.id.tv_letter_title);
            moreView = itemView.findViewById(R.id.tv_more);
            recordIcon = itemView.findViewById(R.id.iv_record);
            playView = itemView.findViewById(R.id.tv_play);

        }

        /**
         * Installs a debounced play handler. It resumes the play service's current set when this
         * block is already the active one, and otherwise starts from the first set. Missing sets,
         * or no current set, do nothing beyond the click animation.
         */
        public void bindPlayClick(final DataRecommendItem item) {
            if (item == null) {
                return;
            }
            playView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    MusicClickAnimator.playClickAnimation(playView);
                    List<DataRadioDramaSet> radioDramaSetList = item.getRadioDramaSetList();
                    if (radioDramaSetList == null || radioDramaSetList.size() == 0) {
                        return;
                    }
                    DataRadioDramaSet currentSet;
                    // Compares this block's category ID with the block the play service reports,
                    // so the button picks up where playback is rather than restarting.
                    if (item.getCategoryId() == RadioPlayServiceManager.getInstance().getBlockId()) {
                        currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
                    } else {
                        currentSet = radioDramaSetList.get(0);
                    }

                    if (currentSet == null) {
                        return;
                    }
                    RadioQuickPlayManager.getInstance().playWithList(playView.getContext(), true,
                            item.getCategoryId(), currentSet, radioDramaSetList);
                }
            });
        }

        /**
         * Shows the pause icon and text only when this block is the active one and the service
         * reports both remote playing and the restore-scene state. Every other case shows play.
         */
        public void updatePlayState() {
            RadioPlayServiceManager radioPlayManager = RadioPlayServiceManager.getInstance();
            if (item.getCategoryId() == radioPlayManager.getBlockId()) {
                if (radioPlayManager.isRemotePlaying() && radioPlayManager.isRestoreScene2()) {
                    // 播放中
                    playView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_icon_music_pause, 0, 0, 0);
                    playView.setText(R.string.radio_pause);
                } else {
                    playView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_icon_music_play, 0, 0, 0);
                    playView.setText(R.string.radio_play);
                }
            } else {
                playView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_icon_music_play, 0, 0, 0);
                playView.setText(R.string.radio_play);
            }
        }
    }

    static class RankViewHolder extends RecyclerView.ViewHolder {

        ImageView rankBgView;
        ImageView symbolView;
        ImageView recordIcon;
        TextView recommendReasonView;
        TextView titleView;

        /**
         * Binds the rank cell's views. The background cover is clipped to its outline.
         */
        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            rankBgView = itemView.findViewById(R.id.iv_rank_bg);
            rankBgView.setClipToOutline(true);
            symbolView = itemView.findViewById(R.id.iv_symbol);
            titleView = itemView.findViewById(R.id.tv_item_title);
            recommendReasonView = itemView.findViewById(R.id.tv_item_recommend_reason);
            recordIcon = itemView.findViewById(R.id.iv_record);

        }
    }

    static class DramaScheduleViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView dateListView;

        /**
         * Only used for the reference check that skips rebinding the same node list.
         */
        public List<DataRadioDramaNode> drameNodes;

        public DramaScheduleViewHolder(@NonNull View itemView) {
            super(itemView);
            dateListView = itemView.findViewById(R.id.rv_radio_date_list);
            skin.support.SkinCompat.setBackgroundColor(dateListView, R.color.color_background);

        }

        public List<DataRadioDramaNode> getNodes() {
            return drameNodes;
        }

        public void setNodes(List<DataRadioDramaNode> nodes) {
            this.drameNodes = nodes;
        }
    }

    static class DramaRankViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView rankRecyclerView;
        private List<DataRankListInfo> rankList;
        /**
         * Filled on first bind. setupRankList's tracker listener reads it through the holder it
         * captured.
         */
        ReportModuleInfo moduleInfo;

        public DramaRankViewHolder(@NonNull View itemView) {
            super(itemView);
            rankRecyclerView = itemView.findViewById(R.id.rv_radio_drama_rank_area);

        }

        public List<DataRankListInfo> getRankList() {
            return rankList;
        }

        public void setRankList(List<DataRankListInfo> rankList) {
            this.rankList = rankList;
        }
    }

    /**
     * Sets module info once per view, passes the whole item to the topic strip and restores the
     * saved scroll for this position.
     */
    private void bindTopicHolder(TopicViewHolder topicViewHolder, DataRecommendItem itemData) {
        if (topicViewHolder == null) {
            return;
        }
        RecommendTopicHorizontalView topicView = topicViewHolder.topicView;
        if (topicView == null) {
            return;
        }
        if (topicView.getModuleInfo() == null) {
            topicView.setModuleInfo(createReportModuleInfo(itemData));
        }
        topicView.setData(itemData);
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) topicView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        Parcelable parcelable = topicScrollStates.get(topicViewHolder.getAdapterPosition());
        if (parcelable != null) {
            layoutManager.onRestoreInstanceState(parcelable);
        }
    }

    /**
     * Same pattern as the topic strip: module info set once, data set on every bind, then scroll
     * restored.
     */
    private void bindPodcastHolder(PodcastViewHolder podcastViewHolder, DataRecommendItem itemData) {
        if (podcastViewHolder == null) {
            return;
        }
        RecommendPodcastHorizontalView podcastView = podcastViewHolder.podcastView;
        if (podcastView == null) {
            return;
        }
        if (podcastView.getModuleInfo() == null) {
            podcastView.setModuleInfo(createReportModuleInfo(itemData));
        }
        podcastView.setData(itemData);
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) podcastView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        Parcelable parcelable = podcastScrollStates.get(podcastViewHolder.getAdapterPosition());
        if (parcelable != null) {
            layoutManager.onRestoreInstanceState(parcelable);
        }
    }

    /**
     * Same pattern for the music strip. Play-progress updates arrive separately through Integer
     * payloads.
     */
    private void bindMusicHolder(MusicViewHolder musicViewHolder, DataRecommendItem itemData) {
        if (musicViewHolder == null) {
            return;
        }

        RecommendMusicHorizontalView musicView = musicViewHolder.musicView;
        if (musicView == null) {
            return;
        }
        if (musicView.getModuleInfo() == null) {
            musicView.setModuleInfo(createReportModuleInfo(itemData));
        }
        musicView.setData(itemData);
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) musicView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        Parcelable parcelable = musicScrollStates.get(musicViewHolder.getAdapterPosition());
        if (parcelable != null) {
            layoutManager.onRestoreInstanceState(parcelable);
        }
    }

    /**
     * Same pattern, and also passes the current drama click listener on every bind.
     */
    private void bindDramaHolder(DramaViewHolder dramaViewHolder, DataRecommendItem itemData) {
        if (dramaViewHolder == null) {
            return;
        }
        RecommendDramaHorizontalView dramaView = dramaViewHolder.dramaView;
        if (dramaView == null) {
            return;
        }
        if (dramaView.getModuleInfo() == null) {
            dramaView.setModuleInfo(createReportModuleInfo(itemData));
        }
        dramaView.setData(itemData);
        dramaView.setOnDramaItemClickListener(dramaItemClickListener);
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) dramaView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        Parcelable parcelable = dramaScrollStates.get(dramaViewHolder.getAdapterPosition());
        if (parcelable != null) {
            layoutManager.onRestoreInstanceState(parcelable);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {

        public RecommendTopicHorizontalView topicView;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            topicView = itemView.findViewById(R.id.item_view);
        }

        public void onRecycle() {
            topicView.resetExposure();
        }
    }

    /**
     * Holds the podcast strip. A Boolean payload calls onRecycle, which asks the quick-play
     * manager to refresh the playing marks of the visible items.
     */
    static class PodcastViewHolder extends RecyclerView.ViewHolder {

        public RecommendPodcastHorizontalView podcastView;

        public PodcastViewHolder(@NonNull View itemView) {
            super(itemView);
            podcastView = itemView.findViewById(R.id.item_view);
        }

        public void onRecycle() {
            RadioQuickPlayManager instance = RadioQuickPlayManager.getInstance();
            instance.refreshVisibleItemsPlaying(podcastView);
        }
    }

    /**
     * onPlayProgress serves Integer payloads and onResume serves Boolean payloads. Both let the
     * quick-play manager refresh the visible items of the strip.
     */
    static class MusicViewHolder extends RecyclerView.ViewHolder {

        public RecommendMusicHorizontalView musicView;

        MusicViewHolder(View itemView) {
            super(itemView);
            musicView = itemView.findViewById(R.id.item_view);
        }

        public void onPlayProgress(final int progress) {
            RadioQuickPlayManager instance = RadioQuickPlayManager.getInstance();
            instance.refreshVisibleItems(musicView, progress);
        }

        public void onResume() {
            RadioQuickPlayManager instance = RadioQuickPlayManager.getInstance();
            instance.refreshVisibleItemsPlaying(musicView);
        }
    }

    /**
     * A Boolean payload calls onRecycle here, which refreshes the playing marks of the visible
     * drama items.
     */
    static class DramaViewHolder extends RecyclerView.ViewHolder {

        public RecommendDramaHorizontalView dramaView;

        DramaViewHolder(View itemView) {
            super(itemView);
            dramaView = itemView.findViewById(R.id.item_view);
        }

        public void onRecycle() {
            RadioQuickPlayManager instance = RadioQuickPlayManager.getInstance();
            instance.refreshVisibleItemsPlaying(dramaView);
        }
    }

    /**
     * 直播流
     */
    class InfiniteLiveViewHolder extends RecyclerView.ViewHolder {

        /**
         * Inner class so that it can read the adapter's listener field. The listener is taken once
         * at construction.
         */
        public InfiniteLiveViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof InfiniteLiveCardView) {
                ((InfiniteLiveCardView) itemView).setOnCardClickListener(liveCardClickListener);
            }
        }

        /**
         * Forces the card visible before setting its data, in case the view was hidden while in
         * another row.
         */
        public void bindItem(DataRecommendItem item) {
            itemView.setVisibility(View.VISIBLE);
            ((InfiniteLiveCardView) itemView).setData(item);
        }
    }

    class OpenVipViewHolder extends RecyclerView.ViewHolder {

        /**
         * Takes the open-VIP listener once at construction, like the infinite cards.
         */
        public OpenVipViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof RecommendOpenVipView) {
                ((RecommendOpenVipView) itemView).setOpenVipCardClickListener(openVipClickListener);
            }

        }

        public void bindItem(DataRecommendItem item) {
            ((RecommendOpenVipView) itemView).setData(item);
        }
    }

    /**
     * 电台流
     */
    class InfiniteRadioViewHolder extends RecyclerView.ViewHolder {

        /**
         * Takes the radio card listener once at construction.
         */
        public InfiniteRadioViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof InfiniteRadioCardViewV2) {
                ((InfiniteRadioCardViewV2) itemView).setOnRadioCardClickListener(radioCardClickListener);
            }

        }

        public void bindItem(DataRecommendItem item) {
            ((InfiniteRadioCardViewV2) itemView).setData(item);
        }

        /**
         * Called for Boolean payloads: it asks the card to release its quick-play state.
         */
        public void onResume() {
            ((InfiniteRadioCardViewV2) itemView).releaseQuickPlay();
        }
    }

    static class LivingTileViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView tileRecyclerView;
        private List<DataLiveRoomInfo> roomList;

        LivingTileViewHolder(View itemView) {
            super(itemView);
            tileRecyclerView = itemView.findViewById(R.id.rv_recommend_living_tile);
        }

        public List<DataLiveRoomInfo> getRoomList() {
            return roomList;
        }

        public void setRoomList(List<DataLiveRoomInfo> roomList) {
            this.roomList = roomList;
        }
    }

    /**
     * moduleInfo is set on the first bind. bindLivingList and its exposure listener read it for
     * reporting.
     */
    static class LivingListViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView listRecyclerView;
        private List<DataLiveRoomInfo> roomList;
        private ReportModuleInfo moduleInfo;

        public LivingListViewHolder(@NonNull View itemView) {
            super(itemView);
            listRecyclerView = itemView.findViewById(R.id.rv_recommend_living_list);

        }

        public void setRoomList(List<DataLiveRoomInfo> roomList) {
            this.roomList = roomList;
        }

        public List<DataLiveRoomInfo> getRoomList() {
            return roomList;
        }
    }

    static class LiveScheduleViewHolder extends RecyclerView.ViewHolder {

        public RecommendLiveScheduleView scheduleView;

        public List<DataLiveScheduleTime> scheduleList;

        /**
         * Binds the schedule view and gives it a fixed source code at creation.
         */
        public LiveScheduleViewHolder(@NonNull View itemView) {
            super(itemView);
            scheduleView = itemView.findViewById(R.id.live_schedule_view);
            scheduleView.setSource(11009L);

        }

        /**
         * Called through startScheduleTimers. A missing view is ignored.
         */
        public void onStart() {
            if (scheduleView != null) {
                scheduleView.resumeImages();
            }
        }

        public void onStop() {
            if (scheduleView != null) {
                scheduleView.pauseImages();
            }

        }

        public void setScheduleList(List<DataLiveScheduleTime> scheduleList) {
            this.scheduleList = scheduleList;
        }

        /**
         * Called from releaseLiveHolders. The view is told to detach even though it stays in the
         * layout.
         */
        public void onRelease() {
            if (scheduleView != null) {
                scheduleView.onDetached();
            }
        }

        public List<DataLiveScheduleTime> getScheduleList() {
            return scheduleList;
        }

        public void updateFollow(long scheduleId, boolean isFollow) {
            if (scheduleView != null) {
                scheduleView.updateFollowState(scheduleId, isFollow);
            }
        }

    }

    /**
     * 顶部header类型
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout headerContainer;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerContainer = itemView.findViewById(R.id.header_container);

        }
    }

    /**
     * Horizontal spacing for the live list. The first cell gets 12dp on its left, middle cells get
     * 10dp on the left, and the last cell gets 10dp on the left plus 12dp on its right. Example:
     * with 4 items, positions 1 and 2 get left 10dp only.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int edgeSpacing;
        private int innerSpacing;
        private RecyclerView.Adapter adapter;

        public SpaceItemDecoration(Context context, RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            this.edgeSpacing = DensityUtils.dp2px(context, 10);
            this.innerSpacing = DensityUtils.dp2px(context, 12);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {

            // Uses layout position and the wrapped adapter's live count, so new items move the
            // "last" cell without rebuilding the decoration.
            int position = parent.getChildLayoutPosition(view);
            int itemCount = 0;
            if (adapter != null) {
                itemCount = adapter.getItemCount();
            }
            // With a single item, position 0 matches this branch first and gets no right spacing.
            if (position == 0) {
                outRect.set(innerSpacing, 0, 0, 0);
            } else if (position == itemCount - 1) {
                outRect.set(edgeSpacing, 0, innerSpacing, 0);
            } else {
                outRect.set(edgeSpacing, 0, 0, 0);
            }
        }
    }
}
