/*
 * A named descriptor that always reports a non-null KotlinType as its return type.
 */
package descriptors;

import org.jetbrains.annotations.NotNull;

public interface ReturnTypeOwner extends NamedDescriptor {
    @NotNull
    KotlinType getReturnType();
}
