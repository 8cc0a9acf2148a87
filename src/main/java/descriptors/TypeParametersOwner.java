/*
 * A declaration that exposes an ordered, non-null list of type parameters.
 */
package descriptors;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypeParametersOwner extends DeclarationDescriptor {
    @NotNull
    List<TypeParameterDescriptor> getTypeParameters();
}
