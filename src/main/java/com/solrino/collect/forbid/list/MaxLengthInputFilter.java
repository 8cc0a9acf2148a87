package com.solrino.collect.forbid.list;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an input at most maxLength UTF-16 units long, cutting an insert short rather than
 * splitting a surrogate pair (an emoji), and tells the callback whenever an insert hits the limit.
 * The callback also reports the host's current and maximum length.
 */
public class MaxLengthInputFilter implements InputFilter {

    public interface Callback {
        void onLimitReached();

        int getCurrentLength();

        int getMaxLength();
    }

    private final int maxLength;
    private Callback callback;

    public MaxLengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int remaining = maxLength - (dest.length() - (dend - dstart));
        if (remaining <= 0) {
            notifyLimitReached();
            return "";
        }
        if (remaining >= end - start) {
            return null;
        }
        int newEnd = start + remaining;
        if (Character.isHighSurrogate(source.charAt(newEnd - 1))) {
            newEnd--;
            if (newEnd == start) {
                notifyLimitReached();
                return "";
            }
        }
        notifyLimitReached();
        return source.subSequence(start, newEnd);
    }

    private void notifyLimitReached() {
        if (callback != null) {
            callback.onLimitReached();
        }
    }
}
