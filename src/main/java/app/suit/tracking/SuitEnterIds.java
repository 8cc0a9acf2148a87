/*
 * Holds one id string, "3". The private constructor leaves INSTANCE as the only object of the
 * class.
 */
package app.suit.tracking;

import org.jetbrains.annotations.NotNull;

/**
 * 装扮入口 id 常量
 */
public final class SuitEnterIds {
    private SuitEnterIds() {}

    @NotNull
    public static final SuitEnterIds INSTANCE = new SuitEnterIds();

    @NotNull
    public static final String ENTER_ID = "3";
}
