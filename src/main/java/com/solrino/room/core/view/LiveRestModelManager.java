/*
 * Singleton that sends two live-room requests and reports results through
 * LiveRoomCallbacks.FollowCallback. checkFollowStatus asks whether the logged-in account follows
 * the room's owner uid. updateRestNotice posts a rest-room notice text. Both return early without
 * touching the callback when their input is null or empty, so callers cannot count on a callback
 * for every call.
 */
package com.solrino.room.core.view;

import android.text.TextUtils;

import account.ServiceHub;
import app.network.ApiClient;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.response.ResponseRelation;
import com.solrino.room.core.data.ResponseGetRestRoomNotice;
import com.solrino.room.network.ApiLiveModel;

public class LiveRestModelManager {

    private static final String TAG = "LiveRestModelManager";

    /**
     * Created eagerly when the class loads; the private constructor below keeps this the only
     * instance.
     */
    private static LiveRestModelManager instance = new LiveRestModelManager();

    private LiveRestModelManager() {
    }

    public static LiveRestModelManager getInstance() {
        return instance;
    }

    /**
     * 获取关注状态
     */
    public void checkFollowStatus(DataLiveRoomInfo roomInfo, final LiveRoomCallbacks.FollowCallback callback) {
        // A null room returns without sending a request or calling the callback.
        if (roomInfo == null) {
            return;
        }
        // The current account's id is the asking side, and roomInfo.getUid() is the account being
        // checked.
        long uid = ServiceHub.getInstance().getAccountService().getAccountId();
        ApiCallback<ResponseRelation> relationCallback = new ApiCallback<ResponseRelation>() {
            @Override
            public void onSuccess(ResponseRelation result) {
                // A null response, a non-success response or missing data all report false, the
                // same value a network failure gives, so false does not prove the account is not
                // following.
                if (result != null && result.isSuccess() && result.getData() != null) {
                    boolean isFollowed = result.getData().isFollow();
                    if (callback != null) {
                        callback.onFollowResult(isFollowed);
                    }
                } else {
                    if (callback != null) {
                        callback.onFollowResult(false);
                    }

                }
            }

            @Override
            public void onFailure2(Throwable e) {
                if (callback != null) {
                    callback.onFollowResult(false);
                }
            }
        };
        ApiClient.getInstance().fetchRelation(uid, roomInfo.getUid(), TAG, roomInfo.getLiveInterParamTag(), relationCallback);
    }

    public void updateRestNotice(long roomId, String notice, final LiveRoomCallbacks.FollowCallback callback) {
        // Null or empty notice text sends nothing and calls nothing.
        if (TextUtils.isEmpty(notice)) {
            return;
        }
        ApiCallback<ResponseGetRestRoomNotice> restApiCallback = new ApiCallback<ResponseGetRestRoomNotice>() {
            @Override
            public void onSuccess(ResponseGetRestRoomNotice result) {
                // Fires whenever onSuccess is invoked, without checking the response contents.
                if (callback != null) {
                    callback.onNoticeUpdated();
                }
            }

            // Failures are dropped: the callback is not called, so a caller waiting on
            // onNoticeUpdated hears nothing.
            @Override
            public void onFailure2(Throwable e) {

            }
        };
        ApiLiveModel.getDefault().setRestRoomNotice(roomId, notice, TAG, restApiCallback);
    }
}
