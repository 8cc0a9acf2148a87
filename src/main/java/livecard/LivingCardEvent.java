package livecard;

/**
 * Sticky event telling the follow feed whether to show the living card (DynamicFeedFragment reads
 * show).
 */
public class LivingCardEvent {
    public boolean show;

    public LivingCardEvent(boolean show) {
        this.show = show;
    }
}
