/*
 * Wraps a drawable resource in a DrawableSpan laid over a text placeholder so that an icon can sit
 * inline in comment text. buildIconSpan passes the fixed placeholder to buildDrawableSpan, which
 * loads and sizes the drawable and hands it to setIconSpan.
 */
package com.solrino.collect.comment.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

import com.solrino.ui.span.DrawableSpan;

import app.appinit.AppResources;

class IconSpanUtils {
    public static final String ICON_PLACEHOLDER = " [icon] ";

    @NonNull
    public static CharSequence buildIconSpan(int iconRes) {
        // Indices 1 to 7 cover "[icon]" in the eight-character placeholder, which leaves a space
        // on each side of the icon.
        return buildDrawableSpan(ICON_PLACEHOLDER, iconRes, 1, 7);
    }

    @NonNull
    public static CharSequence buildDrawableSpan(String placeholder, int iconRes, int start, int end) {
        Resources resources = AppResources.getInstance().getContext().getResources();
        Drawable drawable = resources.getDrawable(iconRes);
        // The bounds are set to the intrinsic size because a Drawable's bounds start out empty.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return setIconSpan(placeholder, drawable, start, end);
    }

    @NonNull
    public static CharSequence setIconSpan(String placeholder, Drawable drawable, int start, int end) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(placeholder);
        DrawableSpan imageSpan = new DrawableSpan(drawable);
        spannableStringBuilder.setSpan(imageSpan, start, end, 1);
        return spannableStringBuilder;
    }
}
