/*
 * Shows the logged-in user's account and real-name verification details and password status. It
 * also lets the user copy the UID or the bound number, open the logout page, bind a phone, or set
 * or change a password. onCreateViewExecute binds the views first, then starts two independent
 * requests. Auth info is fetched directly through PersonApiClient and filled in by fillAuthInfo,
 * while password status is loaded by AuthInfoPresenter and delivered to showPasswordStatus. The
 * stored DataPassword decides whether the password row changes an existing password or asks the
 * presenter to check phone binding, whose answer returns through onPasswordBindChecked.
 */
package com.solrino.person.authinfo;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiCallback;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.user.DataPassword;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.authinfo.data.DataAuthInfo;
import com.solrino.person.authinfo.data.ResponseAuthInfo;

import api.facade.PersonApiClient;
import app.appinit.AppConfig;
import app.log.AppLogger;

public class AuthInfoFragment extends BaseMVPFragment<AuthInfoPresenter>
        implements AuthInfoView, View.OnClickListener {

    public static final String TAG = AuthInfoFragment.class.getSimpleName();
    /**
     * Tag that the presenter passes with its password requests.
     */
    public static final String REQUEST_TAG = "Android_AuthInfoFragment";

    private TextView uidText;
    private TextView thirdLoginNicknameText;
    private TextView authNameText;
    private TextView idNumText;
    private TextView authPhoneNumText;
    private TextView bindPhoneText;
    private TextView logoutText;
    private TextView realNameText;
    private RelativeLayout phoneLayout;
    private RelativeLayout idNumLayout;
    private RelativeLayout authNameLayout;
    private TextView beautifulNumberText;

    private TextView pwdStatusText;
    /**
     * Last password status from the presenter; it stays null until the response arrives, and until
     * then a tap on the password row takes the set path.
     */
    private DataPassword dataPassword;

    private final int initialValue = 1;

    /**
     * Finds the views and fills in what is known locally: the UID from LoginInfoManager, and the
     * bound-number row, which is shown and clickable only when DataLogin and its number info
     * exist. Fields that come from the server are filled later by fillAuthInfo.
     */
    private void initView(View view) {
        bindPhoneText = view.findViewById(R.id.tv_bind_phone);
        thirdLoginNicknameText = view.findViewById(R.id.tv_third_login_nickname);
        authNameText = view.findViewById(R.id.tv_auth_name);
        idNumText = view.findViewById(R.id.tv_idnum);
        authPhoneNumText = view.findViewById(R.id.tv_auth_phone_num);
        logoutText = view.findViewById(R.id.tv_account_logout);
        realNameText = view.findViewById(R.id.tv_real_name);
        authNameLayout = view.findViewById(R.id.ll_auth_name);
        idNumLayout = view.findViewById(R.id.ll_idnum);
        phoneLayout = view.findViewById(R.id.ll_phone);

        view.findViewById(R.id.rl_copy_uid).setOnClickListener(this);
        view.findViewById(R.id.rl_pwd_manage).setOnClickListener(this);

        uidText = (TextView) view.findViewById(R.id.tv_current_user_uid);
        uidText.setText(String.valueOf(LoginInfoManager.getInstance().getUid()));

        beautifulNumberText = (TextView) view.findViewById(R.id.tv_beautiful_number);
        View beautifulNumberLayout = view.findViewById(R.id.rl_beautiful_number);
        final DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (null != dataLogin && null != dataLogin.getNumberInfo()) {
            beautifulNumberText.setText(dataLogin.getNumberInfo().getBindNumber());
            beautifulNumberLayout.setOnClickListener(this);
            beautifulNumberLayout.setVisibility(View.VISIBLE);
        } else {
            beautifulNumberLayout.setVisibility(View.GONE);
        }

        pwdStatusText = view.findViewById(R.id.tv_pwd_status);
        // 实名状态
        realNameText.setVisibility(View.VISIBLE);
        authNameLayout.setVisibility(View.VISIBLE);
        idNumLayout.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public String getCurrentPageId() {
        return "account_verify";
    }

    @Override
    public int getScrollContentViewId() {
        return R.id.ll_container;
    }

    @Override
    protected AuthInfoPresenter createPresenter() {
        return new AuthInfoPresenter();
    }

    private void setLogoutListener() {
        logoutText.setOnClickListener(this);
    }

    /**
     * Requests auth info under this page's name; only a response carrying data reaches
     * fillAuthInfo, and a failure changes nothing on screen.
     */
    private void fetchAuthInfo() {
        PersonApiClient.getInstance().getAuthInfo(getPageName(), new ApiCallback<ResponseAuthInfo>() {

            @Override
            public void onSuccess(ResponseAuthInfo response) {
                if (null != response && null != response.getData()) {
                    fillAuthInfo(response.getData());
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // initView runs first because setLogoutListener and both response handlers need the bound
        // views. The two requests that follow are independent and may complete in either order.
        View contentView = inflater.inflate(R.layout.fragment_account_authinfo, container, false);
        initView(contentView);
        setLogoutListener();
        fetchAuthInfo();
        getPresenter().loadPasswordStatus();
        return contentView;
    }

    /**
     * Offers to bind a phone when none is bound for password setup, and does nothing if the
     * activity is gone or destroyed. Confirming opens the bind page with request code 0, which
     * onActivityResult handles by reloading the password status.
     */
    private void showBindPhoneDialog() {
        if (this.getActivity() == null || this.getActivity().isDestroyed()) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(this.getActivity());
        dialog.setMessge(getString(R.string.user_not_bing_phone))
                .setCloseBtnVisibility(View.GONE)
                .setConfirmBtnText(getString(R.string.go_to_bind_phone))
                .setCancelBtnText(getString(R.string.cancel))
                .hideTitleView()
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        JumpServiceLocator.getInstance().getAppJumpService()
                                .openBindPhoneNumber(getActivity(), 0, false);
                    }
                });
        dialog.show();
    }

    private void fillAuthInfo(DataAuthInfo dataAuthInfo) {
        // This runs on the network response, so it returns early if the fragment was destroyed or
        // detached in the meantime. Each empty text field falls back to the person_wu string.
        if (isDestoryed() || isDetached()) {
            return;
        }

        // Source codes 1, 8, 4 and 22 each set a login-provider icon to the left of the
        // third-party nickname; any other code leaves the drawable as it was.
        switch (dataAuthInfo.getSource()) {
            case 1:
                thirdLoginNicknameText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_weibo_login, 0, 0, 0);
                break;
            case 8:
                thirdLoginNicknameText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_wechat_login, 0, 0, 0);
                break;
            case 4:
                thirdLoginNicknameText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_qq_login, 0, 0, 0);
                break;
            case 22:
                thirdLoginNicknameText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_google_login, 0, 0, 0);
                break;
            default:
                break;
        }

        // 如果有绑定手机则显示绑定的手机号,未绑定则引导至用手机号登录或绑定页面
        if (!TextUtils.isEmpty(dataAuthInfo.getCellphone())) {
            skin.support.SkinCompat.setTextColor(bindPhoneText, R.color.color_text_2nd);
            bindPhoneText.setText(dataAuthInfo.getCellphone());
            // On a refetch, this removes the click handler left from an earlier response in which
            // no phone was bound.
            bindPhoneText.setOnClickListener(null);
        } else {
            bindPhoneText.setTextColor(getResources().getColor(R.color.color_FF8383));
            bindPhoneText.setText(R.string.person_click_bind_phone);
            bindPhoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 1 is the one onActivityResult matches to refetch auth info
                    // after binding.
                    JumpServiceLocator.getInstance().getAppJumpService()
                            .openBindPhoneNumber(getActivity(), 1, false);
                }
            });
        }

        if (!TextUtils.isEmpty(dataAuthInfo.getThirdNickname())) {
            thirdLoginNicknameText.setText(dataAuthInfo.getThirdNickname());
        } else {
            thirdLoginNicknameText.setText(R.string.person_wu);
        }

        // 显示实名认证相关信息
        if (!TextUtils.isEmpty(dataAuthInfo.getRegRealName())) {
            authNameText.setText(dataAuthInfo.getRegRealName());
        } else {
            authNameText.setText(R.string.person_wu);
        }

        // 显示实名认证相关信息
        if (!TextUtils.isEmpty(dataAuthInfo.getRegCellphone())) {
            authPhoneNumText.setText(dataAuthInfo.getRegCellphone());
        } else {
            authPhoneNumText.setText(R.string.person_wu);
        }

        // 显示实名认证相关信息
        if (!TextUtils.isEmpty(dataAuthInfo.getRegId())) {
            idNumText.setText(dataAuthInfo.getRegId());
        } else {
            idNumText.setText(R.string.person_wu);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the bind-phone link in fillAuthInfo and 0 from the dialog in
        // showBindPhoneDialog; only RESULT_OK triggers a reload.
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            // 如果绑定成功则刷新数据
            fetchAuthInfo();
        } else if (requestCode == 0
            && resultCode == Activity.RESULT_OK) {
            getPresenter().loadPasswordStatus();
        }
    }

    @Override
    public void onPasswordBindChecked(DataPassword dataPassword) {
        // With a bound phone, this goes straight to the set-password page with that phone and the
        // source, which must be a decimal integer string because of Integer.parseInt. Without one,
        // it prompts the user to bind a phone first.
        if (dataPassword.isHasBind()) {
            String phoneNumber = dataPassword.getCellphone();
            JumpServiceLocator.getInstance().getAppJumpService().launchSetPassword(
                    getContext(), getString(R.string.setting_password_title),
                    phoneNumber, Integer.parseInt(dataPassword.getSource()), true);
        } else {
            showBindPhoneDialog();
        }
    }

    @Override
    public void showPasswordStatus(DataPassword data) {
        // Keeps the status for onClick, then shows "set" or "not set" on the row if its view is
        // bound.
        this.dataPassword = data;
        if (pwdStatusText != null) {
            pwdStatusText.setText(getString(data.isHasPassword() ? R.string
                    .person_common_setted : R.string.person_common_not_set));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the bound-number row gets this listener only when initView made
        // it visible.
        int id = v.getId();
        if (id == R.id.tv_account_logout) {
            String url;
            // Debug builds open the test logout page and other builds open the production one,
            // both through RouteUtils.
            if (AppConfig.isDebug()) {
                // 测试模式地址
                url = "http://test.app.example/node/views/ForApp/logout";
            } else {
                // 生产环境
                url = "https://app.example/node/views/ForApp/logout";
            }
            RouteUtils.openUrl(getContext(), url);
        } else if (id == R.id.rl_copy_uid) {
            ClipboardManager cmb =
                    (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(
                    "text", String.valueOf(LoginInfoManager.getInstance().getUid())));
            showToast(R.string.copy_uid_to_cliboad);
        } else if (id == R.id.rl_beautiful_number) {
            ClipboardManager cmb =
                    (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text the row displays, which is the bound number set in initView.
            cmb.setPrimaryClip(ClipData.newPlainText("text", beautifulNumberText.getText()));
            showToast(R.string.copy_beautiful_to_cliboad);
        } else if (id == R.id.rl_pwd_manage) {
            // With a password, the row leads to changing it and needs the phone from the status.
            // With no status or no password, the presenter checks phone binding and the result
            // arrives in onPasswordBindChecked.
            if (dataPassword != null && dataPassword.isHasPassword()) {
                // has password
                String phone = dataPassword.getCellphone();
                if (TextUtils.isEmpty(phone)) {
                    // phone number is empty, this must not be
                    AppLogger.common(TAG, "has bind pwd but phone number is empty");
                    return;
                }
                getPresenter().trackPasswordClick(true);
                JumpServiceLocator.getInstance().getAppJumpService().launchSetPassword(
                        getContext(), getString(R.string.setting_password_title),
                        phone, Integer.parseInt(dataPassword.getSource()), true);
            } else {
                // set
                getPresenter().trackPasswordClick(false);
                getPresenter().checkPasswordBind();
            }
        }
    }
}
