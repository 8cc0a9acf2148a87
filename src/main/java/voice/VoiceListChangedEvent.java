package voice;

/**
 * Posted when the voice list changes; type tells what changed.
 */
public class VoiceListChangedEvent {

    private final int type;

    public VoiceListChangedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
