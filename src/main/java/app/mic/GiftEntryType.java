/*
 * Enum of five gift entry kinds; getEntries returns a Kotlin EnumEntries list built once from
 * values().
 */
package app.mic;

import org.jetbrains.annotations.NotNull;

public enum GiftEntryType {

  GIFT_PANEL,
  VIP_LIST,
  DATA_CARD,
  SCHEMA,
  LOCAL_NORMAL;

    private static final kotlin.enums.EnumEntries<GiftEntryType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

  public static @NotNull kotlin.enums.EnumEntries<GiftEntryType> getEntries() {
        return entries;
    }
}
