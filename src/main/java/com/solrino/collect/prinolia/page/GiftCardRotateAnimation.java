package com.solrino.collect.prinolia.page;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis (through centerX, centerY) from fromDegrees to toDegrees,
 * as a card is flipped: the callers show the card's back while the angle is between 90 and 270.
 * Each frame's angle goes to the RotateListener. depthZ moves the view away from the camera as
 * the turn goes on (reverse) or back toward it (not reverse). The camera's perspective is divided
 * by the screen density, so the flip looks the same on every density.
 */
public class GiftCardRotateAnimation extends Animation {

    public interface RotateListener {
        void onRotate(float value);
    }

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    private final float scale;
    private Camera camera;
    private RotateListener rotateListener;

    public GiftCardRotateAnimation(Context context, float fromDegrees, float toDegrees, float centerX,
                                   float centerY, float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
        this.scale = context.getResources().getDisplayMetrics().density;
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        if (rotateListener != null) {
            rotateListener.onRotate(degrees);
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        if (reverse) {
            camera.translate(0.0f, 0.0f, depthZ * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depthZ * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        float[] values = new float[9];
        matrix.getValues(values);
        values[Matrix.MPERSP_0] = values[Matrix.MPERSP_0] / scale;
        values[Matrix.MPERSP_1] = values[Matrix.MPERSP_1] / scale;
        matrix.setValues(values);

        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
