package com.solrino.group.groupdetail.online.video;

import com.solrino.data.common.DataOnlineUserListResp;

/**
 * Told by an online list page when the group's online users have loaded.
 */
public interface OnlineUserListener {
    void onUserListLoaded(DataOnlineUserListResp dataOnlineUserListResp);
}
