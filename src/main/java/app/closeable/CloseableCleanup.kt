/*
 * Cleanup function for CleanupDelegate that closes the released Closeable.
 */
package app.closeable

import java.io.Closeable

val closeFunction: (Closeable) -> kotlin.Unit = { it.close() }
