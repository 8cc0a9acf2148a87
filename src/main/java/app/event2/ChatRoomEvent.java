/*
 * Mutable public-field event carrying a numeric type, with TYPE_ROOM as its one defined value, and
 * a room info object.
 */
package app.event2;

import com.solrino.data.chat.DataChatRoomInfo;

public class ChatRoomEvent {

    public static final int TYPE_ROOM = 1;

    public int type;
    public DataChatRoomInfo roomInfo;

    public ChatRoomEvent(int type, DataChatRoomInfo roomInfo) {
        this.type = type;
        this.roomInfo = roomInfo;
    }
}
