/*
 * Callbacks for the live-room lock page's play button and room info.
 */
package com.solrino.room.lock;

import com.solrino.base.baseclass.BaseView;

public interface LiveRoomLockView extends BaseView {

    void setPlayPauseState(boolean isPlaying);

    void updateLiveRoomView(String title, String nickName, String cover);

}
