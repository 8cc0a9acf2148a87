/*
 * Callback that receives a room id and an integer status code.
 */
package app.callback3;

public interface RoomStatusListener {
    void onRoomStatusChanged(long roomId, int status);
}
