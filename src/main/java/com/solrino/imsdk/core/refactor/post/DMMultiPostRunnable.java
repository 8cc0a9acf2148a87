/*
 * Drains the multi request queue on its own thread and hands each live message to a fixed pool of
 * MULTI_SEND_COUNT sender threads. Each sender builds the framed packet and sends it on a pool
 * connection reserved for the packet's tid. The run loop continues while mCurrentThread is still
 * the thread running it. stopRun clears the queue and interrupts the senders under the same lock
 * that run uses to set them up.
 */
package com.solrino.imsdk.core.refactor.post;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.extend.HeadBlockingQueue;
import com.solrino.imsdk.core.refactor.messages.PostData;
import com.solrino.imsdk.core.refactor.messages.PostMessage;
import com.solrino.imsdk.im.UXSDKLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts the requests of the multi queue: up to DMPostEngine.MULTI_SEND_COUNT of them at once, each
 * on its own pool connection. A request is removed from the queue once it has been handed on.
 */
public class DMMultiPostRunnable extends DMPostRunnable {

    private final HeadBlockingQueue<PostMessage> requestQueue;
    private ExecutorService mSenders;

    public DMMultiPostRunnable(final WBIMLiveClient service, final HeadBlockingQueue<PostMessage> requestQueue,
                               final DMPostEngine engine) {
        // The superclass gets the engine's multi data queue, while this class reads its requests
        // from the separately passed requestQueue.
        super(service, engine.getMultiDataQueue(), engine);
        this.requestQueue = requestQueue;
    }

    @Override
    public void run() {
        final ExecutorService senders;
        // The lock shared with stopRun keeps setup and shutdown from interleaving. The executor is
        // copied to a local so the loop still holds it after stopRun sets the field to null.
        synchronized (this) {
            super.run();
            this.mCurrentThread.setName("DMMultiPostRunnable");
            mSenders = Executors.newFixedThreadPool(DMPostEngine.MULTI_SEND_COUNT);
            senders = mSenders;
        }
        Thread tmpThread = Thread.currentThread();
        while (this.mCurrentThread == tmpThread) {
            try {
                // The head is removed before the null and cancelled checks, so a skipped entry is
                // dropped too. An InterruptedException ends the loop.
                final PostMessage request = this.requestQueue.head();
                this.requestQueue.removeHead();
                if (request == null || request.isCancelled()) {
                    continue;
                }
                senders.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Passing true asks for the packet framed with its 4-byte total length.
                        PostData data = request.build(true);
                        ConnectionPool.instance().connection(data.tid).send(data);
                    }
                });
            } catch (InterruptedException e) {
                UXSDKLog.e("multi requestQueue interrupted.", e);
                break;
            }
        }
        // Lets sends already queued to the executor finish without accepting new ones.
        senders.shutdown();
    }

    @Override
    public synchronized void stopRun() {
        this.requestQueue.clear();
        if (mSenders != null) {
            mSenders.shutdownNow();
            mSenders = null;
        }
        super.stopRun();
    }
}
