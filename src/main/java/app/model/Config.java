/*
 * Pairs an enable flag with a timeout as a value type whose equality, hash and text all come from
 * both fields.
 */
package app.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Config {
    /**
     * Both fields are public and mutable, so a Config used as a hash key must not change
     * afterwards, or its hash stops matching its bucket.
     */
    public boolean enable;
    public long timeout;

    public Config(boolean enable, long timeout) {
        this.enable = enable;
        this.timeout = timeout;
    }

    public final long getTimeout() {
        return timeout;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof Config) {
                Config config = (Config) obj;
                if (this.enable == config.enable) {
                    if (this.timeout == config.timeout) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int enableHash = this.enable ? 1 : 0;
        long timeout = this.timeout;
        // Folds the 64-bit timeout the way Long.hashCode does; for example, enable true with
        // timeout 5000 gives 1*31 + 5000 = 5031.
        return enableHash * 31 + (int) (timeout ^ (timeout >>> 32));
    }

    @Override
    @NotNull
    public String toString() {
        return "Config(enable=" + this.enable + ", timeout=" + this.timeout + ")";
    }
}
