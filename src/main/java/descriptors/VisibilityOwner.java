/*
 * A declaration that reports a non-null d1_2 visibility together with abstract, final and operator
 * flags.
 */
package descriptors;

import org.jetbrains.annotations.NotNull;

public interface VisibilityOwner extends DeclarationDescriptor {
    @NotNull
    kotlin.reflect.jvm.internal.impl.descriptors.d1_2 getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOperator();
}
