/*
 * Declares a routed service that sets a report interval, records a log entry for a context under a
 * tag, and reports a Throwable.
 */
package com.solrino.sharedbox.route.crash;

import android.content.Context;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;

public interface ICrashService extends IUxProvider {
    void setReportInterval(long interval);
    void recordLog(@NotNull Context context, @NotNull String tag);
    void reportException(@NotNull Throwable throwable);
}
