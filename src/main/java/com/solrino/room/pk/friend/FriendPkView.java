package com.solrino.room.pk.friend;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.pk.data.DataPkUser;

import java.util.List;

/**
 * The friend PK search page (PKFriendSearchFragment) as FriendPkPresenter drives it.
 */
public interface FriendPkView extends BaseView {

    /** A page of friends to invite; canReFresh says whether pull-to-refresh stays on. */
    void setPKUserList(List<DataPkUser> list, boolean canReFresh);

    /** The invite went out: the row waits for the friend's answer of PK pkId. */
    void inviteFriendWaiting(DataPkUser pkUser, long pkId);

    void cancelInviteSuccess(DataPkUser pkUser);

    void showEmpty();
}
