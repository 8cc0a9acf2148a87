/*
 * Opens the live room of the user behind a timeline card, and returns without doing anything if
 * the item, its model, its user or its room is missing.
 */
package com.solrino.person.personal.homepage;

import android.view.View;

import com.solrino.collect.dynamic.card.DynamicCardActions;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

public class LiveRoomCardItem extends DynamicCardActions {

    @Override
    public void openRoomOrProfile(View v, TimelineItemResp item, long requestPage, long mInjectUserId) {
        if (item == null) {
            return;
        }
        DynamicModel dynamicModel = item.getDynamicModel();
        if (dynamicModel == null) {
            return;
        }
        DataLogin userInfo = dynamicModel.getUserResp();
        if (userInfo == null) {
            return;
        }
        DataLiveRoomInfo roomInfo = userInfo.getRoomResp();
        if (roomInfo == null) {
            return;
        }
        long userId = userInfo.getUid();
        long roomId = roomInfo.getRoomId();
        // jumpType is 1 only when the card sits on request page 18001, and 0 otherwise.
        long jumpType = 18001L == requestPage ? 1 : 0L;
        // 用户在自己的个人页打开直播间
        if (mInjectUserId == userId) {
            requestPage = 14002L;
        }
        // When the card's user equals mInjectUserId, for example both 42, the page sent here is
        // 14002 regardless of the page passed in.
        jumpToLiveRoom2(roomId, v.getContext(), userId, requestPage, jumpType);
    }
}
