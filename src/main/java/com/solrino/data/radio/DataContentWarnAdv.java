/*
 * Holds an ad placement record: idea and plan ids, a location, a living room id, a user id and a
 * warmAdvPos. Every field has a getter and a setter, so the object can be built in code, and unset
 * fields read 0.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataContentWarnAdv implements BaseData {
    private long idea_id;
    private int location;
    private long plan_id;
    private long living_room;
    private long user;
    private int warmAdvPos;

    public long getIdea_id() {
        return idea_id;
    }

    public int getLocation() {
        return location;
    }

    public long getPlan_id() {
        return plan_id;
    }

    public long getLiving_room() {
        return living_room;
    }

    public void setLiving_room(long living_room) {
        this.living_room = living_room;
    }

    public long getUser() {
        return user;
    }

    public void setUser(long user) {
        this.user = user;
    }

    public int getWarmAdvPos() {
        return warmAdvPos;
    }

    /**
     * warmAdvPos and location are separate ints, and setting one does not change the other.
     */
    public void setWarmAdvPos(int warmAdvPos) {
        this.warmAdvPos = warmAdvPos;
    }

    public void setIdea_id(long idea_id) {
        this.idea_id = idea_id;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setPlan_id(long plan_id) {
        this.plan_id = plan_id;
    }
}
