/*
 * Feeds a RecyclerView with a header row, one row per DataRecommendItem and a footer row, and
 * picks each row's layout from the item's item type. onCreateViewHolder builds each row once,
 * including any nested RecyclerView with its layout manager, adapter and spacing decoration.
 * onBindViewHolder then sends the item to a bind method, which fills the nested adapter and either
 * restores a saved scroll position or picks a starting one; live-room rows also get exposure
 * reporting. onViewRecycled saves nested scroll states in one map per row kind, keyed by adapter
 * position; the bind methods read them back and setItems empties them. Live-list and live-schedule
 * holders are kept in lists, so the host can pause, resume, refresh, update or release them
 * together.
 */
package com.solrino.radio.recommend.adpter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.rank.RadioLeaderboardActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLiveScheduleTime;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaNode;
import com.solrino.data.radio.DataRadioDramaTime;
import com.solrino.data.rank.DataRankListInfo;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.radio.R;
import com.solrino.radio.recommend.RadioDramaScheduleListActivity;
import com.solrino.radio.recommend.view.InfiniteLiveCardView;
import com.solrino.radio.recommend.view.InfiniteRadioCardView;
import com.solrino.radio.recommend.view.RecommendLiveScheduleView;
import com.solrino.radio.recommend.view.RecommendOpenVipView;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.live.LiveRoomAdapter;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.layoutmanager.UnableScrollVerticalGridLayoutMannager;
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager;
import com.solrino.unitydata.TimelineItemResp;
import app.time.TimeUtils;
import adv.LiveAdvReporter;
import decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter positions are shifted by one against items. Position 0 is the header, positions 1 to
 * items.size() show items[position - 1], and position items.size() + 1 is the footer.
 */
public class RecommendAdapter extends BaseRecyclerAdapter<DataRecommendItem> {
    public static final String TAG = "RecommendAdapter";
    /**
     * Supplied by the caller and moved into the header row's container when the header holder is
     * created; footerView is added to that same container and hidden.
     */
    private View headerView;
    private View footerView;
    private LayoutInflater inflater;
    /**
     * Assigned only in onCreateViewHolder, from the parent. The setup methods, the bind methods
     * and the click and exposure callbacks all run after a holder exists, and they read it from
     * here rather than from the constructor argument.
     */
    private Context context;
    /**
     * 12dp in pixels. It is used for the cover math, as gridSpacing, and as the offset of the rank
     * list's second entry.
     */
    private int itemSpacing;
    private int smallSpacing;
    /**
     * Square cover side for three cards per row with four gaps. For example, a 1080px screen with
     * 36px spacing gives (1080 - 144) / 3 = 312.
     */
    private int coverSize;
    /**
     * Cover side for cards whose type is 2, 10dp smaller than coverSize; with the numbers above it
     * is 312 - 30 = 282 at 3x density.
     */
    private int badgeCoverSize;
    /**
     * Width of one drama time entry, used only by the centering math in bindDramaSchedule.
     */
    private int scheduleItemWidth;
    private int gridSpacing;
    private int radioCoverSize;
    /**
     * The header and footer view types share one number space with item types. getItemViewType
     * tests the header and footer positions first, and onCreateViewHolder tests TYPE_HEADER first.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = -1;
    /**
     * Shared by every drama date row and rewritten on each bindDramaSchedule call; it only holds a
     * meaningful value during one bind.
     */
    private int selectedDayIndex;
    /**
     * Kept as a field, so if the selected day has no times, the value from the previous bind is
     * reused.
     */
    private int dayListOffset;
    /**
     * Start of today in milliseconds, taken once at construction. bindDramaSchedule counts the
     * dates before it.
     */
    private long currentTime;
    private int screenWidth;

    /**
     * Saved nested LayoutManager states, one map per nested list kind, each keyed by the adapter
     * position the holder had when it was recycled.
     */
    private Map<Integer, Parcelable> dateListStates;
    private Map<Integer, Parcelable> rankListStates;
    private Map<Integer, Parcelable> livingListStates;
    private Map<Integer, Parcelable> tileStates;
    private Map<Integer, Parcelable> scheduleStates;
    /**
     * Derived from the screen width, for example 1080 * 0.45333 = 489px, and passed as the item
     * width of the tile adapter in setupLivingTile.
     */
    private int tileHeight;
    /**
     * One options object reused for every corner mark image, resized to 18dp high.
     */
    private ImageLoadOptions markImageOptions;
    private Resources resources;
    /**
     * Starts as DeviceUtils.isMemoryLow() and can be replaced by the setter. It feeds
     * setForceStaticImage on each bind, but setHotStyle, setLowRamPhone and setShowRoundCorner
     * read it only when a holder is set up.
     */
    private boolean autoPlayEnabled;
    /**
     * Every live horizontal list holder ever created, never removed on recycle. releaseResources
     * clears the list and then sets it to null.
     */
    private List<LivingListViewHolder> livingHolders;
    /**
     * Captured by the rank and tile adapters when they are set up, and set again on live list
     * adapters at every bindLivingList.
     */
    private LiveRoomAdapter.OnRoomClickListener roomClickListener;
    /**
     * Every live schedule holder created; final, so releaseResources clears it instead of nulling
     * it.
     */
    private final ArrayList<LiveScheduleViewHolder> scheduleHolders = new ArrayList<>();
    /**
     * The card listeners are read in the holder constructors, so they must be set before those
     * holders are created.
     */
    private InfiniteLiveCardView.OnCardClickListener liveCardClickListener;
    private InfiniteRadioCardView.OnRadioCardClickListener radioCardClickListener;
    private RecommendOpenVipView.OpenVipCardClickListener openVipClickListener;

    /**
     * Pixel sizes are computed once here from the screen width. The context argument is only used
     * here and is not stored.
     */
    public RecommendAdapter(Context context, View headerView, View footerView) {
        this.headerView = headerView;
        this.footerView = footerView;
        inflater = LayoutInflater.from(context);
        itemSpacing = DensityUtils.dpToPx(context, 12);
        smallSpacing = DensityUtils.dpToPx(context, 5);
        screenWidth = DensityUtils.getScreenWidth(context);
        // Three columns need four spacings: one on each outer edge and two between columns.
        coverSize = (screenWidth - itemSpacing * 4) / 3;
        badgeCoverSize =
                (screenWidth - itemSpacing * 4) / 3 - DensityUtils.dpToPx(context, 10);
        scheduleItemWidth = DensityUtils.dp2px(context, 109);
        gridSpacing = itemSpacing;
        radioCoverSize =
                DensityUtils.dpToPx(context, 88);
        // The screen width is read again here rather than reusing screenWidth; the result is the
        // same value.
        tileHeight = (int) (DensityUtils.getScreenWidth(context) * 0.4533333333333333);

        currentTime = TimeUtils.getTodayStartMillis();
        dateListStates = new HashMap<>();
        rankListStates = new HashMap<>();
        livingListStates = new HashMap<>();
        tileStates = new HashMap<>();
        scheduleStates = new HashMap<>();
        // With a low-memory device this starts true, so images are forced static and the nested
        // adapters get the flag at setup.
        autoPlayEnabled = DeviceUtils.isMemoryLow();
        livingHolders = new ArrayList<>();
        this.markImageOptions =
                ImageLoadOptions.create().setResizeHeightDp(18).enableOriginalSize();
        resources = context.getResources();
    }

    /**
     * Returns null instead of throwing for a null list or an out-of-range index. The index is into
     * items, not an adapter position, which is offset by one for the header.
     */
    @Override
    public DataRecommendItem getItem(int position) {
        if (items == null) {
            return null;
        }
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Fills a live-room row's horizontal list. It pushes rooms, item width, click listener and
     * module info into the nested LiveRoomAdapter, restores a saved scroll state for this
     * position, and then sets up exposure reporting. moduleIndex is the item index, not the
     * adapter position.
     */
    private void bindLivingList(LivingListViewHolder livingListViewHolder, List<DataLiveRoomInfo> data,
                                final long moduleId, final int moduleIndex) {
        if (livingListViewHolder == null || data == null || data.size() <= 0) {
            return;
        }
        // Compares by identity. The same list instance bound again is skipped, while a new
        // instance is rebound even if its content is equal.
        if (livingListViewHolder.getLivingList() == data) {
            return;
        }
        // Stored before binding, so the next bind with the same instance returns at the check
        // above.
        livingListViewHolder.setLivingList(data);
        // setupLivingList attached a LiveRoomAdapter to this recycler at creation, so this cast
        // normally finds it.
        LiveRoomAdapter adapter = (LiveRoomAdapter) livingListViewHolder.livingRecycler.getAdapter();
        if (adapter == null) {
            adapter = new LiveRoomAdapter(context);
        }
        // Each room card is a fixed share of the screen width, for example 1080 * 0.35733 = 385px.
        adapter.setItemWidth((int) (DensityUtils.getScreenWidth(context) * 0.35733333333333334));
        adapter.setRooms(data);
        adapter.setClickListener(roomClickListener);
        adapter.setModuleId(moduleId);
        adapter.setModuleIndex(moduleIndex);
        // This module name goes into both the adapter and the exposure events below, and tells
        // horizontal-list rooms apart from "tile" rooms.
        adapter.setModuleName("corridor");

        LinearLayoutManager layoutManager = (LinearLayoutManager) livingListViewHolder.livingRecycler.getLayoutManager();
        if (layoutManager != null) {
            // Without a saved state for this position, the list keeps whatever scroll position the
            // reused view already had.
            Parcelable savedState = livingListStates.get(livingListViewHolder.getAdapterPosition());
            if (savedState != null) {
                layoutManager.onRestoreInstanceState(savedState);
            }
        }
        reportLiveRoomExposure(livingListViewHolder.livingRecycler, data, "corridor", moduleId, moduleIndex);
    }

    private void bindLiveSchedule(LiveScheduleViewHolder liveScheduleViewHolder,
                                  List<DataLiveScheduleTime> recommendTimelineBeanList) {
        // Unlike the other bind methods, an empty list is not rejected and still reaches the
        // schedule view.
        if (liveScheduleViewHolder == null || recommendTimelineBeanList == null) {
            return;
        }
        if (liveScheduleViewHolder.getScheduleList() == recommendTimelineBeanList) {
            return;
        }
        liveScheduleViewHolder.setScheduleList(recommendTimelineBeanList);
        RecommendLiveScheduleView scheduleView = liveScheduleViewHolder.scheduleView;
        scheduleView.setData(recommendTimelineBeanList);
        LinearLayoutManager layoutManager = (LinearLayoutManager) scheduleView.getLayoutManager();
        if (layoutManager != null) {
            Parcelable savedState = scheduleStates.get(liveScheduleViewHolder.getAdapterPosition());
            if (savedState != null) {
                layoutManager.onRestoreInstanceState(savedState);
            } else {
                // When no state was saved for this position, the first scroll goes to today's
                // first live entry instead of the start.
                scheduleView.scrollToTodayFirstLive();
            }
        }
    }

    /**
     * Same flow as bindLivingList, for the two-column live grid. The click listener and item width
     * are not set here, because setupLivingTile set them when the holder was created.
     */
    private void bindLivingTile(LivingTileViewHolder livingListViewHolder, List<DataLiveRoomInfo> data,
                                final long moduleId, final int moduleIndex) {
        if (livingListViewHolder == null || data == null || data.size() <= 0) {
            return;
        }
        if (livingListViewHolder.getTileList() == data) {
            return;
        }
        livingListViewHolder.setTileList(data);
        LiveRoomAdapter adapter = (LiveRoomAdapter) livingListViewHolder.tileRecycler.getAdapter();
        if (adapter == null) {
            adapter = new LiveRoomAdapter(context);
        }
        adapter.setRooms(data);
        adapter.setModuleId(moduleId);
        adapter.setModuleIndex(moduleIndex);
        adapter.setModuleName("tile");

        GridLayoutManager layoutManager = (GridLayoutManager) livingListViewHolder.tileRecycler.getLayoutManager();
        if (layoutManager != null) {
            // Restores the grid's scroll state saved for this adapter position, if any.
            Parcelable savedState = tileStates.get(livingListViewHolder.getAdapterPosition());
            if (savedState != null) {
                layoutManager.onRestoreInstanceState(savedState);
            }
        }
        reportLiveRoomExposure(livingListViewHolder.tileRecycler, data, "tile", moduleId, moduleIndex);
    }

    /**
     * Each call creates a new ScrollExposureTracker and attaches it to the recycler. The listener
     * reports every visible index that falls inside the room list, and a call to reportExposure
     * runs one second after binding. Nothing happens for a null or empty room list.
     */
    private void reportLiveRoomExposure(RecyclerView recyclerView, List<DataLiveRoomInfo> rooms,
                                        String moduleName, long moduleId, int moduleIndex) {
        if (recyclerView == null) {
            return;
        }
        if (rooms != null && rooms.size() > 0) {
            int size = rooms.size();
            ScrollExposureTracker tracker = new ScrollExposureTracker();
            tracker.setListener(new ScrollExposureTracker.ExposureListener() {
                @Override
                public void onVisibleRangeChanged(int firstVisible, int lastVisible) {
                    // The visible range can run past the list. For example, visible 2..5 with 4
                    // rooms reports indexes 2 and 3, then breaks at 4.
                    for (int i = firstVisible; i <= lastVisible; i++) {
                        if (size <= i) {
                            break;
                        }
                        if (rooms == null) {
                            break;
                        }
                        DataLiveRoomInfo item = rooms.get(i);
                        if (item != null) {
                            // The room's position within this nested list is written onto the item
                            // before both reports read it.
                            item.setLocation(i);
                            LiveAdvReporter.Companion companion = LiveAdvReporter.Companion;
                            // A heating-show report is sent for each visible room, next to the
                            // analytics event below.
                            companion.reportSingleHeatingShow(item, context);

                            // Relation data identifies the room and its user; the event params
                            // identify the module and the room's place in it.
                            HashMap<String, String> bizParams = new HashMap<>(4);
                            bizParams.put("living_room", String.valueOf(item.getRoomId()));
                            bizParams.put("user", String.valueOf(item.getUid()));
                            HashMap<String, String> eventParams = new HashMap<>(8);
                            eventParams.put("module_name", moduleName);
                            eventParams.put("module_index", String.valueOf(moduleIndex));
                            eventParams.put("module_id", String.valueOf(moduleId));
                            eventParams.put("room_source_type", String.valueOf(item.getRoomSourceCode()));
                            eventParams.put("room_index", String.valueOf(i));
                            // A "live_room_show" event is built for the consume page with event
                            // type "3" and both maps attached.
                            AnalyticsManager.getInstance().createEventBuilderForPage(context,
                                    "consume", "live_room_show")
                                    .setEventType("3")
                                    .setRelationData(bizParams)
                                    .setEventParams(eventParams)
                                    .report();
                        }
                    }
                }
            });
            tracker.attachRecyclerView(recyclerView);
            // Delayed by 1000ms, so the first report runs after the nested list has had time to
            // lay out its children.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tracker == null) {
                        return;
                    }
                    tracker.reportExposure();
                }
            }, 1000L);
        }
    }

    /**
     * Fills the rank row's horizontal list and wires clicks to the leaderboard screen. The
     * starting scroll is chosen from the saved state or from the list size.
     */
    private void bindRankList(RadioDramaRankViewHolder rankViewHolder, List<DataRankListInfo> rankList,
                              final long moduleId, final int moduleIndex) {
        if (rankViewHolder == null || rankList == null || rankList.size() <= 0) {
            return;
        }
        if (rankViewHolder.getRankList() == rankList) {
            return;
        }
        rankViewHolder.setRankList(rankList);
        RecommendRankAdapter recommendRankAdapter = (RecommendRankAdapter) rankViewHolder.rankRecycler.getAdapter();
        if (recommendRankAdapter == null) {
            recommendRankAdapter = new RecommendRankAdapter(context, roomClickListener);
        }
        recommendRankAdapter.setModuleId(moduleId);
        recommendRankAdapter.setModuleIndex(moduleIndex);
        recommendRankAdapter.setItems(rankList);
        // Replaced on every effective bind, so the captured rankList is always the one now shown;
        // position indexes that list directly.
        recommendRankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DataRankListInfo dataRankListInfo = rankList.get(position);
                if (dataRankListInfo != null) {
                    // Opens the leaderboard with the entry's parent id and its own id.
                    RadioLeaderboardActivity.launch(context, dataRankListInfo.getParentId(), dataRankListInfo.getId());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        LinearLayoutManager layoutManager = (LinearLayoutManager) rankViewHolder.rankRecycler.getLayoutManager();
        if (layoutManager != null) {
            Parcelable savedState = rankListStates.get(rankViewHolder.getAdapterPosition());
            if (savedState != null) {
                layoutManager.onRestoreInstanceState(savedState);
            } else if (rankList.size() >= 3) {
                layoutManager.scrollToPositionWithOffset(1, itemSpacing);
            } else {
                layoutManager.scrollToPosition(0);
            }
        }
    }

    /**
     * Fills the drama date row. It keeps only dates that have times, picks the first date not
     * before today, and computes an offset that centers that day's entries when they fit. It then
     * scrolls there, unless a saved state overrides it.
     */
    private void bindDramaSchedule(RadioDramaDateViewHolder dateViewHolder, List<DataRadioDramaNode> dateNodes) {
        if (dateViewHolder == null || dateNodes == null) {
            return;
        }
        if (dateViewHolder.getDateNodes() == dateNodes) {
            return;
        }
        dateViewHolder.setDateNodes(dateNodes);
        // Dates with a null or empty time list are dropped, so adapter positions and
        // selectedDayIndex both refer to validNodes.
        final List<DataRadioDramaNode> validNodes = new ArrayList<>();
        for (DataRadioDramaNode node : dateNodes) {
            List<DataRadioDramaTime> timeList = node.getRadioDramaTimeRespList();
            if (timeList != null && timeList.size() > 0) {
                validNodes.add(node);
            }
        }
        // If no date has times, nothing below runs and the nested adapter keeps whatever it showed
        // before.
        if (validNodes.size() > 0) {
            RadioDramaScheduleAdapter2 scheduleAdapter = (RadioDramaScheduleAdapter2) dateViewHolder.dateRecycler.getAdapter();
            if (scheduleAdapter == null) {
                scheduleAdapter = new RadioDramaScheduleAdapter2(context);
            }
            scheduleAdapter.setItems(validNodes);
            // Uses validNodes, the same list given to the adapter, so the clicked position maps to
            // the right date.
            scheduleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    DataRadioDramaNode node = validNodes.get(position);
                    if (node != null) {
                        RadioDramaScheduleListActivity.launchWithDate(context, node.getDateNode());
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });

            //当前日期会被选中, 默认展示今天开始(0)到现在时间的, 所以获取要滑动到的offset位置
            selectedDayIndex = 0;
            // Counts leading dates earlier than today's start. For example, yesterday, today and
            // tomorrow give 1, because the loop stops at today.
            for (DataRadioDramaNode node : validNodes) {
                if (node.getDateNode() < currentTime) {
                    selectedDayIndex++;
                } else {
                    break;
                }
            }
            // If every date is earlier than today, the count equals the size and is clamped to the
            // last date.
            if (selectedDayIndex > validNodes.size() - 1) {
                selectedDayIndex = validNodes.size() - 1;
            }
            List<DataRadioDramaTime> radioDramaTimeList = validNodes.get(selectedDayIndex).getRadioDramaTimeRespList();
            //三个及以上且能完全显示时居中, 否则使用固定偏移
            if (radioDramaTimeList != null && radioDramaTimeList.size() > 0) {
                // Worked example at 3x: the entry is 327px and the spacing 36px, so three entries
                // need 327 * 3 + 72 = 1053px. That is less than 1080, so the offset is (1080 - 981
                // - 72) / 2 = 13. Otherwise the offset is 3 * 36 = 108.
                int radioDramaTimeListWidth = scheduleItemWidth * radioDramaTimeList.size() + gridSpacing * 2;
                if (radioDramaTimeList.size() >= 3 && screenWidth > radioDramaTimeListWidth) {
                    dayListOffset = (screenWidth - (scheduleItemWidth * radioDramaTimeList.size()) - gridSpacing * 2) / 2;
                } else {
                    dayListOffset = gridSpacing * 3;
                }
            }

            // The computed scroll is applied first and the saved state restored after it, so a
            // remembered position wins over the computed one.
            LinearLayoutManager layoutManager = (LinearLayoutManager) dateViewHolder.dateRecycler.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(selectedDayIndex, dayListOffset);
                Parcelable savedState = dateListStates.get(dateViewHolder.getAdapterPosition());
                if (savedState != null) {
                    layoutManager.onRestoreInstanceState(savedState);
                }
            }
        }
    }

    /**
     * Radio and album items take their title, cover, mark and reason from the drama data. Novel
     * items use the novel cover, or the cover picture URL when that is empty, and never show a
     * mark. Any other kind, or missing data, leaves the card as it was.
     */
    private void bindRecommendCard(RecommendCardViewHolder recommendViewHolder, DataRecommendItem recommendItem) {
        if (recommendViewHolder == null || recommendItem == null) {
            return;
        }
        TimelineItemResp itemResp = recommendItem.getItemResp();
        if (itemResp == null) {
            return;
        }
        if (itemResp.isItemTypeRadio() || itemResp.isItemTypeAlbum()) {
            DataRadioDrama radioDramaResp = itemResp.getRadioDramaResp();
            if (radioDramaResp == null) {
                return;
            }
            bindCardView(radioDramaResp.getTitle(),
                    radioDramaResp.getCoverPic(),
                    radioDramaResp.getMarkUrl(), recommendViewHolder,
                    R.drawable.bg_placeholder_94_53, radioDramaResp.getRecommendReason(), recommendItem.isRecommendSwitcher(), recommendItem.getType());
        } else if (itemResp.isItemTypeNovel()) {
            DataNovelDetailWithUserInfo novelResp = itemResp.getNovelResp();
            if (novelResp == null) {
                return;
            }
            String novelCover = novelResp.getNovelCover();
            if (!TextUtils.isEmpty(novelCover)) {
                bindCardView(novelResp.getTitle(), novelCover, "",
                        recommendViewHolder,
                        R.drawable.icon_default_cover_bg_youdu, novelResp.getRecommendReason(), recommendItem
                                .isRecommendSwitcher(), recommendItem.getType());
            } else {
                bindCardView(novelResp.getTitle(), novelResp.getCoverPicUrl(), "",
                        recommendViewHolder,
                        R.drawable.icon_default_cover_bg_youdu, novelResp.getRecommendReason(), recommendItem
                                .isRecommendSwitcher(), recommendItem.getType());
            }
        }
    }

    /**
     * Fills one image card. The card type chooses the cover size and the record icon, the optional
     * mark image is shown or hidden, and the recommend reason shows only when the switcher is on
     * and the text is not empty.
     */
    private void bindCardView(String title, String coverUrl, String url,
                              RecommendCardViewHolder recommendViewHolder, int placeholder, String anchorFlag,
                              boolean isRecommendSwitcher, int type) {
        //专辑/场次的宽度
        int coverSize;
        // Type 2 cards use the smaller badgeCoverSize and show the record icon; all other types
        // use coverSize and hide it.
        if (type == 2) {
            coverSize = badgeCoverSize;
            recommendViewHolder.recordIcon.setVisibility(View.VISIBLE);
        } else {
            coverSize = this.coverSize;
            recommendViewHolder.recordIcon.setVisibility(View.GONE);
        }
        recommendViewHolder.titleView.setText(title);

        // Decodes the cover at the square pixel size of the card. placeholder serves as both the
        // placeholder and the error drawable, and autoPlayEnabled forces a static frame.
        UxinImageLoader.getInstance().displayWithOptions(recommendViewHolder.rankBgView,
                coverUrl,
                ImageLoadOptions.create()
                        .setResizeSizePx(coverSize, coverSize)
                        .setPlaceholderAndErrorDrawable(placeholder)
                        .setForceStaticImage(autoPlayEnabled)
        );
        // Every branch sets a visibility, so a reused card never keeps a mark from its previous
        // item.
        if (!TextUtils.isEmpty(url)) {
            recommendViewHolder.symbolView.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(recommendViewHolder.symbolView,
                    url,
                    markImageOptions);
        } else {
            recommendViewHolder.symbolView.setVisibility(View.GONE);
        }
        // Hidden in both the off case and the empty case, so a recycled card never shows an old
        // reason.
        if (isRecommendSwitcher) {
            if (!TextUtils.isEmpty(anchorFlag)) {
                recommendViewHolder.recommendReasonView.setVisibility(View.VISIBLE);
                recommendViewHolder.recommendReasonView.setText(anchorFlag);
            } else {
                recommendViewHolder.recommendReasonView.setVisibility(View.GONE);
            }
        } else {
            recommendViewHolder.recommendReasonView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a detail row from radio, album or novel data. For novels, the novel cover is used and
     * falls back to the cover picture URL; the end state comes from isSerializedNovel. The
     * position argument is not read.
     */
    private void bindRadioDetail(RadioDetailViewHolder radioDetailViewHolder, DataRecommendItem recommendItem, int position) {
        if (radioDetailViewHolder == null || recommendItem == null) {
            return;
        }
        TimelineItemResp itemResp = recommendItem.getItemResp();
        // Without item data, only blankView is changed, to GONE, and the text and images are left
        // as they are.
        if (itemResp == null) {
            radioDetailViewHolder.blankView.setVisibility(View.GONE);
            return;
        }
        radioDetailViewHolder.blankView.setVisibility(View.VISIBLE);

        if (itemResp.isItemTypeRadio() || itemResp.isItemTypeAlbum()) {
            DataRadioDrama radioDramaResp = itemResp.getRadioDramaResp();
            if (radioDramaResp == null) {
                return;
            }
            bindDetailView(radioDramaResp.getTitle(),
                    radioDramaResp.getCoverPic(),
                    radioDramaResp.getMarkUrl(), radioDetailViewHolder,
                    R.drawable.bg_placeholder_94_53,
                    radioDramaResp.getRecommendReason(),
                    radioDramaResp.getDesc(),
                    radioDramaResp.getWatchCount(),
                    radioDramaResp.getEndStatus() == 0, radioDramaResp.getLastSetTitle());
        } else if (itemResp.isItemTypeNovel()) {
            DataNovelDetailWithUserInfo novelResp = itemResp.getNovelResp();
            if (novelResp == null) {
                return;
            }
            String coverUrl = novelResp.getNovelCover();
            if (TextUtils.isEmpty(coverUrl)) {
                coverUrl = novelResp.getCoverPicUrl();
            }
            bindDetailView(novelResp.getTitle(), coverUrl, "",
                    radioDetailViewHolder,
                    R.drawable.icon_default_cover_bg_youdu,
                    novelResp.getRecommendReason(), novelResp.getIntroduce(), novelResp.getTotalViewCount(),
                    novelResp.isSerializedNovel(), novelResp.getNewestPublishChapterTitle());
        }
    }

    /**
     * imageSize is passed to the loader as the placeholder and error drawable resource.
     * eastickpieNumbers is the count shown after NumberFormatUtil.formatCount, and isEnd picks
     * which update text appears.
     */
    private void bindDetailView(String title, String coverUrl, String url,
                                RadioDetailViewHolder recommendViewHolder,
                                int imageSize, String anchorFlag,
                                String introduce,
                                long eastickpieNumbers,
                                boolean isEnd, String newVersion) {
        recommendViewHolder.titleView.setText(title);
        // Covers are always decoded at 88x88dp, matching the constructor's radioCoverSize.
        UxinImageLoader.getInstance().displayWithOptions(recommendViewHolder.coverView,
                coverUrl,
                ImageLoadOptions.create()
                        .setResizeSizeDp(88, 88)
                        .setPlaceholderAndErrorDrawable(imageSize)
                        .setForceStaticImage(autoPlayEnabled));

        if (!TextUtils.isEmpty(url)) {
            recommendViewHolder.signView.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(recommendViewHolder.signView,
                    url,
                    markImageOptions);
        } else {
            recommendViewHolder.signView.setVisibility(View.GONE);
        }
        // Priority: the recommend reason first, then the introduction, then an empty string. The
        // explicit empty string clears text left from a recycled row.
        if (!TextUtils.isEmpty(anchorFlag)) {
            recommendViewHolder.introduceView.setText(anchorFlag);
        } else if (!TextUtils.isEmpty(introduce)) {
            recommendViewHolder.introduceView.setText(introduce);
        } else {
            recommendViewHolder.introduceView.setText("");
        }
        recommendViewHolder.playCountView.setText(NumberFormatUtil.formatCount(eastickpieNumbers));
        // When isEnd is true, radio_update_to is formatted with newVersion; otherwise the fixed
        // radio_has_finished text is shown.
        if (isEnd) {
            recommendViewHolder.updateDescView.setText(String.format(context.getString(R.string.radio_update_to),
                    newVersion));
        } else {
            recommendViewHolder.updateDescView.setText(context.getString(R.string.radio_has_finished));
        }
    }

    /**
     * Forwards the time and the date-changed flag to every live schedule holder's updateCountdown,
     * which passes them to its schedule view's updateFollowState.
     */
    public void refreshLiveSchedule(long currentTimeMillis, boolean isDateChanged) {
        if (scheduleHolders != null) {
            for (LiveScheduleViewHolder viewHolder : scheduleHolders) {
                viewHolder.updateCountdown(currentTimeMillis, isDateChanged);
            }
        }
    }

    /**
     * Calls release on each live list's LiveRoomAdapter and onDetached on each schedule view, then
     * clears both lists. livingHolders ends as null, so pauseLiveRooms and resumeLiveRooms do
     * nothing afterwards.
     */
    public void releaseResources() {
        if (livingHolders != null && livingHolders.size() > 0) {
            for (LivingListViewHolder viewHolder : livingHolders) {
                if (viewHolder != null && viewHolder.livingRecycler != null) {
                    LiveRoomAdapter adapter = (LiveRoomAdapter) viewHolder.livingRecycler.getAdapter();
                    if (adapter != null) {
                        adapter.release();
                    }
                }
            }
            livingHolders.clear();
            livingHolders = null;
        }
        if (scheduleHolders != null) {
            for (LiveScheduleViewHolder scheduleHolder : scheduleHolders) {
                scheduleHolder.releaseView();
            }
            scheduleHolders.clear();
        }
    }

    /**
     * Calls loadCoverImages on the LiveRoomAdapter of each registered live list whose recycler
     * exists.
     */
    public void pauseLiveRooms() {
        if (livingHolders != null && livingHolders.size() > 0) {
            for (LivingListViewHolder viewHolder : livingHolders) {
                if (viewHolder != null && viewHolder.livingRecycler != null) {
                    LiveRoomAdapter adapter = (LiveRoomAdapter) viewHolder.livingRecycler.getAdapter();
                    if (adapter != null) {
                        adapter.loadCoverImages();
                    }
                }
            }
        }
    }

    /**
     * Calls resetCoverImages on the LiveRoomAdapter of each registered live list whose recycler
     * exists.
     */
    public void resumeLiveRooms() {
        if (livingHolders != null && livingHolders.size() > 0) {
            for (LivingListViewHolder viewHolder : livingHolders) {
                if (viewHolder != null && viewHolder.livingRecycler != null) {
                    LiveRoomAdapter adapter = (LiveRoomAdapter) viewHolder.livingRecycler.getAdapter();
                    if (adapter != null) {
                        adapter.resetCoverImages();
                    }
                }
            }
        }
    }

    /** A follow change of userId reaches every live schedule row. */
    public void updateFollowStatus(long userId, boolean followed) {
        // Holders whose schedule view is null are skipped.
        for (LiveScheduleViewHolder holder : scheduleHolders) {
            if (holder.scheduleView != null) {
                holder.scheduleView.updateFollowState(userId, followed);
            }
        }
    }

    /**
     * Each holder's startCountdown calls resumeImages on its schedule view; stopSchedules mirrors
     * this with pauseImages.
     */
    public void startSchedules() {
        final int size = scheduleHolders.size();
        for (int i = 0; i < size; i++) {
            final LiveScheduleViewHolder holder = scheduleHolders.get(i);
            holder.startCountdown();
        }
    }

    public void stopSchedules() {
        final int size = scheduleHolders.size();
        for (int i = 0; i < size; i++) {
            final LiveScheduleViewHolder holder = scheduleHolders.get(i);
            holder.stopCountdown();
        }
    }

    /**
     * The header row itself is only a container; the caller's headerView and the hidden footerView
     * are put into it in onCreateViewHolder.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout headerContainer;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerContainer = itemView.findViewById(R.id.header_container);
        }
    }

    /**
     * Views of a section title row, filled in case 1 of onBindViewHolder: name, letter title and
     * the optional "more" button.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        View bgView;
        TextView titleView;
        TextView letterTitleView;
        TextView moreButton;
        ImageView recordIcon;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.bg_view);
            titleView = itemView.findViewById(R.id.tv_title);
            letterTitleView = itemView.findViewById(R.id.tv_letter_title);
            moreButton = itemView.findViewById(R.id.tv_more);
            recordIcon = itemView.findViewById(R.id.iv_record);
        }
    }

    /**
     * Image card row filled by bindCardView.
     */
    static class RecommendCardViewHolder extends RecyclerView.ViewHolder {
        ImageView rankBgView;
        ImageView symbolView;
        ImageView recordIcon;
        TextView titleView;
        TextView recommendReasonView;

        public RecommendCardViewHolder(@NonNull View itemView) {
            super(itemView);
            rankBgView = itemView.findViewById(R.id.iv_rank_bg);
            // Clips the cover to the view's outline, so the image follows the outline's shape.
            rankBgView.setClipToOutline(true);
            symbolView = itemView.findViewById(R.id.iv_symbol);
            titleView = itemView.findViewById(R.id.tv_item_title);
            recommendReasonView = itemView.findViewById(R.id.tv_item_recommend_reason);
            recordIcon = itemView.findViewById(R.id.iv_record);
        }
    }

    /**
     * Drama date row. dateNodes holds the last list instance bound, which bindDramaSchedule
     * compares by identity.
     */
    static class RadioDramaDateViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView dateRecycler;
        public List<DataRadioDramaNode> dateNodes;

        public RadioDramaDateViewHolder(@NonNull View itemView) {
            super(itemView);
            dateRecycler = itemView.findViewById(R.id.rv_radio_date_list);
            // The skin library sets the nested list's background color, so it follows skin
            // changes.
            skin.support.SkinCompat.setBackgroundColor(dateRecycler, R.color.color_background);
        }

        public List<DataRadioDramaNode> getDateNodes() {
            return dateNodes;
        }

        public void setDateNodes(List<DataRadioDramaNode> dateNodes) {
            this.dateNodes = dateNodes;
        }
    }

    /**
     * Live schedule row. scheduleList holds the last list instance bound, compared by identity in
     * bindLiveSchedule.
     */
    static class LiveScheduleViewHolder extends RecyclerView.ViewHolder {
        public RecommendLiveScheduleView scheduleView;
        public List<DataLiveScheduleTime> scheduleList;

        public LiveScheduleViewHolder(@NonNull View itemView) {
            super(itemView);
            scheduleView = itemView.findViewById(R.id.live_schedule_view);
            // The source is set once at creation and is not changed by binding.
            scheduleView.setSource(11009L);
        }

        /**
         * Forwards the time and flag to the schedule view's updateFollowState.
         */
        public void updateCountdown(long currentMillis, boolean isDateChanged) {
            if (scheduleView != null) {
                scheduleView.updateFollowState(currentMillis, isDateChanged);
            }
        }

        public void startCountdown() {
            if (scheduleView != null) {
                scheduleView.resumeImages();
            }
        }

        public void stopCountdown() {
            if (scheduleView != null) {
                scheduleView.pauseImages();
            }
        }

        public void releaseView() {
            if (scheduleView != null) {
                scheduleView.onDetached();
            }
        }

        public List<DataLiveScheduleTime> getScheduleList() {
            return scheduleList;
        }

        public void setScheduleList(List<DataLiveScheduleTime> scheduleList) {
            this.scheduleList = scheduleList;
        }
    }

    /**
     * Detail row filled by bindDetailView; blankView is shown or hidden by bindRadioDetail.
     */
    static class RadioDetailViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView titleView;
        public ImageView signView;
        public TextView introduceView;
        public TextView updateDescView;
        public TextView playCountView;
        public View blankView;

        public RadioDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            introduceView = itemView.findViewById(R.id.tv_introduce);
            updateDescView = itemView.findViewById(R.id.tv_update_desc);
            playCountView = itemView.findViewById(R.id.tv_play_count);
            coverView = itemView.findViewById(R.id.iv_cover);
            // Clips the cover to the view's outline, as in the card row.
            coverView.setClipToOutline(true);
            signView = itemView.findViewById(R.id.iv_sign);
            blankView = itemView.findViewById(R.id.blank_view);
            // Adds 12dp of horizontal padding on both sides in code, on top of the layout's own
            // padding.
            itemView.setPadding(DisplayUtils.dpToPxInt(12), 0, DisplayUtils.dpToPxInt(12), 0);
        }
    }

    /**
     * Rank row. rankList holds the last list instance bound, which lets bindRankList skip a
     * rebind.
     */
    static class RadioDramaRankViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView rankRecycler;
        private List<DataRankListInfo> rankList;

        public RadioDramaRankViewHolder(@NonNull View itemView) {
            super(itemView);
            rankRecycler = itemView.findViewById(R.id.rv_radio_drama_rank_area);
        }

        public List<DataRankListInfo> getRankList() {
            return rankList;
        }

        public void setRankList(List<DataRankListInfo> rankList) {
            this.rankList = rankList;
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Live horizontal list row. livingList holds the last list instance bound, and
     * releaseResources and pause/resume reach its adapter.
     */
    static class LivingListViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView livingRecycler;
        private List<DataLiveRoomInfo> livingList;

        public LivingListViewHolder(@NonNull View itemView) {
            super(itemView);
            livingRecycler = itemView.findViewById(R.id.rv_recommend_living_list);
        }

        public List<DataLiveRoomInfo> getLivingList() {
            return livingList;
        }

        public void setLivingList(List<DataLiveRoomInfo> livingList) {
            this.livingList = livingList;
        }
    }

    /**
     * Two-column live grid row. tileList holds the last list instance bound.
     */
    static class LivingTileViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView tileRecycler;
        private List<DataLiveRoomInfo> tileList;

        LivingTileViewHolder(View itemView) {
            super(itemView);
            tileRecycler = itemView.findViewById(R.id.rv_recommend_living_tile);
        }

        public List<DataLiveRoomInfo> getTileList() {
            return tileList;
        }

        public void setTileList(List<DataLiveRoomInfo> tileList) {
            this.tileList = tileList;
        }
    }

    /**
     * Always two more than the data. For example, 5 items give 7 rows: header at 0, items at 1 to
     * 5, footer at 6.
     */
    @Override
    public int getItemCount() {
        return items.size() + 2;
    }

    /**
     * Data rows use the item's own item type as their view type, so onCreateViewHolder and
     * onBindViewHolder branch on those same numbers.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == items.size() + 1) {
            return TYPE_FOOTER;
        }
        DataRecommendItem dataRecommendItem = items.get(position - 1);
        if (dataRecommendItem != null) {
            return dataRecommendItem.getItemType();
        }
        // A null item falls back to the base adapter's view type.
        return super.getItemViewType(position);
    }

    /**
     * Saved nested states are dropped because the adapter positions they are keyed by now refer to
     * the new items.
     */
    @Override
    public void setItems(List<DataRecommendItem> list) {
        super.setItems(list);
        dateListStates.clear();
        rankListStates.clear();
        livingListStates.clear();
        tileStates.clear();
        scheduleStates.clear();
    }

    /**
     * Read at holder setup by rank and tile adapters and at bind by live list adapters, so setting
     * it before the first layout covers all of them.
     */
    public void setRoomClickListener(LiveRoomAdapter.OnRoomClickListener roomClickListener) {
        this.roomClickListener = roomClickListener;
    }

    /**
     * Affects image loads from the next bind on; nested adapters that are already set up keep the
     * flag they were given.
     */
    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    /**
     * Read in the InfiniteLiveViewHolder constructor, so only holders created after this call get
     * the new listener; the two setters below work the same way.
     */
    public void setLiveCardClickListener(InfiniteLiveCardView.OnCardClickListener listener) {
        this.liveCardClickListener = listener;
    }

    public void setRadioCardClickListener(InfiniteRadioCardView.OnRadioCardClickListener listener) {
        this.radioCardClickListener = listener;
    }

    public void setOpenVipClickListener(RecommendOpenVipView.OpenVipCardClickListener listener) {
        this.openVipClickListener = listener;
    }

    /**
     * Only a GridLayoutManager gets a span lookup. The header and footer return 3, which treats
     * the grid as three columns wide.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0 || position == items.size() + 1) {
                        return 3;
                    }
                    // Adapter position minus one gives the item index, the same mapping as in
                    // getItemViewType.
                    DataRecommendItem dataRecommendItem = items.get(position - 1);
                    int itemType = dataRecommendItem.getItemType();
                    // Item type 2 cards take one column, so three sit in each row.
                    if (dataRecommendItem.getItemType() == 2) {
                        // Types 3 to 6 are tested on getType(), and the others on getItemType().
                        return 1;
                    } else if (itemType == 1
                            || dataRecommendItem.getType() == 3
                            || dataRecommendItem.getType() == 4
                            || dataRecommendItem.getType() == 6
                            || dataRecommendItem.getType() == 5
                            || itemType == 7
                            || itemType == 8
                            || dataRecommendItem.getItemType() == 10
                            || dataRecommendItem.getItemType() == 9
                            || dataRecommendItem.getItemType() == 11
                            ) {
                        //这些类型占满三列
                        return 3;
                    }
                    // Any type not listed takes a single column.
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first; header and footer rows need nothing more.
        super.onBindViewHolder(holder, position);
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_HEADER || itemViewType == TYPE_FOOTER) {
            return;
        }
        // Converts the adapter position to the item index, which is also passed on as the module
        // index.
        int index = position - 1;
        DataRecommendItem dataRecommendItem = items.get(index);
        if (dataRecommendItem == null) {
            return;
        }
        // Only a LivingListViewHolder is bound for this range; the return keeps these types out of
        // the switch below.
        if (itemViewType >= -10100 && itemViewType <= -10000) { // 横滑类型
            if (holder instanceof LivingListViewHolder) {
                bindLivingList((LivingListViewHolder) holder,
                        dataRecommendItem.getLivingRoomList(), dataRecommendItem.getCategoryId(), index
                );
            }
            return;
        }
        // The switch repeats the item type that getItemViewType returned. Each case checks the
        // holder class, so a holder of the wrong kind is left unbound.
        switch (dataRecommendItem.getItemType()) {
            case 1:
                if (holder instanceof TitleViewHolder) {
                    TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                    titleViewHolder.titleView.setText(dataRecommendItem.getName());
                    titleViewHolder.letterTitleView.setText(dataRecommendItem.getLetterTitle());
                    titleViewHolder.moreButton.setVisibility(dataRecommendItem.isTitleShowMoreButton() ? View.VISIBLE : View.GONE);
                    // Applies the item's skin to the title row's background.
                    RecommendItemStyler.applyBackgroundSkin(context, titleViewHolder, dataRecommendItem);
                }
                break;
            case 2:
                if (holder instanceof RecommendCardViewHolder) {
                    RecommendCardViewHolder recommendCardViewHolder = (RecommendCardViewHolder) holder;
                    bindRecommendCard(recommendCardViewHolder, dataRecommendItem);
                    // Applies the item's skin to the card's text colors after the content is
                    // bound.
                    RecommendItemStyler.applyTextColorSkin(context, recommendCardViewHolder, dataRecommendItem);
                }
                break;
            case 3:
                if (holder instanceof RadioDramaDateViewHolder) {
                    RadioDramaDateViewHolder radioDramaDateViewHolder = (RadioDramaDateViewHolder) holder;
                    bindDramaSchedule(radioDramaDateViewHolder, dataRecommendItem.getDramaTimeList());
                }
                break;
            case 4:
                if (holder instanceof RadioDramaRankViewHolder) {
                    RadioDramaRankViewHolder radioDramaRankViewHolder = (RadioDramaRankViewHolder) holder;
                    bindRankList(radioDramaRankViewHolder, dataRecommendItem.getRankList(), dataRecommendItem.getCategoryId(), index);
                }
                break;
            case 5:
                if (holder instanceof RadioDetailViewHolder) {
                    RadioDetailViewHolder radioDetailViewHolder = (RadioDetailViewHolder) holder;
                    // The position passed on here is the adapter position, not the index.
                    bindRadioDetail(radioDetailViewHolder, dataRecommendItem, position);
                }
                break;
            case 7:
                if (holder instanceof LivingTileViewHolder) {
                    final LivingTileViewHolder livingTileViewHolder = (LivingTileViewHolder) holder;
                    bindLivingTile(livingTileViewHolder, dataRecommendItem.getLivingRoomList(), dataRecommendItem.getCategoryId(), index);
                }
                break;
            case 8:
                if (holder instanceof LiveScheduleViewHolder) {
                    final LiveScheduleViewHolder scheduleViewHolder = (LiveScheduleViewHolder) holder;
                    bindLiveSchedule(scheduleViewHolder, dataRecommendItem.getRoomTimeList());
                }
                break;
            case 9:
                // Types 9, 10 and 11 are card views that bind themselves from the item.
                if (holder instanceof InfiniteLiveViewHolder) {
                    InfiniteLiveViewHolder infiniteLiveViewHolder = (InfiniteLiveViewHolder) holder;
                    infiniteLiveViewHolder.bindItem(dataRecommendItem);
                }
                break;
            case 10:
                if (holder instanceof InfiniteRadioViewHolder) {
                    InfiniteRadioViewHolder infiniteRadioViewHolder = (InfiniteRadioViewHolder) holder;
                    infiniteRadioViewHolder.bindItem(dataRecommendItem);
                }
                break;
            case 11:
                if (holder instanceof OpenVipViewHolder) {
                    OpenVipViewHolder openVipViewHolder = (OpenVipViewHolder) holder;
                    openVipViewHolder.bindItem(dataRecommendItem);
                }
                break;
            default:
        }
    }

    /**
     * Creates one row per view type and sets up any nested list with its layout manager, adapter
     * and decoration. Live list and schedule holders are also registered for the group calls. A
     * view type with no branch returns a null holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The only place the context field is assigned; everything that binds or sets up rows
        // relies on it.
        context = parent.getContext();
        View itemView = null;
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEADER) {
            itemView = inflater.inflate(R.layout.radio_item_header_container, parent, false);
            holder = new HeaderViewHolder(itemView);
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            if (headerView != null && headerViewHolder.headerContainer != null) {
                // A view can have only one parent, so headerView is removed from its previous
                // parent before it is added to this container.
                ViewGroup viewGroup = (ViewGroup) headerView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(headerView);
                }
                headerViewHolder.headerContainer.addView(headerView);
            }
            // The footer view is put in the header container too, and starts hidden.
            if (footerView != null && headerViewHolder.headerContainer != null) {
                if (footerView.getParent() != null) {
                    ((ViewGroup) footerView.getParent()).removeView(footerView);
                }
                headerViewHolder.headerContainer.addView(footerView);
                footerView.setVisibility(View.GONE);
            }
        } else if (viewType == 1) { // 标题布局
            itemView = inflater.inflate(R.layout.radio_item_recommend_title_view, parent, false);
            holder = new TitleViewHolder(itemView);
        } else if (viewType == 2) { // 图片卡片布局
            itemView = inflater.inflate(R.layout.radio_item_recommend_view, parent, false);
            holder = new RecommendCardViewHolder(itemView);
        } else if (viewType == 3) { // 日期布局
            itemView = inflater.inflate(R.layout.radio_layout_recommend_radio_drama_schedule, parent, false);
            holder = new RadioDramaDateViewHolder(itemView);
            final RadioDramaDateViewHolder dramaDateViewHolder = (RadioDramaDateViewHolder) holder;
            // Nested adapter, layout manager and decoration are made once per holder here; binding
            // only fills them.
            setupDramaSchedule(dramaDateViewHolder);
        } else if (viewType == 4) { // 排行榜布局
            itemView = inflater.inflate(R.layout.radio_layout_recommend_radio_drama_rank_area, parent, false);
            holder = new RadioDramaRankViewHolder(itemView);
            final RadioDramaRankViewHolder rankViewHolder = (RadioDramaRankViewHolder) holder;
            setupRankArea(rankViewHolder);
        } else if (viewType == 5) { // 剧集介绍布局
            itemView = inflater.inflate(R.layout.radio_item_recommend_detail, parent, false);
            holder = new RadioDetailViewHolder(itemView);
        } else if (viewType == 7) {
            itemView = inflater.inflate(R.layout.radio_layout_recommend_living_tile, parent, false);
            holder = new LivingTileViewHolder(itemView);
            final LivingTileViewHolder livingTileViewHolder = (LivingTileViewHolder) holder;
            setupLivingTile(livingTileViewHolder);
        } else if (viewType == TYPE_FOOTER) {
            itemView = inflater.inflate(R.layout.radio_item_common_footer, parent, false);
            holder = new FooterViewHolder(itemView);
        } else if (viewType >= -10100 && viewType <= -10000) { // 直播横滑列表布局
            itemView = inflater.inflate(R.layout.radio_layout_recommend_living, parent, false);
            holder = new LivingListViewHolder(itemView);
            final LivingListViewHolder livingListViewHolder = (LivingListViewHolder) holder;
            setupLivingList(livingListViewHolder);
            // Registered so releaseResources and pause/resume can reach this list's adapter; it is
            // never removed on recycle.
            livingHolders.add(livingListViewHolder);
        } else if (viewType == 8) {
            itemView = inflater.inflate(R.layout.radio_item_recommend_live_scheduke_area, parent, false);
            holder = new LiveScheduleViewHolder(itemView);
            // Registered for refreshLiveSchedule, updateFollowStatus, startSchedules,
            // stopSchedules and releaseResources.
            scheduleHolders.add((LiveScheduleViewHolder) holder);
        } else if (viewType == 9) {
            // Built in code rather than inflated; the holder constructor attaches the current card
            // click listener.
            itemView = new InfiniteLiveCardView(parent.getContext());
            holder = new InfiniteLiveViewHolder(itemView);
        } else if (viewType == 10) {
            itemView = new InfiniteRadioCardView(parent.getContext());
            holder = new InfiniteRadioViewHolder(itemView);
        } else if (viewType == 11) {
            RecommendOpenVipView openVipView = new RecommendOpenVipView(parent.getContext());
            itemView = openVipView;
            // Registered with the skin library, so the open-VIP card can follow skin changes.
            skin.support.SkinCompat.register(context, openVipView);
            holder = new OpenVipViewHolder(itemView);
        }
        // Every row except the header gets the skinned background color.
        if (itemView != null) {
            if (viewType != TYPE_HEADER) {
                skin.support.SkinCompat.setBackgroundColor(itemView, R.color.color_background);
            }
        }
        return holder;
    }

    /**
     * The live tile grid has two columns, its nested scrolling is turned off, and it uses a
     * LiveRoomAdapter with tileHeight as item width. The adapter's width setting is then turned
     * off, and the click listener is the one set at this moment.
     */
    private void setupLivingTile(LivingTileViewHolder livingTileViewHolder) {
        UnableScrollVerticalGridLayoutMannager layoutManager = new UnableScrollVerticalGridLayoutMannager(context, 2);
        livingTileViewHolder.tileRecycler.setLayoutManager(layoutManager);
        livingTileViewHolder.tileRecycler.setNestedScrollingEnabled(false);
        LiveRoomAdapter adapter = new LiveRoomAdapter(context);
        adapter.setHotStyle(autoPlayEnabled);
        adapter.setItemWidth(tileHeight);
        adapter.disableItemWidth();
        adapter.setClickListener(roomClickListener);
        // The count check keeps a second spacing decoration from being stacked on this recycler.
        if (livingTileViewHolder.tileRecycler.getItemDecorationCount() == 0) {
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(
                    DisplayUtils.dpToPxInt(11),
                    DisplayUtils.dpToPxInt(14),
                    DisplayUtils.dpToPxInt(12),
                    0,
                    DisplayUtils.dpToPxInt(12),
                    0
            );
            livingTileViewHolder.tileRecycler.addItemDecoration(spaceItemDecoration);
        }
        livingTileViewHolder.tileRecycler.setAdapter(adapter);
    }

    /**
     * Horizontal live list, nested scrolling off. Its ItemSpacingDecoration reads the same
     * adapter's count to find the last card.
     */
    private void setupLivingList(LivingListViewHolder holder) {
        RecyclerView recyclerView = holder.livingRecycler;
        UnableScrollVerticalLinearLayoutManager layoutManager = new UnableScrollVerticalLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        LiveRoomAdapter adapter = new LiveRoomAdapter(context);
        adapter.setHotStyle(autoPlayEnabled);
        recyclerView.setAdapter(adapter);
        if (holder.livingRecycler.getItemDecorationCount() == 0) {
            holder.livingRecycler.addItemDecoration(new ItemSpacingDecoration(context, adapter));
        }
    }

    /**
     * Horizontal rank list, nested scrolling off, with a RecommendRankAdapter that gets the click
     * listener and low-RAM flag at setup and a spacing decoration built from gridSpacing.
     */
    private void setupRankArea(final RadioDramaRankViewHolder rankViewHolder) {
        RecyclerView recyclerView = rankViewHolder.rankRecycler;
        UnableScrollVerticalLinearLayoutManager layoutManager = new UnableScrollVerticalLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        RecommendRankAdapter adapter = new RecommendRankAdapter(context, roomClickListener);
        recyclerView.setAdapter(adapter);
        adapter.setLowRamPhone(autoPlayEnabled);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(
                gridSpacing,
                0,
                gridSpacing,
                0,
                gridSpacing,
                0
        );

        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(spaceItemDecoration);
        }
    }

    /**
     * Horizontal drama date list, set up like the rank list, with a RadioDramaScheduleAdapter2
     * whose round-corner flag comes from autoPlayEnabled.
     */
    private void setupDramaSchedule(RadioDramaDateViewHolder dramaDateViewHolder) {
        RecyclerView recyclerView = dramaDateViewHolder.dateRecycler;
        UnableScrollVerticalLinearLayoutManager layoutManager = new UnableScrollVerticalLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        RadioDramaScheduleAdapter2 adapter = new RadioDramaScheduleAdapter2(context);
        recyclerView.setAdapter(adapter);
        adapter.setShowRoundCorner(autoPlayEnabled);

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(
                gridSpacing,
                0,
                gridSpacing,
                0,
                gridSpacing,
                0
        );
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(spaceItemDecoration);
        }
    }

    /**
     * Saves the nested LayoutManager state of each scrollable row kind under the holder's adapter
     * position, for the matching bind method to restore. It stops early when no layout manager is
     * set.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof RadioDramaDateViewHolder) {
            RadioDramaDateViewHolder dateViewHolder = ((RadioDramaDateViewHolder) holder);
            RecyclerView.LayoutManager layoutManager = dateViewHolder.dateRecycler.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // A null saved state is not stored, so the map keeps any earlier entry for that
            // position.
            Parcelable savedState = layoutManager.onSaveInstanceState();
            if (savedState != null) {
                dateListStates.put(holder.getAdapterPosition(), savedState);
            }
        } else if (holder instanceof RadioDramaRankViewHolder) {
            RadioDramaRankViewHolder rankViewHolder = ((RadioDramaRankViewHolder) holder);
            RecyclerView.LayoutManager layoutManager = rankViewHolder.rankRecycler.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            Parcelable savedState = layoutManager.onSaveInstanceState();
            if (savedState != null) {
                rankListStates.put(holder.getAdapterPosition(), savedState);
            }
        } else if (holder instanceof LivingListViewHolder) {
            LivingListViewHolder livingListViewHolder = ((LivingListViewHolder) holder);
            RecyclerView.LayoutManager layoutManager = livingListViewHolder.livingRecycler.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            Parcelable savedState = layoutManager.onSaveInstanceState();
            if (savedState != null) {
                livingListStates.put(holder.getAdapterPosition(), savedState);
            }
        } else if (holder instanceof LivingTileViewHolder) {
            LivingTileViewHolder tileViewHolder = ((LivingTileViewHolder) holder);
            RecyclerView.LayoutManager layoutManager = tileViewHolder.tileRecycler.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            Parcelable savedState = layoutManager.onSaveInstanceState();
            if (savedState != null) {
                tileStates.put(holder.getAdapterPosition(), savedState);
            }
        } else if (holder instanceof LiveScheduleViewHolder) {
            LiveScheduleViewHolder tileViewHolder = ((LiveScheduleViewHolder) holder);
            RecyclerView.LayoutManager layoutManager = tileViewHolder.scheduleView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            Parcelable savedState = layoutManager.onSaveInstanceState();
            if (savedState != null) {
                scheduleStates.put(holder.getAdapterPosition(), savedState);
            }
        }
    }

    /**
     * Gives the first card firstSpacing (12dp) on its left and every other card edgeSpacing
     * (10dp). The last card also gets 12dp on its right, so both ends of the list match.
     */
    public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int edgeSpacing, firstSpacing;
        private RecyclerView.Adapter adapter;

        public ItemSpacingDecoration(Context context, RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            edgeSpacing = DensityUtils.dpToPx(context, 10);
            firstSpacing = DensityUtils.dpToPx(context, 12);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Example with 3 cards: position 0 gets left 12dp, position 1 left 10dp, position 2
            // left 10dp and right 12dp. A single card takes only the first branch.
            int position = parent.getChildLayoutPosition(view);
            int count = 0;
            if (adapter != null) {
                count = adapter.getItemCount();
            }
            if (position == 0) {
                outRect.set(firstSpacing, 0, 0, 0);
            } else if (position == count - 1) {
                outRect.set(edgeSpacing, 0, firstSpacing, 0);
            } else {
                outRect.set(edgeSpacing, 0, 0, 0);
            }
        }
    }

    /**
     * Inner classes read the adapter's current listener fields in their constructors, so listener
     * setters reach only holders created afterwards.
     */
    class InfiniteLiveViewHolder extends RecyclerView.ViewHolder {
        public InfiniteLiveViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof InfiniteLiveCardView) {
                ((InfiniteLiveCardView) itemView).setOnCardClickListener(liveCardClickListener);
            }
        }

        public void bindItem(DataRecommendItem dataRecommendItem) {
            // Made visible on every bind before the item is handed to the card view.
            itemView.setVisibility(View.VISIBLE);
            ((InfiniteLiveCardView) itemView).setData(dataRecommendItem);
        }
    }

    class InfiniteRadioViewHolder extends RecyclerView.ViewHolder {
        public InfiniteRadioViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof InfiniteRadioCardView) {
                ((InfiniteRadioCardView) itemView).setOnRadioCardClickListener(radioCardClickListener);
            }
        }

        /**
         * Casts without checking the view, so the holder must only be built around an
         * InfiniteRadioCardView, as onCreateViewHolder does.
         */
        public void bindItem(DataRecommendItem dataRecommendItem) {
            ((InfiniteRadioCardView) itemView).setData(dataRecommendItem);
        }
    }

     class OpenVipViewHolder extends RecyclerView.ViewHolder {
        public OpenVipViewHolder(@NonNull View itemView) {
            super(itemView);

            if (itemView instanceof RecommendOpenVipView) {
                ((RecommendOpenVipView) itemView).setOpenVipCardClickListener(openVipClickListener);
            }
        }

        /**
         * Casts without checking the view, so the holder must only be built around a
         * RecommendOpenVipView, as onCreateViewHolder does.
         */
        public void bindItem(DataRecommendItem dataRecommendItem) {
            ((RecommendOpenVipView) itemView).setData(dataRecommendItem);
        }
    }
}
