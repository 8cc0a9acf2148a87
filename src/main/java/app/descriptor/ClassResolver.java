/*
 * Lookup contract for class descriptors. resolveClass maps a classId to a descriptor and may
 * return null. hasClassifier tests whether a name exists within a package. getClassesIn lists the
 * classes of a package and never returns null.
 */
package app.descriptor;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.f_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClassResolver {
    @Nullable
    kotlin.reflect.jvm.internal.impl.descriptors.e_2 resolveClass(@NotNull kotlin.reflect.jvm.internal.impl.name.a_2 classId);

    boolean hasClassifier(@NotNull kotlin.reflect.jvm.internal.impl.name.b_2 packageName, @NotNull f_2 name);

    @NotNull
    Collection<kotlin.reflect.jvm.internal.impl.descriptors.e_2> getClassesIn(@NotNull kotlin.reflect.jvm.internal.impl.name.b_2 packageName);
}
