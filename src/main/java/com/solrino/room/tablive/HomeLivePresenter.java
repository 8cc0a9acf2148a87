/*
 * Drives the live tab: it fetches paged feed data per tag and the banner ad and tag list, caches
 * each result through DataCacheUtils, and sends exposure and click analytics. loadData is the
 * entry point; when online it requests banners and refreshes the feed, and when offline it shows
 * cached banners, tags and feed and then posts a delayed network toast. selectTag shows the cached
 * feed for the new tag and then refreshes it. requestHomeFeed, bindHomeData and pageIndex
 * cooperate: a refresh resets pageIndex to 1, and each non-empty page advances it so the next
 * load-more asks for the following page.
 */
package com.solrino.room.tablive;

import android.os.Looper;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.home.DataHome;
import com.solrino.data.home.DataHomeLiveAdvertList;
import com.solrino.data.home.tag.DataHomeTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLiveRoomTagInfo;
import com.solrino.data.live.DataLiveRoomTags;
import com.solrino.data.live.DataUserRoomFrame;
import com.solrino.data.recommend.DataDiscoveryBean;
import com.solrino.response.DataHomeLiveAdvertListResponse;
import com.solrino.response.ResponseHome;
import com.solrino.room.R;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;
import com.solrino.sharedbox.advevent.AdvertReportHelper;
import com.solrino.sharedbox.lottie.download.logic.DataCacheUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import net.lanvotro.NetworkUtils2;
import app.api.ApiRequests;
import adv.LiveAdvReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播Tab请求数据
 */
public class HomeLivePresenter extends BasePresenter2<HomeTabLiveView> {
    private  static final String LOG_TAG = "HomeLivePresenter";
    private  static final int BANNER_POSITION = 4;//直播首页广告位置选4
    public  static  final int    DEFAULT_POSITION = 0;
    private DataHomeTag homeTag;
    /**
     * In-flight guard used together with loadingTagId; a second request for the same tag is
     * dropped, while a request for another tag goes through.
     */
    private boolean loading;// 加载标记
    private boolean advReady;// 广告是否完成标记
    /**
     * Becomes true after the first feed response is bound and is never reset here;
     * reportLiveRoomShow sends nothing until then.
     */
    private boolean dataReady;// 数据是否完成标记
    private final int MODE_INIT = 2;
    private final int MODE_LOAD_MORE = 1;
    protected final int MODE_REFRESH = 0;
    public final int PAGE_SIZE = 20;
    /**
     * Next page to request. It starts at 1, is reset by refreshFeed and is advanced only when a
     * page returns items. Example: a refresh asks for page 1, which returns 20 items, so pageIndex
     * becomes 2 and loadMoreFeed asks for page 2.
     */
    protected int pageIndex = 1;
    protected int currentTagId = 0;
    private int loadingTagId = 0;
    private List<DataDiscoveryBean> feedList = new ArrayList();
    /**
     * Cleared once search hints reach the UI so later pages don't resend them; restored when a
     * response has none, so a later response can try again.
     */
    protected boolean searchTextShown = true;
    /**
     * While true, the offline path loads cached tags. It is cleared after the tags have been shown
     * from the network or from the cache once.
     */
    protected boolean tagListLoaded = true;
    private final LeakSafeHandler handler = new LeakSafeHandler(Looper.getMainLooper());

    protected void bindHomeData(DataHome homeData, int mode) {
        if(null == homeData || !isActivityExist()){
            return;
        }
        // Rebuilt from every response, so the tag passed to the UI always carries the latest
        // page's last-page flag.
        homeTag = new DataHomeTag();
        homeTag.setId((int)homeData.getLinkTagId());
        homeTag.setName(homeData.getLinkTagName());
        homeTag.setLastPage(homeData.isLastPage());
        if (UserTypeChecker.getInstance().isCurrentCode0() && searchTextShown) {
            searchTextShown = false;
            List<String> searchTexts = homeData.getSearchText();
            if (searchTexts != null && searchTexts.size() > 0) {
                getUI().updateSearchContentList(searchTexts);
            } else {
                searchTextShown = true;
            }
        }
        List<DataDiscoveryBean> homeDatas = homeData.getData();
        if (homeDatas != null && homeDatas.size() > 0) {
            // Init mode replaces the whole list and caches it under the current tag. Load-more
            // appends and passes both the full list and a copy of only the new page.
            if (mode == MODE_INIT) {
                feedList.clear();
                feedList.addAll(homeDatas);
                getUI().updateListData(feedList, homeTag, currentTagId);
                DataCacheUtils.saveDiscoveryBeans("PrefsHomeTagFeedList_", feedList, currentTagId, 0);
            }else if (mode == MODE_LOAD_MORE) {
                feedList.addAll(homeDatas);
                getUI().addMoreListData(feedList, new ArrayList<>(homeDatas), homeTag);
            }
            pageIndex++;
        } else {
            if (mode == MODE_INIT) {
                feedList.clear();
                getUI().updateListData(feedList, homeTag, currentTagId);
            }
            getUI().setLoadMoreEnabled(false);
        }
    }


    public void selectTag(int tagId) {
        currentTagId = tagId;
        loadFeed();
    }

    /**
     * Returns the first tag whose id equals currentTagId, or null for a null or empty list or when
     * no tag matches.
     */
    public DataHomeTag findTagById(ArrayList<DataHomeTag> tags) {
        if (tags == null || tags.size() == 0) return null;
        int size = tags.size();
        for (int index = 0; index < size; index++) {
            DataHomeTag dataHomeTag = tags.get(index);
            if (dataHomeTag != null && currentTagId == dataHomeTag.getId()) {
                return dataHomeTag;
            }
        }
        return null;
    }

    public void clearFeedList() {
        if (feedList != null) {
            feedList.clear();
            feedList = null;
        }
    }
    /**
     * 直播Tab内直播间展示上报
     *
     * @param livelocation 直播Tab位置
     * @param position     在tag的内部位置
     * @param positionName tag名
     * @param info         直播间对象
     * @param adv          广告计划
     */
    public void reportLiveRoomShow(int livelocation, int position, String positionName, DataLiveRoomInfo info, DataAdvertPlan adv) {
        // The event goes to the ad analytics channel only when a plan with a non-null idea list is
        // supplied; otherwise it goes to the default page analytics. plan_id and adv_type are
        // added only when positive, and idea_id comes from the first idea.
        if (info != null && isDataReady()) {
            Map<String, String> params = new HashMap<>(12);
            params.put("livelocation", String.valueOf(livelocation));
            params.put("position", String.valueOf(position));
            params.put("position_name", String.valueOf(positionName));
            params.put("living_room", String.valueOf(info.getId()));

            int showFrame = 0;
            DataUserRoomFrame userRoomFrameData = info.getUserRoomFrameResp();
            if (null != userRoomFrameData) {
                // livingroomframe is 1 when the room carries frame data, which also supplies the
                // goods id; otherwise it is 0.
                showFrame = 1;
                params.put("goodsid", String.valueOf(userRoomFrameData.getGoodsId()));
            }
            params.put("livingroomframe", String.valueOf(showFrame));

            Map<String, String> extras = new HashMap<>(1);
            extras.put("room_source_type", String.valueOf(info.getRoomSourceType()));

            if (adv != null && adv.getAdvIdeaRespList() != null) {
                if (adv.getId() > 0) {
                    params.put("plan_id",  String.valueOf(adv.getId()));
                }
                if (adv.getResourceLocation() > 0) {
                    params.put("adv_type",  String.valueOf(adv.getResourceLocation()));
                }
                List<DataAdvertInfo> mAdvertInfos = adv.getAdvIdeaRespList();
                int size = mAdvertInfos.size();
                if (size > 0) {
                    DataAdvertInfo advInfo = mAdvertInfos.get(0);
                    if (advInfo != null) {
                        params.put("idea_id", String.valueOf(advInfo.getId()));
                    }
                }
                AdvAnalyticsApi.getInstance().createPageEvent(getContext(), "adv", "live_work_show")
                        .setParams(params).setExtras(extras).setEventType("3").send();
            } else {
                AnalyticsManager.getInstance().createEventBuilderForPage(
                        getContext(),
                        "default",
                        "live_work_show")
                        .setParams(params).setExtras(extras).setEventType("3").send();
            }
        }
    }

    /**
     * The lambda parameters shadow the feedList field, so cached lists are only displayed and are
     * never stored into the field.
     */
    private void loadFeed() {
        if (!isActivityExist()) {
            return;
        }
        if(isNetworkAvailable()) {
            // Online, the cache is shown only when it holds items and the network refresh follows;
            // offline, whatever the cache returns is shown.
            DataCacheUtils.loadDiscoveryBeans("PrefsHomeTagFeedList_", currentTagId, 0, (feedList) -> showCachedFeedIfAny(feedList));//显示缓存
            refreshFeed();
        } else {
            DataCacheUtils.loadDiscoveryBeans("PrefsHomeTagFeedList_", currentTagId, 0, (feedList) -> showCachedFeed(feedList));
        }
    }

    private boolean isNetworkAvailable(){
        return NetworkUtils2.isConnected(getContext());
    }
    private void showCachedFeedIfAny(ArrayList<DataDiscoveryBean> feedList) {
        if(getUI() != null && feedList != null && feedList.size() > 0) {
            getUI().updateListData(feedList, homeTag, currentTagId);
        }
    }
    private void showCachedFeed(ArrayList<DataDiscoveryBean> feedList) {
        getUI().updateListData(feedList, homeTag, currentTagId);
    }

    private void showCachedBanner(ArrayList<DataAdvertPlan> list) {
        getUI().updateBannerAdvList(list, BANNER_POSITION);
    }

    private void showCachedTagFeed(ArrayList<DataDiscoveryBean> feedList) {
        getUI().updateListData(feedList, homeTag, DEFAULT_POSITION);
    }

    /**
     * Runs 1 second after the offline path in loadData, so it checks that the UI still exists and
     * isn't destroyed before ending the refresh spinners and showing the toast.
     */
    private void showNetworkError() {
        if(getUI() != null && !getUI().isDestoryed()) {
            getUI().overRefreshAndLoadMore();
            getUI().showToast(R.string.publish_live_net_disconnect);
        }
    }
    /**
     * 直播间曝光
     */
    private void reportLiveRoomExposure(ArrayList<DataDiscoveryBean> list){
        // Only rooms attached to feed items are reported; null items and items without a room are
        // skipped, and nothing is sent when none remain.
        if(list == null || list.isEmpty()) {
            return;
        }
        List<DataLiveRoomInfo> roomInfoList = new ArrayList<>();
        for(DataDiscoveryBean item : list){
            if(item == null) {
                continue;
            }
            DataLiveRoomInfo room = item.getRoomResq();
            if( room != null) {
                roomInfoList.add(room);
            }
        }
        if(!roomInfoList.isEmpty()){
            LiveAdvReporter.Companion.reportHeatingShowList(roomInfoList, getContext());
        }
    }
    /**
     * 广告曝光
     */
    private void reportAdvExposure(ArrayList<DataDiscoveryBean> list){
        if(list == null || list.size() == 0) {
            return;
        }
        List<DataAdvertPlan> plans = new ArrayList<>();
        for(DataDiscoveryBean item : list){
            if(item == null) {
                continue;
            }
            DataAdvertPlan plan = item.getAdvPlanResp();
            if(plan != null){
                plans.add(plan);
            }
        }
        // The plan list may be empty when no item carries a plan; the report call is still made in
        // that case.
        AdvertReportHelper.getInstance().reportAdGetSuccess(getContext(), plans, String.valueOf(7));
    }

    /**
     * 请求直播Tab列表数据
     */
    public void requestHomeFeed(int mode, int tagId) {
        // The request queries currentTagId, while tagId serves the guard and the stale-response
        // check. Example: a request for tag 3 is in flight and the user selects tag 5; the tag 5
        // request proceeds and sets loadingTagId to 5. When the tag 3 reply arrives, loading stays
        // true because loadingTagId is 5, and its data is ignored because currentTagId is 5.
        if (loading && loadingTagId == tagId) return;
        loading = true;
        loadingTagId = tagId;
        ApiRequests.getInstance().getHomeWithFilter(currentTagId, 0, pageIndex, PAGE_SIZE, getPageSource(), new ApiResponseCallback<ResponseHome>() {
            @Override
            public void onSuccess(ResponseHome response) {
                // The skeleton and refresh spinners end on every reply that reaches a live UI,
                // even when the data is then discarded.
                if (!isActivityExist()) return;
                getUI().hideSkeleton();
                getUI().overRefreshAndLoadMore();
                if (loadingTagId == tagId) loading = false;
                if (response != null && response.isSuccess()) {
                    DataHome homeData = response.getData();
                    if (homeData != null && currentTagId == tagId) {
                        bindHomeData(homeData, mode);
                        reportAdvExposure(homeData.getData());
                        if (UserTypeChecker.getInstance().isCurrentCode0() || UserTypeChecker.getInstance().isCurrentCode12() || UserTypeChecker.getInstance().isCurrentCode11()) {
                            reportLiveRoomExposure(homeData.getData());
                        }
                        dataReady = true;
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    getUI().overRefreshAndLoadMore();
                    if (loadingTagId == tagId) loading = false;
                }
            }

        });
    }

    /**
     * 加载更多
     */
    public void loadMoreFeed() {
        requestHomeFeed(MODE_LOAD_MORE, currentTagId);
    }

    /**
     * 刷新
     */
    public void refreshFeed() {
        // The page and the load-more switch are reset before the request because bindHomeData
        // disables load-more after an empty page.
        pageIndex = 1;
        getUI().setLoadMoreEnabled(true);
        requestHomeFeed(MODE_INIT, currentTagId);
    }

    protected String getPageSource() {
        return "Android_HomeLiveFragment";
    }
    public boolean isAdvReady() {
        return advReady;
    }

    public boolean isDataReady() {
        return dataReady;
    }

    public void loadData(){
        if (!isActivityExist()) {
            return;
        }
        if(isNetworkAvailable()) {
            requestBannerAdv();
            refreshFeed();
        } else {
            DataCacheUtils.loadAdvertPlans("PrefsAdvV2List", (list) -> showCachedBanner(list));//显示缓存广告
            if(tagListLoaded) {
                // Cached tags, and the feed that depends on them, are loaded only while
                // tagListLoaded is true, so repeated offline loads don't redraw the tag bar.
                DataCacheUtils.loadHomeTags("PrefsDataHomeTagList", getUI()::updateHomeTagList);
                tagListLoaded = false;
                DataCacheUtils.loadDiscoveryBeans("PrefsHomeTagFeedList_", currentTagId, DEFAULT_POSITION, (list)-> showCachedTagFeed(list));//显示缓存直播间数据
            }
            if(handler != null) {
                // The toast is delayed by 1000 ms; the cached data requested just above is shown
                // first.
                handler.postDelayed(() -> showNetworkError(), 1000);
            }
        }
    }

    //直播首页Banner\Tag
    public void requestBannerAdv() {
        ApiRequests.getInstance().getHomeLiveAdvertList(BANNER_POSITION, getPageSource(), new ApiResponseCallback<DataHomeLiveAdvertListResponse>() {
            @Override
            public void onSuccess(DataHomeLiveAdvertListResponse response) {
                if (isActivityExist() && response != null && response.isSuccess()) {
                    DataHomeLiveAdvertList responseData = response.getData();
                    if(responseData != null) {
                        getUI().hideSkeleton();
                        advReady = true;
                        ArrayList<DataAdvertPlan> advertPlans = responseData.getAdvPlanRespList();
                        // Plans are shown at the position the server returns, but cached and
                        // reported under BANNER_POSITION.
                        getUI().updateBannerAdvList(advertPlans, responseData.getPosition());
                        DataCacheUtils.saveAdvertPlans("PrefsAdvV2List", advertPlans);//缓存广告

                        ArrayList<DataHomeTag> tags = responseData.getTagList();
                        // A null or empty tag list from the server keeps the tags already on
                        // screen and leaves tagListLoaded unchanged.
                        if(null != tags && tags.size() > 0){
                            getUI().updateHomeTagList(tags);
                            DataCacheUtils.saveHomeTags("PrefsDataHomeTagList", tags);//缓存直播顶部tag
                            tagListLoaded = false;
                        }
                        AdvertReportHelper.getInstance().reportAdGetSuccess(getContext(), advertPlans, String.valueOf(BANNER_POSITION));
                    }

                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                }
            }
        });
    }
    
    /**
     * Reports only when the room has a corner mark with a right icon flagged for reporting; any
     * missing level ends silently.
     */
    public void reportCornerMark(DataLiveRoomInfo dataLiveRoomInfo, String event, String pageId) {
        if (null == dataLiveRoomInfo) {
            return;
        }
        DataLiveRoomTags cornerMarkResp = dataLiveRoomInfo.getCornerMarkResp();
        if (null == cornerMarkResp) {
            return;
        }
        DataLiveRoomTagInfo rightIconResp = cornerMarkResp.getRightIconResp();
        if (null == rightIconResp) {
            return;
        }
        boolean needReport = rightIconResp.isNeedReport();
        if (needReport) {
            Map<String, String> params = new HashMap<>(2);
            params.put("living_room", String.valueOf(dataLiveRoomInfo.getId()));
            params.put("live_logo_type", String.valueOf(rightIconResp.getType()));
            reportEvent(event, pageId, params);
        }
    }

    /**
     * Without params, the event is sent with only the page id.
     */
    public void reportEvent(String event, String pageId, Map<String, String> params) {
        if (null == params) {
            AnalyticsManager.getInstance().createEventBuilderForPage(
                    getContext(),
                    "default",
                    event)
                    .setPageId(pageId)
                    .send();
        } else {
            AnalyticsManager.getInstance().createEventBuilderForPage(
                    getContext(),
                    "default",
                    event)
                    .setParams(params)
                    .setPageId(pageId)
                    .send();
        }

    }
    /**
     * Lets a caller reset the in-flight guard from outside the request callbacks.
     */
    public void setLoading(boolean loading){
        this.loading = loading;
    }
    @Override
    public void onUIDestory() {
        super.onUIDestory();
        if(handler != null) {
            handler.removeCallbacks(null);
        }
    }
}
