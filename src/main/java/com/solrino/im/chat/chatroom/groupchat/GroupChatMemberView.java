/*
 * Declares the screen contract for a paged chat-room member list: showing results, empty and page
 * states, refresh and load-more indicators, and a share dialog that is handed room and share
 * details.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.content.Context;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.share.DataShareInfo;
import com.solrino.im.bean.DataChatRoomMember;

import java.util.List;

public interface GroupChatMemberView extends BaseView {
    void showMembers(List<DataChatRoomMember> results);

    void setEmptyVisible(boolean visible);

    void setRefreshing(boolean refreshing);

    void setLoadingMore(boolean loadingMore);

    String getRequestPage();

    void refreshMembers();

    void setPageState(int state);

    /**
     * Every value the dialog needs is passed as an argument rather than read back from the view.
     */
    void showShareDialog(Context context, boolean isRoomOwner, long shareAnchorId, long roomId, int roomType, int memberCount, DataShareInfo data, int videoType, String mShareSrc, long preShowId, int itemPosition);

    void showEmptyView();
}
