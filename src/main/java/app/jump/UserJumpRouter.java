/*
 * Provides the LoginNavigator screens for login, account and user pages with empty method bodies,
 * so each call returns without launching anything and reads none of its arguments. Scheme support
 * and release come from BaseJumpRouter, and the class holds no fields.
 */
package app.jump;

import android.app.Activity;
import android.content.Context;

import chat.LoginNavigator;
import noble.ActionRequest;

import com.solrino.live.network.entity.data.DataLogin;

import org.jetbrains.annotations.Nullable;

public final class UserJumpRouter extends BaseJumpRouter implements LoginNavigator {

    /**
     * AppJumpRouter and LoginJumpRouter each declare an openUserName with the same parameter
     * types; each is a separate empty method, so which router handles the call does not change the
     * outcome.
     */
    @Override
    public void openUserName(@Nullable Context context, @Nullable String source) {

    }

    @Override
    public void openLoginType(@Nullable Context context, int value) {

    }

    @Override
    public void openLoginRetry(@Nullable Context context, @Nullable DataLogin userInfo) {

    }

    @Override
    public void openLoginSplash(@Nullable Context context) {

    }

    @Override
    public void openLoginDialog(@Nullable Context context, int type, int value, boolean title) {

    }

    /**
     * The ActionRequest is ignored, so a null one is accepted.
     */
    @Override
    public void launchNobleCenter(@Nullable Context context, @Nullable ActionRequest fromType) {

    }

    @Override
    public void openVerifyCode(@Nullable Context context, int from, boolean type, @Nullable String resume, @Nullable String source, @Nullable String subTitle) {

    }

    @Override
    public void openFollowSetting(@Nullable Context context, boolean uid, long block) {

    }

    @Override
    public void openPasswordReset(@Nullable Context context, @Nullable String title, int type, @Nullable String source) {

    }

    @Override
    public void openLoginWelcome(@Nullable Context context) {

    }

    /**
     * uid, fansType, roomId and both flags go unchecked and unused, so invalid ids cause no error.
     */
    @Override
    public void openRoomInvite(@Nullable Context context, long uid, int fansType, boolean filterBlackList, long roomId, boolean title) {

    }

    @Override
    public void openAgreement(@Nullable Context context) {

    }

    /**
     * The DataLogin passed in is not stored, so no login state is kept here.
     */
    @Override
    public void openLoginSuccess(@Nullable Context context, @Nullable DataLogin userInfo) {

    }

    @Override
    public void openLoginHelp(@Nullable Context context) {

    }

    @Override
    public void openMyDownload(@Nullable Context context) {

    }

    @Override
    public void openUserRank(@Nullable Context context, long rankId, int uid, int title) {

    }

    @Override
    public void openUserLevel(@Nullable Context context, long uid) {

    }

    @Override
    public void openUserDetail(@Nullable Context context, long uid) {

    }

    @Override
    public void openPersonPage(@Nullable Context context) {

    }

    /**
     * The first parameter is an Activity; no fragment is created from fragmentType or
     * fragmentName.
     */
    @Override
    public void openBindAccount(@Nullable Activity type, boolean title, @Nullable String fragmentType, @Nullable String fragmentName) {

    }

    @Override
    public void openBlockSetting(@Nullable Context context, boolean uid, long type) {

    }

    @Override
    public void openUserSettings(@Nullable Context context, long uid, int position) {

    }

    @Override
    public void openUserReport(@Nullable Context context, long fromType, boolean uid) {

    }

    @Override
    public void openAccountInfo(@Nullable Context context, long id) {

    }

    @Override
    public void openRegister(@Nullable Context context) {

    }
}
