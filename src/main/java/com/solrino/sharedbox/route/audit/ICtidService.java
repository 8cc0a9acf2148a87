/*
 * Declares a routed service that starts a setup flow for an activity and user, with a type of
 * TYPE_ONE or TYPE_TWO, an optional config bean and an AuditCallback. It also publishes two fixed
 * code strings, held both on the interface and in CtidConstants.
 */
package com.solrino.sharedbox.route.audit;

import android.app.Activity;

import com.solrino.data.config.DataCtidSetupConfigBean;
import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICtidService extends IUxProvider {

    int TYPE_ONE = 1;
    int TYPE_TWO = 2;

    void startCtidSetup(@Nullable Activity activity, @Nullable String userId, int type, @Nullable DataCtidSetupConfigBean config, @Nullable AuditCallback callback);

    /**
     * These two strings equal CtidConstants.DEFAULT_CODE and SETUP_CODE, so a change must be made
     * in both places.
     */
    @NotNull String DEFAULT_CTID = "C0000000";
    @NotNull String SETUP_CTID = "C0412002";
    final class CtidConstants {
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;

        @NotNull public static final String DEFAULT_CODE = "C0000000";
        @NotNull public static final String SETUP_CODE = "C0412002";
        /**
         * Reached through CONSTANTS; the private constructor allows no other instance.
         */
        static final CtidConstants INSTANCE = new CtidConstants();

        private CtidConstants() {}
    }

    @NotNull
    CtidConstants CONSTANTS = CtidConstants.INSTANCE;
}
