/*
 * Drives the experience-member task dialog by sending three requests through the ApiLiveModel
 * singleton and passing the results to the ExperienceMemberTaskView. Every network callback checks
 * isActivityExist before it touches getUI, so a response that arrives after the screen is gone is
 * dropped. The two reporting methods build a small string map of parameters and send it as a
 * "consume" analytics event, taking the page id from the view. reportTaskShow works out today's
 * watch status and gift status by walking the same task data that requestTaskData delivers to the
 * view.
 */
package com.solrino.room.experiencemember;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataExperienceMemberDailyTaskInfos;
import com.solrino.room.network.data.DataExperienceMemberExchange;
import com.solrino.room.network.data.DataExperienceMemberTask;
import com.solrino.room.network.data.DataExperienceMemberTaskList;
import com.solrino.room.network.response.ResponseExperienceMemberExchange;
import com.solrino.room.network.response.ResponseExperienceMemberInfo;

import java.util.HashMap;
import java.util.List;

public class ExperienceMemberPresenter
        extends BasePresenter2<ExperienceMemberTaskView> {
    public ExperienceMemberPresenter() {
    }

    /**
     * The view receives data only when the response is successful and carries non-null data. An
     * unsuccessful response or an empty body leaves the dialog unchanged, while a request that
     * fails outright closes it.
     */
    public void requestTaskData(String liveRoomToken) {
        ApiLiveModel.getDefault().getExperienceMemberTaskData(liveRoomToken,
                new ApiResponseCallback<ResponseExperienceMemberInfo>() {

                    @Override
                    public void onSuccess(ResponseExperienceMemberInfo response) {
                        // The response can arrive after the hosting screen has gone, so the UI is
                        // touched only while it still exists.
                        if (isActivityExist()) {
                            if (response != null && response.isSuccess()) {
                                DataExperienceMemberTask data = response.getData();
                                if (data != null) {
                                    getUI().setExperienceMemberTaskData(data);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().closeDialog();
                        }
                    }
                });
    }

    /**
     * Reports a finished daily listen task. Only a successful response notifies the view, and a
     * failure is ignored, so the view never learns that the report failed.
     */
    public void completeDailyListenTask(String liveRoomToken, long roomId,
                                        long userId, int taskId) {
        ApiLiveModel.getDefault().completeDailyListenTask(liveRoomToken, roomId,
                userId, taskId, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(final ResponseNoData response) {
                        if (!isActivityExist()) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            getUI().completeDailyListenTaskReportSuccess();
                        }

                    }

                    @Override
                    public void onFailure2(final Throwable throwable) {
                    }
                });
    }

    /**
     * The view receives the exchange result only when the response is successful and its data is
     * non-null. Failures produce no callback at all.
     */
    public void requestExchange(String liveRoomToken) {
        ApiLiveModel.getDefault().getExperienceMemberExchange(liveRoomToken,
                new ApiResponseCallback<ResponseExperienceMemberExchange>() {

                    @Override
                    public void onSuccess(final ResponseExperienceMemberExchange response) {
                        if (!isActivityExist()) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            DataExperienceMemberExchange exchange = response.getData();
                            if (null != exchange) {
                                getUI().exchangeExperienceMemberSuccess(exchange);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(final Throwable throwable) {
                    }
                });
    }

    /**
     * 打点
     */
    public void reportTaskShow(final DataExperienceMemberTask dataResp,
                               long userId, long roomId) {
        // Returns early without a view because the event's page id is read from getUI when the
        // event is committed.
        if (getUI() == null) {
            return;
        }

        if (dataResp == null) {
            return;
        }

        final HashMap<String, String> map = new HashMap<>(5);
        // The duration-day value identifies the current day. Only task groups whose daysBelongTo
        // equals it are inspected, and every other group is skipped.
        int todayDurationDay = dataResp.getDurationDays();
        List<DataExperienceMemberTaskList> taskList =
                dataResp.getTaskList();

        // 0：无任务 1：未完成 2：已完成
        int watchStatus = 0;

        // 0：无任务 1：未完成 2：已完成
        int completeStatus = 0;

        if (taskList != null && taskList.size() > 0) {
            int taskListSize = taskList.size();
            for (int i = 0; i < taskListSize; ++i) {
                DataExperienceMemberTaskList item = taskList.get(i);
                if (item == null) {
                    continue;
                }

                int dayBelongTo = item.getDaysBelongTo();
                if (dayBelongTo == todayDurationDay) {
                    List<DataExperienceMemberDailyTaskInfos> taskInfos =
                            item.getDailyTaskInfos();
                    if (taskInfos == null || taskInfos.size() <= 0) {
                        continue;
                    }

                    int taskInfosSize = taskInfos.size();
                    for (int m = 0; m < taskInfosSize; ++m) {
                        DataExperienceMemberDailyTaskInfos taskInfo =
                                taskInfos.get(m);
                        if (taskInfo == null) {
                            continue;
                        }
                        // Type 0 feeds watch_live_status and type 1 feeds send_6_kilastars. Once a
                        // status is above 0, later tasks of the same type are skipped, so the
                        // first one found decides it. For example, if the first type-0 task is
                        // unfinished and a second type-0 task is finished, the status stays 1.
                        if (taskInfo.getType() == 0) {
                            if (watchStatus <= 0) {
                                watchStatus = (!taskInfo.isFinished()) ? 1 : 2;
                            }
                        } else if (taskInfo.getType() == 1) {
                            if (completeStatus <= 0) {
                                completeStatus = (!taskInfo.isFinished()) ? 1 : 2;
                            }
                        }
                    }
                }
            }
        }

        // task_progress carries the day number itself. A type with no task for that day is
        // reported as 0.
        map.put("task_progress", String.valueOf(todayDurationDay));
        map.put("watch_live_status", String.valueOf(watchStatus));
        map.put("send_6_kilastars", String.valueOf(completeStatus));
        map.put("user", String.valueOf(userId));
        map.put("living_room", String.valueOf(roomId));

        // Sent as a "consume" event with type "3"; commit dispatches the built event.
        AnalyticsManager
                .getInstance()
                .createEventBuilder("consume",
                        "live_room_living_get_vip_task_show")
                .withParams(map)
                .withType("3")
                .setNowPageId(getUI().getCurrentPageId())
                .commit();
    }

    /**
     * Sends the given event code with the element as its type, and attaches only the user id and
     * room id as parameters.
     */
    public void reportEvent(long userId, long roomId, String element,
                            String eventCode) {
        final HashMap<String, String> map = new HashMap<>(2);

        map.put("user", String.valueOf(userId));
        map.put("living_room", String.valueOf(roomId));


        AnalyticsManager
                .getInstance()
                .createEventBuilder("consume", eventCode)
                .withParams(map)
                .withType(element)
                .setNowPageId(getUI().getCurrentPageId())
                .commit();
    }
}
