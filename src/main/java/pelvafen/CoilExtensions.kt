package pelvafen

import coil.request.Parameters

// This file is only for backwards compatibility.

/**
 * Replace `coil.extension.count` with `coil.request.count`.
 */
@Deprecated(
    message = "Replace `coil.extension.count` with `coil.request.count`."
)
/**
 * Each shim only forwards to a Parameters member and adds no logic of its own.
 */
fun Parameters.count(): Int = size()

/**
 * Replace `coil.extension.get` with `coil.request.get`.
 */
@Deprecated(
    message = "Replace `coil.extension.get` with `coil.request.get`."
)
/**
 * Marked operator so call sites can write receiver[key].
 */
operator fun Parameters.get(key: String): Any? {
    return value(key)
}

/**
 * Replace `coil.extension.isNotEmpty` with `coil.request.isNotEmpty`.
 */
@Deprecated(
    message = "Replace `coil.extension.isNotEmpty` with `coil.request.isNotEmpty`."
)
fun Parameters.isNotEmpty() = !isEmpty()
