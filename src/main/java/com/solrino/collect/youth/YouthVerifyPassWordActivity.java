/*
 * Screen for turning youth mode off. A completed PIN is checked by YouthVerifyPasswordPresenter.
 * Real-name face audit and, when the configuration enables it, ctid authentication are offered
 * through clickable spans in a help text. All successful paths end in onVerifySuccess. That method
 * resets the stored play time, saves and posts status 2, opens the main group page and finishes.
 * Manual appeal opens from both the appeal text and the title bar's right button. The help text is
 * rebuilt on skin changes so its span colors follow the theme.
 */
package com.solrino.collect.youth;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.youth.utils.YouthModelUtils;
import com.solrino.collect.youth.utils.YouthPrefs;
import com.solrino.collect.youth.view.YouthFaceRecognitionAgreeProtocolView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.config.DataCtidSetupConfigBean;
import com.solrino.ui.pinentry.PinEntryEditText;

import app.config.constants.AppConstants;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import uxa.UxaPageProvider;
import account.ServiceHub;
import chat.JumpServiceLocator;
import app.appinit.AppResources;

import org.jetbrains.annotations.NotNull;

/**
 * 关闭青少年模式
 */
public class YouthVerifyPassWordActivity extends BaseMVPActivity<YouthVerifyPasswordPresenter>
        implements
            YouthVerifyPassWordView, View.OnClickListener {

    private PinEntryEditText pinEntry;
    private TextView errorView;

    /**
     * Created on the first real-name tap and reused afterwards; dismissDialog only closes it.
     */
    private CommonUseDialog dialog;
    private YouthFaceRecognitionAgreeProtocolView faceAgreeView;

    private TextView realNameView;
    private TextView appealView;
    /**
     * Minimum gap in milliseconds between two accepted audit starts from the dialog.
     */
    public static final int REQUEST_INTERVAL = 1000;

    /**
     * Time of the last accepted confirm click; it changes only when an audit actually starts.
     */
    private long lastClickTime = 0;

    /**
     * The source page id is added as the "key_source_page" extra only when the caller can provide
     * one.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, YouthVerifyPassWordActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    protected YouthVerifyPasswordPresenter createPresenter() {
        return new YouthVerifyPasswordPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void backToHome() {

    }

    @Override
    public boolean canShowGlobalPushView(long pushType, long currentCallStatus) {
        return false;
    }

    /**
     * Only the manual-appeal text is handled here; the title bar's right button runs the same
     * action through its own listener.
     */
    @Override
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.tv_manual_appeal) {//人工申诉
            JumpServiceLocator.getInstance().getAppShellService().openPrivacy(YouthVerifyPassWordActivity.this);
            getPresenter().reportAnalyticsEvent("click_manual_appeal", "1");
        }
    }

    /**
     * The shared end of every turn-off path. The per-user play-time counter is reset under a key
     * made by appending the uid, so uid 123 gives "youth_model_total_play_time123". Status 2 is
     * saved and posted sticky, the main group page opens, success is reported, and the screen
     * finishes last.
     */
    @Override
    public void onVerifySuccess(String message) {
        errorView.setVisibility(View.INVISIBLE);
        showToast(message);
        long uid = ServiceHub.getInstance().getAccountService().getUidOrVisitorId();
        YouthPrefs.storage.put(AppResources.getInstance().getContext(),
                "youth_model_total_play_time" + uid, 0L);
        ServiceHub.getInstance().getCommonService().setLoading(true);
        YouthModelUtils.saveYouthModelStatus(this, 2);
        EventBusHelper.postSticky(new YouthModeChangeEvent(2));
        JumpServiceLocator.getInstance().getAppShellService().openGroupPage(this, false, AppConstants.ZERO_INDEX, "main_square");
        AnalyticsManager.getInstance().createEventBuilder("default", "turn_off_teen_mode_success")
                .setPageId(getCurrentPageId())
                .setValue("1")
                .report();
        finish();
    }

    /**
     * Face-auth success reports its own event, then continues exactly like a PIN success, with the
     * presenter's message shown as the toast.
     */
    @Override
    public void onFaceAuthSuccess(String message) {
        getPresenter().reportAnalyticsEvent("teen_national_network_authentication_succeeded", "8");
        onVerifySuccess(message);
    }

    /**
     * Shows the message, clears the PIN, shakes the field and hides the keyboard so the error
     * stays visible.
     */
    @Override
    public void showError(String message) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(message);
        pinEntry.setText("");
        AnimationHelper.shakeHorizontally(pinEntry, 50);
        DensityUtils.hideKeyboard(this);
    }

    @Override
    public void clearPin() {
        pinEntry.setText("");
    }

    /**
     * Audit success reports its event and reuses the turn-off path with the fixed "has closed"
     * string as the toast.
     */
    @Override
    public void onAuditSuccess() {
        getPresenter().reportAnalyticsEvent("teen_authentication_succeeded", "8");
        onVerifySuccess(ResourceUtils.getString(R.string.youth_model_has_close));
    }

    /**
     * Views are bound first, because refreshRealNameText and bindAppealClick use realNameView and
     * appealView.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_youth_verify_password);
        pinEntry = (PinEntryEditText) findViewById(R.id.set_password);
        errorView = (TextView) findViewById(R.id.tv_ems_input_error);
        realNameView = findViewById(R.id.tv_real_name);
        appealView = findViewById(R.id.tv_manual_appeal);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setRightCompoundDrawables(0, 0, R.drawable.youth_icon_service_customer,0);
        titleBar.setRightOnClickListener(view -> {
            JumpServiceLocator.getInstance().getAppShellService().openPrivacy(YouthVerifyPassWordActivity.this);
            getPresenter().reportAnalyticsEvent("click_manual_appeal", "1");
        });
        // The right-hand service button shows only when AppConstants.boxedTrueCopy is true.
        titleBar.setShowRight(AppConstants.boxedTrueCopy ? View.VISIBLE : View.GONE);
        pinEntry.setOnPinEnteredListener(new PinEntryEditText.PinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                getPresenter().verifyPasswordInput(str.toString());
                DensityUtils.hideKeyboard(YouthVerifyPassWordActivity.this);
            }
        });

        refreshRealNameText();
        // False marks the page-show report; the real-name span click passes true.
        getPresenter().reportTeenAuthEvent(false);
        bindAppealClick();

        getPresenter().reportAnalyticsEvent("verify_teen_password_show", "3");
    }

    private void bindAppealClick() {
        appealView.setOnClickListener(this);
    }

    /**
     * Rebuilds the help text and its click spans from the current configuration and colors. It
     * returns early if the view is missing, so it is harmless when applySkin runs before binding.
     */
    private void refreshRealNameText() {
        if (realNameView == null) {
            return;
        }
        DataConfiguration configuration = LoginInfoManager.getInstance().getDataConfiguration();
        // A null configuration counts as "no ctid", which selects the shorter text with the
        // real-name link only.
        boolean showCtidSetup = configuration != null && configuration.isShowCtidSetup();

        final String realName = ResourceUtils.getString(R.string.youth_forget_password_desc_realname);
        final String appeal = ResourceUtils.getString(R.string.youth_forget_password_desc_appeal);
        final String forget_password_desc_unlock_head = ResourceUtils.getString(R.string.youth_forget_password_desc_unlock_head);
        final String forget_password_desc_unlock_tail = ResourceUtils.getString(R.string.youth_forget_password_desc_unlock_tail);
        if (showCtidSetup) {
            realNameView.setText(getString(R.string.youth_forget_password_desc1, realName, appeal));
        } else {
            realNameView.setText(getString(R.string.youth_forget_password_desc2, realName));
        }
        // The spans are placed on the final formatted text read back from the view, so the offsets
        // below assume the string resources lay out the head, real-name, appeal and tail parts to
        // match.
        String allText = realNameView.getText().toString();
        SpannableString spannableString = new SpannableString(allText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull @NotNull View widget) {
                showFaceRecognitionDialog();
                getPresenter().reportTeenAuthEvent(true);
                getPresenter().reportAnalyticsEvent("click_teen_authentication", "1");
            }
        };
        // The real-name click and color range is computed from the lengths of the unlock-head and
        // real-name strings.
        spannableString.setSpan(clickableSpan, forget_password_desc_unlock_head.length(),
                realName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_text_2nd)),
                forget_password_desc_unlock_head.length(), realName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (showCtidSetup) {
            ClickableSpan ctidSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull @NotNull View widget) {
                    // The configuration captured when the text was built is read at click time; a
                    // missing ctid setup only logs and does nothing.
                    DataCtidSetupConfigBean ctidSetupConfig = configuration.getCtidSetupConfig();
                    if (ctidSetupConfig == null) {
                        AppLogger.common("open DataCtidSetupConfigBean null");
                        return;
                    }
                    getPresenter().initiateCtidAuthentication(YouthVerifyPassWordActivity.this, ctidSetupConfig);
                    getPresenter().reportAnalyticsEvent("click_teen_national_network_authentication", "1");
                }
            };

            // The ctid span covers the appeal text just before the tail. For a 40-character text
            // with a 4-character appeal and a 1-character tail, it runs from 35 to 39.
            int ctidStartIndex = spannableString.length() - appeal.length() - forget_password_desc_unlock_tail.length();
            int ctidEndIndex = spannableString.length() - forget_password_desc_unlock_tail.length();
            spannableString.setSpan(ctidSpan, ctidStartIndex, ctidEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_text_2nd)),
                    ctidStartIndex, ctidEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 使TextView可点击并忽略点击的背景颜色
        realNameView.setMovementMethod(LinkMovementMethod.getInstance());
        realNameView.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        // The spannable is set last so it replaces the plain text set above; the movement method
        // makes its spans clickable.
        realNameView.setText(spannableString);
    }

    /**
     * Span colors are resolved when the text is built, so the text is rebuilt after each skin
     * change.
     */
    @Override
    public void applySkin() {
        super.applySkin();
        refreshRealNameText();
    }

    /**
     * The checkbox is reset on every show, so consent must be given again each time the dialog
     * opens.
     */
    private void showFaceRecognitionDialog() {
        if (dialog == null) {
            faceAgreeView = new YouthFaceRecognitionAgreeProtocolView(this, 1);
            faceAgreeView.setContentMsg(R.string.check_real_name_unlock_dialog_center_info);
            dialog = new CommonUseDialog(this)
                    .setTitle(StringResUtil.getString(R.string.warm_tips))
                    .setCustomCenterView(faceAgreeView)
                    .setClickConfirmDismiss(false)
                    .setTitleTextBold(true)
                    .justShowConfirmBtn()
                    .setBtnContentMargin(0, DensityUtils2.dp2pxInt(10), 0, DensityUtils2.dp2pxInt(20))
                    .setCloseBtnVisibility(View.VISIBLE)
                    .setConfirmBtnText(R.string.audit_continue)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            long time = System.currentTimeMillis();
                            // The audit starts only after consent, and at most once per
                            // REQUEST_INTERVAL. Confirms at 5000 and 5600 ms start one audit; a
                            // third at 6100 ms starts another.
                            if (faceAgreeView.checkAgreed(YouthVerifyPassWordActivity.this)) {
                                if (time - lastClickTime > REQUEST_INTERVAL) {
                                    lastClickTime = time;
                                    getPresenter().startAudit();
                                }
                            }
                        }
                    });
        }
        if (faceAgreeView != null) {
            faceAgreeView.resetCheck();
        }
        dialog.show();
    }

    /**
     * Safe to call when the dialog was never created or is already hidden.
     */
    @Override
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    @Override
    public String getCurrentPageId() {
        return "verify_teen_password_quit_page";
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
