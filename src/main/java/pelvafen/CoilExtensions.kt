package pelvafen

import coil.request.n_2

// This file is only for backwards compatibility.

/**
 * Replace `coil.extension.count` with `coil.request.count`.
 */
@Deprecated(
    message = "Replace `coil.extension.count` with `coil.request.count`."
)
/**
 * Each shim only forwards to an n_2 member and adds no logic of its own.
 */
fun n_2.count(): Int = size()

/**
 * Replace `coil.extension.get` with `coil.request.get`.
 */
@Deprecated(
    message = "Replace `coil.extension.get` with `coil.request.get`."
)
/**
 * Marked operator so call sites can write receiver[key].
 */
operator fun n_2.get(key: String): Any? {
    return j(key)
}

/**
 * Replace `coil.extension.isNotEmpty` with `coil.request.isNotEmpty`.
 */
@Deprecated(
    message = "Replace `coil.extension.isNotEmpty` with `coil.request.isNotEmpty`."
)
fun n_2.isNotEmpty() = !isEmpty()
