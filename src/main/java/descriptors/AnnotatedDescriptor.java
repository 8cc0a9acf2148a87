/*
 * A declaration descriptor that exposes its annotations, either as a whole collection or looked up
 * one at a time by a b_2 value.
 */
package descriptors;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnnotatedDescriptor extends DeclarationDescriptor {
    /**
     * Marked nullable, so callers must handle a missing annotation.
     */
    @Nullable
    ClassDescriptor findAnnotation(@NotNull kotlin.reflect.jvm.internal.impl.name.b_2 fqName);

    @NotNull
    Collection<ClassDescriptor> getAnnotations();

    boolean isDeprecated();
}
