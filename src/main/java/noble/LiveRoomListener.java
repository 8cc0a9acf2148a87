package noble;

import java.io.Serializable;

/**
 * Channel extra of a recommended room: the ad plan and channel that led to it. It travels in the
 * room intent and is reported once the user enters that room. The ad's resource location is
 * reported as its adv type, the channel source as the media, and the channel and material names as
 * their codes.
 */
public class LiveRoomListener implements Serializable {

    private long roomId;
    private long planId;
    private long ideaId;
    private int advType;
    private String media;
    private String channelCode;
    private String materialCode;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public long getIdeaId() {
        return ideaId;
    }

    public void setIdeaId(long ideaId) {
        this.ideaId = ideaId;
    }

    public int getAdvType() {
        return advType;
    }

    public void setResourceLocation(int resourceLocation) {
        this.advType = resourceLocation;
    }

    public String getMedia() {
        return media;
    }

    public void setChannelSource(String channelSource) {
        this.media = channelSource;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelCode = channelName;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialName(String materialName) {
        this.materialCode = materialName;
    }
}
