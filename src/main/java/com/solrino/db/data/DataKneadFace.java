/*
 * Mutable holder for a nullable id, an update time, a long androidVersion, a name and three int
 * codes. It is set through the seven-argument constructor or through setters, and no value is
 * checked.
 */
package com.solrino.db.data;

public class DataKneadFace {
    private Long id;
    private long updateTime;
    /**
     * androidVersion is a long while supportMinEngineVersion is an int, so the two version-named
     * values have different ranges and are set independently.
     */
    private long androidVersion;
    private String name;
    private int supportGender;
    private int supportMinEngineVersion;
    private int localResType;

    /**
     * Five of the seven arguments are numeric primitives, two long and three int. Swapping, for
     * example, supportGender and localResType still compiles and is stored as given.
     */
    public DataKneadFace(Long id, long updateTime, long androidVersion, String name, int supportGender, int supportMinEngineVersion, int localResType) {
        this.id = id;
        this.updateTime = updateTime;
        this.androidVersion = androidVersion;
        this.name = name;
        this.supportGender = supportGender;
        this.supportMinEngineVersion = supportMinEngineVersion;
        this.localResType = localResType;
    }

    public DataKneadFace() {}

    public long getAndroidVersion() {
        return androidVersion;
    }

    public Long getId() {
        return id;
    }

    public int getLocalResType() {
        return localResType;
    }

    public String getName() {
        return name;
    }

    public int getSupportGender() {
        return supportGender;
    }

    public int getSupportMinEngineVersion() {
        return supportMinEngineVersion;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAndroidVersion(long androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocalResType(int localResType) {
        this.localResType = localResType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSupportGender(int supportGender) {
        this.supportGender = supportGender;
    }

    public void setSupportMinEngineVersion(int supportMinEngineVersion) {
        this.supportMinEngineVersion = supportMinEngineVersion;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
