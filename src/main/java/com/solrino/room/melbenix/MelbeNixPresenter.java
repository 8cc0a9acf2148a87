/*
 * Holds the anchor uid, room id and source page type, read from a Bundle or set directly, and
 * tells whether the logged-in user is that anchor.
 */
package com.solrino.room.melbenix;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.collect.login.account.LoginInfoManager;

import org.jetbrains.annotations.Nullable;

public final class MelbeNixPresenter extends BasePresenter2<MelbeNixView> {

    private long anchorUid;
    private long roomId;
    private int fromPageType;

    /**
     * A null Bundle leaves all three fields as they were; a missing key reads as 0, since Bundle's
     * getLong and getInt default to 0.
     */
    public final void readArguments(@Nullable Bundle arguments) {
        if (arguments != null) {
            this.anchorUid = arguments.getLong("key_anchorUid");
            this.roomId = arguments.getLong("key_roomId");
            this.fromPageType = arguments.getInt("fromPageType");
        }
    }

    public final int getFromPageType() {
        return fromPageType;
    }

    public final void setFromPageType(int fromPageType) {
        this.fromPageType = fromPageType;
    }

    public final long getAnchorUid() {
        return anchorUid;
    }

    public final long getRoomId() {
        return roomId;
    }

    public final void setAnchorUid(long value) {
        this.anchorUid = value;
    }

    public final void setRoomId(long value) {
        this.roomId = value;
    }

    /**
     * Compares with the logged-in uid; while anchorUid is still 0, this is true only if that uid
     * is also 0.
     */
    public final boolean isSelfAnchor() {
        return anchorUid == LoginInfoManager.getInstance().getUid();
    }
}
