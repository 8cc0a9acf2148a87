/*
 * Handles the server's answer to a condition check for a two-branch dialog on behalf of
 * NovelStageConditionsProxy. Failure shows a retry dialog that repeats the whole check. Success
 * either opens the goods unlock dialog or picks the branch whose meet flag matches the server's
 * result and runs it. When that branch carries formulas, its variables are uploaded first. Both
 * outcomes do nothing if the proxy's view is gone.
 */
package com.solrino.novel.read.avg;

import android.view.View;

import app.log.AppLogger;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.novel.network.data.DataCheckCondition;
import com.solrino.novel.network.response.ResponseCheckCondition;
import com.solrino.novel.read.role.IAvgNovelStage;

import java.lang.reflect.Method;
import java.util.List;

class CheckConditionCallback
        extends ApiResponseCallback<ResponseCheckCondition> {

    /**
     * Copied from the proxy at construction, together with the call's dialog, Method and args, so
     * a retry or branch can resume the same intercepted call.
     */
    final IAvgNovelStage stage;
    final AvgNovelPresenter controller;

    final NovelStageConditionsProxy proxy;
    final DataChapterDetail.DialogRespsBean dialog;
    final Method method;
    final Object[] args;

    CheckConditionCallback(NovelStageConditionsProxy proxy,
            DataChapterDetail.DialogRespsBean dialog, Method method, Object[] args) {
        this.proxy = proxy;
        this.stage = proxy.stage;
        this.controller = proxy.controller;
        this.dialog = dialog;
        this.method = method;
        this.args = args;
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
                        proxy.showConditionDialog(dialog, method, args);
                    }
                })
                .show();
    }

    @Override
    public void onSuccess(ResponseCheckCondition rsp) {
        if (!proxy.isViewAlive()) {
            return;
        }
        this.proxy.view.hideLoading();
        if (rsp == null || rsp.getData() == null) {
            return;
        }
        DataCheckCondition checkConditionData = rsp.getData();
        List<DataChapterDetail.BranchJumpBean> list = dialog.getConditionResp().getConditionList();
        // Reason type 1 sends the reader to the goods dialog instead of a branch; the proxy
        // creates that dialog once and reuses it afterwards.
        if (checkConditionData.getReasonType() == 1) {
            if (proxy.goodsDialog == null) {
                proxy.goodsDialog = proxy.new NovelGoodsDialog(proxy.view.getStage().getContext());
            }
            controller.onGoodsDialogShow();
            proxy.goodsDialog.showGoodsDialog(dialog, checkConditionData.getGoodsList(), method, args);
            return;
        }

        // showConditionDialog only sends the request when the list holds exactly two entries, so
        // index 1 exists. If entry 0's meet flag equals the server result, entry 0 is chosen,
        // otherwise entry 1.
        DataChapterDetail.BranchJumpBean hitBranchBean = (list.get(0).isMeet() == checkConditionData.isMeet()) ? list.get(0) : list.get(1);
        if (hitBranchBean == null)
            return;

        AppLogger.novel(NovelStageConditionsProxy.TAG, "meet the condition = " + hitBranchBean.getOptionNum());

        // The ending is handed to the presenter before the branch runs.
        if (hitBranchBean.getNovelEnding() != null) {
            controller.setNovelEnding(hitBranchBean.getNovelEnding());
        }

        // Branches with formulas go through VariableFetchCallback, which calls executeBranch once
        // the upload succeeds.
        if (hitBranchBean.getFormulaList() != null && hitBranchBean.getFormulaList().size() > 0) {
            proxy.uploadVariablesAndExecute(dialog.getDialogId(), hitBranchBean, method, args);
        } else {
            proxy.executeBranch(hitBranchBean, method, args);
        }
    }


}
