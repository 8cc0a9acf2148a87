/*
 * String constants for analytics: three map keys (identity, room id and is_kilanew) and three role
 * strings, anchor, caller and audience.
 */
package track.analytics;

/**
 * 身份标识
 * 主播:anchor
 * 被叫连线者:caller
 * 观众:audience
 */
public class LiveRoomIdentity {

    public static final String identityKey = "identity";
    public static final String roomIdKey = "Um_Key_roomID";
    public static final String isKilaNew = "is_kilanew";

    /**
     * 主播
     */
    public static final String anchorRole = "anchor";

    /**
     * 被叫连线者
     */
    public static final String callerRole = "caller";

    /**
     * 观众
     */
    public static final String audienceRole = "audience";

}
