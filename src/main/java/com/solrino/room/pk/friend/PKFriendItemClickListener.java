package com.solrino.room.pk.friend;

import com.solrino.room.pk.data.DataPkUser;

/**
 * A friend row of PKFriendAdapter was tapped (PKFriendSearchFragment invites or cancels).
 */
public interface PKFriendItemClickListener {

    void onItemClick(DataPkUser pkUser);
}
