package com.solrino.sharedbox.guard.utils;

import app.eventbus.EventBusHelper;
import fansgroup.FansGroupStateEvent;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.guard.FansGroupInfo;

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

    /**
     * Sets the guard flag of the room's saved info: true once the guard is bought, false after
     * dropping out of the group. A room with no saved info is left as it is.
     */
    public void updateGuardState(long roomId, boolean guard) {
        DataUserGuardGroupInfo info = guardInfos.get(roomId);
        if (info != null) {
            info.setBuyFansGroup(guard);
        }
    }

    /**
     * The guard level went up (room message 640): the room's saved info takes the new level. A
     * room with no saved info is left as it is. upgradeTime is when a trial card raised the level,
     * -1 for a natural upgrade; nothing in this program reads the trial time back, so only the
     * level is kept.
     */
    public void saveGuardLevel(long roomId, int level, long upgradeTime) {
        DataUserGuardGroupInfo info = guardInfos.get(roomId);
        if (info != null) {
            info.setLevel(level);
        }
    }

    /**
     * Tells the pages of the anchor's fans group that the user joined (or left) it.
     */
    public void updateGroupState(long anchorId, boolean joined) {
        EventBusHelper.postSticky(new FansGroupStateEvent(anchorId, joined));
    }

    /**
     * Stores the medal statuses of the room's saved info in the form the chat's fans group info
     * carries them (gms, wgms, aums).
     */
    public void updateMedalStatus(long roomId, int medalStatus, int weekMedalStatus,
                                  int activityUpgradeMedalStatus) {
        DataUserGuardGroupInfo info = guardInfos.get(roomId);
        if (info != null) {
            info.setFansGroupMedalStatus(medalStatus);
            info.setFansGroupWeekMedalStatus(weekMedalStatus);
            info.setActivityUpgradeMedalStatus(activityUpgradeMedalStatus);
        }
    }

    /*
     * The readers below fill the chat message's "gi" block, which the receivers read back as
     * FansGroupInfo (sd, ibg, gn, lv, gms, wgms, aums). A null info reads as no guard.
     */

    public boolean isGuard(DataUserGuardGroupInfo info) {
        return info != null && info.isBuyFansGroup();
    }

    public int getGuardSd(DataUserGuardGroupInfo info) {
        return info == null ? 0 : info.getStyleId();
    }

    public String getGuardName(DataUserGuardGroupInfo info) {
        return info == null ? null : info.getFansGroupName();
    }

    public int getGuardLevel(DataUserGuardGroupInfo info) {
        return info == null ? 0 : info.getLevel();
    }

    /** When the user became a guard (ms), 0 when unknown. */
    public long getBecomeGuardTime(DataUserGuardGroupInfo info) {
        return info == null ? 0L : info.getBecomeGuardTime();
    }

    /**
     * The fans group was renamed (or changed level): the room's saved info follows. A room with
     * no saved info is left as it is.
     */
    public void updateGroupName(long roomId, int level, String name) {
        DataUserGuardGroupInfo info = guardInfos.get(roomId);
        if (info != null) {
            info.setFansGroupName(name);
            info.setLevel(level);
        }
    }

    /**
     * "gms" is FansGroupInfo's fansGroupMedalStatus: 0 when the medal is gray.
     */
    public boolean isGroupMsgDisabled(DataUserGuardGroupInfo info) {
        return info != null && info.isFansGroupMedalGray();
    }

    /**
     * "wgms" is FansGroupInfo's fansGroupWeekMedalStatus: 1 when this week's task is done.
     */
    public boolean isWholeGroupMsgDisabled(DataUserGuardGroupInfo info) {
        return info != null && info.isWeeklyDone();
    }

    /**
     * "aums" is FansGroupInfo's activityUpgradeMedalStatus: 1 when upgraded this week of the
     * activity, else 2.
     */
    public boolean isAllUserMsgDisabled(DataUserGuardGroupInfo info) {
        return info != null
                && info.getActivityUpgradeMedalStatus() == FansGroupInfo.FANS_GROUP_MEDAL_ACTIVITY_UPGRADE;
    }
}
