/*
 * Runs after DownPersonOptHelper finishes a delete: it hides the waiting dialog, refreshes the
 * title counts, calls the title's right edit action when the delete came from the bottom bar,
 * reloads the fragment's list and resets the bottom bar. It reaches the activity's package-private
 * fields through the listener that created it.
 */
package com.solrino.person.down;

import app.log.AppLogger;

class DeleteFinishCallback implements DownPersonOptHelper.FinishCallback {
    final DeleteConfirmListener listener;

    DeleteFinishCallback(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void finish() {
        AppLogger.common("MyDownloadActivity", "deleteSelectBeans finish");
        listener.activity.dismissWaitingDialogIfShowing();
        // Passing -1 as the description makes getCountDesc use the generic download strings; the
        // counts are read before reloadAll runs.
        listener.activity.updateTitle(listener.activity.downloadFragment.getDownloadCount(), listener.activity.downloadFragment.getCurrentCount(),
                -1);
        if (listener.refreshTitle && listener.activity.titleLayout != null) {
            listener.activity.titleLayout.clickRightEdit();
        }
        listener.activity.downloadFragment.reloadAll();
        if (listener.activity.bottomBar != null) {
            listener.activity.bottomBar.reset();
        }
    }
}
