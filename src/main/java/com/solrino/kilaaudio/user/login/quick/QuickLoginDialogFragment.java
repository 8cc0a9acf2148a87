/*
 * Shows a one-tap phone-number login screen hosted by LoginDialogActivity. The operator code and
 * number given to newInstance are shown in onCreateView, and a tap on the confirm button calls
 * presenter.quickLogin once the agreement listener reports consent. The presenter then calls
 * onLoginStart and later onLoginSuccess or onLoginFailed; these share startTime to time the
 * attempt, and they save the login, notify the activity and report logs and analytics events. The
 * host must call setPresenter and setAgreementListener before the confirm button can start a
 * login.
 */
package com.solrino.kilaaudio.user.login.quick;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.analytics.AnalyticsHelper;
import com.solrino.analytics.EventBuilder;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.log.AppLog;
import com.solrino.base.log.LogEntryFactory;
import com.solrino.base.log.LogReporter;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.user.login.LoginDialogActivity;
import com.solrino.kilaaudio.user.login.manager.LoginManager;
import com.solrino.kilaaudio.user.login.manager.QuickLoginCallback;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.quicklogin.QLCallback;
import com.solrino.quicklogin.QLHelper;
import com.solrino.quicklogin.QLPresenter;

import java.util.HashMap;

public class QuickLoginDialogFragment extends BaseFragment implements View.OnClickListener,
        QuickLoginCallback, QLCallback {
    private final static String TAG = "QuickLoginDialogFragment";
    private TextView confirmPwdLoginTv;
    private TextView secretNumberTv;
    private TextView operatorTv;

    /**
     * Set in onLoginStart and read by both result callbacks, which pass it with the current time
     * to createQuickLoginEntry so the log entry spans the attempt; it stays 0 if a result arrives
     * with no start.
     */
    private long startTime;

    /**
     * Null until setPresenter and again after onDestroy; while null, confirm taps start no login.
     */
    private QLPresenter presenter;

    /**
     * Bundle keys written by newInstance and read back by bindOperatorInfo, so the two must stay
     * in step.
     */
    private final static String OPERATOR_KEY = "OPERATOR";
    private final static String MOBILE_KEY = "MOBILE";

    /**
     * While null, the confirm button returns at once and reports no event.
     */
    private QuickLoginDialogFragment.AgreementListener agreementListener;

    /**
     * Passing values as fragment arguments rather than fields keeps them when the framework
     * recreates the fragment.
     */
    public static QuickLoginDialogFragment newInstance(int operator, String mobile) {
        Bundle bundle = new Bundle();
        bundle.putInt(OPERATOR_KEY, operator);
        bundle.putString(MOBILE_KEY, mobile);
        QuickLoginDialogFragment quickLoginFragment =
                new QuickLoginDialogFragment();
        quickLoginFragment.setArguments(bundle);
        return quickLoginFragment;
    }

    public void setPresenter(QLPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_quick_login_dialog, container, false);

        confirmPwdLoginTv = (TextView) root.findViewById(R.id.tv_confirm_pwd_login);
        secretNumberTv = root.findViewById(R.id.secret_number);
        operatorTv = root.findViewById(R.id.operator_tv);
        confirmPwdLoginTv.setOnClickListener(this);
        root.findViewById(R.id.tv_code_login).setOnClickListener(this);

        // Runs after the three views are found, because it writes into operatorTv and
        // secretNumberTv.
        bindOperatorInfo();

        return root;
    }

    private void bindOperatorInfo() {
        Bundle bundle = getArguments();
        // getArguments() must be non-null, so build the fragment through newInstance; a missing
        // operator key reads as 0 and falls to the default branch.
        int operator = bundle.getInt(OPERATOR_KEY);
        String mobile = bundle.getString(MOBILE_KEY);
        AppLog.info("QL", TAG, StringResUtil.format("operator = %d / mobileNumber = %s", operator, mobile));

        // 0 marks an unknown operator: operatorTv keeps its layout text and the activity's
        // protocol text is not set. For example, operator 3 sets the 189mobile label and the ctcc
        // rule.
        int agreementRuleResId = 0;

        switch (operator) {
            case 1: // China Mobile
                operatorTv.setText(R.string.audio_operator_login_cmcc);
                agreementRuleResId = R.string.quick_login_cmcc_rule;
                break;
            case 2: // China Unicom
                operatorTv.setText(R.string.audio_operator_login_cumobile);
                agreementRuleResId = R.string.quick_login_cucc_rule;
                break;
            case 3: // China Telecom
                operatorTv.setText(R.string.audio_operator_login_189mobile);
                agreementRuleResId = R.string.quick_login_ctcc_rule;
                break;
            default:
                break;
        }

        secretNumberTv.setText(mobile);
        if (agreementRuleResId != 0 && getActivity() instanceof LoginDialogActivity) {
            ((LoginDialogActivity) getActivity()).setProtocolTextWithTail(operator, agreementRuleResId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_pwd_login:
                // Consent is checked first, so an unchecked box shows the tip and no login or
                // event follows.
                if (agreementListener == null) {
                    return;
                }
                if (!agreementListener.isAgreementChecked()) {
                    agreementListener.showAgreementTip();
                    return;
                }
                // With no presenter, the one_click_login event below is still reported although no
                // login starts.
                if (presenter != null) {
                    presenter.quickLogin(getClientName(), this);
                }

                AnalyticsUtils.onEvent(getContext(), "one_click_login");
                break;
            case R.id.tv_code_login:
                if (getActivity() instanceof LoginDialogActivity) {
                    ((LoginDialogActivity) getActivity()).showCodeLoginView();
                }
                AnalyticsUtils.onEvent(getContext(), "verify_code_login");

                EventBuilder.getDefault()
                        .newEvent("register", "click_verify_code_login")
                        .setCurrentPage(AnalyticsHelper.getCurrentPage(getContext()))
                        .setSourcePage(AnalyticsHelper.getSourcePage(getContext()))
                        .setEventType("1")
                        .report();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginStart() {
        // The waiting dialog opens before timing starts and is dismissed in either result
        // callback.
        showWaitingDialog();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onLoginSuccess(String token, DataLogin dataLogin) {
        dismissWaitingDialogIfShowing();

        LoginManager.saveLoginInfo(dataLogin, token);

        if (getActivity() instanceof LoginDialogActivity) {
            ((LoginDialogActivity) getActivity()).onLoginSuccess(dataLogin, 6);
        }
        // The operator type comes from QLHelper here, while the failure path logs the operator it
        // is passed.
        String operatorType = String.valueOf(QLHelper.getOperatorType());
        LogReporter.getInstance().report(LogEntryFactory.createQuickLoginEntry(startTime, System.currentTimeMillis(),
                operatorType, "200", "success"));

        EventBuilder.Builder eventBuilder = EventBuilder.getDefault().newEvent("register", "click_one_key_login");

        // With a null dataLogin the event is sent without the is_new_user extra.
        if (dataLogin != null) {
            HashMap<String, String> ext = new HashMap<>();
            ext.put("is_new_user", String.valueOf(dataLogin.getIsNewUser()));
            eventBuilder.setExtras(ext);
        }
        eventBuilder
                .setCurrentPage(AnalyticsHelper.getCurrentPage(getContext()))
                .setEventType("1")
                .setResultCode("200")
                .setResultMessage("success")
                .report();
    }

    @Override
    public void onLoginFailed(int operator, String resultCode, String resultMessage, String sdkTokenResult) {
        // Returns before dismissing the waiting dialog or reporting anything once the fragment has
        // no activity, since CommonUseDialog is built on getActivity().
        if (isDetached() || isDestoryed() || getActivity() == null) {
            return;
        }

        dismissWaitingDialogIfShowing();

        // The SDK result code is put into the message text so the user sees which error occurred.
        String message = StringResUtil.formatString(R.string.audio_quick_login_error_msg, resultCode);

        // Confirming switches the host to its verification-code view, the same step the code-login
        // button takes.
        new CommonUseDialog(getActivity()).setMessage(message).hideTitle().setConfirmText(R.string.audio_change_to_password_login).setCancelText(R.string.common_cancel).setConfirmListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                if (getActivity() instanceof LoginDialogActivity) {
                    ((LoginDialogActivity) getActivity()).showCodeLoginView();
                }
            }
        }).show();

        AppLog.error(TAG, "Operator = " + operator + " resultCode = " + resultCode + " message = " + resultMessage + " sdkTokenResult = " + sdkTokenResult);

        // Unlike the success entry's fixed "200" and "success", this entry carries the SDK's own
        // code and message.
        LogReporter.getInstance().report(LogEntryFactory.createQuickLoginEntry(startTime, System.currentTimeMillis(),
                String.valueOf(operator), resultCode, resultMessage));

        EventBuilder.getDefault().newEvent("register", "click_one_key_login")
                .setCurrentPage(AnalyticsHelper.getCurrentPage(getContext()))
                .setEventType("1")
                .setResultCode(resultCode)
                .setResultMessage(resultMessage)
                .report();
    }

    /**
     * For this class the result is "Android_QuickLoginDialogFragment"; a subclass would get its
     * own simple name.
     */
    public String getClientName() {
        return "Android_" + getClass().getSimpleName();
    }

    public void setAgreementListener(AgreementListener agreementListener) {
        this.agreementListener = agreementListener;
    }

    /**
     * Implemented by the host; onClick checks isAgreementChecked on every confirm tap and calls
     * showAgreementTip when it returns false.
     */
    public interface AgreementListener {
        boolean isAgreementChecked();

        void showAgreementTip();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back to this screen reports another show event.
        super.onResume();
        //埋点
        reportLoginShow();
    }

    private void reportLoginShow() {
        // Uses event type "7" and the fixed page id from getCurrentPageId, while the click events
        // use "1" and AnalyticsHelper's page.
        EventBuilder.getDefault().newEvent("register", "one_key_login_show")
                .setEventType("7").setCurrentPage(getCurrentPageId()).report();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after release makes later confirm taps skip quickLogin rather than
        // call a released presenter.
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }

    private void hideSoftKeyboard(View view) {
        KeyboardUtils.hideSoftKeyboard(view);
    }

    @Override
    public void hideKeyboard() {
        // confirmPwdLoginTv is only set in onCreateView, so this needs the view to have been
        // created.
        hideSoftKeyboard(confirmPwdLoginTv);
    }

    @Override
    public String getCurrentPageId() {
        return "user_login";
    }
}
