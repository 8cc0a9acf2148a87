/*
 * Holder of int type codes 1, 2 and 3, with a private constructor and one shared INSTANCE.
 */
package group.pages;

import org.jetbrains.annotations.NotNull;

public final class GroupTypes {
    private GroupTypes() {
    }

    @NotNull
    public static final GroupTypes INSTANCE = new GroupTypes();
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

}
