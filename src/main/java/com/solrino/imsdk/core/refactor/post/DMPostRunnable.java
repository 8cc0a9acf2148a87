/*
 * Base for post workers that keeps the engine and an optional DMPostQueue; stopRun() clears that
 * queue, when one is set, before the DMRunnable stop logic, and it holds the object lock while
 * doing so.
 */
package com.solrino.imsdk.core.refactor.post;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.refactor.services.DMRunnable;

public abstract class DMPostRunnable extends DMRunnable {
    protected DMPostEngine mPostEngine;
    protected DMPostQueue<?> mQueue;

    public DMPostRunnable(final WBIMLiveClient service, final DMPostQueue<?> queue, final DMPostEngine engine) {
        super(service);
        this.mPostEngine = engine;
        this.mQueue = queue;
    }

    @Override
    public synchronized void stopRun() {
        if (null != this.mQueue) {
            this.mQueue.clear();
        }

        super.stopRun();
    }

    public DMPostEngine getPostEngine() {
        return mPostEngine;
    }
}
