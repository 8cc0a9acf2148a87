/*
 * Collects a phone number and SMS code for binding, applies per-area length rules as the user
 * types, and forwards requests to the BindPhonePresenter given through setPresenter. Edits to the
 * phone field trim over-long input, stop any running countdown and recompute both buttons, while
 * edits to the code field recompute only the bind button. Tapping get-code disables that button,
 * runs a 60-second countdown, encrypts the number with the account config and requests a code.
 * Binding encrypts the number again and calls bindPhone. Area-code changes arrive through EventBus
 * on the main thread, between onActivityCreated and onDestroyView, and they reset the length
 * filter and both buttons.
 */
package com.solrino.collect.login.bind.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.encrypt.CryptoUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.LoginConstants;
import com.solrino.collect.login.area.AreaCodeChangedEvent;
import com.solrino.collect.login.area.SelectAreaCodeActivity;
import com.solrino.ui.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import account.ServiceHub;

public class CodeBindPhoneFragment extends BaseFragment implements View.OnClickListener {

    private static String TAG = "CodeBindPhoneFragment";
    /**
     * The code must have at least 4 characters before binding is allowed: "123" keeps the button
     * disabled, "1234" enables it if the phone is valid.
     */
    private static final int SMS_CODE_MIN_LENGTH = 4;

    private BindPhonePresenter mPresenter;

    private View mRootView;
    private ClearEditText mPhoneEd;
    private ClearEditText mSmsEd;
    private LinearLayout mSmsLayout;
    private TextView mSmsButton;
    private TextView mBindButton;
    private CountDownTimer mTimer;
    private TextView mTvAreaCode;

    /**
     * Read only in initViews, so hidePromptText must be called before onCreateView to take effect.
     */
    private boolean mHidePromptText = false;
    private TextView mPromptTextView;
    private int mAreaCode = LoginConstants.CHINA_AREA_CODE;

    public View getRootView() {
        return mRootView;
    }

    public void hidePromptText() {
        mHidePromptText = true;
    }


    public void setPresenter(BindPhonePresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Does nothing while a timer is active, so repeated calls never stack timers. With 60 seconds
     * the timer runs 60000 ms and ticks every 1000 ms. Each tick shows the whole seconds left,
     * e.g. 59400 ms displays 59.
     */
    public void startCountDown(final Context context, int seconds) {
        if (mTimer == null) {
            mTimer = new CountDownTimer(seconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long time = millisUntilFinished / 1000;
                    String str = StringResUtil.getFormattedString(R.string.mobile_login_resend_identify_msg, time);
                    mSmsButton.setText(str);
                }

                @Override
                public void onFinish() {
                    // Cleared first so that the next startCountDown can create a new timer.
                    mTimer = null;
                    String str = StringResUtil.getFormattedString(R.string.mobile_login_resend_identify_msg, 0);
                    mSmsButton.setText(str);
                    // After showing 0, waits 500 ms before restoring the get-code label, colour
                    // and clickability. The context check covers a fragment detached during that
                    // delay.
                    mSmsButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmsLayout.setSelected(true);
                            mSmsButton.setClickable(true);
                            if (getContext() != null) {
                                mSmsButton.setTextColor(getContext().getResources().getColor(R.color.app_main_color));
                            }
                            mSmsButton.setText(StringResUtil.getString(R.string.mobile_login_string_get_sms_identify));
                        }
                    }, 500);

                }
            };
            mTimer.start();

        }
    }

    /**
     * Stops and drops the timer but leaves the button as it is. Callers follow up with
     * refreshSmsState or setSmsButtonEnabled.
     */
    private void cancelCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_code_bind_phone, container, false);
        initViews();
        return mRootView;
    }

    /**
     * The SMS button gets no click listener here. It is attached only by
     * setSmsButtonEnabled(true), so get-code does nothing until a valid number is entered or an
     * area change validates it.
     */
    private void initViews() {
        mPhoneEd = (ClearEditText) mRootView.findViewById(R.id.cet_login_phone);
        updatePhoneLengthFilter();
        mSmsEd = (ClearEditText) mRootView.findViewById(R.id.sms_ed);
        mSmsLayout = (LinearLayout) mRootView.findViewById(R.id.ll_get_sms);
        mSmsButton = (TextView) mRootView.findViewById(R.id.tv_get_sms);
        mBindButton = (TextView) mRootView.findViewById(R.id.tv_logout);
        mTvAreaCode = mRootView.findViewById(R.id.tv_area_code);
        mTvAreaCode.setText("+" + mAreaCode);
        mTvAreaCode.setOnClickListener(this);

        mPromptTextView = (TextView) mRootView.findViewById(R.id.tv_prompt);

        // Swaps in the alternate prompt text when the host asked for it before the view was built.
        if (mHidePromptText) {
            mPromptTextView.setText(R.string.base_bind_phone_tips_no_prompt);
        }

        mRootView.findViewById(R.id.card_close).setOnClickListener(this);
        mBindButton.setOnClickListener(this);

        mPhoneEd.setCallBack(new ClearEditText.TextChangeCallback() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mainland numbers are cut back to the fixed length, and reaching that length
                // moves focus to the code field. Other areas are only capped at the overseas
                // maximum.
                if (isMainlandArea()) {
                    if (s.toString().length() > LoginConstants.CHINA_PHONE_LENGTH) {
                        mPhoneEd.getEditableText().delete(LoginConstants.CHINA_PHONE_LENGTH, mPhoneEd.getEditableText().length());
                    }
                    if (s.toString().length() == LoginConstants.CHINA_PHONE_LENGTH) {
                        mSmsEd.setFocusable(true);
                        mSmsEd.setFocusableInTouchMode(true);
                        mSmsEd.requestFocus();
                    }
                } else {
                    if (s.toString().length() > LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                        mPhoneEd.getEditableText().delete(LoginConstants.OVERSEAS_PHONE_MAX_LENGTH, mPhoneEd.getEditableText().length());
                    }
                }
                // Any edit to the number stops a running countdown. refreshSmsState then
                // re-enables get-code if the edited number is valid.
                cancelCountDown();
                String encryptPhone = mPhoneEd.getText().toString();
                refreshSmsState(encryptPhone);
                updateBindButton(encryptPhone, mSmsEd.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        mSmsEd.setCallBack(new ClearEditText.TextChangeCallback() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = mPhoneEd.getText().toString();
                updateBindButton(phone, s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    /**
     * The button is enabled only when both conditions hold: code length at least 4 and a valid
     * phone for the current area. Every other case disables it.
     */
    private void updateBindButton(String phone, String code) {
        if (!TextUtils.isEmpty(code) && code.length() >= SMS_CODE_MIN_LENGTH) {
            if (isValidPhone(phone)) {
                mBindButton.setEnabled(true);
                mBindButton.setClickable(true);
            } else {
                mBindButton.setEnabled(false);
                mBindButton.setClickable(false);
            }
        } else {
            mBindButton.setEnabled(false);
            mBindButton.setClickable(false);
        }
    }

    /**
     * Mainland needs an exact length. Other areas accept any length from the overseas minimum to
     * the maximum, both ends inclusive.
     */
    private boolean isValidPhone(String phoneNo) {
        if (isMainlandArea()) {
            return !TextUtils.isEmpty(phoneNo) && phoneNo.length() == LoginConstants.CHINA_PHONE_LENGTH;
        } else {
            return !TextUtils.isEmpty(phoneNo) && phoneNo.length() >= LoginConstants.OVERSEAS_PHONE_MIN_LENGTH && phoneNo.length() <= LoginConstants.OVERSEAS_PHONE_MAX_LENGTH;
        }
    }

    /**
     * Enabling resets the label and colour and attaches this fragment as the click listener.
     * Disabling only greys the button and makes it unclickable, so countdown text stays visible.
     */
    private void setSmsButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            mSmsLayout.setSelected(true);
            mSmsButton.setClickable(true);
            mSmsButton.setText(getContext().getResources().getString(R.string.mobile_login_string_get_sms_identify));
            mSmsButton.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
            mSmsButton.setOnClickListener(this);
        } else {
            mSmsLayout.setSelected(false);
            mSmsButton.setClickable(false);
            mSmsButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_C7C7C7));
        }
    }


    private void refreshSmsState(String encryptPhone) {
        if (isValidPhone(encryptPhone) ) {
            setSmsButtonEnabled(true);
        } else {
            setSmsButtonEnabled(false);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView.
        EventBusHelper.register(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Stops the timer, then asks the presenter to dismiss and also finish the host.
        if (viewId == R.id.card_close) {
            cancelCountDown();
            if (mPresenter != null) {
                mPresenter.onCancel(true);
            }
        } else if (viewId == R.id.tv_get_sms) {
            // Disabled before the request, so a second tap cannot fire another request during the
            // countdown.
            setSmsButtonEnabled(false);
            startCountDown(getContext(), 60);

            String encryptPhone = mPhoneEd.getText().toString();
            try {
                // If encryption throws, the error is logged and an empty string is sent.
                encryptPhone = CryptoUtil.encrypt(encryptPhone, ServiceHub.getInstance().getAccountService().getCfg());
            } catch (Exception e) {
                AppLogger.crash(TAG, e);
                encryptPhone = "";
            }
            AppLogger.common(TAG, "onClick: getCode encryptPhone: " + encryptPhone + " mAreaCode: " + mAreaCode);

            // Falls back to 0 when ServiceHub or its account service is null.
            long uId = (ServiceHub.getInstance() != null && ServiceHub.getInstance().getAccountService() != null) ? ServiceHub.getInstance().getAccountService().getAccountId() : 0;
            Long id = uId == 0 ? null : uId;
            if (mPresenter != null) {
                mPresenter.requestSmsCode(encryptPhone, id, mAreaCode);
            }
        }
        // The ids differ, so only one of these branches runs per click. Each length check mirrors
        // isValidPhone, and any failure shows the same empty-phone toast.
        if (viewId == R.id.tv_logout) {
            String phoneNo = mPhoneEd.getText().toString();
            String smsNo = mSmsEd.getText().toString();
            if (StringUtils.isBlank(phoneNo)) {
                ToastUtils.showMessage(StringResUtil.getString(R.string.login_phone_empty));
            } else {
                if (isMainlandArea()) {
                    if (phoneNo.length() == LoginConstants.CHINA_PHONE_LENGTH) {
                        startRegister(phoneNo, smsNo);
                    } else {
                        ToastUtils.showMessage(StringResUtil.getString(R.string.login_phone_empty));
                    }
                } else {
                    if (phoneNo.length() >= LoginConstants.OVERSEAS_PHONE_MIN_LENGTH && phoneNo.length() <= LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                        startRegister(phoneNo, smsNo);
                    } else {
                        ToastUtils.showMessage(StringResUtil.getString(R.string.login_phone_empty));
                    }
                }
            }
        }
        // The area picker opens only when the context is an Activity. The choice comes back as an
        // AreaCodeChangedEvent.
        if (viewId == R.id.tv_area_code) {
            if (getContext() instanceof Activity) {
                SelectAreaCodeActivity.launch(getContext());
            }
        }
    }

    private boolean isMainlandArea() {
        return mAreaCode == LoginConstants.CHINA_AREA_CODE;
    }

    /**
     * If encryption throws, encryptPhone stays empty and bindPhone is still called with it.
     */
    private void startRegister(String phoneNo, String smsNo) {
        AppLogger.common(TAG, "startRegister: mAreaCode: " + mAreaCode);

        String encryptPhone = "";
        try {
            encryptPhone = CryptoUtil.encrypt(phoneNo, ServiceHub.getInstance().getAccountService().getCfg());
        } catch (Exception e) {
            AppLogger.crash(TAG, e);
        }
        if (mPresenter != null) {
            mPresenter.bindPhone(encryptPhone, smsNo, mAreaCode);
        }
    }

    /**
     * Unregisters and stops the timer before the views go away, so no tick or event touches them.
     * Clearing the presenter turns later clicks into no-ops.
     */
    @Override
    public void onDestroyView() {
        EventBusHelper.unregister(this);
        cancelCountDown();
        mPresenter = null;
        super.onDestroyView();
    }

    /**
     * With a valid number, the countdown is stopped and get-code re-enabled for the new area.
     * Otherwise the button is disabled, but a running countdown keeps going.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaCodeChangedEvent event){
        if (event != null) {
            mAreaCode = event.getAreaCode();
            mTvAreaCode.setText("+" + mAreaCode);
            updatePhoneLengthFilter();
            updateBindButton(mPhoneEd.getText().toString(), mSmsEd.getText().toString());
            String phone = mPhoneEd.getText().toString();
            if (isValidPhone(phone)) {
                cancelCountDown();
                setSmsButtonEnabled(true);
            } else {
                setSmsButtonEnabled(false);
            }
        }
    }

    /**
     * setFilters replaces the whole filter array. A LengthFilter limits new input only, so text
     * already present is not cut by this call.
     */
    private void updatePhoneLengthFilter(){
        if (isMainlandArea()) {
            mPhoneEd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginConstants.CHINA_PHONE_LENGTH)});
        } else {
            mPhoneEd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginConstants.OVERSEAS_PHONE_MAX_LENGTH)});
        }
    }
}
