/*
 * Plain holder pairing a level's numeric id with its display name, read and written only through
 * its getters and setters.
 */
package com.solrino.person.noble;

public class MemberLevelInfo {
    private long levelId;
    private String levelName;

    public long getLevelId() {
        return this.levelId;
    }

    public String getLevelName() {
        return this.levelName;
    }

    public void setLevelId(long levelId) {
        this.levelId = levelId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
