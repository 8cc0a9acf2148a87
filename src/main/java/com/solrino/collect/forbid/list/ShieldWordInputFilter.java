package com.solrino.collect.forbid.list;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * A shield word is one word: spaces, tabs and line breaks typed or pasted into it are dropped.
 */
public class ShieldWordInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isWhitespace(c)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        // null keeps the input as typed.
        return kept;
    }
}
