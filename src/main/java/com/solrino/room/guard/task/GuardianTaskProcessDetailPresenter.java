/*
 * Loads the header data for the task progress page and pushes it to the view: the task name first,
 * then the done and undone counts, and the counts call is what builds the tabs. A response is
 * dropped if it arrives after the activity is destroyed, reports no success or carries no data.
 * onFailure2 does nothing, so in any of these cases the page is left without tabs.
 */
package com.solrino.room.guard.task;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataGuardTaskTabInfo;
import com.solrino.room.network.response.ResponseGuardTaskTabInfo;

public class GuardianTaskProcessDetailPresenter extends BasePresenter2<GuardianTaskProcessDetailView> {

    public void requestTabInfo(int detailType, int taskType) {
        ApiLiveModel.getDefault()
                .getFansGroupTaskCompletedDetailTabInfo(TaskDetailMemberFragment.TAG, detailType, taskType,
                        new ApiCallback<ResponseGuardTaskTabInfo>() {
                    @Override
                    public void onSuccess(ResponseGuardTaskTabInfo responseGuardTaskTabInfo) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        if (responseGuardTaskTabInfo.isSuccess()) {
                            if (responseGuardTaskTabInfo.getData() != null) {
                                DataGuardTaskTabInfo info = responseGuardTaskTabInfo.getData();
                                getUI().showTaskName(info.getName());
                                getUI().showTaskProgress(info.getDoneNum(), info.getUnDoneNum());
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {

                    }
                });
    }
}
