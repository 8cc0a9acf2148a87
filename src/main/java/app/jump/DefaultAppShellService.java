/*
 * Implements GuestNavigator with methods that all do nothing. Every route call through it returns
 * at once without opening a screen or throwing. Because no argument is ever read, the nullable
 * context, uid and query parameters can be null without harm.
 */
package app.jump;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import chat.GuestNavigator;

/**
 * Guest-mode routes until the app hands in its own navigator; every body is empty.
 */
public final class DefaultAppShellService extends BaseJumpRouter implements GuestNavigator {

    /**
     * Returns without starting anything, so a caller waiting for a screen sees no change.
     */
    @Override
    public void launch(@NotNull Activity activity) {
    }
    @Override
    public void openLogin(@NotNull Activity activity) {

    }

    @Override
    public void openPrivacy(@NotNull Activity activity) {

    }

    @Override
    public void openCommunity(@NotNull Activity activity) {

    }

    @Override
    public void openModeSettings(@NotNull Activity activity) {

    }

    /**
     * Context and uid are never dereferenced, so passing null is harmless here.
     */
    @Override
    public void openUserSpace(@Nullable Context context, @Nullable Long uid) {

    }

    @Override
    public void openGroupPage(@Nullable Context context, boolean isTeenagersGroup, int bundleType, @Nullable String bundleKey) {

    }

    @Override
    public void openTagSearch(@Nullable Context context, @Nullable String query) {

    }
}
