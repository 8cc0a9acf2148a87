/*
 * Extends the user card click listener with a callback carrying a user id and a nullable nickname
 * and avatar.
 */
package com.solrino.room.panel.pk;

import hj.UserCardClickListener;

import org.jetbrains.annotations.Nullable;

public interface PKUserCardListener extends UserCardClickListener {
    void onUserCardClick(long toUid, @Nullable String nickName, @Nullable String avatar);
}
