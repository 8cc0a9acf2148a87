/*
 * Runs an action only once the user belongs to a group. checkAndJoin calls the callback at once
 * for a member. Otherwise it shows a confirm dialog, and its confirm button calls joinGroup.
 * joinGroup requests the join by name and oid. On a successful response it may show a
 * server-supplied toast, then posts a sticky ToggleState(true) and runs the callback.
 */
package com.solrino.kilaaudio.chat.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.group.DataJoinGroupMsg;
import com.solrino.kilaaudio.R;
import com.solrino.response.ResponseJoinGroupMsgData;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.network.ApiClient;
import chat.state.ToggleState;

public class CheckGroupMemberHelper {
    private static final String TAG = "CheckGroupMemberHelper";

    /**
     * 入群操作
     */
    private void joinGroup(final Context context, int oid, String name, final JoinCallback callback) {
        // The response's isSuccess() gates both the toast and the completion step, and a null data
        // payload skips only the toast.
        ApiClient.getInstance().fetchJoinGroupMsgByName(name, oid, 0, new ApiCallback<ResponseJoinGroupMsgData>() {
            @Override
            public void onSuccess(ResponseJoinGroupMsgData responseJoinGroupMsgData) {
                if (responseJoinGroupMsgData.isSuccess()) {
                    DataJoinGroupMsg data = responseJoinGroupMsgData.getData();
                    // A toast appears only for group type 1 with a non-empty message; other types
                    // complete without one.
                    if (data!=null && data.getGroupType() == 1){
                        String toastMessage = data.getToastMessage();
                        if (!TextUtils.isEmpty(toastMessage)){
                            ToastUtils.show4(toastMessage);
                        }
                    }
                }

                // The callback runs only for a response where isSuccess() is true.
                // The sticky event is posted only when a callback is present.
                if (responseJoinGroupMsgData.isSuccess() && callback != null) {
                    EventBusHelper.postSticky(new ToggleState(true));
                    callback.onComplete();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                // A failed request is only logged, so no sticky event is posted and the callback
                // does not run.
                AppLogger.common(TAG, "join group error" + throwable.getMessage());
            }
        });

    }

    public void checkAndJoin(final Context context, boolean isMember, String showName, final int oid, final JoinCallback callback) {
        AppLogger.common(TAG, "check is join = " + isMember);
        // Members skip both the dialog and the network request.
        if (isMember) {
            callback.onComplete();
        } else {
            // No cancel listener is set here, so cancelling the dialog leaves the callback
            // uncalled.
            new CommonUseDialog(context)
                    .hideTitleView()
                    .setMessge(R.string.group_member_check)
                    .setCancelBtnText(R.string.cancel)
                    .setConfirmBtnText(R.string.common_join)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            joinGroup(context, oid, showName, callback);
                        }
                    }).show();

        }
    }

    /**
     * Run once the user is a member, or after a successful join.
     */
    public interface JoinCallback {
        void onComplete();
    }
}
