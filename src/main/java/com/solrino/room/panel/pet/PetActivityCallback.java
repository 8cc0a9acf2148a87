/*
 * Declares calls that update, set, refresh or remove a pet activity, each pairing an int status
 * with an activity that may be null, plus getters returning a status and a nullable activity.
 */
package com.solrino.room.panel.pet;

import com.solrino.room.panel.pet.data.PetActivityData;

import org.jetbrains.annotations.Nullable;

/**
 * Pet activity callback.
 */
public interface PetActivityCallback {

    void updateActivity(int status, @Nullable PetActivityData activity);

    @Nullable
    PetActivityData getCurrentActivity();

    void setActivity(int status, @Nullable PetActivityData activity);

    int getActivityStatus();

    void refreshActivity(int status, @Nullable PetActivityData activity, boolean isDressUp);

    void removeActivity(int status, @Nullable PetActivityData activity);
}
