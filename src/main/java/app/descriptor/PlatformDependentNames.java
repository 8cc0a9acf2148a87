/*
 * Holds one fully qualified name, kotlin.internal.PlatformDependent. It is created once when the
 * class loads, and its static getter hands out that same instance every time.
 */
package app.descriptor;

import org.jetbrains.annotations.NotNull;

public final class PlatformDependentNames {
    @NotNull
    private static final kotlin.reflect.jvm.internal.impl.name.b_2 PLATFORM_DEPENDENT_FQ_NAME = new kotlin.reflect.jvm.internal.impl.name.b_2("kotlin.internal.PlatformDependent");

    @NotNull
    public static final kotlin.reflect.jvm.internal.impl.name.b_2 getPLATFORM_DEPENDENT_FQ_NAME() {
        return PLATFORM_DEPENDENT_FQ_NAME;
    }
}
