package com.solrino.gift.event;

import com.solrino.data.live.groupmember.DataGiftGroupMember;
import java.util.List;

/**
 * Carries the gift group members to the gift collect book.
 */
public class UpdateHelpGroupListEvent {
    private List<DataGiftGroupMember> giftGroupMembers;

    public UpdateHelpGroupListEvent(List<DataGiftGroupMember> giftGroupMembers) {
        this.giftGroupMembers = giftGroupMembers;
    }

    public List<DataGiftGroupMember> getGiftGroupMembers() {
        return giftGroupMembers;
    }
}
