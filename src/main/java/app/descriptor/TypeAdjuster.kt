/*
 * Lets callers rewrite a computed k0_2 for a ClassId; IdentityTypeAdjuster returns the computed
 * type unchanged and ignores the ClassId.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.k0_2

interface TypeAdjuster {

    fun adjust(classId: ClassId, computedType: k0_2): k0_2

    object IdentityTypeAdjuster : TypeAdjuster {
        override fun adjust(classId: ClassId, computedType: k0_2): k0_2 {
            return computedType
        }
    }
}
