/*
 * Finishes a chosen branch that needed a variable upload. When the server answers, the branch runs
 * through the proxy and any returned variable list is passed to the presenter. On failure a retry
 * dialog repeats uploadVariablesAndExecute with the same dialog id and branch. Nothing happens if
 * the proxy's view is gone.
 */
package com.solrino.novel.read.avg;

import android.view.View;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.novel.network.response.ResponseVariableListData;
import com.solrino.novel.read.role.IAvgNovelStage;

import java.lang.reflect.Method;

class VariableFetchCallback
        extends ApiResponseCallback<ResponseVariableListData> {

    final IAvgNovelStage stage;

    final AvgNovelPresenter controller;

    final NovelStageConditionsProxy proxy;

    final DataChapterDetail.BranchJumpBean bean;

    final Method method;

    final Object[] args;

    /**
     * Kept so a retry sends the upload for the same dialog.
     */
    final long dialogId;

    VariableFetchCallback(NovelStageConditionsProxy proxy, DataChapterDetail.BranchJumpBean bean,
            Method method, Object[] args, long dialogId) {
        this.proxy = proxy;
        this.stage = proxy.stage;
        this.controller = proxy.controller;
        this.bean = bean;
        this.method = method;
        this.args = args;
        this.dialogId = dialogId;
    }

    @Override
    public void onFailure2(Throwable throwable) {
        if (!proxy.isViewAlive()) {
            return;
        }
        proxy.view.hideLoading();
        new NovelStageConditionsProxy.RetryDialog(this.stage.getContext())
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        proxy.uploadVariablesAndExecute(dialogId, bean, method, args);
                    }
                })
                .show();
    }

    @Override
    public void onSuccess(ResponseVariableListData rsp) {
        if (!proxy.isViewAlive()) {
            return;
        }
        proxy.view.hideLoading();
        // Only a null response blocks the branch.
        if (rsp == null) {
            return;
        }

        // The branch runs even when the response has no data; only the variable update needs it.
        // The update comes after the branch has started.
        proxy.executeBranch(bean, method, args);

        if (rsp.getData() == null) {
            return;
        }
        controller.updateVariableList((rsp.getData()).getVariableList());
    }


}
