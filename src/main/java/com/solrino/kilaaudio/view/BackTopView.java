package com.solrino.kilaaudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.kilaaudio.R;

/**
 * Float view laid over a tab button of the default skin while its page is scrolled down: it shows
 * the back-to-top label, and a tap on it scrolls the page back up.
 */
public class BackTopView extends AppCompatTextView {

    public BackTopView(Context context) {
        this(context, null);
    }

    public BackTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.back_to_top);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
