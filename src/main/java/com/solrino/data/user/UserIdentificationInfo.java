/*
 * Identity badges for a chat user: level, user type, membership, manager and fans group details,
 * animation flags, style and noble data. The outer class has only getters; values are written
 * solely through the nested Builder. The Builder fills a single instance field by field and hands
 * it out from build. Builder fields left unset keep Java defaults: 0, false or null.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import com.solrino.data.im.DataIMNoble;

public class UserIdentificationInfo implements BaseData {
    private int fansGroupLevel;
    private String fansGroupName;
    private int level;
    private long uid;
    /**
     * Stored as an int, not a boolean; the builder passes it through without range checks.
     */
    private int upGradeInFiveMinute;
    private int usertype;
    private boolean buyFansGroup;
    private boolean fromRoom;
    private boolean manager;
    private boolean yearUseAnim;
    private int memberType;
    private int styleId;
    /**
     * Null until setNoble supplies one.
     */
    private DataIMNoble noble;

    public int getFansGroupLevel() {
        return fansGroupLevel;
    }

    public String getFansGroupName() {
        return fansGroupName;
    }

    public int getLevel() {
        return level;
    }

    public long getUid() {
        return uid;
    }

    public int getUpGradeInFiveMinute() {
        return upGradeInFiveMinute;
    }

    public int getUsertype() {
        return usertype;
    }

    public boolean isBuyFansGroup() {
        return buyFansGroup;
    }

    public boolean isFromRoom() {
        return fromRoom;
    }

    public boolean isManager() {
        return manager;
    }

    public boolean isYearUseAnim() {
        return yearUseAnim;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getStyleId() {
        return styleId;
    }

    public DataIMNoble getNoble() {
        return noble;
    }

    /** Builds the info a chat line's badges are drawn from (UserIdentificationInfoLayout). */
    public static class Builder {
        /**
         * Created once per Builder, and build returns this same object. Setters called after build
         * therefore change the info already handed out, and two build calls yield one shared
         * instance.
         */
        private final UserIdentificationInfo info = new UserIdentificationInfo();

        /**
         * Each setter writes straight into info and returns the builder. Calls can chain in any
         * order, and a repeated setter keeps the last value.
         */
        public Builder setUid(long uid) {
            info.uid = uid;
            return this;
        }

        public Builder setLevel(int level) {
            info.level = level;
            return this;
        }

        public Builder setUsertype(int usertype) {
            info.usertype = usertype;
            return this;
        }

        public Builder setMemberType(int memberType) {
            info.memberType = memberType;
            return this;
        }

        public Builder setManager(boolean manager) {
            info.manager = manager;
            return this;
        }

        public Builder setYearUseAnim(boolean yearUseAnim) {
            info.yearUseAnim = yearUseAnim;
            return this;
        }

        public Builder setBuyFansGroup(boolean buyFansGroup) {
            info.buyFansGroup = buyFansGroup;
            return this;
        }

        public Builder setFansGroupName(String fansGroupName) {
            info.fansGroupName = fansGroupName;
            return this;
        }

        public Builder setStyleId(int styleId) {
            info.styleId = styleId;
            return this;
        }

        public Builder setFansGroupLevel(int fansGroupLevel) {
            info.fansGroupLevel = fansGroupLevel;
            return this;
        }

        public Builder setUpGradeInFiveMinute(int upGradeInFiveMinute) {
            info.upGradeInFiveMinute = upGradeInFiveMinute;
            return this;
        }

        public Builder setFromRoom(boolean fromRoom) {
            info.fromRoom = fromRoom;
            return this;
        }

        public Builder setNoble(DataIMNoble noble) {
            info.noble = noble;
            return this;
        }

        /**
         * No validation; an empty builder returns an info with uid 0 and every flag false.
         */
        public UserIdentificationInfo build() {
            return info;
        }
    }
}
