package com.solrino.room.pk.data;

import com.solrino.live.network.entity.data.DataLogin;

/**
 * An anchor that may be invited to a PK or voice connection: the anchor's profile, plus its PK
 * state towards this room (1 may be invited, -1 an invite is pending, any other value may not be
 * invited) and the list row's checked and cancel-invite flags.
 */
public class DataPkUser extends DataLogin {

    private static final int PK_STATE_CAN_INVITE = 1;
    private static final int PK_STATE_INVITING = -1;

    private long pkId;
    private long opponentRoomId;
    private int pkState;
    private boolean checked;
    private boolean cancelInvite;

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public long getOpponentRoomId() {
        return opponentRoomId;
    }

    public void setOpponentRoomId(long opponentRoomId) {
        this.opponentRoomId = opponentRoomId;
    }

    public int getPkState() {
        return pkState;
    }

    public void setPkState(int pkState) {
        this.pkState = pkState;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCancelInvite() {
        return cancelInvite;
    }

    public void setCancelInvite(boolean cancelInvite) {
        this.cancelInvite = cancelInvite;
    }

    public boolean hasCanPK() {
        return pkState == PK_STATE_CAN_INVITE;
    }

    public boolean hasPKInvite() {
        return pkState == PK_STATE_INVITING;
    }

    /**
     * The row's button cancels the invite instead of sending one.
     */
    public boolean isCancelBtnVisible() {
        return hasCanPK() && cancelInvite;
    }

    public boolean hasRoomInfo() {
        return getRoomResp() != null;
    }
}
