/*
 * Mutable holder for an id, a lottieId, two path strings, a version, two int type codes, a
 * last-use time and a cache level. All values pass through the constructor and setters unchanged.
 * No member derives or updates one field from another.
 */
package com.solrino.db.data;

public class DataLottie {

    /**
     * Only id is boxed and can be null; every other numeric field starts at 0 when the no-argument
     * constructor is used.
     */
    private Long id;
    private long lottieId;
    private String jsonPath;
    private String imagePath;
    private long version;
    private int resourceFileType;
    private int animSourceType;
    /**
     * The getters have no side effects, so nothing in this class refreshes lastUseTime on access;
     * it changes only through the constructor or setLastUseTime.
     */
    private long lastUseTime;
    private int cacheLevel;

    /**
     * Nine positional arguments, three long and three int, are stored as given. Swapping version
     * and lastUseTime, or two of the int codes, still compiles without notice.
     */
    public DataLottie(Long id, long lottieId, String jsonPath, String imagePath, long version, int resourceFileType, int animSourceType, long lastUseTime, int cacheLevel) {
        this.id = id;
        this.lottieId = lottieId;
        this.jsonPath = jsonPath;
        this.imagePath = imagePath;
        this.version = version;
        this.resourceFileType = resourceFileType;
        this.animSourceType = animSourceType;
        this.lastUseTime = lastUseTime;
        this.cacheLevel = cacheLevel;
    }

    public DataLottie() {}

    public int getAnimSourceType() {
        return animSourceType;
    }

    public int getCacheLevel() {
        return cacheLevel;
    }

    public Long getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public long getLastUseTime() {
        return lastUseTime;
    }

    public long getLottieId() {
        return lottieId;
    }

    public int getResourceFileType() {
        return resourceFileType;
    }

    public long getVersion() {
        return version;
    }

    public void setAnimSourceType(int animSourceType) {
        this.animSourceType = animSourceType;
    }

    public void setCacheLevel(int cacheLevel) {
        this.cacheLevel = cacheLevel;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public void setLastUseTime(long lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    public void setLottieId(long lottieId) {
        this.lottieId = lottieId;
    }

    public void setResourceFileType(int resourceFileType) {
        this.resourceFileType = resourceFileType;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
