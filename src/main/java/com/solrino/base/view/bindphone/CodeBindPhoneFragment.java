/*
 * Lets the user bind a phone number with an SMS code; it is shown inside BindPhoneDialog and
 * driven by the presenter given to it through setPresenter. Text callbacks on the phone and code
 * fields re-check the phone length for the current area code and enable the get-code and submit
 * buttons. The get-code button starts a 60-second countdown and asks the presenter to send a code,
 * and submit asks it to register, both with the phone encrypted by the account's secret key. The
 * area code arrives as AreaCodeChangedEvent on the event bus, which is registered in
 * onActivityCreated and unregistered in onDestroyView, and changes the allowed phone length.
 */
package com.solrino.base.view.bindphone;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.R;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.collect.login.area.AreaCodeChangedEvent;
import app.eventbus.EventBusHelper;
import com.solrino.base.log.Logger;
import chat.JumpServiceLocator;
import account.ServiceHub;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.library.utils.CryptoUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.library.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CodeBindPhoneFragment extends BaseFragment implements View.OnClickListener {

    private static String TAG = "CodeBindPhoneFragment";
    /**
     * Minimum code length before submit is enabled; longer codes are accepted too.
     */
    private static final int SMS_CODE_LENGTH = 4;


    private ClearEditText phoneInput;
    private ClearEditText smsInput;
    private TextView getSmsButton;
    private TextView submitButton;
    private View rootView;

    /**
     * Area code 86 is treated as domestic and needs exactly 11 characters; any other code allows 7
     * to 15.
     */
    private int areaCode = 86;

    private TextView areaCodeView;

    /**
     * Set when a countdown starts and cleared only by cancelCountDown; startCountDown does nothing
     * while this is non-null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Shared with the dialog and set to null in onDestroyView, so every use checks it for null
     * first.
     */
    private BindPhonePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_code_bind_phone, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        phoneInput = (ClearEditText) rootView.findViewById(R.id.cet_login_phone);
        // Applies the length filter for the starting area code before any text is typed.
        updatePhoneFilter();
        smsInput = (ClearEditText) rootView.findViewById(R.id.sms_ed);
        getSmsButton = (TextView) rootView.findViewById(R.id.tv_get_sms);
        submitButton = (TextView) rootView.findViewById(R.id.tv_logout);
        areaCodeView = (TextView) rootView.findViewById(R.id.tv_area_code);
        // Shows the code with a plus sign, for example +86.
        areaCodeView.setText("+" + areaCode);
        areaCodeView.setOnClickListener(this);
        // The close card, submit and area code views listen from the start; the get-code button
        // gets its listener only when setGetSmsEnabled(true) first runs.
        rootView.findViewById(R.id.card_close).setOnClickListener(this);
        submitButton.setOnClickListener(this);

        phoneInput.setCallBack(new ClearEditText.TextChangeCallback() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isDomesticNumber()) {
                    if (s.toString().length() > 11) {
                        phoneInput.getEditableText().insert(0, s.subSequence(0, 11));
                    }
                    // Once exactly 11 characters are entered for a domestic number, focus moves to
                    // the code field.
                    if (s.toString().length() == 11) {
                        smsInput.setFocusable(true);
                        smsInput.setFocusableInTouchMode(true);
                        smsInput.requestFocus();
                    }
                } else {
                    if (s.toString().length() > 15) {
                        phoneInput.getEditableText().insert(0, s.subSequence(0, 15));
                    }
                }
                // Any edit to the phone stops a running countdown before both buttons are
                // re-evaluated from the current texts of the two fields.
                cancelCountDown();
                String phoneNumber = phoneInput.getText().toString();
                updateGetSmsState(phoneNumber);
                String smsCode = smsInput.getText().toString();
                updateSubmitState(phoneNumber, smsCode);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        smsInput.setCallBack(new ClearEditText.TextChangeCallback() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An edit to the code affects only submit, which is re-checked against the current
                // phone number.
                String phoneNumber = phoneInput.getText().toString();
                updateSubmitState(phoneNumber, s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    public void setPresenter(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    private void updateGetSmsState(String phoneNumber) {
        if (isPhoneValid(phoneNumber)) {
            setGetSmsEnabled(true);
        } else {
            setGetSmsEnabled(false);
        }
    }

    private void updateSubmitState(String phoneNumber, String smsCode) {
        // Submit is enabled only when the code has at least 4 characters and the phone passes
        // isPhoneValid; for example, code 123 with a valid phone keeps it disabled.
        if (!TextUtils.isEmpty(smsCode) && smsCode.length() >= SMS_CODE_LENGTH) {
            if (isPhoneValid(phoneNumber)) {
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
            } else {
                submitButton.setEnabled(false);
                submitButton.setClickable(false);
            }
        } else {
            submitButton.setEnabled(false);
            submitButton.setClickable(false);
        }
    }

    private void setGetSmsEnabled(boolean enable) {
        // Enabling resets the label and colour and attaches the click listener; disabling only
        // greys the text and turns off clicks, so a countdown label stays visible.
        if (enable) {
            getSmsButton.setClickable(true);
            getSmsButton.setText(getContext().getResources().getString(R.string.mobile_login_string_get_sms_identify));
            getSmsButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FB5D51));
            getSmsButton.setOnClickListener(this);
        } else {
            getSmsButton.setClickable(false);
            getSmsButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_C7C7C7));
        }
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.card_close) {
            cancelCountDown();
            if (null != presenter) {
                presenter.close(true);
            }
        } else if (id == R.id.tv_get_sms) {
            // Disabling the button and starting the 60-second countdown before the request keeps
            // further taps from sending another request while it runs.
            setGetSmsEnabled(false);
            startCountDown(getContext(), 60);
            String phoneNumber = phoneInput.getText().toString();
            String encryptedPhone = "";
            try {
                DataCommonConfiguration dataCommonConfiguration = ServiceHub.getInstance().getAccountService().getCommonConfiguration();
                // A missing configuration or secret key gives an empty key; if encryption throws,
                // the error is logged and the phone is sent as an empty string.
                String encryptedKey = dataCommonConfiguration == null || TextUtils.isEmpty(dataCommonConfiguration.getSecretKey()) ? "" : dataCommonConfiguration.getSecretKey();
                encryptedPhone = CryptoUtils.encrypt(phoneNumber, encryptedKey);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
            Logger.info(TAG, "onClick: getCode encryptPhone: " + encryptedPhone + " mAreaCode: " + areaCode);
            // The user id is 0 when there is no account, and 0 is passed to the presenter as null.
            long userId = ServiceHub.getInstance() != null && ServiceHub.getInstance().getAccountService().getAccount() != null ? ServiceHub.getInstance().getAccountService().getAccountId() : 0;
            Long uidL = userId == 0 ? null : userId;
            if (null != presenter) {
                presenter.requestSms(encryptedPhone, uidL, areaCode);
            }
        }
        if (id == R.id.tv_logout) {
            // 注册
            String phoneNo = phoneInput.getText().toString();
            String smsNo = smsInput.getText().toString();
            // Submit re-checks the phone: an empty value, a domestic number that is not 11
            // characters, or another number outside 7 to 15 all show the same toast instead of
            // registering. The code is not re-checked here.
            if (StringUtils.isEmpty(phoneNo)) {
                ToastUtils.show(ResourceUtils.getString(R.string.login_phone_empty));
            } else if (isDomesticNumber()) {
                if (phoneNo.length() == 11) {
                    startRegister(phoneNo, smsNo);
                } else {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_phone_empty));
                }
            } else if (phoneNo.length() >= 7 && phoneNo.length() <= 15) {
                startRegister(phoneNo, smsNo);
            } else {
                ToastUtils.show(ResourceUtils.getString(R.string.login_phone_empty));
            }

        }

        if (id == R.id.tv_area_code) {
            Context context = getContext();
            // The area code search opens only when the context is an Activity.
            if (context instanceof Activity) {
                JumpServiceLocator.getInstance().getAppJumpService().openSearch(getContext());
            }
        }
    }

    /**
     * Encrypts the phone the same way as the get-code path, then passes the raw code and the area
     * code to the presenter.
     */
    private void startRegister(String phone, String sms) {
        String encryptedPhone = "";
        Logger.info(TAG, "startRegister: mAreaCode: " + areaCode);
        try {
            DataCommonConfiguration dataCommonConfiguration = ServiceHub.getInstance().getAccountService().getCommonConfiguration();
            String encryptedKey = dataCommonConfiguration == null || TextUtils.isEmpty(dataCommonConfiguration.getSecretKey()) ? "" : dataCommonConfiguration.getSecretKey();
            encryptedPhone = CryptoUtils.encrypt(phone, encryptedKey);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        if (presenter != null) {
            presenter.register(encryptedPhone, sms, areaCode);
        }
    }

    /**
     * Ticks every second for countDownTimeInSec; onTick shows whole seconds left, so 59000 ms
     * remaining shows 59. A call while a timer is already stored is ignored, so the first duration
     * wins.
     */
    public void startCountDown(Context context, int countDownTimeInSec) {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(countDownTimeInSec * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    final long diff = millisUntilFinished / 1000;
                    String string =
                            ResourceUtils.formatString(R.string.mobile_login_resend_identify_msg, diff);
                    getSmsButton.setText(string);
                }

                @Override
                public void onFinish() {
                    String string = ResourceUtils.formatString(R.string.mobile_login_resend_identify_msg, 0);
                    getSmsButton.setText(string);
                    // After showing 0, waits 500 ms before making the button clickable again with
                    // the normal label and colour; the colour is skipped if the fragment has no
                    // context by then.
                    getSmsButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getSmsButton.setClickable(true);
                            if (getContext() != null) {
                                getSmsButton.setTextColor(getContext().getResources().getColor(R.color.color_FB5D51));
                            }
                            getSmsButton.setText(ResourceUtils.getString(R.string.mobile_login_string_get_sms_identify));
                        }
                    }, 500);

                }
            };
            countDownTimer.start();
        }
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * Updates the label and length filter for the new area code and re-checks both buttons. If the
     * phone is valid under the new code, any countdown is cancelled and get-code is enabled again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaCodeChangedEvent event) {
        if (null != event) {
            areaCode = event.getAreaCode();
            areaCodeView.setText("+" + areaCode);
            updatePhoneFilter();
            updateSubmitState(phoneInput.getText().toString(), smsInput.getText().toString());
            if (isPhoneValid(phoneInput.getText().toString())) {
                cancelCountDown();
                setGetSmsEnabled(true);
            } else {
                setGetSmsEnabled(false);
            }
        }
    }

    private void updatePhoneFilter() {
        if (isDomesticNumber()) {
            // LengthFilter caps typed or pasted input at 11 characters for code 86 and at 15
            // otherwise, matching the upper bounds in isPhoneValid.
            phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so area code events arrive only while
        // the view exists.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroyView() {
        EventBusHelper.unregister(this);
        // Stops the timer so its ticks no longer write to the button, and drops the shared
        // presenter reference.
        cancelCountDown();
        presenter = null;
        super.onDestroyView();
    }

    private boolean isDomesticNumber() {
        return areaCode == 86;
    }

    /**
     * Checks only the length: with area code 86 a 10-character entry fails, while under another
     * code any entry of 7 to 15 characters passes. The characters are not checked to be digits.
     */
    private boolean isPhoneValid(String phone) {
        if (isDomesticNumber()) {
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

}
