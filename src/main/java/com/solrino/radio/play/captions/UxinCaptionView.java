package com.solrino.radio.play.captions;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The caption line shown over the player and on the lock screen: the text of the caption that is
 * playing now.
 */
public class UxinCaptionView extends AppCompatTextView {

    public UxinCaptionView(Context context) {
        super(context);
    }

    public UxinCaptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UxinCaptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Empties the line when no caption is playing (a set switch or a seek). */
    public void clearContent() {
        setText("");
    }
}
