/*
 * Drives a red-packet detail screen: it sends the grab request, turns the reply into one of
 * several RedPacketDetailView outcomes, and runs the follow-up purchase flows for fans club and
 * noble membership. A grab reply either succeeds, is retried on a null body, has a listed server
 * code routed by handleGrabError to its own view call, or, on network failure, falls back to
 * re-showing the packet. Both purchase flows follow one order: buyFansClub or buyNoble loads the
 * balance through queryUserBalance, whose callback hands it to onBalanceForFansClub or
 * onBalanceForNoble, which open the matching purchase page. The grabbing flag and retryCount are
 * instance state shared by every grabRedPacket2 call on the same presenter, and trackGrabSuccess
 * and trackCatchFailed report analytics events.
 */
package com.solrino.room.redpacket;

import account.ServiceHub;
import app.log.AppLogger;
import app.config6.PrefsKeys;
import app.network.ApiClient;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.utils.SpUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.noble.DataJoinNobleBean;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.user.DataBalance;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseNobleInfo;
import com.solrino.room.core.LiveConstant;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataRedPacketInfo;
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayTip;
import com.solrino.room.redpacket.data.DataGrabRedPacket;
import com.solrino.room.redpacket.data.DataRedPacketPageParameter;
import com.solrino.room.redpacket.data.ResponseGrabRedPacket;
import com.solrino.room.utils.LiveUtils;
import com.solrino.room.utils.RoomPageManager;
import guard.GuardGroupLoadingView;
import race.NobleJoinCallback;

import java.util.HashMap;

/**
 * Functions:
 * 1. Grab redpacket
 * 2. Handle grab error
 */
public class GrabRedPacketPresenter extends BasePresenter2<RedPacketDetailView> {

    /**
     * Log tag for every log line in the class except the null-input log in grabRedPacket2, which
     * passes its own literal tag.
     */
    private final static String TAG = "x";
    /**
     * Counts consecutive retries after a null grab response and is shared across calls. It is
     * reset to 0 when the limit is hit, when a reply gets past error handling, or on codes 1314
     * and 600016.
     */
    protected int retryCount;
    /**
     * Set just before a grab request is sent and cleared at the top of both callbacks, so a second
     * call made while a request is in flight returns at once.
     */
    private boolean grabbing = false;//防止重复请求
    /**
     * With a limit of 3, one user grab sends at most four requests: the first plus three retries.
     */
    public static final int MAX_RETRY_COUNT = 3;

    /**
     * Grab redpacket
     *
     * @param redPacketInfo Redpacket information
     * @param pageParameter Page parameters
     * @param order         Current position
     * @param needShowLoadingView Whether to show the waiting dialog while requesting
     */
    public void grabRedPacket2(DataRedPacketInfo redPacketInfo, DataRedPacketPageParameter pageParameter, int order, boolean needShowLoadingView) {
        // When either argument is null, nothing is sent and the grabbing flag is left as it was.
        if (redPacketInfo == null || pageParameter == null) {
            AppLogger.liveInfo("WaitGrabRedPacketFragment", "grabRedPacket: data is null");
            return;
        }
        if (grabbing) {//防止重复请求
            return;
        }
        grabbing = true;
        final long roomId = pageParameter.getRoomId();
        // Either packet kind sets the first argument of the grab request to true.
        boolean isFlowRedPacket = redPacketInfo.isFlowRedPacket() || redPacketInfo.isTrafficRedPacket();
        if (needShowLoadingView) {
            getUI().showWaitingDialog();
        }
        ApiLiveModel.getDefault().grabRedPacket(isFlowRedPacket, redPacketInfo.getId(), roomId, redPacketInfo.getRedPacketType(), getUI().getPageName(),
                LivePlayRoomManager.getInstance().getInterParamTag(), new ApiResponseCallback<ResponseGrabRedPacket>() {
                    @Override
                    public void onSuccess(ResponseGrabRedPacket response) {
                        // Cleared before the activity check, so the flag is not left set when the
                        // page is gone. It must also come before the retry below, or the duplicate
                        // guard would reject the retried call.
                        grabbing = false;
                        if (!isActivityExist()) {
                            return;
                        }
                        if (response == null) {
                            // A null response is retried up to MAX_RETRY_COUNT times. Retries pass
                            // false for the loading view because the first call already showed the
                            // dialog. Once the limit is reached, the counter is reset and the dialog is closed.
                            if (retryCount < MAX_RETRY_COUNT) {
                                // Trace: three null replies move the count 0 to 1, 1 to 2 and 2 to
                                // 3. A fourth null reply finds 3 < 3 false and takes the else
                                // branch.
                                retryCount++;
                                grabRedPacket2(redPacketInfo, pageParameter, order, false);
                            }else {
                                retryCount = 0;
                                getUI().dismissWaitingDialogIfShowing();
                            }
                            return;
                        }
                        // -1 stands for a missing header. It is not one of the codes that keep the
                        // dialog open, so the dialog is dismissed and handleGrabError returns
                        // false.
                        int grabCode = -1;
                        BaseHeader baseHeader = response.getBaseHeader();
                        if (baseHeader != null) {
                            grabCode = baseHeader.getCode();
                        }
                        // Only 600020 and 600021 leave the waiting dialog up, and handleGrabError
                        // then sends them to showRankPosition. Every other code, success included,
                        // closes the dialog here.
                        if (grabCode != 600020 && grabCode != 600021) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                        if (handleGrabError(response)) {
                            //There are errors, which need to be handled by the classes above
                            return;
                        }
                        // Reached only when handleGrabError did not claim the code, so the retry
                        // streak starts fresh for the next grab.
                        retryCount = 0;
                        DataGrabRedPacket dataGrabRedPacket = response.getData();
                        // A reply with no body is only logged and no view is shown. The waiting
                        // dialog was already closed above, because the two codes that keep it open
                        // are handled earlier.
                        if (dataGrabRedPacket == null) {
                            AppLogger.liveInfo(TAG, "grabRedPacket success  , but dataGrabRedPacket is null");
                            return;
                        }

                        // Reported before any view is shown, and only when the reply carries data.
                        trackGrabSuccess(dataGrabRedPacket, pageParameter.getAnchorId(), redPacketInfo, roomId, pageParameter.getRoomUserType(), order);

                        // Example: amount 5, isFollowAnchor 0 and a non-host viewer get the follow
                        // countdown plus one of two result views. An amount of 0, an anchor
                        // already followed, or a host viewer goes straight to showRedPacketDetail.
                        if (dataGrabRedPacket.getAmount() > 0 && dataGrabRedPacket.getIsFollowAnchor() == 0 && !pageParameter.isHost()) {
                            getUI().showCountdown(pageParameter.getAnchorId(), false, LiveConstant.FOLLOW_ROOM_RECEIVE_RED_PACKET_CLICK);
                            // The key is the tip constant with the account id appended, so each
                            // account keeps its own flag, which defaults to true when it has never
                            // been written.
                            if (SpUtils.get(getContext(),
                                    PrefsKeys.KEY_RED_PACKET_FOLLOW_TIP + ServiceHub.getInstance().getAccountService().getAccountId(), true)) {
                                //The per-account preference flag decides which result view is shown
                                getUI().showGrabResult(dataGrabRedPacket, redPacketInfo);
                            } else {
                                getUI().showRedPacketDetail(dataGrabRedPacket, redPacketInfo);
                            }
                        } else {
                            getUI().showRedPacketDetail(dataGrabRedPacket, redPacketInfo);
                        }
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String msg) {
                        // Returns true for exactly the seven codes that handleGrabError has a
                        // branch for, so the two lists must be kept in step when a code is added
                        // or removed.
                        if (code == 1314 || code == 600016
                                || code == 600018 || code == 600019
                                || code == 600020 || code == 600021
                                || code == 600022) {
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                        // Cleared even when error is null, so a later grab can still be sent.
                        grabbing = false;
                        if (error == null) {
                            return;
                        }
                        AppLogger.liveInfo(TAG, "catchRedPacket " + " retryCount = " + retryCount +" error = " + error.getMessage());
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            // Re-shows the packet's info view in place of a grab result.
                            getUI().showRedPacketInfo(redPacketInfo);
                        }
                    }
                });
    }

    /**
     * Builds two maps for the click_red_pocket_success event: eventMap carries the gold amount and
     * sectionMap the context. Location is order plus one, so order 0 reports "1". A null grab
     * result or packet info drops its keys, except redPacketAmount and userredpackettype, which
     * fall back to "0".
     */
    private void trackGrabSuccess(DataGrabRedPacket dataGrabRedPacket, long anchorId, DataRedPacketInfo redPacketInfo, long roomId, int roomIdentity, int order) {
        HashMap<String, String> eventMap = new HashMap<>(2);
        HashMap<String, String> sectionMap = new HashMap<>(12);
        if (dataGrabRedPacket != null) {
            eventMap.put("gold", String.valueOf(dataGrabRedPacket.getAmount()));
            sectionMap.put("isblacklist", String.valueOf(dataGrabRedPacket.getIsBlack()));
        }
        sectionMap.put("user", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
        sectionMap.put("anchorId", String.valueOf(anchorId));
        sectionMap.put("location", String.valueOf(order + 1));
        if (redPacketInfo != null) {
            sectionMap.put("packetType", String.valueOf(redPacketInfo.getRedPacketType()));
            sectionMap.put("packetconditions", String.valueOf(redPacketInfo.getCollectCondition()));
            // guardlevel is added only for fans-type packets; other packets omit the key.
            if (redPacketInfo.isFansRedPacketType()) {
                sectionMap.put("guardlevel", String.valueOf(redPacketInfo.getFansGroupLevel()));
            }
        }
        sectionMap.put("living_room", String.valueOf(roomId));
        sectionMap.put("redPacketAmount", dataGrabRedPacket == null ? "0" : String.valueOf(dataGrabRedPacket.getAmount()));
        sectionMap.put("userroomtype", String.valueOf(roomIdentity));
        sectionMap.put("userredpackettype", dataGrabRedPacket == null ? "0" : String.valueOf(dataGrabRedPacket.getRedPacketType()));
        AnalyticsManager.getInstance()
                .newEvent(getContext(), "consume", "click_red_pocket_success")
                .setEventParams(eventMap)
                .setExtraParams(sectionMap).setEventType("1")
                .report();
    }

    /**
     * Handle grab error
     *
     * @return true if the error code was handled here
     */
    private boolean handleGrabError(ResponseGrabRedPacket response) {
        // Returning true tells onSuccess to stop before it reads the body. Only 1314 and 600016
        // reset retryCount here; the other handled codes leave it as it is. A null header or any
        // code not listed returns false.
        BaseHeader baseHeader = response.getBaseHeader();
        if (baseHeader == null) {
            return false;
        }

        if (baseHeader.getCode() == 1314) {
            retryCount = 0;
            getUI().showShareText("operational_room_redPack", baseHeader.getMsg());
            return true;
        } else if (baseHeader.getCode() == 600016) {
            retryCount = 0;
            getUI().showToast(baseHeader.getMsg());
            return true;
        } else if (baseHeader.getCode() == 600018
                || baseHeader.getCode() == 600019) {
            // The raw code is passed on, so the view can tell 600018 from 600019.
            getUI().showGrabCount(baseHeader.getCode());
            return true;
        } else if (baseHeader.getCode() == 600020
                || baseHeader.getCode() == 600021) {
            getUI().showRankPosition(baseHeader.getCode());
            return true;
        } else if (baseHeader.getCode() == 600022) {
            getUI().hideRedPacket();
            return true;
        }
        return false;
    }

    /**
     * Purchase fans group
     *
     * @param grabCode     Buy type
     * @param needPayGuard Amount passed on to the guard purchase page
     * @param pageParameter Page parameters
     */
    public void buyFansClub(int grabCode, final long needPayGuard, DataRedPacketPageParameter pageParameter) {
        // Nothing opens until the balance request succeeds with data. The lambda serves as the
        // CreateListenPresenter callback, whose onBalanceLoaded passes the balance to
        // onBalanceForFansClub.
        queryUserBalance(grabCode, balance -> onBalanceForFansClub(grabCode, needPayGuard, pageParameter, balance));
    }

    /**
     * Purchase noble
     *
     * @param grabCode      Buy type (1 first open, 2 renewal)
     * @param dataNoble     Noble Information
     * @param pageParameter Page parameters
     */
    public void buyNoble(int grabCode, DataNoble dataNoble, DataRedPacketPageParameter pageParameter) {
        // Same balance-first order as buyFansClub, ending in onBalanceForNoble.
        queryUserBalance(grabCode, balance -> onBalanceForNoble(grabCode, dataNoble, pageParameter, balance));
    }

    /**
     * Request user balance
     *
     * @param grabCode Buy type
     * @param callback Balance callback
     */
    private void queryUserBalance(final int grabCode, final CreateListenPresenter callback) {
        // Shows the dialog unconditionally; both callbacks close it, but only while the activity
        // exists. An unsuccessful or empty reply is only logged with grabCode, and no purchase
        // page opens.
        getUI().showWaitingDialog();
        ApiClient.getInstance().fetchBalance(getUI().getPageName(), RoomPageManager.INSTANCE.getLiveInterParamTag2(), new ApiResponseCallback<ResponseBalance>() {
            @Override
            public void onSuccess(ResponseBalance response) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    if (!response.isSuccess() || response.getData() == null) {
                        AppLogger.liveInfo(TAG, "queryUserBalance: not data , buyType = " + grabCode);
                        return;
                    }

                    if (callback != null) {
                        callback.onBalanceLoaded(response.getData());
                    } else {
                        AppLogger.liveInfo(TAG, "queryUserBalance: callback is null");
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();

                    if (throwable != null) {
                        AppLogger.liveInfo(TAG, "queryUserBalance: failure, buyType = " + grabCode + ", throwable = " + throwable.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Get fan group ranking and payment prompts
     *
     * @param turnToPay    Whether to show the waiting dialog; passed on to the UI
     * @param fromCount    Source, passed on to the UI
     * @param position     Position, passed on to the UI
     * @param redPacketId  Id used for the price query
     */
    public void checkFansClub(final boolean turnToPay, final int fromCount, final int position, final long redPacketId) {
        // The dialog is shown only when turnToPay is true, but the success and failure paths call
        // the if-showing dismiss either way.
        if (turnToPay) {
            getUI().showWaitingDialog();
        }
        ApiLiveModel.getDefault()
                .queryFansGroupPrice(redPacketId, getUI().getPageName(), RoomPageManager.INSTANCE.getLiveInterParamTag2(),
                        new ApiResponseCallback<DataGuardRankingPayTip>() {
                            @Override
                            public void onSuccess(DataGuardRankingPayTip response) {
                                if (isActivityDestoryed()) {
                                    return;
                                }
                                getUI().dismissWaitingDialogIfShowing();
                                if (response == null || !response.isSuccess()) {
                                    return;
                                }

                                // turnToPay, fromCount and position go to the view unchanged,
                                // together with the ranking data.
                                getUI().showGuardRanking(turnToPay, fromCount, position, response.getData());
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                if (isActivityExist()) {
                                    getUI().dismissWaitingDialogIfShowing();

                                    if (throwable != null) {
                                        AppLogger.liveInfo(TAG, "getFansClubInfo: failure, throwable = " + throwable.getMessage());
                                    }
                                }
                            }
                        });
    }

    /**
     * Load noble information
     *
     * @param fromCount Sources
     */
    public void loadNobleInfo(final int fromCount, Integer nobleId) {
        // The dialog is always shown here, and nobleId, an Integer, is handed to the request as it
        // is.
        getUI().showWaitingDialog();
        ApiLiveModel.getDefault().getNobleInfo(getUI().getPageName(), nobleId, new ApiResponseCallback<ResponseNobleInfo>() {

            @Override
            public void onSuccess(ResponseNobleInfo response) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    if (response != null && response.isSuccess()) {
                        getUI().showNobleInfo(fromCount, response.getData());
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();

                    if (throwable != null) {
                        AppLogger.liveInfo(TAG, "getNobleInfo: failure, throwable = " + throwable.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Enter the fans club purchase page
     *
     * @param fromCount     Buy type
     * @param balance       User's current balance
     * @param needPayGuard  Amount passed on to the guard purchase page
     * @param pageParameter Page parameters
     */
    private void openFansClubPurchase(int fromCount, DataBalance balance, long needPayGuard, DataRedPacketPageParameter pageParameter) {
        // Null balance or page parameters end the flow with a log and no page. getContext() is
        // cast to BaseActivity below, so this must run with a context of that type or the cast
        // throws.
        if (balance == null || pageParameter == null) {
            AppLogger.liveInfo(TAG, "buyFansClub, data is null");
            return;
        }

        final String buyFrom = String.valueOf(15);
        // The fans club page gets the combined balance from LiveUtils, while the noble flow passes
        // only getGold().
        long totalBalance = LiveUtils.getTotalBalance(balance);
        ServiceHub.getInstance().getLiveModuleService().jumpJoinGuard(
                (BaseActivity) getContext(), getUI().getPageName(), buyFrom, totalBalance, needPayGuard, pageParameter.getRoomId(), pageParameter.getAnchorId(),
                new GuardGroupLoadingView() {
                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void dismissPanel() {
                        if (isActivityExist()) {
                            getUI().onGrabStarted();
                        }
                    }

                    @Override
                    public void hideLoading() {

                    }

                    @Override
                    public void dismissWaitingDialogIfShowing() {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }

                    @Override
                    public void showWaitingDialog() {
                        if (isActivityExist()) {
                            getUI().showWaitingDialog();
                        }
                    }
                });
    }

    /**
     * Open noble purchase page
     *
     * @param openFee       Open flow  1. First open 2. Renewal
     * @param dataNoble     Noble Information
     * @param balance       User balance
     * @param pageParameter Page parameters
     */
    private void openNoblePurchase(int openFee, DataNoble dataNoble, long balance, DataRedPacketPageParameter pageParameter) {
        if (dataNoble == null || pageParameter == null) {
            AppLogger.liveInfo(TAG, "buyNoble, data is null");
            return;
        }

        // Example: openFee 2 picks the renewal price and 1 the first-open price; any other value
        // leaves price at 0.
        long price = 0;
        if (openFee == 2) {
            price = dataNoble.getRenewPrice();
        } else if (openFee == 1) {
            price = dataNoble.getFirstOpenPrice();
        }
        DataJoinNobleBean dataJoinNobleBean = new DataJoinNobleBean();
        dataJoinNobleBean.setId(dataNoble.getNobleId());
        dataJoinNobleBean.setName(dataNoble.getName());
        dataJoinNobleBean.setLevel(dataNoble.getLevel());
        dataJoinNobleBean.setPrice(price);
        dataJoinNobleBean.setBalance(balance);
        dataJoinNobleBean.setRoomId(pageParameter.getRoomId());
        dataJoinNobleBean.setAnchorId(pageParameter.getAnchorId());
        dataJoinNobleBean.setNeedShowSecondConfirmDialog(false);
        final String buyFrom = "56";
        ServiceHub.getInstance().getPersonModuleService().openJoinNoble((BaseActivity) getContext(), getUI().getPageName(), buyFrom, dataJoinNobleBean, new NobleJoinCallback() {
            @Override
            public void onJoinResult(int result) {
                // Only result 1 closes the panel through dismissPanel, which calls onGrabStarted.
                // Any other result, and onCancel, do nothing here.
                if (result == 1) {
                    dismissPanel();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void dismissPanel() {
                if (isActivityExist()) {
                    getUI().onGrabStarted();
                }
            }

            @Override
            public void dismissWaitingDialogIfShowing() {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                }
            }

            @Override
            public void showWaitingDialog() {
                if (isActivityExist()) {
                    getUI().showWaitingDialog();
                }
            }
        });
    }

    /**
     * Purchase fans group
     *
     * @param grabCode Buy type
     * @param balance  User balance
     */
    private void onBalanceForFansClub(int grabCode, final long needPayGuard, DataRedPacketPageParameter pageParameter, DataBalance balance) {
        // Thin step between the balance callback and the purchase page: grabCode becomes
        // openFansClubPurchase's fromCount.
        openFansClubPurchase(grabCode, balance, needPayGuard, pageParameter);
    }

    /**
     * Purchase noble
     *
     * @param grabCode  Buy type
     * @param dataNoble Noble Information
     * @param balance   User balance
     */
    private void onBalanceForNoble(int grabCode, DataNoble dataNoble, DataRedPacketPageParameter pageParameter, DataBalance balance) {
        // Only the gold part of the balance reaches the noble page. grabCode becomes openFee, so
        // only 1 or 2 give a nonzero price.
        openNoblePurchase(grabCode, dataNoble, balance.getGold(), pageParameter);
    }

    /**
     * Reports the failure-window event, type 7, with location as order plus one and the grab code
     * as failedreason. For example, order 2 with code 600018 gives location "3" and failedreason
     * "600018". Packet condition is added only when the info is present, and guard level only for
     * fans packets.
     */
    public void trackCatchFailed(DataRedPacketInfo dataRedPacketInfo, int order, int grabCode) {
        HashMap<String, String> sectionMap = new HashMap<>(6);
        sectionMap.put("location", String.valueOf(order + 1));
        if (dataRedPacketInfo != null) {
            sectionMap.put("packetconditions", String.valueOf(dataRedPacketInfo.getCollectCondition()));
            if (dataRedPacketInfo.isFansRedPacketType()) {
                sectionMap.put("guardlevel", String.valueOf(dataRedPacketInfo.getFansGroupLevel()));
            }
        }
        sectionMap.put("failedreason", String.valueOf(grabCode));
        AnalyticsManager.getInstance()
                .newEvent(getContext(), "consume", "catchpacketfailed_windows_show")
                .setExtraParams(sectionMap).setEventType("7")
                .report();
    }
}
