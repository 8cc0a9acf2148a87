/*
 * Input page presenter that edits one chat room field. initWithArguments reads the room id from
 * the CHAT_ROOM_ID bundle entry, and submitInput sends the text through ChatRoomApi.modifyChatRoom
 * and then closes the page with a result once the server answers.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.os.Bundle;
import android.text.TextUtils;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.input.CommonInputPresenter;
import com.solrino.im.R;
import com.solrino.response.ResponseChatRoomDetail;

import app.im.ChatRoomApi;

public class ChatRoomInputPage extends CommonInputPresenter {
    public static final String CHAT_ROOM_ID = "chat_room_id";

    /**
     * Stays 0 when no arguments bundle is given.
     */
    private long chatRoomId;

    @Override
    protected void initWithArguments( Bundle args ) {
        super.initWithArguments(args);
        if (args != null) {
            chatRoomId = args.getLong(CHAT_ROOM_ID);
        }
    }

    @Override
    protected void submitInput( String content ) {
        // Whitespace-only text such as "   " trims to empty and is rejected with a toast before
        // any request is sent.
        if (TextUtils.isEmpty(content.trim())) {
            getUI().showToast(R.string.im_chat_room_cannot_null);
            return;
        }

        // The text goes in the first slot after the room id, the slot ChatRoomInfoPresenter always
        // leaves null.
        ChatRoomApi.getInstance().modifyChatRoom(getUI().getPageName(), chatRoomId, content,
                null, null, null, null, new ApiResponseCallback<ResponseChatRoomDetail>() {
            @Override
            public void onFailure2( Throwable e ) {
            }

            @Override
            public void onSuccess( ResponseChatRoomDetail data ) {
                if (!isActivityExist()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                getUI().finishWithResult();
            }
        });
    }

}
