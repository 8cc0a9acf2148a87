/*
 * A declaration whose getName is marked non-null, unlike NamedDescriptor.
 */
package descriptors;

import org.jetbrains.annotations.NotNull;

public interface NamedOwner extends DeclarationDescriptor {
    @NotNull
    kotlin.reflect.jvm.internal.impl.name.f_2 getName();
}
