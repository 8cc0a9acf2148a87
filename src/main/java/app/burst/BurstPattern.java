/*
 * Fixed vibration timings, each an array that alternates off and on durations starting with a 0
 * delay, the layout Android vibration patterns use.
 */
package app.burst;

import org.jetbrains.annotations.NotNull;

/**
 * 振动模式
 */
public enum BurstPattern {

    /**
     * 近似点击 7次
     */
    SHORT_BURST_7(new long[]{ 0, 30, 45, 30, 45, 30, 45, 30, 45, 30, 45, 30, 45, 30 }),
    /**
     * 近似点击 2次
     */
    SHORT_BURST_2(new long[]{ 0, 70, 45, 70 });

    private static final kotlin.enums.EnumEntries<BurstPattern> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    private final long[] durations;


    public @NotNull long[] getDurations() {
        // The stored array itself is returned, so a caller writing into it changes the constant
        // for every later user.
        return durations;
    }

    BurstPattern(long[] durations) {
        this.durations = durations;
    }

    public static @NotNull kotlin.enums.EnumEntries<BurstPattern> getEntries() {
        return entries;
    }

}
