/*
 * Sends a remark-name request for one user. readArguments must run first to fill the request page,
 * target uid and nickname. sendRequest then shows a waiting dialog, calls setUserRemarkName, and
 * on success or failure dismisses the dialog only while the activity still exists. Only success is
 * reported to the view.
 */
package com.solrino.im.chat;

import android.os.Bundle;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.data.base.ResponseNoData;
import app.im.ChatRoomApi;

public class SayHelloPresenter extends BasePresenter2<SayHelloView> {
    private String requestPage;
    private long toUid;
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    /**
     * Missing keys leave the strings null and the uid 0, because these are the Bundle defaults.
     */
    public void readArguments(Bundle from) {
        requestPage = from.getString("key_request_page");
        toUid = from.getLong("key_to_uid");
        nickName = from.getString("key_nick_name");
    }

    /**
     * A failure only dismisses the dialog: no error reaches the view, and onRequestSucceeded is
     * not called.
     */
    public void sendRequest(String name) {
        getUI().showWaitingDialog();
        ChatRoomApi.getInstance().setUserRemarkName(requestPage, toUid, name, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                }
            }

            @Override
            public void onSuccess(ResponseNoData response) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().onRequestSucceeded();
                }
            }
        });
    }
}
