/*
 * Hands event lists to a background thread that writes them to the database. sendEvents wraps a
 * list in a Message for the worker thread, whose handler calls AdvertReportHelper.saveEventsToDb.
 * init must run before sendEvents, because the worker is created only there.
 */
package com.solrino.sharedbox.advevent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import app.log.AppLogger;
import com.solrino.sharedbox.advevent.data.AdvAnalyticsEventList;

class AdvEventDispatcher {

    /**
     * Only messages with this what value are saved; the handler ignores any others.
     */
    private final int messageWhat = 101; // 写入消息
    private Context appContext;
    private AdvEventThread worker;

    // BEGIN SINGLETON STUFF
    @SuppressLint("StaticFieldLeak")
    private static volatile AdvEventDispatcher INSTANCE;

    private AdvEventDispatcher() {
    }

    /**
     * Double-checked locking on the volatile field yields a single instance across threads.
     */
    public static AdvEventDispatcher getInstance() {
        if (INSTANCE == null) {
            synchronized (AdvEventDispatcher.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdvEventDispatcher();
                }
            }
        }
        return INSTANCE;
    }

    private static final String TAG = "AdvAnalyticsMessages";

    public void sendEvents(AdvAnalyticsEventList eventList) {
        Message message = Message.obtain();
        message.obj = eventList;
        message.what = messageWhat;
        worker.dispatch(message);
    }

    /**
     * Keeps the application context rather than the one passed in. The worker is created only on
     * the first call, so later calls reuse the running thread.
     */
    public void init(Context context) {
        if (context != null)
            this.appContext = context.getApplicationContext();

        if (this.worker == null) {
            this.worker = new AdvEventThread();
        }
    }

    class AdvEventThread extends HandlerThread {
        private Handler handler;
        private final Object lock = new Object();

        public AdvEventThread() {
            this("com.solrino.advertising", Process.THREAD_PRIORITY_BACKGROUND);
        }

        /**
         * The thread is started before getLooper so that its looper exists. The handler then runs
         * handleMessage on this background thread.
         */
        private Handler startHandler() {
            this.start();
            return new AdvEventDispatcher.AdvEventThread.AdvEventHandler(this.getLooper());
        }

        public void dispatch(Message message) {
            synchronized (this.lock) {
                // When the handler is missing or the thread has ended, the message is dropped with
                // only a log line.
                if (this.handler != null && this.isAlive()) {
                    this.handler.sendMessage(message);
                } else
                    AppLogger.common(TAG, "Handler is null or not alive");
            }

        }

        public AdvEventThread(String name, int priority) {
            super(name, priority);
            // Building the handler in the constructor means the thread is running as soon as init
            // creates it.
            this.handler = this.startHandler();
        }

        class AdvEventHandler extends Handler {

            public AdvEventHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == messageWhat) {
                    AdvertReportHelper.getInstance().saveEventsToDb((AdvAnalyticsEventList) msg.obj);
                }

            }
        }
    }
}
