/*
 * A named descriptor that also lists its value parameters, each a NamedDescriptor.
 */
package descriptors;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ParameterOwner extends NamedDescriptor {
    @NotNull
    List<NamedDescriptor> getValueParameters();
}
