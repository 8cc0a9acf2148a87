/*
 * Handles the response of a variable-list request made while choosing a branch. Success stores the
 * new variable list on the presenter and then passes the same dialog and branch jump to the branch
 * click listener. Failure shows a retry dialog whose confirm button calls handler.select again
 * with those same arguments, which starts the request over. Both paths do nothing while the
 * activity no longer exists.
 */
package com.solrino.novel.read.avg;

import android.view.View;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.novel.network.response.ResponseVariableListData;

class VariableListCallback extends ApiResponseCallback<ResponseVariableListData> {

    /**
     * Kept so a retry or the forwarded click uses the exact dialog and branch the user chose.
     */
    final DataChapterDetail.DialogRespsBean dialog;
    final DataChapterDetail.BranchJumpBean branchJump;
    final AvgNovelPresenter.BranchHandler handler;

    VariableListCallback(AvgNovelPresenter.BranchHandler handler,
                         DataChapterDetail.DialogRespsBean dialog,
                         DataChapterDetail.BranchJumpBean branchJump) {
        this.handler = handler;
        this.dialog = dialog;
        this.branchJump = branchJump;
    }


    @Override
    public void onFailure2(Throwable error) {
        if (handler.presenter.isActivityExist()) {
            handler.presenter.getUI().hideLoading();
            new NovelStageConditionsProxy.RetryDialog(handler.presenter.getContext())
                    .setConfirmClickListener(new RetryClickListener())
                    .show();
        }
    }

    /**
     * Inner class that reads the outer callback's handler, dialog and branchJump.
     */
    class RetryClickListener implements CommonUseDialog.OnConfirmClickListener {
        @Override
        public void onConfirmClick(View v) {
            handler.select(dialog, branchJump);
        }
    }

    @Override
    public void onSuccess(ResponseVariableListData response) {
        if (!handler.presenter.isActivityExist()) {
            return;
        }
        handler.presenter.getUI().hideLoading();
        // A null response or null data still hides the loading indicator, but the variable list is
        // not updated and the listener is not called.
        if (response != null && response.getData() != null) {
            handler.presenter.updateVariableList(response.getData().getVariableList());
            // The listener only runs after the variable list has been updated, so it sees the new
            // values.
            if (handler.branchClickListener != null) {
                handler.branchClickListener.onBranchClick(dialog, branchJump);
            }
        }
    }
}
