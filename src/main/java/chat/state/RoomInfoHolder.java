/*
 * Pairs a room status int with a DataChatRoomInfo in public mutable fields; STATUS_ON names the
 * status value 1.
 */
package chat.state;

import com.solrino.data.chat.DataChatRoomInfo;

public class RoomInfoHolder {
    public static final int STATUS_ON = 1;
    public int roomStatus;
    public DataChatRoomInfo roomInfo;

    public RoomInfoHolder(int roomStatus, DataChatRoomInfo roomInfo) {
        this.roomStatus = roomStatus;
        this.roomInfo = roomInfo;
    }
}
