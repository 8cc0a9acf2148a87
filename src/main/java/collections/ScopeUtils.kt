package collections

import kotlin.reflect.jvm.internal.impl.resolve.scopes.h_2
import kotlin.reflect.jvm.internal.impl.utils.i_2

// Adds into the receiver itself when it is already a LinkedHashSet, otherwise copies into a new one.
operator fun <T> Collection<T>?.plus(collection: Collection<T>): Collection<T>? {
    // An empty argument returns the receiver unchanged, even when it is null.
    if (collection.isEmpty()) return this
    if (this == null) return collection
    // This changes the caller's set in place, so other holders of it see the new elements.
    if (this is LinkedHashSet<T>) {
        this.addAll(collection)
        return this
    }
    val linkedHashSet = LinkedHashSet(this)
    linkedHashSet.addAll(collection)

    return linkedHashSet
}

fun filterScopes(scopes: Iterable<h_2?>): i_2<h_2> {
    val result = i_2<h_2>()
    scopes.forEach {
        if (it != null)
            // This drops nulls and the single instance h_2.c_2.b, compared by identity.
            if (it !== h_2.c_2.b)
                result.add(it)
    }
    return result
}
