/*
 * Opens a live room from a room id, a user id, or a user id plus a start time. The room info is
 * fetched over the network first. The host guard and entry-message setup run next, then ban or
 * host-capability checks. Finally the room's status and payment decide between the paid
 * description page, the playback player, a toast, or the live activity. The live activity is
 * started only from the IM service callback installed in initSdkAndEnterRoom, on onConnected.
 * Analytics events go out next to the entry. The static needDanmakuReport flag is set by
 * roomEnterReport and cleared by a successful firstDanmakuReport, so the entry report must come
 * first for the danmaku report to be sent.
 */
package com.solrino.room.manager;

import android.content.Context;
import android.text.TextUtils;

import account.ServiceHub;
import app.appinit.AppResources;
import app.chat.room.ChatCallback;
import app.tallalio.InterParamTag;
import app.log.AppLogger;
import app.network.ApiClient;
import uxa.UxaPageProvider;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.live.DataEnterRoomInfoMessageNew;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLiveRoomResp;
import com.solrino.data.live.LiveRoomSourceDataBuilder;
import com.solrino.response.ResponseIsForbid;
import com.solrino.response.ResponseLiveRoom;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.data.ResponseRoomReport;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.paydesc.PayLiveRoomDesActivity;
import com.solrino.room.playback.PlayerActivity;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;
import net.lanvotro.NetworkUtils2;
import noble.JumpParams;
import noble.LiveRoomListener;

import java.util.HashMap;

/**
 * 直播间入口工具,描述:统一直播间跳转,上报,进入的相关能力
 *
 */
public class LiveRoomUtil {

    /**
     * Used as the request page for the ban query and for the entry report sent when the IM
     * callback delivers a message.
     */
    public static final String ANDROID_TAG = "Android_LiveRoomUtil";
    public static final String TAG = "LiveRoomUtil";

    /**
     * Starts false, so firstDanmakuReport does nothing until a roomEnterReport response turns it
     * on. It is static, so one value is shared by every room entered in the process.
     */
    private static boolean needDanmakuReport = false;

    /**
     * Package-private, so only this class and its package can change the flag.
     */
    static void setNeedDanmakuReport(boolean needDanmakuReport) {
        LiveRoomUtil.needDanmakuReport = needDanmakuReport;
    }


    /**
     * 埋点上报
     *
     * @param context       上下文
     * @param liveRoomId    直播间
     * @param jumpParameter 跳转需要的参数信息
     */
    public static void analysisAdLiveRoom(Context context, long liveRoomId, JumpParams jumpParameter) {
        // The relation map holds the room id and the source subtype under room_source_type.
        // extraParams is merged last, so a caller key such as living_room overrides the value set
        // here.
        HashMap<String, String> umengContent = new HashMap<>(4);
        umengContent.put("living_room", String.valueOf(liveRoomId));
        umengContent.put("room_source_type", String.valueOf(jumpParameter.sourceSubType));
        if (jumpParameter.extraParams != null) {
            umengContent.putAll(jumpParameter.extraParams);
        }
        // The extension map carries the source type and subtype as separate keys, unlike the
        // relation map, which only has the subtype.
        HashMap<String, String> sReport = new HashMap<>(4);
        sReport.put("living_room", String.valueOf(liveRoomId));
        sReport.put("source_type", String.valueOf(jumpParameter.sourceType));
        sReport.put("source_subtype", String.valueOf(jumpParameter.sourceSubType));
        // Sent through the ad analytics API with the fixed page "adv" and event type "1". In this
        // class it is only reached after eventKey and pageTopic were checked non-null.
        AdvAnalyticsApi.getInstance().createPageEvent(context, "adv", jumpParameter.eventKey)
                .setEventType("1")
                .setRelationData(umengContent)
                .setExtension(sReport)
                .send();
    }

    /**
     * 埋点上报
     *
     * @param context       上下文
     * @param liveRoomId    直播间
     * @param jumpParameter 跳转需要的参数信息
     */
    public static void analysisOnGoingRoom(Context context, long liveRoomId, JumpParams jumpParameter) {
        // Builds the same two maps as analysisAdLiveRoom; the difference is the general analytics
        // builder keyed by pageTopic and eventKey.
        HashMap<String, String> umengContent = new HashMap<>(4);
        umengContent.put("living_room", String.valueOf(liveRoomId));
        umengContent.put("room_source_type", String.valueOf(jumpParameter.sourceSubType));
        if (jumpParameter.extraParams != null) {
            umengContent.putAll(jumpParameter.extraParams);
        }
        HashMap<String, String> sReport = new HashMap<>(4);
        sReport.put("living_room", String.valueOf(liveRoomId));
        sReport.put("source_type", String.valueOf(jumpParameter.sourceType));
        sReport.put("source_subtype", String.valueOf(jumpParameter.sourceSubType));
        AnalyticsManager.EventBuilder builder =
                AnalyticsManager.getInstance().createEventBuilder(jumpParameter.pageTopic, jumpParameter.eventKey)
                        .setEventType("1");
        // Current and source page ids are attached only when the context supplies them; any other
        // context sends the event without page ids.
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            builder.setNowPageId(provider.getUxaPageId())
                    .setSourcePageId(provider.getSourcePageId());
        }
        builder.setRelationData(umengContent)
                .setExtension(sReport)
                .send();
    }


    /**
     * 进入对应房间
     *
     * @param context       上下文
     * @param roomInfo      信息
     * @param jumpParameter 跳转需要的参数信息
     */
    static void enterRoom(Context context, DataLiveRoomInfo roomInfo, JumpParams jumpParameter) {
        // Full entry path: host guard, then ban check for others or capability check for the
        // owner, then routing by status.
        checkAndEnterRoom(context, roomInfo, jumpParameter);
    }

    /**
     * 进入不同状态直播间
     *
     * @param context       上下文
     * @param roomInfo      直播间信息
     * @param jumpParameter 跳转需要的参数信息
     */
    static void enterOngoingRoom(Context context, DataLiveRoomInfo roomInfo, JumpParams jumpParameter) {
        // Lighter path used by the playback-filtering query: host guard and entry message only,
        // with no ban or capability check, then enterRecommendedRoom.
        enterRoomWithSource(context, roomInfo, jumpParameter);
    }

    /**
     * 根据状态，走不同的逻辑，进入直播间
     *
     * @param context       上下文
     * @param roomInfo      直播间信息
     * @param jumpParameter 跳转需要的参数信息
     */
    static void dispatchEnterRoom(Context context, DataLiveRoomInfo roomInfo, JumpParams jumpParameter) {
        // Routing by status is reached only after checkAndEnterRoom has passed its ban or
        // capability check.
        enterRoomByStatus(context, roomInfo, jumpParameter);
    }

    /**
     * 拉起直播间
     *
     * @param context       上下文
     * @param roomInfo      直播间信息
     * @param jumpParameter 跳转需要的参数信息
     */
    static void launchRoomActivity(Context context, DataLiveRoomInfo roomInfo, JumpParams jumpParameter) {
        // Called from the IM onConnected callback, so the activity starts only once that
        // connection is reported.
        startLiveStreaming(context, roomInfo, jumpParameter);
    }

    /**
     * 检查安全跳转
     * 首先判断身份是否正常，如果房间有效并且不在黑名单中，进入直播间
     *
     * @param context       上下文
     * @param roomInfo      直播间信息
     * @param jumpParameter 跳转需要的参数信息
     */
    private static void checkAndEnterRoom(final Context context, DataLiveRoomInfo roomInfo,
                                          final JumpParams jumpParameter) {
        // Blocks entry while the current user is hosting a room whose local status is 4. For
        // example, isHost true with local status 4 keeps enterCurrentRoom true and returns; any
        // other combination sets it false and continues.
        DataLiveRoomInfo localRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
        boolean enterCurrentRoom = true;
        if (!(LiveSdkDelegate.getInstance().isHost() && localRoomInfo != null
                && localRoomInfo.getStatus() == 4)) {
            enterCurrentRoom = false;
        }

        if (enterCurrentRoom) {
            AppLogger.liveInfo(TAG, "goLiveRoom but is host, roomId = " + roomInfo.getRoomId());
            return;
        }

        // A null jumpParameter stops here because the entry message is written into it below.
        if (jumpParameter == null) {
            AppLogger.liveInfo(TAG, "goLiveRoom extra is null, roomId = " + roomInfo.getRoomId());
            return;
        }

        if (roomInfo == null) {
            AppLogger.liveInfo(TAG, "goLiveRoom roomInfo is null");
            return;
        }

        // Compared with the room owner's uid to tell entering one's own room apart from entering
        // someone else's.
        long currentUid = ServiceHub.getInstance().getAccountService().getAccountId();
        boolean isMySelfLiveRoom = false;
        if (roomInfo.getUid() == currentUid) {
            isMySelfLiveRoom = true;
        }
        // A positive source type on the room wins over the caller's subtype. For example, a room
        // value of 0 with sourceSubType 7 gives 7; a room value of 3 gives 3 whatever the caller
        // passed.
        long roomSourceType = 0;
        if (roomInfo.getRoomSourceType() > 0) {
            roomSourceType = roomInfo.getRoomSourceType();
        } else {
            roomSourceType = jumpParameter.sourceSubType;
        }
        // 查询入场信息
        DataEnterRoomInfoMessageNew message = LiveRoomSourceDataBuilder.getEnterRoomInfoMessageOfRoomSourceType(context, roomSourceType);
        jumpParameter.enterRoomMessage = message;
        // For the owner's own room, entry continues only if the HostLive capability check calls
        // onAllowed. No other outcome is handled here.
        if (isMySelfLiveRoom) {
            CapabilityGuard.INSTANCE.check(CapabilityRequest.HostLive.INSTANCE, new CapabilityCallback() {
                @Override
                public void onAllowed() {
                    dispatchEnterRoom(context, roomInfo, jumpParameter);
                }
            });
        } else {
            // For other rooms, the server ban query decides. A failed request is only logged and
            // the room is not entered.
            ApiLiveModel.getDefault().checkIsForbid(roomInfo.getRoomId(), currentUid, ANDROID_TAG,
                    new ApiResponseCallback<ResponseIsForbid>() {
                        @Override
                        public void onFailure2(Throwable throwable) {
                            AppLogger.liveException(TAG, "checkIsForbid failure", throwable);
                        }

                        @Override
                        public void onSuccess(ResponseIsForbid responseIsForbid) {
                            // A missing response or data body ends silently without entering.
                            if (null == responseIsForbid || null == responseIsForbid.getData()) {
                                return;
                            }
                            boolean isForbid = responseIsForbid.getData().isForbid();
                            if (isForbid) {
                                // A banned user never enters. With the config switch on, the
                                // server's message is shown only if it is non-empty; with it off,
                                // a fixed forbidden string is always shown.
                                if (LiveSwitchConfigData.isBlockedNotAutoExitLiveRoom) {
                                    if (!TextUtils.isEmpty(responseIsForbid.getData().getMessage())) {
                                        ToastUtils.show(responseIsForbid.getData().getMessage());
                                    }
                                } else {
                                    ToastUtils.show(StringResUtil.getString(R.string.audience_enter_forbidden));
                                }
                            } else {
                                dispatchEnterRoom(context, roomInfo, jumpParameter);
                            }
                        }
                    });
        }
    }

    /**
     * 接口上报,针对弹幕权限必须上报成功,后续直播间则不用上报
     *
     * @param roomId 直播间
     */
    public static void firstDanmakuReport(final long roomId,final String sectionId) {
        // Nothing is sent unless the last entry report turned the flag on.
        if (!needDanmakuReport) {
            return;
        }
        // The second argument is fixed at 2. Only a successful response clears the flag. A failure
        // leaves it set, so the next call sends the report again.
        ApiLiveModel.getDefault().danmakuReport(roomId, 2, sectionId, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                if (response.isSuccess()) {
                    setNeedDanmakuReport(false);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }


    /**
     * 进入不同状态直播间
     *
     * @param context       上下文
     * @param roomInfo      信息
     * @param jumpParameter 跳转需要的参数信息
     */
    private static void enterRoomWithSource(final Context context, DataLiveRoomInfo roomInfo,
                                            JumpParams jumpParameter) {
        // Same host guard as checkAndEnterRoom. The ban and capability checks are skipped on this
        // path.
        DataLiveRoomInfo localRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
        boolean enterCurrentRoom = true;
        if (!(LiveSdkDelegate.getInstance().isHost() && localRoomInfo != null
                && localRoomInfo.getStatus() == 4)) {
            enterCurrentRoom = false;
        }
        if (enterCurrentRoom) {
            AppLogger.liveInfo(TAG, "goLiveRoom but is host, roomId = " + roomInfo.getRoomId());
            return;
        }
        if (jumpParameter == null) {
            AppLogger.liveInfo(TAG, "goLiveRoom extra is null, roomId = " + roomInfo.getRoomId());
            return;
        }
        if (roomInfo == null) {
            AppLogger.liveInfo(TAG, "goLiveRoom roomInfo is null");
            return;
        }

        // The same source-type precedence as checkAndEnterRoom applies: a positive room value
        // wins, otherwise the caller's subtype.
        long roomSourceType = 0;
        if (roomInfo.getRoomSourceType() > 0) {
            roomSourceType = roomInfo.getRoomSourceType();
        } else {
            roomSourceType = jumpParameter.sourceSubType;
        }
        // 查询入场信息
        DataEnterRoomInfoMessageNew message = LiveRoomSourceDataBuilder.getEnterRoomInfoMessageOfRoomSourceType(context, roomSourceType);
        jumpParameter.enterRoomMessage = message;
        // This goes to enterRecommendedRoom rather than enterRoomByStatus, so a room in status 10
        // is not routed to the player on this path.
        enterRecommendedRoom(context, roomInfo, jumpParameter);
    }

    /**
     * 根据直播间状态进入相应的房间
     *
     * @param context       上下文
     * @param roomInfo      直播间信息
     * @param jumpParameter 跳转需要的参数信息
     */
    private static void enterRoomByStatus(Context context, DataLiveRoomInfo roomInfo, JumpParams jumpParameter) {
        if (roomInfo == null) {
            AppLogger.liveInfo(TAG, "goLiveRoom roomInfo is null");
            return;
        }
        boolean isPaid = roomInfo.isPaid();
        long price = roomInfo.getGoldPrice();
        int status = roomInfo.getStatus();
        // Here "host" means the room owner equals the logged-in account. That differs from
        // LiveSdkDelegate.isHost used in the guard above.
        boolean isHost = roomInfo.getUid() == ServiceHub.getInstance().getAccountService().getAccountId();
        // A status 10 room is refused only when three things hold together: the GuestPlayback
        // capability is not allowed, the room is in status 10, and the user is not logged in.
        if (!CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.GuestPlayback.INSTANCE)
                && status == 10
                && !ServiceHub.getInstance().getAccountService().isLogin()) {
            // 未登录用户不能进入回放
            ToastUtils.postResource(R.string.live_enter_play_back_room);
            return;
        }

        // Status 0 opens with no payment check. Statuses 1, 4 and 11 open when the room is paid,
        // free (price <= 0) or owned, and otherwise show the pay page. For example, status 4,
        // price 50, unpaid and not owner goes to PayLiveRoomDesActivity with payFlag.
        switch (status) {
            case 0:
                openRoomWhenReady(context, roomInfo, jumpParameter);
                break;
            case 1:
                if (isPaid || price <= 0 || isHost) {
                    openRoomWhenReady(context, roomInfo, jumpParameter);
                } else {
                    PayLiveRoomDesActivity.startWithFlags(context, roomInfo,
                            jumpParameter.payFlag);
                }
                break;
            case 4:
            case 11:
                if (isPaid || price <= 0 || isHost) {
                    openRoomWhenReady(context, roomInfo, jumpParameter);
                } else {
                    PayLiveRoomDesActivity.startWithFlags(context, roomInfo,
                            jumpParameter.payFlag);
                }
                break;
            case 10:
                // This condition is the negation of the open condition above. Status 10 therefore
                // follows the same payment rule, but goes to PlayerActivity instead of the live
                // activity.
                if (price > 0 && !isPaid && !isHost) {
                    PayLiveRoomDesActivity.startWithFlags(context, roomInfo,
                            jumpParameter.payFlag);
                } else {
                    // The flag is set before launching, so the params handed to the player already
                    // mark it as launched.
                    if (null != jumpParameter) {
                        jumpParameter.playerLaunched = true;
                    }
                    PlayerActivity.launch(context, roomInfo, jumpParameter);
                }
                break;
            default:
                // Any status not listed, for example 2, only shows the ended-room toast.
                ToastUtils.show(context.getString(R.string.live_end_conetent_desc3));
        }
    }

    /**
     * 进入推荐房间
     */
    private static void enterRecommendedRoom(final Context context, DataLiveRoomInfo roomInfo, JumpParams jumpParams) {
        if (roomInfo == null) {
            AppLogger.liveInfo(TAG, "goLiveRoom roomInfo is null");
            return;
        }
        boolean isPaid = roomInfo.isPaid();
        long price = roomInfo.getGoldPrice();
        int status = roomInfo.getStatus();
        boolean isHost = roomInfo.getUid() == ServiceHub.getInstance().getAccountService().getAccountId();

        // Statuses 1, 4 and 11 follow the paid, free or owner rule. Every other status, including
        // 0 and 10, shows the recommendation toast and still opens the live activity without any
        // price check.
        switch (status) {
            case 1:
            case 4:
            case 11:
                if (isPaid || price <= 0 || isHost) {
                    openRoomWhenReady(context, roomInfo, jumpParams);
                } else {
                    PayLiveRoomDesActivity.startWithFlags(context, roomInfo,
                            jumpParams.payFlag);
                }
                break;
            default:
                ToastUtils.postResource(R.string.live_no_listen_to_recommend_other_rooms);
                openRoomWhenReady(context, roomInfo, jumpParams);
                break;
        }
    }

    /**
     * 进入房间前判断是否有网络
     */
    private static boolean isNetworkAvailable() {
        // Uses the application context from AppResources, not the caller's context.
        return NetworkUtils2.isNetworkConnected(AppResources.getInstance().getContext());
    }

    /**
     * 跳转到某个房间
     *
     * @param context       上下文
     * @param roomInfo      信息
     * @param jumpParameter 跳转需要的参数信息
     */
    @Deprecated
    public static void jumpToRoom(final Context context, DataLiveRoomInfo roomInfo, JumpParams jumpParameter) {
        // Same behaviour as enterRoom, including the ban and capability checks.
        checkAndEnterRoom(context, roomInfo, jumpParameter);
    }

    private static void openRoomWhenReady(final Context context, DataLiveRoomInfo roomInfo, JumpParams jumpParameter) {
        // When the delegate instance is null, entry stops without any message to the user.
        if (LiveSdkDelegate.getInstance() != null) {
            initSdkAndEnterRoom(context, roomInfo, jumpParameter);
        }
    }

    /**
     * 打开直播间
     *
     * @param context     上下文
     * @param roomInfo    信息
     * @param jumpParamer 跳转需要的参数信息
     */
    private static void startLiveStreaming(Context context, DataLiveRoomInfo roomInfo, JumpParams jumpParamer) {
        // A null room or a room that is not a phone-video room launches normally. A phone-video
        // room launches with the camera permission only when the current user owns it.
        if (roomInfo == null || !roomInfo.isPhoneVideoRoomType()) {
            LiveStreamingActivity.launch(context, roomInfo, jumpParamer);
        } else {
            long currentUid = ServiceHub.getInstance().getAccountService().getAccountId();
            if (roomInfo.getUid() == currentUid) {//主播进入时需要相机权限
                LiveStreamingActivity.launchWithCameraPermission(context, roomInfo, jumpParamer);
            } else {
                LiveStreamingActivity.launch(context, roomInfo, jumpParamer);
            }
        }

    }

    /**
     * 根据直播间id查询信息并跳转
     *
     * @param context       上下文
     * @param roomId        直播间id
     * @param jumpParameter 跳转需要的参数信息
     */
    private static void queryRoomAndJump(final Context context, final String requestPage, final long roomId,
                                         final JumpParams jumpParameter, final boolean isAd) {
        // The network check comes before the id check, so a user who is offline gets the toast
        // even for an invalid id. An id of zero or less then returns silently.
        if (!isNetworkAvailable()) {
            ToastUtils.show(context.getString(R.string.publish_live_net_disconnect));
            return;
        }
        if (roomId <= 0) {
            return;
        }
        ApiClient.getInstance().fetchLiveRoomInfo(roomId, requestPage, null,
                new ApiResponseCallback<ResponseLiveRoomInfo>() {
                    @Override
                    public boolean isCustomErrorCode(int errorCode, String errorMsg) {
                        // Following the convention noted in roomEnterReport, returning true for
                        // 5947 and 5950 keeps these two codes out of the unified error toast; they
                        // are handled in onSuccess's failure branch.
                        return errorCode == 5947
                                || errorCode == 5950;
                    }

                    @Override
                    public void onSuccess(ResponseLiveRoomInfo response) {
                        if (null == response) {
                            return;
                        }
                        if (response.isSuccess()) {
                            DataLiveRoomInfo roomInfo = response.getData();
                            // Entry starts first and analytics follow, but only when the room id
                            // is positive. The event is sent only when pageTopic and eventKey are
                            // both set, and isAd chooses the ad reporter over the general one.
                            if (roomInfo != null && roomInfo.getRoomId() > 0) {
                                enterRoom(context, roomInfo, jumpParameter);
                                // 对当前传进来的参数判空,直播进入房间埋点
                                if (null != jumpParameter && null != jumpParameter.pageTopic
                                        && null != jumpParameter.eventKey) {
                                    if (isAd) {
                                        analysisAdLiveRoom(context, roomId, jumpParameter);
                                    } else {
                                        analysisOnGoingRoom(context, roomId, jumpParameter);
                                    }
                                }
                            }
                        } else {
                            // A non-success response with a header hands the code, message, any
                            // returned data and the showErrorToast setting to the transition
                            // activity. Without a header, nothing happens.
                            BaseHeader header = response.getBaseHeader();
                            if (null != header) {
                                RoomJumpTransitionActivity.startRoomJumpWithToast(context, requestPage, header.getCode(),
                                        header.getMsg(), response.getData(), jumpParameter.showErrorToast);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // A NetworkException with code 14 is only logged. Other failures show the
                        // raw throwable text when showErrorToast is true and are logged otherwise.
                        if (throwable instanceof NetworkException && ((NetworkException) throwable).getCode() == 14) {
                            AppLogger.liveInfo(TAG, "queryRoomToEnter failure message =" + throwable.getMessage());
                        } else {
                            if (jumpParameter.showErrorToast) {
                                ToastUtils.show("queryRoomToEnter  throwable" + throwable.toString());
                            } else {
                                AppLogger.liveInfo(TAG, "queryRoomToEnter failure message =" + throwable.getMessage());
                            }
                        }

                    }
                });
    }


    /**
     * 根据直播间id查询信息并跳转,有录播的地方同时过滤已经下播的
     *
     * @param context        上下文
     * @param roomId         直播间id
     * @param requestPageKey 请求页面
     * @param jumpParameter  跳转需要的参数信息
     */
    private static void queryRoomAndJumpPlayBack(final Context context, final String requestPageKey,
                                                 final long roomId, final JumpParams jumpParameter) {
        if (!isNetworkAvailable()) {
            ToastUtils.show(context.getString(R.string.publish_live_net_disconnect));
            return;
        }
        if (roomId <= 0) {
            return;
        }
        ApiClient.getInstance().fetchLiveRoomInfo(roomId, requestPageKey, null,
                new ApiResponseCallback<ResponseLiveRoomInfo>() {
                    @Override
                    public boolean isCustomErrorCode(int errorCode, String errorMsg) {
                        // Claims two more codes than queryRoomAndJump, 5948 and 5949, so they also
                        // skip the unified error toast.
                        return errorCode == 5947
                                || errorCode == 5948
                                || errorCode == 5949
                                || errorCode == 5950;
                    }

                    @Override
                    public void onSuccess(ResponseLiveRoomInfo response) {
                        if (null == response) {
                            return;
                        }
                        // Unlike queryRoomAndJump, a success goes through enterOngoingRoom and
                        // always uses the general reporter.
                        if (response.isSuccess()) {
                            DataLiveRoomInfo roomInfo = response.getData();
                            if (roomInfo != null && roomInfo.getRoomId() > 0) {
                                enterOngoingRoom(context, roomInfo, jumpParameter);
                                // 对当前传进来的参数判空,直播进入房间埋点
                                if (null != jumpParameter && null != jumpParameter.pageTopic
                                        && null != jumpParameter.eventKey) {
                                    analysisOnGoingRoom(context, roomId, jumpParameter);
                                }
                            }
                        } else {
                            // Even a non-success response with a header still tries to enter. It
                            // uses the returned data, or a new DataLiveRoomInfo that carries only
                            // the requested room id.
                            BaseHeader header = response.getBaseHeader();
                            if (null != header) {
                                DataLiveRoomInfo roomInfo = response.getData();
                                if (roomInfo == null) {
                                    roomInfo = new DataLiveRoomInfo();
                                    roomInfo.setRoomId(roomId);
                                }
                                enterOngoingRoom(context, roomInfo, jumpParameter);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (throwable instanceof NetworkException && ((NetworkException) throwable).getCode() == 14) {
                            AppLogger.liveInfo(TAG, "queryRoomToEnter failure message =" + throwable.getMessage());
                        } else {
                            if (jumpParameter.showErrorToast) {
                                ToastUtils.show("queryRoomToEnter  throwable" + throwable.toString());
                            } else {
                                AppLogger.liveInfo(TAG, "queryRoomToEnter failure message =" + throwable.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 根据用户 id，主播开播时间直播间id查询信息并跳转
     *
     * @param context        上下文
     * @param requestPage    请求页面
     * @param uId            uId
     * @param startTime      主播开播时间
     * @param iJumpParameter 跳转需要的参数信息
     */
    private static void queryRoomByUidAndTimeAndJump(final Context context, final String requestPage,
                                                     final long uId, final long startTime,
                                                     final JumpParams iJumpParameter) {
        // There is no id check here; only the network check and a log line come before the query.
        if (!isNetworkAvailable()) {
            ToastUtils.show(context.getString(R.string.publish_live_net_disconnect));
            return;
        }

        AppLogger.liveInfo(TAG, "queryRoomByUidAndTime  requestPage = "
                + requestPage + " uid = " + uId + "  time = " + startTime);
        ApiLiveModel.getDefault().queryLiveRoomInfoByUidAndTime(uId, startTime, requestPage,
                new ApiResponseCallback<ResponseLiveRoom>() {
                    @Override
                    public void onSuccess(ResponseLiveRoom response) {
                        if (null == response) {
                            return;
                        }
                        if (response.isSuccess()) {
                            DataLiveRoomResp dataLiveRoomResp = response.getData();
                            if (null != dataLiveRoomResp) {
                                DataLiveRoomInfo dataLiveRoomInfo = dataLiveRoomResp.getRoomResp();
                                if (null != dataLiveRoomInfo) {
                                    // The returned room id goes through queryAndJumpToRoom, so the
                                    // room info is fetched a second time by id, with isAd false.
                                    queryAndJumpToRoom(context, requestPage, dataLiveRoomInfo.getRoomId(), iJumpParameter);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (null != throwable) {
                            AppLogger.liveInfo(TAG, "queryRoomByUidAndTime fail msg = " + throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * 初始化sdk,进入房间
     *
     * @param context       上下文
     * @param roomInfo      直播间信息
     * @param jumpParameter 跳转需要的参数信息
     */
    private static void initSdkAndEnterRoom(final Context context, final DataLiveRoomInfo roomInfo,
                                            final JumpParams jumpParameter) {
        // Entry is deferred to this callback. onConnected launches the activity, while onMessage
        // shows the init error toast and sends an entry report for the room.
        ServiceHub.getInstance().getIMService().setCallback(new ChatCallback() {
            @Override
            public void onConnected() {
                launchRoomActivity(context, roomInfo, jumpParameter);
            }

            @Override
            public void onMessage(String message) {
                ToastUtils.show(context.getString(R.string.live_sdk_init_toast_error));
                if (roomInfo != null) {
                    roomEnterReport(roomInfo.getRoomId(), ANDROID_TAG, roomInfo.getLiveInterParamTag());
                }
            }
        });
    }


    public static int parseUiType(DataUIContent dataUIContent) {
        // Keeps only the low 5 bits, giving 0 to 31. For example, uiType 0x25 (37) gives 5.
        // dataUIContent must not be null.
        int value = dataUIContent.getUiType() & 0x1F;
        AppLogger.liveInfo("parseUiType", "" + value);
        return value;
    }

    /**
     * 跳转到直播间 会自己判断直播间的状态
     */
    public static void queryAndJumpToRoom(Context context, String requestPageKey, long roomId, long typeSub) {

        // The new params carry only the subtype. With no pageTopic or eventKey, no analytics event
        // is sent.
        JumpParams jumpParameter = new JumpParams();
        jumpParameter.sourceSubType = typeSub;
        queryRoomAndJump(context, requestPageKey, roomId, jumpParameter,false);
    }

    /**
     * 跳转到直播间 会自己判断直播间的状态 排除已经结束的直播间
     */
    public static void queryAndJumpToRoomFilterPlayBack(Context context, String requestPageKey, long roomId, long typeSub) {

        // Sets both playback flags on new params and uses the playback query, which claims two
        // extra error codes and still enters on an error response.
        JumpParams jumpParameter = new JumpParams();
        jumpParameter.sourceSubType = typeSub;
        jumpParameter.filterPlayBack = true;
        jumpParameter.excludePlayBack = true;
        queryRoomAndJumpPlayBack(context, requestPageKey, roomId, jumpParameter);
    }

    /**
     * 根据用户id查询直播间，并且跳转
     *
     * @param context     上下文
     * @param requestPage 请求页面
     * @param sourceType  房间来源
     */
    public static void queryRoomByUid(final Context context, final long uid,
                                      final String requestPage, final long sourceType) {
        // On success, getData() is read straight from the response. A failure is ignored.
        ApiLiveModel.getDefault().queryLiveRoomInfoByUid(
                uid, requestPage,
                new ApiResponseCallback<ResponseLiveRoomInfo>() {
                    @Override
                    public void onSuccess(ResponseLiveRoomInfo response) {
                        DataLiveRoomInfo roomInfo = response.getData();
                        if (roomInfo != null) {
                            // The entry goes through the id-based query, with params that carry no
                            // topic, so that path sends no event. The event with the fixed topic
                            // "default" and key "click_mypage_liveroom" is sent here instead,
                            // before the second fetch finishes.
                            queryAndJumpToRoom(context, requestPage, roomInfo.getRoomId(), sourceType);
                            final JumpParams jumpParams = new JumpParams();
                            jumpParams.sourceSubType = sourceType;
                            jumpParams.pageTopic = "default";
                            jumpParams.eventKey = "click_mypage_liveroom";
                            analysisOnGoingRoom(context, roomInfo.getRoomId(), jumpParams);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    /**
     * 房间统计上报
     */
    public static void roomEnterReport(long roomId, String requestPage, InterParamTag tag) {
        // Same report without a callback, used when only the danmaku flag needs updating.
        roomEnterReport(roomId,requestPage,null,tag);
    }

    /***
     * 房间统计上报
     */
    public static void roomEnterReport(long roomId, String requestPage, final RoomEnterCallback callback, InterParamTag tag) {
        ApiLiveModel.getDefault().roomEnterReport(roomId, requestPage, tag, new ApiResponseCallback<ResponseRoomReport>() {

            @Override
            public void onSuccess(ResponseRoomReport response) {
                // Success with data sets the flag to the inverse of danmakuFlag. For example,
                // danmakuFlag false sets needDanmakuReport true, so the next firstDanmakuReport
                // sends. Only this branch calls the callback. Every other outcome leaves the flag
                // false.
                if (response.isSuccess() && null != response.getData()) {
                    setNeedDanmakuReport(!response.getData().isDanmakuFlag());
                    if (null != callback) {
                        callback.onSuccess();
                    }
                } else {
                    setNeedDanmakuReport(false);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                setNeedDanmakuReport(false);
            }

            @Override
            public boolean isCustomErrorCode(int errorCode, String errorMsg) {
                // 所有错误码都自行处理,不走统一错误提示
                return true;
            }
        });
    }

    public static void queryAndJumpToRoom(Context context, String requestPageKey,
                                          long roomId, long typeSub, LiveRoomListener listener) {

        // The listener travels in channelExtra to whatever later reads the params. It does not
        // change which query runs.
        JumpParams jumpParameter = new JumpParams();
        jumpParameter.sourceSubType = typeSub;
        jumpParameter.channelExtra = listener;
        queryRoomAndJump(context, requestPageKey, roomId, jumpParameter,false);
    }

    public static void queryAndJumpToRoomFilterPlayBack(final Context context, final String requestPageKey,
                                                        final long roomId, final JumpParams jumpParameter) {

        // The caller's params are passed unchanged, so the two playback flags are not set here,
        // unlike the overload that takes a subtype.
        queryRoomAndJumpPlayBack(context, requestPageKey, roomId, jumpParameter);
    }

    /**
     * 跳转到房间入口（不用传入JumpParams）
     *
     * @param context      上下文
     * @param requestPage  页面
     * @param roomId       房间id
     * @param sourceType   房间来源
     */
    public static void queryAndJumpToRoom(Context context, String requestPage, long roomId, long sourceType,
                                          String pageTopic, String eventKey, HashMap<String, String> extraParams,boolean isAd) {

        // Builds params with analytics fields, so a successful entry sends an event when both
        // topic and key are non-null. isAd chooses the ad reporter.
        JumpParams jumpParameter = new JumpParams();
        jumpParameter.sourceSubType = sourceType;
        jumpParameter.pageTopic = pageTopic;
        jumpParameter.eventKey = eventKey;
        jumpParameter.extraParams = extraParams;
        queryRoomAndJump(context, requestPage, roomId, jumpParameter,isAd);
    }


    /**
     * 跳转到直播间入口（不用传入JumpParams）
     *
     * @param context      上下文
     * @param requestPage  页面
     * @param roomId       房间id
     * @param sourceType   房间来源
     */
    public static void queryAndJumpToRoom(Context context, String requestPage, long roomId, long sourceType,
                                          String pageTopic, String eventKey, HashMap<String, String> extraParams) {
        // Same as the overload above, with isAd fixed to false, so any event goes to the general
        // reporter.
        JumpParams jumpParameter = new JumpParams();
        jumpParameter.sourceSubType = sourceType;
        jumpParameter.pageTopic = pageTopic;
        jumpParameter.eventKey = eventKey;
        jumpParameter.extraParams = extraParams;
        queryRoomAndJump(context, requestPage, roomId, jumpParameter,false);
    }


    /**
     * 跳转到直播间入口
     *
     * @param context       上下文
     * @param requestPage   请求页面
     * @param roomId        房间id
     * @param jumpParameter 额外参数
     * @param isAd isAd
     */
    public static void queryAndJumpToRoom(Context context, String requestPage, long roomId, JumpParams jumpParameter,boolean isAd) {
        // Uses the caller's params as given. The entry message written later mutates this same
        // object.
        queryRoomAndJump(context, requestPage, roomId, jumpParameter,isAd);
    }

    /**
     * 跳转到直播间入口
     *
     * @param context      上下文
     * @param requestPage  请求页面
     * @param uId          用户Id
     * @param uidTime      主播开播时间
     * @param jumpParameter 跳转需要的参数信息
     */
    public static void queryAndJumpToRoom(Context context, String requestPage, long uId, long uidTime, JumpParams jumpParameter) {
        // Resolves the room from the user id and start time first, then enters it by id.
        queryRoomByUidAndTimeAndJump(context, requestPage, uId, uidTime, jumpParameter);
    }


    /**
     * 跳转到直播间入口
     *
     * @param context      上下文
     * @param requestPage  请求页面
     * @param roomId       房间id
     * @param jumpParameter 跳转需要的参数信息
     */
    public static void queryAndJumpToRoom(Context context, String requestPage, long roomId, JumpParams jumpParameter) {
        // Same as the isAd overload, with isAd false.
        queryRoomAndJump(context, requestPage, roomId, jumpParameter,false);
    }

    /**
     * Called only when the entry report succeeds with a data body; failures do not call it.
     */
    public interface RoomEnterCallback {
        void onSuccess();
    }
}
