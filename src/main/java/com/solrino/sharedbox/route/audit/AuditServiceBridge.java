/*
 * Fills in default load and force flags by mask before calling getTokenAndAudit on the given
 * service.
 */
package com.solrino.sharedbox.route.audit;

import android.content.Context;

public final class AuditServiceBridge {
    /**
     * Any non-null handler throws UnsupportedOperationException. Example: mask 0x30 with load true
     * and force false calls getTokenAndAudit with load false and force true, while mask 0 passes
     * both flags through unchanged.
     */
    public static void dispatchWithDefaults(IAuditService $this, int contentType, Context context, String content, DoubleHitOrderCallback callback, boolean load, boolean force, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: realGetTokenAndAudit");
        } else {
            // bit 0x10 defaults load to false, bit 0x20 defaults force to true
            $this.getTokenAndAudit(contentType, context, content, callback, (mask & 16) != 0 ? false : load, (mask & 32) != 0 ? true : force);
        }
    }
}
