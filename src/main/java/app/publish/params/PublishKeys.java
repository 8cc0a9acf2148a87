/*
 * Groups string key constants behind a private constructor, so INSTANCE is the only instance; it
 * holds no state, and callers read the static fields directly.
 */
package app.publish.params;

import org.jetbrains.annotations.NotNull;

public final class PublishKeys {
    @NotNull
    public final static PublishKeys INSTANCE = new PublishKeys();

    private PublishKeys() {
    }

    @NotNull
    public static final String IS_EDIT = "is_edit";

    @NotNull
    public static final String GROUP_ID = "group_id";

    @NotNull
    public static final String HAVE_VIDEO = "have_video";

    @NotNull
    public static final String MEDIA_TYPE = "media_type";

    @NotNull
    public static final String LAST_ACTION = "last_action";

    /**
     * Unlike the other keys, this value is camel case, so any lookup has to match it exactly
     * rather than follow the snake_case pattern.
     */
    @NotNull
    public static final String IS_SUCCESS = "isSuccess";

    @NotNull
    public static final String CONTENT_TYPE = "content_type";

    @NotNull
    public static final String ERROR_MESSAGE = "error_message";

    @NotNull
    public static final String BIND_CONTENT_ID = "bind_content_id";

    @NotNull
    public static final String FINDPOI_CLICK = "findpoi_click";

    @NotNull
    public static final String PUBLISH_ENTRANCE = "publish_entrance";
}
