/*
 * An annotated KotlinType that exposes its type arguments, an optional non-root declaration, a
 * debug name, a presentable name and whether it is nullable.
 */
package descriptors;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TypeDescriptor extends AnnotatedDescriptor, KotlinType {
    @NotNull
    List<KotlinType> getArguments();

    @Nullable
    DeclarationDescriptorNonRoot getDeclarationDescriptor();

    @NotNull
    String getDebugName();

    @NotNull
    String getPresentableName();

    /**
     * Describes nullability of this type itself, apart from its arguments.
     */
    boolean isNullable();
}
