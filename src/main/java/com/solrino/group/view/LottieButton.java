package com.solrino.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.group.R;

/**
 * The group page's join button: shows "join" while the user is outside the group and fades away
 * once the user has joined.
 */
public class LottieButton extends FrameLayout {

    private static final long FADE_DURATION = 300L;

    private final TextView joinText;

    private boolean joined;

    public LottieButton(Context context) {
        this(context, null);
    }

    public LottieButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        joinText = new TextView(context);
        joinText.setGravity(Gravity.CENTER);
        joinText.setText(R.string.group_common_join);
        addView(joinText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    /**
     * Sets the state without animation, as the page's data says it.
     */
    public void setJoinStatus(boolean joined) {
        this.joined = joined;
        animate().cancel();
        setAlpha(1.0F);
        setVisibility(joined ? View.GONE : View.VISIBLE);
    }

    public boolean isJoined() {
        return joined;
    }

    /**
     * The user has just joined: the button fades out.
     */
    public void showJoinedButton() {
        joined = true;
        animate().cancel();
        animate().alpha(0.0F).setDuration(FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (joined) {
                    setVisibility(View.GONE);
                }
                setAlpha(1.0F);
            }
        }).start();
    }

    /**
     * The user has left the group: the join button is back.
     */
    public void showJoinButton() {
        setJoinStatus(false);
    }
}
