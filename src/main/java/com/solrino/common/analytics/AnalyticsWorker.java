/*
 * A singleton that hands all analytics work to one background HandlerThread, where handleMessage
 * runs each queued message in turn. init must run before any post method, because those methods
 * use workerThread, which init creates. With report type 1, events are sent at once; failed ones
 * are cached in memory and in SharedPreferences, up to 300, and resent on request. With other
 * report types, events are stored in a database table and uploaded cacheLimit at a time. A
 * separate batch table, filled by postSaveEvent, is uploaded 50 rows at a time. Network failures
 * and event lists are passed to ApiFailureReporter.
 */
package com.solrino.common.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.solrino.base.network.ApiResponse;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.common.analytics.data.AnalyticsEvent;
import com.solrino.common.analytics.data.AnalyticsEventList;
import com.solrino.common.analytics.data.AnalyticsResponseNoData;
import com.solrino.common.analytics.db.AnalyticsDBHelper;
import com.solrino.db.data.BatchDBEvent;
import com.solrino.db.data.DataAnalyticsDB;
import com.solrino.db.gen.BatchDBEventDao;
import com.solrino.db.greendao.GreenDAOManager;

import app.appinit.AppConfig;

import app.log.AppLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * Hands analytics events to a background thread that sends them, stores them in the database,
 * or caches them when sending fails.
 */
class AnalyticsWorker {
    /**
     * BATCH_SIZE is both the stored-row count that starts a batch upload and the maximum number of
     * rows sent in one batch.
     */
    public static final int BATCH_SIZE = 50;
    /**
     * Upper bound on cached failed events; when it is exceeded, the oldest events are dropped.
     */
    private static final int MAX_CACHED_EVENTS = 300;
    private static final String TAG = "e";

    /**
     * Message codes handled by WorkerHandler. MSG_UPLOAD_ONE is posted by postNetworkData.
     */
    private final int MSG_RESEND_FAILURES = -1;
    private final int MSG_SEND_SINGLE = 1;
    private final int MSG_SAVE_EVENT = 2;
    private final int MSG_UPLOAD_ONE = 3;
    private final int MSG_UPLOAD_LIST = 4;

    @SuppressLint("StaticFieldLeak")
    private static volatile AnalyticsWorker instance;
    /**
     * The application context, set by init. Caching and resending failures do nothing while it is
     * null.
     */
    private Context context;
    /**
     * handleMessage reads this without a null check, so init must have received a non-null config
     * before the first message is handled.
     */
    private AnalyticsConfig config;
    private WorkerThread workerThread;

    private AnalyticsWorker() {

    }

    public static AnalyticsWorker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsWorker.class) {
                if (instance == null) {
                    instance = new AnalyticsWorker();
                }
            }
        }
        return instance;
    }

    /**
     * post the event list to the work.
     * WorkerHandler hands it to ApiFailureReporter.
     */
    public void postEventList(AnalyticsEventList eventList) {
        // The list is handed to ApiFailureReporter.saveEvents on the worker thread.
        Message message = Message.obtain();
        message.obj = eventList;
        message.what = MSG_UPLOAD_LIST;
        workerThread.enqueue(message);
    }

    /**
     * post an event to the work.
     * WorkerHandler stores it in the batch table and uploads a batch
     * once enough events are stored.
     */
    public void postSaveEvent(AnalyticsEvent event) {
        Message message = Message.obtain();
        message.obj = event;
        message.what = MSG_SAVE_EVENT;
        workerThread.enqueue(message);
    }

    /**
     * post an event to the work.
     * WorkerHandler sends it at once in real-time mode,
     * otherwise stores it in the database and uploads when the cache limit is reached.
     */
    public void postSingleEvent(AnalyticsEvent event) {
        Message message = Message.obtain();
        message.obj = event;
        message.what = MSG_SEND_SINGLE;
        workerThread.enqueue(message);
    }

    /**
     * post a message to resend the failure events in storage
     */
    public void postClearFailures() {
        Message message = Message.obtain();
        message.what = MSG_RESEND_FAILURES;
        workerThread.enqueue(message);
    }

    class WorkerThread extends HandlerThread {
        /**
         * The lock guards enqueue and every read or write of the cached failure list and its
         * stored copy.
         */
        private final Object lock;
        private Handler handler;

        public WorkerThread() {
            this("com.solrino.analyticsworker", Process.THREAD_PRIORITY_BACKGROUND);
        }

        /**
         * The constructor starts the thread and binds the handler to its looper.
         * HandlerThread.getLooper waits until that looper exists.
         */
        public WorkerThread(String name, int priority) {
            super(name, priority);
            lock = new Object();
            handler = startHandler();
        }

        private Handler startHandler() {
            start();
            return new WorkerHandler(getLooper());
        }

        /**
         * A message is silently dropped when the handler is missing or the thread is no longer
         * alive.
         */
        public void enqueue(Message message) {
            synchronized (lock) {
                if (handler != null && isAlive()) {
                    handler.sendMessage(message);
                }
            }
        }

        class WorkerHandler extends Handler {
            /**
             * failureKey is used both as the SharedPreferences key and as the file name passed to
             * SpUtils.deleteFile. cleanedKey records that the one-time deletion of that file has
             * been done.
             */
            private final String failureKey = "key_failure_events";
            private final String cleanedKey = "key_is_cleaned_failure_events";
            /**
             * cachedEvents is the in-memory copy of failed events; cacheEvents rewrites the stored
             * entry from it on every change.
             */
            private AnalyticsEventList cachedEvents;
            /**
             * retryCount counts failed uploads since the last success. Batch uploads are not
             * started while it is 3 or more, and any successful send resets it to 0.
             */
            private int retryCount;
            /**
             * isUploading is set before uploadBatch and cleared in both of its callbacks, so only
             * one batch upload runs at a time.
             */
            private boolean isUploading;
            /**
             * pendingEvents holds the database rows of the current upload. While it is non-empty,
             * uploadDbEvents starts nothing new.
             */
            private List<DataAnalyticsDB> pendingEvents = new ArrayList<>();

            public WorkerHandler(Looper looper) {
                super(looper);
            }

            /**
             * Takes up to batchSize rows and deletes them only after a successful response. For
             * example, with 57 rows stored, 50 are sent; on success 7 remain, and on failure all
             * 57 stay for a later attempt.
             */
            private void uploadBatch(final int batchSize) {
                final BatchDBEventDao dao = GreenDAOManager.getInstance().getDaoSession().getBatchDBEventDao();
                final List<BatchDBEvent> events = dao.queryBuilder()
                        .limit(batchSize)
                        .list();

                List<AnalyticsEvent> eventList = new ArrayList<>(events.size());
                for (BatchDBEvent event : events) {
                    eventList.add(GsonUtil.fromJson(event.getEventJson(), AnalyticsEvent.class));
                }
                AnalyticsSender.getInstance().sendEvents(new AnalyticsEventList(eventList), new AnalyticsCallback<AnalyticsResponseNoData>() {
                    @Override
                    public void onError(Throwable error) {
                        retryCount++;
                        isUploading = false;
                    }

                    @Override
                    public void onSuccess(AnalyticsResponseNoData response) {
                        if (response == null || !response.isSuccess()) {
                            retryCount++;
                        } else {
                            retryCount = 0;
                            // Deletes exactly the entities that were sent, so rows inserted during
                            // the upload stay in the table.
                            dao.deleteInTx(events);
                        }
                        isUploading = false;

                    }
                });
            }

            /**
             * Removes the stored failures from both the SharedPreferences entry and its file,
             * unless events were cached again while the resend was in flight.
             */
            private void persistFailures() {
                synchronized (lock) {
                    // A non-empty list means events failed again while the resend was in flight,
                    // and cacheEvents has already written them to the stored entry. That entry
                    // must therefore be kept.
                    if (cachedEvents != null && !cachedEvents.isEmpty()) {
                        return;
                    }
                    if (cachedEvents != null) {
                        cachedEvents.clear();
                    }
                    if (context != null) {
                        SpUtils.remove(context, failureKey);
                        SpUtils.deleteFile(context, failureKey);
                    }
                }
            }

            private void uploadDbEvents() {
                // Does nothing while a previous upload still holds rows.
                if (pendingEvents.size() == 0) {
                    // Loads at most cacheLimit rows. For example, with a limit of 20 and 35 rows
                    // stored, 20 are sent and the other 15 wait for the next trigger.
                    List<DataAnalyticsDB> cachedEvents = AnalyticsDBHelper.queryAnalyticsData(config.getCacheLimit());
                    pendingEvents.addAll(cachedEvents);
                    List<AnalyticsEvent> analyticsEvents = new ArrayList<>();
                    for (DataAnalyticsDB dataAnalyticsDB : pendingEvents) {
                        AnalyticsEvent analyticsEvent = GsonUtil.fromJson(dataAnalyticsDB.getJsonData(), AnalyticsEvent.class);
                        analyticsEvents.add(analyticsEvent);
                    }
                    AnalyticsEventList eventList = new AnalyticsEventList();
                    eventList.setEvents(analyticsEvents);
                    AnalyticsSender.getInstance().sendEvents(eventList, new AnalyticsCallback<AnalyticsResponseNoData>() {
                        @Override
                        public void onError(Throwable error) {
                            // On error the rows stay in the database; clearing the list only
                            // allows the next upload to start.
                            pendingEvents.clear();

                        }

                        @Override
                        public void onSuccess(AnalyticsResponseNoData response) {
                            if (response == null || !response.isSuccess()) {
                                pendingEvents.clear();
                                return;
                            }
                            retryCount = 0;
                            // Each sent row is deleted from the database and removed from
                            // pendingEvents in the same step.
                            for (Iterator<DataAnalyticsDB> iterator = pendingEvents.iterator(); iterator.hasNext(); ) {
                                AnalyticsDBHelper.deleteData(iterator.next());
                                iterator.remove();
                            }
                        }
                    });
                }
            }

            // cache the events to file
            private void cacheEvents(AnalyticsEventList eventList) {
                // Nothing is cached in debug builds, without a context, or for an empty list.
                if (eventList == null || eventList.isEmpty() || context == null || AppConfig.isDebug()) {
                    return;
                }
                synchronized (lock) {
                    if (cachedEvents == null) {
                        cachedEvents = new AnalyticsEventList();
                    }
                    List<AnalyticsEvent> events = cachedEvents.getEvents();
                    List<AnalyticsEvent> waitToAddList = eventList.getEvents();
                    if (waitToAddList != null && waitToAddList.size() != 0) {
                        events.addAll(waitToAddList);
                    } else {
                        return;
                    }
                    // 只保留最后面的300条数据
                    int cacheEventSize = events.size();
                    AppLogger.common(TAG, "saveEvents eventList size:" + waitToAddList.size() + ",cacheEventList size:" + cacheEventSize);
                    // Keeps only the newest 300 events. For example, 280 cached plus 40 new gives
                    // 320; subList(20, 320) keeps the last 300, copied into a new list.
                    if (cacheEventSize > MAX_CACHED_EVENTS) {
                        cachedEvents.setEvents(new ArrayList<>(events.subList(cacheEventSize - MAX_CACHED_EVENTS, cacheEventSize)));
                    }
                    if (cachedEvents.getEvents() != null) {
                        AppLogger.common(TAG, "saveEvents save sp size:" + cachedEvents.getEvents().size());
                    }
                    // The whole capped list is written back as JSON on every call.
                    SpUtils.put(context, failureKey, GsonUtil.toJson(cachedEvents));
                }
            }

            // send the single event.
            private void sendSingleEvent(AnalyticsEvent event) {
                AnalyticsEventList eventList = new AnalyticsEventList();
                eventList.getEvents().add(event);
                // Single events are never sent with clean set, so their success does not touch the
                // stored failures.
                sendEvents(eventList, false);
            }

            /**
             * send the event List.
             *
             * @param eventList to be sent.
             * @param clean     true: clear up the file storing failure events
             *                  false: does not clear
             */
            private void sendEvents(final AnalyticsEventList eventList, final boolean clean) {
                if (eventList == null || eventList.isEmpty()) {
                    return;
                }
                AnalyticsSender.getInstance().sendEvents(eventList, new AnalyticsCallback<AnalyticsResponseNoData>() {
                    @Override
                    public void onError(Throwable error) {
                        AppLogger.common(TAG, "sendData failure throwable");
                        cacheEvents(eventList);
                    }

                    @Override
                    public void onSuccess(AnalyticsResponseNoData response) {
                        // Both a transport error and an unsuccessful body put the events back into
                        // the cache. Only a successful resend with clean set clears the stored
                        // failures.
                        if (response == null || !response.isSuccess()) {
                            AppLogger.common(TAG, "sendData completed response == null || !response.isSuccess()");
                            cacheEvents(eventList);
                        } else if (clean){
                            persistFailures();
                        }
                        if (response != null && response.isSuccess()) {
                            retryCount = 0;
                        }
                    }
                });


            }

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_RESEND_FAILURES:
                        // Report type 1 resends the failures stored in SharedPreferences. Other
                        // types retry the database upload instead.
                        if (config.getReportType() == 1) {
                            if (context == null) {
                                return;
                            }
                            //是否处理过上一个SP文件
                            boolean isClearOldFile = (boolean) SpUtils.get(context,
                                    cleanedKey,
                                    false);
                            // Runs once: after the old file is deleted, the stored flag stops it
                            // from happening again.
                            if (!isClearOldFile) {
                                //删除上一个SP文件
                                SpUtils.deleteFile(context, failureKey);
                                SpUtils.put(context, cleanedKey, true);
                            }
                            String failureData;
                            // The entry is read and removed under the lock, so cacheEvents cannot
                            // write new failures between these two steps.
                            synchronized (lock) {
                                failureData = SpUtils.get(context, failureKey, "");
                                if (!TextUtils.isEmpty(failureData)) {
                                    //删除当前SP文件
                                    SpUtils.remove(context, failureKey);
                                    // The stored entry holds every cached event, so they are resent from it alone.
                                    if (cachedEvents != null) {
                                        cachedEvents.clear();
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(failureData)) {
                                AnalyticsEventList eventList = null;
                                try {
                                    // A malformed entry is logged and not resent; it was already
                                    // removed above.
                                    eventList = GsonUtil.fromJson(failureData, AnalyticsEventList.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (eventList != null) {
                                    // clean is true here, so a successful resend clears the stored
                                    // failures through persistFailures.
                                    sendEvents(eventList, true);
                                }
                            }
                        } else {
                            uploadDbEvents();
                        }
                        break;
                    case MSG_SEND_SINGLE: // 从工作队列进来的
                        if (config.getReportType() == 1) {
                            sendSingleEvent((AnalyticsEvent) msg.obj);
                        } else {
                            // For report types other than 1, the event is saved as JSON with the
                            // current time. An upload starts once the stored count reaches
                            // cacheLimit.
                            DataAnalyticsDB dataAnalyticsDB = new DataAnalyticsDB();
                            dataAnalyticsDB.setJsonData(GsonUtil.toJson((AnalyticsEvent) msg.obj));
                            dataAnalyticsDB.setDatetime(System.currentTimeMillis());
                            AnalyticsDBHelper.saveSingleAnalyticsData(dataAnalyticsDB);
                            if (AnalyticsDBHelper.queryDataSize() >= config.getCacheLimit()){
                                uploadDbEvents();
                            }
                        }
                        break;
                    case MSG_SAVE_EVENT:
                        try {
                            // The event is inserted and the table counted. An upload starts at 50
                            // or more rows, provided retryCount is below 3 and no batch is in
                            // flight. Any exception is printed and the message is skipped.
                            AbstractDao dao = GreenDAOManager.getInstance().getDaoSession().getBatchDBEventDao();
                            BatchDBEvent cachedEvent = new BatchDBEvent();
                            cachedEvent.setEventJson(GsonUtil.toJson(msg.obj));
                            dao.insert(cachedEvent);
                            long count = dao.count();
                            if (count >= BATCH_SIZE && retryCount < 3 && !isUploading) {
                                isUploading = true;
                                uploadBatch(BATCH_SIZE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MSG_UPLOAD_ONE:
                        // The raw object from postNetworkData is passed to ApiFailureReporter
                        // unchanged.
                        ApiFailureReporter.getInstance().onRequestFailed(msg.obj);
                        break;
                    case MSG_UPLOAD_LIST:
                        ApiFailureReporter.getInstance().saveEvents((AnalyticsEventList) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Only the application context is kept. A null argument leaves the earlier value in place. The
     * worker thread is created on the first call only, so later calls just update the context and
     * config.
     */
    public void init(Context context, AnalyticsConfig config) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        if (config != null) {
            this.config = config;
        }
        if (workerThread == null) {
            workerThread = new WorkerThread();
        }
    }


    //network
    public void postNetworkData(ApiResponse response) {
        // The response is handled on the worker thread as MSG_UPLOAD_ONE.
        Message message = Message.obtain();
        message.obj = response;
        message.what = MSG_UPLOAD_ONE;
        workerThread.enqueue(message);
    }
}
