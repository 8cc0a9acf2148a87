/*
 * Runs a login screen with four ways in: phone number plus SMS pin, phone number plus password,
 * Weibo/QQ/WeChat authorization, and an operator quick-login fragment. View callbacks check the
 * input and pass it to LoginPresenter, and the presenter answers through the LoginView methods
 * here, such as onLoginSuccess, onSmsButtonUpdate and onPinError. Authorization results arrive as
 * ShareEvent and area-code choices as AreaCodeChangedEvent, both on the event bus, which
 * trackShowLogin registers and onDestroy unregisters. The shared field areaCode drives length
 * filters and phone validation, and each platform's DataLogcenterM record is opened on the button
 * click and closed when a result arrives.
 */
package com.solrino.kilaaudio.user.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.solrino.analytics.AnalyticsHelper;
import com.solrino.analytics.AnalyticsManager;
import uxa.UxaPageProvider;
import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import com.solrino.data.log.DataLogcenterM;
import com.solrino.base.config.PrefKeys;
import com.solrino.collect.login.area.AreaCodeChangedEvent;
import com.solrino.base.event.LoginSuccessEvent;
import com.solrino.base.event.bus.EventBus;
import com.solrino.base.log.AppLog;
import com.solrino.base.log.LogEventFactory;
import com.solrino.base.log.LogcenterReporter;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.permission.PermissionAspect;
import com.solrino.base.permission.annotation.NeedPermission;
import com.solrino.base.session.UserSession;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.AnimUtil;
import com.solrino.base.utils.PrefUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.view.CheckTipPopup;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.gsylibrarysource.utils.KeyboardUtil;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.thirdplatform.easeui.ChatHelper;
import com.solrino.kilaaudio.thirdplatform.share.ShareManager;
import com.solrino.kilaaudio.thirdplatform.share.event.ShareEvent;
import com.solrino.kilaaudio.thirdplatform.share.model.AuthToken;
import com.solrino.kilaaudio.thirdplatform.share.model.AuthUser;
import com.solrino.kilaaudio.thirdplatform.share.model.ShareParams;
import com.solrino.kilaaudio.thirdplatform.share.sso.SsoManager;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.kilaaudio.user.UserAccountManager;
import com.solrino.collect.login.area.SelectAreaCodeActivity;
import com.solrino.kilaaudio.user.login.manager.LogoutUtil;
import com.solrino.kilaaudio.user.login.manager.QuickLoginCallback;
import com.solrino.kilaaudio.user.login.quick.QuickLoginFragment;
import com.solrino.kilaaudio.user.other.password.SettingPasswordActivity;
import com.solrino.kilaaudio.visitor.main.VisitorMainActivity;
import scheme.web.WebLauncher;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.utils.common.SharedPrefsUtil;
import com.solrino.library.utils.device.ActivityUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.library.view.ClearEditText;
import com.solrino.library.view.ViewFinder;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.pinentry.PinEntryEditText;
import com.solrino.quicklogin.QLPresenter;
import com.solrino.quicklogin.QuickLoginListener;
import com.solrino.quicklogin.QuickLoginManager;
import com.solrino.room.manager.RoomManager;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录注册
 */
@Deprecated
public class LoginActivity extends BaseMVPActivity implements View.OnClickListener, LoginView
          , QuickLoginFragment.AgreementListener, QuickLoginListener, QuickLoginManager.Callback {
    public static final String PAGE_ID = "Android_LoginActivity";
    /**
     * Minimum gap in milliseconds between two accepted clicks in onClick. A click that arrives
     * sooner is dropped, which stops double submits and repeated SSO launches.
     */
    public static final int CLICK_INTERVAL = 1000;
    public static final String TAG = "LoginActivity";
    /**
     * onPinEntered submits a pin only when it has exactly this many characters. Shorter or longer
     * input shows the empty-password toast instead.
     */
    private static final int PIN_LENGTH = 4;
    /**
     * Wall-clock time of the last click that onClick accepted. Only accepted clicks update it, so
     * the throttle window is measured from the last click that actually ran.
     */
    private long lastClickTime = 0L;

    private ClearEditText phoneEdit;
    private PinEntryEditText smsEdit;
    private TextView getSmsButton;
    private Context context;
    /**
     * Set to true in onCreateExecute. The first sendSmsCode call flips it to false, and it stays
     * false after that.
     */
    private boolean smsSendFlag;
    /**
     * Defaults to 86. isDomesticArea compares against this value, and the comparison decides both
     * the length filter and validation: exactly 11 characters when domestic, 7 to 15 otherwise.
     * AreaCodeChangedEvent updates it only with positive codes.
     */
    private int areaCode = 86;

    private Space placeholderOne;
    private Space placeholderTwo;
    private RelativeLayout topPhoneLayout;

    private LinearLayout smsLayout;
    private LinearLayout contentLayout;
    private LinearLayout servicePrivacyLayout;
    /**
     * Makes sure showPinEdit's resize and animation run only on the first send attempt. Later taps
     * on the get-code button just refocus the pin field.
     */
    private boolean smsAnimShown;
    private TextView servicePrivacyText;
    private TextView smsErrorView;
    private ProgressBar progressBar;

    private TextView registerTopView;
    private TextView registerDownView;
    /**
     * Chooses which register link updateRegisterVisibility shows. It starts false (lower link) and
     * becomes true once showPinEdit moves the layout.
     */
    private boolean showRegisterTop;

    private ClearEditText pwdPhoneEdit;
    private ClearEditText pwdEdit;
    private TextView pwdErrorView;
    private TextView confirmPwdButton;
    private TextView codeLoginView;
    private TextView forgetPwdView;
    private TextView usePwdLoginTopView;
    private View pwdLoginLayout;
    private View codeLoginLayout;
    private TextView areaCodeView;
    private View thirdLoginContainer;
    private View thirdLoginSwitch;
    private View otherLoginContainer;
    private TextView usePwdLoginView;
    private TextView areaCodePwdView;
    private TextView logoutView;
    private TextView unusedTextView;
    private TextView loginAccountTips;
    private TextView loginAccountTipsTop;

    /**
     * Read from the "login_way" intent extra. When true, bindPwdViews opens the password layout
     * and hides the SMS layout from the start.
     */
    private boolean loginWayExtra;
    /**
     * Created either in onCreateExecute, when the quick-login pre-fetch has already run, or later
     * in onPreGetCode. onDestroy releases it and clears the field.
     */
    private QLPresenter quickLoginPresenter;
    /**
     * Set by onQuickLoginReady. The protocol checkbox listener uses it to tell the quick-login
     * fragment that the agreement was just accepted.
     */
    private QuickLoginCallback quickLoginFragment;

    private CheckTipPopup loginTipPopup;
    private CheckBox protocolCheckBox;//登录数据协议按钮
    /**
     * Distance passed to AnimUtil.animateIn each time showAgreementTip draws attention to the
     * agreement row.
     */
    private int animDistance = 50;

    /**
     * Static join point for the SMS send entry. It is built once by the static initializer, and
     * w() uses it to create the per-call join point handed to the permission aspect.
     */
    private static JoinPoint.StaticPart SEND_SMS_JOIN_POINT = null;
    private static Annotation permissionAnnotation;

    static {
        initAspectPoints();
    }

    /**
     * Builds the static join point description from a Factory bound to this class. This must run
     * before w() is first called, which the static block guarantees.
     */
    private static void initAspectPoints() {
        Factory factory = new Factory("LoginActivity.java", LoginActivity.class);
        SEND_SMS_JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onGetSmsClick",
                "com.solrino.kilaaudio.user.login.LoginActivity", "", "", "", "void"), 1075);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Factory hook used by createPresenter. Every call site casts getPresenter() to
     * LoginPresenter, so an override has to return that type or a subclass.
     */
    protected LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The layout must be inflated first, because every find and bind call below looks up views
        // in it.
        setContentView(R.layout.activity_login_register);
        ((LoginPresenter) getPresenter()).initData();
        // smsSendFlag starts true here, and sendSmsCode flips it on the first send.
        smsSendFlag = true;
        context = this;

        Intent intent = getIntent();
        // If the intent is null, loginWayExtra keeps its default of false and the SMS layout shows
        // first.
        if (intent != null) {
            loginWayExtra = intent.getBooleanExtra("login_way", false);
        }

        ViewFinder finder = new ViewFinder(this);
        // bindViews must run before bindPwdViews, because bindPwdViews changes codeLoginLayout
        // visibility. Both must run before the listener binding, which uses fields from each.
        bindViews(finder);
        bindPwdViews();
        bindClickListeners(finder);
        setClickListeners();
        trackShowLogin();
        // If the quick-login pre-fetch already ran, the quick-login presenter starts now.
        // Otherwise this activity becomes the manager's callback, and onPreGetCode starts it once
        // the pre-fetch completes.
        if (QuickLoginManager.getPreGetCount() > 0) {
            quickLoginPresenter = new QLPresenter(this);
            quickLoginPresenter.getCode();
        } else {
            QuickLoginManager.getInstance().setCallback(this);
        }
        // Runs last because it sets filters on both phone fields, which exist only after bindViews
        // and bindPwdViews.
        applyPhoneLengthFilter();
    }

    /**
     * Disables the SMS button until a valid phone is typed and registers on the event bus, which
     * onOauthResult and the area-code handler need. It then tells the presenter the view is ready
     * and records the "show_login" event.
     */
    private void trackShowLogin() {
        setSmsButtonEnabled(false);
        EventBus.register(this);
        ((LoginPresenter) getPresenter()).onViewReady();
        AnalyticsUtils.onEvent(this, "show_login");
    }

    /**
     * Routes the third-party, register, visitor, service, area-code and get-code views to onClick,
     * so all of them share its 1000 ms throttle. It then attaches the phone and pin callbacks and
     * the agreement checkbox listener.
     */
    private void bindClickListeners(ViewFinder vf) {
        vf.bindClick(R.id.tv_get_sms, this);
        vf.bindClick(R.id.ll_weibo_login, this);
        vf.bindClick(R.id.ll_weixin_login, this);
        vf.bindClick(R.id.ll_qq_login, this);
        vf.bindClick(R.id.register_tv, this);
        vf.bindClick(R.id.register_tv_down, this);
        vf.bindClick(R.id.tv_use_pwd_login, this);
        vf.bindClick(R.id.tv_contact_customer_service, this);
        vf.bindClick(R.id.tv_visitor_login, this);
        vf.bindClick(R.id.third_login_switch, this);
        vf.bindClick(R.id.tv_area_code, this);

        bindPhoneAndSmsCallbacks();

        bindProtocolCheckListener();
    }

    /**
     * Wires the password-mode views, which bindPwdViews found, to the same throttled onClick, then
     * attaches the password field callbacks.
     */
    private void setClickListeners() {
        areaCodePwdView.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        codeLoginView.setOnClickListener(this);
        confirmPwdButton.setOnClickListener(this);
        usePwdLoginTopView.setOnClickListener(this);
        bindPwdCallbacks();
    }

    private void bindViews(ViewFinder vf) {
        phoneEdit = (ClearEditText) vf.find(R.id.cet_login_phone);
        smsEdit = (PinEntryEditText) vf.find(R.id.cet_login_sms);
        getSmsButton = (TextView) vf.find(R.id.tv_get_sms);

        logoutView = (TextView) vf.find(R.id.tv_logout);
        placeholderOne = (Space) vf.find(R.id.sp_placeholder_one);
        placeholderTwo = (Space) vf.find(R.id.sp_placeholder_two);
        topPhoneLayout = (RelativeLayout) vf.find(R.id.rl_top_phone);
        contentLayout = (LinearLayout) vf.find(R.id.rl_content_view);
        servicePrivacyText = (TextView) vf.find(R.id.tv_service_privacy);
        // Carrier type 0 adds no carrier link, so the agreement text gets only the checkbox, terms
        // and privacy spans.
        setProtocolText(servicePrivacyText, getString(R.string.agree_and_read_protocol), 0);
        progressBar = (ProgressBar) vf.find(R.id.pb_get_sms_loading);
        smsErrorView = (TextView) vf.find(R.id.tv_ems_input_error);
        smsLayout = (LinearLayout) vf.find(R.id.ll_ems_layout);
        registerDownView = (TextView) vf.find(R.id.register_tv_down);
        registerTopView = (TextView) vf.find(R.id.register_tv);
        codeLoginLayout = vf.find(R.id.rl_code_login);

        usePwdLoginView = (TextView) vf.find(R.id.tv_use_pwd_login);
        otherLoginContainer = vf.find(R.id.other_login_container);
        thirdLoginContainer = vf.find(R.id.third_login_container);
        thirdLoginSwitch = vf.find(R.id.third_login_switch);
        areaCodePwdView = (TextView) vf.find(R.id.tv_area_code_pwd);
        areaCodeView = (TextView) vf.find(R.id.tv_area_code);
        protocolCheckBox = (CheckBox) vf.find(R.id.cb_protocol);//登录协议
        servicePrivacyLayout = (LinearLayout) vf.find(R.id.ll_service_privacy);//登录协议

        // Both area labels start with the default code 86. The area-code event handler rewrites
        // them whenever the user picks another code.
        areaCodeView.setText(String.format(getString(R.string.tv_add_area_code), areaCode));
        areaCodePwdView.setText(String.format(getString(R.string.tv_add_area_code), areaCode));
        showRegisterTop = false;
        // Applies the initial lower-link layout, or hides both links when registration is turned
        // off.
        updateRegisterVisibility();
    }

    /**
     * Finds the password-mode views. The confirm button starts disabled, and phoneCallback enables
     * it only once both the phone and the password pass validation.
     */
    private void bindPwdViews() {
        pwdLoginLayout = findViewById(R.id.root_pwd_login_view);
        pwdPhoneEdit = (ClearEditText) findViewById(R.id.et_login_phone);
        pwdEdit = (ClearEditText) findViewById(R.id.et_login_pwd);
        pwdErrorView = (TextView) findViewById(R.id.tv_login_err_msg);
        confirmPwdButton = (TextView) findViewById(R.id.tv_confirm_pwd_login);
        codeLoginView = (TextView) findViewById(R.id.tv_code_login);
        forgetPwdView = (TextView) findViewById(R.id.tv_forget_pwd);
        confirmPwdButton.setEnabled(false);
        usePwdLoginTopView = (TextView) findViewById(R.id.tv_use_pwd_login_top);
        loginAccountTips = (TextView) findViewById(R.id.login_account_tips);
        loginAccountTipsTop = (TextView) findViewById(R.id.login_account_tips_top);
        // codeLoginLayout is INVISIBLE rather than GONE here, so it keeps its space while the
        // password layout is shown.
        if (loginWayExtra) {
            pwdLoginLayout.setVisibility(View.VISIBLE);
            codeLoginLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both password-mode fields share one focus listener and one text callback. Editing either
     * field re-checks the phone and password together.
     */
    private void bindPwdCallbacks() {
        pwdEdit.setOnFocusChangeListener(focusListener);
        pwdPhoneEdit.setOnFocusChangeListener(focusListener);
        pwdEdit.setCallBack(phoneCallback);
        pwdPhoneEdit.setCallBack(phoneCallback);
    }

    private void bindPhoneAndSmsCallbacks() {
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Returning focus restores the clear icon from phoneHasText, so an empty field
                // never shows the icon.
                if (hasFocus) {
                    phoneEdit.setClearIconVisible(phoneHasText);
                }
            }
        });
        phoneEdit.setCallBack(new ClearEditText.TextChangeCallback() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /* 输入错误提示消失  */
                smsErrorView.setVisibility(View.GONE);
                /* 判断输入后是否触发清除按钮 */
                phoneHasText = s.toString().length() > 0;
                // Domestic numbers show the clear icon at exactly 11 characters, and others at 7
                // to 15. The length filter set by applyPhoneLengthFilter already caps input at 11
                // or 15.
                if (isDomesticArea()) {
                    if (s.toString().length() > 11) {
                        phoneEdit.getEditableText().insert(0, s.subSequence(0, 11));
                    }
                    if (s.toString().length() == 11) {
                        phoneEdit.setClearIconVisible(true);
                    }
                } else {
                    if (s.toString().length() > 15) {
                        phoneEdit.getEditableText().insert(0, s.subSequence(0, 15));
                    }
                    if (s.toString().length() >= 7 && s.toString().length() <= 15) {
                        phoneEdit.setClearIconVisible(true);
                    }
                }

                // With area 86, ten characters keep the get-code button grey and unclickable, and
                // the eleventh enables it. With another code, any length from 7 to 15 enables it.
                if (isValidPhone(s.toString())) {
                    setSmsButtonState(true);
                } else {
                    setSmsButtonState(false);
                }

                // Any edit to the phone number clears the presenter's counting-down flag.
                if (((LoginPresenter) getPresenter()).isCountingDown()) {
                    ((LoginPresenter) getPresenter()).setCountingDown(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });
        // Called when the pin field is filled. Without the agreement checked, the pin is wiped and
        // the tip is shown. Otherwise the pin must be exactly 4 characters and the phone valid,
        // and then loginWithSms receives the phone, the pin and the area code as a string.
        smsEdit.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                if (!isAgreementChecked()) {
                    smsEdit.setText("");
                    showAgreementTip();
                    return;
                }
                String phone = phoneEdit.getText().toString();
                String pwd = str.toString();
                if (isValidPinCode(pwd)) {
                    if (isValidPhone(phone)) {
                        ((LoginPresenter) getPresenter()).loginWithSms(phone, str.toString(), String.valueOf(areaCode));
                    } else {
                        showErrorToast(getString(R.string.login_phone_empty));
                    }
                } else {
                    showErrorToast(getString(R.string.audio_login_password_empty));
                }
            }
        });
    }

    /**
     * Enabling resets the label to the get-code text. Disabling keeps the current text, so the
     * countdown text that onSmsButtonUpdate writes stays visible.
     */
    private void setSmsButtonEnabled(boolean isSmsBtnEnable) {
        if (isSmsBtnEnable) {
            getSmsButton.setClickable(true);
            getSmsButton.setTextColor(getResources().getColor(R.color.color_915AF6));
            getSmsButton.setText(getResources().getString(R.string.mobile_login_string_get_sms_identify));
        } else {
            getSmsButton.setClickable(false);
            getSmsButton.setTextColor(getResources().getColor(R.color.color_C7C7C7));
        }
    }

    /**
     * Clears room state, posts LoginSuccessEvent, shows a toast, and stops the presenter's
     * countdown and login state. Then, if data came back, it sends new users to
     * CompleteUserInfoActivity and others to MainActivity, records the user, logs the result and
     * finishes.
     */
    @Override
    public void onLoginSuccess(DataLogin dataLogin, int loginType) {
        String loginMessage = context.getResources().getString(R.string.audio_login_success);
        RoomManager.getInstance().clear();
        EventBus.post(new LoginSuccessEvent());
        showErrorToast(loginMessage);
        if (getPresenter() != null) {
            ((LoginPresenter) getPresenter()).setCountingDown(false);
            ((LoginPresenter) getPresenter()).clearLoginState();
        }
        if (dataLogin != null) {
            ((LoginPresenter) getPresenter()).prepareLoginSuccess();
            if (dataLogin.isNewUser()) {
                // Stores "1" for a new user and "0" for a returning one, under the new-user prefix
                // plus the account id. Code elsewhere can read this per-account marker.
                SharedPrefsUtil.put(PrefKeys.newUserPrefix() + String.valueOf(dataLogin.getId()), (Object) "1");
                PrefUtil.putBoolean(AppInitializer.getInstance().getContext(), "is_show_level_guide_dialog" + dataLogin.getUid(), false);
                CompleteUserInfoActivity.launch(this, getCurrentPageId());
            } else {
                MainActivity.launch(this);
                SharedPrefsUtil.put(PrefKeys.newUserPrefix() + String.valueOf(dataLogin.getId()), (Object) "0");
            }

            // The "__register" event is sent for every non-null login, new user or not, and
            // carries the uid as "userid".
            HashMap<String, String> map = new HashMap<>();
            map.put("userid", String.valueOf(dataLogin.getUid()));
            AnalyticsUtils.onEventWithParams(this, "__register", map);
        }
        // A null result stores user id "0".
        UserSession.setUserId(String.valueOf((dataLogin == null) ? 0L : dataLogin.getUid()));

        // reportLogcenter only writes a record for login types 1, 3 and 4, so SMS or password
        // logins with other type values log nothing here.
        reportLogcenter(dataLogin != null ? dataLogin.getUid() : 0L, true, loginType, "success");
        PrefUtil.putBoolean(this, "visitor_recommend_exposure", false);

        // Starts a 1200 ms fade of the content, and finish follows right away, so the fade plays
        // during the exit transition.
        fadeOutContent();
        if (!isFinishing()) {
            finish();
        }
    }

    private void fadeOutContent() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentLayout, "alpha", 1, 0);
        animator.setDuration(1200);
        animator.start();
    }

    /**
     * Timing records for each platform. A record is created on the first click for that platform
     * and gets a fresh start time on every click. The result handlers set the end time, duration
     * and result, then report it.
     */
    private DataLogcenterM weiboLogData;
    private DataLogcenterM weixinLogData;
    private DataLogcenterM qqLogData;

    // loginType: 1 = weibo, 3 = wechat, 4 = qq
    private void reportLogcenter(long userId, boolean isSuccess, int loginType, String msg) {
        AppLog.i(TAG, "reportLogcenter  uid=" + userId + " isSuccess=" + isSuccess + " loginType=" + loginType + " msg=" + msg);
        switch (loginType) {
            case 1:
                if (isSuccess) {
                    if (weiboLogData != null) {
                        weiboLogData.setTe(System.currentTimeMillis());
                        weiboLogData.setDuration(weiboLogData.getTe() - weiboLogData.getTb());
                        try {
                            // URLEncoder.encode with the name "UTF-8" cannot fail at runtime,
                            // because every Java platform must support that charset, so the catch
                            // is never reached in practice.
                            weiboLogData.setResult(URLEncoder.encode("200-" + msg, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        weiboLogData.setUid(String.valueOf(userId));
                        LogcenterReporter.getInstance().report(weiboLogData);
                    }
                } else {
                    if (weiboLogData != null) {
                        weiboLogData.setTe(System.currentTimeMillis());
                        weiboLogData.setDuration(weiboLogData.getTe() - weiboLogData.getTb());
                        try {
                            weiboLogData.setResult(URLEncoder.encode("300-" + msg, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        weiboLogData.setUid(String.valueOf(userId));
                        LogcenterReporter.getInstance().report(weiboLogData);
                    }
                }
                break;
            case 3:
                if (isSuccess) {
                    if (weixinLogData != null) {
                        weixinLogData.setTe(System.currentTimeMillis());
                        weixinLogData.setDuration(weixinLogData.getTe() - weixinLogData.getTb());
                        try {
                            weixinLogData.setResult(URLEncoder.encode("200-" + msg, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        weixinLogData.setUid(String.valueOf(userId));
                        LogcenterReporter.getInstance().report(weixinLogData);
                    }
                } else {
                    if (weixinLogData != null) {
                        weixinLogData.setTe(System.currentTimeMillis());
                        weixinLogData.setDuration(weixinLogData.getTe() - weixinLogData.getTb());
                        try {
                            weixinLogData.setResult(URLEncoder.encode("300-" + msg, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        weixinLogData.setUid(String.valueOf(userId));
                        LogcenterReporter.getInstance().report(weixinLogData);
                    }
                }
                break;
            case 4:
                if (isSuccess) {
                    if (qqLogData != null) {
                        qqLogData.setTe(System.currentTimeMillis());
                        qqLogData.setDuration(qqLogData.getTe() - qqLogData.getTb());
                        try {
                            qqLogData.setResult(URLEncoder.encode("200-" + msg, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        qqLogData.setUid(String.valueOf(userId));
                        LogcenterReporter.getInstance().report(qqLogData);
                    }
                } else {
                    if (qqLogData != null) {
                        qqLogData.setTe(System.currentTimeMillis());
                        qqLogData.setDuration(qqLogData.getTe() - qqLogData.getTb());
                        try {
                            qqLogData.setResult(URLEncoder.encode("300-" + msg, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            AppLog.i(TAG, "reportLogcenter qq exception e=" + e.getMessage());
                        }
                        qqLogData.setUid(String.valueOf(userId));
                        LogcenterReporter.getInstance().report(qqLogData);
                    }
                }
                break;
        }
    }

    /**
     * An empty error message is logged as a default failure text with user id 0. oauthHandled is
     * reset so the next got-user event can start a login again.
     */
    @Override
    public void onLoginFailed(String errMsg, int loginType) {
        dismissWaitingDialogIfShowing();
        String msg = TextUtils.isEmpty(errMsg) ? "Android Login Failed" : errMsg;
        reportLogcenter(0, false, loginType, msg);
        oauthHandled = false;
    }

    @Override
    public void onPinError() {
        shakePinEdit();
    }

    /**
     * Keyframes come from the pin field's right margin, using integer division. A 30 px margin
     * gives 15, -15, 0, -10, 0, -6, 0 over 500 ms at constant speed. The listener is added after
     * start, which still works because the end callback comes later. When the shake ends, a
     * non-empty pin is wiped and the keyboard reopens.
     */
    private void shakePinEdit() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) smsEdit.
                getLayoutParams();
        ObjectAnimator animator = ObjectAnimator.ofFloat(smsEdit, "translationX",
                lp.rightMargin / 2, -lp.rightMargin / 2,
                0, -lp.rightMargin / 3, 0, -lp.rightMargin / 5, 0);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!TextUtils.isEmpty(smsEdit.getText())) {
                    smsEdit.setText("");
                    showSoftKeyboard();
                }
            }
        });
    }

    @Override
    public void onToast(String string) {
        showToast(string);
    }

    /**
     * The button text is applied only when disabling, because enabling already resets the label to
     * the get-code text.
     */
    @Override
    public void onSmsButtonUpdate(boolean enable, String buttonText) {
        setSmsButtonEnabled(enable);
        if (!enable) {
            getSmsButton.setText(buttonText);
        }
    }

    /**
     * Starts the presenter's 60-second countdown only after the server accepted the send. The
     * countdown then drives the button text through onSmsButtonUpdate.
     */
    @Override
    public void onSendSmsSuccess() {
        AnalyticsUtils.onEvent(this, "click_verificationcode_success");
        ((LoginPresenter) getPresenter()).startCountdown(context, 60);
    }

    @Override
    public void onErrorToast(String content) {
        showErrorToast(content);
    }


    /**
     * 短信验证码发送失败
     */
    @Override
    public void onSendSmsFailed() {
        AnalyticsUtils.onEventFailed(this, "click_verificationcode_failed", "failed");
        ((LoginPresenter) getPresenter()).setCountingDown(true);
        AppLog.i("onSendSmsError", "获取验证码失败");
    }

    @Override
    public void onSmsCodeFilled(String smsCode, boolean isJump) {
        // Puts a received code into the pin field, so the user does not have to type it.
        smsEdit.setText(smsCode);
    }

    /**
     * Only the confirm button gets a listener. It lets the presenter finish its leave handling and
     * then closes the screen.
     */
    @Override
    public void showResendDialog() {
        String dialogInfo = context.getString(R.string.audio_resend_authcode_tips);
        CommonUseDialog dialog = new CommonUseDialog(context).hideTitle()
                .setMessage(dialogInfo)
                .setConfirmText(R.string.audio_resend_authcode_confirm)
                .setCancelText(R.string.audio_resend_authcode_cancel);
        dialog.setOnConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                if (getPresenter() != null) {
                    ((LoginPresenter) getPresenter()).confirmLeave();
                }
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Stops the countdown flag first, then finishes unless the activity is already finishing, so
     * finish is not called twice.
     */
    @Override
    public void onPageFinish() {
        AppLog.i(TAG, "pageFinish");
        if (getPresenter() != null) {
            ((LoginPresenter) getPresenter()).setCountingDown(false);
        }
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * The two spacer views are shown and hidden together with the WeChat entry, so the remaining
     * third-party icons close up when WeChat is hidden.
     */
    @Override
    public void setWeixinVisible(boolean visible) {
        View weixinView = findViewById(R.id.ll_weixin_login);
        if (visible) {
            weixinView.setVisibility(View.VISIBLE);
            placeholderOne.setVisibility(View.VISIBLE);
            placeholderTwo.setVisibility(View.VISIBLE);
        } else {
            weixinView.setVisibility(View.GONE);
            placeholderOne.setVisibility(View.GONE);
            placeholderTwo.setVisibility(View.GONE);
        }
    }


    /**
     * Protected hook that every error path goes through. It currently shows a plain toast, and a
     * subclass can override it to change all error display at once.
     */
    protected void showErrorToast(String content) {
        showToast(content);
    }

    @Override
    public void onClick(View v) {
        // If the last accepted click was at t=5000, a click at 5800 is ignored (800 ms is not more
        // than 1000), and a click at 6001 is accepted and becomes the new reference.
        long lCurrent = Calendar.getInstance().getTimeInMillis();
        if (lCurrent - lastClickTime > CLICK_INTERVAL) {
            lastClickTime = lCurrent;

            handleClick(v);
        }
    }

    private void handleClick(View v) {
        switch (v.getId()) {
            // The get-code path goes through w() so the permission aspect can run before the SMS
            // send logic.
            case R.id.tv_get_sms:
                if (!isAgreementChecked()) {
                    showAgreementTip();
                    return;
                }
                w();
                break;
            // Weibo login first logs out any previous Weibo session. If a stored auth user exists,
            // its token goes straight to loginThird. Otherwise authorization starts, and its
            // result comes back through onOauthResult. A stored user without a token only produces
            // the analytics event.
            case R.id.ll_weibo_login:
                if (!isAgreementChecked()) {
                    showAgreementTip();
                    return;
                }
                if (weiboLogData == null) {
                    weiboLogData = new DataLogcenterM();
                    weiboLogData.setName("loginWithWebo");
                }
                weiboLogData.setTb(System.currentTimeMillis());
                LogoutUtil.logoutWeibo();

                ShareParams sp = new ShareParams();
                sp.setWeiboAppKey("YOUR_WEIBO_APP_KEY");
                ShareManager.setLoginMode(true);
                if (SsoManager.hasAuthUser(this)) {
                    AuthUser user = SsoManager.getAuthUser(this);
                    AppLog.i(TAG, user.toString());
                    if (getPresenter() != null) {
                        AuthToken token = user.getAuthToken();
                        if (token != null) {
                            ((LoginPresenter) getPresenter()).loginThird(token.getToken(),
                                    LoginPresenter.LoginType.LOGIN_TYPE_WB);
                        }
                    }
                } else {
                    SsoManager.authorizeWeibo(this, sp);
                }
                AnalyticsUtils.onEvent(this, "click_login_weibo");
                break;
            // QQ follows the Weibo pattern: it reuses a stored auth user's token when one exists,
            // and otherwise starts authorization, whose token returns as a type-0 event for
            // platform 3.
            case R.id.ll_qq_login:
                if (!isAgreementChecked()) {
                    showAgreementTip();
                    return;
                }
                if (qqLogData == null) {
                    qqLogData = new DataLogcenterM();
                    qqLogData.setName("loginWithQQ");
                }
                AnalyticsUtils.onEvent(this, "click_login_qq");
                qqLogData.setTb(System.currentTimeMillis());

                ShareParams params = new ShareParams();
                params.setQqAppId("YOUR_QQ_APP_ID");

                ShareManager.setLoginMode(true);
                if (SsoManager.hasAuthUser(this)) {
                    AuthUser user = SsoManager.getAuthUser(this);
                    AppLog.i(TAG, user.toString());
                    if (getPresenter() != null) {
                        AuthToken token = user.getAuthToken();
                        if (token != null) {
                            ((LoginPresenter) getPresenter()).loginThird(token.getToken(),
                                    LoginPresenter.LoginType.LOGIN_TYPE_QQ);
                        }
                    }
                } else {
                    SsoManager.authorizeQQ(this, params);
                }
                break;
            // WeChat has no stored-user shortcut and always starts a new authorization with the
            // application context. The code comes back as a type-4 event in onOauthResult.
            case R.id.ll_weixin_login:
                if (!isAgreementChecked()) {
                    showAgreementTip();
                    return;
                }
                if (weixinLogData == null) {
                    weixinLogData = new DataLogcenterM();
                    weixinLogData.setName("loginWithWechat");
                }
                weixinLogData.setTb(System.currentTimeMillis());
                AnalyticsUtils.onEvent(this, "click_login_weixin");

                ShareParams spWx = new ShareParams();
                spWx.setWeixinAppId("YOUR_WECHAT_APP_ID");

                ShareManager.setLoginMode(true);
                SsoManager.authorizeWeixin(AppInitializer.getInstance().getContext(), spWx);
                break;
            case R.id.tv_contact_customer_service:
                ChatHelper.getInstance().openCustomerService((Context) this);
                break;
            // The agreement checkbox is cleared before leaving for visitor mode, so a later return
            // to this screen needs consent again.
            case R.id.tv_visitor_login:
                protocolCheckBox.setChecked(false);
                VisitorMainActivity.launch(this, null);
                break;
            case R.id.register_tv:
            case R.id.register_tv_down:
                // Both register links open the same web page.
                WebLauncher.openUrl(this, "https://portal.example/Forapp/loginback");
                break;
            // Reveals the third-party row. Analytics records the page this activity reports as its
            // source.
            case R.id.third_login_switch:
                toggleThirdLogin();
                AnalyticsManager
                        .getInstance()
                        .event("register", "click_other_ways_login")
                        .value("1")
                        .from(AnalyticsHelper.getPageId(this))
                        .send();

                break;
            case R.id.tv_area_code:
            // The chosen code comes back asynchronously as an AreaCodeChangedEvent, not through
            // onActivityResult.
            case R.id.tv_area_code_pwd:
                SelectAreaCodeActivity.launch(this);
                break;
            case R.id.tv_forget_pwd:
                ((LoginPresenter) getPresenter()).onForgetPwd();
                SettingPasswordActivity.launch(this, getString(R.string.setting_password_title));
                break;
            // Switching to SMS mode wipes the password inputs and their state through resetInputs,
            // restores the plain agreement text and tells the presenter about the mode change.
            case R.id.tv_code_login:
                loginMode = loginTypeSms;
                setProtocolText(servicePrivacyText, getString(R.string.agree_and_read_protocol), 0);
                codeLoginLayout.setVisibility(View.VISIBLE);
                pwdLoginLayout.setVisibility(View.GONE);
                resetInputs();
                ((LoginPresenter) getPresenter()).switchToCodeMode();
                break;
            // Switching to password mode leaves the phone and pin fields in SMS mode untouched.
            // Only the password side is reset, and only when switching back.
            case R.id.tv_use_pwd_login:
            case R.id.tv_use_pwd_login_top:
                setProtocolText(servicePrivacyText, getString(R.string.agree_and_read_protocol), 0);
                loginMode = loginTypePwd;
                codeLoginLayout.setVisibility(View.GONE);
                pwdLoginLayout.setVisibility(View.VISIBLE);
                ((LoginPresenter) getPresenter()).switchToPwdMode();
                break;
            case R.id.tv_confirm_pwd_login:
                if (!isAgreementChecked()) {
                    showAgreementTip();
                    return;
                }
                ((LoginPresenter) getPresenter()).loginWithPwd(pwdPhoneEdit.getText().toString().trim(),
                        pwdEdit.getText().toString().trim(), String.valueOf(areaCode));
                break;
            default:
                break;
        }
    }

    /**
     * Unchecking while a pin is present wipes the pin and shows the tip again. Checking dismisses
     * any tip, then nudges the next step: it shakes the confirm button if the password layout is
     * visible and ready, or otherwise notifies the quick-login fragment if its container is
     * visible.
     */
    private void bindProtocolCheckListener() {
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked && !TextUtils.isEmpty(smsEdit.getText())) {
                    smsEdit.setText("");
                    showAgreementTip();
                }
                if (isChecked) {
                    if (!isDestoryed() && loginTipPopup != null && loginTipPopup.isShowing()) {
                        loginTipPopup.dismissTip();
                    }
                    if (pwdLoginLayout != null && pwdLoginLayout.getVisibility() == View.VISIBLE
                            && confirmPwdButton.isEnabled()) {
                        AnimUtil.shake(confirmPwdButton);
                    } else if (otherLoginContainer != null && otherLoginContainer.getVisibility() == View.VISIBLE
                            && quickLoginFragment != null) {
                        quickLoginFragment.onAgreementChecked();
                    }
                }
            }
        });
    }

    @Override
    public boolean isAgreementChecked() {
        // Returns false while the checkbox is not yet bound, so every gated action is blocked
        // until bindViews has run.
        return protocolCheckBox != null ? protocolCheckBox.isChecked() : false;
    }

    /**
     * Does nothing once the activity is destroyed. It hides the keyboard, then toggles: a visible
     * popup is hidden, otherwise a new popup is created and anchored at the checkbox. Either way
     * the agreement row animates in. The popup uses the application context so it does not hold
     * this activity.
     */
    @Override
    public void showAgreementTip() {
        if (isDestoryed()) {
            return;
        }
        KeyboardUtil.hide(this);
        if (loginTipPopup != null && loginTipPopup.isShowing()) {
            AnimUtil.animateIn(servicePrivacyLayout, animDistance);
            loginTipPopup.hideTip();
        } else {
            loginTipPopup = new CheckTipPopup(getApplicationContext(), R.drawable.base_icon_login_check_frame_remind);
            loginTipPopup.showAt(protocolCheckBox);
            AnimUtil.animateIn(servicePrivacyLayout, animDistance);
        }
    }

    /**
     * A one-way reveal. Over 100 ms the switch fades out and then becomes GONE. After a 100 ms
     * delay the container fades in and slides up 18 dp over 250 ms. No code here ever shows the
     * switch again.
     */
    private void toggleThirdLogin() {
        if (thirdLoginSwitch == null || thirdLoginContainer == null) {
            return;
        }
        thirdLoginContainer.setVisibility(View.VISIBLE);
        thirdLoginContainer.setAlpha(0);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(thirdLoginSwitch, "Alpha", 1, 0);
        hideAnimator.setDuration(100);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                thirdLoginSwitch.setVisibility(View.GONE);
            }
        });

        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(thirdLoginContainer, "Alpha", 0, 1);
        showAnimator.setStartDelay(100);
        showAnimator.setDuration(250);

        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(thirdLoginContainer, "TranslationY", DensityUtils.dipToPx(this, 18.0F), 0);
        bottomAnimator.setStartDelay(100);
        bottomAnimator.setDuration(250);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(hideAnimator, showAnimator, bottomAnimator);
        animatorSet.start();
    }

    /**
     * Clears both password fields and their has-text flags, so the shared focus listener does not
     * bring back clear icons on empty fields. It also hides the error text and disables the
     * confirm button.
     */
    private void resetInputs() {
        pwdPhoneEdit.setText("");
        pwdEdit.setText("");
        pwdPhoneEdit.setClearIconVisible(false);
        pwdEdit.setClearIconVisible(false);
        pwdPhoneHasText = false;
        pwdHasText = false;
        pwdErrorView.setVisibility(View.GONE);
        confirmPwdButton.setEnabled(false);
    }

    /**
     * Static entry that receives the activity explicitly. It disables the button before
     * validating, so a rejected number leaves the button off until the next phone edit or
     * presenter update. Whether or not the network is up, the pin row is shown the first time, and
     * focus and the keyboard move to the pin field.
     */
    static final void sendSmsCode(LoginActivity activity, JoinPoint joinPoint) {
        AppLog.i("LoginActivity", "请求获取登录验证码");
        activity.smsErrorView.setVisibility(View.GONE);
        if (ActivityUtil.isNetworkAvailable(activity.context)) {
            AnalyticsUtils.onEvent(activity.context, "click_verificationcode");
            activity.setSmsButtonEnabled(false);
            if (activity.smsSendFlag) {
                activity.smsSendFlag = !activity.smsSendFlag;
            }

            String phoneNumber = activity.phoneEdit.getText().toString();
            if (StringUtils.isEmpty(phoneNumber)) {
                activity.showErrorToast(activity.getResources().getString(R.string.login_phone_empty));
            }

            // The same length rules as isValidPhone: exactly 11 characters for area 86, and 7 to
            // 15 for other codes. Only a match reaches presenter.sendSms.
            if (activity.isDomesticArea()) {
                if (phoneNumber.length() == 11) {
                    ((LoginPresenter) activity.getPresenter()).sendSms(activity.context, phoneNumber, String.valueOf(activity.areaCode));
                } else {
                    activity.showErrorToast(activity.getResources().getString(R.string.login_phone_empty));
                }
            } else {
                if (phoneNumber.length() >= 7 && phoneNumber.length() <= 15) {
                    ((LoginPresenter) activity.getPresenter()).sendSms(activity.context, phoneNumber, String.valueOf(activity.areaCode));
                } else {
                    activity.showErrorToast(activity.getResources().getString(R.string.login_phone_empty));
                }
            }

        } else {
            AppLog.i("LoginActivity", "获取验证码时，网络未连接");
            activity.showErrorToast(activity.getResources().getString(R.string.publish_live_net_disconnect));
        }

        // The flag makes sure showPinEdit's layout change and animation happen once, even after
        // repeated sends.
        if (!activity.smsAnimShown) {
            activity.showPinEdit();
            activity.smsAnimShown = true;
        }
        activity.smsEdit.requestFocus();
        activity.showSoftKeyboard();
    }

    // Woven by AspectJ: the permission aspect runs sendSmsCode once the permission is granted
    @NeedPermission(requestCode = 6)
    private void w() {
        // Builds a join point for this call, wraps the activity and the join point in a
        // SendSmsClosure, and hands it to PermissionAspect.cutPermission together with the
        // @NeedPermission annotation. The aspect then decides whether the send goes ahead.
        try {
            JoinPoint joinPoint = Factory.makeJP(SEND_SMS_JOIN_POINT, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] closureArgs = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new SendSmsClosure(closureArgs).linkClosureAndJoinPoint(69648);
            Annotation annotation = permissionAnnotation;
            if (annotation == null) {
                // The reflective lookup depends on the method name "w". Renaming the method
                // without updating this string makes getDeclaredMethod throw, and sneakyThrow
                // passes that exception out.
                annotation = LoginActivity.class.getDeclaredMethod("w").getAnnotation(NeedPermission.class);
                permissionAnnotation = annotation;
            }
            aspect.cutPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Rethrows any throwable unchanged, checked ones included, without declaring it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Makes the pin field full width (-1 is MATCH_PARENT) and 52 dp high, moves the register link
     * and password entry to their top positions, then animates for 350 ms. At density 2, height is
     * 104 px and gap is 30 px, so the SMS row slides from -67 px to 0 while it and the privacy row
     * fade in.
     */
    private void showPinEdit() {
        int height = DensityUtils.dipToPx(this, 52.0F);
        int gap = DensityUtils.dipToPx(this, 15.0F);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) smsEdit.getLayoutParams();
        lp.width = -1;
        lp.height = height;

        smsEdit.setLayoutParams(lp);

        showRegisterTop = true;
        updateRegisterVisibility();

        showPwdLoginEntry();

        if (smsEdit.getVisibility() != View.VISIBLE) {
            smsEdit.setVisibility(View.VISIBLE);
        }

        ObjectAnimator moveUp = ObjectAnimator.ofFloat(smsLayout, "translationY", -(height + gap) / 2, 0);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(smsLayout, "alpha", 0, 1);

        ObjectAnimator fadeInPrivacy = ObjectAnimator.ofFloat(servicePrivacyLayout, "alpha", 0, 1);

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearInterpolator());
        set.setDuration(350);
        set.playTogether(fadeIn, moveUp, fadeInPrivacy);
        set.start();
    }

    /**
     * The lower entries become INVISIBLE, not GONE, so their space is kept and the layout does not
     * jump when the top versions appear.
     */
    private void showPwdLoginEntry() {
        usePwdLoginTopView.setVisibility(View.VISIBLE);
        loginAccountTipsTop.setVisibility(View.VISIBLE);


        usePwdLoginView.setVisibility(View.INVISIBLE);
        loginAccountTips.setVisibility(View.INVISIBLE);
    }

    /**
     * A null activity is ignored. Callers implementing UxaPageProvider pass their page id as
     * key_source_page. The slide transition is applied only when anim is true.
     */
    public static void start(Activity activity, boolean anim) {
        if (activity != null) {
            Intent starter = new Intent(activity, LoginActivity.class);
            if (activity instanceof UxaPageProvider) {
                starter.putExtra("key_source_page", ((UxaPageProvider) activity).getUxaPageId());
            }
            activity.startActivity(starter);
            if (anim) {
                activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops event-bus callbacks from reaching views that are being torn
        // down.
        EventBus.unregister(this);
        if (quickLoginPresenter != null) {
            quickLoginPresenter.release();
            quickLoginPresenter = null;
        }
        super.onDestroy();
        // The countdown flag is cleared after super.onDestroy, which relies on the presenter
        // reference still being available at that point.
        if (getPresenter() != null) {
            ((LoginPresenter) getPresenter()).setCountingDown(false);
        }
        // Dismisses the agreement popup so it does not outlive the activity.
        if (loginTipPopup != null) {
            loginTipPopup.dismiss();
            loginTipPopup = null;
        }
    }

    /**
     * Ensures that only the first got-user event starts a login, so a duplicate delivery cannot
     * submit twice. onLoginFailed resets it so the user can retry.
     */
    private boolean oauthHandled;

    // platform: 1 = weibo, 2 = wechat, 3 = qq
    @Subscribe
    public void onOauthResult(ShareEvent event) {
        AppLog.i("onOauthResult", "----------");
        int platform = event.getPlatform();
        reportThirdLoginResult(event);
        switch (event.getType()) {
            case 1: // got user
                // Only the got-user branch checks the guard. Token and code events start
                // loginThird every time they arrive.
                if (oauthHandled) return;
                oauthHandled = true;

                AuthUser user = event.getAuthUser();
                AppLog.i(TAG, "onOauthResult#BusEvent.TYPE_GET_USER " + user);
                if (platform == 1) {
                    if (getPresenter() != null) {
                        AuthToken token = user.getAuthToken();
                        if (token != null) {
                            ((LoginPresenter) getPresenter()).loginThird(token.getToken(),
                                    LoginPresenter.LoginType.LOGIN_TYPE_WB);
                        }
                    }
                }
                break;
            case 0: // got token
                AuthToken token = event.getAuthToken();
                AppLog.i(TAG, "onOauthResult#BusEvent.TYPE_GET_TOKEN " + token);
                if (platform == 3) {
                    if (getPresenter() != null && token != null) {
                        ((LoginPresenter) getPresenter()).loginThird(token.getToken(),
                                LoginPresenter.LoginType.LOGIN_TYPE_QQ);
                    }
                }

                break;
            case 4: // 微信 authorized
                if (getPresenter() != null) {
                    AuthToken tokenWX = event.getAuthToken();
                    if (tokenWX != null) {
                        ((LoginPresenter) getPresenter()).loginThird(tokenWX.getToken(),
                                LoginPresenter.LoginType.LOGIN_TYPE_WX);
                        AppLog.i(TAG, "weixin code received");
                    }
                }

                break;
            case 3: // cancelled
                AppLog.i(TAG, "onOauthResult#BusEvent.TYPE_CANCEL");
                if (platform == 2) {
                    onErrorToast(AppInitializer.getInstance().getString(R.string.audio_weixin_auth_fail));
                    if (weixinLogData != null) {
                        weixinLogData.setTe(System.currentTimeMillis());
                        weixinLogData.setDuration(weixinLogData.getTe() - weixinLogData.getTb());
                        weixinLogData.setResult("2-wechat outh cancel");
                        LogcenterReporter.getInstance().report(weixinLogData);
                    }
                    AnalyticsUtils.onEventCancel(this, "click_login_weixin_failed_0", "cancle");
                } else if (platform == 3) {
                    onErrorToast(AppInitializer.getInstance().getString(R.string.audio_qq_auth_fail));
                    if (qqLogData != null) {
                        qqLogData.setTe(System.currentTimeMillis());
                        qqLogData.setDuration(qqLogData.getTe() - qqLogData.getTb());
                        qqLogData.setResult("2-qq outh cancel");
                        LogcenterReporter.getInstance().report(qqLogData);
                    }
                    AnalyticsUtils.onEventCancel(this, "click_login_qq_failed_0", "cancle");
                } else if (platform == 1) {
                    AnalyticsUtils.onEventCancel(this, "click_login_weibo_failed_0", "cancle");
                }
                break;
            case 2: // failed
                Exception e = event.getException();
                if (platform == 1) {
                    if (weiboLogData != null) {
                        weiboLogData.setTe(System.currentTimeMillis());
                        weiboLogData.setDuration(weiboLogData.getTe() - weiboLogData.getTb());
                        // The failure text is the exception message when one exists, and otherwise
                        // a fixed per-platform text. Unlike reportLogcenter, this result is stored
                        // without URL encoding.
                        String errMsg = (event.getException() != null && !TextUtils.isEmpty(event.getException().getMessage())) ?
                                event.getException().getMessage() : "2-webo outh failed";
                        weiboLogData.setResult(errMsg);
                        LogcenterReporter.getInstance().report(weiboLogData);
                    }
                    AnalyticsUtils.onEventFailed(this, "click_login_weibo_failed_0", "failed");
                } else if (platform == 2) {
                    onErrorToast(AppInitializer.getInstance().getString(R.string.audio_weixin_auth_fail));
                    if (weixinLogData != null) {
                        weixinLogData.setTe(System.currentTimeMillis());
                        weixinLogData.setDuration(weixinLogData.getTe() - weixinLogData.getTb());
                        String errMsg = (event.getException() != null && !TextUtils.isEmpty(event.getException().getMessage())) ?
                                event.getException().getMessage() : "2-wechat outh failed";
                        weixinLogData.setResult(errMsg);
                        LogcenterReporter.getInstance().report(weixinLogData);
                    }
                    AnalyticsUtils.onEventCancel(this, "click_login_weixin_failed_0", "failed");
                } else if (platform == 3) {
                    onErrorToast(AppInitializer.getInstance().getString(R.string.audio_qq_auth_fail));
                    if (qqLogData != null) {
                        qqLogData.setTe(System.currentTimeMillis());
                        qqLogData.setDuration(qqLogData.getTe() - qqLogData.getTb());
                        String errMsg = (event.getException() != null && !TextUtils.isEmpty(event.getException().getMessage())) ?
                                event.getException().getMessage() : "2-qq outh failed";
                        qqLogData.setResult(errMsg);
                        LogcenterReporter.getInstance().report(qqLogData);
                    }
                }
                AppLog.i(TAG, "onOauthResult#BusEvent.TYPE_FAILURE " + e);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request codes 11101 and 10102 go to ShareManager.handleSdkResult, and every
        // other code goes to handleActivityResult.
        if (requestCode != 11101 && requestCode != 10102) {
            ShareManager.handleActivityResult(this, requestCode, resultCode, data);
        } else {
            ShareManager.handleSdkResult(requestCode, resultCode, data);
        }
    }

    /**
     * The Handler binds to the calling thread's looper, so this must be called on the main thread.
     * The catch covers only scheduling. An exception inside run happens later, outside this try.
     */
    private void showSoftKeyboard() {
        try {
            // The 350 ms delay equals the pin row animation in showPinEdit. showSoftInput opens
            // the keyboard for the pin field and leaves it open if it is already shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(smsEdit, 0);
                }
            }, 350);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does not call super, so pressing back never closes the screen directly. The presenter's
     * handleBack decides what happens.
     */
    @Override
    public void onBackPressed() {
        if (getPresenter() != null) {
            ((LoginPresenter) getPresenter()).handleBack();
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showInputError(String errorMsg) {
        // A null message is ignored, so the error view keeps its current state.
        if (smsErrorView != null && errorMsg != null) {
            smsErrorView.setVisibility(View.VISIBLE);
            smsErrorView.setText(errorMsg);
        }
    }

    @Override
    public void updateRegisterVisibility() {
        // Three states: registration off hides both links; otherwise either the top link shows and
        // the lower one is removed, or the top one is INVISIBLE (keeping its space) and the lower
        // one shows.
        if (UserAccountManager.getInstance().isRegisterEnabled()) {
            if (showRegisterTop) {
                registerTopView.setVisibility(View.VISIBLE);
                registerDownView.setVisibility(View.GONE);
            } else {
                registerTopView.setVisibility(View.INVISIBLE);
                registerDownView.setVisibility(View.VISIBLE);
            }
        } else {
            registerTopView.setVisibility(View.GONE);
            registerDownView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getCurrentPageId() {
        return "user_login";
    }

    /**
     * Maps platform 1, 2, 3 to weibo, wechat, qq. Types 0, 1 and 4 send code 200 with "success",
     * type 3 sends code 3 with "<name> auth cancel", and type 2 sends code 2 with "<name> auth
     * failed". An unknown platform leaves the name null, giving "null auth cancel". An unknown
     * type sends code 0 with a null message.
     */
    public void reportThirdLoginResult(ShareEvent event) {
        String result = null;
        int platform = event.getPlatform();
        String third_login = null;
        Map<String, String> properties = new HashMap<>();
        if (platform == 3) {
            third_login = "qq";
        } else if (platform == 2) {
            third_login = "wechat";
        } else if (platform == 1) {
            third_login = "weibo";
        }

        int event_type = 0;
        switch (event.getType()) {
            case 1:
            case 0:
                event_type = 200;
                result = "success";
                break;
            case 4:
                event_type = 200;
                result = "success";
                break;
            case 3:
                result = third_login + " auth cancel";
                event_type = 3;
                break;
            case 2:
                result = third_login + " auth failed";
                event_type = 2;
                break;
            default:
                break;
        }


        properties.put("third_login", third_login);
        AnalyticsManager
                .getInstance()
                .event("register", "third_shouquan_result")
                .value("1")
                .from("user_login")
                .params(properties)
                .code(event_type)
                .message(result)
                .send();


    }

    /**
     * Spans use fixed character offsets into the agreement text: 0–7 toggles the checkbox (no
     * underline), 10–14 opens the terms page and 17–21 the privacy page. For carrier types 1 to 3,
     * 24 to the end opens that carrier's agreement. Text shorter than 21 characters makes setSpan
     * throw.
     */
    public void setProtocolText(TextView protocolTextView, CharSequence protocolTextContent, int carrierType) {
        SpannableString spannableString = new SpannableString(protocolTextContent);
        ClickableSpan userProtocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebLauncher.openUrl(LoginActivity.this, "https://portal.example/Forapp/protocol_config");
            }
        };
        ClickableSpan serviceProtocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebLauncher.openUrl(LoginActivity.this, "https://portal.example/Forapp/privacy");
            }
        };
        spannableString.setSpan(userProtocol, 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(serviceProtocol, 17, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // carrierType is captured by the anonymous span, and each value opens its own page.
        if (carrierType == 1 || carrierType == 2 || carrierType == 3) {
            ClickableSpan carrierProtocol = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    switch (carrierType) {
                        case 1:
                            WebLauncher.openUrl(LoginActivity.this, "https://wap.cmpassport.com/resources/html/contract.html");
                            break;
                        case 2:
                            WebLauncher.openUrl(LoginActivity.this, "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true");
                            break;
                        case 3:
                            WebLauncher.openUrl(LoginActivity.this, "https://e.189.cn/sdk/agreement/detail.do?hidetop=true");
                            break;
                    }
                }
            };
            spannableString.setSpan(carrierProtocol, 24, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        ClickableSpan checkBean = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                protocolCheckBox.setChecked(!protocolCheckBox.isChecked());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(checkBean, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color span covers the whole text, and it is applied after the clickable spans.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B327292B)), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the clickable spans. The transparent highlight
        // hides the press color.
        protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        protocolTextView.setText(spannableString);
    }

    @Override
    public void onToastIfNotEmpty(String info) {
        // Unlike onToast, empty or null text shows nothing.
        if (!TextUtils.isEmpty(info)) {
            ToastUtils.show(info);
        }
    }

    @Override
    public void showLoading() {
        showWaitingDialog();
    }

    /**
     * Dismisses the waiting dialog, shows the quick-login container in place of both manual
     * layouts and adds a new QuickLoginFragment. The fragment shares quickLoginPresenter and gets
     * this activity as its agreement listener. The fragment is kept so the checkbox listener can
     * reach it, and success is logged with the operator as the name.
     */
    @Override
    public void onQuickLoginReady(int operator, String response) {
        dismissWaitingDialogIfShowing();
        if (otherLoginContainer.getVisibility() != View.VISIBLE) {
            otherLoginContainer.setVisibility(View.VISIBLE);
            codeLoginLayout.setVisibility(View.GONE);
            pwdLoginLayout.setVisibility(View.GONE);
        }
        FragmentTransaction supportFragmentManager = getSupportFragmentManager().beginTransaction();
        QuickLoginFragment quickLoginFragment = QuickLoginFragment.newInstance(operator, response);
        quickLoginFragment.setPresenter(quickLoginPresenter);
        quickLoginFragment.setAgreementListener(this);
        supportFragmentManager.add(R.id.other_login_container, quickLoginFragment);
        supportFragmentManager.commit();
        // The field keeps the fragment that was just added, and the agreement listener notifies it
        // when the checkbox is checked.
        this.quickLoginFragment = quickLoginFragment;
        LogcenterReporter.getInstance().report(
                LogEventFactory.build(String.valueOf(operator), "200", "success"));
    }

    @Override
    public void onQuickLoginFailed(int operator, String internalId, String eventId, String reason) {
        dismissWaitingDialogIfShowing();
        AppLog.w("QL", TAG, "onPreGetCodeFailure operator = " + operator + reason);
        LogcenterReporter.getInstance().report(
                LogEventFactory.build(String.valueOf(operator), internalId, eventId));
    }

    /**
     * Goes back from quick login to the SMS layout and restores the agreement text without a
     * carrier tail.
     */
    public void showCodeLoginView() {
        otherLoginContainer.setVisibility(View.GONE);
        codeLoginLayout.setVisibility(View.VISIBLE);
        setProtocolText(servicePrivacyText, getString(R.string.agree_and_read_protocol), 0);
    }

    private final int loginTypePwd = 1;
    private final int loginTypeSms = 2;
    /**
     * Starts in SMS mode, and the two mode switches in handleClick update it. The area-code
     * handler reads it to decide which phone field to re-check.
     */
    private int loginMode = loginTypeSms;


    /**
     * Appends the carrier name to the agreement text. The carrier span, which runs from offset 24
     * to the end, then covers the appended name.
     */
    public void setProtocolTextWithTail(int carrierType, int carrierNameResId) {
        String agreement = getString(R.string.agree_and_read_protocol);
        String tail = getString(carrierNameResId);
        setProtocolText(servicePrivacyText, agreement + tail, carrierType);
    }

    /**
     * Ignores null events and non-positive codes. Otherwise it updates the labels and filters,
     * then sets the active phone field's text to itself so the text callback re-runs under the new
     * rules. Switching from 44 to 86 with 12 characters typed lets the new 11-character filter cut
     * the text, and the SMS button is re-evaluated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaCodeChangedEvent event) {
        if (event != null) {
            areaCode = event.getAreaCode();
            if (areaCode > 0) {
                areaCodePwdView.setText(String.format(getString(R.string.audio_tv_add_area_code), areaCode));
                areaCodeView.setText(String.format(getString(R.string.audio_tv_add_area_code), areaCode));
                // The filter must be swapped before the text is set again, because setText runs
                // the new filter on the existing number.
                applyPhoneLengthFilter();
                if (loginMode == loginTypeSms) {
                    phoneEdit.setText(phoneEdit.getText().toString());
                } else {
                    pwdPhoneEdit.setText(pwdPhoneEdit.getText().toString());
                }
            }
        }
    }

    @Override
    public boolean isDomesticArea() {
        return areaCode == 86;
    }

    /**
     * Replaces every filter on both phone fields with a single length cap: 11 for area 86, 15
     * otherwise.
     */
    private void applyPhoneLengthFilter() {
        if (isDomesticArea()) {
            phoneEdit.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(11)
            });
            pwdPhoneEdit.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(11)
            });
        } else {
            phoneEdit.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(15)
            });
            pwdPhoneEdit.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(15)
            });
        }
    }

    /**
     * Checks length only, not digits. For area 86, "12345678901" passes and "1234567890" fails.
     * For other codes, any string of 7 to 15 characters passes.
     */
    private boolean isValidPhone(String phoneNum) {
        if (isDomesticArea()) {
            if (phoneNum.length() != 11) {
                return false;
            }
        } else {
            if (phoneNum.length() < 7 || phoneNum.length() > 15) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called on every phone edit. Unlike setSmsButtonEnabled, this is the path used while typing,
     * so it overrides any disabled state left by a failed send.
     */
    private void setSmsButtonState(boolean enable) {
        getSmsButton.setClickable(enable);
        if (enable) {
            getSmsButton.setTextColor(getResources().getColor(R.color.color_915AF6));
            getSmsButton.setText(getResources().getString(R.string.mobile_login_string_get_sms_identify));
        } else {
            getSmsButton.setTextColor(getResources().getColor(R.color.color_C7C7C7));
        }
    }

    private boolean isValidPinCode(String pwd) {
        return !TextUtils.isEmpty(pwd) && pwd.length() == PIN_LENGTH;
    }

    private boolean isValidPassword(String password) {
        // A password needs at least 6 characters, with no upper limit.
        return !TextUtils.isEmpty(password) && password.length() >= 6;
    }

    private void setPwdButtonEnabled(boolean enabled) {
        confirmPwdButton.setEnabled(enabled);
    }

    /**
     * Shared by both password-mode fields. Whichever field gains focus, both clear icons are
     * refreshed from their has-text flags.
     */
    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                pwdPhoneEdit.setClearIconVisible(pwdPhoneHasText);
                pwdEdit.setClearIconVisible(pwdHasText);
            }
        }
    };
    private boolean pwdPhoneHasText;

    /**
     * Shared by both password-mode fields, so s is the text of whichever field changed. Only the
     * focused field's has-text flag is updated from it. The confirm button is enabled only when a
     * valid phone and a password of 6 or more characters are both present.
     */
    ClearEditText.TextChangeCallback phoneCallback = new ClearEditText.TextChangeCallback() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isValidPhone(pwdPhoneEdit.getText().toString()) && isValidPassword(pwdEdit.getText().toString())) {
                setPwdButtonEnabled(true);
            } else {
                setPwdButtonEnabled(false);
            }
            if (pwdPhoneEdit != null && pwdPhoneEdit.isFocused()) {
                pwdPhoneHasText = s.toString().length() > 0;
            }
            if (pwdEdit != null && pwdEdit.isFocused()) {
                pwdHasText = s.toString().length() > 0;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
    };

    private boolean pwdHasText;
    private boolean phoneHasText;

    @Override
    protected void onResume() {
        super.onResume();
        // The "user_login_show" event is sent on every resume, including returns from the
        // area-code, web and password pages.
        trackPageShow();
    }

    private void trackPageShow() {
        AnalyticsManager
                .getInstance()
                .event("register", "user_login_show")
                .value("7")
                .from(getCurrentPageId())
                .send();
    }

    @Override
    public void onPreGetCode(int operator) {
        quickLoginPresenter = new QLPresenter(this);
        quickLoginPresenter.getCode();
    }

    @Override
    protected void backToHome() {
    }

    @Override
    public void onPhoneHint(String phoneHint) {

    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns true, marking this screen as one that binds to the event bus in its base class,
        // in addition to the explicit register call in trackShowLogin.
        return true;
    }

    /**
     * Uses an unchecked generic cast so any Throwable, checked ones included, can be thrown
     * without being declared. The RuntimeException return type lets callers write "throw
     * sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
