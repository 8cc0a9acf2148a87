/*
 * Runs a two-step password setup screen: the user first proves a phone number with an SMS code,
 * then types a new password twice. It starts in one of two modes, an editable phone field or a
 * fixed phone with a known uid and area code, and the canModify flag picks which presenter calls
 * are made. Text watchers keep the send, next and confirm buttons enabled only while the input
 * meets the length rules for the current area code. The presenter answers through the
 * SettingPasswordView callbacks: onUidReceived swaps to the password layout, setToken stores the
 * token later sent with the password, and showSetPasswordSuccess ends the flow. Area code changes
 * arrive as an EventBus event from the area picker.
 */
package com.solrino.kilaaudio.user.other.password;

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

import com.tencent.bugly.crashreport.CrashReport;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.base.account.AccountManager;
import com.solrino.base.account.model.UserAccount;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.base.config.CommonConfigManager;
import com.solrino.collect.login.area.AreaCodeChangedEvent;
import com.solrino.base.log.Logger;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.sink.SinkManager;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.collect.login.area.SelectAreaCodeActivity;
import com.solrino.library.utils.CryptoUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.utils.network.NetworkUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.library.view.ClearEditText;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.ui.pinentry.PinEntryEditText;
import com.solrino.skin.ColorUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingPasswordActivity extends BaseMVPActivity implements View.OnClickListener, SettingPasswordView {

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_CAN_MODIFY_PHONE = "key_can_modify_phone";
    private static final String EMPTY_STRING = "";
    private static final String KEY_UID = "key_uid";
    private static final String KEY_NOT_MODIFY_AREA_CODE = "key_not_modify_area_code";
    private static final String KEY_NEED_RE_LOGIN = "is_need_re_login";
    /**
     * The SMS code must be exactly this many characters for updateNextButton to enable the next
     * button, and at least this many for the click checks in onClick and validateLoginInfo.
     */
    private static final int CODE_LENGTH = 4;
    private static final String TAG = "SettingPasswordActivity";

    private TitleBar mTitleBar;
    private View layoutCheckPhoneNumber;
    private ClearEditText etPhone;
    private ProgressBar pbGetSms;
    private TextView tvGetSmsCheckPhone;
    private View llEmsLayout;
    private TextView tvEmsInputError;
    private PinEntryEditText peetCheckPhone;
    private TextView tvNextCheckPhone;
    private View layoutSettingPassword;
    private ClearEditText etInputPassword;
    private ClearEditText etInputPasswordTemp;
    private TextView tvConfirmSettingPassword;
    private String password;
    private String passwordTemp;
    private TextView tvRegionCode;
    /**
     * Starts at 86, which isChinaAreaCode tests for. With 86 a phone must have 11 digits; any
     * other code allows 7 to 15.
     */
    private int regionCode = 86;
    /**
     * True while the phone field has text. The focus listener reads it to decide whether to show
     * the clear icon when the field gains focus.
     */
    private boolean etTextViewFlag;
    /**
     * Set on the first SMS button tap so that showPinInput, and its slide animation, runs at most
     * once for this activity instance.
     */
    private boolean isSend;
    /**
     * Filled together with phoneMd5 by updateNextButton only when both phone and code are valid;
     * otherwise both are reset to EMPTY_STRING. onClick reads these cached values, not the views.
     */
    private String smsCode;
    private long uid; //登陆时UID
    /**
     * Holds the phone text as typed. It is encrypted only when passed to verifySmsCode, and it is
     * sent raw to submitPassword in editable mode.
     */
    private String phoneMd5;
    private boolean canModify; //是否可修改手机号 true 可以 false 不可修改
    /**
     * Supplied by the presenter through setToken and passed back unchanged to submitPassword.
     */
    private String token;
    /**
     * Read in initIntent with a default of true, so launch() callers, who never set it, get the
     * re-login dialog on success.
     */
    private boolean needReLogin;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * 进入界面方法
     *
     * @param context 上下文
     * @param title   标题
     */
    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, SettingPasswordActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_CAN_MODIFY_PHONE, true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as launchWithPhoneAndRelogin with needReLogin fixed to true.
     */
    public static void launchWithPhone(Context context, String title, String phone, long uid, int areaCode) {
        launchWithPhoneAndRelogin(context, title, phone, uid, areaCode, true);
    }

    /**
     * Opens the screen in fixed-phone mode; initIntent reads the phone, uid and area code extras
     * and locks the phone field.
     */
    public static void launchWithPhoneAndRelogin(Context context, String
            title, String phone, long uid, int areaCode, boolean needReLogin) {
        Intent intent = new Intent(context, SettingPasswordActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra("key_phone", phone);
        intent.putExtra(KEY_UID, uid);
        intent.putExtra(KEY_CAN_MODIFY_PHONE, false);
        intent.putExtra(KEY_NOT_MODIFY_AREA_CODE, areaCode);
        intent.putExtra(KEY_NEED_RE_LOGIN, needReLogin);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_password);
        findViews();
        initIntent();
        bindViewListeners();

    }

    /**
     * Copies the launch extras into fields and sets up the phone row. In fixed mode the phone
     * field cannot take focus and the area code label is disabled. In editable mode the SMS button
     * starts disabled and a length filter is applied.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String titleText = intent.getStringExtra(KEY_TITLE);
            mTitleBar.setTiteTextView(titleText);
            ColorUtils.setBackgroundColor(mTitleBar.bgLayout, R.color.color_background);
            canModify = intent.getBooleanExtra(KEY_CAN_MODIFY_PHONE, false);
            needReLogin = intent.getBooleanExtra(KEY_NEED_RE_LOGIN, true);
            if (!canModify) {
                // A missing extra gives 0, which isChinaAreaCode treats as non-86, so the 7 to 15
                // digit rule then applies.
                regionCode = intent.getIntExtra(KEY_NOT_MODIFY_AREA_CODE, 0);
                uid = intent.getLongExtra(KEY_UID, 0);
                String phone = intent.getStringExtra("key_phone");
                if (!TextUtils.isEmpty(phone)) {
                    etPhone.setText(phone);
                }
                etPhone.setFocusable(false);
                etPhone.setClearIconVisible(false);
                etPhone.setFocusableInTouchMode(false);

                // Enables the send button right away when the passed phone already meets the
                // length rule; an empty or null phone leaves it disabled.
                updateSendSmsButton(phone);
                tvRegionCode.setEnabled(false);
                tvRegionCode.setText(String.format(getString(R.string.tv_add_area_code), regionCode));
            } else {
                etPhone.setFocusable(true);
                etPhone.setFocusableInTouchMode(true);
                updateSendSmsButton(EMPTY_STRING);
                tvRegionCode.setEnabled(true);
                tvRegionCode.setText(String.format(getString(R.string.tv_add_area_code), regionCode));
                // The length filter is set only in editable mode. In fixed mode the field cannot
                // be typed into.
                updatePhoneFilter();
            }
        }
    }

    /**
     * Looks up every view and applies theme colors. applySkin reapplies the same colors when the
     * skin changes.
     */
    private void findViews() {
        mTitleBar = findViewById(R.id.titleBar_setting_password);
        layoutCheckPhoneNumber = findViewById(R.id.layout_check_phone);
        llEmsLayout = findViewById(R.id.ll_ems_layout);
        tvEmsInputError = findViewById(R.id.tv_ems_input_error);
        etPhone = findViewById(R.id.cet_login_phone);
        etPhone.setTextColor(ColorUtils.getColor(R.color.color_text));
        etPhone.setHintTextColor(ColorUtils.getColor(R.color.color_text_2nd));
        pbGetSms = findViewById(R.id.pb_get_sms_loading);
        tvGetSmsCheckPhone = findViewById(R.id.tv_get_sms);
        peetCheckPhone = findViewById(R.id.peet_check_phone);
        peetCheckPhone.setTextColor(ColorUtils.getColor(R.color.color_text));
        peetCheckPhone.setHintTextColor(ColorUtils.getColor(R.color.color_text_2nd));
        peetCheckPhone.setPinBackground(ColorUtils.getDrawable(R.drawable.drawable_input_code_background_f5f5f5));
        tvNextCheckPhone = findViewById(R.id.tv_next_check_phone);
        layoutSettingPassword = findViewById(R.id.layout_setting_password);
        etInputPassword = findViewById(R.id.et_input_password);
        etInputPassword.setTextColor(ColorUtils.getColor(R.color.color_text));
        etInputPassword.setHintTextColor(ColorUtils.getColor(R.color.color_text_2nd));
        etInputPasswordTemp = findViewById(R.id.et_input_password_temp);
        etInputPasswordTemp.setTextColor(ColorUtils.getColor(R.color.color_text));
        etInputPasswordTemp.setHintTextColor(ColorUtils.getColor(R.color.color_text_2nd));
        tvConfirmSettingPassword = findViewById(R.id.tv_confirm_setting_password);
        tvRegionCode = findViewById(R.id.tv_area_code);
    }

    private void bindViewListeners() {
        mTitleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvGetSmsCheckPhone.setOnClickListener(this);
        tvNextCheckPhone.setOnClickListener(this);
        tvRegionCode.setOnClickListener(this);

        // On gaining focus, shows the clear icon only if the field already holds text, using the
        // flag kept by the text callback.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (etTextViewFlag) {
                        etPhone.setClearIconVisible(true);
                    } else {
                        etPhone.setClearIconVisible(false);
                    }
                }
            }
        });
        etPhone.setCallBack(new ClearEditText.TextChangeCallback() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit of the phone hides an earlier code error, then applies the area code
                // length rules before refreshing both buttons.
                tvEmsInputError.setVisibility(View.GONE);
                etTextViewFlag = s.toString().length() > 0;

                if (isChinaAreaCode()) {
                    String phone = s.toString();
                    if (phone.length() > 11) {
                        etPhone.getEditableText().insert(0, s.subSequence(0, 11));
                    }
                    if (phone.length() == 11) {
                        etPhone.setClearIconVisible(true);
                    }
                } else {
                    if (s.toString().length() > 15) {
                        etPhone.getEditableText().insert(0, s.subSequence(0, 15));
                    }
                    if (s.toString().length() >= 7 && s.toString().length() <= 15) {
                        etPhone.setClearIconVisible(true);
                    }
                }
                // Reads the field again rather than using s, so the button checks below see the
                // text as it stands after the edits above.
                String phone = etPhone.getText().toString();

                // Each phone edit clears the presenter's countdown-stopped flag when it is set.
                // onSendSmsFailed and an area code change set it to true.
                if (((SettingPasswordPresenter) getPresenter()).isCountDownStopped()) {
                    ((SettingPasswordPresenter) getPresenter()).setCountDownStopped(false);
                }


                String code = peetCheckPhone.getText().toString();
                updateSendSmsButton(phone);
                updateNextButton(phone, code);
            }
        });
        // The entered code goes straight to updateNextButton together with the current phone,
        // which decides whether next is enabled and caches both values.
        peetCheckPhone.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence cs) {
                String phone = etPhone.getText().toString();
                updateNextButton(phone, cs.toString());
            }
        });

        tvConfirmSettingPassword.setOnClickListener(this);

        etInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the first password in a field that updateConfirmButton and passwordsMatch
                // read, then recomputes the confirm button.
                password = etInputPassword.getText().toString();
                etInputPassword.setClearIconVisible(password.length() > 0);
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        etInputPasswordTemp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same handling for the repeated password, stored in passwordTemp.
                passwordTemp = etInputPasswordTemp.getText().toString();
                etInputPasswordTemp.setClearIconVisible(passwordTemp.length() > 0);
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enables confirm only when both entries exist and each has at least 6 characters; for
     * example, lengths 6 and 5 leave it disabled. Whether the two entries are equal is checked
     * later, on click, by passwordsMatch.
     */
    private void updateConfirmButton() {
        if (password == null) {
            tvConfirmSettingPassword.setEnabled(false);
        } else if (passwordTemp == null) {
            tvConfirmSettingPassword.setEnabled(false);
        } else if (password.length() == 0 || passwordTemp.length() == 0) {
            tvConfirmSettingPassword.setEnabled(false);
        } else if (password.length() >= 6 && passwordTemp.length() >= 6) {
            tvConfirmSettingPassword.setEnabled(true);
        } else {
            tvConfirmSettingPassword.setEnabled(false);
        }
    }

    /**
     * Enables the send button from the trimmed phone length. With area code 86 the phone needs at
     * least 11 characters, so "1380013800" with 10 stays disabled. For other codes it needs 7 to
     * 15, so "1234567" enables it. Empty or null input always disables it.
     */
    private void updateSendSmsButton(String phone) {
        if (TextUtils.isEmpty(phone)) {
            setGetSmsEnabled(false);
            return;
        }
        if (isChinaAreaCode()) {
            if (phone.trim().length() >= 11) {
                setGetSmsEnabled(true);
            } else {
                setGetSmsEnabled(false);
            }
        } else {
            if (phone.trim().length() >= 7 && phone.trim().length() <= 15) {
                setGetSmsEnabled(true);
            } else {
                setGetSmsEnabled(false);
            }
        }

    }

    /**
     * Enables next only when the code has exactly CODE_LENGTH characters and the untrimmed phone
     * fits the region: exactly 11 for 86, 7 to 15 otherwise. On success it caches phone and code
     * in phoneMd5 and smsCode. In every other branch it clears both, so a code of "123" leaves
     * next disabled and empties the cache.
     */
    private void updateNextButton(String phone, String code) {


        if (!TextUtils.isEmpty(code) && code.length() == CODE_LENGTH) {
            if (!TextUtils.isEmpty(phone)) {
                if (isChinaAreaCode()) {
                    if (phone.length() == 11) {
                        tvNextCheckPhone.setEnabled(true);
                        this.phoneMd5 = phone;
                        this.smsCode = code;
                    } else {
                        tvNextCheckPhone.setEnabled(false);
                        this.phoneMd5 = EMPTY_STRING;
                        this.smsCode = EMPTY_STRING;
                    }
                } else {
                    if (phone.length() >= 7 && phone.length() <= 15) {
                        tvNextCheckPhone.setEnabled(true);
                        this.phoneMd5 = phone;
                        this.smsCode = code;
                    } else {
                        tvNextCheckPhone.setEnabled(false);
                        this.phoneMd5 = EMPTY_STRING;
                        this.smsCode = EMPTY_STRING;
                    }
                }

            } else {
                tvNextCheckPhone.setEnabled(false);
                this.phoneMd5 = EMPTY_STRING;
                this.smsCode = EMPTY_STRING;
            }
        } else {
            tvNextCheckPhone.setEnabled(false);
            this.phoneMd5 = EMPTY_STRING;
            this.smsCode = EMPTY_STRING;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_sms:
                onSendSmsClick();
                break;
            case R.id.tv_next_check_phone:
                // In fixed mode no phone is sent. Verification goes by uid and the cached code,
                // and only the code length is checked.
                if (!canModify) {
                    if (!StringUtils.isEmpty(smsCode) && smsCode.length() >= CODE_LENGTH) {
                        ((SettingPasswordPresenter) getPresenter()).verifySmsCode(EMPTY_STRING, smsCode, uid,
                                String.valueOf(regionCode));
                        return;
                    }
                    Logger.log(TAG, "mCode： " + smsCode);
                    showToast(AppInitializer.getInstance().getContext().getString(R.string.login_password_empty));
                    return;
                }
                // In editable mode the full input check runs first, then the phone is encrypted
                // with the same helper used for passwords and no uid is passed.
                if (validateLoginInfo(phoneMd5, smsCode)) {
                    ((SettingPasswordPresenter) getPresenter()).verifySmsCode(encryptPassword(phoneMd5), smsCode, null,
                            String.valueOf(regionCode));
                }
                break;
            case R.id.tv_confirm_setting_password:
                // Equality is checked only here; updateConfirmButton checks length alone. The
                // phone is sent only in editable mode, the uid may be the one set by
                // onUidReceived, and the token is whatever setToken last stored.
                if (passwordsMatch()) {
                    String phone = canModify ? phoneMd5 : null;
                    ((SettingPasswordPresenter) getPresenter()).submitPassword(encryptPassword(password),
                            encryptPassword(passwordTemp), uid, phone, token);
                } else {
                    showToast(getResources().getString(R.string.toast_password_not_match));
                }
                break;
            case R.id.tv_area_code:
                // The chosen code comes back as an AreaCodeChangedEvent handled in
                // onEventMainThread, not as an activity result.
                SelectAreaCodeActivity.launch(this);
                break;
            default:
                break;


        }
    }

    /**
     * Null-safe equality of the two entries; when either is still null the result is false and the
     * mismatch toast is shown.
     */
    private boolean passwordsMatch() {
        return password != null && passwordTemp != null && password.equals(passwordTemp);
    }

    /**
     * Encrypts with the secret key from the common configuration. Any exception is posted to the
     * crash reporter and the method returns its initial empty result instead of throwing, so
     * callers go on with that value.
     */
    private String encryptPassword(String password) {
        String encryptResult = "";
        try {
            DataCommonConfiguration dataCommonConfiguration = CommonConfigManager.getInstance().getCommonConfiguration();
            String aesKey = "";
            if (dataCommonConfiguration != null && !TextUtils.isEmpty(dataCommonConfiguration.getSecretKey())) {
                aesKey = dataCommonConfiguration.getSecretKey();
            }
            encryptResult = CryptoUtils.encrypt(password, aesKey);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

        return encryptResult;
    }

    /**
     * 检测登录信息是否正确
     *
     * @param phone 电话号码
     * @param code  验证码
     * @return true : 登录信息正确
     */
    private boolean validateLoginInfo(String phone, String code) {

        if (!NetworkUtils.isNetworkAvailable(AppInitializer.getInstance().getContext())) {
            showToast(AppInitializer.getInstance().getContext().getString(R.string.publish_live_net_disconnect));
            return false;
        }

        if (StringUtils.isEmpty(phone)) {
            showToast(AppInitializer.getInstance().getContext().getString(R.string.login_phone_empty));
            Logger.log(TAG, "validateLoginInfoError，phone number is empty");
            return false;
        }
        if (isChinaAreaCode()) {
            if (phone.length() < 11) {
                showToast(AppInitializer.getInstance().getContext().getString(R.string.login_phone_empty));
                Logger.log(TAG, "validateLoginInfoError：+86 phone number length less than 11");
                return false;
            }
        } else {
            if (phone.length() < 7) {
                showToast(AppInitializer.getInstance().getContext().getString(R.string.login_phone_empty));
                Logger.log(TAG, "validateLoginInfoError:other phone number length less than 7");
                return false;
            }
            if (phone.length() > 15) {
                showToast(AppInitializer.getInstance().getContext().getString(R.string.login_phone_empty));
                Logger.log(TAG, "validateLoginInfoError:other phone number length moren than 15");
                return false;
            }

        }

        // Here the code needs at least CODE_LENGTH characters, while updateNextButton asks for
        // exactly that many before it caches the code.
        if (StringUtils.isEmpty(code) || code.length() < CODE_LENGTH) {
            showToast(AppInitializer.getInstance().getContext().getString(R.string.login_password_empty));
            Logger.log(TAG, "validateLoginInfoError:code error");
            return false;
        }

        return true;
    }

    /**
     * sms点击事件
     */
    private void onSendSmsClick() {
        tvEmsInputError.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(this)) {
            AnalyticsUtils.onEvent(this, "click_verificationcode");
            setGetSmsEnabled(false);
            String phone = etPhone.getText().toString();
            if (!canModify) {
                ((SettingPasswordPresenter) getPresenter()).sendSmsCodeByUid(uid, phone, String.valueOf(regionCode));
            } else {
                if (StringUtils.isEmpty(phone)) {
                    showToast(getResources().getString(R.string.login_phone_empty));
                } else if (isChinaAreaCode()) {
                    if (phone.length() == 11) {
                        ((SettingPasswordPresenter) getPresenter()).sendSmsCode(this, phone, String.valueOf(regionCode));
                    } else {
                        showToast(getResources().getString(R.string.login_phone_empty));
                    }
                } else {
                    if (phone.length() >= 7 && phone.length() <= 15) {
                        ((SettingPasswordPresenter) getPresenter()).sendSmsCode(this, phone, String.valueOf(regionCode));
                    } else {
                        showToast(getResources().getString(R.string.login_phone_empty));
                    }
                }
            }
        } else {
            Logger.log(TAG, "sendSmsClick，network error");
            showToast(getResources().getString(R.string.publish_live_net_disconnect));
        }

        // Runs whether or not a request was sent, so the code input is revealed and focused on the
        // first tap even without network.
        if (!isSend) {
            showPinInput();
            isSend = true;
        }
        peetCheckPhone.requestFocus();
    }

    /**
     * Makes the code row visible and slides it down 66dp while fading it in over 350 ms. The next
     * button slides by the same distance and time, started from the set's start callback so both
     * move together.
     */
    private void showPinInput() {
        llEmsLayout.setVisibility(View.VISIBLE);
        peetCheckPhone.setVisibility(View.VISIBLE);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(llEmsLayout, "translationY", 0f,
                DensityUtils.dip2px(this, 66));
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(llEmsLayout, "alpha", 0f, 1f);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(350);
        animatorSet.playTogether(animator2, animator1);

        final ObjectAnimator animator3 = ObjectAnimator.ofFloat(tvNextCheckPhone, "translationY", 0f,
                DensityUtils.dip2px(this, 66));
        animator3.setDuration(350);
        animator3.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                animator3.start();

            }
        });
        animatorSet.start();

    }

    /**
     * Waits 350 ms before toggling the soft keyboard, giving the code field time to be ready. The
     * Handler is created on the calling thread, here the main thread from an animation callback,
     * and any exception is only printed.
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

    @Override
    public void setPinText(String text, boolean fromUser) {
        peetCheckPhone.setText(text);

    }

    @Override
    public void showError(String text) {
        showToast(text);
    }

    @Override
    public void setSmsButtonState(boolean isEnable, String content) {
        setGetSmsEnabled(isEnable);
        if (!isEnable) {
            tvGetSmsCheckPhone.setText(content);
        }

    }

    /**
     * Sets enabled state and text color together. Only the enabled branch resets the label, so a
     * disabled button keeps whatever text it showed before.
     */
    private void setGetSmsEnabled(boolean isEnable) {
        if (isEnable) {
            tvGetSmsCheckPhone.setEnabled(true);
            tvGetSmsCheckPhone.setTextColor(getResources().
                    getColor(R.color.color_915AF6));
            tvGetSmsCheckPhone.setText(getResources().
                    getString(R.string.mobile_login_string_get_sms_identify));
        } else {
            tvGetSmsCheckPhone.setEnabled(false);
            tvGetSmsCheckPhone.setTextColor(getResources().getColor(R.color.color_C7C7C7));
        }

    }

    @Override
    public void setLoading(boolean loading) {
        // Null check guards calls that arrive before findViews has run.
        if (null != pbGetSms) {
            pbGetSms.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSendSmsSuccess() {
        AnalyticsUtils.onEvent(this, "click_verificationcode_success");
        ((SettingPasswordPresenter) getPresenter()).startCountDown(this, 60);
    }


    @Override
    public void onSendSmsFailed() {
        AnalyticsUtils.onEventValue(this, "click_verificationcode_failed", "failed");
        ((SettingPasswordPresenter) getPresenter()).setCountDownStopped(true);
        Logger.log(TAG, "on send sms error");
    }

    @Override
    public void showResendConfirm() {
        // Skips the dialog once the activity is destroyed. Choosing confirm finishes the screen.
        if (isDestoryed()) {
            return;
        }
        String mTips = getString(R.string.resend_authcode_tips);
        new CommonUseDialog(this).hideTitle()
                .setContent(mTips)
                .setConfirmTextRes(R.string.resend_authcode_confirm)
                .setCancelTextRes(R.string.resend_authcode_cancel)
                .setConfirmListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onPageFinish() {
        Logger.log(TAG, "pageFinish");
        if (null != getPresenter()) {
            ((SettingPasswordPresenter) getPresenter()).setCountDownStopped(false);
        }
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        if (null != getPresenter()) {
            ((SettingPasswordPresenter) getPresenter()).handleBackPressed();
        }
    }

    /**
     * Kept separate from createPresenter so that a subclass can supply its own presenter.
     */
    protected SettingPasswordPresenter buildPresenter() {
        SettingPasswordPresenter presenter = new SettingPasswordPresenter();
        return presenter;

    }

    @Override
    public void onUidReceived(long uid) {
        this.uid = uid;
        layoutCheckPhoneNumber.setVisibility(View.GONE);
        layoutSettingPassword.setVisibility(View.VISIBLE);
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void showInputError(String error) {
        tvEmsInputError.setVisibility(View.VISIBLE);
        tvEmsInputError.setText(error);
        shakePinInput();
    }

    /**
     * Derives shake offsets from the code field's right margin using integer division. A 30px
     * margin gives 15, -15, 0, -10, 0, -6, 0. The cast requires the field's parent to be a
     * LinearLayout. When the shake ends, a non-empty code is cleared and the keyboard is toggled
     * after the delay.
     */
    private void shakePinInput() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) peetCheckPhone.getLayoutParams();

        ObjectAnimator shake = ObjectAnimator.ofFloat(peetCheckPhone, "translationX",
                layoutParams.rightMargin / 2, -layoutParams.rightMargin / 2, 0, -layoutParams.rightMargin / 3, 0,
                -layoutParams.rightMargin / 5, 0);
        shake.setDuration(500);
        shake.setInterpolator(new LinearInterpolator());
        shake.start();
        shake.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!TextUtils.isEmpty(peetCheckPhone.getText())) {
                    peetCheckPhone.setText("");
                    showKeyboardDelayed();
                }
            }
        });
    }

    @Override
    public void showSetPasswordSuccess() {
        if (isDestoryed()) {
            return;
        }
        if (needReLogin) {
            final CommonUseDialog confirmDialog = new CommonUseDialog(this);
            confirmDialog.setTitleText(getResources()
                    .getString(R.string.setting_password_success_title)).hideCancelButton().setConfirmText(getResources()
                    .getString(R.string.setting_password_success_confirm)).setConfirmListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    UserAccount userAccount = (UserAccount) AccountManager.getInstance().getCurrentAccount();
                    if (userAccount != null && !TextUtils.isEmpty(userAccount.getToken())) {
                        SinkManager.getInstance().getLoginSink().setForceLogin(true);
                        SinkManager.getInstance().getLoginSink().toLogin(getPageName());
                    } else {
                        finish();
                    }
                }
            });
            ImageView imageView = new ImageView(this);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.kl_icon_register_set_success));
            confirmDialog.setCustomView(imageView);
            // The dialog is the screen width less 80dp, leaving 40dp each side.
            confirmDialog.setDialogWidth(DensityUtils.getScreenWidth(this) - DensityUtils
                    .dip2px(this, 80));
            confirmDialog.show();
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaCodeChangedEvent areaCodeEvent) {
        if (areaCodeEvent != null) {
            regionCode = areaCodeEvent.getAreaCode();
            tvRegionCode.setText(String.format(getString(R.string.tv_add_area_code), regionCode));
            updatePhoneFilter();
            if (isPhoneValid(etPhone.getText().toString())) {
                ((SettingPasswordPresenter) getPresenter()).setCountDownStopped(true);
                setGetSmsEnabled(true);
            } else {
                setGetSmsEnabled(false);
            }
            updateNextButton(etPhone.getText().toString(), peetCheckPhone.getText().toString());
        }
    }

    /**
     * The only area code with a special rule; every other value falls under the 7 to 15 digit
     * rule.
     */
    private boolean isChinaAreaCode() {
        return regionCode == 86;
    }

    /**
     * Caps typed input at 11 characters for 86 and 15 otherwise, matching the upper bounds used by
     * the button checks.
     */
    private void updatePhoneFilter() {
        if (isChinaAreaCode()) {
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        }
    }

    /**
     * Uses the same bounds as updateNextButton: exactly 11 for 86, 7 to 15 otherwise, with no
     * trimming.
     */
    private boolean isPhoneValid(String phone) {
        if (isChinaAreaCode()) {
            if (TextUtils.isEmpty(phone)) {
                return false;
            } else if (phone.length() != 11) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(phone)) {
                return false;
            } else if (phone.length() < 7 || phone.length() > 15) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean canShowMini() {
        return SinkManager.getInstance().getPlayerSink().canShowMini();
    }

    @Override
    public String getCurrentPageId() {
        if (layoutCheckPhoneNumber.getVisibility() == View.VISIBLE) {
            return "setpwd_verify";
        }
        return "setpwd_new";
    }

    @Override
    public void applySkin() {
        super.applySkin();
        //set on apply skin
        if (null != etPhone) {
            etPhone.setTextColor(ColorUtils.getColor(R.color.color_text));
            etPhone.setHintTextColor(ColorUtils.getColor(R.color.color_text_2nd));
        }
        if (null != peetCheckPhone) {
            peetCheckPhone.setTextColor(ColorUtils.getColor(R.color.color_text));
            peetCheckPhone.setHintTextColor(ColorUtils.getColor(R.color.color_text_2nd));
            peetCheckPhone.setPinBackground(ColorUtils.getDrawable(R.drawable.drawable_input_code_background_f5f5f5));
            peetCheckPhone.invalidate();
        }
        if (null != etInputPassword) {
            etInputPassword.setTextColor(ColorUtils.getColor(R.color.color_text));
            etInputPassword.setHintTextColor(ColorUtils.getColor(R.color.color_text_2nd));
        }
        if (null != etInputPasswordTemp) {
            etInputPasswordTemp.setTextColor(ColorUtils.getColor(R.color.color_text));
            etInputPasswordTemp.setHintTextColor(ColorUtils.getColor(R.color.color_text_2nd));
        }
    }

    @Override
    public String getPageName() {
        return "Android_SettingPasswordActivity";
    }

    @Override
    protected int getScrollContentViewId() {
        return R.id.ll_container;
    }

    @Override
    protected MvpView getUI() {
        return this;
    }
}
