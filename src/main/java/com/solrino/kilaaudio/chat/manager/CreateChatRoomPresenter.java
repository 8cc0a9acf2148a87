/*
 * Sends the create-room request and returns its result to the view, turning isPrivate into 1 or 0
 * for the API. On a successful response the view first gets the room data, which opens the room,
 * and is then dismissed. A null or unsuccessful response ends the call with no view update, and
 * failures are ignored.
 */
package com.solrino.kilaaudio.chat.manager;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.response.ResponseChatRoomDetail;
import app.api.ApiRequests;
import app.log.AppLogger;

public class CreateChatRoomPresenter extends BasePresenter2<CreateChatRoomView>  {

    public static final String TAG = "CreateChatRoomPresenter";

    public void createChatRoom(long groupId, String name, String cover,
                               boolean isPrivate, String q, String a, Integer rule) {
        ApiRequests.getInstance().createChatRoom(
                getUI().getPageName(), groupId, name, cover, isPrivate ? 1 : 0, q, a,
                rule, new ApiCallback<ResponseChatRoomDetail>() {
                    @Override
                    public void onSuccess(ResponseChatRoomDetail response) {
                        // Checked before any view call, so a result that arrives after the
                        // activity is gone touches no UI.
                        if (isActivityDestoryed()) {
                            AppLogger.common(TAG, "createChatRoom activity destroyed");
                            return;
                        }

                        if (response == null) {
                            AppLogger.common(TAG, "createChatRoom response is null");
                            return;
                        }

                        if (response.isSuccess()) {
                            getUI().onChatRoomCreated(response.getData());
                            getUI().dismiss();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                }
        );
    }
}
