/*
 * The base naming contract. Unlike NamedOwner, its f_2 name may be null.
 */
package descriptors;

import org.jetbrains.annotations.Nullable;

public interface NamedDescriptor {
    @Nullable
    kotlin.reflect.jvm.internal.impl.name.f_2 getName();
}
