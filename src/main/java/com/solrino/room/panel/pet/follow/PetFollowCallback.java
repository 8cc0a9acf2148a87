/*
 * Declares one callback reporting a follow change for a user id, with a status and a non-null
 * creator nickname.
 */
package com.solrino.room.panel.pet.follow;

import org.jetbrains.annotations.NotNull;

/**
 * Pet follow callback.
 */
public interface PetFollowCallback {

    void onFollowChanged(long userId, boolean isFollow, int status, @NotNull String creatorNickname);
}
