/*
 * A class member with type parameters that describes a constructor through its ordered list of
 * value parameters.
 */
package descriptors;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ConstructorDescriptor extends ClassMemberDescriptor, TypeParametersOwner {
    @NotNull
    List<ValueParameterDescriptor> getValueParameters();
}
