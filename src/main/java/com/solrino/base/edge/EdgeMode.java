/*
 * Lists five ways a layout can be fitted to the status and navigation bars; getEntries returns the
 * enum's entries.
 */
package com.solrino.base.edge;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EdgeMode {
    STATUS_BAR_PADDING,
    STATUS_BAR_MARGIN,
    NAVIGATION_BAR_PADDING,
    NAVIGATION_BAR_MARGIN,
    BEGIN_FROM_STATUS_BAR;

    /**
     * Built once from values(), so every getEntries call returns this same list.
     */
    private static final EnumEntries<EdgeMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<EdgeMode> getEntries() {
        return ENTRIES;
    }
}
