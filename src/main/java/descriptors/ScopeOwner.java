/*
 * An annotated declaration that acts as a scope. It lists the classes it contributes, its
 * subclasses (which are also ScopeOwners) and a non-null b_2 qualified name.
 */
package descriptors;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

public interface ScopeOwner extends AnnotatedDescriptor, DeclarationDescriptor {
    /**
     * The passed function maps each f_2 name to a Boolean; how the result is used is left to
     * implementations.
     */
    @NotNull
    Collection<ClassifierDescriptor> getContributedClasses(@NotNull Function1<? super kotlin.reflect.jvm.internal.impl.name.f_2, Boolean> resultCallback);

    @NotNull
    Collection<ScopeOwner> getSubclasses();

    @NotNull
    kotlin.reflect.jvm.internal.impl.name.b_2 getFqName();
}
