package com.solrino.sharedbox.guard.utils;

import com.solrino.data.guard.DataUserGuardGroupInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The current user's guard-group info per room, as the live and playback rooms last received it.
 * Gift messages read it back by room id to label the sender.
 */
public class GuardUtils {

    private static final GuardUtils INSTANCE = new GuardUtils();

    private final Map<Long, DataUserGuardGroupInfo> guardInfos = new ConcurrentHashMap<>();

    public static GuardUtils getInstance() {
        return INSTANCE;
    }

    /**
     * A null info is ignored, so the previous entry of the room stays.
     */
    public void saveGuardInfo(long roomId, DataUserGuardGroupInfo info) {
        if (info != null) {
            guardInfos.put(roomId, info);
        }
    }

    public DataUserGuardGroupInfo getGuardGroupInfo(long roomId) {
        return guardInfos.get(roomId);
    }

    public void remove(long roomId) {
        guardInfos.remove(roomId);
    }
}
