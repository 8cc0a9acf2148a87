/*
 * Finishes the variable upload that handleDialogLines starts for a dialog with formulas. On
 * success the intercepted stage method runs, and then the presenter gets the new variable list and
 * refreshes its state. On failure a retry dialog calls handleDialogLines again, which checks
 * preview mode and formulas before repeating the upload. Nothing happens if the proxy's view is
 * gone.
 */
package com.solrino.novel.read.avg;

import android.view.View;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.novel.network.data.DataVariableList;
import com.solrino.novel.network.response.ResponseVariableListData;
import com.solrino.novel.read.role.IAvgNovelStage;

import java.lang.reflect.Method;

class VariableUploadCallback extends ApiResponseCallback<ResponseVariableListData> {

    final IAvgNovelStage stage;

    final AvgNovelPresenter controller;

    final NovelStageConditionsProxy proxy;

    final Method method;

    final Object[] args;

    final DataChapterDetail.DialogRespsBean dialog;


    VariableUploadCallback(NovelStageConditionsProxy proxy, Method method, Object[] args, DataChapterDetail.DialogRespsBean dialog) {
        this.proxy = proxy;
        this.stage = proxy.stage;
        this.controller = proxy.controller;
        this.method = method;
        this.args = args;
        this.dialog = dialog;
    }

    @Override
    public void onFailure2(Throwable throwable) {
        if (!this.proxy.isViewAlive()) {
            return;
        }
        this.proxy.view.hideLoading();
        new NovelStageConditionsProxy.RetryDialog(this.stage.getContext())
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        proxy.handleDialogLines(dialog, method, args);
                    }
                })
                .show();
    }

    @Override
    public void onSuccess(ResponseVariableListData rsp) {
        if (!proxy.isViewAlive()) {
            return;
        }
        this.proxy.view.hideLoading();
        // Unlike VariableFetchCallback, a response without data stops here: loading is hidden and
        // the stage method is never invoked.
        if (rsp == null || rsp.getData() == null) {
            return;
        }

        // The stage method runs before the variable list is updated, so the dialog is shown before
        // the presenter has the new values.
        proxy.invokeTarget(stage, method, args);

        DataVariableList variableRes = rsp.getData();
        controller.updateVariableList(variableRes.getVariableList());
        controller.refreshState(false, false);
    }
}
