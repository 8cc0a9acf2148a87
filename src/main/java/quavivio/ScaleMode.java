/*
 * Lists the three video scaling choices. It also exposes a cached Kotlin EnumEntries view of them,
 * in declaration order.
 */
package quavivio;

import org.jetbrains.annotations.NotNull;

public enum ScaleMode {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP;

    /**
     * Built once from values() when the class loads, so getEntries() returns the same list object
     * on every call.
     */
    private static final kotlin.enums.EnumEntries<ScaleMode> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<ScaleMode> getEntries() {
        return ENTRIES;
    }

}
