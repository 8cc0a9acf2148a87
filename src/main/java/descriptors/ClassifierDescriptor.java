/*
 * A non-root declaration with visibility and type parameters that describes a classifier. It
 * exposes flags (inner, data, fun, value), its properties, constructors, functions, supertypes,
 * nested class names and an optional outer class. Its class id is typed b_2, whereas
 * ClassDescriptor uses a_2.
 */
package descriptors;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClassifierDescriptor extends DeclarationDescriptorNonRoot, VisibilityOwner, TypeParametersOwner {
    boolean isInner();

    boolean isData();

    boolean isFun();

    @NotNull
    Collection<ValueDescriptor> getProperties();

    @Nullable
    kotlin.reflect.jvm.internal.impl.name.b_2 getClassId();

    @Nullable
    ClassifierDescriptor getOuterClass();

    @NotNull
    Collection<ConstructorDescriptor> getConstructors();

    @NotNull
    Collection<TypeDescriptor> getSupertypes();

    boolean isValue();

    @NotNull
    Collection<kotlin.reflect.jvm.internal.impl.name.f_2> getNestedClassNames();

    @NotNull
    Collection<CallableDescriptor> getFunctions();

    /**
     * Returns SOURCE, BINARY or null.
     */
    @Nullable
    AnnotationRetention getKind();
}
