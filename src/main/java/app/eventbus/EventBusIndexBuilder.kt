/*
 * Collects EventBus SubscriberInfoIndex objects in insertion order without duplicates, for reading
 * through getIndexes (loadIndexes from Java); the shared instance is built once, lazily, under a
 * lock.
 */
package app.eventbus

import android.util.Log
import org.greenrobot.eventbus.meta.SubscriberInfoIndex

/**
 * 事件索引构建器。
 */
internal class EventBusIndexBuilder {
    private val indexes: MutableSet<SubscriberInfoIndex> = LinkedHashSet()

    /**
     * Takes Any so callers need not hold the index type; anything else is only logged and dropped,
     * and this is returned for chaining.
     */
    fun addIndex(subscriberInfoIndex: Any): EventBusIndexBuilder {
        if (subscriberInfoIndex is SubscriberInfoIndex) {
            indexes.add(subscriberInfoIndex)
        } else {
            Log.e(TAG, "addIndex: ")
        }
        return this
    }

    @JvmName("loadIndexes")
    fun getIndexes(): MutableSet<SubscriberInfoIndex> {
        // Returns the live set, so changes by a caller show in later calls.
        return indexes
    }

    companion object {
        const val TAG = "UxEventBusIndexBuilder"

        @JvmStatic
        val instance: EventBusIndexBuilder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }
        private fun createInstance(): EventBusIndexBuilder {
            return EventBusIndexBuilder()
        }
    }
}
