package com.solrino.ui.span;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * Takes the underline off the text it covers (a link keeps its colour but loses the underline).
 */
public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
