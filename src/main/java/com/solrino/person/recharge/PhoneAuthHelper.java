package com.solrino.person.recharge;

import android.app.Activity;

import app.log.AppLogger;

/**
 * Handles a passed phone auth for pages whose pay market is fixed when they open (the continue-open
 * layer gets its goods and market from its launch extras). MemberPayManager goes on to startPay
 * itself after MemberPayListener.onPhoneAuthPassed, so there is nothing to reload here: the pass is
 * logged with the page, as MemberPayManager logs its own intercepts.
 */
public final class PhoneAuthHelper {

    private static final String TAG = "PhoneAuthHelper";

    private PhoneAuthHelper() {
    }

    public static void onAuthPassed(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AppLogger.common(TAG, "phone auth passed, pay goes on: " + activity.getClass().getSimpleName());
    }
}
