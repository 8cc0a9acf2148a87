/*
 * Presents a user's fans or followed-users list, plus a row of recommended live rooms, and routes
 * taps to live rooms, profiles and analytics events. A view first calls refreshFans, which records
 * the user and list type, may show a cached list, resets paging and starts the first request. Each
 * response goes to handleFans when the user is the signed-in account, or to handleLimitedFans
 * otherwise, which caps the list at loadLimit entries. Both handlers share fansList and pageIndex
 * with later loadFans calls. A first page too short to fill the screen triggers one further page
 * automatically.
 */
package com.solrino.person.sub.fans;

import android.content.Context;

import chat.LiveNavigator;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.guard.DataFans;
import com.solrino.data.guard.DataFansBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.person.R;
import com.solrino.person.network.data.DataRoomAssemble;
import com.solrino.person.network.data.DataRoomAssembleList;
import com.solrino.person.network.response.ResponseRoomAssembleList;
import com.solrino.response.ResponseFansList;
import com.solrino.sharedbox.lottie.download.logic.DataCacheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import account.ServiceHub;

import adv.LiveAdvReporter;

import api.facade.PersonApiClient;

import noble.JumpParams;

import analytics3.AnalyticsUtil;

public class FansListPresenter extends BasePresenter2<FansView> {

    /**
     * The list handed to the view. It stays null until a first network page is handled, and
     * refreshFans relies on that to decide whether cached data may still be shown. On page 1 it
     * holds the response's own list object, so later pages are appended to that same list.
     */
    private List<DataFansBean> fansList;
    /**
     * Number of the next page to request. refreshFans resets it to 1, and the handlers increase it
     * after each page they accept.
     */
    private int pageIndex = 1;
    private int pageSize = 100;
    private long userId;
    private int fansType;
    /**
     * Maximum number of entries kept when the list belongs to someone other than the signed-in
     * account.
     */
    private final int loadLimit = 100;

    /**
     * Positions of zero or below send no request. The view gets showRoomList on every callback
     * that arrives while the activity is alive, with null on failure or on an unsuccessful
     * response.
     */
    public void loadRoomAssembles(int location, final long fromType) {
        if (location <= 0) {
            return;
        }

        PersonApiClient.getInstance().getRoomAssembleList(MyFansListActivity.pageName, location,
                fromType, new ApiResponseCallback<ResponseRoomAssembleList>() {
                    @Override
                    public void onSuccess(final ResponseRoomAssembleList response) {
                        if (isActivityDestoryed()) {
                            return;
                        }

                        // Stays null unless the response reports success, so a rejected response
                        // is shown the same way as a failure.
                        DataRoomAssembleList data = null;
                        if (response != null && response.isSuccess()) {
                            data = response.getData();
                        }

                        // Impressions are reported only when there is data; the view is still told
                        // to show the (possibly null) result below.
                        if (null != data) {
                            reportRoomAssembles(data.getRoomAssembleList());
                        }
                        getUI().showRoomList(data);
                    }

                    @Override
                    public void onFailure2(final Throwable throwable) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        getUI().showRoomList(null);
                    }

                });
    }


    /**
     * The title depends on listType: 0 uses the person_following_live_mine string, 2 uses
     * person_following_live_other, and any other value passes an empty title. The source value
     * sent is 0.
     */
    public void jumpToConcernedDetail(int calssName, int listType, long liveId, long liveRecordId) {
        LiveNavigator liveJumpService = JumpServiceLocator.getInstance()
                .getLiveJumpService();
        Context context = getContext();
        if (null == liveJumpService || null == context) {
            return;
        }
        int roomClassName = calssName;
        int sourceFrom = 0;
        String title;
        if (listType == 0) {
            title = getString(R.string.person_following_live_mine);
        } else if (listType == 2) {
            title = getString(R.string.person_following_live_other);
        } else {
            title = "";
        }
        liveJumpService.jumpToConcernedDetail(context, roomClassName, sourceFrom, title, liveId,
                liveRecordId);
    }

    /**
     * Returns quietly when no jump service or context is available. Advertising details are copied
     * into the jump parameters only when the assemble's room carries an ad whose entry message id
     * is non-zero.
     */
    public void jumpToLiveRoom(long fromType, int reportSource, long anchorId, DataRoomAssemble roomAssemble) {
        LiveNavigator liveJumpService = JumpServiceLocator.getInstance()
                .getLiveJumpService();
        if (null == liveJumpService || null == getContext()) {
            return;
        }
        JumpParams jumpParams = new JumpParams();

        jumpParams.fromType = fromType;

        jumpParams.reportSource = reportSource;

        if (roomAssemble != null && roomAssemble.getRoomResp() != null) {

            DataRoomAdv roomAdvCommon = roomAssemble.getRoomResp().getRoomAdvCommon();
            if (roomAdvCommon != null && roomAdvCommon.getEntryMessageId() != 0) {
                LiveAdvReporter.Companion.applyAdvToMessage(roomAssemble.getRoomResp(), jumpParams);
            }
        }

        liveJumpService.jumpToLiveRoom(getContext(), MyFansListActivity.pageName, anchorId,
                    jumpParams);
    }

    /**
     * Opens the room by the room's own id. anchorId is used only in the analytics event sent after
     * the jump, and the report source is fixed at 1.
     */
    public void jumpToAnchorRoom(DataLiveRoomInfo room, long anchorId, long fromType) {
        if (room == null || getContext() == null) {
            return;
        }
        JumpParams jumpParams = new JumpParams();
        jumpParams.reportSource = 1;
        jumpParams.fromType = fromType;
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), getUI().getPageName(),
                room.getRoomId(), jumpParams);

        HashMap<String, String> map = new HashMap<>(2);
        map.put("anchorId", String.valueOf(anchorId));
        AnalyticsManager.getInstance().
                createEventBuilderForPage(getContext(), "default", "listavatar_tolivingroom_click").setEventType("1")
                .setCurrentPageId(getUI().getCurrentPageId()).setParams(map).report();
    }

    /**
     * Requests one page of the fans list. The skeleton and the refresh/load-more indicators are
     * ended on a failure or a successful response while the activity exists; a response that is
     * not successful leaves them as they are.
     */
    private void requestFansList(final long uId, int pageIndex, int pageSize) {
        PersonApiClient.getInstance().getFansList(uId, pageIndex, pageSize,
                MyFansListActivity.pageName, new ApiResponseCallback<ResponseFansList>() {
                    @Override
                    public void onSuccess(ResponseFansList paramT) {
                        if (!isActivityExist()) {
                            return;
                        }
                        if (paramT != null && paramT.isSuccess()) {
                            getUI().hideSkeleton();
                            getUI().overRefreshAndLoadMore();
                            DataFans fansBean = paramT.getData();
                            if (fansBean != null && fansBean.getListData() != null) {
                                // Comparing the requested id with the signed-in account picks the
                                // uncapped handler for one's own list and the capped one for
                                // anyone else's.
                                if (uId == ServiceHub.getInstance().getAccountService().getAccountId()) {
                                    handleFans(fansBean);
                                } else {
                                    handleLimitedFans(fansBean);
                                }

                            }

                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            getUI().overRefreshAndLoadMore();
                        }
                    }
                });
    }

    /**
     * 加载关注列表
     *
     * @param pageIndex
     * @param pageSize
     */
    private void requestConcernedList(final long uId, int pageIndex, int pageSize) {
        // Same flow as requestFansList, but against the follower endpoint, used for list types 0
        // and 2.
        PersonApiClient.getInstance().getFollowerList(uId, pageIndex, pageSize,
                MyFansListActivity.pageName, new ApiResponseCallback<ResponseFansList>() {
                    @Override
                    public void onSuccess(ResponseFansList paramT) {
                        if (!isActivityExist()) {
                            return;
                        }
                        if (paramT != null && paramT.isSuccess()) {
                            getUI().hideSkeleton();
                            getUI().overRefreshAndLoadMore();
                            DataFans fansBean = paramT.getData();
                            if (fansBean != null && fansBean.getListData() != null) {
                                if (uId == ServiceHub.getInstance().getAccountService().getAccountId()) {
                                    handleFans(fansBean);
                                } else {
                                    handleLimitedFans(fansBean);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            getUI().overRefreshAndLoadMore();
                        }
                    }
                });
    }


    /**
     * Reuses the current pageIndex and pageSize fields, so it continues from whatever page the
     * handlers last advanced to.
     */
    public void loadFans(int fansType, long userId) {
        requestFansByType(fansType, userId, pageIndex, pageSize);
    }

    /**
     * Types 1 and 3 fetch fans; types 0 and 2 fetch the followed list; any other type sends
     * nothing.
     */
    private void requestFansByType(int type, long userId, int pageIndex, int pageSize) {
        if (type == 1) {
            requestFansList(userId, pageIndex, pageSize);
        } else if (type == 0) {
            requestConcernedList(userId, pageIndex, pageSize);
        } else if (type == 2) {
            requestConcernedList(userId, pageIndex, pageSize);
        } else if (type == 3) {
            requestFansList(userId, pageIndex, pageSize);
        }
    }

    /**
     * The handlers' automatic follow-up load reads userId and fansType from the fields set here,
     * so this must run before any paging.
     */
    public void refreshFans(int fansType, long userId) {
        this.userId = userId;
        this.fansType = fansType;
        if (null == fansList) {
            // The cache is read only on a first load and never for types 2 or 3.
            if (fansType != 3 && fansType != 2) {
                DataCacheUtils.loadFansInterestList(getUI().getListType(), userId,
                        new DataCacheUtils.DataCallback<ArrayList<DataFansBean>>() {
                            @Override
                            public void onResult(ArrayList<DataFansBean> data) {
                                if (getUI() == null) {
                                    return;
                                }
                                // Cached data is shown only while no network page has arrived yet
                                // and the cache is non-empty, so a fast network answer is never
                                // overwritten by older cached rows.
                                if (fansList == null && (data != null && data.size() > 0)) {
                                    getUI().showFansList(data);
                                }
                            }
                        });
            }
        }

        // A refresh always restarts from page 1, which makes the handlers replace fansList instead
        // of appending.
        pageIndex = 1;
        requestFansByType(fansType, userId, pageIndex, pageSize);
    }


    /**
     * Caps another user's list at loadLimit. Example with a limit of 100: page 1 brings 30, so
     * pageIndex becomes 2; later pages are appended until a page would pass 100, and then only the
     * part that fits is taken.
     */
    private void handleLimitedFans(DataFans fans) {
        //初始化数据
        if (pageIndex == 1) {
            //第一页数据不足，下一页正常拉取
            fansList = fans.getListData();
            // A first page of 100 or more means the cap is already reached: load-more is turned
            // off and pageIndex is not advanced.
            if (fansList.size() < loadLimit) {
                pageIndex++;
                // When the rows do not fill the screen, load-more is switched off and the next
                // page is fetched at once. Because that follow-up lands in the load-more branch,
                // it cannot trigger another automatic request.
                if (!isScreenFilled(fansList.size())) {
                    getUI().setLoadMoreEnable(false);
                    loadFans(fansType, userId);
                } else {
                    getUI().setLoadMoreEnable(true);
                }
            } else {
                getUI().setLoadMoreEnable(false);
            }
        }
        //加载更多
        else {
            // An empty later page ends paging and returns without calling showFansList again.
            if (fans.getListData() == null || fans.getListData().size() <= 0) {
                getUI().setLoadMoreEnable(false);
                return;
            }
            List<DataFansBean> newFansList = fans.getListData();
            // Example: 80 entries held and 50 received gives 130 > 100, so addCount = 20, the
            // first 20 are added, the list reaches exactly 100, and load-more is turned off.
            if ((fansList.size() + newFansList.size()) > loadLimit) {
                int addCount = loadLimit - fansList.size();
                for (int i = 0; i < addCount; i++) {
                    fansList.add(newFansList.get(i));
                }
                getUI().setLoadMoreEnable(false);
            } else {
                fansList.addAll(fans.getListData());
                getUI().setLoadMoreEnable(true);
            }
            pageIndex++;
        }
        // Shown after both the first-page and the load-more paths, with the whole accumulated
        // list.
        getUI().showFansList(fansList);
    }


    /**
     * Handles the signed-in account's own list without any cap. Page 1 replaces fansList and is
     * written to the cache that refreshFans reads; each later non-empty page is appended and keeps
     * load-more on until an empty page arrives.
     */
    private void handleFans(DataFans fans) {
        //初始化数据
        if (pageIndex == 1) {
            fansList = fans.getListData();
            // Cached under the view's list type, the same key refreshFans loads from.
            DataCacheUtils.saveFansInterestList(fans.getListData(), getUI().getListType());
            pageIndex++;
            if (!isScreenFilled(fansList.size())) {
                getUI().setLoadMoreEnable(false);
                // Same one-step screen-fill follow-up as in handleLimitedFans.
                loadFans(fansType, userId);
            } else {
                getUI().setLoadMoreEnable(true);
            }
        }
        //加载更多
        else {
            if (fans.getListData() == null || fans.getListData().size() <= 0) {
                getUI().setLoadMoreEnable(false);
                return;
            }
            getUI().setLoadMoreEnable(true);
            fansList.addAll(fans.getListData());
            pageIndex++;
        }
        getUI().showFansList(fansList);
    }

    /**
     * Treats the screen as filled when fansCount times DensityUtils.dip2px(65) reaches the screen
     * height. Example: if dip2px returns 195 and the height is 2340, 12 rows are needed (12 × 195
     * = 2340) and 11 are not.
     */
    private boolean isScreenFilled(int fansCount) {
        return fansCount * DensityUtils.dip2px(getContext(), 65.0F) >= DensityUtils.getScreenHeight(getContext());
    }

    /**
     * Collects the rooms of non-null assembles and reports them as one impression batch; nothing
     * is sent when no room remains.
     */
    private void reportRoomAssembles(List<DataRoomAssemble> roomAssembles) {
        if (roomAssembles == null || roomAssembles.size() == 0) {
            return;
        }
        List<DataLiveRoomInfo> roomInfos = new ArrayList<>();
        for (int i = 0, size = roomAssembles.size(); i < size; i++) {
            DataRoomAssemble assemble = roomAssembles.get(i);
            if (assemble == null) {
                continue;
            }
            DataLiveRoomInfo roomResp = assemble.getRoomResp();
            if (roomResp == null) {
                continue;
            }
            // The location is the index in the original list, so skipped null entries leave gaps:
            // rooms at indexes 0 and 2 keep 0 and 2 when entry 1 was null.
            roomResp.setLocation(i);
            roomInfos.add(roomResp);
        }
        if (roomInfos.size() == 0) {
            return;
        }
        LiveAdvReporter.Companion.reportHeatingShowList(roomInfos,getContext());
    }

    public void jumpToUserHomepage(long userId) {
        if (getContext() == null) {
            return;
        }
        JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), userId);
        // Only list types 1 and 0 log a click event; the profile opens for every type.
        if (fansType == 1) {
            AnalyticsUtil.logPageStart(getContext(), "click_myresume_myfollower_fanavator");
        } else if (fansType == 0) {
            AnalyticsUtil.logPageStart(getContext(), "click_myresume_myfollow_anchoravator");
        }
    }


    public void trackFollowingLiveClick() {
        AnalyticsManager.getInstance().
                createEventBuilderForPage(getContext(), "default", "following_livingroom_click").
                setEventType("1").setCurrentPageId(getUI().getCurrentPageId()).report();
    }
}
