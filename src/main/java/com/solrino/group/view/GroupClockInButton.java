/*
 * Builds its content in code, a horizontal row holding the mark and the label, so no layout file
 * is needed. The press runs two chained scale animations, and only the end of the second one
 * clears the pressing flag and calls the listener. setSignedStatus switches both what the button
 * shows and whether it accepts taps. press refuses to start while a press is running or while the
 * mark is hidden.
 */
package com.solrino.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.group.R;

/**
 * The punch-card dialog's clock-in button: a label on the button background and a "tap" mark beside
 * it. While the day is unsigned the mark shows and a tap presses the button in and, once the press
 * has played, tells the OnFinishListener, which signs in; once signed the mark hides and taps do
 * nothing.
 */
public class GroupClockInButton extends FrameLayout {

    /**
     * Length of each half of the press, in milliseconds: 150 to shrink plus 150 to grow back, so
     * the listener fires about 300 ms after the tap.
     */
    private static final long PRESS_DURATION = 150L;

    public interface OnFinishListener {
        void onFinish();
    }

    private final TextView labelText;
    private final View tapMark;
    private OnFinishListener onFinishListener;
    /**
     * True from the start of a press until its second animation ends; extra taps in that time are
     * dropped, so one tap gives one onFinish.
     */
    private boolean pressing;

    public GroupClockInButton(Context context) {
        this(context, null);
    }

    public GroupClockInButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupClockInButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        tapMark = new View(context);
        tapMark.setBackgroundResource(R.drawable.group_bg_clock_in_day);
        // The mark's side in pixels from 8 dp: at density 2.0 it is 16 px, with an 8 px gap before
        // the label.
        int markSize = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams markParams = new LinearLayout.LayoutParams(markSize, markSize);
        markParams.rightMargin = markSize / 2;
        content.addView(tapMark, markParams);
        labelText = new TextView(context);
        labelText.setGravity(Gravity.CENTER);
        labelText.setText(R.string.group_btn_clock_in);
        content.addView(labelText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The row is centred in the frame, whatever size the background drawable gives the button.
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starting background only; setSignedStatus replaces it.
        setBackgroundResource(R.drawable.group_bg_clock_in_button);
        // setOnClickListener also makes the view clickable, so the button starts out taking taps
        // until setSignedStatus says otherwise.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                press();
            }
        });
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    /**
     * @param markVisibility View.VISIBLE while the day is unsigned (the button takes taps), View.GONE once signed
     */
    public void setSignedStatus(int markVisibility, int backgroundRes, String text, int textColor) {
        tapMark.setVisibility(markVisibility);
        setBackgroundResource(backgroundRes);
        labelText.setText(text);
        labelText.setTextColor(textColor);
        // Taps are turned off once the mark is hidden. press also checks the mark, so even if the
        // view is made clickable again, a hidden mark still blocks the press.
        setClickable(markVisibility == View.VISIBLE);
    }

    private void press() {
        // Visibility of the mark is the signed-state test: any value other than VISIBLE means
        // already signed.
        if (pressing || tapMark.getVisibility() != View.VISIBLE) {
            return;
        }
        pressing = true;
        // Stops any other property animation on this view, so the press scales from where it is
        // now and does not fight an earlier one.
        animate().cancel();
        // First half: shrink to 90% in both directions; its end action starts the second half.
        animate().scaleX(0.9F).scaleY(0.9F).setDuration(PRESS_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                animate().scaleX(1.0F).scaleY(1.0F).setDuration(PRESS_DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared before the listener runs, so a listener that calls
                        // setSignedStatus sees the button idle; with no listener set, the press
                        // still plays.
                        pressing = false;
                        if (onFinishListener != null) {
                            onFinishListener.onFinish();
                        }
                    }
                }).start();
            }
        }).start();
    }
}
