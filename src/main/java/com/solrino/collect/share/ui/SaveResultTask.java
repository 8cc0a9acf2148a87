/*
 * Runs on the main thread after a poster download and ends the flow: it dismisses the waiting
 * dialog, then shares the file, confirms the save, or shows a failure toast.
 */
package com.solrino.collect.share.ui;

import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.share.utils.ShareToolManager;

class SaveResultTask implements Runnable {
    final PosterDownloadCallback callback;
    final boolean success;

    SaveResultTask(PosterDownloadCallback callback, boolean success) {
        this.callback = callback;
        this.success = success;
    }

    @Override
    public void run() {
        // The dialog is touched only while the activity is not destroyed.
        if (!callback.activity.isDestoryed()) {
            callback.activity.dismissWaitingDialogIfShowing();
        }

        if (success) {
            if (callback.forShare) {
                // The downloaded path is stored on the share scene before shareToPlatform, which
                // gets shareData carrying the share type set by the tapped button.
                callback.activity.shareData.getShareScene().setImagePath(callback.imagePath);
                ShareToolManager.getInstance().shareToPlatform(
                        callback.activity, callback.activity.shareData);
            } else {
                ToastUtils.postResource(R.string.radio_save_cover_succeed);
            }
        } else {
            // Failure text depends on the mode: share_fail for shares, audio_save_poster_failed
            // for saves.
            int msgId = callback.forShare
                    ? R.string.share_fail : R.string.audio_save_poster_failed;
            ToastUtils.postResource(msgId);
        }
    }
}
