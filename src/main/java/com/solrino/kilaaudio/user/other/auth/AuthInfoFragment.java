/*
 * Shows the account verification page: user uid, bound number, phone binding, real-name details,
 * password status and a logout link. Auth details are fetched in two ways at creation: directly
 * through NetworkManager.getAuthInfo into showAuthInfo, and through the presenter's
 * requestAuthInfo. The presenter reports password state through showPasswordStatus, which stores
 * it in `password`, and through onPasswordChecked. A tap on the password row reads `password` to
 * choose between opening the setting page at once or asking the presenter to check first.
 * Returning from phone binding with RESULT_OK reloads the details; request code 1 reloads through
 * the network call and 0 through the presenter.
 */
package com.solrino.kilaaudio.user.other.auth;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import com.solrino.person.authinfo.data.DataAuthInfo;
import com.solrino.data.user.DataPassword;
import com.solrino.person.authinfo.data.ResponseAuthInfo;
import com.solrino.base.log.AppLog;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.network.NetworkManager;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.kilaaudio.R;
import appinit.AppEnvironment;
import scheme.web.WebLauncher;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.kilaaudio.user.other.password.SettingPasswordActivity;
import com.solrino.kilaaudio.user.other.phone.BindPhoneNumberActivity;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * 账号验证 页面
 */
public class AuthInfoFragment extends BaseMVPFragment implements View.OnClickListener, AuthInfoView {
    public static final String TAG = "Android_AuthInfoFragment";
    /**
     * Used as the log tag in AppLog calls.
     */
    public static final String CLASS_NAME = AuthInfoFragment.class.getSimpleName();

    private TextView bindPhoneText;
    private TextView thirdNicknameText;
    private TextView authNameText;
    private TextView idNumText;
    private TextView authPhoneText;
    private TextView logoutText;
    private TextView uidText;
    private TextView beautifulNumberText;
    private TextView pwdStatusText;

    /**
     * Request code for binding started from the phone row; the bind dialog starts with 0 instead,
     * and onActivityResult tells the two apart.
     */
    private final int bindPhoneRequestCode = 1;
    /**
     * Null until showPasswordStatus runs; a tap on the password row while it is null takes the
     * checkPassword branch.
     */
    private DataPassword password;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected AuthInfoPresenter newPresenter() {
        return new AuthInfoPresenter();
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    @Override
    protected int getScrollContentViewId() {
        return R.id.ll_container;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_account_authinfo, container, false);
        // Views must be found before bindListeners uses logoutText and before either request can
        // deliver results into the fields.
        initViews(root);
        bindListeners();
        loadAuthInfo();
        ((AuthInfoPresenter) getPresenter()).requestAuthInfo();
        return root;
    }

    private void loadAuthInfo() {
        // A failure is ignored, so the fields keep their layout defaults until a later reload
        // succeeds.
        NetworkManager.getInstance().getAuthInfo(getPageName(), new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                handleAuthInfo((ResponseAuthInfo) result);
            }

            @Override
            public void onFailure2(Throwable ex) {

            }

            public void handleAuthInfo(ResponseAuthInfo result) {
                // A null response or null data leaves the screen unchanged.
                if (result != null && result.getData() != null) {
                    showAuthInfo(result.getData());
                }
            }
        });
    }

    @Override
    public String getCurrentPageId() {
        return "account_verify";
    }

    private void initViews(View root) {

        bindPhoneText = (TextView) root.findViewById(R.id.tv_bind_phone);
        thirdNicknameText = (TextView) root.findViewById(R.id.tv_third_login_nickname);
        authNameText = (TextView) root.findViewById(R.id.tv_auth_name);
        idNumText = (TextView) root.findViewById(R.id.tv_idnum);
        authPhoneText = (TextView) root.findViewById(R.id.tv_auth_phone_num);
        logoutText = (TextView) root.findViewById(R.id.tv_account_logout);
        root.findViewById(R.id.rl_copy_uid).setOnClickListener(this);
        root.findViewById(R.id.rl_pwd_manage).setOnClickListener(this);

        uidText = (TextView) root.findViewById(R.id.tv_current_user_uid);
        // Set once at creation from LoginInfoManager and not refreshed later.
        uidText.setText(String.valueOf(LoginInfoManager.getInstance().getUid()));
        beautifulNumberText = (TextView) root.findViewById(R.id.tv_beautiful_number);
        View bnRl = root.findViewById(R.id.rl_beautiful_number);
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        // Without number info the row is hidden and gets no click listener; otherwise tapping it
        // copies the shown number.
        if (dataLogin == null || dataLogin.getNumberInfo() == null) {
            bnRl.setVisibility(View.GONE);
        } else {
            beautifulNumberText.setText(dataLogin.getNumberInfo().getBindNumber());
            bnRl.setOnClickListener(this);
            bnRl.setVisibility(View.VISIBLE);
        }

        pwdStatusText = (TextView) root.findViewById(R.id.tv_pwd_status);
    }

    private void bindListeners() {
        logoutText.setOnClickListener(this);
    }

    private void showAuthInfo(final DataAuthInfo authInfo) {
        // The network callback can arrive after the fragment is destroyed or detached, when its
        // views are no longer in use.
        if (isDestoryed() || isDetached()) {
            return;
        }
        // Source values 1, 8 and 4 each set their own left login icon; any other value leaves the
        // current drawable as it is.
        switch (authInfo.getSource()) {
            case 1:
                thirdNicknameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_weibo_login, 0, 0, 0);
                break;
            case 8:
                thirdNicknameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_wechat_login, 0, 0, 0);
                break;
            case 4:
                thirdNicknameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_qq_login, 0, 0, 0);
                break;
            default:
                break;
        }

        // With a bound phone, the number is shown in grey and any click listener is removed. Without
        // one, the text turns red and tapping it opens binding with bindPhoneRequestCode.
        if (!TextUtils.isEmpty(authInfo.getCellphone())) {
            bindPhoneText.setTextColor(getResources().getColor(R.color.color_FF9B9898));
            bindPhoneText.setText(authInfo.getCellphone());
            bindPhoneText.setOnClickListener(null);
        } else {
            bindPhoneText.setTextColor(getResources().getColor(R.color.color_FF8383));
            bindPhoneText.setText(R.string.click_bind_phone);
            bindPhoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindPhoneNumberActivity.start(getActivity(), bindPhoneRequestCode, false);
                }
            });
        }

        // Each empty field falls back to the same R.string.wu text.
        if (!TextUtils.isEmpty(authInfo.getThirdNickname())) {
            thirdNicknameText.setText(authInfo.getThirdNickname());
        } else {
            thirdNicknameText.setText(R.string.wu);
        }

        if (!TextUtils.isEmpty(authInfo.getRegRealName())) {
            authNameText.setText(authInfo.getRegRealName());
        } else {
            authNameText.setText(R.string.wu);
        }

        if (!TextUtils.isEmpty(authInfo.getRegCellphone())) {
            authPhoneText.setText(authInfo.getRegCellphone());
        } else {
            authPhoneText.setText(R.string.wu);
        }

        if (!TextUtils.isEmpty(authInfo.getRegId())) {
            idNumText.setText(authInfo.getRegId());
        } else {
            idNumText.setText(R.string.wu);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads: code 1 (phone row) calls the network directly, code 0 (bind
        // dialog) goes through the presenter; cancels and other codes do nothing.
        if (requestCode == bindPhoneRequestCode && resultCode == Activity.RESULT_OK) {
            loadAuthInfo();
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            ((AuthInfoPresenter) getPresenter()).requestAuthInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_copy_uid:
                //复制uid
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the uid from LoginInfoManager, not the text in uidText.
                cm.setPrimaryClip(ClipData.newPlainText("text", String.valueOf(LoginInfoManager.getInstance()
                        .getUid())));
                showToast(R.string.copy_uid_to_cliboad);
                break;
            case R.id.rl_beautiful_number:

                ClipboardManager beautiful = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text set in initViews, so it matches what the row shows.
                beautiful.setPrimaryClip(ClipData.newPlainText("text", beautifulNumberText.getText()));
                showToast(R.string.copy_beautiful_to_cliboad);
                break;
            case R.id.rl_pwd_manage:

                // With a stored password, the setting page opens directly using the known phone;
                // password.getSource() must be a numeric string for Integer.parseInt.
                if (password != null && password.isHasPassword()) {
                    String phone = password.getCellphone();
                    // A password without a phone number is only logged, and the tap gives the user
                    // no feedback.
                    if (TextUtils.isEmpty(phone)) {
                        AppLog.log(CLASS_NAME, "has bind pwd but phone number is empty");
                        return;
                    }
                    long uid = LoginInfoManager.getInstance().getUid();
                    ((AuthInfoPresenter) getPresenter()).setChecking(true);
                    SettingPasswordActivity.start(getContext(), getString(R.string.setting_password_title),
                            phone, uid, Integer.parseInt(password.getSource()));
                } else {
                    ((AuthInfoPresenter) getPresenter()).setChecking(false);
                    ((AuthInfoPresenter) getPresenter()).checkPassword();
                }

                break;
            case R.id.tv_account_logout:
                // The test or production logout page is picked from the app environment.
                WebLauncher.openUrl(getContext(), AppEnvironment.isTestEnvironment() ?
                        "http://app-test.example/node/views/ForApp/logout"
                        : "https://app.example/node/views/ForApp/logout");
                break;
        }
    }

    private void showBindPhoneDialog() {
        // The dialog needs a live activity, so a missing or destroyed one skips it.
        if (getActivity() == null || getActivity().isDestroyed()) {
            //do nothing
            return;
        }
        CommonUseDialog confirmDialog = new CommonUseDialog(getActivity());
        confirmDialog.setMessage(getString(R.string.user_not_bing_phone))
                .setMessageGravity(8)
                .setPositiveText(getString(R.string.go_to_bind_phone))
                .setNegativeText(getString(R.string.group_activity_manage_delete_cancel))
                .build().setOnConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                // Request code 0 matches the presenter refresh branch in onActivityResult.
                BindPhoneNumberActivity.start(getActivity(), 0, false);
            }
        });
        confirmDialog.show();
    }

    @Override
    public void showPasswordStatus(DataPassword password) {
        this.password = password;
        // The password is stored even before the views exist, so a later tap on the password row
        // can still use it.
        if(pwdStatusText != null){
            pwdStatusText.setText(getString(password.isHasPassword() ? R.string.common_setted : R.string.common_not_set));
        }
    }

    @Override
    public void onPasswordChecked(DataPassword password) {
        // With a bound phone the setting page opens with that number; otherwise the user is asked
        // to bind a phone first.
        if (password.isHasBind()) {
            long uId = LoginInfoManager.getInstance().getUid();

            SettingPasswordActivity.start(getContext(), getString(R.string.setting_password_title),
                    password.getCellphone(), uId, Integer.parseInt(password.getSource()));
        } else {
            showBindPhoneDialog();
        }
    }
}
