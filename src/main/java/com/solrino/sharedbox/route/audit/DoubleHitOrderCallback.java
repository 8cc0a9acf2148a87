package com.solrino.sharedbox.route.audit;

/**
 * Result of a face audit started through {@link IAuditService}: onSuccess carries the result code,
 * the certify id and the pass message; onFailure the code, the message and whether to show it.
 */
public interface DoubleHitOrderCallback {

    void onSuccess(String code, String certifyId, String message);

    void onFailure(String code, String message, boolean showToast);
}
