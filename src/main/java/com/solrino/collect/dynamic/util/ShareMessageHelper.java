/*
 * Maps a share result to a string resource: share_finish when the status is non-null and its retry
 * count equals -200000, and share_success otherwise, including for null.
 */
package com.solrino.collect.dynamic.util;

import com.solrino.collect.R;
import com.solrino.sharedbox.dynamic.ResultStatus;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareMessageHelper {
    @NotNull
    public static final ShareMessageHelper INSTANCE = new ShareMessageHelper();

    private ShareMessageHelper() {}

    @JvmStatic
    public static final int getShareResultText(@Nullable ResultStatus resultStatus) {
        return  (resultStatus != null && -200000 == resultStatus.getRetryCount())
                ? R.string.share_finish : R.string.share_success;
    }
}
