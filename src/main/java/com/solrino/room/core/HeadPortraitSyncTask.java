package com.solrino.room.core;

import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * Deferred head portrait sync. onAllowed() runs only when the capability guard allows it, and then
 * copies data's portrait onto account.
 */
class HeadPortraitSyncTask extends CapabilityCallback {
    final UserInfoCallback callback;
    final DataLogin data;
    final DataLogin account;

    HeadPortraitSyncTask(UserInfoCallback userInfoCallback, DataLogin dataLogin, DataLogin accountLogin) {
        this.callback = userInfoCallback;
        this.data = dataLogin;
        this.account = accountLogin;
    }

    @Override
    public void onAllowed() {
        UserInfoCallback.runHeadPortraitUpdate(this.callback, this.data, this.account);
    }
}
