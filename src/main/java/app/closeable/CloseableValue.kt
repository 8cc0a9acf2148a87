/*
 * Delegate that closes each Closeable value when it is replaced or cleared.
 */
package app.closeable

import java.io.Closeable

class CloseableValue<T: Closeable>(closeable: T? = null)
    : CleanupDelegate<T>(closeable, closeFunction)
