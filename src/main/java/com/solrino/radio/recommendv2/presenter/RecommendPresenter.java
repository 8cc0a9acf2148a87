/*
 * Drives a paged radio recommendation feed: requestRecommendData fetches one page at a time and
 * passes it through applyListData to a deduplication engine, whose callback assembleData turns
 * into view rows of card headers, card bodies and single-drama rows. Page one resets the live-card
 * counters, the engine and the first-load flag, and caches the response so observeCache can replay
 * it on a later start. A generation counter bumped by refresh makes callbacks from superseded
 * requests return early. The remaining public methods build analytics events from rows, using
 * itemHashCodes, which assembleData fills in display order, to report each drama's position.
 */
package com.solrino.radio.recommendv2.presenter;

import android.util.SparseArray;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.basemodule.utils.PersonalizedRecommendManager;
import com.solrino.collect.dedup.DedupKeyProvider;
import com.solrino.collect.dedup.DeduplicationEngine;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.adv.DataAdvertPlanBean;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.common.DataNoLikeReason;
import com.solrino.data.home.tag.DataInfiniteTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLiving;
import com.solrino.data.live.DataLivingRoom;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataTooltipResp;
import com.solrino.data.recommend.DataRecommend;
import com.solrino.data.recommend.DataRecommendFunctionGuide;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.data.recommend.RecommendListData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.network.RadioRequests;
import com.solrino.response.DataAdvertPlanResponse;
import com.solrino.response.ResponseRecommend;
import com.solrino.response.ResponseTooltipRespInfo;
import com.solrino.sharedbox.advevent.AdvertReportHelper;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.sharedbox.lottie.download.logic.DataCacheUtils;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import account.ServiceHub;
import advert.AdvertPlanRepository;
import analytics3.AnalyticsUtil;
import app.fragment.contract.ParamsCallback;
import adv.LiveAdvReporter;
import app.log.AppLogger;
import app.recommend.RecommendView;

/**
 * Keeps per-feed state between calls: the page cursor, the first-load flag, the in-flight guard
 * and the live-card type counters. Callers should use refresh rather than calling
 * requestRecommendData directly when restarting from page one, because only refresh invalidates a
 * pending request.
 */
public class RecommendPresenter extends BasePresenter2<RecommendView> {

    /**
     * Starting view type for live cards; each live card moves it up by one toward
     * LIVE_ITEM_TYPE_LIMIT, so consecutive live cards get distinct negative types.
     */
    public static final int INITIAL_ITEM_TYPE = -10100;
    public static final int LIVE_ITEM_TYPE_LIMIT = -10000;
    /**
     * Starting exposure type for live cards, also bumped once per live card but with no upper
     * limit.
     */
    public static final int INITIAL_EXPOSURE_TYPE = -20000;

    public static final int DEFAULT_PAGE_INDEX = 1;

    /**
     * Deduplicates by radio drama id. Entries without a drama all map to the key 0, so the engine
     * treats them as one key.
     */
    DedupKeyProvider<TimelineItemResp> dedupKeyGetter = new DedupKeyProvider<TimelineItemResp>() {
        @NotNull
        @Override
        public Object getKey(TimelineItemResp resp) {
            DataRadioDrama radioDrama = resp.getRadioDramaResp();
            if (radioDrama != null) {
                return radioDrama.getRadioDramaId();
            }
            return 0;
        }
    };

    private final String logTag;
    private long pageEnterTime;
    /**
     * Milliseconds after page entry before shouldRefresh reports true; set from the first page's
     * hot-start seconds times 1000, and zero until then, which disables the check.
     */
    private long refreshIntervalMs;
    /**
     * Set once the function guides have been shown; requestTooltipInfo only pushes a tooltip
     * straight to the view after this.
     */
    private boolean listShown;
    private DataTooltipResp tooltipResp;
    /**
     * True while a page request is pending; requestRecommendData returns without sending while it
     * is set.
     */
    private boolean requesting;
    /**
     * Captured by each request callback and compared on return; refresh increments it so responses
     * started before the refresh are ignored.
     */
    private int requestGeneration;
    /**
     * True until the first list of a load cycle has been shown; decides between showMoreItems
     * (with guides and tooltip row) and showRecommendItems, and is reset by refresh and by each
     * page-one response.
     */
    private boolean firstLoad;
    private List<DataRecommendFunctionGuide> functionGuideList;
    private DeduplicationEngine<TimelineItemResp> dedupHelper;
    /**
     * Public and mutable so the view side can read the current live view type; reset to the
     * initial values on every page-one response.
     */
    public int liveItemType = INITIAL_ITEM_TYPE;
    public int liveExposureType = INITIAL_EXPOSURE_TYPE;
    private final HashMap<String, String> trackParams = new HashMap<>();
    /**
     * Cards from the latest page; assembleData uses only the first two entries.
     */
    private List<DataRecommend> cardList;
    /**
     * Hash codes of drama rows in the order assembleData built them, so the index of a row's hash
     * code is its reported location. Null after refresh until the next row is built.
     */
    private List<Integer> itemHashCodes;
    /**
     * Drama rows to put after each of the two cards, taken from the latest page.
     */
    private int dramaCount;
    /**
     * Drama ids already accepted by applyRecommendData, used to drop repeats across pages; cleared
     * when the server asks or when the retry count reaches its limit.
     */
    private final HashSet<Long> radioIdSet = new HashSet<>();
    /**
     * Drama items waiting to be shown; assembleData removes the entries it turns into rows, so any
     * remainder carries over to the next page.
     */
    private final ArrayList<TimelineItemResp> radioList = new ArrayList<>();
    /**
     * Number of consecutive pages in applyRecommendData that did not yield enough distinct dramas.
     */
    private int tryCount = 0;
    private int pageIndex;
    private boolean advertLoaded;
    private static final String RECOMMEND_CACHE_KEY = "radio_recommend_data_v2";
    private static final String ADVERT_BANNER_CACHE_KEY = "radio_recommend_advert_banner_data";

    public RecommendPresenter() {
        logTag = "RecommendPresenter";
        firstLoad = true;
        pageIndex = DEFAULT_PAGE_INDEX;
    }

    /**
     * Collects every live room from every card's living list on the page and reports them together
     * in one call. Returns without reporting when the page has no cards, no living entries, or no
     * non-null living entries.
     */
    private void preloadLiveRooms(RecommendListData indexData) {
        if (indexData == null
                || indexData.getIndexItemList() == null
                || indexData.getIndexItemList().size() == 0) {
            return;
        }

        List<DataRecommend> indexItemList = indexData.getIndexItemList();
        List<DataLiveRoomInfo> roomInfoList = new ArrayList<>();
        List<DataLiving> livingList = new ArrayList<>();

        int size = indexItemList.size();
        for (int i = 0; i < size; i++) {
            DataRecommend dataRecommend = indexItemList.get(i);
            DataLivingRoom livingRoom;
            if (dataRecommend != null
                    && (livingRoom = dataRecommend.getLivingRoom()) != null
                    && livingRoom.getLiving() != null) {
                livingList.addAll(livingRoom.getLiving());
            }
        }

        if (livingList.size() == 0) {
            return;
        }

        int livingSize = livingList.size();
        for (int i = 0; i < livingSize; i++) {
            DataLiving living = livingList.get(i);
            if (living != null) {
                roomInfoList.add(living.getRoomResp());
            }
        }

        if (roomInfoList.size() == 0) {
            return;
        }

        LiveAdvReporter.Companion.reportAdvGet(roomInfoList, getContext());
    }

    /**
     * Reports only live entries whose recommend source is 19, with advert plan and idea ids copied
     * onto the room info before the call.
     */
    private void reportAdvertRooms(RecommendListData indexData) {
        if (indexData == null
                || indexData.getIndexItemList() == null
                || indexData.getIndexItemList().isEmpty()) {
            return;
        }

        List<DataLiveRoomInfo> roomInfoList = new ArrayList<>();
        for (DataRecommend dataRecommend : indexData.getIndexItemList()) {
            if (dataRecommend == null) continue;
            DataLivingRoom livingRoom = dataRecommend.getLivingRoom();
            if (livingRoom == null || livingRoom.getLiving() == null) continue;
            for (int i = 0; i < livingRoom.getLiving().size(); i++) {
                DataLiving living = livingRoom.getLiving().get(i);
                // The same literal 19 is sent as the advert type string below, so the filter and
                // the reported type must change together.
                if (living != null && living.getRecommendSource() == 19L) {
                    DataLiveRoomInfo roomInfo = living.getRoomResp();
                    if (roomInfo != null) {
                        DataAdvertPlan planData = living.getAdvPlanResp();
                        if (planData != null) {
                            // A plan id of zero or less leaves the room's existing plan id
                            // untouched; only the first idea in the plan's list sets the idea id.
                            if (planData.getId() > 0) {
                                roomInfo.setPlanId(planData.getId());
                            }
                            List<DataAdvertInfo> ideaList = planData.getAdvIdeaRespList();
                            if (ideaList != null && !ideaList.isEmpty()) {
                                DataAdvertInfo adIdea = ideaList.get(0);
                                if (adIdea != null) {
                                    roomInfo.setIdeaId(adIdea.getId());
                                }
                            }
                        }
                    }
                    if (roomInfo != null) {
                        // Location is the entry's index within its own card's living list, not
                        // across the page, so two cards can both report location 0.
                        roomInfo.setLocation(i);
                        roomInfoList.add(roomInfo);
                    }
                }
            }
        }
        if (!roomInfoList.isEmpty()) {
            String advType = String.valueOf(19L);
            LiveAdvReporter.Companion.reportAdvGetWithLocation(roomInfoList, getContext(), advType);
        }
    }

    /**
     * Copies the drama of each content entry into the row; entries with no item response are
     * skipped, but an item response without a drama still adds a null.
     */
    private void fillRadioDramaList(DataRecommendItem recommendItem, DataRecommend recommend) {
        if (recommendItem == null || recommend == null) return;

        List<DataRecommendItem> contentList = recommend.getContentList();
        if (contentList == null || contentList.size() <= 0) return;

        ArrayList<DataRadioDrama> radioDramaList = new ArrayList<>();
        for (DataRecommendItem item : contentList) {
            if (item == null) continue;
            TimelineItemResp timeline = item.getItemResp();
            if (timeline == null) continue;
            radioDramaList.add(timeline.getRadioDramaResp());
        }
        recommendItem.setRadioDramaList(radioDramaList);
    }

    /**
     * Same walk as fillRadioDramaList but collects drama sets; both return without touching the
     * row when the card has no content.
     */
    private void fillRadioDramaSetList(DataRecommendItem recommendItem, DataRecommend recommend) {
        if (recommendItem == null || recommend == null) return;

        List<DataRecommendItem> contentList = recommend.getContentList();
        if (contentList == null || contentList.size() <= 0) return;

        ArrayList<DataRadioDramaSet> radioDramaSetList = new ArrayList<>();
        for (DataRecommendItem item : contentList) {
            if (item == null) continue;
            TimelineItemResp timeline = item.getItemResp();
            if (timeline == null) continue;
            radioDramaSetList.add(timeline.getRadioDramaSetResp());
        }
        recommendItem.setRadioDramaSetList(radioDramaSetList);
    }

    /**
     * Inserts a type-11 row at the head of the list. The row is always added; it carries the
     * stored tooltip only when one was fetched and is marked to show, otherwise its tooltip is
     * null.
     */
    private void addVipTooltipItem(List<DataRecommendItem> itemList) {
        if (itemList == null) {
            return;
        }
        DataRecommendItem recommendItem = new DataRecommendItem();
        recommendItem.setItemType(11);
        DataTooltipResp tooltipResp = this.tooltipResp;
        if (tooltipResp != null && tooltipResp.isShow()) {
            recommendItem.setDataTooltipResp(this.tooltipResp);
            AppLogger.radioInfo(logTag, "open vip tip is need show:" + this.tooltipResp.isShow());
        } else {
            recommendItem.setDataTooltipResp(null);
        }
        itemList.add(0, recommendItem);
    }

    /**
     * Builds rows in the order: first card header and body, up to behindCards dramas, second card
     * header and body, up to behindCards more dramas. Used entries are removed from dataList, so
     * the caller's list keeps the leftovers. Example: behindCards 3 and seven valid dramas give
     * card one, dramas 1 to 3, card two, dramas 4 to 6, and drama 7 stays in dataList.
     */
    private ArrayList<DataRecommendItem> assembleData(int behindCards, List<TimelineItemResp> dataList) {
        if (cardList == null) {
            AppLogger.common(logTag, "assembleData dramaCount " + behindCards + ",cardList == null");
        } else {
            AppLogger.common(logTag, "assembleData dramaCount " + behindCards + ",cardList.size = " + cardList.size());
        }
        ArrayList<DataRecommendItem> recommendItemList = new ArrayList<>();

        if (cardList != null && cardList.size() > 0) {
            /**
             * 查询第一个卡片
             */
            DataRecommend dataRecommend = cardList.get(0);
            if (dataRecommend != null) {
                DataRecommendItem recommendItem = buildTitleItem(dataRecommend);
                DataRecommendItem recommendItem2 = buildRecommendItem(dataRecommend);
                recommendItemList.add(recommendItem);
                recommendItemList.add(recommendItem2);
            }
        }

        /**
         * 从后端查询来的推荐列表中添加具体的电台
         */
        int size = 0;
        // Null entries or entries without a drama are skipped without removal, so they remain in
        // dataList and are seen again by the second loop.
        Iterator<TimelineItemResp> iterator = dataList.iterator();
        // The loop ends on equality with behindCards, so a count of zero adds no dramas here.
        while (iterator.hasNext() && size != behindCards) {
            TimelineItemResp timelineItemResp = iterator.next();
            if (timelineItemResp == null || timelineItemResp.getRadioDramaResp() == null) {
                continue;
            }
            DataRecommendItem recommendItem3 = buildTimelineItem(timelineItemResp);
            recommendItemList.add(recommendItem3);
            size++;
            iterator.remove();
        }

        if (cardList != null && cardList.size() > 1) {
            /**
             * 查询第二个卡片
             */
            DataRecommend dataRecommend = cardList.get(1);
            if (dataRecommend != null) {
                DataRecommendItem recommendItem = buildTitleItem(dataRecommend);
                DataRecommendItem recommendItem2 = buildRecommendItem(dataRecommend);
                recommendItemList.add(recommendItem);
                recommendItemList.add(recommendItem2);
            }
        }

        /**
         * 在第二个卡片后继续添加电台
         */
        size = 0;
        // A fresh iterator is needed because the first one is exhausted or stopped; the list has
        // already lost the entries used above.
        Iterator<TimelineItemResp> otherIterator = dataList.iterator();
        while (otherIterator.hasNext() && size != behindCards) {
            TimelineItemResp itemResp = otherIterator.next();
            if (itemResp == null || itemResp.getRadioDramaResp() == null) {
                continue;
            }
            DataRecommendItem dataRecommendItem = buildTimelineItem(itemResp);
            recommendItemList.add(dataRecommendItem);
            size++;
            otherIterator.remove();
        }
        return recommendItemList;
    }

    /**
     * Maps the card type to a view item type and fills the matching payload: types 1, 2 and 5 give
     * 14 with a drama list, 4 gives 4 with a rank list, 6 gives the current live type with rooms,
     * 10 gives 12 and 11 gives 13 with drama sets, 12 gives 15 with topics. Any other type leaves
     * the item type at the row's default.
     */
    private DataRecommendItem buildRecommendItem(DataRecommend dataRecommend) {
        DataRecommendItem dataRecommendItem = new DataRecommendItem();
        if (dataRecommend == null) {
            return dataRecommendItem;
        }
        dataRecommendItem.setRecommendSwitcher(dataRecommend.isRecommendSwitcher());
        int type = dataRecommend.getType();
        dataRecommendItem.setType(type);
        dataRecommendItem.setSourceType(dataRecommend.getSourceType());
        dataRecommendItem.setId(dataRecommend.getId());
        dataRecommendItem.setIsMemberRegion(dataRecommend.getIsMemberRegion());
        // The card id doubles as the category id, which the analytics methods report as the module
        // or region id.
        dataRecommendItem.setCategoryId(dataRecommend.getId());
        dataRecommendItem.setName(dataRecommend.getName());
        dataRecommendItem.setCardIndex(dataRecommend.getIndex());
        if (type == 1
                || type == 2
                || type == 5) {
            dataRecommendItem.setItemType(14);
            fillRadioDramaList(dataRecommendItem, dataRecommend);
        } else if (type == 4) {
            dataRecommendItem.setItemType(4);
            dataRecommendItem.setRankList(dataRecommend.getRankList());
        } else if (type == 6) {
            dataRecommendItem.setItemType(this.liveItemType);
            dataRecommendItem.setExposureType(liveExposureType);
            DataLivingRoom room = dataRecommend.getLivingRoom();
            if (room != null) {
                dataRecommendItem.setLivingRoomList(room.formatLiveRoomInfo(room));
            }
            // 每个直播卡片使用不同的 itemType，递增到 LIVE_ITEM_TYPE_LIMIT 为止
            this.liveItemType = this.liveItemType < LIVE_ITEM_TYPE_LIMIT ? this.liveItemType + 1 : LIVE_ITEM_TYPE_LIMIT;
            this.liveExposureType = this.liveExposureType + 1;
        } else if (type == 10) {
            dataRecommendItem.setItemType(12);
            fillRadioDramaSetList(dataRecommendItem, dataRecommend);
        } else if (type == 11) {
            dataRecommendItem.setItemType(13);
            fillRadioDramaSetList(dataRecommendItem, dataRecommend);
            List<DataRadioDramaSet> radioDramaSetList = dataRecommendItem.getRadioDramaSetList();
            if (radioDramaSetList != null) {
                for (DataRadioDramaSet radioDramaSet : radioDramaSetList) {
                    if (radioDramaSet == null) {
                        continue;
                    }
                    // Tags every set in a type-11 card with the card id so a set can be traced
                    // back to its card.
                    radioDramaSet.setBlockId(dataRecommend.getId());
                }
            }
        } else if (type == 12) {
            dataRecommendItem.setItemType(15);
            dataRecommendItem.setTopicList(dataRecommend.getActivityList());
        }
        return dataRecommendItem;
    }

    /**
     * Marks the row as type 10 and records its hash code in itemHashCodes, which is how
     * getItemLocation later finds the row's position. A null input returns an empty row that is
     * not recorded.
     */
    private DataRecommendItem buildTimelineItem(TimelineItemResp timelineItemResp) {
        DataRecommendItem itemResp = new DataRecommendItem();
        if (timelineItemResp == null) {
            return itemResp;
        }
        itemResp.setItemType(10);
        itemResp.setItemResp(timelineItemResp);
        if (itemHashCodes == null) {
            itemHashCodes = new ArrayList<>();
        }
        itemHashCodes.add(itemResp.hashCode());
        return itemResp;
    }

    /**
     * Builds the header row for a card: type 1, with the more button on and the play control only
     * for type 11 cards. It also carries the card's drama sets.
     */
    private DataRecommendItem buildTitleItem(DataRecommend dataRecommend) {
        DataRecommendItem titleItem = new DataRecommendItem();
        if (dataRecommend != null) {
            int type = dataRecommend.getType();
            titleItem.setItemType(1);
            titleItem.setName(dataRecommend.getName());
            titleItem.setId(dataRecommend.getId());
            titleItem.setType(type);
            titleItem.setLetterTitle(dataRecommend.getLetterTitle());
            titleItem.setCategoryId(dataRecommend.getId());
            titleItem.setIsMemberRegion(dataRecommend.getIsMemberRegion());
            titleItem.setTitleShowMoreButton(true);
            titleItem.setCardIndex(dataRecommend.getIndex());
            titleItem.setShowPlay(type == 11);
            fillRadioDramaSetList(titleItem, dataRecommend);
        }
        return titleItem;
    }

    /**
     * Feeds a page into the deduplication engine; results arrive through onDedupResult. The engine
     * is built once with the page's settings and reconfigured on later pages.
     */
    private void applyListData(RecommendListData data) {
        cardList = data.getIndexItemList();
        dramaCount = data.getDramaCount();

        if (dedupHelper == null) {
            dedupHelper = new DeduplicationEngine.Builder<TimelineItemResp>()
                    .setShouldDegrade(data.isDegradeSwitch() == 1)
                    .setNeedClearCache(data.needClearCache())
                    .setMaxTryCount(data.getMaxTryCount())
                    .setSingleDataSize(data.getDramaCount() * 2)
                    .setClearOnExhaust(true)
                    .setStrictClear(true)
                    .build();
            dedupHelper.setCallback(new DeduplicationEngine.Callback2<TimelineItemResp>() {
                @Override
                public void onComplete(@Nullable List<? extends TimelineItemResp> radios, @Nullable Boolean degradeSwitch) {
                    onDedupResult(radios, degradeSwitch);
                }
            });
        } else {
            dedupHelper.configure(data.isDegradeSwitch() == 1, data.needClearCache(),
                    data.getMaxTryCount(), data.getDramaCount() * 2, true, true);
        }

        // The same key provider is used on every page, so dedup always compares drama ids.
        dedupHelper.deduplicate(data.getItemRespList(), dedupKeyGetter);
    }

    /**
     * Handles the engine's result: a true degrade flag requests another page, since pageIndex was
     * already advanced; a null list shows the empty state; otherwise the list is assembled and
     * shown. On a first load the guides and tooltip row go out with showMoreItems; later pages go
     * through showRecommendItems.
     */
    private void onDedupResult(List<? extends TimelineItemResp> radios, @Nullable Boolean degradeSwitch) {
        if (degradeSwitch != null && degradeSwitch) {
            requestRecommendData();
        } else if (radios == null) {
            if (firstLoad) {
                getUI().showFunctionGuides(this.functionGuideList);
                listShown = true;
                // On an empty first load the view is put into refreshing and given a null list.
                getUI().setRefreshing(true);
                getUI().showMoreItems(null);
            }
            getUI().showEmptyView();
            firstLoad = false;
        } else {
            // The cast lets assembleData remove the dramas it uses from the returned list.
            ArrayList<DataRecommendItem> recommendItems = assembleData(dramaCount, (List<TimelineItemResp>) radios);
            if (firstLoad) {
                getUI().showFunctionGuides(this.functionGuideList);
                listShown = true;
                addVipTooltipItem(recommendItems);
                getUI().setRefreshing(false);
                getUI().showMoreItems(recommendItems);
            } else {
                getUI().showRecommendItems(recommendItems);
            }
            getUI().showEmptyView();
            firstLoad = false;
        }
    }

    /**
     * Appends the page's dramas to radioList without any id check and assembles from that shared
     * list, so leftovers from earlier pages are shown first.
     */
    private void handleDegradeData(RecommendListData data) {
        if (firstLoad) {
            getUI().showFunctionGuides(this.functionGuideList);
            listShown = true;
        }

        List<TimelineItemResp> radioList = data.getItemRespList();
        if (radioList != null) {
            this.radioList.addAll(radioList);
        }

        cardList = data.getIndexItemList();
        ArrayList<DataRecommendItem> recommendItemList = assembleData(data.getDramaCount(), this.radioList);
        if (recommendItemList.size() > 0) {
            if (firstLoad) {
                addVipTooltipItem(recommendItemList);
                getUI().setRefreshing(false);
                getUI().showMoreItems(recommendItemList);
            } else {
                getUI().showRecommendItems(recommendItemList);
            }
        } else {
            if (firstLoad) {
                getUI().setRefreshing(true);
                getUI().showMoreItems(null);
            }
        }
        getUI().showEmptyView();
        firstLoad = false;
    }

    /**
     * Fills biz_type and content from the row's drama, or from its live room when there is no
     * drama; with neither, both are reported as 0. module_id is the row's category id.
     */
    private void fillItemParams(DataRecommendItem item, HashMap<String, String> params,
                                HashMap<String, String> messageBody) {
        if (item != null && item.getItemResp() != null) {
            if (params != null) {
                TimelineItemResp itemResp = item.getItemResp();
                long itemId = 0;
                int bizType = 0;
                if (itemResp.getRadioDramaResp() != null) {
                    DataRadioDrama radioDrama = itemResp.getRadioDramaResp();
                    bizType = radioDrama.getBizType();
                    itemId = radioDrama.getRadioDramaId();
                } else if (itemResp.getRoomResp() != null) {
                    DataLiveRoomInfo liveRoom = itemResp.getRoomResp();
                    bizType = liveRoom.getBizType();
                    itemId = liveRoom.getId();
                }
                params.put("biz_type", String.valueOf(bizType));
                params.put("content", String.valueOf(itemId));
            }
            if (messageBody != null) {
                messageBody.put("module_id", String.valueOf(item.getCategoryId()));
            }
        }
    }

    /**
     * Writes live-room keys only when the row holds a room; otherwise both maps stay empty.
     */
    private void fillLiveRoomParams(DataRecommendItem item, HashMap<String, String> params,
                                    HashMap<String, String> messageMap) {
        if (item != null && item.getItemResp() != null && item.getItemResp().getRoomResp() != null) {
            DataLiveRoomInfo liveRoom = item.getItemResp().getRoomResp();
            if (params != null) {
                params.put("living_room", String.valueOf(liveRoom.getRoomId()));
                params.put("user", String.valueOf(liveRoom.getUid()));
            }
            if (messageMap != null) {
                messageMap.put("room_source_type", String.valueOf(item.getItemResp().getRecommendSource()));
                messageMap.put("module_id", String.valueOf(item.getCategoryId()));
            }
        }
    }

    /**
     * Writes drama keys only when the row holds a drama. location comes from the row's position in
     * itemHashCodes.
     */
    private void fillRadioParams(DataRecommendItem item, HashMap<String, String> params,
                                 HashMap<String, String> messageBody) {
        if (item != null && item.getItemResp() != null && item.getItemResp().getRadioDramaResp() != null) {
            DataRadioDrama radioDrama = item.getItemResp().getRadioDramaResp();
            if (params != null) {
                params.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
                params.put("location", getItemLocation(item.hashCode()));
            }

            if (messageBody != null) {
                messageBody.put("recommend_source_type", String.valueOf(item.getItemResp().getRecommendSource()));
                messageBody.put("radioplay_fenqu_type", String.valueOf(item.getCategoryId()));
            }
        }
    }

    /**
     * Returns the index of the hash code in itemHashCodes as a string, or "-1" when the list is
     * null or the code was never recorded.
     */
    private String getItemLocation(int hashCode) {
        if (itemHashCodes == null) {
            return String.valueOf(-1);
        }
        return String.valueOf(itemHashCodes.indexOf(hashCode));
    }

    /**
     * Reports a tap on a row's feedback button with the row's content and module ids.
     */
    public void reportFeedbackClick(DataRecommendItem item) {
        HashMap<String, String> params = new HashMap<>(4);
        HashMap<String, String> messageBody = new HashMap<>(2);
        fillItemParams(item, params, messageBody);

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume",
                        "feedback_button_click")
                .setEventType("1")
                .setParams(params)
                .setExtraParams(messageBody)
                .commit();
    }

    /**
     * Adds the chosen reason type; the label id is sent only for reason type 3.
     */
    public void reportNoLikeChoice(DataRecommendItem item, DataNoLikeReason reason) {
        HashMap<String, String> params = new HashMap<>(8);
        HashMap<String, String> messageBody = new HashMap<>(2);
        fillItemParams(item, params, messageBody);
        if (reason != null) {
            params.put("choice", String.valueOf(reason.getType()));
            if (reason.getType() == 3) {
                params.put("label_id", String.valueOf(reason.getId()));
            }
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume",
                        "feedback_choice_click")
                .setEventType("1")
                .setParams(params)
                .setExtraParams(messageBody)
                .commit();
    }

    /**
     * Uses the caller's event id with the live-room keys; reportLiveShow sends the same keys as an
     * exposure event, type 3.
     */
    public void reportLiveClick(String eventId, DataRecommendItem item) {
        HashMap<String, String> params = new HashMap<>(4);
        HashMap<String, String> messageBody = new HashMap<>(4);
        fillLiveRoomParams(item, params, messageBody);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume",
                        eventId)
                .setEventType("1")
                .setParams(params)
                .setExtraParams(messageBody)
                .commit();
    }

    public void reportLiveShow(DataRecommendItem item) {
        HashMap<String, String> params = new HashMap<>(4);
        HashMap<String, String> messageBody = new HashMap<>(4);
        fillLiveRoomParams(item, params, messageBody);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume",
                        "live_work_show")
                .setEventType("3")
                .setParams(params)
                .setExtraParams(messageBody)
                .commit();
    }

    /**
     * Besides the click event, builds a wider map with category, drama id, charge type and login
     * data, and hands it to the hosting context when that context implements ParamsCallback.
     */
    public void reportRadioClick(DataRecommendItem item) {
        HashMap<String, String> params = new HashMap<>(4);
        HashMap<String, String> messageBody = new HashMap<>(4);
        fillRadioParams(item, params, messageBody);

        HashMap reportExtends = new HashMap<>(4);
        if (item != null) {
            reportExtends.put("radioplay_fenqu_type", String.valueOf(item.getCategoryId()));
            if (item.getItemResp() != null && item.getItemResp().getRadioDramaResp() != null) {
                DataRadioDrama radioDrama = item.getItemResp().getRadioDramaResp();
                reportExtends.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
                reportExtends.put("radio_charge_type", String.valueOf(radioDrama.getChargeType()));
            }
        }

        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (dataLogin != null) {
            reportExtends.put("uid", dataLogin.getUid());
            reportExtends.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }

        if (getContext() instanceof ParamsCallback) {
            ((ParamsCallback) getContext()).submitParams(reportExtends);
        }

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume",
                        "click_radioplay")
                .setEventType("1")
                .setParams(params)
                .setExtraParams(messageBody)
                .setPmObject(reportExtends)
                .commit();
    }

    /**
     * Sends one exposure event for a batch of visible rows: one map per drama row under "radios",
     * the first non-zero category id as region, and drama ids joined with "-". Example: ids 11, 22
     * and 33 give "11-22-33". A batch with no drama rows still sends the event, with no radios and
     * region 0.
     */
    public void reportRadioExpose(SparseArray<DataRecommendItem> exposeItems) {
        if (exposeItems != null && exposeItems.size() > 0) {
            List<Map<String, String>> list = null;
            String radioIdArray = "";
            long regionId = 0;
            for (int i = 0; i < exposeItems.size(); i++) {
                int key = exposeItems.keyAt(i);
                DataRecommendItem recommendItem = exposeItems.get(key);
                if (recommendItem != null && recommendItem.getItemResp() != null
                        && recommendItem.getItemResp().getRadioDramaResp() != null) {
                    DataRadioDrama radioDrama = recommendItem.getItemResp().getRadioDramaResp();
                    HashMap<String, String> params = new HashMap<>(4);
                    long radioId = radioDrama.getRadioDramaId();
                    params.put("radioId", String.valueOf(radioId));
                    params.put("location", getItemLocation(recommendItem.hashCode()));
                    params.put("recommend_source_type", String.valueOf(recommendItem.getItemResp().getRecommendSource()));
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(params);
                    // Only a zero region is replaced, so the first row with a non-zero category id
                    // decides the region for the whole batch.
                    regionId = regionId == 0 ? recommendItem.getCategoryId() : regionId;
                    radioIdArray += radioIdArray.isEmpty() ? String.valueOf(radioId) : "-" + radioId;
                }
            }
            Map params = new HashMap<>(2);
            if (list != null) {
                params.put("radios", list);
            }

            Map<String, String> messageBody = new HashMap<>(2);
            messageBody.put("radioplay_fenqu_type", String.valueOf(regionId));
            HashMap<String, Object> reportExtends = new HashMap<>(4);
            DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
            if (dataLogin != null) {
                reportExtends.put("uid", dataLogin.getUid());
                reportExtends.put("member_type", String.valueOf(dataLogin.getMemberType()));
            }
            reportExtends.put("radioplay_fenqu_type", String.valueOf(regionId));
            reportExtends.put("radioId", radioIdArray);
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(getContext(), "consume",
                            "expose_radioplay")
                    .setEventType("3")
                    .setParams(params)
                    .setExtraParams(messageBody).setPmObject(reportExtends)
                    .commit();
        }
    }

    /**
     * Reports a tap on a ranking badge, adding the tag's rank type and current rank when a tag is
     * given.
     */
    public void reportRadioListGloryClick(DataRecommendItem item, DataInfiniteTag category) {
        HashMap<String, String> params = new HashMap<>(4);
        HashMap<String, String> messageBody = new HashMap<>(8);
        if (item != null && item.getItemResp() != null
                && item.getItemResp().getRadioDramaResp() != null) {
            DataRadioDrama radioDrama = item.getItemResp().getRadioDramaResp();
            params.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
            params.put("location", getItemLocation(item.hashCode()));
            messageBody.put("recommend_source_type", String.valueOf(item.getItemResp().getRecommendSource()));
            messageBody.put("radioplay_fenqu_type", String.valueOf(item.getCategoryId()));
        }
        if (category != null) {
            messageBody.put("radioplay_list_type", String.valueOf(category.getRankType()));
            messageBody.put("radioplay_list_present_rank",
                    String.valueOf(category.getPresentRank()));
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume",
                        "click_radioplay_list_glory")
                .setEventType("1")
                .setParams(params)
                .setExtraParams(messageBody)
                .commit();
    }

    /**
     * Reports a label tap; the label id goes both into params and into the extra object, along
     * with drama id, charge type and the account's member type.
     */
    public void reportRadioLabelClick(DataRecommendItem item, DataInfiniteTag category) {
        HashMap<String, String> params = new HashMap<>(4);
        HashMap<String, String> messageBody = new HashMap<>(4);
        HashMap<String, Object> reportExtra = new HashMap<>(8);
        fillRadioParams(item, params, messageBody);
        if (category != null) {
            params.put("label_id", String.valueOf(category.getId()));
            reportExtra.put("label_id", String.valueOf(category.getId()));
        }

        if (item != null && item.getItemResp() != null
                && item.getItemResp().getRadioDramaResp() != null) {
            DataRadioDrama radioDrama = item.getItemResp().getRadioDramaResp();
            reportExtra.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
            reportExtra.put("radio_charge_type", String.valueOf(radioDrama.getChargeType()));
        }

        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            reportExtra.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume",
                        "click_radio_label")
                .setEventType("1")
                .setParams(params)
                .setPmObject(reportExtra)
                .setExtraParams(messageBody)
                .commit();
    }

    /**
     * Writes into the shared trackParams map that getTrackParams returns; keys are overwritten in
     * place, and only radio or album items with a drama change it. recommend_source_type is
     * written only for guess-you-like recommendation types.
     */
    public void fillTrackParams(int position, TimelineItemResp tvInfo, long regionId) {
        if (tvInfo.isItemTypeRadio() || tvInfo.isItemTypeAlbum()) {
            DataRadioDrama radioDrama = tvInfo.getRadioDramaResp();
            if (radioDrama == null) {
                return;
            }
            trackParams.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
            trackParams.put("biz_type", String.valueOf(radioDrama.getBizType()));
            trackParams.put("position", String.valueOf(position));
            trackParams.put("radioplay_recommend_type", String.valueOf(tvInfo.getRecommendType()));
            trackParams.put("radioplay_fenqu_type", String.valueOf(regionId));
            if (RadioExtensionKt.isGuessYouLikeType(tvInfo.getRecommendType())) {
                trackParams.put("recommend_source_type",
                        String.valueOf(radioDrama.getRecommendSource()));
            }
        }
    }

    /**
     * Keeps the first entry time; later calls do nothing until shouldRefresh clears it.
     */
    public void markPageEnter() {
        if (pageEnterTime > 0) {
            return;
        }

        pageEnterTime = System.currentTimeMillis();
    }

    /**
     * Drops the stored tooltip so later first-load lists do not carry it again. Only a close from
     * the tooltip itself notifies the server, using the tooltip's own type.
     */
    public void onTooltipClosed(boolean fromTip, DataRecommendItem dataRecommendItem) {
        if (tooltipResp != null) {
            tooltipResp = null;
        }
        if (fromTip) {
            if (dataRecommendItem != null && dataRecommendItem.getDataTooltipResp() != null) {
                requestCloseTooltip(dataRecommendItem.getDataTooltipResp().getType());
            }
        }
    }

    /**
     * Joins the ids with commas and trims the trailing one before submitting with type 2. Example:
     * [5, 7] builds "5,7," and sends "5,7". Both outcomes of the submit are ignored.
     */
    public void reportRadioRead(ArrayList<Long> idList) {
        if (idList == null || idList.isEmpty()) {
            return;
        }

        StringBuilder readSb = new StringBuilder();
        for (Long id : idList) {
            readSb.append(id).append(",");
        }

        String resultString = readSb.toString();
        resultString = resultString.endsWith(",") ? resultString.substring(0, resultString.length() - 1) : resultString;
        RadioRequests.getInstance().submitNoDataWithType(getUI().getPageName(), resultString,
                2, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    public HashMap<String, String> getTrackParams() {
        return this.trackParams;
    }

    /**
     * Fetches the page at pageIndex, using the personalized-recommendation flag from the context.
     */
    public void requestRecommendData() {
        if (requesting) {
            return;
        }
        // Only one page request is in flight at a time. Calls made while one is pending return
        // without sending; refresh() drops the pending one first.
        requesting = true;
        // Captured now so the callbacks can tell whether refresh ran while this request was
        // pending.
        final int generation = requestGeneration;
        RadioRequests.getInstance().fetchRecommendByPage(getUI().getPageName(), pageIndex,
                PersonalizedRecommendManager.getRecommendOnFlag(getContext()),
                new ApiResponseCallback<ResponseRecommend>() {
                    @Override
                    public void onSuccess(ResponseRecommend response) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        // Cleared only for the current generation; a stale response leaves the
                        // flag to whatever refresh set.
                        requesting = false;
                        if (!isActivityExist()) {
                            return;
                        }

                        getUI().hideSkeleton();
                        if (response == null || !response.isSuccess()) {
                            return;
                        }

                        RecommendListData data = response.getData();
                        if (data == null) {
                            // An empty body on a first load puts the view into refreshing with a
                            // null list, then shows the empty state.
                            if (firstLoad) {
                                getUI().setRefreshing(true);
                                getUI().showMoreItems(null);
                            }
                            getUI().showEmptyView();
                            firstLoad = false;
                            return;
                        }

                        // A first page restarts the feed: live counters and the engine are reset,
                        // the function guides replaced, the page cached for observeCache, and the
                        // refresh interval converted to milliseconds. Example: 300 seconds becomes
                        // 300000.
                        if (pageIndex == DEFAULT_PAGE_INDEX) {
                            liveItemType = INITIAL_ITEM_TYPE;
                            liveExposureType = INITIAL_EXPOSURE_TYPE;
                            if (dedupHelper != null) {
                                dedupHelper.reset();
                            }
                            firstLoad = true;
                            functionGuideList = data.getRecommendFunctionGuideList();
                            DataCacheUtils.saveAsync(RECOMMEND_CACHE_KEY, data);
                            refreshIntervalMs = data.getHotStartRefreshSec() * 1000L;
                        }
                        // Advanced before applyListData so that a degrade result, which calls
                        // requestRecommendData again, asks for the next page.
                        pageIndex++;
                        applyListData(data);
                        preloadLiveRooms(data);
                        reportAdvertRooms(data);

                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        requesting = false;
                        // After a failure the engine's retry count is reset so the next page
                        // starts a fresh attempt sequence.
                        if (dedupHelper != null) {
                            dedupHelper.resetTryCount();
                        }
                        getUI().showEmptyView();
                    }
                });
    }

    /**
     * Reports an item click from a collection: radio and album items send click_radioplay plus a
     * second keyed event, novel items send click_novel. The given itemId is reported, not the
     * drama's own id; other item types report nothing.
     */
    public void reportItemClick(@Nullable TimelineItemResp itemResp, long itemId, int containerType, long containerId) {
        if (itemResp == null || !isActivityExist()) {
            return;
        }

        HashMap<String, String> map = new HashMap<>(4);
        if (itemResp.isItemTypeRadio() || itemResp.isItemTypeAlbum()) {
            DataRadioDrama dataRadioDrama = itemResp.getRadioDramaResp();
            if (dataRadioDrama == null) {
                return;
            }
            map.put("radioId", String.valueOf(itemId));

            HashMap<String, String> reportBody = new HashMap<>(4);
            reportBody.put("radioplay_click_type", "14");
            reportBody.put("radioplay_fenqu_type", String.valueOf(containerId));
            reportBody.put("radioplay_recommend_type", String.valueOf(itemResp.getRecommendType()));

            if (RadioExtensionKt.isGuessYouLikeType(itemResp.getRecommendType())) {
                reportBody.put("recommend_source_type",
                        String.valueOf(dataRadioDrama.getRecommendSource()));
            }

            // The page-level parameters go to the hosting context only when it implements
            // ParamsCallback; the event itself is sent either way.
            if (getContext() instanceof ParamsCallback) {
                HashMap<String, String> hashMap = RadioReportParams.buildPageParams(getContext(), dataRadioDrama, containerId);
                ((ParamsCallback) getContext()).submitParams(hashMap);
            }

            HashMap<String, Object> reportExtra = RadioReportParams.buildDramaParams(dataRadioDrama, containerId);
            AnalyticsManager.getInstance()
                    .createEventBuilder("consume",
                            "click_radioplay")
                    .setEventType("1")
                    .setPageId(getUI().getCurrentPageId())
                    .setParams(map)
                    .setPmObject(reportExtra)
                    .setExtraParams(reportBody)
                    .commit();

            Map<String, String> param2 = new HashMap<>(4);
            param2.put("Um_Key_radioID", String.valueOf(itemId));
            param2.put("Um_Key_index_collectionlist_regional_type", String.valueOf(containerType));
            param2.put("Um_Key_index_collectionlist_regional_ID", String.valueOf(containerId));
            AnalyticsUtil.logEventWithMap(getContext(), "um_event_click_index_collectionlist_radio", param2);

        } else if (itemResp.isItemTypeNovel()) {
            map.put("novel", String.valueOf(itemId));

            AnalyticsManager.getInstance()
                    .createEventBuilder("consume",
                            "click_novel")
                    .setEventType("1")
                    .setPageId(getUI().getCurrentPageId())
                    .setParams(map)
                    .commit();

            Map<String, String> param2 = new HashMap<>(4);
            param2.put("Um_Key_novelID", String.valueOf(itemId));
            param2.put("Um_Key_index_collectionlist_regional_type", String.valueOf(containerType));
            param2.put("Um_Key_index_collectionlist_regional_ID", String.valueOf(containerId));
            AnalyticsUtil.logEventWithMap(getContext(), "um_event_click_index_collectionlist_novel", param2);
        }
    }

    /**
     * Button type 1 maps to the more-button event and type 6 to the live-room event, which also
     * carries the room id when a room is given.
     */
    public void reportMoreButtonClick(int btnType, DataLiveRoomInfo dataRoom, int containerType, long containerId) {
        String eventName = "";
        HashMap<String, String> map = new HashMap<>(4);
        map.put("Um_Key_index_collectionlist_regional_type", String.valueOf(containerType));
        map.put("Um_Key_index_collectionlist_regional_ID", String.valueOf(containerId));

        switch (btnType) {
            case 1:
                eventName = "Um_Event_click_index_collectionlist_more_button";
                break;
            case 6:
                eventName = "Um_Event_click_index_collectionlist_live_room";
                if (dataRoom != null) {
                    map.put("Um_Key_roomID", String.valueOf(dataRoom.getId()));
                }
                break;
        }

        AnalyticsUtil.logEventWithMap(getContext(), eventName, map);
    }

    /**
     * Reports the module's name, index, category id and card type; the item response argument is
     * not used.
     */
    public void reportModuleMoreClick(@Nullable DataRecommendItem recommendItem, TimelineItemResp itemResp) {
        if (recommendItem == null || !isActivityExist()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(4);
        params.put("module_name", recommendItem.getName());
        params.put("module_index", String.valueOf(recommendItem.getCardIndex()));
        params.put("module_id", String.valueOf(recommendItem.getCategoryId()));
        params.put("module_type", String.valueOf(recommendItem.getType()));

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(),
                        "consume", "click_more_recommend")
                .setEventType("1")
                .setExtraParams(params)
                .commit();
    }

    /**
     * Only radio-album items are reported, as click_radioplay with click type 13; everything else
     * returns without an event.
     */
    public void reportRadioAlbumClick(@Nullable TimelineItemResp itemResp, long containerId) {
        if (itemResp == null || !isActivityExist()) {
            return;
        }

        if (itemResp.isItemTypeRadioAlbum()) {
            DataRadioDrama dataRadioDrama = itemResp.getRadioDramaResp();
            if (dataRadioDrama == null) {
                return;
            }
            HashMap<String, String> hashMap = new HashMap<>(2);
            hashMap.put("radioId", String.valueOf(dataRadioDrama.getRadioDramaId()));

            HashMap<String, String> reportExtends = new HashMap<>(4);
            reportExtends.put("radioplay_click_type", "13");
            reportExtends.put("radioplay_recommend_type", String.valueOf(itemResp.getRecommendType()));
            if (RadioExtensionKt.isGuessYouLikeType(itemResp.getRecommendType())) {
                reportExtends.put("recommend_source_type",
                        String.valueOf(dataRadioDrama.getRecommendSource()));
            }

            if (getContext() instanceof ParamsCallback) {
                HashMap<String, String> extendMap = RadioReportParams.buildPageParams(getContext(), dataRadioDrama, containerId);
                ((ParamsCallback) getContext()).submitParams(extendMap);
            }
            HashMap<String, Object> reportExtra = RadioReportParams.buildDramaParams(dataRadioDrama, containerId);

            AnalyticsManager.getInstance()
                    .createEventBuilder("consume",
                            "click_radioplay")
                    .setEventType("1")
                    .setPageId(getUI().getCurrentPageId())
                    .setParams(hashMap)
                    .setPmObject(reportExtra)
                    .setExtraParams(reportExtends)
                    .commit();
        }
    }

    /**
     * Requests advert plans for slot 2 on this page. A successful non-empty result is cached for
     * observeCache, shown, reported, and sets advertLoaded. Failures are ignored.
     */
    public void requestAdvertPlan() {
        AdvertPlanRepository.Companion.getInstance()
                .requestAdvertPlan(2,
                        null, getUI().getPageName(),
                        null, null, new ApiResponseCallback<DataAdvertPlanResponse>() {
            @Override
            public void onSuccess(DataAdvertPlanResponse response) {
                if (!isActivityExist()) {
                    return;
                }
                getUI().hideSkeleton();
                if (response == null || !response.isSuccess()) {
                    return;
                }

                DataAdvertPlanBean data = response.getData();
                if (data != null) {
                    advertLoaded = true;
                    DataCacheUtils.saveAsync(ADVERT_BANNER_CACHE_KEY, data);
                    getUI().showAdvertPlans(data.getData());
                    reportAdvertPlans(data.getData());
                }
            }

            @Override
            public void onFailure2(Throwable e) {
            }
        });
    }

    /**
     * Reports with the same slot value 2 used when requesting the plans.
     */
    private void reportAdvertPlans(List<DataAdvertPlan> adPlans) {
        if (adPlans != null && !adPlans.isEmpty()) {
            AdvertReportHelper.getInstance().reportAdGetSuccess(getContext(), adPlans, String.valueOf(2));
        }
    }

    /**
     * Keeps only dramas whose id is not yet in radioIdSet and shows rows once at least twice the
     * drama count is queued, since assembleData takes that many. Short pages are retried with the
     * next page; when tryCount equals the maximum the id set is cleared so repeats are allowed,
     * and once it exceeds it the feed gives up. Example: with a maximum of 3, shortfalls at 0, 1
     * and 2 retry, at 3 the ids are cleared and it retries, and at 4 the empty state is shown.
     */
    private void applyRecommendData(RecommendListData data) {
        if (data.needClearCache()) {
            AppLogger.common(logTag, "recommendListData.needClearCache()");
            radioIdSet.clear();
        }

        List<TimelineItemResp> dramaList = data.getItemRespList();
        if (dramaList != null) {
            for (TimelineItemResp itemResp : dramaList) {
                if (itemResp != null && itemResp.getRadioDramaResp() != null) {
                    long dramaId = itemResp.getRadioDramaResp().getRadioDramaId();
                    if (!radioIdSet.contains(dramaId)) {
                        radioList.add(itemResp);
                        radioIdSet.add(dramaId);
                    } else {
                        AppLogger.common(logTag, "normalTactics remove data " + dramaId);
                    }
                }
            }
        }

        cardList = data.getIndexItemList();
        if (radioList.size() >= data.getDramaCount() * 2) {
            // Reset on success so a later shortfall starts counting from zero again.
            tryCount = 0;
            ArrayList<DataRecommendItem> recommendItemList = assembleData(data.getDramaCount(), radioList);
            if (firstLoad) {
                getUI().showFunctionGuides(this.functionGuideList);
                listShown = true;
                addVipTooltipItem(recommendItemList);
                getUI().setRefreshing(false);
                getUI().showMoreItems(recommendItemList);
            } else {
                getUI().showRecommendItems(recommendItemList);
            }
            getUI().showEmptyView();
            firstLoad = false;
        } else {
            if (tryCount == data.getMaxTryCount()) {
                AppLogger.common(logTag, "getDataCounts == recommendListData.getMaxTryCount, listRadioId.clear getDataCounts = " + tryCount);
                radioIdSet.clear();
            }

            if (tryCount > data.getMaxTryCount()) {
                AppLogger.common(logTag, "getDataCounts > recommendListData.getMaxTryCount, notify ui getDataCounts = " + tryCount);

                if (firstLoad) {
                    getUI().showFunctionGuides(this.functionGuideList);
                    listShown = true;
                    getUI().setRefreshing(true);
                    getUI().showMoreItems(null);
                }

                getUI().showEmptyView();
                firstLoad = false;
                // Reset after giving up so the next page gets a full set of retries.
                tryCount = 0;
            } else {
                AppLogger.common(logTag, "radio number < need, getDataCounts:" + tryCount + ",radioList.size:" + radioList);
                tryCount++;
                requestRecommendData();
            }
        }
    }

    /**
     * Sends the dismissal type for the current page; no response is handled.
     */
    public void reportRecommendDismissed(int type) {
        RadioRequests.getInstance().requestNoDataByType(getUI().getCurrentPageId(), type, null);
    }

    private void requestCloseTooltip(int type) {
        RadioRequests.getInstance().requestNoDataByType(getUI().getCurrentPageId(), type, null);
    }

    /**
     * Stores the fetched tooltip. If the list is already shown it is pushed to the view now;
     * otherwise addVipTooltipItem picks it up when the first list is built.
     */
    public void requestTooltipInfo(int type) {
        RadioRequests.getInstance().fetchTooltipInfo(getUI().getCurrentPageId(), type,
                new ApiResponseCallback<ResponseTooltipRespInfo>() {
                    @Override
                    public void onSuccess(ResponseTooltipRespInfo response) {
                        if (!isActivityExist()) {
                            return;
                        }
                        if (response == null || !response.isSuccess()) {
                            return;
                        }
                        if (response.getData() == null) {
                            return;
                        }
                        tooltipResp = response.getData().getTooltipResp();
                        if (listShown) {
                            getUI().showTooltip(tooltipResp);
                            AppLogger.radioInfo(logTag, "open vip tip update");
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                    }
                });
    }

    /**
     * True once any result, empty or not, has been shown since the last refresh or page-one
     * response.
     */
    public boolean isListLoaded() {
        return !firstLoad;
    }

    public boolean isRequesting() {
        return requesting;
    }

    /**
     * Resets the engine, detaches its callback and drops it, so a later applyListData builds a new
     * engine.
     */
    @Override
    public void onUIDestory() {
        super.onUIDestory();
        if (dedupHelper != null) {
            dedupHelper.reset();
            dedupHelper.setCallback(null);
            dedupHelper = null;
        }
    }

    public boolean isAdvertLoaded() {
        return advertLoaded;
    }

    /**
     * Replays cached data while the network request runs. Cached adverts are shown only when the
     * view is still empty; the cached feed is fed through applyListData only when the view reports
     * it is loading more, with its degrade switch set to 1 first.
     */
    public void observeCache() {
        if (!isActivityExist()) {
            return;
        }

        DataCacheUtils.readAsync(ADVERT_BANNER_CACHE_KEY, DataAdvertPlanBean.class, new DataCacheUtils.DataCallback<DataAdvertPlanBean>() {
            @Override
            public void onResult(DataAdvertPlanBean data) {
                if (!isActivityExist()) {
                    return;
                }
                if (data != null && data.getData() != null) {
                    getUI().hideSkeleton();
                    if (getUI().isEmpty()) {
                        getUI().showAdvertPlans(data.getData());
                    }
                }
            }
        });

        DataCacheUtils.readAsync(RECOMMEND_CACHE_KEY, RecommendListData.class, new DataCacheUtils.DataCallback<RecommendListData>() {
            @Override
            public void onResult(RecommendListData data) {
                if (!isActivityExist()) {
                    return;
                }
                if (data != null) {
                    getUI().hideSkeleton();
                    if (getUI().isLoadingMore()) {
                        data.setDegradeSwitch(1);
                        applyListData(data);
                    }
                }
            }
        });
    }

    /**
     * True only if markPageEnter ran, an interval is known, and at least that long has passed.
     * Example: interval 300000 and 310000 ms since entry gives true. The entry time is cleared on
     * every call, so the next markPageEnter starts a new period.
     */
    public boolean shouldRefresh() {
        boolean shouldRefresh = pageEnterTime > 0
                && refreshIntervalMs > 0
                && (System.currentTimeMillis() - pageEnterTime) >= refreshIntervalMs;
        pageEnterTime = 0;
        return shouldRefresh;
    }

    /**
     * Restarts the feed at page one. The generation bump must come before clearing requesting so a
     * pending response cannot clear the flag for the new request or show its results.
     */
    public void refresh() {
        pageIndex = DEFAULT_PAGE_INDEX;
        firstLoad = true;
        itemHashCodes = null;
        listShown = false;
        requestGeneration++;
        requesting = false;
        requestRecommendData();
    }
}
