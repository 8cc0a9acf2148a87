/*
 * Once the capability check allows it, this callback reopens the room with open type 20, using the
 * fragment's context, room id and param held by the shared UserCardCallback, then dismisses the
 * user card.
 */
package com.solrino.room.playback;

import android.content.Context;

import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.room.manager.LiveRoomEnterHelper;

class ConfirmCallback extends CapabilityCallback {
    final UserCardCallback callback;

    ConfirmCallback(UserCardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAllowed() {
        Context context = callback.fragment.getContext();
        LiveRoomEnterHelper.openWithTypeAndParam(context, 20, callback.roomId, callback.param);
        callback.userCardManager.dismissCard();
    }
}
