/*
 * Opens the shared input screen to edit the nickname and saves the trimmed result. The launcher
 * prefills the field with the cached nickname and sets a length cap based on the user type. It
 * adds a notice for accounts without paid access and a save label for the right-hand button.
 * submitInput rejects blank input and sends the trimmed name through updateUserInfo. On success it
 * updates the cached login user, posts a sticky UserInfoHolder and finishes with a result.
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
import com.solrino.person.utils.UserStateHelper;
import com.solrino.response.ResponseUser;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.sharedbox.utils.VipTextHelper;

import app.event2.UserInfoHolder;

import account.ServiceHub;
import app.network.ApiClient;
import app.eventbus.EventBusHelper;

public class NicknameInput extends CommonInputPresenter {

    public static void startNicknameInput(Activity activity) {
        DataLogin accountInfo = ServiceHub.getInstance().getAccountService().getAccount();
        String title = activity.getString(R.string.nickname_modify_third_title);
        String hint = activity.getString(R.string.me_personal_edit_name_hide);
        String input = accountInfo != null ? accountInfo.getNickname() : null;

        // The default cap is 15, and code802 or code14 users get 30.
        int limit = 15;
        if (UserTypeChecker.getInstance().isCurrentCode802() || UserTypeChecker.getInstance().isCurrentCode14()) {
            limit = 30;
        }
        String tag = NicknameInput.class.getName();
        CollectInput collectInput = new CollectInput(tag, title, hint, input, limit);
        // The notice is set only when hasPaidAccess is false, after its text passes through
        // VipTextHelper.replaceVipWithNoble.
        if (!UserStateHelper.INSTANCE.hasPaidAccess()) {
            String replaceVip = activity.getString(R.string.person_edit_user_notice);
            collectInput.setNotice(VipTextHelper.replaceVipWithNoble(replaceVip));
        }
        collectInput.setRightText(activity.getString(R.string.base_edit_text_save));
        CommonInputActivity.launch(activity, collectInput);
    }

    @Override
    protected void submitInput(String content) {
        // Null or whitespace-only input shows a toast and returns before the waiting dialog
        // appears.
        if (content == null || TextUtils.isEmpty(content.trim())) {
            getUI().showToast(R.string.edit_user_nickname_null);
            return;
        }
        getUI().showWaitingDialog();
        UpdateUserInfoData updateUserInfoData = new UpdateUserInfoData();
        // The name is trimmed before sending, so "  Ann " is saved as "Ann".
        updateUserInfoData.setNickname(content.trim());
        ApiClient.getInstance()
                .updateUserInfo("Android_EditUserInfoActivity", updateUserInfoData,
                        new ApiResponseCallback<ResponseUser>() {
                            @Override
                            public void onSuccess(ResponseUser response) {
                                // Callback work is skipped once the activity no longer exists.
                                if (isActivityExist()) {
                                    getUI().dismissWaitingDialogIfShowing();
                                    ServiceHub.getInstance().getLoginService().updateUserInfo(response.getData());
                                    // The sticky event carries the sent request data with the
                                    // trimmed nickname, not the response.
                                    EventBusHelper.postSticky(new UserInfoHolder(updateUserInfoData));
                                    getUI().finishWithResult();
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                // On failure only the dialog closes, so the user can edit and
                                // submit again.
                                if (isActivityExist()) {
                                    getUI().dismissWaitingDialogIfShowing();
                                }
                            }
                        });
    }

}
