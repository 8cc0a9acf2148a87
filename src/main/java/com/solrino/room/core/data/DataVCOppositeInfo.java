package com.solrino.room.core.data;

import com.solrino.room.core.engine.base.bean.DataJoinUser;
import com.solrino.room.pk.data.DataRoomPkResp;
import java.io.Serializable;
import java.util.List;

/**
 * The other side of a voice connection: its host, room and channel uid, the connection's PK id and
 * state, this side's identity in it and the users already joined.
 */
public class DataVCOppositeInfo implements Serializable {

    private long pkId;
    private int state;
    private long opponent;
    private long opponentItemId;
    private int opponentIntUid;
    private String identity;
    private List<DataJoinUser> currentUsers;

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Whether the PK has switched to voice (state holds the PK step, as DataRoomPkResp.isPKVoiceState reads it).
     */
    public boolean isPKVoiceState() {
        return state == DataRoomPkResp.PK_VOICE;
    }

    public long getOpponent() {
        return opponent;
    }

    public void setOpponent(long opponent) {
        this.opponent = opponent;
    }

    public long getOpponentItemId() {
        return opponentItemId;
    }

    public void setOpponentItemId(long opponentItemId) {
        this.opponentItemId = opponentItemId;
    }

    public int getOpponentIntUid() {
        return opponentIntUid;
    }

    public void setOpponentIntUid(int opponentIntUid) {
        this.opponentIntUid = opponentIntUid;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public List<DataJoinUser> getCurrentUsers() {
        return currentUsers;
    }

    public void setCurrentUsers(List<DataJoinUser> currentUsers) {
        this.currentUsers = currentUsers;
    }
}
