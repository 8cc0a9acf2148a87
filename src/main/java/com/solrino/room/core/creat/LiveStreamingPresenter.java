/*
 * Drives a vertically swiped live-room pager. It fetches pages of rooms, keeps the paging cursor,
 * page count and the page's ad configuration, reports each page's rooms to LiveAdvReporter and
 * hands them to the UI. When the current item is a room, validateLiveForScroll asks the server
 * whether it may be entered; an allowed room goes through slideToRoom into queryLiveRoomInfoById.
 * That method reads the room's status and paid state and then loads the room, drops it from the
 * list or shows an end dialog. Shared state: one loadingMore flag for page requests, an exposure
 * set that limits each room to one successful report, and the last page's adResp, which
 * getInsertPositions and loadDrawFeedAd read.
 */
package com.solrino.room.core.creat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.adv.DataAdBean;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.live.DataEnterRoomInfoMessageNew;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.data.live.LiveRoomSourceDataBuilder;
import com.solrino.data.user.DataIsForbid;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseIsForbid;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.bean.DataSlideParams;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataLiveBlackBean;
import com.solrino.room.network.data.DataLiveBlackBeanList;
import com.solrino.room.network.response.ResponseLiveBlackBeanList;
import com.solrino.room.utils.LiveBlackListManager;
import com.solrino.sharedbox.ad.core.AdLoader;
import com.solrino.sharedbox.ad.core.AdManager;
import com.solrino.sharedbox.ad.core.AdPosition;
import com.solrino.sharedbox.ad.core.AdRequest;
import com.solrino.sharedbox.ad.core.AdSize;
import com.solrino.sharedbox.ad.core.AdViewResizer;
import com.solrino.sharedbox.ad.core.CsjAdListener;
import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import account.ServiceHub;
import adv.LiveAdvReporter;
import app.log.AppLogger;
import app.tallalio.InterParamTag;
import app.network.ApiClient;

/**
 * Network callbacks in the page and room queries check isActivityExist or isActivityDestoryed
 * before touching getUI, because replies can arrive after the screen has closed.
 */
public class LiveStreamingPresenter extends BasePresenter2<LiveStreamingUI> {

    public static final int PAGE_SIZE = 10;
    private static final String TAG = "LiveStreamingPresenter";
    /**
     * 页码.
     */
    public int pageNum = 1;
    /**
     * Replaced by the cursor of each successful page, and reset to null in onUICreate so a freshly
     * created screen starts paging with no cursor.
     */
    public String cursor = null;
    /**
     * Created lazily by addExposedRoom. While it is null, needContentExposure treats every room as
     * not yet exposed.
     */
    private ArrayList<Long> exposedRoomIds;
    /**
     * Created on the first loadDrawFeedAd call that has ad data, then reused for later loads.
     */
    private AdLoader adLoader;

    /**
     * 判断是否需要曝光.
     *
     * @param roomId 房间id
     * @return 是否需要曝光
     */
    private boolean needContentExposure(long roomId) {
        // Example: with a null list every id returns true; with the list [5], roomId 5 returns
        // false and 6 returns true. The long argument is boxed, so contains compares by value.
        return exposedRoomIds == null || !exposedRoomIds.contains(roomId);
    }

    @Override
    public void onUICreate(Bundle savedInstanceState) {
        AppLogger.imMessage("ivantest1", this + "onUICreate");
        // Paging restarts from page 1 with no cursor before initData, so a recreated UI never
        // continues an old timeline.
        pageNum = 1;
        cursor = null;
        getUI().initData();
    }

    @Override
    public void onUIResume() {

    }

    @Override
    public void onUIPause() {

    }

    /**
     * UI销毁时调用
     */
    @Override
    public void onUIDestory() {
        AppLogger.imMessage("ivantest1", this + "onUIDestory");
    }

    /**
     * One in-flight flag shared by loadMoreLiveRooms and queryTimeline. It is set before a request
     * and cleared in the success or failure callback, but only while the activity still exists.
     */
    private boolean loadingMore = false;

    /**
     * 加载更多的房间列表
     *
     * @param lastRequestTime    起始时间
     * @param lastRequestRoomId  最后一个房间号
     * @param lastRequestSeqId   最后一个房间的seqid
     * @param count              数量
     * @param direction          查询方向
     * @param recomInfoVersion   推荐信息版本
     * @param checkForward       是否显示等待框
     * @param slideDirectionFlag 判断滑动方向
     * @param setSelected        加载到数据后是否移除当前房间
     * @param rvHomePage         列表
     */
    public void loadMoreLiveRooms(long lastRequestTime, long lastRequestRoomId, long lastRequestSeqId,
                                  int count, int direction, String recomInfoVersion, boolean checkForward,
                                  boolean slideDirectionFlag, boolean setSelected, ViewGroup rvHomePage,
                                  boolean isSlidingForward) {

        // Each guard returns before any request or waiting dialog: no UI, no list manager, the
        // manager reports no further pages, or a request already in flight.
        if (getUI() == null) {
            return;
        }
        LiveBlackListManager blackListManager = getUI().getLiveBlackList();
        if (blackListManager == null) {
            return;
        }

        if (!blackListManager.isHasMore()) {
            return;
        }

        if (loadingMore) {
            return;
        }

        // The flag is set before the dialog and the request, so a second call made while this one
        // is pending returns at the check above.
        loadingMore = true;

        if (checkForward) {
            getUI().showWaitingDialog();
        }
        // The caller's paging values are passed through unchanged, together with a fixed source
        // string and the room's InterParamTag.
        ApiLiveModel.getDefault().queryTimeLineLiving(lastRequestTime, lastRequestRoomId, lastRequestSeqId,
                count, direction, recomInfoVersion, 3, "Android_LiveStreamingActivity", getInterParamTag(),
                new ApiResponseCallback<ResponseLiveBlackBeanList>() {
                    @Override
                    public void onSuccess(ResponseLiveBlackBeanList response) {
                        // Once the activity is gone the reply is ignored entirely, including the
                        // flag reset.
                        if (!isActivityExist()) {
                            return;
                        }

                        loadingMore = false;
                        getUI().dismissWaitingDialogIfShowing();

                        if (response != null && response.isSuccess()) {
                            DataLiveBlackBeanList data = response.getData();
                            // The page count advances on every successful response, even when data
                            // is null. Example: pageNum 1 becomes 2 after the first successful
                            // page.
                            pageNum++;
                            if (data != null) {
                                cursor = data.getCursor();
                                List<DataLiveBlackBean> roomBeanList = data.getData();
                                // Each page replaces the ad configuration, possibly with null, so
                                // getInsertPositions and loadDrawFeedAd always read the latest
                                // page's settings.
                                adResp = data.getThirdAdvBeanAssembleResp();
                                reportAdvRooms(roomBeanList);
                                getUI().updateVerticalList(roomBeanList, slideDirectionFlag,
                                        rvHomePage, isSlidingForward);
                                //加载到数据后移除当前房间
                                if (roomBeanList != null && roomBeanList.size() > 0 && setSelected && rvHomePage != null) {
                                    getUI().removeVerticalListItem(getUI().getRoomInfo(), slideDirectionFlag,
                                            rvHomePage);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                        if (isActivityExist()) {
                            loadingMore = false;
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }

                    // Returning true claims custom error codes here; this branch only closes the
                    // waiting dialog.
                    @Override
                    public boolean isCustomErrorCode(int code, String message) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                        return true;
                    }
                });
    }

    /**
     * Asks room/black/timeline for one page of the vertical room list of the scene (and group, when
     * set) the room was opened from. Like loadMoreLiveRooms, a successful page advances pageNum,
     * keeps its cursor and goes to updateVerticalList; a forced request runs even while another is
     * in flight.
     */
    public void queryTimeline(long sceneType, long groupId, long roomId, String lastCursor, int pageSize,
                              int pageNo, boolean isForceRequest, boolean isSlidingDirection,
                              final boolean isForward, final ViewGroup vpContainer, final boolean isLoadPlayInfo) {
        if (getUI() == null) {
            return;
        }
        // A forced request skips the in-flight check but still sets the flag, so non-forced calls
        // made meanwhile are dropped.
        if (loadingMore && !isForceRequest) {
            return;
        }
        loadingMore = true;
        AppLogger.liveInfo(TAG, "queryTimeline sceneType:" + sceneType + " pageNo:" + pageNo
                + " slidingForward:" + isSlidingDirection);
        com.solrino.room.network.RoomApiService service =
                com.solrino.base.network.ApiClient.createApiService(com.solrino.room.network.RoomApiService.class);
        // A positive groupId selects the overload that sends the group. Example: groupId 0 or
        // below sends the scene and room only.
        retrofit2.Call<ResponseLiveBlackBeanList> call = groupId > 0
                ? service.getBlackTimeline(sceneType, groupId, roomId, pageNo, pageSize, lastCursor, 3,
                "Android_LiveStreamingActivity", getInterParamTag())
                : service.getBlackTimeline(sceneType, roomId, pageNo, pageSize, lastCursor, 3,
                "Android_LiveStreamingActivity", getInterParamTag());
        // CallbackWrapper runs the Retrofit call asynchronously and delivers the outcome to this
        // callback.
        new com.solrino.base.network.CallbackWrapper<>(call, new ApiResponseCallback<ResponseLiveBlackBeanList>() {
            @Override
            public void onSuccess(ResponseLiveBlackBeanList response) {
                if (!isActivityExist()) {
                    return;
                }
                loadingMore = false;
                if (response != null && response.isSuccess()) {
                    pageNum++;
                    DataLiveBlackBeanList data = response.getData();
                    if (data != null) {
                        cursor = data.getCursor();
                        List<DataLiveBlackBean> roomBeanList = data.getData();
                        adResp = data.getThirdAdvBeanAssembleResp();
                        reportAdvRooms(roomBeanList);
                        // The last two arguments come from isForward and isLoadPlayInfo;
                        // loadMoreLiveRooms fills the same slots with slideDirectionFlag and
                        // isSlidingForward.
                        getUI().updateVerticalList(roomBeanList, isForward, vpContainer, isLoadPlayInfo);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                if (isActivityExist()) {
                    loadingMore = false;
                }
            }
        }).enqueue();
    }

    /**
     * Collects the room info of every non-null bean that has one, stamps the owner uid onto it
     * when a user entry exists, and sends the whole batch in one LiveAdvReporter call. Null or
     * empty input, or a page with no room info, reports nothing. setUid changes the room objects
     * held in the page list, so the UI receives them with the uid set.
     */
    private void reportAdvRooms(List<DataLiveBlackBean> roomBeanList) {
        if (roomBeanList == null || roomBeanList.size() == 0) {
            return;
        }

        List<DataLiveRoomInfo> roomInfoList = new ArrayList<>();
        for (DataLiveBlackBean bean : roomBeanList) {
            if (bean == null) {
                continue;
            }

            DataLiveRoomInfo roomInfo = bean.getRoomResp();
            if (roomInfo == null) {
                continue;
            }
            DataLogin user = bean.getUserResp();
            if (user != null) {
                roomInfo.setUid(user.getUid());
            }
            roomInfoList.add(roomInfo);
        }

        if (roomInfoList.size() == 0) {
            return;
        }

        LiveAdvReporter.Companion.reportAdvGet(roomInfoList, getContext());
    }

    /**
     * 查询房间详情
     *
     * @param rvHomePage       左右滑动的viewpager
     * @param recommendBean    推荐直播间的bean
     * @param hasQueryNextPage 是否查询的更多
     * @param slideParams      滑动参数
     */
    public void queryLiveRoomInfoById(final ViewGroup rvHomePage,
                                      final DataEnterRoomInfoMessageNew recommendBean,
                                      final boolean hasQueryNextPage,
                                      final DataSlideParams slideParams) {

        if (getUI() == null) {
            return;
        }

        // Unlike validateLiveForScroll, which only logs, each missing-data case here closes the
        // screen.
        LiveBlackListManager blackListManager = getUI().getLiveBlackList();
        if (blackListManager == null || blackListManager.getList() == null) {
            AppLogger.liveInfo(TAG,
                    "queryLiveRoomInfoById() getLiveBlackList() list is null");
            getUI().finishMySelf();
            return;
        }

        DataLiveBlackBean dataLiveBlackBean = blackListManager.getCurrentRoom();
        if (dataLiveBlackBean == null) {
            AppLogger.liveInfo(TAG,
                    "queryLiveRoomInfoById dataLiveBlackBean is null");
            getUI().finishMySelf();
            return;
        }

        // An ad entry is not an error; it goes to loadAdFragment and no room query is made.
        if (dataLiveBlackBean.isAdData()) {
            AppLogger.liveInfo(TAG,
                    "queryLiveRoomInfoById dataLiveBlackBean is ad");
            getUI().loadAdFragment(rvHomePage, dataLiveBlackBean);
            return;
        }

        DataLiveRoomInfo dataLiveBlackBeanRoomResp = dataLiveBlackBean.getRoomResp();
        if (dataLiveBlackBeanRoomResp == null) {
            AppLogger.liveInfo(TAG,
                    "queryLiveRoomInfoById roomResp is null");
            getUI().finishMySelf();
            return;
        }

        long roomId = dataLiveBlackBeanRoomResp.getRoomId();

        // The slide direction is read now, so every callback below acts on the direction that was
        // current when the request started.
        final boolean finalIsSlidingForward = getUI().getIsSlidingDirection();

        ApiClient apiClient = ApiClient.getInstance();
        apiClient.fetchLiveRoomInfo(roomId, "Android_LiveStreamingActivity", getInterParamTag(),
                new ApiResponseCallback<ResponseLiveRoomInfo>() {
                    @Override
                    public boolean isCustomErrorCode(int code, String message) {
                        return true;
                    }

                    @Override
                    public void onFailure2(Throwable cause) {
                        // A network failure is treated like a missing or unsuccessful reply.
                        handleRoomUnavailable(dataLiveBlackBeanRoomResp, rvHomePage,
                                hasQueryNextPage, finalIsSlidingForward);
                    }

                    @Override
                    public void onSuccess(ResponseLiveRoomInfo response) {
                        if (null != response && response.isSuccess()) {
                            if (isActivityExist()) {
                                DataLiveRoomInfo roomInfo = response.getData();
                                if (roomInfo == null) {
                                    handleRoomUnavailable(dataLiveBlackBeanRoomResp, rvHomePage,
                                            hasQueryNextPage, finalIsSlidingForward);
                                    return;
                                }
                                // Only the slideToRoom path passes false here, so plan id and warm
                                // ad position are set when the user lands on a room, and not for
                                // follow-up queries.
                                if (!hasQueryNextPage) {
                                    getUI().setPlanId(dataLiveBlackBean.getPlanId());
                                    getUI().setWarmAdvPos(dataLiveBlackBean.getWarmAdvPos());
                                }
                                boolean isPaid = roomInfo.isPaid();
                                double goldPrice = roomInfo.getGoldPrice();
                                //是否是自己
                                boolean isSelf = false;
                                // A viewer who owns the room never gets the paid-room prompt.
                                long roomUid = roomInfo.getUid();
                                long accountUid = ServiceHub.getInstance().getAccountService().getAccountId();
                                if (roomUid == accountUid) {
                                    isSelf = true;
                                }
                                // The room's IM type is stored globally before the status branch,
                                // so whichever view loads next reads it.
                                LiveSdkDelegate.currentIMType = roomInfo.getImType();

                                // From slideToRoom, where hasQueryNextPage is false, status 0, 1
                                // and any unlisted status remove the item from the list, and only
                                // status 4 or 11 can load the room.
                                switch (roomInfo.getStatus()) {
                                    case 0:
                                        if (!hasQueryNextPage) {
                                            getUI().removeVerticalListItem(roomInfo,
                                                    finalIsSlidingForward,
                                                    rvHomePage);
                                        } else {
                                            getUI().loadVideoAndChatRoom(
                                                    rvHomePage,
                                                    roomInfo,
                                                    recommendBean,
                                                    slideParams);
                                        }
                                        break;
                                    case 1:
                                        if (!hasQueryNextPage) {
                                            getUI().removeVerticalListItem(roomInfo,
                                                    finalIsSlidingForward,
                                                    rvHomePage);
                                        } else if (goldPrice > 0 && !isPaid && !isSelf) {
                                            showLiveEndDialog(getContext(), null,
                                                    "这是一个付费直播间，确定跳转到下一个直播间？");
                                        } else {
                                            getUI().loadVideoAndChatRoom(
                                                    rvHomePage,
                                                    roomInfo,
                                                    recommendBean,
                                                    slideParams);
                                        }
                                        break;
                                    case 4:
                                    case 11:
                                        // These statuses ignore hasQueryNextPage; only the paid
                                        // check decides between the prompt and loading the room.
                                        if (goldPrice > 0 && !isPaid && !isSelf) {
                                            showLiveEndDialog(getContext(), null,
                                                    "这是一个付费直播间，确定跳转到下一个直播间？");
                                        } else {
                                            getUI().loadVideoAndChatRoom(
                                                    rvHomePage,
                                                    roomInfo,
                                                    recommendBean,
                                                    slideParams);
                                        }
                                        break;
                                    // With hasQueryNextPage true, an unlisted status does nothing.
                                    default:
                                        if (!hasQueryNextPage) {
                                            getUI().removeVerticalListItem(roomInfo,
                                                    finalIsSlidingForward,
                                                    rvHomePage);
                                        }
                                        break;
                                }
                            }
                        } else {
                            // A null or unsuccessful response follows the same path as a failure.
                            handleRoomUnavailable(dataLiveBlackBeanRoomResp,
                                    rvHomePage,
                                    hasQueryNextPage,
                                    finalIsSlidingForward);
                        }
                    }
                });

    }

    /**
     * 处于非正常状态下的房间处理
     *
     * @param dataLiveRoomInfo 房间
     * @param rvHomePage       列表
     * @param nextPager        是否查询的更多
     * @param forward          是否是向前滑动
     */
    private void handleRoomUnavailable(DataLiveRoomInfo dataLiveRoomInfo, ViewGroup rvHomePage, boolean nextPager,
                                       boolean forward) {
        if (!isActivityExist()) {
            return;
        }
        // Example: from slideToRoom, nextPager is false, so a non-null room is quietly removed
        // from the list; a follow-up query, or a null room, gets the end dialog instead.
        boolean empty = nextPager || dataLiveRoomInfo == null;
        if (empty) {
            showLiveEndDialog(getContext(), null, getString(R.string.live_end_tip));
        } else {
            getUI().removeVerticalListItem(dataLiveRoomInfo, forward, rvHomePage);
        }
    }

    private void showLiveEndDialog(Context context, String title, String content) {
        if (!isActivityExist()) {
            return;
        }

        // The waiting dialog is closed first so it does not stay over the prompt, and
        // LiveSdkDelegate.quite runs before the user chooses anything.
        getUI().dismissWaitingDialogIfShowing();
        LiveSdkDelegate.getInstance().quite();

        CommonUseDialog dialog = new CommonUseDialog(context).setTitle(title).setMessge(content)
                .setConfirmBtnText(StringResUtil.getString(R.string.common_confirm))
                .setCancelBtnText(StringResUtil.getString(R.string.common_exit));
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                LiveBlackListManager blackListManager = getUI().getLiveBlackList();
                if (blackListManager == null) {
                    return;
                }
                // Confirm moves to the item after the current data index. Example: index 3 moves
                // to page 4. Cancel closes the screen.
                getUI().moveToNextImagePage(blackListManager.getDataIndex() + 1);
            }
        })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        getUI().finishMySelf();
                    }
                }).show();
    }

    /**
     * Appends without a duplicate check; contentExposure calls it only after its own
     * needContentExposure check has passed.
     */
    public void addExposedRoom(long roomId) {
        if (exposedRoomIds == null) {
            exposedRoomIds = new ArrayList<>();
        }
        exposedRoomIds.add(roomId);
    }

    /**
     * Rooms rejected by the forbid check, each bean added once. The list is cleared when
     * slideToRoom accepts a room, and getLiveBlackList hands it to callers.
     */
    private List<DataLiveBlackBean> blackListItems = new LinkedList<>();

    /**
     * 校验此房间是否能被滑到
     *
     * @param rvHomePage       列表
     * @param isSwiping        是否交互的
     * @param isSlidingForward 是否是正向滑动
     * @param recommendBean    推荐直播间的bean
     * @param justCheckForbid  是否仅检查房间是否可进入
     */
    public void validateLiveForScroll(final ViewGroup rvHomePage,
                                      final boolean isSwiping,
                                      final boolean isSlidingForward,
                                      final DataEnterRoomInfoMessageNew recommendBean,
                                      boolean justCheckForbid) {
        // Every guard here only logs and returns, so ad items and rooms without data get neither a
        // check nor an exposure report.
        LiveStreamingUI ui = getUI();
        if (ui == null) {
            AppLogger.liveInfo("validateLiveForScroll ui is null");
            return;
        }
        final LiveBlackListManager blackListManager = ui.getLiveBlackList();
        if (blackListManager == null || blackListManager.getList() == null) {
            AppLogger.liveInfo("validateLiveForScroll getLiveBlackList() list is null");
            return;
        }

        final DataLiveBlackBean dataLiveBlackBean = blackListManager.getCurrentRoom();
        if (dataLiveBlackBean == null) {
            AppLogger.liveInfo("validateLiveForScroll dataLiveBlackBean is null");
            return;
        }

        if (dataLiveBlackBean.isAdData()) {
            AppLogger.liveInfo("validateLiveForScroll dataLiveBlackBean is ad");
            return;
        }

        DataLiveRoomInfo dataLiveBlackBeanRoomResp = dataLiveBlackBean.getRoomResp();
        if (dataLiveBlackBeanRoomResp == null) {
            AppLogger.liveInfo("validateLiveForScroll roomResp is null");
            return;
        }
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        // Stays 0 without an account; only the checkIsForbid branch sends it.
        long uid = 0;
        if (dataLogin != null) {
            uid = dataLogin.getUid();
        }
        final DataEnterRoomInfoMessageNew finalRecommendBean;
        // Without a recommend bean, the entry source is built from the room's entry message id,
        // falling back to a fixed id when the room carries no DataRoomAdv.
        if (recommendBean == null) {
            // 使用默认的进房来源信息
            DataRoomAdv roomAdvCommon = dataLiveBlackBeanRoomResp.getRoomAdvCommon();
            long entryMessageId = 17011L;
            if (roomAdvCommon != null) {
                entryMessageId = roomAdvCommon.getEntryMessageId();
            }

            finalRecommendBean = LiveRoomSourceDataBuilder.getEnterRoomInfoMessageOfRoomSourceType(
                    getContext(), entryMessageId);
        } else {
            finalRecommendBean = recommendBean;
        }

        // One callback serves both checks. Null data, forbid or skip records the bean and removes
        // it from the list; a non-success response or a failure goes on to slideToRoom as if the
        // room were allowed.
        ApiResponseCallback<ResponseIsForbid> callback = new ApiResponseCallback<ResponseIsForbid>() {
            @Override
            public void onSuccess(ResponseIsForbid response) {
                // Replies are ignored once the activity is destroyed, so nothing is removed or
                // loaded after the screen closes.
                if (isActivityDestoryed()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    DataIsForbid data = response.getData();
                    if (data == null || data.isForbid() || data.isSkip()) {
                        // The contains check keeps a room out of the list twice when it is
                        // rejected again.
                        if (!blackListItems.contains(dataLiveBlackBean)) {
                            blackListItems.add(dataLiveBlackBean);
                        }
                        getUI().removeVerticalListItem(dataLiveBlackBeanRoomResp,
                                isSlidingForward,
                                rvHomePage);
                    } else {
                        slideToRoom(blackListManager, rvHomePage, isSwiping, isSlidingForward, finalRecommendBean);
                    }
                } else {
                    // 接口失败，继续正常逻辑
                    slideToRoom(blackListManager, rvHomePage, isSwiping, isSlidingForward, finalRecommendBean);
                }
            }

            @Override
            public void onFailure2(Throwable cause) {
                AppLogger.liveInfo(TAG, "checkSkipLive", cause);
                if (isActivityDestoryed()) {
                    return;
                }
                // 出现接口异常，继续正常逻辑
                slideToRoom(blackListManager, rvHomePage, isSwiping, isSlidingForward, finalRecommendBean);
            }

            @Override
            public boolean isCustomErrorCode(int i, String s) {
                return true;
            }
        };

        // The full check also sends the recommend source, warm ad version and record, and the uid
        // or visitor id; the forbid-only check sends the room and the account uid.
        if (!justCheckForbid) {
            // 判断当前房间是否可以进入
            ApiLiveModel.getDefault()
                    .checkRoomBlack(
                            "Android_LiveStreamingActivity",
                            dataLiveBlackBeanRoomResp.getRoomId(),
                            dataLiveBlackBean.getRecommendSource(),
                            dataLiveBlackBean.getWarmAdvVersion(),
                            dataLiveBlackBean.getWarmAdvRecord(),
                            ServiceHub.getInstance().getAccountService().getUidOrVisitorId(),
                            getInterParamTag(),
                            callback);
        } else {
            // 只判断是否是黑名单
            ApiLiveModel.getDefault().checkIsForbid(dataLiveBlackBeanRoomResp.getRoomId(), uid,
                    "Android_LiveStreamingActivity", callback);
        }

        // 当前曝光的房间id
        long currentRoomId = dataLiveBlackBeanRoomResp.getRoomId();

        // Exposure is sent right after the check is started, without waiting for its result, so it
        // is also reported for rooms that are later removed.
        contentExposure(true, currentRoomId, ui.getCurrentPageId());
    }

    /**
     * 直播间曝光接口
     */
    public void contentExposure(boolean needsRetry, long roomId, String currentPageId) {
        // Each room is reported until one report succeeds; after that, later calls stop here.
        if (!needContentExposure(roomId)) {
            AppLogger.liveInfo(TAG,
                    "contentExposure return not NeedContentExposure() roomId " + roomId);
            return;
        }
        ApiLiveModel.getDefault().contentExposure("Android_LiveStreamingActivity", roomId, 1,
                getInterParamTag(), currentPageId, new ApiResponseCallback<ResponseNoData>() {

                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (response != null && response.isSuccess()) {
                            // Only a successful report is recorded, so a room whose report failed
                            // can be reported again on a later call.
                            addExposedRoom(roomId);
                        } else if (needsRetry) {
                            // The retry passes needsRetry false, so one call sends at most two
                            // requests. It reads the page id from the UI again, which can differ
                            // from the first attempt if the user has moved on.
                            contentExposure(false, roomId, getUI().getCurrentPageId());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable cause) {
                        if (needsRetry) {
                            contentExposure(false, roomId, getUI().getCurrentPageId());
                        }
                    }
                });
    }

    /**
     * 组装滑动参数并查询要滑到的房间详情。
     */
    private void slideToRoom(final LiveBlackListManager blackListManager,
                             final ViewGroup rvHomePage,
                             final boolean isSwiping,
                             final boolean isSlidingForward,
                             final DataEnterRoomInfoMessageNew recommendBean) {

        // A room has passed the check, so the rejected-room list starts over.
        if (blackListItems != null) {
            blackListItems.clear();
        }
        // 当前要滑过去的房间
        int roomSourceCode = 0;
        // roomSourceCode stays 0 when there is no current bean or it has no room info.
        DataLiveBlackBean dataLiveBlackBean = blackListManager.getCurrentRoom();
        if (dataLiveBlackBean != null && dataLiveBlackBean.getRoomResp() != null) {
            DataLiveRoomInfo bRoomBean = dataLiveBlackBean.getRoomResp();
            roomSourceCode = bRoomBean.getRoomSourceCode();
        }
        // Example: a non-swipe entry sends 1. A swipe while the UI reports 0 sends 0 and sets the
        // UI to 1, so the next swipe sends 1. Without a UI the value stays 1.
        int fromType = 1;
        if (isSwiping) {
            fromType = getUI() != null ? getUI().getFromType() : 1;
            if (fromType == 0) {
                getUI().setFromType(1);
            }
        }
        //1表示正向滑动，2表示反向滑动
        DataSlideParams params = new DataSlideParams();
        params.setScrollStateChange(isSwiping);
        params.setRoomSourceCode(roomSourceCode);
        params.setSlideDirection(isSlidingForward ? 1 : 2);
        params.setFromType(fromType);

        //查询房间详情
        queryLiveRoomInfoById(rvHomePage, recommendBean, false, params);
    }

    /**
     * 退出直播间
     */
    public void finishActivity() {
        getUI().finishMySelf();
    }

    /**
     * Returns null when the latest page brought no ad configuration or checkSwitchFindAdCode finds
     * no ad bean; otherwise returns that bean's insert positions.
     */
    public List<Integer> getInsertPositions() {
        if (adResp == null) {
            return null;
        }
        DataAdBean adAssembleBean = adResp.checkSwitchFindAdCode();
        if (adAssembleBean == null) {
            return null;
        }
        return adAssembleBean.getInsertPositions();
    }

    private DataAdResp adResp;

    public List<DataLiveBlackBean> getLiveBlackList() {
        return blackListItems;
    }

    /**
     * Null while there is no UI or no room info; every request in this class passes this value
     * through.
     */
    public InterParamTag getInterParamTag() {
        if (getUI() != null && getUI().getRoomInfo() != null) {
            return getUI().getRoomInfo().getLiveInterParamTag();
        }
        return null;
    }

    /**
     * Does nothing without the latest page's ad configuration and a matching ad bean. The loader
     * is built once, with the context cast to BaseActivity.
     */
    public void loadDrawFeedAd(int showPosition) {
        if (adResp == null) {
            return;
        }

        DataAdBean adAssembleBean = adResp.checkSwitchFindAdCode();
        if (adAssembleBean == null) {
            return;
        }

        if (adLoader == null) {
            adLoader = AdManager.INSTANCE
                    .loadAd((BaseActivity) getContext(), getContext(), AdPosition.DRAW_FEED);
        }

        if (adLoader == null) {
            return;
        }

        // Both sizes are converted from pixels to scaled dp, so the request asks for one draw-feed
        // ad as wide as the screen and as tall as the available height, to be placed at
        // showPosition.
        float screenWidth = DisplayUtils.pxToDpScaled(DensityUtils.getScreenWidth(getContext()));
        float screenHeight = DisplayUtils.pxToDpScaled(AdViewResizer.getAvailableHeight((BaseActivity) getContext()));
        AdRequest adRequest = new AdRequest.AdRequestBuilder().setCode(adAssembleBean.getCode())
                .setCount(1).setAdPosition(AdPosition.DRAW_FEED).setAdSize(new AdSize(screenWidth, screenHeight))
                .setInsertPositions(Collections.singletonList(showPosition)).build();

        if (adLoader == null) {
            return;
        }

        adLoader.load(adRequest, new CsjAdListener(getContext(), adAssembleBean, null) {
            @Override
            public void onAdsLoaded(@Nullable List<AdResult> ads) {
                // The base listener runs first; the UI receives the ads only while it is not
                // destroyed.
                super.onAdsLoaded(ads);
                if (getUI().isDestoryed()) {
                    return;
                }
                getUI().onAdLoadSuccess(ads);
            }
        });
    }
}
