/*
 * init stores the host activity and callback. showBuyDialog then builds a new buy sheet with that
 * callback and shows it through the activity's fragment manager, so init must come first. The
 * helper keeps the shown sheet so that it can be dismissed later.
 */
package com.solrino.video.dialog;

import androidx.fragment.app.FragmentActivity;

import com.solrino.data.video.DataHomeVideoContent;

/**
 * Shows the play-let episode buy sheet for a video and hands its results to the host's callback.
 */
public class BuySetDialogHelper {
    private FragmentActivity activity;
    private BuySetCallback callback;
    private PlayLetBuySinglePaySetDialog dialog;

    public void init(FragmentActivity activity, String pageName, BuySetCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void showBuyDialog(DataHomeVideoContent videoContent) {
        // Closing any open sheet first keeps at most one sheet on screen; calling this again
        // replaces the sheet instead of stacking a second one.
        dismiss();
        dialog = PlayLetBuySinglePaySetDialog.newInstance(videoContent, callback);
        dialog.show(activity.getSupportFragmentManager(), PlayLetBuySinglePaySetDialog.TAG);
    }

    public PlayLetBuySinglePaySetDialog getDialog() {
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            // dismissAllowingStateLoss still works after the activity has saved its state, where a
            // plain dismiss would throw.
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }
}
