/*
 * Serializable bean pairing a share event id with a map of string attributes, filled through
 * setters and read back through getters. Its toString gives both for logging.
 */
package social;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 该bean对分享mob上报的属性进行封装
 */
@SuppressWarnings("ALL")
public class SocialShareMob implements Serializable {
    /**
     * mMobClickAgentMap
     */
    private HashMap<String, String> mobClickAgentMap;
    /**
     * 分享事件
     */
    private String eventId;

    /**
     * get event id
     *
     * @return
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * get mobClickEventMap
     *
     * @return
     */
    public HashMap<String, String> getMobClickAgentMap() {
        // Returns the stored reference itself, so a caller's changes to the map show up in this
        // object. It is null until set.
        return mobClickAgentMap;
    }

    /**
     * set event id
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * set mobClickEventMap
     */
    public void setMobClickAgentMap(HashMap<String, String> mobClickAgentMap) {
        // The map is kept as passed in. Since HashMap and String are Serializable, the bean
        // serializes along with all of its entries.
        this.mobClickAgentMap = mobClickAgentMap;
    }

    @Override
    public String toString() {
        return "SocialShareMob{" +
                "mMobClickAgentMap=" + mobClickAgentMap +
                ", eventId='" + eventId + '\'' +
                '}';
    }
}
