package com.solrino.avgrela;

/**
 * One background-switch effect of the reading stage: its group (0 runs at once), its effect type
 * (the chapter resource's dynamic effect), how long it runs, and who hears its progress.
 */
public class UxAnimation {

    public static final int DEFAULT_DURATION = 600;

    public int groupId;
    public int type;
    public int duration = DEFAULT_DURATION;
    public onAnimationListener listener;

    public UxAnimation(int groupId, int type, onAnimationListener listener) {
        this.groupId = groupId;
        this.type = type;
        this.listener = listener;
    }

    public interface onAnimationListener {

        void onError(UxAnimation animation, int code);

        void onFinished(UxAnimation animation);

        void onProgress(UxAnimation animation, float progress);
    }
}
