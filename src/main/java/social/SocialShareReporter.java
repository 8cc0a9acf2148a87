/*
 * Serializable bean gathering the string fields reported for a share: type, content id, room
 * status, source, screenshot flag and extra info. It is filled through one of two constructors or
 * through setters. Numeric string constants at the end give code and source values to assign.
 * toString renders every field except extraInfo.
 */
package social;

import java.io.Serializable;

/**
 * 上报社交字段封装
 */
@SuppressWarnings("ALL")
public class SocialShareReporter implements Serializable {
    /**
     * Set by both constructors; unlike the others, this field has no getter-side default and stays
     * null only with the no-argument constructor.
     */
    private String shareType;
    /**
     * contentId
     */
    private String contentId;
    /**
     * roomState
     */
    private String roomStatus;
    /**
     * isScreenShotShare
     */
    private String screenShotShare;
    /**
     * source
     */
    private String source;
    /**
     * extraInfo
     */
    private String extraInfo;


    /**
     * getContentId
     *
     * @return
     */
    public String getContentId() {
        return contentId;
    }

    /**
     * getIsScreenShotShare
     *
     * @return
     */
    public String getScreenShotShare() {
        return screenShotShare;
    }


    /**
     * getRoomState
     *
     * @return
     */
    public String getRoomStatus() {
        return roomStatus;
    }


    /**
     * getExtraInfo
     *
     * @return
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * get source
     *
     * @return
     */
    public String getSource() {
        return source;
    }

    /**
     * 获取分享类型
     *
     * @return
     */
    public String getShareType() {
        return shareType;
    }

    /**
     * setContentId
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * setIsScreenShotShare
     */
    public void setScreenShotShare(String screenShotShare) {
        this.screenShotShare = screenShotShare;
    }


    /**
     * setRoomState
     */
    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }


    /**
     * setExtraInfo
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * setSource
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 设置分享类型
     */
    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    /**
     * toString
     *
     * @return
     */
    @Override
    public String toString() {
        // extraInfo is left out of this text, so two reporters that differ only there print the
        // same string.
        return "SocialShareReporter{" +
                "type='" + shareType + '\'' +
                ", contendId='" + contentId + '\'' +
                ", roomStatus='" + roomStatus + '\'' +
                ", source='" + source + '\'' +
                ", isScreenShotShare='" + screenShotShare + '\'' +
                '}';
    }

    /**
     * Leaves every field null, for filling through the setters.
     */
    public SocialShareReporter() {
    }

    /**
     * contentId:内容id
     * roomState:直播间状态
     * source:分享入口路径
     * screenShotShare:是否截屏分享
     *
     * @param contentId
     * @param roomState
     */
    public SocialShareReporter(final String shareType, final String contentId, final String roomState, final String source, final String screenShotShare) {
        // Arguments are taken in the order shareType, contentId, roomState, source,
        // screenShotShare. extraInfo stays null.
        this.shareType = shareType;
        this.contentId = contentId;
        this.roomStatus = roomState;
        this.source = source;
        this.screenShotShare = screenShotShare;
    }

    /**
     * contentId:内容id
     * source:分享入口路径
     * screenShotShare:是否截屏分享
     *
     * @param contentId
     * @param source
     * @param screenShotShare
     */
    public SocialShareReporter(final String shareType, final String contentId, final String source, final String screenShotShare) {
        // Here the third argument is source, whereas in the five-argument form it is roomState.
        // For example, ("a","b","c","d") sets source to "c" and screenShotShare to "d", and leaves
        // roomStatus and extraInfo null.
        this.shareType = shareType;
        this.contentId = contentId;
        this.source = source;
        this.screenShotShare = screenShotShare;
    }

    /**
     * The CODE_ values run from "-1" and then "1" to "16", skipping "0"; they are plain strings,
     * so comparisons must use equals rather than ==.
     */
    public static final String CODE_NEG_1 = "-1";
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";
    public static final String CODE_6 = "6";
    public static final String CODE_7 = "7";
    public static final String CODE_8 = "8";
    public static final String CODE_9 = "9";
    public static final String CODE_10 = "10";
    public static final String CODE_11 = "11";
    public static final String CODE_12 = "12";
    public static final String CODE_13 = "13";
    public static final String CODE_14 = "14";
    public static final String CODE_15 = "15";
    public static final String CODE_16 = "16";
    /**
     * SOURCE_1 to SOURCE_5 hold the same strings as CODE_1 to CODE_5, so a stored value alone
     * cannot show which set it was taken from.
     */
    public static final String SOURCE_1 = "1";
    public static final String SOURCE_2 = "2";
    public static final String SOURCE_3 = "3";
    public static final String SOURCE_4 = "4";
    public static final String SOURCE_5 = "5";

}
