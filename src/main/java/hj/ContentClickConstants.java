/*
 * Holds the content_user_click event name; the private constructor means INSTANCE is the only
 * instance.
 */
package hj;

import org.jetbrains.annotations.NotNull;

/**
 * 内容点击页面常量
 */
public final class ContentClickConstants {
    @NotNull
    public static final ContentClickConstants INSTANCE = new ContentClickConstants();
    /**
     * 内容点击事件名
     */
    @NotNull
    public static final String EVENT_CONTENT_USER_CLICK = "content_user_click";

    private ContentClickConstants() {
    }
}
