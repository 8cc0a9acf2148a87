/*
 * Asks the server for a chat room's details and routes the reply to the GuardianChatRoomView. The
 * request is tagged with GuardianGroupFragment's TAG. A success reply with header code 200 hands
 * the room data to the view. Code 84063 makes the view refresh the room instead.
 */
package com.solrino.room.panel.audience.guard;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.response.ResponseChatRoomDetail;
import app.api.ApiRequests;

class GuardianChatRoomPresenter extends BasePresenter2<GuardianChatRoomView> {

    public void enterChatRoom(DataChatRoomResp mChatRoomBean) {
        ApiRequests.getInstance().getChatRoomDetail(mChatRoomBean.getId(), true, GuardianGroupFragment.TAG, new ApiCallback<ResponseChatRoomDetail>() {
            @Override
            public void onSuccess(ResponseChatRoomDetail response) {
                // Drops the reply if the view is gone or destroyed, or if there is no header to
                // read a code from.
                if (getUI() == null || getUI().isDestoryed() || response == null || response.getBaseHeader() == null) {
                    return;
                }

                final int codeCloseButLeave = 84063;
                final int codeSuccess = 200;
                int code = response.getBaseHeader().getCode();
                // Codes other than 84063 and 200 fall through without any view call.
                if (code == codeCloseButLeave) {
                    getUI().refreshChatRoom();
                } else if (code == codeSuccess) {
                    DataChatRoomInfo data = response.getData();
                    getUI().showChatRoomInfo(data);
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                final int codeCloseButLeave = 84063;
                if (code == codeCloseButLeave) {
                    return true;
                }
                return super.isCustomErrorCode(code, msg);
            }

            @Override
            public void onFailure2(@Nullable Throwable throwable) {
            }
        });
    }
}
