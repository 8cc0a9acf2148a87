/*
 * Implements every Fresco RequestListener2 callback with an empty body, so a subclass can be
 * registered as a request listener and override only the request or producer events it needs. An
 * instance of this class itself reacts to nothing.
 */
package image.pipeline.listener

import com.facebook.imagepipeline.listener.RequestListener2
import com.facebook.imagepipeline.producers.ProducerContext

open class ProducerListenerAdapter : RequestListener2 {
    override fun onUltimateProducerReached(
        producerContext: ProducerContext,
        producerName: String,
        successful: Boolean
    ) {
    }

    override fun onProducerStart(producerContext: ProducerContext, producerName: String) {
    }

    override fun onRequestStart(producerContext: ProducerContext) {
    }

    override fun onProducerFinishWithSuccess(
        producerContext: ProducerContext,
        producerName: String,
        map: Map<String, String>?
    ) {
    }

    override fun onRequestSuccess(producerContext: ProducerContext) {
    }

    /**
     * Returning false tells the pipeline that this listener needs no per-producer extra map, so
     * the map passed to the onProducerFinish callbacks may be null. A subclass that reads those
     * maps needs to override this to return true.
     */
    override fun requiresExtraMap(producerContext: ProducerContext, producerName: String): Boolean {
        return false
    }

    override fun onRequestCancellation(producerContext: ProducerContext) {
    }

    override fun onProducerEvent(
        producerContext: ProducerContext,
        producerName: String,
        eventName: String
    ) {
    }

    override fun onRequestFailure(producerContext: ProducerContext, throwable: Throwable?) {
    }

    override fun onProducerFinishWithCancellation(
        producerContext: ProducerContext,
        producerName: String,
        map: Map<String, String>?
    ) {
    }

    override fun onProducerFinishWithFailure(
        producerContext: ProducerContext,
        producerName: String,
        throwable: Throwable?,
        map: Map<String, String>?
    ) {
    }
}
