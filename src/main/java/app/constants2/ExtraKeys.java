/*
 * Holds the string keys for route extras as compile-time constants; a sender and a receiver are
 * matched only by these exact strings, and the class keeps no state.
 */
package app.constants2;

import org.jetbrains.annotations.NotNull;

/**
 * desc: 路由参数key
 */
public final class ExtraKeys {

    /**
     * 唯一id
     */
    @NotNull
    public static final String KEY_ID = "key_id";
    /**
     * 类型
     */
    @NotNull
    public static final String KEY_TYPE = "key_type";

    /**
     * Its value is "type", not "key_type", so both sides of a route must use this same constant.
     */
    @NotNull
    public static final String KEY_TYPE_NAME = "type";

    /**
     * 类型
     */
    @NotNull
    public static final String KEY_TAG_TYPE = "key_tag_type";

    /**
     * 广播剧id
     */
    @NotNull
    public static final String KEY_RADIO_DRAMA_ID = "radioDramaId";

    /**
     * 广播剧剧集id
     */
    @NotNull
    public static final String KEY_RADIO_DRAMA_SET_ID = "radioDramaSetId";

    @NotNull
    public static final ExtraKeys INSTANCE = new ExtraKeys();

    private ExtraKeys() {
    }
}
