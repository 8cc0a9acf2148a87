package race;

/**
 * Told by a race view when its content size changed and the host must lay it out again.
 */
public interface RaceCallback {
    void noticeRequestLayout();
}
