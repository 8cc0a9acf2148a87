/*
 * Callbacks AllMemberPresenter uses to read the room info and to push member pages, the total
 * count and load-more state to the screen.
 */
package com.solrino.im.chat.chatroom.member;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.bean.DataChatRoomMember;

import java.util.List;

public interface AllMemberView extends BaseView {

    void updateMemberCount(int total);

    void disableLoadMore();

    DataChatRoomInfo getChatRoomInfo();

    void showMembers(List<DataChatRoomMember> list);

    void overRefreshAndLoadMore();

    void onLoadMore();

    void onRefresh();
}
