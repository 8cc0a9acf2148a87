/*
 * Decides at startup whether the user must see a privacy-protocol dialog, and reports the outcome
 * through PrivacyPolicyCallback. showPrivacyDialogIfNeeded checks two preference stores for a
 * stored agreement and shows the first-time dialog if none is found. Otherwise it shows the update
 * dialog while a persisted flag is set, and if neither applies it calls onAgree at once.
 * updateProtocolVersion compares the server's latest protocol version with the accepted one and
 * sets that flag plus a target version, which agreeUpdate later stores as accepted. Static fields
 * carry per-process state between these calls, and setupProtocolText turns phrases in the dialog
 * body into links.
 */
package com.solrino.kilaaudio.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SharedPreferencesProvider;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.basic.BasicModeManager;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.SpannableHelper;

import app.config6.PrefsKeys;
import app.appinit.PolicyState;

/**
 * 隐私政策弹窗管理类
 */
public class PrivacyPolicyDialog {

    /**
     * Persisted Boolean that makes showPrivacyDialogIfNeeded show the update dialog;
     * updateProtocolVersion writes it true, and both agree paths write it false.
     */
    private static final String SHOW_UPDATE_DIALOG_KEY = "SHOW_PRIVACY_UPDATE_DIALOG";
    /**
     * Persisted target version, written together with the flag above; agreeUpdate copies it into
     * user_privacy_protocol_version, and if it is missing, agreeUpdate stores -1 instead.
     */
    private static final String UPDATE_DIALOG_VERSION_KEY = "PRIVACY_UPDATE_DIALOG_VERSION";

    /**
     * Value put into updateDialogShown once the update dialog is shown; isUpdateDialogNotShown
     * compares that field against 0.
     */
    private static final int DIALOG_FLAG_SHOWN = 1;

    /**
     * Process-lifetime flag that is not persisted and is set by onPrivacyAgreed or agreeFirstTime;
     * while true, updateProtocolVersion records the latest version as accepted instead of
     * scheduling the update dialog.
     */
    private static boolean agreedInSession;

    /**
     * Latest version cached by the last updateProtocolVersion call; it stays 0 until that method
     * runs.
     */
    private static int latestProtocolVersion;

    /**
     * Stays 0 until showPrivacyDialogIfNeeded takes the update branch in this process; nothing in
     * this class resets it.
     */
    private static int updateDialogShown;

    // 第一次同意隐私政策
    public static void onPrivacyAgreed() {
        // Also marks agreement for this process, so a later updateProtocolVersion stores the
        // latest version directly; unlike agreeFirstTime, it writes no protocol version and no
        // update flag.
        AppInitializer.getInstance().agreePolicy(true);
        agreedInSession = true;
    }

    /**
     * Builds the dialog without showing it; both show methods add styling and call show. The body
     * is the inflated protocol layout with linked text. The width is the screen width less the
     * pixels DensityUtils.dipToPx gives for 80 dp: if that is 240 on a 1080-px-wide screen, the
     * dialog is 840 px wide.
     */
    private static CommonUseDialog createProtocolDialog(Context context,
                                                        @StringRes int dialogTitleRes,
                                                        @StringRes int dialogContentRes,
                                                        CommonUseDialog.OnConfirmClickListener confirmClickListener,
                                                        CommonUseDialog.OnCancelClickListener cancelClickListener) {
        // Inflated without a parent; the dialog takes it in through setCustomCenterView below.
        View centerView = LayoutInflater.from(context).inflate(R.layout.dialog_user_privacy_protocol, null);
        TextView privacyTextView = centerView.findViewById(R.id.tv_privacy_content);
        setupProtocolText(context, privacyTextView, dialogContentRes);

        CommonUseDialog privacyDialog = new CommonUseDialog(context);
        privacyDialog.setTitle(AppInitializer.getInstance().getString4(dialogTitleRes))
                .setCustomCenterView(centerView)
                .setConfirmBtnText(R.string.agree)
                .setCancelBtnText(R.string.disagree)
                .setDialogWidth(DensityUtils.getScreenWidth(context) - DensityUtils.dipToPx(context, 80f))
                .setConfirmClickListener(confirmClickListener)
                .setCancelClickListener(cancelClickListener);
        return privacyDialog;
    }

    /**
     * Receives the outcome of showPrivacyDialogIfNeeded: onAgree when agreement already exists or
     * is given, and onDisagree from the cancel adapters.
     */
    public interface PrivacyPolicyCallback {
        void onAgree();
        void onDisagree();
    }

    // 未同意过隐私政策时弹出协议弹窗，协议有更新时弹出更新弹窗
    public static void showPrivacyDialogIfNeeded(Context context, @NonNull PrivacyPolicyCallback callback) {
        // Agreement is read from SpUtils first, and only on a miss from SharedPreferencesProvider,
        // which agreeFirstTime writes when PrefsKeys.isPrivacyCancelled is set; a missing or
        // non-Boolean value counts as not agreed.
        Object agreePrivacy = SpUtils.getValue(AppInitializer.getInstance().getContext(), "user_has_agree_policy", false);
        boolean userAgreedPolicy = agreePrivacy instanceof Boolean && (Boolean) agreePrivacy;
        if (!userAgreedPolicy) {
            Object fromK4 = SharedPreferencesProvider.getValue(AppInitializer.getInstance().getContext(), "user_has_agree_policy", false);
            userAgreedPolicy = fromK4 instanceof Boolean && (Boolean) fromK4;
        }

        if (!userAgreedPolicy) {
            // First-time path: the dialog's confirm button goes to agreeFirstTime, while its
            // decline is rerouted by showFirstProtocolDialog before onFirstAgreeCancel can run.
            showFirstProtocolDialog(context,
                    view -> onFirstAgreeConfirm(callback, view),
                    view -> onFirstAgreeCancel(callback, view));
            return;
        }

        // This flag is set only by updateProtocolVersion and cleared by agreeUpdate or agreeFirstTime.
        // Declining leaves it set, so the update dialog comes back on the next call.
        Object showUpdateFlag = SpUtils.getValue(context, SHOW_UPDATE_DIALOG_KEY, false);
        if (showUpdateFlag instanceof Boolean && (Boolean) showUpdateFlag) {
            // Recorded before the dialog is shown, so isUpdateDialogNotShown reports false from
            // here on.
            updateDialogShown = DIALOG_FLAG_SHOWN;
            showUpdateProtocolDialog(context,
                    view -> onUpdateAgreeConfirm(callback, view),
                    view -> onUpdateAgreeCancel(callback, view));
            return;
        }

        // Already agreed with no pending update, so the callback runs synchronously and no dialog
        // appears.
        callback.onAgree();
    }

    /**
     * All four click adapters ignore the clicked view; each only forwards to an agree helper or to
     * onDisagree.
     */
    private static void onFirstAgreeConfirm(PrivacyPolicyCallback callback, View view) {
        agreeFirstTime(callback);
    }

    private static void onFirstAgreeCancel(PrivacyPolicyCallback callback, View view) {
        callback.onDisagree();
    }

    private static void onUpdateAgreeConfirm(PrivacyPolicyCallback callback, View view) {
        agreeUpdate(callback);
    }

    private static void onUpdateAgreeCancel(PrivacyPolicyCallback callback, View view) {
        callback.onDisagree();
    }

    // 拒绝时交给基础模式弹窗处理
    private static void onFirstDisagreeClick(Context context, CommonUseDialog.OnConfirmClickListener confirmClickListener, CommonUseDialog.OnCancelClickListener cancelClickListener, View cancelView) {
        // Declining does not reach the callback directly: the original confirm and cancel
        // listeners are passed on to BasicModeManager.showPrivacyDialog, and cancelView is not
        // used.
        BasicModeManager.showPrivacyDialog(context, confirmClickListener, cancelClickListener);
    }

    // 拒绝时交给基础模式弹窗处理
    private static void onUpdateDisagreeClick(Context context, CommonUseDialog.OnConfirmClickListener confirmClickListener, CommonUseDialog.OnCancelClickListener cancelClickListener, View cancelView) {
        // Same rerouting as the first-time decline, but it passes the update listeners, which lead
        // to agreeUpdate or onDisagree if invoked.
        BasicModeManager.showPrivacyDialog(context, confirmClickListener, cancelClickListener);
    }

    // 查询本次是否未弹出过更新弹窗
    private static boolean isUpdateDialogNotShown() {
        return updateDialogShown == 0;
    }

    // 第一次弹窗同意确定
    private static void agreeFirstTime(PrivacyPolicyCallback callback) {
        // onAgree runs before anything is persisted, so code inside the callback still sees
        // agreedInSession and the stored flags as they were.
        callback.onAgree();
        // The two branches write different stores. Without isPrivacyCancelled, agreement goes
        // through AppInitializer and the accepted version is stored in SpUtils. With it, only
        // PolicyState and the SharedPreferencesProvider key are set, which is the fallback that
        // showPrivacyDialogIfNeeded reads.
        if (!PrefsKeys.isPrivacyCancelled) {
            AppInitializer.getInstance().agreePolicy(true);
            agreedInSession = true;
            // latestProtocolVersion is still 0 here unless updateProtocolVersion already ran in this
            // session.
            SpUtils.putValue(AppInitializer.getInstance().getContext(), "user_privacy_protocol_version", latestProtocolVersion);
            // Cleared so that a flag left by an earlier updateProtocolVersion does not bring up
            // the update dialog right after the first agreement.
            SpUtils.putValue(AppInitializer.getInstance().getContext(), SHOW_UPDATE_DIALOG_KEY, false);
        } else {
            PolicyState.userAgreedPolicy = true;
            SharedPreferencesProvider.putValue(AppInitializer.getInstance().getContext(), "user_has_agree_policy", true);
        }
    }

    // 升级弹窗同意确定
    private static void agreeUpdate(PrivacyPolicyCallback callback) {
        // Unlike agreeFirstTime, this path never sets agreedInSession, so a later
        // updateProtocolVersion in the same process still compares versions.
        callback.onAgree();
        AppInitializer.getInstance().agreePolicy(true);
        // Stores the version captured when the flag was set, not latestProtocolVersion. For
        // example, with 3 stored and 5 on the server, updateProtocolVersion saves 5 here, and
        // agreeing then writes 5 as accepted.
        Integer version = SpUtils.getValue(AppInitializer.getInstance().getContext(), UPDATE_DIALOG_VERSION_KEY, -1);
        SpUtils.putValue(AppInitializer.getInstance().getContext(), "user_privacy_protocol_version", version);
        SpUtils.putValue(AppInitializer.getInstance().getContext(), SHOW_UPDATE_DIALOG_KEY, false);
    }

    /**
     * Caches the latest version first. It then either accepts that version outright for a user who
     * agreed in this process, or, when the server asks for the protocol window, schedules the
     * update dialog for the next showPrivacyDialogIfNeeded call.
     */
    public static void updateProtocolVersion(DataCommonConfiguration commonConfiguration) {
        latestProtocolVersion = commonConfiguration.getLatestProtocolVersion();
        if (agreedInSession) {
            int ver = commonConfiguration.getLatestProtocolVersion();
            latestProtocolVersion = ver;
            SpUtils.putValue(AppInitializer.getInstance().getContext(), "user_privacy_protocol_version", commonConfiguration.getLatestProtocolVersion());
        } else if (commonConfiguration.isShowProtocolWindow()) {
            // The default of -1 makes a user with no stored version compare lower than any
            // non-negative server version, and a non-Integer stored value skips the update. With 4
            // stored and 6 latest, the flag and target 6 are written; with 6 and 6 nothing
            // changes, and a flag that is already set stays set.
            Object version = SpUtils.getValue(AppInitializer.getInstance().getContext(), "user_privacy_protocol_version", -1);
            if (version instanceof Integer && (Integer) version < commonConfiguration.getLatestProtocolVersion()) {
                SpUtils.putValue(AppInitializer.getInstance().getContext(), SHOW_UPDATE_DIALOG_KEY, true);
                SpUtils.putValue(AppInitializer.getInstance().getContext(), UPDATE_DIALOG_VERSION_KEY, commonConfiguration.getLatestProtocolVersion());
            }
        }
    }

    // ----------------------- Protocol Text Setup -----------------------

    // 首版协议文案中可点击文字的位置
    public static final int SERVICE_SPAN_START = 29;
    /**
     * Character offsets into the first-version text, start inclusive and end exclusive as setSpan
     * takes them, so 29 to 35 marks six characters.
     */
    public static final int SERVICE_SPAN_END = 35;

    public static final int PRIVACY_SPAN_START = 36;
    public static final int PRIVACY_SPAN_END = 42;

    public static final int MINOR_SPAN_START = 43;
    public static final int MINOR_SPAN_END = 53;

    // 更新版协议文案中可点击文字的位置
    public static final int UPDATE_SERVICE_SPAN_START = 143;
    /**
     * The update-text offsets are not in text order: privacy (117–124) and minor (128–139) come
     * before service (143–149).
     */
    public static final int UPDATE_SERVICE_SPAN_END = 149;

    public static final int UPDATE_PRIVACY_SPAN_START = 117;
    public static final int UPDATE_PRIVACY_SPAN_END = 124;

    public static final int UPDATE_MINOR_SPAN_START = 128;
    public static final int UPDATE_MINOR_SPAN_END = 139;

    /**
     * On a null context or an empty string resource, the method returns without setting text or a
     * movement method on the TextView.
     */
    private static void setupProtocolText(Context context, TextView textView, int dialogContentRes) {
        if (context == null) {
            return;
        }
        String stringContent = AppInitializer.getInstance().getString4(dialogContentRes);

        final Context winContext = context;

        SpannableString spannableString = new SpannableString(stringContent);
        if (TextUtils.isEmpty(spannableString)) return;

        // The three spans differ only in the page they open with ACTION_VIEW through winContext;
        // updateDrawState paints the theme link color with no underline.
        ClickableSpan serviceSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse("https://www.app.example/Forapp/protocol_config");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                winContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {// 定义协议点击跳转
            @Override
            public void onClick(@NonNull View widget) {
                Uri uri = Uri.parse("https://www.app.example/Forapp/privacy");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                winContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan minorSpan = new ClickableSpan() {// 定义协议点击跳转
            @Override
            public void onClick(@NonNull View widget) {
                Uri uri = Uri.parse("https://www.app.example/Forapp/juveniles");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                winContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        // PRIVACY_POLICY holds the service-agreement phrase and goes with serviceSpan, POW goes
        // with privacySpan, and MINOR goes with minorSpan.
        String PRIVACY_POLICY = ResourceUtils.getString(R.string.dialog_service_agreement);
        String POW = ResourceUtils.getString(R.string.dialog_privacy_policy);
        String MINOR = ResourceUtils.getString(R.string.dialog_minor_privacy_policy);
        SpannableHelper privacyHelper = SpannableHelper.INSTANCE;
        // Each call gets the full text, one phrase from resources, the SpannableString to mark, a
        // click span and the highlight color resource; the offset constants are not used on this
        // path.
        privacyHelper.applySpan(
                stringContent,
                PRIVACY_POLICY,
                spannableString,
                serviceSpan,
                R.color.color_text_privacy_high);

        privacyHelper.applySpan(
                stringContent,
                POW,
                spannableString,
                privacySpan,
                R.color.color_text_privacy_high);

        privacyHelper.applySpan(
                stringContent,
                MINOR, spannableString,
                minorSpan,
                R.color.color_text_privacy_high);

        //setMovementMethod 方法设置  不然没有效果
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        //hide button click background
        textView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        textView.setText(spannableString);
    }

    /**
     * Puts each click span plus a ForegroundColorSpan over the fixed first-version offsets,
     * skipping any span whose end is not below the string length so that a shorter text cannot
     * make setSpan throw.
     */
    private static void applyFirstVersionSpans(Context context, SpannableString spannableString, ClickableSpan serviceSpan, ClickableSpan privacySpan, ClickableSpan minorSpan, int length) {
        if (SERVICE_SPAN_END < length) {
            spannableString.setSpan(serviceSpan, SERVICE_SPAN_START, SERVICE_SPAN_END, 17);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_privacy_high)), SERVICE_SPAN_START, SERVICE_SPAN_END, 17);
        }

        if (PRIVACY_SPAN_END < length) {
            spannableString.setSpan(privacySpan, PRIVACY_SPAN_START, PRIVACY_SPAN_END, 17);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_privacy_high)), PRIVACY_SPAN_START, PRIVACY_SPAN_END, 17);
        }

        if (MINOR_SPAN_END < length) {
            spannableString.setSpan(minorSpan, MINOR_SPAN_START, MINOR_SPAN_END, 17);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_privacy_high)), MINOR_SPAN_START, MINOR_SPAN_END, 17);
        }
    }

    /**
     * Same as above for the update offsets, except that the service span is also kept when its end
     * equals the length: a 149-character text still gets 143 to 149, while the other two spans
     * need the length to exceed their end.
     */
    private static void applyUpdateVersionSpans(Context context, SpannableString spannableString, ClickableSpan serviceSpan, ClickableSpan privacySpan, ClickableSpan minorSpan, int length) {
        if (UPDATE_SERVICE_SPAN_END <= length) {
            spannableString.setSpan(serviceSpan, UPDATE_SERVICE_SPAN_START, UPDATE_SERVICE_SPAN_END, 17);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_privacy_high)), UPDATE_SERVICE_SPAN_START, UPDATE_SERVICE_SPAN_END, 17);
        }

        if (UPDATE_PRIVACY_SPAN_END < length) {
            spannableString.setSpan(privacySpan, UPDATE_PRIVACY_SPAN_START, UPDATE_PRIVACY_SPAN_END, 17);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_privacy_high)), UPDATE_PRIVACY_SPAN_START, UPDATE_PRIVACY_SPAN_END, 17);
        }

        if (UPDATE_MINOR_SPAN_END < length) {
            spannableString.setSpan(minorSpan, UPDATE_MINOR_SPAN_START, UPDATE_MINOR_SPAN_END, 17);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_privacy_high)), UPDATE_MINOR_SPAN_START, UPDATE_MINOR_SPAN_END, 17);
        }
    }

    /**
     * Only the cancel listener is wrapped; confirm goes straight to the dialog, so agreeing takes
     * one tap while declining goes through the basic-mode dialog.
     */
    private static void showFirstProtocolDialog(Context context, CommonUseDialog.OnConfirmClickListener confirmClickListener, CommonUseDialog.OnCancelClickListener cancelClickListener) {
        CommonUseDialog privacyDialog = createProtocolDialog(context, R.string.kila_user_privacy_protocol, R.string.user_privacy_protocol, confirmClickListener, view -> onFirstDisagreeClick(context, confirmClickListener, cancelClickListener, view));

        privacyDialog.setConfirmBtnBgDrawable(R.drawable.selector_bg_dialog_confirm);
        privacyDialog.setMsgContentMargin(DisplayUtils.dp2px(12), DisplayUtils.dp2px(20), DisplayUtils.dp2px(12), -DisplayUtils.dp2px(10));
        privacyDialog.show();
    }

    private static void showUpdateProtocolDialog(Context context, CommonUseDialog.OnConfirmClickListener confirmClickListener, CommonUseDialog.OnCancelClickListener cancelClickListener) {
        // Built the same way as the first-time dialog but with the update title and text, so the
        // update text gets the same phrase-based links.
        CommonUseDialog privacyDialog = createProtocolDialog(context, R.string.kila_user_privacy_protocol_update, R.string.user_privacy_protocol_update, confirmClickListener, view -> onUpdateDisagreeClick(context, confirmClickListener, cancelClickListener, view));
        privacyDialog.setConfirmBtnBgDrawable(R.drawable.selector_bg_dialog_confirm);
        privacyDialog.setMsgContentMargin(DisplayUtils.dp2px(12), DisplayUtils.dp2px(20), DisplayUtils.dp2px(12), -DisplayUtils.dp2px(10));
        privacyDialog.show();
    }


}
