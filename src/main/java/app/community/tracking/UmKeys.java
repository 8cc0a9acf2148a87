/*
 * Holds the parameter keys that go with the Um_Event names: current page, source page, label id,
 * group id and dynamic id.
 */
package app.community.tracking;

import org.jetbrains.annotations.NotNull;

public final class UmKeys {
    private UmKeys() {}

    @NotNull public static final String NOW_PAGE = "Um_Key_NowPage";
    @NotNull public static final String SOURCE_PAGE = "Um_Key_source_page";
    @NotNull public static final String LABEL_ID = "Um_Key_labelID";
    @NotNull public static final String GROUP_ID = "Um_Key_groupID";
    @NotNull public static final String DYNAMIC_ID = "Um_Key_dynamicId";

    @NotNull public static final UmKeys INSTANCE = new UmKeys();
}
