package com.solrino.avgrela;

/**
 * One background change played by UxImageEffView: the effect type the story gives (its dynamic
 * effect) and the listener told of its progress, end or failure.
 */
public class UxAnimation {

    /**
     * The listener of one animation. A failed load reports onError with a null animation.
     */
    public interface onAnimationListener {

        void onError(UxAnimation animation, int code);

        void onFinished(UxAnimation animation);

        /**
         * progress runs from 0 to 1.
         */
        void onProgress(UxAnimation animation, float progress);
    }

    public final int index;

    public final int type;

    public final onAnimationListener listener;

    public UxAnimation(int index, int type, onAnimationListener listener) {
        this.index = index;
        this.type = type;
        this.listener = listener;
    }
}
