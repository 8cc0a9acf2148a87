/*
 * Turns follow actions into network requests or a cancel dialog and hands each outcome to one
 * FollowView, which also supplies the request page and context. The fetch, follow and unfollow
 * calls read the signed-in account id from ServiceHub. Before calling back, they check that the
 * view is non-null and not destroyed, so a closed page receives nothing. Fetches end in
 * onFollowStatus or onUnfollowResult, and follows in onFollowAnimate or onRequestFailed. The
 * unfollow dialog can also end in onDialogDismissed.
 */
package com.solrino.sharedbox.attention;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.group.DataJoinGroupMsg;
import com.solrino.data.user.DataRelation;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseRelation;
import com.solrino.room.utils.RoomPageManager;
import com.solrino.sharedbox.person.follow.FollowCallback;
import com.solrino.sharedbox.person.follow.FollowManager;

import app.tallalio.InterParamTag;
import app.network.ApiClient;

import account.ServiceHub;

public class FollowRequester {

    /**
     * The view that owns this requester; every result is delivered to it.
     */
    private FollowView view;

    public FollowRequester(FollowView view) {
        this.view = view;
    }

    private FollowView getView() {
        return view;
    }

    /**
     * 获取关注状态，并显示
     */
    public void fetchRelation(long followUid, boolean needParamTag) {
        long userUid = ServiceHub.getInstance().getAccountService().getAccountId();
        InterParamTag paramTag = null;
        // The parameter tag is sent only when asked for; otherwise null is passed.
        if (needParamTag) {
            paramTag = RoomPageManager.INSTANCE.getLiveInterParamTag2();
        }
        ApiClient.getInstance().fetchRelation(userUid, followUid, getView().getRequestPage(), paramTag,
                new ApiResponseCallback<ResponseRelation>() {
                    @Override
                    public void onSuccess(ResponseRelation responseRelation) {
                        // Only header code 200 updates the view. A null response or any other code
                        // calls back nothing and leaves the display as it was.
                        if (responseRelation != null && responseRelation.getBaseHeader().getCode() == 200) {
                            if (getView() == null || getView().isDestoryed()) {
                                return;
                            }
                            DataRelation dataRelation = responseRelation.getData();
                            getView().onFollowStatus(dataRelation.isFollow());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getView() == null || getView().isDestoryed()) {
                            return;
                        }
                        // A failed fetch is reported as onUnfollowResult, which the views show as
                        // not followed.
                        getView().onUnfollowResult();
                    }
                });
    }

    /**
     * 关注用户  带toast
     */
    public void followWithToast(long followUid, boolean toast) {
        long userUid = ServiceHub.getInstance().getAccountService().getAccountId();
        ApiClient.getInstance().fetchJoinGroupMsgBasic(userUid, followUid, getView().getRequestPage(),
                new ApiResponseCallback<ResponseJoinGroupMsgData>() {
                    @Override
                    public void onSuccess(ResponseJoinGroupMsgData body) {
                        if (getView() == null || getView().isDestoryed()) {
                            return;
                        }
                        // On success, any group toast is shown first and then the follow animation
                        // starts. A body that is not successful is reported as a failure.
                        if (body != null && body.isSuccess()) {
                            handleJoinGroupResult(body, toast);
                            getView().onFollowAnimate(true);
                        } else {
                            getView().onRequestFailed();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getView() == null || getView().isDestoryed()) {
                            return;
                        }
                        getView().onRequestFailed();
                    }
                });
    }

    /**
     * 直接关注用户，不获取加群信息
     */
    public void followDirect(long followUid) {
        long userUid = ServiceHub.getInstance().getAccountService().getAccountId();
        // Same request as followWithToast, but with no group toast.
        ApiClient.getInstance().fetchJoinGroupMsgBasic(userUid, followUid, getView().getRequestPage(),
                new ApiResponseCallback<ResponseJoinGroupMsgData>() {
                    @Override
                    public boolean isCustomErrorCode(
                            int code,
                            @Nullable String errorMessage
                    ) {
                        // Marks 1103 as a code this callback handles. onSuccess below treats a
                        // body carrying it as a completed follow.
                        return code == 1103;
                    }

                    @Override
                    public void onSuccess(@Nullable ResponseJoinGroupMsgData body) {
                        if (getView() == null || getView().isDestoryed()) {
                            return;
                        }
                        if (body != null && body.isSuccess()) {
                            getView().onFollowAnimate(true);
                        } else {
                            // 1103 也按关注成功处理
                            if (body != null && body.getBaseHeader() != null &&
                                    body.getBaseHeader().getCode() == 1103) {
                                getView().onFollowAnimate(true);
                                return;
                            }
                            getView().onRequestFailed();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getView() == null || getView().isDestoryed()) {
                            return;
                        }
                        getView().onRequestFailed();
                    }
                });
    }

    /**
     * 取消关注用户
     */
    public void unfollowWithDialog(long followUid) {
        // Checked before the dialog opens, since the dialog needs the view's context.
        if (getView() == null || getView().isDestoryed()) {
            return;
        }

        long userUid = ServiceHub.getInstance().getAccountService().getAccountId();
        FollowManager.getInstance().showCancelFollowDialog(userUid,
                followUid, getView().getContext(), getView().getRequestPage(), RoomPageManager.INSTANCE.getLiveInterParamTag2(), new FollowCallback() {
                    @Override
                    public void onFollowResult(boolean followed, @Nullable String msg, @Nullable Throwable e) {
                        if (getView() == null || getView().isDestoryed()) {
                            return;
                        }
                        // A true result from the dialog flow starts the unfollow animation; false
                        // is reported as a failed request.
                        if (followed) {
                            getView().onFollowAnimate(false);
                        } else {
                            getView().onRequestFailed();
                        }
                    }

                    @Override
                    public void onRequestStart() {
                        // Adds nothing to the interface's default start behaviour.
                        FollowCallback.super.onRequestStart();
                    }

                    @Override
                    public void onDismiss() {
                        if (getView() == null || getView().isDestoryed()) {
                            return;
                        }
                        // Closing the dialog is reported so the view can clear its pending flag.
                        getView().onDialogDismissed();
                    }
                });
    }

    /**
     * 处理加群返回结果
     *
     * @param body  返回数据
     * @param toast 是否显示toast
     */
    private void handleJoinGroupResult(ResponseJoinGroupMsgData body, boolean toast) {
        // Nothing is shown when the body or its data is null.
        if (body == null || body.getData() == null) {
            return;
        }
        DataJoinGroupMsg data = body.getData();
        // Group type 1 with a toast message shows that message even when toast is false. Otherwise
        // the rule message shows only when toast is true and the message is non-empty. For
        // example, type 2 with toast false shows nothing.
        if (data.getGroupType() == 1 && data.getToastMessage() != null) {
            ToastUtils.show4(data.getToastMessage());
        } else {
            if (toast && !TextUtils.isEmpty(data.getRuleToastMessage())) {
                ToastUtils.show4(data.getRuleToastMessage());
            }
        }
    }

    /**
     * 获取关注状态，纯获取
     */
    public void fetchRelationPlain(long followUid) {
        // Shorthand for fetchRelation without the parameter tag.
        fetchRelation(followUid, false);
    }
}
