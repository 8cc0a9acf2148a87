/*
 * On every draw, reads the current frame index of the AnimationDrawable held in frameAnimation and
 * reports it to a FrameAnimationListener as the first frame, the last frame or a frame in between.
 * frameAnimation must be assigned before the view draws, and the listener is dropped on detach.
 */
package com.solrino.room.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

public class CustomSmokeImageView extends ImageView {

    /**
     * Fixed frame count, so the last frame reported is index 16.
     */
    private final int frameCount = 17;
    public AnimationDrawable frameAnimation;
    private FrameAnimationListener frameListener;
    private Field curFrameField;

    public CustomSmokeImageView(Context context) {
        super(context);
    }

    public CustomSmokeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSmokeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (frameListener != null) {
            frameListener = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            // Reads the drawable's private frame index by reflection; the lookup is repeated on
            // each draw.
            curFrameField = AnimationDrawable.class.getDeclaredField("mCurFrame");
            curFrameField.setAccessible(true);
            int currentFrame = curFrameField.getInt(frameAnimation);
            if (frameListener != null) {
                // Index 0 goes to onFirstFrame, 16 to onLastFrame, and any other index, say 5, to
                // onFrameChanged(5, 17).
                if (currentFrame == 0) {
                    frameListener.onFirstFrame();
                } else if (currentFrame == frameCount - 1) {
                    frameListener.onLastFrame();
                } else {
                    frameListener.onFrameChanged(currentFrame, frameCount);
                }
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    public void setOnFrameAnimationListener(FrameAnimationListener listener) {
        this.frameListener = listener;
    }

    public interface FrameAnimationListener {
        void onFirstFrame();

        void onLastFrame();

        void onFrameChanged(int currentFrame, int totalFrameCount);
    }
}
