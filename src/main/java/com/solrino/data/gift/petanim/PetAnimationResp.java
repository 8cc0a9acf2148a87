/*
 * Describes a pet animation by activity id, lottie id, type and an optional play count.
 */
package com.solrino.data.gift.petanim;

import com.solrino.base.network.BaseData;

public class PetAnimationResp implements BaseData {
    private long activityId;
    private long lottieId;
    /**
     * The type is read-only here; callers decide what each value selects.
     */
    private int type;
    // How many times the animation plays (null: the caller's default)
    private Integer playTimes;

    public long getActivityId() {
        return activityId;
    }

    public long getLottieId() {
        return lottieId;
    }

    public int getType() {
        return type;
    }

    public Integer getPlayTimes() {
        return playTimes;
    }
}
