package com.solrino.uxglview;

/**
 * One effect animation of a group (0 or 1): its type, length in milliseconds, progress (0 to 1),
 * the time it still has to run and its state (0 idle, 1 running, 2 played to the end).
 */
public class AniConfig {

    public int groupId;
    public int typeId;
    public int duration;
    public float percent;
    public int remainingTime = -1;
    public int state;

    /**
     * Advances a running animation by dtTime milliseconds; at its end it stays at full progress.
     */
    public void update(int dtTime) {
        if (state != 1) {
            return;
        }
        remainingTime = Math.max(0, remainingTime - dtTime);
        percent = duration > 0 ? 1f - (float) remainingTime / duration : 1f;
        if (remainingTime == 0) {
            state = 2;
        }
    }
}
