/*
 * Single worker that posts the head of the single request queue in order, sending each one through
 * the ConnectionPool connection chosen by the message's tid. A head is peeked, processed and only
 * then removed, so one message blocks those behind it. When a post returns 3, the thread polls
 * until another thread calls handleCaptcha(), then reposts unless the message was cancelled.
 */
package com.solrino.imsdk.core.refactor.post;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.extend.HeadBlockingQueue;
import com.solrino.imsdk.core.refactor.messages.PostData;
import com.solrino.imsdk.core.refactor.messages.PostMessage;
import com.solrino.imsdk.im.UXSDKLog;

import java.util.Objects;

public class DMSinglePostRunnable extends DMPostRunnable {

    private static final String TAG = "DMSinglePostRunnable";

    /**
     * Volatile because the run thread sets it and polls it every 10 ms, while handleCaptcha()
     * clears it from another thread.
     */
    private volatile boolean mIsWaitingCaptcha = false;

    private HeadBlockingQueue<PostMessage> requestQueue = null;

    public DMSinglePostRunnable(final WBIMLiveClient im, final HeadBlockingQueue<PostMessage> requestQueue,
                                final DMPostEngine engine) {
        // Passes null as the base queue, so the base stopRun() skips its clear; this class clears
        // requestQueue itself in stopRun().
        super(im, null, engine);

        this.requestQueue = requestQueue;
    }

    /**
     * Forwards the code only when the head exists and is waiting, but always clears the flag, so
     * the run loop wakes and either retries or gives up on a cancelled message.
     */
    public void handleCaptcha(String captchaCode, boolean waitPrevious, boolean cancelRequest) {
        try {
            PostMessage requestIfc = this.requestQueue.head();
            if (requestIfc != null && requestIfc.isWaiting()) {
                requestIfc.handleCaptcha(captchaCode, waitPrevious, cancelRequest);
            }
        } catch (InterruptedException e) {
            UXSDKLog.e("interrupted in handleCaptcha.", e);
        }

        this.mIsWaitingCaptcha = false;
    }

    /**
     * Builds the data with build(true) and returns the connection's send code, which run() reads
     * (3 starts the captcha wait).
     */
    public int postMessage(PostMessage requestIfc) {
        Objects.requireNonNull(requestIfc, "can't post a null request");

        PostData data = requestIfc.build(true);
        UXSDKLog.d("request " + requestIfc.requestInfo() + " , tid " + data.tid
                + " started.");
        //send msg data by connection and socket
        return ConnectionPool.instance().connection(data.tid).send(data);
    }

    @Override
    public void run() {
        long threadId = 0l;
        // Done under the lock so thread setup cannot interleave with the synchronized stopRun().
        synchronized (this) {
            super.run();

            this.mCurrentThread.setName("DMSinglePostRunnable");
            threadId = this.mCurrentThread.getId();
            UXSDKLog.d("single post thread start, id=" + threadId);
        }
        // Involve capcha code logic, so it is a single thread to handle message in
        // this queue.
        Thread tmpThread = Thread.currentThread();

        // The loop ends once mCurrentThread no longer refers to the thread running this loop.
        while (this.mCurrentThread == tmpThread) {
            try {
                PostMessage requestIfc = this.requestQueue.head();
                // A head that reports isWaiting() is neither posted nor removed and is peeked
                // again on the next pass.
                if (requestIfc != null && !requestIfc.isWaiting()) {
                    if (!requestIfc.isCancelled()) {
                        int ret = postMessage(requestIfc);
                        // Trace: ret 3 waits; an interrupt sets 100 and breaks; cancellation sets
                        // 6 and breaks; otherwise the message is reposted and any non-3 result
                        // ends the loop.
                        while (3 == ret) {//handle capcha code logic
                            this.mIsWaitingCaptcha = true;
                            try {
                                while (this.mIsWaitingCaptcha) {
                                    Thread.sleep(10);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                ret = 100;
                                this.mIsWaitingCaptcha = false;
                            }

                            if (100 == ret) {
                                break;
                            }

                            if (requestIfc.isCancelled()) {
                                ret = 6;
                                break;
                            }

                            ret = postMessage(requestIfc);
                        }
                    }
                    // The head is removed whatever the final code was, including cancelled
                    // messages that were never posted.
                    this.requestQueue.removeHead();
                    UXSDKLog.d("request " + requestIfc.requestInfo() + " removed from queue.");
                }
            } catch (InterruptedException e) {
                UXSDKLog.e("requestQueue interrupted.", e);
                break;
            }
        }

        UXSDKLog.d("single post thread end, id=" + threadId);
    }

    @Override
    public synchronized void stopRun() {
        UXSDKLog.e("stop run.");
        this.requestQueue.clear();
        super.stopRun();
    }
}
