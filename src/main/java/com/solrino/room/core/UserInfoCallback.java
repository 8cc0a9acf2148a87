/*
 * Handles a user-info response by copying level, new-user type, noble, medal, musician and mark
 * data, plus a non-empty nickname, onto the current account. It then passes a HeadPortraitSyncTask
 * to CapabilityGuard, so the portrait URL is copied and saved through the login service only when
 * the guard calls onAllowed.
 */
package com.solrino.room.core;

import android.text.TextUtils;

import account.ServiceHub;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest.ProfileUpdate;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseUser;

class UserInfoCallback extends ApiResponseCallback<ResponseUser> {
    final LiveRoomPresenter presenter;

    UserInfoCallback(LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }

    /**
     * Static bridge that lets HeadPortraitSyncTask reach the private updateHeadPortrait.
     */
    static void runHeadPortraitUpdate(
            UserInfoCallback userInfoCallback, DataLogin dataLogin, DataLogin account) {
        userInfoCallback.updateHeadPortrait(dataLogin, account);
    }

    private void updateHeadPortrait(DataLogin source, DataLogin target) {
        if (source == null || target == null) {
            return;
        }

        String url = source.getHeadPortraitUrl();
        // An empty URL, or one equal to the target's, skips the save, so a repeated response
        // writes nothing.
        if (TextUtils.isEmpty(url) || TextUtils.equals(url, target.getHeadPortraitUrl())) {
            return;
        }

        target.setHeadPortraitUrl(url);
        ServiceHub.getInstance().getLoginService().updateUserInfo(target);
    }

    /**
     * Failures are ignored, and the account keeps its earlier values.
     */
    @Override
    public void onFailure2(Throwable th) {
    }


    @Override
    public void onSuccess(ResponseUser responseUser) {
        if (responseUser == null) {
            return;
        }
        DataLogin login = responseUser.getData();
        if (login == null) {
            return;
        }
        // With a null account the field copy is skipped, and the sync task later returns early on
        // its null target.
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            dataLogin.setLevel(login.getLevel());
            dataLogin.setNewUserType(login.getNewUserType());
            dataLogin.setUserNobleResp(login.getUserNobleResp());
            dataLogin.setUserMedalInfoResp(login.getUserMedalInfoResp());
            dataLogin.setUserMusicianLevelResp(login.getUserMusicianLevelResp());
            dataLogin.setUserMarkLevelResp(login.getUserMarkLevelResp());
            if (!TextUtils.isEmpty(login.getNickname())) {
                dataLogin.setNickname(login.getNickname());
            }
        }
        // The head portrait is only synced once the capability check lets it through.
        CapabilityGuard.INSTANCE.check(ProfileUpdate.INSTANCE, new HeadPortraitSyncTask(this, login, dataLogin));
    }
}
