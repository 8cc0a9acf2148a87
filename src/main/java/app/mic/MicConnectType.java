/*
 * Two mic-connection presentation modes. getEntries hands out a Kotlin EnumEntries list that is
 * created once from values() when the enum class initialises.
 */
package app.mic;

import org.jetbrains.annotations.NotNull;

public enum MicConnectType {
    /**
     * 底部弹出连接麦位框.
     */
    BOTTOM_CONNECT_MIC,
    /**
     * 在麦位上展示卡片连麦.
     */
    MIC_CARD_CONNECT;

    private static final kotlin.enums.EnumEntries<MicConnectType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static @NotNull kotlin.enums.EnumEntries<MicConnectType> getEntries() {
        return entries;
    }
}
