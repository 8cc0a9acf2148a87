/*
 * Toggles a push notification switch on the server and reports either the server's resulting state
 * or an error to the view. It can also show a titleless prompt asking the user to turn push on,
 * and confirming it asks the view to request notification permission. Every server callback first
 * checks that the view is still alive.
 */
package com.solrino.person.setting.push;

import android.app.Activity;
import android.view.View;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.person.R;
import com.solrino.response.PushSwitchStateResponse;

import app.network.ApiClient;

/**
 * 通知管理界面Presenter
 */
public class PushSettingPresenter extends BasePresenter2<PushSettingView> {

    /**
     * type and state are forwarded as given, and the view is told the state from the response
     * rather than the one requested.
     */
    public void updatePushSwitch(int type, boolean state) {
        ApiClient.getInstance().fetchPushSwitchState(type, state, "Android_PushSettingActivity", new ApiResponseCallback<PushSwitchStateResponse>() {
            @Override
            public void onSuccess(PushSwitchStateResponse response) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                // A null response, missing data or an unsuccessful flag all count as failure. A
                // network failure in onFailure2 shows the same error.
                if (response == null || response.getData() == null || !response.isSuccess()) {
                    getUI().showSwitchError();
                } else {
                    getUI().onSwitchStateChanged(type, response.getData().isType());
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().showSwitchError();
            }
        });
    }

    public void showOpenPushSettingDialog(Activity context) {
        // Only the confirm button gets a listener here, and it hands the permission request to the
        // view.
        new CommonUseDialog(context).hideTitleView().setMessge(R.string.please_open_push_setting).setConfirmBtnText(R.string.open_push_setting).setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        getUI().requestNotificationPermission();
                    }
                }).show();
    }
}
