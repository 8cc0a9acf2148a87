/*
 * Maps animation progress t through a three-piece linear curve, with getInterpolation handing t
 * straight to easeCurve.
 */
package animation2;

import android.view.animation.Interpolator;

public class SmoothInterpolator implements Interpolator {

    private float hermiteBlend(float t, float p0, float p1, int m0, int m1) {
        return (2 * t * t * t - 3 * t * t + 1) * p0 + (t * t * t - 2 * t * t + t) * m0 +
            (-2 * t * t * t + 3 * t * t) * p1 + (t * t * t - t * t) * m1;
    }

    // Piecewise linear: steep start, nearly flat middle, steep end
    private float easeCurve(float t) {
        if (t < 0.1) {
            return t * 4.8f;
        }
        if (t < 0.9) {
            // The pieces meet: at t=0.1 both sides give 0.48, at t=0.9 both give 0.52, and t=1
            // yields 1.
            return t * 0.05f + 0.475f;
        }
        return (float) (t * 4.8 - 3.8f);
    }

    @Override
    public float getInterpolation(float t) {
        return easeCurve(t);
    }
}
