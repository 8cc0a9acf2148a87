/*
 * A KotlinType with a getter for an h_2 value, which may be null.
 */
package descriptors;

import org.jetbrains.annotations.Nullable;

public interface BuiltInTypeOwner extends KotlinType {
    @Nullable
    kotlin.reflect.jvm.internal.impl.builtins.h_2 getType();
}
