/*
 * Holds one tarot task page's arguments and submits a task claim. readArguments reads a type and a
 * tarot id, then either a task or a reward result depending on the type, and passes the type to
 * the view when one is attached. submitTask needs an attached view, since it reads the page name
 * from getUI(). The requesting flag blocks overlapping claims, and onSuccess and onFailure2 reset
 * it on each of their paths. A successful claim posts a sticky tab update event before the reward
 * dialog shows the returned rewards.
 */
package com.solrino.gift.tarot;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.gift.bean.data.DataTarotReward;
import com.solrino.gift.bean.data.DataTarotTask;
import com.solrino.gift.bean.data.DataTarotTaskResult;
import com.solrino.gift.event.TarotTabPageUpdateEvent;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.network.response.ResponseTarotTaskReward;

import java.util.List;

import app.eventbus.EventBusHelper;
import app.log.AppLogger;

public class TarotTaskPresenter extends BasePresenter2<TarotTaskSubmitView> {

    private long tarotId;
    private int type;
    private DataTarotTask taskData;
    /**
     * Filled only when the type read from the arguments is not 1.
     */
    private DataTarotTaskResult rewardData;
    /**
     * True while a claim is in flight; further submitTask calls are logged and dropped.
     */
    private boolean requesting;

    /**
     * Error code for a task that is already done. It is handled by refreshing the tab and telling
     * the view.
     */
    private static final int CODE_TASK_ALREADY_DONE = 10001;

    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            // A missing type defaults to 1, which takes the task branch; any other value reads the
            // reward result instead.
            type = arguments.getInt("KEY_TYPE", 1);
            tarotId = arguments.getLong("key_tarot_id", 0);
            if (type == 1) {
                // The instanceof check tolerates a missing key or another type, and taskData then
                // keeps its previous value.
                if (arguments.getSerializable("KEY_DATA_TASK") instanceof DataTarotTask) {
                    taskData = (DataTarotTask) arguments.getSerializable("KEY_DATA_TASK");
                }

            } else {
                if (arguments.getSerializable("KEY_DATA_REWARD") instanceof DataTarotTaskResult) {
                    rewardData = (DataTarotTaskResult) arguments.getSerializable("KEY_DATA_REWARD");
                }
            }
        }
        // Without an attached view the type is stored but not pushed to the screen.
        if (getUI() != null) {
            getUI().setTaskType(type);
        }
    }

    public DataTarotTaskResult getRewardData() {
        return rewardData;
    }

    public long getTarotId() {
        return tarotId;
    }

    public DataTarotTask getTaskData() {
        return taskData;
    }

    public int getType() {
        return type;
    }

    public void submitTask(long rewardId, long catalogId) {
        if (requesting) {
            AppLogger.common("submitMission but isRequest");
            return;
        }
        // Set before the request, so a second tap during the call is rejected by the check above.
        requesting = true;

        GiftApiModel.getDefault().tarotTaskReward(
                getUI().getPageName(),
                catalogId, rewardId,
                new ApiResponseCallback<ResponseTarotTaskReward>() {
                    @Override
                    public void onSuccess(ResponseTarotTaskReward responseTarotTaskReward) {
                        if (!responseTarotTaskReward.isSuccess() || responseTarotTaskReward.getData() == null) {
                            requesting = false;
                            return;
                        }
                        // Posted before the activity check, so the tab update event goes out even
                        // when the screen has closed.
                        notifyTabPageUpdate();
                        if (!isActivityExist()) {
                            requesting = false;
                            return;
                        }
                        DataTarotTaskResult data = responseTarotTaskReward.getData();
                        // A missing or empty reward list ends the request without showing a
                        // dialog.
                        if (data == null || data.getRewardList() == null) {
                            requesting = false;
                            return;
                        }
                        List<DataTarotReward> list = data.getRewardList();
                        if (list == null || list.size() <= 0) {
                            requesting = false;
                            return;
                        }

                        requesting = false;
                        getUI().showRewardDialog(list, data.getDesc());

                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        requesting = false;
                    }

                    @Override
                    public boolean isCustomErrorCode(int errorCode, String message) {
                        // The already-done code refreshes the tab and reports the error to a live
                        // view, then still returns whatever the base callback decides.
                        if (errorCode == CODE_TASK_ALREADY_DONE) {
                            notifyTabPageUpdate();
                            if(isActivityExist()){
                                getUI().onSubmitError();
                            }

                        }
                        return super.isCustomErrorCode(errorCode, message);
                    }

                }
        );

    }

    private void notifyTabPageUpdate() {
        EventBusHelper.postSticky(new TarotTabPageUpdateEvent());
    }

}
