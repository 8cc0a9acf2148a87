// Stand-in for the ijkplayer fork "uxijk" (tv.danmaku.uxijk.media.player): one media track's description.
package tv.danmaku.uxijk.media.player.misc;

public class IjkTrackInfo {
    public static final int MEDIA_TRACK_TYPE_UNKNOWN = 0;
    public static final int MEDIA_TRACK_TYPE_VIDEO = 1;
    public static final int MEDIA_TRACK_TYPE_AUDIO = 2;

    private int trackType = MEDIA_TRACK_TYPE_UNKNOWN;

    public int getTrackType() {
        return trackType;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }
}
