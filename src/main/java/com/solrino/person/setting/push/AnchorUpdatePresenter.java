/*
 * Sends the three requests behind the anchor push-setting page and hands each result to the
 * attached AnchorUpdateView. Every callback first checks that a view is still attached and not
 * destroyed, so a reply that arrives after the screen closes is dropped. A reply whose body is
 * null or whose isSuccess is false ends in the same view method as a transport error. For switch
 * updates that method is onRequestFailed, and for list loading it is overLoadMore.
 */
package com.solrino.person.setting.push;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.person.setting.push.data.ResponseAnchorPushSetting;
import com.solrino.response.PushSwitchStateResponse;
import api.facade.PersonApiClient;
import app.network.ApiClient;

public class AnchorUpdatePresenter extends BasePresenter2<AnchorUpdateView> {

    /**
     * 更新下发的开关
     */
    public void updateAnchorSwitch(int switchFlag, long userId, int switchCode, int position) {

        // switchCode is the value the caller wants stored, and on success it is echoed back with
        // position so the view can update that row; a call with position 3 and switchCode 1 ends
        // in onAnchorSwitchUpdated(3, 1).
        PersonApiClient.getInstance()
                .updateFollowState(
                        switchFlag,
                        userId,
                        switchCode,
                        "Android_AnchorUpdateActivity",
                        new ApiCallback<ResponseNoData>() {
                            @Override
                            public void onFailure2(@Nullable Throwable throwable) {
                                // No UI work when the view is gone or isDestoryed reports true;
                                // every callback in this class applies the same guard.
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                getUI().onRequestFailed();
                            }

                            @Override
                            public void onSuccess(@Nullable ResponseNoData data) {
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                // The call completed, but a null body or isSuccess false is still
                                // reported as a failure.
                                if (data != null && data.isSuccess()) {
                                    getUI().onAnchorSwitchUpdated(position, switchCode);
                                } else {
                                    getUI().onRequestFailed();
                                }
                            }
                        });
    }

    /** 更新推送开关 */
    public void updatePushSwitch(int type, boolean ot) {
        // type and ot are forwarded unchanged, and all three requests here pass the same caller
        // label string.
        ApiClient.getInstance()
                .fetchPushSwitchState(
                        type,
                        ot,
                        "Android_AnchorUpdateActivity",
                        new ApiCallback<PushSwitchStateResponse>() {
                            @Override
                            public void onFailure2(@Nullable Throwable throwable) {
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                getUI().onRequestFailed();
                            }

                            @Override
                            public void onSuccess(@Nullable PushSwitchStateResponse data) {
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                // Missing data counts as failure; the view is told the server's
                                // reported state from isType(), not the requested ot.
                                if (data == null || data.getData() == null || !data.isSuccess()) {
                                    getUI().onRequestFailed();
                                    return;
                                }
                                getUI().onPushSwitchUpdated(data.getData().isType());
                            }
                        });
    }

    /** 更新下发开关列表 */
    public void loadSwitchList(int pageIndex) {
        // Fixed page size of 20; pageIndex 1 is treated as the first page, the only value that
        // goes to onAnchorsLoaded.
        int pageSize = 20;
        PersonApiClient.getInstance()
                .getAnchorPushSetting(
                        pageIndex,
                        pageSize,
                        "Android_AnchorUpdateActivity",
                        new ApiCallback<ResponseAnchorPushSetting>() {
                            @Override
                            public void onFailure2(@Nullable Throwable throwable) {
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                // A load failure shows no error of its own; it only ends the
                                // load-more state.
                                getUI().overLoadMore();
                            }

                            @Override
                            public void onSuccess(ResponseAnchorPushSetting data) {
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                if (data == null || !data.isSuccess()) {
                                    getUI().overLoadMore();
                                    return;
                                }
                                // Page 1 goes to onAnchorsLoaded, while later pages first end
                                // load-more and then go to onMoreAnchorsLoaded; getData() is
                                // passed on unchecked, so the view receives null when the body
                                // carries no data.
                                if (pageIndex == 1) {
                                    getUI().onAnchorsLoaded(data.getData());
                                } else {
                                    getUI().overLoadMore();
                                    getUI().onMoreAnchorsLoaded(data.getData());
                                }
                            }
                        });
    }
}
