/*
 * Contract a presenter uses to report that a friend PK invite has been shown.
 */
package com.solrino.room.pk.friend;

import com.solrino.base.baseclass.BaseView;

public interface FriendPKInviteView extends BaseView {

    void onPkInviteShown();

}
