package com.solrino.room.voiceconnect;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.pk.data.DataPkUser;

import java.util.List;

public interface VoiceConnectView extends BaseView {

    /**
     * 显示被邀请者列表
     *
     * @param list 邀请列表
     */
    void showJoinedUsers(List<Long> list);

    /**
     * 展示搜索结果
     *
     * @param userList    用户列表
     * @param recommend   true 推荐 false搜索结果
     */
    void showSearchResults(List<DataPkUser> userList, boolean recommend);

    /**
     * 展示空视图
     */
    void showEmptyView();

    /**
     * 通知被邀请的对方直播间
     */
    void notifyOpponentRoom(DataPkUser user);
}
