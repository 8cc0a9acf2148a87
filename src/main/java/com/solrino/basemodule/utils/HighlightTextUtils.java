/*
 * Resolves a string resource through the app-wide context. It passes that text and a colour to
 * DensityUtils.highlightText, with "^^" as both the opening and the closing marker.
 */
package com.solrino.basemodule.utils;

import android.text.SpannableString;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import com.solrino.base.utils.DensityUtils;

import app.appinit.AppResources;

public class HighlightTextUtils {

    public static SpannableString getHighlightedString(@StringRes int strResId, @ColorInt int color) {
        String tStr = AppResources.getInstance().getContext().getString(strResId);
        return getHighlightedText(tStr, color);
    }

    public static SpannableString getHighlightedText(String text, @ColorInt int color) {
        SpannableString spannableString = DensityUtils.highlightText(text, "^^", "^^", color);
        return spannableString;
    }
}
