/*
 * Runs a two-stage screen where the user proves a phone number with a four-digit SMS code and then
 * enters a new password twice. The static launchers pick one of two modes: a fixed-phone mode,
 * where number, uid and area code come from the intent and the field is locked, or an editable
 * mode, where the user types a number and may change the area code. Listeners re-check the SMS,
 * Next and Confirm buttons against the current area code's length rules on every edit, and
 * updateNextButton stores the accepted phone/code pair that the Next click sends. Clicks hand
 * encrypted codes and passwords to SettingPasswordPresenter. The presenter answers through the
 * SettingPasswordView callbacks: onCodeSent and showCountdownText run the resend countdown,
 * saveUid swaps the phone layout for the password layout, saveToken keeps the token for
 * setPassword, and onPasswordSet ends the flow.
 */
package com.solrino.collect.login.settingpassword;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.encrypt.CryptoUtil;
import com.solrino.collect.R;
import com.solrino.collect.login.LoginConstants;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.area.AreaCodeChangedEvent;
import com.solrino.collect.login.area.SelectAreaCodeActivity;
import com.solrino.ui.pinentry.PinEntryEditText;
import com.solrino.ui.view.ClearEditText;

import app.appinit.AppResources;
import app.config.constants.AppConstants;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import account.ServiceHub;
import account.UserSession;
import analytics3.AnalyticsUtil;
import model.flag.SettingPasswordSuccessEvent;
import net.lanvotro.NetworkUtils2;
import skin.support.SkinCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own view for the presenter; getUI returns this. It also handles the clicks on the
 * SMS, Next, Confirm and area-code views through the shared onClick dispatcher.
 */
public class SettingPasswordActivity extends BaseMVPActivity<SettingPasswordPresenter> implements SettingPasswordView, View.OnClickListener {

    /**
     * updateNextButton requires the pin to be exactly this length before Next is enabled. For
     * example, "123" has length 3, which is not 4, so the button stays disabled.
     */
    private static final int CODE_LENGTH = 4;

    /**
     * Opens the fixed-phone mode with needReLogin set to true, so a successful password change
     * ends in the success dialog rather than a plain finish.
     */
    public static void launchNeedReLogin(Context context, String title, String phone, long uid, int areaCode) {
        startSettingPassword(context, title, phone, uid, areaCode, true);
    }

    private TitleBar titleBar;

    private LinearLayout smsLayout;
    private TextView smsButton;
    private ProgressBar smsProgress;
    private TextView nextButton;
    private PinEntryEditText pinInput;
    private View emsLayout;
    private TextView emsErrorText;
    private View checkPhoneLayout;
    private View passwordLayout;
    private ClearEditText phoneInput;

    private TextView confirmButton;
    private ClearEditText passwordInput;
    private ClearEditText confirmPasswordInput;
    private String password;
    private String confirmPassword;
    /**
     * Set by the phone text callback to whether the field is non-empty. It is read when the field
     * gains focus, to decide whether the clear icon shows.
     */
    private boolean phoneFocused;
    /**
     * Makes the slide-in of the code area in onSendSmsClick happen once per screen instance,
     * however many times the SMS button is pressed.
     */
    private boolean hasShownEmsAnimation;
    /**
     * Written only by updateNextButton. It holds the phone that last passed its checks, or ""
     * otherwise, and the Next click and setPassword read it instead of the live field.
     */
    private String phone;
    /**
     * Paired with phone: updateNextButton sets it to the 4-character pin when both pass their
     * checks and to "" otherwise. The fixed-mode Next click checks it before sending.
     */
    private String code;
    /**
     * Read from the intent in fixed mode. In editable mode it stays 0 until saveUid replaces it.
     */
    private long uid;
    /**
     * Null until the presenter calls saveToken. It is forwarded unchanged as the last argument of
     * setPassword.
     */
    private String verifyToken;

    /**
     * Every length rule branches on isDefaultAreaCode, which compares against this value. It
     * starts at the China code and is replaced by the intent extra in fixed mode or by an
     * AreaCodeChangedEvent.
     */
    private int areaCode = LoginConstants.CHINA_AREA_CODE;
    private TextView areaCodeView;
    /**
     * Chooses the mode. When false the phone comes from the intent and the field is locked; when
     * true the user enters it and checkCode receives the encrypted phone instead of the uid.
     */
    private boolean canModifyPhone;
    /**
     * Read in readIntentExtras with a default of true, so launchers that omit it, such as
     * startForModifyPhone, still get the re-login dialog after success.
     */
    private boolean needReLogin;

    private static final String TAG = "SettingPasswordActivity";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_CAN_MODIFY_PHONE = "key_can_modify_phone";
    private static final String KEY_PHONE = "key_phone";

    private static final String KEY_UID = "key_uid";
    private static final String KEY_NOT_MODIFY_AREA_CODE = "key_not_modify_area_code";
    private static final String KEY_NEED_RE_LOGIN = "is_need_re_login";

    private static final String KEY_IS_LAUNCH_ACTIVITY = "is_launch_activity";

    /**
     * Fixed-phone launcher. It always writes KEY_CAN_MODIFY_PHONE as false, so readIntentExtras
     * takes the branch that reads phone, uid and the area code stored under
     * KEY_NOT_MODIFY_AREA_CODE.
     */
    public static void startSettingPassword(Context cxt, String title, String phone, long uid, int areaCode, boolean needReLogin) {
        Intent i = new Intent(cxt, SettingPasswordActivity.class);
        i.putExtra(KEY_TITLE, title);
        i.putExtra(KEY_PHONE, phone);
        i.putExtra(KEY_UID, uid);
        i.putExtra(KEY_CAN_MODIFY_PHONE, false);
        i.putExtra(KEY_NOT_MODIFY_AREA_CODE, areaCode);
        i.putExtra(KEY_NEED_RE_LOGIN, needReLogin);

        // Starting an activity from a context that is not an Activity, such as an application
        // context, requires FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(cxt instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        cxt.startActivity(i);
    }

    /**
     * Editable-phone launcher. It passes no phone, uid or needReLogin extras, so uid stays 0 and
     * needReLogin takes its true default.
     */
    public static void startForModifyPhone(Context cxt, String title) {
        Intent i = new Intent(cxt, SettingPasswordActivity.class);
        i.putExtra(KEY_TITLE, title);
        i.putExtra(KEY_CAN_MODIFY_PHONE, true);
        if (!(cxt instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        cxt.startActivity(i);
    }

    /**
     * Editable-phone launcher that also lets the caller choose whether success leads to the
     * re-login dialog.
     */
    public static void startFromLauncher(Context cxt, String title,boolean needReLogin) {
        Intent i = new Intent(cxt, SettingPasswordActivity.class);
        i.putExtra(KEY_TITLE, title);
        i.putExtra(KEY_CAN_MODIFY_PHONE, true);
        i.putExtra(KEY_IS_LAUNCH_ACTIVITY,true);
        i.putExtra(KEY_NEED_RE_LOGIN, needReLogin);

        if (!(cxt instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        cxt.startActivity(i);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected SettingPasswordPresenter createPresenter() {
        return new SettingPasswordPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The views must exist before readIntentExtras writes to them. bindListeners runs last, so
        // the phone prefill happens before the text callback is registered; readIntentExtras
        // therefore calls updateSmsButtonState itself.
        setContentView(R.layout.activity_setting_password);

        initViews(); //初始化组件
        readIntentExtras(); //处理传递进来的参数
        bindListeners(); //进行事件绑定
    }

    /**
     * Applies the launch mode to the views. With a null intent it returns early, leaving the field
     * defaults, China area code and editable-looking views in place.
     */
    private void readIntentExtras() {
        Intent i = getIntent();
        if (i == null) {
            return;
        }

        titleBar.setTiteTextView(i.getStringExtra(KEY_TITLE));
        SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);

        canModifyPhone = i.getBooleanExtra(KEY_CAN_MODIFY_PHONE, false);
        // Defaults to true, so a missing extra still shows the success dialog.
        needReLogin = i.getBooleanExtra(KEY_NEED_RE_LOGIN, true);

        if (!canModifyPhone) {
            // Defaults to 0 when the extra is missing. That does not equal the China code, so the
            // overseas length range applies to the fixed phone.
            areaCode = i.getIntExtra(KEY_NOT_MODIFY_AREA_CODE, 0);
            uid = i.getLongExtra(KEY_UID, 0L);

            String phone = i.getStringExtra(KEY_PHONE);
            if (!TextUtils.isEmpty(phone)) {
                phoneInput.setText(phone);
            }
            // Locks the prefilled number: the field cannot take focus by key or touch, and its
            // clear icon is hidden.
            phoneInput.setFocusable(false);
            phoneInput.setClearIconVisible(false);
            phoneInput.setFocusableInTouchMode(false);
            // Uses the raw extra, which may be null. TextUtils.isEmpty treats null as empty, so
            // the SMS button is disabled in that case.
            updateSmsButtonState(phone);
            areaCodeView.setEnabled(false);
            areaCodeView.setText(String.format(getString(R.string.tv_add_area_code), areaCode));
        } else {
            phoneInput.setFocusable(true);
            phoneInput.setFocusableInTouchMode(true);
            updateSmsButtonState("");
            areaCodeView.setEnabled(true);
            areaCodeView.setText(String.format(getString(R.string.tv_add_area_code), areaCode));
            // A length filter is installed only in editable mode. onEventMainThread reinstalls it
            // whenever the area code changes.
            applyPhoneLengthFilter();
        }
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar_setting_password);
        checkPhoneLayout = findViewById(R.id.layout_check_phone);
        emsLayout = findViewById(R.id.ll_ems_layout);
        emsErrorText = findViewById(R.id.tv_ems_input_error);
        phoneInput = (ClearEditText) findViewById(R.id.cet_login_phone);
        phoneInput.setTextColor(SkinCompat.getColor(R.color.color_text));
        phoneInput.setHintTextColor(SkinCompat.getColor(R.color.color_text_2nd));

        smsProgress = (ProgressBar) findViewById(R.id.pb_get_sms_loading);
        smsLayout = (LinearLayout) findViewById(R.id.ll_get_sms);
        smsButton = (TextView) findViewById(R.id.tv_get_sms);

        pinInput = (PinEntryEditText) findViewById(R.id.peet_check_phone);
        pinInput.setTextColor(SkinCompat.getColor(R.color.color_text));
        pinInput.setHintTextColor(SkinCompat.getColor(R.color.color_text_2nd));
        pinInput.setPinBackground(SkinCompat.c(R.drawable.drawable_input_code_background_f5f5f5));
        nextButton = (TextView) findViewById(R.id.tv_next_check_phone);

        passwordLayout = findViewById(R.id.layout_setting_password);
        passwordInput = (ClearEditText) findViewById(R.id.et_input_password);
        passwordInput.setTextColor(SkinCompat.getColor(R.color.color_text));
        passwordInput.setHintTextColor(SkinCompat.getColor(R.color.color_text_2nd));
        confirmPasswordInput = (ClearEditText) findViewById(R.id.et_input_password_temp);
        confirmPasswordInput.setTextColor(SkinCompat.getColor(R.color.color_text));
        confirmPasswordInput.setHintTextColor(SkinCompat.getColor(R.color.color_text_2nd));
        confirmButton = (TextView) findViewById(R.id.tv_confirm_setting_password);

        areaCodeView = findViewById(R.id.tv_area_code);

    }

    /**
     * Posts the keyboard toggle 350 ms later through a Handler tied to the calling thread's
     * looper. It is reached from the shake animation's end callback, so the toggle runs after the
     * pin field has been cleared.
     */
    private void showKeyboardDelayed() {

        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 350);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        smsButton.setOnClickListener(this);

        nextButton.setOnClickListener(this);

        areaCodeView.setOnClickListener(this);

        // On focus gain, the clear icon shows only if the field already holds text, using
        // phoneFocused as kept by the text callback.
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (phoneFocused) {
                        phoneInput.setClearIconVisible(true);
                    } else {
                        phoneInput.setClearIconVisible(false);
                    }
                }

            }
        });

        phoneInput.setCallBack(new ClearEditText.TextChangeCallback() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any phone edit hides the server error text left by showErrorMessage.
                emsErrorText.setVisibility(View.GONE);
                phoneFocused = s.toString().length() > 0;
                // Trims typed text back to the maximum for the area code by deleting the editable
                // tail. The clear icon is shown once the length fits: exactly the China length, or
                // anywhere in the overseas range.
                if (isDefaultAreaCode()) {
                    if (s.toString().length() > LoginConstants.CHINA_PHONE_LENGTH) {
                        phoneInput.getEditableText().delete(LoginConstants.CHINA_PHONE_LENGTH, phoneInput.getEditableText().length());
                    }

                    if (s.toString().length() == LoginConstants.CHINA_PHONE_LENGTH) {
                        phoneInput.setClearIconVisible(true);
                    }
                } else {
                    if (s.toString().length() > LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                        phoneInput.getEditableText().delete(LoginConstants.OVERSEAS_PHONE_MAX_LENGTH, phoneInput.getEditableText().length());
                    }

                    if (s.toString().length() >= LoginConstants.OVERSEAS_PHONE_MIN_LENGTH && s.toString().length() <= LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                        phoneInput.setClearIconVisible(true);
                    }
                }

                String phone = phoneInput.getText().toString();
                // Changing the number stops a running resend countdown before updateSmsButtonState
                // recomputes the SMS button from the new text.
                if (getPresenter().isCountingDown()) {
                    getPresenter().cancelCountdown(false);
                }

                String code = pinInput.getText().toString();
                updateSmsButtonState(phone);
                updateNextButton(phone, code);
            }
        });


        // Both the full-entry listener and the per-change pin listener recompute the Next button
        // from the current phone text, so erasing a digit disables Next again.
        pinInput.setOnPinEnteredListener(new PinEntryEditText.PinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                String phone = phoneInput.getText().toString();
                updateNextButton(phone, str.toString());
            }
        });

        pinInput.setmOnPinTextChangedListener(new PinEntryEditText.PinTextChangedListener() {
            @Override
            public void onPinTextChanged(CharSequence str) {
                String phone = phoneInput.getText().toString();
                updateNextButton(phone, str.toString());
            }
        });

        confirmButton.setOnClickListener(this);

        // Stores the current text in the password field and recomputes the Confirm button, which
        // needs both password fields filled.
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = passwordInput.getText().toString();
                passwordInput.setClearIconVisible(password.length() > 0);
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                confirmPassword = confirmPasswordInput.getText().toString();
                confirmPasswordInput.setClearIconVisible(confirmPassword.length() > 0);
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Disables the SMS button before asking the presenter for a code. In fixed mode the request
     * goes by uid with no length check. In editable mode the number must be non-blank and fit the
     * area code's length rule before getAuthorCode is called with the current uid.
     */
    private void onSendSmsClick() {
        AppLogger.common(TAG, "请求获取登录验证码");
        emsErrorText.setVisibility(View.GONE);
        // Without a connection, no request is made and the button state is left unchanged.
        if (NetworkUtils2.isNetworkConnected(this)) {
            AnalyticsUtil.logPageStart(this,"click_verificationcode");
            setSmsButtonEnabled(false);
            String phoneNum = phoneInput.getText().toString();
            if (!canModifyPhone) {
                getPresenter().getCodeByUid(uid, phoneNum, String.valueOf(areaCode));
            } else {
                if (StringUtils.isBlank(phoneNum)) {
                    showToast(getResources().getString(R.string.login_phone_empty));
                } else if (isDefaultAreaCode()) {
                    if (phoneNum.length() == LoginConstants.CHINA_PHONE_LENGTH) {
                        getPresenter().getAuthorCode(uid, this, phoneNum, String.valueOf(areaCode));
                    } else {
                        showToast(getResources().getString(R.string.login_phone_empty));
                    }
                } else {
                    if (phoneNum.length() >= LoginConstants.OVERSEAS_PHONE_MIN_LENGTH && phoneNum.length() <= LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                        getPresenter().getAuthorCode(uid, this, phoneNum, String.valueOf(areaCode));
                    } else {
                        showToast(getResources().getString(R.string.login_phone_empty));
                    }
                }

            }
        } else {
            AppLogger.common(TAG, "sendSmsClick，network error");
            showToast(getResources().getString(R.string.publish_live_net_disconnect));
        }

        // The code area slides in on the first press even if the network check failed. Focus then
        // moves to the pin field.
        if (!hasShownEmsAnimation) {
            showEmsLayout();
            hasShownEmsAnimation = true;
        }

        pinInput.requestFocus();
    }

    /**
     * Judges the trimmed text: for the China code any length at or above CHINA_PHONE_LENGTH
     * enables the button, and overseas it must fall in the inclusive min–max range. Empty or null
     * input disables it.
     */
    private void updateSmsButtonState(String phone) {
        if (TextUtils.isEmpty(phone)) {
            setSmsButtonEnabled(false);
        } else {
            if (isDefaultAreaCode()) {
                if (phone.trim().length() >= LoginConstants.CHINA_PHONE_LENGTH) {
                    setSmsButtonEnabled(true);
                } else {
                    setSmsButtonEnabled(false);
                }
            } else {
                if (phone.trim().length() >= LoginConstants.OVERSEAS_PHONE_MIN_LENGTH && phone.trim().length() <= LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                    setSmsButtonEnabled(true);
                } else {
                    setSmsButtonEnabled(false);
                }
            }
        }
    }


    /**
     * Enables Next only when the pin is exactly CODE_LENGTH characters and the phone fits the area
     * code's rule. In those cases it copies both values into the phone and code fields; every
     * failing case resets both to "".
     */
    private void updateNextButton(String phone, String code) {
        if (TextUtils.isEmpty(code) || code.length() != CODE_LENGTH || TextUtils.isEmpty(phone)) {
            nextButton.setEnabled(false);
            this.phone = "";
            this.code = "";
        } else {
            if (isDefaultAreaCode()) {
                if (phone.length() == LoginConstants.CHINA_PHONE_LENGTH) {
                    nextButton.setEnabled(true);
                    this.phone = phone;
                    this.code = code;
                } else {
                    nextButton.setEnabled(false);
                    this.phone = "";
                    this.code = "";
                }
            } else {
                if (phone.length() >= LoginConstants.OVERSEAS_PHONE_MIN_LENGTH && phone.length() <= LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                    nextButton.setEnabled(true);
                    this.phone = phone;
                    this.code = code;
                } else {
                    nextButton.setEnabled(false);
                    this.phone = "";
                    this.code = "";
                }
            }

        }
    }

    /**
     * Checks run in order and the first failure shows a toast and returns false: network, blank
     * phone, phone too short (or, overseas, too long), then a code that is blank or shorter than
     * 4.
     */
    private boolean validateLoginInfo(String phone, String authoCode) {
        Context context = AppResources.getInstance().getContext();
        if (!NetworkUtils2.isNetworkConnected(context)) {
            showToast(context.getString(R.string.publish_live_net_disconnect));
            return false;
        } else if (StringUtils.isBlank(phone)) {
            showToast(context.getString(R.string.login_phone_empty));
            AppLogger.common(TAG, "validateLoginInfoError，phone number is empty");
            return false;
        } else {
            if (isDefaultAreaCode()) {
                if (phone.length() < LoginConstants.CHINA_PHONE_LENGTH) {
                    showToast(context.getString(R.string.login_phone_empty));
                    AppLogger.common(TAG, "validateLoginInfoError：+86 phone number length less than 11");
                    return false;
                }
            } else {
                if (phone.length() < LoginConstants.OVERSEAS_PHONE_MIN_LENGTH) {
                    showToast(context.getString(R.string.login_phone_empty));
                    AppLogger.common(TAG, "validateLoginInfoError:other phone number length less than 7");
                    return false;
                } else if (phone.length() > LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                    showToast(context.getString(R.string.login_phone_empty));
                    AppLogger.common(TAG, "validateLoginInfoError:other phone number length moren than 15");
                    return false;
                }
            }
            if (StringUtils.isBlank(authoCode) || authoCode.length() < 4) {
                showToast(context.getString(R.string.login_password_empty));
                AppLogger.common(TAG, "validateLoginInfoError:code error");
                return false;
            }
            return true;
        }
    }

    /**
     * The China code needs an exact length match; overseas numbers need a length within the
     * inclusive min–max range. Null or empty input is invalid under both.
     */
    private boolean isPhoneValid(String phone) {
        if (isDefaultAreaCode()) {
            if (TextUtils.isEmpty(phone) || phone.length() != LoginConstants.CHINA_PHONE_LENGTH) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(phone) || phone.length() < LoginConstants.OVERSEAS_PHONE_MIN_LENGTH || phone.length() > LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fades the code area in while moving it 66 dp down over 350 ms. The Next button's identical
     * 66 dp slide starts from the set's onAnimationStart, so both move together and Next stays
     * below the revealed area.
     */
    private void showEmsLayout() {
        emsLayout.setVisibility(View.VISIBLE);
        pinInput.setVisibility(View.VISIBLE);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(emsLayout, "translationY", 0f, DensityUtils.dip2px(this, 66));
        ObjectAnimator alpha = ObjectAnimator.ofFloat(emsLayout, "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(350);
        animatorSet.playTogether(alpha, translationY);
        final ObjectAnimator nextTranslationY = ObjectAnimator.ofFloat(nextButton, "translationY", 0f, DensityUtils.dip2px(this, 66));
        nextTranslationY.setDuration(350);
        nextTranslationY.setInterpolator(new LinearInterpolator());

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                nextTranslationY.start();
            }
        });

        animatorSet.start();
    }

    private boolean isDefaultAreaCode() {
        return areaCode == LoginConstants.CHINA_AREA_CODE;
    }

    /**
     * Enabling restores the default "get code" label. Disabling leaves the label as it is, so
     * showCountdownText can write the remaining time on a disabled button.
     */
    private void setSmsButtonEnabled(boolean enable) {
        if (enable) {
            smsLayout.setSelected(true);
            smsButton.setEnabled(true);
            smsButton.setTextColor(getResources().getColor(R.color.app_main_color));
            smsButton.setText(getResources().getString(R.string.mobile_login_string_get_sms_identify));
        } else {
            smsLayout.setSelected(false);
            smsButton.setEnabled(false);
            smsButton.setTextColor(SkinCompat.getColor(R.color.color_skin_C7C7C7));
        }
    }

    /**
     * When reset is true the button is re-enabled with its default label. When false it stays
     * disabled and shows the countdown text passed in.
     */
    @Override
    public void showCountdownText(boolean reset, String text) {
        setSmsButtonEnabled(reset);
        if (!reset) {
            smsButton.setText(text);
        }
    }

    /**
     * Stops the countdown first, then finishes unless the activity is already finishing.
     */
    @Override
    public void showSetPasswordPage() {
        AppLogger.common(TAG, "pageFinish");
        if (getPresenter() != null) {
            getPresenter().cancelCountdown(false);
        }
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Switches from the phone-check layout to the password layout. This also flips
     * getCurrentPageId from the verify id to the new-password id.
     */
    @Override
    public void saveUid(long uid) {
        this.uid = uid;
        checkPhoneLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the presenter's countdown with 60, which then reports each step through
     * showCountdownText.
     */
    @Override
    public void onCodeSent() {
        AnalyticsUtil.logPageStart(this,"click_verificationcode_success");
        getPresenter().startCountdown(this, 60);
    }

    /**
     * Writes the given text into the pin field; the boolean argument is not read here.
     */
    @Override
    public void setAreaCodeEnabled(String text, boolean canModifyPhone) {
        pinInput.setText(text);
    }

    /**
     * Returns "" when encryption throws, after reporting the exception, so callers pass "" to the
     * presenter in that case.
     */
    private String encryptValue(String value) {
        String result = "";
        try {
            result = CryptoUtil.encrypt(value, ServiceHub.getInstance().getAccountService().getCfg());
        } catch (Exception e) {
            ServiceHub.getInstance().getCommonExpandService().reportError(e);
        }
        return result;
    }

    /**
     * The keyframes come from the pin field's right margin with integer division. For a 30 px
     * margin the offsets are 15, -15, 0, -10, 0, -6, 0 over 500 ms, a shake that decays and
     * settles back at 0.
     */
    private void shakePinInput() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pinInput.getLayoutParams();
        ObjectAnimator anim = ObjectAnimator.ofFloat(pinInput, "translationX",
                params.rightMargin / 2, -params.rightMargin / 2, 0,
                -params.rightMargin / 3, 0, -params.rightMargin / 5, 0);
        anim.setDuration(500);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
        // When the shake ends, a non-empty pin is cleared and the keyboard is reopened after a
        // delay, ready for a fresh code.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!TextUtils.isEmpty(pinInput.getText())) {
                    pinInput.setText("");
                    showKeyboardDelayed();
                }
            }
        });
    }

    /**
     * Cancels the countdown with true, unlike the false used when the phone text changes or the
     * page finishes, and logs the failure event.
     */
    @Override
    public void showCodeError() {
        AnalyticsUtil.logEvent(this, "click_verificationcode_failed", "failed");
        getPresenter().cancelCountdown(true);
        AppLogger.common(TAG, "on send sms error");
    }

    /**
     * The error text stays visible until the next phone edit or SMS click hides it.
     */
    @Override
    public void showErrorMessage(String message) {
        emsErrorText.setVisibility(View.VISIBLE);
        emsErrorText.setText(message);
        shakePinInput();
    }

    /**
     * Reports the verify id while the phone-check layout is visible and the new-password id once
     * saveUid has hidden it.
     */
    @Override
    public String getCurrentPageId() {
        if (checkPhoneLayout.getVisibility() == View.VISIBLE) {
            return "setpwd_verify";
        } else {
            return "setpwd_new";
        }
    }

    @Override
    public String getPageName() {
        return "Android_SettingPasswordActivity";
    }

    @Override
    public int getScrollContentViewId() {
        return R.id.ll_container;
    }

    @Override
    public void showToast2(String message) {
        showToast(message);
    }

    /**
     * Null checks cover a skin change that arrives before initViews has found the fields.
     */
    @Override
    public void applySkin() {
        if (phoneInput != null) {
            phoneInput.setTextColor(SkinCompat.getColor(R.color.color_text));
            phoneInput.setHintTextColor(SkinCompat.getColor(R.color.color_skin_BBBEC0));
        }
        if (pinInput != null) {
            pinInput.setTextColor(SkinCompat.getColor(R.color.color_text));
            pinInput.setHintTextColor(SkinCompat.getColor(R.color.color_text_2nd));
            pinInput.setPinBackground(SkinCompat.c(R.drawable.drawable_input_code_background_f5f5f5));
            pinInput.invalidate();
        }
        if (passwordInput != null) {
            passwordInput.setTextColor(SkinCompat.getColor(R.color.color_text));
            passwordInput.setHintTextColor(SkinCompat.getColor(R.color.color_text_2nd));
        }
        if (confirmPasswordInput != null) {
            confirmPasswordInput.setTextColor(SkinCompat.getColor(R.color.color_text));
            confirmPasswordInput.setHintTextColor(SkinCompat.getColor(R.color.color_text_2nd));
        }
    }


    /**
     * Ignored once the activity is destroyed. With needReLogin, the dialog's confirm button
     * finishes the screen when there is no session or token, and otherwise logs out in
     * password-login mode. Without needReLogin the screen finishes at once.
     */
    @Override
    public void onPasswordSet() {
        if (isDestoryed()) {
            return;
        }
        if (needReLogin) {
            CommonUseDialog dialog = new CommonUseDialog(this);
            dialog.setTitle(getResources().getString(R.string.setting_password_success_title)).justShowConfirmBtn().setConfirmBtnText(getResources().getString(R.string.setting_password_success_confirm)).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    UserSession userSession = ServiceHub.getInstance().getAccountService();
                    if (userSession == null || TextUtils.isEmpty(userSession.getToken())) {
                        finish();
                    } else {
                        AppLogger.common(TAG, "logout.........");
                        LoginFactory.getInstance().getLogoutUtil().setPasswordLogin(true);
                        LoginFactory.getInstance().getLogoutUtil().logout(getPageName());
                    }
                }
            });
            if (AppConstants.SHOW_SUCCESS_ICON) {
                ImageView mCustomImageView = new ImageView(this);
                mCustomImageView.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_register_set_success));
                dialog.setCustomCenterView(mCustomImageView);
            }

            // The dialog is the screen width less 80 dp, leaving 40 dp on each side.
            dialog.setDialogWidth(DensityUtils.getScreenWidth(SettingPasswordActivity.this) - DensityUtils.dip2px(SettingPasswordActivity.this, 80f));
            dialog.show();
        } else {
            finish();
        }
        // Posted in both branches. It is sticky, so a subscriber that registers after this point
        // still receives the last success event.
        SettingPasswordSuccessEvent event = new SettingPasswordSuccessEvent();
        EventBusHelper.postSticky(event);
    }

    /**
     * super.onBackPressed is not called, so back does not close the screen by itself; the
     * presenter's handling decides what happens.
     */
    @Override
    public void onBackPressed() {
        if (getPresenter() != null) {
            getPresenter().onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_get_sms) {
            onSendSmsClick();
        } else if (id == R.id.tv_next_check_phone) {
            // Fixed mode sends only the encrypted code, with an empty phone and the known uid.
            // Editable mode runs validateLoginInfo on the stored pair and sends the encrypted
            // phone with a null uid.
            if (!canModifyPhone) {
                if (StringUtils.isBlank(code) || code.length() < 4) {
                    AppLogger.common(TAG, "mCode： " + code);
                    showToast(AppResources.getInstance().getContext().getString(R.string.login_password_empty));
                    return;
                }
                getPresenter().checkCode("", encryptValue(code), uid, String.valueOf(areaCode));
            } else {
                if (validateLoginInfo(phone, code)) {
                    getPresenter().checkCode(encryptValue(phone), encryptValue(code), null, String.valueOf(areaCode));
                }
            }

        } else if (id == R.id.tv_confirm_setting_password) {
            if (isPasswordMatch()) {
                // The phone is sent only in editable mode. It is the value stored by
                // updateNextButton, which is "" if the phone or pin was edited into an invalid
                // state after the check.
                getPresenter().setPassword(encryptValue(password), encryptValue(confirmPassword), uid, canModifyPhone? phone : null, verifyToken);
            } else {
                showToast(getResources().getString(R.string.toast_password_not_match));
            }
        } else if (id == R.id.tv_area_code) {
            SelectAreaCodeActivity.launch(this);
        }
    }

    /**
     * Both fields stay null until their watcher first fires, so an untouched form never matches.
     */
    private boolean isPasswordMatch() {
        return password != null && confirmPassword != null && password.equals(confirmPassword);
    }

    /**
     * Enables Confirm when both passwords are non-null, non-empty and at least MIN_PASSWORD_LENGTH
     * long. Equality is not checked here; a mismatch is caught on click by isPasswordMatch and
     * shown as a toast.
     */
    private void updateConfirmButton() {
        if (password == null) {
            confirmButton.setEnabled(false);
            return;
        }
        if (confirmPassword == null) {
            confirmButton.setEnabled(false);
            return;
        }
        if (password.length() != 0 && confirmPassword.length() != 0) {
            if (password.length() >= LoginConstants.MIN_PASSWORD_LENGTH && confirmPassword.length() >= LoginConstants.MIN_PASSWORD_LENGTH) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
            return;
        }
        confirmButton.setEnabled(false);
    }

    /**
     * Updates the label and the length filter for the new code. setFilters does not re-filter text
     * already in the field, so isPhoneValid then judges the current number under the new rules. A
     * valid number cancels the countdown and re-enables SMS; otherwise SMS is disabled. Next is
     * recomputed either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaCodeChangedEvent event) {
        if (event == null) {
            return;
        }
        areaCode = event.getAreaCode();
        areaCodeView.setText(String.format(getString(R.string.tv_add_area_code), areaCode));
        applyPhoneLengthFilter();
        if (isPhoneValid(phoneInput.getText().toString())) {
            getPresenter().cancelCountdown(true);
            setSmsButtonEnabled(true);
        } else {
            setSmsButtonEnabled(false);
        }
        updateNextButton(phoneInput.getText().toString(), pinInput.getText().toString());
    }

    /**
     * Replaces any existing filters with a single length limit: CHINA_PHONE_LENGTH for the China
     * code, otherwise OVERSEAS_PHONE_MAX_LENGTH.
     */
    private void applyPhoneLengthFilter() {
        if (isDefaultAreaCode()) {
            phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginConstants.CHINA_PHONE_LENGTH)});
        } else {
            phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginConstants.OVERSEAS_PHONE_MAX_LENGTH)});
        }
    }

    @Override
    public void saveToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    /**
     * Shows the spinner next to the SMS button while the presenter is loading and hides it
     * otherwise.
     */
    @Override
    public void showLoading(boolean isLoading ) {
        if (null != smsProgress) {
            smsProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Skipped once destroyed. Confirming the resend prompt finishes the screen.
     */
    @Override
    public void showExitDialog() {
        if (isDestoryed()) {
            return;
        }
        String alertMsg = getString(R.string.resend_authcode_tips);
        CommonUseDialog dialog = new CommonUseDialog(this);
        dialog.hideTitleView().setMessge(alertMsg).setConfirmBtnText(R.string.resend_authcode_confirm).setCancelBtnText(R.string.resend_authcode_cancel).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                finish();
            }
        }).show();
    }

    /**
     * Returns the current login state from the login helper.
     */
    @Override
    public boolean canShowMini() {
        return LoginFactory.getInstance().getLoginUtil().isLogin();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
