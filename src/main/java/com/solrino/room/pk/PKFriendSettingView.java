package com.solrino.room.pk;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.pk.data.DataPkSettings;

/**
 * The friend PK settings sheet (PKFriendSettingDialog) as PkSettingPresenter drives it.
 */
public interface PKFriendSettingView extends BaseView {

    /** The PK settings arrived; null when the request failed. */
    void queryPKConfigData(DataPkSettings data);

    /** The switch of the given type was set on the server. */
    void updateData(int type);
}
