/*
 * A class member for a property, with var and const flags and a non-null KotlinType.
 */
package descriptors;

import org.jetbrains.annotations.NotNull;

public interface ValueDescriptor extends ClassMemberDescriptor {
    boolean isVar();

    boolean isConst();

    @NotNull
    KotlinType getType();
}
