/*
 * Declares the audit service contract: a check for whether auditing is enabled, three audit entry
 * points that each take a content type, context, content and callback, and shared numeric
 * constants. Callers that want default load and force flags go through AuditServiceDefaults, which
 * forwards to AuditServiceBridge, and the bridge calls getTokenAndAudit back on the same service.
 */
package com.solrino.sharedbox.route.audit;

import android.content.Context;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IAuditService extends IUxProvider {

    /**
     * Result codes run from 0 to 2, and the MODE values below reuse 1 and 2, so a raw int alone
     * does not tell which set it belongs to.
     */
    int NO_AUDIT = 0;
    int AUDIT_PASS = 1;
    int AUDIT_REJECT = 2;

    /**
     * Same numbers as AuditConstants.MODE_SYNC and MODE_ASYNC, so the two copies must be kept
     * equal.
     */
    int MODE_SYNC = 1;
    int MODE_ASYNC = 2;

    boolean isAuditEnabled(@Nullable Context context);

    void startAudit(int contentType, @Nullable Context context, @Nullable String content, @Nullable DoubleHitOrderCallback callback);

    void auditWithLevel(int contentType, @Nullable Context context, @Nullable String content, int level, @Nullable DoubleHitOrderCallback callback);

    /**
     * Both flags can be defaulted through AuditServiceDefaults using mask bits 0x10 and 0x20.
     */
    void getTokenAndAudit(int contentType, @Nullable Context context, @Nullable String content, @Nullable DoubleHitOrderCallback callback, boolean load, boolean force);

    final class AuditConstants {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_TEXT = 1;
        public static final int TYPE_IMAGE = 2;
        public static final int MODE_SYNC = 1;
        public static final int MODE_ASYNC = 2;

        /**
         * The single instance, exposed as CONSTANTS; the private constructor allows no other.
         */
        static final IAuditService.AuditConstants INSTANCE = new IAuditService.AuditConstants();

        private AuditConstants() {}
    }

    final class AuditServiceDefaults {
        public static void getTokenAndAuditWithDefaults(IAuditService $this, int contentType, Context context, String content, DoubleHitOrderCallback callback, boolean load, boolean force, int mask, Object handler) {
            AuditServiceBridge.dispatchWithDefaults($this, contentType, context, content, callback, load, force, mask, handler);
        }
    }

    @NotNull
    IAuditService.AuditConstants CONSTANTS = AuditConstants.INSTANCE;
}
