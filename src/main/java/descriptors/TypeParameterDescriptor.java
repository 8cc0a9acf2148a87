/*
 * A non-root declaration for a type parameter. It exposes its upper bounds, each a TypeDescriptor.
 */
package descriptors;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface TypeParameterDescriptor extends DeclarationDescriptorNonRoot {
    @NotNull
    Collection<TypeDescriptor> getUpperBounds();
}
