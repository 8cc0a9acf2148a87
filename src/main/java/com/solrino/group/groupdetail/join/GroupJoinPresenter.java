package com.solrino.group.groupdetail.join;

import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.group.DataJoinGroupMsg;
import com.solrino.response.ResponseJoinGroupMsgData;

import app.network.ApiClient;
import app.log.AppLogger;

public class GroupJoinPresenter extends BasePresenter2<GroupJoinView> {

    private static final String TAG = "GroupJoinDialogPresenter";

    private boolean isUiAvailable(){
        return getUI() != null && !getUI().isDestoryed() && ! getUI().isDetached();
    }

    public void joinGroup(long groupId) {
        ApiClient.getInstance().fetchJoinGroupMsgByName(getUI().getPageName(), groupId,0, new ApiResponseCallback<ResponseJoinGroupMsgData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.common(TAG,"join group err  = " + throwable.getMessage());
            }

            @Override
            public void onSuccess(ResponseJoinGroupMsgData response) {
                // The response can arrive after the screen is gone, so the UI is touched only
                // while the activity exists, and only when the server accepted the join.
                if (isActivityExist() && response.isSuccess()) {
                    DataJoinGroupMsg data = response.getData();
                    // A server toast is shown only for group type 1 with a non-empty message.
                    // onJoinSuccess runs for every accepted join, even when data is null.
                    if (data != null && data.getGroupType() == 1) {
                        String toastMessage = data.getToastMessage();
                        if (!TextUtils.isEmpty(toastMessage)) {
                            ToastUtils.show4(toastMessage);
                        }
                    }
                    getUI().onJoinSuccess();
                }

            }
        });
    }

}
