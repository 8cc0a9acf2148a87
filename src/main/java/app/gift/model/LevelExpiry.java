/*
 * Immutable pair of an int level and a long expiry time, both fixed in the constructor.
 */
package app.gift.model;

public final class LevelExpiry {
    private final int level;
    private final long expireTime;

    public LevelExpiry(int level, long expireTime) {
        this.level = level;
        this.expireTime = expireTime;
    }

    public final long getExpireTime() {
        return expireTime;
    }

    public final int getLevel() {
        return level;
    }
}
