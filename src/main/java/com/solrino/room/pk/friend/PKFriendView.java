package com.solrino.room.pk.friend;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.pk.data.DataPkSettings;

/**
 * The friend PK control sheet (PKFriendStartPKDialog) as PkControlPresenter drives it.
 */
public interface PKFriendView extends BaseView {

    void startPKSuccess();

    void endPKSuccess();

    void exitPKSuccess();

    /** The PK settings arrived: the friend search page opens with them. */
    void showFriendSearchPK(DataPkSettings pkSetting);
}
