package com.solrino.person.sub.fans;

import androidx.annotation.NonNull;

import com.solrino.person.network.data.DataRoomAssemble;

/**
 * Click on a live room of the fans/following list's room row (RoomRecommendAdapter). roomId is
 * the tapped room's id, room the whole assemble with its advert data.
 */
public interface FansCallback {

    void onRoomClick(long roomId, @NonNull DataRoomAssemble room);
}
