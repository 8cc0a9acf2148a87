/*
 * A named descriptor that adds a nullable a_2 class id and a nullable f_2 top-level name.
 */
package descriptors;

import org.jetbrains.annotations.Nullable;

public interface ClassIdOwner extends NamedDescriptor {
    @Nullable
    kotlin.reflect.jvm.internal.impl.name.a_2 getClassId();

    @Nullable
    kotlin.reflect.jvm.internal.impl.name.f_2 getTopLevelName();
}
