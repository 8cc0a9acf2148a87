/*
 * Static helpers that build and show live-room dialogs on top of CommonUseDialog and CommonDialog;
 * some of them also return the dialog. The three balance-low variants all funnel into
 * showRechargeDialog. On confirm it reads the account gold, stores the sub scene and price in the
 * ConsumeReporter singleton, then routes to the charge URL. The pay confirmation dialog follows
 * the same reporter-then-route order when the balance is short. Other helpers cover permission
 * settings, leaving the guardian group, stream shutdown, message or reopen prompts and crown gift
 * cards, and the class keeps no state between calls.
 */
package com.solrino.room.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.basemodule.utils.JumpSystemSettingUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.room.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.dialog.CommonDialog;

import analytics3.AnalyticsUtil;
import account.ServiceHub;
import app.appinit.AppResources;
import app.config6.PrefsKeys;
import app.config7.SchemeUrls;
import app.pay.ConsumeReporter;
import app.time.PluralUtils;

/**
 * 直播间弹窗封装
 */
public class RoomDialogs {

    public static final int MODE_DEFAULT = 0;

    public static final int MODE_ALT = 1;

    /**
     * Shows an untitled, left-aligned message formatted with the app name. Confirm opens the
     * system permission settings for this context and then dismisses, while cancel keeps
     * CommonUseDialog's own behaviour.
     */
    public static void showPermissionSettingDialog(final Context context) {
        final CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.hideTitleView();
        dialog.setMessageSize(14);
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setMessageMargins(24, 80, 24, 0);
        dialog.setMessge(
                StringResUtil.getFormattedString(R.string.dialog_permission_hint_title, context.getString(R.string.app_name)));
        dialog.setCancelBtnText(StringResUtil.getString(R.string.cancel_more_mv_edit));
        dialog.setConfirmBtnText(StringResUtil.getString(R.string.dialog_permission_go_setting));
        // The cancel colour is resolved through the application-wide context from AppResources,
        // not the context passed in.
        dialog.setCancelBtnColor(AppResources.getInstance().getContext().getResources().getColor(R.color.color_2b2727));
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                JumpSystemSettingUtils.openPermissionSettings(context);
                // This listener dismisses the dialog itself, because this dialog never calls
                // setClickConfirmDismiss.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Uses payType 1 and passes no extra listener.
     */
    public static void showBalanceLowDialog(Context context, final long price,
                                            final String subScene) {
        showRechargeDialog(context, price, subScene, 1, null);
    }

    /**
     * Same as showBalanceLowDialog, but the caller chooses the payType that is forwarded into the
     * charge URL.
     */
    public static void showBalanceLowDialogForSource(Context context, final long price,
                                                     final String subScene,
                                                     final int payType) {
        showRechargeDialog(context, price, subScene, payType, null);
    }

    /**
     * Shared body for every balance-low variant; a null context returns without showing anything.
     * The dialog is set to dismiss on confirm, and the optional listener is invoked last, after
     * the charge route and the analytics event.
     */
    public static void showRechargeDialog(Context context, final long price, final String subScene,
                                          final int payType,
                                          final CommonUseDialog.OnConfirmClickListener listener) {
        if (context == null) {
            return;
        }
        new CommonUseDialog(context).setTitle(context.getString(R.string.live_tv_balance_low_title))
                .setMessge(R.string.live_tv_balance_low_content)
                .setConfirmBtnText(R.string.live_tv_balance_low_confirmt)
                .setCancelBtnText(R.string.common_cancel).setClickConfirmDismiss(true)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        long gold = ServiceHub.getInstance().getAccountService().getAccountGold();
                        // A negative account balance is clamped, so gold of -5 becomes 0 in the
                        // charge URL, while 120 passes through unchanged.
                        if (gold < 0) {
                            gold = 0;
                        }
                        // The reporter is filled before the route opens, with the dialog's price
                        // recorded as the transaction id and subScene stored as passed.
                        ConsumeReporter.getInstance().setSubScene(subScene)
                                .setTransactionId(price);
                        RouteUtils.openUrl(context,
                                SchemeUrls.chargeUrl(gold, payType));

                        // This analytics event is logged on every confirm, whichever variant
                        // opened the dialog.
                        AnalyticsUtil.logPageStart(context, "click_liveroom_gift_recharge");
                        if (listener != null) {
                            listener.onConfirmClick(view);
                        }
                    }
                }).show();
    }

    /**
     * Uses payType 1 like showBalanceLowDialog, plus a listener that runs after the charge route
     * opens.
     */
    public static void showBalanceLowDialogWithListener(Context context, final long price,
                                                        final String subScene, final CommonUseDialog.OnConfirmClickListener listener) {
        showRechargeDialog(context, price, subScene, 1, listener);
    }

    /**
     * The button roles are swapped. The cancel slot is labelled with the common confirm text and
     * carries the caller's listener, while the confirm slot shows the hand_slipped text and has no
     * listener. So the caller's listener fires only on the button labelled confirm.
     */
    public static void showDropOutGroupDialog(Context context, CommonUseDialog.OnCancelClickListener listener) {
        new CommonUseDialog(context)
                .setTitle(context.getString(R.string.guardian_group_drop_out_title))
                .setMessge(context.getString(R.string.guardian_group_drop_out_content))
                .setCancelClickListener(listener)
                .setCancelBtnText(context.getString(R.string.common_confirm))
                .setConfirmBtnText(context.getString(R.string.hand_slipped)).show();
    }

    /**
     * Only the confirm button is shown, and it starts the update download.
     */
    private static void showMessageDialog(Context context, String message) {
        // Untitled dialog with a single confirm button, whose tap calls report() on the common
        // expand service; the listener does not dismiss the dialog.
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.hideTitleView()
                .setMessge(message)
                .justShowConfirmBtn()
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        ServiceHub.getInstance().getCommonExpandService().report();
                    }
                })
                .show();
    }

    /**
     * Convenience form that passes no cancel or close listener.
     */
    public static CommonUseDialog showPaySecondaryConfirmDialog(
            Context context, final int dialogType, final long price, final long balance,
            CommonUseDialog.OnConfirmClickListener l) {

        return showPaySecondaryConfirmDialogFull(context, dialogType, price, balance, l, null, null);
    }

    /**
     * 二次确认付费弹窗
     */
    public static CommonUseDialog showPaySecondaryConfirmDialogFull(
            final Context context, final int dialogType, final long price, final long balance,
            CommonUseDialog.OnConfirmClickListener confirmListener,
            CommonUseDialog.OnCancelClickListener cancelListener,
            CommonUseDialog.OnCloseClickListener closeListener) {
        final CommonUseDialog dialog = new CommonUseDialog(context);
        // The center view is inflated without a parent and attached through setCustomCenterView
        // just before show.
        View centerView =
                LayoutInflater.from(context).inflate(R.layout.dialog_pay_room_secondary_confirm_centerview, null);
        TextView priceTv = centerView.findViewById(R.id.tv_dialog_pay_room_price);
        TextView balanceTv = centerView.findViewById(R.id.tv_dialog_pay_room_balance);
        // Each line picks its plural form by its own count, price or balance, and inserts that
        // number formatted.
        priceTv.setText(PluralUtils.getQuantityStringLong(context, R.plurals.dialog_pay_secondary_confirm_firstline, price,
                NumberFormatUtil.formatNumber(price)));
        balanceTv.setText(PluralUtils.getQuantityStringLong(context, R.plurals.dialog_pay_secondary_confirm_secondline, balance,
                NumberFormatUtil.formatNumber(balance)));
        String reason = "";
        String subScene = null;
        // dialogType picks the reason text and the consume sub scene: 2 gives 111, 5 gives 113 and
        // 6 gives 112. Types 5 and 6 also hide the balance line, and any other type leaves the
        // reason blank and subScene null.
        switch (dialogType) {
            case 2:
                reason = context.getString(R.string.paid_live_room);
                subScene = "111";
                break;
            case 5:
                reason = context.getString(R.string.paid_question);
                balanceTv.setVisibility(View.GONE);
                subScene = "113";
                break;
            case 6:
                reason = context.getString(R.string.paid_request_mic);
                balanceTv.setVisibility(View.GONE);
                subScene = "112";
                break;
            default:
                break;
        }
        // Charging is needed only when the balance is strictly below the price: price 100 with
        // balance 80 needs charging, and balance 100 does not.
        boolean needCharging = balance < price;
        // The close button is hidden, yet closeListener is still attached below.
        dialog.setCloseBtnVisibility(View.GONE);
        if (needCharging) {
            dialog.setConfirmBtnText(context.getString(R.string.go_recharge));
            dialog.setTitle(String.format(context.getString(R.string.dialog_pay_secondary_confirm_title_notenough), reason));
            // subScene is reassigned in the switch, so it is not effectively final, and the
            // anonymous listener captures this final copy instead.
            final String subSceneCopy = subScene;
            // In the short-balance path the caller's confirmListener is never attached. Confirm
            // records the sub scene and the price, routes to the charge URL with the balance and
            // dialogType, then dismisses.
            dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    ConsumeReporter.getInstance()
                            .setSubScene(subSceneCopy)
                            .setTransactionId(price);
                    RouteUtils.openUrl(context, SchemeUrls.chargeUrl
                            (balance, dialogType));
                    dialog.dismiss();
                }
            });
        } else {
            // With enough balance the title is the pay text followed directly by the reason, and
            // confirm goes to the caller's listener.
            dialog.setTitle(context.getString(R.string.pay) + reason);
            dialog.setConfirmClickListener(confirmListener);
        }
        dialog.setCancelClickListener(cancelListener);
        dialog.setCloseBtnClickListener(closeListener);
        dialog.setCustomCenterView(centerView);
        dialog.show();
        // The dialog is returned after show, so callers keep a handle to it.
        return dialog;
    }

    /**
     * The message fills the shutdown format with name first and uid second, and only confirm gets
     * the caller's listener.
     */
    public static void showShutDownConfirmDialog(Context context, final String name,
                                                 final String uid, CommonUseDialog.OnConfirmClickListener listener) {
        final CommonUseDialog confirmDialog = new CommonUseDialog(context);
        confirmDialog.hideTitleView()
                .setMessge(String.format(StringResUtil.getString(R.string.live_shut_down_confirm_msg),
                        name, uid))
                .setConfirmBtnText(StringResUtil.getString(R.string.common_confirm))
                .setCancelBtnText(StringResUtil.getString(R.string.common_cancel))
                .setConfirmClickListener(listener)
                .show();
    }

    /**
     * Always returns true. When PrefsKeys.defaultDirectory is null, msg is ignored and a fixed
     * reopen-app message is shown instead. Either way, confirm starts the update download.
     */
    public static boolean showMessageOrReopenDialog(Context context, String msg) {
        if (PrefsKeys.defaultDirectory == null) {
            showMessageDialog(context, context.getString(R.string.dialog_reopen_app));
            return true;
        }
        // When a default directory is set, msg is shown as given. Unlike showMessageDialog,
        // justShowConfirmBtn is not called here, so CommonUseDialog's default buttons stay.
        final CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.hideTitleView()
                .setMessge(msg)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        ServiceHub.getInstance().getCommonExpandService().report();
                    }
                }).show();
        return true;
    }

    public static CommonDialog showCrownGiftConfirmDialog(Context context, String giftName,
                                                          String giftDesc, String giftIconURL,
                                                          CommonDialog.OnCheckedConfirmListener listener) {
        // Every size is in dp, converted to pixels, and the gift icon is a 120 dp square loaded
        // from giftIconURL.
        int margin4 = DisplayUtils.dpToPxInt(4);
        int margin14 = DisplayUtils.dpToPxInt(14);
        int margin20 = DisplayUtils.dpToPxInt(20);
        int margin24 = DisplayUtils.dpToPxInt(24);
        int margin62 = DisplayUtils.dpToPxInt(62);
        int giftICon = DisplayUtils.dpToPxInt(120);
        CommonDialog dialog = new CommonDialog(context);
        // Builds a card with a bold title of size 18, a description of size 13, an inset center
        // group, a 62 dp back picture offset and a fixed confirm label. The caller's
        // checked-confirm listener is then attached.
        dialog.setIcon(giftIconURL, giftICon, giftICon, 0).setTitle3(giftName).setTitleTextColor(
                ResourceUtils.getColor(R.color.color_2B2B27)).setTitleBold(true)
                .setTitleTextSize(18).setMessageText(giftDesc).setMessageTextColor(
                ResourceUtils.getColor(R.color.color_BBBEC0)).setMessageTextSize(13)
                .setCenterGroupMargins(margin14, margin4, margin14, 0).setBackPicTopMargin(margin62).setButtonLayoutMargins(0
                , margin24, 0, margin20).setConfirmText(R.string.live_win_crown_send_gift_confirm).setCheckedConfirmListener(listener);
        dialog.show();
        return dialog;
    }

    public static CommonDialog showCrownGiftDialog(Context context, String giftName, int btnTxt,
                                                   String giftIconURL,
                                                   CommonDialog.OnCheckedConfirmListener listener) {
        // Uses the same card style as showCrownGiftConfirmDialog. The center group is hidden, so
        // no description appears, the confirm label comes from the btnTxt resource id, and the
        // title colour is read from the gift module's resources.
        int margin62 = DisplayUtils.dpToPxInt(62);
        int margin20 = DisplayUtils.dpToPxInt(20);
        int margin24 = DisplayUtils.dpToPxInt(24);
        int giftICon = DisplayUtils.dpToPxInt(120);
        CommonDialog dialog = new CommonDialog(context);
        dialog.setIcon(giftIconURL, giftICon, giftICon, 0).setTitle3(giftName).setTitleTextColor(
                ResourceUtils.getColor(com.solrino.giftmodule.R.color.color_2B2B27)).setTitleBold(true)
                .setTitleTextSize(18)
                .setBackPicTopMargin(margin62).hideCenterGroup().setButtonLayoutMargins(0,
                margin24, 0, margin20).setConfirmText(btnTxt).setCheckedConfirmListener(listener);
        dialog.show();
        return dialog;
    }
}
