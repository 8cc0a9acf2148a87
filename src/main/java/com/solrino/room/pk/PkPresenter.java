/*
 * Presenter that sends PK user list, matching and heartbeat requests through ApiLiveModel and
 * reports results to the attached PkView. Each request passes the view's page name. Each callback
 * checks that the view or activity still exists before touching it. Failures are ignored
 * everywhere except in applyPkMatch2, which reports onPkError.
 */
package com.solrino.room.pk;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataPkUserList;
import com.solrino.room.network.response.ResponsePkUserList;

import com.solrino.base.baseclass.mvp.BasePresenter2;

public class PkPresenter extends BasePresenter2<PkView> {

    // 普通匹配
    public static final int MATCH_RANDOM = 0;
    // 邀请匹配
    public static final int MATCH_INVITE = 1;

    /**
     * Shows the avatar list only when the activity exists, the response reports success and it
     * carries data. getUI() is read while building the request, so a view must be attached.
     */
    public void loadPkUserList() {
        ApiLiveModel.getDefault().getPkUserList(getUI().getPageName(),
                LivePlayRoomManager.getInstance().getInterParamTag(), new ApiResponseCallback<ResponsePkUserList>() {
                    @Override
                    public void onSuccess(ResponsePkUserList response) {
                        if (isActivityExist() && response != null && response.isSuccess()) {
                            DataPkUserList userList = response.getData();
                            if (userList != null) {
                                getUI().showPkUserList(userList.getAvatarList());
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    /**
     * Returns early when no view is attached. A non-null response reports onApplyPkSuccess and a
     * failure reports onPkError, both skipped once the view is gone or destroyed.
     */
    public void applyPkMatch2(int type, Integer otherUid) {
        if (getUI() == null) {
            return;
        }
        ApiLiveModel.getDefault().applyPkMatch(getUI().getPageName(), type, otherUid, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (response != null) {
                    getUI().onApplyPkSuccess();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().onPkError();
            }
        });
    }

    /**
     * 开始匹配
     *
     * @param otherUid
     */
    public void startPkMatch(Integer otherUid) {
        // Uses MATCH_INVITE with otherUid as the target.
        applyPkMatch2(MATCH_INVITE, otherUid);
    }

    /**
     * 主播取消匹配
     *
     * @param type
     */
    public void cancelPkMatch2(int type) {
        // getUI() is dereferenced without a check while building the request, so call this only
        // while a view is attached. A non-null response is reported through onPkError, and
        // failures are ignored.
        ApiLiveModel.getDefault().cancelPkMatch(getUI().getPageName(), type, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (response != null) {
                    getUI().onPkError();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * Needs an attached view for the same reason as cancelPkMatch2. A non-null response triggers
     * onPkHeartConfirmed, and failures are ignored.
     */
    public void confirmPkHeart2(long pkId) {
        ApiLiveModel.getDefault().confirmPkHeart(pkId,
                getUI().getPageName(), LivePlayRoomManager.getInstance().getInterParamTag(),
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        if (response != null) {
                            getUI().onPkHeartConfirmed();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }

                });
    }

}
