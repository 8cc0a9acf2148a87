/*
 * Holds the basic-mode on/off state and shows the two privacy dialogs tied to it. The mode is
 * stored as an int in its own preferences file and cached in a static field. isBasicMode loads it
 * lazily on first use, and setBasicMode updates the cache and the stored value together, so later
 * reads come from the cache. Both dialogs inflate a layout and fill its message through
 * setPrivacyText, which turns known phrases in a string resource into tappable, highlighted links.
 * They then configure the shared dialog class with sizes and listeners.
 */
package com.solrino.collect.basic;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import app.appinit.AppResources;
import account.ServiceHub;

/**
 * 基础模式开关
 */

public class BasicModeManager {
    public static final String PREFS_FILE = "PrefsFileAboutBasicMode";

    /**
     * 基础模式状态
     */
    public static final String KEY_BASIC_MODE_STATUS = "key_basic_mode_status";

    /**
     * 非基础模式
     */
    public static final int MODE_NORMAL = 0;

    /**
     * 基础模式
     */
    public static final int MODE_BASIC = 1;

    /**
     * -1 means not loaded yet. It stays -1 when the stored value is not an Integer, so the next
     * call reads preferences again.
     */
    private static int cachedMode = -1;

    /**
     * MODE_NORMAL is passed as the default for a missing key. Example: a stored 1 gives true,
     * while a stored 0, or any value other than 1, gives false.
     */
    public static boolean isBasicMode() {
        if (cachedMode == -1) {
            Object modeObj = SpUtils.get(AppResources.getInstance().getContext(),
                    PREFS_FILE,
                    KEY_BASIC_MODE_STATUS, MODE_NORMAL);
            if (modeObj instanceof Integer) {
                cachedMode = (int) modeObj;
            }
        }
        return cachedMode == MODE_BASIC;
    }

    /**
     * Returns without touching the view when the context is null or the resource text is empty.
     * Otherwise the view gets link-aware movement and a transparent highlight, so tapping a link
     * does not paint a colored background.
     */
    private static void setPrivacyText(Context context, TextView view, int contentId) {
        if (context == null) {
            return;
        }
        String content = ResourceUtils.getString(contentId);
        SpannableString spannableText = new SpannableString(content);
        if (TextUtils.isEmpty(spannableText)) {
            return;
        }
        applyPrivacyLinks(context, spannableText, contentId);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(ResourceUtils.getColor(android.R.color.transparent));
        view.setText(spannableText);
    }

    /**
     * Searches the message for four phrases taken from string resources. For each phrase found, it
     * adds a click span and a highlight color over the same range. A phrase is decorated only when
     * it starts after index 0 and ends before the end of the message; indexOf returns -1 when a
     * phrase is missing, which fails the first check. Example: in a 50-character message, a
     * 6-character phrase at index 10 gives the range 10 to 16, which is decorated.
     */
    private static void applyPrivacyLinks(Context context, SpannableString spannableText, int contentId) {
        String content = ResourceUtils.getString(contentId);

        int contentLength = content.length();
        String serviceContent = ResourceUtils.getString(R.string.privacy_service_content);
        final int serviceStartIndex = content.indexOf(serviceContent);
        final int serviceEndIndex = serviceStartIndex + serviceContent.length();
        if (serviceStartIndex > 0 && serviceEndIndex < contentLength) {
            spannableText.setSpan(new PrivacyLinkSpan(context, "https://service.example/Forapp/protocol_config"),
                    serviceStartIndex, serviceEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_text_privacy_high)),
                    serviceStartIndex, serviceEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        String privacyContent = ResourceUtils.getString(R.string.privacy_privacy_content);
        final int statusStartIndex = content.indexOf(privacyContent);

        final int statusEndIndex = statusStartIndex + privacyContent.length();
        if (statusStartIndex > 0 && statusEndIndex < contentLength) {
            spannableText.setSpan(new PrivacyLinkSpan(context, "https://service.example/Forapp/privacy"),
                    statusStartIndex, statusEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_text_privacy_high)),
                    statusStartIndex, statusEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        String minorsContent = ResourceUtils.getString(R.string.privacy_minors_content);
        final int minorsStartIndex = content.indexOf(minorsContent);
        final int minorsEndIndex = minorsStartIndex + minorsContent.length();
        if (minorsStartIndex > 0 && minorsEndIndex < contentLength) {
            spannableText.setSpan(new PrivacyLinkSpan(context, "https://service.example/Forapp/juveniles"),
                    minorsStartIndex, minorsEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_text_privacy_high)),
                    minorsStartIndex, minorsEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        String basicContent = ResourceUtils.getString(R.string.privacy_basic_content);
        final int basicStartIndex = content.indexOf(basicContent);
        final int basicEndIndex = basicStartIndex + basicContent.length();
        if (basicStartIndex > 0 && basicEndIndex < contentLength) {
            // 基础模式说明暂无跳转URL，使用空URL
            spannableText.setSpan(new BasicModeLinkSpan(context, ""),
                    basicStartIndex, basicEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_text_privacy_high)),
                    basicStartIndex, basicEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 显示用户协议二次隐私拒绝弹窗
     *
     * @param context 上下文
     * @param confirmClickListener 点击同意
     * @param cancelClickListener 点击拒绝
     */
    public static void showPrivacyDialog(Context context,
                                         CommonUseDialog.OnConfirmClickListener confirmClickListener,
                                         CommonUseDialog.OnCancelClickListener cancelClickListener) {
        // The agree and refuse callbacks are passed straight to the dialog, and this method saves
        // no mode of its own. The dialog width is the screen width minus 80 dp, and the last
        // message margin value is negative 10 dp.
        if (context == null) {
            return;
        }
        View centerView = LayoutInflater.from(context).inflate(R.layout.dialog_twice_user_privacy_protocol, null);
        TextView message = centerView.findViewById(R.id.tv_twice_privacy_content);
        setPrivacyText(context, message, R.string.disagree_user_privacy_protocol_message);
        CommonUseDialog commonDialog = new CommonUseDialog(context);
        commonDialog.setTitle(ResourceUtils.getString(R.string.disagree_user_privacy_protocol_title))
                .setCustomCenterView(centerView)
                .setMsgContentMargin(DisplayUtils.dpToPxInt(12), DisplayUtils.dpToPxInt(20), DisplayUtils.dpToPxInt(12), -DisplayUtils.dpToPxInt(10))
                .setConfirmBtnText(R.string.twice_agree)
                .setCancelBtnText(R.string.twice_disagree)
                .setConfirmClickListener(confirmClickListener)
                .setConfirmBtnBgDrawable(R.drawable.selector_bg_dialog_confirm)
                .setDialogWidth(DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 80))
                .setCancelClickListener(cancelClickListener).show();
    }

    /**
     * 显示二次确认关闭基础模式协议弹窗
     *
     * @param context 上下文
     * @param listener 点击同意关闭
     */
    public static void showBasicModeCloseDialog(Context context, CommonUseDialog.OnConfirmClickListener listener) {
        if (context == null) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(context);
        View centerView = LayoutInflater.from(context).inflate(R.layout.basic_mode_closre_privacy_protocol,
                null);
        TextView message = centerView.findViewById(R.id.tv_basic_close_privacy);
        setPrivacyText(context, message, R.string.basic_mode_close_notice);
        // Reuses the refusal dialog's title but has its own message and button texts.
        dialog.setTitle(ResourceUtils.getString(R.string.disagree_user_privacy_protocol_title))
                .setCustomCenterView(centerView)
                .setConfirmBtnText(R.string.start_basic_close)
                .setCancelBtnText(R.string.start_basic_cancle)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // 保存非基础模式状态并通知外部
                        setBasicMode(context, MODE_NORMAL);
                        ServiceHub.getInstance().getAppShellService().onBasicModeClosed();
                        // Called last, after the cache has been updated, so isBasicMode already
                        // returns false inside the listener.
                        listener.onConfirmClick(v);
                    }
                })
                .setConfirmBtnBgDrawable(R.drawable.selector_bg_dialog_confirm)
                .setDialogWidth(DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 80)).show();
    }

    /**
     * The static cache is updated before preferences are written, so isBasicMode shows the new
     * mode at once in this process. Any int is accepted, but only MODE_BASIC reads back as basic.
     */
    public static void setBasicMode(Context context, int mode) {
        cachedMode = mode;
        SpUtils.put(context, PREFS_FILE, KEY_BASIC_MODE_STATUS, mode);
    }
}
