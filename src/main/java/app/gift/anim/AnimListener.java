/*
 * Callbacks for animation start, end, integer progress, each ValueAnimator frame, and errors with
 * code, message and type.
 */
package app.gift.anim;

import android.animation.ValueAnimator;

public interface AnimListener {
    void onAnimStart();

    void onAnimEnd();

    void onAnimProgress(int progress);

    void onAnimUpdate(ValueAnimator valueAnimator);

    void onAnimError(int errorCode, String errorMsg, int errorType);
}
