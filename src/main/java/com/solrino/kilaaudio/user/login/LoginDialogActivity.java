/*
 * Runs the login dialog. It first tries a one-key bind login through BindManager and reveals the
 * manual panels only when that is unsupported or the user asks for other ways. The manual panels
 * are SMS-code login, phone/password login and third-party authorization. Local checks on phone
 * length (by area code), a 4-character code and a 6+ character password enable the buttons, and
 * each submit is held back until the protocol checkbox is ticked. Requests go to LoginPresenter,
 * which answers through the LoginView callbacks here. Third-party authorization results come back
 * as OauthEvent on the main thread and are passed to presenter.thirdLogin, while DataLogcenterM
 * records time each third-party attempt from its click to its result.
 */
package com.solrino.kilaaudio.user.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.solrino.analytics.AnalyticsPageHelper;
import com.solrino.analytics.AnalyticsTracker;
import uxa.UxaPageProvider;
import com.solrino.base.BasePresenter;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.MvpView;
import com.solrino.base.account.AccountManager;
import com.solrino.data.log.DataLogcenterM;
import com.solrino.base.config.AppConfig;
import com.solrino.collect.login.area.AreaCodeChangedEvent;
import com.solrino.base.event.LoginCancelEvent;
import app.eventbus.EventBusHelper;
import com.solrino.base.log.LaunchTimeTracker;
import com.solrino.base.log.Logger;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.prefs.PrefKeys;
import com.solrino.base.report.UserIdHelper;
import com.solrino.base.sink.SinkManager;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.utils.ViewUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.view.TipPopup;
import com.solrino.bind.BindManager;
import com.solrino.bind.BindResultListener;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.router.WebNavigator;
import com.solrino.kilaaudio.thirdplatform.easeui.EaseUiManager;
import com.solrino.kilaaudio.thirdplatform.share.ShareSdk;
import com.solrino.kilaaudio.thirdplatform.share.event.OauthEvent;
import com.solrino.kilaaudio.thirdplatform.share.model.ShareAuthParams;
import com.solrino.kilaaudio.thirdplatform.share.model.ShareToken;
import com.solrino.kilaaudio.thirdplatform.share.model.ShareUserInfo;
import com.solrino.kilaaudio.thirdplatform.share.sso.SsoHelper;
import com.solrino.collect.login.area.SelectAreaCodeActivity;
import com.solrino.kilaaudio.user.login.onekey.LoginStateTracker;
import com.solrino.kilaaudio.user.other.password.SettingPasswordActivity;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.utils.common.KeyValueStore;
import com.solrino.library.utils.net.NetworkUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.library.view.ClearEditText;
import com.solrino.library.view.ViewFinder;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.visitor.VisitorEvent;
import com.solrino.visitor.VisitorManager;
import com.solrino.visitor.VisitorResetEvent;
import com.solrino.yocamediaplayer.utils.KeyboardUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录注册弹窗页面:验证码登录、账号密码登录、第三方登录
 */


public class LoginDialogActivity extends BaseMVPActivity implements View.OnClickListener, LoginView {

    /**
     * LOG_TAG can be used before its declaration because it is qualified by the class name and is
     * a compile-time constant, so this resolves to "Android_LoginDialogActivity".
     */
    public static final String ANDROID_LOG_TAG = "Android_" + LoginDialogActivity.LOG_TAG;
    public static final String LOG_TAG = "LoginDialogActivity";
    public static final int REQUEST_CODE = 1000;
    /**
     * Matches case 4 of reportLogcenter, the branch that closes qqLogData.
     */
    private static final int LOGIN_TYPE_QQ = 4;
    /**
     * qq登录埋点数据
     */
    private DataLogcenterM qqLogData;
    /**
     * Timing records for the third-party flows. Each is created on the first click of its button
     * and gets a new begin time (Tb) on every click. It is closed with end time, duration and
     * result in reportLogcenter or in the failure/cancel branches of onOauthResult.
     */
    private DataLogcenterM weiboLogData;
    private DataLogcenterM wechatLogData;

    private ClearEditText phoneEdit;
    private EditText smsEdit;
    private TextView errorText;
    private TextView smsLoginButton;
    private TextView getSmsButton;
    private ProgressBar progressBar;
    /**
     * Holds the manual login UI. It stays hidden while the one-key flow runs and is shown by
     * showCodeLoginPanel or when BindManager reports the one-key path unsupported.
     */
    private LinearLayout contentLayout;
    private Space placeholderOne;
    private Space placeholderTwo;
    private Context appContext;
    private TextView registerText;
    private boolean codeFlag;
    /**
     * Set after the first requestSmsCode call, so showSmsInput resizes and reveals the code field
     * only once.
     */
    private boolean codeInputInitialized;
    /**
     * Current dialing code. 86 selects the exact 11-digit rule in isPhoneValid and
     * applyPhoneLengthFilter, and any other value allows 7–15 digits; replaced by
     * AreaCodeChangedEvent.
     */
    private int areaCode = 86;
    private TextView areaCodeTextView;
    private CheckBox protocolCheckBox;
    private LinearLayout servicePrivacyLayout;
    private boolean loginWayExtra;
    /**
     * Records whether the SMS-panel phone field had text at its last change, so the focus listener
     * can restore its clear icon.
     */
    private boolean phoneHasText;
    private View pwdLoginView;
    private ClearEditText phonePwdEdit;
    private ClearEditText pwdEdit;
    private TextView pwdErrorText;
    private TextView confirmPwdButton;
    private TextView areaCodePwdTextView;
    private TextView codeLoginTextView;
    private TextView forgetPwdTextView;
    private TextView serviceProtocolTextView;
    private TipPopup protocolTipPopup;
    /**
     * Passed to ViewUtils.shake each time the protocol tip is shown or replayed.
     */
    private int tipOffsetY = 50;
    /**
     * Time of the last accepted click; onClick drops any click within 1000 ms of it.
     */
    private long lastClickTime = 0;
    /**
     * Counts get-code attempts, including those blocked by the unchecked protocol or by failed
     * validation, and is sent with sendSmsCode and the get-code reports.
     */
    private int smsRequestCount;
    /**
     * Guards onOauthResult type 1 so a single user-info event starts a login; onLoginFailed clears
     * it so a later attempt can go through.
     */
    private boolean oauthHandled;
    /**
     * Values for loginType. loginType starts as SMS login and becomes password login when the
     * login_way extra is true or the user switches panels.
     */
    private final int pwdLoginType = 1;
    private final int smsLoginType = 2;
    private int loginType = 2;
    /**
     * Phone number carried from the panel being left to the panel being shown in switchLoginMode.
     */
    private String savedPhone;
    private String defaultText = "";
    /**
     * Clear-icon state of the password panel's two fields. phoneTextWatcher updates the flag of
     * the focused field and focusListener reapplies both on focus gain; switchLoginMode also
     * resets them.
     */
    private boolean pwdClearVisible;
    private boolean phoneClearVisible;
    /**
     * codeLoginLayout and pwdLoginView are the two manual panels, switched in handleClick;
     * thirdLoginSwitch and thirdLoginContainer are swapped by setThirdLoginVisible.
     */
    private View codeLoginLayout;
    private View thirdLoginContainer;
    private View thirdLoginSwitch;

    /**
     * Set in onLoginSuccess; onDestroy posts LoginCancelEvent only while this is false.
     */
    private boolean loginSucceeded;
    /**
     * Stays null until initLoginHelper starts the one-key flow, which is why onResume checks it.
     */
    private LoginStateTracker loginCallback;
    /**
     * Time of the last successful code send; together with smsReceiveTime it gives the bias time
     * reported in onConfirmSmsLogin.
     */
    private long smsRequestTime;
    // 收到短信验证码的时间戳
    private long smsReceiveTime;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can return a different LoginPresenter.
        return newPresenter();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The layout must be set first and the presenter initialised before views are bound.
        // bindViews must run before findPwdViews because findPwdViews may hide codeLoginLayout.
        // Both must come before the listener setup, which dereferences those views.
        setContentView(R.layout.activity_login_register_dialog);
        ((LoginPresenter) getPresenter()).initData();
        codeFlag = true;
        appContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            // A true login_way extra opens straight into the password panel (see findPwdViews).
            loginWayExtra = intent.getBooleanExtra("login_way", false);
        }
        ViewFinder viewFinder = new ViewFinder(this);
        bindViews(viewFinder);
        findPwdViews();
        setClickListeners(viewFinder);
        initListeners();
        // reportLoginShow greys the get-code button until a valid number is typed. checkLoginState
        // then hides the content and tries the one-key path, and applyPhoneLengthFilter needs both
        // phone fields already bound.
        reportLoginShow();
        checkLoginState();
        applyPhoneLengthFilter();
        reportPageShow();
    }

    /**
     * Hides the manual UI and starts the one-key bind login. If BindManager is already initialised
     * for this page id, the login starts at once. Otherwise BindManager is initialised with the
     * configuration string, and its callback either starts the login or reveals contentLayout for
     * manual login.
     */
    private void checkLoginState() {
        contentLayout.setVisibility(View.GONE);
        if (BindManager.getInstance().isInitialized(getCurrentPageId())) {
            initLoginHelper();
        } else {
            BindManager.getInstance().init("jlgIyge7JHb6Chu+IjyPd1rWsUt0tObWMQyN5abnEH9YcqFKfAxG/fwv5SQzDGnE9Sc7g+lXIWObaN70prOUMXoJZTzd29OL3WOU7wQ6UtRZ6K5KAvpxkTqcbpdq51uIwFHF4dbk6nEuh6YApXZByFL9R2PC4J3zjrs6d3Sk7mLZnWDdbsGgbmWGLXUHpQCPA+54FvsuwqMRV0D0M7/BTiNGPYwXo6KgdXPf7Y2FaiVWPl7JxX+GZKgXm/BLdixmaqMdpPdxw5yff3prblqwVnzLXfPU4gHE96akMN/mRFqRPmTRJy/9zQ==",
                    new BindResultListener() {
                @Override
                public void onResult(boolean isSupport) {
                    // The support result alone decides between the one-key flow and showing the
                    // manual panels.
                    if (isSupport) {
                        initLoginHelper();
                    } else {
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    private void initLoginHelper() {
        // The tracker receives the one-key result; the content stays hidden while that flow runs.
        loginCallback = new LoginStateTracker(this);
        BindManager.getInstance().startLogin(this,
                getRequestPage(),
                1,
                loginCallback);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent re-runs the same check, hiding the content again and restarting the bind
        // login.
        checkLoginState();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // -1 is MATCH_PARENT. On large screens the width becomes screen width plus 80 dp, e.g.
        // 1080 px + 240 px at 3x density = 1320 px. The height always wraps content.
        int widthPx = -1;
        if (DeviceUtils.isLargeScreen(this)) {
            widthPx = DensityUtils2.getScreenWidth(this) + DensityUtils.dip2px(this, 80);
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = widthPx;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 页面打开的时候，上报统计和跟服务器的交互
     */
    private void reportLoginShow() {
        // The get-code button starts greyed; the phone text callback enables it once isPhoneValid
        // passes.
        setSmsButtonEnabled(false);
        ((LoginPresenter) getPresenter()).reportPageOpen();
        AnalyticsUtils.onEvent(LoginDialogActivity.this,
                "show_login");
    }


    /**
     * 设置全局点击事件监听，用于统一少量相同的方法
     */
    private void setClickListeners(ViewFinder viewFinder) {
        // Every id here routes to onClick, so all of them share the one-second debounce and the
        // handleClick switch.
        viewFinder.setOnClickListener(R.id.tv_get_sms, this);
        viewFinder.setOnClickListener(R.id.tv_confirm_sms_login, this);
        viewFinder.setOnClickListener(R.id.ll_weibo_login, this);
        viewFinder.setOnClickListener(R.id.ll_weixin_login, this);
        viewFinder.setOnClickListener(R.id.ll_qq_login, this);
        viewFinder.setOnClickListener(R.id.register_tv, this);
        viewFinder.setOnClickListener(R.id.tv_use_pwd_login, this);
        viewFinder.setOnClickListener(R.id.tv_contact_customer_service, this);
        viewFinder.setOnClickListener(R.id.tv_visitor_login, this);
        viewFinder.setOnClickListener(R.id.third_login_switch, this);
        viewFinder.setOnClickListener(R.id.tv_area_code, this);
        setPhoneListeners();
    }

    /**
     * 账号密码登录的相关点击事件设置
     */
    private void initListeners() {
        // These password-panel views come from findPwdViews, so this must run after it.
        areaCodePwdTextView.setOnClickListener(this);
        forgetPwdTextView.setOnClickListener(this);
        codeLoginTextView.setOnClickListener(this);
        confirmPwdButton.setOnClickListener(this);
        setPwdFocusListeners();
        setProtocolListener();
    }

    /**
     * 初始化控件信息
     */
    private void bindViews(ViewFinder viewFinder) {
        phoneEdit = (ClearEditText) viewFinder.findView(R.id.cet_login_phone);
        smsEdit = (EditText) viewFinder.findView(R.id.cet_login_sms);
        smsLoginButton = (TextView) viewFinder.findView(R.id.tv_confirm_sms_login);
        getSmsButton = (TextView) viewFinder.findView(R.id.tv_get_sms);
        placeholderOne = (Space) viewFinder.findView(R.id.sp_placeholder_one);
        placeholderTwo = (Space) viewFinder.findView(R.id.sp_placeholder_two);
        contentLayout = (LinearLayout) viewFinder.findView(R.id.ll_content_view);
        serviceProtocolTextView = (TextView) viewFinder.findView(R.id.tv_service_privacy);
        // The default operator adds no carrier span, only the user, privacy, juvenile and toggle
        // spans.
        setPrivacySpans(serviceProtocolTextView, getString(R.string.agree_and_read_protocol), BindManager.OperatorType.DEFAULT.getValue());
        progressBar = (ProgressBar) viewFinder.findView(R.id.pb_get_sms_loading);
        errorText = (TextView) viewFinder.findView(R.id.tv_ems_input_error);
        registerText = (TextView) viewFinder.findView(R.id.register_tv);
        codeLoginLayout = viewFinder.findView(R.id.cl_code_login);
        thirdLoginContainer = viewFinder.findView(R.id.third_login_container);
        thirdLoginSwitch = viewFinder.findView(R.id.third_login_switch);
        areaCodePwdTextView = (TextView) viewFinder.findView(R.id.tv_area_code_pwd);
        areaCodeTextView = (TextView) viewFinder.findView(R.id.tv_area_code);
        protocolCheckBox = (CheckBox) viewFinder.findView(R.id.cb_protocol);
        servicePrivacyLayout = (LinearLayout) viewFinder.findView(R.id.ll_service_privacy);

        // Both area-code labels start at the default 86.
        areaCodeTextView.setText(String.format(getString(R.string.tv_add_area_code), areaCode));
        areaCodePwdTextView.setText(String.format(getString(R.string.tv_add_area_code), areaCode));
        // The SMS login button stays disabled until the phone is valid and the code has 4
        // characters.
        smsLoginButton.setEnabled(false);
        updateRegisterVisibility();
        // Content stays hidden until the one-key path is declined or showCodeLoginPanel runs.
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化控件信息
     */
    private void findPwdViews() {
        pwdLoginView = findViewById(R.id.root_pwd_login_view);
        phonePwdEdit = findViewById(R.id.et_login_phone);
        pwdEdit = findViewById(R.id.et_login_pwd);
        pwdErrorText = findViewById(R.id.tv_login_err_msg);
        confirmPwdButton = findViewById(R.id.tv_confirm_pwd_login);
        codeLoginTextView = findViewById(R.id.tv_code_login);
        forgetPwdTextView = findViewById(R.id.tv_forget_pwd);

        // Only phoneTextWatcher enables password login, after a valid phone and password.
        confirmPwdButton.setEnabled(false);
        // With login_way set, the password panel replaces the code panel. INVISIBLE keeps the code
        // panel's space in the layout, unlike the GONE used when switching by click.
        if (loginWayExtra) {
            loginType = pwdLoginType;
            pwdLoginView.setVisibility(View.VISIBLE);
            codeLoginLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shared by both password-panel fields. On gaining focus it restores both clear icons from the
     * stored flags, so only a field that had text shows its clear button.
     */
    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                phonePwdEdit.setClearIconVisible(phoneClearVisible);
                pwdEdit.setClearIconVisible(pwdClearVisible);
            }
        }
    };

    private void setPwdFocusListeners() {
        pwdEdit.setOnFocusChangeListener(focusListener);
        phonePwdEdit.setOnFocusChangeListener(focusListener);
        // Both fields use the same callback, which always validates the phone and password as a
        // pair.
        pwdEdit.setCallBack(phoneTextWatcher);
        phonePwdEdit.setCallBack(phoneTextWatcher);
    }

    /**
     * Enables the password login button only when the phone passes isPhoneValid and the password
     * has at least 6 characters, e.g. 11 digits with area 86 and "abc123". The clear flags take
     * the length of s, the text of whichever field is focused, so each flag follows its own field.
     */
    ClearEditText.TextChangeCallback phoneTextWatcher = new ClearEditText.TextChangeCallback() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isPhoneValid(phonePwdEdit.getText().toString()) && isPwdValid(pwdEdit.getText().toString())) {
                setPwdLoginEnabled(true);
            } else {
                setPwdLoginEnabled(false);
            }

            if (null != phonePwdEdit && phonePwdEdit.isFocused()) {
                phoneClearVisible = s.toString().length() > 0;
            }
            if (null != pwdEdit && pwdEdit.isFocused()) {
                pwdClearVisible = s.toString().length() > 0;
            }
        }
    };

    /**
     * 设置监听
     */
    private void setPhoneListeners() {
        // Shows the clear icon on focus only if the field had text at its last change.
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
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the previous SMS error text.
                errorText.setVisibility(View.GONE);
                phoneHasText = s.toString().length() > 0;
                // 处理区号和手机号的绑定关系
                if (isDefaultAreaCode()) {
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

                if (isPhoneValid(phoneEdit.getText().toString())
                        && isSmsCodeValid(smsEdit.getText().toString())) {
                    setPwdLoginEnabled(true);
                } else {
                    setPwdLoginEnabled(false);
                }

                // The get-code button follows phone validity. The SMS login button is enabled only
                // when the code also has 4 characters, and is disabled whenever the phone becomes
                // invalid.
                if (isPhoneValid(s.toString())) {
                    setSmsButtonState(true);
                    if (isSmsCodeValid(smsEdit.getText().toString().trim())) {
                        smsLoginButton.setEnabled(true);
                    }
                } else {
                    setSmsButtonState(false);
                    smsLoginButton.setEnabled(false);
                }
                // Changing the number stops any countdown started for the previous send.
                if (((LoginPresenter) getPresenter()).isCountdownRunning()) {
                    ((LoginPresenter) getPresenter()).cancelCountdown(false);
                }
            }
        });
        smsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates the SMS login button on each code edit, using the trimmed phone and
                // code.
                String phone = phoneEdit.getText().toString().trim();
                if (isPhoneValid(phone) && isSmsCodeValid(smsEdit.getText().toString().trim())) {
                    smsLoginButton.setEnabled(true);
                } else {
                    smsLoginButton.setEnabled(false);
                }
                //有手机号输入时，记录首次输入验证码的时间戳
                if (smsReceiveTime == 0 && phone.length() > 0) {
                    // Only the first edit counts, while smsReceiveTime is still 0;
                    // onSmsCodeReceived overwrites it with the time an auto-received code arrives.
                    smsReceiveTime = System.currentTimeMillis();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 同意服务协议的监听
     */
    private void setProtocolListener() {
        // Unchecking clears any typed code and shows the tip, so a code typed before consent is
        // discarded. Checking dismisses an open tip and pulses the password button when that panel
        // is visible and the button is enabled. The presenter is told the new state in both cases.
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    if (!TextUtils.isEmpty(smsEdit.getText())) {
                        smsEdit.setText("");
                        showProtocolTip();
                    }
                }
                if (isChecked) {
                    if (!isDestoryed() && protocolTipPopup != null && protocolTipPopup.isShowing()) {
                        protocolTipPopup.dismissWithAnim();
                    }
                    if (null != pwdLoginView && pwdLoginView.getVisibility() == View.VISIBLE) {
                        if (confirmPwdButton.isEnabled()) {
                            ViewUtils.pulse(confirmPwdButton);
                        }
                    }
                }
                ((LoginPresenter) getPresenter()).onProtocolCheckedChanged(isChecked);
            }
        });
    }

    /**
     * 获取验证码按钮状态
     */
    private void setSmsButtonEnabled(boolean enabled) {
        // Unlike setSmsButtonState, disabling here only greys the button and blocks taps. The
        // current text stays, so updateSmsButton can put its countdown message in.
        if (enabled) {
            getSmsButton.setClickable(true);
            getSmsButton.setTextColor(getResources().getColor(R.color.color_915AF6));
            getSmsButton.setText(getResources().getString(R.string.mobile_login_string_get_sms_identify));
        } else {
            getSmsButton.setClickable(false);
            getSmsButton.setTextColor(getResources().getColor(R.color.color_C7C7C7));
        }
    }

    /**
     * 判断同意协议的选择按钮的选择状态
     *
     * @return 是否同意协议按钮勾选
     */
    public boolean isProtocolChecked() {
        // Returns false before the views are bound.
        if (protocolCheckBox != null) {
            return protocolCheckBox.isChecked();
        }
        return false;
    }

    /**
     * Hides the keyboard, then either shakes and replays the open tip or creates a new TipPopup
     * anchored below the checkbox. Reusing the open popup keeps several tips from stacking. Does
     * nothing once the activity is destroyed.
     */
    public void showProtocolTip() {
        if (isDestoryed()) {
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        if (protocolTipPopup != null && protocolTipPopup.isShowing()) {
            ViewUtils.shake(servicePrivacyLayout, tipOffsetY);
            protocolTipPopup.replayAnim();
            return;
        }
        protocolTipPopup = new TipPopup(getApplicationContext(),
                R.drawable.base_icon_login_check_frame_remind);
        protocolTipPopup.showAsDropDown(protocolCheckBox);
        ViewUtils.shake(servicePrivacyLayout, tipOffsetY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the one-key tracker on return to the dialog, only after initLoginHelper has
        // created it.
        if (null != loginCallback) {
            loginCallback.refresh();
        }
    }

    /**
     * 创建登录注册相关的Presenter对象
     */
    protected LoginPresenter newPresenter() {
        // Override point used by createPresenter.
        return new LoginPresenter();
    }

    @Override
    public void onLoginSuccess(DataLogin data, int loginType) {
        // The success flag is set first, so the later onDestroy skips LoginCancelEvent. With a
        // presenter present, the countdown is stopped, success is recorded and the uid is saved.
        showMessage(appContext.getResources().getString(R.string.audio_login_success));
        loginSucceeded = true;
        if (getPresenter() != null) {
            ((LoginPresenter) getPresenter()).cancelCountdown(false);
            ((LoginPresenter) getPresenter()).onLoginSuccess();
            if (data != null) {
                ((LoginPresenter) getPresenter()).saveUid(data.getUid());
            }
        }
        if (data != null) {
            // Runs only with data: it notifies the account login listener and then branches on new
            // or existing user.
            AccountManager.getInstance().getLoginListener().onLogin(this);
            LiveSdkDelegate.getInstance().setSendEnterRoomMsg(LiveSdkDelegate.isBackgroundPlaying());
            // New users get a "1" marker keyed by id and the level-guide flag set to false. A
            // non-zero source whose data passes isLegalForThirdLogin completes the profile through
            // the presenter from the returned fields, and the dialog stays open. Every other new
            // user is sent to CompleteUserInfoActivity and the dialog finishes.
            if (data.isNewUser()) {
                ((LoginPresenter) getPresenter()).reportNewUser(data.getUidStr());
                KeyValueStore.put(PrefKeys.newUserPrefix() + data.getId(), (Object) "1");
                //新用户的等级引导弹窗标记设为不展示
                SpUtils.put(AppInitializer.getInstance().getContext(), "is_show_level_guide_dialog" + data.getUid(), Boolean.valueOf(false));
                if (data.getSource() != 0) {
                    if (data.isLegalForThirdLogin()) {
                        ((LoginPresenter) getPresenter()).completeUserInfo(
                                null,
                                data.getNickname(),
                                data.getIntroduction(),
                                data.getGender(),
                                data.getBirthday());
                    } else {
                        CompleteUserInfoActivity.launch(this, getCurrentPageId());
                        finishAfterLogin();
                    }
                } else {
                    CompleteUserInfoActivity.launch(this, getCurrentPageId());
                    finishAfterLogin();
                }
            } else {
                // Existing users get a "0" marker and the dialog finishes. A VisitorEvent then
                // carries back the source hash that start() recorded.
                KeyValueStore.put(PrefKeys.newUserPrefix() + data.getId(), (Object) "0");
                finishAfterLogin();
                EventBusHelper.post(new VisitorEvent(VisitorManager.getInstance().getSourceHash()));
            }
            ((LoginPresenter) getPresenter()).reportLoginResult(data.isNewUser(), loginType);
            // The register event with the user id is sent for new and existing users alike.
            Map<String, String> value = new HashMap<>(2);
            value.put("userid", String.valueOf(data.getUid()));
            AnalyticsUtils.onEvent(this, "__register", value);
        }
        // A null data still reaches the user id helper and reportLogcenter, with uid 0.
        UserIdHelper.setUserId(String.valueOf(data == null ? 0 : data.getUid()));
        reportLogcenter(data != null ? data.getUid() : 0, true, loginType, "success");
    }

    /**
     * Starts the 1200 ms fade on contentLayout and then calls finish() at once, skipping the call
     * if the activity is already finishing.
     */
    private void finishAfterLogin() {
        fadeOutLayout();
        if (!isFinishing()) {
            finish();
        }
    }

    private void fadeOutLayout() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentLayout, "alpha", 1, 0);
        animator.setDuration(1200);
        animator.start();
    }

    /**
     * Closes the timing record for the platform coded by loginType: 1 weiboLogData, 3
     * wechatLogData, 4 qqLogData. Other codes and null records report nothing. It sets Te to now,
     * duration to Te − Tb, the uid, and the result as "200-" (success) or "300-" (failure) plus
     * the message, URL-encoded. E.g. Tb 1000 and Te 4500 on success give duration 3500 and result
     * "200-success".
     */
    private void reportLogcenter(long uid, boolean isSuccess, int loginType, String result) {
        Logger.info(LOG_TAG, "reportLogcenter  uid=" + uid + " isSuccess=" + isSuccess + " loginType=" + loginType + " msg=" + result);
        switch (loginType) {
            case 1: //微博登录
                if (isSuccess) {
                    if (this.weiboLogData != null) {
                        weiboLogData.setTe(System.currentTimeMillis());
                        weiboLogData.setDuration(weiboLogData.getTe() - weiboLogData.getTb());
                        try {
                            weiboLogData.setResult(URLEncoder.encode("200-" + result, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        weiboLogData.setUid(String.valueOf(uid));
                        LaunchTimeTracker.getInstance().report(weiboLogData);
                    }
                } else {
                    if (this.weiboLogData != null) {
                        weiboLogData.setTe(System.currentTimeMillis());
                        weiboLogData.setDuration(weiboLogData.getTe() - weiboLogData.getTb());
                        try {
                            weiboLogData.setResult(URLEncoder.encode("300-" + result, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        weiboLogData.setUid(String.valueOf(uid));
                        LaunchTimeTracker.getInstance().report(weiboLogData);
                    }
                }
                break;
            case 3: //微信登录
                if (isSuccess) {
                    if (this.wechatLogData != null) {
                        wechatLogData.setTe(System.currentTimeMillis());
                        wechatLogData.setDuration(wechatLogData.getTe() - wechatLogData.getTb());
                        try {
                            wechatLogData.setResult(URLEncoder.encode("200-" + result, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        wechatLogData.setUid(String.valueOf(uid));
                        LaunchTimeTracker.getInstance().report(wechatLogData);
                    }
                } else {
                    if (this.wechatLogData != null) {
                        wechatLogData.setTe(System.currentTimeMillis());
                        wechatLogData.setDuration(wechatLogData.getTe() - wechatLogData.getTb());
                        try {
                            wechatLogData.setResult(URLEncoder.encode("300-" + result, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        wechatLogData.setUid(String.valueOf(uid));
                        LaunchTimeTracker.getInstance().report(wechatLogData);
                    }
                }
                break;
            case 4: //QQ登录
                if (isSuccess) {
                    if (this.qqLogData != null) {
                        qqLogData.setTe(System.currentTimeMillis());
                        qqLogData.setDuration(qqLogData.getTe() - qqLogData.getTb());
                        try {
                            qqLogData.setResult(URLEncoder.encode("200-" + result, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        qqLogData.setUid(String.valueOf(uid));
                        LaunchTimeTracker.getInstance().report(qqLogData);
                    }
                } else {
                    if (this.qqLogData != null) {
                        qqLogData.setTe(System.currentTimeMillis());
                        qqLogData.setDuration(qqLogData.getTe() - qqLogData.getTb());
                        try {
                            qqLogData.setResult(URLEncoder.encode("300-" + result, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            Logger.info(LOG_TAG, "reportLogcenter qq exception e=" + e.getMessage());
                        }
                        qqLogData.setUid(String.valueOf(uid));
                        LaunchTimeTracker.getInstance().report(qqLogData);
                    }
                }
                break;
        }
    }

    @Override
    public void onLoginFailed(String error, int loginType) {
        // An empty error is replaced by a fixed message before reporting with uid 0. Clearing
        // oauthHandled lets a later user-info event start another third-party login.
        dismissWaitingDialogIfShowing();
        String resultString = (TextUtils.isEmpty(error)) ? "Android Login Failed" : error;
        reportLogcenter(0L, false, loginType, resultString);
        oauthHandled = false;
    }

    /**
     * 验证码错误时短信输入动效
     */
    @Override
    public void onSmsCodeError() {
        shakeSmsInput();
    }

    /**
     * 抖动短信输入
     */
    private void shakeSmsInput() {
        // Offsets come from the field's right margin with integer division; a 30 px margin gives
        // 15, −15, 0, −10, 0, −6, 0. After the 500 ms shake, a non-empty code is cleared and the
        // keyboard is reopened for re-entry.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) smsEdit.getLayoutParams();
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                smsEdit,
                "translationX",
                layoutParams.rightMargin / 2,
                -layoutParams.rightMargin / 2,
                0,
                -layoutParams.rightMargin / 3,
                0,
                -layoutParams.rightMargin / 5,
                0);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!TextUtils.isEmpty(smsEdit.getText())) {
                    smsEdit.setText("");
                    showKeyboardDelayed();
                }
            }
        });
    }

    @Override
    public void showErrorTip(String error) {
        showToast(error);
    }

    @Override
    public void updateSmsButton(boolean isEnabled, String msg) {
        // The presenter drives the countdown text: enabled restores the normal label, disabled
        // shows msg.
        setSmsButtonEnabled(isEnabled);
        if (!isEnabled) {
            getSmsButton.setText(msg);
        }
    }

    @Override
    public void onSendSmsSuccess() {
        // Stamps the send time used for the bias calculation, then asks the presenter to start its
        // countdown with 60.
        smsRequestTime = System.currentTimeMillis();
        AnalyticsUtils.onEvent(this, "click_verificationcode_success");
        ((LoginPresenter) getPresenter()).startCountdown(appContext, 60);
    }

    @Override
    public void showLoginTip(String error) {
        showMessage(error);
    }


    @Override
    public void onSendSmsError() {
        // A failed send cancels the countdown with true, where the other callers pass false.
        AnalyticsUtils.onEventLabel(this, "click_verificationcode_failed", "failed");
        ((LoginPresenter) getPresenter()).cancelCountdown(true);
        Logger.info(LOG_TAG, "onSendSmsError");
    }

    @Override
    public void onSmsCodeReceived(String code, boolean isAutoFill) {
        //记录收到验证码的时间戳
        smsReceiveTime = System.currentTimeMillis();
        // Setting the text fires the code TextWatcher, which can enable the SMS login button at
        // once.
        smsEdit.setText(code);
    }

    @Override
    public void showResendDialog() {
        // Only the confirm button gets a listener here, and it finishes this login activity.
        String tips = appContext.getString(R.string.audio_resend_authcode_tips);
        new CommonUseDialog(appContext)
                .hideTitle()
                .setMessage(tips)
                .setConfirmText(R.string.audio_resend_authcode_confirm)
                .setCancelText(R.string.audio_resend_authcode_cancel)
                .setOnConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        LoginDialogActivity.this.finish();
                    }
                }).show();
    }


    @Override
    public void pageFinish() {
        Logger.info(LOG_TAG, "pageFinish");
        // Stops the countdown before closing, and calls finish only when the activity is not
        // already finishing.
        if (null != getPresenter()) {
            ((LoginPresenter) getPresenter()).cancelCountdown(false);
        }
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void setWeixinLoginVisible(boolean visibility) {
        // The two spacers are shown and hidden together with this row.
        View weixinLogin = findViewById(R.id.ll_weixin_login);
        if (visibility) {
            weixinLogin.setVisibility(View.VISIBLE);
            placeholderOne.setVisibility(View.VISIBLE);
            placeholderTwo.setVisibility(View.VISIBLE);
        } else {
            weixinLogin.setVisibility(View.GONE);
            placeholderOne.setVisibility(View.GONE);
            placeholderTwo.setVisibility(View.GONE);
        }
    }

    protected void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // Debounce: a click within 1000 ms of the last accepted one is dropped without moving
        // lastClickTime. E.g. clicks at 5000, 5600 and 6100 ms: the second is dropped and the
        // third goes through, since 6100 − 5000 = 1100.
        long current = Calendar.getInstance().getTimeInMillis();
        if (current - lastClickTime > 1000) {
            lastClickTime = current;
        } else {
            return;
        }
        handleClick(v);
    }

    private void handleClick(View target) {
        // Several branches report this unchecked-protocol message. Third-party buttons, get-code
        // and both submits show the tip and report the refusal instead of going ahead while the
        // box is unticked.
        String unSelectdMsg = getString(R.string.unselected_privacy_mag);
        switch (target.getId()) {
            case R.id.tv_code_login:
                // loginType is set before switchLoginMode, which reads it as the target panel.
                setPrivacySpans(serviceProtocolTextView, getString(R.string.agree_and_read_protocol), BindManager.OperatorType.DEFAULT.getValue());
                loginType = smsLoginType;
                codeLoginLayout.setVisibility(View.VISIBLE);
                pwdLoginView.setVisibility(View.GONE);
                switchLoginMode();
                ((LoginPresenter) getPresenter()).reportSwitchToCodeLogin();
                break;
            case R.id.tv_use_pwd_login:               //切换到账号密码登录
                setPrivacySpans(serviceProtocolTextView, getString(R.string.agree_and_read_protocol), BindManager.OperatorType.DEFAULT.getValue());
                loginType = pwdLoginType;
                codeLoginLayout.setVisibility(View.GONE);
                pwdLoginView.setVisibility(View.VISIBLE);
                switchLoginMode();
                ((LoginPresenter) getPresenter()).reportSwitchToPwdLogin();
                break;
            case R.id.ll_weibo_login: {
                if (!isProtocolChecked()) {
                    showProtocolTip();
                    ((LoginPresenter) getPresenter()).reportThirdLogin(1, false, protocolCheckBox.isChecked(), true, unSelectdMsg, "", false, "");
                    return;
                }
                // weiboLogData is created once and gets a new begin time on each click.
                if (weiboLogData == null) {
                    weiboLogData = new DataLogcenterM();
                    weiboLogData.setName("loginWithWebo");
                }
                weiboLogData.setTb(System.currentTimeMillis());

                SinkManager.getInstance().getController().stop();

                ShareAuthParams mAuthParams = new ShareAuthParams();
                mAuthParams.setWeiboAppKey("WEIBO_APP_KEY_PLACEHOLDER");
                ShareSdk.setLoginAuth(true);
                // With stored authorization, a non-null stored token goes straight to thirdLogin;
                // a null token sends nothing. Without stored authorization, the auth flow starts
                // and its outcome returns through onOauthResult.
                if (SsoHelper.hasAuthorized(LoginDialogActivity.this)) {
                    ShareUserInfo userInfo = SsoHelper.getUserInfo(LoginDialogActivity.this);
                    Logger.info(LOG_TAG, userInfo.toString());
                    // 已有授权信息时直接登录
                    if (null != getPresenter()) {
                        ShareToken shareToken = userInfo.getShareToken();
                        if (shareToken != null) {
                            ((LoginPresenter) getPresenter()).reportThirdLogin(1, true, protocolCheckBox.isChecked(), false, "", "", true, shareToken.getToken());
                            ((LoginPresenter) getPresenter()).thirdLogin(shareToken.getToken(), LoginPresenter.LoginType.LOGIN_TYPE_WB);
                        }
                    }
                } else {
                    SsoHelper.weiboAuth(LoginDialogActivity.this, mAuthParams);
                }
                AnalyticsUtils.onEvent(LoginDialogActivity.this, "click_login_weibo");
                break;
            }
            // The wechatLogData branch always calls the auth API with the application context;
            // onOauthResult type 4 later passes the token to thirdLogin as LOGIN_TYPE_WX.
            case R.id.ll_weixin_login: {
                if (!isProtocolChecked()) {
                    showProtocolTip();
                    ((LoginPresenter) getPresenter()).reportThirdLogin(2, false, protocolCheckBox.isChecked(), true, unSelectdMsg, "", false, "");
                    return;
                }
                if (wechatLogData == null) {
                    wechatLogData = new DataLogcenterM();
                    wechatLogData.setName("loginWithWechat");
                }
                wechatLogData.setTb(System.currentTimeMillis());

                AnalyticsUtils.onEvent(LoginDialogActivity.this, "click_login_weixin");

                ShareAuthParams mAuthParams = new ShareAuthParams();
                mAuthParams.setWechatAppId("WECHAT_APP_ID_PLACEHOLDER");
                ShareSdk.setLoginAuth(true);
                SsoHelper.wechatAuth(AppInitializer.getInstance().getContext(), mAuthParams);
                break;
            }
            // Same pattern as the weiboLogData branch: reuse stored authorization if SsoHelper has
            // it, otherwise start auth. onOauthResult type 0 with platform 3 then logs in.
            // reportThirdLogin uses code 3 for this platform, while reportLogcenter uses 4.
            case R.id.ll_qq_login: {
                if (!isProtocolChecked()) {
                    showProtocolTip();
                    ((LoginPresenter) getPresenter()).reportThirdLogin(3, false, protocolCheckBox.isChecked(), true, unSelectdMsg, "", false, "");
                    return;
                }
                if (qqLogData == null) {
                    qqLogData = new DataLogcenterM();
                    qqLogData.setName("loginWithQQ");
                }

                AnalyticsUtils.onEvent(LoginDialogActivity.this, "click_login_qq");

                qqLogData.setTb(System.currentTimeMillis());
                ShareAuthParams mQQAuthParams = new ShareAuthParams();
                mQQAuthParams.setQqAppId("QQ_APP_ID_PLACEHOLDER");
                ShareSdk.setLoginAuth(true);

                if (SsoHelper.hasAuthorized(LoginDialogActivity.this)) {
                    ShareUserInfo userInfo = SsoHelper.getUserInfo(LoginDialogActivity.this);
                    Logger.info(LOG_TAG, userInfo.toString());
                    if (null != getPresenter()) {
                        ShareToken shareToken = userInfo.getShareToken();
                        if (shareToken != null) {
                            ((LoginPresenter) getPresenter()).reportThirdLogin(3, true, protocolCheckBox.isChecked(), false, "", "", true, shareToken.getToken());
                            ((LoginPresenter) getPresenter()).thirdLogin(shareToken.getToken(), LoginPresenter.LoginType.LOGIN_TYPE_QQ);
                        }
                    }
                } else {
                    SsoHelper.qqAuth(LoginDialogActivity.this, mQQAuthParams);
                }
                break;
            }
            case R.id.register_tv:
                WebNavigator.openUrl(LoginDialogActivity.this, "https://web.example/Forapp/loginback");
                break;
            // Blocked attempts still increment smsRequestCount, so the reported count includes
            // them.
            case R.id.tv_get_sms:
                if (!isProtocolChecked()) {
                    showProtocolTip();
                    smsRequestCount++;
                    ((LoginPresenter) getPresenter()).reportGetSmsCode(true, smsRequestCount, protocolCheckBox.isChecked(), unSelectdMsg);
                    ((LoginPresenter) getPresenter()).reportSmsVerify(protocolCheckBox.isChecked(), false, 0, false, unSelectdMsg, "");
                    return;
                }

                requestSmsCode();
                break;
            case R.id.tv_confirm_sms_login:
                onConfirmSmsLogin();
                break;
            // Phone and password are trimmed, and the area code is sent as a string.
            case R.id.tv_confirm_pwd_login:
                //点击登录
                String phone = phonePwdEdit.getText().toString().trim();
                String pwd = pwdEdit.getText().toString().trim();
                if (!isProtocolChecked()) {
                    showProtocolTip();
                    ((LoginPresenter) getPresenter()).reportPwdLogin(true, protocolCheckBox.isChecked(), phone, pwd, unSelectdMsg, "");
                    return;
                }
                ((LoginPresenter) getPresenter()).pwdLogin(phone, pwd, String.valueOf(areaCode));
                break;
            case R.id.tv_forget_pwd:
                ((LoginPresenter) getPresenter()).reportForgetPassword();

                SettingPasswordActivity.launch(this, getString(R.string.setting_password_title));
                break;
            // Both area labels open the same picker; the chosen code returns as
            // AreaCodeChangedEvent.
            case R.id.tv_area_code_pwd:// 选择区号
            case R.id.tv_area_code:// 选择区号
                SelectAreaCodeActivity.launch(LoginDialogActivity.this);
                break;
            case R.id.tv_contact_customer_service:
                //呼叫客服
                EaseUiManager.getInstance().contactService((Context) LoginDialogActivity.this);
                break;
            // Reports the visible panel and inputs, unticks the protocol, then closes. No login
            // succeeded, so onDestroy posts LoginCancelEvent.
            case R.id.tv_visitor_login:
                visitorLogin();
                protocolCheckBox.setChecked(false);
                finish();
                break;
            case R.id.third_login_switch:
                // Reveals the manual code panel, with the third-party row in place of the switch.
                showCodeLoginPanel();
                AnalyticsTracker.getInstance().createEvent("register", "click_other_ways_login").setEventType("1")
                        .setCurrentPage(AnalyticsPageHelper.getPageId(this)).commit();
                break;
        }
    }

    /**
     * Bias is the gap between a successful send and the code's arrival or first typing. E.g. a
     * send at 10 000 ms and arrival at 25 000 ms give 15 000. It stays 0 unless both timestamps
     * are set.
     */
    private void onConfirmSmsLogin() {
        long biasTime = 0;
        String phone = phoneEdit.getText().toString();
        if (smsReceiveTime > 0 && smsRequestTime > 0) {
            biasTime = smsReceiveTime - smsRequestTime;
        }
        // An unticked protocol clears the typed code, as unticking the box does.
        if (!isProtocolChecked()) {
            smsEdit.setText("");
            showProtocolTip();
            ((LoginPresenter) getPresenter()).reportSmsLogin(biasTime, protocolCheckBox.isChecked(), true, phone, getString(R.string.unselected_privacy_mag), "");
            return;
        }
        String msg = "";
        int errorFlag = 0; //0代表没有错误，1代表有错误
        // The code is checked before the phone, so only the first failing check's message is shown
        // and reported.
        if (isSmsCodeValid(smsEdit.getText().toString().trim())) {
            if (isPhoneValid(phone)) {
                ((LoginPresenter) getPresenter()).setSmsBiasTime(biasTime);
                ((LoginPresenter) getPresenter()).smsLogin(phone, smsEdit.getText().toString().trim(), String.valueOf(areaCode));
            } else {
                errorFlag = 1;
                msg = getString(R.string.login_phone_empty);
                showMessage(msg);
            }
        } else {
            errorFlag = 1;
            msg = getString(R.string.login_password_empty);
            showMessage(msg);
        }
        if (1 == errorFlag) {
            ((LoginPresenter) getPresenter()).reportSmsLogin(biasTime, protocolCheckBox.isChecked(), true, phone, msg, "");
        }

    }

    /**
     * loginType already names the target panel. The phone from the panel being left is copied into
     * the target's phone field, and the left panel's password or code is cleared. The clear-icon
     * flags are reset and the left panel's submit button is disabled.
     */
    private void switchLoginMode() {
        if (loginType == smsLoginType) {
            savedPhone = phonePwdEdit.getText().toString().trim();
            if (TextUtils.isEmpty(savedPhone)) {
                phoneEdit.setText("");
                phoneClearVisible = false;
            } else {
                phoneEdit.setText(savedPhone);
                phoneClearVisible = true;
            }

            pwdEdit.setText("");

            phoneEdit.setClearIconVisible(phoneClearVisible);
            pwdEdit.setClearIconVisible(false);
            pwdClearVisible = false;

            pwdErrorText.setVisibility(View.GONE);

            confirmPwdButton.setEnabled(false);
        } else if (loginType == pwdLoginType) {
            savedPhone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(savedPhone)) {
                phonePwdEdit.setText("");
                phoneClearVisible = false;
            } else {
                phonePwdEdit.setText(savedPhone);
                phoneClearVisible = true;
            }
            phonePwdEdit.setClearIconVisible(phoneClearVisible);

            smsEdit.setText("");
            phoneHasText = false;
            errorText.setVisibility(View.GONE);
            smsLoginButton.setEnabled(false);
        }
    }


    /**
     * 获取手机号码，并请求验证码，校验号码等操作
     */
    private void requestSmsCode() {
        // Counts the attempt, then, if online, validates the phone by area code and asks the
        // presenter to send. Offline or invalid input shows a message and is reported. The code
        // field is revealed on the first call and is focused with the keyboard every time, even
        // after an error.
        Logger.info(LOG_TAG, "请求获取登录验证码");
        errorText.setVisibility(View.GONE);
        smsRequestCount++;
        if (NetworkUtils.isConnected(appContext)) {
            AnalyticsUtils.onEvent(appContext, "click_verificationcode");
            // The button is greyed before validation; the presenter's updateSmsButton calls change
            // it afterwards.
            setSmsButtonEnabled(false);
            if (codeFlag) {
                codeFlag = false;
            }
            boolean hasError = false;
            String phone = phoneEdit.getText().toString();
            String errorMsg = "";
            // An empty phone also fails the length check below, and that branch's message then
            // replaces this one in the report.
            if (StringUtils.isEmpty(phone)) {
                errorMsg = "没有输入手机号";
                hasError = true;
                showMessage(getResources().getString(R.string.login_phone_empty));
            }

            // 86 requires exactly 11 digits and other codes 7–15. An 8-digit number is therefore
            // sent under a non-86 code but refused under 86.
            if (isDefaultAreaCode()) {
                // 中国手机号，需限制11位
                if (phone.length() == 11) {
                    ((LoginPresenter) getPresenter()).sendSmsCode(appContext, phone, String.valueOf(areaCode), smsRequestCount);
                } else {
                    errorMsg = "默认区号，输入的手机号长度不正确";
                    hasError = true;
                    showMessage(getResources().getString(R.string.login_phone_empty));
                }
            } else {
                //其他国家和地区7-15位之间
                if (phone.length() >= 7 && phone.length() <= 15) {
                    ((LoginPresenter) getPresenter()).sendSmsCode(appContext, phone, String.valueOf(areaCode), smsRequestCount);
                } else {
                    errorMsg = "其他区号,手机号要在7-15位之间";
                    hasError = true;
                    showMessage(getResources().getString(R.string.login_phone_empty));
                }
            }

            if (hasError) {
                ((LoginPresenter) getPresenter()).reportGetSmsCode(true, smsRequestCount, protocolCheckBox.isChecked(), errorMsg);
            }
        } else {
            Logger.info(LOG_TAG, "获取验证码时，网络未连接");
            String msg = getResources().getString(R.string.publish_live_net_disconnect);
            showMessage(msg);
            ((LoginPresenter) getPresenter()).reportGetSmsCode(true, smsRequestCount, protocolCheckBox.isChecked(), msg);
        }
        if (!codeInputInitialized) {
            showSmsInput();
            codeInputInitialized = true;
        }
        smsEdit.requestFocus();
        showKeyboardDelayed();
    }

    /**
     * 点击获取验证码后，显示验证码输入框
     */
    private void showSmsInput() {
        // Expands the code field to full width and 52 dp height (156 px at 3x density), then makes
        // it visible.
        int heightPx = DensityUtils.dip2px(this, 52);
        int topPaddingPx = DensityUtils.dip2px(this, 15);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) smsEdit.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = heightPx;
        smsEdit.setLayoutParams(layoutParams);
        updateRegisterVisibility();

        if (smsEdit.getVisibility() != View.VISIBLE) {
            smsEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records the caller's hash in VisitorManager and posts VisitorResetEvent before launching.
     * The same hash returns in the VisitorEvent posted after an existing user logs in or
     * finishWithVisitorEvent runs. A caller implementing UxaPageProvider passes its page id as
     * key_source_page, and a null activity does nothing.
     */
    public static void start(Activity activity, boolean needAnim) {
        if (null != activity) {
            VisitorManager.getInstance().setSourceHash(activity.hashCode());
            EventBusHelper.post(new VisitorResetEvent());
            Intent intent = new Intent(activity, LoginDialogActivity.class);
            if (activity instanceof UxaPageProvider) {
                intent.putExtra("key_source_page",
                        ((UxaPageProvider) activity).getUxaPageId());
            }

            activity.startActivity(intent);
            if (needAnim) {
                activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and dismisses the tip popup. LoginCancelEvent is posted unless
        // onLoginSuccess ran, and only then is the base class torn down.
        if (null != getPresenter()) {
            ((LoginPresenter) getPresenter()).cancelCountdown(false);
        }
        if (protocolTipPopup != null) {
            protocolTipPopup.dismiss();
            protocolTipPopup = null;
        }
        if (!loginSucceeded) {
            EventBusHelper.post(new LoginCancelEvent());
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOauthResult(OauthEvent event) {
        Logger.info("onOauthResult", "----------");
        int type = event.getPlatform();
        reportThirdLoginResult(event);
        switch (event.getType()) {
            case 0: // 获取token
                ShareToken shareToken = event.getShareToken();
                Logger.info(LOG_TAG, "onOauthResult#BusEvent.TYPE_GET_TOKEN " + shareToken);
                if (type == 3) {
                    if (null != getPresenter() && shareToken != null) {
                        ((LoginPresenter) getPresenter()).reportThirdLogin(3, true, protocolCheckBox.isChecked(), false, "", "", false, shareToken.getToken());
                        ((LoginPresenter) getPresenter()).thirdLogin(shareToken.getToken(), LoginPresenter.LoginType.LOGIN_TYPE_QQ);
                    }
                }
                break;
            case 1: // 获取用户信息

                // Repeated user-info events are ignored until onLoginFailed clears the flag.
                if (oauthHandled) {
                    return;
                }
                oauthHandled = true;

                ShareUserInfo userInfo = event.getUserInfo();
                Logger.info(LOG_TAG, "onOauthResult#BusEvent.TYPE_GET_USER " + userInfo);
                if (type == 1) {
                    if (null != getPresenter()) {
                        ShareToken shareToken2 = userInfo.getShareToken();
                        if (shareToken2 != null) {
                            ((LoginPresenter) getPresenter()).reportThirdLogin(1, true, protocolCheckBox.isChecked(), false, "", "", false, shareToken2.getToken());
                            ((LoginPresenter) getPresenter()).thirdLogin(shareToken2.getToken(), LoginPresenter.LoginType.LOGIN_TYPE_WB);
                        }
                    }
                }
                break;

            case 2: // 授权失败
                // failType stays -1 for an unknown platform, and that value is still reported
                // below. Each known platform closes its timing record with the exception message
                // when non-empty, otherwise with a fixed failure text.
                int failType = -1;
                String result = "";
                if (type == 1) {//weibo
                    failType = 1;
                    result = "2-webo outh failed";
                    if (weiboLogData != null) {
                        weiboLogData.setTe(System.currentTimeMillis());
                        weiboLogData.setDuration(weiboLogData.getTe() - weiboLogData.getTb());
                        if (event.getException() != null) {
                            String message = event.getException().getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                result = message;
                            }
                        }
                        weiboLogData.setResult(result);
                        LaunchTimeTracker.getInstance().report(weiboLogData);
                    }

                    AnalyticsUtils.onEventLabel(LoginDialogActivity.this, "click_login_weibo_failed_0", "failed");
                } else if (type == 2) {//微信授权
                    failType = 2;
                    showLoginTip(AppInitializer.getInstance().getString(R.string.audio_weixin_auth_fail));
                    if (wechatLogData != null) {
                        wechatLogData.setTe(System.currentTimeMillis());
                        wechatLogData.setDuration(wechatLogData.getTe() - wechatLogData.getTb());
                        if (event.getException() != null) {
                            String message = event.getException().getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                result = message;
                            } else {
                                result = "2-wechat outh failed";
                            }
                        } else {
                            result = "2-wechat outh failed";
                        }
                        wechatLogData.setResult(result);
                        LaunchTimeTracker.getInstance().report(wechatLogData);
                    }

                    AnalyticsUtils.onEventValue(LoginDialogActivity.this, "click_login_weixin_failed_0", "failed");
                } else if (type == 3) {
                    failType = 3;
                    showLoginTip(AppInitializer.getInstance().getString(R.string.audio_qq_auth_fail));
                    if (qqLogData != null) {
                        qqLogData.setTe(System.currentTimeMillis());
                        qqLogData.setDuration(qqLogData.getTe() - qqLogData.getTb());
                        if (event.getException() != null) {
                            String message = event.getException().getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                result = message;
                            } else {
                                result = "2-qq outh failed";
                            }
                        } else {
                            result = "2-qq outh failed";
                        }
                        qqLogData.setResult(result);
                        LaunchTimeTracker.getInstance().report(qqLogData);
                    }
                }
                // Every failure, known platform or not, reaches the presenter report with the last
                // result text.
                Exception mException = event.getException();
                ((LoginPresenter) getPresenter()).reportThirdLogin(failType, false, protocolCheckBox.isChecked(), false, result, "", false, "");
                Logger.info(LOG_TAG, "onOauthResult#BusEvent.TYPE_FAILURE " + mException);
                break;

            case 3: // 取消授权
                Logger.info(LOG_TAG, "onOauthResult#BusEvent.TYPE_CANCEL");
                // Cancels close the wechatLogData and qqLogData records; platform 1 only sends its
                // analytics event.
                int cancelType = -1;
                if (type == 2) { //weixin 授权
                    cancelType = 2;
                    showLoginTip(AppInitializer.getInstance().getString(R.string.audio_weixin_auth_fail));
                    if (wechatLogData != null) {
                        wechatLogData.setTe(System.currentTimeMillis());
                        wechatLogData.setDuration(wechatLogData.getTe() - wechatLogData.getTb());
                        wechatLogData.setResult("2-wechat outh cancel");
                        LaunchTimeTracker.getInstance().report(wechatLogData);
                    }

                    AnalyticsUtils.onEventValue(LoginDialogActivity.this, "click_login_weixin_failed_0", "cancle");
                } else if (type == 3) {
                    cancelType = 3;
                    showLoginTip(AppInitializer.getInstance().getString(R.string.audio_qq_auth_fail));
                    if (qqLogData != null) {
                        qqLogData.setTe(System.currentTimeMillis());
                        qqLogData.setDuration(qqLogData.getTe() - qqLogData.getTb());
                        qqLogData.setResult("2-wechat outh cancel");
                        LaunchTimeTracker.getInstance().report(qqLogData);
                    }

                    AnalyticsUtils.onEventValue(LoginDialogActivity.this, "click_login_qq_failed_0", "cancle");
                } else if (type == 1) {
                    cancelType = 1;
                    AnalyticsUtils.onEventValue(LoginDialogActivity.this, "click_login_weibo_failed_0", "cancle");
                }
                ((LoginPresenter) getPresenter()).reportThirdLogin(cancelType, false, protocolCheckBox.isChecked(), false, "取消登录", "", false, "");
                break;

            case 4: // 微信授权成功
                // A null token here sends neither the report nor a login.
                if (null != getPresenter()) {
                    ShareToken wechatToken = event.getShareToken();
                    if (wechatToken != null) {
                        ((LoginPresenter) getPresenter()).reportThirdLogin(2, true, protocolCheckBox.isChecked(), false, "", "", false, wechatToken.getToken());
                        ((LoginPresenter) getPresenter()).thirdLogin(wechatToken.getToken(), LoginPresenter.LoginType.LOGIN_TYPE_WX);
                        Logger.info(LOG_TAG, "weixin code received");
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These two request codes go to the ShareSdk overload without the activity; every other
        // code goes to the overload that takes it.
        if (requestCode == 11101 || requestCode == 10102) {
            // QQ回调
            ShareSdk.onActivityResult(requestCode, resultCode, data);
        } else {
            ShareSdk.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    private void showKeyboardDelayed() {
        try {
            // The 350 ms delay lets the code input gain focus and lay out before the keyboard
            // is shown.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(smsEdit, 0);
                }
            }, 350L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so this page does nothing on backToHome.
     */
    @Override
    protected void backToHome() {

    }

    @Override
    public String getCurrentPageId() {
        // The page id used for the BindManager init check and passed to CompleteUserInfoActivity.
        return "user_login";
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back closes the dialog only when the presenter's handler does
        // so.
        if (null != getPresenter()) {
            ((LoginPresenter) getPresenter()).handleBackPressed();
        }
    }


    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    public boolean isRemoveMiniView() {
        return false;
    }

    /**
     * 获取验证码的加载进度显示
     *
     * @param show true 展示，false 不展示
     */
    @Override
    public void showSmsLoading(boolean show) {
        if (progressBar != null) {
            if (show) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showSmsInputError(String emsMsg) {
        // A null view or message leaves the error text unchanged.
        if (null != errorText && null != emsMsg) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(emsMsg);
        }
    }

    @Override
    public void updateRegisterVisibility() {
        if (AppConfig.getInstance().isRegisterHidden()) {
            registerText.setVisibility(View.GONE);
        } else {
            registerText.setVisibility(View.GONE);
        }
    }

    /**
     * 上报第三方授权结果
     */
    public void reportThirdLoginResult(OauthEvent event) {
        // Maps the platform to a name (null for other codes) and the event type to a status. Types
        // 0, 1 and 4 give 200 and "success", 2 gives 2 with "<platform> auth failed", 3 gives 3
        // with "<platform> auth cancel", and any other type gives 0 with a null message. E.g.
        // platform 2 with type 3 gives status 3 and "wechat auth cancel".
        String resultMsg = null;
        String platform = null;
        int status = 3;
        int type = event.getPlatform();
        if (type == 3) {
            platform = "qq";
        } else if (type == 2) {
            platform = "wechat";
        } else if (type == 1) {
            platform = "weibo";
        }
        switch (event.getType()) {
            case 0:
            case 1:
            case 4:
                resultMsg = "success";
                status = 200;
                break;
            case 2:
                status = 2;
                resultMsg = platform + " auth failed";
                break;
            case 3:
                status = 3;
                resultMsg = platform + " auth cancel";
                break;
            default:
                status = 0;
                break;
        }
        Map<String, String> map = new HashMap<>(2);
        map.put("third_login", platform);
        AnalyticsTracker.getInstance().createEvent("register", "third_shouquan_result").setEventType("1").setCurrentPage("user_login").setParams(map).setResultCode(status).setResultMessage(resultMsg).commit();
        return;
    }

    // 设置协议文案中可点击的富文本
    public void setPrivacySpans(TextView tvProtocol, CharSequence contentText, int operator) {
        // Attaches clickable spans at fixed character ranges of contentText: 10–14 user agreement,
        // 17–21 privacy, 24–32 juvenile, 35 to the end carrier (only for the three carrier
        // operator types), 0–7 checkbox toggle. The whole text is then tinted. Text shorter than
        // 32 characters, or 35 with a carrier, makes setSpan throw IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(contentText);
        // 设置《用户协议》
        ProtocolSpan protocolSpan = new ProtocolSpan();
        protocolSpan.setActivity(this);
        spannableString.setSpan(protocolSpan, 10, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置《隐私政策》
        PrivacySpan privacySpan = new PrivacySpan();
        privacySpan.setActivity(this);
        spannableString.setSpan(privacySpan, 17, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置《青少年模式协议》
        JuvenilesSpan juvenilesSpan = new JuvenilesSpan();
        juvenilesSpan.setActivity(this);
        spannableString.setSpan(juvenilesSpan, 24, 32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置运营商协议
        if (operator == BindManager.OperatorType.CMCC.getValue()
                || operator == BindManager.OperatorType.CUCC.getValue()
                || operator == BindManager.OperatorType.CTCC.getValue()
        ) {
            CarrierAgreementSpan carrierAgreementSpan = new CarrierAgreementSpan();
            carrierAgreementSpan.setOperatorType(operator);
            carrierAgreementSpan.setActivity(this);
            spannableString.setSpan(carrierAgreementSpan, 35, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // 点击开头文字切换协议勾选状态
        ToggleProtocolSpan toggleProtocolSpan = new ToggleProtocolSpan();
        toggleProtocolSpan.setActivity(this);
        // The toggle span draws no underline, so the opening words look like plain tinted text yet
        // still toggle consent.
        spannableString.setSpan(toggleProtocolSpan, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_B327292B)),
                0,
                spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // hides the press background.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvProtocol.setText(spannableString);
    }


    /**
     * 非空时以Toast展示提示
     */
    @Override
    public void showInputTip(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    /**
     * 展示验证码界面
     */
    public void showCodeLoginPanel() {
        // Unticks consent so the user must agree again for this panel, and switches to the
        // code-login protocol text with the default operator.
        protocolCheckBox.setChecked(false);
        codeLoginLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        setPrivacySpans(serviceProtocolTextView, getString(R.string.agree_and_read_protocol_with_code_login),
                BindManager.OperatorType.DEFAULT.getValue());
        setThirdLoginVisible(true);
    }


    public void setProtocolTextWithResource(int operator, int resourceId) {
        // Appends the operator's resource text to the base protocol text. With a carrier operator,
        // setPrivacySpans links everything from index 35 to the end to that carrier's agreement.
        String testFirstString = getString(R.string.agree_and_read_protocol);
        String protocolString = getString(resourceId);
        setPrivacySpans(serviceProtocolTextView, testFirstString + protocolString, operator);
    }

    /**
     * 第三方登录的视图设置是否可见
     *
     * @param visible 是否可见
     */
    private void setThirdLoginVisible(boolean visible) {
        // Container and switch are mutually exclusive; nothing changes if either view is missing
        // from the layout.
        if (thirdLoginSwitch != null && thirdLoginContainer != null) {
            thirdLoginContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            thirdLoginSwitch.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaCodeChangedEvent event) {
        // Non-positive codes are ignored. A new code updates both labels and swaps the length
        // filters. The active panel's phone text is then set again so it passes through the new
        // filter: 13 digits typed under another code become 11 after switching to 86.
        if (event != null) {
            areaCode = event.getAreaCode();
            if (areaCode > 0) {
                areaCodePwdTextView.setText(String.format(getString(R.string.audio_tv_add_area_code), areaCode));
                areaCodeTextView.setText(String.format(getString(R.string.audio_tv_add_area_code), areaCode));
                applyPhoneLengthFilter();
                if (loginType == smsLoginType) {
                    phoneEdit.setText(phoneEdit.getText().toString());
                } else {
                    phonePwdEdit.setText(phonePwdEdit.getText().toString());
                }
            }
        }
    }

    /**
     * 是否为默认区号 86
     */
    @Override
    public boolean isDefaultAreaCode() {
        return (areaCode == 86);
    }

    /**
     * 控制手机号输入位数
     */
    private void applyPhoneLengthFilter() {
        // LengthFilter caps typing at the longest valid length, 11 for 86 and 15 otherwise. The
        // 7-digit minimum for other codes is enforced only by isPhoneValid, and setting the
        // filters replaces any filters these fields already had.
        if (isDefaultAreaCode()) {
            // 中国手机号，需限制11位
            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            phonePwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            // 其他区号,手机号要在7-15位之间
            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            phonePwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        }
    }


    /**
     * Checks length only, not the characters; callers pass getText().toString(), never null.
     */
    private boolean isPhoneValid(String phoneNumber) {
        if (isDefaultAreaCode()) {
            return phoneNumber.length() == 11;
        }
        return phoneNumber.length() >= 7 && phoneNumber.length() <= 15;
    }

    /**
     * Restores the normal label only when enabling; disabling keeps whatever text the countdown
     * left.
     */
    private void setSmsButtonState(boolean enabled) {
        getSmsButton.setClickable(enabled);
        if (enabled) {
            getSmsButton.setTextColor(getResources().getColor(R.color.color_915AF6));
            getSmsButton.setText(getResources().getString(R.string.mobile_login_string_get_sms_identify));
        } else {
            getSmsButton.setTextColor(getResources().getColor(R.color.color_C7C7C7));
        }
    }

    private boolean isSmsCodeValid(String code) {
        // Exactly four characters of any kind, so "12a4" passes.
        return !TextUtils.isEmpty(code) && code.length() == 4;
    }

    private boolean isPwdValid(String pwd) {
        // At least six characters, with no upper bound or character rule.
        return !TextUtils.isEmpty(pwd) && pwd.length() >= 6;
    }

    private void setPwdLoginEnabled(boolean enabled) {
        confirmPwdButton.setEnabled(enabled);
    }

    /**
     * Reports how the user was trying to log in. A visible password panel wins (1), then the code
     * panel (2), otherwise 7. The report also carries that panel's phone plus both secret fields
     * as typed.
     */
    private void visitorLogin() {
        String currentPhone = "";
        boolean pwdVisible = pwdLoginView.getVisibility() == View.VISIBLE;
        boolean codeVisible = codeLoginLayout.getVisibility() == View.VISIBLE;
        // 1 账号密码登录，2 验证码登录，7 其他
        int loginWay = 7;
        if (pwdVisible) {
            loginWay = 1;
            currentPhone = phonePwdEdit.getText().toString().trim();
        } else if (codeVisible) {
            loginWay = 2;
            currentPhone = phoneEdit.getText().toString().trim();
        }
        ((LoginPresenter) getPresenter()).reportVisitorLogin(
                loginWay,
                currentPhone,
                protocolCheckBox.isChecked(),
                smsEdit.getText().toString().trim(),
                pwdEdit.getText().toString().trim());
    }

    /**
     * 跳转完善资料页并关闭登录页
     */
    @Override
    public void toCompleteUserInfo() {
        CompleteUserInfoActivity.launch(this, getCurrentPageId());
        finishAfterLogin();
    }

    /**
     * 关闭登录页并通知访客状态
     */
    @Override
    public void finishWithVisitorEvent() {
        finishAfterLogin();
        EventBusHelper.post(new VisitorEvent(VisitorManager.getInstance().getSourceHash()));
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true opts this page into event-bus binding, so the @Subscribe methods here can
        // receive events.
        return true;
    }

    /**
     * Clicking the opening words flips the protocol checkbox, which runs the checkbox listener
     * just like a direct tap. updateDrawState skips super, so no link colour is applied.
     */
    static class ToggleProtocolSpan extends BaseClickSpan {

        private WeakReference<LoginDialogActivity> activityRef;

        @Override
        public void onClick(View widget) {
            if (activityRef == null) {
                return;
            }
            LoginDialogActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.protocolCheckBox.setChecked(!activity.protocolCheckBox.isChecked());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        /**
         * A null activity leaves the reference unset, which makes onClick a no-op.
         */
        public void setActivity(LoginDialogActivity activity) {
            if (activity == null) {
                return;
            }
            this.activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Opens the user agreement page through WebNavigator and draws its text underlined and bold in
     * the fixed colour. With the reference missing or cleared, clicks do nothing and the paint is
     * left untouched.
     */
    static class ProtocolSpan extends BaseClickSpan {

        private WeakReference<LoginDialogActivity> activityRef;

        public void setActivity(LoginDialogActivity activity) {
            if (null == activity) {
                return;
            }
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View widget) {
            if (null == activityRef) {
                return;
            }
            LoginDialogActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            WebNavigator.openUrl(activity, "https://web.example/Forapp/protocol_config");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            if (null == activityRef) {
                return;
            }
            LoginDialogActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            ds.setUnderlineText(true);
            ds.setColor(ContextCompat.getColor(activity, R.color.color_2B2727));
            ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Same pattern as ProtocolSpan, opening the privacy page.
     */
    static class PrivacySpan extends BaseClickSpan {

        private WeakReference<LoginDialogActivity> activityRef;

        public void setActivity(LoginDialogActivity activity) {
            if (null == activity) {
                return;
            }
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View widget) {
            if (null == activityRef) {
                return;
            }
            LoginDialogActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            WebNavigator.openUrl(activity, "https://web.example/Forapp/privacy");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            if (null == activityRef) {
                return;
            }
            LoginDialogActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            ds.setUnderlineText(true);
            ds.setColor(ContextCompat.getColor(activity, R.color.color_2B2727));
            ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Same pattern as ProtocolSpan, opening the juvenile-mode agreement page.
     */
    static class JuvenilesSpan extends BaseClickSpan {

        private WeakReference<LoginDialogActivity> activityRef;

        public void setActivity(LoginDialogActivity activity) {
            if (null == activity) {
                return;
            }
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View widget) {
            if (null == activityRef) {
                return;
            }
            LoginDialogActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            WebNavigator.openUrl(activity, "https://web.example/Forapp/juveniles");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            if (null == activityRef) {
                return;
            }
            LoginDialogActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            ds.setUnderlineText(true);
            ds.setColor(ContextCompat.getColor(activity, R.color.color_2B2727));
            ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Opens the agreement page that matches operatorType among the three carrier types; any other
     * value does nothing on click.
     */
    static class CarrierAgreementSpan extends BaseClickSpan {
        private WeakReference<LoginDialogActivity> activityRef;
        private int operatorType;

        public void setActivity(LoginDialogActivity activity) {
            if (null == activity) {
                return;
            }
            this.activityRef = new WeakReference<>(activity);
        }

        public void setOperatorType(int operatorType) {
            this.operatorType = operatorType;
        }

        @Override
        public void onClick(View widget) {
            if (null == activityRef) {
                return;
            }
            LoginDialogActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            if (this.operatorType == BindManager.OperatorType.CMCC.getValue()) {
                // 中国移动协议
                WebNavigator.openUrl(activity, "https://wap.cmpassport.com/resources/html/contract.html");
            } else if (this.operatorType == BindManager.OperatorType.CUCC.getValue()) {
                // 中国联通协议
                WebNavigator.openUrl(activity, "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true");
            } else if (this.operatorType == BindManager.OperatorType.CTCC.getValue()) {
                // 中国电信协议
                WebNavigator.openUrl(activity, "https://e.189.cn/sdk/agreement/detail.do?hidetop=true");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            if (null == activityRef) {
                return;
            }
            LoginDialogActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            ds.setUnderlineText(true);
            ds.setColor(ContextCompat.getColor(activity, R.color.color_2B2727));
            ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Common parent with no click action and ClickableSpan's default drawing; each subclass
     * overrides both.
     */
    static class BaseClickSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
        }
    }

    public void reportPageShow() {
        // Sent once from onCreateExecute, after the one-key login check has started.
        AnalyticsTracker.getInstance().createEvent(this, "register", "user_login_show")
                .setEventType("7").commit();
    }

}
