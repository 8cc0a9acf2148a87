/*
 * Implements UserNavigator for user pages with empty methods, so each call returns without opening
 * a screen; scheme handling comes from BaseJumpRouter.
 */
package app.jump;

import android.app.Activity;
import android.content.Context;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.live.network.entity.data.DataLogin;

import chat.UserNavigator;

import org.jetbrains.annotations.Nullable;

public final class LoginJumpRouter extends BaseJumpRouter implements UserNavigator {
    @Override
    public void openUserName(@Nullable Context context, @Nullable String changePhone) {
    }

    @Override
    public void openUserNote(@Nullable Context context, long blackUid, @Nullable String type) {
    }

    @Override
    public void openUserNotify(@Nullable Context context, boolean openSettings) {
    }

    @Override
    public void openUserPrivacy(@Nullable Context context, long uid, boolean isCurrentUser) {
    }

    /**
     * uid is a nullable boxed Long that is never unboxed, so passing null raises no exception.
     */
    @Override
    public void openUserFollow(@Nullable Context context, @Nullable Long uid) {
    }

    /**
     * Takes a BaseActivity, a DataLogin and a long; none of them is read, so a null activity or
     * profile is accepted.
     */
    @Override
    public void openUserEdit(@Nullable BaseActivity isSelfFollowsFans, @Nullable DataLogin dataLogin, long needForceLogin) {
    }

    @Override
    public void openUserFans(@Nullable Context context) {
    }

    @Override
    public void openUserMain(@Nullable Context context) {
    }

    @Override
    public void openUserBadge(@Nullable Activity userLogin) {
    }

    /**
     * Both the activity and the DataLogin are ignored.
     */
    @Override
    public void openUserAccount(@Nullable Activity changePhone, @Nullable DataLogin userLogin) {
    }
}
