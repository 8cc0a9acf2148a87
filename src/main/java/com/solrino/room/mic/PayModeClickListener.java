/*
 * Handles a tap in the option dialog that the presenter builds with a free and a pay entry. The id
 * 0 branch logs the click, checks the account's auth and asks for permission 2; a later callback
 * then requests the connection. The id 1 branch opens the pay page with the stored config. The
 * dialog is closed after any tap.
 */
package com.solrino.room.mic;

import android.view.View;

import account.ServiceHub;
import account.UserSession;
import analytics3.AnalyticsUtil;
import com.solrino.common.view.CommonDialog;
import com.solrino.permission.PermissionManager;
import com.solrino.room.mic.data.DataQueryMicConfig;

/**
 * Keeps the presenter and mic mode so that the later permission callback can reach them.
 */
class PayModeClickListener implements View.OnClickListener {
    final RequestMicListPresenter presenter;
    final int mode;
    final DataQueryMicConfig config;
    final CommonDialog dialog;

    PayModeClickListener(RequestMicListPresenter presenter, int mode, DataQueryMicConfig config, CommonDialog dialog) {
        this.presenter = presenter;
        this.mode = mode;
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 0:
                AnalyticsUtil.logPageStart(this.presenter.getContext(), "click_applyfor_noraisepricecall");
                UserSession userSession = ServiceHub.getInstance().getAccountService();
                // With no session, or a failed auth check, no permission is requested and only the
                // dialog closes.
                if (userSession != null && userSession.checkIsAuth(this.presenter.getContext(), "Android_RequestMicListFragment")) {
                    PermissionManager.getInstance().requestPermission(2, new PermissionCallback(this));
                }
                break;
            case 1:
                AnalyticsUtil.logPageStart(this.presenter.getContext(), "click_applyfor_raisepricecall");
                RequestMicListPresenter.callOpenPayActivity(this.presenter, this.config);
        }

        this.dialog.dismiss();
    }
}
