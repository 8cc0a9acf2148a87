package app.liveroom.listener;

import com.solrino.room.network.data.DataMorePanel;

/**
 * What the landscape root container asks of the room that hosts it (VideoRoomLandscapeRootContainer
 * takes it through setCallback2Proxy; LandscapeRoomController implements it from its presenter).
 */
public interface PlayerInfoProvider {

    void release();

    String getStreamUrl();

    boolean isPlaying();

    boolean isMuted();

    String getRoomId();

    String getTitle();

    String getCoverUrl();

    String getAnchorName();

    String getAvatarUrl();

    String getCategory();

    String getLogoUrl();

    String getShareUrl();

    String getRoomName();

    DataMorePanel getMorePanel();
}
