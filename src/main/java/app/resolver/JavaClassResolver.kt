/*
 * Finds the class descriptor for a Java class model. Source-kind classes with a qualified name
 * come straight from the resolver cache. Nested classes resolve their outer class recursively,
 * then look up their simple name in its inner-class scope. Top-level classes are searched for in
 * the first package fragment of their parent package. A failure at any step yields null.
 */
package app.resolver

import descriptors.ClassKind
import descriptors.JavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import lookup.LookupLocation

class JavaClassResolver(
    val packageFragmentProvider: LazyJavaPackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {
    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        // The cache is consulted only for SOURCE classes that have a qualified name; every other
        // case goes through the lookups below.
        if (fqName != null && javaClass.classKind == ClassKind.SOURCE) {
            return this.javaResolverCache.getClassResolvedFromSource(fqName)
        }
        var outerClassDescriptor: ClassDescriptor? = null
        val outerClass = javaClass.outerClass
        if (outerClass != null) {
            // The recursion climbs the nesting chain: for A.B.C it resolves A from its package,
            // then B inside A, then C inside B.
            val descriptor = resolveClass(outerClass)
            if (descriptor != null) {
                val memberScope = descriptor.unsubstitutedInnerClassesScope
                val contributedClassifier =
                    memberScope.getContributedClassifier(
                        javaClass.name,
                        LookupLocation.FROM_JAVA_LOADER
                    )
                // A classifier that is not a ClassDescriptor turns into null through the safe
                // cast.
                outerClassDescriptor = contributedClassifier as? ClassDescriptor
            }
        } else {
            // Without a qualified name a top-level class cannot be placed in a package.
            if (fqName == null) {
                return null
            }
            val parentFqName = fqName.parent()
            val packageFragment =
                this.packageFragmentProvider.getPackageFragments(parentFqName).firstOrNull()
            if (packageFragment != null) {
                outerClassDescriptor = packageFragment.findClassifierByJavaClass(javaClass)
            }
        }
        return outerClassDescriptor
    }
}
