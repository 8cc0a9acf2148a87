/*
 * Reports whether the app behind a login platform is installed: each method asks the shared
 * LoginManager for the SocialPlatform registered under a fixed key (5, 4 or 3) and delegates to
 * its checkInstalled. A null Context, or a key with no registered platform, yields false instead
 * of throwing.
 */
package com.solrino.collect.login;

import android.content.Context;

import login.LoginManager;
import login.SocialPlatform;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InstalledAppChecker {

    /**
     * Shared instance; the private constructor keeps other classes from creating more.
     */
    @NotNull
    public static final InstalledAppChecker INSTANCE = new InstalledAppChecker();

    private InstalledAppChecker() {

    }

    public final boolean isAppType5Installed(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        SocialPlatform viewType5 = LoginManager.Companion.getInstance().getLoginImpl(5);
        return viewType5 != null && viewType5.checkInstalled(context);
    }

    public final boolean isAppType4Installed(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        SocialPlatform appType4 = LoginManager.Companion.getInstance().getLoginImpl(4);
        return appType4 != null && appType4.checkInstalled(context);
    }

    public final boolean isAppType3Installed(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        SocialPlatform appType3 = LoginManager.Companion.getInstance().getLoginImpl(3);

        return appType3 != null && appType3.checkInstalled(context);
    }
}
