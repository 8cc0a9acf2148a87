package com.solrino.common.report;

/**
 * Told when a reporter's log zip has been uploaded (and removed locally).
 */
public interface ReportCallback {

    void onUploadSuccess();
}
