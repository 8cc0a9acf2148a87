/*
 * Opens the shared input screen to edit the profile introduction and then saves the result.
 * startIntroductionInput prefills the field with the cached introduction and sets a length cap
 * based on the user type before launching the screen. submitInput rejects blank text and sends the
 * text through updateUserInfo. On success it refreshes the cached login user, posts a sticky
 * UserInfoHolder built from the sent data, and finishes with a result. On failure it only closes
 * the waiting dialog.
 */
package com.solrino.person.edit.inputchild;

import android.app.Activity;
import android.text.TextUtils;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.input.CollectInput;
import com.solrino.collect.input.CommonInputActivity;
import com.solrino.collect.input.CommonInputPresenter;
import com.solrino.data.user.UpdateUserInfoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.response.ResponseUser;
import com.solrino.sharedbox.utils.UserTypeChecker;

import app.event2.UserInfoHolder;

import account.ServiceHub;
import app.network.ApiClient;
import app.eventbus.EventBusHelper;

public class IntroductionInput extends CommonInputPresenter {

    public static void startIntroductionInput(Activity activity) {
        DataLogin accountInfo = ServiceHub.getInstance().getAccountService().getAccount();
        String title = activity.getString(R.string.edit_user_introduce);
        String hint = activity.getString(R.string.me_personal_edit_desc_hide);
        // Prefill is null when no account is cached, so the field opens empty.
        String input = accountInfo != null ? accountInfo.getIntroduction() : null;
        // The cap starts at 70 and the checks run in order, so the later check wins: a user
        // matching both code801 and code14 gets 500, not 200.
        int introductionLength = 70;
        if(UserTypeChecker.getInstance().isCurrentCode801()){
            introductionLength = 200;
        }
        if(UserTypeChecker.getInstance().isCurrentCode802() || UserTypeChecker.getInstance().isCurrentCode14()){
            introductionLength = 500;
        }

        String tag = IntroductionInput.class.getName();
        CollectInput collectInput = new CollectInput(tag, title, hint, input,
                introductionLength);
        CommonInputActivity.launch(activity, collectInput);
    }

    @Override
    protected void submitInput(String content) {
        // Text made only of whitespace counts as empty here, so a toast is shown and nothing is
        // sent.
        if (content == null || TextUtils.isEmpty(content.trim())) {
            getUI().showToast(R.string.edit_user_introduction_null);
            return;
        }
        UpdateUserInfoData updateUserInfoData = new UpdateUserInfoData();
        // The untrimmed text is stored, so leading and trailing spaces reach the server.
        updateUserInfoData.setIntroduction(content);
        getUI().showWaitingDialog();
        ApiClient.getInstance()
                .updateUserInfo("Android_EditUserInfoActivity", updateUserInfoData,
                        new ApiResponseCallback<ResponseUser>() {
                            @Override
                            public void onSuccess(ResponseUser response) {
                                // Nothing touches the UI once the activity is gone, which also
                                // skips the cache update and the event.
                                if (isActivityExist()) {
                                    getUI().dismissWaitingDialogIfShowing();
                                    // The cache is refreshed from the response, but the sticky
                                    // event carries the request object instead.
                                    ServiceHub.getInstance().getLoginService().updateUserInfo(response.getData());
                                    EventBusHelper.postSticky(new UserInfoHolder(updateUserInfoData));
                                    getUI().finishWithResult();
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                // Failure leaves the screen open with the typed text and shows no
                                // message here.
                                if (isActivityExist()) {
                                    getUI().dismissWaitingDialogIfShowing();
                                }
                            }
                        });
    }

}
