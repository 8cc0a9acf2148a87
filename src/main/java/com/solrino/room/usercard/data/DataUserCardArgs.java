/*
 * A plain mutable holder with fourteen fields. Each setter stores its argument and returns the
 * same object, so one expression can fill it, e.g. create().setUserUid(5).setRoomId(7). No value
 * is validated or copied: the LiveChatBean and strings are kept as given. Only showToRoomBtn lacks
 * a setter.
 */
package com.solrino.room.usercard.data;

import com.solrino.room.network.data.LiveChatBean;

/**
 * What UserCardManager.show needs to open a user card in a room, built by the room presenter
 * with create() and its chained setters.
 */
public class DataUserCardArgs {

    private long userUid;
    private boolean isHost;
    private long userRoomId;
    private boolean followNeedSendEvent;
    private long roomHostUid;
    private long roomId;
    private String roomUserName;
    private LiveChatBean liveChatBean;
    private String requestPage;
    private boolean showPerMsgBtn;
    private String fansGroupName;
    private boolean isPlayback;
    private boolean isLandscape;
    private boolean showToRoomBtn;

    /**
     * Same as new DataUserCardArgs(): every field starts at its Java default (0, false or null)
     * until its setter runs. userRoomId, for instance, is 0 rather than -1 unless set.
     */
    public static DataUserCardArgs create() {
        return new DataUserCardArgs();
    }

    public long getUserUid() {
        return userUid;
    }

    /**
     * Returns this rather than void so the calls can be chained.
     */
    public DataUserCardArgs setUserUid(long userUid) {
        this.userUid = userUid;
        return this;
    }

    public boolean isHost() {
        return isHost;
    }

    public DataUserCardArgs setIsHost(boolean isHost) {
        this.isHost = isHost;
        return this;
    }

    /**
     * The room the card's "to room" jump opens; -1 when the card offers none.
     */
    public long getUserRoomId() {
        return userRoomId;
    }

    /**
     * Stores any value as given; the -1 case has to be passed explicitly, since the default is 0.
     */
    public DataUserCardArgs setUserRoomId(long userRoomId) {
        this.userRoomId = userRoomId;
        return this;
    }

    public boolean getFollowNeedSendEvent() {
        return followNeedSendEvent;
    }

    public DataUserCardArgs setFollowNeedSendEvent(boolean followNeedSendEvent) {
        this.followNeedSendEvent = followNeedSendEvent;
        return this;
    }

    public long getRoomHostUid() {
        return roomHostUid;
    }

    public DataUserCardArgs setRoomHostUid(long roomHostUid) {
        this.roomHostUid = roomHostUid;
        return this;
    }

    public long getRoomId() {
        return roomId;
    }

    public DataUserCardArgs setRoomId(long roomId) {
        this.roomId = roomId;
        return this;
    }

    public String getRoomUserName() {
        return roomUserName;
    }

    public DataUserCardArgs setRoomUserName(String roomUserName) {
        this.roomUserName = roomUserName;
        return this;
    }

    public LiveChatBean getLiveChatBean() {
        return liveChatBean;
    }

    /**
     * Keeps the reference itself, so later changes to that bean are seen through getLiveChatBean.
     */
    public DataUserCardArgs setLiveChatBean(LiveChatBean liveChatBean) {
        this.liveChatBean = liveChatBean;
        return this;
    }

    public String getRequestPage() {
        return requestPage;
    }

    public DataUserCardArgs setRequestPage(String requestPage) {
        this.requestPage = requestPage;
        return this;
    }

    public boolean getShowPerMsgBtn() {
        return showPerMsgBtn;
    }

    public DataUserCardArgs setShowPerMsgBtn(boolean showPerMsgBtn) {
        this.showPerMsgBtn = showPerMsgBtn;
        return this;
    }

    public String getFansGroupName() {
        return fansGroupName;
    }

    public DataUserCardArgs setFansGroupName(String fansGroupName) {
        this.fansGroupName = fansGroupName;
        return this;
    }

    public boolean isPlayback() {
        return isPlayback;
    }

    public DataUserCardArgs setIsPlayback(boolean isPlayback) {
        this.isPlayback = isPlayback;
        return this;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public DataUserCardArgs setIsLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
        return this;
    }

    /**
     * Nothing sets it, so it stays false and the card shows no "to room" button.
     */
    public boolean isShowToRoomBtn() {
        return showToRoomBtn;
    }
}
