package com.solrino.room.melbenix;

import androidx.annotation.Nullable;

/**
 * What the MelbeNix panel hands back to the room: a mini-program scheme to open, and the guardian
 * join that the panel's join dialog confirmed.
 */
public interface GuardianJoinCallback {

    void jumpMiniProgram(@Nullable String url);

    void onJoinGuardian(@Nullable Long uid);
}
