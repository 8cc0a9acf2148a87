package roomevent;

/**
 * A change of the room's panel state; BaseGiftPanelFragment closes the gift panel when the room panel
 * closes or hides.
 */
public class RoomStateEvent {

    public static final int TYPE_PANEL_CLOSE = 1;
    public static final int TYPE_PANEL_HIDE = 2;

    public final int type;

    public RoomStateEvent(int type) {
        this.type = type;
    }
}
