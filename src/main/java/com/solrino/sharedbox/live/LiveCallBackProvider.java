package com.solrino.sharedbox.live;

import androidx.annotation.Nullable;

/**
 * A screen that hosts a live room and hands out its callbacks to the panels opened over it.
 */
public interface LiveCallBackProvider {

    @Nullable
    LiveRoomHost getLiveCallBack();
}
