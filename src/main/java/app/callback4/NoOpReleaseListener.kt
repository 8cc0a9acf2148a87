/*
 * Implements ResultSubscriber with no behaviour: it drops the callback, ignores results and
 * errors, and never reports cancellation.
 */
package app.callback4

import com.facebook.common.references.CloseableReference

class NoOpReleaseListener : ResultSubscriber {
    override fun setCallback(resultSubscriberCallback: ResultSubscriber.ResultCallback?) {}
    override fun isCancelled(): Boolean {
        return false
    }

    override fun onResult(reference: CloseableReference<Any?>, error: Throwable?) {}
}
