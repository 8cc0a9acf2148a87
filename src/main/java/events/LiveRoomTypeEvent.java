package events;

/**
 * Sticky event posted when the live streaming page has built its views, with the room type code.
 */
public class LiveRoomTypeEvent {
    private final int type;

    public LiveRoomTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
