/*
 * A callable class member that has type parameters, an optional extension receiver, a return type,
 * value parameters and a suspend flag. The nested Defaults class adds a static helper built only
 * on these getters.
 */
package descriptors;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CallableDescriptor extends ClassMemberDescriptor, TypeParametersOwner {
    @Nullable
    NamedDescriptor getExtensionReceiver();

    @NotNull
    KotlinType getReturnType();

    boolean isSuspend();

    @NotNull
    List<ValueParameterDescriptor> getValueParameters();

    final class Defaults {
        /**
         * Returns true exactly when getExtensionReceiver is non-null, and reads nothing else.
         */
        public static boolean hasExtensionReceiver(@NotNull CallableDescriptor callableDescriptor) {
            return callableDescriptor.getExtensionReceiver() != null;
        }
    }
}
