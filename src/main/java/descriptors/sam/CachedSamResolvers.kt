/*
 * Implements SamWithReceiverResolver by keeping the given resolvers and a cache that
 * storageManager.f() creates. Both are fixed at construction.
 */
package descriptors.sam

import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.storage.b_2
import kotlin.reflect.jvm.internal.impl.storage.n_2
import kotlin.reflect.jvm.internal.impl.types.k0_2

class CachedSamResolvers(
    storageManager: n_2,
    samWithReceiverResolvers: Iterable<Any?>
) : SamWithReceiverResolver {
    private val resolvers: Iterable<Any?> = samWithReceiverResolvers
    private val cache: b_2<e_2, k0_2> = storageManager.f()
}
