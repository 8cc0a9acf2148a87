package app.callback4

import com.facebook.common.references.h_2

/**
 * Ignores every result and callback, and never reports itself cancelled.
 */
class NoOpReleaseListener : ResultSubscriber {
    override fun setCallback(resultSubscriberCallback: ResultSubscriber.ResultCallback?) {}
    override fun isCancelled(): Boolean {
        return false
    }

    override fun onResult(reference: h_2<Any?>, error: Throwable?) {}
}
