package com.solrino.room.core.data;

import com.solrino.data.adv.DataAdResp;
import com.solrino.data.live.DataLiveRoomInfo;
import java.io.Serializable;
import java.util.List;

/**
 * The banner of a resting room: the anchor's next announced live, earlier lives to play back, what
 * the room loops meanwhile and an ad.
 */
public class DataRestRoomBannerInfo implements Serializable {

    private DataLiveRoomInfo predictionRoom;
    private List<DataLiveRoomInfo> playbackRoom;
    private List<DataRestLoopPlay> restRoomPlay;
    private DataAdResp thirdAdvBeanAssembleResp;

    public DataLiveRoomInfo getPredictionRoom() {
        return predictionRoom;
    }

    public List<DataLiveRoomInfo> getPlaybackRoom() {
        return playbackRoom;
    }

    public List<DataRestLoopPlay> getRestRoomPlay() {
        return restRoomPlay;
    }

    public DataAdResp getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }

    public boolean hasRestRoomPlay() {
        return restRoomPlay != null && !restRoomPlay.isEmpty();
    }
}
