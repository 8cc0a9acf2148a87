/*
 * Tracks fans-group daily tasks for live rooms and reports a task to the server the first time a
 * qualifying action happens. A gift send, a draw card or a sent message enters through one of the
 * setDailyTask methods. Each looks up the task list, resets it to not completed when its stored
 * date is not today, and calls the report API if the task type is not yet completed. A successful
 * reply marks that type done and writes the list back to the gift module service and, when the
 * receiver is the anchor, to a per-room cache. One shared instance holds that cache, which exists
 * only after setTaskRespList has run.
 */
package com.solrino.room.panel.audience.task;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.solrino.base.network.ApiCallback;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataFansGroupDailyTask;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.room.network.ApiLiveModel;
import app.log.AppLogger;
import app.time.TimeUtils;
import account.ServiceHub;

import java.util.HashMap;
import java.util.List;

public class FansGroupTaskManager {

    private static final String TAG = "GuardianGroupTaskManager";

    /**
     * Task lists keyed by roomId, read only when the receiver is the anchor. Null until
     * setTaskRespList first runs; until then cacheTaskList and removeTaskCache skip it and
     * getTaskRespList always asks the gift module service.
     */
    private LongSparseArray<List<DataFansGroupDailyTask>> taskListCache;

    /**
     * Holder idiom: the instance is built when getInstance first loads this nested class, and JVM
     * class initialisation guarantees a single instance.
     */
    private static class InstanceHolder {
        private static final FansGroupTaskManager INSTANCE = new FansGroupTaskManager();

        static FansGroupTaskManager get() {
            return INSTANCE;
        }
    }

    public static FansGroupTaskManager getInstance() {
        return FansGroupTaskManager.InstanceHolder.get();
    }

    /**
     * Receives true only after the server accepted a report; it receives false for a null or
     * unsuccessful reply or a request failure, and it is not called at all when no report is sent.
     */
    public interface TaskCallback {
        void onResult(boolean isReport);
    }

    /**
     * 日期是否更改
     *
     * @param taskRespList 任务响应体
     * @return true 日期变化
     */
    private boolean isDateChanged(List<DataFansGroupDailyTask> taskRespList) {
        // A null or empty list counts as unchanged, so nothing is reset; only the first element's
        // date is read, and it stands for the whole list.
        if (taskRespList == null || taskRespList.size() <=0) {
            AppLogger.liveInfo(TAG, "isDateChange taskRespList is null");
            return false;
        }
        DataFansGroupDailyTask dailyTask = taskRespList.get(0);
        if (dailyTask == null) {
            AppLogger.liveInfo(TAG, "isDateChange dailyTask is null");
            return false;
        }

        // Example: if the first task's enter date string was stored on an earlier day, it differs
        // from today's TimeUtils.formatDate text, the method returns true, and the caller resets
        // the list.
        String today = TimeUtils.formatDate(System.currentTimeMillis());
        return !TextUtils.equals(dailyTask.getEnterDataTime(), today);
    }

    /**
     * 判断是否完成
     *
     * @param dailyType    任务类型
     * @param taskRespList 任务响应体
     * @return boolean true 该任务完成
     */
    private boolean isTaskCompleted(int dailyType, List<DataFansGroupDailyTask> taskRespList) {
        // A null list and a list with no task of this type both give false, so the callers treat
        // an unmapped type as not completed and still send a report.
        if (taskRespList == null) {
            AppLogger.liveInfo(TAG, "isTaskCompleted taskRespList is null");
            return false;
        }
        for (DataFansGroupDailyTask dailyTask : taskRespList) {
            if (dailyTask == null) {
                continue;
            }
            // The first non-null task whose type matches decides the result; any later task of the
            // same type is ignored.
            if (dailyTask.getType() == dailyType) {
                return dailyTask.isTaskCompleted();
            }
        }
        return false;
    }

    /**
     * 缓存任务数据
     *
     * @param roomId       直播间
     * @param anchorId     主播用户id
     * @param clickedId    点击的用户id
     * @param taskRespList 任务列表
     */
    private void cacheTaskList(long roomId, long anchorId, long clickedId, List<DataFansGroupDailyTask> taskRespList) {
        // Writes taskListCache only when the receiver is the anchor and the cache already exists;
        // the gift module service copy, keyed by room and receiver, is updated for every non-null
        // list.
        if (taskRespList == null) {
            return;
        }
        if (anchorId == clickedId) {
            if (taskListCache != null) {
                taskListCache.put(roomId, taskRespList);
            }
        }
        ServiceHub.getInstance().getGiftModuleService().setGuardGroupTaskRespList(roomId, clickedId, taskRespList);
    }

    /**
     * 上报任务相关埋点
     *
     */

    private void reportTaskAnalytics(int dailyType, long goodsId, String ensid, String recomInfo) {
        // Maps the task type to an analytics category and event: 1 gives
        // default/first_barrage_send, 2 gives pay_gold/first_exclusivegift_send, 3 gives
        // pay_gold/first_supportsstick_send. Any other type leaves both empty and the method
        // returns with no event.
        String category = "", event = "";
        switch (dailyType) {
            case 1:
                category = "default";
                event = "first_barrage_send";
                break;
            case 2:
                category = "pay_gold";
                event = "first_exclusivegift_send";
                break;
            case 3:
                category = "pay_gold";
                event = "first_supportsstick_send";
                break;
        }
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(category)) {
            return;
        }
        HashMap<String, String> param = new HashMap<>(2);
        // goodid is added only for positive ids; the message path passes 0, so its event carries
        // an empty parameter map.
        if (goodsId > 0) {
            param.put("goodid", String.valueOf(goodsId));
        }
        Analytics.getInstance().createEventBuilder(category, event)
                .setEventType("8")
                .setEnsid(ensid)
                .setRecomInfo(recomInfo)
                .setParams(param)
                .commit();
    }

    /**
     * 更新任务状态
     *
     * @param dailyType    任务类型
     * @param status       是否完成 1 已完成
     * @param roomId       直播间
     * @param anchorId     主播用户id
     * @param clickedId    点击的用户id
     */
    private void updateTaskProgress(int dailyType, int status, long roomId, long anchorId, long clickedId) {
        // Uses the same lookup as the senders and then stores the list back through cacheTaskList,
        // so the gift module service and, for the anchor, the room cache hold the new status.
        List<DataFansGroupDailyTask> taskRespList = getTaskRespList(roomId, anchorId, clickedId);
        if (taskRespList == null) {
            AppLogger.liveInfo(TAG, "updateTaskProgress taskRespList is null");
            return;
        }
        for (DataFansGroupDailyTask task : taskRespList) {
            if (task == null) {
                continue;
            }
            // Unlike isTaskCompleted, this updates every task of the matching type, not only the
            // first one.
            if (task.getType() == dailyType) {
                task.setStatus(status);
            }
        }
        cacheTaskList(roomId, anchorId, clickedId, taskRespList);
    }

    /**
     * 获取任务响应体数据
     *
     * @param roomId    直播间
     * @param anchorId  主播用户id
     * @param clickedId 点击的用户id
     * @return List<DataFansGroupDailyTask>
     */
    public List<DataFansGroupDailyTask> getTaskRespList(long roomId, long anchorId, long clickedId) {
        // The room cache wins only for the anchor and only if its list is non-empty. Example: room
        // 10, anchor 5, three cached tasks. clickedId 5 returns the cached list, while clickedId 7
        // returns receiver 7's task list from the service, or null if there is no info.
        if (anchorId == clickedId && taskListCache != null && taskListCache.get(roomId) != null && taskListCache.get(roomId).size() > 0) {
            return taskListCache.get(roomId);
        }
        DataUserGuardGroupInfo userGuardGroupInfo = ServiceHub.getInstance().getGiftModuleService().getDataUserGuardGroupInfo(roomId, clickedId);
        if (userGuardGroupInfo != null) {
            return userGuardGroupInfo.getTaskRespList();
        }
        return null;
    }

    /**
     * 是否第一次送礼
     *
     * @return boolean true 该任务是第一次完成
     */
    public boolean isFirstDailyTaskGoods(long roomId, long anchorId, DataGoods dataGoods, int dailyType) {
        //排除非粉丝团礼物
        if (!dataGoods.isFansGroupGift()) {
            return false;
        }
        // Expects a non-null dataGoods. Returns true only when the gift's id maps to exactly
        // dailyType and the first matching task is not completed; no date-based reset runs first,
        // unlike setDailyTaskGoods.
        LongSparseArray<Integer> TaskGoodsListMap = ServiceHub.getInstance().getGiftModuleService().getTaskGoodsListMap();
        if (TaskGoodsListMap == null) {
            AppLogger.liveInfo(TAG, "isFirstDailyTaskGoods TaskGoodsListMap is null");
            return false;
        }

        // The lookup uses the gift's receiver, so the room cache is consulted only when that
        // receiver is the anchor.
        List<DataFansGroupDailyTask> taskRespList = getTaskRespList(roomId, anchorId, dataGoods.getGiftReceiverID());
        if (taskRespList == null) {
            AppLogger.liveInfo(TAG, "isFirstDailyTaskGoods taskRespList is null");
            return false;
        }
        // map.get  has goods.getId()
        if (TaskGoodsListMap.indexOfKey(dataGoods.getId()) >= 0) {
            //送出礼物的任务（后台配置了任务类型的礼物）是该礼物任务不符合也返回false
            if (TaskGoodsListMap.get(dataGoods.getId()) != dailyType) {
                return false;
            }
            for (DataFansGroupDailyTask dailyTask : taskRespList) {
                if (dailyTask == null) {
                    continue;
                }
                if (dailyTask.getType() == dailyType) {
                    return !dailyTask.isTaskCompleted();
                }
            }

        }
        // Reached when the gift id is not in the map or when the list has no task of dailyType.
        return false;
    }

    /**
     * Drops only the room-cache entry; the gift module service copy for that room is left as it
     * is.
     */
    public void removeTaskCache(long roomId) {
        if (taskListCache != null) {
            taskListCache.remove(roomId);
        }
    }

    //用于重置缓存的时候，把任务信息设置未完成
    public List<DataFansGroupDailyTask> resetCacheData(List<DataFansGroupDailyTask> taskRespList) {
        // Null is handed straight back, so callers can assign the result without checking it
        // first.
        if (taskRespList == null) {
            AppLogger.liveInfo(TAG, "resetCacheData taskRespList is null");
            return taskRespList;
        }
        for (DataFansGroupDailyTask task : taskRespList) {
            if (task == null) {
                continue;
            }
            // Status 0 is the not-completed counterpart of the 1 that updateTaskProgress writes
            // after a successful report; the list is changed in place, and that same reference is
            // returned.
            task.setStatus(0);
            task.resetEnterDataTime();

        }
        AppLogger.liveInfo(TAG, "resetCacheData taskRespList is " + taskRespList.toString());
        return taskRespList;
    }


    //重置所有缓存的数据
    public void resetAllCacheData() {
        // Builds a new array holding the same list objects, now reset in place, and swaps it in;
        // the lists themselves are not copied.
        if (taskListCache != null && taskListCache.size() > 0) {
            LongSparseArray<List<DataFansGroupDailyTask>> cache = new LongSparseArray<>();
            for (int i = 0; i < taskListCache.size(); i++) {
                long key = taskListCache.keyAt(i);
                cache.put(key, resetCacheData(taskListCache.get(taskListCache.keyAt(i))));
            }
            taskListCache = cache;
        }

        // Resets the task list of every guard group info held by the gift module service in the
        // same way and hands the rebuilt array back through setReceiverGuardGroupList; null
        // entries stay under their keys.
        LongSparseArray<List<DataUserGuardGroupInfo>> receiverGuardGroupList = ServiceHub.getInstance().getGiftModuleService().getReceiverGuardGroupList();
        if (receiverGuardGroupList != null && receiverGuardGroupList.size() > 0) {
            LongSparseArray<List<DataUserGuardGroupInfo>> cache = new LongSparseArray<>();
            for (int i = 0; i < receiverGuardGroupList.size(); i++) {
                List<DataUserGuardGroupInfo> userGuardGroupListInfo = receiverGuardGroupList.get(receiverGuardGroupList.keyAt(i));
                if (userGuardGroupListInfo != null) {
                    for (DataUserGuardGroupInfo guardGroupInfo : userGuardGroupListInfo) {
                        if (guardGroupInfo == null) {
                            continue;
                        }
                        guardGroupInfo.setTaskRespList(resetCacheData(guardGroupInfo.getTaskRespList()));
                    }
                }
                cache.put(receiverGuardGroupList.keyAt(i), userGuardGroupListInfo);
            }
            ServiceHub.getInstance().getGiftModuleService().setReceiverGuardGroupList(cache);
        }

    }

    /**
     * 上报每日任务
     *
     *
     * @param roomId   直播间
     * @param anchorId 主播用户id
     */
    private void reportFansGroupDailyTask(String from, long roomId, long anchorId, long receiverId, int dailyType, long itemId, String ensid, String recomInfo, TaskCallback callback){
        // itemId is the goods id for gift and draw-card reports, or 0 for the message task.
        ApiLiveModel.getDefault().getFansGroupDailyTaskReport(from, receiverId, dailyType, itemId, new ApiCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                // Only a non-null, successful reply marks the task done locally, which makes a
                // later action of the same type skip the request. Status is set before the
                // callback runs, so the callback already sees it.
                if (data != null && data.isSuccess()) {
                    updateTaskProgress(dailyType, 1, roomId, anchorId, receiverId);
                    if (callback != null) {
                        callback.onResult(true);
                    }
                    AppLogger.liveInfo(TAG, "getFansGroupDailyTaskReport completed reportType " + dailyType + " goodsId " + itemId +" isReport " + true);
                    reportTaskAnalytics(dailyType, itemId, ensid, recomInfo);
                } else {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    AppLogger.liveInfo(TAG, "getFansGroupDailyTaskReport completed reportType " + dailyType + " goodsId " + itemId +" isReport " + false);
                }

            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (callback != null) {
                    callback.onResult(false);
                }
                AppLogger.liveInfo(TAG, "getFansGroupDailyTaskReport completed reportType " + dailyType + " goodsId " + itemId +" isReport " + false);
            }
        });
    }
    public void setDailyTaskDrawCard(String from, long roomId, long anchorId, long receiverId, long goodsId, String ensid, String recomInfo) {
        // Any non-positive id stops the method with a log line and no request.
        if (roomId <= 0 || anchorId <= 0 || goodsId <= 0 || receiverId <= 0) {
            AppLogger.liveInfo(TAG, "setDailyTaskDrawCard：roomId = " + roomId + "，anchorId = " + anchorId + "，goodsId = " + goodsId + "，receiveId = " + receiverId);
            return;
        }
        LongSparseArray<Integer> TaskGoodsListMap = ServiceHub.getInstance().getGiftModuleService().getTaskGoodsListMap();
        if (TaskGoodsListMap == null) {
            AppLogger.liveInfo(TAG, "DrawCard TaskGoodsListMap is null");
            return;
        }
        // map.get  has goods.getId()
        int index = TaskGoodsListMap.indexOfKey(goodsId);
        AppLogger.liveInfo(TAG, "setDailyTaskDrawCard index is " + index);
        // A negative index means goodsId has no task type in the map, so this item triggers
        // nothing.
        if (index >= 0) {

            //获取所有任务信息
            List<DataFansGroupDailyTask> dailyTaskList = getTaskRespList(roomId, anchorId, receiverId);
            //检测任务信息是否需要重置
            if (isDateChanged(dailyTaskList)) {
                //重置缓存并更新缓存
                resetCacheData(dailyTaskList);
                // A list from an earlier day is cleared and stored back before the completion
                // check. Example: type 2 was done yesterday with status 1; today its status
                // becomes 0, isTaskCompleted gives false, and a report goes out.
                cacheTaskList(roomId, anchorId, receiverId, dailyTaskList);
            }
            //获取当前任务类型
            int dailyType = TaskGoodsListMap.get(goodsId);
            //判断任务是否是完成
            boolean isTaskCompleted = isTaskCompleted(dailyType, dailyTaskList);
            AppLogger.liveInfo(TAG, "setDailyTaskDrawCard type " + dailyType + " goodsId " + goodsId + " isTaskCompleted " + isTaskCompleted);
            //如果任务未完成，则上报
            if (!isTaskCompleted) {
                // Passes no callback, so the caller gets no outcome.
                reportFansGroupDailyTask(from, roomId, anchorId, receiverId, dailyType, goodsId, ensid, recomInfo, null);
            }

        }
    }

    /**
     * 设置每日任务送礼
     *
     * @param from
     * @param roomId
     * @param anchorId
     * @param dataGoods
     * @param ensid     埋点参数
     * @param recomInfo 埋点参数
     */
    public void setDailyTaskGoods(String from, long roomId, long anchorId, DataGoods dataGoods, String ensid, String recomInfo, TaskCallback callback) {
        // dataGoods is checked before its receiver id is read, so a null goods logs 0 as the
        // receiver and returns.
        if (roomId <= 0 || anchorId <= 0 || dataGoods == null || dataGoods.getGiftReceiverID() <= 0) {
            AppLogger.liveInfo(TAG, "setDailyTaskGoods：roomId = " + roomId + "，anchorId = " + anchorId + "，goods = " + dataGoods + "，giftReceiverID = " + (dataGoods != null ? dataGoods.getGiftReceiverID() : 0L));
            return;
        }
        LongSparseArray<Integer> TaskGoodsListMap = ServiceHub.getInstance().getGiftModuleService().getTaskGoodsListMap();
        if (TaskGoodsListMap == null) {
            AppLogger.liveInfo(TAG, "TaskGoodsListMap is null");
            return;
        }
        // map.get  has goods.getId()
        int index = TaskGoodsListMap.indexOfKey(dataGoods.getId());
        AppLogger.liveInfo(TAG, "setDailyTaskGoods index is " + index);
        if (index >= 0) {

            //获取所有任务信息
            List<DataFansGroupDailyTask> dailyTaskList = getTaskRespList(roomId, anchorId, dataGoods.getGiftReceiverID());
            //检测任务信息是否需要重置
            if (isDateChanged(dailyTaskList)) {
                //重置缓存并更新缓存
                resetCacheData(dailyTaskList);
                cacheTaskList(roomId, anchorId, dataGoods.getGiftReceiverID(), dailyTaskList);
            }
            //获取当前任务类型
            int dailyType = TaskGoodsListMap.get(dataGoods.getId());
            //判断任务是否是完成
            boolean isTaskCompleted = isTaskCompleted(dailyType, dailyTaskList);
            AppLogger.liveInfo(TAG, "setDailyTaskGoods type " + dailyType + " goodsId " + dataGoods.getId() + " isTaskCompleted " + isTaskCompleted);
            //如果任务未完成，则上报
            if (!isTaskCompleted) {
                // The callback is called once with the report result; when the task is already
                // completed or the goods id is not mapped, it is never called.
                reportFansGroupDailyTask(from, roomId, anchorId, dataGoods.getGiftReceiverID(), dailyType, dataGoods.getId(), ensid, recomInfo, callback);
            }

        }
    }


    /**
     * 设置每日任务发送消息
     *
     * @param from
     * @param roomId
     * @param anchorId
     * @param ensid     埋点参数
     * @param recomInfo 埋点参数
     */
    public void setDailyTaskSendMsg(String from, long roomId, long anchorId, String ensid, String recomInfo) {
        if (roomId <= 0 || anchorId <= 0) {
            AppLogger.liveInfo(TAG, "setDailyTaskSendMsg：roomId = " + roomId + "，anchorId = " + anchorId);
            return;
        }

        //获取所有任务信息
        List<DataFansGroupDailyTask> dailyTaskList = getTaskRespList(roomId, anchorId, anchorId);
        //检测任务信息是否需要重置
        if (isDateChanged(dailyTaskList)) {
            //重置缓存并更新缓存
            resetCacheData(dailyTaskList);
            cacheTaskList(roomId, anchorId, anchorId, dailyTaskList);
        }
        //判断任务是否是完成
        boolean isTaskCompleted = isTaskCompleted(1, dailyTaskList);
        AppLogger.liveInfo(TAG, "setDailyTaskSendMsg  isTaskCompleted " + isTaskCompleted);
        //如果任务未完成，则上报
        if (!isTaskCompleted) {
            reportFansGroupDailyTask(from, roomId, anchorId, anchorId, 1, 0, ensid, recomInfo, null);
        }

    }

    /**
     * 设置最新任务数据
     *
     * @param taskRespList 任务响应体
     */
    public void setTaskRespList(long roomId, List<DataFansGroupDailyTask> taskRespList) {
        // Non-positive room ids are ignored. This is the only method that creates taskListCache; a
        // null list is stored as given, and getTaskRespList then falls through to the service.
        if (roomId <= 0) {
            AppLogger.liveInfo(TAG, "setTaskRespList 1：roomId = " + roomId);
            return;
        }
        if (taskListCache == null) {
            taskListCache = new LongSparseArray<>();
        }
        taskListCache.put(roomId, taskRespList);

    }

    public void mergeTaskRespList(long roomId, List<DataFansGroupDailyTask> updataTaskRespList, List<DataFansGroupDailyTask> taskRespList) {
        if (roomId <= 0) {
            AppLogger.liveInfo(TAG, "setTaskRespList：roomId = " + roomId);
            return;
        }
        // Appends taskRespList onto updataTaskRespList in place, so the caller's first list grows.
        // Example: 2 tasks plus 3 tasks gives a 5-task list stored under roomId. If either list is
        // null, or the second is empty, the first list is stored unchanged, even when it is null.
        if (updataTaskRespList != null && taskRespList != null && taskRespList.size() > 0) {
            updataTaskRespList.addAll(taskRespList);
        }
        setTaskRespList(roomId, updataTaskRespList);

    }

}
