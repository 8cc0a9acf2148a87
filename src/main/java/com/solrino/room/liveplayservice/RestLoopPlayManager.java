/*
 * Keeps a queue of rest-room loop-play items for one room. parseLoopPlayList reads the loop state
 * and the item list from a Bundle and records the room id; fetchCurrentRestPlay refills the queue
 * from the server for that room; pollNextLoopPlay takes items off the front and remembers the one
 * it took as the current play. Fetch results go to a single RestLoopPlayListener as ready or
 * failed. parseLoopPlayList must run first so that the request carries a room id, which is
 * otherwise 0.
 */
package com.solrino.room.liveplayservice;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.GsonUtil;
import com.solrino.room.core.data.DataRestLoopPlay;
import com.solrino.room.network.RoomNetworkApi;
import com.solrino.room.network.data.DataRestRoomCurrentPlay;
import com.solrino.room.network.response.ResponseRestRoomCurrentPlay;

import java.util.ArrayList;
import java.util.List;

import app.log.AppLogger;

public class RestLoopPlayManager {

    /**
     * Tag sent with each current-play request.
     */
    protected static final String REQUEST_TAG = "Android_LivePlayRoomService";

    private RestLoopPlayListener listener;

    private List<DataRestLoopPlay> loopPlayList;

    private DataRestLoopPlay currentLoopPlay;

    private long roomId;

    /**
     * Set only from the bundle in parseLoopPlayList, and false when the key is absent.
     */
    private boolean loopState = false;

    public RestLoopPlayManager() {
    }

    /**
     * Matches by id only. It returns false when there is no current play or the list is null or
     * empty; for example, current id 7 and list ids [3, 7] give true.
     */
    public boolean containsCurrentPlay(List<DataRestLoopPlay> list) {
        DataRestLoopPlay currentPlay = getCurrentPlay();
        if (currentPlay != null) {
            if (list == null || list.size() == 0) {
                return false;
            }
            for (DataRestLoopPlay dataRestLoopPlay : list) {
                if (currentPlay.getId() == dataRestLoopPlay.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    public DataRestLoopPlay getCurrentPlay() {
        return currentLoopPlay;
    }

    public List<DataRestLoopPlay> parseLoopPlayList(Bundle bundle, long roomId) {
        this.roomId = roomId;
        // The loop state and the JSON item list come from fixed bundle keys.
        loopState = bundle.getBoolean("rest_room_loop_state", false);
        String loopDataStr = bundle.getString("rest_room_loop_play_data");
        // A missing or empty string, or a JSON parse error (which is logged), yields null. The
        // parsed list is returned but not stored in the queue here.
        if (!TextUtils.isEmpty(loopDataStr)) {
            try {
                return GsonUtil.fromJsonList(loopDataStr, DataRestLoopPlay.class);
            } catch (Exception e) {
                AppLogger.common("rest play set loop list error " + e.getMessage());
            }
        }
        return null;
    }

    public DataRestLoopPlay pollNextLoopPlay() {
        if (loopPlayList == null || loopPlayList.size() == 0) return null;
        // Removes from the front, so items come out in list order and the queue shrinks by one per
        // call; when the queue is empty it returns null and currentLoopPlay keeps the last item
        // taken.
        currentLoopPlay = loopPlayList.remove(0);
        return currentLoopPlay;
    }

    public void fetchCurrentRestPlay() {
        RoomNetworkApi.getInstance()
                .getCurrentPlay(roomId, REQUEST_TAG, new ApiResponseCallback<ResponseRestRoomCurrentPlay>() {
                    @Override
                    public void onSuccess(@Nullable ResponseRestRoomCurrentPlay responseRestRoomCurrentPlay) {
                        // Without a listener the response is dropped and the queue stays
                        // unchanged.
                        if (listener == null) {
                            return;
                        }
                        // A null or unsuccessful response is reported as a failure.
                        if (responseRestRoomCurrentPlay != null && responseRestRoomCurrentPlay.isSuccess()) {
                            DataRestRoomCurrentPlay data = responseRestRoomCurrentPlay.getData();
                            List<DataRestLoopPlay> restRoomPlay = null;
                            if (data != null) {
                                restRoomPlay = data.getRestRoomPlay();
                            }
                            // A non-empty server list replaces the queue contents by clearing and
                            // refilling the same list object; an empty or missing list reports
                            // failure and leaves the queue as it was.
                            if (restRoomPlay != null && !restRoomPlay.isEmpty()) {
                                if (loopPlayList == null) {
                                    loopPlayList = new ArrayList<>();
                                }
                                if (loopPlayList.size() > 0) {
                                    loopPlayList.clear();
                                }
                                loopPlayList.addAll(restRoomPlay);
                                listener.onRestLoopReady();
                            } else {
                                listener.onRestLoopFailed();
                            }
                        } else {
                            listener.onRestLoopFailed();
                        }
                    }

                    @Override
                    public void onFailure2(@NonNull Throwable throwable) {
                        if (listener != null) {
                            listener.onRestLoopFailed();
                        }
                    }
                });
    }

    public boolean isLoopState() {
        return loopState;
    }

    public void setListener(RestLoopPlayListener listener) {
        this.listener = listener;
    }

    public void setLoopPlayList(List<DataRestLoopPlay> loopPlayList) {
        // Stored by reference, so a later fetch clears and refills this same list object, and
        // polling removes from it.
        this.loopPlayList = loopPlayList;
    }
}
