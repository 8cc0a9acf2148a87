/*
 * Gates an action behind group membership: a caller that has already joined gets
 * callback.onComplete() at once, and otherwise a dialog offers to join. On confirm, a join request
 * goes through ApiClient, and the callback fires only after a successful response, right after a
 * sticky Toggle(true) event. A failed request is only logged, so the callback is not reached on
 * that path.
 */
package com.solrino.group.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.network.ApiClient;
import app.toggle.Toggle;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.group.DataJoinGroupMsg;
import com.solrino.group.R;
import com.solrino.response.ResponseJoinGroupMsgData;

public class CheckGroupMemberHelper {

    private static final String TAG = "CheckGroupMemberHelper";

    /**
     * The callback is called directly when joined is true, so it must be non-null there. When
     * joined is false, the confirm listener captures the context, group id, name and callback, and
     * only the confirm button is wired to any further work.
     */
    public void checkMembership(final Context context, boolean joined, final String groupName,
                                final int groupId, final JoinCallback callback) {
        AppLogger.common(TAG, "check is join = " + joined);

        if (joined) {
            callback.onComplete();
            return;
        }

        CommonUseDialog dialog =
            new CommonUseDialog(context).hideTitleView().setMessge(R.string.group_member_check)
                .setCancelBtnText(R.string.cancel).setConfirmBtnText(R.string.group_common_join)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // The argument order switches here because joinGroup takes the id before
                        // the name.
                        joinGroup(context, groupId, groupName, callback);
                    }
                });
        dialog.show();
    }

    /**
     * Sends the join request by group name and id, with a third argument of 0. The response, or
     * the failure, arrives later on the ApiCallback, so checkMembership returns before the join is
     * decided.
     */
    private void joinGroup(Context context, int groupId, String groupName, final JoinCallback callback) {
        ApiClient.getInstance()
                 .fetchJoinGroupMsgByName(groupName, groupId, 0,
                                          new ApiCallback<ResponseJoinGroupMsgData>() {
                                              @Override
                                              public void onSuccess(ResponseJoinGroupMsgData data) {
                                                  // A toast appears only when the response succeeded,
                                                  // carries a non-null payload of group type 1, and
                                                  // has a non-empty message. Any other type, or an
                                                  // empty message, shows nothing but still reaches the
                                                  // completion step below.
                                                  if (data.isSuccess()) {
                                                      DataJoinGroupMsg groupMsg = data.getData();
                                                      if (null != groupMsg) {
                                                          if (groupMsg.getGroupType() == 1) {
                                                              String toastMessage = groupMsg.getToastMessage();
                                                              if (
                                                                  !TextUtils
                                                                      .isEmpty(toastMessage)) {
                                                                  ToastUtils.show4(toastMessage);
                                                              }
                                                          }
                                                      }
                                                  }
                                                  // This runs only when isSuccess() is true. The sticky
                                                  // Toggle(true) is posted before onComplete. A null
                                                  // callback skips
                                                  // both.
                                                  if (data.isSuccess() && callback != null) {
                                                      EventBusHelper
                                                          .postSticky(new Toggle(true));
                                                      callback.onComplete();
                                                  }
                                              }

                                              @Override
                                              public void onFailure2(Throwable throwable) {
                                                  // Only the error is logged here, and the callback is
                                                  // not invoked, so the caller gets no completion for
                                                  // a failed join.
                                                  AppLogger.common(TAG, "join group error" + throwable.getMessage());
                                              }

                                          });
    }

    /**
     * A single-method listener run once membership holds: immediately from checkMembership when
     * already joined, or from joinGroup after a successful join response.
     */
    public interface JoinCallback {
        void onComplete();
    }

}
