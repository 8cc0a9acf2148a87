/*
 * Supplies fixed fallback answers for LiveRoomHost queries. Each default method returns a constant
 * (0, null or false) and never reads the host, so a null host is accepted. Each *Of method just
 * forwards to its default. The three multi-PK checks likewise return false outright.
 */
package com.solrino.sharedbox.live;

import org.jetbrains.annotations.Nullable;

public final class LiveRoomDefaults {

    public static int defaultMicModel(LiveRoomHost host) {
        return 0;
    }

    @Nullable
    public static PetAnimController defaultPetAnimController(LiveRoomHost host) {
        return null;
    }

    public static boolean defaultHasMicConnecting(LiveRoomHost host) {
        return false;
    }

    public static boolean defaultHasMicWaiting(LiveRoomHost host) {
        return false;
    }

    public static boolean defaultCanJumpOutOfRoom(LiveRoomHost host) {
        return false;
    }

    public static boolean defaultLiving(LiveRoomHost host) {
        return false;
    }

    /**
     * No multi-person connection, friend multi PK or random multi PK by default (a room without PK, such as a
     * playback, is never in one).
     */
    public static boolean isMultiConnecting(LiveRoomHost host) {
        return false;
    }

    public static boolean isMultiFriendMorePeoplePk(LiveRoomHost host) {
        return false;
    }

    public static boolean isMultiRandomPk(LiveRoomHost host) {
        return false;
    }

    /**
     * The *Of methods are the ones LiveRoomHost.LiveRoomHostCompat calls. Each returns its
     * matching default unchanged, here 0.
     */
    public static int micModelOf(LiveRoomHost host) {
        return defaultMicModel(host);
    }

    public static PetAnimController petAnimControllerOf(LiveRoomHost host) {
        return defaultPetAnimController(host);
    }

    public static boolean hasMicConnectingOf(LiveRoomHost host) {
        return defaultHasMicConnecting(host);
    }

    public static boolean hasMicWaitingOf(LiveRoomHost host) {
        return defaultHasMicWaiting(host);
    }

    public static boolean canJumpOutOfRoomOf(LiveRoomHost host) {
        return defaultCanJumpOutOfRoom(host);
    }

    public static boolean livingOf(LiveRoomHost host) {
        return defaultLiving(host);
    }
}
