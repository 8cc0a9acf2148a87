/*
 * Routes each PostMessage by its queue preference into one of two request queues, each drained by
 * its own worker: DMSinglePostRunnable for the single queue and DMMultiPostRunnable for the multi
 * queue. The constructor hands both queues and this engine to the workers, so put() feeds them
 * directly. start() submits both workers to the client's thread pool, and messages put earlier
 * simply wait in their queue until then. stop() halts both workers and then resets the shared
 * ConnectionPool.
 */
package com.solrino.imsdk.core.refactor.post;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.extend.HeadBlockingQueue;
import com.solrino.imsdk.core.extend.LinkedHeadBlockingQueue;
import com.solrino.imsdk.core.refactor.messages.PostData;
import com.solrino.imsdk.core.refactor.messages.PostMessage;
import com.solrino.imsdk.im.UXSDKLog;

import java.util.Objects;

public class DMPostEngine {
    private static final String TAG = "DMPostEngine";
    public static final int MULTI_SEND_COUNT = 4;
    public static final int THREAD_COUNT = 4 + 7;
    public static final int IMAGE_BLOCK_SIZE = 8192;
    public static final int AUDIO_BLOCK_SIZE = 2048;
    private WBIMLiveClient mService;

    /*
     * request queues: messages preferring the multi queue go to 'mMultiRequestQueue', all others go to
     * 'mSingleRequestQueue'.
     */
    private HeadBlockingQueue<PostMessage> mMultiRequestQueue;
    private HeadBlockingQueue<PostMessage> mSingleRequestQueue;

    /**
     * Bounded at 64 entries and not unique, so its put() blocks once 64 items are held until
     * removeHead() frees a slot; the engine only creates it and hands it out through
     * getMultiDataQueue().
     */
    private DMPostQueue<PostData> mMultiDataQueue;
    /** Proposed Fragment Number Control.*/
    public static int PROPOSED_FRAGMENT_NUM = 6;
    /**
     * Proposed Mobile Network Fragment Size. Default size: 32kb.
     */
    public static long MOBILE_FRAGMENT_SIZE = 32 * 1024;
    /**
     * Proposed WIFI Fragment Size. default size: 64kb.
     */
    public static long WIFI_FRAGMENT_SIZE = 64 * 1024;

    private DMSinglePostRunnable mSingleRunnable;
    private DMMultiPostRunnable mMultiRunnable;

    /**
     * Builds the queues before the workers because each worker keeps a reference to its queue; the
     * multi request queue is constructed with 64, the single one with no argument.
     */
    public DMPostEngine(final WBIMLiveClient service) {
        super();

        this.mService = service;
        this.mSingleRequestQueue = new LinkedHeadBlockingQueue<>();
        this.mMultiRequestQueue = new LinkedHeadBlockingQueue<>(64);

        this.mMultiDataQueue = new DMPostQueue<PostData>(64);
        this.mSingleRunnable = new DMSinglePostRunnable(this.mService, this.mSingleRequestQueue, this);
        this.mMultiRunnable = new DMMultiPostRunnable(this.mService, this.mMultiRequestQueue, this);
    }

    /**
     * Only MultiQueuePreferred and MultiQueueOnly count as multi, so a null message or any other
     * preference returns false and is routed to the single queue.
     */
    public static boolean isMultiQueue(final PostMessage msg) {
        if (msg != null) {
            PostMessage.QueuePreference preference = msg.getPreference();
            boolean isMulti =
                    (PostMessage.QueuePreference.MultiQueuePreferred == preference
                            || PostMessage.QueuePreference.MultiQueueOnly == preference);
            return isMulti;
        }
        return false;
    }

    public void stopPosting(final PostMessage msg) {

    }

    /**
     * Empties both request queues but leaves the workers running and the multi data queue
     * untouched.
     */
    public void clear() {
        if (this.mMultiRequestQueue != null) {
            this.mMultiRequestQueue.clear();
        }

        if (this.mSingleRequestQueue != null) {
            this.mSingleRequestQueue.clear();
        }
    }

    /**
     * A null message throws NullPointerException; if the blocking put is interrupted, the message
     * is not queued and the exception is only logged.
     */
    public void put(final PostMessage msg) {
        Objects.requireNonNull(msg);

        // put message into queues according to its queue preference, if multi queue preferred, put into
        // multi request queue; otherwise put into single request queue.
        if (isMultiQueue(msg)) {
            try {
                this.mMultiRequestQueue.put(msg);
            } catch (InterruptedException e) {
                UXSDKLog.e("put to multi queue interrupted.", e);
            }
        } else {
            try {
                this.mSingleRequestQueue.put(msg);
            } catch (InterruptedException e) {
                UXSDKLog.e("put to single queue interrupted.", e);
            }
        }
    }

    public void start() {
        UXSDKLog.d("post engine start");
        this.mService.getThreadPool().execute(mSingleRunnable);
        this.mService.getThreadPool().execute(mMultiRunnable);
    }

    /**
     * Each worker's stopRun() clears its queue before stopping, so messages still pending are
     * dropped; the ConnectionPool singleton is reset only when one exists.
     */
    public void stop() {
        UXSDKLog.d("post engine stop");
        if (null != this.mSingleRunnable) {
            this.mSingleRunnable.stopRun();
        }

        if (null != this.mMultiRunnable) {
            this.mMultiRunnable.stopRun();
        }

        if (ConnectionPool.instance() != null) {
            ConnectionPool.instance().reset();
        }
    }

    /**
     * @return the mMultiDataQueue
     */
    public DMPostQueue<PostData> getMultiDataQueue() {
        return mMultiDataQueue;
    }

    /**
     * Reports true while either worker is still running; both workers are created in the
     * constructor, so neither can be null here.
     */
    public boolean isRunning() {
        return this.mSingleRunnable.isRunning() || this.mMultiRunnable.isRunning();
    }
}
