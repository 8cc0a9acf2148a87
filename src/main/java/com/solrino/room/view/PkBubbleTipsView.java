/*
 * Shows a one-line tip bubble above an anchor view inside a parent the caller supplies, and
 * removes it three seconds after it has been placed. show() records its arguments and tears down
 * any bubble already showing. It then picks a left- or right-pointing background from which side
 * of the screen has more room, adds this full-size overlay to the parent, and defers positioning
 * until the text view has been laid out. The bubble stays transparent until that deferred step
 * runs. It goes away when the timer fires, on a tap anywhere on the overlay, or on an explicit
 * dismiss() call.
 */
package com.solrino.room.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.AppLogger;
import com.solrino.room.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import me.nereo.multi_image_selector.utils.ScreenUtils;

/**
 * PK 气泡提示，显示在锚点视图上方，3 秒后自动消失
 */
public class PkBubbleTipsView extends FrameLayout implements View.OnClickListener {

    private static final int X_OFFSET_DP = 10;
    private static final int Y_OFFSET_DP = 3;
    private static final long DISPLAY_DURATION_MS = 3000L;

    private TextView tipsView;

    /**
     * Held in a field so that the same instance can be posted and later cancelled by
     * removeCallbacks in dismiss() and onDetachedFromWindow().
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * True from the start of show() until dismiss(). A repeated show() uses it to remove the
     * previous bubble before adding this view again, since a view can have only one parent.
     */
    private boolean isShowing;

    /** 上一次显示的位置和文字, show() 用它再显示一次 */
    private ViewGroup lastParent;
    private View lastAnchorView;
    private SpannableString lastContent;

    private int horizontalMargin = DisplayUtils.dpToPxInt(X_OFFSET_DP);
    private int verticalMargin = DisplayUtils.dpToPxInt(Y_OFFSET_DP);

    public PkBubbleTipsView(@NonNull Context context) {
        this(context, null);
    }

    public PkBubbleTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkBubbleTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.live_layout_pk_bubble_tips, this);
        // MATCH_PARENT makes the overlay cover the parent, so the click listener set below turns
        // any tap on that area into a dismissal.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        setOnClickListener(this);

        tipsView = findViewById(R.id.tv_content);
    }

    public void show(ViewGroup parent, View anchorView, SpannableString displayContent) {
        if (parent == null || anchorView == null || TextUtils.isEmpty(displayContent)) {
            return;
        }
        // Stored before anything else is done so that show() with no arguments can replay this
        // call.
        lastParent = parent;
        lastAnchorView = anchorView;
        lastContent = displayContent;

        if (isShowing) {
            dismiss();
        }

        isShowing = true;

        // Kept transparent until updatePosition has measured and placed the text, so the bubble
        // never appears at its default position first.
        tipsView.setAlpha(0f);
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setText(displayContent);

        final int anchorWidth = anchorView.getWidth();
        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        int anchorLeftX = anchorLocation[0];
        int screenW = ScreenUtils.getScreenSize(getContext()).x;
        int rightSpace = screenW - anchorLocation[0] - anchorWidth;
        // Example: on a 1080 px screen, an anchor at x 100 that is 200 px wide leaves 1080 − 100 −
        // 200 = 780 px on its right; 100 < 780, so the left-pointing background is used.
        if (anchorLeftX < rightSpace) {
            tipsView.setBackgroundResource(R.drawable.live_pk_bubble_tips_left);
        } else {
            tipsView.setBackgroundResource(R.drawable.live_pk_bubble_tips_right);
        }

        parent.addView(this);

        updatePosition(anchorView, anchorLocation[1], anchorLeftX, rightSpace, screenW);
    }

    /**
     * 在上一次的锚点上再显示上一次的文字; 还没显示过时什么也不做
     */
    public void show() {
        show(lastParent, lastAnchorView, lastContent);
    }

    private void updatePosition(View anchorView, int anchorTopY, int leftSpace, int rightSpace, int screenWidth) {
        // Posted so that it runs after layout, when the text view has a real width and height for
        // the arithmetic below.
        tipsView.post(new Runnable() {
            @Override
            public void run() {
                // Screen coordinates go straight to setX. Left case: the bubble starts one margin
                // before the anchor's left edge. Right case, for a 1080 px screen, 80 px right
                // space and a 300 px bubble: x = 1080 − 80 − 300 + margin, so the right edge lands
                // one margin past the anchor's right edge.
                if (leftSpace < rightSpace) {
                    // 靠左
                    tipsView.setX(leftSpace - horizontalMargin);
                } else {
                    // 靠右
                    tipsView.setX(screenWidth - rightSpace - tipsView.getWidth() + horizontalMargin);
                }

                int y = anchorTopY - tipsView.getHeight() - verticalMargin;
                tipsView.setY(y);

                // If the anchor was detached or hidden in the meantime, the bubble stays
                // transparent, but the timer below still removes it.
                if (anchorView.getParent() != null && anchorView.isShown()) {
                    tipsView.setAlpha(1f);
                } else {
                    AppLogger.liveInfo("PkBubbleTipsView", "anchorView is gone");
                }

                // The three-second countdown starts only once the bubble is positioned, not when
                // show() was called.
                postDelayed(dismissRunnable, DISPLAY_DURATION_MS);
            }
        });
    }

    public void dismiss() {
        isShowing = false;

        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }

        // Cancelling here keeps a pending timer from an earlier show() from removing a bubble
        // shown later.
        removeCallbacks(dismissRunnable);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Covers removal by any route other than dismiss(), such as the parent itself being torn
        // down.
        removeCallbacks(dismissRunnable);
    }
}
