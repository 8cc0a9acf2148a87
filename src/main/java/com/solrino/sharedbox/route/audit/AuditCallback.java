package com.solrino.sharedbox.route.audit;

/**
 * Result of a CTID setup started through {@link ICtidService}: onSuccess carries the result code
 * and message; onFailure the code, the message and whether to show it.
 */
public interface AuditCallback {

    void onSuccess(String code, String message);

    void onFailure(String code, String message, boolean showToast);
}
