/*
 * A KotlinType that always reports a containing module, which is itself a KotlinType.
 */
package descriptors;

import org.jetbrains.annotations.NotNull;

public interface ModuleOwner extends KotlinType {
    @NotNull
    KotlinType getContainingModule();
}
