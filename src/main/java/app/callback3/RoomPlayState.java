/*
 * Exposes a room's id and whether that room is playing.
 */
package app.callback3;

public interface RoomPlayState {

    long getRoomId();

    boolean isPlaying();
}
