/*
 * Describes a block action: the target (blackUid, blackNickName), the acting uid in pullUid, the
 * pages involved and an optional room. shouldShowPullBlack decides from the two uids alone.
 */
package com.solrino.data.share;

import com.solrino.base.network.BaseData;

public class DataPullBlackBean implements BaseData {
    private String behaviorPage;
    private String blackNickName;
    private long blackUid;
    private String requestPage;
    /**
     * Boxed Long, so a missing room stays null rather than 0.
     */
    private Long roomId;
    private long pullUid;

    public String getBehaviorPage() {
        return behaviorPage;
    }

    public void setBehaviorPage(String behaviorPage) {
        this.behaviorPage = behaviorPage;
    }

    public String getBlackNickName() {
        return blackNickName;
    }

    public void setBlackNickName(String blackNickName) {
        this.blackNickName = blackNickName;
    }

    public long getBlackUid() {
        return blackUid;
    }

    public void setBlackUid(long blackUid) {
        this.blackUid = blackUid;
    }

    public String getRequestPage() {
        return requestPage;
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setPullUid(long pullUid) {
        this.pullUid = pullUid;
    }

    /**
     * Only another user can be blocked.
     */
    public boolean shouldShowPullBlack() {
        // Example: blackUid 42 with pullUid 7 gives true, while blackUid equal to pullUid or
        // blackUid 0 gives false. If setPullUid never ran, pullUid is 0, so any positive blackUid
        // passes.
        return blackUid > 0 && blackUid != pullUid;
    }
}
