/*
 * Defines lookups that, for a ClassDescriptor, return its functions as d_2, its supertypes as
 * c0_2, its nested class names, and its p0_2 properties for a given Name. EmptyMemberProvider is a
 * stateless default where every lookup returns an empty list, so a class seen through it exposes
 * no members.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.p0_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.c0_2

interface ClassMemberProvider {
    fun getFunctions(classDescriptor: ClassDescriptor): Collection<d_2>
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<c0_2>
    fun getProperties(name: Name, classDescriptor: ClassDescriptor): Collection<p0_2>

    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>

    object EmptyMemberProvider : ClassMemberProvider {
        override fun getFunctions(classDescriptor: ClassDescriptor): Collection<d_2> = emptyList()
        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<c0_2> = emptyList()
        override fun getProperties(name: Name, classDescriptor: ClassDescriptor): Collection<p0_2> = emptyList()
        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()
    }
}
