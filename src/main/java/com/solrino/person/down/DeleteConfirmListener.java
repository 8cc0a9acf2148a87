/*
 * Handles the confirm button of the download delete dialog by showing the activity's waiting
 * dialog, logging, and asking DownPersonOptHelper to delete the given items. It passes a
 * DeleteFinishCallback that reads this listener's fields once deletion finishes.
 */
package com.solrino.person.down;

import android.view.View;

import app.log.AppLogger;
import com.solrino.base.baseclass.view.CommonUseDialog;

import java.util.List;

class DeleteConfirmListener implements CommonUseDialog.OnConfirmClickListener {
    final MyDownloadActivity activity;
    final List list;
    /**
     * True when the delete came from the bottom bar; DeleteFinishCallback then calls
     * titleLayout.clickRightEdit().
     */
    final boolean refreshTitle;

    DeleteConfirmListener(MyDownloadActivity activity, List list, boolean refreshTitle) {
        this.activity = activity;
        this.list = list;
        this.refreshTitle = refreshTitle;
    }

    @Override
    public void onConfirmClick(View view) {
        activity.showWaitingDialog();
        AppLogger.common("MyDownloadActivity", "showDelDialog");
        DownPersonOptHelper.getInstance().deleteSelected(list, new DeleteFinishCallback(this));
    }
}
