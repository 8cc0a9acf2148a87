/*
 * Lists popup animation kinds for showing, dismissing and flashing. getEntries returns a Kotlin
 * EnumEntries list built once from values(), in declaration order, so Java callers get
 * Kotlin-style entries.
 */
package popup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 枚举类-动画类型
 */
public enum AnimationType {
    /**
     * 无动画
     */
    NONE,
    /**
     * 默认的显示
     */
    NORMAL_SHOW,
    /**
     * 默认的隐藏
     */
    NORMAL_DISMISS,
    /**
     * 偏移 + 更改透明度显示
     */
    OFFSET_Y_SHOW,
    /**
     * 偏移 + 更改透明度隐藏
     */
    OFFSET_Y_DISMISS,
    /**
     * 闪烁
     */
    FLASHING_DISMISS;

    @NotNull
    public static EnumEntries<AnimationType> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
