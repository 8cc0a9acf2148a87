package descriptors;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

import callback.ResultCallback;

public interface ScopeOwner extends AnnotatedDescriptor, DeclarationDescriptor {
    @NotNull
    Collection<ClassifierDescriptor> getContributedClasses(@NotNull ResultCallback<? super kotlin.reflect.jvm.internal.impl.name.f_2, Boolean> resultCallback);

    @NotNull
    Collection<ScopeOwner> getSubclasses();

    @NotNull
    kotlin.reflect.jvm.internal.impl.name.b_2 getFqName();
}
