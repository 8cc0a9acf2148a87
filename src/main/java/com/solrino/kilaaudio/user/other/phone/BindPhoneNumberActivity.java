package com.solrino.kilaaudio.user.other.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.analytics.AnalyticsTracker.AnalyticsEventBuilder;
import uxa.UxaPageProvider;
import com.solrino.base.account.AccountManager;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.collect.login.area.AreaCodeChangedEvent;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.skin.ColorUtils;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.user.login.verify.LoginVerifyHelper;
import com.solrino.collect.login.area.SelectAreaCodeActivity;
import com.solrino.library.utils.CryptoUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.library.utils.network.NetworkUtils;
import com.solrino.library.view.ClearEditText;
import com.solrino.library.view.SafeClickListener;
import com.solrino.verify.BindManager;
import com.solrino.verify.BindResultListener;
import com.solrino.ui.pinentry.PinEntryEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneNumberActivity extends BaseMVPActivity implements BindPhoneView {

    public static final String TAG = "BindPhoneNumberActivity";
    public static final String ANDROID_TAG = "Android_BindPhoneNumberActivity";
    private static final int SMS_CODE_LENGTH = 4;

    private ClearEditText phoneEditText;
    private TextView smsButton;
    private PinEntryEditText smsEditText;
    private ImageView backButton;
    private ProgressBar loadingProgress;
    private TextView errorText;
    private View cellphoneLayout;
    private TextView areaCodeText;

    private LoginVerifyHelper verifyHelper;

    private boolean isRegister;
    /**
     * 手机是否输入内容标记
     */
    private boolean phoneHasText;
    /**
     * 区号
     */
    private int countryCode = 86;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context, boolean isRegister) {
        Intent intent = new Intent(context, BindPhoneNumberActivity.class);
        intent.putExtra("isRegister", isRegister);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode, boolean isRegister) {
        Intent intent = new Intent(activity, BindPhoneNumberActivity.class);
        intent.putExtra("isRegister", isRegister);
        if (activity instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) activity).getUxaPageId());
        }

        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void backToHome() {
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone_number);
        initViews();
        readRegisterExtra();
        bindListeners();
        resetState();
        initVerifyStatus();
    }

    private void initVerifyStatus() {
        cellphoneLayout.setVisibility(View.GONE);
        if (BindManager.getInstance().isReady(getCurrentPageId())) {
            initVerifyHelper();
        } else {
            BindManager.getInstance().prepare("", new BindResultListener() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        initVerifyHelper();
                    } else {
                        cellphoneLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    private void initVerifyHelper() {
        verifyHelper = new LoginVerifyHelper(this);
        BindManager.getInstance().register(this, getCurrentPageId(), 2, verifyHelper);
        verifyHelper.setRegister(isRegister);
        cellphoneLayout.setVisibility(View.GONE);
    }

    @Override
    public String getCurrentPageId() {
        return "user_verify";
    }

    /**
     * 初始化view
     */
    private void initViews() {
        areaCodeText = (TextView) findViewById(R.id.tv_area_code);
        areaCodeText.setText(String.format(getString(R.string.tv_add_area_code), countryCode));
        // 输入框
        phoneEditText = (ClearEditText) findViewById(R.id.cet_login_phone);
        phoneEditText.setTextColor(ColorUtils.getColor(R.color.color_text));
        phoneEditText.setHintTextColor(ColorUtils.getColor(R.color.color_text_2nd));

        updateInputFilters();
        // 发送验证码
        smsButton = (TextView) findViewById(R.id.tv_get_sms);
        // 验证码
        smsEditText = (PinEntryEditText) findViewById(R.id.cet_login_sms);
        // 返回
        backButton = (ImageView) findViewById(R.id.iv_back);
        loadingProgress = (ProgressBar) findViewById(R.id.pb_get_sms_loading);
        errorText = (TextView) findViewById(R.id.tv_ems_input_error);
        cellphoneLayout = findViewById(R.id.ll_cellphone);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        areaCodeText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SelectAreaCodeActivity.launch(BindPhoneNumberActivity.this);
            }
        });
    }

    /**
     * 启动的时候判断是否是注册流程还是登录流程
     */
    private void readRegisterExtra() {
        Intent intent = getIntent();

        if (null != intent) {
            isRegister = intent.getBooleanExtra("isRegister", false);
        }
    }

    @Override
    public boolean isRegisterMode() {
        return isRegister;
    }

    private void resetState() {
        refreshSendButton("");
        tryVerify("", "", "");
    }

    protected BindPhonePresenter newPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public void onSendCodeResult(boolean succ, String error) {
        updateSendButton(succ);
        if (!succ) {
            smsButton.setText(error);
        }
    }

    @Override
    public void setSmsCode(String smsCode, boolean login) {
        smsEditText.setText(smsCode);
    }

    @Override
    public void showSmsInput() {
        smsEditText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSmsCodeRequested() {
        ((BindPhonePresenter) getPresenter()).setSmsCodeSent(true);
    }

    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);

        if (isRegister) {
            MainActivity.launch(this, false, 0);
        }

        closeActivity();
    }

    @Override
    public void clearSmsInput() {
        smsEditText.setText("");
    }

    private void updateSendButton(boolean canSend) {
        if (canSend) {
            smsButton.setClickable(true);
            ColorUtils.setTextColor(smsButton, R.color.color_FF8383);
            smsButton.setText(getResources().getString(R.string.mobile_login_string_get_sms_identify));
        } else {
            smsButton.setClickable(false);
            ColorUtils.setTextColor(smsButton, R.color.color_skin_C7C7C7);
        }
    }

    private void refreshSendButton(String phone) {
        if (isPhoneValid(phone)) {
            updateSendButton(true);
        } else {
            updateSendButton(false);
        }
    }

    private void tryVerify(String phone, String smsCode, String countryCode) {
        if (!TextUtils.isEmpty(smsCode) && (smsCode.length() == SMS_CODE_LENGTH)) {
            if (TextUtils.isEmpty(phone)) {
                return;
            }
            if (isChinaNumber()) {
                if (phone.length() == 11) {
                    ((BindPhonePresenter) getPresenter()).bindPhone(phoneEditText.getText().toString(), smsEditText.getText().toString(), countryCode);
                }
            } else {
                if (phone.length() >= 7 && phone.length() <= 15) {
                    ((BindPhonePresenter) getPresenter()).bindPhone(phoneEditText.getText().toString(),
                            smsEditText.getText().toString(), countryCode);
                }
            }
        }
    }

    /**
     * 给控件添加监听
     */
    private void bindListeners() {
        smsButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                trackSendVerifyCode(phoneEditText.getText().toString());
                sendVerifyCode();
            }
        });

        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (phoneHasText) {
                        phoneEditText.setClearIconVisible(true);
                    } else {
                        phoneEditText.setClearIconVisible(false);
                    }
                }
            }
        });

        phoneEditText.setCallBack(new ClearEditText.TextChangeCallback() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                errorText.setVisibility(View.GONE);
                phoneHasText = s.toString().length() > 0;

                if (isChinaNumber()) {
                    if (s.toString().length() > 11) {
                        phoneEditText.getEditableText().insert(0, s.subSequence(0, 11));
                    }

                    if (s.toString().length() == 11) {
                        phoneEditText.setClearIconVisible(true);
                    }
                } else {
                    if (s.toString().length() > 15) {
                        phoneEditText.getEditableText().insert(0, s.subSequence(0, 15));
                    }

                    if (s.toString().length() >= 7 && s.toString().length() <= 15) {
                        phoneEditText.setClearIconVisible(true);
                    }
                }

                String phone = phoneEditText.getText().toString();

                if (((BindPhonePresenter) getPresenter()).isSmsCodeSent()) {
                    ((BindPhonePresenter) getPresenter()).setSmsCodeSent(false);
                }

                String smsCode = smsEditText.getText().toString();

                refreshSendButton(phone);
                tryVerify(phone, smsCode, String.valueOf(countryCode));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        smsEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                String phone = phoneEditText.getText().toString();
                tryVerify(phone, str.toString(), String.valueOf(countryCode));
            }
        });

    }

    /**
     * 点击发送验证码或者再次发送验证码
     */
    private void sendVerifyCode() {
        errorText.setVisibility(View.GONE);
        if (NetworkUtils.isConnected(this)) {
            AnalyticsUtils.onEvent(BindPhoneNumberActivity.this, "click_verificationcode");

            updateSendButton(false);
            String phone = phoneEditText.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.show(getResources().getString(R.string.login_phone_empty));
            } else {
                if (isChinaNumber()) {
                    if (phone.length() < 11) {
                        ToastUtils.show(getResources().getString(R.string.login_phone_empty));
                    } else {
                        ((BindPhonePresenter) getPresenter()).startCountDown(this, 60);
                        ((BindPhonePresenter) getPresenter()).requestSmsCode(this, phone, String.valueOf(countryCode));
                    }
                } else {
                    if (phone.length() >= 7 && phone.length() <= 15) {
                        ((BindPhonePresenter) getPresenter()).startCountDown(this, 60);
                        ((BindPhonePresenter) getPresenter()).requestSmsCode(this, phone, String.valueOf(countryCode));
                    } else {
                        ToastUtils.show(getResources().getString(R.string.login_phone_empty));
                    }
                }
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.publish_live_net_disconnect));
        }

        if (smsEditText.getVisibility() != View.VISIBLE) {
            smsEditText.setVisibility(View.VISIBLE);
        }
        smsEditText.requestFocus();

        showKeyboardDelayed();
    }

    private void showKeyboardDelayed() {
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 350);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void closeActivity() {
        if (!isFinishing() && !isActivityDestoryed()) {
            finish();
        }
    }

    @Override
    public void showLoading(boolean show) {
        if (loadingProgress != null) {
            loadingProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        if (errorText != null && error != null) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(error);
            smsEditText.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showCellphoneLayout() {
        cellphoneLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaCodeChangedEvent event) {
        if (event != null) {
            countryCode = event.getAreaCode();
            areaCodeText.setText(String.format(getString(R.string.tv_add_area_code), countryCode));
            updateInputFilters();
            if (isPhoneValid(phoneEditText.getText().toString())) {
                updateSendButton(true);
            } else {
                updateSendButton(false);
            }
        }
    }

    private void updateInputFilters() {
        if (isChinaNumber()) {
            phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        }
    }

    private boolean isChinaNumber() {
        return countryCode == 86;
    }

    private boolean isPhoneValid(String phone) {
        if (isChinaNumber()) {
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(phone) || phone.length() < 7 || phone.length() > 15) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackVerifyShow();
        if (verifyHelper != null) {
            verifyHelper.onResume();
        }
    }

    private void trackVerifyShow() {
        AnalyticsTracker.getInstance()
                .createEvent("default", "user_verify_show_v1")
                .setType("7")
                .setCurrentPage(getCurrentPageId())
                .setSourcePage(getSourcePageId())
                .commit();
    }

    private void trackSendVerifyCode(String phone) {
        AnalyticsEventBuilder build = AnalyticsTracker.getInstance().createEvent("register", "click_send_verify_code");
        Map<String, String> map = new HashMap<>(2);
        String encryptData = "";
        try {
            DataCommonConfiguration data = AccountManager.getInstance().getCommonConfiguration();
            String key = data != null && !TextUtils.isEmpty(data.getSecretKey()) ? data.getSecretKey() : "";
            encryptData = CryptoUtils.encrypt(phone, key);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        map.put("cellphone", countryCode + " " + encryptData);
        build.setCurrentPage(getCurrentPageId()).setSourcePage(getSourcePageId()).setType("1").setExtras(map).commit();
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (phoneEditText != null) {
            phoneEditText.setTextColor(ColorUtils.getColor(R.color.color_text));
            phoneEditText.setHintTextColor(ColorUtils.getColor(R.color.color_text_2nd));
        }
    }
}
