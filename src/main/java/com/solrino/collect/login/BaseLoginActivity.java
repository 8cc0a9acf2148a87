/*
 * Drives a phone-number login screen with two forms, SMS code and password, plus optional
 * third-party sign-in and a quick-login provider that can replace the form entirely. Static launch
 * helpers pick a full-screen or dialog subclass and use a static flag to block a second login
 * page. The activity reports user actions to LoginPresenter, which calls back through the
 * LoginView methods to update views. Text watchers on the phone, code and password fields keep the
 * confirm and get-code buttons in step with the length rules for the selected area code. Each
 * login action is blocked until the protocol checkbox is ticked; a blocked tap shows a hint pop-up
 * and reports analytics instead.
 */
package com.solrino.collect.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.encrypt.CryptoUtil;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.area.AreaCodeChangedEvent;
import com.solrino.collect.login.area.SelectAreaCodeActivity;
import com.solrino.collect.login.guide.LoginGuideManager;
import com.solrino.collect.login.guide.LoginGuidePrefs;
import com.solrino.collect.login.service.QuickLoginService;
import com.solrino.collect.login.settingpassword.SettingPasswordActivity;
import com.solrino.collect.login.view.LoginProtocolPop;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.route.CollectModule;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.login.LoginGuideParamModel;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.wechat.WechatLoginImpl;
import com.solrino.login.wechat.WechatSDKManager;
import com.solrino.popwindow.data.WonderfulPopGravity;
import com.solrino.sharedbox.route.ITrackingIOHelper;
import com.solrino.sharedbox.utils.SpannableHelper;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.ClearEditText;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import app.config.constants.AppConstants;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import refresh.RefreshEvent;
import uxa.UxaPageProvider;
import visitor.VisitorResetEvent;
import chat.JumpServiceLocator;
import login.LoginInfo;
import login.LoginManager;
import login.LoginResult;
import login.SocialPlatform;
import login.UserInfoCallback;
import model.flag.BoolFlag;
import loginevent.GuideResetEvent;
import loginevent.LoginPageOpenEvent;
import net.lanvotro.NetworkUtils2;
import router.UxRouter;
import torlelia.TorleLiaManager2;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoginView so the presenter can drive this screen, OnClickListener for every tappable
 * view, and UserInfoCallback so a third-party login helper can deliver its authorization result to
 * onUserInfoReceived.
 */
public abstract class BaseLoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginView, View.OnClickListener, UserInfoCallback {
    public static final String TAG_ANDROID = "Android_BaseLoginActivity";
    public static final String TAG = "BaseLoginActivity";
    public static final String EXTRA_PARAM_DATA = "key_param_data";
    public static final int LOGIN_TYPE_DEFAULT = 0;
    public static final int LOGIN_TYPE_EXTRA = 1;
    public static final int MODE_PWD = 1;
    public static final int MODE_PHONE = 2;
    public static final int REQUEST_CODE_LOGIN = 1000;
    private static final int LOGIN_WAY_COUNT = 4;
    private static final int MODE_DEFAULT = 0;
    private static final int REQUEST_CODE_GOOGLE_LOGIN = 1001;
    private static final String KEY_SHOW_LEVEL_GUIDE_DIALOG = "is_show_level_guide_dialog";
    /**
     * Static guard shared by every login activity instance. It is set just before startActivity in
     * launchLoginPage and cleared in onDestroy, so a second launch is ignored while a login page
     * is alive.
     */
    private static boolean sLoginPageOpened;
    protected Context context;
    private SocialPlatform thirdLoginHelper;
    /**
     * Starts at the China default and is replaced by AreaCodeChangedEvent. isProtocolChecked
     * compares against it, so it decides which phone-length rule every validator uses.
     */
    private int areaCode = LoginConstants.CHINA_AREA_CODE;
    private QuickLoginService quickLoginService;
    private String lastPhone;
    protected EditText smsEdit;
    // 手机号输入框是否有内容
    private boolean phoneHasText = false;
    private TextView confirmSmsBtn;
    private LinearLayout llGetSms;
    private TextView tvGetSms;
    /**
     * Set true in onCreateExecute and flipped to false by the first requestSmsCode call; nothing
     * else in this class reads it.
     */
    private boolean smsCodeRequested;
    /**
     * Counts every get-code tap, including taps blocked by the unticked protocol box, and is
     * passed to the presenter both for sending and for reporting.
     */
    private int smsRequestCount;
    /**
     * Time the presenter confirmed the SMS was sent (onSendSmsSuccess). Zero until then, which
     * makes the cost computed in submitSmsLogin stay 0.
     */
    private long smsRequestTime;
    /**
     * Time of the first edit in the code field after a send, or of a verify-code error.
     * onSendSmsSuccess resets it to 0 so the next keystroke restamps it.
     */
    private long smsSendTime;
    private ClearEditText phoneEdit;
    /**
     * Clear-icon state for whichever phone field is in use. It is recorded while typing and
     * re-applied when a password-form field regains focus or the form is switched.
     */
    private boolean phoneClearVisible = false;

    private ProgressBar smsProgress;
    private TextView errorTip;
    private TextView registerTvDown;
    private TextView registerTv;
    // 验证码输入框是否已展开
    private boolean registerFlag;
    private ConstraintLayout containerView;
    /**
     * Guards layoutSmsInput so the code input is expanded only on the first get-code request.
     */
    private boolean smsInputShown;
    private View codeLoginView;
    private View pwdLoginView;
    private ClearEditText pwdPhoneEdit;
    private TextView usePwdLoginBtn;//使用密码登录按钮
    private TextView usePwdLoginTopBtn;//使用密码登录按钮
    private final int pwdLengthMin = 1;
    private final int pwdLengthMax = 2;
    /**
     * Time of the last click accepted by onClick; used for the one-second debounce.
     */
    private long lastClickTime = 0L;
    private TextView confirmPwdBtn;
    private TextView codeLoginBtn;
    private TextView forgetPwdBtn;
    private LoginGuideParamModel guideParam;
    /**
     * Set only in onUserLoginResult. When still false at onDestroy, a BoolFlag sticky event is
     * posted to signal the page closed without logging in.
     */
    private boolean loginSucceeded;
    // 是否默认显示密码登录
    private boolean loginWayFromIntent;
    private View thirdLoginContainer;
    private View thirdLoginSwitch;
    private TextView tvAreaCodePwd;
    private TextView tvAreaCode;
    protected CheckBox protocolCheck;
    protected TextView tvServicePrivacy;
    private LinearLayout serviceLayout;
    private LoginProtocolPop protocolPop;
    private boolean pwdClearVisible = false;
    private ClearEditText pwdEdit;
    // 1 密码登录 2 验证码登录
    private int loginMode = MODE_PHONE;
    private TextView pwdErrorMsg;
    /**
     * Horizontal shake offset passed to AnimationHelper when the protocol hint is shown.
     */
    private int popYOffset = 50;

    /**
     * Runs the delayed keyboard request in showKeyboard.
     */
    private LeakSafeHandler delayHandler = new LeakSafeHandler();

    /**
     * Shared by both password-form fields. On gaining focus, it restores both clear icons from the
     * flags the text callback recorded, because the icons are driven by these flags rather than by
     * the field contents.
     */
    View.OnFocusChangeListener pwdFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                pwdPhoneEdit.setClearIconVisible(phoneClearVisible);
                pwdEdit.setClearIconVisible(pwdClearVisible);
            }
        }
    };

    /**
     * Shared by the password-form phone field and the password field, so s is the text of
     * whichever one changed. The button check reads both fields directly; the focus checks decide
     * which clear-icon flag s belongs to.
     */
    ClearEditText.TextChangeCallback pwdTextCallback = new ClearEditText.TextChangeCallback() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {//密码登录的输入框发生变化时
            // The phone must pass the area-code rule. The password only needs to be non-empty and
            // at least OVERSEAS_PHONE_MIN_LENGTH characters long, per checkPhoneLength.
            if (checkPhoneValid(pwdPhoneEdit.getText().toString()) && checkPhoneLength(pwdEdit.getText().toString())) {
                setPwdLoginEnabled(true);
            } else {
                setPwdLoginEnabled(false);
            }
            if (pwdPhoneEdit != null && pwdPhoneEdit.isFocused()) {
                phoneClearVisible = s.toString().length() > 0;
            }
            if (pwdEdit != null && pwdEdit.isFocused()) {
                pwdClearVisible = s.toString().length() > 0;
            }
        }
    };

    /**
     * Left empty so the base class's back-to-home behaviour does nothing on this screen.
     */
    @Override
    protected void backToHome() {
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onLoginSuccess() {
        shakeSmsInput();
    }

    /**
     * 显示错误消息
     */
    @Override
    public void showErrorMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show4(message);
        }
    }

    @Override
    public void showPhoneNumberError(String errorMsg) {
        if (errorTip != null && errorMsg != null) {
            errorTip.setVisibility(View.VISIBLE);
            errorTip.setText(errorMsg);
        }
    }

    @Override
    public void setProgressVisible(boolean show) {
        findViewById(R.id.ll_qq_login).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPasswordVisible(boolean show) {
        findViewById(R.id.ll_google_login).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showToastMessage(String message) {
        showToast(message);
    }

    @Override
    public void clearInputFields() {
        finishWithAnimation();
        EventBusHelper.postSticky(new VisitorResetEvent());
        EventBusHelper.postSticky(new RefreshEvent(VisitorLoginGuard.getInstance().getUid()));
    }


    @Override
    public void showPhoneBindResult(boolean result, String errorMsg) {
        setSmsButtonEnabled(result);
        if (!result) {
            tvGetSms.setText(errorMsg);
        }
    }

    @Override
    public void finishLoginPage() {
        if (!AppConstants.showRegisterEntry) {
            registerTv.setVisibility(View.GONE);
            registerTvDown.setVisibility(View.GONE);
            return;
        }
        if (LoginInfoManager.getInstance().isNewUserAuditMode()) {
            if (registerFlag) {
                registerTv.setVisibility(View.VISIBLE);
                registerTvDown.setVisibility(View.GONE);
            } else {
                registerTv.setVisibility(View.INVISIBLE);
                registerTvDown.setVisibility(View.VISIBLE);
            }
        } else {
            registerTv.setVisibility(View.GONE);
            registerTvDown.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageFinish() {
        AppLogger.common(TAG, "pageFinish");
        if (getPresenter() != null) {
            getPresenter().stopCountDown(false);
        }
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void setAgreementChecked(boolean agree) {
        findViewById(R.id.ll_weixin_login).setVisibility(agree ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoginButtonEnabled(boolean enabled) {
        findViewById(R.id.ll_weibo_login).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Subclass page type, used in analytics. A value of 2 makes showQuickLogin use the full-screen
     * quick-login style; any other value uses the dialog style.
     */
    protected abstract int getPageType();

    public static void launch(Activity activity, boolean isFromActivity) {
        launchLoginPage(activity, isFromActivity, true, null);
    }

    public static void launchNoGuide(Activity activity, boolean isFromActivity, boolean justAnim) {
        launchLoginPage(activity, isFromActivity, justAnim, null);
    }

    public static void launchWithGuide(Activity activity, boolean isFromActivity, LoginGuideParamModel param) {
        launchLoginPage(activity, isFromActivity, true, param);
    }

    /**
     * Ignored when the shell service or the static flag says a login page is already open, or when
     * activity is null. The caller's hashCode is stored as the uid later used in RefreshEvent.
     * When anim is true and the guide manager asks for a login page, the full-screen subclass is
     * used and the slide transition is skipped; otherwise the dialog subclass is started and
     * slides in only when isFromActivity is true.
     */
    public static void launchLoginPage(Activity activity, boolean isFromActivity, boolean anim, LoginGuideParamModel param) {
        if (ServiceHub.getInstance().getAppShellService().isLoginPageOpened()) {
            AppLogger.common(TAG, "launch: isLoginPageOpened return");
            return;
        }
        if (sLoginPageOpened) {
            AppLogger.common(TAG, "launch: isOpenLoginPage is true");
            return;
        }
        if (null == activity) {
            return;
        }
        // Recorded before starting the page so RefreshEvent, posted after login or reset, carries
        // the id of the activity that opened it.
        VisitorLoginGuard.getInstance().setUid(activity.hashCode());
        EventBusHelper.postSticky(new LoginPageOpenEvent());
        Intent intent;
        if (anim && LoginGuideManager.getInstance().isLoginPage()) {
            intent = new Intent(activity, LoginFullScreenActivity.class);
            isFromActivity = false;
        } else {
            intent = new Intent(activity, LoginDialogActivity.class);
        }
        // Passes the caller's page id through when the caller exposes one, for source-page
        // analytics.
        if (activity instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) activity).getUxaPageId());
        }
        intent.putExtra(EXTRA_PARAM_DATA, param);
        // Set before startActivity so a second call made before onCreate runs is already rejected.
        sLoginPageOpened = true;
        activity.startActivity(intent);
        if (isFromActivity) {
            activity.overridePendingTransition(R.anim.login_slide_bottom_in, R.anim.login_slide_bottom_out);
        }
    }

    public static boolean isLoginPageOpened() {
        return sLoginPageOpened;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        getPresenter().trackPageView();
        smsCodeRequested = true;
        context = this;
        readIntent(getIntent());
        initView();
        initPwdViews();
        bindClickListeners();
        bindListeners();
        initData();
        tryQuickLogin();
        updateInputFilters();
        trackPageShow();
    }

    @Override
    protected void onDestroy() {
        // Cleared first so a new login page can be launched even if the rest of the teardown
        // throws.
        sLoginPageOpened = false;
        if (null != getPresenter()) {
            getPresenter().stopCountDown(false);
        }
        if (protocolPop != null) {
            protocolPop.destroy();
            protocolPop = null;
        }
        // Only a page that never reached onUserLoginResult posts this flag.
        if (!loginSucceeded) {
            EventBusHelper.postSticky(new BoolFlag());
        }
        // Lets the quick-login provider drop its pending state and callback to this activity.
        if (quickLoginService != null) {
            quickLoginService.clearLoginState();
            quickLoginService = null;
        }
        super.onDestroy();
    }


    /**
     * Binds the SMS-form views and sets their starting state: area-code labels from the current
     * areaCode, the code input not yet expanded, confirm disabled, register entries per
     * finishLoginPage, and the third-party area per the static config.
     */
    private void initView() {
        containerView = findViewById(R.id.container_view);
        phoneEdit = findViewById(R.id.cet_login_phone);
        smsEdit = findViewById(R.id.cet_login_sms);
        confirmSmsBtn = findViewById(R.id.tv_confirm_sms_login);
        llGetSms = findViewById(R.id.ll_get_sms);
        tvGetSms = findViewById(R.id.tv_get_sms);
        tvServicePrivacy = findViewById(R.id.tv_service_privacy);
        setProtocolText(tvServicePrivacy, this.getString(R.string.agree_and_read_protocol));
        smsProgress = findViewById(R.id.pb_get_sms_loading);
        errorTip = findViewById(R.id.tv_ems_input_error);
        registerTvDown = findViewById(R.id.register_tv_down);
        registerTv = findViewById(R.id.register_tv);
        codeLoginView = findViewById(R.id.cl_code_login);
        usePwdLoginBtn = findViewById(R.id.tv_use_pwd_login);
        thirdLoginContainer = findViewById(R.id.third_login_container);
        thirdLoginSwitch = findViewById(R.id.third_login_switch);
        tvAreaCodePwd = findViewById(R.id.tv_area_code_pwd);
        tvAreaCode = findViewById(R.id.tv_area_code);
        protocolCheck = findViewById(R.id.cb_protocol);
        serviceLayout = findViewById(R.id.ll_service_privacy);

        tvAreaCode.setText(String.format(getString(R.string.tv_add_area_code), areaCode));
        tvAreaCodePwd.setText(String.format(getString(R.string.tv_add_area_code), areaCode));
        registerFlag = false;
        confirmSmsBtn.setEnabled(false);
        finishLoginPage();
        if (LoginConstants.THIRD_LOGIN_CONFIG.isEnabled()) {
            thirdLoginContainer.setVisibility(View.VISIBLE);
        } else {
            thirdLoginContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A true "login_way" extra opens the password form first (see initPwdViews). The guide
     * parameter is read from the same intent.
     */
    private void readIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        //读取开场默认登录方式
        loginWayFromIntent = intent.getBooleanExtra("login_way", false);
        readGuideParam(intent);
    }

    //从Intent读取登录引导相关参数
    private void readGuideParam(Intent intent) {
        if (intent == null) {
            return;
        }

        // The extra may be null or of another type; only a LoginGuideParamModel is kept, otherwise
        // guideParam stays null and downstream reports receive null.
        Serializable serializable = intent.getSerializableExtra(EXTRA_PARAM_DATA);
        if (serializable instanceof LoginGuideParamModel) {
            guideParam = (LoginGuideParamModel) serializable;
        }
    }


    /**
     * Starts with get-code disabled until the phone field holds a valid number, then asks the
     * presenter to refresh which login options are offered.
     */
    private void initData() {
        setSmsButtonEnabled(false);
        getPresenter().refreshLoginOptions();
        // 登录页面显示
        AnalyticsUtil.logPageStart(this, "show_login");
    }

    private void bindClickListeners() {
        bindClick(R.id.tv_get_sms, this);
        bindClick(R.id.tv_confirm_sms_login, this);
        bindClick(R.id.ll_weibo_login, this);
        bindClick(R.id.ll_weixin_login, this);
        bindClick(R.id.ll_qq_login, this);
        bindClick(R.id.ll_google_login, this);
        bindClick(R.id.register_tv, this);
        bindClick(R.id.register_tv_down, this);
        bindClick(R.id.tv_use_pwd_login, this);
        bindClick(R.id.tv_contact_customer_service, this);
        bindClick(R.id.iv_login_close, this);
        bindClick(R.id.third_login_switch, this);
        bindClick(R.id.tv_area_code, this);
        // Registered here rather than in bindListeners because it needs phoneEdit and smsEdit from
        // initView.
        bindPhoneListeners();
    }

    /**
     * Binds the password-form views with its confirm button disabled. Only the password form is
     * made visible here when the intent asked for it; otherwise both forms keep their layout
     * visibility.
     */
    private void initPwdViews() {
        pwdLoginView = findViewById(R.id.root_pwd_login_view);
        pwdPhoneEdit = findViewById(R.id.et_login_phone);
        pwdEdit = findViewById(R.id.et_login_pwd);
        pwdErrorMsg = findViewById(R.id.tv_login_err_msg);
        confirmPwdBtn = findViewById(R.id.tv_confirm_pwd_login);
        codeLoginBtn = findViewById(R.id.tv_code_login);
        forgetPwdBtn = findViewById(R.id.tv_forget_pwd);
        confirmPwdBtn.setEnabled(false);
        usePwdLoginTopBtn = findViewById(R.id.tv_use_pwd_login_top);
        if (loginWayFromIntent) {
            pwdLoginView.setVisibility(View.VISIBLE);
            codeLoginView.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        tvAreaCodePwd.setOnClickListener(this);
        forgetPwdBtn.setOnClickListener(this);
        codeLoginBtn.setOnClickListener(this);
        confirmPwdBtn.setOnClickListener(this);
        usePwdLoginTopBtn.setOnClickListener(this);
        bindPwdListeners();
        setProtocolCBListener();
    }

    private void bindPwdListeners() {
        pwdEdit.setOnFocusChangeListener(pwdFocusListener);
        pwdPhoneEdit.setOnFocusChangeListener(pwdFocusListener);
        pwdEdit.setCallBack(pwdTextCallback);
        pwdPhoneEdit.setCallBack(pwdTextCallback);
    }

    private void setProtocolCBListener() {
        // Unticking the box while a code is entered wipes the code and shows the hint. Ticking it
        // dismisses any open hint and, if the password form is shown with a login-ready button,
        // pulses that button to draw attention. Every change is reported with the new state.
        protocolCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked && !TextUtils.isEmpty(smsEdit.getText())) {
                    smsEdit.setText("");
                    popProtocolHint();
                }
                if (isChecked) {
                    if (!isDestoryed() && protocolPop != null && protocolPop.isShowing()) {
                        protocolPop.dismiss();
                    }
                    if (pwdLoginView != null && pwdLoginView.getVisibility() == View.VISIBLE && confirmPwdBtn.isEnabled()) {
                        animateLoginButton(confirmPwdBtn);
                    }
                }

                //勾选框的点击事件
                getPresenter().reportPrivacyClick(isChecked);
            }
        });
    }

    /**
     * Waits 150 ms, then scales the view to 1.1, 0.95 and back to 1.0 on both axes over 450 ms.
     * The null check only logs, so a missing button silently skips the effect.
     */
    private void animateLoginButton(View view) {
        if (view == null) {
            AppLogger.common(TAG, "loginBtnAnim , view is null");
            return;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "ScaleX", new float[]{1.0f, 1.1f, 0.95f, 1.0f});
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "ScaleY", new float[]{1.0f, 1.1f, 0.95f, 1.0f});
                scaleX.setRepeatMode(ValueAnimator.RESTART);
                scaleY.setRepeatMode(ValueAnimator.RESTART);
                scaleX.setInterpolator(new LinearInterpolator());
                scaleY.setInterpolator(new LinearInterpolator());
                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(scaleX, scaleY);
                animSet.setDuration(450);
                animSet.start();
            }
        }, 150);
    }

    @Override
    public void onClick(View v) {
        // Debounce: a click is handled only if more than 1000 ms have passed since the last
        // accepted one. For example, with an accepted click at 5000 ms, a click at 5800 is dropped
        // and one at 6100 goes through and becomes the new reference.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            handleClick(v);
        }
    }

    private void bindClick(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    /**
     * Returns false when the checkbox was never bound, which blocks every login action.
     */
    public boolean isAgreeProtocol() {
        if (protocolCheck != null) {
            return protocolCheck.isChecked();
        }
        return false;
    }

    /**
     * Reveals the SMS form and the container, unticks the protocol box and switches the protocol
     * text to the code-login wording. It then shows the third-party entries in place of their
     * switch.
     */
    public void switchThirdLogin() {
        protocolCheck.setChecked(false);
        codeLoginView.setVisibility(View.VISIBLE);
        containerView.setVisibility(View.VISIBLE);
        setProtocolText(tvServicePrivacy, this.getString(R.string.agree_and_read_protocol_with_code_login));
        switchThirdLoginVisible(true);
    }

    private void switchThirdLoginVisible(boolean open) {
        // Applied only when both views exist and third-party login is enabled in config; otherwise
        // visibility is left as initView set it.
        if (thirdLoginSwitch != null && thirdLoginContainer != null && LoginConstants.THIRD_LOGIN_CONFIG.isEnabled()) {
            thirdLoginContainer.setVisibility(open ? View.VISIBLE : View.GONE);
            thirdLoginSwitch.setVisibility(open ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Each login action first checks the protocol box. When it is unticked, the subclass is
     * notified with the login type (0 for SMS, 1 for password, -1 for third party), the blocked
     * attempt is reported, and the method returns without logging in. The third-party branches
     * report platform codes 2, 3, 1 and 8, which match those used in handleOauthToken.
     */
    private void handleClick(View v) {
        String unchecked = this.getString(R.string.unselected_privacy_mag);
        int id = v.getId();
        if (id == R.id.tv_get_sms) {//获取验证码
            // The blocked get-code tap still counts toward smsRequestCount and is reported both as
            // a code click and as a failed code receipt.
            if (!isAgreeProtocol()) {
                popProtocolHint();
                smsRequestCount++;
                getPresenter().reportCodeClick(true, smsRequestCount, protocolCheck.isChecked(), unchecked);
                getPresenter().reportCodeReceiveUpload(protocolCheck.isChecked(), false, 0, false, unchecked, "");
                return;
            }
            requestSmsCode();
        } else if (id == R.id.tv_confirm_sms_login) {//确认登录
            if (!isAgreeProtocol()) {
                onLoginTypeSelected(LoginPresenter.LoginType.LOGIN_TYPE_PHONE, 0);
                String phone = phoneEdit.getText().toString();
                long cost = 0;
                // Time from SMS sent to first code edit, 0 unless both stamps are set; e.g. sent
                // at 10,000 and first typed at 18,500 gives 8,500.
                if (smsSendTime > 0 && smsRequestTime > 0) {
                    cost = smsSendTime - smsRequestTime;
                }
                getPresenter().reportCodeLogin(cost, protocolCheck.isChecked(), true, phone, this.getString(R.string.unselected_privacy_mag), "");
                return;
            }
            submitSmsLogin();
        } else if (id == R.id.ll_weixin_login) {//微信登录
            if (!isAgreeProtocol()) {
                onLoginTypeSelected(LoginPresenter.LoginType.LOGIN_TYPE_WX, -1);
                getPresenter().reportThirdPlatformLogin(2, false, protocolCheck.isChecked(), true, unchecked, "", false, "");
                return;
            }
            startWeChatLogin();
        } else if (id == R.id.ll_qq_login) {//QQ登录
            if (!isAgreeProtocol()) {
                onLoginTypeSelected(LoginPresenter.LoginType.LOGIN_TYPE_QQ, -1);
                getPresenter().reportThirdPlatformLogin(3, false, protocolCheck.isChecked(), true, unchecked, "", false, "");
                return;
            }
            startQqLogin();
        } else if (id == R.id.ll_weibo_login) {//微博登录
            if (!isAgreeProtocol()) {
                onLoginTypeSelected(LoginPresenter.LoginType.LOGIN_TYPE_WB, -1);
                getPresenter().reportThirdPlatformLogin(1, false, protocolCheck.isChecked(), true, unchecked, "", false, "");
                return;
            }
            startWeiboLogin();
        } else if (id == R.id.ll_google_login) {//谷歌登录
            if (!isAgreeProtocol()) {
                onLoginTypeSelected(LoginPresenter.LoginType.LOGIN_TYPE_GOOGLE, -1);
                getPresenter().reportThirdPlatformLogin(8, false, protocolCheck.isChecked(), true, unchecked, "", false, "");
                return;
            }
            startGoogleLogin();
        } else if (id == R.id.register_tv || id == R.id.register_tv_down) {
            RouteUtils.openUrl(this, "https://portal.example/Forapp/loginback");
        } else if (id == R.id.tv_forget_pwd) {
            getPresenter().reportPasswordForgetClick();
            SettingPasswordActivity.startFromLauncher(this, getString(R.string.setting_password_title), false);
        } else if (id == R.id.tv_code_login) {
            // Switching to the code form sets loginMode before switchLoginMode, which uses it to
            // carry the phone number across and clear the password side.
            setProtocolText(tvServicePrivacy, this.getString(R.string.agree_and_read_protocol_with_code_login));
            loginMode = MODE_PHONE;
            codeLoginView.setVisibility(View.VISIBLE);
            pwdLoginView.setVisibility(View.GONE);
            switchLoginMode();
            getPresenter().reportIdentifyCodeLoginClick();
        } else if (id == R.id.tv_confirm_pwd_login) {
            // For a blocked password login, the phone and password are encrypted with the account
            // service config before reporting. If encryption fails, the error is reported and
            // nothing is sent.
            if (!isAgreeProtocol()) {
                String phone = pwdPhoneEdit.getText().toString().trim();
                String pwd = pwdEdit.getText().toString().trim();
                onLoginTypeSelected(LoginPresenter.LoginType.LOGIN_TYPE_PHONE, 1);
                try {
                    String cfg = ServiceHub.getInstance().getAccountService().getCfg();
                    pwd = CryptoUtil.encrypt(pwd, cfg);
                    phone = CryptoUtil.encrypt(phone, cfg);
                    getPresenter().reportPasswordLogin(true, protocolCheck.isChecked(), phone, pwd, unchecked, "");
                } catch (Exception e) {
                    ServiceHub.getInstance().getCommonExpandService().reportError(e);
                    e.printStackTrace();
                }
                return;
            }
            submitPwdLogin();
        } else if (id == R.id.tv_use_pwd_login || id == R.id.tv_use_pwd_login_top) {
            setProtocolText(tvServicePrivacy, this.getString(R.string.agree_and_read_protocol));
            loginMode = MODE_PWD;
            codeLoginView.setVisibility(View.GONE);
            pwdLoginView.setVisibility(View.VISIBLE);
            switchLoginMode();
            getPresenter().reportPasswordLoginClick();
        } else if (id == R.id.tv_contact_customer_service) {
            JumpServiceLocator.getInstance().getAppJumpService().openCustomerService(this);
        } else if (id == R.id.iv_login_close) {
            // Reported before unticking the box so the report records whether the user had agreed.
            reportCloseLogin();
            protocolCheck.setChecked(false);
            clearGuideFlags();
            finish();
        } else if (id == R.id.third_login_switch) {
            switchThirdLogin();
            //切换其他登录方式打点
            AnalyticsManager.getInstance().createEventBuilder("register", "click_other_ways_login").setEventType("1")
                    .setPageId(AnalyticsTracker.getPageId(this))
                    .report();
        } else if (id == R.id.tv_area_code_pwd || id == R.id.tv_area_code) {
            SelectAreaCodeActivity.launch(this);
        }
    }

    /**
     * Login type 1 when the password form is visible, 2 for the code form, otherwise 7 with an
     * empty account. The code and password are encrypted only when non-empty; if encryption
     * throws, both are sent as empty strings.
     */
    private void reportCloseLogin() {
        String account;
        int loginType;
        if (pwdLoginView.getVisibility() == View.VISIBLE) {
            account = pwdPhoneEdit.getText().toString().trim();
            loginType = 1;
        } else if (codeLoginView.getVisibility() == View.VISIBLE) {
            account = phoneEdit.getText().toString().trim();
            loginType = 2;
        } else {
            loginType = 7;
            account = "";
        }
        String code = smsEdit.getText().toString().trim();
        String password = pwdEdit.getText().toString().trim();
        try {
            String cfg = ServiceHub.getInstance().getAccountService().getCfg();
            if (!TextUtils.isEmpty(code)) {
                code = CryptoUtil.encrypt(code, cfg);
            }
            if (!TextUtils.isEmpty(password)) {
                password = CryptoUtil.encrypt(password, cfg);
            }
        } catch (Exception e) {
            ServiceHub.getInstance().getCommonExpandService().reportError(e);
            e.printStackTrace();
            code = "";
            password = "";
        }
        getPresenter().reportLoginClose(loginType, account, protocolCheck.isChecked(), code, password, guideParam);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tryQuickLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (quickLoginService != null) {
            quickLoginService.onResume();
        }
    }

    /**
     * Does not call super, so back only does what the presenter decides.
     */
    @Override
    public void onBackPressed() {
        if (getPresenter() != null) {
            getPresenter().handleBackPressed();
        }
    }

    /**
     * Overseas store builds never use quick login and show the form directly. Otherwise the
     * provider is looked up once by router path, its agreement state is reset, and it either opens
     * quick login now or registers onQuickLoginResult for a later answer. When no provider is
     * found, the manual form is shown.
     */
    private void tryQuickLogin() {
        if (CollectModule.getInstance().isOverseasGPChannel()) {
            containerView.setVisibility(View.VISIBLE);
            return;
        }
        if (quickLoginService == null) {
            quickLoginService = (QuickLoginService) UxRouter.getInstance().findProviderByPath("/collect/quick");
        }
        if (quickLoginService != null) {
            quickLoginService.setAgreementChecked(false);
            if (quickLoginService.isPhoneValid(getCurrentPageId())) {
                showQuickLogin();
            } else {
                quickLoginService.setLoginRequest(BaseLoginActivity.this::onQuickLoginResult);
            }
        } else {
            containerView.setVisibility(View.VISIBLE);
        }
    }

    private void onQuickLoginResult(boolean canUse) {
        if (canUse) {
            showQuickLogin();
        } else {
            containerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the manual form before handing over to the provider, which gets the page id, the
     * request page and the guide parameter.
     */
    private void showQuickLogin() {
        containerView.setVisibility(View.GONE);
        LoginCallback.LoginResultListener style;
        if (getPageType() == 2) {
            style = LoginCallback.LoginResultListener.QUICK_LOGIN_FULL_SCREEN_UI_STYLE;
        } else {
            style = LoginCallback.LoginResultListener.QUICK_LOGIN_DIALOG_UI_STYLE;
        }
        if (quickLoginService != null) {
            quickLoginService.loginWithCallback(this, getRequestPage(), 1, style, guideParam);
        }
    }

    /**
     * Clears the guide flags, starts a 1.2 s fade of the container and finishes unless already
     * finishing. finish() itself also clears the flags.
     */
    private void finishWithAnimation() {
        clearGuideFlags();
        fadeOutContainer();
        if (!isFinishing()) {
            finish();
        }
    }

    private void fadeOutContainer() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(containerView, "alpha", new float[]{1.0f, 0.0f});
        alpha.setDuration(1200);
        alpha.start();
    }

    /**
     * Offsets are whole-pixel fractions of the code field's right margin. For a margin of 30 the
     * keyframes are 15, -15, 0, -10, 0, -6, 0 over 500 ms. The field must sit in a LinearLayout or
     * the cast fails.
     */
    private void shakeSmsInput() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) smsEdit.getLayoutParams();
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(smsEdit, "translationX", params.rightMargin / 2,
                -params.rightMargin / 2, 0, -params.rightMargin / 3, 0, -params.rightMargin / 5, 0);
        moveIn.setDuration(500);
        moveIn.setInterpolator(new LinearInterpolator());
        moveIn.start();
        moveIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The code is cleared only after the shake ends so the wrong entry stays visible
                // during the animation.
                if (!TextUtils.isEmpty(smsEdit.getText())) {
                    smsEdit.setText("");
                    showKeyboard();
                }
            }
        });
    }

    /**
     * setFilters replaces any existing filters, so this must re-run after each area-code change to
     * apply the new maximum length to both phone fields.
     */
    private void updateInputFilters() {
        //根据是否默认区号限制手机号输入长度
        if (isProtocolChecked()) {
            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginConstants.CHINA_PHONE_LENGTH)});
            pwdPhoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginConstants.CHINA_PHONE_LENGTH)});
        } else {
            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginConstants.OVERSEAS_PHONE_MAX_LENGTH)});
            pwdPhoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginConstants.OVERSEAS_PHONE_MAX_LENGTH)});
        }
    }

    @Override
    public boolean isProtocolChecked() {
        if (areaCode != LoginConstants.CHINA_AREA_CODE) {
            return false;
        }
        return true;
    }

    private void showKeyboard() {
        //延时弹出键盘
        try {
            // The 350 ms delay lets focus settle on the code field before the soft keyboard is
            // requested for it.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(smsEdit, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 350);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindPhoneListeners() {
        // Re-applies the clear icon from phoneHasText on focus, since the icon state is not
        // derived from the field itself.
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneEdit.setClearIconVisible(phoneHasText);
                }
            }
        });

        phoneEdit.setCallBack(new ClearEditText.TextChangeCallback() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {//手机号输入框发生变化时
                // Any edit hides the inline phone error left by showPhoneNumberError.
                errorTip.setVisibility(View.GONE);

                phoneHasText = s.toString().length() > 0;
                if (isProtocolChecked()) {
                    // Trims excess characters as a second guard beyond the length filter, which
                    // may not have been updated yet. For example, at a China length of 11, a
                    // 13-character paste is cut back to 11.
                    if (s.toString().length() > LoginConstants.CHINA_PHONE_LENGTH) {
                        phoneEdit.getEditableText().delete(LoginConstants.CHINA_PHONE_LENGTH, phoneEdit.getEditableText().length());
                    }
                    if (s.toString().length() == LoginConstants.CHINA_PHONE_LENGTH) {
                        phoneEdit.setClearIconVisible(true);
                    }
                } else {
                    if (s.toString().length() > LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                        phoneEdit.getEditableText().delete(LoginConstants.OVERSEAS_PHONE_MAX_LENGTH, phoneEdit.getEditableText().length());
                    }
                    if (s.toString().length() >= LoginConstants.OVERSEAS_PHONE_MIN_LENGTH && s.toString().length() <= LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                        phoneEdit.setClearIconVisible(true);
                    }
                }

                if (checkPhoneValid(phoneEdit.getText().toString()) && checkSmsCode(smsEdit.getText().toString())) {
                    setPwdLoginEnabled(true);
                } else {
                    setPwdLoginEnabled(false);
                }
                //获取验证码按钮，发生变化
                if (checkPhoneValid(s.toString())) {
                    setSmsButtonEnabled(true);
                    String smsCode = smsEdit.getText().toString().trim();
                    if (checkSmsCode(smsCode)) {
                        confirmSmsBtn.setEnabled(true);//激活了 确认登录 按钮
                    }
                } else {
                    setSmsButtonEnabled(false);//设置验证码按钮的状态
                    confirmSmsBtn.setEnabled(false);//禁用了 确认登录 按钮
                }
                // Editing the number ends any running resend countdown so a code cannot be resent
                // to a number that has changed.
                if (getPresenter().isCountingDown()) {
                    getPresenter().stopCountDown(false);
                }
            }
        });

        smsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {//验证码输入框发生变化时
                String phone = phoneEdit.getText().toString().trim();
                //手机号和验证码都有效时
                if (checkPhoneValid(phone) && checkSmsCode(smsEdit.getText().toString().trim())) {
                    confirmSmsBtn.setEnabled(true);
                } else {
                    confirmSmsBtn.setEnabled(false);
                }
                //首次输入时记录时间
                if (smsSendTime == 0 && phone.length() > 0) {
                    smsSendTime = System.currentTimeMillis();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * China default: exactly CHINA_PHONE_LENGTH characters. Other areas: between the overseas
     * minimum and maximum, inclusive. Only length is checked, not digits.
     */
    private boolean checkPhoneValid(String phone) {

        if (isProtocolChecked()) {
            return phone.length() == LoginConstants.CHINA_PHONE_LENGTH;
        } else {
            return phone.length() >= LoginConstants.OVERSEAS_PHONE_MIN_LENGTH && phone.length() <= LoginConstants.OVERSEAS_PHONE_MAX_LENGTH;
        }
    }

    /**
     * Used for the password field: non-empty and at least the overseas minimum length.
     */
    private boolean checkPhoneLength(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() >= LoginConstants.OVERSEAS_PHONE_MIN_LENGTH) {
            return true;
        }
        return false;
    }

    /**
     * A valid code is exactly 4 characters; content is not checked.
     */
    private boolean checkSmsCode(String smsCode) {
        if (!TextUtils.isEmpty(smsCode) && smsCode.length() == 4) {
            return true;
        }
        return false;
    }

    /**
     * Selected state, clickability and colour change together. The default label is restored only
     * on enable, so a disabled button keeps whatever text it had, such as an error set by
     * showPhoneBindResult.
     */
    private void setSmsButtonEnabled(boolean enabled) {
        llGetSms.setSelected(enabled);
        tvGetSms.setClickable(enabled);
        if (enabled) {
            tvGetSms.setTextColor(getResources().getColor(R.color.app_main_color));
            tvGetSms.setText(getResources().getString(R.string.mobile_login_string_get_sms_identify));
        } else {
            tvGetSms.setTextColor(getResources().getColor(R.color.login_color_C7C7C7));
        }
    }

    private void setPwdLoginEnabled(boolean enable) {
        confirmPwdBtn.setEnabled(enable);
    }

    /**
     * Each call counts as a request. With a network connection, the button is disabled and the
     * number is validated against the area rule before the presenter sends; failures show a tip
     * and report the reason. Without a connection, only a tip and a report are produced. In every
     * case the code input is expanded once, focused and given the keyboard.
     */
    private void requestSmsCode() {
        AppLogger.common(TAG, "请求获取登录验证码");
        errorTip.setVisibility(View.GONE);
        smsRequestCount++;
        if (NetworkUtils2.isConnected(context)) {
            AnalyticsUtil.logPageStart(context, "click_verificationcode");
            //标识有错误出现
            boolean isError = false;
            String errorMsg = "";
            // Disabled before validation, so the button stays off even when the request is
            // rejected locally.
            setSmsButtonEnabled(false);
            if (smsCodeRequested) {
                smsCodeRequested = !smsCodeRequested;
            }
            String phoneNumber = phoneEdit.getText().toString();
            if (StringUtils.isBlank(phoneNumber)) {
                showTip(getResources().getString(R.string.login_phone_empty));
                errorMsg = "没有输入手机号";
                isError = true;
            }
            if (isProtocolChecked()) {
                if (phoneNumber.length() == LoginConstants.CHINA_PHONE_LENGTH) {
                    getPresenter().sendVerifyCode(context, phoneNumber, String.valueOf(areaCode), smsRequestCount);
                } else {
                    showTip(getResources().getString(R.string.login_phone_empty));
                    errorMsg = "默认区号，输入的手机号长度不正确";
                    isError = true;
                }
            } else {
                if (phoneNumber.length() >= LoginConstants.OVERSEAS_PHONE_MIN_LENGTH && phoneNumber.length() <= LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                    getPresenter().sendVerifyCode(context, phoneNumber, String.valueOf(areaCode), smsRequestCount);
                } else {
                    showTip(getResources().getString(R.string.login_phone_empty));
                    errorMsg = "其他区号,手机号要在7-15位之间";
                    isError = true;
                }
            }
            if (isError) {
                getPresenter().reportCodeClick(true, smsRequestCount, protocolCheck.isChecked(), errorMsg);
            }
        } else {// 设备网络没有连接
            AppLogger.common(TAG, "获取验证码时，网络未连接");
            String text = getResources().getString(R.string.publish_live_net_disconnect);
            showTip(text);
            getPresenter().reportCodeClick(true, smsRequestCount, protocolCheck.isChecked(), text);
        }
        //展开验证码输入框
        if (!smsInputShown) {
            layoutSmsInput();
            smsInputShown = true;
        }
        //编辑框获取焦点
        smsEdit.requestFocus();
        showKeyboard();
    }

    /**
     * Checks the code length first, then the phone rule. On success, the presenter gets the
     * SMS-to-typing time before the login request. Either failure shows a tip and reports the
     * attempt with that tip.
     */
    public void submitSmsLogin() {
        String phoneNumber = phoneEdit.getText().toString();
        long smsTime = 0;
        if (smsSendTime > 0 && smsRequestTime > 0) {
            smsTime = smsSendTime - smsRequestTime;
        }
        // 验证码长度是否正确
        String code = smsEdit.getText().toString().trim();
        if (checkSmsCode(code)) {
            if (checkPhoneValid(phoneNumber)) {
                //执行登录(手机号+验证码)
                getPresenter().setEnterCodeTime(smsTime);
                getPresenter().loginWithPhoneCode(phoneNumber, code, String.valueOf(areaCode));
            } else {
                String tip = getString(R.string.login_phone_empty);
                showTip(tip);
                getPresenter().reportCodeLogin(smsTime, protocolCheck.isChecked(), true, phoneNumber, tip, "");
            }
        } else {//验证码无效
            String tip = getString(R.string.login_password_empty);
            showTip(tip);
            getPresenter().reportCodeLogin(smsTime, protocolCheck.isChecked(), true, phoneNumber, tip, "");
        }
    }

    /**
     * Passes trimmed phone and password with the current area code; field validity was already
     * enforced by the confirm button's enabled state.
     */
    public void submitPwdLogin() {
        String phoneNumber = pwdPhoneEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        getPresenter().loginWithPassword(phoneNumber, pwd, String.valueOf(areaCode));
    }

    @Override
    public void setCodeButtonEnabled(boolean enabled) {
        if (null != smsProgress) {
            smsProgress.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Widens the code input to full width at 52 dp height. registerFlag is set before
     * finishLoginPage so the register entries switch to their expanded layout, and the
     * password-login link moves to its top variant.
     */
    private void layoutSmsInput() {
        final int HEIGHT_DP = 52;
        final int HORIZONTAL_SPACE_DP = 15;
        int height = DensityUtils.dp2px(this, HEIGHT_DP);
        DensityUtils.dp2px(this, HORIZONTAL_SPACE_DP);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) smsEdit.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = height;
        smsEdit.setLayoutParams(params);
        registerFlag = true;
        finishLoginPage();
        //进入过验证码登录页面
        showTopPwdLogin();
        if (smsEdit.getVisibility() != View.VISIBLE) {
            smsEdit.setVisibility(View.VISIBLE);
        }
    }

    private void showTopPwdLogin() {
        usePwdLoginTopBtn.setVisibility(View.VISIBLE);
        usePwdLoginBtn.setVisibility(View.GONE);
    }

    @Override
    public void onSendSmsSuccess() {
        smsRequestTime = System.currentTimeMillis();
        smsSendTime = 0;
        AnalyticsUtil.logPageStart(this, "click_verificationcode_success");
        getPresenter().startCountDown(context, 60);
    }

    @Override
    public void showVerifyCodeError(String errorMsg, boolean isError) {
        // Stamps the time and puts the given message into the code field, which also re-runs the
        // code watcher.
        smsSendTime = System.currentTimeMillis();
        smsEdit.setText(errorMsg);
    }

    @Override
    public void showRegisterError(String message) {
        showToast(message);
    }

    @Override
    public void showPasswordLogin() {
        AnalyticsUtil.logEventDetail(this, "click_verificationcode_failed", "failed");
        getPresenter().stopCountDown(true);
        AppLogger.common(TAG, "onSendSmsError");
    }

    @Override
    public void jumpToRegister() {
        JumpServiceLocator.getInstance().getAppJumpService().openRegisterPage(this, getCurrentPageId());
        finishWithAnimation();
    }

    /**
     * Marks success first so onDestroy skips the no-login flag, then stops the countdown and
     * refreshes user data. With login data, the user is routed by status (see below) and success
     * is reported. Tracking calls run even when dataLogin is null, using uid 0.
     */
    @Override
    public void onUserLoginResult(DataLogin dataLogin, int from) {
        showTip(context.getResources().getString(R.string.login_success));
        loginSucceeded = true;
        if (null != getPresenter()) {
            getPresenter().stopCountDown(false);
            getPresenter().bindJPush();
            getPresenter().refreshUserInfo();
        }
        if (dataLogin != null) {
            ServiceHub.getInstance().getIMService().showGuide(this);
            ServiceHub.getInstance().getLiveModuleService().visitorToLoginSendEnterMsg();
            clearGuideFlags();
            // New users get a "1" marker file keyed by id and have the level-guide preference
            // stored as false under their uid.
            if (dataLogin.isNewUser()) {
                getPresenter().redirectToGrassVideoTab(dataLogin.getUidStr());
                FileUtils.writeText(LoginInfoManager.getUxUserFlagFilePath() + dataLogin.getId(), "1");
                SpUtils.put(AppResources.getInstance().getContext(), KEY_SHOW_LEVEL_GUIDE_DIALOG + dataLogin.getUid(), Boolean.FALSE);
            }
            //是否是新用户
            if (dataLogin.isNewUser()) {
                // A non-zero source is a third-party login. With valid third-party profile data it
                // is saved directly; otherwise, and for any source-0 new user, the register page
                // opens and this page closes.
                if (dataLogin.getSource() != 0) {
                    if (dataLogin.isLegalForThirdLogin()) {
                        getPresenter().saveUserInfo(null, dataLogin.getNickname(), dataLogin.getIntroduction(), dataLogin.getGender(), dataLogin.getBirthday());
                    } else {
                        //第三方登录 数据不合法 跳往注册
                        JumpServiceLocator.getInstance().getAppJumpService().openRegisterPage(this, getCurrentPageId());
                        finishWithAnimation();
                    }
                } else {
                    //跳往 用户注册
                    JumpServiceLocator.getInstance().getAppJumpService().openRegisterPage(this, getCurrentPageId());
                    finishWithAnimation();
                }
            } else { //否则老用户登录，不需要注册个人信息/昵称
                // Returning users get a "0" marker file and the page closes, followed by the same
                // reset and refresh events as clearInputFields.
                FileUtils.writeText(LoginInfoManager.getUxUserFlagFilePath() + String.valueOf(dataLogin.getId()), "0");
                finishWithAnimation();
                EventBusHelper.postSticky(new VisitorResetEvent());
                EventBusHelper.postSticky(new RefreshEvent(VisitorLoginGuard.getInstance().getUid()));
            }
            getPresenter().reportLoginSuccess(dataLogin.isNewUser(), from, getPageType(), guideParam);
            Map<String, String> params = new HashMap<>(2);
            params.put("userid", String.valueOf(dataLogin.getUid()));
            AnalyticsUtil.logEventWithMap(this, "__register", params);
        }
        if (!CollectModule.getInstance().isOverseasGPChannel()) {
            ITrackingIOHelper iTrackingIOHelper = (ITrackingIOHelper) UxRouter.getInstance()
                    .findProviderByPath("/sharedbox/tracking");
            if (null != iTrackingIOHelper) {
                long curUid = (null == dataLogin) ? 0L : dataLogin.getUid();
                iTrackingIOHelper.trackEvent(String.valueOf(curUid));
                AppLogger.info("login succeed tracking io register point");
            }
        }
        // Called whether or not login data arrived; uid falls back to 0.
        TorleLiaManager2.INSTANCE.login(String.valueOf(dataLogin != null ? dataLogin.getUid() : 0L));
        TorleLiaManager2.INSTANCE.trackRegistration(String.valueOf(from), "success");
    }


    @Override
    public void onQuickLoginError(String errorMsg, int tag) {
        dismissWaitingDialogIfShowing();
    }

    /**
     * Fixed page id used for quick-login checks, register routing and analytics.
     */
    @Override
    public String getCurrentPageId() {
        return "user_login";
    }

    protected void showTip(String message) {
        showToast(message);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearGuideFlags();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from finish(), back, close and GuideResetEvent, so every exit path leaves these guide
     * flags false.
     */
    private void clearGuideFlags() {
        //清空登录引导标记位
        LoginGuidePrefs.getInstance().setAudioLoginGuideIntercept(false);
        LoginGuidePrefs.getInstance().setNeedShowLoginDialog(false);
    }

    /**
     * Reads loginMode, which must already hold the target form. Switching to code login copies the
     * password form's phone into the SMS form and clears the password side. Switching to password
     * login copies the phone the other way and clears the code. The clear icon is shown exactly
     * when a phone was carried over.
     */
    private void switchLoginMode() {
        if (loginMode == MODE_PHONE) {//从手机密码 切换到 手机验证码 登录
            //处理下上次登录的信息
            lastPhone = pwdPhoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(lastPhone)) {
                //手机号置空
                phoneEdit.setText("");
                phoneClearVisible = false;
            } else {
                //重置上次的手机号
                phoneEdit.setText(lastPhone);
                phoneClearVisible = true;
            }

            phoneEdit.setClearIconVisible(phoneClearVisible);

            //密码置空
            pwdEdit.setText("");
            pwdEdit.setClearIconVisible(false);
            pwdClearVisible = false;
            pwdErrorMsg.setVisibility(View.GONE);

            confirmPwdBtn.setEnabled(false);
        } else if (loginMode == MODE_PWD) {//从手机验证码 切换到 密码登录

            //处理下上次登录的信息
            lastPhone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(lastPhone)) {
                //手机号置空
                pwdPhoneEdit.setText("");
                phoneClearVisible = false;
            } else {
                //重置上次的手机号
                pwdPhoneEdit.setText(lastPhone);
                phoneClearVisible = true;
            }
            pwdPhoneEdit.setClearIconVisible(phoneClearVisible);

            //验证码置空
            smsEdit.setText("");

            // The code form's clear-icon flag is reset even though its phone field keeps its text.
            phoneHasText = false;
            errorTip.setVisibility(View.GONE);
            confirmSmsBtn.setEnabled(false);//禁用了 确认登录 按钮
        }
    }

    /**
     * Login implementation id 3. The WeChat SDK manager keeps the implementation so its callback
     * can reach it; the result comes back through onUserInfoReceived.
     */
    public void startWeChatLogin() {
        AnalyticsUtil.logPageStart(this, "click_login_weixin");
        thirdLoginHelper = LoginManager.getInstance().getLoginImpl(3);
        if (thirdLoginHelper != null) {
            WechatLoginImpl wechatLogin = (WechatLoginImpl) thirdLoginHelper;
            WechatSDKManager.Companion.getInstance().setWechatLogin(wechatLogin);
            thirdLoginHelper.login(this, new LoginInfo(3, 0), this);
        }
    }

    public void startQqLogin() {
        AnalyticsUtil.logPageStart(this, "click_login_qq");
        // Login implementation id 5; thirdLoginHelper is kept so onActivityResult can forward the
        // platform's result to it.
        thirdLoginHelper = LoginManager.getInstance().getLoginImpl(5);
        if (thirdLoginHelper != null) {
            thirdLoginHelper.login(this, new LoginInfo(5, 0), this);
        }


    }

    public void startWeiboLogin() {
        // Login implementation id 4; here the analytics event is logged after starting login.
        thirdLoginHelper = LoginManager.getInstance().getLoginImpl(4);
        if (thirdLoginHelper != null) {
            thirdLoginHelper.login(this, new LoginInfo(4, 0), this);
        }
        AnalyticsUtil.logPageStart(this, "click_login_weibo");
    }

    public void startGoogleLogin() {
        // Login implementation id 6, started with REQUEST_CODE_GOOGLE_LOGIN so the result returns
        // through onActivityResult.
        thirdLoginHelper = LoginManager.getInstance().getLoginImpl(6);
        if (thirdLoginHelper != null) {
            thirdLoginHelper.login(this, new LoginInfo(6, REQUEST_CODE_GOOGLE_LOGIN), this);
        }
    }

    protected abstract int getLayoutId();

    /**
     * Forwards every result to the most recently chosen third-party helper; with none chosen,
     * results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (thirdLoginHelper != null) {
            thirdLoginHelper.handleCallback(this, requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GuideResetEvent event) {
        clearGuideFlags();
    }

    /**
     * fromType is 0 without a guide parameter. contentType is added only when the guide supplies a
     * scene. The subclass page type is always included.
     */
    public void trackPageShow() {
        Map<String, String> params = new HashMap<>(8);
        Integer mFromType = guideParam != null ? guideParam.getMType() : 0;
        params.put("fromType", String.valueOf(mFromType));
        Integer mContentType = guideParam != null ? guideParam.getMFromScene() : null;
        if (mContentType != null) {
            params.put("contentType", String.valueOf(mContentType));
        }
        params.put("pagetype", String.valueOf(getPageType()));
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "register", "user_login_show").setEventType("7").setParams(params).report();
    }

    @Override
    public void showExitDialog() {
        String message = context.getString(R.string.resend_authcode_tips);
        new CommonUseDialog(context).hideTitleView().setMessge(message)
                .setConfirmBtnText(R.string.resend_authcode_confirm)
                .setCancelBtnText(R.string.resend_authcode_cancel)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        finish();
                    }
                }).show();
    }

    @Override
    public void finish() {
        clearGuideFlags();
        super.finish();
    }


    /**
     * Called whenever a login action is blocked by the unticked protocol box, with the login type
     * and a source code: 0 SMS, 1 password, -1 third party.
     */
    protected abstract void onLoginTypeSelected(LoginPresenter.LoginType mWx, int from);

    /**
     * Typeface applied to the protocol links; null keeps the text's default.
     */
    protected abstract Typeface getTypeface();

    /**
     * Colour applied to the whole protocol text when non-null.
     */
    protected abstract Integer getLinkColor();



    /**
     * Base for the protocol text spans, so each subclass overrides only click handling and link
     * styling.
     */
    static class BaseClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
        }

        @Override
        public void onClick(@NonNull View widget) {

        }
    }

    /**
     * Holds the activity weakly because the TextView keeps the span, so the span alone does not
     * keep a destroyed activity alive.
     */
    static class ProtocolLinkSpan extends BaseClickableSpan {
        private WeakReference<BaseLoginActivity> activityRef;

        public void bindActivity(BaseLoginActivity context) {
            if (context == null) {
                return;
            }
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Unbound or collected activity: the click is ignored.
            if (activityRef == null) {
                return;
            }
            BaseLoginActivity context = activityRef.get();
            if (context == null) {
                return;
            }
            RouteUtils.openUrl(context, "https://portal.example/Forapp/protocol_config");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Without a live activity the paint is left untouched; super is not called, so no
            // default link styling is applied.
            if (activityRef == null) {
                return;
            }
            BaseLoginActivity context = activityRef.get();
            if (context == null) {
                return;
            }
            ds.setUnderlineText(true);
            ds.setColor(ContextCompat.getColor(context, R.color.color_2B2727));
            Typeface tf = context.getTypeface();
            if (tf != null) {
                ds.setTypeface(tf);
            }
        }
    }


    /**
     * Same pattern as ProtocolLinkSpan, opening the privacy policy page instead.
     */
    static class PrivacyLinkSpan extends BaseClickableSpan {
        private WeakReference<BaseLoginActivity> activityRef;

        public void bindActivity(BaseLoginActivity context) {
            if (context == null) {
                return;
            }
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (activityRef == null) {
                return;
            }
            BaseLoginActivity context = activityRef.get();
            if (context == null) {
                return;
            }
            RouteUtils.openUrl(context, "https://portal.example/Forapp/privacy");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            if (activityRef == null) {
                return;
            }
            BaseLoginActivity context = activityRef.get();
            if (context == null) {
                return;
            }
            ds.setUnderlineText(true);
            ds.setColor(ContextCompat.getColor(context, R.color.color_2B2727));
            Typeface tf = context.getTypeface();
            if (tf != null) {
                ds.setTypeface(tf);
            }
        }
    }

    /**
     * Same pattern again, for the minors' privacy page.
     */
    static class MinorPrivacyLinkSpan extends BaseClickableSpan {
        private WeakReference<BaseLoginActivity> activityRef;

        public void bindActivity(BaseLoginActivity context) {
            if (context == null) {
                return;
            }
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (activityRef == null) {
                return;
            }
            BaseLoginActivity context = activityRef.get();
            if (context == null) {
                return;
            }
            RouteUtils.openUrl(context, "https://portal.example/Forapp/juveniles");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            if (activityRef == null) {
                return;
            }
            BaseLoginActivity context = activityRef.get();
            if (context == null) {
                return;
            }
            ds.setUnderlineText(true);
            ds.setColor(ContextCompat.getColor(context, R.color.color_2B2727));
            Typeface tf = context.getTypeface();
            if (tf != null) {
                ds.setTypeface(tf);
            }
        }
    }


    /**
     * Covers the leading part of the protocol text so tapping it toggles the checkbox, which fires
     * the checkbox listener.
     */
    static class ProtocolToggleSpan extends BaseClickableSpan {
        private WeakReference<BaseLoginActivity> activityRef;

        public void bindActivity(BaseLoginActivity context) {
            if (context == null) {
                return;
            }
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void onClick(View widget) {
            if (activityRef == null) {
                return;
            }
            BaseLoginActivity context = activityRef.get();
            if (context == null) {
                return;
            }
            context.protocolCheck.setChecked(!context.protocolCheck.isChecked());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Removes the underline that ClickableSpan would otherwise draw; colour comes from the
            // whole-text span if any.
            ds.setUnderlineText(false);
        }
    }

    /**
     * On one user type in the overseas store build, one app-name string is first replaced with
     * this app's name. Three link spans are then placed via SpannableHelper on their localized
     * keys, and the toggle span is set from index 0 to AppConstants.boxedSeven. Finally, an
     * optional whole-text colour is applied.
     */
    public void setProtocolText(TextView textView, String text) {
        if (UserTypeChecker.getInstance().isCurrentCode12() && CollectModule.getInstance().isOverseasGPChannel()) {
            text = text.replaceAll(this.getString(R.string.kilakila_name), this.getString(R.string.app_name));
        }
        SpannableString ss = new SpannableString(text);
        String key;
        ProtocolLinkSpan protocolSpan = new ProtocolLinkSpan();
        protocolSpan.bindActivity(this);
        key = ResourceUtils.getString(R.string.ql_service_agreement);
        SpannableHelper.INSTANCE.applySpan(text, key, ss, protocolSpan, null);
        PrivacyLinkSpan privacySpan = new PrivacyLinkSpan();
        privacySpan.bindActivity(this);
        key = ResourceUtils.getString(R.string.ql_privacy_policy);
        SpannableHelper.INSTANCE.applySpan(text, key, ss, privacySpan, null);
        MinorPrivacyLinkSpan minorSpan = new MinorPrivacyLinkSpan();
        minorSpan.bindActivity(this);
        key = ResourceUtils.getString(R.string.ql_minor_privacy_policy);
        SpannableHelper.INSTANCE.applySpan(text, key, ss, minorSpan, null);
        ProtocolToggleSpan protocolToggleSpan = new ProtocolToggleSpan();
        protocolToggleSpan.bindActivity(this);
        ss.setSpan(protocolToggleSpan, 0, AppConstants.boxedSeven, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Integer textColor = getLinkColor();
        if (textColor != null) {
            ss.setSpan(new ForegroundColorSpan(textColor),0,ss.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is needed for ClickableSpan taps to register; the transparent
        // highlight avoids a coloured flash on tap.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(this.getResources().getColor(android.R.color.transparent));
        textView.setText(ss);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaCodeChangedEvent event) {
        if (event != null) {
            areaCode = event.getAreaCode();
            if (areaCode > 0) {
                tvAreaCodePwd.setText(String.format(getString(R.string.tv_add_area_code), areaCode));
                tvAreaCode.setText(String.format(getString(R.string.tv_add_area_code), areaCode));
                updateInputFilters();
                if (loginMode == MODE_PHONE) {//手机号验证码登录
                    phoneEdit.setText(phoneEdit.getText().toString());
                } else {
                    pwdPhoneEdit.setText(pwdPhoneEdit.getText().toString());
                }
            }
        }
    }

    /**
     * 弹出用户协议Pop
     */
    public void popProtocolHint() {
        // Hides the keyboard so the pop-up is visible. A hint already showing is shaken and its
        // auto-dismiss timer restarted instead of creating a second pop-up; otherwise a new one is
        // anchored above the checkbox, aligned left, and shaken.
        if (isDestoryed()) {
            return;
        }
        DensityUtils.hideKeyboard(this);
        if (protocolPop != null && protocolPop.isShowing()) {
            AnimationHelper.shakeHorizontally(serviceLayout, popYOffset);
            protocolPop.restartDismissTimer();
        } else {
            protocolPop = new LoginProtocolPop(this);
            protocolPop.setAnchorView(protocolCheck, WonderfulPopGravity.ALIGN_LEFT, WonderfulPopGravity.TO_ABOVE);
            if (getResources() != null) {
                protocolPop.setOffsetY(getResources().getDimensionPixelOffset(R.dimen.login_protocol_pop_margin_height))
                        .setOffsetX(getResources().getDimensionPixelOffset(R.dimen.login_protocol_pop_margin_width));
            }
            protocolPop.show();
            AnimationHelper.shakeHorizontally(serviceLayout, popYOffset);

        }
    }


    /**
     * Maps the login type id to a name (5 qq, 3 wechat, 4 weibo, 6 google; otherwise null). Status
     * 200 reports code 200 with "success". 100 and 102 report 2 as failed. 101 keeps the default 3
     * as cancelled. Any other status reports 0 with a null message.
     */
    public void trackOauthResult(LoginResult data) {

        int type = 3;
        String loginType = null;
        int code = data.getLoginTypeId();
        if (code == 5) {
            loginType = "qq";
        } else if (code == 3) {
            loginType = "wechat";
        } else if (code == 4) {
            loginType = "weibo";
        } else if (code == 6) {
            loginType = "google";
        }

        String message = null;
        int resultCode = data.getStatusCode();
        if (resultCode == 200) {
            type = 200;
            message = "success";
        } else if (resultCode == 100) {
            type = 2;
            message = loginType +" auth failed";
        } else if (resultCode == 101) {
            message = loginType + " auth cancel";
        } else if (resultCode == 102) {
            type = 2;
            message = loginType + " auth failed";
        } else {
            type = 0;
        }
        Map<String, String> params = new HashMap<>(2);
        params.put("third_login",loginType);
        AnalyticsManager.getInstance().createEventBuilder("register",
                "third_shouquan_result").setEventType("1").setPageId("user_login")
                .setExtension(params).setErrorCode(type).setErrorMessage(message).report();
    }

    @Override
    public void onUserInfoReceived(@NonNull LoginResult data) {
        trackOauthResult(data);
        if (data.isSuccess()) {
            handleOauthToken(data);
        } else if (data.isCancelled()) {
            handleOauthCancel(data);
        } else {
            handleOauthFailure(data);
        }
    }

    /**
     * Shows a failure message for ids 3, 5 and 6 and reports the helper's message. The report code
     * stays 3 for id 5, is 2, 1 or 8 for ids 3, 4 and 6, and is -1 for unknown ids.
     */
    private void handleOauthFailure(LoginResult data) {
        String msg = data.getMessage();
        int authType = 3;
        int code = data.getLoginTypeId();
        if (code == 3) {
            showLoginMessage(AppResources.getInstance().getString(R.string.weixin_auth_fail));
            AnalyticsUtil.logEventTagged(this, "click_login_weixin_failed_0", "failed");
            authType = 2;
        } else if (code == 4) {
            AnalyticsUtil.logEventDetail(this, "click_login_weibo_failed_0", "failed");
            authType = 1;
        } else if (code == 5) {
            showLoginMessage(AppResources.getInstance().getString(R.string.qq_auth_fail));
        } else if (code == 6) {
            showLoginMessage(AppResources.getInstance().getString(R.string.google_auth_fail));
            authType = 8;
        } else{
            authType = -1;
        }
        getPresenter().reportThirdPlatformLogin(authType, false, protocolCheck.isChecked(), false, msg, "",false,"");
        AppLogger.common(TAG, "onOauthResult#BusEvent.TYPE_FAILURE " + msg);
    }

    /**
     * For each known login type id, reports the authorization and passes the access token to the
     * presenter's third-party login with the matching LoginType. The id 3, 5 and 6 branches act
     * only when the presenter and token are non-null.
     */
    private void handleOauthToken(LoginResult data) {
        int code = data.getLoginTypeId();
        String authToken = null;
        if (code == 3) {
            if (getPresenter() != null) {
                authToken = data.getAccessToken();
                if (authToken != null) {
                    getPresenter().reportThirdPlatformLogin(2, true, protocolCheck.isChecked(), false, "", "", false, authToken);
                    getPresenter().loginWithThirdParty(authToken, LoginPresenter.LoginType.LOGIN_TYPE_WX);
                    AppLogger.common(TAG, "weixin code received");
                }
            }
        } else if (code == 4) {
            authToken = data.getAccessToken();
            getPresenter().loginWithThirdParty(authToken, LoginPresenter.LoginType.LOGIN_TYPE_WB);
            getPresenter().reportThirdPlatformLogin(1, true, protocolCheck.isChecked(), false, "", "", false, authToken);

        } else if (code == 5) {
            authToken = data.getAccessToken();
            AppLogger.common(TAG, "onOauthResult#BusEvent.TYPE_GET_TOKEN");
            if (getPresenter() != null && authToken != null) {
                getPresenter().reportThirdPlatformLogin(3, true, protocolCheck.isChecked(), false, "", "", false, authToken);
                getPresenter().loginWithThirdParty(authToken, LoginPresenter.LoginType.LOGIN_TYPE_QQ);
            }
        } else if (code == 6) {
            authToken = data.getAccessToken();
            AppLogger.common(TAG, "google token code received");
            if (getPresenter() != null && authToken != null) {
                getPresenter().reportThirdPlatformLogin(8, true, protocolCheck.isChecked(), false, "", "", false, authToken);
                getPresenter().loginWithThirdParty(authToken, LoginPresenter.LoginType.LOGIN_TYPE_GOOGLE);
            }
        }
    }

    /**
     * Mirrors handleOauthFailure's code mapping, but logs cancel-tagged events and reports with a
     * fixed cancel message.
     */
    private void handleOauthCancel(LoginResult data) {
        AppLogger.common(TAG, "onOauthResult#BusEvent.TYPE_CANCEL");
        int authType = 3;
        int code = data.getLoginTypeId();
        if (code == 3) {
            showLoginMessage(AppResources.getInstance().getString(R.string.weixin_auth_fail));
            AnalyticsUtil.logEventTagged(this, "click_login_weixin_failed_0", "cancle");
            authType = 2;
        } else if (code == 4) {
            AnalyticsUtil.logEventTagged(this, "click_login_weibo_failed_0", "cancle");
            authType = 1;
        } else if (code == 5) {
            showLoginMessage(AppResources.getInstance().getString(R.string.qq_auth_fail));
            AnalyticsUtil.logEventTagged(this, "click_login_qq_failed_0", "cancle");
        } else if (code == 6) {
            showLoginMessage(AppResources.getInstance().getString(R.string.google_auth_fail));
            AnalyticsUtil.logEventTagged(this, "click_login_google_failed_1", "cancle");
            authType = 8;
        } else {
            authType = -1;
        }
        getPresenter().reportThirdPlatformLogin(authType, false, protocolCheck.isChecked(), false, "取消登录", "",false, "");
    }



    /**
     * Shows the message as a toast via showTip.
     */
    public void showLoginMessage(String message) {
        showTip(message);
    }


}
