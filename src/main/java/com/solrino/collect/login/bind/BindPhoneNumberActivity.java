/*
 * Screen where the user binds a phone number, either through a one-tap quick login service or by
 * entering the number and an SMS code. The presenter does the network requests and the countdown.
 * onCreateExecute builds the views, reads isRegister, wires listeners, disables the send button
 * and then tries quick binding. The manual cellphone layout is shown when the channel is overseas,
 * when no quick service is found, or when quick login reports it cannot be used. On the manual
 * path, typing trims the number to the area's length rules and toggles the send button. Tapping
 * send logs the encrypted number, starts a 60-second countdown and requests a code. A complete
 * 4-character code with a valid number submits the bind. The areaCode field is replaced by
 * AreaCodeChangedEvent from the area picker and drives every length check. Success sets RESULT_OK,
 * opens the community page when registering, and finishes.
 */
package com.solrino.collect.login.bind;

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

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.encrypt.CryptoUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.LoginCallback;
import com.solrino.collect.login.LoginConstants;
import com.solrino.collect.login.area.AreaCodeChangedEvent;
import com.solrino.collect.login.area.SelectAreaCodeActivity;
import com.solrino.collect.login.service.QuickLoginService;
import com.solrino.collect.route.CollectModule;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.ui.pinentry.PinEntryEditText;
import com.solrino.ui.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.ServiceHub;
import ui.click.DebouncedClickListener;
import net.lanvotro.NetworkUtils2;
import router.UxRouter;
import analytics3.AnalyticsUtil;
import uxa.UxaPageProvider;

public class BindPhoneNumberActivity extends BaseMVPActivity<BindPhoneNumberPresenter>
        implements BindPhoneNumberView {
    public static final String TAG = "Android_BindPhoneNumberActivity";
    public static final String LOG_TAG = "BindPhoneNumberActivity";
    /**
     * submitIfValid binds only when the code has exactly this many characters.
     */
    private final static int SMS_CODE_LENGTH = 4;

    private ClearEditText phoneEditText;
    private PinEntryEditText smsEditText;
    private TextView tvGetSms;
    private ImageView ivBack;
    private ProgressBar loadingProgress;
    private TextView errorText;
    private TextView areaCodeText;
    /**
     * Read from the launch intent. It decides whether the community page opens after a successful
     * bind, is exposed through isRegisterMode, and is passed to quick login.
     */
    private boolean isRegister;
    /**
     * Set on every phone text change and read by the focus listener to decide whether the clear
     * icon shows.
     */
    private boolean hasPhoneInput;
    private View cellphoneLayout;

    private QuickLoginService quickLoginService;
    /**
     * Starts as the China code. isChinaArea, the input length filter and every phone validity
     * check switch on this value.
     */
    private int areaCode = LoginConstants.CHINA_AREA_CODE;

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void backToHome() {
    }

    /**
     * Forwards the caller's page id as the source when it provides one. FLAG_ACTIVITY_NEW_TASK is
     * added for non-Activity contexts, because Android requires it to start an activity from them.
     */
    public static void launch(Context context, boolean isRegister) {
        Intent intent = new Intent(context, BindPhoneNumberActivity.class);
        intent.putExtra("isRegister", isRegister);
        // 添加来源埋点id
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected BindPhoneNumberPresenter createPresenter() {
        return new BindPhoneNumberPresenter();
    }

    /**
     * initView must run first, because the later steps use its views. resetState runs after
     * bindListeners to leave the send button disabled. initQuickLogin runs last because it decides
     * whether the manual layout is visible.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone_number);
        initView();
        initData();
        bindListeners();
        resetState();
        initQuickLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the quick login state and drops the reference, so the null checks in onResume and
        // elsewhere skip it afterwards.
        if (quickLoginService != null) {
            quickLoginService.clearLoginState();
            quickLoginService = null;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true opts this screen into the event bus, which the AreaCodeChangedEvent
        // subscriber below depends on.
        return true;
    }

    /**
     * Called on the main thread after the area picker changes the code. The length filter and the
     * send button are re-evaluated against the text already typed. For example, a number valid
     * under the China rule may fall outside the overseas range, so the button must be checked
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaCodeChangedEvent event) {
        if (event != null) {
            areaCode = event.getAreaCode();
            areaCodeText.setText(String.format(getString(R.string.tv_add_area_code), areaCode));
            updatePhoneFilter();
            if (isPhoneValid(phoneEditText.getText().toString())) {
                setGetSmsEnabled(true);
            } else {
                setGetSmsEnabled(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the page-show event on every resume, not only on creation, and then forwards the
        // resume to quick login.
        trackPageShow();
        if (quickLoginService != null) {
            quickLoginService.onResume();
        }
    }

    private void trackPageShow() {
        AnalyticsManager.getInstance().createEventBuilder("default", "user_verify_show_v1")
                .setEventType("7")
                .setNowPageId(getCurrentPageId())
                .setSourcePageId(getSourcePageId())
                .send();
    }

    @Override
    public String getCurrentPageId() {
        return "user_verify";
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is missing.
            isRegister = intent.getBooleanExtra("isRegister", false);
        }
    }

    private void initView() {
        areaCodeText = (TextView) findViewById(R.id.tv_area_code);
        areaCodeText.setText(String.format(getString(R.string.tv_add_area_code), areaCode));

        phoneEditText = (ClearEditText) findViewById(R.id.cet_login_phone);
        phoneEditText.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
        phoneEditText.setHintTextColor(skin.support.SkinCompat.getColor(R.color.color_text_2nd));
        // Needs phoneEditText, which is assigned just above. It caps typing at the length for the
        // current area.
        updatePhoneFilter();
        tvGetSms = (TextView) findViewById(R.id.tv_get_sms);
        smsEditText = (PinEntryEditText) findViewById(R.id.cet_login_sms);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        loadingProgress = (ProgressBar) findViewById(R.id.pb_get_sms_loading);
        errorText = (TextView) findViewById(R.id.tv_ems_input_error);
        cellphoneLayout = findViewById(R.id.ll_cellphone);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishMySelf();
            }
        });

        // The chosen code comes back as an AreaCodeChangedEvent, not as an activity result.
        areaCodeText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SelectAreaCodeActivity.launch(BindPhoneNumberActivity.this);
            }
        });
    }

    private boolean isChinaArea() {
        return areaCode == LoginConstants.CHINA_AREA_CODE;
    }

    private void bindListeners() {

        tvGetSms.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Reports the raw text as it is at tap time, before any validation in sendSmsCode.
                reportSendVerifyCode(phoneEditText.getText().toString());
                sendSmsCode();
            }
        });

        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (hasPhoneInput) {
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
                // Hides a stale error as soon as the number is edited.
                errorText.setVisibility(View.GONE);

                if (s.toString().length() > 0) {
                    hasPhoneInput = true;
                } else {
                    hasPhoneInput = false;
                }
                if (isChinaArea()) {
                    // Cuts anything past the China length, such as pasted text, and keeps only the
                    // leading digits.
                    if (s.toString().length() > LoginConstants.CHINA_PHONE_LENGTH) {
                        phoneEditText.getEditableText().delete(LoginConstants.CHINA_PHONE_LENGTH,
                                phoneEditText.getEditableText().length());
                    }
                    if (s.toString().length() == LoginConstants.CHINA_PHONE_LENGTH) {
                        phoneEditText.setClearIconVisible(true);
                    }
                } else {
                    // Same cut for overseas numbers, at the overseas maximum.
                    if (s.toString().length() > LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                        phoneEditText.getEditableText().delete(LoginConstants.OVERSEAS_PHONE_MAX_LENGTH,
                                phoneEditText.getEditableText().length());
                    }
                    if (s.toString().length() >= LoginConstants.OVERSEAS_PHONE_MIN_LENGTH
                            && s.toString().length() <= LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                        phoneEditText.setClearIconVisible(true);
                    }
                }

                String phone = phoneEditText.getText().toString();
                // Any edit to the number clears the presenter's countdown-finished flag.
                if (getPresenter().isCountdownFinished()) {
                    getPresenter().setCountdownFinished(false);
                }
                String code = smsEditText.getText().toString();
                updateGetSmsState(phone);
                // Editing the number after a full code is already entered can start the bind from
                // here, not only from the pin listener.
                submitIfValid(phone, code, String.valueOf(areaCode));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

        });


        // Called when the code field is full. It submits with the current number and area code.
        smsEditText.setOnPinEnteredListener(new PinEntryEditText.PinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence code) {
                String phone = phoneEditText.getText().toString();
                submitIfValid(phone, code.toString(), String.valueOf(areaCode));
            }
        });

    }

    private void reportSendVerifyCode(String text) {
        AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance().createEventBuilder("register", "click_send_verify_code");
        Map<String, String> map = new HashMap<>(2);
        String enPhone = "";
        // The number is encrypted with the account service's config before logging. If encryption
        // throws, enPhone stays empty and the event is still sent with only the area code.
        try {
            enPhone = CryptoUtil.encrypt(text,
                    ServiceHub.getInstance().getAccountService().getCfg());
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("cellphone", areaCode + " " + enPhone);
        builder.setNowPageId(getCurrentPageId())
                .setSourcePageId(getSourcePageId())
                .setEventType("1").setInput(map).send();
    }

    /**
     * The areaCode parameter shadows the field, but the length rules still read the field through
     * isChinaArea. The bind reads the number and code from the views rather than from the
     * parameters. A 3-character code does nothing. A 4-character code with a number of the right
     * length calls bindPhoneNumber.
     */
    private void submitIfValid(String phone, String code, String areaCode) {
        if (!TextUtils.isEmpty(code)
                && code.length() == SMS_CODE_LENGTH) {
            if (TextUtils.isEmpty(phone)) {
                return;
            } else {
                if (isChinaArea()) {
                    if (phone.length() == LoginConstants.CHINA_PHONE_LENGTH) {
                        getPresenter().bindPhoneNumber(phoneEditText.getText().toString(),
                                smsEditText.getText().toString(), areaCode);
                    }
                } else {
                    if (phone.length() >= LoginConstants.OVERSEAS_PHONE_MIN_LENGTH
                            && phone.length() <= LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                        getPresenter().bindPhoneNumber(phoneEditText.getText().toString(),
                                smsEditText.getText().toString(), areaCode);
                    }
                }
            }
        }
    }

    private void updateGetSmsState(String phone) {
        if (isPhoneValid(phone)) {
            setGetSmsEnabled(true);
        } else {
            setGetSmsEnabled(false);
        }
    }

    /**
     * China needs exactly CHINA_PHONE_LENGTH characters. Overseas accepts any length from
     * OVERSEAS_PHONE_MIN_LENGTH to OVERSEAS_PHONE_MAX_LENGTH, inclusive.
     */
    private boolean isPhoneValid(String phoneNum) {
        if (isChinaArea()) {
            return !TextUtils.isEmpty(phoneNum) && phoneNum.length() == LoginConstants.CHINA_PHONE_LENGTH;
        } else {
            return !TextUtils.isEmpty(phoneNum) && phoneNum.length() >= LoginConstants.OVERSEAS_PHONE_MIN_LENGTH && phoneNum.length() <= LoginConstants.OVERSEAS_PHONE_MAX_LENGTH;
        }
    }

    private void finishMySelf() {
        // Skips finish when the activity is already finishing or destroyed, so the back button and
        // a bind success cannot both finish it.
        if (!this.isFinishing() && !isActivityDestoryed()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Online, the button is disabled before validation, so a rejected empty or short number leaves
     * it off until the next edit re-enables it through updateGetSmsState. Offline, the button
     * stays as it was. In every branch the code field is shown and focused and the keyboard is
     * requested.
     */
    private void sendSmsCode() {
        errorText.setVisibility(View.GONE);
        if (NetworkUtils2.isNetworkAvailable(this)) {
            AnalyticsUtil.logPageStart(this, "click_verificationcode");
            setGetSmsEnabled(false);
            String phone = phoneEditText.getText().toString();
            if (StringUtils.isBlank(phone)) {
                ToastUtils.show4(getResources().getString(
                        R.string.login_phone_empty));
            } else {
                if (isChinaArea()) {
                    // Uses a minimum check here, but the length filter already stops China input
                    // at exactly this length.
                    if (phone.length() >= LoginConstants.CHINA_PHONE_LENGTH) {
                        // The countdown starts before the code request is sent, so it runs even if
                        // the request later fails.
                        getPresenter().startCountDown(this, 60);
                        getPresenter().requestAuthCode(this, phone, String.valueOf(areaCode));
                    } else {
                        ToastUtils.show4(getResources()
                                .getString(R.string.login_phone_empty));
                    }
                } else {
                    if (phone.length() >= LoginConstants.OVERSEAS_PHONE_MIN_LENGTH && phone.length() <= LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                        getPresenter().startCountDown(this, 60);
                        getPresenter().requestAuthCode(this, phone, String.valueOf(areaCode));
                    } else {
                        ToastUtils.show4(getResources()
                                .getString(R.string.login_phone_empty));
                    }
                }

            }
        } else {
            ToastUtils
                    .show4(getResources().getString(R.string.publish_live_net_disconnect));
        }

        if (smsEditText.getVisibility() != View.VISIBLE) {
            smsEditText.setVisibility(View.VISIBLE);
        }

        smsEditText.requestFocus();
        showSoftInputDelayed();
    }

    /**
     * The manual layout is hidden once quick login is started.
     */
    private void quickBind() {
        quickLoginService.loginWithCallback(this,
                getCurrentPageId(), 2,
                LoginCallback.LoginResultListener.QUICK_BIND_PHONE_UI_STYLE, isRegister);
        cellphoneLayout.setVisibility(View.GONE);
    }

    /**
     * The 350 ms delay lets the code field become visible and take focus before the keyboard is
     * shown. The Handler is created on the calling thread's looper.
     */
    private void showSoftInputDelayed() {
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(smsEditText, InputMethodManager.SHOW_IMPLICIT);

                }
            }, 350);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The disabled branch only greys out and blocks clicks. It keeps whatever text is shown, such
     * as a hint set by showSmsSentState.
     */
    private void setGetSmsEnabled(boolean enable) {
        if (enable) {
            tvGetSms.setClickable(true);
            tvGetSms.setTextColor(getResources().getColor(R.color.app_main_color));
            tvGetSms.setText(getResources().getString(R.string.mobile_login_string_get_sms_identify));
        } else {
            tvGetSms.setClickable(false);
            tvGetSms.setTextColor(skin.support.SkinCompat.getColor(R.color.color_skin_C7C7C7));
        }
    }

    @Override
    public void onBindSuccess() {
        // Sets the result first, so a caller using launchForResult receives RESULT_OK when the
        // screen finishes.
        setResult(RESULT_OK);
        if (isRegister) {
            JumpServiceLocator.getInstance().getAppShellService().openCommunity(this);
        }
        finishMySelf();
    }

    public void showCellphoneLayout() {
        cellphoneLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same extras as launch, but started for a result so the caller can see RESULT_OK after a
     * successful bind.
     */
    public static void launchForResult(Activity activity, int requestCode, boolean isRegister) {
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
    public void clearSmsCode() {
        smsEditText.setText("");
    }

    @Override
    public void showSmsInput() {
        smsEditText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSmsCode(String code, boolean isUIClear) {
        smsEditText.setText(code);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (loadingProgress != null) {
            loadingProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        if (errorText != null && msg != null) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(msg);
            smsEditText.setText("");
        }
    }

    /**
     * The overseas GP channel always uses manual entry. Elsewhere, the quick service is looked up
     * by router path. The manual layout is shown at once only when no service is found. When quick
     * login is available now, binding starts immediately; otherwise the result arrives later in
     * onQuickLoginResult.
     */
    private void initQuickLogin() {
        if (CollectModule.getInstance().isOverseasGPChannel()) {
            this.cellphoneLayout.setVisibility(View.VISIBLE);
        } else {
            this.cellphoneLayout.setVisibility(View.GONE);
            if (quickLoginService == null) {
                quickLoginService = (QuickLoginService) UxRouter.getInstance().findProviderByPath("/collect/quick");
            }
            if (quickLoginService != null) {
                if (quickLoginService.isPhoneValid(getCurrentPageId())) {
                    quickBind();
                } else {
                    quickLoginService.setLoginRequest(this::onQuickLoginResult);
                }
            } else {
                cellphoneLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The result either starts quick binding or falls back to showing the manual layout.
     */
    private void onQuickLoginResult(boolean enable) {
        if (enable) {
            quickBind();
        } else {
            cellphoneLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With an empty number the send button is disabled. The empty code makes submitIfValid return
     * at once, so no bind is sent.
     */
    private void resetState() {
        updateGetSmsState("");
        String phone = "";
        String code = "";
        submitIfValid(phone, code, "");
    }

    @Override
    public void onCountdownFinished() {
        getPresenter().setCountdownFinished(true);
    }

    @Override
    public void showSmsSentState(boolean sent, String hint) {
        setGetSmsEnabled(sent);
        if (!sent) {
            tvGetSms.setText(hint);
        }
    }

    @Override
    public void applySkin() {
        if (phoneEditText != null) {
            phoneEditText.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
            phoneEditText.setHintTextColor(skin.support.SkinCompat.getColor(R.color.color_text_2nd));
        }
    }

    @Override
    public boolean isRegisterMode() {
        return isRegister;
    }

    private void updatePhoneFilter() {
        // setFilters replaces any filters already on the field. The cap only limits new input, so
        // text already over the limit is trimmed by the text-change callback instead.
        if (isChinaArea()) {
            phoneEditText.setFilters(
                    new InputFilter[]{new InputFilter.LengthFilter(LoginConstants.CHINA_PHONE_LENGTH)});
        } else {
            phoneEditText.setFilters(
                    new InputFilter[]{new InputFilter.LengthFilter(LoginConstants.OVERSEAS_PHONE_MAX_LENGTH)});
        }
    }
}
