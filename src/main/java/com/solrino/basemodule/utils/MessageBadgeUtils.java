/*
 * Binds the index of a PagingState as a count on a badge TextView through the singleton INSTANCE:
 * the badge is hidden when the count is 0 or less, and counts above MAX_BADGE_COUNT show the
 * str_num_more_99 string instead of the number.
 */
package com.solrino.basemodule.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.appinit.AppResources;
import app.event2.PagingState;

import com.solrino.collect.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageBadgeUtils {
    @NotNull
    public static final MessageBadgeUtils INSTANCE = new MessageBadgeUtils();
    private static final int MAX_BADGE_COUNT = 99;

    private MessageBadgeUtils() {
    }

    public final void bindBadgeCount(@Nullable final TextView badgeView, @Nullable final PagingState pagingState) {
        if (badgeView == null || pagingState == null) {
            return;
        }
        badgeView.setVisibility(pagingState.getIndex() > 0 ? View.VISIBLE : View.GONE);
        Context context = AppResources.Companion.getInstance().getContext();
        // Example: an index of 100 shows the overflow string, and an index of 99 shows "99".
        badgeView.setText(pagingState.getIndex() > MAX_BADGE_COUNT
                ? context.getString(R.string.str_num_more_99)
                : String.valueOf(pagingState.getIndex()));

    }
}
