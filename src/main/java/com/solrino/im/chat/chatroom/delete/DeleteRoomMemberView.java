/*
 * Callbacks the presenter drives on the member-removal screen: loaded pages, end of paging, and a
 * completed removal.
 */
package com.solrino.im.chat.chatroom.delete;

import com.solrino.base.baseclass.ListPageView;
import app.chatroom.ChatRoomMemberState;

import java.util.List;

public interface DeleteRoomMemberView extends ListPageView {
    /**
     * loadMore true means append; false means replace, with null used to clear.
     */
    void onMembersLoaded(List<ChatRoomMemberState> memberList, boolean loadMore);

    void onNoMoreData();


    void onDeleteSuccess();
}
