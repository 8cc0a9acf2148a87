/*
 * Delegate holding one nullable value that passes the previous value to the cleanup function when
 * a new one is assigned.
 */
package app.closeable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that passes the previous value to [cleanupFunction] when it gets replaced.
 **/
open class CleanupDelegate<T>(
    initialValue: T? = null,
    private val cleanupFunction: (T) -> kotlin.Unit
) : ReadWriteProperty<Any?, T?> {
    private var value: T? = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        val oldValue = this.value
        // Nothing is cleaned when nothing was held or the same instance is reassigned. Assigning
        // null cleans the old value and leaves nothing held.
        if (oldValue != null && oldValue !== value) {
            cleanupFunction(oldValue)
        }
        this.value = value
    }
}
