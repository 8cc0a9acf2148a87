/*
 * Shows and hides the soft keyboard through the system input method service, which imm looks up
 * from whatever context is passed in. Every public method ends in showSoftInput or hideSoftInput;
 * the others are alternate names, a delayed variant that posts the show onto the view's message
 * queue, and a one-argument hide that uses the view's own context. A null context, a null service
 * or a null view makes each call do nothing.
 */
package com.solrino.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an input view.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    private static InputMethodManager imm(Context context) {
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm != null && view != null) {
            // Focus comes first because the input method opens for the focused view.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the keyboard after {@code delayMillis}, once the view is laid out and focusable.
     */
    public static void showSoftInputDelayed(final Context context, final View view, long delayMillis) {
        if (view != null) {
            // The posted call goes back through showSoftInput, so its null checks run again when
            // it fires.
            view.postDelayed(() -> showSoftInput(context, view), delayMillis);
        }
    }

    public static void showKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void showSoftKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void hideSoftKeyboard(View view) {
        if (view != null) {
            hideSoftInput(view.getContext(), view);
        }
    }
}
