/*
 * An annotated value parameter with a nullable f_2 name, a non-null type and a flag for whether it
 * declares a default value.
 */
package descriptors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ValueParameterDescriptor extends AnnotatedDescriptor {
    @Nullable
    kotlin.reflect.jvm.internal.impl.name.f_2 getName();

    @NotNull
    KotlinType getType();

    boolean hasDefaultValue();
}
