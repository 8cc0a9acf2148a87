package com.solrino.base.view.follow;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.response.ResponseJoinGroupMsgData;

import account.ServiceHub;
import app.network.ApiClient;

/**
 * Sends one follow button's follow and unfollow requests for the signed-in user and
 * reports each outcome to the button. One request per followed uid is kept so it can be
 * cancelled.
 */
public class FollowManager {

    private final FollowView view;
    private final LongSparseArray<CallbackWrapper<?>> requests = new LongSparseArray<>();

    public FollowManager(FollowView view) {
        this.view = view;
    }

    private boolean isViewGone() {
        return view == null || view.isHostDestroyed();
    }

    private long getAccountId() {
        return ServiceHub.getInstance().getAccountService().getAccountId();
    }

    /**
     * Follows uid; with toast, a successful follow shows the toast text the server sends.
     */
    public void follow(long uid, boolean toast) {
        cancelRequest(uid);
        requests.put(uid, ApiClient.getInstance().fetchJoinGroupMsgBasic(getAccountId(), uid, view.getRequestPage(),
                new ApiResponseCallback<ResponseJoinGroupMsgData>() {
                    @Override
                    public void onSuccess(ResponseJoinGroupMsgData body) {
                        requests.remove(uid);
                        if (isViewGone()) {
                            return;
                        }
                        if (body != null && body.isSuccess()) {
                            if (toast && body.getData() != null
                                    && !TextUtils.isEmpty(body.getData().getRuleToastMessage())) {
                                ToastUtils.show4(body.getData().getRuleToastMessage());
                            }
                            view.onFollowChanged(true);
                        } else {
                            view.onFollowRequestFailed();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        requests.remove(uid);
                        if (!isViewGone()) {
                            view.onFollowRequestFailed();
                        }
                    }
                }));
    }

    public void unfollow(long uid) {
        cancelRequest(uid);
        requests.put(uid, ApiClient.getInstance().updateNoData(getAccountId(), uid, view.getRequestPage(), null,
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        requests.remove(uid);
                        if (isViewGone()) {
                            return;
                        }
                        if (data != null && data.isSuccess()) {
                            view.onFollowChanged(false);
                        } else {
                            view.onFollowRequestFailed();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        requests.remove(uid);
                        if (!isViewGone()) {
                            view.onFollowRequestFailed();
                        }
                    }
                }));
    }

    /**
     * Cancels the request in flight for uid, if any; its outcome is then not reported.
     */
    public void cancelRequest(long uid) {
        CallbackWrapper<?> request = requests.get(uid);
        if (request != null) {
            request.cancel();
            requests.remove(uid);
        }
    }
}
