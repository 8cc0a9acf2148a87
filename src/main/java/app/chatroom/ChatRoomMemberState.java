/*
 * Mutable holder pairing a chat-room member with a selection flag; the setters store values
 * without checks.
 */
package app.chatroom;

import com.solrino.im.bean.DataChatRoomMember;

public class ChatRoomMemberState {
    private DataChatRoomMember member;
    /**
     * False until setSelected(true); member likewise stays null until set.
     */
    private boolean selected;

    public DataChatRoomMember getMember() {
        return member;
    }

    public void setMember(DataChatRoomMember member) {
        this.member = member;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
