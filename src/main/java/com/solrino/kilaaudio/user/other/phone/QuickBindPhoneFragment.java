/*
 * Lets the user bind, with one tap, the phone number passed in from the quick-login flow.
 * newInstance packs the operator code, the number text and the register flag into arguments that
 * setupOperatorInfo reads when the view is built. setPresenter must supply the QLPresenter before
 * the confirm tap. The confirm tap is refused until the agreement box is ticked. After that, the
 * presenter gets this fragment as its QuickBindCallback, whose onVerifyStart, onBindSuccess and
 * onBindFailed methods handle the outcome. When the host is BindPhoneNumberActivity, three paths
 * switch it to normal binding: the other-way tap, failure status "1031", and the failure dialog's
 * confirm button.
 */
package com.solrino.kilaaudio.user.other.phone;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.AppContextManager;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.log.AppLog;
import com.solrino.base.log.LogEvents;
import com.solrino.base.log.LogReporter;
import account.ServiceHub;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.ViewUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.view.TipPopup;
import com.solrino.analytics.AnalyticsHelper;
import com.solrino.analytics.EventTracker;
import com.solrino.kilaaudio.R;
import scheme.web.WebLauncher;
import com.solrino.kilaaudio.user.login.manager.LoginManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.quicklogin.QLPresenter;
import com.solrino.quicklogin.QuickBindCallback;
import com.solrino.quicklogin.QuickLoginSdk;

import java.util.HashMap;

public class QuickBindPhoneFragment extends BaseFragment implements
        View.OnClickListener, QuickBindCallback {


    private static final String TAG = "QuickBindPhoneFragment";

    private static final String OPERATOR_KEY = "OPERATOR";
    private static final String MOBILE_KEY = "MOBILE";
    private static final String IS_REGISTER_KEY = "isRegister";
    private CheckBox protocolCheckBox;
    private TextView confirmLoginView;
    private TextView secretNumberText;
    private TextView operatorText;
    private TextView operatorRulesText;
    private QLPresenter presenter;
    private LinearLayout servicePrivacyLayout;
    private TipPopup tipDialog;
    /**
     * Distance passed to ViewUtils.shake when the agreement row is shaken.
     */
    private int tipOffset = 50;
    /**
     * Set in onVerifyStart and used as the start of the duration in both bind log events. It stays
     * 0 if a result arrives without onVerifyStart having run.
     */
    private long verifyStartTime;

    private boolean isRegister;

    /**
     * This is the only way to supply the arguments that setupOperatorInfo reads. A fragment built
     * with the bare constructor has null arguments and fails there.
     */
    public static QuickBindPhoneFragment newInstance(int operator, String mobile, boolean isRegister) {
        Bundle bundle = new Bundle();
        bundle.putInt(OPERATOR_KEY, operator);
        bundle.putString(MOBILE_KEY, mobile);
        bundle.putBoolean(IS_REGISTER_KEY, isRegister);
        QuickBindPhoneFragment quickLoginFragment = new QuickBindPhoneFragment();
        quickLoginFragment.setArguments(bundle);
        return quickLoginFragment;
    }

    public void setPresenter(QLPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quick_bind_phone, container, false);
        confirmLoginView = (TextView) rootView.findViewById(R.id.tv_confirm_pwd_login);
        confirmLoginView.setOnClickListener(this);
        rootView.findViewById(R.id.tv_code_login).setOnClickListener(this);
        protocolCheckBox = (CheckBox) rootView.findViewById(R.id.cb_protocol);
        secretNumberText = (TextView) rootView.findViewById(R.id.secret_number);
        operatorText = (TextView) rootView.findViewById(R.id.operator_tv);
        operatorRulesText = (TextView) rootView.findViewById(R.id.operator_auth_rules);
        servicePrivacyLayout = (LinearLayout) rootView.findViewById(R.id.ll_service_privacy);

        // Must run after the views above are found, since it writes into them.
        setupOperatorInfo();
        initProtocolListener();

        return rootView;
    }

    private void setupOperatorInfo() {
        Bundle data = getArguments();
        int operator = data.getInt(OPERATOR_KEY);
        String mobileNumber = data.getString(MOBILE_KEY);
        AppLog.log("QL", TAG, StringResUtil.format("operator = %d / mobileNumber = %s",
                new Object[]{Integer.valueOf(operator), mobileNumber}));
        isRegister = data.getBoolean(IS_REGISTER_KEY);
        SpannableString span = null;
        // Codes 1, 2 and 3 each choose an operator label and a rule text linked to that operator's
        // agreement page. Any other code, including 0 when the argument is missing, leaves the
        // label unchanged and span null, so the rules text is cleared.
        switch (operator) {
            case 1:
                operatorText.setText(R.string.operator_login_cmcc);
                String cmccUrl = "https://wap.cmpassport.com/resources/html/contract.html";
                span = buildRuleSpan(R.string.quick_bindPhone_cmcc_rule, cmccUrl);
                break;
            case 2:
                operatorText.setText(R.string.operator_login_cumobile);
                String cuServiceUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
                span = buildRuleSpan(R.string.quick_bindPhone_cucc_rule, cuServiceUrl);
                break;
            case 3:
                operatorText.setText(R.string.operator_login_189mobile);
                String ctServiceUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
                span = buildRuleSpan(R.string.quick_bindPhone_ctcc_rule, ctServiceUrl);
                break;
            default:
                break;
        }
        secretNumberText.setText(mobileNumber);
        // The movement method is what lets the ClickableSpan receive taps. The transparent
        // highlight hides the tint that a tapped link would otherwise get.
        operatorRulesText.setMovementMethod(LinkMovementMethod.getInstance());
        operatorRulesText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        operatorRulesText.setText(span);
    }

    private void initProtocolListener() {
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only ticking the box has an effect: it hides a showing tip and restores the
                // confirm view. The isDestoryed check keeps the popup from being touched after the
                // fragment is destroyed. Unticking changes nothing.
                if (isChecked) {
                    if (!isDestoryed() && tipDialog != null && tipDialog.isShowing()) {
                        tipDialog.hideTip();
                    }
                    ViewUtils.restore(confirmLoginView);
                }
            }
        });
    }

    /**
     * Characters from index 8 to the end open url through WebLauncher, and the whole string gets
     * one colour. For a 20-character string the link covers indices 8 to 19. The resource text
     * must be at least 8 characters long, or setSpan throws.
     */
    public SpannableString buildRuleSpan(int contentRes, final String url) {
        SpannableString prefixSpan = new SpannableString(getContext().getString(contentRes));
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebLauncher.openUrl(getContext(), url);
            }
        };
        prefixSpan.setSpan(clickSpan, 8, prefixSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        prefixSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B327292B)), 0, prefixSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return prefixSpan;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm_pwd_login) {
            // An unticked box stops the bind and both analytics events, and the tip is shown
            // instead.
            if (!isProtocolChecked()) {
                showProtocolTip();
                return;
            }
            // Without a presenter, the tap still reports analytics but starts no bind.
            if (presenter != null) {
                presenter.quickBindCellPhone(getPageName(), this);
            }
            AnalyticsUtils.onEvent(getContext(), "click_onekey_connect");
            reportClickVerify();
        } else if (id == R.id.tv_code_login) {
            // Only a BindPhoneNumberActivity host can switch to normal binding. Any other host
            // just gets the analytics event.
            if (getActivity() instanceof BindPhoneNumberActivity) {
                ((BindPhoneNumberActivity) getActivity()).switchToNormalBind();
            }
            AnalyticsUtils.onEvent(getContext(), "click_otherways_login");
        }
    }

    @Override
    public void onVerifyStart() {
        showWaitingDialog();
        verifyStartTime = System.currentTimeMillis();
    }

    @Override
    public void onBindSuccess(String secretNumber, DataLogin login) {
        // Both outcomes close the waiting dialog opened in onVerifyStart first.
        dismissWaitingDialogIfShowing();
        if (login != null) {
            // The login is marked as not new and already bound before LoginManager stores it.
            login.setIsNewUser(0);
            login.setIsHasBind(1);
            LoginManager.saveLogin(login);
        }
        // The authed flag is keyed by the current account id, so each account has its own entry.
        // It is written even when login is null.
        SpUtils.put(AppContextManager.getInstance().getContext(),
                "is_authed" + ServiceHub.getInstance().getAccountService().getAccountId(), Boolean.valueOf(true));
        if (getActivity() instanceof BindPhoneNumberActivity) {
            ((BindPhoneNumberActivity) getActivity()).onQuickBindSuccess();
        }
        LogReporter.getInstance().report(LogEvents.createQuickLoginEvent(verifyStartTime,
                System.currentTimeMillis(), String.valueOf(QuickLoginSdk.getOperatorType()), "200", "success"));
        // The register event is sent only when the fragment was opened for registration. The
        // is_new_user extra is added only if a login object came back.
        if (isRegister) {
            EventTracker.EventBuilder eventBuilder = EventTracker.getInstance().newEvent("register", "click_one_key_connect");
            if (login != null) {
                HashMap<String, String> extraMap = new HashMap<>();
                extraMap.put("is_new_user", String.valueOf(login.getIsNewUser()));
                eventBuilder.setExtras(extraMap);
            }
            eventBuilder.setCurrentPageId(AnalyticsHelper.getCurrentPageId(getContext()))
                    .setSourcePageId(AnalyticsHelper.getSourcePageId(getContext()))
                    .setEventType("1")
                    .setResultCode("200")
                    .setResultMessage("success")
                    .report();
        }
    }

    @Override
    public void onBindFailed(int operator, String status, String msg, String response) {
        dismissWaitingDialogIfShowing();
        if (isRegister) {
            EventTracker.getInstance().newEvent("register", "click_one_key_connect")
                    .setCurrentPageId(AnalyticsHelper.getCurrentPageId(getContext()))
                    .setSourcePageId(AnalyticsHelper.getSourcePageId(getContext()))
                    .setEventType("1")
                    .setResultCode(status)
                    .setResultMessage(msg)
                    .report();
        }
        LogReporter.getInstance().report(LogEvents.createQuickLoginEvent(verifyStartTime,
                System.currentTimeMillis(), String.valueOf(operator), status, msg));
        AppLog.error(TAG, "Operator = " + operator + " resultCode = " + status + " message = " + msg + " sdkTokenResult = " + response);
        // Status "1031" shows the message as a toast and goes straight to normal binding. Any
        // other status opens a dialog that shows the status and lets the user choose normal
        // binding or cancel.
        if (String.valueOf(1031).equals(status)) {
            showToast(msg);
            if (getActivity() instanceof BindPhoneNumberActivity) {
                ((BindPhoneNumberActivity) getActivity()).switchToNormalBind();
            }
        } else {
            CommonUseDialog dialog = new CommonUseDialog(getContext());
            dialog.content(StringResUtil.formatString(R.string.quick_bindPhone_error_msg, new Object[]{status})).hideTitle()
                    .confirmText(R.string.normal_bind_phone)
                    .cancelText(R.string.common_cancel)
                    .onConfirm(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            if (getActivity() instanceof BindPhoneNumberActivity) {
                                ((BindPhoneNumberActivity) getActivity()).switchToNormalBind();
                            }
                        }
                    }).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this page reports the show event again.
        reportVerifyShow();
    }

    private boolean isProtocolChecked() {
        // Returns false before onCreateView has found the checkbox.
        return protocolCheckBox != null ? protocolCheckBox.isChecked() : false;
    }

    private void showProtocolTip() {
        if (isDestoryed()) {
            return;
        }
        com.solrino.gsylibrarysource.f.c_2.d(getActivity());
        // If the tip is already showing, it is replayed and the row is shaken, rather than
        // stacking a second popup.
        if (tipDialog != null && tipDialog.isShowing()) {
            ViewUtils.shake(servicePrivacyLayout, tipOffset);
            tipDialog.replayAnimation();
            return;
        }

        tipDialog = new TipPopup(getContext(), R.drawable.base_icon_login_check_frame_remind);
        tipDialog.showAt(protocolCheckBox);
        ViewUtils.shake(servicePrivacyLayout, tipOffset);
    }

    private void reportVerifyShow() {
        EventTracker.getInstance()
                .newEvent("register", "user_verify_show_v1")
                .setEventType("7")
                .setCurrentPageId(getCurrentPageId())
                .setSourcePageId(getSourcePageId())
                .report();
    }

    private void reportClickVerify() {
        EventTracker.getInstance()
                .newEvent("default", "click_one_key_verify")
                .setEventType("1")
                .setCurrentPageId(getCurrentPageId())
                .setSourcePageId(getSourcePageId())
                .report();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the tip so the popup does not outlive the fragment. Setting the field to null
        // lets a new tip be built later.
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    @Override
    public String getCurrentPageId() {
        return "user_verify";
    }
}
