/*
 * Resumes the id 0 path of the pay-mode dialog. Only when every requested permission is granted
 * does it ask the presenter to connect, using the saved mode; otherwise it does nothing.
 */
package com.solrino.room.mic;

import com.solrino.permission.PermissionManager;

class PermissionCallback implements PermissionManager.CallBack {
    final PayModeClickListener clickListener;

    PermissionCallback(PayModeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onGranted(boolean isAllGranted) {
        if (isAllGranted) {
            PayModeClickListener listener = this.clickListener;
            RequestMicListPresenter.callRequestConnectMic(listener.presenter, listener.mode);
        }

    }
}
