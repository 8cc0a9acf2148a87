/*
 * A KotlinType that reports whether it is a vararg, with a nullable element type.
 */
package descriptors;

import org.jetbrains.annotations.Nullable;

public interface VarargOwner extends KotlinType {
    @Nullable
    KotlinType getVarargElementType();

    boolean isVararg();
}
