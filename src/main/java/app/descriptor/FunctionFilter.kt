/*
 * Decides for each class and p0_2 descriptor whether the descriptor is kept. AllowAllFilter keeps
 * everything, and ExcludeAnnotatedFilter decides by a check on the descriptor's annotations.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.p0_2

interface FunctionFilter {
    fun isIncluded(
        classDescriptor: ClassDescriptor,
        functionDescriptor: p0_2
    ): Boolean

    object AllowAllFilter : FunctionFilter {
        override fun isIncluded(
            classDescriptor: ClassDescriptor,
            functionDescriptor: p0_2
        ): Boolean = true
    }

    /**
     * Keeps the descriptor only when annotations.i1, called with the name from
     * JdkPlatformDependentNames, returns false; a true result drops it.
     */
    object ExcludeAnnotatedFilter : FunctionFilter {
        override fun isIncluded(
            classDescriptor: ClassDescriptor,
            functionDescriptor: p0_2
        ): Boolean =
            !functionDescriptor.annotations.i1(JdkPlatformDependentNames.getPlatformDependentFqName())
    }
}
