/*
 * Turns a drawable resource into inline text: the drawable is loaded through the app context,
 * sized to its intrinsic width and height, and wrapped in a DrawableSpan over a character range of
 * a new SpannableStringBuilder.
 */
package com.solrino.video.comment;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

import com.solrino.ui.span.DrawableSpan;
import app.appinit.AppResources;

class CommentIconSpans {
    public static final String ICON_PLACEHOLDER = " [icon] ";

    @NonNull
    public static CharSequence iconSpan(int icon) {
        // Range 1 to 7 covers "[icon]" inside the placeholder, so the spaces at index 0 and 7 stay
        // as plain padding.
        return buildSpan(ICON_PLACEHOLDER, icon, 1, 7);
    }

    @NonNull
    public static CharSequence buildSpan(String newSpan, int icon, int start, int end) {
        Drawable drawable = AppResources.getInstance().getContext().getResources().getDrawable(icon);//获取资源
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CharSequence charSequence = applySpan(newSpan, drawable, start, end);
        return charSequence;
    }

    @NonNull
    public static CharSequence applySpan(String newSpan, Drawable drawable, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(newSpan);
        builder.setSpan(new DrawableSpan(drawable), start, end, 1);
        return builder;
    }
}
