/*
 * Each method builds a new CommonUseDialog, shows it and returns it, so the caller can change or
 * dismiss it later. Every method ends in one of the two showConfirmDialog overloads. The
 * eight-argument one sets each part of the dialog from its arguments. The four-argument one always
 * hides the title, the cancel button and the close button, leaving confirm as the only button. The
 * remaining methods either set a title afterwards, resolve string resources, or pass their
 * arguments through unchanged.
 */
package com.solrino.basemodule.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.collect.R;

/**
 * Shows the app's common dialogs through CommonUseDialog: a confirm dialog (title, message,
 * cancel and confirm buttons, the corner close button's visibility) and a one-button tip.
 */
public class CommonDialogUtils {

    /**
     * An empty title or message is left out; an empty button text keeps the button's default.
     *
     * @param closeVisibility visibility of the close button in the corner (View.GONE hides it)
     */
    public static CommonUseDialog showConfirmDialog(Context context, String title, String message,
                                                    String cancelText, String confirmText,
                                                    int closeVisibility,
                                                    CommonUseDialog.OnCancelClickListener cancelListener,
                                                    CommonUseDialog.OnConfirmClickListener confirmListener) {
        // Nothing is cached, so two calls put two separate dialogs on screen.
        CommonUseDialog dialog = new CommonUseDialog(context);
        // TextUtils.isEmpty treats null and "" alike, so callers pass null to drop the title.
        if (TextUtils.isEmpty(title)) {
            dialog.hideTitleView();
        } else {
            dialog.setTitle(title);
        }
        if (TextUtils.isEmpty(message)) {
            dialog.hideMessageView();
        } else {
            dialog.setMessge(message);
        }
        // A null cancel text keeps the default label; this overload never hides the cancel button,
        // so it stays visible either way.
        if (!TextUtils.isEmpty(cancelText)) {
            dialog.setCancelBtnText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            dialog.setConfirmBtnText(confirmText);
        }
        // Passed straight through, so View.VISIBLE shows the corner close button and View.GONE
        // removes it.
        dialog.setCloseBtnVisibility(closeVisibility);
        dialog.setCancelClickListener(cancelListener);
        dialog.setConfirmClickListener(confirmListener);
        // The dialog is already showing when it is returned.
        dialog.show();
        return dialog;
    }

    /**
     * A message with one button.
     */
    public static CommonUseDialog showConfirmDialog(Context context, String message, String confirmText,
                                                    CommonUseDialog.OnConfirmClickListener listener) {
        CommonUseDialog dialog = new CommonUseDialog(context);
        // Unlike the full overload, the message is set without an empty check.
        dialog.hideTitleView();
        dialog.setMessge(message);
        if (!TextUtils.isEmpty(confirmText)) {
            dialog.setConfirmBtnText(confirmText);
        }
        // With the cancel and close buttons gone, confirm is the only way out that this class
        // provides.
        dialog.getCancelBtn().setVisibility(View.GONE);
        dialog.setCloseBtnVisibility(View.GONE);
        dialog.setConfirmClickListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * A tip with a title, its message and one button.
     */
    public static CommonUseDialog showTipDialog(Context context, String message, String title,
                                                CommonUseDialog.OnConfirmClickListener listener) {
        // A null confirm text keeps the confirm button's default label. The title is applied after
        // the dialog is shown and after the single-button overload has hidden the title view.
        CommonUseDialog dialog = showConfirmDialog(context, message, null, listener);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        return dialog;
    }

    /**
     * Despite its name, this overload sets no title: it resolves the message and the confirm label
     * from resource ids and passes them to the single-button overload.
     */
    public static CommonUseDialog showTipDialog(Context context, int messageRes, int confirmRes,
                                                CommonUseDialog.OnConfirmClickListener listener) {
        return showConfirmDialog(context, context.getString(messageRes), context.getString(confirmRes), listener);
    }

    /**
     * Asks before leaving a group.
     */
    public static CommonUseDialog showQuitGroupDialog(Context context,
                                                      CommonUseDialog.OnConfirmClickListener listener) {
        // A null title hides the title view and the close button is hidden. No cancel listener is
        // given, so only confirm reaches the caller.
        return showConfirmDialog(context, null, context.getString(R.string.common_confirm_exit),
                context.getString(R.string.hand_slipped), context.getString(R.string.group_exit),
                View.GONE, null, listener);
    }

    // The same dialogs, under the other names the callers use.

    public static CommonUseDialog showCommonDialog(Context context, String title, String message,
                                                   String cancelText, String confirmText, int closeVisibility,
                                                   CommonUseDialog.OnCancelClickListener cancelListener,
                                                   CommonUseDialog.OnConfirmClickListener confirmListener) {
        // Same arguments in the same order as the full overload.
        return showConfirmDialog(context, title, message, cancelText, confirmText, closeVisibility,
                cancelListener, confirmListener);
    }

    public static CommonUseDialog showDialog(Context context, String title, String message,
                                             String cancelText, String confirmText, int closeVisibility,
                                             CommonUseDialog.OnCancelClickListener cancelListener,
                                             CommonUseDialog.OnConfirmClickListener confirmListener) {
        // Same arguments in the same order as the full overload.
        return showConfirmDialog(context, title, message, cancelText, confirmText, closeVisibility,
                cancelListener, confirmListener);
    }

    public static CommonUseDialog showDualChoiceDialog(Context context, String title, String message,
                                                       String cancelText, String confirmText, int closeVisibility,
                                                       CommonUseDialog.OnCancelClickListener cancelListener,
                                                       CommonUseDialog.OnConfirmClickListener confirmListener) {
        // Same arguments in the same order as the full overload.
        return showConfirmDialog(context, title, message, cancelText, confirmText, closeVisibility,
                cancelListener, confirmListener);
    }

    public static CommonUseDialog showSingleButtonDialog(Context context, String message, String confirmText,
                                                         CommonUseDialog.OnConfirmClickListener listener) {
        // Passes everything through to the single-button overload.
        return showConfirmDialog(context, message, confirmText, listener);
    }

    public static CommonUseDialog showAlertDialog(Context context, String message, String confirmText,
                                                  CommonUseDialog.OnConfirmClickListener listener) {
        // Passes everything through to the single-button overload.
        return showConfirmDialog(context, message, confirmText, listener);
    }
}
