/*
 * Shows two sword icons that rock back and forth on the PK screen, plus a line icon that can be
 * hidden. Construction inflates the layout, finds the three images and, unless the device counts
 * as low performance, builds one endless rotation per sword. show makes the view visible and
 * starts those rotations; hide makes it GONE and cancels them. On low-performance devices the
 * animations stay null and show only changes visibility, which is why cancelAnimations checks each
 * animation for null.
 */
package com.solrino.room.pk.part.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.room.R;

/**
 * PK页面剑动画布局
 */
public class PkSwordAnimView extends FrameLayout {

    public static final int ANIM_DURATION = 600;
    public static final int SWING_ANGLE = 12;
    /**
     * Instance copies of the public constants: 600 ms per swing cycle and a 12-degree swing.
     */
    private final long duration = ANIM_DURATION;
    private final int angle = SWING_ANGLE;
    private ImageView leftSwordView;
    private ImageView rightSwordView;
    private ImageView swordLineView;
    private RotateAnimation leftAnim;
    private RotateAnimation rightAnim;

    public PkSwordAnimView(@NonNull Context context) {
        this(context, null);
    }

    public PkSwordAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkSwordAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pk_view_anim, this, true);
        leftSwordView = view.findViewById(R.id.icon_sword_left);
        rightSwordView = view.findViewById(R.id.icon_sword_right);
        swordLineView = view.findViewById(R.id.icon_sword_line);

        initAnimations();
    }

    private void initAnimations() {
        if (!DeviceUtils.isLowPerformance()) {
            // One sine cycle per pass: each 600 ms repeat the angle goes 0 → +12 → 0 → −12 → 0, so
            // the endless repeat has no jump between passes.
            CycleInterpolator cycleInterpolator = new CycleInterpolator(1f);
            // The left sword pivots on its own bottom-left corner (x 0, y 1 relative to itself);
            // positive degrees rotate clockwise.
            leftAnim = new RotateAnimation(0, angle, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
            leftAnim.setInterpolator(cycleInterpolator);
            leftAnim.setDuration(duration);
            leftAnim.setRepeatCount(Animation.INFINITE);
            // With fill-after off, the rotation is not kept once the animation ends or is
            // cancelled.
            leftAnim.setFillAfter(false);
            // Mirrors the left sword: it pivots on its bottom-right corner with −12 degrees, so
            // the two swords swing in opposite directions.
            rightAnim = new RotateAnimation(
                    0, -angle, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
            rightAnim.setInterpolator(cycleInterpolator);
            rightAnim.setDuration(duration);
            rightAnim.setRepeatCount(Animation.INFINITE);
            rightAnim.setFillAfter(false);
        }
    }

    /**
     * 显示并播放剑动画
     */
    public void show() {
        setVisibility(View.VISIBLE);
        // The low-performance check must be repeated here, because on such devices leftAnim and
        // rightAnim were never built.
        if (!DeviceUtils.isLowPerformance()) {
            leftSwordView.setAnimation(leftAnim);
            rightSwordView.setAnimation(rightAnim);
            leftSwordView.startAnimation(leftAnim);
            rightSwordView.startAnimation(rightAnim);
        }
    }

    public void setSwordLineVisible(boolean visible) {
        // findViewById gives null when the layout lacks that id; the guard makes this call do
        // nothing in that case.
        if (swordLineView != null) {
            swordLineView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Also works on low-performance devices, since cancelAnimations skips animations that are
     * null.
     */
    public void hide() {
        setVisibility(GONE);
        cancelAnimations();
    }

    public void cancelAnimations() {
        if (leftAnim != null) {
            leftAnim.cancel();
        }
        if (rightAnim != null) {
            rightAnim.cancel();
        }
    }
}
