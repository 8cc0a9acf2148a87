/*
 * An ImageView that can spin its content endlessly around its centre and records in status whether
 * it is spinning. A single RotateAnimation is built in the constructor. startRotation and
 * stopRotation force a state, toggleRotation flips it, and getCurStatus exposes it to callers and
 * subclasses such as NovelAudioView.
 */
package com.solrino.novel.read.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class RotateImageView extends ImageView {
    /**
     * Rotates from 0 to 360 degrees about the centre, 12000 ms per turn at constant speed and
     * repeating forever, which works out to 30 degrees per second.
     */
    private RotateAnimation animation;

    //1表示正在转动，2表示已停止转动
    public final static int STATUS_ROTATING = 1;
    public final static int STATUS_STOPPED = 2;

    /**
     * Changed only by the methods here, and it follows whether the animation is attached.
     */
    private int status;

    public RotateImageView(Context context) {
        this(context, null);
    }

    public RotateImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();
    }

    private void initAnimation() {
        // Every call resets status to STOPPED, even when the animation already exists.
        status = STATUS_STOPPED;
        if (animation == null) {
            animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(12000);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);
        }
    }

    /**
     * 切换转动
     */
    public void toggleRotation() {
        // The animation is set in the constructor and never set back to null in this class, so
        // this guard is normally skipped. If it did run, initAnimation would also reset status to
        // STOPPED before the check below.
        if (animation == null) {
            initAnimation();
        }
        // status only ever holds ROTATING or STOPPED here, so one of the two branches always runs.
        if (status == STATUS_ROTATING) {
            //转动->停止
            status = STATUS_STOPPED;
            clearAnimation();
        } else if (status == STATUS_STOPPED) {
            //停止->转动
            status = STATUS_ROTATING;
            startAnimation(animation);
        }
    }

    /**
     * 启动转动
     */
    public void startRotation() {
        if (animation == null) {
            initAnimation();
        }
        // Calling this while already spinning restarts the animation from 0 degrees, so a repeated
        // call makes the icon jump back.
        startAnimation(animation);
        status = STATUS_ROTATING;
    }

    /**
     * 停止转动
     */
    public void stopRotation() {
        if (animation == null) {
            initAnimation();
        }
        // Detaching the animation drops its transform, so the image returns to its unrotated
        // angle.
        clearAnimation();
        status = STATUS_STOPPED;
    }

    /**
     * 获取当前状态
     *
     * @return 当前状态
     */
    public int getCurStatus() {
        return status;
    }
}
