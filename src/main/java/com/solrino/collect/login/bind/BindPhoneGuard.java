/*
 * Decides whether the logged-in account still needs a phone number bound and, if so, either opens
 * a notice page through the jump service or adds a BindPhoneDialog to the hosting
 * FragmentActivity. "Needs binding" means three things together: an account exists, isNoHasBind()
 * is true, and AppConstants.BND_GLOBAL_POPUP_BIND_SWITCH is on. Three dialog entry points funnel
 * into showBindDialogWithOptions, while showBindPhoneDialog builds its own dialog from the
 * context's page id. Both dialog paths remove any fragment already tagged "bind_phone_dialog" in
 * the same transaction that adds the new one. Return values differ in meaning: launchBindIfNeeded
 * and showBindPhoneDialog return true when they acted, but showBindDialogWithOptions returns false
 * when it showed the dialog.
 */
package com.solrino.collect.login.bind;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import chat.JumpServiceLocator;

import com.solrino.collect.login.bind.dialog.BindPhoneDialog;
import com.solrino.live.network.entity.data.DataLogin;

import java.lang.ref.WeakReference;

import account.ServiceHub;
import auth.AuthCallback;
import app.config.constants.AppConstants;
import uxa.UxaPageProvider;

/**
 * 绑定手机号弹窗
 */

public class BindPhoneGuard {

    /**
     * Returns true only when the three binding conditions hold and the notice page was opened;
     * otherwise nothing is launched.
     */
    public static boolean launchBindIfNeeded(Context context) {
        boolean r = false;
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null && dataLogin.isNoHasBind() && AppConstants.BND_GLOBAL_POPUP_BIND_SWITCH) {
            JumpServiceLocator.getInstance().getAppJumpService().openNotice(context);
            r = true;
        }
        return r;
    }


    /**
     * Same as showBindDialogWithOptions with isCodeNext false.
     */
    public static boolean showBindDialog(Activity activity, String pageSource, float clickItemY, AuthCallback authCallback) {
        return showBindDialogWithOptions(activity, pageSource, clickItemY, false, authCallback);
    }


    /**
     * Returns false when the dialog was added and true otherwise. That includes the cases where no
     * binding is needed or the activity is not a FragmentActivity, so a plain Activity gets true
     * and sees no dialog. clickItemY is handed unchanged to the dialog factory.
     */
    public static boolean showBindDialogWithOptions(Activity activity, String pageSource, float clickItemY, boolean isCodeNext, AuthCallback authCallback) {
        boolean isLogin = true;
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null && dataLogin.isNoHasBind() && AppConstants.BND_GLOBAL_POPUP_BIND_SWITCH) {
            WeakReference<Context> contextWeakReference = new WeakReference<>(activity);
            // The weak reference is read right away, so it only feeds the null and
            // FragmentActivity checks and the cast below.
            if (contextWeakReference.get() != null && contextWeakReference.get() instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) contextWeakReference.get();
                FragmentManager fm = fragmentActivity.getSupportFragmentManager();
                FragmentTransaction beginTransaction = fm.beginTransaction();
                // Removing the old dialog in the same transaction as the add keeps a single
                // fragment under this tag when the method is called repeatedly.
                Fragment prevDialog = fm.findFragmentByTag("bind_phone_dialog");
                if (prevDialog != null) {
                    beginTransaction.remove(prevDialog);
                }
                BindPhoneDialog bindPhoneDialog = BindPhoneDialog.newInstance(pageSource, clickItemY);
                if (authCallback != null) {
                    bindPhoneDialog.setListener(authCallback);
                }

                // When isCodeNext is true, setCodeDirectly is called on the new dialog before it
                // is added.
                if (isCodeNext) {
                    bindPhoneDialog.setCodeDirectly();
                }

                beginTransaction.add(bindPhoneDialog, "bind_phone_dialog");
                // commitAllowingStateLoss does not throw if the activity has already saved its
                // state, but the transaction can then be lost on restore.
                beginTransaction.commitAllowingStateLoss();
                isLogin = false;
            }
        }

        return isLogin;
    }

    /**
     * Uses 0.4F as the click position and leaves isCodeNext off.
     */
    public static boolean showBindDialogDefault(Activity activity, String pageSource, AuthCallback authCallback) {
        return showBindDialogWithOptions(activity, pageSource, 0.4F, false, authCallback);
    }


    /**
     * Runs the same three-part binding check as the show methods, without any UI.
     */
    public static boolean needsPhoneBind() {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        return dataLogin != null && dataLogin.isNoHasBind() && AppConstants.BND_GLOBAL_POPUP_BIND_SWITCH;
    }

    /**
     * Unlike showBindDialogWithOptions, this returns true when the dialog was added. It does
     * nothing and returns false unless the context is a FragmentActivity.
     */
    public static boolean showBindPhoneDialog(Context context) {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null && dataLogin.isNoHasBind() && AppConstants.BND_GLOBAL_POPUP_BIND_SWITCH && context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            FragmentManager fm = fragmentActivity.getSupportFragmentManager();
            FragmentTransaction beginTransaction = fm.beginTransaction();
            Fragment prevDialog = fm.findFragmentByTag("bind_phone_dialog");
            if (prevDialog != null) {
                beginTransaction.remove(prevDialog);
            }

            // The source stays empty when the context does not implement UxaPageProvider.
            String source = "";
            if (context instanceof UxaPageProvider) {
                UxaPageProvider uxaPageProvider = (UxaPageProvider) context;
                source = uxaPageProvider.getUxaPageId();
            }
            BindPhoneDialog bindPhoneDialog = BindPhoneDialog.newInstance(source);

            beginTransaction.add(bindPhoneDialog, "bind_phone_dialog");
            beginTransaction.commitAllowingStateLoss();
            return true;
        }

        return false;
    }

    /**
     * Opens the notice page unconditionally, without the binding checks.
     */
    public static void launchBindPage(Context context) {
        JumpServiceLocator.getInstance().getAppJumpService().openNotice(context);
    }

}
