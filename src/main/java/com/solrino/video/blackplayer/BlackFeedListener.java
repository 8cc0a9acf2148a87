/*
 * Callbacks fired when a feed video item is clicked and when its follow state changes.
 */
package com.solrino.video.blackplayer;

import com.solrino.data.video.DataHomeVideoContent;

public interface BlackFeedListener {
    /**
     * 视频 item 点击事件
     */
    void onFeedVideoClicked(int type, DataHomeVideoContent data);

    /**
     * 黑神话 视频关注状态发生改变回调
     */
    void onFeedFollowChanged(int position, boolean follow);
}
