/*
 * Uploads ad analytics events and keeps unsent ones in a local database for a later retry.
 * reportEvents stamps an upload time and sends the events through AdvEventService. On failure the
 * list goes to AdvEventDispatcher, whose worker thread calls saveEventsToDb. uploadStoredEvents
 * reads the oldest stored batch and sends it with reportAllAndClear. On success,
 * uploadStoredIfNeeded deletes those rows and fetches the next batch. The chain stops when the
 * database is empty, a delete fails, or the batch counter passes maxBatchSize. One lock guards the
 * counter and the database steps.
 */
package com.solrino.sharedbox.advevent;

import android.annotation.SuppressLint;
import android.content.Context;

import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.utils.GsonUtil;
import com.solrino.data.adv.AdvArrReportData;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.base.ResponseNoData;
import com.solrino.db.data.DataAdvertAnalyticsDB;
import com.solrino.sharedbox.advevent.api.AdvEventCallback;
import com.solrino.sharedbox.advevent.api.AdvEventService;
import com.solrino.sharedbox.advevent.data.AdvAnalyticsEvent;
import com.solrino.sharedbox.advevent.data.AdvAnalyticsEventList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvertReportHelper {

    public static final String TAG = "AdvertReportHelper";

    /**
     * Compared against pendingUploads after each delete. Because the check is strictly greater, up
     * to 101 batches are started before the chain stops.
     */
    final int maxBatchSize = 100; // 连续上报存储数据的最大轮数

    private final Object lock = new Object();
    /**
     * Increases by one for each stored batch that uploadStoredEvents starts. It is read and
     * written only while holding lock.
     */
    private int pendingUploads = 0;
    private AdvEventDispatcher dispatcher;

    /**
     * The dispatcher is set up here so that its worker thread already exists when a failed send in
     * reportEvents hands events to it.
     */
    public AdvertReportHelper() {
        Context context = AppResources.getInstance().getContext();
        dispatcher = AdvEventDispatcher.getInstance();
        dispatcher.init(context);
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily and thread-safely through class initialization.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final AdvertReportHelper INSTANCE = new AdvertReportHelper();

        static AdvertReportHelper getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    //Get instance of singleton AdvertReportHelper
    /**
     * Puts a plan's report fields into params: plan_id, idea_id of its first idea, and adv_type (the
     * plan's resource location), as the search hot words and home live rooms report their plans.
     * A null plan adds nothing.
     */
    public static void fillPlanParams(DataAdvertPlan advertPlan, Map<String, String> params) {
        if (advertPlan == null || params == null) {
            return;
        }
        params.put("plan_id", String.valueOf(advertPlan.getId()));
        List<DataAdvertInfo> advertInfoList = advertPlan.getAdvIdeaRespList();
        if (advertInfoList != null && advertInfoList.size() > 0) {
            DataAdvertInfo advertInfo = advertInfoList.get(0);
            if (advertInfo != null) {
                params.put("idea_id", String.valueOf(advertInfo.getId()));
            }
        }
        params.put("adv_type", String.valueOf(advertPlan.getResourceLocation()));
    }

    public static AdvertReportHelper getInstance() {
        return AdvertReportHelper.InstanceHolder.getInstance();
    }

    /**
     * 手动为打点请求数据加入时间戳
     */
    public AdvAnalyticsEventList stampUploadTime(AdvAnalyticsEventList advertEventData) {
        if (advertEventData == null || advertEventData.isEmpty()) {
            return advertEventData;
        }

        // One timestamp is shared by the whole batch, so every event gets the same upload_time.
        // The list is changed in place, and the same object is returned on every path.
        String stamp = String.valueOf(System.currentTimeMillis());
        List<AdvAnalyticsEvent> eventList = advertEventData.getEvents();
        if (eventList == null || eventList.isEmpty()) {
            return advertEventData;
        }
        // 为每条打点数据设置上传时间
        for (AdvAnalyticsEvent event : eventList) {
            if (event != null && event.getContent() != null) {
                event.getContent().setUpload_time(stamp);
            }
        }
        return advertEventData;
    }

    /**
     * 删除已上报的数据库记录，并根据情况继续发送数据库存储的打点
     *
     * @param needReport 已上报的数据库记录
     */
    public void uploadStoredIfNeeded(List<DataAdvertAnalyticsDB> needReport) {
        // Called after a stored batch was sent successfully, or when none of its rows could be
        // parsed.
        if (needReport == null || needReport.size() <= 0) {
            return;
        }
        synchronized (lock) {
            // 删除失败或已达上限时，不再继续发送
            if (!app.advert.AdvertReportHelper.deleteAdvertData(needReport)) {
                return;
            } else if (pendingUploads > maxBatchSize) {
                return;
            }
            // When reached from uploadStoredEvents on the same thread, the lock is simply
            // re-entered, because synchronized blocks are reentrant.
            uploadStoredEvents();
        }
    }

    /**
     * 发送存储在数据库中的打点数据
     */
    public void uploadStoredEvents() {
        AdvAnalyticsEventList advertEventList;
        synchronized (lock) {
            // 数据库中没有存储的打点时，直接跳出
            long storedEventCount = app.advert.AdvertReportHelper.countAdvertData();
            if (storedEventCount <= 0) {
                return;
            }
            List<DataAdvertAnalyticsDB> needReport = app.advert.AdvertReportHelper.queryOldestAdvertBatch();
            if (needReport == null || needReport.size() <= 0) {
                return;
            }
            // The counter rises before parsing, so a batch whose rows all fail to parse still
            // counts toward the cap.
            pendingUploads = pendingUploads + 1;
            // 发送存储的打点数据
            List<AdvAnalyticsEvent> eventList = new ArrayList<>();
            for (DataAdvertAnalyticsDB storedAdvertData : needReport) {
                AdvAnalyticsEvent analyticsEvent = null;
                // A row with bad JSON is logged and skipped. It stays in needReport, so it is
                // deleted along with the rest of the batch.
                try {
                    analyticsEvent =
                            GsonUtil.fromJson(storedAdvertData.getJsonData(), AdvAnalyticsEvent.class);
                } catch (Exception e) {
                    AppLogger.common(storedAdvertData.getJsonData());
                }
                if (analyticsEvent != null) {
                    eventList.add(analyticsEvent);
                }
            }
            if (eventList.isEmpty()) {
                // With nothing to send, the rows are deleted straight away and the next batch is
                // tried within this call.
                uploadStoredIfNeeded(needReport);
                return;
            }
            advertEventList = new AdvAnalyticsEventList();
            advertEventList.setEvents(eventList);
            // Sending is asynchronous. Rows are deleted only in the success callback, so they stay
            // stored if the send fails.
            reportAllAndClear(advertEventList, needReport);
        }
    }

    /**
     * 上报打点数据
     *
     * @param advertEventData 打点数据
     */
    public void reportEvent(AdvAnalyticsEvent advertEventData) {
        if (advertEventData == null) {
            AppLogger.common(TAG, "reportAdvertEventData: event is null");
            return;
        }

        // The event is added only when the new list exposes a non-null list. Otherwise the list
        // stays empty, and reportEvents logs and returns.
        AdvAnalyticsEventList advertEventList = new AdvAnalyticsEventList();
        if (advertEventList.getEvents() != null) {
            advertEventList.getEvents().add(advertEventData);
        }

        reportEvents(advertEventList);
    }

    /**
     * 上报多条打点数据
     *
     * @param advertEventData 打点数据集
     */
    public void reportEvents(AdvAnalyticsEventList advertEventData) {
        if (advertEventData == null || advertEventData.isEmpty()) {
            AppLogger.common(TAG, "reportAdvertEventData: advert eventList is null");
            return;
        }

        // stampUploadTime returns the same object it was given, so the list sent below already
        // carries the upload time. The same stamped list is stored on failure.
        final AdvAnalyticsEventList stamped = stampUploadTime(advertEventData);
        AdvEventService.getInstance().sendEvents(advertEventData, new AdvEventCallback<ResponseNoData>() {
            @Override
            public void onFailure5(Throwable e) {
                // The failed events are queued for the worker thread, which saves them for
                // uploadStoredEvents to resend. Success needs no further step.
                AppLogger.common(TAG, "failure: report failure, event size");
                if (dispatcher != null) {
                    dispatcher.sendEvents(stamped);
                }
            }

            @Override
            public void onSuccess(ResponseNoData responseData) {
            }
        });
    }

    /**
     * 加入打点 广告拉取成功状态
     */
    public void reportAdGetSuccess(Context context, List<DataAdvertPlan> advertPlans, String adv_type) {
        if (advertPlans == null || advertPlans.isEmpty()) {
            return;
        }

        // The map is raw because it mixes a String value with a list of report entries.
        Map params = new HashMap<>(4);
        params.put("adv_type", adv_type);
        List<AdvArrReportData> advLoadSuccessList = new ArrayList<>();
        int size = advertPlans.size();
        // Plans with no first idea are skipped, but i stays the plan's original position. For
        // plans [A, null, C], the entries carry indexes "0" and "2".
        for (int i = 0; i < size; i++) {
            if (advertPlans.get(i) == null
                    || advertPlans.get(i).getAdvIdeaRespList() == null
                    || advertPlans.get(i).getAdvIdeaRespList().isEmpty()
                    || advertPlans.get(i).getAdvIdeaRespList().get(0) == null) {
                continue;
            }

            AdvArrReportData arrReportData = new AdvArrReportData(String.valueOf(advertPlans.get(i).getId()),
                    String.valueOf(advertPlans.get(i).getAdvIdeaRespList().get(0).getId()), String.valueOf(i));
            advLoadSuccessList.add(arrReportData);
        }
        // If every plan was skipped, an empty adv_arr is still sent.
        params.put("adv_arr", advLoadSuccessList);

        AdvAnalyticsApi.getInstance().createPageEvent(context, "adv", "adv_get_success")
                .setEventParam("9").setActRelationParams(params).send();
    }

    /**
     * 发送存储的打点数据，成功后删除对应的数据库记录
     *
     * @param advertEventList 需要发送的打点数据
     * @param backupList      上报成功后需删除的数据库记录
     */
    public void reportAllAndClear(AdvAnalyticsEventList advertEventList, final List<DataAdvertAnalyticsDB> backupList) {
        if (advertEventList == null || advertEventList.isEmpty()) {
            AppLogger.common(TAG, "reportAllDataAndClear: advert eventList is null");
            return;
        }

        AdvAnalyticsEventList stamped = stampUploadTime(advertEventList);
        AdvEventService.getInstance().sendEvents(stamped, new AdvEventCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData responseNoData) {
                // Success deletes the sent rows and continues with the next stored batch. Failure
                // does nothing, so the rows stay until uploadStoredEvents is called again.
                uploadStoredIfNeeded(backupList);
            }

            @Override
            public void onFailure5(Throwable throwable) {
            }
        });
    }

    /**
     * 将打点消息存入数据库，稍后上报
     *
     * @param advertEventList 打点数据集
     */
    public void saveEventsToDb(AdvAnalyticsEventList advertEventList) {
        if (advertEventList == null || advertEventList.isEmpty() || advertEventList.getEvents() == null
                || advertEventList.getEvents().size() == 0) {
            AppLogger.common(TAG, "saveEventsToDb: advert event is null");
            return;
        }

        Exception savedException;
        try {
            List<AdvAnalyticsEvent> eventList = advertEventList.getEvents();
            // Each event becomes its own row, stamped with the current time when it is written.
            // This runs on the dispatcher's worker thread.
            int withPrepare = eventList.size();
            for (int i = 0; i < withPrepare; i++) {
                DataAdvertAnalyticsDB advertEventData = new DataAdvertAnalyticsDB();
                String eventJson = GsonUtil.toJson(eventList.get(i));
                advertEventData.setDatetime(System.currentTimeMillis());
                advertEventData.setJsonData(eventJson);
                app.advert.AdvertReportHelper.saveAdvertData(advertEventData);
            }
        } catch (Exception e) {
            savedException = e;
            AppLogger.crash(TAG, savedException);
        }
    }
}
