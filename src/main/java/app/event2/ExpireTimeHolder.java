/*
 * Final, immutable holder of one long expire-time value set at construction.
 */
package app.event2;

public final class ExpireTimeHolder {

    private final long expireTime;

    public ExpireTimeHolder(long expireTime) {
        this.expireTime = expireTime;
    }

    public final long getExpireTime() {
        return expireTime;
    }
}
