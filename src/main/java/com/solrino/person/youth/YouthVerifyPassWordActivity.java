/*
 * Shows a PIN screen that turns youth mode off, and offers a second route that unlocks by real
 * name. A full PIN goes to the presenter. The presenter answers through onVerifyError,
 * onVerifySuccess, clearPassword or onRealNameUnlockSuccess. On the real-name route, the first
 * link in the real-name text opens a dialog and asks the presenter to query real-name info. The
 * dialog's confirm button asks for a real-name unlock once its protocol view is agreed. Both
 * routes end in onVerifySuccess, which resets the account's stored play time, flags the youth
 * service for refresh, opens the main screen and finishes this activity.
 */
package com.solrino.person.youth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.AppConfig;
import com.solrino.base.BasePresenter;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.MvpView;
import com.solrino.data.person.push.DataJPushInfo;
import com.solrino.base.manager.AccountManager;
import account.ServiceHub;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.router.RouteManager;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ViewUtils;
import com.solrino.basemodule.view.AgreeProtocolView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.person.util.ForegroundState;
import com.solrino.base.utils.SpUtils;
import com.solrino.ui.pinentry.PinEntryEditText;
import com.solrino.res.ResConfig;
import com.solrino.skin.ColorUtils;
import com.solrino.yocamediaplayer.util.KeyboardUtils;

/**
 * 青少年模式验证密码页面.
 */

public class YouthVerifyPassWordActivity extends BaseMVPActivity
        implements YouthVerifyView {

    /**
     * Minimum gap, in milliseconds, between two confirm clicks in the real-name dialog that are
     * both accepted.
     */
    public static final int CLICK_INTERVAL = 1000;
    private PinEntryEditText pinEntry;
    private TextView errorText;
    private TextView realNameText;
    private CommonUseDialog dialog;
    /**
     * Time of the last accepted confirm click. Starting at 0 means the first agreed click passes
     * the interval check.
     */
    private long lastConfirmTime = 0L;
    /**
     * Character offsets into the real-name text from the layout. The first link covers [5, 14) and
     * the second runs from 17 to the end. If the string resource changes, these must change with
     * it, or the links land on the wrong words; setSpan throws when the text is shorter than an
     * offset.
     */
    private final int firstLinkEnd = 14;
    private final int secondLinkStart = 17;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply the presenter. Every getPresenter
        // cast in this class assumes a YouthVerifyPresenter.
        return newPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, YouthVerifyPassWordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    public void addCommonPushView(DataJPushInfo dataJPushInfo) {

    }

    @Override
    protected void backToHome() {
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_youth_verify_password);
        // The views must be found before setupRealNameText runs and before any presenter callback
        // touches errorText or pinEntry.
        pinEntry = findViewById(R.id.set_password);
        errorText = findViewById(R.id.tv_ems_input_error);
        realNameText = findViewById(R.id.tv_real_name);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setRightCompoundDrawables(0,0,R.drawable.person_icon_service_customer_teenagers,0);
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.getInstance().getRouter().openCustomerService(YouthVerifyPassWordActivity.this);
            }
        });
        // The title-bar customer-service icon appears only when the resource config flag is set.
        titleBar.setShowRight(ResConfig.SHOW_CUSTOMER_SERVICE ? View.VISIBLE : View.GONE);
        // Called once the entry holds a full PIN. The result comes back through onVerifyError or
        // onVerifySuccess, not from this call.
        pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                ((YouthVerifyPresenter) getPresenter()).verifyPassword(str.toString());
                KeyboardUtils.hideSoftInput(YouthVerifyPassWordActivity.this);
            }
        });

        // The initial query passes false; a tap on the first link passes true.
        setupRealNameText();
        ((YouthVerifyPresenter) getPresenter()).queryRealNameInfo(false);

    }

    /**
     * Builds the two link spans from the text the view holds now. On a later call from applySkin,
     * toString drops the old spans, so spans are replaced rather than stacked, and the link color
     * follows the current skin.
     */
    private void setupRealNameText() {
        if (null == realNameText) {
            return;
        }
        String realName = realNameText.getText().toString();
        SpannableString spanString = new SpannableString(realName);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showRealNameDialog();
                ((YouthVerifyPresenter) getPresenter()).queryRealNameInfo(true);
            }
        }, 5, firstLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both links share one color, read from the skin each time this runs.
        int themeColor = ColorUtils.getColor(R.color.color_text);
        spanString.setSpan(new ForegroundColorSpan(themeColor), 5, firstLinkEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouteManager.getInstance().getRouter().openCustomerService(YouthVerifyPassWordActivity.this);
            }
        }, secondLinkStart, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(themeColor), secondLinkStart, spanString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // ClickableSpan only gets taps with LinkMovementMethod set. The transparent highlight
        // hides the press highlight on the link.
        realNameText.setMovementMethod(LinkMovementMethod.getInstance());
        realNameText.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        realNameText.setText(spanString);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        setupRealNameText();
    }

    /**
     * Builds the dialog once, on first use, and reuses it; lastConfirmTime is shared across every
     * showing.
     */
    private void showRealNameDialog() {
        if (dialog == null) {
            AgreeProtocolView protocolView = new AgreeProtocolView(this, 1);
            protocolView.setContentMsg(R.string.check_real_name_unlock_dialog_center_info);
            dialog = new CommonUseDialog(this)
                    .setTitleText(ResourceUtils.getString(com.solrino.base.R.string.warm_tips))
                    .setCustomView(protocolView).setCancelOnTouchOutside(false).setShowTitle(true)
                    .hideCancelButton().setContentPadding(0, 10 * DensityUtils2.density,
                            0, 20 * DensityUtils2.density).setDividerVisibility(0)
                    .setConfirmText(R.string.audit_continue)
                    .setOnConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            long currentTime = System.currentTimeMillis();
                            // An unagreed click does nothing and leaves lastConfirmTime unchanged.
                            // Example: agreed clicks at 10,000 ms and 10,600 ms, and the second is
                            // dropped because 600 is not over 1000; a click at 11,100 is accepted.
                            if (protocolView.isAgreed() && (currentTime - lastConfirmTime > CLICK_INTERVAL)) {
                                lastConfirmTime = currentTime;
                                ((YouthVerifyPresenter) getPresenter()).unlockByRealName();
                            }
                        }
                    });
        }
        dialog.show();
    }

    protected YouthVerifyPresenter newPresenter() {
        return new YouthVerifyPresenter();
    }

    @Override
    public String getCurrentPageId() {
        // Also sent as the current page in the success analytics event.
        return "verify_teen_password_quit_page";
    }

    @Override
    public void onVerifyError(String message) {
        // Shows the presenter's message and empties the PIN so the next full entry triggers
        // verification again.
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(message);
        pinEntry.setText("");
        ViewUtils.showSoftInputDelayed(pinEntry, 50);
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void onVerifySuccess() {
        // The error line is hidden before leaving, in case an earlier attempt showed it.
        errorText.setVisibility(View.GONE);
        showToast(R.string.youth_model_has_close);
        // 取消后时间清空
        SpUtils.put(AppConfig.getInstance().getContext(),
                "youth_model_total_play_time"
                        + ServiceHub.getInstance().getAccountService().getAccountId(), 0L);
        // The play-time key is the prefix plus the current account id, so only this account's
        // counter is set to 0.
        AccountManager.getInstance().getYouthService().setNeedRefresh(true);
        ForegroundState.setState(this, 2);
        AccountManager.getInstance().getMainRouter().launchMain(this,false,0,"main_square");
        AnalyticsTracker.getInstance().create("default", "turn_off_teen_mode_success")
                .setCurrentPage(getCurrentPageId()).setType("1").report();
        // Finishes after the main screen is launched, so Back does not return to this page.
        finish();
    }

    @Override
    public void clearPassword() {
        // Empties the PIN without touching the error text.
        pinEntry.setText("");
    }

    @Override
    public void onRealNameUnlockSuccess() {
        // A real-name unlock takes the same success path, including the toast, the reset and the
        // analytics event.
        onVerifySuccess();
    }
}
