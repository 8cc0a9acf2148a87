/*
 * Implements GiftNavigator with two empty methods, so gift collection and gift rank requests
 * return without opening a page or reading their ids.
 */
package app.jump;

import android.content.Context;

import chat.GiftNavigator;

import org.jetbrains.annotations.Nullable;

public final class GiftJumpRouter extends BaseJumpRouter implements GiftNavigator {

    @Override
    public void jumpToGiftCollectBook(@Nullable Context context, long roomId, long userId) {

    }

    @Override
    public void jumpToGiftRankPage(@Nullable Context context, int rankId, long tab, long giftId, int type) {

    }
}
