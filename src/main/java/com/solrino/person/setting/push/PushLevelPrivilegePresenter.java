/*
 * Sends a chosen push level to the server while a waiting dialog is shown. On a successful
 * response, it stores the level in shared preferences under a fixed key and passes it to the view.
 * The activity is checked before each UI call because the response can arrive after the screen has
 * closed.
 */
package com.solrino.person.setting.push;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.SpUtils;
import com.solrino.data.base.ResponseNoData;

import app.appinit.AppResources;
import api.facade.PersonApiClient;

class PushLevelPrivilegePresenter extends BasePresenter2<PushLevelView> {
    /**
     * A fixed tag sent with every updateStatus request from this presenter.
     */
    private final String source;

    PushLevelPrivilegePresenter() {
        source = "PushLevelPrivilegeActivity_Android";
    }

    public void setPushLevel(final int level) {
        // The waiting dialog is shown only if the activity still exists; both callbacks dismiss it
        // under the same check.
        if (isActivityExist()) {
            getUI().showWaitingDialog();
        }
        PersonApiClient.getInstance().updateStatus(source, level, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData dataStatus) {
                if (dataStatus.isSuccess()) {
                    SpUtils.putInt(AppResources.getInstance().getContext(), "PrefsFollowLetterSwitchKey", level);
                }
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    // The level is reported and saved to preferences only on a successful
                    // response. It is saved even if the activity is already gone.
                    if (dataStatus.isSuccess()) {
                        getUI().onLevelChanged(level);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                }
            }

        });
    }
}
