/*
 * Lists popup background colour and arrow direction combinations. getEntries returns a Kotlin
 * EnumEntries list built once from values(), keeping declaration order, for Kotlin-style access
 * from Java.
 */
package popup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 枚举类-箭头类型
 */
public enum ArrowStyle {
    /**
     * 蓝色背景向左下箭头
     */
    BLUE_BG_ARROW_LEFT_DOWN,
    /**
     * 蓝色背景向右箭头
     */
    BLUE_BG_ARROW_RIGHT,
    /**
     * 绿色背景向下箭头
     */
    GREEN_BG_ARROW_DOWN,
    /**
     * 红色背景向下箭头
     */
    RED_BG_ARROW_DOWN,
    /**
     * 蓝色背景无箭头
     */
    BLUE_BG_NO_ARROW;

    @NotNull
    public static EnumEntries<ArrowStyle> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
