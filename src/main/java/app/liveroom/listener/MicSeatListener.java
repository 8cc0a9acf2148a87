package app.liveroom.listener;

import com.solrino.room.network.data.DataMicBean;

/**
 * Changes on the mic seats of a room, from the mic lists to the room.
 */
public interface MicSeatListener {

    void onMicStateChanged(boolean isUserTemporaryMute, DataMicBean data);

    void onMicUserRemoved(DataMicBean data);

    void onMicTimeUpdated(long micUid, long remainingTime);

    void onMicIndexChanged(int index);
}
