/*
 * Implements VideoNavigator with empty methods, so each video request returns without opening a
 * page; scheme handling and release come from BaseJumpRouter.
 */
package app.jump;

import android.app.Activity;
import android.content.Context;

import chat.VideoNavigator;

import org.jetbrains.annotations.Nullable;

public final class ExtraJumpRouter extends BaseJumpRouter implements VideoNavigator {

    @Override
    public void openVideoRoom(@Nullable Context context, long feedType, long message, @Nullable String feedPageType, boolean showAnim, int from) {
    }

    /**
     * Same leading parameters as openVideoRoom, but the last one, from, is a boolean here instead
     * of an int.
     */
    @Override
    public void openVideoPlaylist(@Nullable Context context, long feedType, long message, @Nullable String feedPageType, boolean showAnim, boolean from) {
    }

    @Override
    public void openVideoCollection(@Nullable Context context, long feedType, long message, @Nullable String feedPageType, boolean showAnim, boolean isPlaySeries, boolean isFilterPlayback) {
    }

    @Override
    public void openVideoHome(@Nullable Context context) {
    }

    /**
     * The phone and content strings are neither read nor sent anywhere.
     */
    @Override
    public void openVideoShare(@Nullable Activity activity, @Nullable String profile, long message, @Nullable String phone, @Nullable String content) {

    }
}
