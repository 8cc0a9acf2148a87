/*
 * Groups the listener interfaces used by room views: LiveRoomActionListener receives click and
 * uid-change events, and FollowCallback carries follow-status and notice-update results from
 * LiveRestModelManager, with a no-op implementation for callers that ignore both.
 */
package com.solrino.room.core.view;

import android.view.View;

import com.solrino.data.live.DataLiveRoomInfo;

public class LiveRoomCallbacks {

    public interface LiveRoomActionListener {

        void onBackClick();

        void onAvatarClick(DataLiveRoomInfo dataLiveRoomInfo);

        void onFollowClick(DataLiveRoomInfo dataLiveRoomInfo);

        void onItemClick(DataLiveRoomInfo mRoomInfo, View view);

        void onShareClick(DataLiveRoomInfo mRoomInfo);

        void onGiftClick(DataLiveRoomInfo mRoomInfo);

        void onMessageClick(DataLiveRoomInfo mRoomInfo);

        void onConnectMicClick(DataLiveRoomInfo roomInfo);

        void onUidChanged(long uid);

    }

    public interface FollowCallback {

        /**
         * LiveRestModelManager passes false both for "not following" and for any failed or
         * malformed lookup.
         */
        void onFollowResult(boolean followed);

        void onNoticeUpdated();
    }

    /**
     * Package-private no-op implementation, usable where a FollowCallback must be passed but
     * neither result matters.
     */
    static class EmptyFollowCallback implements FollowCallback {

        @Override
        public void onFollowResult(boolean followed) {

        }

        @Override
        public void onNoticeUpdated() {

        }
    }
}
