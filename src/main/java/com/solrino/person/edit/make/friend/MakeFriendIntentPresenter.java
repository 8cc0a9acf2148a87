/*
 * Saves the chosen intent tags as the emotional tags of a character update for the current
 * account. The request uses the view's page name. A successful response on a live view is reported
 * through onSaveSuccess, which hands the selection to the dialog's listener and closes it. A
 * failure only closes the waiting dialog, so the tag dialog stays open.
 */
package com.solrino.person.edit.make.friend;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.user.UserCharacterResp;

import java.util.List;

import app.network.ApiClient;
import account.ServiceHub;

class MakeFriendIntentPresenter extends BasePresenter2<MakeFriendIntentView> {

    void submitTags(List<DataTag> tags) {
        UserCharacterResp resp = new UserCharacterResp();
        resp.setEmotionalTags(tags);
        getUI().showWaitingDialog();
        // Only the emotional tags are set on the update, the same way CharacterInput sends a
        // single field with the constant 1.
        ApiClient.getInstance().updateCharacter(getUI().getPageName(), ServiceHub.getInstance().getAccountService().getAccountId(), 1, resp, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                // Only a successful response on a live view reports success; the dialog is
                // dismissed for any response.
                if (getUI() != null && !getUI().isDestoryed()) {
                    // A null or unsuccessful response reports nothing, so the tag dialog stays
                    // open.
                    if (null != response && response.isSuccess()) {
                        getUI().onSaveSuccess();
                    }
                    getUI().dismissWaitingDialogIfShowing();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                // Failure shows no message from here and leaves the selection as it is.
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                }
            }
        });
    }
}
