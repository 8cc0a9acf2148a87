/*
 * Turns paged recommendation floors from the radio request service into typed list rows for a home
 * recommendation view. It also restores the first page and an advert banner from a local cache and
 * reports click and exposure analytics. Network and cached data both pass through
 * buildRecommendItems, which reads and updates the shared pageNum, sectionItemType, infiniteLineId
 * and radioItemHashes, so refreshRecommendList resets them before reloading. Tooltip data from
 * loadTooltip is either put first in page one or pushed to the view once page one is cached. The
 * track methods fill relation, event and data maps and commit them through the analytics event
 * builder.
 */
package com.solrino.radio.recommend.presenter;

import android.text.TextUtils;
import android.util.SparseArray;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.basemodule.utils.PersonalizedRecommendManager;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.adv.DataAdvertPlanBean;
import com.solrino.data.common.DataNoLikeReason;
import com.solrino.data.home.tag.DataInfiniteTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLiving;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataTooltipResp;
import com.solrino.data.recommend.DataRecommend;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.data.recommend.RecommendListData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.DataAdvertPlanResponse;
import com.solrino.response.ResponseRecommend;
import com.solrino.response.ResponseTooltipRespInfo;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.ServiceHub;
import advert.AdvertPlanRepository;
import analytics3.AnalyticsUtil;
import app.fragment.contract.ParamsCallback;
import app.recommend.view.HomeRecommendView;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.network.RadioRequests;
import com.solrino.sharedbox.advevent.AdvertReportHelper;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.sharedbox.lottie.download.logic.DataCacheUtils;
import adv.LiveAdvReporter;
import app.log.AppLogger;

/**
 * Holds the paging, floor and tooltip state for one HomeRecommendView. The network and cache
 * callbacks check isActivityExist before they touch getUI, so a result that arrives after the
 * screen is gone is dropped.
 */
public class RecommendPresenter extends BasePresenter2<HomeRecommendView> {

    /**
     * 楼层 item type 的起始值
     */
    public static final int ITEM_TYPE_START = -100 * 101;

    /**
     * 楼层最初的item type
     */
    public static final int ITEM_TYPE_FLOOR = -100 * 100;

    /**
     * 首次加载页码
     */
    public static final int FIRST_PAGE = 1;

    /**
     * 推荐列表每页获取的推荐模块个数
     */
    public static final int REQUEST_TYPE_MORE = 3;

    /**
     * Key under which loadRecommendList saves the first page of the recommendation response and
     * from which loadCachedData reads it back; both sides must use the same key and the
     * RecommendListData type.
     */
    private static final String CACHE_KEY_RECOMMEND_DATA  = "radio_recommend_data";

    /**
     * Key for the advert banner response that loadAdvertBanner saves and loadCachedData replays as
     * DataAdvertPlanBean.
     */
    private static final String CACHE_KEY_ADVERT_BANNER_DATA  = "radio_recommend_advert_banner_data";

    private final String logTag = "RecommendPresenter";

    /**
     * 保利厅楼层条目的 hashCode 列表
     */
    private List<Integer> radioItemHashes;

    /**
     * 现在 item 的类型
     */
    public int sectionItemType = ITEM_TYPE_START;

    /**
     * Next page to request, starting at FIRST_PAGE. It only advances after a successful response
     * with a non-empty floor list, and refreshRecommendList puts it back. Several branches compare
     * it with FIRST_PAGE to decide whether rows are the initial list or an appended page.
     */
    private int pageNum = FIRST_PAGE;

    /**
     * Latest tooltip from loadTooltip. addTooltipItem attaches it to the page-one row only when
     * isShow() is true, and onTooltipResult clears it, so a later refresh inserts that row with no
     * tooltip data.
     */
    private DataTooltipResp tooltipResp;

    /**
     * 无限瀑布流的id
     */
    private Long infiniteLineId;

    /**
     * Shared map that cacheRadioParams fills and getAnalyticsParams exposes. It is never cleared
     * here, so each call overwrites only the keys it sets, and keys left from an earlier item,
     * such as recommend_source_type, stay in place.
     */
    private final HashMap<String, String> analyticsParams = new HashMap<>();

    /**
     * 是否在加载数据
     */
    private boolean loading;

    /**
     * 首页推荐数据已请求成功并缓存
     */
    private boolean cachedData;

    /**
     * 是否成功加载了Advert
     */
    private boolean advertLoaded;

    /**
     * Prepends a row of item type 11 to page one whenever the list is not null. The row is
     * inserted even when no tooltip should show, carrying null tooltip data in that case, so every
     * real row on page one shifts down by one position.
     */
    private void addTooltipItem(List<DataRecommendItem> recommendItemList) {
        if (recommendItemList == null) {
            return;
        }
        DataRecommendItem tooltipItem = new DataRecommendItem();
        // 开通VIP提示条
        tooltipItem.setItemType(11);
        // Only a tooltip whose isShow() is true is attached; a stored tooltip with isShow() false
        // is treated the same as no tooltip.
        if (tooltipResp != null && tooltipResp.isShow()) {
            tooltipItem.setDataTooltipResp(tooltipResp);
            AppLogger.radioInfo(logTag, "open vip tip is need show:" + tooltipResp.isShow());
        } else {
            tooltipItem.setDataTooltipResp(null);
        }
        // Index 0 places the row ahead of the first section header.
        recommendItemList.add(0, tooltipItem);
    }

    /**
     * Copies the drama id and the row's place among the recorded floor rows into the event map,
     * and the recommend source and category into the data map. Either map may be null to skip it,
     * and nothing is written unless the row carries a drama.
     */
    private void fillRadioDramaTrackParams(DataRecommendItem data
            , HashMap<String, String> eventParams, HashMap<String, String> dataParams) {
        if (data == null || data.getItemResp() == null || data.getItemResp().getRadioDramaResp() == null) {
            return;
        }
        DataRadioDrama dramaResp = data.getItemResp().getRadioDramaResp();
        if (eventParams != null) {
            eventParams.put("radioId", String.valueOf(dramaResp.getRadioDramaId()));
            // Location is the index of this row's hashCode in radioItemHashes, or -1 when the row
            // was not recorded; see getItemPosition.
            eventParams.put("location", getItemPosition(data.hashCode()));
        }
        if (dataParams != null) {
            dataParams.put("recommend_source_type", String.valueOf(data.getItemResp().getRecommendSource()));
            dataParams.put("radioplay_fenqu_type", String.valueOf(data.getCategoryId()));
        }
    }

    /**
     * Fills biz_type and content from the drama if there is one, otherwise from the live room, and
     * fills module_id from the row's category.
     */
    private void fillRadioTrackParams(DataRecommendItem data
            , HashMap<String, String> eventParams, HashMap<String, String> dataParams) {
        if (data == null || data.getItemResp() == null) {
            return;
        }
        TimelineItemResp dataItem = data.getItemResp();
        if (eventParams != null) {
            // Both stay 0 when the row has neither a drama nor a room, so the event then reports
            // biz_type 0 and content 0.
            long bizID = 0;
            int bizType = 0;
            // A drama takes precedence, so a row carrying both a drama and a room is reported as
            // the drama.
            if (dataItem.getRadioDramaResp() != null) {
                DataRadioDrama dramaResp = dataItem.getRadioDramaResp();
                bizID = dramaResp.getRadioDramaId();
                bizType = dramaResp.getBizType();
            } else if (dataItem.getRoomResp() != null) {
                DataLiveRoomInfo roomResp = dataItem.getRoomResp();
                bizID = roomResp.getId();
                bizType = roomResp.getBizType();
            }
            eventParams.put("biz_type", String.valueOf(bizType));
            eventParams.put("content", String.valueOf(bizID));
        }
        if (dataParams != null) {
            dataParams.put("module_id", String.valueOf(data.getCategoryId()));
        }
    }

    /**
     * Reports the room id and owner uid as relation data, and the recommend source and category as
     * event parameters. Nothing is written unless the row has a room.
     */
    private void fillRoomTrackParams(DataRecommendItem data
            , HashMap<String, String> eventParams, HashMap<String, String> dataParams) {
        if (data == null || data.getItemResp() == null || data.getItemResp().getRoomResp() == null) {
            return;
        }
        DataLiveRoomInfo roomResp = data.getItemResp().getRoomResp();
        if (eventParams != null) {
            eventParams.put("living_room", String.valueOf(roomResp.getRoomId()));
            eventParams.put("user", String.valueOf(roomResp.getUid()));
        }
        if (dataParams != null) {
            dataParams.put("room_source_type", String.valueOf(data.getItemResp().getRecommendSource()));
            dataParams.put("module_id", String.valueOf(data.getCategoryId()));
        }
    }


    /**
     * 处理加载回来的数据，构造 item 列表
     * @param indexItemList 服务器返回来的首页列表item数据
     * @return item列表
     */
    private List<DataRecommendItem> buildRecommendItems(List<DataRecommend> indexItemList) {
        // A first-page build restarts floor numbering at ITEM_TYPE_START, which is -10100. Later
        // pages keep counting from where the previous build left off, so builds must happen in
        // page order.
        if (pageNum == FIRST_PAGE) {
            sectionItemType = ITEM_TYPE_START;
        }
        // Stays null, and null is returned, when the server list is null or empty; callers check
        // the input before calling.
        List<DataRecommendItem> recommendItemList = null;
        if (indexItemList != null && indexItemList.size() > 0) {
            recommendItemList = new ArrayList<>();
            for (int i = 0, indexSize = indexItemList.size(); i < indexSize; i++) {
                DataRecommend info = indexItemList.get(i);
                // Null floors are skipped and produce no header row.
                if (info == null) {
                    continue;
                }
                // The floor builds its own rows from its id. A floor with no rows adds nothing,
                // not even a header.
                List<DataRecommendItem> itemList = info.getRecommendContentList(info.getId());
                if (itemList != null && itemList.size() > 0) {
                    for (DataRecommendItem item : itemList) {
                        if (item != null) {
                            // Each row inherits the floor's switcher flag, type, source type and
                            // member-region flag, so view holders and trackers can read them from
                            // the row alone.
                            item.setRecommendSwitcher(info.isRecommendSwitcher());
                            item.setType(info.getType());
                            item.setSourceType(info.getSourceType());
                            item.setIsMemberRegion(info.getIsMemberRegion());
                            // Floor types 3, 4, 5, 7 and 8 map to the item type of the same
                            // number. Type 6 gets the running sectionItemType, type 9 is split by
                            // content, and any other type falls back to item type 2.
                            if (info.getType() == 3) {
                                item.setItemType(3);
                            } else if (info.getType() == 8) {
                                item.setItemType(8);
                            } else if (info.getType() == 4) {
                                item.setItemType(4);
                            } else if (info.getType() == 5) {
                                item.setItemType(5);
                            } else if (info.getType() == 6) {
                                // All rows of one type 6 floor share the current value. It only
                                // moves on after the floor's rows have been added, so the next
                                // type 6 floor gets a different view type.
                                item.setItemType(sectionItemType);
                            } else if (info.getType() == 7) {
                                item.setItemType(7);
                            } else if (info.getType() == 9) {
                                // Created on first use and only reset by refreshRecommendList, so
                                // rows from every page keep appending hashes and the location
                                // values keep growing across pages.
                                if (radioItemHashes == null) {
                                    radioItemHashes = new ArrayList<>();
                                }
                                // A type 9 row with a room becomes item type 9, and one with a
                                // drama becomes item type 10. A row with neither keeps whatever
                                // item type it already had and is not recorded.
                                if (item.getItemResp() != null) {
                                    if (item.getItemResp().getRoomResp() != null) {
                                        item.setItemType(9);
                                        // Recording the hashCode lets getItemPosition later turn a
                                        // row back into its index among these rows; two rows with
                                        // equal hash codes would both report the first index.
                                        radioItemHashes.add(item.hashCode());
                                    } else if (item.getItemResp().getRadioDramaResp() != null) {
                                        item.setItemType(10);
                                        radioItemHashes.add(item.hashCode());
                                    }
                                }
                            } else {
                                item.setItemType(2);
                            }
                        }
                    }
                    // Header row of item type 1 that describes the floor. Its category id is the
                    // floor id, which later tracking reads as the module or category.
                    DataRecommendItem sectionItem = new DataRecommendItem();
                    sectionItem.setItemType(1);
                    sectionItem.setName(info.getName());
                    sectionItem.setId(info.getId());
                    sectionItem.setType(info.getType());
                    sectionItem.setLetterTitle(info.getLetterTitle());
                    sectionItem.setCategoryId(info.getId());
                    sectionItem.setIsMemberRegion(info.getIsMemberRegion());
                    // 保利厅楼层不显示更多按钮
                    boolean showMoreButton = info.getType() != 9;
                    sectionItem.setTitleShowMoreButton(showMoreButton);
                    // The first row decides whether this floor is today's recommendation or the
                    // infinite stream; itemList is known to be non-empty here.
                    DataRecommendItem dataRecommendItem = itemList.get(0);
                    // 尚未进入无限瀑布流时，需要添加 Section 标题
                    if (infiniteLineId == null) {
                        recommendItemList.add(sectionItem);
                    }
                    // 如果是今日推荐，取"今日推荐"的第一个item的type，和DataCommonResp放入父节点中统一处理
                    if (dataRecommendItem.isTodayRecommend()) {
                        sectionItem.setSourceType(dataRecommendItem.getSourceType());
                        sectionItem.setItemResp(dataRecommendItem.getItemResp());
                    } else if (dataRecommendItem.isInfiniteLine()) {
                        // The stored id is sent with every later fetch, and hasInfiniteLine
                        // returns true from now on.
                        infiniteLineId = info.getId();
                    }
                    // Rows follow their header, so the list reads header, rows, header, rows.
                    recommendItemList.addAll(itemList);
                    //新增楼层 item type
                    if (info.getType() == 6) {
                        // Steps one toward -10000 and stops there. For example, -10100 becomes
                        // -10099, while -10000 stays -10000, so from the 101st type 6 floor on all
                        // such floors share one view type.
                        if (sectionItemType < -100 * 100) {
                            sectionItemType++;
                        } else {
                            sectionItemType = -100 * 100;
                        }
                    }
                }
            }
        }
        return recommendItemList;
    }

    /**
     * 保利厅条目在楼层中的位置
     *
     * @param key hashCode
     * @return 位置
     */
    private String getItemPosition(int key) {
        // Returns the index of key in radioItemHashes as text, or "-1" when the list was never
        // created or the key is absent. For hashes [a, b, c], a key equal to b gives "1".
        String position;
        if (radioItemHashes == null) {
            position = String.valueOf(-1);
        } else {
            position = String.valueOf(radioItemHashes.indexOf(key));
        }
        return position;
    }

    /**
     * 上报广告获取成功
     *
     * @param advertPlan 广告数据
     */
    private void reportAdvertExpose(List<DataAdvertPlan> advertPlan) {
        // No report is sent for a null or empty plan list.
        if (advertPlan == null || advertPlan.isEmpty()) {
            return;
        }
        // Reports the plans with the same value 2, in string form, that loadAdvertBanner passes to
        // requestAdvertPlan.
        AdvertReportHelper.getInstance().reportAdGetSuccess(getContext(), advertPlan, String.valueOf(2));
    }

    /**
     * 上报提示类型的
     *
     * @param type 提示类型
     */
    private void reportTooltipType(int type) {
        // Makes the same request as reportTooltipSwitch. It is sent without a callback, so its
        // result is ignored.
        RadioRequests.getInstance()
                .requestNoDataByType(getUI().getCurrentPageId(), type, null);
    }

    /**
     * 预加载直播间列表
     */
    private void prefetchLivingRoomsData(RecommendListData data) {
        // Returns on a null response or an empty floor list, which is why loadRecommendList may
        // call it with null data.
        if (data == null || data.getIndexItemList() == null || data.getIndexItemList().size() == 0) {
            return;
        }
        List<DataRecommend> recommendListData = data.getIndexItemList();
        List<DataLiveRoomInfo> livingRooms = new ArrayList<>();
        List<DataLiving> livings = new ArrayList<>();
        // First collects the live room lists of every floor, then pulls the room info out of each
        // non-null entry. The report goes out only when at least one room was gathered.
        for (int i = 0, indexSize = recommendListData.size(); i < indexSize; i++) {
            DataRecommend info = recommendListData.get(i);
            if (info != null && info.getLivingRoom() != null && info.getLivingRoom().getLiving() != null) {
                livings.addAll(info.getLivingRoom().getLiving());
            }
        }
        if (livings.size() == 0) {
            return;
        }
        for (int i = 0, livingSize = livings.size(); i < livingSize; i++) {
            DataLiving living = livings.get(i);
            if (living != null) {
                livingRooms.add(living.getRoomResp());
            }
        }
        if (livingRooms.size() == 0) {
            return;
        }

        LiveAdvReporter.Companion.reportAdvGet(livingRooms, getContext());
    }

    /**
     * 在观看提示关闭时调用
     * @param isClose 是否关闭
     * @param recommendItem item
     */
    public void onTooltipResult(boolean isClose, DataRecommendItem recommendItem) {
        //第一次后失效的,或者关闭都不显示
        if (tooltipResp != null) {
            // Any tooltip is dropped whether the user closed it or not, so the next page-one build
            // inserts the tooltip row with null data until loadTooltip stores a new one.
            tooltipResp = null;
        }
        // The close is reported to the server with the tooltip type taken from the row, not from
        // the stored field, which has already been cleared above.
        if (isClose && recommendItem != null) {
            if (recommendItem.getDataTooltipResp() != null) {
                reportTooltipType(recommendItem.getDataTooltipResp().getType());
            }
        }
    }

    /**
     * Returns the field itself, so callers see later writes from cacheRadioParams.
     */
    public HashMap<String, String> getAnalyticsParams() {
        return analyticsParams;
    }

    /**
     * 请求推荐数据
     */
    public void loadRecommendList() {
        // A call while a request is in flight is ignored, so the same pageNum is not requested
        // twice at once.
        if (loading) {
            return;
        }
        loading = true;
        // Sends the current page, the fixed floor count REQUEST_TYPE_MORE (3), the personalized
        // recommendation flag and infiniteLineId. The id is null until an infinite stream floor
        // has been seen.
        RadioRequests.getInstance().fetchRecommend(getUI().getPageName(), pageNum, REQUEST_TYPE_MORE,
                PersonalizedRecommendManager.getRecommendOnFlag(getContext()), infiniteLineId,
                new ApiResponseCallback<ResponseRecommend>() {
                    @Override
                    public void onSuccess(ResponseRecommend response) {
                        // Cleared before any other check, so a rejected or late response still
                        // allows the next load.
                        loading = false;
                        if (isActivityExist() && response != null && response.isSuccess()) {
                            getUI().hideLoading();
                            RecommendListData responseData = response.getData();
                            if (responseData != null) {
                                // Only the first page is cached and sets cachedData. That flag
                                // lets loadTooltip show a tooltip arriving later straight away.
                                if (pageNum == FIRST_PAGE) {
                                    // 展示功能引导
                                    getUI().showFunctionGuides(responseData.getRecommendFunctionGuideList());
                                    DataCacheUtils.saveAsync(CACHE_KEY_RECOMMEND_DATA, responseData);
                                    cachedData = true;
                                }

                                List<DataRecommend> indexItemList = responseData.getIndexItemList();
                                // A non-empty page is built. Page one gets the tooltip row in
                                // front and goes to appendRecommendItems, later pages go to
                                // showRecommendItems, and pageNum then advances by one.
                                if (indexItemList != null && indexItemList.size() > 0) {
                                    List<DataRecommendItem> recommendItemList = buildRecommendItems(indexItemList);
                                    if (pageNum == FIRST_PAGE) {
                                        addTooltipItem(recommendItemList);
                                        getUI().setRefreshing2(false);
                                        getUI().appendRecommendItems(recommendItemList);
                                    } else {
                                        getUI().showRecommendItems(recommendItemList);
                                    }
                                    // Advances only after a non-empty page, so an empty or failed
                                    // response leads to the same page being requested next time.
                                    pageNum++;
                                } else {
                                    // An empty first page passes null rows with refreshing set to
                                    // true; an empty later page turns off load-more instead.
                                    if (pageNum == FIRST_PAGE) {
                                        getUI().setRefreshing2(true);
                                        getUI().appendRecommendItems(null);
                                    } else {
                                        //没有更多内容了
                                        getUI().setLoadMoreEnable(false);
                                    }
                                }
                            }
                            //预加载直播间数据
                            prefetchLivingRoomsData(responseData);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // pageNum is left unchanged on failure, so the next call asks for the same
                        // page again.
                        if (isActivityExist()) {
                            loading = false;
                            getUI().hideLoading();
                        }
                    }
                });
    }

    /**
     * 加载本地缓存推荐数据
     */
    public void loadCachedData() {
        // The two cache reads run independently and may finish in either order.
        if (!isActivityExist()) {
            return;
        }
        DataCacheUtils.readAsync(CACHE_KEY_ADVERT_BANNER_DATA, DataAdvertPlanBean.class, new DataCacheUtils.DataCallback<DataAdvertPlanBean>() {
            @Override
            public void onResult(DataAdvertPlanBean cacheData) {
                if (isActivityExist() && cacheData != null) {
                    if (cacheData.getData() == null) {
                        return;
                    }
                    // The cached banner is shown only while the view reports hasMoreData.
                    if (getUI().hasMoreData()) {
                        getUI().showAdvertPlans(cacheData.getData());
                    }
                }
            }
        });

        DataCacheUtils.readAsync(CACHE_KEY_RECOMMEND_DATA, RecommendListData.class, new DataCacheUtils.DataCallback<RecommendListData>() {
            @Override
            public void onResult(RecommendListData cacheData) {
                // Cached floors are shown only while the view reports isLoadingMore and the
                // activity still exists.
                if (isActivityExist() && cacheData != null && getUI().isLoadingMore()) {
                    List<DataRecommend> indexItemList = cacheData.getIndexItemList();
                    if (indexItemList != null && indexItemList.size() > 0) {
                        // Built through the same buildRecommendItems as network data, so a replay
                        // also updates sectionItemType, radioItemHashes and infiniteLineId. An
                        // infinite stream id found in the cache is then sent with the next fetch.
                        // pageNum does not advance and no tooltip row is added.
                        List<DataRecommendItem> recommendItemList = buildRecommendItems(indexItemList);
                        getUI().setRefreshing2(false);
                        getUI().appendRecommendItems(recommendItemList);
                    }
                }
            }
        });
    }

    /**
     * 刷新推荐列表数据
     */
    public void refreshRecommendList() {
        // Resets paging, the infinite stream id, the recorded row hashes and the cached flag, so
        // the next build starts adding headers and counting locations from 0 again. If a load is
        // still in flight, the reset still happens but loadRecommendList returns without sending a
        // new request.
        pageNum = FIRST_PAGE;
        infiniteLineId = null;
        radioItemHashes = null;
        cachedData = false;
        loadRecommendList();
    }

    /**
     * 根据type获取开通VIP弹窗内容信息
     *
     * @param type 上层请求的type
     */
    public void loadTooltip(int type) {
        // Failures are ignored, leaving any earlier tooltip in place.
        RadioRequests.getInstance().fetchTooltipInfo(getUI().getCurrentPageId(), type, new ApiResponseCallback<ResponseTooltipRespInfo>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseTooltipRespInfo responseTooltipRespInfo) {
                if (isActivityExist() && responseTooltipRespInfo != null && responseTooltipRespInfo.isSuccess()
                    && responseTooltipRespInfo.getData() != null) {
                    // Stored even when the nested tooltip is null, which clears an earlier one.
                    tooltipResp = responseTooltipRespInfo.getData().getTooltipResp();
                    // 如果首次请求推荐数据已返回，此时刷新提示条展示
                    if (cachedData) {
                        getUI().showTooltip(tooltipResp);
                        AppLogger.radioInfo(logTag, "open vip tip update");
                    }
                }
            }
        });
    }

    /**
     * True once any build has met an infinite stream floor, until refreshRecommendList resets it.
     */
    public boolean hasInfiniteLine() {
        return infiniteLineId != null;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Set by the first banner response with data and never reset here.
     */
    public boolean isAdvertLoaded() {
        return advertLoaded;
    }

    /**
     * Handles radio or album items and novel items separately; other kinds of item report nothing.
     * Each branch commits a consume event and also logs a second event with the adapter position
     * and category through AnalyticsUtil.
     */
    public void trackItemClick(TimelineItemResp item, long id, int adapterPosition, long categoryId) {
        if (item == null || !isActivityExist()) {
            return;
        }
        HashMap<String, String> consumeParams = new HashMap<>(4);
        // Radio and album clicks are dropped if the item has no drama, even though the reported id
        // comes from the id argument.
        if (item.isItemTypeRadio() || item.isItemTypeAlbum()) {
            DataRadioDrama dramaResp = item.getRadioDramaResp();
            if (dramaResp == null) {
                return;
            }
            consumeParams.put("radioId", String.valueOf(id));
            HashMap<String, String> params = new HashMap<>(4);
            // Click type 14 separates this path from trackRadioPlayClick, which reports 13 under
            // the same event name.
            params.put("radioplay_click_type", "14");
            params.put("radioplay_fenqu_type", String.valueOf(categoryId));
            params.put("radioplay_recommend_type", String.valueOf(item.getRecommendType()));
            //只有猜你喜欢 才上报 recommend_source_type
            if (RadioExtensionKt.isGuessYouLikeType(item.getRecommendType())) {
                params.put("recommend_source_type", String.valueOf(dramaResp.getRecommendSource()));
            }
            // When the hosting context accepts parameters, the page parameters are handed to it
            // before the event is committed.
            if (getContext() instanceof ParamsCallback) {
                //page_params
                HashMap<String, String> pageParams = RadioReportParams.buildPageParams(
                        getContext(), dramaResp, categoryId);
                ((ParamsCallback) getContext()).submitParams(pageParams);
            }
            //data params
            HashMap<String, Object> dataParams = RadioReportParams.buildDramaParams(dramaResp, categoryId);
            Analytics.getInstance()
                    .createEventBuilder("consume", "click_radioplay")
                    .setEventType("1")
                    .setCurrentPage(getUI().getCurrentPageId())
                    .setRelationData(consumeParams)
                    .setPmObject(dataParams)
                    .setEventParams(params).commit();
            Map<String, String> param = new HashMap<>(4);
            param.put("Um_Key_radioID", String.valueOf(id));
            param.put("Um_Key_index_collectionlist_regional_type", String.valueOf(adapterPosition));
            param.put("Um_Key_index_collectionlist_regional_ID", String.valueOf(categoryId));

            AnalyticsUtil.logEventWithParams(getContext(), "um_event_click_index_collectionlist_radio", param);

        } else if (item.isItemTypeNovel()) {
            consumeParams.put("novel", String.valueOf(id));
            Analytics.getInstance().createEventBuilder("consume", "click_novel")
                    .setEventType("1")
                    .setCurrentPage(getUI().getCurrentPageId())
                    .setRelationData(consumeParams).commit();
            Map<String, String> param = new HashMap<>(4);
            param.put("Um_Key_novelID", String.valueOf(id));
            param.put("Um_Key_index_collectionlist_regional_type", String.valueOf(adapterPosition));
            param.put("Um_Key_index_collectionlist_regional_ID", String.valueOf(categoryId));
            AnalyticsUtil.logEventWithParams(getContext(), "um_event_click_index_collectionlist_novel", param);
        }
    }

    /**
     * Type 1 logs the more button event. Type 6 logs the live room event, with the room id when a
     * room is given. Any other type logs with an empty event id.
     */
    public void trackMoreClick(int type, DataLiveRoomInfo roomDataBean, int pos, long categoryId) {
        Map<String, String> param = new HashMap<>(4);
        param.put("Um_Key_index_collectionlist_regional_type", String.valueOf(pos));
        param.put("Um_Key_index_collectionlist_regional_ID", String.valueOf(categoryId));
        String enevtId = "";
        switch (type) {
            case 1:
                enevtId = "Um_Event_click_index_collectionlist_more_button";
                break;
            case 6:
                enevtId = "Um_Event_click_index_collectionlist_live_room";
                if (roomDataBean != null) {
                    param.put("Um_Key_roomID", String.valueOf(roomDataBean.getId()));
                }
                break;
            default:
                break;
        }
        AnalyticsUtil.logEventWithParams(getContext(), enevtId, param);
    }

    /**
     * Reports a more recommend click for radio album items that have a drama. Position is 6 for
     * today's recommendation rows and 7 for others, and the category is taken from the row's id.
     */
    public void trackMoreRecommend(DataRecommendItem extra, TimelineItemResp dataItem) {
        if (dataItem == null || !isActivityExist()) {
            return;
        }
        if (dataItem.isItemTypeRadioAlbum()) {
            if (dataItem.getRadioDramaResp() == null) {
                return;
            }
            HashMap<String, String> params = new HashMap<>(4);
            params.put("position", String.valueOf(extra.isTodayRecommend() ? 6 : 7));
            params.put("recommend_source_type", String.valueOf(dataItem.getRecommendSource()));
            params.put("radioplay_fenqu_type", String.valueOf(extra.getId()));
            Analytics.getInstance()
                    .createEventBuilder("consume", "click_more_recommend")
                    .setEventType("1")
                    .setCurrentPage(getUI().getCurrentPageId())
                    .setEventParams(params).commit();
        }
    }

    /**
     * Sends the same click_radioplay event as trackItemClick, but with click type 13, the drama's
     * own id instead of a passed-in id, and no category in the event parameters.
     */
    public void trackRadioPlayClick(TimelineItemResp item, long categoryId) {
        if (item == null || !isActivityExist()) {
            return;
        }
        if (item.isItemTypeRadioAlbum()) {
            DataRadioDrama dramaResp = item.getRadioDramaResp();
            if (dramaResp == null) {
                return;
            }
            //consume params
            HashMap<String, String> consumeParams = new HashMap<>(2);
            consumeParams.put("radioId", String.valueOf(dramaResp.getRadioDramaId()));

            HashMap<String, String> params = new HashMap<>(4);
            params.put("radioplay_click_type", "13");
            params.put("radioplay_recommend_type", String.valueOf(item.getRecommendType()));
            //只有猜你喜欢 才上报 recommend_source_type
            if (RadioExtensionKt.isGuessYouLikeType(item.getRecommendType())) {
                params.put("recommend_source_type", String.valueOf(dramaResp.getRecommendSource()));
            }
            if (getContext() instanceof ParamsCallback) {
                //page_params
                HashMap<String, String> pageParams = RadioReportParams.buildPageParams(
                        getContext(), dramaResp, categoryId);
                ((ParamsCallback) getContext()).submitParams(pageParams);
            }
            //data params
            HashMap<String, Object> dataParams = RadioReportParams.buildDramaParams(dramaResp, categoryId);
            Analytics.getInstance()
                    .createEventBuilder("consume", "click_radioplay")
                    .setEventType("1")
                    .setCurrentPage(getUI().getCurrentPageId())
                    .setRelationData(consumeParams)
                    .setPmObject(dataParams)
                    .setEventParams(params).commit();
        }
    }

    /**
     * Null or empty ids report nothing.
     */
    public void trackRadioExpose(String id, int position, long categoryId
            , String recommendType, String radiosName) {
        if (!TextUtils.isEmpty(id) && id.length() >= 1) {
            //针对曝光的cid 去掉最后一个字符
            id = id.substring(0, id.length() - 1);

            HashMap<String, String> expoConsumeParam = new HashMap<>(2);
            expoConsumeParam.put("radioId", id);

            HashMap<String, String> expoParams = new HashMap<>(3);
            expoParams.put("position", String.valueOf(position));
            expoParams.put("radioplay_recommend_type", recommendType);
            expoParams.put("radioplay_fenqu_type", String.valueOf(categoryId));
            //data params
            HashMap<String, Object> dataParams = new HashMap<>(4);
            // Account fields are added only when the account service returns a login. radiosName
            // is sent as radioId in the data map, separate from the trimmed id in the relation
            // map.
            DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
            if (dataLogin != null) {
                dataParams.put("uid", String.valueOf(dataLogin.getUid()));
                dataParams.put("member_type", String.valueOf(dataLogin.getMemberType()));
            }
            dataParams.put("radioId", radiosName);
            dataParams.put("radioplay_fenqu_type", String.valueOf(categoryId));

            Analytics.getInstance()
                    .createEventBuilder("consume", "expose_radioplay")
                    .setEventType("3")
                    .setCurrentPage(getUI().getCurrentPageId())
                    .setSourcePage(getUI().getCurrentPageId())
                    .setRelationData(expoConsumeParam)
                    .setEventParams(expoParams)
                    .setPmObject(dataParams).commit();
        }
    }

    /**
     * 加载广告数据
     */
    public void loadAdvertBanner() {
        // On a successful response with data it sets advertLoaded, caches the banner for
        // loadCachedData, shows it and reports it; failures are ignored.
        AdvertPlanRepository.Companion.getInstance().requestAdvertPlan(2, null, getUI().getPageName(), null,
                null, new ApiResponseCallback<DataAdvertPlanResponse>() {
                    @Override
                    public void onSuccess(DataAdvertPlanResponse data) {
                        if (isActivityExist() && data != null && data.isSuccess()) {
                            DataAdvertPlanBean advertPlan = data.getData();
                            if (advertPlan != null) {
                                advertLoaded = true;
                                DataCacheUtils.saveAsync(CACHE_KEY_ADVERT_BANNER_DATA, advertPlan);
                                getUI().showAdvertPlans(advertPlan.getData());
                                reportAdvertExpose(advertPlan.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    /**
     * 上报提示条状态
     *
     * @param type 上报类型
     */
    public void reportTooltipSwitch(int type) {
        // Sends the tooltip type to the server without a callback, the same request
        // reportTooltipType makes on close.
        RadioRequests.getInstance().requestNoDataByType(getUI().getCurrentPageId(), type, null);
    }

    /**
     * 反馈按钮点击
     *
     * @param item 点击的推荐条目
     */
    public void trackFeedbackClick(DataRecommendItem item) {
        // Uses fillRadioTrackParams, so a row with neither a drama nor a room reports biz_type 0
        // and content 0.
        HashMap<String, String> consumeParams = new HashMap<>(4);
        HashMap<String, String> params = new HashMap<>(2);
        fillRadioTrackParams(item, consumeParams, params);
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "feedback_button_click")
                .setEventType("1")
                .setRelationData(consumeParams)
                .setEventParams(params).commit();
    }

    /**
     * 反馈类型点击
     *
     * @param item 点击的推荐条目
     */
    public void trackFeedbackChoice(DataRecommendItem item, DataNoLikeReason noLikeReason) {
        HashMap<String, String> consumeParams = new HashMap<>(8);
        HashMap<String, String> params = new HashMap<>(2);
        fillRadioTrackParams(item, consumeParams, params);
        // The choice type is reported whenever a reason is given, and the reason id is added as
        // label_id only for type 3.
        if (noLikeReason != null) {
            consumeParams.put("choice", String.valueOf(noLikeReason.getType()));
            if (noLikeReason.getType() == 3) {
                consumeParams.put("label_id", String.valueOf(noLikeReason.getId()));
            }
        }
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "feedback_choice_click")
                .setEventType("1")
                .setRelationData(consumeParams)
                .setEventParams(params).commit();
    }

    /**
     * 直播间卡片点击/声音按钮点击/房间按钮点击
     */
    public void trackLiveEvent(String eventName, DataRecommendItem item) {
        // The caller supplies the event name, so one method covers card, sound and room button
        // clicks with the same room parameters.
        HashMap<String, String> consumeParams = new HashMap<>(4);
        HashMap<String, String> params = new HashMap<>(4);
        fillRoomTrackParams(item, consumeParams, params);
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", eventName)
                .setEventType("1")
                .setRelationData(consumeParams)
                .setEventParams(params).commit();
    }

    /**
     * 保利厅直播间卡片曝光
     *
     * @param item 直播间条目
     */
    public void trackLiveWorkShow(DataRecommendItem item) {
        // Exposure events use event type 3, while clicks use 1.
        HashMap<String, String> consumeParams = new HashMap<>(4);
        HashMap<String, String> params = new HashMap<>(4);
        fillRoomTrackParams(item, consumeParams, params);
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "live_work_show")
                .setEventType("3")
                .setRelationData(consumeParams)
                .setEventParams(params).commit();
    }

    /**
     * 点击直播间、播放按钮时上报，有声剧上报
     */
    public void trackRadioClick(DataRecommendItem item) {
        // Combines fillRadioDramaTrackParams with a data map of category, drama id, charge type
        // and login details. It hands that map to a ParamsCallback context and then commits
        // click_radioplay.
        HashMap<String, String> consumeParams = new HashMap<>(4);
        HashMap<String, String> params = new HashMap<>(4);
        fillRadioDramaTrackParams(item, consumeParams, params);
        HashMap dataParams = new HashMap<>(4);
        if (item != null) {
            dataParams.put("radioplay_fenqu_type", String.valueOf(item.getCategoryId()));
            if (item.getItemResp() != null && item.getItemResp().getRadioDramaResp() != null) {
                DataRadioDrama dramaResp = item.getItemResp().getRadioDramaResp();
                dataParams.put("radioId", String.valueOf(dramaResp.getRadioDramaId()));
                dataParams.put("radio_charge_type", String.valueOf(dramaResp.getChargeType()));
            }
        }
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (dataLogin != null) {
            dataParams.put("uid", dataLogin.getUid());
            dataParams.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        if (getContext() instanceof ParamsCallback) {
            ((ParamsCallback) getContext()).submitParams(dataParams);
        }
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "click_radioplay")
                .setEventType("1")
                .setRelationData(consumeParams)
                .setEventParams(params)
                .setPmObject(dataParams)
                .commit();
    }

    /**
     * 有声剧曝光
     */
    public void trackRadioExposeBatch(SparseArray<DataRecommendItem> visibleItems) {
        // A null or empty array reports nothing. Otherwise one event is committed even when no
        // visible row holds a drama, and it then has no radios entry, category 0 and an empty
        // radioId.
        if (visibleItems != null && visibleItems.size() > 0) {
            List<Map<String, String>> changeList = null;
            StringBuilder drmaIds = new StringBuilder();
            long categoryId = 0;
            for (int i = 0; i < visibleItems.size(); i++) {
                // Iterates by index and reads through keyAt, so rows are visited in the array's
                // sorted key order.
                DataRecommendItem recommendItem = visibleItems.get(visibleItems.keyAt(i));
                if (recommendItem != null
                        && recommendItem.getItemResp() != null
                        && recommendItem.getItemResp().getRadioDramaResp() != null) {
                    DataRadioDrama dramaResp = recommendItem.getItemResp().getRadioDramaResp();
                    Map<String, String> radioItem = new HashMap<>(4);
                    long dramaId = dramaResp.getRadioDramaId();
                    radioItem.put("radioId", String.valueOf(dramaId));
                    radioItem.put("location", getItemPosition(recommendItem.hashCode()));
                    radioItem.put("recommend_source_type",
                            String.valueOf(recommendItem.getItemResp().getRecommendSource()));

                    if (changeList == null) {
                        changeList = new ArrayList<>();
                    }
                    changeList.add(radioItem);
                    // The category of the first drama row with a non-zero category is used for the
                    // whole batch.
                    if (categoryId == 0) {
                        categoryId = recommendItem.getCategoryId();
                    }
                    // Ids are joined with dashes; for example, drama ids 11, 22 and 33 give
                    // "11-22-33".
                    if (drmaIds.length() > 0) {
                        drmaIds.append("-");
                    }
                    drmaIds.append(dramaId);
                }
            }
            Map consumeParams = new HashMap<>(2);
            if (changeList != null) {
                consumeParams.put("radios", changeList);
            }
            Map<String, String> params = new HashMap<>(2);
            params.put("radioplay_fenqu_type", String.valueOf(categoryId));

            //data params
            HashMap<String, Object> dataParams = new HashMap<>(4);
            DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
            if (dataLogin != null) {
                dataParams.put("uid", dataLogin.getUid());
                dataParams.put("member_type", String.valueOf(dataLogin.getMemberType()));
            }
            dataParams.put("radioplay_fenqu_type", String.valueOf(categoryId));
            dataParams.put("radioId", drmaIds.toString());
            Analytics.getInstance()
                    .createEventBuilderForPage(getContext(), "consume", "expose_radioplay")
                    .setEventType("3")
                    .setRelationData(consumeParams)
                    .setEventParams(params)
                    .setPmObject(dataParams)
                    .commit();
        }
    }

    /**
     * 荣耀标签点击
     */
    public void trackRankGloryClick(DataRecommendItem item, DataInfiniteTag tag) {
        // Drama details and location are added only when the row has a drama; rank type and
        // present rank come from the tag when one is given.
        HashMap<String, String> consumeParams = new HashMap<>(4);
        HashMap<String, String> params = new HashMap<>(8);
        if (item != null && item.getItemResp() != null && item.getItemResp().getRadioDramaResp() != null) {
            consumeParams.put("radioId", String.valueOf(item.getItemResp().getRadioDramaResp().getRadioDramaId()));
            consumeParams.put("location", getItemPosition(item.hashCode()));
            params.put("recommend_source_type",
                    String.valueOf(item.getItemResp().getRecommendSource()));
            params.put("radioplay_fenqu_type", String.valueOf(item.getCategoryId()));
        }
        if (tag != null) {
            params.put("radioplay_list_type", String.valueOf(tag.getRankType()));
            params.put("radioplay_list_present_rank", String.valueOf(tag.getPresentRank()));
        }
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "click_radioplay_list_glory")
                .setEventType("1")
                .setRelationData(consumeParams)
                .setEventParams(params)
                .commit();
    }

    /**
     * 有声剧标签点击
     */
    public void trackRadioLabelClick(DataRecommendItem item, DataInfiniteTag tag) {
        // The tag id goes into both the relation map and the data map, and the member type is read
        // from the account service.
        HashMap<String, String> consumeParams = new HashMap<>(4);
        HashMap<String, String> params = new HashMap<>(4);
        HashMap<String, Object> dataParams = new HashMap<>(8);
        fillRadioDramaTrackParams(item, consumeParams, params);
        if (tag != null) {
            consumeParams.put("label_id", String.valueOf(tag.getId()));
            dataParams.put("label_id", String.valueOf(tag.getId()));
        }
        if (item != null && item.getItemResp() != null && item.getItemResp().getRadioDramaResp() != null) {
            DataRadioDrama dramaResp = item.getItemResp().getRadioDramaResp();
            dataParams.put("radioId", String.valueOf(dramaResp.getRadioDramaId()));
            dataParams.put("radio_charge_type", String.valueOf(dramaResp.getChargeType()));
        }
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            dataParams.put("member_type", String.valueOf(account.getMemberType()));
        }
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "click_radio_label")
                .setEventType("1")
                .setRelationData(consumeParams)
                .setPmObject(dataParams)
                .setEventParams(params)
                .commit();
    }

    /**
     * 首页封面点击缓存上报数据
     *
     * @param adapterPosition item 位置
     * @param item            点击的item
     * @param categoryId      模块
     */
    public void cacheRadioParams(int adapterPosition, TimelineItemResp item, long categoryId) {
        // Writes the click into the shared analyticsParams for later reading through
        // getAnalyticsParams. Items that are neither radio nor album, or that have no drama, leave
        // the map unchanged.
        if (item.isItemTypeRadio() || item.isItemTypeAlbum()) {
            DataRadioDrama dramaResp = item.getRadioDramaResp();
            if (dramaResp == null) {
                return;
            }
            analyticsParams.put("radioId", String.valueOf(dramaResp.getRadioDramaId()));
            analyticsParams.put("biz_type", String.valueOf(dramaResp.getBizType()));
            analyticsParams.put("position", String.valueOf(adapterPosition));
            analyticsParams.put("radioplay_recommend_type", String.valueOf(item.getRecommendType()));
            analyticsParams.put("radioplay_fenqu_type", String.valueOf(categoryId));
            //只有猜你喜欢 才上报 recommend_source_type
            if (RadioExtensionKt.isGuessYouLikeType(item.getRecommendType())) {
                analyticsParams.put("recommend_source_type", String.valueOf(dramaResp.getRecommendSource()));
            }
        }
    }
}
