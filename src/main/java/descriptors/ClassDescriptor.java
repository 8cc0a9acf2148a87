/*
 * A declaration descriptor for a class, with a nullable a_2 class id, an optional companion
 * object, its constructors and a data flag. A static helper sits in the nested Defaults class.
 */
package descriptors;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClassDescriptor extends DeclarationDescriptor {

    final class Defaults {
        /**
         * Returns false for every argument, so this helper never reports a class as a fun
         * interface.
         */
        public static boolean isFunInterface(@NotNull ClassDescriptor classDescriptor) {
            return false;
        }
    }

    @Nullable
    kotlin.reflect.jvm.internal.impl.name.a_2 getClassId();

    @Nullable
    ClassifierDescriptor getCompanionObjectDescriptor();

    @NotNull
    Collection<NamedDescriptor> getConstructors();

    boolean isData();
}
