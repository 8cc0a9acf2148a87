/*
 * Implements the live room model for the message UI, where only three overridden methods send
 * requests: refreshUserLevel, loadRecentLiveMsgs and checkRoomManager. Each request carries the
 * page name from the attached UI, and the first two also pass the interaction tag from
 * LivePlayRoomManager. Results either go back to the UI through handleLiveMessages or are written
 * onto the logged-in account held by ServiceHub, which other code reads later. Every failure
 * callback is empty, so a failed request leaves the UI and the account as they were.
 */
package com.solrino.room.core.model;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseIsManager;
import com.solrino.response.ResponseUser;
import com.solrino.room.core.LiveRoomMsgUi;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataLiveMsg;
import com.solrino.room.network.data.DataLiveMsgContent;
import com.solrino.room.network.data.DataLiveMsgList;
import com.solrino.room.network.response.ResponseLiveMsgList;

import java.util.List;

import account.ServiceHub;
import app.network.ApiClient;

public class LiveRoomMsgPresenter extends BasePresenter2<LiveRoomMsgUi> implements LiveRoomModel {
    @Override
    public void enterRoom(long roomId) {

    }

    @Override
    public void cancelRequests() {

    }

    @Override
    public void sendLiveMsg(long roomId, int version, long videoId, DataLiveMsgContent data) {

    }

    @Override
    public void sendLiveMsgReply(long roomId, int version, long videoId, DataLiveMsgContent data) {

    }

    @Override
    public void queryRoomDetail(long roomId) {

    }

    @Override
    public void exitRoom(long roomId) {

    }

    @Override
    public void queryRoomExtra(long roomId) {

    }

    @Override
    public void queryRoomConfig(long roomId) {

    }

    @Override
    public void queryAudienceCard(long recordId, long audienceId) {

    }

    @Override
    public void queryRoomStatus(long roomId) {

    }

    /**
     * Refreshes only the level field of the logged-in account. The account is read once to get the
     * uid for the request and again when the response arrives. The new level is therefore written
     * to whichever account is current at that moment. A logout in between skips the update.
     */
    @Override
    public void refreshUserLevel() {

        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        // With no account there is no uid to ask for, so no request is sent.
        if (userInfo == null) {
            return;
        }
        // getUI() must return an attached UI here, because its page name is read before the
        // request is made.
        ApiClient.getInstance().fetchUserBrief(userInfo.getUid(), getUI().getPageName(),
                LivePlayRoomManager.getInstance().getInterParamTag(), new ApiResponseCallback<ResponseUser>() {

                    @Override
                    public void onSuccess(ResponseUser resp) {
                        if (resp != null) {
                            DataLogin dataLogin = resp.getData();
                            if (dataLogin != null) {
                                DataLogin currUserInfo = ServiceHub.getInstance()
                                        .getAccountService()
                                        .getAccount();
                                if (currUserInfo != null) {
                                    // Only the level is copied from the fetched user. Every other
                                    // field of the stored account is kept.
                                    currUserInfo.setLevel(dataLogin.getLevel());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    @Override
    public void unfollowAnchor(long roomId, long from) {

    }

    @Override
    public void queryRecord(long recordId) {

    }

    @Override
    public void queryRoomNotice(long roomId) {

    }

    /**
     * Fetches the recent messages of a room and gives them to the UI in one batch. The three fixed
     * numeric arguments are passed as they stand.
     */
    @Override
    public void loadRecentLiveMsgs(final long roomId) {
        ApiLiveModel.getDefault()
                .getRecentlyLiveMsg(roomId, 4,1,30,getUI().getPageName(), LivePlayRoomManager.getInstance().getInterParamTag(),
                        new ApiResponseCallback<ResponseLiveMsgList>() {
                            @Override
                            public void onSuccess(ResponseLiveMsgList resp) {
                                // An unsuccessful response, missing data or a null list all end
                                // silently. The UI only receives a list that is present, which may
                                // still be empty.
                                if (resp == null || !resp.isSuccess()) {
                                    return;
                                }
                                DataLiveMsgList dataLiveMsg = resp.getData();
                                if (dataLiveMsg == null) {
                                    return;
                                }
                                List<DataLiveMsg> msgs =
                                        dataLiveMsg.getData();
                                if (msgs == null) {
                                    return;
                                }
                                // getUI() is called again inside the callback, so the UI must
                                // still be attached when the response arrives.
                                getUI().handleLiveMessages(msgs);
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {

                            }
                        });
    }

    @Override
    public void submitOrder(long requestOrderId, long receiverId) {

    }

    @Override
    public void queryVoucher(long voucherId) {

    }

    @Override
    public void submitOrderWithVoucher(long requestOrderId, long receiverId, long voucherId) {

    }

    @Override
    public void useVoucher(long voucherId) {

    }

    @Override
    public void cancelVoucher(long voucherId) {

    }

    @Override
    public void deleteVoucher(long voucherId) {

    }

    @Override
    public void queryVoucherDetail(long voucherId) {

    }

    @Override
    public void updateAnchorType(long roomId, int anchorType) {

    }

    @Override
    public void queryRecordDetail(long recordId) {

    }

    @Override
    public void queryRoomRank(long roomId) {

    }

    @Override
    public void queryRoomGifts(long roomId) {

    }

    @Override
    public void receiveVoucher(long voucherId, long from) {

    }

    @Override
    public void followAnchor(long roomId, long from) {

    }

    @Override
    public void setSourceType(int sourceType) {

    }

    @Override
    public void queryGuardInfo(long roomId, long guardId) {

    }

    /**
     * Asks the server whether the user given by from manages the room, and stores the answer as a
     * 1/0 flag on the current account for other code to read.
     */
    @Override
    public void checkRoomManager(long roomId, long from) {
        ApiLiveModel.getDefault()
                .checkIsRoomManager(roomId, from, 0, getUI().getPageName(),
                        new ApiResponseCallback<ResponseIsManager>() {
                            @Override
                            public void onSuccess(ResponseIsManager resp) {
                                // A response without data leaves the stored flag unchanged instead
                                // of clearing it.
                                if (resp == null || resp.getData() == null) {
                                    return;
                                }
                                DataLogin userInfo =
                                        ServiceHub.getInstance()
                                                .getAccountService()
                                                .getAccount();
                                if (userInfo == null) {
                                    return;
                                }
                                // The boolean from the response becomes the integer flag the
                                // account uses: manager maps to 1, anything else to 0.
                                if (resp.getData().isManager()) {
                                    userInfo.setIsManager(1);
                                } else {
                                    userInfo.setIsManager(0);
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {

                            }
                        });
    }
}
