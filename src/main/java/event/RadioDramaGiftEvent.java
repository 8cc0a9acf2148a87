package event;

/**
 * Asks the sponsor rank page to open the gift page of the given radio drama.
 */
public class RadioDramaGiftEvent {
    private final long radioDramaId;

    public RadioDramaGiftEvent(long radioDramaId) {
        this.radioDramaId = radioDramaId;
    }

    public long getRadioDramaId() {
        return radioDramaId;
    }
}
